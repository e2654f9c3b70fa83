/*
 * View for income records, receiving the loaded data or an error message.
 */
package app.withdraw;

import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;

public interface IncomeListView extends BillListView {
    void showIncomeRecords(IncomeListInfo data);

    void showIncomeError(String message);
}
