/*
 * Forwards connection results to the host's listener.
 */
package unnamed;

import java.util.Objects;

public final class ModelEventHandler extends BaseEventHandler {
	public final ViewHost host;

	

	@Override
	public final boolean isReady() {
		// Each readiness check also reports SUCCESS to the listener as a side effect, before
		// returning true.
		host.listener.onResult(ConnectionData.SUCCESS);
		return true;
	}

	@Override
	public final void handleEvent(ConnectionData data) {
		Objects.requireNonNull(host);
		host.listener.onResult(data);
		Objects.requireNonNull(host);
		System.currentTimeMillis();
	}

	public ModelEventHandler(ViewHost host, int arg) {
		super(host, arg, null);
		// Keeps its own host reference for reaching the listener.
		this.host = host;
	}
}
