/*
 * Shows the about screen: a version line, a notice whose user-agreement and privacy-agreement
 * names open web pages, and tap handlers for a follow entry, an upgrade check, a go-to-start entry
 * and a hidden log upload on the logo. Views and the click method are wired through ButterKnife in
 * onCreate, and the Unbinder it returns is released in onDestroy. The follow entry copies text to
 * the clipboard and opens an OK/cancel dialog whose callback, AboutOkCallback, receives this
 * activity. openSettings lets code outside the class run the private launchSettings.
 */
package com.dratavan.erban.ui.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.pelridor.erban.upgrade.AppUpgradeHelper;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.statistic.LogModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.TextUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import app.media.FileSizeFormatter;
import app.widget.span.ColorClickableSpan;

public class AboutActivity extends BaseActivity {
    /**
     * Counts logo taps since the last upload. It is reset only after an upload starts, so taps
     * made while external storage is not mounted keep counting.
     */
    private int logoClickCount = 0;
    /**
     * Returned by ButterKnife.bind; unbinding in onDestroy clears the bound views and listeners.
     */
    private Unbinder unbinder;
    /**
     * Filled in by ButterKnife during bind and set back to null by unbind.
     */
    @BindView(com.solnobex.android.asmr.R.id.versions)
    TextView mTvVersions;
    @BindView(com.solnobex.android.asmr.R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(com.solnobex.android.asmr.R.id.upload_log_text)
    TextView tvUploadLog;
    @BindView(com.solnobex.android.asmr.R.id.upload_log_process_text)
    TextView tvUploadLogProcess;
    @BindView(com.solnobex.android.asmr.R.id.img_about_logo)
    ImageView aboutLogoView;


    /**
     * Static entry point that runs the private launchSettings on the given activity.
     */
    public static void openSettings(AboutActivity activity) {
        activity.launchSettings();
    }

    private void launchSettings() {
        // Any exception from the navigator is printed and shown to the user as a toast instead of
        // crashing the screen.
        try {
            ActivityNavigator.startWeChat(this);
        } catch (Exception e) {
            e.printStackTrace();
            toast(AppContextHolder.getContext().getString(R.string.md5_f73116a537e5dae372abb913f4327a99));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_about);
        unbinder = ButterKnife.bind(this);
        initTitleBar(getString(com.solnobex.android.asmr.R.string.text_setting_about_us));
        initData();
    }

    private void initData() {
        // Formats the version text from the installed version name and two fixed values passed as
        // strings.
        mTvVersions.setText(getString(com.solnobex.android.asmr.R.string.setting_version, BasicConfig.getLocalVersionName(getApplicationContext()),
            String.valueOf(315), "278"));
        initViews();
    }

    private void initViews() {
        // Builds the notice from a template that embeds both agreement names, then adds spans over
        // each name. Both names must appear in the formatted text: indexOf finds the first
        // occurrence, and a missing name gives -1, which setSpan rejects.
        String ys = context.getString(com.solnobex.android.asmr.R.string.tip_privacy_agreement);
        String yhxy = context.getString(com.solnobex.android.asmr.R.string.tip_user_agreement);
        String allTxt = context.getString(com.solnobex.android.asmr.R.string.text_protocol3, yhxy, ys);
        SpannableString ss = new SpannableString(allTxt);
        // Example: the formatted text "See Terms and Privacy" with the names "Terms" and "Privacy"
        // gives indexYhxy 4 and indexYs 14, so the spans cover 4 to 9 and 14 to 21.
        int indexYs = allTxt.indexOf(ys);
        int indexYhxy = allTxt.indexOf(yhxy);

        // Each name gets a colour span and a clickable span over the same range; the clickable
        // span handles the tap.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFC710)),
                indexYs, indexYs + ys.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ColorClickableSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFC710)) {
            @Override
            public void onClick(@NonNull View widget) {
                // Clears the tap highlight on the TextView before opening the page.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(AboutActivity.this.getResources().getColor(android.R.color.transparent));
                }
                CommonWebViewActivity.start(AboutActivity.this.context, UriProvider.getPrivacyAgreement());
            }
        }, indexYs, indexYs + ys.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFC710)),
                indexYhxy, indexYhxy + yhxy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ColorClickableSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFC710)) {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(AboutActivity.this.getResources().getColor(android.R.color.transparent));
                }
                CommonWebViewActivity.start(AboutActivity.this.context, UriProvider.getUserProtocolUrl());
            }
        }, indexYhxy, indexYhxy + yhxy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(ss);
        // LinkMovementMethod routes touches to the clickable spans; without it the names would be
        // coloured but would not respond to taps.
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        tvProtocol.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Receives clicks from the four views bound in AboutActivity_ViewBinding and branches on the
     * view id.
     */
    @OnClick({com.solnobex.android.asmr.R.id.ll_follow, com.solnobex.android.asmr.R.id.ll_update,
            com.solnobex.android.asmr.R.id.llGoToStart, com.solnobex.android.asmr.R.id.img_about_logo})
    void onClick(View v) {
        switch (v.getId()) {
            case com.solnobex.android.asmr.R.id.ll_follow: // 拷贝公众号
                // Records a statistics event, copies a fixed text to the clipboard and then opens
                // a dialog; its confirm callback receives this activity.
                StatisticManager
                        .Instance()
                        .onEvent(StatisticsProtocol.Event.EVENT_SETTING_FOLLOW_TO_WECHAT, AppContextHolder.getContext().getString(R.string.md5_cdef8073620c92a0bf6204dbd3a4490b));
                TextUtils.copyTextToClipboard(this, AppContextHolder.getContext().getString(R.string.md5_fb38e010d0efd1cfcda4f06425d6732e));
                getDialogManager()
                        .showOkCancelDialog(AppContextHolder.getContext().getString(R.string.md5_358a7b527e29cc2efbe33d0df8ecc31b),
                                AppContextHolder.getContext().getString(R.string.md5_c9ecf81a55c8007a6aa23aafd98f4aae),
                                AppContextHolder.getContext().getString(R.string.md5_2b12d5e8c30c26eb5881f7f37516b30e),
                                AppContextHolder.getContext().getString(R.string.md5_625fb26b4b3340f7872b411f401e754c), new AboutOkCallback(this));
                break;
            case com.solnobex.android.asmr.R.id.ll_update: // 检测更新
                StatisticManager
                        .Instance()
                        .onEvent(StatisticsProtocol.Event.EVENT_SETTING_VERSION_UPDATE, AppContextHolder.getContext().getString(R.string.md5_8193c6e53be0874df798f0fc25fde028));
                // Runs the upgrade check with true as the second argument and a label string.
                AppUpgradeHelper.checkUpgradeWithPush(this, true, AppContextHolder.getContext().getString(R.string.md5_abe0a04f78c613d1ae48b325e2ff6e62));
                break;
            case com.solnobex.android.asmr.R.id.llGoToStart:
                // Opens the target that FileSizeFormatter resolves from the application context.
                FileSizeFormatter.open(getApplicationContext(), FileSizeFormatter.getTarget(getApplicationContext()));
                break;

            case com.solnobex.android.asmr.R.id.img_about_logo:
                logoClickCount++;
                // The upload runs on the fifth or a later tap, and only when external storage is
                // mounted; progress text goes to tvUploadLog. The result is subscribed to without
                // handlers, and the counter resets, so another five taps are needed.
                if (logoClickCount >= 5 && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    LogModel.sendToServer(tvUploadLog)
                            .subscribe();
                    logoClickCount = 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate did not reach ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
