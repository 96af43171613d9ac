package unnamed;

// The position within PagedScreen's current page.
public final class PageState {
    public int offset;
}
