/*
 * Shows a titled recommendation block: the constructor inflates a fixed layout, and setData fills
 * in the title and a grid of rooms. Each setData call builds a new three-span layout manager and a
 * new adapter, while the spacing decoration is added only once for the view's lifetime.
 */
package com.dratavan.erban.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.adapter.ErbanRecommendAdapter;
import com.dratavan.erban.home.adapter.RecommendThreeNModelDecoration;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.RecommendInfo;
import com.dratavan.xchat_android_library.widget.ShapeConstrainLayout;

import java.util.List;

public class HomeConfigModule extends ShapeConstrainLayout {

    private TextView titleView;
    private RecyclerView recyclerView;

    public HomeConfigModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.home_module_title_recycler_view, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
    }

    public void setData(RecommendInfo recommendInfo) {
        // A null info leaves the previous title and list unchanged.
        if(recommendInfo == null){
            return;
        }
        titleView.setText(recommendInfo.getTitle());
        List<HomeRoom> roomList = recommendInfo.getRoomList();
        // Item animations are turned off and the list is kept from taking focus.
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusable(false);      
        Context context = getContext();
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // This guard keeps repeated setData calls from stacking decorations, which would add the
        // 15dp spacing again on each call.
        if (recyclerView.getItemDecorationCount() == 0) {
            int spacing = ScreenUtils.dpToPx(context, 15.0);
            recyclerView.addItemDecoration(new RecommendThreeNModelDecoration(spacing));
        }

        ErbanRecommendAdapter adapter = new ErbanRecommendAdapter(context, roomList);
        recyclerView.setAdapter(adapter);

        // With five rooms, positions 0 to 2 share the first row, and positions 3 and 4 each fill a
        // whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 前三个占1格span，其余的item占满一行
                if(position < 3){
                    return 1;
                }else {
                    return layoutManager.getSpanCount();
                }
            }
        });

    }

}
