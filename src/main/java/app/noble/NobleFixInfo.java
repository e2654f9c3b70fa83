/*
 * Immutable value holding a name, an icon int and a noble level, with field-by-field equality, a
 * matching hash and a readable string form.
 */
package app.noble;

import java.util.Objects;

public class NobleFixInfo {
    private String name;
    private int icon;
    private int nobleLevel;

    public NobleFixInfo(String name, int icon, int nobleLevel) {
        this.name = name;
        this.icon = icon;
        this.nobleLevel = nobleLevel;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to reject
     * NobleFixInfo makes equality fail in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof NobleFixInfo;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public int getNobleLevel() {
        return this.nobleLevel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NobleFixInfo)) return false;
        final NobleFixInfo other = (NobleFixInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (!Objects.equals(this$name, other$name)) return false;
        if (this.getIcon() != other.getIcon()) return false;
        if (this.getNobleLevel() != other.getNobleLevel()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $name = this.getName();
        // A null name hashes as 43; for example name null, icon 2 and level 3 give 1*59+43 = 102,
        // then 102*59+2 = 6020, then 6020*59+3 = 355183.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        result = result * PRIME + this.getIcon();
        result = result * PRIME + this.getNobleLevel();
        return result;
    }

    @Override
    public String toString() {
        return "NobleFixInfo(name=" + this.getName() + ", icon=" + this.getIcon() + ", nobleLevel=" + this.getNobleLevel() + ")";
    }
}
