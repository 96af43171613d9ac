package unnamed;

// Listener whose callbacks do nothing unless overridden
public class ViewAnimationListenerAdapter implements ViewAnimationListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
