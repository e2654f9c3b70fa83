/*
 * Supplies ViewPager pages from a list of room lists, where each page holds a horizontal
 * RecyclerView whose own adapter shows that page's rooms. The page count equals the outer list's
 * size. Each page view is both added to the container and returned as the page key, and
 * destroyItem and isViewFromObject rely on that.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.recyclerview.decoration.ColorDecoration;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

public class HomeItemVPAdapter extends PagerAdapter {
    private Context context;
    private List<List<KTVRoom>> roomPages;

    public HomeItemVPAdapter(Context context, List<List<KTVRoom>> pages) {
        this.context = context;
        this.roomPages = pages;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view itself, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return roomPages.size();
    }

    /**
     * A fresh view is inflated on every call, with item animations off and a 10dp gap decoration
     * added only when the list has no decoration yet.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        List<KTVRoom> curRooms;
        curRooms = roomPages.get(position);
        view = LayoutInflater.from(context).inflate(R.layout.item_home_ktv_vp, container, false);
        RecyclerView rv = view.findViewById(R.id.rv_list);
        rv.setItemAnimator(null);
        rv.setFocusable(false);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new ColorDecoration(0, DensityUtils.dpToPx(context, 10), 0, false));
        }
        rv.setAdapter(new KTVRoomAdapter(context, curRooms));

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated view as its key.
        return view == object;
    }
}
