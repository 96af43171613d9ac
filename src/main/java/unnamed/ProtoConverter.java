/*
 * Converts event and configuration data between several forms: maps and Android Bundles, Bundles
 * and protobuf-lite builders for parameters and spans, raw bytes and Parcelables, and finished
 * batches or configuration messages into indented text dumps. setParamValue writes parameter
 * values, buildEvent uses it for each entry, and getParamValue reads the same four value kinds
 * back in the same priority order. The text formatters share one StringBuilder through
 * appendIndent and appendField, and pass nesting depth down as an indent count. Bit masks are
 * lists of 64-bit words, built by toLongList, tested by containsBit and trimmed by
 * removeClearedBits, all placing bit i in word i/64 at position i%64.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/**
 * Instance methods reach the logger, config, clock and formatter through the coordinator handed to
 * the BaseDao constructor; the static helpers use none of it and work only on their arguments.
 */
public final class ProtoConverter extends BaseDao {

  /**
   * Merges serialized message bytes into the given builder in place and returns that same builder,
   * so callers can chain or keep using their own reference. The extension registry is created once
   * per process and then reused by every later call.
   */
  public static ProtoMessageBuilder mergeFrom(ProtoMessageBuilder builder, byte[] input) throws IOException {
    // Lazily creates the shared extension registry.
    ExtensionRegistryLite registry = ExtensionRegistryLite.instance;
    if (registry == null) {
      // The second read inside the lock stops two threads that both saw null from each creating
      // and publishing their own registry.
      synchronized (ExtensionRegistryLite.class) {
        registry = ExtensionRegistryLite.instance;
        if (registry == null) {
          registry = new ExtensionRegistryLite();
          ExtensionRegistryLite.instance = registry;
        }
      }
    }
    ProtoMessageBuilder msgBuilder = (ProtoMessageBuilder) builder;
    Objects.requireNonNull(msgBuilder);
    ProtoMessageBuilder target = msgBuilder;
    if (registry != null) {
      target.mergeFrom(input, input.length, registry);
      return target;
    }
    target.mergeFrom(input, input.length, ExtensionRegistryLite.empty);
    return target;
  }

  public ProtoConverter(AppCoordinator coordinator) {
    super(coordinator);
  }

  /**
   * Tests one bit of a word-list mask. For index 70 the word is 70/64 = 1 and the bit is 70%64 =
   * 6, so it checks mask[1] & (1L << 6). Any index at or past size*64 returns false, so a shorter
   * mask reads as all zeros beyond its end.
   */
  public static boolean containsBit(List<Long> mask, int index) {
    if (index < mask.size() * 64 && (mask.get(index / 64) & (1L << (index % 64))) != 0) {
      return true;
    }
    return false;
  }

  /**
   * Turns a stored record into an EventData. Its params map is converted with arrayMode true, so
   * list values become Bundle arrays, and the same Bundle is both searched for the extra value and
   * wrapped into the result.
   */
  public final EventData toUserEvent(EventRecord record) {
    Bundle params = toBundleParams(record.params, true);

    // extraValue starts from a decoded default and is replaced by the string form of the bundle
    // entry under a decoded key only when that key exists and its value isn't null.
    String extraValue = StringDecoder.decode(new byte[] {}, new byte[] {});
    if (params.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      Object obj = params.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
      if (null != obj) {
        extraValue = obj.toString();
      }
    }

    String name = record.name;
    // A null from the reverse translation means there is no mapping, and the record's own name is
    // kept.
    String mappedName = StringTranslator.translateReverse(name);
    if (null != mappedName) {
      name = mappedName;
    }
    return new EventData(name, new BundleWrapper(params), extraValue, record.timestamp);
  }

  /**
   * Hashes the bytes with the digest from AppDataComparator and folds the digest into a long
   * there. It must run on the worker thread. When no digest is available it logs an error and
   * returns 0, so callers can't tell that case from a real hash of 0.
   */
  public final long hashToLong(byte[] bytes) {
    checkOnWorkerThread();
    MessageDigest digest = AppDataComparator.getMessageDigest();
    if (null == digest) {
      coordinator.getLogger()
        .error.log(
          StringDecoder.decode(new byte[] {}, new byte[] {}));
      return 0;
    }
    return AppDataComparator.bytesToLong(digest.digest(bytes));
  }

