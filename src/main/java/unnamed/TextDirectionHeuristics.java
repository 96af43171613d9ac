/*
 * Decides whether text should be treated as right-to-left. Each heuristic pairs an optional
 * detector with a fixed fallback answer. LTR and RTL have no detector and always return their
 * fallback, while the LOCALE_ pair scans for the first strong character and uses the fallback only
 * when none is found.
 */
package unnamed;

public final class TextDirectionHeuristics {
    public static final FixedHeuristic LTR = new FixedHeuristic(null, false);
    public static final FixedHeuristic RTL = new FixedHeuristic(null, true);
    public static final FixedHeuristic LOCALE_LTR = new FixedHeuristic(FirstStrongDetector.INSTANCE, false);
    public static final FixedHeuristic LOCALE_RTL = new FixedHeuristic(FirstStrongDetector.INSTANCE, true);

    public interface Detector {
        int detect(CharSequence text, int length);
    }

    public abstract static class BaseHeuristic implements TextDirectionRule {
        public final Detector strategy;

        public BaseHeuristic(Detector detector) {
            this.strategy = detector;
        }

        public abstract boolean fallback();

        public final boolean isRtl(CharSequence text, int length) {
            // Requires non-null text and a length from 0 up to text.length(); for "abc" with
            // length 4, this throws.
            if (text == null || length < 0 || text.length() - length < 0) {
                throw new IllegalArgumentException();
            }
            Detector detector = this.strategy;
            if (detector == null) {
                return fallback();
            }
            int detected = detector.detect(text, length);
            // Detector code 0 gives true (right-to-left) and 1 gives false; anything else, such as
            // 2, uses the fallback.
            return detected != 0 ? detected != 1 ? fallback() : false : true;
        }
    }

    public static final class FirstStrongDetector implements Detector {
        public static final FirstStrongDetector INSTANCE = new FirstStrongDetector();

        /** Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character is found. */
        @Override // unnamed.TextDirectionHeuristics.Detector
        public final int detect(CharSequence text, int length) {
            int end = length + 0;
            int result = 2;
            // Scans only the first length characters from index 0 and stops at the first strong
            // one; a length of 0 gives 2.
            for (int index = 0; index < end && result == 2; index++) {
                byte directionality = Character.getDirectionality(text.charAt(index));
                TextDirectionHeuristics.LTR.getClass();
                // These are Java's directionality codes: 0 is left-to-right, 1 and 2 are
                // right-to-left and Arabic right-to-left, 14 and 15 are left-to-right embedding
                // and override, and 16 and 17 are their right-to-left forms. For digits followed
                // by a Hebrew letter, the digits are weak and the letter yields 0, so isRtl
                // returns true.
                if (directionality == 0) {
                    result = 1;
                } else if (directionality == 1 || directionality == 2) {
                    result = 0;
                } else {
                    switch (directionality) {
                        case 14:
                        case 15:
                            result = 1;
                            break;
                        case 16:
                        case 17:
                            result = 0;
                            break;
                        default:
                            result = 2;
                            break;
                    }
                }
            }
            return result;
        }
    }

    public static final class FixedHeuristic extends BaseHeuristic {
        public final boolean result;

        public FixedHeuristic(Detector detector, boolean result) {
            super(detector);
            this.result = result;
        }

        @Override // unnamed.TextDirectionHeuristics.BaseHeuristic
        public final boolean fallback() {
            return this.result;
        }
    }
}
