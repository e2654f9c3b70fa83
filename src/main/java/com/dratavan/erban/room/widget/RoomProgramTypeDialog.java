/*
 * Bottom-sheet dialog that lists room program types as labels and reports the picked index. A
 * Builder fills a Config with the items and the title id and passes it to the dialog. onCreate
 * inflates and binds the layout, sets the sheet's behavior and the window size, then init applies
 * theme colors, texts and labels from that Config. Selection changes in LabelsView update
 * selectedIndex, and the confirm button hands that index to the SelectListener before dismissing.
 * Config must be set before the dialog is shown, since init reads it during onCreate.
 */
package com.dratavan.erban.room.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.xchat_android_core.room.bean.RoomProgramTypeInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class RoomProgramTypeDialog extends BottomSheetDialog {
    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.tv_sure)
    TextView sure;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.labels_view)
    LabelsView labelsView;
    private SelectListener listener;
    private Config config;
    private Unbinder unbinder;
    private List<String> labels;
    /**
     * Stays -1 when no item in the data is marked selected.
     */
    private int selectedIndex = -1;

    public RoomProgramTypeDialog(@NonNull Context context) {
        super(context, R.style.Dialog_NoTitle);
    }

    /**
     * Records the position from every select-change callback, whether isSelect is true or false,
     * so the last label touched is what confirm reports.
     */
    private void onLabelSelectChanged(TextView label, Object data, boolean isSelect, int position) {
        selectedIndex = position;
    }

    /**
     * Collects the names in list order, and when several items are flagged selected the last one
     * wins; for example, flags at 1 and 3 give selectedIndex 3. An empty list leaves the labels
     * empty and selectedIndex unchanged.
     */
    private void fillLabels(List<RoomProgramTypeInfo> source) {
        labels = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            RoomProgramTypeInfo info = source.get(i);
            labels.add(info.getName());
            if (info.isSelected()) {
                selectedIndex = i;
            }
        }
        // The cast holds because labels is created as an ArrayList just above.
        labelsView.setLabels((ArrayList<String>) labels);
        // Preselection happens only when some item was flagged, so with none the LabelsView starts
        // with nothing selected.
        if (selectedIndex >= 0) labelsView.setSelects(selectedIndex);
    }

    private void init() {
        labelsView.setOnLabelSelectChangeListener((TextView label, Object data, boolean isSelect, int position) -> onLabelSelectChanged(label, data, isSelect, position));

        // Toolbar and title colors swap between dark and light according to the application's
        // night mode flag.
        boolean isNightMode = VoiceApplication.getInstance().isNightMode();
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), isNightMode ? R.color.color_1a1a1a : com.luck.picture.lib.R.color.white));
        cancel.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
        sure.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor));
        title.setTextColor(ContextCompat.getColor(getContext(), isNightMode ? com.luck.picture.lib.R.color.white : R.color.color_1a1a1a));

        // titleStringId has no default and stays at int 0 unless the Builder sets it, and
        // getString cannot resolve 0, so a title id is required.
        title.setText(getContext().getString(config.getTitleStringId()));
        cancel.setText(getContext().getString(config.getCancelStringId()));
        sure.setText(getContext().getString(config.getSureStringId()));

        fillLabels(config.getData());
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Confirm reports only when a listener is set and an index was recorded; the
                // dialog closes in either case.
                if (listener != null && selectedIndex >= 0) {
                    listener.onSelected(selectedIndex);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_room_program_type);
        unbinder = ButterKnife.bind(this);

        // When the bottom sheet container is found, it is made non-hideable so it cannot be swiped
        // away.
        FrameLayout bottomSheet = (FrameLayout) findViewById(carbon.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metric);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window fills the screen in both directions.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding again on start restores the view fields after onStop unbound them; init is not
        // run again.
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding on stop nulls the view fields, and unbinder is reset so that onStart knows to
        // bind again.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    public interface SelectListener {
        void onSelected(int selectedIndex);
    }

    @Data
    private static class Config {
        private List<RoomProgramTypeInfo> data;
        private int titleStringId;
        private int cancelStringId = R.string.cancel;
        private int sureStringId = R.string.complete;
    }

    public static class Builder {
        private Config config = new Config();

        public Builder() {

        }

        public Builder setData(List<RoomProgramTypeInfo> data) {
            config.setData(data);
            return this;
        }

        public Builder setTitleStringId(int titleStringId) {
            config.setTitleStringId(titleStringId);
            return this;
        }

        /**
         * Every dialog made by one Builder receives the same Config object, so later setter calls
         * on that Builder also change dialogs already created.
         */
        public RoomProgramTypeDialog create(Context context) {
            RoomProgramTypeDialog dialog = new RoomProgramTypeDialog(context);
            dialog.setConfig(config);
            return dialog;
        }
    }
}
