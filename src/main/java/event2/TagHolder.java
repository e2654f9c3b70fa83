/*
 * Wraps one tag string given at construction, readable through getTag.
 */
package event2;

public class TagHolder {
    private String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }
}
