/*
 * Bottom sheet that lists the LiveTask items given to its constructor, using RoomDailyTaskAdapter.
 * onCreate inflates the layout, binds the views, keeps the sheet from being dragged away and
 * stretches the window to full size. It then calls init to fill the list. The view binding is
 * released in onStop and made again in onStart, so views are reachable only between those calls.
 */
package com.dratavan.erban.room.widget.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.room.bean.LiveTask;

import java.util.List;

public class RoomDailyTaskListDialog extends BottomSheetDialog {

    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The list is kept from the constructor and passed to the adapter only once, in init.
     */
    private List<LiveTask> tasks;
    private RoomDailyTaskAdapter adapter;

    public RoomDailyTaskListDialog(@NonNull Context context, List<LiveTask> list) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        tasks = list;
    }

    @SuppressLint("CheckResult")
    private void init() {
        adapter = new RoomDailyTaskAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setList(tasks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_room_daily_task_list);
        unbinder = ButterKnife.bind(this);

        // This is the container that BottomSheetDialog wraps the content in. If it is not found,
        // the behaviour tweaks are skipped and the sheet keeps its defaults.
        FrameLayout layout = findViewById(carbon.R.id.design_bottom_sheet);
        if (layout != null) {
            BottomSheetBehavior.from(layout).setSkipCollapsed(false);
            // With hiding off, a downward drag cannot close the sheet. It closes through the close
            // icon, an outside touch or back.
            BottomSheetBehavior.from(layout).setHideable(false);
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        android.view.WindowManager.LayoutParams params =
                this.getWindow().getAttributes();
        // MATCH_PARENT in both directions makes the dialog window span the screen rather than wrap
        // its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);

        // init must run after ButterKnife.bind, because it reads recyclerView.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the binding from onCreate is still present, so views are not bound
        // twice. After a stop the binding was cleared and is made again here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unbinder is set in onCreate and again in onStart after a stop. After unbind, recyclerView is null.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.iv_close_room_attention)
    public void onViewClicked(View view) {
        // Only the close icon is wired to this handler, through the binding class.
        if (view.getId() == R.id.iv_close_room_attention) {
            dismiss();
        }
    }
}
