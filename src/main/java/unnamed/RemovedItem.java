/*
 * Holds a single LockFreeLinkedListNode and renders it in toString as Removed[ followed by the
 * node's own string form and a closing bracket.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedItem
{
	public final LockFreeLinkedListNode item;

	@Override
	public final String toString() {
		final StringBuilder sb = ReflectionUtils.newBuilder("Removed[").append(this.item);
		sb.append(']');
		return sb.toString();
	}

	public RemovedItem(final LockFreeLinkedListNode item) {
		this.item = item;
	}
}
