package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;

import androidx.collection.ArrayMap;

// The service's own stored times (last upload, last attempt, server back-off, ...) and the advertising id
// per app: fetched from Play services, cached for a while, and handed on raw or hashed into a resettable id.
public final class AdIdProvider extends BaseDao {
    public final Map cachedIds = new ArrayMap();
    public TimestampHolder lastUploadTime;
    public TimestampHolder lastAttemptTime;
    public TimestampHolder lastServerBackoff;
    public TimestampHolder lastFetchTime;
    public TimestampHolder lastRunTime;
    public TimestampHolder dayOffset;

    // One app's advertising id, the limit-ad-tracking flag and when the pair has to be fetched again
    public static final class CachedId {
        public final String id;
        public final boolean limitAdTracking;
        public final long expiry;

        public CachedId(String id, boolean limitAdTracking, long expiry) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
            this.expiry = expiry;
        }
    }

    public AdIdProvider(AppCoordinator coordinator) {
        super(coordinator);
    }

    @Override
    public final void onInitialize() {
        SettingsManager settings = this.core.getSettingsManager();
        this.lastUploadTime = new TimestampHolder(settings, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastAttemptTime = new TimestampHolder(settings, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastServerBackoff = new TimestampHolder(settings, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastFetchTime = new TimestampHolder(settings, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastRunTime = new TimestampHolder(settings, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.dayOffset = new TimestampHolder(settings, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    // The app's advertising id and limit-ad-tracking flag; ("", false) when ad storage is not granted
    public final Pair getAdvertisingInfo(String appId, ConsentState consent) {
        if (!consent.isEnabled(ConsentType.AD_STORAGE)) {
            return new Pair("", false);
        }
        checkOnWorkerThread();
        long now = SystemClock.elapsedRealtime();
        CachedId cached = (CachedId) this.cachedIds.get(appId);
        if (cached != null && now < cached.expiry) {
            return new Pair(cached.id, cached.limitAdTracking);
        }
        long expiry = now + this.coordinator.getConfig().getLong(appId, SettingsRegistry.shortTimeoutSetting);
        AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.core.getContext());
            String id = info.getId();
            cached = new CachedId(id != null ? id : "", info.isLimitAdTrackingEnabled(), expiry);
        } catch (Exception e) {
            this.coordinator.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            cached = new CachedId("", false, expiry);
        }
        AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
        this.cachedIds.put(appId, cached);
        return new Pair(cached.id, cached.limitAdTracking);
    }

    // The app's resettable id: the MD5 of its advertising id, when the app collects it
    public final String getResettableId(String appId, boolean adIdCollectionEnabled) {
        checkOnWorkerThread();
        if (!adIdCollectionEnabled) {
            return null;
        }
        String adId = (String) getAdvertisingInfo(appId, ConsentState.UNSET).first;
        MessageDigest digest = AppDataComparator.getMessageDigest();
        if (digest == null || TextUtils.isEmpty(adId)) {
            return null;
        }
        return String.format(Locale.US, "%032X", new BigInteger(1, digest.digest(adId.getBytes())));
    }
}
