/*
 * Writes one formatted log line into a sampled slot in shared preferences once settings are ready,
 * and otherwise prints an error to logcat. On first use it caches two values on the owner: a
 * marker char ('C' in the main process, 'c' elsewhere) and a client version. The line is built
 * from a prefix, a char picked by index, the marker, the version and the formatted message, then
 * cut to 1024 characters. The stored value is replaced by reservoir sampling, so each line counted
 * in the current window has an equal chance to be the one kept.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.Objects;

public final class DelayedLogTask implements Runnable {
  public final LogSanitizer owner;
  /**
   * Index into the string returned at the start of the line build; it must be less than that
   * string's length or charAt throws.
   */
  public final int index;
  public final String message;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;

  public DelayedLogTask(LogSanitizer owner, int i, String msg, Object first, Object second, Object third) {
    this.owner = owner;
    this.index = i;
    this.message = msg;
    this.arg1 = first;
    this.arg2 = second;
    this.arg3 = third;
  }

  @Override
  public final void run() {
    SettingsManager cache = owner.core.getSettingsManager();
    if(cache.isReady()) {
      // '\0' means the marker has not been computed yet. Once set, it is reused by later tasks of
      // the same owner.
      if (owner.processMarker == '\0') {
        AppConfig config = owner.core.flags;
        // Lazily determine whether this runs in the application's main process.
        if (config.mainProcess == null) {
          synchronized (config) {
            if (config.mainProcess == null) {
              ApplicationInfo applicationInfo = config.core.context.getApplicationInfo();
              String currentProcess = EnumValueOptions.getProcessName(config.core.context);
              // If the application info is null, mainProcess stays null, and the fallback below
              // assumes the main process and logs an error.
              if (applicationInfo != null) {
                String processName = applicationInfo.processName;
                config.mainProcess = processName != null && processName.equals(currentProcess);
              }
              if (config.mainProcess == null) {
                config.mainProcess = Boolean.TRUE;
                config.core.getLogger().error
                    .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }
          }
        }
        if (config.mainProcess) {
          Objects.requireNonNull(owner.core);
          owner.processMarker = 'C';
        } else {
          Objects.requireNonNull(owner.core);
          owner.processMarker = 'c';
        }
      }
      // A negative version means it is not yet set; once stored, it is reused by later tasks.
      if(owner.clientVersion < 0L) {
        owner.core.flags.getVersion();
        owner.clientVersion = 74029L;
      }
      char c = StringDecoder.decode(new byte[]{}, new byte[]{}).charAt(index);
      char marker = owner.processMarker;
      long version = owner.clientVersion;
      String formatted = LogSanitizer.format(true, message, arg1, arg2, arg3);
      StringBuilder sb = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(c).append(marker).append(version);
      String str = DecodedStrings.appendTo(new byte[]{51}, new byte[]{9, 63}, sb, formatted);
      // Caps the stored line at 1024 characters; for example, a 1500-character line keeps only its
      // first 1024.
      if (str.length() > 1024) {
        str = str.substring(0, 1024);
      }
      SampledEntry entry = cache.sampledEntry;
      if (entry != null) {
        entry.store.ensureReady();
        long started = entry.store.getPreferences().getLong(entry.startKey, 0L);
        // A zero start time means the sampling window was never started, so reset() initialises it
        // before the count is read.
        if (started == 0L) {
          entry.reset();
        }

        String value = str != null ? str : "";
        long count = entry.store.getPreferences().getLong(entry.countKey, 0L);
        // The first value in a window is always kept and sets the count to 1.
        if (count <= 0L) {
          SharedPreferences.Editor editor = entry.store.getPreferences().edit();
          editor.putString(entry.valueKey, value);
          editor.putLong(entry.countKey, 1L);
          editor.apply();
        } else {
          // Reservoir sampling: keep the new value with probability 1 / (count + 1).
          boolean replace = (entry.store.core.getPermissionHelper().getSecureRandom().nextLong() & Long.MAX_VALUE) < Long.MAX_VALUE / (count + 1L);
          SharedPreferences.Editor editor = entry.store.getPreferences().edit();
          if (replace) {
            editor.putString(entry.valueKey, value);
          }

          // The count grows on every call whether or not the value was replaced, which keeps the
          // later probabilities correct.
          editor.putLong(entry.countKey, count + 1L);
          editor.apply();
        }
      }
    } else {
      // Before settings are ready nothing is stored; only an error is printed under the owner's
      // tag.
      Log.println(Log.ERROR, owner.getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
