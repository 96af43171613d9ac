package unnamed;

// One piece of stored work that PendingWorkScheduler schedules; callers use it only as a type.
public final class WorkItem {
}
