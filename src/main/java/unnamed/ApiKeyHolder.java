package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import androidx.collection.ArrayMap;

// The service's store of each app's measurement config: the last fetched config with its cache headers,
// and what the config says per app (settings, redaction flags, blocked / conversion / realtime events,
// sampling rates, event transformers). The config body's message layout is hidden here, so those per-app
// maps are only filled by whoever knows the values; what is not in them reads as "not set".
public final class ApiKeyHolder extends BaseDao implements ConfigSource {
    public final Map configs = new ArrayMap();
    public final Map settingsByApp = new ArrayMap();
    public final Map flagsByApp = new ArrayMap();
    public final Map blockedEvents = new ArrayMap();
    public final Map conversionEvents = new ArrayMap();
    public final Map realtimeEvents = new ArrayMap();
    public final Map sampleRates = new ArrayMap();
    public final Map primaryHeaderCache = new ArrayMap();
    public final Map secondaryHeaderCache = new ArrayMap();
    public final Map registry = new ArrayMap();

    public ApiKeyHolder(AppCoordinator coordinator) {
        super(coordinator);
    }

    @Override
    public final void onInitialize() {
    }

    // Makes sure the per-app maps exist for the app, from its cached config
    public final void ensureLoaded(String appId) {
        checkOnWorkerThread();
        if (this.settingsByApp.get(appId) != null) {
            return;
        }
        this.settingsByApp.put(appId, new ArrayMap());
        this.flagsByApp.put(appId, new java.util.HashSet());
        this.blockedEvents.put(appId, new java.util.HashSet());
        this.conversionEvents.put(appId, new java.util.HashSet());
        this.realtimeEvents.put(appId, new java.util.HashSet());
        this.sampleRates.put(appId, new ArrayMap());
    }

    // Keeps a fetched config (body null when the server had nothing new) with its cache headers
    public final void putEntry(String appId, byte[] body, String etag, String lastModified) {
        checkOnWorkerThread();
        Preconditions.checkNotEmpty(appId);
        ConfigSnapshot previous = (ConfigSnapshot) this.configs.get(appId);
        byte[] kept = body != null ? body : (previous != null ? previous.body : null);
        this.configs.put(appId, new ConfigSnapshot(kept, etag, lastModified, previous != null && body == null ? previous.version : null));
        if (!TextUtils.isEmpty(etag)) {
            this.primaryHeaderCache.put(appId, etag);
        }
        if (!TextUtils.isEmpty(lastModified)) {
            this.secondaryHeaderCache.put(appId, lastModified);
        }
        this.settingsByApp.remove(appId);
        ensureLoaded(appId);
    }

    public final ConfigSnapshot getCachedConfig(String appId) {
        checkOnWorkerThread();
        ensureLoaded(appId);
        return (ConfigSnapshot) this.configs.get(appId);
    }

    // A failed fetch: the next one asks for the whole config again
    public final void markKeyUsed(String appId) {
        checkOnWorkerThread();
        this.primaryHeaderCache.remove(appId);
        this.secondaryHeaderCache.remove(appId);
    }

    // Forgets the app's config (its ids changed)
    public final void clear(String appId) {
        checkOnWorkerThread();
        this.configs.remove(appId);
        this.settingsByApp.remove(appId);
        this.primaryHeaderCache.remove(appId);
        this.secondaryHeaderCache.remove(appId);
        this.registry.remove(appId);
    }

    public final String getString(String appId, String key) {
        checkOnWorkerThread();
        ensureLoaded(appId);
        return (String) ((Map) this.settingsByApp.get(appId)).get(key);
    }

    // The config setting for AppConfig's reads of the app's settings
    @Override
    public final String getValue(String appId, String key) {
        return getString(appId, key);
    }

    public final boolean shouldBlock(String appId, String eventName) {
        ensureLoaded(appId);
        return ((Set) this.blockedEvents.get(appId)).contains(eventName);
    }

    public final boolean isConversion(String appId, String eventName) {
        ensureLoaded(appId);
        return ((Set) this.conversionEvents.get(appId)).contains(eventName);
    }

    public final boolean isRealtimeEvent(String appId, String eventName) {
        ensureLoaded(appId);
        return ((Set) this.realtimeEvents.get(appId)).contains(eventName);
    }

    // The sampling rate set for the event (0: not sampled)
    public final int getFlagCount(String appId, String eventName) {
        ensureLoaded(appId);
        Integer rate = (Integer) ((Map) this.sampleRates.get(appId)).get(eventName);
        return rate == null ? 0 : rate;
    }

    // Blocked events of an app that is allowed to send internal events are kept
    public final boolean isInternal(String appId) {
        return "1".equals(getString(appId, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public final boolean isDebugApp(String appId) {
        return "1".equals(getString(appId, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    // Whether the app's sessions are stitched across installs
    public final boolean isActive(String appId) {
        return "1".equals(getString(appId, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    // The host prefix the app's uploads go to, when its config names one
    public final String getHostPrefix(String appId) {
        return getString(appId, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Whether the app's config carries an event transformer
    public final boolean isEnabledFor(String appId) {
        checkOnWorkerThread();
        return this.registry.get(appId) != null;
    }
}
