/*
 * Binds user profile rows of type 7 to the car item layout, on top of the base tab adapter's types
 * 0 to 2. convert lets the base class bind its shared rows first. It then fills a type 7 row from
 * the CarInfo in the item: a status tip with a gray overlay, and the car picture.
 */
package com.dratavan.erban.ui.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import java.util.List;

/**
 * <p> 座驾项 </p>
 *
 */
public class UserInfoCarAdapter extends UserTabBaseAdapter {
    public UserInfoCarAdapter(Context context, List<UserInfoItem> list) {
        super(context, list);

        addItemType(7, R.layout.user_info_my_car_item);
    }

    /**
     * Status 2 and status 1 each set their own tip string. For any other status the tip and the
     * gray overlay are hidden, and the tip keeps whatever text it had. A null CarInfo leaves the
     * row untouched.
     */
    private void bindCarInfo(BaseViewHolder helper, UserInfoItem item) {
        CarInfo data = (CarInfo) item.getData();
        if (data == null) {
            return;
        }
        if (data.getStatus() == 2) {
            helper.setText(R.id.tvTip,
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4d5ccd01181095475e6d860358162e39));
        } else if (data.getStatus() == 1) {
            helper.setText(R.id.tvTip,
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ca9084e7cb19e408e331455833015f87));
        }

        helper.setVisible(R.id.tvTip, data.getStatus() == 2 || data.getStatus() == 1);
        helper.setVisible(R.id.car_user_gray_view, data.getStatus() == 2 || data.getStatus() == 1);

        ImageView imageView = helper.getView(R.id.user_info_car_pic);
        ImageLoadUtils.loadImage(data.getPic(), imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) {
            return;
        }
        super.convert(helper, item);
        int itemViewType = item.getItemType();
        if (itemViewType == 7) {
            bindCarInfo(helper, item);
        }

    }
}
