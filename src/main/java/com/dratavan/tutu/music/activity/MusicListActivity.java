/*
 * Hosts two tabs in a ViewPager: the local music fragment at index 0 and the shared music fragment
 * at index 1. Callers can switch tabs or pass a track to either fragment, and both of those
 * methods rely on this fixed order. The add icon opens AddLocalMusicListActivity through the local
 * fragment so that fragment receives the result. The starting tab comes from the key_page extra.
 */
package com.dratavan.tutu.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.R;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.tutu.music.fragment.LocalMusicListFragment;
import com.dratavan.tutu.music.fragment.ShareMusicListFragment;
import com.dratavan.tutu.music.presenter.MusicListPresenter;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.view.IMusicListView;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.adapters.PagerDataAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(MusicListPresenter.class)
public class MusicListActivity extends BaseMvpActivity<IMusicListView, MusicListPresenter>
        implements IMusicListView, View.OnClickListener {

    /**
     * Titles are read from the imported R string resources in the field initializer, and their
     * order must match the order of the fragments added in onCreate.
     */
    private final String[] tabTitles = {AppContextHolder.getContext().getString(R.string.md5_0a05ad2a5e3ef146f2d498e1b0adb1b0), AppContextHolder.getContext().getString(R.string.md5_c5cc5aaf867375d02ae117ac63a6fe28)};
    private int initialPage = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private PagerDataAdapter pagerAdapter = new PagerDataAdapter(getSupportFragmentManager());

    @BindView(com.solnobex.android.asmr.R.id.stl_music_list)
    SlidingTabLayout slidingTabLayout;

    @BindView(com.solnobex.android.asmr.R.id.vp_music_list)
    ViewPager viewPager;

    @BindView(com.solnobex.android.asmr.R.id.iv_more)
    ImageView addMusicIcon;

    @BindView(tech.sud.mgp.R.id.iv_back)
    ImageView backIcon;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MusicListActivity.class);
        intent.putExtra("key_page", 0);
        context.startActivity(intent);
    }

    /**
     * Does nothing until onCreate has added both fragments; index 0 is taken as the local list.
     */
    public void updateLocalFragment(LocalMusicBean bean) {
        if (fragments == null) {
            return;
        }
        if (fragments.size() < 2) {
            return;
        }
        Fragment localFragment = fragments.get(0);
        if (localFragment instanceof LocalMusicListFragment) {
            ((LocalMusicListFragment) localFragment).onMusicAdded(bean);
        }
    }

    /**
     * Skips setCurrentItem when the requested tab is already shown.
     */
    public void selectPage(int pageIndex) {
        if (viewPager.getCurrentItem() == pageIndex) {
            return;
        }
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Same guard as updateLocalFragment, with index 1 taken as the shared list.
     */
    public void updateShareFragment(LocalMusicBean bean) {
        if (fragments == null) {
            return;
        }
        if (fragments.size() < 2) {
            return;
        }
        Fragment shareFragment = fragments.get(1);
        if (shareFragment instanceof ShareMusicListFragment) {
            ((ShareMusicListFragment) shareFragment).markNotInLocalList(bean);
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are compared with an if-chain, and the back icon's id comes from tech.sud.mgp.R, the
        // same class its @BindView uses.
        if (id == tech.sud.mgp.R.id.iv_back) {
            finish();
        } else if (id == com.solnobex.android.asmr.R.id.iv_more) {
            if (fragments != null && !fragments.isEmpty()) {
                Fragment fragment = fragments.get(0);
                // Launching through the fragment makes request code 256 report to the local list
                // fragment, not to this activity.
                AddLocalMusicListActivity.launch(fragment, 256);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_music_list);
        ButterKnife.bind(this);
        fragments.add(LocalMusicListFragment.newInstance());
        fragments.add(ShareMusicListFragment.newInstance());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager, tabTitles);
        backIcon.setOnClickListener(this);
        addMusicIcon.setOnClickListener(this);
        EventBus.getDefault().register(this);
        // Falls back to page 0 when the extra is absent; launch always passes 0.
        initialPage = getIntent().getIntExtra("key_page", initialPage);
        viewPager.setCurrentItem(initialPage);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.ROOM_SHARING_MUSIC, "共享音乐");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets FragmentActivity pass results on to the fragment that started the
        // request.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        finish();
    }
}
