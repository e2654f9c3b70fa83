/*
 * Pager adapter that shows one fragment per tag. The page count comes from the tag list, while
 * each page's fragment is looked up by position in a separate fragment list.
 */
package com.dratavan.erban.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dratavan.erban.home.fragment.UserProductionDetailFragment;
import com.dratavan.xchat_android_core.audio.bean.UserProductionListInfo;

import java.util.List;

public class UserProductionPagerAdapter extends FragmentPagerAdapter {
    private List<UserProductionDetailFragment> fragments;
    private List<UserProductionListInfo.Tag> tags;

    @Override
    public int getCount() {
        // A null tag list means no pages.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no matching fragment returns null, either because the fragment list is
        // null or because it is shorter than the tag list. With three tags and two fragments,
        // position 2 returns null.
        if (fragments == null) {
            return null;
        }
        if (position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    protected UserProductionPagerAdapter() {
        super(null);
    }
}
