/*
 * Shows bill history for two types, 1 (note) and 3 (decibel), each as a GiftBillFrg in
 * fl_gift_bill. It starts on type 1. Tapping the title or the arrow opens GiftBillDialogFrg; the
 * chosen type goes to updateBillByType, which sets the title and swaps in that type's fragment.
 * Each fragment is created the first time its type is chosen and then reused. The back button
 * finishes the activity.
 */
package com.dratavan.erban.bills.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.fragmemt.GiftBillDialogFrg;
import com.dratavan.erban.bills.fragmemt.GiftBillFrg;
import com.dratavan.erban.bills.presenter.NoteOrDecibelBillPresenter;
import mvp.MvpView;

@CreatePresenter(NoteOrDecibelBillPresenter.class)
public class NoteOrDecibelBillActivity extends BaseMvpActivity<MvpView, NoteOrDecibelBillPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Unbinder unbinder;

    /**
     * Cached per type, so switching back and forth reuses the same instances.
     */
    private Fragment noteFragment;
    private Fragment decibelFragment;

    @Override
    protected int getTitleBarViewResId() {
        // Tells the base class which view acts as the title bar.
        return R.id.cl_title;
    }

    @Override
    protected void handleSteepBarV2() {
        super.handleSteepBarV2();
        // After the base class handles the status bar, the navigation bar colour is set to the app
        // background.
        setNavigationColor(com.luck.picture.lib.R.color.app_bg_color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_or_decibel_bill);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.title_note_bill_record));
        tvTitle.getPaint().setFakeBoldText(true);

        // Type 1 is shown first and is cached, so choosing it again reuses this fragment.
        noteFragment = GiftBillFrg.newInstance((byte) 1);
        showFragment(noteFragment);
    }

    private void showFragment(Fragment fragment) {
        // Replace keeps only one bill fragment in the container. commitAllowingStateLoss avoids an
        // exception after state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_gift_bill, fragment).commitAllowingStateLoss();
    }

    /**
     * Connected by the generated binding, which wraps each view in a debounced listener.
     */
    @OnClick({R.id.iv_arrow, tech.sud.mgp.R.id.iv_back, R.id.tv_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
            case R.id.tv_title:
                GiftBillDialogFrg giftBillDialogFrg = GiftBillDialogFrg.newInstance();
                // The dialog's first option is labelled as the note bill and the second as the
                // decibel bill.
                giftBillDialogFrg.setStartCoinText(getString(R.string.title_note_bill_record));
                giftBillDialogFrg.setMCoinText(getString(R.string.title_decibel_bill_record));
                giftBillDialogFrg.setListener(this::onBillTypeSelected);
                giftBillDialogFrg.show(getSupportFragmentManager(), "billTitle");
                break;
            case tech.sud.mgp.R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void onBillTypeSelected(byte type) {
        updateBillByType(type);
    }

    private void updateBillByType(byte type) {
        // Types other than 1 and 3 change nothing: the title and the fragment stay as they are.
        switch (type) {
            case 1: {
                tvTitle.setText(getString(R.string.title_note_bill_record));
                // Builds the fragment only the first time this type is chosen.
                if (noteFragment == null) {
                    noteFragment = GiftBillFrg.newInstance((byte) 1);
                }
                showFragment(noteFragment);
                break;
            }
            case 3: {
                tvTitle.setText(getString(R.string.title_decibel_bill_record));
                if (decibelFragment == null) {
                    decibelFragment = GiftBillFrg.newInstance((byte) 3);
                }
                showFragment(decibelFragment);
                break;
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NoteOrDecibelBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }
}
