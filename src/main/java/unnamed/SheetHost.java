package unnamed;

// The holder of a sheet, reached only by TaskRunner2's last branch (sheet.update(false, 0));
// what the sheet is (app or library) is not known from the tree.
public class SheetHost {
    public Sheet sheet;

    public static class Sheet {
        public void update(boolean z, int i) {
            // What the update does is not known here.
        }
    }
}
