package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Subscribes to messaging topics: operations are queued in {@link #store}, and the tasks waiting
 * for each operation in {@link #pendingOperations}, keyed by its stored form.
 */
public final class TopicSubscriber {
    public final OperationStore store;
    public final Map<String, ArrayDeque<TaskSource>> pendingOperations = new HashMap<>();

    public TopicSubscriber(OperationStore store) {
        this.store = store;
    }

    /**
     * Sends the queued operations. They go to Google's registration service through Play
     * services, which is not here: they stay queued and their tasks stay pending.
     */
    public final void syncIfNeeded() {
    }
}