  /**
   * Writes one value into a parameter builder. All four value fields are cleared first, so the
   * builder ends up holding at most one kind of value even when it is reused. copyOnWrite is
   * called before every direct mutation of the builder's message, and any new mutation has to keep
   * that pairing.
   */
  public final void setParamValue(EventParamBuilder paramBuilder, Object obj) {
    // Clear any previously set value.
    paramBuilder.copyOnWrite();
    MetricRecord.clearDescription((MetricRecord) paramBuilder.message);
    paramBuilder.copyOnWrite();
    MetricRecord.clearTimestamp((MetricRecord) paramBuilder.message);
    paramBuilder.copyOnWrite();
    MetricRecord.clearRatio((MetricRecord) paramBuilder.message);
    paramBuilder.copyOnWrite();
    MetricRecord.clearItems((MetricRecord) paramBuilder.message);

    // Only String, Long, Double and Bundle[] are stored. Other boxed types such as Integer or
    // Boolean fall through to the error log and leave the value fields cleared, not converted.
    if (obj instanceof String) {
      paramBuilder.setStringValue((String) obj);
    } else if (obj instanceof Long) {
      paramBuilder.setLongValue((Long) obj);
    } else if (obj instanceof Double) {
      double doubleValue = (Double) obj;
      paramBuilder.copyOnWrite();
      MetricRecord.setRatio((MetricRecord) paramBuilder.message, doubleValue);
    } else if (obj instanceof Bundle[]) {
      ArrayList<MetricRecord> nestedParams = new ArrayList<>();
      for (Bundle bundle : (Bundle[]) obj) {
        if (bundle == null) {
          continue;
        }
        EventParamBuilder p = MetricRecord.newBuilder();
        for (String key : bundle.keySet()) {
          EventParamBuilder subParamBuilder = MetricRecord.newBuilder();
          subParamBuilder.setName(key);
          Object subObj = bundle.get(key);

          if (subObj instanceof Long) {
            subParamBuilder.setLongValue((Long) subObj);
          } else if (subObj instanceof String) {
            subParamBuilder.setStringValue((String) subObj);
          } else if (subObj instanceof Double) {
            double subValue = (Double) subObj;
            subParamBuilder.copyOnWrite();
            MetricRecord.setRatio((MetricRecord) subParamBuilder.message, subValue);
          } else {
            // Unsupported nested values are skipped before the addItem call, so they never reach
            // the nested record.
            continue;
          }
          p.copyOnWrite();
          MetricRecord.addItem((MetricRecord) p.message, (MetricRecord) subParamBuilder.build());
        }
        // A Bundle with no supported entries adds nothing, so the item list can be shorter than
        // the input array.
        if (((MetricRecord) p.message).getItemCount() > 0) {
          nestedParams.add((MetricRecord) p.build());
        }
      }
      paramBuilder.copyOnWrite();
      MetricRecord.addAllItems((MetricRecord) paramBuilder.message, nestedParams);
    } else {
      // The value is logged and the builder stays with no value set, since the clears above
      // already ran.
      coordinator.getLogger()
          .error
          .logValue(StringDecoder.decode(new byte[] {}, new byte[] {}), obj);
    }
  }

  /**
   * Writes one value into a span builder, clearing its target, end time and weight first so only
   * one of them stays set. Unlike setParamValue it has no array case, and a null value fails the
   * precondition before anything is cleared.
   */
  public final void setSpanValue(EventItemBuilder spanBuilder, Object obj) {
    Preconditions.checkNotNull(obj);
    // Clear any previously set value.
    spanBuilder.copyOnWrite();
    SpanRecord.clearTarget((SpanRecord) spanBuilder.message);
    spanBuilder.copyOnWrite();
    SpanRecord.clearEndTime((SpanRecord) spanBuilder.message);
    spanBuilder.copyOnWrite();
    SpanRecord.clearWeight((SpanRecord) spanBuilder.message);

    if (obj instanceof String) {
      String stringValue = (String) obj;
      spanBuilder.copyOnWrite();
      SpanRecord.setTarget((SpanRecord) spanBuilder.message, stringValue);
    } else if (obj instanceof Long) {
      spanBuilder.setEndTime((Long) obj);
    } else if (obj instanceof Double) {
      double doubleValue = (Double) obj;
      spanBuilder.copyOnWrite();
      SpanRecord.setWeight((SpanRecord) spanBuilder.message, doubleValue);
    } else {
      coordinator.getLogger()
          .error
          .logValue(StringDecoder.decode(new byte[] {}, new byte[] {}), obj);
    }
  }

  /**
   * Returns false only when both arguments are positive and the wall clock is within maxAgeMillis
   * of timestamp in either direction. For example, at now = 10000, timestamp 4000 and max 5000
   * give a gap of 6000, so the result is true. A timestamp of 0 or a non-positive max always
   * counts as stale.
   */
  public final boolean isStale(long timestamp, long maxAgeMillis) {
    if (timestamp != 0L && maxAgeMillis > 0L) {
      Objects.requireNonNull(coordinator.getClock());
      if (Math.abs(System.currentTimeMillis() - timestamp) <= maxAgeMillis) {
        return false;
      }
    }
    return true;
  }

  /**
   * The null check comes first so matches is never called on null; the name must then match a
   * decoded pattern and be at most 310 characters long.
   */
  public static boolean isValidName(String name) {
    return name != null
        && name.matches(StringDecoder.decode(new byte[] {}, new byte[] {}))
        && name.length() <= 310;
  }

  /**
   * True when either the GMP or the AdMob app id is set; TextUtils.isEmpty treats null and ""
   * alike.
   */
  public static final boolean hasUserInfo(EventData data, Request request) {

    Preconditions.checkNotNull(request);
    return !TextUtils.isEmpty(request.gmpAppId)
        || !TextUtils.isEmpty(request.admobAppId);
  }

