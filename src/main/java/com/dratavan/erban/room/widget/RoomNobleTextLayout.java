/*
 * Presents three mutually exclusive tabs (normal, room barrage and all-service notify) and, for
 * the two non-normal tabs, a line with the user's remaining count. A click on a tab goes to
 * onViewClicked, which selects exactly one tab through setTabSelection and then calls
 * updateRemainsTimes. That method and its helpers getTipsFront and getRemainsText all branch on
 * which tab is selected, and the selected state of the views is the only state they use. register
 * refreshes the line from the cached login user's noble info.
 */
package com.dratavan.erban.room.widget;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class RoomNobleTextLayout extends BaseRoomDataView {
    @BindView(R.id.tv_normal)
    TextView normalView;
    @BindView(R.id.tv_barrage)
    TextView barrageView;
    @BindView(R.id.tv_all_service_notify)
    TextView allServiceNotifyView;
    @BindView(R.id.tv_remain_times)
    TextView remainsTimesView;
    @BindString(R.string.text_room_barrage_remains_times)
    String roomBarrageRemainsTipsFront;
    @BindString(R.string.text_all_service_notify_remains_times)
    String allServiceNotifyRemainsTipsFront;
    @BindString(R.string.text_unit_stripe)
    String unit;

    public RoomNobleTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomNobleTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private String getTipsFront() {
        if (barrageView.isSelected()) {
            return roomBarrageRemainsTipsFront;
        } else if (allServiceNotifyView.isSelected()) {
            return allServiceNotifyRemainsTipsFront;
        }
        // Reached only with the normal tab selected, a case updateRemainsTimes handles before
        // building any text.
        return "";
    }

    private String getRemainsText(int roomNum, int whole) {
        if (barrageView.isSelected()) {
            return String.valueOf(roomNum);
        } else if (allServiceNotifyView.isSelected()) {
            return String.valueOf(whole);
        }
        return "";
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_room_noble_text_layout, this);
        ButterKnife.bind(rootView);
        // The normal tab starts selected, so updateRemainsTimes hides the count line until another
        // tab is picked.
        normalView.setSelected(true);
    }

    @OnClick({R.id.tv_normal, R.id.tv_barrage, R.id.tv_all_service_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normal:
                setTabSelection(true, false, false);
                updateRemainsTimes();
                break;
            case R.id.tv_barrage:
                setTabSelection(false, true, false);
                updateRemainsTimes();
                break;
            case R.id.tv_all_service_notify:
                setTabSelection(false, false, true);
                updateRemainsTimes();
                break;
            default:
                break;
        }
    }

    protected void updateRemainsTimes() {
        //更新剩余次数
        if (normalView.isSelected()) {
            remainsTimesView.setVisibility(GONE);
            return;
        }

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // With no cached user or no noble info the method returns early, leaving the line's
        // previous text and visibility unchanged.
        if (userInfo == null) return;
        NobleInfo info = userInfo.getNobleInfo();
        if (info == null) return;

        int roomNum = info.getNobleBulletNum();
        int whole = info.getNobleWholeNum();

        // For example, with the barrage tab selected and getNobleBulletNum() returning 5, the line
        // reads the barrage prefix, then 5 in color_FF6664, then the unit string; the all-service
        // tab uses getNobleWholeNum() instead.
        SpanTextBuilder builder = new SpanTextBuilder();
        builder
                .append(getTipsFront())
                .appendSpan(getRemainsText(roomNum, whole), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FF6664)))
                .append(unit);
        remainsTimesView.setText(builder.build());
        remainsTimesView.setVisibility(VISIBLE);
    }

    protected void setTabSelection(boolean normal, boolean roomBarrage, boolean allServiceNotify) {
        normalView.setSelected(normal);
        barrageView.setSelected(roomBarrage);
        allServiceNotifyView.setSelected(allServiceNotify);
    }

    @Override
    public void register(Context context) {
        updateRemainsTimes();
    }

    @Override
    public void unregister(Context context) {
    }

    public boolean isNormalSelected() {
        return normalView.isSelected();
    }

    public void selectNormal() {
        // performClick goes through the bound click listener, so this also runs onViewClicked and
        // hides the count line.
        normalView.performClick();
    }

    public boolean isBarrageSelected() {
        return barrageView.isSelected();
    }

    public boolean isAllServiceNotifySelected() {
        return allServiceNotifyView.isSelected();
    }
}
