/*
 * Reward popup. After show() inflates and binds the layout, showReward sets the reward icon and
 * builds a coloured title from a fixed label, the reward title and extra text. The close button
 * dismisses the dialog. Either task-center button opens the task center web page in
 * CommonWebViewActivity and leaves the dialog open.
 */
package com.dratavan.erban.radish.signin.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.UriProvider;

public class RewardDialog extends AppCompatDialog {
    @BindView(R.id.img_reward)
    ImageView imgReward;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Used for string and colour lookups and for starting the web page; both constructors set it.
     */
    private Context context;
    public RewardDialog(Context context) {
        this(context, R.style.dialog);
        this.context = context;
    }

    protected RewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void showReward(String icon,String title,String showText){
        // The views are bound only in onCreate, so a call made before show() returns without
        // changing anything.
        if (tvTitle == null || imgReward == null || context ==null){
            return;
        }
        // An empty icon keeps the image the layout already has.
        if (!TextUtils.isEmpty(icon)){
            ImageLoader.loadDefaultCover(imgReward,icon);
        }
        tvTips.setVisibility(TextUtils.isEmpty(showText)?View.VISIBLE:View.GONE);
        // A null title or text becomes an empty segment, so the label is always shown; the title
        // and the text get the same yellow colour.
        SpanUtils.with(tvTitle)
                .append(context.getString(R.string.label_in))
                .append(title == null ? "" : title)
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_FEC915))
                .append(showText == null ? "" : showText)
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_FEC915))
                .create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        ButterKnife.bind(this);
        // Back press and outside touch both close this dialog, unlike SignInDialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
    @OnClick({R.id.img_close,R.id.tv_task_center,R.id.tv_task_center_red})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_task_center:
            case R.id.tv_task_center_red:
                // Does not dismiss, so the dialog is still showing when the user comes back from
                // the web page.
                CommonWebViewActivity.start(context, UriProvider.getTaskCenter());
                break;
        }
    }
}
