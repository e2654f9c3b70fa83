package categorytag;

import com.dratavan.erban.base.BaseActivity;

/**
 * The loading and error states of a category tag page: loading is a progress dialog over the
 * page, a load error the page's no-data state with the error's message.
 */
public class ViewStateHelper {

    private ViewStateHelper() {
    }

    public static void showLoading(BaseActivity activity) {
        activity.getDialogManager().showProgressDialog(activity);
    }

    public static void hideLoading(BaseActivity activity) {
        activity.getDialogManager().dismissDialog();
    }

    public static void showError(BaseActivity activity, String msg) {
        activity.getDialogManager().dismissDialog();
        activity.showNoData(msg);
    }
}
