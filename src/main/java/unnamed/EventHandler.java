package unnamed;

// Handle on the object that serves measurement calls (the front door's ModuleLoader, or the core that makes it).
public final class EventHandler implements EventSender {
    public final Object loader;

    public EventHandler(Object loader) {
        this.loader = loader;
    }

    // Error events of the front end (EventDispatcher2) are logged as events of the app; only the client side sends them
    @Override
    public void send(String name, android.os.Bundle params) {
        if (!(this.loader instanceof EventDispatcher2) || !android.text.TextUtils.isEmpty(name)) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ((EventDispatcher2) this.loader).logEventAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }
}