  /**
   * Linear scan that returns the first item whose name equals paramKey, or null if none matches;
   * with duplicate names, later ones are never found.
   */
  public static final MetricRecord findParam(ConfigEntry event, String paramKey) {
    for (MetricRecord param : (List<MetricRecord>) event.getItemList()) {
      if (param.getName().equals(paramKey)) {
        return param;
      }
    }
    return null;
  }

  /**
   * Reads a parameter back as a plain object in the order description, timestamp, ratio, then
   * nested items, so only the first set field counts. It returns null when the parameter is
   * missing or has none of these.
   */
  public static final Object getParamValue(ConfigEntry event, String paramKey) {
    MetricRecord param = findParam(event, paramKey);
    if (param != null) {
      if (param.hasDescription()) {
        return param.getDescription();
      } else if (param.hasTimestamp()) {
        return param.getTimestamp();
      } else if (param.hasRatio()) {
        return param.getRatio();
      } else if (param.getItemCount() > 0) {
        // This mirrors the Bundle[] branch of setParamValue: each nested record becomes a Bundle
        // of its string, long and double items keyed by item name.
        List<MetricRecord> items = param.getItems();
        List<Bundle> bundleArray = new ArrayList<>();

        for (MetricRecord item : items) {
          if (null == item) {
            continue;
          }
          Bundle itemParams = new Bundle();
          for (MetricRecord subParam : (List<MetricRecord>) item.getItems()) {
            if (subParam.hasDescription()) {
              itemParams.putString(subParam.getName(), subParam.getDescription());
            } else if (subParam.hasTimestamp()) {
              itemParams.putLong(subParam.getName(), subParam.getTimestamp());
            } else if (subParam.hasRatio()) {
              itemParams.putDouble(subParam.getName(), subParam.getRatio());
            }
          }
          // Records that give no entries are left out, so a parameter whose items all convert to
          // nothing yields an empty array, not null.
          if (!itemParams.isEmpty()) {
            bundleArray.add(itemParams);
          }
        }
        return bundleArray.toArray(new Bundle[bundleArray.size()]);
      }
    }
    return null;
  }

