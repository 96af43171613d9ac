/*
 * Supplies a class loader taken from a dedicated helper thread, which is found or started once and
 * then reused. getLoader caches what findContextClassLoader returns; that method gets the thread
 * from createLoaderThread. createLoaderThread searches the main thread's thread group for a
 * subgroup and then a thread with fixed names, creating the group and starting a
 * ContextLoaderThread when none is found. All three methods are static synchronized, so one caller
 * runs them at a time, and a SecurityException is logged with Log.w and yields null.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

/**
 * Helper class to provide loading from threads.
 */
public final class ThreadContextLoader {
    /**
     * Stays null until a lookup returns a loader; a null result is not cached, so the next
     * getLoader call searches again.
     */
    public static volatile ClassLoader contextLoader = null;
    public static volatile Thread contextThread = null;

    /**
     * Gets a ClassLoader to use when loading a class by name from a separate thread.
     */
    public static synchronized ClassLoader getLoader() {
        if (contextLoader == null) {
            contextLoader = findContextClassLoader();
        }
        return contextLoader;
    }

    public static synchronized ClassLoader findContextClassLoader() {
        if (contextThread == null) {
            contextThread = createLoaderThread();
            // contextThread is left null here, so a later call retries creating it.
            if (contextThread == null) {
                // no loader thread could be found or created
                return null;
            }
        }


        synchronized (contextThread) {
            try {
                // Returns that thread's current context loader, which may itself be null.
                return contextThread.getContextClassLoader();
            } catch (SecurityException e) {
                String message = e.getMessage();
                String prefix = StringDecoder.decode(new byte[] {}, new byte[] {});
                Log.w(StringDecoder.decode(new byte[] {}, new byte[] {}), prefix + message);
            }
        }

        return null;
    }

    public static synchronized Thread createLoaderThread() {
        // Thread.getThreadGroup returns null once the thread has terminated, which ends the search
        // with null.
        ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (threadGroup == null) {
            return null;
        }

        Thread loaderThread = null;
        // Locking Void.class serializes this search with any other code in the process that locks
        // the same class object.
        synchronized (Void.class) {
            try {
                ThreadGroup thrdGroup = threadGroup;
                int numGroups = thrdGroup.activeGroupCount();
                ThreadGroup[] groups = new ThreadGroup[numGroups];
                // enumerate recurses into nested groups, so a match may sit below the main group's
                // direct children.
                thrdGroup.enumerate(groups);
                ThreadGroup loaderGroup = null;
                for (int i = 0; i < numGroups; i++) {
                    ThreadGroup group = groups[i];
                    String groupName = StringDecoder.decode(new byte[] {}, new byte[] {});
                    if (groupName.equals(group.getName())) {
                        loaderGroup = group;
                        break;
                    }
                }
                if (loaderGroup == null) {
                    String groupName = StringDecoder.decode(new byte[] {}, new byte[] {});
                    loaderGroup = new ThreadGroup(thrdGroup, groupName);
                }

                // Now see if a Loader Thread already exists
                int numThreads = loaderGroup.activeCount();
                Thread[] threads = new Thread[numThreads];
                loaderGroup.enumerate(threads);
                Thread loaderThrd = null;
                for (int i = 0; i < numThreads; i++) {
                    loaderThrd = threads[i];
                    String threadName = StringDecoder.decode(new byte[] {}, new byte[] {});
                    if (threadName.equals(loaderThrd.getName())) {
                        loaderThread = loaderThrd;
                        break;
                    }
                }
                if (loaderThread == null) {
                    StringDecoder.decode(new byte[] {}, new byte[] {});
                    loaderThread = new ContextLoaderThread(loaderGroup);
                    // make sure we don't have a CL
                    loaderThread.setContextClassLoader(null);
                    loaderThread.start();
                }

            } catch (SecurityException e) {
                String message = e.getMessage();
                String prefix = StringDecoder.decode(new byte[] {}, new byte[] {});
                Log.w(StringDecoder.decode(new byte[] {}, new byte[] {}), prefix + message);
            }
        }

        return loaderThread;
    }
}
