/*
 * Snapshot of a view and the named values captured for a transition. Two snapshots are equal when
 * they hold the same view instance and equal value maps, and hashCode mixes the same two parts, so
 * equal objects hash alike.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionValues {
    public final HashMap<String, Object> values = new HashMap<>();
    public final ArrayList<AnimatedTransition> transitions = new ArrayList<>();
    public View view;

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof TransitionValues) && this.view == ((TransitionValues) other).view && this.values.equals(((TransitionValues) other).values);
    }

    @Override
    public final int hashCode() {
        // The view is dereferenced here, so an instance built with the no-argument constructor
        // needs its view set before it is hashed or printed.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Builds a header with the hex hash, the view and a values label, then adds one indented
        // 'key: value' line per entry.
        String str = DecodedAppender.concat(ReflectionUtils.newBuilder("TransitionValues@").append(Integer.toHexString(hashCode())).append(":\n").toString()
                + "    view = " + this.view + "\n", "    values:");
        for (String key : this.values.keySet()) {
            str = str + "    " + key + ": " + this.values.get(key) + "\n";
        }
        return str;
    }
}
