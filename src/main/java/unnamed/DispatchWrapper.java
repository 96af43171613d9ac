/*
 * Holds a host callback and runs its manager's pending transactions on release.
 */
package unnamed;

public final class DispatchWrapper {
  public final HostCallback<?> source;

  public DispatchWrapper(HostCallback<?> source) {
    this.source = source;
  }

  public final void release() {
    source.manager.executePendingTransactions();
  }
}
