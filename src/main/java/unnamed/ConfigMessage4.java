/*
 * Message type with one shared default instance, registered with the base class when the class
 * loads. dynamicMethod answers the base class's numbered requests, the getters read private
 * fields, and the hasBit methods each test one bit of a single presence mask.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessage implements MessageInterface {

	private static final ConfigMessage4 DEFAULT_INSTANCE = new ConfigMessage4();

	static {
		GeneratedMessage.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
	}

	public static ConfigMessage4 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static ConfigMessage4 getDefaultInstanceCopy() {
		// Returns the shared instance itself, not a new object.
		return DEFAULT_INSTANCE;
	}

    @Override
    public final Object dynamicMethod(final int method) {
        // Dispatch is on method minus one, so request 1 yields the byte 1, 3 the layout info, 4 a
        // new instance, 5 a builder and 6 the default instance; 2 and any other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                final Object[] objects = {};
                final String info = StringDecoder.decode(new byte[] {}, new byte[] {});
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigMessage4Builder();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

	private int bitField0;

	public final boolean hasBit1() {
		return (bitField0 & 1) != 0;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final boolean hasBit2() {
		return (bitField0 & 2) != 0;
	}

	private String label = "";
	public final boolean hasBit4() {
		return (bitField0 & 4) != 0;
	}

	public final String getFooter() {
		return footer;
	}

	public final boolean hasBit8() {
		return (bitField0 & 8) != 0;
	}

	private boolean enabled;
	public final boolean hasBit16() {
		return (bitField0 & 16) != 0;
	}

	public final String getLabel() {
		return label;
	}

	private String footer = "";
	public final int getLevel() {
		// Maps the stored number through forNumber and reports a result of 0 as 1.
		int num = StringDecoder.forNumber(level);
		if (num == 0) num = 1;
		return num;
	}

	private String hint = "";
	public final String getHint() {
		return hint;
	}

	private int level;
}
