package unnamed;

// The task under the name Main and FirebaseMessaging use; ResultImpl holds all of it.
public class PendingTask<TResult> extends ResultImpl<TResult> {
}
