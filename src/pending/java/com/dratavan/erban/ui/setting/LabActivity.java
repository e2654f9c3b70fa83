/*
 * Debug settings screen that switches the backend environment and cycles the saved host through a
 * configured domain list. onCreate checks the radio button whose tag matches the current
 * environment and then listens for changes; a change switches the environment, clears the saved
 * host and logs out. The domain button walks domainList, saving each entry as the available host.
 * The lifecycle overrides wrap their superclass calls with QAPM timing and state hooks.
 */
package com.dratavan.erban.ui.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.domain.model.DomainConfigModel;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;

import java.util.ArrayList;
import java.util.List;

@QAPMInstrumented
public class LabActivity extends BaseActivity {
    /**
     * Filled by loadDomainList from DomainConfigModel; switchDomain reads it in order.
     */
    private List<String> domainList = new ArrayList<>();
    /**
     * Index of the next domain to show, reset to 0 once it reaches the list size.
     */
    private int domainIndex = 0;

    private TextView domainTextView;

    /**
     * Shows and saves the domain at domainIndex, then advances. With three domains, clicks show
     * entries 0, 1 and 2; the index is then 3, so the next click resets it and shows entry 0
     * again.
     */
    private void switchDomain(View view) {

        // The wrap check runs before the read, so the index left equal to the size after the last
        // entry is corrected on the next click.
        if (domainIndex >= domainList.size()) {
            domainIndex = 0;
        }

        String domain = domainList.get(domainIndex);

        domainTextView.setText(domain);
        SpUtilExt.saveAvailableHost(domain);

        domainIndex++;
    }

    /**
     * Appends the configured domains to the field; the local variable shadows the field, so the
     * field is reached through this.
     */
    private void loadDomainList() {

        List<String> domainList = DomainConfigModel.domainList();
        this.domainList.addAll(domainList);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 追踪Activity页面加载时间
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lab);

        domainTextView = findViewById(R.id.domain_text_view);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // Each button's tag holds its EnvType, which both the selection loop and the change
        // listener read back.
        RadioButton rbRelease = ((RadioButton) findViewById(R.id.rb_release));
        rbRelease.setTag(Env.EnvType.Release);
        RadioButton rbStaging = ((RadioButton) findViewById(R.id.rb_staging));
        rbStaging.setTag(Env.EnvType.Staging);
        RadioButton rbTesting = ((RadioButton) findViewById(R.id.rb_debug));
        rbTesting.setTag(Env.EnvType.Debug);
        Env.EnvType currentEnv = Env.getCurrentEnv();
        // Without a current environment, setup stops here: no button is checked and no listener,
        // host or domain button is wired, but the create-end hook still runs.
        if (currentEnv == null) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7a84c9e864109ed01f12550f4232ca7b));
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View childAt = radioGroup.getChildAt(i);
            // Tags are compared by reference; the first matching button is checked and the search
            // stops.
            if (childAt.getTag() == currentEnv) {
                radioGroup.check(childAt.getId());
                break;
            }
        }
        // Registered after the initial check, so restoring the current selection does not switch
        // the environment or log out.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Object tag = findViewById(checkedId).getTag();
                // A checked button without an EnvType tag only shows a toast and changes nothing.
                if (!(tag instanceof Env.EnvType)) {
                    LabActivity.this.toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_30cba35c2174ab06d67b196e5f02f57a));
                    return;
                }
                LabActivity.this.toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_07d9165228f14854a711a69b0f6f8921));
                Env.changeEnv((Env.EnvType) tag);
                // The saved host is cleared after the switch; subscribe() with no callbacks starts
                // the logout.
                SpUtilExt.removeAvailableHost();
                AuthModel.get().logout()
                        .subscribe();
            }
        });

        // Shows the host saved before this screen opened, while domainIndex still starts at 0.
        domainTextView.setText(SpUtilExt.getAvailableHost());
        loadDomainList();
        findViewById(R.id.change_domain_button).setOnClickListener(view -> switchDomain(view));

        // Closes create timing; the early-return path calls it too.
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to QAPM before normal handling; the superclass result is returned
        // unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks bracket super, so the timing covers the superclass work.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the application state monitor before super, then closes start
        // timing after it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before super; no end hook follows.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
