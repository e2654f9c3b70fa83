/*
 * Holds the immutable result of one permission request: the permission name, whether it was
 * granted, and whether a rationale should be shown. Equality and hashing use all three fields, so
 * two results match only when the name and both flags agree.
 */
package permission;

public class Permission {
    public final boolean granted;
    public final String name;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares getClass() rather than using instanceof, so an instance of a subclass never
        // equals a plain Permission.
        if (o != null && getClass() == o.getClass()) {
            Permission that = (Permission) o;
            if (this.granted != that.granted) {
                return false;
            }
            if (this.shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
                return false;
            }
            return this.name.equals(that.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With name hash h, granted true and rationale false, the result is (h*31 + 1)*31 + 0 =
        // 961h + 31.
        return (((this.name.hashCode() * 31) + (this.granted ? 1 : 0)) * 31) + (this.shouldShowRequestPermissionRationale ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Permission{name='" + this.name + "', granted=" + this.granted + ", shouldShowRequestPermissionRationale=" + this.shouldShowRequestPermissionRationale + '}';
    }
}
