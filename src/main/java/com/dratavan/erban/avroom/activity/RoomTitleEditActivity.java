/*
 * Edits a room text of at most 500 characters and returns the updated room to the caller.
 * startWithFlag opens the screen for result with request code 9999 and passes the starting text
 * and a flag. init fills the editor and adds a title-bar action that hides the keyboard, shows a
 * progress dialog and sends the trimmed text and the flag to the presenter's updateAnnouncement.
 * On success, the returned RoomInfo goes into the result under "room_info" with RESULT_OK and the
 * screen closes. showToast dismisses the progress dialog and shows the message.
 */
package com.dratavan.erban.avroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.presenter.RoomAnnouncementPresenter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.base.factory.CreatePresenter;
import app.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import app.room.contribution.RoomAnnouncementView;

@CreatePresenter(RoomAnnouncementPresenter.class)
public class RoomTitleEditActivity extends BaseMvpActivity<RoomAnnouncementView, RoomAnnouncementPresenter> implements RoomAnnouncementView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_desc)
    EditText editText;
    @BindView(R.id.tvDescLength)
    TextView tvDescLength;
    /**
     * Read from the intent in init and sent unchanged with each update request.
     */
    private boolean fromRoomNotice;

    public static void start(Activity activity, String desc){
        // Same as startWithFlag with the flag set to false.
        startWithFlag(activity ,desc,false);
    }

    public static  void  startWithFlag(Activity activity, String desc, boolean fromRoomNotice){
        Intent intent = new Intent(activity, RoomTitleEditActivity.class);
        intent.putExtra("desc", desc);
        intent.putExtra("KEY_IS_FROM_ROOM_NOTICE", fromRoomNotice);
        // Callers match request code 9999 in onActivityResult to read the "room_info" extra.
        activity.startActivityForResult(intent, 9999);
    }

    @Override
    public void showToast(String msg) {
        // Dismisses the progress dialog opened by the complete action before showing the message.
        // The screen stays open.
        getDialogManager().dismissDialog();
        toast(msg);
    }

    @Override
    public void onUpdateAnnouncementSuccess(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("room_info", roomInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_title_edit);
        initTitleBar(getResources().getString(R.string.title_room_title_edit));
        init();
    }

    protected void init() {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 500 characters is cut to its first 500. That setText calls this
                // watcher again with 500 characters, which updates the counter, so the return here
                // skips a stale count. For example, pasting 520 characters leaves 500 and shows
                // "500/500".
                if (s.length() > 500) {
                    editText.setText(s.subSequence(0, 500));
                    return;
                }
                tvDescLength.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is added before this setText, so the starting text also sets the counter.
        String desc = getIntent().getStringExtra("desc");
        fromRoomNotice = getIntent().getBooleanExtra("KEY_IS_FROM_ROOM_NOTICE", false);
        editText.setText(desc);

        // The action goes on mTitleBar from the base class, not on the bound titleBar field.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.complete)) {

            @Override
            public void performAction(View view) {
                KeyboardUtils.hideKeyboard(RoomTitleEditActivity.this);
                getDialogManager().showProgressDialog(RoomTitleEditActivity.this);
                // The text is trimmed before sending, so the 500-character limit applies to the
                // untrimmed text.
                getMvpPresenter().updateAnnouncement(editText.getText().toString().trim(), fromRoomNotice);
            }
        });
    }
}
