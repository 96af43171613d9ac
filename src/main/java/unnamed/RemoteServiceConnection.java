/*
 * Binds to a remote measurement service and hands the resulting service object to the owner's task
 * runner. connect runs on the worker thread and creates a ConnectionClient on the main looper, so
 * the client callbacks arrive on the main thread, as each checkMainThread call requires. The
 * callbacks do not use the service directly; they post tasks to the owner's task runner.
 * isConnecting and connectionClient are volatile and changed under this object's lock, and the
 * failure paths clear isConnecting so a later connect can start again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

public final class RemoteServiceConnection
  implements ServiceConnection, CallbackContainer.ConnectionCallbacks, CallbackContainer.OnConnectionFailedListener
{
  public final MeasurementServiceConnection owner;
  public volatile boolean isConnecting;
  public volatile ConnectionClient connectionClient;
  
  public RemoteServiceConnection(MeasurementServiceConnection owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onConnectionSuspended(int cause)
  {
    Preconditions.checkMainThread(StringDecoder.decode(new byte[] {}, new byte[] {}));
    this.owner.core.getLogger().info.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // The suspension is handled off the main thread by a ServiceBindTask posted with code 2.
    this.owner.core.getTaskRunner().post(new ServiceBindTask(this, 2));
  }
  
  public final void connect()
  {
    this.owner.checkOnWorkerThread();
    Context context = this.owner.core.context;
    synchronized (this)
    {
      // While an attempt is in flight, a second call returns without creating another client.
      if (this.isConnecting)
      {
        this.owner.core.getLogger().verbose.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
        return;
      }
      // An existing client that is still connected or connecting is kept rather than replaced.
      if ((this.connectionClient != null) && ((this.connectionClient.isConnected()) || (this.connectionClient.isConnecting())))
      {
        this.owner.core.getLogger().verbose.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
        return;
      }
      this.connectionClient = new ConnectionClient(context, Looper.getMainLooper(), this, this);
      this.owner.core.getLogger().verbose.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
      // The flag is set inside the lock before connect() so that a concurrent connect sees the
      // attempt in progress.
      this.isConnecting = true;
      Preconditions.checkNotNull(this.connectionClient);
      this.connectionClient.connect();
    }
  }
  
  @Override
  public final void onConnectionFailed(ConnectionData result)
  {
    Preconditions.checkMainThread(StringDecoder.decode(new byte[] {}, new byte[] {}));
    LogSanitizer log = this.owner.core.logger;
    // The warning is logged only when the logger exists and reports ready.
    if ((log == null) || (!log.isReady())) {
      log = null;
    }
    if (log != null) {
      log.warn.log(StringDecoder.decode(new byte[] {}, new byte[] {}), result);
    }
    synchronized (this)
    {
      this.isConnecting = false;
      // Clearing both fields lets the next connect build a fresh client.
      this.connectionClient = null;
    }
    this.owner.core.getTaskRunner().post(new DispatchRunnable2(this, 3));
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    Preconditions.checkMainThread(StringDecoder.decode(new byte[] {}, new byte[] {}));
    this.owner.core.getLogger().info.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
    this.owner.core.getTaskRunner().post(new ServiceDisconnectTask(this, name, 5));
  }
  
  @Override
  public final void onConnected()
  {
    Preconditions.checkMainThread(StringDecoder.decode(new byte[] {}, new byte[] {}));
    synchronized (this)
    {
      try
      {
        Preconditions.checkNotNull(this.connectionClient);
        // getService can throw DeadObjectException or IllegalStateException; the catch resets
        // state so a retry is possible.
        IAppMeasurementService service = (IAppMeasurementService)this.connectionClient.getService();
        this.owner.core.getTaskRunner().post(new TaskRunnable(this, service, 5, null));
      }
      catch (DeadObjectException | IllegalStateException e)
      {
        this.connectionClient = null;
        this.isConnecting = false;
      }
    }
  }
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    Preconditions.checkMainThread(StringDecoder.decode(new byte[] {}, new byte[] {}));
    synchronized (this)
    {
      // With a null binder, only isConnecting is cleared before returning.
      if (binder == null)
      {
        this.isConnecting = false;
        this.owner.core.getLogger().error.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
        return;
      }
      IAppMeasurementService service = null;
      try
      {
        String descriptor = binder.getInterfaceDescriptor();
        // The descriptor is checked before any cast. A local interface of the right type is used
        // directly; otherwise AppMeasurementServiceProxy wraps the binder for cross-process calls.
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(descriptor))
        {
          IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
          if ((localInterface instanceof IAppMeasurementService)) {
            service = (IAppMeasurementService)localInterface;
          } else {
            service = new AppMeasurementServiceProxy(binder);
          }
          this.owner.core.getLogger().verbose.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        else
        {
          this.owner.core.getLogger().error.log(StringDecoder.decode(new byte[] {}, new byte[] {}), descriptor);
        }
      }
      catch (RemoteException e)
      {
        // A RemoteException is treated like a descriptor mismatch and leaves no service.
        service = null;
        this.owner.core.getLogger().error.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      if (service == null)
      {
        this.isConnecting = false;
        try
        {
          // Without a usable service the binding is released, and an IllegalArgumentException from
          // unbinding is ignored.
          ConnectionTracker.getInstance().unbindService(this.owner.core.getContext(), MeasurementServiceConnection.getConnectionListener(this.owner));
        }
        catch (IllegalArgumentException e) {}
      }
      else
      {
        // A valid service is handed to the task runner rather than used on the main thread.
        this.owner.core.getTaskRunner().post(new TaskRunnable2(this, service, 4));
      }
    }
  }
}
