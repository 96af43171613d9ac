package unnamed;

// The task its owner completes later (setResult / setException), under the name PendingRequest,
// FeatureCheckCall, ClientConnection and EntryProcessor use; ResultImpl holds all of it.
public class FailureHandler<TResult> extends ResultImpl<TResult> {
}
