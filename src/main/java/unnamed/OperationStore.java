package unnamed;

import java.util.ArrayDeque;

/** The queue of topic operations waiting to be sent, in their stored form. */
public final class OperationStore {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
}
