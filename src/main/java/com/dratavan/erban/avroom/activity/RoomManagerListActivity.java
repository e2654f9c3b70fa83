/*
 * Shows the current room's managers and lets the user remove one. onCreate sets up the list and
 * calls queryManagerList with 500 through the presenter, which reports back through
 * showManagerList or showManagerListError. Tapping a member opens a confirm dialog, and its OK
 * calls markManager with false for the current room. onMarkManagerSuccess then removes entries
 * from the adapter's members, redraws the list and shows the no-data state when the list is empty.
 * The adapter's member list is the state that these callbacks share.
 */
package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.avroom.adapter.RoomNormalListAdapter;
import com.dratavan.erban.avroom.presenter.RoomManagerPresenter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.room.contribution.RoomManagerView;

import dialog.DialogManager;

/**
 * 管理员列表界面
 *
 */
@CreatePresenter(RoomManagerPresenter.class)
public class RoomManagerListActivity extends BaseMvpActivity<RoomManagerView, RoomManagerPresenter> implements RoomNormalListAdapter.MemberClickListener, RoomManagerView {
    private TextView countText;

    private RecyclerView recyclerView;

    private RoomNormalListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomManagerListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, because it looks views up by id. The activity is both the
     * adapter's click listener and the presenter's view.
     */
    private void initView() {
        countText = findViewById(R.id.count);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new RoomNormalListAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // Used by both the first load and the retry listener.
        getMvpPresenter().queryManagerList(500);
    }

    @Override
    public void showManagerList(List<ChatRoomMember> managers) {
        // Loading is cleared in both branches. A null or empty result shows no-data and leaves the
        // adapter's current members in place.
        hideStatus();
        if (managers != null && managers.size() > 0) {
            adapter.setMembers(managers);
            adapter.notifyDataSetChanged();
            // The label is a prefix, then the size, then a suffix. For example, 4 managers gives
            // the prefix, "4" and the suffix.
            countText.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b1dae9bc5cabbc13e4bee21af11cdb8d) + managers.size() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_465afe3c118589de357745a709c0441f));
        } else {
            showNoData(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ebb1c78f7a155dbc14f4352711b369b9));
            countText.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fac46e4daa0ac6462696bd9f726cc0a8));
        }
    }

    @Override
    public void onMemberClick(final ChatRoomMember member) {
        // The confirm text puts the nickname between two strings. The member is final so that onOk
        // can reach it after the dialog closes.
        getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7882f1ebc52605caf866c59d02733d73) + member.getNick() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_0d0566f53a292fdcf4989cd2f867bc8d), true, new DialogManager.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // The room is read when OK is pressed. With no current room, nothing is sent.
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (roomInfo == null) return;
                getMvpPresenter().markManager(roomInfo.getRoomId(), String.valueOf(member.getUserId()), false);
            }
        });
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadData();
            }
        };
    }

    @Override
    public void showManagerListError() {
        // A load failure shows the network-error state rather than an empty list, so the retry
        // listener can reload.
        showNetworkErr();
    }

    @Override
    public void onMarkManagerFail(int code, String error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initView use its views.
        setContentView(R.layout.activity_room_manager_list);
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b1dae9bc5cabbc13e4bee21af11cdb8d));
        initView();
        showLoading();
        loadData();
    }

    @Override
    public void onMarkManagerSuccess(String roomId, String managerId, String action) {
        // An empty action gives nothing to match, so the method returns before any removal or
        // toast.
        if (TextUtils.isEmpty(action)) return;
        List<ChatRoomMember> members = adapter.getMembers();
        if (!CollectionUtils.isEmpty(members)) {
            hideStatus();
            // Entries are removed through the ListIterator, so the list can change while it is
            // being walked.
            ListIterator<ChatRoomMember> iterator = members.listIterator();
            while (iterator.hasNext()) {
                ChatRoomMember m = iterator.next();
                if (Objects.equals(String.valueOf(m.getUserId()), action)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            // The no-data view appears only when removal empties the list. The count label is not
            // changed here.
            if (members.size() == 0) {
                showNoData(getString(R.string.no_list_data));
            }
        } else {
            // If the adapter was already empty, no-data is shown and the success toast still
            // follows.
            showNoData(getString(R.string.no_list_data));
        }
        toast(getString(R.string.modify_success));
    }
}
