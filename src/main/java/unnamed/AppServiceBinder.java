/*
 * Serves binder calls from client apps: it checks who is calling and then hands each request to
 * the app coordinator's worker threads. Read calls submit a callable to the scheduler or task
 * runner and block on its result. If the wait is interrupted or the task fails, they log and
 * return an empty list or null. Write calls become runnables that runOnWorker either runs inline
 * or posts. Caller checks cache their outcome in callingPackage and isCallerTrusted, so the first
 * package the calling uid is shown to own binds this instance for later calls.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AppServiceBinder extends AppServiceStub {
    /**
     * Source of the scheduler, task runner, logger and context; it is checked non-null and set
     * once in the constructor.
     */
    public final AppCoordinator app;
    /**
     * Null until verifyCaller confirms through UidCheck that the calling uid owns a package. After
     * that, every checked call must name this same package. Only the constructor and verifyCaller
     * write it here.
     */
    public String callingPackage;
    /**
     * Three states: null means not yet decided. It is computed on the first check that allows
     * trusted callers, and that answer is reused by every later such check.
     */
    public Boolean isCallerTrusted;

    /**
     * Uses the check that lets trusted callers through, runs QueryCallable in mode 1 on the
     * scheduler and waits with no timeout. On interruption or callable failure it logs and returns
     * an empty list.
     */
    @Override
    public final List queryConditionalProperties(String packageName, String scope, String filter) {
        verifyCaller(packageName, true);
        Future future = this.app.getScheduler().submit(new QueryCallable(this, packageName, scope, filter, 1));
        try {
            // The cast relies on submit returning a FutureTask.
            return (List) ((FutureTask) future).get();
        } catch (InterruptedException | ExecutionException e) {
            this.app.getLogger().errors.logWithArg(StringDecoder.decode(new byte[0], new byte[0]), e);
            return Collections.emptyList();
        }
    }

    /**
     * Rejects a null or empty name before the try, logging it there. With allowTrusted, a trusted
     * caller returns at once. Otherwise pkg must equal the cached callingPackage, or, if nothing
     * is cached yet, be owned by the calling uid, which then caches it. Example: the first call
     * names "a", which the uid owns, so "a" is cached. A later call naming "b" throws even if the
     * uid also owns "b".
     */
    public final void verifyCaller(String pkg, boolean allowTrusted) {
        if (TextUtils.isEmpty(pkg)) {
            this.app.getLogger().errors.logMessage(StringDecoder.decode(new byte[0], new byte[0]));
            throw new SecurityException(StringDecoder.decode(new byte[0], new byte[0]));
        }
        try {
            if (allowTrusted) {
                if (this.isCallerTrusted == null) {
                    // Short-circuit order: the uid privilege check runs only if the package
                    // comparison fails, and the signed-uid check runs only if both earlier tests
                    // fail.
                    this.isCallerTrusted = StringDecoder.decode(new byte[0], new byte[0]).equals(this.callingPackage) || UidCheck.isPrivilegedUid(this.app.getContext(), Binder.getCallingUid()) || GoogleSignatureVerifier.getInstance(this.app.getContext()).isGoogleSignedUid(Binder.getCallingUid());
                }
                // Trusted callers skip the package-name check.
                if (!this.isCallerTrusted) {
                    // Ownership is looked up only while nothing is cached. Once a package is
                    // cached, a call naming any other package fails at the comparison below.
                    if (this.callingPackage == null) {
                        Context context = this.app.getContext();
                        int callingUid = Binder.getCallingUid();
                        int i = StateFlags.VERSION_CODE;
                        if (UidCheck.uidHasPackage(context, callingUid, pkg)) {
                            this.callingPackage = pkg;
                        }
                    }
                    // If the uid did not own pkg and nothing was cached, callingPackage is still
                    // null, so equals returns false and the call is rejected.
                    if (!pkg.equals(this.callingPackage)) {
                        throw new SecurityException(String.format(StringDecoder.decode(new byte[0], new byte[0]), new Object[]{pkg}));
                    }
                    return;
                }
                return;
            }
            // Strict path with no trusted bypass. verifyAppInfo and deleteUserData use it.
            if (this.callingPackage == null) {
                Context context = this.app.getContext();
                int callingUid = Binder.getCallingUid();
                int i = StateFlags.VERSION_CODE;
                if (UidCheck.uidHasPackage(context, callingUid, pkg)) {
                    this.callingPackage = pkg;
                }
            }
            if (!pkg.equals(this.callingPackage)) {
                throw new SecurityException(String.format(StringDecoder.decode(new byte[0], new byte[0]), new Object[]{pkg}));
            }
        } catch (SecurityException e) {
            // Every SecurityException raised inside the try is logged with the wrapped package
            // name and then rethrown, so the caller still sees the rejection.
            this.app.getLogger().errors.logWithArg(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.wrap(pkg));
            throw e;
        }
    }

    /**
     * Checks the request, then computes the id on the scheduler. It waits at most 30000 ms (30
     * seconds). A timeout, interruption or failure is logged with the sanitized app id and yields
     * null.
     */
    @Override
    public final String getAppInstanceId(Request request) {
        String result;
        verifyAppInfo(request);
        AppCoordinator coordinator = this.app;
        Future future = coordinator.getScheduler().submit(new AppInstanceIdCallable(coordinator, request));
        try {
            result = (String) ((FutureTask) future).get(30000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            coordinator.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(request.appId), e);
            result = null;
        }
        return result;
    }

    /**
     * Runs SerializeCallable as a prioritized task and logs how long it took in milliseconds. A
     * null return means the task failed. A task that yields null becomes an empty array instead.
     */
    @Override
    public final byte[] serializeEvent(EventData eventData, String packageName) {
        Checks.checkNotEmpty(packageName);
        Checks.checkNotNull(eventData);
        verifyCaller(packageName, true);
        this.app.getLogger().verbose.log(StringDecoder.decode(new byte[0], new byte[0]), this.app.appContext2.getFormatter().formatEventName(eventData.name));
        Objects.requireNonNull(this.app.getClock());
        // Nanoseconds are divided down to milliseconds. Example: a start of 5,000,000,000 ns and
        // an end of 5,012,000,000 ns give 5012 − 5000 = 12 ms. The clock is only checked for
        // presence; timing reads System.nanoTime directly.
        long startMillis = System.nanoTime() / 1000000;
        ExecutorHelper scheduler = this.app.getScheduler();
        SerializeCallable serializeCallable = new SerializeCallable(this, eventData, packageName);
        // The scheduler is initialized before the task that refers to it is built and queued.
        scheduler.ensureInitialized();
        PrioritizedTask resultFuture = new PrioritizedTask(scheduler, serializeCallable, true, StringDecoder.decode(new byte[0], new byte[0]));
        // On the primary worker the task runs inline, so get() below returns at once instead of
        // that thread waiting on a task in its own queue.
        if (Thread.currentThread() == scheduler.primaryWorker) {
            resultFuture.run();
        } else {
            scheduler.enqueue(resultFuture);
        }
        try {
            byte[] bytes = (byte[]) resultFuture.get();
            if (bytes == null) {
                this.app.getLogger().errors.logWithArg(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.wrap(packageName));
                bytes = new byte[0];
            }
            Objects.requireNonNull(this.app.getClock());
            long nanoTime = System.nanoTime();
            // Logs the formatted event name, the byte count and the elapsed milliseconds.
            this.app.getLogger().verbose.log(StringDecoder.decode(new byte[0], new byte[0]), this.app.appContext2.getFormatter().formatEventName(eventData.name), bytes.length, (nanoTime / 1000000) - startMillis);
            return bytes;
        } catch (InterruptedException | ExecutionException e) {
            this.app.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(packageName), this.app.appContext2.getFormatter().formatEventName(eventData.name), e);
            return null;
        }
    }

    /**
     * Runs QueryCallable in mode 0 on the task runner and wraps each kept record in a
     * ParcelableConfig. Records with reserved names are dropped unless includeReserved is set.
     * Example: three records, one reserved, give two results, or three with includeReserved.
     */
    @Override
    public final List queryUserAttributes(String packageName, String scope, String filter, boolean includeReserved) {
        verifyCaller(packageName, true);
        Future future = this.app.getTaskRunner().submit(new QueryCallable(this, packageName, scope, filter, 0));
        try {
            List<UserAttribute> list = (List) ((FutureTask) future).get();
            // Capacity is the full list size, an upper bound on the filtered count.
            ArrayList filtered = new ArrayList(list.size());
            for (UserAttribute record : list) {
                if (includeReserved || !AppDataComparator.isReservedName(record.name)) {
                    filtered.add(new ParcelableConfig(record));
                }
            }
            return filtered;
        } catch (InterruptedException | ExecutionException e) {
            this.app.getLogger().errors.logWithTwoArgs(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.wrap(packageName), e);
            return Collections.emptyList();
        }
    }

    /**
     * Like queryConditionalProperties, but the package comes from request.appId and is checked
     * strictly, with no trusted bypass. The query runs on the task runner.
     */
    @Override
    public final List queryConditionalPropertiesFor(String scope, String filter, Request request) {
        verifyAppInfo(request);
        String packageName = request.appId;
        Checks.checkNotNull(packageName);
        Future future = this.app.getTaskRunner().submit(new QueryCallable(this, packageName, scope, filter, 1));
        try {
            return (List) ((FutureTask) future).get();
        } catch (InterruptedException | ExecutionException e) {
            this.app.getLogger().errors.logWithArg(StringDecoder.decode(new byte[0], new byte[0]), e);
            return Collections.emptyList();
        }
    }

    /**
     * Same filtering as queryUserAttributes, but request-based with the strict check. It runs on
     * the scheduler and logs failures with the sanitized app id.
     */
    @Override
    public final List getUserAttributes(String scope, String filter, boolean includeReserved, Request request) {
        verifyAppInfo(request);
        String packageName = request.appId;
        Checks.checkNotNull(packageName);
        Future future = this.app.getScheduler().submit(new QueryCallable(this, packageName, scope, filter, 0));
        try {
            List<UserAttribute> list = (List) ((FutureTask) future).get();
            ArrayList filtered = new ArrayList(list.size());
            for (UserAttribute record : list) {
                if (includeReserved || !AppDataComparator.isReservedName(record.name)) {
                    filtered.add(new ParcelableConfig(record));
                }
            }
            return filtered;
        } catch (InterruptedException | ExecutionException e) {
            this.app.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(request.appId), e);
            return Collections.emptyList();
        }
    }

    /**
     * callingPackage starts null, so the first verifyCaller call performs the uid ownership
     * lookup.
     */
    public AppServiceBinder(AppCoordinator appCoordinator) {
        Checks.checkNotNull(appCoordinator);
        this.app = appCoordinator;
        this.callingPackage = null;
    }

    /**
     * Gives code that holds only this binder a way to reach its coordinator.
     */
    public static AppCoordinator getAppContext(AppServiceBinder appServiceBinder) {
        return appServiceBinder.app;
    }

    /**
     * The appId from the checked request is written onto a new object built from the argument, not
     * onto the argument itself. That new object is what gets queued.
     */
    @Override
    public final void setConditionalProperty(ConditionalUserProperty conditionalUserProperty, Request request) {
        Checks.checkNotNull(conditionalUserProperty);
        Checks.checkNotNull(conditionalUserProperty.property);
        verifyAppInfo(request);
        ConditionalUserProperty copy = new ConditionalUserProperty(conditionalUserProperty);
        copy.appId = request.appId;
        runOnWorker(new SetConditionalPropertyRunnable(this, copy, request));
    }

    @Override
    public final void logEvent(EventData eventData, Request request) {
        Checks.checkNotNull(eventData);
        verifyAppInfo(request);
        runOnWorker(new DispatchRunnable3(this, eventData, request, 0));
    }

    /**
     * Posted runnables run after this returns, so void callers never see their outcome or failure.
     */
    public final void runOnWorker(Runnable runnable) {
        if (this.app.getScheduler().isOnWorkerThread()) {
            runnable.run();
        } else {
            this.app.getScheduler().post(runnable);
        }
    }

    /**
     * Requires a request with a non-empty appId and checks it strictly. It then passes gmpAppId
     * and admobAppId to the utils name-or-origin check.
     */
    public final void verifyAppInfo(Request request) {
        Checks.checkNotNull(request);
        Checks.checkNotEmpty(request.appId);
        verifyCaller(request.appId, false);
        this.app.getUtils().isValidNameOrOrigin(request.gmpAppId, request.admobAppId);
    }

    /**
     * Checks the database version before passing the event and request to the coordinator's batch
     * processing.
     */
    public final void handleEvent(EventData eventData, Request request) {
        this.app.checkDbVersion();
        this.app.processEventBatch(eventData, request);
    }

    /**
     * The AppRunnable modes here and below: 0 for reset, 1 for initApp, 2 for app start.
     */
    @Override
    public final void resetAnalyticsData(Request request) {
        verifyAppInfo(request);
        runOnWorker(new AppRunnable(this, request, 0));
    }

    @Override
    public final void setUserAttribute(ParcelableConfig parcelableConfig, Request request) {
        Checks.checkNotNull(parcelableConfig);
        verifyAppInfo(request);
        runOnWorker(new DispatchRunnable3(this, parcelableConfig, request, 1));
    }

    /**
     * The runnable takes its arguments in the order key, value, label, timestamp, unlike this
     * method's own parameter order.
     */
    @Override
    public final void recordTimedEvent(long timestamp, String label, String key, String value) {
        runOnWorker(new TimedEventRunnable(this, key, value, label, timestamp));
    }

    @Override
    public final void onAppStart(Request request) {
        verifyAppInfo(request);
        runOnWorker(new AppRunnable(this, request, 2));
    }

    /**
     * Requires only a non-empty appId and non-null consentSettings. Off the worker thread it goes
     * through the task runner's submitUrgent rather than the scheduler's post.
     */
    @Override
    public final void initApp(Request request) {
        Checks.checkNotEmpty(request.appId);
        Checks.checkNotNull(request.consentSettings);
        AppRunnable appRunnable = new AppRunnable(this, request, 1);
        if (this.app.getScheduler().isOnWorkerThread()) {
            appRunnable.run();
        } else {
            this.app.getTaskRunner().submitUrgent(appRunnable);
        }
    }

    /**
     * Queues DispatchTask in mode 1 with the checked package and the given bundle.
     */
    @Override
    public final void setDefaultEventParameters(Bundle bundle, Request request) {
        verifyAppInfo(request);
        String packageName = request.appId;
        Checks.checkNotNull(packageName);
        runOnWorker(new DispatchTask(this, packageName, bundle, 1, null));
    }

    /**
     * Calls verifyCaller directly rather than verifyAppInfo, so the gmp and admob ids are not
     * passed to the validity check.
     */
    @Override
    public final void deleteUserData(Request request) {
        Checks.checkNotEmpty(request.appId);
        verifyCaller(request.appId, false);
        runOnWorker(new TaskRunnable2(this, request, 0));
    }
}
