/*
 * Runs one message-driven manager that maps each API key to a client connection and does its
 * connection work on one looper's thread. Callers post messages, and handleMessage dispatches on
 * msg.what to register APIs, queue calls, route connection errors, schedule idle disconnects, drop
 * feature checks and batch records for a writer. The connection map is concurrent, while the
 * pending batch, the key sets and the retry delay are changed from handleMessage. getInstance
 * lazily builds one shared instance on a shared handler thread, and the constructor posts message
 * 6 to track the app's background state.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Status;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientConnectionHandler implements Handler.Callback {

  public final Context context;
  @NotOnlyInitialized
  public final LooperHandler handler;
  public final AvailabilityErrorHandler apiAvailability;
  /**
   * Its indexMap is read by isClientEnabled to decide whether batches with a non-positive version
   * may be written.
   */
  public final SparseIndexAllocator featureFlags;

  /** Delay in milliseconds before connections are checked for idle disconnection. */
  public long retryDelayMs = 10000L;

  /**
   * While true, isClientEnabled returns false. Message 19 sets it back to false.
   */
  public boolean disabled = false;

  public final AtomicInteger sequenceNumber = new AtomicInteger(1);
  /**
   * Messages 4, 8 and 13 compare this value with a queued call's sequence before running the call
   * on a sign-in connection.
   */
  public final AtomicInteger currentSequence = new AtomicInteger(0);
  /**
   * The map has an initial capacity of 5 and a concurrency level of 1.
   */
  public final ConcurrentHashMap<GoogleApiKey<?>, ClientConnection<?>> connectionMap =
      new ConcurrentHashMap<>(5, 0.75f, 1);
  @GuardedBy("lock")
  public ResolutionHandler pendingConnection = null;
  @GuardedBy("lock")
  public final ArraySet<GoogleApiKey<?>> pendingKeys = new ArraySet<>(0);
  /**
   * Holds the keys of connections that use sign-in. Message 10 removes those connections from the
   * map and aborts their calls.
   */
  public final ArraySet<GoogleApiKey<?>> keysWithoutPermission = new ArraySet<>(0);
  /**
   * Entries collected by message 18 and written by flushPendingBatch when message 17 fires or when
   * the batch must be flushed early. It is null when nothing is pending.
   */
  public BatchRecord pendingBatch;
  /**
   * Created lazily, the first time a record is written.
   */
  public BatchWriter batchWriter;
  public volatile boolean initialized = true;
  public static final Status timeoutStatus =
      new Status(4, StringDecoder.decode(new byte[] {}, new byte[] {}));
  public static final Status canceledStatus =
      new Status(4, StringDecoder.decode(new byte[] {}, new byte[] {}));
  /** Global manager lock. Protects {@link #sInstance} on get and initialization. */
  public static final Object instanceLock = new Object();

  @GuardedBy("lock")
  public static ClientConnectionHandler sInstance;

  /**
   * A single lock guards the lazy creation, so concurrent first callers get the same instance. The
   * application context is stored, so the long-lived instance does not hold the caller's own
   * context.
   */
  public static ClientConnectionHandler getInstance(Context context) {
    synchronized (instanceLock) {
      if (sInstance == null) {
        Looper looper = SharedHandlerThread.get().getLooper();
        sInstance =
            new ClientConnectionHandler(
                context.getApplicationContext(),
                looper,
                AvailabilityErrorHandler.INSTANCE);
      }
      return sInstance;
    }
  }

  public ClientConnectionHandler(
      Context context, Looper looper, AvailabilityErrorHandler availabilityErrorHandler) {
    this.context = context;
    this.handler = new LooperHandler(looper, this);
    this.apiAvailability = availabilityErrorHandler;
    this.featureFlags = new SparseIndexAllocator(availabilityErrorHandler);

    PackageManager packageManager = context.getPackageManager();
    // The feature result is cached in a static Boolean, so the package manager is asked at most
    // once per process. The check is false below Oreo.
    if (FeatureDetector.featureCacheFour == null) {
      FeatureDetector.featureCacheFour =
          ApiLevel.isAtLeastOreo()
              && packageManager.hasSystemFeature(
                  StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    if (FeatureDetector.featureCacheFour) {
      this.initialized = false;
    }

    // The rest of the setup is posted as message 6, so it runs on the looper's thread after
    // construction.
    Message msg = handler.obtainMessage(6);
    handler.sendMessage(msg);
  }

  /**
   * Builds a status with code 17 from the API's name and the connection data. It carries the
   * data's resolution intent so a caller can start it. The builder capacity is 63 plus both string
   * lengths.
   */
  public static Status buildStatus(GoogleApiKey<?> key, ConnectionData bleDelegate) {
    String name = key.api.apiName;
    StringBuilder builder = new StringBuilder(63 + String.valueOf(name).length() + String.valueOf(bleDelegate).length());
    ReflectionUtils.appendDecodedString(new byte[] {}, new byte[] {}, builder, name);
    return new Status(1, 17, DecodedAppender.finishWith(new byte[] {}, new byte[] {}, builder, String.valueOf(bleDelegate)), bleDelegate.resolution, bleDelegate);
  }

  /**
   * Returns true when the flag index is missing (-1) or is 0, and false for any other stored index
   * or while disabled. TelemetryConfig.getInstance must not return null.
   */
  public final boolean isClientEnabled() {
    if (this.disabled) {
      return false;
    }

    Objects.requireNonNull(TelemetryConfig.getInstance());
    int featureFlagIndex = this.featureFlags.indexMap.get(203400000, -1);
    return featureFlagIndex == -1 || featureFlagIndex == 0;
  }

  /**
   * Tries to resolve the connection failure if the error is resolvable. Returns true if the
   * supplied resolution was fired. Returns false if no resolution attempt was started.
   */
  public final boolean tryStartResolution(ConnectionData connectionResult, int clientId) {
    AvailabilityErrorHandler availabilityErrorHandler = apiAvailability;
    Context context = this.context;
    Objects.requireNonNull(availabilityErrorHandler);
    // When the context is blocked, resolution is not attempted and the caller falls back to
    // reporting the error.
    if (ResolutionChecks.isBlocked(context)) {
      return false;
    }

    PendingIntent pendingIntent = null;
    // The result's own resolution is preferred. Otherwise an error intent is built from the error
    // code, and a null intent means no resolution can be offered.
    if (connectionResult.hasResolution()) {
      pendingIntent = connectionResult.resolution;
    } else {
      Intent intent = availabilityErrorHandler.createErrorIntent(context, connectionResult.errorCode, null);
      if (intent != null) {
        pendingIntent =
            PendingIntent.getActivity(context, 0, intent, ErrorIntentFlags.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
      }
    }

    if (pendingIntent != null) {
      // The resolution is wrapped in a GoogleApiActivity intent that carries clientId and is shown
      // as an error notification rather than launched directly.
      availabilityErrorHandler.showErrorNotification(
          context,
          connectionResult.errorCode,
          PendingIntent.getActivity(
              context,
              0,
              GoogleApiActivity.createIntent(
                  context, pendingIntent, clientId, true),
              ErrorIntentFlags.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT));
      return true; // A resolution was fired
    }
    return false;
  }

  /**
   * Create a mapping from a google api instance to its ClientConnection object, and include this
   * client in relevant state tracking.
   *
   * <p>If {@code api} already has a mapping in the client map, that mapping is returned instead.
   */
  public final ClientConnection<?> registerApi(GoogleApi<?> api) {
    GoogleApiKey<?> apiKey = api.apiKey;
    ClientConnection<?> connection = (ClientConnection<?>) connectionMap.get(apiKey);
    if (connection == null) {
      connection = new ClientConnection<>(this, api);
      connectionMap.put(apiKey, connection);
    }
    // This runs on every call, even for an existing connection. ArraySet ignores duplicate keys,
    // and connect is also called again each time.
    if (connection.usesSignIn()) {
      keysWithoutPermission.add(apiKey);
    }
    connection.connect();
    return connection;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // A true msg.obj gives a 10 s delay and false gives 300 s. All pending idle checks
        // (message 12) are cancelled and one is rescheduled per key, so each key keeps a single
        // check.
        this.retryDelayMs = (Boolean) msg.obj ? 10000 : 300000;
        handler.removeMessages(12);
        for (GoogleApiKey<?> apiKey : connectionMap.keySet()) {
          Message scheduleMsg = handler.obtainMessage(12, apiKey);
          handler.sendMessageDelayed(scheduleMsg, retryDelayMs);
        }
        break;
      case 2:
        AvailabilityRequest request = (AvailabilityRequest) msg.obj;
        Objects.requireNonNull(request);
        throw null;
      case 3:
        // Clears each connection's last error and reconnects it.
        for (ClientConnection<?> connection : connectionMap.values()) {
          connection.clearLastError();
          connection.connect();
        }
        break;

      case 4:
      case 8:
      case 13:
        // A connection is registered on demand if the call's API has none yet.
        QueuedCall request2 = (QueuedCall) msg.obj;
        ClientConnection<?> connection2 =
            connectionMap.get(request2.api.apiKey);
        if (connection2 == null) {
          connection2 = registerApi(request2.api);
        }
        // A sign-in connection rejects a call whose sequence differs from currentSequence: the
        // call fails with timeoutStatus and all of the connection's calls are aborted. For
        // example, currentSequence 0 against a call with sequence 1 fails.
        if (connection2.usesSignIn() && currentSequence.get() != request2.sequence) {
          request2.call.failWithStatus(timeoutStatus);
          connection2.abortAll();
        } else {
          connection2.enqueue(request2.call);
        }
        break;
      case 5:
        // arg1 carries the client id, not an error code. It is matched against each connection's
        // clientId by a linear search, and the first match wins.
        int errorCode = msg.arg1;
        ConnectionData bleDelegate = (ConnectionData) msg.obj;
        ClientConnection<?> errorConnection = null;
        for (Iterator<ClientConnection<?>> iterator = connectionMap.values().iterator();
            iterator.hasNext();
            ) {
          ClientConnection<?> next = iterator.next();
          if (next.clientId == errorCode) {
            errorConnection = next;
            break;
          }
        }
        if (errorConnection != null) {
          // The API responsible for the error is known, so send the error to this connection.
          if (bleDelegate.errorCode == 13) {
            AvailabilityErrorHandler availability = this.apiAvailability;
            int errorCode2 = bleDelegate.errorCode;
            Objects.requireNonNull(availability);
            int versionCode = StateFlags.VERSION_CODE;
            String errorName = ConnectionData.errorCodeName(errorCode2);
            String errorMessage = bleDelegate.message;
            StringBuilder builder = new StringBuilder(69 + String.valueOf(errorName).length() + String.valueOf(errorMessage).length());
            ReflectionUtils.appendDecodedString(new byte[] {}, new byte[] {}, builder, errorName);
            String statusMessage = DecodedAppender.finishWith(new byte[] {}, new byte[] {}, builder, errorMessage);
            errorConnection.setErrorStatus(new Status(17, statusMessage));
          } else {
            errorConnection.setErrorStatus(( buildStatus(errorConnection.apiKey,  bleDelegate)));
          }
        } else {
            StringBuilder connection2Final = new StringBuilder(76);
            ReflectionUtils.appendDecodedInt(new byte[] {}, new byte[] {}, connection2Final, errorCode);
            StringBuilder appended = connection2Final.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            String finalConnection2 = appended.toString();
            // The exception is created only so the log entry records a stack trace for the unknown
            // client id.
            Exception ex = new Exception();
            Log.wtf(StringDecoder.decode(new byte[] {}, new byte[] {}), finalConnection2, ex);
        }
        break;
      case 6:
        // Background tracking is set up only when the application context is an Application. The
        // listener is added under the monitor's own lock.
        if (this.context.getApplicationContext() instanceof Application) {
          AppStateMonitor.initialize((Application) this.context.getApplicationContext());
          AppStateMonitor instance = AppStateMonitor.INSTANCE;
          BackgroundStateListener callbacks = new BackgroundStateListener(this);
          Objects.requireNonNull(instance);
          synchronized (instance) {
            instance.listeners.add(callbacks);
          }
          // On the first check, record whether the app starts outside the foreground.
          if (!instance.checked.get()) {
            ActivityManager.RunningAppProcessInfo appProcessInfo =
                new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            // getAndSet lets only the first checker record the start state. An importance above
            // 100, the foreground level, marks the app as in the background.
            if (!instance.checked.getAndSet(true)
                && appProcessInfo.importance > 100) { // Not in the foreground
              instance.inBackground.set(true);
            }
          }
          // In the foreground, idle checks use the 300 s delay.
          if (!instance.inBackground.get()) {
            this.retryDelayMs = 300000;
          }
        }
        break;

      case 7:
        registerApi((GoogleApi<?>) msg.obj);
        break;

      case 9:
        // checkHandlerThread requires this to run on the manager's handler thread. The reconnect
        // happens only when a retry was scheduled.
        if (connectionMap.containsKey(msg.obj)) {
          ClientConnection<?> reportingConnection = connectionMap.get(msg.obj);
          Preconditions.checkHandlerThread(reportingConnection.manager.handler);
          if (reportingConnection.retryScheduled) {
            reportingConnection.connect();
          }
        }
        break;
      case 10:
        // Every sign-in key is removed from the map and its calls are aborted, then the set is
        // emptied, so later calls register fresh connections.
        Iterator<GoogleApiKey<?>> grantedKeysIterator = keysWithoutPermission.iterator();
        while (grantedKeysIterator.hasNext()) {
          GoogleApiKey<?> key = grantedKeysIterator.next();
          ClientConnection<?> connection = connectionMap.remove(key);
          if (connection != null) {
            connection.abortAll();
          }
        }
        keysWithoutPermission.clear();
        break;
      case 11:
        // Retries are cancelled, and an error status is set before the client disconnects: code 21
        // when the availability code is 18, and 22 otherwise.
        if (connectionMap.containsKey(msg.obj)) {
          ClientConnection<?> errorReportingConnection = connectionMap.get(msg.obj);
          Preconditions.checkHandlerThread(errorReportingConnection.manager.handler);
          if (errorReportingConnection.retryScheduled) {
            errorReportingConnection.cancelRetries();
            ClientConnectionHandler owner = errorReportingConnection.manager;
            if (owner.apiAvailability.getAvailabilityCode(owner.context) == 18) {
              String statusMessage = StringDecoder.decode(new byte[] {}, new byte[] {});
              Status status;
              status = new Status(21, statusMessage);
              errorReportingConnection.setErrorStatus(status);
            } else {
              String statusMessage = StringDecoder.decode(new byte[] {}, new byte[] {});
              Status status;
              status = new Status(22, statusMessage);
              errorReportingConnection.setErrorStatus(status);
            }
            errorReportingConnection.client.disconnect(StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
        }
        break;
      case 12:
        if (connectionMap.containsKey(msg.obj)) {
          // The key is checked first because a message 12 can outlive the removal of its
          // connection.
          connectionMap.get(msg.obj).disconnectIfIdle(true);
        }
        break;
      case 14:
        Objects.requireNonNull((DisconnectRequest) msg.obj);
        if (!connectionMap.containsKey(null)) {
          throw null;
        }
        ClientConnection<?> disconnectingConnection = connectionMap.get(null);
        disconnectingConnection.disconnectIfIdle(false);
        throw null;

      case 15:
        // A feature check is retried only while the connection still tracks it and has no retry
        // scheduled. A connected client processes its queue, and a disconnected one reconnects.
        FeatureCheck requestPermission = (FeatureCheck) msg.obj;
        if (connectionMap.containsKey(requestPermission.key)) {
          ClientConnection<?> permissionRequestingConnection =
              connectionMap.get(requestPermission.key);
          if (permissionRequestingConnection.featureChecks.contains(requestPermission)
              && !permissionRequestingConnection.retryScheduled) {
            if (permissionRequestingConnection.client.isConnected()) {
              permissionRequestingConnection.processQueue();
            } else {
              permissionRequestingConnection.connect();
            }
          }
        }
        break;
      case 16:
        FeatureCheck permission = (FeatureCheck) msg.obj;
        if (connectionMap.containsKey(permission.key)) {
          ClientConnection<?> permittedCallConnection =
              connectionMap.get(permission.key);
          // Once the check is dropped, its queued messages 15 and 16 are cancelled, so a stale
          // retry or a stale drop cannot act on it.
          if (permittedCallConnection.featureChecks.remove(permission)) {
            permittedCallConnection.manager.handler.removeMessages(15, permission);
            permittedCallConnection.manager.handler.removeMessages(16, permission);
            Feature removedFeature = permission.feature;
            ArrayList<PendingCall> pendingCallsReadable =
                new ArrayList<>(permittedCallConnection.pendingCalls.size());
            // Matching calls are collected first and removed in a second pass, so pendingCalls is
            // not changed while it is being iterated.
            for (PendingCall call : permittedCallConnection.pendingCalls) {
              if (!(call instanceof FeatureCall)) {
                continue;
              }
              FeatureCall featureCall = (FeatureCall) call;
              Feature[] requiredFeatures = featureCall.getFeatures(permittedCallConnection);
              if (requiredFeatures == null) {
                continue;
              }
              // Collect calls that require the removed feature.
              for (Feature requiredFeature : requiredFeatures) {
                if (Objects.equals(requiredFeature, removedFeature)) {
                  pendingCallsReadable.add(call);
                  break;
                }
              }
            }
            for (PendingCall call : pendingCallsReadable) {
              permittedCallConnection.pendingCalls.remove(call);
              // Each pending call that requires the dropped feature fails with
              // MissingFeatureException naming that feature.
              call.failWithException(new MissingFeatureException(removedFeature));
            }
          }
        }
        break;
      case 17:
        flushPendingBatch();
        break;
      case 18:
        BatchRequest addBleServices = (BatchRequest) msg.obj;
        // A zero delay writes the entry immediately as its own one-entry record and leaves
        // pendingBatch alone.
        if (addBleServices.delayMs == 0L) { // time is 0
          int clientRequestedd = addBleServices.version;
          List<BatchEntry> servicesToAdd =
              Arrays.asList(addBleServices.entry);
          BatchRecord wrapper2 = new BatchRecord(clientRequestedd, servicesToAdd);
          if (this.batchWriter == null) {
            Context context = this.context;
            this.batchWriter = (new BatchWriter(context));
          }

          batchWriter.write(wrapper2);
        } else {
          if (pendingBatch != null) {
            List<BatchEntry> readableServices = pendingBatch.entries;
            // A version change or a full batch forces a flush before the new entry is added. For
            // example, with maxEntries 3 and 3 entries pending, the batch is written and this
            // entry starts a new one. The scheduled message 17 is removed because the flush
            // happens now.
            if (pendingBatch.version != addBleServices.version
                || (readableServices != null
                    && readableServices.size() >= addBleServices.maxEntries)) {
              handler.removeMessages(17);
              flushPendingBatch();
            } else {
              BatchRecord wrapper = pendingBatch;
              BatchEntry bleService = addBleServices.entry;
              if (wrapper.entries == null) {
                wrapper.entries = (new ArrayList<>());
              }
              wrapper.entries.add(bleService);
            }
          }
          // This also runs right after a forced flush, so the entry always lands in a batch. Only
          // a newly started batch schedules message 17, after this entry's delay.
          if (pendingBatch == null) {
            List<BatchEntry> ble = new ArrayList<>();
            ble.add(addBleServices.entry);
            int clientRequested = addBleServices.version;
            pendingBatch = new BatchRecord(clientRequested, ble);
            Message msg1 = handler.obtainMessage(17);
            long time = addBleServices.delayMs;
            handler.sendMessageDelayed(msg1, time);
          }
        }
        break;
      case 19:
        this.disabled = false;
        break;

      default:
        // Unknown message types are logged, and false is returned so the Handler can fall back to
        // its own handling.
        int tmp = msg.what;
        StringBuilder builder = new StringBuilder(31);
        ReflectionUtils.appendDecodedInt(new byte[] {}, new byte[] {}, builder, tmp);
        Log.w(StringDecoder.decode(new byte[] {}, new byte[] {}), builder.toString());
        return false;
    }

    return true;
  }

  public final void flushPendingBatch() {
    BatchRecord wrapper = this.pendingBatch;
    if (wrapper == null) {
      return;
    }

    // Records with a positive version are always written. Others are written only while
    // isClientEnabled is true, otherwise they are dropped, because pendingBatch is cleared in both
    // cases.
    if (wrapper.version > 0 || isClientEnabled()) {
      if (this.batchWriter == null) {
        Context context = this.context;
        this.batchWriter = (new BatchWriter(context));
      }

      BatchWriter batchWriter = this.batchWriter;
      batchWriter.write(wrapper);
    }
    this.pendingBatch = null;
  }

  /**
   * When no resolution could be started, the error is posted as message 5 with the client id in
   * arg1, so it is routed to the matching connection on the handler thread.
   */
  public final void reportResolution(ConnectionData bleDelegate, int i) {
    if (!tryStartResolution(bleDelegate, i)) {
      Message message = handler.obtainMessage(5, i, 0, bleDelegate);
      handler.sendMessage(message);
    }
  }
}
