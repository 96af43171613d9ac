/*
 * Delegates to the first of its first two wrapped factories that supports a class; supports and
 * create scan them in the same order, so create uses the factory that made supports true.
 */
package unnamed;

public final class CompositeProviderFactory implements MessageInfoFactory
{
	public final MessageInfoFactory[] providers;

	public CompositeProviderFactory(final MessageInfoFactory... providers) {
		this.providers = providers;
	}

	@Override
	public final MessageInfo create(final Class clazz) {
		final MessageInfoFactory[] providers = this.providers;
		// Only the first two factories are consulted.
		for (int i = 0; i < 2; i++) {
			final MessageInfoFactory factory = providers[i];
			if (factory.supports(clazz)) {
				return factory.create(clazz);
			}
		}
		// Reached when neither consulted factory supports the class; the class name is appended to
		// the exception message.
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(clazz.getName()));
	}

	@Override
	public final boolean supports(final Class clazz) {
		final MessageInfoFactory[] providers = this.providers;
		for (int i = 0; i < 2; i++) {
			if (providers[i].supports(clazz)) {
				return true;
			}
		}
		return false;
	}
}
