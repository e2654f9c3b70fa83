/*
 * Lets the user pick a backend environment and step the saved host through a list of domains.
 * onCreate tags each radio button with an Env.EnvType and checks the one equal to the current
 * environment. After that, a change of selection switches the environment, clears the saved host
 * and logs the user out. The change-domain button walks the list from DomainConfigModel, showing
 * and saving one entry per press and wrapping back to the first.
 */
package com.dratavan.erban.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.domain.model.DomainConfigModel;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

public class LabActivity extends BaseActivity {

    private TextView domainTextView;

    /**
     * Filled once by loadDomainList during onCreate; domainIndex is the position the next button
     * press will show.
     */
    private List<String> domainList = new ArrayList<>();
    private int domainIndex = 0;

    // Cycles through the configured domains and stores the selected one
    private void switchDomain(View view) {
        // With no configured domains the button does nothing and the shown host stays unchanged.
        if (domainList.isEmpty()) {
            return;
        }
        // Wraps lazily: with three domains, presses show indexes 0, 1 and 2, leaving domainIndex
        // at 3, so the fourth press resets it and shows 0 again.
        if (domainIndex >= domainList.size()) {
            domainIndex = 0;
        }
        String domain = domainList.get(domainIndex);
        domainTextView.setText(domain);
        SpUtilExt.saveAvailableHost(domain);
        domainIndex++;
    }

    private void loadDomainList() {
        List<String> domainList = DomainConfigModel.domainList();
        this.domainList.addAll(domainList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);
        domainTextView = findViewById(R.id.domain_text_view);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        RadioButton rbRelease = findViewById(R.id.rb_release);
        RadioButton rbStaging = findViewById(R.id.rb_staging);
        RadioButton rbDebug = findViewById(R.id.rb_debug);

        // The tags let the listener map a checked id back to an environment, and the loop below
        // matches them against the current one by reference.
        rbRelease.setTag(Env.EnvType.Release);
        rbStaging.setTag(Env.EnvType.Staging);
        rbDebug.setTag(Env.EnvType.Debug);

        Env.EnvType env = Env.getCurrentEnv();
        // Returning here skips the listener, the host text and the button setup, so with no
        // current environment the screen does nothing further.
        if (env == null) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7a84c9e864109ed01f12550f4232ca7b));
            return;
        }
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (view.getTag() == env) {
                radioGroup.check(view.getId());
                break;
            }
        }

        // Attached only after the initial check, so pre-selecting the current environment does not
        // trigger a switch and logout.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Object tag = findViewById(checkedId).getTag();
                if (!(tag instanceof Env.EnvType)) {
                    toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_30cba35c2174ab06d67b196e5f02f57a));
                    return;
                }
                toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_07d9165228f14854a711a69b0f6f8921));
                Env.changeEnv((Env.EnvType) tag);
                // Drops any host saved with the domain button, so the new environment starts with
                // no saved host.
                SpUtilExt.removeAvailableHost();
                AppLogger.info("Main", "lab -> logout");
                // The logout result is not observed; errors and completion are ignored.
                AuthModel.get().logout().subscribe();
            }
        });
        // Shows the host saved earlier, before any button press.
        domainTextView.setText(SpUtilExt.getAvailableHost());
        loadDomainList();
        findViewById(R.id.change_domain_button).setOnClickListener(v -> switchDomain(v));
    }
}
