/*
 * Shows a category tag page: a header with a background image, title and description sits above a
 * pager of HomeCategoryTagItemFragment lists, with a bottom action bar for edit mode. onCreate
 * inflates the binding and calls initView, which asks the presenter for tag info. The presenter
 * answers through onTagInfoLoaded, which builds either one fragment per tab with a tab strip, or a
 * single fragment without one. Tab selection and page swipes both keep currentTabIndex and the
 * header in step. onClick uses that index to send bottom-bar taps to the visible fragment, and
 * fragments report edit-mode changes back through onEditModeChanged.
 */
package com.dratavan.erban.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.resource.R;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.databinding.ActivityCategoryTagItemListBinding;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter;
import com.dratavan.erban.home.fragment.HomeCategoryTagItemFragment;
import com.dratavan.erban.home.presenter.CategoryTagItemPresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerPageChangeWrapper;
import com.dratavan.erban.utils.AppBarStateChangeListener;
import com.dratavan.xchat_android_core.home.bean.CategoryTabList;
import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.CloseChoiceEvent;

import org.greenrobot.eventbus.EventBus;

import home.view.CategoryTagView;
import categorytag.ViewStateHelper;

import tab.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(CategoryTagItemPresenter.class)
public class HomeCategoryTagItemActivity extends BaseMvpActivity<CategoryTagView, CategoryTagItemPresenter> implements CategoryTagView, HomeCategoryTagItemFragment.OnEditModeChangeListener, View.OnClickListener {

    private ActivityCategoryTagItemListBinding binding;
    /**
     * Holds the tab list from the last loaded tag info. It stays null until onTagInfoLoaded runs,
     * so the tab callbacks check it before indexing.
     */
    private List<CategoryTabList> categoryTabs;
    private int categoryUid;
    /**
     * Holds the pager pages in tab order. Index i matches categoryTabs index i, which lets onClick
     * find the current fragment by currentTabIndex.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the visible page, updated by both the tab and page listeners. It stays 0 when
     * only the single untabbed fragment exists.
     */
    private int currentTabIndex;

    /**
     * Writes the same text to the large title and the toolbar title, so whichever one
     * setTitleVisible shows is current.
     */
    private void bindHeader(String background, String title, String desc) {
        ImageLoadUtils.loadImage(background, binding.imgBg);
        binding.tvTitle.setText(title);
        binding.tvToolbarTitle.setText(title);
        binding.tvDesc.setText(desc);
    }

