/*
 * Binds each RankingFamilyInfo to a cell with a rounded-corner icon and the family name, plus an
 * "ID:" line and a member-count line when the layout has those views. An empty id or a zero member
 * count gives an empty string instead of a label.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class FindStarFamilyAdapter extends BaseRecyclerViewAdapter<RankingFamilyInfo> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, RankingFamilyInfo item) {
        // A null item sets nothing, and the cell keeps whatever it showed before.
        if(item==null){
            return;
        }
        ImageView imageView=helper.getView(R.id.riv_pic);
        // The corner radius is 5dp converted to pixels, with default_avatar as the placeholder.
        ImageLoadUtils.loadRectImage(item.getIcon(), imageView, R.drawable.default_avatar, ScreenUtil.dip2px(5));
        TextView name=helper.getView(R.id.tv_name);
        name.setText(item.getName());
        TextView tvFamilyId = helper.getView(R.id.tv_family_id);
        TextView tvFamilyMemberCount = helper.getView(R.id.tv_family_member_count);
        // Both optional views are null-checked, so a layout without tv_family_id or
        // tv_family_member_count still binds.
        if (tvFamilyId != null)
            tvFamilyId.setText(TextUtils.isEmpty(item.getId()) ? "" : ("ID:" + item.getId()));
        // The text is the family_member_count string followed directly by the number: a count of
        // 12 gives that label then "12", and a count of 0 clears the text.
        if (tvFamilyMemberCount != null)
            tvFamilyMemberCount.setText(item.getMemberCount() != 0 ? (tvFamilyMemberCount.getContext().getString(R.string.family_member_count)
                    + item.getMemberCount()) : "");
    }

    protected FindStarFamilyAdapter() {
        super(0);
    }
}
