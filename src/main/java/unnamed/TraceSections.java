package unnamed;

import android.os.Trace;

// Marks named sections in the system trace (android.os.Trace, API 18+).
public final class TraceSections {
    // Read by callers only to load this class before a section starts.
    public static final int level = 0;

    public static final class Impl {
        public static final void beginSection(String sectionName) {
            Trace.beginSection(sectionName);
        }

        public static final void endSection() {
            Trace.endSection();
        }
    }
}
