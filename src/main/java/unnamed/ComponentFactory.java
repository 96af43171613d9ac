/*
 * Bundles several unrelated callbacks into one class whose int kind picks the branch inside each
 * interface method. The same kind value means different things depending on which method is
 * called, so MESSAGING and ADVANCE_CURSOR both use kind 0. As a cursor transform it wraps failures
 * in StoreException, reports whether rows exist or advances the cursor. As an instance factory it
 * builds the messaging component or a UserAgentSource. Its extract method maps device features to
 * a label, and its continuation yields 403.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.Set;

/** Shared implementation of several small callbacks; {@link #kind} selects the behaviour. */
public final class ComponentFactory implements InstanceFactory, EventStore.Transform, LibraryVersions.Extractor, TaskContinuation {
  public static final ComponentFactory MESSAGING = new ComponentFactory(0);
  public static final ComponentFactory USER_AGENT = new ComponentFactory(1);
  public static final ComponentFactory ADVANCE_CURSOR = new ComponentFactory(0);
  public static final ComponentFactory WRAP_FAILURE = new ComponentFactory(1);
  public static final ComponentFactory WRAP_SECONDARY_FAILURE = new ComponentFactory(2);
  public static final ComponentFactory HAS_ROWS = new ComponentFactory(3);
  public static final ComponentFactory CONTEXT_EXTRACTOR = new ComponentFactory(4);
  public static final ComponentFactory RESULT_CONTINUATION = new ComponentFactory(5);
  public static final ComponentFactory NEXT_ROW = new ComponentFactory(6);
  /**
   * Selects the branch in apply and create; extract and then ignore it.
   */
  public final int kind;

  @Override
  public Object apply(Object o) {
    // Kinds 1 and 2 throw rather than return, so a failed step surfaces as a StoreException with
    // the original throwable as its cause. Kind 3 tests for rows. Every other kind, including 0,
    // 4, 5 and 6, falls to the default and advances the cursor.
    switch (kind) {
      case 1:
        {
          Throwable e = (Throwable) o;
          String tag = EventStore.TAG;
          throw new StoreException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
      case 2:
        {
          Throwable e = (Throwable) o;
          String tag = EventStore.TAG;
          throw new StoreException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
      case 3:
        {
          Cursor cursor = (Cursor) o;
          String tag = EventStore.TAG;
          return cursor.getCount() > 0;
        }
      default:
        return ((Cursor) o).moveToNext();
    }
  }

  @Override
  public Object create(DependencyContainer container) {
    switch (kind) {
      case 0:
        return FirebaseMessagingRegistrar.createMessaging(container);
      default:
        {
          // Any kind other than 0 builds a UserAgentSource from every StringPairBase the container
          // provides, sharing one process-wide registry.
          Set set = container.getAll(StringPairBase.class);
          VersionRegistry registry = VersionRegistry.instance;
          if (registry == null) {
            synchronized (VersionRegistry.class) {
              // Re-read under the class lock, so a thread that raced past the first check reuses
              // the registry the winner stored instead of replacing it.
              registry = VersionRegistry.instance;
              if (registry == null) {
                registry = new VersionRegistry();
                VersionRegistry.instance = registry;
              }
            }
          }
          return new UserAgentSource(set, registry);
        }
    }
  }

  public ComponentFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public String extract(Object o) {
    Context context = (Context) o;
    int sdk = Build.VERSION.SDK_INT;
    // Feature checks run in order and the first hit wins. The third check is only consulted on SDK
    // 23+ and the fourth on SDK 26+, and no hit yields an empty string.
    return context.getPackageManager()
        .hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ? StringDecoder.decode(new byte[]{}, new byte[]{})
        : context.getPackageManager()
        .hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ? StringDecoder.decode(new byte[]{}, new byte[]{})
        : sdk >= 23 && context.getPackageManager()
        .hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ? StringDecoder.decode(new byte[]{}, new byte[]{})
        : sdk >= 26 && context.getPackageManager()
        .hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
  }

  @Override
  public Object then(PendingResult task) {
    String tag = IntentDispatcher.TAG;
    // The task is ignored; this continuation always produces the boxed code 403.
    return 403;
  }
}
