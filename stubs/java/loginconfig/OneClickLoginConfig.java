// Stand-in for the carrier one-key login SDK's page configuration (the SDK is not served by any
// registry): the look of the carrier login page that config.ConfigManager would open, built by
// sytarex.OneClickLoginDialogFactory. The page never opens here, so the settings are only held.
package loginconfig;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import loginui.ViewClickListener;

/**
 * Holds the look of a carrier one-key login page as public fields, and the nested Builder fills
 * one instance through chained setters. Each setter stores its argument as given, with no range or
 * null check, and returns the builder. build hands back that same instance rather than a copy, so
 * a setter called after build still changes the config already returned. Each addCustomView call
 * appends one CustomView to customViews in call order, duplicates included.
 */
public class OneClickLoginConfig {

    /** A view the app adds to the page, whether it sits in the title bar, whether a click closes the page, and its click action. */
    public static class CustomView {
        public final View view;
        public final boolean inTitleBar;
        public final boolean closesPage;
        public final ViewClickListener listener;

        CustomView(View view, boolean inTitleBar, boolean closesPage, ViewClickListener listener) {
            this.view = view;
            this.inTitleBar = inTitleBar;
            this.closesPage = closesPage;
            this.listener = listener;
        }
    }
    public boolean agreementAtBottom;
    public boolean agreementCentered;
    public boolean agreementEnabled;
    public int agreementMargin;
    public int agreementOffsetBottom;
    public boolean agreementPromptShown;
    public int agreementTextSize;
    public android.graphics.drawable.Drawable background;
    public boolean checkBoxHidden;
    public boolean fullScreen;
    public int hintColor;
    public boolean hintHidden;
    public int hintOffsetY;
    public int hintTextSize;
    public boolean lightStatusBar;
    public android.graphics.drawable.Drawable loginButtonBackground;
    public int loginButtonHeight;
    public int loginButtonOffsetY;
    public String loginButtonText;
    public int loginButtonTextColor;
    public int loginButtonTextSize;
    public int loginButtonWidth;
    public android.graphics.drawable.Drawable logo;
    public int logoHeight;
    public int logoOffsetY;
    public int logoWidth;
    public boolean navigationHidden;
    public String navigationText;
    public boolean nightMode;
    public boolean numberBold;
    public int numberColor;
    public int numberOffsetY;
    public int numberTextSize;
    public int statusBarColor;
    public int agreementBaseColor;
    public int agreementLinkColor;
    public String[] agreementTexts;
    public String firstAgreementName;
    public String firstAgreementUrl;
    public String secondAgreementName;
    public String secondAgreementUrl;
    public final List<CustomView> customViews = new ArrayList<>();

    public static class Builder {

        private final OneClickLoginConfig config = new OneClickLoginConfig();

        public Builder setAgreementAtBottom(boolean value) {
            config.agreementAtBottom = value;
            return this;
        }

        public Builder setAgreementCentered(boolean value) {
            config.agreementCentered = value;
            return this;
        }

        public Builder setAgreementEnabled(boolean value) {
            config.agreementEnabled = value;
            return this;
        }

        public Builder setAgreementMargin(int value) {
            config.agreementMargin = value;
            return this;
        }

        public Builder setAgreementOffsetBottom(int value) {
            config.agreementOffsetBottom = value;
            return this;
        }

        public Builder setAgreementPromptShown(boolean value) {
            config.agreementPromptShown = value;
            return this;
        }

        public Builder setAgreementTextSize(int value) {
            config.agreementTextSize = value;
            return this;
        }

        public Builder setBackground(android.graphics.drawable.Drawable value) {
            config.background = value;
            return this;
        }

        public Builder setCheckBoxHidden(boolean value) {
            config.checkBoxHidden = value;
            return this;
        }

        public Builder setFullScreen(boolean value) {
            config.fullScreen = value;
            return this;
        }

        public Builder setHintColor(int value) {
            config.hintColor = value;
            return this;
        }

        public Builder setHintHidden(boolean value) {
            config.hintHidden = value;
            return this;
        }

        public Builder setHintOffsetY(int value) {
            config.hintOffsetY = value;
            return this;
        }

        public Builder setHintTextSize(int value) {
            config.hintTextSize = value;
            return this;
        }

        public Builder setLightStatusBar(boolean value) {
            config.lightStatusBar = value;
            return this;
        }

        public Builder setLoginButtonBackground(android.graphics.drawable.Drawable value) {
            config.loginButtonBackground = value;
            return this;
        }

        public Builder setLoginButtonHeight(int value) {
            config.loginButtonHeight = value;
            return this;
        }

        public Builder setLoginButtonOffsetY(int value) {
            config.loginButtonOffsetY = value;
            return this;
        }

        public Builder setLoginButtonText(String value) {
            config.loginButtonText = value;
            return this;
        }

        public Builder setLoginButtonTextColor(int value) {
            config.loginButtonTextColor = value;
            return this;
        }

        public Builder setLoginButtonTextSize(int value) {
            config.loginButtonTextSize = value;
            return this;
        }

        public Builder setLoginButtonWidth(int value) {
            config.loginButtonWidth = value;
            return this;
        }

        public Builder setLogo(android.graphics.drawable.Drawable value) {
            config.logo = value;
            return this;
        }

        public Builder setLogoHeight(int value) {
            config.logoHeight = value;
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            config.logoOffsetY = value;
            return this;
        }

        public Builder setLogoWidth(int value) {
            config.logoWidth = value;
            return this;
        }

        public Builder setNavigationHidden(boolean value) {
            config.navigationHidden = value;
            return this;
        }

        public Builder setNavigationText(String value) {
            config.navigationText = value;
            return this;
        }

        public Builder setNightMode(boolean value) {
            config.nightMode = value;
            return this;
        }

        public Builder setNumberBold(boolean value) {
            config.numberBold = value;
            return this;
        }

        public Builder setNumberColor(int value) {
            config.numberColor = value;
            return this;
        }

        public Builder setNumberOffsetY(int value) {
            config.numberOffsetY = value;
            return this;
        }

        public Builder setNumberTextSize(int value) {
            config.numberTextSize = value;
            return this;
        }

        public Builder setStatusBarColor(int value) {
            config.statusBarColor = value;
            return this;
        }

        public Builder setAgreementColors(int baseColor, int linkColor) {
            config.agreementBaseColor = baseColor;
            config.agreementLinkColor = linkColor;
            return this;
        }

        public Builder setAgreementTexts(String... texts) {
            config.agreementTexts = texts;
            return this;
        }

        public Builder setFirstAgreement(String name, String url) {
            config.firstAgreementName = name;
            config.firstAgreementUrl = url;
            return this;
        }

        public Builder setSecondAgreement(String name, String url) {
            config.secondAgreementName = name;
            config.secondAgreementUrl = url;
            return this;
        }

        public Builder addCustomView(View view, boolean inTitleBar, boolean closesPage, ViewClickListener listener) {
            config.customViews.add(new CustomView(view, inTitleBar, closesPage, listener));
            return this;
        }

        public OneClickLoginConfig build() {
            return config;
        }
    }
}
