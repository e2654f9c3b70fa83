/*
 * Dialog with title, description and option list views. Its cancel button only dismisses it, and
 * show first refreshes the list adapter before displaying.
 */
package com.dratavan.erban.room.dialog;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;

public class MultipleOptionDialog extends AppCompatDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.lv_option)
    ListView mLvOption;
    private BaseAdapter adapter;

    @OnClick(R.id.btn_cancel)
    public void onClick() {
        dismiss();
    }

    @Override
    public void show() {
        // The list is refreshed before each show when an adapter has been set.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.show();
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected MultipleOptionDialog(Context context) {
        super(context);
    }
}