    /**
     * true means the header is expanded: the big title and description show and the toolbar title
     * hides. false swaps them, so exactly one title is visible.
     */
    private void setTitleVisible(boolean visible) {
        if (visible) {
            binding.tvToolbarTitle.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvDesc.setVisibility(View.VISIBLE);
        } else {
            binding.tvToolbarTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvDesc.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The uid extra (default 0) identifies the category. It goes to the presenter here and
        // becomes the fragment's tag when the result has no tabs.
        categoryUid = (int) getIntent().getLongExtra("uid", 0);
        // The remaining arguments are passed as 1, 0, 0. The result comes back asynchronously
        // through onTagInfoLoaded or the failure callbacks.
        getMvpPresenter().loadHomeListByTag(categoryUid, 1, 0, 0);
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTabIndex = position;
                // Guards against a tab event that arrives before the tabs load, or one whose
                // position lies beyond the list.
                if (!CollectionUtils.isEmpty(categoryTabs) && position < categoryTabs.size()) {
                    CategoryTabList tab = categoryTabs.get(position);
                    bindHeader(tab.getBackground(), tab.getListName(), tab.getTagDesc());
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar title appears only while the app bar is fully collapsed. Every other
                // state shows the big title and description.
                setTitleVisible(state != State.COLLAPSED);
            }
        });
        binding.imgBack.setOnClickListener(this);
        binding.tvBottomCollection.setOnClickListener(this);
        binding.tvBottomDownload.setOnClickListener(this);
        binding.tvBottomNext.setOnClickListener(this);
    }

    @Override
    public void onTagInfoLoaded(CategoryTagInfo info, int currentPage) {
        // A result without tag data is ignored, so nothing is built.
        if (info != null && info.getTagVo() != null) {
            categoryTabs = info.getTabList();
            if (!CollectionUtils.isEmpty(categoryTabs)) {
                // Names are indexed like categoryTabs, so tab strip position i selects fragment i.
                String[] names = new String[info.getTabList().size()];
                //展示tabLayout
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.viewLine.setVisibility(View.VISIBLE);
                for (int i = 0; i < categoryTabs.size(); i++) {
                    CategoryTabList categoryTabList = categoryTabs.get(i);
                    names[i] = categoryTabList.getName();
                    // Each tab's fragment is built from that tab's tag with a 20dp dimension. The
                    // activity registers as listener, so edit mode in any tab drives the one
                    // shared bottom bar.
                    HomeCategoryTagItemFragment fragment = HomeCategoryTagItemFragment.Companion.newInstance(categoryTabList.getTag(),
                            getResources().getDimensionPixelSize(R.dimen.dp_20));
                    fragment.setOnEditModeChangeListener(this);
                    fragments.add(fragment);
                }
                // Setting the offscreen limit to the tab count keeps every tab fragment alive, so
                // switching tabs does not recreate their lists; for example, 4 tabs give a limit
                // of 4.
                binding.viewPager.setOffscreenPageLimit(names.length);
                FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                        fragments);
                binding.viewPager.setAdapter(fragmentViewPagerAdapter);
                binding.tabLayout.setViewPager(binding.viewPager, names);
                // Page swipes repeat the tab-select work, so the header follows the visible page
                // whichever way it changed.
                binding.viewPager.addOnPageChangeListener(new ViewPagerPageChangeWrapper() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        currentTabIndex = position;
                        if (!CollectionUtils.isEmpty(categoryTabs) && position < categoryTabs.size()) {
                            CategoryTabList tab = categoryTabs.get(position);
                            bindHeader(tab.getBackground(), tab.getListName(), tab.getTagDesc());

                            // 取消所有选中的音频
                            EventBus.getDefault().post(new CloseChoiceEvent());
                        }
                    }
                });
                // The page listener reacts only to later page changes, so the header for the first
                // page is bound here directly.
                CategoryTabList tabList = categoryTabs.get(0);
                bindHeader(tabList.getBackground(), tabList.getListName(), tabList.getTagDesc());
            } else {
                //不展示tabLayout
                HomeCategoryTagItemFragment fragment = HomeCategoryTagItemFragment.Companion.newInstance(categoryUid,
                        getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10));
                // Without tabs, a single fragment is built from the category uid itself with a
                // 10dp dimension. The header then comes from the tag info instead of a tab.
                fragment.setOnEditModeChangeListener(this);
                fragments.add(fragment);
                binding.tabLayout.setVisibility(View.GONE);
                binding.viewLine.setVisibility(View.GONE);
                FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                        fragments);
                binding.viewPager.setAdapter(fragmentViewPagerAdapter);
                bindHeader(info.getTagVo().getBackground(), info.getTagVo().getName(), info.getTagVo().getTagDesc());
            }
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        // A load failure replaces the content with an error state, while onOperationFailed only
        // shows a toast and leaves the page as it is.
        ViewStateHelper.showError(this, msg);
    }

    @Override
    public void onOperationFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        ViewStateHelper.showLoading(this);
    }

    public void hideLoading() {
        ViewStateHelper.hideLoading(this);
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // The bottom bar shows only in edit mode, because its buttons act on the current
        // fragment's selection.
        if (isEditMode) {
            binding.llBottom.setVisibility(View.VISIBLE);
        } else {
            binding.llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes the activity. The later checks compare against the other buttons, so they
        // do nothing for this view.
        if (view == binding.imgBack) {
            finish();
        }
        // The size check keeps a click that arrives before loading, when fragments is empty, from
        // reaching get.
        if (fragments != null && currentTabIndex < fragments.size()) {
            // The cast holds because every fragment added in onTagInfoLoaded is a
            // HomeCategoryTagItemFragment.
            HomeCategoryTagItemFragment currentFragment = (HomeCategoryTagItemFragment) fragments.get(currentTabIndex);
            if (view == binding.tvBottomCollection && currentFragment != null) {
                currentFragment.showAlbumCollectionDialog();
            }
            if (view == binding.tvBottomDownload && currentFragment != null) {
                currentFragment.downloadSelected();
            }
            if (view == binding.tvBottomNext && currentFragment != null) {
                currentFragment.addSelectedToPlaylist();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setFullBlackStatuBar(this, false);
        // The binding must exist before initView runs, because initView reads views from it.
        binding = ActivityCategoryTagItemListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}
