/*
 * View for a gift record list, receiving the loaded records or an error message.
 */
package app.withdraw;

import com.dratavan.xchat_android_core.bills.bean.GiftRecordListInfo;

public interface GiftRecordListView extends BillListView {
    void showGiftRecords(GiftRecordListInfo records);

    void showError(String error);
}
