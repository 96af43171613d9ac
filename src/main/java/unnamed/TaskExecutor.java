package unnamed;

/** The measurement core's network component: the network requests it starts (NetworkRequestTask) belong to it. */
public final class TaskExecutor extends BaseController {
    public TaskExecutor(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
