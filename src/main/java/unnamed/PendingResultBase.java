package unnamed;

public abstract class PendingResultBase<R extends Result2> {

    public interface ResultListener {
        void onComplete();
    }
}
