/*
 * A shared, stateless converter for values the JSON writer cannot encode. The convert method never
 * returns normally, and its JsonEncodeException message ends with the value's canonical class
 * name.
 */
package unnamed;

public final class UnsupportedValueWriter implements Listener2 {

    public static final UnsupportedValueWriter INSTANCE = new UnsupportedValueWriter();

    @Override
    public final void convert(Object value, Object data) {
        JsonStreamWriter context = (JsonStreamWriter) data;
        int code = ((Codes.Entry) null).code;

        throw new JsonEncodeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getClass().getCanonicalName());
    }
}
