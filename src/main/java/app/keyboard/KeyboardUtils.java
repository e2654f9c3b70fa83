package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <pre>
 *     desc   : 软键盘相关工具类
 * </pre>
 */
public final class KeyboardUtils {


    /**
     * 获取InputMethodManager
     *
     * @param context 上下文
     * @return InputMethodManager
     */
    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    //==========================
    // Hide Soft Input From Window
    //==========================
    

    /**
     * 隐藏软键盘
     *
     * @param activity activity
     */
    public static void hideKeyboard(final Activity activity) {
        // The decor view supplies the window token used to hide the keyboard.
        View view = activity.getWindow().getDecorView();
        if (null != view) {
            hideKeyboard(activity, view);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context 上下文
     * @param view    视图
     */
    public static void hideKeyboard(final Context context, final View view) {
        // A null context or view makes this a no-op instead of a crash.
        if (context == null || view == null) {
            return;
        }
        // Flags 0 hide the keyboard however it was shown.
        getInputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘: the keyboard of the activity the context belongs to, if any.
     *
     * @param context 上下文
     */
    public static void hideKeyboard(final Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            hideKeyboard((Activity) base);
        }
    }

    //==========================
    // Show Soft Input From Window
    //==========================

    
    /**
     * 显示软键盘
     *
     * @param context 上下文
     * @param editText   视图
     */
    public static void showKeyboard(final Context context, final EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // The EditText should already hold focus, or the request may be ignored.
        getInputMethodManager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT); // 隐式显示软键盘
    }

    /**
     * 显示软键盘 for the view that holds focus.
     *
     * @param context 上下文
     */
    public static void showKeyboard(final Context context) {
        if (context == null) {
            return;
        }
        getInputMethodManager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
  
}
