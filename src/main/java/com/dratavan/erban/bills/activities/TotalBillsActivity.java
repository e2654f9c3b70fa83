/*
 * Shows a menu of bill categories and opens the matching bill screen when a row is tapped.
 * onCreate sets the layout and title, looks up the six row views, and then attaches this activity
 * as their click listener. onClick dispatches on the view id.
 */
package com.dratavan.erban.bills.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.bills.widget.BillItemView;

public class TotalBillsActivity extends BaseActivity implements View.OnClickListener {

    private BillItemView incomeItem;
    private BillItemView expendItem;
    private BillItemView chatItem;
    private BillItemView chargeItem;
    private BillItemView withdrawItem;
    private BillItemView redItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches it, and
        // bindClickListeners needs the views that initView found.
        setContentView(R.layout.activity_total_bills);
        initTitleBar(getString(R.string.bill_title));
        initView();
        initData();
        bindClickListeners();
    }

    private void initData() {

    }

    private void initView() {
        incomeItem = findViewById(R.id.bill_item_income);
        expendItem = findViewById(R.id.bill_item_expend);
        chatItem = findViewById(R.id.bill_item_chat);
        chargeItem = findViewById(R.id.bill_item_charge);
        withdrawItem = findViewById(R.id.bill_item_withdraw);
        redItem = findViewById(R.id.bill_item_red);
    }

    private void bindClickListeners() {
        incomeItem.setOnClickListener(this);
        expendItem.setOnClickListener(this);
        chatItem.setOnClickListener(this);
        chargeItem.setOnClickListener(this);
        withdrawItem.setOnClickListener(this);
        redItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the chat, charge, withdraw and red-bag rows start an activity; income and expense
        // rows also carry this listener but reach the default branch and do nothing.
        int id = view.getId();
        switch (id) {
            case R.id.bill_item_chat:
                startActivity(new Intent(this, ChatBillsActivity.class));
                break;
            case R.id.bill_item_charge:
                startActivity(new Intent(this, ChargeBillsActivity.class));
                break;
            case R.id.bill_item_withdraw:
                startActivity(new Intent(this, WithdrawBillsActivity.class));
                break;
            case R.id.bill_item_red:
                startActivity(new Intent(this, RedBagBillsActivity.class));
                break;
            default:
                break;
        }
    }
}
