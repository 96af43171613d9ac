/*
 * Api.Client and ServiceConnection implementation that connects to nothing: connect and
 * getRemoteService do nothing, the capability queries return fixed empty, zero, null or false
 * answers, and disconnect(String) only records its reason. lastDisconnectMessage is the only
 * state, and it is read back through getLastDisconnectMessage.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class NullServiceClient implements Api.Client, ServiceConnection {
    @Override
    public final void connect(ClientBase.ConnectionListener connectionListener) {
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final Feature[] getFeatures() {
        // A new empty array is returned on each call, so callers see no features.
        return new Feature[0];
    }

    @Override
    public final boolean requiresSignIn() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String getEndpointPackageName() {
        Preconditions.checkNotNull(null);
        throw null;
    }

    @Override
    public final void disconnect(ClientBase.DisconnectListener connectionListener) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String getServiceDescriptor() {
        // Returns null instead of a descriptor string.
        return null;
    }

    @Override
    public final int getMinApkVersion() {
        // Zero is returned as the minimum version.
        return 0;
    }

    @Override
    public final Set<Scope> getScopes() {
        return Collections.emptySet();
    }

    /**
     * Null until disconnect(String) is first called; after that it holds the latest reason.
     */
    public String lastDisconnectMessage;

    @Override
    public final void disconnect(String reason) {
        // Stores the reason only; nothing is torn down, and a later call overwrites the earlier
        // reason.
        this.lastDisconnectMessage = reason;
    }

    @Override
    public final String getLastDisconnectMessage() {
        return lastDisconnectMessage;
    }

    @Override
    public final void getRemoteService(AccountService iAccountAccessor, Set<Scope> set) {
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    public final void setTag(String str) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }
}
