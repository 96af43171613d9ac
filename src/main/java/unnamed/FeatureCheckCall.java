/*
 * Connection call whose result is always false: each of the two checks and execute throws a
 * NullPointerException when a listener record is stored under this call's key. Otherwise the
 * checks report false and no features, and execute completes the handler with Boolean.FALSE.
 */
package unnamed;

public final class FeatureCheckCall extends ConnectionCall<Boolean>
{
	public final ListenerKey<?> key;

	@Override
	public final boolean checkFeatures(ClientConnection<?> onBind) {
		if ((ListenerRecord) onBind.taskMap.get(this.key) != null) {
			// throws a NullPointerException
			throw null;
		}
		return false;
	}

	@Override
	public final Feature[] getFeatures(final ClientConnection<?> connection) {
		if ((ListenerRecord) connection.taskMap.get(this.key) != null) {
			throw null;
		}
		return null;
	}

	@Override
	public final void execute(ClientConnection<?> connection) {
		// Unlike the two checks above, this removes the key's entry, so the record leaves the task
		// map even when the throw follows.
		if ((ListenerRecord) connection.taskMap.remove(this.key) != null) {
			throw null;
		}
		handler.tryComplete(Boolean.FALSE);
	}

	@Override
	public final void track(final ResultTracker tracker, final boolean flag) {
	}

	public FeatureCheckCall(final ListenerKey<?> key, final FailureHandler<Boolean> failureHandler) {
		super(failureHandler);
		this.key = key;
	}
}
