/*
 * Grid adapter for the user's cars. Each row loads the car picture and shows a status flag icon
 * only for status 1 or 2.
 */
package com.dratavan.erban.ui.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class MyCarAdapter extends BaseRecyclerViewAdapter<CarInfo> {
    public MyCarAdapter() {
        super(R.layout.user_info_my_car_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfo item) {
        // -1 means no flag image chosen. For example, status 0 leaves it at -1, so the flag is
        // hidden and no image is set.
        int statusImgRes = -1;
        if (item.getStatus() == 2) {
            statusImgRes = R.drawable.ic_car_expire;
        } else if (item.getStatus() == 1) {
            statusImgRes = R.drawable.ic_car_down;
        }
        // Visibility uses the same two statuses as the choice above, so a visible flag always gets
        // an image.
        helper.setVisible(R.id.user_info_car_flag, item.getStatus() == 2 || item.getStatus() == 1);
        if (statusImgRes != -1) {
            helper.setImageResource(R.id.user_info_car_flag, statusImgRes);
        }
        ImageView image = helper.getView(R.id.user_info_car_pic);
        ImageLoadUtils.loadImage(item.getPic(), image);
    }
}
