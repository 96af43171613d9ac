package unnamed;

// One glyph of an emoji font: its place in the repository's char array is index * 2
public final class GlyphMetadata {
    public final GlyphRepo repo;
    public final int index;

    public GlyphMetadata(GlyphRepo repo, int index) {
        this.repo = repo;
        this.index = index;
    }
}
