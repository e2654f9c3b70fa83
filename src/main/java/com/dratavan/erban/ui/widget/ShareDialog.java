/*
 * Bottom sheet that lays out share menu items in a full-width grid and reacts to ShareEvent posts
 * delivered on the main thread while the dialog is attached. setShareData (or setShareMode) and
 * setListener must be called before the dialog is first shown, because onCreate reads shareMode
 * and shareInfo once to build the items. Each event type maps to a ShareListener callback, a
 * toast, a statistics event or opening the moment publisher, and most types close the dialog. In
 * mode 5, successful share choices are also logged with a label string.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import screen.ScreenUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.bean.ShareInfo;
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.avroom.widget.CardMenuItem;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.ShareEvent;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.share.ShareMenuFactory;

public class ShareDialog extends BottomSheetDialog {

    private Context context;
    private ShareListener listener;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexboxLayout;
    /**
     * Selects the item set: 4 builds items without erban and uses 4 columns, 5 to 7 build dynamic
     * items from shareInfo, and any other value builds the full set.
     */
    private int shareMode = 0;

    private ShareInfo shareInfo;

    public ShareDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    /**
     * Each item's width is the screen width divided by this, e.g. 1080 px gives 270 px items in
     * mode 4 and 216 px otherwise.
     */
    private int columnCount() {
        return shareMode != 4 ? 5 : 4;
    }

    /**
     * Only modes 5 to 7 pass shareInfo to the factory.
     */
    private List<CardMenuItem> buildShareItems(int shareMode, ShareInfo shareInfo) {
        switch (shareMode) {
            case 4:
                return ShareMenuFactory.buildItemsWithoutErban(getContext());
            case 5:
                return ShareMenuFactory.buildDynamicShareItems(getContext(), shareInfo);
            case 6:
                return ShareMenuFactory.buildDynamicItemsWithErban(getContext(), shareInfo);
            case 7:
                return ShareMenuFactory.buildDynamicItemsWithoutErban(getContext(), shareInfo);
            default:
                return ShareMenuFactory.buildFullShareItems(getContext());
        }
    }

    /**
     * An item without a listener ignores clicks.
     */
    private static void onItemClicked(CardMenuItem item, View view) {
        if (item.listener != null) {
            item.listener.onClick();
        }
    }

    public int getShareMode() {
        return shareMode;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    /**
     * Sets mode and data together; calling it after onCreate does not rebuild the items.
     */
    public void setShareData(int shareMode, ShareInfo shareInfo) {
        this.shareMode = shareMode;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // dialog is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binds tvCancel, flexboxLayout and the cancel click through ShareDialog_ViewBinding.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // design_bottom_sheet is the sheet container; setSkipCollapsed(false) keeps a collapsed
        // state between expanded and hidden.
        FrameLayout bottomSheet = findViewById(carbon.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
        }

        // Stays 0 when there is no window, which would give every item a width of 0.
        int widthPixels = 0;
        if (getWindow() != null) {
            // 获取对话框当前的参数值
            WindowManager.LayoutParams params = getWindow().getAttributes();
            widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            params.width = widthPixels;
            // Height is the screen height less the navigation bar height, when a navigation bar is
            // present.
            params.height = context.getResources().getDisplayMetrics().heightPixels - (DensityUtils.hasNavigationBar(context) ? DensityUtils.getNavigationBarHeight(context) : 0);
            getWindow().setAttributes(params);// 设置生效
        }

        for (CardMenuItem item : buildShareItems(shareMode, shareInfo)) {
            // Inflating with flexboxLayout as parent but not attaching gives the view layout
            // params, which the next lines change.
            View view = LayoutInflater.from(getContext()).inflate(item.layoutRes, flexboxLayout, false);
            view.getLayoutParams().width = widthPixels / columnCount();
            view.getLayoutParams().height = ScreenUtils.dpToPx(getContext(), 94.0);
            ((TextView) view.findViewById(carbon.R.id.text)).setText(item.title);
            ((ImageView) view.findViewById(carbon.R.id.image)).setImageResource(item.iconRes);
            // The listener captures this loop's item, so each view calls back its own entry.
            view.setOnClickListener(v -> onItemClicked(item, v));
            flexboxLayout.addView(view);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareItemClickEvent(ShareEvent event) {
        // Stays empty for types 5, 6, 7 and unknown types, so those never log the share statistic
        // below.
        String shareString = "";
        switch (event.getType()) {
            case 0:
                // Mode 4 has no default action: it shows a toast instead of calling the listener,
                // then closes like the other branch.
                if (shareMode != 4) {
                    if (listener != null) {
                        listener.onDefaultAction();
                    }
                } else {
                    ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9a1fa8dec158f28e1613e7431bd3991d));
                }
                dismiss();
                shareString = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ba18328b0baf269acd848764a5d99ac5);
                break;
            case 1: {
                if (listener != null) {
                    listener.onPlatformSelected(ShareSDK.getPlatform(Wechat.NAME));
                }
                shareString = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_cfbf6f4c8292010ff4193c507b2d9f80);
                dismiss();
                break;
            }
            case 2: {
                if (listener != null) {
                    listener.onPlatformSelected(ShareSDK.getPlatform(QQ.NAME));
                }
                shareString = "QQ";
                dismiss();
                break;
            }
            case 3: {

                if (listener != null) {
                    listener.onPlatformSelected(ShareSDK.getPlatform(QZone.NAME));
                }
                shareString = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e28c9d7a38d9b795841e8e81b6bb93a8);
                dismiss();
                break;
            }
            case 4: {
                if (listener != null) {
                    listener.onPlatformSelected(ShareSDK.getPlatform(WechatMoments.NAME));
                }
                shareString = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38b0b47293e6e6e3c5c09bdea9a3c4ec);
                dismiss();
                break;
            }
            case 5: {
                if (listener != null) {
                    listener.onTypeSelected(event.getType());
                }
                // Types 5 and 6 log their own event and leave the dialog open.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_REPORT);

                break;
            }
            case 6: {
                if (listener != null) {
                    listener.onTypeSelected(event.getType());
                }
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_COPYRIGHT_COMPLAINTS);

                break;
            }
            case 7: {
                // Passes shareInfo as given to setShareData; the dialog stays open.
                MomentPublishActivity.Companion.startWithShareInfo(context, shareInfo);
                break;
            }
            default:
                dismiss();
                break;
        }

        // Logs the chosen target only in mode 5 and only for types 0 to 4, which set a label.
        if (shareMode == 5 && !TextUtils.isEmpty(shareString)) {
            Map<String, String> map = new HashMap<>();
            map.put("share", shareString);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_SHARE, map);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Callbacks for the host: a chosen ShareSDK platform, the default action, or a report type (5
     * or 6).
     */
    public interface ShareListener {
        void onPlatformSelected(Platform platform);

        void onDefaultAction();

        void onTypeSelected(int type);
    }
}
