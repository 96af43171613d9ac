package unnamed;

public final class RemovedItem
{
	public final Item item;

	@Override
	public final String toString() {
		final StringBuilder sb = ReflectionUtils.newBuilder("Removed[").append(this.item);
		sb.append(']');
		return sb.toString();
	}

	public RemovedItem(final Item item) {
		this.item = item;
	}
}
