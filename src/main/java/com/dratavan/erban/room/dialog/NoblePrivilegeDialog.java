/*
 * Shows the privileges of one noble level in a centered dialog, as a three-column grid with a
 * title and a link to an introduction web page. onCreate binds the views and fills a fixed
 * privilege table, so setNobleData only has an effect once the dialog has been created, that is,
 * after show. setNobleData filters the table down to the chosen level and sets the texts from the
 * given title. It then asks UserModel for that level's details, and when they arrive
 * onNobleInfoLoaded shows the icon and replaces the texts with the server's name.
 */
package com.dratavan.erban.room.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.adapter.NoblePrivilegeAdapter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.util.ArrayList;
import java.util.List;

import app.noble.NobleFixInfo;
import screen.ScreenUtils;

public class NoblePrivilegeDialog extends AppCompatDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_noble)
    ImageView imgNoble;

    /**
     * The adapter only ever receives a filtered copy of privileges, built anew by each
     * setNobleData call.
     */
    private NoblePrivilegeAdapter adapter;
    private List<NobleFixInfo> privileges;

    public NoblePrivilegeDialog(Context context) {
        super(context);
    }

    /**
     * The request is tied to the dialog's context through RxHelper.bindContext, and either its
     * result or its error goes to onNobleInfoLoaded.
     */
    @SuppressLint("CheckResult")
    private void loadNobleInfo(int nobleType) {
        UserModel.get().getNobleDetailInfo(String.valueOf(nobleType))
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(this::onNobleInfoLoaded);
    }

    /**
     * Appends three entries for each level from 1 to 9, 27 in all. Several privileges repeat at
     * later levels; for example, buy_good_number appears at both level 1 and level 2. Entries are
     * appended rather than replaced, so a second call would duplicate every entry.
     */
    private void initPrivileges(Context context) {
        if (privileges == null) privileges = new ArrayList<>();
        privileges.add(new NobleFixInfo(context.getString(R.string.exclusive_name_plate), R.drawable.icon_exclusive_name_plate, 1));
        privileges.add(new NobleFixInfo(context.getString(R.string.noble_head_wear), R.drawable.icon_noble_head_wear, 1));
        privileges.add(new NobleFixInfo(context.getString(R.string.buy_good_number), R.drawable.icon_buy_good_number, 1));
        privileges.add(new NobleFixInfo(context.getString(R.string.buy_good_number), R.drawable.icon_buy_good_number, 2));
        privileges.add(new NobleFixInfo(context.getString(R.string.exclusive_mic_halo), R.drawable.icon_exclusive_mic_halo, 2));
        privileges.add(new NobleFixInfo(context.getString(R.string.mic_nick_color), R.drawable.icon_mic_nick_color, 2));
        privileges.add(new NobleFixInfo(context.getString(R.string.mic_nick_color), R.drawable.icon_mic_nick_color, 3));
        privileges.add(new NobleFixInfo(context.getString(R.string.exclusive_gift), R.drawable.icon_exclusive_gift, 3));
        privileges.add(new NobleFixInfo(context.getString(R.string.entrance_effects), R.drawable.icon_entrance_effects, 3));
        privileges.add(new NobleFixInfo(context.getString(R.string.entrance_effects), R.drawable.icon_entrance_effects, 4));
        privileges.add(new NobleFixInfo(context.getString(R.string.profile_page_nick_color), R.drawable.icon_profile_page_nick_color, 4));
        privileges.add(new NobleFixInfo(context.getString(R.string.friends_list_nick_color), R.drawable.icon_friends_list_nick_color, 4));
        privileges.add(new NobleFixInfo(context.getString(R.string.profile_page_nick_color), R.drawable.icon_profile_page_nick_color, 5));
        privileges.add(new NobleFixInfo(context.getString(R.string.friends_list_nick_color), R.drawable.icon_friends_list_nick_color, 5));
        privileges.add(new NobleFixInfo(context.getString(R.string.exclusive_msg_skin), R.drawable.icon_exclusive_msg_skin, 5));
        privileges.add(new NobleFixInfo(context.getString(R.string.friends_list_nick_color), R.drawable.icon_friends_list_nick_color, 6));
        privileges.add(new NobleFixInfo(context.getString(R.string.exclusive_msg_skin), R.drawable.icon_exclusive_msg_skin, 6));
        privileges.add(new NobleFixInfo(context.getString(R.string.noble_barrage), R.drawable.icon_noble_barrage, 6));
        privileges.add(new NobleFixInfo(context.getString(R.string.exclusive_msg_skin), R.drawable.icon_exclusive_msg_skin, 7));
        privileges.add(new NobleFixInfo(context.getString(R.string.noble_barrage), R.drawable.icon_noble_barrage, 7));
        privileges.add(new NobleFixInfo(context.getString(R.string.noble_enter_room_invisible), R.drawable.icon_enter_room_invisible, 7));
        privileges.add(new NobleFixInfo(context.getString(R.string.noble_barrage), R.drawable.icon_noble_barrage, 8));
        privileges.add(new NobleFixInfo(context.getString(R.string.noble_enter_room_invisible), R.drawable.icon_enter_room_invisible, 8));
        privileges.add(new NobleFixInfo(context.getString(R.string.all_service_notify), R.drawable.icon_all_service_notify, 8));
        privileges.add(new NobleFixInfo(context.getString(R.string.noble_enter_room_invisible), R.drawable.icon_enter_room_invisible, 9));
        privileges.add(new NobleFixInfo(context.getString(R.string.all_service_notify), R.drawable.icon_all_service_notify, 9));
        privileges.add(new NobleFixInfo(context.getString(R.string.room_prevent_kick), R.drawable.icon_room_prevent_kick, 9));
    }

    /**
     * The table is filled here, but the adapter stays empty until setNobleData gives it a list.
     */
    private void initRecyclerView(Context context) {
        initPrivileges(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new NoblePrivilegeAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Receives either the loaded info or an error. On an error or a null result, the icon stays
     * hidden and the texts set by setNobleData remain. If the server's name is empty, the icon is
     * still shown but those texts are kept.
     */
    private void onNobleInfoLoaded(NobleInfo nobleInfo, Throwable throwable) throws Throwable {
        if (throwable == null && nobleInfo != null) {
            ImageLoadUtils.loadImage(nobleInfo.getNobleIcon(), imgNoble);
            imgNoble.setVisibility(View.VISIBLE);
            String nobleName = nobleInfo.getNobleName();
            if (!TextUtils.isEmpty(nobleName)) {
                tvTitle.setText(getContext().getString(R.string.noble_privilege_details, nobleName));
                tvMore.setText(getContext().getString(R.string.noble_privilege_more, nobleName));
            }
        }
    }

    /**
     * Does nothing when nobleTitle is null or when the views are not yet bound, which is the case
     * before onCreate has run.
     */
    public void setNobleData(String nobleTitle, int nobleType) {
        if (nobleTitle == null || imgNoble == null) return;
        // The icon stays hidden until onNobleInfoLoaded has a result to put in it.
        imgNoble.setVisibility(View.GONE);
        tvTitle.setText(getContext().getString(R.string.noble_privilege_details, nobleTitle));
        tvMore.setText(getContext().getString(R.string.noble_privilege_more, nobleTitle));

        List<NobleFixInfo> ls = new ArrayList<>();
        // Example: nobleType 3 keeps the three level-3 entries, which are mic nick color,
        // exclusive gift and entrance effects. A type outside 1..9 leaves the grid empty.
        for (int i = 0; i < privileges.size(); i++) {
            NobleFixInfo f = privileges.get(i);
            if (f != null && f.getNobleLevel() == nobleType) {
                ls.add(f);
            }
        }

        adapter.setList(ls);

        loadNobleInfo(nobleType);
    }

    /**
     * The view binding gives this listener only to tv_more, which opens the noble introduction
     * page and then closes the dialog.
     */
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.tv_more) {
            CommonWebViewActivity.start(getContext(), UriProvider.getNobleIntro());
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_privilege);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initRecyclerView(getContext());
    }

    /**
     * Window attributes are set after super.show, once the window exists. The width is 78% of the
     * screen width, truncated: on a 1080-pixel-wide screen, 1080 * 0.78 = 842.4 gives 842. The
     * transparent background lets the layout's own background give the dialog its shape, and
     * dimAmount 0.4 darkens the screen behind it.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            ColorDrawable dw = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(dw);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.78f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.ErbanCommonWindowAnimationStyle;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.4f;
            window.setAttributes(lp);
        }
    }
}
