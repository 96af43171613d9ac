package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * One connection of an {@link IpcClient} to Play services' messaging service: requests wait in
 * {@link #queue} until it is bound, then are sent and kept in {@link #pendingRequests} by id until
 * the answer comes. When it cannot bind or the service goes away, every request fails and the
 * connection is dead: {@link #tryAdd} then refuses, and the client opens a new one.
 */
public final class CacheHolder implements ServiceConnection {
    public static final int IDLE = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int DEAD = 3;

    public final IpcClient client;
    public final Queue<PendingRequest<?>> queue = new ArrayDeque<>();
    public final SparseArray<PendingRequest<?>> pendingRequests = new SparseArray<>();
    public final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this::handleReply));
    public int state = IDLE;
    public Messenger service;

    public CacheHolder(IpcClient client) {
        this.client = client;
    }

    public final synchronized boolean tryAdd(PendingRequest<?> request) {
        switch (this.state) {
            case IDLE:
                this.queue.add(request);
                this.state = CONNECTING;
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean bound;
                try {
                    bound = this.client.appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    bound = false;
                }
                if (!bound) {
                    failAll(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                }
                return true;
            case CONNECTING:
                this.queue.add(request);
                return true;
            case CONNECTED:
                this.queue.add(request);
                processQueue();
                return true;
            default:
                return false;
        }
    }

    /** Sends the waiting requests when connected. */
    public final synchronized void processQueue() {
        if (this.state != CONNECTED) {
            return;
        }
        PendingRequest<?> request;
        while ((request = this.queue.poll()) != null) {
            this.pendingRequests.put(request.what, request);
            Message message = Message.obtain();
            message.what = request.arg;
            message.arg1 = request.what;
            message.replyTo = this.replyTo;
            Bundle data = new Bundle();
            data.putBundle(StringDecoder.decode(new byte[]{}, new byte[]{}), request.extras);
            message.setData(data);
            try {
                this.service.send(message);
            } catch (RemoteException e) {
                failAll(e.getMessage(), e);
                return;
            }
        }
    }

    /** Hands an answer to the request with its id. */
    public final boolean handleReply(Message message) {
        synchronized (this) {
            PendingRequest request = this.pendingRequests.get(message.arg1);
            if (request == null) {
                return true;
            }
            this.pendingRequests.remove(message.arg1);
            request.onResult(message.getData());
        }
        return true;
    }

    /** Fails every waiting and sent request; the connection is dead from now on. */
    public final synchronized void failAll(String message, Throwable cause) {
        if (this.state == DEAD) {
            return;
        }
        this.state = DEAD;
        StatusException error = new StatusException(message, cause);
        PendingRequest<?> request;
        while ((request = this.queue.poll()) != null) {
            request.deliverError(error);
        }
        for (int i = 0; i < this.pendingRequests.size(); i++) {
            this.pendingRequests.valueAt(i).deliverError(error);
        }
        this.pendingRequests.clear();
        try {
            this.client.appContext.unbindService(this);
        } catch (IllegalArgumentException ignored) {
            // it was never bound
        }
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.service = new Messenger(binder);
        this.state = CONNECTED;
        processQueue();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        failAll(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
}
