/*
 * Holds two shared empty placeholders: NONE, an Empty value, and EMPTY, an Absent instance.
 */
package unnamed;

@SuppressWarnings("rawtypes")
public final class Absent<R> {

    public static final Empty NONE =
            new Empty<>();

    public static final Absent<?> EMPTY =
            new Absent<>();


    public static final class Empty<R> implements OptionalValue<R>  {

    }
}
