/*
 * Exercises the app's Play Services layer under Robolectric, where the tests expect Play Services
 * to be reported as missing (availability code 1). The tests follow that code through the error
 * texts, the install intent and the dialog, then through the availability cache and a call that
 * fails for lack of a connection. Others round-trip a Feature through a Parcel, check that two
 * binds with one key share a single service binding, and decode what the sign-in proxy writes into
 * a binder transaction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.Status;

import com.lorbenex.vip.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GmsTest {

    @Test
    public void missingPlayServicesGiveInstallNotificationAndDialog() {
        Application context = RuntimeEnvironment.getApplication();
        AvailabilityErrorHandler handler = AvailabilityErrorHandler.INSTANCE;
        // Code 1 is the case the rest of this test treats as Play Services missing, so every text
        // and button checked below is the install variant.
        int status = handler.getAvailabilityCode(context);
        assertEquals(1, status);

        String appName = GooglePlayErrors.getAppName(context);
        String installText = context.getString(R.string.common_google_play_services_install_text, appName);

        // the notification takes these texts; its NotificationManager lookup goes through a hidden service name
        assertEquals(context.getString(R.string.common_google_play_services_install_title),
                GooglePlayErrors.getErrorTitle(context, status));
        assertEquals(installText, GooglePlayErrors.getErrorMessage(context, status));

        Intent intent = handler.createErrorIntent(context, status, null);
        // The install intent's data carries the app's own package name as its "id" query
        // parameter.
        assertEquals(StateFlags.PACKAGE_NAME, intent.getData().getQueryParameter("id"));
        AlertDialog dialog = (AlertDialog) handler.createErrorDialog(context, status,
                new IntentRedirectListener(intent, null), null);
        // show() must run before findViewById and getButton, because the dialog builds its views
        // only when shown.
        dialog.show();
        assertEquals(installText, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(context.getString(R.string.common_google_play_services_install_button),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(context.getString(R.string.common_google_play_services_install_title),
                shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void featureCreatorReadsBackWhatFeatureWrote() {
        Parcel parcel = Parcel.obtain();
        new Feature("topics", 3, 12L).writeToParcel(parcel, 0);
        // Without rewinding, the creator would start reading at the end of the written data.
        parcel.setDataPosition(0);

        Feature read = Feature.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("topics", read.name);
        assertEquals(3, read.oldVersion);
        assertEquals(12L, read.getVersion());
    }

    @Test
    public void featureCreatorSkipsAStringFieldItDoesNotKnow() {
        Parcel parcel = Parcel.obtain();
        // beginHeader returns the start position that finishHeader needs to fill in the total
        // length once every field is written.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        // Field 9 is written first, so the reader meets a field it has no slot for and must skip
        // it by its recorded size before it reaches fields 1 and 2.
        ParcelUtils.writeString(parcel, 9, "from a newer writer");
        ParcelUtils.writeString(parcel, 1, "topics");
        ParcelUtils.writeInt(parcel, 2, 3);
        ParcelUtils.finishHeader(parcel, start);
        parcel.setDataPosition(0);

        Feature read = Feature.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("topics", read.name);
        assertEquals(3, read.oldVersion);
    }

    @Test
    public void availabilityOfAClientNeedingPlayServicesIsCheckedOnceAndKept() {
        Application context = RuntimeEnvironment.getApplication();
        Api.Client client = (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                new Class<?>[]{Api.Client.class},
                (proxy, method, args) -> method.getName().equals("requiresAccount") ? (Object) true : (Object) 12451000);
        SparseIndexAllocator allocator = new SparseIndexAllocator(AvailabilityErrorHandler.INSTANCE);

        // The first lookup checks availability (1 here) and keeps the result in indexMap under the
        // client's version 12451000, which the next assertion reads back.
        assertEquals(1, allocator.obtainIndex(context, client));
        assertEquals(1, allocator.indexMap.get(12451000, -1));
        // A NullServiceClient gets 0 without touching the cached entry.
        assertEquals(0, allocator.obtainIndex(context, new NullServiceClient()));
    }

    @Test
    public void connectionManagerSharesOneBindingPerKey() {
        Application context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(StateFlags.PACKAGE_NAME, "unnamed.Service");
        IBinder binder = new Binder();
        // The shadow hands this binder to any bindService call for the component.
        shadowOf(context).setComponentNameAndServiceForBindService(component, binder);
        ServiceConnectionManager manager = new ServiceConnectionManager(context, Looper.getMainLooper());
        ConnectionKey key = new ConnectionKey(null, null, component, 129);
        List<IBinder> received = new ArrayList<>();

        assertEquals(true, manager.bindService(key, recorder(received), "first", null));
        // Idling delivers onServiceConnected for the first caller, so the second bind finds the
        // connection already open and receives the same binder without another idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, manager.bindService(key, recorder(received), "second", null));

        assertEquals(Arrays.asList(binder, binder), received);
        // Two callers but only one real ServiceConnection registered with the context.
        assertEquals(1, shadowOf(context).getBoundServiceConnections().size());
    }

    @Test
    public void callThroughClientManagerFailsNotConnectedWhenPlayServicesAreMissing() {
        Application context = RuntimeEnvironment.getApplication();
        Api.Client client = (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                new Class<?>[]{Api.Client.class}, (proxy, method, args) -> method.getName().equals("getMinApkVersion")
                        ? (Object) 12451000 : method.getReturnType() == boolean.class ? (Object) method.getName().equals("requiresAccount") : null);
        Api<Api.Options> api = new Api<>("test", new Api.ClientBuilder<Api.Client, Api.Options>() {
            @Override
            public Api.Client buildClient(Context c, Looper l, AccountAccessor a, Api.Options o, ClientSettings s, StatusCallback f) {
                return client;
            }
        }, new Api.ClientKey<>());
        GoogleApi<Api.Options> googleApi = new GoogleApi<Api.Options>(context, api, GoogleApi.ClientSettingsBuilder.defaultSettings) {
        };
        List<Status> failed = new ArrayList<>();
        PendingCall bestEffortCall = new PendingCall(2) {
            @Override
            public void failWithStatus(Status status) {
                failed.add(status);
            }

            @Override
            public void failWithException(Exception exception) {
            }

            @Override
            public void execute(ClientConnection<?> connection) {
            }

            @Override
            public void track(ResultTracker tracker, boolean signIn) {
            }
        };
        ClientConnectionHandler manager = googleApi.manager;
        // Message 4 queues the call with the manager's current sequence value, and the handler
        // tries to connect the client before running it.
        manager.handler.sendMessage(manager.handler.obtainMessage(4,
                new QueuedCall(bestEffortCall, manager.currentSequence.get(), googleApi)));
        // The handler runs on its own looper, so it must be idled before the failure can be
        // observed.
        shadowOf(manager.handler.getLooper()).idle();

        assertEquals(1, failed.size());
        // The call fails with status 17, and the attached connection result carries the same code
        // 1 that getAvailabilityCode returned.
        assertEquals(17, failed.get(0).getStatusCode());
        assertEquals(1, failed.get(0).getConnectionResult().errorCode);
    }

    /**
     * Records each binder delivered on connect so the test can compare who received what and how
     * often.
     */
    private static ServiceConnection recorder(List<IBinder> received) {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                received.add(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    @Test
    public void signInProxySendsCall12WithTheRequestAndItsCallbackBinder() throws Exception {
        int[] seen = new int[3];
        IBinder[] callbackSeen = new IBinder[1];
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The stub reads the transaction in the order the proxy must write it: code, an
                // int, the request's own int, then the callback binder.
                data.enforceInterface("");
                seen[0] = code;
                seen[1] = data.readInt();
                seen[2] = data.readInt();
                callbackSeen[0] = data.readStrongBinder();
                reply.writeNoException();
                return true;
            }
        };
        SignInRequest request = new SignInRequest() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(7);
            }
        };
        ServiceCallbackStub callback = new ServiceCallbackStub() {
        };
        new ServiceProxy(service).sendRequest(request, callback);
        // The int 1 comes ahead of the request's 7, and 7 is the only value the request writes
        // itself.
        assertEquals(Arrays.asList(12, 1, 7), Arrays.asList(seen[0], seen[1], seen[2]));
        assertEquals(callback, callbackSeen[0]);
    }
}
