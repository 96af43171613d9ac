package unnamed;

// Holds the success callback TaskRunnable2's last case hands a task's result to, under lock.
public final class CallbackHolder {
    public final Object lock = new Object();
    public ResultCallback2 callback;
}
