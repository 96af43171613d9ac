package unnamed;

// The big-text style of a notification: NotificationBuilder shows bigText in the expanded view.
public final class LongTextStyle {
    public CharSequence bigText;
}
