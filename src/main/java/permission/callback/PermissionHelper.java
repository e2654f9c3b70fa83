package permission.callback;

/**
 * Non-instantiable-by-design static helper whose requestPermission accepts a PermissionCallback.
 */
public final class PermissionHelper {
    public static void requestPermission(PermissionCallback permissionCallback) {
    }
}
