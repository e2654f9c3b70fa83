/*
 * Shows the current room's blacklist and lets the user take a member off it. onCreate sets up the
 * list and calls the presenter's queryBlackList with 500, and the presenter answers through
 * showBlackList or showBlackListError. Tapping a member opens a confirm dialog whose OK calls
 * markBlack with false for the current room. onMarkBlackSuccess then removes that member from the
 * adapter's members, redraws the list and refreshes the count label. The member list held by the
 * adapter is the state that these callbacks read and edit.
 */
package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.avroom.adapter.RoomNormalListAdapter;
import com.dratavan.erban.avroom.presenter.RoomBlackPresenter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.room.contribution.RoomBlackView;

import dialog.DialogManager;

/**
 * 黑名单列表界面
 *
 */
@CreatePresenter(RoomBlackPresenter.class)
public class RoomBlackListActivity extends BaseMvpActivity<RoomBlackView, RoomBlackPresenter> implements RoomNormalListAdapter.MemberClickListener, RoomBlackView {
    private TextView countText;

    private RecyclerView recyclerView;

    private RoomNormalListAdapter adapter;

    /**
     * Starts the screen with no extras. The room is read from AvRoomDataManager only when an
     * action is confirmed, not taken from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RoomBlackListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, because it looks up the count label and the list by id. The
     * activity serves as both the adapter's click listener and the presenter's view.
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
        // Both the first load and every retry make this same call. Results come back through
        // showBlackList or showBlackListError.
        getMvpPresenter().queryBlackList(500);
    }

    @Override
    public void showBlackList(List<ChatRoomMember> blackList) {
        // Loading is cleared in both branches. A null or empty list shows the no-data state and
        // leaves the adapter untouched, so any members it already holds are not replaced.
        hideStatus();
        if (blackList != null && blackList.size() > 0) {
            adapter.setMembers(blackList);
            adapter.notifyDataSetChanged();
            // The count label is a prefix string, then the size, then a suffix string. For
            // example, 3 members gives the prefix, "3" and the suffix joined together.
            countText.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bcbfe2f27b6a8ae3720cc6f2ee626542) + blackList.size() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_465afe3c118589de357745a709c0441f));
        } else {
            showNoData(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2cb6869751d2688ab8be9e18149af596));
            countText.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_005f5692a4e35d8fc36c686744ee7901));
        }
    }

    @Override
    public void showBlackListError() {
        hideStatus();
        showNoData(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d3e484e71e704ebed57a90ac67bdd509));
    }

    @Override
    public void onMemberClick(final ChatRoomMember member) {
        // The dialog text puts the member's nickname between two strings. The member is final so
        // that onOk can still use it after the dialog closes.
        getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7882f1ebc52605caf866c59d02733d73) + member.getNick() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b6ae2ca15feb02b4d1d333f22fbba431), true, new DialogManager.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // The room is read at confirm time. If there is no current room, the request is
                // silently dropped and no callback follows.
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (roomInfo == null) return;
                // The user id goes to the presenter as a string, and false is passed as the third
                // argument.
                getMvpPresenter().markBlack(roomInfo.getRoomId(), String.valueOf(member.getUserId()), false);
            }
        });
    }

    @Override
    public void onMarkBlackFail(int code, String error, boolean isRemove) {
        // The error text from the presenter is added after a fixed prefix. The list and count are
        // left as they were.
        toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_915593a1d4fd928aaf3d29d880996d62) + error);
    }

    @Override
    public void onMarkBlackSuccess(ChatRoomMember member, boolean opt) {
        // A null member gives nothing to match, so the method returns without touching the list
        // and without showing a toast.
        if (member == null) return;
        List<ChatRoomMember> members = adapter.getMembers();
        if (!CollectionUtils.isEmpty(members)) {
            hideStatus();
            // Removal goes through the ListIterator, which lets the list change while it is being
            // walked without a ConcurrentModificationException. Every entry with the same user id
            // is removed, duplicates included.
            ListIterator<ChatRoomMember> iterator = members.listIterator();
            while (iterator.hasNext()) {
                ChatRoomMember m = iterator.next();
                if (Objects.equals(m.getUserId(), member.getUserId())) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            // The count is recomputed after removal. For example, 3 entries with one removed shows
            // 2. Reaching 0 also switches to the no-data view.
            countText.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bcbfe2f27b6a8ae3720cc6f2ee626542) + members.size() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_465afe3c118589de357745a709c0441f));
            if (members.size() == 0) {
                showNoData(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2cb6869751d2688ab8be9e18149af596));
            }
        } else {
            // When the adapter held no members, the no-data state and the empty-count text are
            // set, and the success toast below is still shown.
            showNoData(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2cb6869751d2688ab8be9e18149af596));
            countText.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_005f5692a4e35d8fc36c686744ee7901));
        }
        toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_33130f5c465d732d68ebdfbb80f4284b));
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Given to the base class as the reload action. It shows loading again and repeats the
        // same query.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadData();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initView, which look up views inside it.
        setContentView(R.layout.activity_room_black_list);
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bcbfe2f27b6a8ae3720cc6f2ee626542));
        initView();
        showLoading();
        loadData();
    }
}
