/*
 * Produces full-screen one-click phone dialog configurations in four variants: bind-phone and
 * login, each with a day look and a night look. Each builder method inflates its extra views with
 * no parent and gives them explicit RelativeLayout parameters. It then feeds those views, together
 * with fixed sizes, offsets, colours, agreement links from UriProvider and click listeners, into
 * one OneClickLoginConfig.Builder chain. The listeners route to the private static handlers at the
 * bottom, which upload statistics events, log out through AuthModel, or post a customer-service
 * event on the default EventBus. Nothing is cached, so every call builds fresh views and a fresh
 * config.
 */
package sytarex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import event.CustomerServiceEvent;

import loginui.ViewClickListener;

import logging.AppLogger;

import loginconfig.OneClickLoginConfig;

/**
 * Holds only static builders; the four public methods share one set of positions and sizes and
 * differ in button text, extra views and night styling.
 */
public class OneClickLoginDialogFactory {
    /**
     * Bind-phone variant in day colours: a back view at the top left, a bind title placed 40 by 60
     * dp in, and an other-phone entry under the main button area.
     */
    public static OneClickLoginConfig buildBindPhoneDialog(Context context) {
        // Every drawable, colour and string below is read from this context, so it must be
        // non-null.
        Drawable btnBd = ContextCompat.getDrawable(context, R.drawable.common_button_style1_normal);
        Drawable appLogo = ContextCompat.getDrawable(context, R.drawable.icon_round_logo);
        //返回按钮
        RelativeLayout relativeLayoutReturn = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_img_return, null);
        // Inflating with a null parent drops the layout root's own layout attributes, so size and
        // position are set in code here: wrap content, pinned to the top-left corner.
        RelativeLayout.LayoutParams paramsReturn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsReturn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsReturn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutReturn.setLayoutParams(paramsReturn);
        //其他手机号码, 登录跳转
        RelativeLayout relativeLayoutOther = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_other_phone, null);
        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the top margin is set, 372 dp converted to pixels for the current screen, and
        // CENTER_HORIZONTAL centres the entry across the width.
        paramsTitle.setMargins(0, DensityUtils.dpToPx(context, 372f), 0, 0);
        paramsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutOther.setLayoutParams(paramsTitle);
        //绑定手机号
        RelativeLayout relativeLayoutBind = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_binder_phone_title, null);
        RelativeLayout.LayoutParams paramsBind = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left and top margins are converted separately, 40 dp and 60 dp; with ALIGN_PARENT_LEFT
        // the title starts 40 dp in from the left edge.
        paramsBind.setMargins(DensityUtils.dpToPx(context, 40f), DensityUtils.dpToPx(context, 60f), 0, 0);
        paramsBind.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutBind.setLayoutParams(paramsBind);
        // The builder's vertical offsets grow down the screen: the 80 by 80 logo at 157, the
        // number at 258, the hint at 283 and the 318 by 43 button at 295. The first agreement
        // pairs the user_protocol label with the user protocol URL, and the second pairs
        // privacy_agreement with the privacy URL.
        OneClickLoginConfig config = new OneClickLoginConfig.Builder()
                .setNavigationText("")
                .setStatusBarColor(context.getResources().getColor(R.color.white))
                .setLightStatusBar(false)
                .setNavigationHidden(true)
                .setFullScreen(true)
                .setLogo(appLogo)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(157)
                .setNumberColor(context.getResources().getColor(R.color.color_1a1a1a))
                .setNumberOffsetY(258)
                .setNumberTextSize(17)
                .setNumberBold(true)
                .setHintHidden(false)
                .setHintColor(context.getResources().getColor(R.color.color_B5B5B5))
                .setHintTextSize(11)
                .setHintOffsetY(283)
                .setLoginButtonText(context.getResources().getString(R.string.one_click_binding_phone))
                .setLoginButtonTextColor(context.getResources().getColor(R.color.color_1a1a1a))
                .setLoginButtonBackground(btnBd)
                .setLoginButtonTextSize(16)
                .setLoginButtonHeight(43)
                .setLoginButtonWidth(318)
                .setLoginButtonOffsetY(295)
                .setFirstAgreement(context.getResources().getString(R.string.user_protocol), UriProvider.getUserProtocolUrl())
                .setSecondAgreement(context.getResources().getString(R.string.privacy_agreement), UriProvider.getPrivacyAgreement())
                .setAgreementColors(context.getResources().getColor(R.color.color_B5B5B5), context.getResources().getColor(R.color.color_ffc70f))
                .setAgreementTexts(context.getResources().getString(R.string.signed_in_agreed), "、", context.getString(R.string.md5_ab20cc42f302ed3011ec4e3aa547933e), "", "")
                .setAgreementAtBottom(true).setAgreementOffsetBottom(36)
                .setAgreementTextSize(12).setAgreementMargin(20)
                .setCheckBoxHidden(false)
                .setAgreementPromptShown(false)
                .setAgreementCentered(true)
                .setAgreementEnabled(true)
                .addCustomView(relativeLayoutBind, false, false, null)
                .addCustomView(relativeLayoutOther, true, false, new ViewClickListener() {
                    // Tapping the other-phone entry only uploads a statistics event; this context
                    // parameter shadows the method's context inside the listener.
                    @Override
                    public void onClick(Context context, View view) {
                        reportOtherPhoneClick(context, view);
                    }
                })
                .addCustomView(relativeLayoutReturn, false, false, new ViewClickListener() {
                    // Tapping the back view triggers a logout through logoutAfterClick.
                    @Override
                    public void onClick(Context context, View view) {
                        logoutAfterClick(context, view);
                    }
                })
                .build();
        return config;
    }

    /**
     * Night form of the bind-phone dialog: the same geometry and listeners, but with night mode
     * on, a black status bar, a full background drawable, a white number, a grey back arrow and
     * white text in the bind title. Its back action is written inline with its own log message
     * instead of calling logoutAfterClick.
     */
    public static OneClickLoginConfig buildBindPhoneNightDialog(Context context) {
        Drawable btnBd = ContextCompat.getDrawable(context, R.drawable.common_button_style1_normal);
        Drawable appLogo = ContextCompat.getDrawable(context, R.drawable.icon_round_logo);
        // Only the night variants load this background and pass it to setBackground.
        Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_full_141414);
        //返回按钮
        RelativeLayout relativeLayoutReturn = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_img_return, null);
        RelativeLayout.LayoutParams paramsReturn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsReturn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsReturn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutReturn.setLayoutParams(paramsReturn);
        // The shared back layout is recoloured after inflation by swapping the arrow image, so the
        // day variant keeps whatever icon the layout declares.
        ImageView ivBack = relativeLayoutReturn.findViewById(R.id.iv_back);
        ivBack.setImageResource(R.mipmap.icon_arrow_left_grey);
        //其他手机号码, 登录跳转
        RelativeLayout relativeLayoutOther = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_other_phone, null);
        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.setMargins(0, DensityUtils.dpToPx(context, 372f), 0, 0);
        paramsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutOther.setLayoutParams(paramsTitle);
        //绑定手机号
        RelativeLayout relativeLayoutBind = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_binder_phone_title, null);
        RelativeLayout.LayoutParams paramsBind = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsBind.setMargins(DensityUtils.dpToPx(context, 40f), DensityUtils.dpToPx(context, 60f), 0, 0);
        paramsBind.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutBind.setLayoutParams(paramsBind);
        // The bind title layout is searched for tv_other_login, which is turned white to stand out
        // on the dark background.
        TextView tvLoginDirect = relativeLayoutBind.findViewById(R.id.tv_other_login);
        tvLoginDirect.setTextColor(context.getResources().getColor(R.color.white));
        // This chain differs from the day chain in status bar colour, night mode, background and
        // number colour; the login button text colour stays 1a1a1a in both.
        OneClickLoginConfig config = new OneClickLoginConfig.Builder()
                .setNavigationText("")
                .setStatusBarColor(context.getResources().getColor(R.color.black))
                .setNightMode(true)
                .setLightStatusBar(false)
                .setNavigationHidden(true)
                .setFullScreen(true)
                .setBackground(bgDrawable)
                .setLogo(appLogo)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(157)
                .setNumberColor(context.getResources().getColor(R.color.white))
                .setNumberOffsetY(258)
                .setNumberTextSize(17)
                .setNumberBold(true)
                .setHintHidden(false)
                .setHintColor(context.getResources().getColor(R.color.color_B5B5B5))
                .setHintTextSize(11)
                .setHintOffsetY(283)
                .setLoginButtonText(context.getResources().getString(R.string.one_click_binding_phone))
                .setLoginButtonTextColor(context.getResources().getColor(R.color.color_1a1a1a))
                .setLoginButtonBackground(btnBd)
                .setLoginButtonTextSize(16)
                .setLoginButtonHeight(43)
                .setLoginButtonWidth(318)
                .setLoginButtonOffsetY(295)
                .setFirstAgreement(context.getResources().getString(R.string.user_protocol), UriProvider.getUserProtocolUrl())
                .setSecondAgreement(context.getResources().getString(R.string.privacy_agreement), UriProvider.getPrivacyAgreement())
                .setAgreementColors(context.getResources().getColor(R.color.color_B5B5B5), context.getResources().getColor(R.color.color_ffc70f))
                .setAgreementTexts(context.getResources().getString(R.string.signed_in_agreed), "、", context.getString(R.string.md5_ab20cc42f302ed3011ec4e3aa547933e), "", "")
                .setAgreementAtBottom(true).setAgreementOffsetBottom(36)
                .setAgreementTextSize(12).setAgreementMargin(20)
                .setCheckBoxHidden(false)
                .setAgreementPromptShown(false)
                .setAgreementCentered(true)
                .setAgreementEnabled(true)
                .addCustomView(relativeLayoutBind, false, false, null)
                .addCustomView(relativeLayoutOther, true, false, new ViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        reportOtherPhoneClickNight(context, view);
                    }
                })
                .addCustomView(relativeLayoutReturn, false, false, new ViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Logs with a night-specific message, then subscribes to the logout with
                        // no handlers, so its outcome is not observed here.
                        AppLogger.info("Main", "one key login night -> logout");
                        AuthModel.get().logout().subscribe();
                    }
                })
                .build();
        return config;
    }

    /**
     * Login variant in day colours: a full-width title view with a customer-service icon takes the
     * place of the back view, the button reads one_click_login_phone, and the lower entry uses the
     * other-login layout and reports a switch event.
     */
    public static OneClickLoginConfig buildOneClickLoginDialog(Context context) {
        Drawable btnBd = ContextCompat.getDrawable(context, R.drawable.common_button_style1_normal);
        Drawable appLogo = ContextCompat.getDrawable(context, R.drawable.icon_round_logo);
        //其他方式登录
        RelativeLayout relativeLayoutOther = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_other_login, null);
        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.setMargins(0, DensityUtils.dpToPx(context, 372f), 0, 0);
        paramsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutOther.setLayoutParams(paramsTitle);
        //title
        ConstraintLayout relativeLayoutReturn = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_title, null);
        // The title root is a ConstraintLayout but still gets RelativeLayout parameters like the
        // other custom views: full width, pinned to the top.
        RelativeLayout.LayoutParams paramsReturn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsReturn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutReturn.setLayoutParams(paramsReturn);
        // The click is wired directly on the child icon with setOnClickListener, while the title
        // view itself is added to the builder with a null ViewClickListener.
        ImageView ivCustomer = relativeLayoutReturn.findViewById(R.id.iv_customer_service);
        ivCustomer.setOnClickListener(view -> openCustomerService(view));
        // Same numbers as the bind variant; only two custom views are added here, and only the
        // other-login view reports a click through the builder.
        OneClickLoginConfig config = new OneClickLoginConfig.Builder()
                .setNavigationText("")
                .setStatusBarColor(context.getResources().getColor(R.color.white))
                .setLightStatusBar(false)
                .setNavigationHidden(true)
                .setFullScreen(true)
                .setLogo(appLogo)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(157)
                .setNumberColor(context.getResources().getColor(R.color.color_1a1a1a))
                .setNumberOffsetY(258)
                .setNumberTextSize(17)
                .setNumberBold(true)
                .setHintHidden(false)
                .setHintColor(context.getResources().getColor(R.color.color_B5B5B5))
                .setHintTextSize(11)
                .setHintOffsetY(283)
                .setLoginButtonText(context.getResources().getString(R.string.one_click_login_phone))
                .setLoginButtonTextColor(context.getResources().getColor(R.color.color_1a1a1a))
                .setLoginButtonBackground(btnBd)
                .setLoginButtonTextSize(16)
                .setLoginButtonHeight(43)
                .setLoginButtonWidth(318)
                .setLoginButtonOffsetY(295)
                .setFirstAgreement(context.getResources().getString(R.string.user_protocol), UriProvider.getUserProtocolUrl())
                .setSecondAgreement(context.getResources().getString(R.string.privacy_agreement), UriProvider.getPrivacyAgreement())
                .setAgreementColors(context.getResources().getColor(R.color.color_B5B5B5), context.getResources().getColor(R.color.color_ffc70f))
                .setAgreementTexts(context.getResources().getString(R.string.signed_in_agreed), "、", context.getString(R.string.md5_ab20cc42f302ed3011ec4e3aa547933e), "", "")
                .setAgreementAtBottom(true).setAgreementOffsetBottom(36)
                .setAgreementTextSize(12).setAgreementMargin(20)
                .setCheckBoxHidden(false)
                .setAgreementPromptShown(false)
                .setAgreementCentered(true)
                .setAgreementEnabled(true)
                .addCustomView(relativeLayoutReturn, false, false, null)
                .addCustomView(relativeLayoutOther, true, false, new ViewClickListener() {
                    // Only uploads NEW_USER_CLICK_SWITCH; nothing in this listener changes the
                    // screen.
                    @Override
                    public void onClick(Context context, View view) {
                        reportSwitchClick(context, view);
                    }
                })
                .build();
        return config;
    }

    /**
     * Night form of the login dialog: night mode, a black status bar, a full background, a white
     * number, white tv_other_login text inside the title, and the night customer-service handler.
     */
    public static OneClickLoginConfig buildOneClickLoginNightDialog(Context context) {
        Drawable btnBd = ContextCompat.getDrawable(context, R.drawable.common_button_style1_normal);
        Drawable appLogo = ContextCompat.getDrawable(context, R.drawable.icon_round_logo);
        Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_full_141414);
        //其他方式登录
        RelativeLayout relativeLayoutOther = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_other_login, null);
        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.setMargins(0, DensityUtils.dpToPx(context, 372f), 0, 0);
        paramsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutOther.setLayoutParams(paramsTitle);
        //title
        ConstraintLayout relativeLayoutReturn = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_one_click_title, null);
        RelativeLayout.LayoutParams paramsReturn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsReturn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutReturn.setLayoutParams(paramsReturn);
        // Here tv_other_login is looked up in the title layout, whereas the bind night variant
        // looks up the same id in the bind title layout.
        TextView tvOtherLogin = relativeLayoutReturn.findViewById(R.id.tv_other_login);
        tvOtherLogin.setTextColor(context.getResources().getColor(R.color.white));
        ImageView ivCustomer = relativeLayoutReturn.findViewById(R.id.iv_customer_service);
        ivCustomer.setOnClickListener(view -> openCustomerServiceNight(view));

        // Apart from the login button text, this chain matches the bind night chain value for
        // value.
        OneClickLoginConfig config = new OneClickLoginConfig.Builder()
                .setNavigationText("")
                .setStatusBarColor(context.getResources().getColor(R.color.black))
                .setNightMode(true)
                .setLightStatusBar(false)
                .setNavigationHidden(true)
                .setFullScreen(true)
                .setBackground(bgDrawable)
                .setLogo(appLogo)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(157)
                .setNumberColor(context.getResources().getColor(R.color.white))
                .setNumberOffsetY(258)
                .setNumberTextSize(17)
                .setNumberBold(true)
                .setHintHidden(false)
                .setHintColor(context.getResources().getColor(R.color.color_B5B5B5))
                .setHintTextSize(11)
                .setHintOffsetY(283)
                .setLoginButtonText(context.getResources().getString(R.string.one_click_login_phone))
                .setLoginButtonTextColor(context.getResources().getColor(R.color.color_1a1a1a))
                .setLoginButtonBackground(btnBd)
                .setLoginButtonTextSize(16)
                .setLoginButtonHeight(43)
                .setLoginButtonWidth(318)
                .setLoginButtonOffsetY(295)
                .setFirstAgreement(context.getResources().getString(R.string.user_protocol), UriProvider.getUserProtocolUrl())
                .setSecondAgreement(context.getResources().getString(R.string.privacy_agreement), UriProvider.getPrivacyAgreement())
                .setAgreementColors(context.getResources().getColor(R.color.color_B5B5B5), context.getResources().getColor(R.color.color_ffc70f))
                .setAgreementTexts(context.getResources().getString(R.string.signed_in_agreed), "、", context.getString(R.string.md5_ab20cc42f302ed3011ec4e3aa547933e), "", "")
                .setAgreementAtBottom(true).setAgreementOffsetBottom(36)
                .setAgreementTextSize(12).setAgreementMargin(20)
                .setCheckBoxHidden(false)
                .setAgreementPromptShown(false)
                .setAgreementCentered(true)
                .setAgreementEnabled(true)
                .addCustomView(relativeLayoutReturn, false, false, null)
                .addCustomView(relativeLayoutOther, true, false, new ViewClickListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        reportSwitchClickNight(context, view);
                    }
                })
                .build();
        return config;
    }

    /**
     * Uploads NEW_USER_CLICK_OTHER_PHONE through LogUploadManager's shared INSTANCE.
     */
    private static void reportOtherPhoneClick(Context context, View view) {
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_OTHER_PHONE);
    }

    /**
     * Writes an info log under the Main tag, then subscribes to AuthModel's logout with no
     * handlers, so success or failure is not reported back here.
     */
    private static void logoutAfterClick(Context context, View view) {
        AppLogger.info("Main", "one key login -> logout");
        AuthModel.get().logout().subscribe();
    }

    /**
     * Night twin of reportOtherPhoneClick that sends the identical event, so the statistics cannot
     * tell the day and night dialogs apart.
     */
    private static void reportOtherPhoneClickNight(Context context, View view) {
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_OTHER_PHONE);
    }

    /**
     * Posts a new CustomerServiceEvent on the default EventBus; what happens next is up to the
     * subscribers registered for that event type.
     */
    private static void openCustomerService(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerServiceEvent());
    }

    /**
     * Uploads NEW_USER_CLICK_SWITCH when the other-login entry of the day login dialog is tapped.
     */
    private static void reportSwitchClick(Context context, View view) {
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_SWITCH);
    }

    /**
     * Posts the same event type as openCustomerService, so subscribers cannot tell which look it
     * came from.
     */
    private static void openCustomerServiceNight(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerServiceEvent());
    }

    /**
     * Night twin of reportSwitchClick, sending the identical NEW_USER_CLICK_SWITCH event.
     */
    private static void reportSwitchClickNight(Context context, View view) {
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_SWITCH);
    }
}
