package unnamed;

// The selected position of OptionsScreen's list.
public final class SelectionState {
    public int position;
}
