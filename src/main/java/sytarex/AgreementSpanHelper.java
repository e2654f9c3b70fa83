/*
 * Writes clickable agreement sentences into a TextView with SpanUtils, in a general form and a
 * must-agree form. Each form appends segments in order. The leading segment flips the TextView's
 * own selected state when tapped. The privacy and user agreement segments open
 * CommonWebViewActivity with URLs from UriProvider, and the connecting text is only coloured. The
 * helper holds no state and is reached through getInstance.
 */
package sytarex;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.UriProvider;

public class AgreementSpanHelper {
    /**
     * Private so that InstanceHolder creates the only instance.
     */
    private AgreementSpanHelper() {

    }

    public static AgreementSpanHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void applyAgreementSpans(Context context, TextView origin) {
        // Only origin is checked here; context must be non-null, since colours and strings are
        // read from it.
        if (origin == null) {
            return;
        }

        // Segments in order: toggling text in B5B5B5, privacy link in appColor, plain connector in
        // B5B5B5, then user link in appColor. Some strings come from the context held by
        // AppContextHolder rather than the passed context.
        SpanUtils.with(origin)
                .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3a4ffa736194bdb56d23e122e1064c74))
                .setClickSpan(ContextCompat.getColor(context, R.color.color_B5B5B5), false, view -> toggleAgreementSelected(origin, view))
                .append(context.getString(com.solnobex.android.asmr.R.string.tip_privacy_agreement))
                .setClickSpan(ContextCompat.getColor(context, R.color.appColor), false, view -> openPrivacyAgreement(context, view))
                .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3b04598bd00dd36669cd0c86fb2c15b4))
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_B5B5B5))
                .append(context.getString(com.solnobex.android.asmr.R.string.tip_user_agreement))
                .setClickSpan(ContextCompat.getColor(context, R.color.appColor), false, view -> openUserAgreement(context, view))
                .create();
        // A transparent highlight keeps a tapped span from showing the default highlight colour
        // behind its text.
        origin.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Same pattern with 1a1a1a text instead of B5B5B5 and a trailing can_operate segment; here a
     * null context also returns early without touching the view.
     */
    public void applyMustAgreeSpans(Context context, TextView origin) {
        if (context == null || origin == null) {
            return;
        }
        SpanUtils.with(origin)
                .append(AppContextHolder.getContext().getString(com.solnobex.android.asmr.R.string.must_agree))
                .setClickSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_1a1a1a), false, view -> toggleMustAgreeSelected(origin, view))
                .append(context.getString(com.solnobex.android.asmr.R.string.tip_privacy_agreement))
                .setClickSpan(ContextCompat.getColor(context, R.color.appColor), false, view -> openPrivacyAgreementAlt(context, view))
                .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ab20cc42f302ed3011ec4e3aa547933e))
                .setForegroundColor(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_1a1a1a))
                .append(context.getString(com.solnobex.android.asmr.R.string.tip_user_agreement))
                .setClickSpan(ContextCompat.getColor(context, R.color.appColor), false, view -> openUserAgreementAlt(context, view))
                .append(context.getString(com.solnobex.android.asmr.R.string.can_operate))
                .setForegroundColor(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_1a1a1a))
                .create();
        origin.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Each tap flips selection, so two taps from unselected end unselected again.
     */
    private static void toggleAgreementSelected(TextView origin, View view) {
        origin.setSelected(!origin.isSelected());
    }

    private static void openPrivacyAgreement(Context context, View view) {
        CommonWebViewActivity.start(context, UriProvider.getPrivacyAgreement());
    }

    private static void openUserAgreement(Context context, View view) {
        CommonWebViewActivity.start(context, UriProvider.getUserProtocolUrl());
    }

    private static void toggleMustAgreeSelected(TextView origin, View view) {
        origin.setSelected(!origin.isSelected());
    }

    /**
     * Opens the same privacy URL as openPrivacyAgreement; only the must-agree spans use it.
     */
    private static void openPrivacyAgreementAlt(Context context, View view) {
        CommonWebViewActivity.start(context, UriProvider.getPrivacyAgreement());
    }

    private static void openUserAgreementAlt(Context context, View view) {
        CommonWebViewActivity.start(context, UriProvider.getUserProtocolUrl());
    }

    /**
     * The JVM initialises this class on the first getInstance call, so the instance is created
     * lazily and exactly once, even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final AgreementSpanHelper INSTANCE = new AgreementSpanHelper();
    }
}
