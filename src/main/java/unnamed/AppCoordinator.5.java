package unnamed;
import android.content.Context;
import android.text.TextUtils;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class AppCoordinator implements ComponentHost {
    public static volatile AppCoordinator instance;
    public final AnalyticsCore analyticsCore;
    public final ApiKeyHolder logger;
    public final ProtoConverter converter;
    public RecordDao database;
    public AdIdProvider adIdProvider;
    public final AppInfoHolder appInfoHolder;
    public ArrayList pendingBatches;
    public final ServiceStatus appContext;
    public FileChannel fileChannel;
    public FileLock fileLock;
    public long lastEventTime;
    public long lastEntry;
    public int attemptCount;
    public final HashMap pendingUploads;
    public final HashMap columnMap;
    public boolean started;
    public boolean initialized = false;

    // Tries to take an exclusive lock on a file in the app's files directory; returns whether it is held.
    public final boolean acquireFileLock() {
        getScheduler().checkThread();
        FileLock fileLock = this.fileLock;
        if (fileLock != null && fileLock.isValid()) {
            getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        Objects.requireNonNull(this.database.dataSource);
        File file = new File(this.analyticsCore.context.getFilesDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.fileChannel = randomAccessFile.getChannel();
            FileLock tryLock = this.fileChannel.tryLock();
            this.fileLock = tryLock;
            if (tryLock != null) {
                getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (FileNotFoundException e) {
            getLogger().error.logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return false;
        } catch (IOException e2) {
            getLogger().error.logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), e2);
            return false;
        } catch (OverlappingFileLockException e3) {
            getLogger().warning.logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), e3);
            return false;
        }
    }

    // Current time shifted by a stored random offset of up to one day, in whole days.
    public final long computeDayStamp() {
        Objects.requireNonNull((pd) getSettings());
        long currentTimeMillis = System.currentTimeMillis();
        AdIdProvider provider = this.adIdProvider;
        provider.ensureInitialized();
        provider.ensureOnThread();
        long offset = provider.dayOffset.get();
        if (offset == 0) {
            long nextInt = 1 + provider.core.getUtils().getRandom().nextInt(86400000);
            provider.dayOffset.set(nextInt);
            offset = nextInt;
        }
        return ((currentTimeMillis + offset) / 1000) / 60 / 60 / 24;
    }

    public AppCoordinator(CoordinatorParams params) {
        this.analyticsCore = AnalyticsCore.getInstance(params.context, null, null);
        this.lastEntry = -1;
        ServiceStatus status = new ServiceStatus(this);
        this.appContext = status;
        ProtoConverter protoConverter = new ProtoConverter(this);
        protoConverter.initialize();
        this.converter = protoConverter;
        AppInfoHolder infoHolder = new AppInfoHolder(this, 0);
        infoHolder.initialize();
        this.appInfoHolder = infoHolder;
        ApiKeyHolder keyHolder = new ApiKeyHolder(this);
        keyHolder.initialize();
        this.logger = keyHolder;
        this.pendingUploads = new HashMap();
        this.columnMap = new HashMap();
        getScheduler().schedule(new TaskRunnable(this, params, 7, null));
    }

    public static final void addEntryPair(EventBatch batch, int i, String str) {
        List params = batch.getParamsList();
        for (int i2 = 0; i2 < params.size(); i2++) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(((MetricRecord) params.get(i2)).getName())) {
                return;
            }
        }
        EventParamBuilder builder = MetricRecord.newBuilder();
        builder.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setLongValue(Long.valueOf(i));
        MetricRecord intParam = (MetricRecord) builder.f();
        EventParamBuilder builder2 = MetricRecord.newBuilder();
        builder2.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder2.setStringValue(str);
        MetricRecord stringParam = (MetricRecord) builder2.f();
        batch.h();
        EventBatchMessage.addParam((EventBatchMessage) batch.m, intParam);
        batch.h();
        EventBatchMessage.addParam((EventBatchMessage) batch.m, stringParam);
    }

    public static final void removeEntryByKey(EventBatch batch, String str) {
        List params = batch.getParamsList();
        for (int i = 0; i < params.size(); i++) {
            if (str.equals(((MetricRecord) params.get(i)).getName())) {
                batch.removeParam(i);
                return;
            }
        }
    }

    public static final boolean hasAnyIdentity(Request request) {
        return !TextUtils.isEmpty(request.primaryId) || !TextUtils.isEmpty(request.secondaryId);
    }

    public static AppCoordinator getInstance(Context context) {
        b20.i(context);
        b20.i(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppCoordinator.class) {
                if (instance == null) {
                    CoordinatorParams params = new CoordinatorParams(context);
                    instance = new AppCoordinator(params);
                }
            }
        }
        return instance;
    }
}
