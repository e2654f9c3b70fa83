/*
 * Shows a bottom sheet of saved greeting templates that the user can tap to send, add to, or
 * browse in full. Each call to show() styles the window and then requests the template list once.
 * The result callback fills the horizontal RecyclerView and records whether the 30-template cap is
 * reached. Tapping an item only posts a SendDialogEvent on the EventBus. The add and entry-tip
 * views open the list screen for adding unless the cap flag is set. The callback drops any result
 * that arrives before initView has created the adapter.
 */
package com.dratavan.erban.say_hello.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.say_hello.adapter.SayHelloAdapter;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo;
import com.dratavan.xchat_android_core.say_hello.model.SayHelloModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import sayhello.SendDialogEvent;

import screen.ScreenUtils;
/**
 * 打招呼语弹窗
 */
public class SayHelloDialog extends AppCompatDialog {

    @BindView(R.id.view_add)
    View viewAdd;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set from the last loaded row count; true once the server reports 30 or more templates, and
     * left unchanged when a load returns null.
     */
    private boolean maxReached;

    /**
     * Layout params of the add view, reused to switch it between a square shape and a fixed 65dp
     * width.
     */
    private ConstraintLayout.LayoutParams addLayoutParams;

    private SayHelloAdapter adapter;

    public SayHelloDialog(Context context) {
        // Uses the bottom-sheet dialog style; the window's position and size are set later in
        // show().
        super(context, R.style.ErbanBottomSheetDialog);
    }

    @SuppressLint("CheckResult")
    private void loadSayHelloList() {
        // firstOrError takes only the first emission of the model's stream as a Single, so the
        // BiConsumer callback gets either a result or an error; an empty stream arrives as an
        // error.
        SayHelloModel.getInstance().getAllSayHelloModelList().firstOrError()
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((result, error) -> onSayHelloLoaded(result, error));
    }

    private void initView() {
        adapter = new SayHelloAdapter();

        // Horizontal, non-reversed layout so templates scroll sideways inside the sheet.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });

        // 横向间距
        int hor = (int) ((ScreenUtils.getScreenWidth(getContext())
                - getContext().getResources().getDimension(com.example.resource.R.dimen.dp_82)
                - getContext().getResources().getDimension(com.example.resource.R.dimen.dp_240)) / 6.0F);
        // Screen width minus the two dimension resources, split six ways, gives each item's left
        // and right offset; e.g. 120px left over gives 20px per side and 40px between neighbours.
        // On narrow screens the difference goes negative, so it is clamped to 0.
        hor = Math.max(hor, 0);
        // Effectively final copy, required because the anonymous decoration below captures it and
        // hor was reassigned.
        int hrz = hor;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Replaces whatever the superclass set, giving every item the same offset on both
                // sides and none vertically.
                outRect.set(hrz, 0, hrz, 0);
            }
        });
    }

    /**
     * 打招呼语列表加载回调
     */
    private void onSayHelloLoaded(SayHelloInfo result, Throwable error) throws Throwable {
        // On failure the message is toasted and the views keep their current state.
        if (error != null) {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
            return;
        }
        // Guards against a result arriving before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        if (result != null) {
            adapter.setList(result.getDatalist());
            // A row count of 30 marks the cap: e.g. rows = 30 sets maxReached, so tapping the add
            // view then only shows a toast.
            maxReached = result.getRows() >= 30;
        }
        if (result != null && !CollectionUtils.isEmpty(result.getDatalist())) {
            // With templates present the add view is made square by copying its height into its
            // width, and the list plus the "all" link are shown.
            addLayoutParams = (ConstraintLayout.LayoutParams) viewAdd.getLayoutParams();
            addLayoutParams.width = addLayoutParams.height;
            viewAdd.setLayoutParams(addLayoutParams);
            recyclerView.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.VISIBLE);
        } else {
            // With no result or an empty list, the add view gets a fixed 65dp width and the list
            // and "all" link are removed from layout.
            addLayoutParams = (ConstraintLayout.LayoutParams) viewAdd.getLayoutParams();
            addLayoutParams.width = DensityUtils.dpToPx(65.0F);
            viewAdd.setLayoutParams(addLayoutParams);

            recyclerView.setVisibility(View.GONE);
            tvAll.setVisibility(View.GONE);
        }
    }

    /**
     * 列表元素的点击事件
     */
    private static void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Assumes the adapter holds LorsaFenInfo items. Any other type fails the cast.
        LorsaFenInfo info = (LorsaFenInfo) adapter.getData().get(position);
        // Sends nothing directly; a subscriber to SendDialogEvent receives the template text,
        // voice URL, voice length and id.
        EventBus.getDefault().post(new SendDialogEvent(info.getTextTemplate(), info.getVoiceUrl(), info.getVoiceLength(), info.getId()));
    }


    @OnClick({R.id.tv_entry_tips, R.id.view_add, R.id.tv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the list screen with flag false and closes this sheet.
            case R.id.tv_all:
                ActivityNavigator.startSayHelloList(getContext(), false);
                dismiss();
                break;
            // The tip text and the add view share this branch; at the cap the sheet stays open and
            // only a toast is shown.
            case R.id.tv_entry_tips:
            case R.id.view_add:
                if (maxReached) {
                    ToastUtils.show(getContext().getString(R.string.say_hello_num_is_maximum));
                } else {
                    ActivityNavigator.startSayHelloList(getContext(), true);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_say_hello);

        ButterKnife.bind(this);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // super.show() runs onCreate and creates the window, so attributes are applied after it.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.ErbanCommonWindowAnimationStyle;
            params.gravity = Gravity.BOTTOM;
            // Gives a full-width, bottom-aligned, content-height window with no dimming behind it.
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
        // The list is requested on every show, so reopening the sheet reloads the templates.
        loadSayHelloList();
    }
}
