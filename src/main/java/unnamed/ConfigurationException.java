/*
 * Exception whose message is passed unchanged to the base exception.
 */
package unnamed;

public final class ConfigurationException extends BaseException {

	public ConfigurationException(final String cause) {
		super(cause);
	}
}
