/*
 * Mutable holder for start, end, total, minimum and maximum times.
 */
package unnamed;

public final class TimingStats {

  public long startTime;
  public long totalTime;
  public long endTime;
  public long maxTime;
  public long minTime;
}
