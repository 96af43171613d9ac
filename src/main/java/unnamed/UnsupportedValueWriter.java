package unnamed;

public final class UnsupportedValueWriter implements Listener2 {

    public static final UnsupportedValueWriter INSTANCE = new UnsupportedValueWriter();

    @Override
    public final void write(Object value, Object data) {
        ValueContext context = (ValueContext) data;
        int code = ((Codes.Entry) null).code;

        throw new UnsupportedValueException(StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getClass().getCanonicalName());
    }
}
