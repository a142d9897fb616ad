package events;

/**
 * Select all ({@code selected} true) or clear all in the documents tab named {@code tabName}.
 */
public class TabSelection {
    public String tabName;
    public boolean selected;

    public TabSelection(String tabName, boolean selected) {
        this.tabName = tabName;
        this.selected = selected;
    }
}
