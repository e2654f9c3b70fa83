/*
 * Bottom-sheet menu that offers create, delete, create-video and cancel actions for an album list.
 * onCreate sets the layout and binds the views, which attaches the debounced click handlers.
 * onClick maps each view id to an OnManageActionListener action constant, notifies the listener if
 * one is set, then dismisses. Delete and create also log a statistics event. show() applies the
 * same full-width, bottom-aligned, half-dimmed window styling as AlbumCollectionDialog.
 */
package com.solnobex.android.asmr.audio.record.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

/**
 * 录音列表管理设置窗
 */
public class AlbumManageDialog extends AppCompatDialog {

    /**
     * tvTitle
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * tvCreate
     */
    @BindView(R.id.tv_create)
    TextView tvCreate;
    /**
     * tvDel
     */
    @BindView(R.id.tv_del)
    TextView tvDel;
    /**
     * tvCancel
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * listener
     */
    private OnManageActionListener listener;

    /**
     * 构造
     */
    public AlbumManageDialog(Context context) {
        // The bottom-sheet style is applied through the constructor; the window layout itself is
        // set in show().
        super(context, R.style.ErbanBottomSheetDialog);
    }

    /**
     * 程序设置回调
     */
    public void setOnManageActionListener(OnManageActionListener l) {
        listener = l;
    }

    /**
     * tv_create_video is handled here without a bound field, so its id only arrives through this
     * method.
     */
    @OnClick({R.id.tv_create, R.id.tv_del, R.id.tv_create_video, R.id.tv_cancel})
    public void onClick(View view) {
        // Every branch dismisses the dialog, including cancel, which sends no action to the
        // listener.
        switch (view.getId()) {
            case R.id.tv_del:
                if (listener != null) {
                    listener.onManageAction(OnManageActionListener.ACTION_DEL);
                }
                // The event is logged after dismiss, so it is recorded even when no listener is
                // set.
                dismiss();
                // 自定义事件
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DELECT_COLLECTION);
                break;
            case R.id.tv_create:
                if (listener != null) {
                    listener.onManageAction(OnManageActionListener.ACTION_CREATE);
                }
                dismiss();
                // 自定义事件
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_CREATE_COLLECTION);
                break;
            // Unlike create and delete, this branch logs no statistics event.
            case R.id.tv_create_video:
                if (listener != null) {
                    listener.onManageAction(OnManageActionListener.ACTION_CREATE_VIDEO);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_list_manage);
        ButterKnife.bind(this);
        // 是否响应返回键取消
        setCancelable(true);
        // 是否可以通过点击 Dialog 外部取消
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Window changes wait until super.show() has created and attached the window.
        super.show();
        Window win = getWindow();
        if (win != null) {
            // A transparent background lets the layout's own shape show.
            win.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = win.getAttributes();
            // 设置Dialog宽度充满全屏
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置Dialog高度自适应
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.ErbanCommonWindowAnimationStyle;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.5f;
            win.setAttributes(params);
        }
    }

    /**
     * 收藏动作
     */
    public interface OnManageActionListener {

        /**
         * 创建
         */
        int ACTION_CREATE = 1;
        /**
         * 删除
         */
        int ACTION_DEL = 2;
        /**
         * 创建视讯合辑
         */
        int ACTION_CREATE_VIDEO = 3;

        /**
         * 收藏动作回调函数
         *
         * @param action 收藏动作类型
         */
        void onManageAction(int action);
    }
}
