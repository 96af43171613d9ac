package unnamed;

public interface Callback {
    void onChanged(int i);

    void onFinished();
}
