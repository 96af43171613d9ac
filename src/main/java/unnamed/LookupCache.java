package unnamed;

/** The registry's cache of load paths (only made by {@link Registry}; nothing in the project reads it). */
public final class LookupCache {
}
