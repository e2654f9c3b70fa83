/*
 * Paged gift-record view, receiving one page of records or a page-load error.
 */
package app.withdraw;

import com.dratavan.xchat_android_core.bills.bean.GiftRecordListInfo;

public interface GiftRecordPageView extends BillListView {

    void showGiftPage(GiftRecordListInfo records);

    void showPageError(String message);
}
