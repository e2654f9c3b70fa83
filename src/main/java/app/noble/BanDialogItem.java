package app.noble;

/**
 * One choice in the room's ban-text dialog: its id, the text shown and whether it is the one
 * selected.
 */
public class BanDialogItem {
    private long id;
    private String text;
    private boolean selected;

    public BanDialogItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public long getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
