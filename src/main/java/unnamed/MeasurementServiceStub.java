/*
 * Unpacks incoming binder transactions for a measurement service interface and forwards each one
 * to an abstract method that a subclass implements. onTransact switches on the transaction code,
 * reads that code's arguments from the request parcel in a fixed order, and calls the matching
 * method. It then writes only a no-exception marker into the reply. Binder arguments are turned
 * into local objects when the caller shares this process, or into proxies otherwise. asInterface
 * does the same for the service itself, so callers get either the local implementation or a
 * MeasurementServiceProxy.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.HashMap;

/**
 * Receiving side of the interface: subclasses supply the MeasurementService methods, and this
 * class turns parcels into calls to them.
 */
public abstract class MeasurementServiceStub extends DescriptorBinder implements MeasurementService {
  /**
   * The descriptor string handed to the superclass comes from ByteStringDecoder. It has to match
   * what the remote side writes, or its interface lookups will not resolve to this object.
   */
  public MeasurementServiceStub() {
    super(ByteStringDecoder.decode(new byte[]{},
        new byte[]{}));
  }

  /**
   * Returns true for each code from 1 to 46 except 41, and false for any other code. Reads must
   * follow the exact order the sender wrote, because Parcel reads are positional. Swapping two
   * reads, for example the two strings in case 2, hands each value to the wrong parameter or
   * shifts every later read.
   */
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    // Declared once outside the switch so the braced cases that need a callback, interceptor or
    // string can assign them without redeclaring. Each case assigns these before using them.
    ResultCallback4 callback;
    IEventService interceptor;
    InstanceIdProvider provider;
    String packageName;
    String key;
    String name;
    switch (code) {
      // The first argument arrives as a strong binder and is wrapped through ObjectWrapper.helper.
      // The typed InitializationParams is rebuilt through its CREATOR, followed by a long passed
      // on as the setup time.
      case 1: {
        ObjectWrapper context = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        InitializationParams params = (InitializationParams) ParcelHelper.readTyped(data, InitializationParams.CREATOR);
        long setupElapsedRealtime = data.readLong();
        // Every case makes this call after its last read and before it invokes the service method.
        ParcelHelper.checkNoData(data);
        this.initialize(context, params, setupElapsedRealtime);
        break;
      }
      // Wire order is string, string, typed Bundle, int, int, long. The two ints are the flags.
      case 2: {
        String pkg = data.readString();
        name = data.readString();
        Bundle event = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        // Booleans travel as ints: 0 gives false, while 1, or any other non-zero value such as 2,
        // gives true.
        boolean firstFlag = data.readInt() != 0;
        boolean secondFlag = data.readInt() != 0;
        long id = data.readLong();
        ParcelHelper.checkNoData(data);
        this.logEvent(pkg, name, event, firstFlag, secondFlag, id);
        break;
      }
      // Wire order is string, string, typed Bundle, binder, long. The callback binder sits between
      // the bundle and the trailing long.
      case 3: {
        packageName = data.readString();
        key = data.readString();
        Bundle value = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        IBinder binder = data.readStrongBinder();
        // A null binder on the wire becomes a null callback rather than a proxy, so the service
        // method must accept null here.
        if (binder != null) {
          IInterface binder2 = binder.queryLocalInterface(ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
          // queryLocalInterface returns the callback object itself when the caller lives in this
          // process. Otherwise ResultCallbackProxy wraps the raw binder so calls cross back over
          // IPC.
          callback = binder2 instanceof ResultCallback4 ? (ResultCallback4) binder2 : new ResultCallbackProxy(binder);
        } else {
          callback = null;
        }
        long longValue = data.readLong();
        ParcelHelper.checkNoData(data);
        this.logEventAndBundle(packageName, key, value, callback, longValue);
        break;
      }
      // Wire order is string, string, wrapped binder, int flag, long.
      case 4: {
        String pkg = data.readString();
        name = data.readString();
        ObjectWrapper value2 = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        ClassLoader idKey = ParcelHelper.classLoader;
        boolean flag = data.readInt() != 0;
        long longValue = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setUserProperty(pkg, name, value2, flag, longValue);
        break;
      }
      // Wire order is string, string, int flag, then the callback binder, with no trailing long,
      // unlike most other cases.
      case 5: {
        String pkg = data.readString();
        String origin = data.readString();
        ClassLoader id = ParcelHelper.classLoader;
        boolean flag = data.readInt() != 0;
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = localInterface instanceof ResultCallback4 ? (ResultCallback4) localInterface : new ResultCallbackProxy(binder);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getUserProperties(pkg, origin, flag, callback);
        break;
      }
      // Only a package string and a callback binder are read.
      case 6: {
        packageName = data.readString();
        IBinder value2 = data.readStrongBinder();
        if (value2 != null) {
          IInterface idKey = value2.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value2);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getMaxUserProperties(packageName, callback);
        break;
      }
      // A string and a long.
      case 7: {
        packageName = data.readString();
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setUserId(packageName, value);
        break;
      }
      // A typed Bundle followed by a long, with no string prefix.
      case 8: {
        Bundle value = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        long value2 = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setConditionalUserProperty(value, value2);
        break;
      }
      // Two strings and a typed Bundle, with no trailing long.
      case 9: {
        packageName = data.readString();
        key = data.readString();
        Bundle event = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        this.clearConditionalUserProperty(packageName, key, event);
        break;
      }
      // Two strings, then a callback binder that may be null.
      case 10: {
        packageName = data.readString();
        key = data.readString();
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getConditionalUserProperties(packageName, key, callback);
        break;
      }
      // An int decoded as a boolean, then a long.
      case 11: {
        ClassLoader loader = ParcelHelper.classLoader;
        boolean enabled = data.readInt() != 0;
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setMeasurementEnabled(enabled, value);
        break;
      }
      // Codes 12 to 14 each carry a single long and nothing else.
      case 12: {
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.resetAnalyticsData(value);
        break;
      }
      case 13: {
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setMinimumSessionDuration(value);
        break;
      }
      case 14: {
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setSessionTimeoutDuration(value);
        break;
      }
      // The wrapped binder comes first here, before the two strings and the long, unlike cases
      // where strings lead.
      case 15: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        String value = data.readString();
        packageName = data.readString();
        long value2 = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setCurrentScreen(wrapper, value, packageName, value2);
        break;
      }
      // Codes 16 and 17 carry only a callback binder. Their results can only travel back through
      // that callback, since the reply holds nothing else.
      case 16: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getCurrentScreenName(callback);
        break;
      }
      case 17: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getCurrentScreenClass(callback);
        break;
      }
      // Same binder pattern as the callback cases, but the local check is against
      // InstanceIdProvider and remote binders get an InstanceIdProviderProxy instead.
      case 18: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
          provider = idKey instanceof InstanceIdProvider ? (InstanceIdProvider) idKey : new InstanceIdProviderProxy(value);
        } else {
          provider = null;
        }
        ParcelHelper.checkNoData(data);
        this.setInstanceIdProvider(provider);
        break;
      }
      // Codes 19 to 22 each read just one callback binder, resolved the same way as in case 3.
      case 19: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getCachedAppInstanceId(callback);
        break;
      }
      case 20: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getAppInstanceId(callback);
        break;
      }
      case 21: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getGmpAppId(callback);
        break;
      }
      case 22: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.generateEventId(callback);
        break;
      }
      // Codes 23 and 24 share the layout string then long, and differ only in the method called.
      case 23: {
        String value = data.readString();
        long longValue = data.readLong();
        ParcelHelper.checkNoData(data);
        this.beginAdUnitExposure(value, longValue);
        break;
      }
      case 24: {
        String value = data.readString();
        long longValue = data.readLong();
        ParcelHelper.checkNoData(data);
        this.endAdUnitExposure(value, longValue);
        break;
      }
      // Codes 25, 26 and 28 to 30 share the layout wrapped binder then long. Code 27 adds a Bundle
      // between the two.
      case 25: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.onActivityStarted(wrapper, value);
        break;
      }
      case 26: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.onActivityStopped(wrapper, value);
        break;
      }
      // The typed Bundle sits between the wrapper and the long, so its read must stay in that
      // position.
      case 27: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        Bundle value2 = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.onActivityCreated(wrapper, value2, value);
        break;
      }
      case 28: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.onActivityDestroyed(wrapper, value);
        break;
      }
      case 29: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.onActivityPaused(wrapper, value);
        break;
      }
      case 30: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.onActivityResumed(wrapper, value);
        break;
      }
      // Three values: a wrapped binder, a callback binder that may be null, then a long.
      case 31: {
        ObjectWrapper wrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        long value2 = data.readLong();
        ParcelHelper.checkNoData(data);
        this.onActivitySaveInstanceState(wrapper, callback, value2);
        break;
      }
      // Bundle first, then the callback binder, then the long.
      case 32: {
        Bundle bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        long value2 = data.readLong();
        ParcelHelper.checkNoData(data);
        this.performAction(bundle, callback, value2);
        break;
      }
      // Wire order is int, string, then three wrapped binders, with no long. The wrappers are
      // passed on in the order read.
      case 33: {
        int intValue = data.readInt();
        packageName = data.readString();
        ObjectWrapper firstWrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        ObjectWrapper secondWrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        ObjectWrapper thirdWrapper = ObjectWrapper.helper.asInterface(data.readStrongBinder());
        ParcelHelper.checkNoData(data);
        this.logHealthData(intValue, packageName, firstWrapper, secondWrapper, thirdWrapper);
        break;
      }
      // Codes 34 to 36 resolve one binder against IEventService, falling back to
      // EventInterceptorProxy. A null binder is passed through as null to set, register or
      // unregister.
      case 34: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          interceptor = idKey instanceof IEventService ? (IEventService) idKey : new EventInterceptorProxy(value);
        } else {
          interceptor = null;
        }
        ParcelHelper.checkNoData(data);
        this.setEventInterceptor(interceptor);
        break;
      }
      case 35: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          interceptor = idKey instanceof IEventService ? (IEventService) idKey : new EventInterceptorProxy(value);
        } else {
          interceptor = null;
        }
        ParcelHelper.checkNoData(data);
        this.registerOnMeasurementEventListener(interceptor);
        break;
      }
      case 36: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          interceptor = idKey instanceof IEventService ? (IEventService) idKey : new EventInterceptorProxy(value);
        } else {
          interceptor = null;
        }
        ParcelHelper.checkNoData(data);
        this.unregisterOnMeasurementEventListener(interceptor);
        break;
      }
      case 37: {
        // The map is read with ParcelHelper.classLoader, which is used to resolve any parcelable
        // classes inside its values.
        HashMap map = data.readHashMap(ParcelHelper.classLoader);
        ParcelHelper.checkNoData(data);
        this.initForTests(map);
        break;
      }
      // The int comes after the callback binder here, the reverse of case 33's leading int.
      case 38: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        int intValue = data.readInt();
        ParcelHelper.checkNoData(data);
        this.getTestFlag(callback, intValue);
        break;
      }
      // Carries only a boolean encoded as an int.
      case 39: {
        ClassLoader loader = ParcelHelper.classLoader;
        boolean enabled = data.readInt() != 0;
        ParcelHelper.checkNoData(data);
        this.setDataCollectionEnabled(enabled);
        break;
      }
      // Callback-only request, resolved as in the other callback cases.
      case 40: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.isDataCollectionEnabled(callback);
        break;
      }
      // Sits in the middle of the switch, but Java matches labels regardless of position. Code 41,
      // and any code outside 1 to 46, lands here and returns false without touching the reply.
      default:
        return false;
      // Carries a single typed Bundle with no trailing long.
      case 42: {
        Bundle bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        this.setDefaultEventParameters(bundle);
        break;
      }
      // A single long.
      case 43: {
        long value = data.readLong();
        ParcelHelper.checkNoData(data);
        this.clearMeasurementEnabled(value);
        break;
      }
      // Codes 44 and 45 share the layout typed Bundle then long, and call different consent
      // methods.
      case 44: {
        Bundle value = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        long value2 = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setConsent(value, value2);
        break;
      }
      case 45: {
        Bundle value = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        long value2 = data.readLong();
        ParcelHelper.checkNoData(data);
        this.setConsentThirdParty(value, value2);
        break;
      }
      // Callback-only request.
      case 46: {
        IBinder value = data.readStrongBinder();
        if (value != null) {
          IInterface idKey = value.queryLocalInterface(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
          callback = idKey instanceof ResultCallback4 ? (ResultCallback4) idKey : new ResultCallbackProxy(value);
        } else {
          callback = null;
        }
        ParcelHelper.checkNoData(data);
        this.getSessionId(callback);
        break;
      }
    }
    // Reached by every handled code after its method returns. The reply never carries a return
    // value, only this marker, so anything sent back goes through the callback binders.
    reply.writeNoException();
    return true;
  }

  /**
   * A null binder gives null.
   */
  public static MeasurementService asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    }
    // A non-null result here means the service lives in this process, so callers skip IPC.
    IInterface binder = obj.queryLocalInterface(ByteStringDecoder.decode(new byte[]{},
            new byte[]{}));
    // Otherwise a MeasurementServiceProxy is built around the raw binder, so callers work through
    // the same interface either way.
    return binder instanceof MeasurementService ? (MeasurementService) binder : new MeasurementServiceProxy(obj);
  }
}