  /**
   * Returns the index of the first user property whose source equals name, or -1; a null name
   * would throw on the first iteration.
   */
  public static int findPropertyIndex(EventBatchBuilder recordBuilder, String name) {
    for (int i = 0; i < ((ClientRecord) recordBuilder.message).getUserPropertyCount(); i++) {
      if (name.equals(((ClientRecord) recordBuilder.message).getUserProperty(i).getSource())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Builds an event whose end millis is the params' timestamp and adds one parameter per map
   * entry, written through setParamValue. A null map value fails the precondition and aborts the
   * whole build. Values of unsupported types still add a parameter that has only its name.
   */
  public final ConfigEntry buildEvent(EventParams eventParams) {
    EventBatch event = ConfigEntry.newBuilder();
    long timestamp = eventParams.timestamp;
    event.copyOnWrite();
    ConfigEntry.setEndMillis((ConfigEntry) event.message, timestamp);

    for (String key : eventParams.params.map.keySet()) {
      EventParamBuilder paramBuilder = MetricRecord.newBuilder();
      paramBuilder.setName(key);
      Object value = eventParams.params.map.get(key);
      Preconditions.checkNotNull(value);
      setParamValue(paramBuilder, value);
      event.addItem(paramBuilder);
    }
    return (ConfigEntry) event.build();
  }

  @Override
  public final void onInitialize() {}

  /**
   * Replaces the first parameter with the same name, or appends one when none exists, so repeated
   * calls keep a single entry per name.
   */
  public static final void putEventParam(EventBatch event, String name, Object value) {
    List<MetricRecord> params = event.getItemList();
    int index = -1;
    for (int i = 0; i < params.size(); ++i) {
      if (name.equals(((MetricRecord) params.get(i)).getName())) {
        index = i;
        break;
      }
    }
    EventParamBuilder paramBuilder = MetricRecord.newBuilder();
    paramBuilder.setName(name);
    // Only a Long is stored. For any other type the new parameter carries just the name, and it
    // still overwrites an existing entry and drops that entry's old value.
    if (value instanceof Long) {
      paramBuilder.setLongValue((Long) value);
    }
    if (index >= 0) {
      event.copyOnWrite();
      ConfigEntry.setItem((ConfigEntry) event.message, index, (MetricRecord) paramBuilder.build());
    } else {
      event.addItem(paramBuilder);
    }
  }

  /**
   * Copies a map into a Bundle, keeping Long and Double as numbers and storing every other
   * non-list value as its toString form (Integer 5 becomes "5"). arrayMode controls whether list
   * values are kept.
   */
  public final Bundle toBundleParams(Map<String, Object> paramMap, boolean arrayMode) {
    Bundle params = new Bundle();
    Set<String> keys = paramMap.keySet();
    for (String key : keys) {
      Object obj = paramMap.get(key);
      // A null value is kept as a null String entry, so the key stays present in the Bundle.
      if (null == obj) {
        params.putString(key, null);
        continue;
      }
      if (obj instanceof Long) {
        long v1 = ((Long) obj).longValue();
        params.putLong(key, v1);
        continue;
      }
      if (obj instanceof Double) {
        params.putDouble(key, ((Double) obj).doubleValue());
        continue;
      }
      if (obj instanceof ArrayList) {
        // Lists are converted only at the top level; the recursive call passes false, so lists
        // nested inside list elements are dropped. With arrayMode false the key is left out
        // entirely.
        if (arrayMode) {
          ArrayList<Map<String, Object>> mapArray = (ArrayList<Map<String, Object>>) obj;
          ArrayList<Bundle> bundleArray = new ArrayList<>();

          int n = mapArray.size();
          for (int i = 0; i < n; ++i) {
            // Each element is cast to a map, so a list holding anything else throws
            // ClassCastException.
            bundleArray.add(toBundleParams((Map<String, Object>) mapArray.get(i), false));
          }
          params.putParcelableArray(key, bundleArray.toArray(new Parcelable[0]));
        }
        continue;
      }
      params.putString(key, obj.toString());
    }
    return params;
  }

  /**
   * Reverse of toBundleParams into a new HashMap. With arrayMode true, Parcelable arrays,
   * ArrayLists and single Bundles all become an ArrayList of maps, one per Bundle found. With
   * arrayMode false those keys are dropped.
   */
  public final Map<String, Object> fromBundleParams(Bundle params, boolean arrayMode) {
    Map<String, Object> paramMap = new HashMap<>();
    for (String key : params.keySet()) {
      Object obj = params.get(key);
      if (obj instanceof Parcelable[]
          || obj instanceof ArrayList
          || obj instanceof Bundle) {
        if (arrayMode) {
          ArrayList bundleArray;
          if (obj instanceof Parcelable[]) {
            bundleArray = new ArrayList();
            for (Parcelable p : (Parcelable[]) obj) {
              if (p instanceof Bundle) {
                // Non-Bundle elements are skipped, and the recursion passes false, so containers
                // nested one level deeper are dropped.
                bundleArray.add(fromBundleParams((Bundle) p,
                                                              false));
              }
            }
          } else {
            if (obj instanceof ArrayList) {
              bundleArray = (ArrayList<?>) obj;
              ArrayList<Map<String, Object>> mapArray = new ArrayList();
              int n = bundleArray.size();
              for (int i = 0; i < n; ++i) {
                Object item = bundleArray.get(i);
                if (item instanceof Bundle) {
                  mapArray.add(fromBundleParams((Bundle) item,
                                                                false));
                }
              }
              bundleArray = mapArray;
            } else {
              bundleArray = new ArrayList();
              if (obj instanceof Bundle) {
                bundleArray.add(fromBundleParams((Bundle) obj, false));
              }
            }
          }
          paramMap.put(key, bundleArray);
        }
      } else if (null != obj) {
        paramMap.put(key, obj);
      }
    }
    return paramMap;
  }

  /**
   * Rebuilds a Parcelable from bytes produced by Parcel marshalling. A null input returns null,
   * and a format error is logged and also returns null.
   */
  public final <T extends Parcelable> T unmarshal(byte[] bytes,
      Parcelable.Creator<T> creator) {
    if (bytes == null) {
      return null;
    }

    Parcel parcel = Parcel.obtain();
    try {
      parcel.unmarshall(bytes, 0, bytes.length);
      // unmarshall leaves the read position at the end of the data, so it is rewound before the
      // creator reads.
      parcel.setDataPosition(0);
      return creator.createFromParcel(parcel);
    } catch (ParcelErrors.ParcelFormatException e) {
      coordinator.getLogger()
        .error.log(
          StringDecoder.decode(new byte[] {}, new byte[] {}));
      return null;
    } finally {
      // Recycling in finally returns the parcel to the pool on every path, including when the
      // creator throws something other than a format error.
      parcel.recycle();
    }
  }

  /**
   * Compresses the bytes into an in-memory gzip stream. Any IOException is logged and rethrown,
   * not swallowed.
   */
  public final byte[] gzip(byte[] source) throws IOException {
    ByteArrayOutputStream bos;
    OutputStream os;
    try {
        bos = new ByteArrayOutputStream();
        os = new GZIPOutputStream(bos);
        os.write(source);
        // Closing the gzip stream writes its trailer, so it has to come before toByteArray;
        // reading earlier would give a truncated archive.
        os.close();
        bos.close();
        return bos.toByteArray();
    } catch (IOException e) {
        coordinator.getLogger()
          .error.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
        throw e;
    }
  }

  /**
   * Writes one "name, separator, value" line at one level deeper than indent, and writes nothing
   * for a null value. Callers rely on this by passing null for unset optional fields.
   */
  public static final void appendField(
      StringBuilder builder, int indent, String name, Object value) {
    if (null == value) {
      return;
    }
    appendIndent(builder, indent + 1);
    builder.append(name);
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    builder.append(value);
    builder.append('\n');
  }

  /**
   * Each level is two spaces, so indent 3 gives six spaces; zero or a negative indent writes
   * nothing.
   */
  public static final void appendIndent(StringBuilder builder, int indent) {
    for (int i = 0; i < indent; i++) {
      builder.append("  ");
    }
  }

  /**
   * Dumps a filter clause as a block opened and closed at indent, with its fields one level
   * deeper. The picker and range sub-blocks go one further level in. A null filter writes nothing.
   */
  public final void appendFilter(StringBuilder builder, int indent, FilterClause filter) {
    if (null == filter) {
      return;
    }
    appendIndent(builder, indent);
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

    if (filter.hasValue()) {
      appendField(builder, indent,
          StringDecoder.decode(new byte[] {}, new byte[] {}), filter.getValue());
    }

    if (filter.hasName()) {
      appendField(builder, indent,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          coordinator.appContext2.getFormatter().formatParamName(filter.getName()));
    }

    if (filter.hasPicker()) {
      // The picker block opens at indent + 1, and appendField puts its fields at indent + 2.
      int pickerIndent = indent + 1;
      PickerSettingsProto picker = filter.getPicker();
      if (null != picker) {
        appendIndent(builder, pickerIndent);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

        if (picker.hasBit1()) {
          String value;
          // Modes 1 through 6 each map to their own decoded label; every other mode, including 0
          // and negatives, gets the default label.
          switch (picker.getMode()) {
            case 1:
              value = StringDecoder.decode(new byte[] {}, new byte[] {});
              break;
            case 2:
              value = StringDecoder.decode(new byte[] {}, new byte[] {});
              break;
            case 3:
              value = StringDecoder.decode(new byte[] {}, new byte[] {});
              break;
            case 4:
              value = StringDecoder.decode(new byte[] {}, new byte[] {});
              break;
            case 5:
              value = StringDecoder.decode(new byte[] {}, new byte[] {});
              break;
            case 6:
              value = StringDecoder.decode(new byte[] {}, new byte[] {});
              break;
            default:
              value = StringDecoder.decode(new byte[] {}, new byte[] {});
              break;
          }
          appendField(builder, pickerIndent,
              StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        }

        if (picker.hasBit2()) {
          appendField(builder, pickerIndent,
              StringDecoder.decode(new byte[] {}, new byte[] {}), picker.getText());
        }

        if (picker.hasBit4()) {
          appendField(builder, pickerIndent,
              StringDecoder.decode(new byte[] {}, new byte[] {}), picker.getFlag());
        }

        // The item list opens one level below the picker fields' block and writes each item on its
        // own line one level deeper, with no separators.
        if (picker.getItemsCount() > 0) {
          appendIndent(builder, pickerIndent + 1);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          for (String item : (List<String>) picker.getItems()) {
            appendIndent(builder, pickerIndent + 2);
            builder.append(item);
            builder.append("\n");
          }
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        appendIndent(builder, pickerIndent);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

    // The range is written as a named numeric block at indent + 1, matching the picker's depth.
    if (filter.hasRange()) {
      appendNumericFilter(builder, indent + 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}), filter
              .getRange());
    }
    appendIndent(builder, indent);
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * Writes a named block for numeric settings, with each field set by a presence bit written one
   * level deeper. A null message writes nothing, not even the name.
   */
  public static final void appendNumericFilter(StringBuilder builder, int indent, String name,
      ConfigMessage4 numericFilter) {
    if (null == numericFilter) {
      return;
    }
    appendIndent(builder, indent);
    builder.append(name);
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

    if (numericFilter.hasBit1()) {
      int level = numericFilter.getLevel();
      String levelName;
      // Levels 1 through 4 get their own decoded label; any other level falls to the default
      // label.
      switch (level) {
        case 1:
          levelName = StringDecoder.decode(new byte[] {}, new byte[] {});
          break;
        case 2:
          levelName = StringDecoder.decode(new byte[] {}, new byte[] {});
          break;
        case 3:
          levelName = StringDecoder.decode(new byte[] {}, new byte[] {});
          break;
        case 4:
          levelName = StringDecoder.decode(new byte[] {}, new byte[] {});
          break;
        default:
          levelName = StringDecoder.decode(new byte[] {}, new byte[] {});
          break;
      }
      appendField(builder, indent,
          StringDecoder.decode(new byte[] {}, new byte[] {}), levelName);
    }

    if (numericFilter.hasBit2()) {
      appendField(builder, indent,
          StringDecoder.decode(new byte[] {}, new byte[] {}), numericFilter.isEnabled());
    }

    if (numericFilter.hasBit4()) {
      appendField(builder, indent,
          StringDecoder.decode(new byte[] {}, new byte[] {}), numericFilter.getLabel());
    }

    if (numericFilter.hasBit8()) {
      appendField(builder, indent,
          StringDecoder.decode(new byte[] {}, new byte[] {}), numericFilter.getFooter());
    }

    if (numericFilter.hasBit16()) {
      appendField(builder, indent,
          StringDecoder.decode(new byte[] {}, new byte[] {}), numericFilter.getHint());
    }
    appendIndent(builder, indent);
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * Writes one block per non-null parameter at indent + 1, with its name, description, timestamp
   * and ratio as fields; unset ones are passed as null and so omitted.
   */
  public final void appendParams(
      StringBuilder builder, int indent, List<MetricRecord> params) {
    if (params == null) {
      return;
    }
    int paramIndent = indent + 1;
    for (MetricRecord param : params) {
      if (null != param) {
        appendIndent(builder, paramIndent);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        appendField(builder, paramIndent,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            param.hasName() ? coordinator.appContext2.getFormatter().formatParamName(param.getName()) : null);
        appendField(builder, paramIndent,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            param.hasDescription() ? param.getDescription() : null);
        appendField(builder, paramIndent,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            param.hasTimestamp() ? Long.valueOf(param.getTimestamp()) : null);
        appendField(builder, paramIndent,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            param.hasRatio() ? Double.valueOf(param.getRatio()) : null);
        // Nested items recurse with paramIndent, so each level of nesting sits one indent deeper
        // than its parent; an empty item list adds nothing.
        if (param.getItemCount() > 0) {
          appendParams(builder, paramIndent, param.getItems());
        }
        appendIndent(builder, paramIndent);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  /**
   * Writes a named value-list block at a fixed depth of three levels with contents at four,
   * whatever the caller's nesting. A null list writes nothing.
   */
  public static final void appendValueList(
      StringBuilder builder, String name, ConfigMessage3 list) {
    if (null == list) {
      return;
    }
    appendIndent(builder, 3);
    builder.append(name);
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    {
      if (list.getLongValueCount() != 0) {
        appendIndent(builder, 4);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // first suppresses the separator before the first element, so separators go only between
        // elements: [1, 2, 3] gives 1, sep, 2, sep, 3.
        boolean first = true;
        for (Long longValue : (List<Long>) list.getLongValueList()) {
          if (!first) {
            builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          first = false;
          builder.append(longValue);
        }
        builder.append('\n');
      }

      if (list.getIntValueCount() != 0) {
        appendIndent(builder, 4);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean first = true;
        for (Long longValue : (List<Long>) list.getIntValueList()) {
          if (!first) {
            builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          first = false;
          builder.append(longValue);
        }
        builder.append('\n');
      }

      if (list.getItemCount() != 0) {
        appendIndent(builder, 4);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean first = true;
        for (IndexedValue item : (List<IndexedValue>) list.getItemList()) {
          if (!first) {
            builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          first = false;
          // Each item is written as an index and a value joined by a decoded separator; an unset
          // part prints as "null" because StringBuilder appends null that way.
          builder.append(item.hasIndex() ? Integer.valueOf(item.getIndex()) : null);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          builder.append(item.hasValue() ? Long.valueOf(item.getValue()) : null);
        }
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      if (list.getOptionCount() != 0) {
        appendIndent(builder, 4);
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean first = true;
        for (LongListMessage option : (List<LongListMessage>) list.getOptionList()) {
          if (!first)
          {
            builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          first = false;
          // Each option writes its int value, then its inner longs with their own separator flag,
          // and a closing label after each option.
          builder.append(option.hasIntValue() ? Integer.valueOf(option.getIntValue()) : null);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

          boolean firstList = true;
          for (long v : (List<Long>) option.getValuesList()) {
            if (!firstList) {
              builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            firstList = false;
            builder.append(v);
          }
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

    appendIndent(builder, 3);
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * Renders every non-null record of a batch as an indented text block, with the record's scalar
   * fields at level 1 and its user properties, audiences and events as sub-blocks at level 2.
   * Fields without a has-check are always passed to appendField, so they are left out only when
   * their getter returns null.
   */
  public final String formatBatch(RecordBatch tb) {
    StringBuilder builder = new StringBuilder();
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

    for (ClientRecord record : (List<ClientRecord>) tb.getRecordsList()) {
      if (null == record) {
        continue;
      }
      appendIndent(builder, 1);
      builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

      if (record.hasProtocolVersion()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getProtocolVersion());
      }

      // The session id is shown only when the global flag and the per-app flag for this record's
      // app id are both enabled, and the record has one.
      if (coordinator.getConfig().isEnabled(null, SettingsRegistry.trueFlagFSetting)
          && coordinator.getConfig().isEnabled(record.getAppId(),
              SettingsRegistry.falseFlagJSetting) && record.hasSessionId()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getSessionId());
      }

      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getPlatform());

      if (record.hasGmpVersion()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getGmpVersion());
      }

      if (record.hasUploadingGmpVersion()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getUploadingGmpVersion());
      }

      if (record.hasDynamiteVersion()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getDynamiteVersion());
      }

      if (record.hasConfigVersion()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getConfigVersion());
      }

      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getGmpAppId());
      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getAdmobAppId());
      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getAppId());
      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getAppVersion());

      if (record.hasAppVersionMajor()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getAppVersionMajor());
      }

      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getFirebaseInstanceId());

      if (record.hasDevCertHash()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getDevCertHash());
      }

      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getAppStore());

      if (record.hasUploadTimestamp()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getUploadTimestamp());
      }

      if (record.hasStartTimestamp()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getStartTimestamp());
      }

      if (record.hasEndTimestamp()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getEndTimestamp());
      }

      if (record.hasPreviousStartTimestamp()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getPreviousStartTimestamp());
      }

      if (record.hasPreviousEndTimestamp()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getPreviousEndTimestamp());
      }

      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getAppInstanceId());
      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getResettableDeviceId());
      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getDsId());

      if (record.hasLimitedAdTracking()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getLimitedAdTracking());
      }

      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getOsVersion());
      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getDeviceModel());
      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getUserDefaultLanguage());

      if (record.hasTimezoneOffset()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getTimezoneOffset());
      }

      if (record.hasSequentialIndex()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getSequentialIndex());
      }

      if (record.hasDeliveryIndex()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getDeliveryIndex());
      }

      appendField(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getHealthMonitor());

      if (record.hasRetryCounter()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getRetryCounter());
      }

      if (record.hasConsentSignals()) {
        appendField(builder, 1,
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            record.getConsentSignals());
      }

      // User properties come back as span records. Each is written with its start time, formatted
      // source name, target, end time and weight, and unset optional parts are passed as null and
      // so omitted.
      List<SpanRecord> webTrackRecords = record.getUserPropertiesList();

      if (null != webTrackRecords) {
        for (SpanRecord webTrackRecord : webTrackRecords) {
          if (webTrackRecord == null) {
            continue;
          }
          appendIndent(builder, 2);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          appendField(builder, 2,
              StringDecoder.decode(new byte[] {}, new byte[] {}),
              webTrackRecord.hasStartTime()
                  ? Long.valueOf(webTrackRecord.getStartTime())
                  : null);

          appendField(builder, 2,
              StringDecoder.decode(new byte[] {}, new byte[] {}),
              coordinator.appContext2.getFormatter().formatUserProperty(webTrackRecord.getSource()));

          appendField(builder, 2,
              StringDecoder.decode(new byte[] {}, new byte[] {}),
              webTrackRecord.getTarget());

          appendField(builder, 2,
              StringDecoder.decode(new byte[] {}, new byte[] {}),
              webTrackRecord.hasEndTime() ? webTrackRecord.getEndTime()
                  : null);
          appendField(builder, 2,
              StringDecoder.decode(new byte[] {}, new byte[] {}),
              webTrackRecord.hasWeight() ? webTrackRecord.getWeight()
                  : null);
          appendIndent(builder, 2);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }

      // Each audience block writes its key and value when present, always writes its values list,
      // and writes its extra values list only when present; the lists use appendValueList's fixed
      // depth.
      List<NestedRecord> nestedRecords = record.getAudiencesList();
      if (null != nestedRecords) {
        for (NestedRecord nestedRecord : nestedRecords) {
          if (nestedRecord == null) {
            continue;
          }
          appendIndent(builder, 2);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          if (nestedRecord.hasKey()) {
            appendField(builder, 2,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                nestedRecord.getKey());
          }

          if (nestedRecord.hasValue()) {
            appendField(builder, 2,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                nestedRecord.getValue());
          }

          appendValueList(builder,
              StringDecoder.decode(new byte[] {}, new byte[] {}),
              nestedRecord.getValues());

          if (nestedRecord.hasExtraValues()) {
            appendValueList(builder,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                nestedRecord.getExtraValues());
          }
          appendIndent(builder, 2);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }

      // Each event writes its formatted name, its optional start and end millis and flags, and
      // then its parameters through appendParams at depth 2.
      List<ConfigEntry> logEvents = record.getEventsList();
      if (null != logEvents) {
        for (ConfigEntry logEvent : logEvents) {
          if (logEvent == null) {
            continue;
          }
          appendIndent(builder, 2);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          appendField(builder, 2,
              StringDecoder.decode(new byte[] {}, new byte[] {}),
              coordinator.appContext2.getFormatter().formatEventName(logEvent.getName()));
          if (logEvent.hasStartMillis()) {
            appendField(builder, 2,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                logEvent.getStartMillis());
          }
          if (logEvent.hasEndMillis()) {
            appendField(builder, 2,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                logEvent.getEndMillis());
          }
          if (logEvent.hasFlagEight()) {
            appendField(builder, 2,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                logEvent.getFlags());
          }
          if (logEvent.getItemCount() != 0) {
            appendParams(builder, 2, logEvent.getItemList());
          }
          appendIndent(builder, 2);
          builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }
      appendIndent(builder, 1);
      builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    // The accumulated builder is finished with a decoded suffix and returned as the result string.
    return DecodedAppender.finish(new byte[] {}, new byte[] {}, builder);
  }

  /**
   * Concatenates up to three decoded labels in a fixed order, one per true flag; all false returns
   * an empty string, which the callers use to skip the field.
   */
  public static final String buildFlags(boolean one, boolean two, boolean three) {
    StringBuilder builder = new StringBuilder();
    if (one) {
      builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    if (two) {
      builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    if (three) {
      builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return builder.toString();
  }

  /**
   * Dumps a configuration message as text; a null message returns a decoded placeholder, not an
   * empty dump.
   */
  public final String formatConfig(ConfigMessage nv) {
    if (nv == null) {
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    StringBuilder builder = new StringBuilder();
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

    if (nv.hasId()) {
      appendField(builder, 0,
          StringDecoder.decode(new byte[] {}, new byte[] {}), nv.getId());
    }

    appendField(builder, 0,
        StringDecoder.decode(new byte[] {}, new byte[] {}),
        coordinator.appContext2.getFormatter().formatEventName(nv.getName()));

    // The flags field is written only when at least one of the three flags is true.
    String flags = buildFlags(nv.isSessionScoped(), nv.isDynamic(), nv.usesLastTime());
    if (!flags.isEmpty()) {
      appendField(builder, 0,
          StringDecoder.decode(new byte[] {}, new byte[] {}), flags);
    }

    if (nv.hasNumberFilter()) {
      appendNumericFilter(builder, 1,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          nv.getNumberFilter());
    }

    // Filter clauses start under a decoded header line and go at depth 2, one level deeper than
    // the numeric filter block.
    if (nv.getItemsCount() > 0) {
      builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      for (FilterClause item : (List<FilterClause>) nv.getItemsList()) {
        appendFilter(builder, 2, item);
      }
    }

    appendIndent(builder, 1);
    return DecodedAppender.finish(new byte[] {}, new byte[] {}, builder);
  }

  /**
   * Dumps a user property entry: optional filter id, formatted name, flags when any are set, and
   * its filter at depth 1, which appendFilter skips if the filter is null.
   */
  public final String formatUserProperty(UserPropertyEntry record) {
    StringBuilder builder = new StringBuilder();
    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

    if (record.hasFilterId()) {
      appendField(builder, 0,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          record.getFilterId());
    }

    appendField(builder, 0,
        StringDecoder.decode(new byte[] {}, new byte[] {}),
        coordinator.appContext2.getFormatter().formatUserProperty(record.getName()));

    // The argument order sets the label order, so the labels here come out in a different order
    // from formatConfig's for the same meaning of position.
    String flags = buildFlags(record.isDynamic(), record.isSequence(), record.isSessionScoped());
    if (!flags.isEmpty()) {
      appendField(builder, 0,
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          flags);
    }

    appendFilter(builder, 1, record.getFilter());

    return DecodedAppender.finish(new byte[] {}, new byte[] {}, builder);
  }

  /**
   * Packs a BitSet into 64-bit words, little-end first within each word, in the layout containsBit
   * reads. A length of 65 gives (65 + 63) / 64 = 2 words, with bit 64 at bit 0 of word 1. An empty
   * BitSet gives an empty list.
   */
  public static List<Long> toLongList(BitSet bitSet) {
    int n = (bitSet.length() + 63) / 64;
    List<Long> list = new ArrayList<Long>(n);
    for (int i = 0; i < n; i++) {
      long longValue = 0L;
      for (int j = 0; j < 64; j++) {
        int bit = i * 64 + j;
        // length() is one past the highest set bit, so stopping there leaves the rest of the last
        // word zero.
        if (bit >= bitSet.length())
          break;
        if (bitSet.get(bit))
          longValue |= (1L << j);
      }
      list.add(Long.valueOf(longValue));
    }
    return list;
  }

  /**
   * Clears the given bit indices in a copy of words and returns the copy without trailing zero
   * words. The input list itself is never modified. Negative indices and indices past the last
   * word are logged and skipped.
   */
  public final List<Long> removeClearedBits(List<Long> words, List<Integer> bitIndices) {
    ArrayList<Long> arrayList = new ArrayList<>(words);
    for (Integer integer : bitIndices) {
      if (integer.intValue() < 0) {
        coordinator.getLogger().debug.log(StringDecoder.decode(new byte[] {}, new byte[] {}), integer);
        continue;
      }
      int i = integer.intValue() / 64;
      if (i >= arrayList.size()) {
        coordinator.getLogger().debug.log(StringDecoder.decode(new byte[] {}, new byte[] {}),
            integer, Integer.valueOf(arrayList.size()));
        continue;
      }
      // By Java precedence this is (1L << (index % 64)) ^ all-ones, which is the complement of the
      // single-bit mask, so the AND clears just that bit. With words [10, 1] and indices [1, 64],
      // word 0 becomes 8 and word 1 becomes 0.
      arrayList.set(i, Long.valueOf(((Long) arrayList.get(i)).longValue() & (1L << integer.intValue() % 64 ^ 0xFFFFFFFFFFFFFFFFL)));
    }
    // Drop trailing words that no longer have any bit set.
    int end = arrayList.size();
    // Trailing zero words are trimmed so the list stays as short as its highest set bit needs;
    // with the example above the result is [8], and clearing every bit gives an empty list.
    while (end > 0 && ((Long) arrayList.get(end - 1)).longValue() == 0L) {
      end--;
    }
    // subList returns a view backed by the local copy, not a separate list.
    return arrayList.subList(0, end);
  }
}
