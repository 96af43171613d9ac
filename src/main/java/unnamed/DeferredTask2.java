package unnamed;

import java.util.concurrent.Callable;

public final class DeferredTask2 implements Callable {

	public final int mode;
	public final Object argument;
	public final Object source;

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
				return new TaskResult(call);
			}
			default: {
				final AppDataStore store = (AppDataStore) argument;
				final String packageName = ((AppMetadata) source).packageName;
				Checks.checkNotEmpty(packageName);
				final ConsentState consent = store.getConsentFor(packageName);
				final ConsentType type = ConsentType.PRIMARY;
				final String id;
				// Only read the id when both the stored and the app's own consent allow it.
				if (consent.isGranted(type) && ConsentState.fromValue(((AppMetadata) source).consent).isGranted(type)) {
					id = ((AppDataStore) argument).loadRecord((AppMetadata) source).getId();
				} else {
					((AppDataStore) argument).getLogger().warn
							.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
					id = null;
				}
				return id;
			}
		}
	}

	public DeferredTask2(final AppDataStore store, final AppMetadata metadata) {
		mode = 1;
		argument = store;
		source = metadata;
	}
}
