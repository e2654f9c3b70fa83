/*
 * Holds one final name string, set once and read through getName.
 */
package event2;

public class NameHolder {
    private final String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
