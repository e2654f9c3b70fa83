/*
 * Robolectric test that the generated view binding inflates the phone login layout and finds its
 * phone, code, get-code and login views.
 */
package com.solnobex.android.asmr.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone login screen's layout comes up from the resource APK with the views its binding finds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityPhoneLoginBindingTest {

    @Test
    public void inflatesTheLoginFormWithItsViews() {
        // The layout is inflated under an AppCompat theme so that views reading AppCompat theme
        // attributes can resolve them.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ActivityPhoneLoginBinding binding = ActivityPhoneLoginBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.etPhone);
        assertNotNull(binding.etCode);
        assertNotNull(binding.tvGetCode);
        // The login button's root view is the binding's root, so the button sits inside the
        // inflated tree, which is attached to no window.
        assertSame(binding.getRoot(), binding.btnLogin.getRootView());
    }
}
