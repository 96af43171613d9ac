package unnamed;

public interface Listener2<T> extends Callback<T, Event> {
}
