/*
 * Lays out VIP privileges three to a row, each with an icon loaded from its picture and a
 * description. The widths are computed once, in the constructor, from the screen width. They are
 * applied on every bind, after the base class has filled in the content.
 */
package com.melrevik.vip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.vip.bean.VipChargeprodBean;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class VipPrivilegeAdapter extends BaseRecyclerViewAdapter<VipChargeprodBean.PrivilegeBean> {

    private Context context;
    private int imageWidth;
    private int itemWidth;

    public VipPrivilegeAdapter(Context context, List<VipChargeprodBean.PrivilegeBean> data) {
        super(R.layout.item_vip_privilege, data);
        this.context = context;
        // Example on a 1080 px screen where dip2px(144) is 432: (1080 - 432) / 3 gives an icon
        // width of 216 px.
        imageWidth = (ScreenUtil.screenWidth - ScreenUtil.dip2px(144.0F)) / 3;
        // With dip2px(30) at 90 px, (1080 - 90) / 3 gives a cell width of 330 px.
        itemWidth = (ScreenUtil.screenWidth - ScreenUtil.dip2px(30.0F)) / 3;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base call runs convert first, and the widths below are then set on the same holder,
        // including recycled ones.
        super.onBindViewHolder(holder, position);
        View ll_item= holder.getView(R.id.ll_item);
        ll_item.getLayoutParams().width = itemWidth;
        ImageView iv_privilege = holder.getView(R.id.iv_privilege);
        iv_privilege.getLayoutParams().width = imageWidth;
        TextView tv_privilege = holder.getView(R.id.tv_privilege);
        // Capping the text at the cell width stops a long description from widening its cell.
        tv_privilege.setMaxWidth(itemWidth);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipChargeprodBean.PrivilegeBean item) {
        if (item == null) {
            return;
        }
        ImageView iv = helper.getView(R.id.iv_privilege);
        ImageLoadUtils.loadUserHeadAuto(item.getPic(), iv);
        helper.setText(R.id.tv_privilege, item.getDesc());
    }
}
