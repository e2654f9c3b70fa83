/*
 * Single-method callback type, the parameter accepted by PermissionHelper.requestPermission.
 */
package permission.callback;

public interface PermissionCallback {
    void superPermission();
}
