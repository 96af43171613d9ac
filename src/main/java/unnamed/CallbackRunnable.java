/*
 * Runs a Callable on whatever thread executes this Runnable, then hands the result to a
 * ResultCallback by posting a DeliverResultRunnable to the stored Handler, so the callback runs on
 * that Handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class CallbackRunnable<T>
  implements Runnable
{
  public Callable<T> callable;
  public ResultCallback<T> callback;
  public Handler handler;
  
  public CallbackRunnable(Handler handler, Callable<T> callable, ResultCallback<T> callback)
  {
    this.callable = callable;
    this.callback = callback;
    this.handler = handler;
  }
  
  @Override
  public final void run()
  {
    Object result = null;
    try
    {
      result = this.callable.call();
    }
    catch (Exception e)
    {
      // a failed call delivers null to the callback
    }
    ResultCallback<T> callback = this.callback;
    // The delivery is posted whether or not the call succeeded, so the callback runs for failures
    // as well as successes.
    this.handler.post(new DeliverResultRunnable(callback, result));
  }
}
