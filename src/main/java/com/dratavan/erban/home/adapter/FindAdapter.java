/*
 * Binds discovery entrance tiles, each forced to the width given at construction, with an image, a
 * name, an unread-task badge and a sign-in marker, and routes taps by the entry's type. Types 1
 * and 3 open param as a web page, type 2 parses param as a room uid, type 4 opens the decoration
 * store for the signed-in user, and type 5 hands routerType and routerValue to DeepLinkRouter. An
 * unknown type or an unhandled deep link shows the unsupported tip.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.RedPointView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.FindEntranceInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import account.AccountTypeUtils;

public class FindAdapter extends BaseRecyclerViewAdapter<FindEntranceInfo> {
    private int itemWidth;
    private Context context;

    protected FindAdapter(int itemWidth) {
        super(R.layout.item_find_entrance);
        this.itemWidth = itemWidth;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // The width is applied when the holder is created, so every tile this adapter creates has
        // the same width, whatever the layout specifies.
        params.width = itemWidth;
        viewHolder.itemView.setLayoutParams(params);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindEntranceInfo item) {

        ImageView imageView = helper.getView(R.id.iv_pic);

        Glide.with(getContext()).load(item.getMinPic()).transforms(new CenterCrop()).dontAnimate().into(imageView);
        helper.setText(R.id.tv_name, item.getName());
        RedPointView tvTaskNumber = helper.getView(R.id.tv_task_number);
        // The badge shows only for activity type 2 with a positive mission count; counts over 99
        // read 99+, so 150 shows as 99+ and 7 as 7.
        if (item.getActivityType() == 2 && item.getMissionNum() > 0) {
            String unRead = String.valueOf(item.getMissionNum() > 99 ? "99+" : String.valueOf(item.getMissionNum()));
            tvTaskNumber.setNumber(unRead);
            tvTaskNumber.setVisibility(View.VISIBLE);
        } else {
            tvTaskNumber.setVisibility(View.GONE);
        }
        // The sign marker is visible only for activity type 1 entries whose sign status is false;
        // in every other case it is gone.
        helper.setGone(R.id.stv_has_sign_stutas, !(item.getActivityType() == 1 && !item.isSignStatus()));
        helper.itemView.setOnClickListener(v -> onEntranceClick(item, v));
    }

    // =============================== 处理入口点击 =================================

    private void onEntranceClick(FindEntranceInfo info, View view) {
        handleEntranceClick(info);
    }

    private void handleEntranceClick(FindEntranceInfo info) {
        int type = info.getType();
        String param = info.getParam();
        switch (type) {
            case 1:
            case 3://H5链接
                CommonWebViewActivity.start(getContext(), param);
                break;
            case 2://房间
                // An empty or null param skips the jump silently.
                if (TextUtils.isEmpty(param)) {
                    break;
                }
                try {
                    // A non-numeric param throws NumberFormatException, which is caught and only
                    // printed, so the tap does nothing.
                    long roomUid = Long.valueOf(param);
                    AVRoomActivity.startRoom(getContext(), roomUid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                long currentUid = AuthModel.get().getCurrentUid();
                DecorationStoreActivity.start(getContext(), currentUid);
                break;
            case 5:
                // Router type 26 also logs the sign-in click event before the jump.
                if (info.getRouterType() == 26){
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_FIND_SIGN_CLICK,"签到-发现页");
                }
                // When jumpToPage returns false, the user sees the same unsupported tip as for an
                // unknown type.
                if (!DeepLinkRouter.jumpToPage(getContext(), info.getRouterType(), info.getRouterValue())) {
                    ToastUtils.show(AccountTypeUtils.unsupportedTip);
                }
                break;
            default:
                ToastUtils.show(AccountTypeUtils.unsupportedTip);
                break;
        }
    }
}
