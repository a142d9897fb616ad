package models;

/** A row of the music sort dialog. */
public class SortItem {
    public String label;
    public boolean selected;
    public boolean ascending = true;

    public SortItem(String label) {
        this.label = label;
    }
}
