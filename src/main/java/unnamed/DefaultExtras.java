/*
 * Extras container seeded by copying every entry of either the shared BaseExtras.holder.defaults
 * or a caller-given BaseExtras into this instance's own extras, after a not-null check on the
 * source.
 */
package unnamed;

public final class DefaultExtras extends BaseExtras {

    public DefaultExtras() {
        super();
        final BaseExtras extras = BaseExtras.holder.defaults;
        ArgChecks.checkNotNull(extras, "initialExtras");
        this.extras.putAll(extras.extras);
    }

    public DefaultExtras(final BaseExtras initialExtras) {
        super();
        ArgChecks.checkNotNull(initialExtras, "initialExtras");
        extras.putAll(initialExtras.extras);
    }
}
