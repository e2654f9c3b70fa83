/*
 * Holds a boolean that is fixed at construction and has no setter.
 */
package app.util.flag;

public class FlagHolder {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
