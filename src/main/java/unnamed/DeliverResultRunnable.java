/*
 * Pairs a callback with a result so both can be posted to a Handler together; running it passes
 * the result to the callback on that Handler's thread.
 */
package unnamed;

public final class DeliverResultRunnable
  implements Runnable
{
  public final ResultCallback callback;
  public final Object result;
  
  public DeliverResultRunnable(ResultCallback callback, Object result)
  {
    this.callback = callback;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
    this.callback.onResult(this.result);
  }
}
