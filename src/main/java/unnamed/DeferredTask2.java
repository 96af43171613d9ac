/*
 * Callable with two modes, chosen by which constructor ran. Mode 0 wraps a new ApiKeyLoader in a
 * FutureTask and returns it without running it. Mode 1 reads the request's app id and returns an
 * id from the coordinator, or logs a warning and returns null when analytics storage consent is
 * not granted.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class DeferredTask2 implements Callable {

	public final int mode;
	public final Object argument;
	public final Object source;

	/**
	 * Mode 0: call casts source back to ApiKeyHolder and argument to String.
	 */
	public DeferredTask2(final ApiKeyHolder key, final String result) {
		mode = 0;
		this.source = key;
		this.argument = result;
	}

	@Override
	public final Object call() {
		switch (mode) {
			case 0: {
				final ApiKeyLoader call = new ApiKeyLoader((ApiKeyHolder) source, (String) argument, 0);
				StringDecoder.decode(new byte[] {}, new byte[] {});
				return new FutureTask(call);
			}
			default: {
				final AppCoordinator store = (AppCoordinator) argument;
				final String packageName = ((Request) source).appId;
				Checks.checkNotEmpty(packageName);
				final ConsentState consent = store.getAttributeBundle(packageName);
				final ConsentType type = ConsentType.ANALYTICS_STORAGE;
				final String id;
				// Only read the id when both the stored and the app's own consent allow it.
				if (consent.isEnabled(type) && ConsentState.fromString(((Request) source).consentSettings).isEnabled(type)) {
					id = ((AppCoordinator) argument).updateEntity((Request) source).getName();
				} else {
					((AppCoordinator) argument).getLogger().warn
							.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
					id = null;
				}
				return id;
			}
		}
	}

	/**
	 * Mode 1: call casts argument to AppCoordinator and source to Request.
	 */
	public DeferredTask2(final AppCoordinator store, final Request metadata) {
		mode = 1;
		argument = store;
		source = metadata;
	}
}
