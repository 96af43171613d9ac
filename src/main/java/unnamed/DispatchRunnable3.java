/*
 * Runs one of three jobs, chosen by kind: case 1 stores or removes a user property, case 0
 * dispatches an event through an optional per-app transformer, and every other kind fetches the
 * app instance id from a bound service. What first and second hold depends on kind, and each
 * branch casts them to the types it expects, so passing objects that don't match the kind fails
 * with ClassCastException. The default branch also locks on second and hands its result back
 * through that same AtomicReference.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    /**
     * Cast to AppServiceBinder for kinds 0 and 1, and to MeasurementServiceConnection for every
     * other kind.
     */
    public final Object first;
    /**
     * The payload for kinds 0 and 1; for other kinds it is the AtomicReference that receives the
     * instance id and also serves as the monitor.
     */
    public final Object second;
    public final Request request;

    /**
     * Takes the kind last, after the three values, even though kind is the first field.
     */
    public DispatchRunnable3(Object obj, Object obj2, Request str, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.request = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                AppServiceBinder getValue = (AppServiceBinder) this.first;
                ParcelableConfig eventParcel = (ParcelableConfig) this.second;
                Request paramPair = this.request;
                // checkDbVersion runs before the property is either removed or set.
                getValue.app.checkDbVersion();
                // A null value goes to removeUserProperty instead of setUserProperty.
                if (eventParcel.getValue() == null) {
                    getValue.app.removeUserProperty(eventParcel, paramPair);
                    return;
                } else {
                    getValue.app.setUserProperty(eventParcel, paramPair);
                    return;
                }
            case 0:
                AppServiceBinder byteArray = (AppServiceBinder) this.first;
                EventData eventParcel2 = (EventData) this.second;
                Request paramPair2 = this.request;
                Objects.requireNonNull(byteArray);
                // eventParcel3 starts as the incoming event and is what finally gets handled; it
                // may be replaced by the renamed copy below or by the transformer's output.
                EventData eventParcel3 = eventParcel2;
                // When the name matches a decoded constant and the params are non-empty with a
                // value matching either of two decoded constants, the event is logged as a warning
                // and rebuilt under another decoded name, keeping params, origin and timestamp.
                if (StringDecoder.decode(new byte[0], new byte[0]).equals(eventParcel2.name)) {
                    BundleWrapper eventParams = eventParcel2.params;
                    if (eventParams != null && eventParams.map.size() != 0) {
                        String string = eventParcel2.params.getString(StringDecoder.decode(new byte[0], new byte[0]));
                        if (StringDecoder.decode(new byte[0], new byte[0]).equals(string) || StringDecoder.decode(new byte[0], new byte[0]).equals(string)) {
                            byteArray.app.getLogger().warn.logArg(StringDecoder.decode(new byte[0], new byte[0]), eventParcel2.toString());
                            eventParcel3 = new EventData(StringDecoder.decode(new byte[0], new byte[0]), eventParcel2.params, eventParcel2.origin, eventParcel2.timestamp);
                        }
                    }
                }
                ApiKeyHolder service1 = byteArray.app.keyHolder;
                AppCoordinator.requireDao(service1);
                // If the key holder is not enabled for this app id, the event bypasses the
                // transformer and is handled as it stands.
                if (!service1.isEnabledFor(paramPair2.appId)) {
                    byteArray.handleEvent(eventParcel3, paramPair2);
                    return;
                }
                byteArray.app.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]), paramPair2.appId);
                ApiKeyHolder service1a = byteArray.app.keyHolder;
                AppCoordinator.requireDao(service1a);
                EventTransformer eventParams2 = null;
                // An empty app id skips the registry lookup, so the transformer stays null and the
                // event is handled unchanged.
                if (!TextUtils.isEmpty(paramPair2.appId)) {
                    eventParams2 = (EventTransformer) service1a.registry.get(paramPair2.appId);
                }
                if (eventParams2 == null) {
                    byteArray.app.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]), paramPair2.appId);
                    byteArray.handleEvent(eventParcel3, paramPair2);
                    return;
                }
                boolean handled = false;
                try {
                    ProtoConverter service2 = byteArray.app.converter;
                    AppCoordinator.requireDao(service2);
                    // The params become a map and the name is translated from the source table to
                    // the forward table; a null translation falls back to the original name.
                    Map bundleToMap = service2.fromBundleParams(eventParcel3.params.getBundle(), true);
                    String convert = TextReplacer.replaceEach(eventParcel3.name, StringTranslator.sourceTable, StringTranslator.forwardTable);
                    handled = eventParams2.handle(new EventRecord(convert == null ? eventParcel3.name : convert, eventParcel3.timestamp, bundleToMap));
                } catch (ConversionException e) {
                    byteArray.app.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), paramPair2.appId, eventParcel3.name);
                }
                if (!handled) {
                    byteArray.app.getLogger().info.logArg(StringDecoder.decode(new byte[0], new byte[0]), eventParcel3.name);
                    byteArray.handleEvent(eventParcel3, paramPair2);
                    return;
                }
                // Only when the transformer's current record differs from the previous one is the
                // event rebuilt from the current record; otherwise eventParcel3 keeps its earlier
                // value.
                if (!((EventRecord) eventParams2.pair.current).equals((EventRecord) eventParams2.pair.previous)) {
                    byteArray.app.getLogger().info.logArg(StringDecoder.decode(new byte[0], new byte[0]), eventParcel3.name);
                    ProtoConverter service3 = byteArray.app.converter;
                    AppCoordinator.requireDao(service3);
                    eventParcel3 = service3.toUserEvent((EventRecord) eventParams2.pair.current);
                }
                // In this branch the main event is handled before any child record is converted
                // and dispatched.
                byteArray.handleEvent(eventParcel3, paramPair2);
                // Extra events produced by the transformer are dispatched after the main one.
                if (!((List) eventParams2.pair.children).isEmpty()) {
                    for (EventRecord eventRecord : (List<EventRecord>) eventParams2.pair.children) {
                        byteArray.app.getLogger().info.logArg(StringDecoder.decode(new byte[0], new byte[0]), eventRecord.name);
                        ProtoConverter service4 = byteArray.app.converter;
                        AppCoordinator.requireDao(service4);
                        byteArray.handleEvent(service4.toUserEvent(eventRecord), paramPair2);
                    }
                }
                return;
            default:
                // Holding the reference's monitor for the whole block is what permits the notify
                // in finally, which would throw IllegalMonitorStateException without it.
                synchronized ((AtomicReference) this.second) {
                    try {
                        // Without analytics storage consent the id is cleared in the tracker, in
                        // the stored setting and in the shared reference.
                        if (((MeasurementServiceConnection) this.first).core.getSettingsManager().getConsentState().isEnabled(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementServiceConnection connector = (MeasurementServiceConnection) this.first;
                            IAppMeasurementService service = connector.serviceInterface;
                            // With no bound service only an error is logged, and the reference
                            // keeps whatever value it had.
                            if (service == null) {
                                connector.core.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]));
                            } else {
                                Preconditions.checkNotNull(this.request);
                                ((AtomicReference) this.second).set(service.getAppInstanceId(this.request));
                                // The id is read back from the reference; a null id skips updating
                                // the tracker and the setting, but startTimers still runs.
                                String id = (String) ((AtomicReference) this.second).get();
                                if (id != null) {
                                    ((MeasurementServiceConnection) this.first).core.getActivityTracker().setAppInstanceId(id);
                                    ((MeasurementServiceConnection) this.first).core.getSettingsManager().appInstanceIdSetting.setValue(id);
                                }
                                ((MeasurementServiceConnection) this.first).startTimers();
                            }
                        } else {
                            ((MeasurementServiceConnection) this.first).core.getLogger().debug.log(StringDecoder.decode(new byte[0], new byte[0]));
                            ((MeasurementServiceConnection) this.first).core.getActivityTracker().setAppInstanceId(null);
                            ((MeasurementServiceConnection) this.first).core.getSettingsManager().appInstanceIdSetting.setValue(null);
                            ((AtomicReference) this.second).set(null);
                        }
                    } catch (RemoteException e) {
                        ((MeasurementServiceConnection) this.first).core.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), e);
                    } finally {
                        // Wake whoever is waiting on the result, whatever the outcome.
                        ((AtomicReference) this.second).notify();
                    }
                }
                return;
        }
    }
}
