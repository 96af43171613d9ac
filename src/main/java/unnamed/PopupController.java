package unnamed;

/** A list popup as its item-selection listener ({@link SelectionListener}) sees it: the list it shows. */
public class PopupController {
    public DropDownList listView;
}
