package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * The one editable factory of the {@link EditTextHelper}s: where the layout's change-watcher class
 * is found, it builds emoji2's {@link SpannableBuilder}, which keeps that watcher's spans in order.
 */
public final class SharedEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile SharedEditableFactory instance;
    public static Class<?> watcherClass;

    public SharedEditableFactory() {
        try {
            watcherClass = Class.forName(EncodedText.decode(new byte[]{}, new byte[]{}), false,
                    SharedEditableFactory.class.getClassLoader());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final Editable newEditable(CharSequence source) {
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
