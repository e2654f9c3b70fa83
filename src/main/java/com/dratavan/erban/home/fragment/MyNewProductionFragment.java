/*
 * Shows an author's works split by tag, with one UserProductionDetailFragment page per tag in a
 * tabbed pager. onInitArguments reads the author and userId that newInstance stored and takes the
 * author's tag list, and ensureAllTag makes sure an "all" tag is present. initiate then builds the
 * pages and titles from tags in the same order. The selected title is shown at size 15 and the
 * others at 13.5.
 */
package com.dratavan.erban.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.ProductionPageAdapter;
import com.dratavan.erban.home.presenter.MyNewProductionFragmentPresenter;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.xchat_android_core.audio.bean.UserProductionListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import mvp.MvpView;

@CreatePresenter(MyNewProductionFragmentPresenter.class)
public class MyNewProductionFragment extends BaseMvpFragment<MvpView, MyNewProductionFragmentPresenter> {

    @BindView(com.solnobex.android.asmr.R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(com.solnobex.android.asmr.R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    private ProductionPageAdapter pageAdapter;
    private String userId;
    private List<UserProductionListInfo.Tag> tags;

    /**
     * Needs tags set by onInitArguments. Each page gets its tag and the user id, and a tag with a
     * null name takes a fallback string resource as its title.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        String[] strings = new String[tags.size()];
        for (int x = 0; x < tags.size(); x++) {
            UserProductionDetailFragment fragment = UserProductionDetailFragment.newInstance(tags.get(x), userId);
            fragments.add(fragment);
            strings[x] = Objects.toString(tags.get(x).getName(), AppContextHolder.getContext().getString(R.string.md5_f61f4cf6d0d544fad4507868b74696a1));
        }
        pageAdapter = new ProductionPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        // Keeps every tag page alive.
        viewPager.setOffscreenPageLimit(tags.size());
        tabLayout.setViewPager(viewPager, strings);
        // Index 0 exists because ensureAllTag leaves at least one tag; until a page is selected,
        // the other titles keep the tab layout's default size.
        tabLayout.getTitleView(0).setTextSize(15);
        viewPager.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (position == i) {
                        tabLayout.getTitleView(position).setTextSize(15);
                    } else {
                        tabLayout.getTitleView(i).setTextSize(13.5f);
                    }
                }
            }
        });
    }

    /**
     * The author goes into the arguments as a Serializable, and onInitArguments reads it back
     * under the same key.
     */
    public static MyNewProductionFragment newInstance(UserProductionListInfo.Author author, String userId) {
        Bundle args = new Bundle();
        args.putSerializable("author", author);
        args.putString("userId", userId);
        MyNewProductionFragment fragment = new MyNewProductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return com.solnobex.android.asmr.R.layout.fragment_my_new_production;
    }

    @Override
    protected void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        // Without arguments, tags and userId stay null.
        if (getArguments() != null) {
            UserProductionListInfo.Author author = (UserProductionListInfo.Author) getArguments().getSerializable("author");
            userId = getArguments().getString("userId");
            if (author != null && author.getTagList() != null) {
                // The author's own list is used directly, so ensureAllTag's insert also changes
                // that list.
                tags = author.getTagList();
            } else {
                tags = new ArrayList<>();
            }
            ensureAllTag(tags);
        }
    }

    /**
     * Matches by the localized text_all name. A list without it gets a new tag with value 0 at the
     * front, so [A, B] becomes [All, A, B]; an empty list gets just that tag, giving [All].
     */
    private void ensureAllTag(List<UserProductionListInfo.Tag> tags) {
        if (!CollectionUtils.isEmpty(tags)) {
            boolean containsAll = false;
            for (UserProductionListInfo.Tag tag : tags) {
                if (TextUtils.equals(getString(com.solnobex.android.asmr.R.string.text_all), tag.getName())) {
                    containsAll = true;
                    break;
                }
            }
            if (!containsAll) {
                UserProductionListInfo.Tag tag = new UserProductionListInfo.Tag();
                tag.setName(getString(com.solnobex.android.asmr.R.string.text_all));
                tag.setTag(0);
                tags.add(0, tag);
            }
        } else {
            UserProductionListInfo.Tag tag = new UserProductionListInfo.Tag();
            tag.setName(getString(com.solnobex.android.asmr.R.string.text_all));
            tag.setTag(0);
            if (tags == null) {
                tags = new ArrayList<>();
            }
            tags.add(tag);
        }
    }

    @Override
    public void initiate() {
        setupViewPager();
    }
}
