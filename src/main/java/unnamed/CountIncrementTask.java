/*
 * Counts how often each key is reported on the client's worker thread and keeps the counts in the
 * client's shared maps. Each key's first timestamp is recorded, the timestamp of the first key is
 * kept, and no new keys are added once 100 distinct keys are tracked.
 */
package unnamed;

public final class CountIncrementTask implements Runnable
{
	public final NetworkClient client;
	public final String key;
	public final long timestamp;

	@Override
	public final void run() {
		final NetworkClient client = this.client;
		final String key = this.key;
		final long timestamp = this.timestamp;
		client.checkOnWorkerThread();
		Preconditions.checkNotEmpty(key);
		// When no key is tracked yet, this event's timestamp becomes the client's firstTimestamp.
		if (client.counts.isEmpty()) {
			client.firstTimestamp = timestamp;
		}
		final Integer value = (Integer) client.counts.getOrDefault(key, null);
		if (value != null) {
			// Existing keys keep their original timestamp and only their count grows, so a repeat
			// of "a" turns count 1 into 2 and leaves its timestamp unchanged.
			client.counts.put(key, (int)value + 1);
		} else if (client.counts.size() >= 100) {
			// too many distinct keys are tracked; this one is dropped
			client.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
		} else {
			client.counts.put(key, 1);
			client.timestamps.put(key, timestamp);
		}
	}

	public CountIncrementTask(final NetworkClient client, final String key, final long timestamp) {
		super();
		this.client = client;
		this.key = key;
		this.timestamp = timestamp;
	}
}
