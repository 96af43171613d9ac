package unnamed;

// An API call on its way to the API client manager (messages 4, 8, 13): the call, the manager's sign-in
// sequence number when it was made, and the API it goes to.
public final class QueuedCall {
    public final PendingCall call;
    public final int sequence;
    public final GoogleApi<?> api;

    public QueuedCall(PendingCall call, int sequence, GoogleApi<?> api) {
        this.call = call;
        this.sequence = sequence;
        this.api = api;
    }
}
