/*
 * Read-only pairing of a text with an integer index; the constructor takes the text first and the
 * index second.
 */
package event2;

public class IndexedText {
    private int index;
    private String text;

    public IndexedText(String text, int index) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return this.index;
    }

    public String getText() {
        return this.text;
    }
}
