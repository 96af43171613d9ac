/*
 * Message type whose shared default instance is created and registered in the static initializer.
 * dynamicMethod answers the same numbered requests as the other message types, building its layout
 * info from a decoded string and three decoded field entries.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage implements MessageInterface {

	public static SettingsMessage2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

    @Override
    public final Object dynamicMethod(final int method) {
		switch (method - 1) {
			case 0: return (byte) 1;
			case 2:
				return new RawMessageInfo(
						DEFAULT_INSTANCE,
						StringDecoder.decode(new byte[] {}, new byte[] {}),
						new Object[] {
								StringDecoder.decode(new byte[] {}, new byte[] {}),
								StringDecoder.decode(new byte[] {}, new byte[] {}),
								StringDecoder.decode(new byte[] {}, new byte[] {}),
						});
			case 3:
				return new SettingsMessage2();
			case 4:
				return new SettingsMessage2Builder(null);
			case 5:
				return DEFAULT_INSTANCE;
		}
		return null;
	}

	static {
		final SettingsMessage2 instance = new SettingsMessage2();
		// The blank final field is assigned here, before registration, so getDefaultInstance
		// returns the registered instance once the class has loaded.
		DEFAULT_INSTANCE = instance;
		registerDefaultInstance(SettingsMessage2.class, instance);
	}

	/**
	 * Presence mask, timestamp and name, with the name starting empty.
	 */
	private int bitField0;
	private long timestamp;
	private String name = "";

	private static final SettingsMessage2 DEFAULT_INSTANCE;
}
