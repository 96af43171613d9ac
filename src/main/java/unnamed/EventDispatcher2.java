/*
 * Routes analytics events, user properties and consent updates from callers onto a background task
 * runner, and from there to a measurement service connection and a local record store. Public
 * entry points such as logEvent, queueEvent, setUserPropertyInternal and setConsent copy or
 * validate their input and post runnables. Worker-thread methods such as processEvent,
 * storeUserProperty, persistConsent and startSession check the input again, update stored settings
 * and pass the data on. Consent is kept under a lock with a sequence value, where lower values
 * replace the current settings. The enabled flag links startSession, sendDeviceOsInfo and
 * resetData, so that the device OS report runs once until a reset sets the flag again.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class EventDispatcher2 extends BaseComponent {
  /**
   * Each accepted, non-internal event in processEvent is delivered to every listener here; the
   * copy-on-write set lets listeners be added or removed while that delivery loop is iterating.
   */
  public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
  public final EventHandler eventHandler = new EventHandler(this);

  public final EventHelper helper;

  /**
   * Cleared to null by setConsent whenever an accepted update denies a consent type, so a stale id
   * is not handed out after consent is withdrawn.
   */
  public final AtomicReference appInstanceId = new AtomicReference<>();
  public ActivityLifecycleListener lifecycleCallbacks;
  public final SessionRunnable initTask = new SessionRunnable(this, 4);

  /**
   * Set before the reflective initializer in processEvent is tried, so the attempt is made at most
   * once per instance even when the class is missing or the call throws.
   */
  public boolean loadAttempted;


  // The currently active consent settings for the service.
  public final Object lock = new Object();
  public ConsentState consentSettings = new ConsentState(null, null);
  /**
   * Lower values win: an update is accepted only when its priority is at or below this value,
   * which then becomes the new bar.
   */
  public int consentSequence = 100; // Initial sequence number.

  /**
   * Holds at most one interceptor; setEventInterceptor refuses to swap in a different one while
   * one is set, and a null argument clears it.
   */
  public OnEventListener eventInterceptor;

  /**
   * Gives each accepted consent update a distinct, increasing ordinal that is passed to the task
   * that applies it.
   */
  public final AtomicLong sequenceCounter = new AtomicLong(0L);

  /**
   * Read by startSession to choose between the full start path and the plain upload path;
   * sendDeviceOsInfo sets it to false and resetData recomputes it.
   */
  public boolean enabled = true;

  // Time and priority of the last persisted consent update.
  public long lastConsentTime = -1L;
  /**
   * Starting at -1 and 100 means the first call to persistConsent always passes the staleness
   * check, because any timestamp of 0 or more is greater than -1.
   */
  public int lastConsentPriority = 100;

  /**
   * Starts a new app session when either storage type goes from enabled in previous to not enabled
   * in current, or when hasDenied on the same two types reports a denial; either test alone is
   * enough.
   */
  public static void onConsentChanged(EventDispatcher2 dispatcher, ConsentState previous, ConsentState current) {
    boolean adStorageRevoked = false;
    for (ConsentType cType : new ConsentType[]{ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE}) {
      boolean currentEnabled = current.isEnabled(cType);
      boolean previousEnabled = previous.isEnabled(cType);
      if (!currentEnabled && previousEnabled) {
        adStorageRevoked = true;
        break;
      }
    }
    boolean adIdCleared = previous.hasDenied(current, ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE);
    if (adStorageRevoked || adIdCleared) {
      dispatcher.core.getAppInfo().startNewSession();
    }
  }

  // Ignores updates that are not newer than the stored one unless they carry a lower priority value.
  public static void persistConsent(EventDispatcher2 dispatcher, ConsentState consent, int priority, long timestamp, boolean clearLocalData, boolean refreshAppInstanceId) {
    dispatcher.ensureInitialized();
    dispatcher.checkExecutionThread();
    // Worked case: stored time 500 with priority 30. An update at time 400 with priority 40 is
    // dropped. The same update with priority 20 goes on, because the stored priority is no longer
    // at or below the new one.
    if (timestamp <= dispatcher.lastConsentTime && dispatcher.lastConsentPriority <= priority) {
      dispatcher.core.getLogger().warn
          .logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), consent);
      return;
    }
    SettingsManager settingsManager = dispatcher.core.getSettingsManager();
    settingsManager.ensureInitialized();
    // The settings manager has the final say on the priority; if it refuses, nothing is written
    // and the in-memory time and priority stay as they were.
    if (settingsManager.acceptsConsentPriority(priority)) {
      SharedPreferences.Editor editor = settingsManager.getPreferences().edit();
      editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), consent.encode());
      editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
      editor.apply();
      // The in-memory marks are updated only after the preferences edit has been queued, so a
      // refused update cannot advance them.
      dispatcher.lastConsentTime = timestamp;
      dispatcher.lastConsentPriority = priority;
      MeasurementServiceConnection configStore = dispatcher.core.getConfigStore();
      configStore.ensureInitialized();
      configStore.checkExecutionThread();
      // Local records are deleted before the upload info is built and enqueued, so the task does
      // not see records that are about to be removed.
      if (clearLocalData) {
        configStore.prepareLocalStore();
        configStore.core.getEventStore().deleteAllRecords();
      }
      if (configStore.isConnecting()) {
        Request info = configStore.buildUploadInfo(false);
        configStore.enqueueTask(new TaskRunnable2(configStore, info, 3));
      }
      if (refreshAppInstanceId) {
        // The fresh AtomicReference is only a result holder for the fetch; nothing here reads it
        // afterward.
        dispatcher.core.getConfigStore().fetchValueFromService(new AtomicReference<>());
      }
      return;
    }
    dispatcher.core.getLogger().warn
        .logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
  }

  public EventDispatcher2(AnalyticsCore analytics) {
    super(analytics);
    helper = new EventHelper(core);
  }

  /**
   * Scans the bundle for the first consent value that does not parse as a boolean and logs it, but
   * still parses the whole bundle and applies it; an invalid value produces log lines and does not
   * reject the update.
   */
  public final void applyConsentFromBundle(Bundle bundle, int sequencePriority, long timestamp) {
    checkExecutionThread();
    ConsentState consent = ConsentState.UNSET;
    String invalidValue = null;

    for (ConsentType key : ConsentType.values()) {
      if (bundle.containsKey(key.key)) {
        String value = bundle.getString(key.key);
        if (value != null && ConsentState.parseBoolean(value) == null) {
          invalidValue = value;
          break;
        }
      }
    }

    if (invalidValue != null) {
      core.getLogger().info.log(
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          invalidValue
      );
      core.getLogger().info.log(
          StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    consent = ConsentState.fromBundle(bundle);
    setConsent(consent, sequencePriority, timestamp);
  }

  public final void setConsent(final ConsentState consent, final int sequencePriority, final long timestamp) {
    ConsentState current = consent;
    checkExecutionThread();
    // An update is dropped unless it comes with the special priority -10 or carries a status for
    // analytics storage or ad storage; an update that only touches other types is ignored.
    if (!(sequencePriority == -10
        || consent.statuses.get(ConsentType.ANALYTICS_STORAGE) != null
        || consent.statuses.get(ConsentType.AD_STORAGE) != null)) {
      core.getLogger().info
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    final ConsentState previousSettings;
    boolean accepted = true;
    boolean consentDenied = false;
    boolean adStorageGranted = false;

    synchronized (lock) {
      previousSettings = consentSettings;

      // Worked case: consentSequence is 100 at start. An update with 30 is accepted and sets the
      // bar to 30; a later update with 40 is rejected, while one with 20 or 30 is accepted.
      if (sequencePriority <= consentSequence) {
        // Every type present in the incoming update is checked for a denial against the previous
        // settings; this flag later selects the urgent path and the clearing of the app instance
        // id.
        consentDenied = consent.hasDenied(previousSettings, (ConsentType[]) consent.statuses.keySet().toArray(new ConsentType[0]));
        if (consent.isEnabled(ConsentType.AD_STORAGE) && !consentSettings.isEnabled(ConsentType.AD_STORAGE)) {
          adStorageGranted = true;
        }
        // The merged result from fillFrom becomes both the stored settings and the value passed to
        // the follow-up task, so the task sees the same state the lock was released with.
        current = consentSettings = consent.fillFrom(consentSettings);
        consentSequence = sequencePriority;
      } else {
        accepted = false;
      }
    }

    if (!accepted) {
      core.getLogger().warn
          .logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
      return;
    }
    // Taken only after the update is accepted, so rejected updates use no ordinal.
    long currentSequence = sequenceCounter.getAndIncrement();
    // Updates that deny consent always go to the urgent queue and wipe the cached app instance id
    // first, so later readers cannot pick up the old id.
    if (consentDenied) {
      appInstanceId.set(null);
      core.getTaskRunner().submitUrgent(
          new ConsentUpdateTask(this, current, timestamp, sequencePriority, currentSequence, adStorageGranted, previousSettings)
      );
      return;
    }
    ConsentUpdateRunnable consentRunnable = new ConsentUpdateRunnable(this, current, sequencePriority, currentSequence, adStorageGranted, previousSettings);
    // Apart from denials, only priorities 30 and -10 take the urgent queue; all others are posted
    // in normal order.
    if (sequencePriority == 30 || sequencePriority == -10) {
      core.getTaskRunner().submitUrgent(consentRunnable);
    } else {
      core.getTaskRunner().post(consentRunnable);
    }
  }

  public final void updateMeasurementConsent(ConsentState consent) {
    ensureInitialized();
    boolean consented;
    // Measurement counts as consented when both storage types are enabled, or when the config
    // store reports it is connecting, whatever the consent says.
    if (consent.isEnabled(ConsentType.AD_STORAGE) && consent.isEnabled(ConsentType.ANALYTICS_STORAGE)
        || core.getConfigStore().isConnecting()) {
      consented = true;
    } else {
      consented = false;
    }
    AnalyticsCore core = this.core;
    core.getTaskRunner().ensureInitialized();
    // Nothing happens unless the consent result differs from the core's current active flag, so
    // repeated calls with the same state are cheap no-ops.
    if (consented != core.isActive) {
      AnalyticsCore target = core;
      target.getTaskRunner().ensureInitialized();
      target.isActive = consented;
      SettingsManager settingsManager = core.getSettingsManager();
      settingsManager.ensureInitialized();
      Boolean storedValue;
      if (settingsManager.getPreferences()
          .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        storedValue = settingsManager.getPreferences()
            .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
      } else {
        storedValue = null;
      }
      // A stored preference of false blocks switching measurement back on; turning it off always
      // passes. The persist flag is false, so this path never writes the preference itself.
      if (!consented || storedValue == null || storedValue) {
        setMeasurementEnabled(consented, false);
      }
    }
  }

  /**
   * Stamps the wall-clock time when called, not when the posted task runs. The origin and the
   * payload bundle are added only when origin is non-null, so a null origin also drops the
   * payload.
   */
  public final void logEvent(String name, String origin, Bundle paramsPayload) {
    long time = System.currentTimeMillis();
    Preconditions.checkNotEmpty(name);
    Bundle safeParams = new Bundle();
    safeParams.putString(
        StringDecoder.decode(new byte[]{}, new byte[]{}), name
    );
    safeParams.putLong(
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        time
    );
    if (origin != null) {
      safeParams.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), origin);
      safeParams.putBundle(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsPayload);
    }
    TaskRunnable2 task = new TaskRunnable2(this, safeParams, 2);
    core.getTaskRunner().post(task);
  }

  public final void unregisterLifecycleCallbacks() {
    // Unregisters only when callbacks were created and the application context is an Application;
    // otherwise it does nothing.
    if (core.context.getApplicationContext() instanceof Application && lifecycleCallbacks != null) {
      ((Application) core.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  public final void logEventAsync(String origin, String name, Bundle params) {
    // The first argument becomes logEventInternal's name and the second its origin, and both the
    // forceSend and isProcessed flags are set to true.
    logEventInternal(origin, name, params, true, true, System.currentTimeMillis());
  }

  public final void logEventInternal(String name, String origin, Bundle paramsPayload, boolean forceSend, boolean isProcessed, long timestamp) {
    // A null name falls back to a default string and a null payload to an empty bundle, so
    // queueEvent never receives nulls for either.
    if (name == null) {
      name = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    String eventName = name;

    String eventOrigin = origin;

    if (paramsPayload == null) {
      paramsPayload = new Bundle();
    }

    Bundle payload = paramsPayload;

    String screenViewName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // The reference check handles both being null; a match sends the payload to the screen-view
    // recorder and the event is not queued.
    if (eventOrigin == screenViewName || (eventOrigin != null && eventOrigin.equals(screenViewName))) {
      core.getJobScheduler().recordScreenView(payload, timestamp);
      return;
    }

    // Storage impact is assumed unless the event is processed, an interceptor is set, and the
    // origin is not reserved. The flag is passed in queueEvent's sixth argument position.
    boolean hasStorageImpact = !isProcessed || eventInterceptor == null || AppDataComparator.isReservedName(eventOrigin);
    queueEvent(eventName, eventOrigin, timestamp, payload, isProcessed, hasStorageImpact, forceSend);
  }

  public final void logEventImmediate(final String name, final String origin, final Bundle paramsPayload) {
    ensureInitialized();
    long timestamp = System.currentTimeMillis();

    logEventWithTimestamp(name, origin, timestamp, paramsPayload);
  }

  public final void setEventInterceptor(OnEventListener interceptor) {
    ensureInitialized();
    checkExecutionThread();
    // Installing null or the same interceptor again is always allowed; installing a different one
    // requires that none is set, otherwise checkArgument throws.
    if (interceptor == null || interceptor == this.eventInterceptor) {
    } else {
      Preconditions.checkArgument(
          this.eventInterceptor == null,
          StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
    this.eventInterceptor = interceptor;
  }

  public final void logEventWithTimestamp(final String name, final String origin, final long timestamp, final Bundle paramsPayload) {
    ensureInitialized();
    // Always marks the event as first-party and internally logged with no input source; storage
    // impact is true only when no interceptor is set or the origin is reserved.
    processEvent(name, origin, timestamp, paramsPayload, true, this.eventInterceptor == null || AppDataComparator.isReservedName(origin), true, null);
  }

  public final void processEvent(String eventName, String eventOrigin, long timestamp, Bundle paramsPayload, boolean isFirstParty, boolean hasStorageImpact, boolean isInternallyLogged, String inputSource) {
    List configEvents;
    Preconditions.checkNotEmpty(eventName);
    Preconditions.checkNotNull(paramsPayload);
    ensureInitialized();
    checkExecutionThread();
    // Events are dropped with an info log while measurement is inactive; nothing is queued for
    // later.
    if (!core.isMeasurementActive()) {
      core.getLogger().info
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    AppMetadata appInfo = core.getAppInfo();
    configEvents = appInfo.excludedAppIds;
    // When this list is set it acts as an allow-list: only origins it contains get through, and
    // all others are logged and dropped. A null list lets every origin pass.
    if (configEvents != null && !configEvents.contains(eventOrigin)) {
      core.getLogger().info
          .logPair(StringDecoder.decode(new byte[]{}, new byte[]{}), eventOrigin, eventName);
      return;
    }
    if (!loadAttempted) {
      loadAttempted = true;
      try {
        Class initializerClass;
        // The flag picks how the initializer class is found: outside debug mode it is loaded and
        // initialized through the app context's class loader, in debug mode through the default
        // Class.forName.
        if (!core.debugMode) {
          initializerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), true, core.context.getClassLoader());
        } else {
          String encodedClassName = StringDecoder.decode(new byte[]{
              -22, -67, -28, -4, -18, -67,
              -26, -75, -27, -73, -89, -77, -25, -74, -5, -67, -32, -74, -89, -75,
              -28, -95, -89, -90, -24, -75, -28, -77, -25, -77, -18, -73, -5, -4,
              -35, -77, -18, -97, -24, -68, -24, -75, -20, -96,
              -38, -73, -5, -92, -32, -79, -20
          }, new byte[]{});
          initializerClass = Class.forName(encodedClassName);
        }
        // The static method is called with the app context; any failure in lookup or invocation is
        // logged as an error and event processing continues.
        try {
          Class[] paramTypes = {Context.class};
          Method initMethod = initializerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), paramTypes);
          Object[] analyticsParam = new Object[]{core.context};
          initMethod.invoke(null, analyticsParam);
        } catch (Exception e) {
          core.getLogger().error.log(StringDecoder.decode(new byte[]{
              -5, 24, -44, 21, -40, 29, -99, 13, -46, 89, -44, 23, -53, 22, -42, 28, -99, 45, -36, 30, -99, 52, -36, 23, -36, 30, -40, 11, -102, 10, -99, 16, -45, 16, -55, 16, -36, 21, -44, 3, -40, 81, -108, 89, -48, 28, -55, 17, -46, 29
          }, new byte[]{}), e);
        }
      } catch (ClassNotFoundException e) {
        core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    // For one origin, a payload key is copied into a user property stamped with the current clock,
    // not with the event's own timestamp.
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventOrigin) && paramsPayload.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      String propertyOrigin = StringDecoder.decode(new byte[]{}, new byte[]{});
      String propertyName = StringDecoder.decode(new byte[]{}, new byte[]{});
      String propertyValue = paramsPayload.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long currentTimestamp = System.currentTimeMillis();
      storeUserProperty(propertyOrigin, propertyName, propertyValue, currentTimestamp);
    }
    // First-party events with a non-default origin get any missing parameters filled from the
    // default event parameters saved in settings.
    if (isFirstParty && AppDataComparator.isNotDefault(eventOrigin)) {
      AppDataComparator permissionHelper = core.getPermissionHelper();
      Bundle attrs = core.getSettingsManager().defaultEventParams.get();
      permissionHelper.copyMissingParams(paramsPayload, attrs);
    }

    // Trace: 13 is kept when the reserved-name check fails, 2 is set for an invalid name or one
    // longer than 40 characters, and 0 means valid. Any nonzero code is reported to the listener
    // together with the name cut to 40 characters and its full length.
    int validationResult = 13;
    if (!isInternallyLogged && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventOrigin)) {
      AppDataComparator validator = core.getPermissionHelper();
      if (validator.isValidEventName(StringDecoder.decode(new byte[]{}, new byte[]{}), eventOrigin)) {
        if (validator.isValidReservedName(
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringConstants.keyNames, StringConstants.valueNames, eventOrigin)) {
          if (validator.isValidLength(StringDecoder.decode(new byte[]{}, new byte[]{}), 40, eventOrigin)) {
            validationResult = 0;
          } else {
            validationResult = 2;
          }
        }
      } else {
        validationResult = 2;
      }
      if (validationResult != 0) {
        core.getLogger().warn
            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatEventName(eventOrigin));
        core.getPermissionHelper().notifyListener(
            eventHandler,
            null,
            validationResult,
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            core.getPermissionHelper().truncateString(eventOrigin, 40, true),
            eventOrigin != null ? eventOrigin.length() : 0
        );
        return;
      }
    }

    Preferences session = core.getJobScheduler().getSession(false);
    // A session is marked dirty when the payload lacks a specific key.
    if (session != null && !paramsPayload.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      session.dirty = true;
    }

    boolean sessionParam = isFirstParty && !isInternallyLogged;
    AppDataComparator.putAttribution(session, paramsPayload, sessionParam);
    boolean isInternalEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
    boolean isAppOpenEvent = AppDataComparator.isReservedName(eventOrigin);

    // The interceptor gets first-party events only when one is installed and the origin is not
    // reserved. Such events stop here unless they carry the special internal name, which falls
    // through and skips listener delivery later.
    if (!isFirstParty || eventInterceptor == null || isAppOpenEvent) {
    } else {
      if (!isInternalEvent) {
        // Intercepted event.
        core.getLogger().info.log(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            core.getFormatter().formatEventName(eventOrigin),
            core.getFormatter().formatBundle(paramsPayload)
        );
        Preconditions.checkNotNull(eventInterceptor);
        eventInterceptor.onEvent(eventName, eventOrigin, paramsPayload, timestamp);
        return;
      }
      isInternalEvent = true;
    }

    // Disabled data collection drops the event silently, after the interceptor has had its chance.
    if (!core.isDataCollectionEnabled()) {
      return;
    }

    // This second name check covers every remaining event, and unlike the first one it passes
    // inputSource to the listener.
    validationResult = core.getPermissionHelper().validateEventName(eventOrigin);
    if (validationResult != 0) {
      core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatEventName(eventOrigin));
      core.getPermissionHelper().notifyListener(
          eventHandler,
          inputSource,
          validationResult,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          core.getPermissionHelper().truncateString(eventOrigin, 40, true),
          eventOrigin != null ? eventOrigin.length() : 0
      );
      return;
    }

    // These four names are passed to filterEventParams as its reserved parameter list.
    List reservedParamNames = Arrays.asList(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})});
    Bundle filteredParams = core.getPermissionHelper().filterEventParams(inputSource, eventOrigin, paramsPayload, reservedParamNames, isInternallyLogged);
    Preconditions.checkNotNull(filteredParams);
    if (core.getJobScheduler().getSession(false) != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventOrigin)) {
      EventTimer eventTimer = core.getDataUploader().eventTimer;
      long elapsedRealtime = SystemClock.elapsedRealtime();
      // Trace: last tick at 10000 ms, now 12500 ms, so 2500 is added to the long parameter. The
      // tick is moved forward even when the interval is zero or negative; in that case nothing is
      // added.
      long intervalDuration = elapsedRealtime - eventTimer.lastTickTime;
      eventTimer.lastTickTime = elapsedRealtime;
      if (intervalDuration > 0L) {
        core.getPermissionHelper().addToLongParam(filteredParams, intervalDuration);
      }
    }
    ExperimentFlags.load();
    // Behind a flag, a session id for one origin is trimmed, with an empty one treated as null. If
    // it equals the last stored id the event is dropped as a duplicate; otherwise it becomes the
    // stored id. For another origin, the stored id is attached when present.
    if (core.flags.isEnabled(null, SettingsRegistry.trueFlagBSetting)) {
      if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName)
          && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventOrigin)) {
        AppDataComparator permHelper = core.getPermissionHelper();
        String sessionId = filteredParams.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(sessionId)) {
          sessionId = null;
        } else if (sessionId != null) {
          sessionId = sessionId.trim();
        }
        String lastSessionId = permHelper.core.getSettingsManager().lastSessionKeySetting.getValue();
        if (TextUtils.equals(sessionId, lastSessionId)) {
          permHelper.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
          return;
        }
        PreferenceString lastSessionSetting = permHelper.core.getSettingsManager().lastSessionKeySetting;
        lastSessionSetting.set(sessionId);
      } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventOrigin)) {
        String lastSessionId = core.getPermissionHelper().core.getSettingsManager().lastSessionKeySetting.getValue();
        if (!TextUtils.isEmpty(lastSessionId)) {
          filteredParams.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), lastSessionId);
        }
      }
    }

    // Only one bundle is ever added to this list, so the send loop below runs once with the
    // event's origin as record name.
    List<Bundle> events = new ArrayList<>();

    events.add(filteredParams);

    // When a session start is recorded, the interval has passed and the first-open flag is set,
    // three user properties are cleared and the session count goes back to zero before the event
    // is sent.
    if (core.getSettingsManager().sessionStartSetting.get() > 0L && core.getSettingsManager().isIntervalElapsed(timestamp) && core.getSettingsManager().firstOpenSetting.get()) {
      core.getLogger().debug
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String propertyOrigin1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String paramName1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      storeUserProperty(propertyOrigin1, paramName1, null, System.currentTimeMillis());
      String propertyOrigin2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String paramName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      storeUserProperty(propertyOrigin2, paramName2, null, System.currentTimeMillis());
      String propertyOrigin3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String paramName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      storeUserProperty(propertyOrigin3, paramName3, null, System.currentTimeMillis());
      core.getSettingsManager().sessionCountSetting.set(0L);
    }
    if (filteredParams.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) == 1L) {
      core.getLogger().debug
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      core.getDataUploader().sessionTimer.recordTime(timestamp, true);
    }
    // Iterating a sorted copy of the keys lets the loop call putParcelableArray on filteredParams
    // without changing the key set it is iterating.
    List<String> paramKeys = new ArrayList<>(filteredParams.keySet());
    Collections.sort(paramKeys);
    int paramCount = paramKeys.size();
    for (int i = 0; i < paramCount; i++) {
      String key = paramKeys.get(i);
      if (key == null) {
      } else {
        core.getPermissionHelper();
        Object value = filteredParams.get(key);
        Bundle[] nestedBundles = null;
        if (value instanceof Bundle) {
          nestedBundles = new Bundle[]{(Bundle) value};
        } else if (value instanceof Parcelable[]) {
          Parcelable[] parcelableArray = (Parcelable[]) value;
          // Copying into Bundle[] needs every element to be a Bundle; any other element type makes
          // copyOf or toArray throw ArrayStoreException.
          nestedBundles = (Bundle[]) Arrays.copyOf(parcelableArray, parcelableArray.length, Bundle[].class);
        } else if (value instanceof ArrayList) {
          ArrayList list = (ArrayList) value;
          nestedBundles = (Bundle[]) list.toArray(new Bundle[list.size()]);
        }

        if (nestedBundles != null) {
          filteredParams.putParcelableArray(key, nestedBundles);
        }
      }
    }

    for (int i = 0; i < events.size(); i++) {
      Bundle eventParams = events.get(i);
      String recordName = i != 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : eventOrigin;
      eventParams.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
      // Normalization may return a new bundle, so later steps use the returned one rather than the
      // original.
      if (hasStorageImpact) {
        eventParams = core.getPermissionHelper().normalizeBundle(eventParams);
      }
      EventData eventData = new EventData(recordName, new BundleWrapper(eventParams), eventName, timestamp);
      core.getConfigStore().sendEventParcel(eventData, inputSource);
      if (!isInternalEvent) {
        Iterator<OnEventListener> listenerIterator = listeners.iterator();
        while (listenerIterator.hasNext()) {
          OnEventListener listener = listenerIterator.next();
          // Each listener gets its own copy of the parameters, so changes one listener makes are
          // not seen by the next.
          listener.onEvent(eventName, eventOrigin, new Bundle(eventParams), timestamp);
        }
      }
    }
    // After the send, the same origin records the elapsed time on the event timer, which follows
    // the tick update made before filtering.
    if (core.getJobScheduler().getSession(false) != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventOrigin)) {
      ActivityTimer activityTimer = core.getDataUploader();
      long elapsedTime = SystemClock.elapsedRealtime();
      activityTimer.eventTimer.recordElapsed(true, true, elapsedTime);
    }
  }

  @Override
  public final boolean isEnabled() {
    // Always reports false, whatever the component's state.
    return false;
  }

  public final void queueEvent(final String name, final String origin, final long timestamp, Bundle bundle, final boolean isProcessed, final boolean forceSend, final boolean isReconstructed) {
    Parcelable parcelable;
    // The top-level bundle and the Bundles nested one level deep are copied. Arrays and lists are
    // updated in place, so they stay the same objects the caller's bundle holds, with only their
    // Bundle elements replaced by copies.
    Bundle eventToQueue = new Bundle(bundle);
    Iterator iterator = eventToQueue.keySet().iterator();

    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      Object value = eventToQueue.get(key);
      if (value instanceof Bundle) {
        eventToQueue.putBundle(key, new Bundle((Bundle) value));
      } else if (value instanceof Parcelable[]) {
        Parcelable[] parcelableArray = (Parcelable[]) value;
        for (int i = 0; i < parcelableArray.length; i++) {
          Object parcelableCandidate = parcelableArray[i];
          if (parcelableCandidate instanceof Bundle) {
            parcelable = (Parcelable) parcelableCandidate;
            parcelableArray[i] = new Bundle((Bundle) parcelable);
          }
        }
      } else if (value instanceof List) {
        List list = (List) value;
        for (int i = 0; i < list.size(); i++) {
          Object listCandidate = list.get(i);
          if (listCandidate instanceof Bundle) {
            parcelable = (Parcelable) listCandidate;
            list.set(i, new Bundle((Bundle) parcelable));
          }
        }
      }
    }
    EventRunnable task = new EventRunnable(this, name, origin, timestamp, eventToQueue, isProcessed, forceSend, isReconstructed);
    // The copy is built on the calling thread; the task that receives it runs later on the task
    // runner.
    core.getTaskRunner().post(task);
  }

  public final void queueUserProperty(String origin, String name, long timestamp, Object value) {
    DelayedCallTask task = new DelayedCallTask(this, origin, name, value, timestamp);
    core.getTaskRunner().post(task);
  }

  public final void setUserId(Object userId) {
    String analyticsSdkId = StringDecoder.decode(new byte[]{}, new byte[]{});
    String propertyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    long currentTime = System.currentTimeMillis();
    // Goes through the internal validation path with a fixed origin and property name, stamped
    // with the current time.
    setUserPropertyInternal(analyticsSdkId, propertyName, userId, true, currentTime);
  }

  public final void setUserPropertyInternal(String eventName, String propertyName, Object value, boolean isInternal, long timestamp) {
    int availableCharacters;
    String analyticsOrigin;
    if (eventName == null) {
      analyticsOrigin = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else {
      analyticsOrigin = eventName;
    }

    AppDataComparator helper = core.getPermissionHelper();

    // Trace for names from outside: an invalid name gives 6, a failed reserved-name check gives
    // 15, more than 24 characters gives 6, and only a name passing all three gives 0. Internal
    // names use a separate single check.
    if (isInternal) {
      availableCharacters = helper.validateConditionalName(propertyName);
    } else if (helper.isValidUserPropertyName(StringDecoder.decode(new byte[]{}, new byte[]{}), propertyName)) {
      if (!helper.isValidReservedName(StringDecoder.decode(new byte[]{}, new byte[]{}), Constants.emptyNames, null, propertyName)) {
        availableCharacters = 15;
      } else if (helper.isValidLength(StringDecoder.decode(new byte[]{}, new byte[]{}), 24, propertyName)) {
        availableCharacters = 0;
      } else {
        availableCharacters = 6;
      }
    } else {
      availableCharacters = 6;
    }

    if (availableCharacters != 0) {
      core.getPermissionHelper().notifyListener(
          eventHandler,
          null,
          availableCharacters,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          core.getPermissionHelper().truncateString(propertyName, 24, true),
          propertyName != null ? propertyName.length() : 0
      );
      return;
    }

    // A null value skips value checks and is queued as null. A non-null value that fails
    // validation is reported with its string length; one that normalizes to null is dropped
    // without any report.
    if (value != null) {
      AppDataComparator validator = core.getPermissionHelper();
      availableCharacters = validator.validateUserProperty(propertyName, value);
      if (availableCharacters != 0) {
        core.getPermissionHelper().notifyListener(
            eventHandler,
            null,
            availableCharacters,
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            core.getPermissionHelper().truncateString(propertyName, 24, true),
            value instanceof String || value instanceof CharSequence ? value.toString().length() : 0
        );
        return;
      }

      Object coercedValue = core.getPermissionHelper().normalizeValueForKey(propertyName, value);

      if (coercedValue != null) {
        queueUserProperty(analyticsOrigin, propertyName, timestamp, coercedValue);
      }
    } else {
      queueUserProperty(analyticsOrigin, propertyName, timestamp, null);
    }
  }

  public final void checkAndSendEvent(Bundle data, long timestamp) {
    Preconditions.checkNotNull(data);
    Bundle dataCopy = new Bundle(data);
    // A non-empty value under this key is logged and then removed from the copy, so it never
    // reaches the queued task.
    if (!TextUtils.isEmpty(dataCopy.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
      core.getLogger().verbose
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    dataCopy.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Each enforceType call names a key, an expected type and a default, bringing the copy into
    // the shape the later reads expect.
    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), Object.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), Long.class, 0L);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), Bundle.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), Bundle.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), Long.class, 0L);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, null);

    BundleUtils.enforceType(dataCopy, StringDecoder.decode(new byte[]{}, new byte[]{}), Bundle.class, null);
    // Two strings must be non-empty and one value non-null; otherwise the Preconditions calls
    // throw before anything is queued.
    Preconditions.checkNotEmpty(dataCopy.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    Preconditions.checkNotEmpty(dataCopy.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));

    Preconditions.checkNotNull(dataCopy.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

    // The caller's timestamp overwrites any creation time the bundle carried.
    dataCopy.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

    String propertyName = dataCopy.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object value = dataCopy.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

    if (core.getPermissionHelper().validateConditionalName(propertyName) != 0) {
      core.getLogger().warn
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatUserProperty(propertyName));
    } else {
      int validationResult = core.getPermissionHelper().validateUserProperty(propertyName, value);
      if (validationResult != 0) {
        core.getLogger().warn
            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatUserProperty(propertyName), value);
      } else {
        Object normalizedValue = core.getPermissionHelper().normalizeValueForKey(propertyName, value);
        if (normalizedValue == null) {
          core.getLogger().warn
              .log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatUserProperty(propertyName), value);
          return;
        }
        BundleUtils.copyValue(dataCopy, normalizedValue);

        long triggerTimeout = dataCopy.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The trigger timeout must lie in [1, 15552000000] unless a specific string is empty, in
        // which case it is not checked. Trace: timeout 0 with a non-empty string is rejected with
        // a warning. The second duration must always lie in the same range before the bundle is
        // posted.
        if (TextUtils.isEmpty(dataCopy.getString(StringDecoder.decode(new byte[]{}, new byte[]{}))) || (triggerTimeout <= 15552000000L && triggerTimeout >= 1L)) {
          long expiredPurge = dataCopy.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

          if (expiredPurge > 15552000000L || expiredPurge < 1L) {
            core.getLogger().warn
                .log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatUserProperty(propertyName), Long.valueOf(expiredPurge));
          } else {
            core.getTaskRunner().post(new EventBundleRunnable(this, dataCopy, 1));
          }
        } else {
          core.getLogger().warn
              .log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatUserProperty(propertyName), Long.valueOf(triggerTimeout));
        }
      }
    }
  }

  public final void storeUserProperty(String paramName, String key, Object value, long timestamp) {
    Preconditions.checkNotEmpty(paramName);
    Preconditions.checkNotEmpty(key);
    ensureInitialized();
    checkExecutionThread();
    // For one key, a non-empty string becomes 1 when its lowercase form matches a constant and 0
    // otherwise. The stored setting gets one of two strings to match, and the property is renamed.
    // A null value for that key stores a fixed setting string and is also renamed.
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) && value instanceof String && !TextUtils.isEmpty((String) value)) {
      value = Long.valueOf(
          StringDecoder.decode(new byte[]{}, new byte[]{})
              .equals(
                  ((String) value).toLowerCase(Locale.ENGLISH)) ? 1L : 0L
      );
      PreferenceString setting = core.getSettingsManager().adIdSetting;
      long longValue = (Long) value;
      setting.set(longValue == 1L ?
          StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
      key = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) && value == null) {
      core.getSettingsManager().adIdSetting.setValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
      key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    String propertyKey = key;

    Object propertyValue = value;
    // The setting update above happens even when the property itself is then dropped because
    // measurement is inactive or data collection is off.
    if (!core.isMeasurementActive()) {
      core.getLogger().debug
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }

    if (!core.isDataCollectionEnabled()) {
      return;
    }

    ParcelableConfig userProperty = new ParcelableConfig(propertyKey, timestamp, propertyValue, paramName);

    MeasurementServiceConnection configStore = core.getConfigStore();
    configStore.ensureInitialized();
    configStore.checkExecutionThread();
    configStore.prepareLocalStore();
    Uploader localStore = configStore.core.getEventStore();

    // Records larger than 128 KiB are not written to the local store.
    Parcel parcel = Parcel.obtain();
    boolean stored = false;
    // marshall copies the bytes out of the Parcel, so recycling it before the size check leaves
    // recordBytes intact.
    userProperty.writeToParcel(parcel, 0);
    byte[] recordBytes = parcel.marshall();
    parcel.recycle();
    if (recordBytes.length > 131072) {
      localStore.core.getLogger().error
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      stored = localStore.insertRecord(1, recordBytes);
    }

    // The upload task is enqueued whether or not the record was stored, and it is told which case
    // happened through the stored flag.
    Request info = configStore.buildUploadInfo(true);

    EventParcelTask task = new EventParcelTask(configStore, info, stored, userProperty);

    configStore.enqueueTask(task);

  }

  public final void setMeasurementEnabled(final Boolean measurementEnabled, final boolean persist) {
    ensureInitialized();
    checkExecutionThread();
    core.getLogger().info
        .logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), measurementEnabled);
    // The in-memory preference is updated first; when persist is true the same value is written,
    // or removed for null, in the shared preferences.
    core.getSettingsManager().setMeasurementPref(measurementEnabled);
    if (persist) {
      SettingsManager settingsManager = core.getSettingsManager();
      settingsManager.ensureInitialized();
      SharedPreferences.Editor editor = settingsManager.getPreferences().edit();

      if (measurementEnabled != null) {
        String key = StringDecoder.decode(new byte[]{
            81, -82, 93, -72, 73, -71, 89, -90, 89, -91, 72, -108, 89, -91,
            93, -87, 80, -82, 88, -108, 90, -71, 83, -90, 99, -86, 76, -94
        }, new byte[]{});
        editor.putBoolean(key, measurementEnabled);
      } else {
        String key = StringDecoder.decode(new byte[]{
            15, 63, 3, 41, 23, 40, 7, 55, 7, 52, 22, 5, 7, 52,
            3, 56, 14, 63, 6, 5, 4, 40, 13, 55, 61, 59, 18, 51
        }, new byte[]{});
        editor.remove(key);
      }

      editor.apply();
    }

    AnalyticsCore core = this.core;
    core.getTaskRunner().ensureInitialized();
    // Trace: an inactive core with null or true returns here. An active core, or an explicit
    // false, goes on to startSession.
    if (!core.isActive && (measurementEnabled == null || measurementEnabled)) {
      return;
    }
    startSession();
  }

  public final void startSession() {
    ensureInitialized();
    String adIdSettingValue = core.getSettingsManager().adIdSetting.getValue();
    // A saved setting value is sent again as a user property: one value clears it, and the others
    // become 1 or 0 depending on whether they match a second constant.
    if (adIdSettingValue != null) {
      if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adIdSettingValue)) {
        String varName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String varType = StringDecoder.decode(new byte[]{}, new byte[]{});
        storeUserProperty(varName, varType, null, System.currentTimeMillis());
      } else {
        long toggleValue = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adIdSettingValue) ? 1L : 0L;
        String varName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String varType = StringDecoder.decode(new byte[]{}, new byte[]{});
        storeUserProperty(varName, varType, Long.valueOf(toggleValue), System.currentTimeMillis());
      }
    }
    // An inactive measurement or a cleared enabled flag only enqueues an upload; otherwise the OS
    // report runs, the session timer may start, and a session task is posted.
    if (!core.isMeasurementActive() || !enabled) {
      core.getLogger().info
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      MeasurementServiceConnection configStore = core.getConfigStore();
      configStore.ensureInitialized();
      configStore.checkExecutionThread();
      Request info = configStore.buildUploadInfo(true);
      UploadRunnable task = new UploadRunnable(configStore, info, 2);
      configStore.enqueueTask(task);
    } else {
      core.getLogger().info
          .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
      sendDeviceOsInfo();
      ExperimentFlags.load();
      if (core.flags.isEnabled(null, SettingsRegistry.trueFlagCSetting)) {
        core.getDataUploader().sessionTimer
            .start();
      }

      core.getTaskRunner().post(new SessionRunnable(this, 4));
    }
  }

  public final void sendDeviceOsInfo() {
    ensureInitialized();
    checkExecutionThread();
    if (!core.isDataCollectionEnabled()) {
      return;
    }
    // Behind a flag and a config boolean, an extra dispatch task is posted; a missing config value
    // counts as false.
    if (core.flags.isEnabled(null, SettingsRegistry.trueFlagSetting)) {
      AppConfig appConfig = core.flags;
      Boolean configValue = appConfig.getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (configValue != null && configValue) {
        core.getLogger().info
            .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DispatchRunnable2 task = new DispatchRunnable2(this, 2);
        core.getTaskRunner().post(task);
      }
    }
    MeasurementServiceConnection configStore = core.getConfigStore();
    configStore.ensureInitialized();
    configStore.checkExecutionThread();
    Request info = configStore.buildUploadInfo(true);
    // An empty record of kind 3 is written before the upload task is enqueued.
    configStore.core.getEventStore().insertRecord(3, new byte[0]);
    UploadRunnable task = new UploadRunnable(configStore, info, 1);
    configStore.enqueueTask(task);
    // Clearing the flag sends the next startSession down the upload-only branch until resetData
    // sets it again.
    enabled = false;
    SettingsManager settingsManager = core.getSettingsManager();
    settingsManager.ensureInitialized();
    String previousRelease = settingsManager.getPreferences().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    settingsManager.core.getSessionTracker().ensureInitialized();
    String currentRelease = Build.VERSION.RELEASE;
    // Trace: stored release "12", device now "13", so "13" is saved and an event carrying "12" is
    // logged. With nothing stored, the release is saved and no event is logged.
    if (!TextUtils.isEmpty(currentRelease) && !currentRelease.equals(previousRelease)) {
      SharedPreferences.Editor editor = settingsManager.getPreferences().edit();
      editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), currentRelease);
      editor.apply();
    }
    if (TextUtils.isEmpty(previousRelease)) {
      return;
    }
    core.getSessionTracker().ensureInitialized();
    if (!previousRelease.equals(currentRelease)) {
      Bundle paramContainer = new Bundle();
      paramContainer.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), previousRelease);
      String eventType = StringDecoder.decode(new byte[]{}, new byte[]{});
      String eventOrigin = StringDecoder.decode(new byte[]{}, new byte[]{});
      logEventImmediate(eventType, eventOrigin, paramContainer);
    }
  }

  public final void resetData(long timestamp, boolean removeAdData) {
    ensureInitialized();
    checkExecutionThread();
    core.getLogger().info
        .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    ActivityTimer activityTimer = core.getDataUploader();
    activityTimer.ensureInitialized();
    EventTimer eventTimer = activityTimer.eventTimer;
    // The repeating task is cancelled and both timer marks are zeroed, so the next interval
    // measured in processEvent starts from zero.
    eventTimer.repeatTask.cancel();
    eventTimer.startTime = 0L;
    eventTimer.lastTickTime = 0L;
    ExperimentFlags.load();

    boolean trueFlagG = core.flags.isEnabled(null, SettingsRegistry.trueFlagGSetting);

    if (trueFlagG) {
      core.getAppInfo().startNewSession();
    }
    // Read before any settings are reset; the same value drives both the collection state written
    // below and the final enabled flag.
    boolean isMeasurementActive = core.isMeasurementActive();
    SettingsManager settingsManager = core.getSettingsManager();

    settingsManager.resetTimestampSetting.set(timestamp);

    if (!TextUtils.isEmpty(settingsManager.core.getSettingsManager().lastSessionKeySetting.getValue())) {
      settingsManager.lastSessionKeySetting.setValue(null);
    }

    ExperimentFlags.load();

    AppConfig appConfig = settingsManager.core.flags;
    boolean flagEnabled = appConfig.isEnabled(null, SettingsRegistry.trueFlagCSetting);

    if (flagEnabled) {
      settingsManager.sessionStartSetting.set(0L);
    }

    settingsManager.sessionCountSetting.set(0L);
    // The collection state is written only when the app config has no explicit setting of its own.
    if (!appConfig.hasExplicitSetting()) {
      settingsManager.setCollectionState(!isMeasurementActive);
    }
    settingsManager.appInstanceIdSetting.set(null);
    settingsManager.sessionDurationSetting.set(0L);
    settingsManager.defaultEventParams.set(null);

    // When asked, every local record is deleted before an upload task of kind 0 is enqueued.
    if (removeAdData) {
      MeasurementServiceConnection configStore = core.getConfigStore();
      configStore.ensureInitialized();
      configStore.checkExecutionThread();
      Request info = configStore.buildUploadInfo(false);
      configStore.prepareLocalStore();
      configStore.core.getEventStore().deleteAllRecords();
      UploadRunnable task = new UploadRunnable(configStore, info, 0);
      configStore.enqueueTask(task);
    }

    ExperimentFlags.load();

    if (core.flags.isEnabled(null, SettingsRegistry.trueFlagCSetting)) {
      core.getDataUploader().sessionTimer.start();
    }
    // When measurement is active this leaves enabled false, so startSession takes its upload-only
    // branch.
    enabled = !isMeasurementActive;
  }

  public final String getAppInstanceId() {
    // Returns null after setConsent has cleared the id for a denial, or before any id has been
    // set.
    return (String) appInstanceId.get();
  }

  public final void setAppInstanceId(String newAppInstanceId) {
    appInstanceId.set(newAppInstanceId);
  }

}
