package model;

/** A date or folder header row above a group of media items. */
public class HeaderItem {
    public String title;
    /** The header is in selection mode, so its check box is shown. */
    public boolean selectable;
    /** Every item of the group is ticked. */
    public boolean selected;

    public HeaderItem() {
    }
}
