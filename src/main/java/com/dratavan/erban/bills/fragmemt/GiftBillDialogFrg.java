/*
 * Full-screen dialog offering two coin choices. Their labels come from string resources and can be
 * replaced through the setters before the view is created. Tapping a label reports a byte code to
 * the listener: 1 for the first label and 3 for the second, the same two codes
 * GiftBillFrg.initiate branches on. Any other tap, or a choice made with no listener set, just
 * closes the dialog. onCreate sets a no-title style, onCreateView inflates and wires the views,
 * and onActivityCreated stretches the window over the whole screen.
 */
package com.dratavan.erban.bills.fragmemt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_library.utils.DensityUtils;

public class GiftBillDialogFrg extends DialogFragment implements View.OnClickListener {

    /**
     * Default labels are read from the application context when the object is built.
     * setStartCoinText and setMCoinText only take effect if called before onCreateView copies the
     * labels into the views.
     */
    private String startCoinText = AppContextHolder.getContext().getString(R.string.md5_305e40f1edfe9e74ef85879abeb274ab);
    private String mCoinText = AppContextHolder.getContext().getString(R.string.md5_0756a6e9e43ebbfb1cb69d3b7369674c);
    private CoinSelectListener coinSelectListener;

    public static GiftBillDialogFrg newInstance() {
        return new GiftBillDialogFrg();
    }

    public void setListener(CoinSelectListener coinSelectListener) {
        this.coinSelectListener = coinSelectListener;
    }

    public void setStartCoinText(String startCoinText) {
        this.startCoinText = startCoinText;
    }

    public void setMCoinText(String mCoinText) {
        this.mCoinText = mCoinText;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Translucent status and navigation bars plus a MATCH_PARENT size let the dialog content
        // cover the whole screen. The null check skips this when there is no window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onClick(View v) {
        // Every click ends in dismiss, whether or not it matched a coin.
        switch (v.getId()) {
            case com.solnobex.android.asmr.R.id.tv_start_coin:
                if (coinSelectListener != null) {
                    coinSelectListener.onCoinSelected((byte) 1);
                }
                break;
            case com.solnobex.android.asmr.R.id.tv_m_coin:
                if (coinSelectListener != null) {
                    coinSelectListener.onCoinSelected((byte) 3);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, com.solnobex.android.asmr.R.style.DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.solnobex.android.asmr.R.layout.dialog_gift_bill, container);
        TextView tvStartCoin = (TextView) view.findViewById(com.solnobex.android.asmr.R.id.tv_start_coin);
        TextView tvMCoin = (TextView) view.findViewById(com.solnobex.android.asmr.R.id.tv_m_coin);
        tvStartCoin.setText(startCoinText);
        tvMCoin.setText(mCoinText);
        ImageView ivDialogBill = view.findViewById(com.solnobex.android.asmr.R.id.iv_dialog_gift_bill);
        // Places the image below the status bar with a top margin of status bar height plus 38dp.
        // For example, a 72px status bar plus 38dp at density 3 (114px) gives 186px. Any failure,
        // such as the cast to ConstraintLayout params failing, is caught and printed so the dialog
        // still opens.
        try {
            int statusBarHei = TitleBar.getStatusBarHeight();
            ConstraintLayout.LayoutParams clpDialog = (ConstraintLayout.LayoutParams) ivDialogBill.getLayoutParams();
            clpDialog.setMargins(0, statusBarHei + DensityUtils.dpToPx(getContext(), 38),
                    0, 0);
            ivDialogBill.setLayoutParams(clpDialog);
            ivDialogBill.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvStartCoin.setOnClickListener(this);
        tvMCoin.setOnClickListener(this);
        // The background container is also a click target; its id has no case in onClick, so
        // tapping it only dismisses.
        view.findViewById(com.solnobex.android.asmr.R.id.cl_container).setOnClickListener(this);
        return view;
    }

    /**
     * Receives 1 or 3 from onClick.
     */
    public interface CoinSelectListener {
        void onCoinSelected(byte coinType);
    }
}
