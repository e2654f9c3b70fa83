/*
 * Hosts the exchange record list. initView sets the title and places a single StartCoinFragment,
 * built with "3" and with filtering enabled, into flContain. The go-to-top button does not scroll
 * anything itself; it posts a ScrollToTopEvent on the default EventBus for whichever subscriber
 * listens.
 */
package com.dratavan.erban.bills.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.fragmemt.StartCoinFragment;
import com.dratavan.erban.bills.presenter.NoteExchangeRecordPresenter;

import event.ScrollToTopEvent;

import org.greenrobot.eventbus.EventBus;
import mvp.MvpView;

@CreatePresenter(NoteExchangeRecordPresenter.class)
public class NoteExchangeRecordActivity extends BaseMvpActivity<MvpView, NoteExchangeRecordPresenter> implements View.OnClickListener {

    @BindView(R.id.iv_goto_top)
    ImageView ivGoToTop;
    @BindView(R.id.flContain)
    FrameLayout flContain;
    @BindView(com.netease.nim.uikit.R.id.rl_root)
    RelativeLayout rlRoot;

    private Unbinder unbinder;
    /**
     * Held so initView reuses an existing fragment instead of building a new one.
     */
    private Fragment currentFragment;

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected boolean isMaskNightMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_exchange_record);
        if (needAddMask()) {
            rlRoot.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
            addNightModeMask();
        }
        // Binds the annotated view fields; the records list and the top button depend on this.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void showFragment(Fragment fragment) {
        // Replace leaves only one fragment in flContain. commitAllowingStateLoss does not throw
        // after state is saved, but the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContain, fragment).commitAllowingStateLoss();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NoteExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c600691c66b115178741a20dcccff155));
        ivGoToTop.setOnClickListener(this);

        // The fragment is created only once per activity instance, with the filter turned on
        // before it is shown.
        if (currentFragment == null) {
            currentFragment = StartCoinFragment.newInstance("3");
            ((StartCoinFragment) currentFragment).setFilterEnabled(true);
        }
        showFragment(currentFragment);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_goto_top) {
            // Other ids are ignored; only iv_goto_top is registered to this listener here.
            EventBus.getDefault().post(new ScrollToTopEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields.
        if (unbinder != null) unbinder.unbind();
    }
}
