/*
 * Lets the current user rename the room medal. When the screen opens, the field is prefilled from
 * the temp room's medal name. The done button checks the text in order: it must not be empty, must
 * be at most three characters, and must pass the character check. Only then is it sent through
 * RoomMedalModel. The request is tied to the activity lifecycle, and its result is shown as a
 * toast, with a statistic logged on success.
 */
package com.dratavan.erban.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomMedalModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * <p> 徽章名字编辑<p>
 */
public class MedalEditActivity extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(com.solnobex.android.asmr.R.id.et_medal_name)
    AppCompatEditText mEtMedalName;
    //非法名字的正则表达
    private String illegalNamePattern = "[^\u4e00-\u9fa5]";

    /**
     * Returns true as soon as one character matches the illegal class. The pattern is compiled on
     * every call.
     */
    private boolean containsNonChinese(String input) throws PatternSyntaxException {
        Pattern compile = Pattern.compile(illegalNamePattern);
        Matcher matcher = compile.matcher(input);
        return matcher.find();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MedalEditActivity.class));
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                if (TextUtils.isEmpty(mEtMedalName.getText())) {
                    toast(getResources().getString(R.string.medal_name_cant_be_empty));
                    return;
                }
                // Length counts UTF-16 chars, so "abcd" (4) is rejected here before the character
                // check runs.
                if (mEtMedalName.getText().toString().length() > 3) {
                    toast(getResources().getString(R.string.medal_name_length_too_long));
                    return;
                }

                if (containsNonChinese(mEtMedalName.getText().toString())) {
                    toast(getResources().getString(R.string.only_support_chinese));
                    return;
                }
                // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
                // neither callback runs after that.
                RoomMedalModel.get().setRoomMedal(AuthModel.get().getCurrentUid(), mEtMedalName.getText().toString())
                      .compose(bindUntilEvent(ActivityEvent.DESTROY))
                      .subscribe(data -> onRenameSuccess(data), throwable -> onRenameError(throwable));
                break;
            case R.id.iv_clean:
                mEtMedalName.setText("");
                break;
            default:
                break;
        }
    }

    private void onRenameError(Throwable throwable) throws Throwable {
        // The server error's message is shown as it is.
        toast(throwable.getMessage());
    }

    private void onRenameSuccess(String data) throws Throwable {
        toast(getResources().getString(R.string.modify_medal_name_success));
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FANS_BRAND_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_edit);
        initTitleBar(getResources().getString(R.string.edit_medal_name));
        // Prefill only when a temp room exists and has a non-empty medal name; otherwise the field
        // keeps its layout default.
        RoomInfo tempRoom = AvRoomDataManager.get().getTempRoom();
        if (null != tempRoom && !TextUtils.isEmpty(tempRoom.getMedalName())) {
            mEtMedalName.setText(tempRoom.getMedalName());
        }
    }
}
