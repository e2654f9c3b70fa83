/*
 * Data binding for a room screen layout that has no variables and no observable fields. The
 * constructor asks mapBindings to fill a 64-slot array: the root goes in slot 0 and each id in
 * sViewsWithIds goes in its own slot. It then passes every slot, cast to its view type, to the
 * superclass. The two ViewStubs are wrapped in ViewStubProxy and linked to this binding.
 * mDirtyFlags, guarded by this object's lock, tracks pending work: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it and runs the bindings of any stubs that have
 * already inflated.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class FragmentRoomBlindDataModeBindingImpl extends FragmentRoomBlindDataModeBinding  {

    /**
     * No included layout is registered here. The blind_date_mvp_layout view is instead found
     * through sViewsWithIds at slot 1 and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
     * the root, so the ids occupy slots 1 to 63.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blind_date_mvp_layout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.room_owner_view, 3);
        sViewsWithIds.put(R.id.room_owner_gift_value_view, 4);
        sViewsWithIds.put(R.id.tv_daily_task, 5);
        sViewsWithIds.put(R.id.room_announcement_view, 6);
        sViewsWithIds.put(R.id.barrier_join_fans_medal_top_view, 7);
        sViewsWithIds.put(R.id.barrier_join_fans_medal_bottom_view, 8);
        sViewsWithIds.put(R.id.tv_join_fans, 9);
        sViewsWithIds.put(R.id.tv_simple_room_announcement, 10);
        sViewsWithIds.put(R.id.room_rank_view, 11);
        sViewsWithIds.put(R.id.room_online_num_view, 12);
        sViewsWithIds.put(R.id.room_close, 13);
        sViewsWithIds.put(R.id.tv_received_gift_msg, 14);
        sViewsWithIds.put(R.id.img_host, 15);
        sViewsWithIds.put(R.id.img_vip, 16);
        sViewsWithIds.put(R.id.group_blind_date, 17);
        sViewsWithIds.put(R.id.blind_date_view, 18);
        sViewsWithIds.put(R.id.img_middle, 19);
        sViewsWithIds.put(R.id.tv_course, 20);
        sViewsWithIds.put(R.id.tv_action, 21);
        sViewsWithIds.put(R.id.barrier, 22);
        sViewsWithIds.put(R.id.barrier_mic, 23);
        sViewsWithIds.put(R.id.iv_couple_enter_room_micro_view_effect, 24);
        sViewsWithIds.put(R.id.message_view, 25);
        sViewsWithIds.put(R.id.tv_new_msg_tip, 26);
        sViewsWithIds.put(R.id.tv_new_msg_ait_tip, 27);
        sViewsWithIds.put(R.id.vip_enter_room_view, 28);
        sViewsWithIds.put(R.id.couple_enter_room_view, 29);
        sViewsWithIds.put(R.id.noble_enter_room_view, 30);
        sViewsWithIds.put(R.id.famous_enter_room_view, 31);
        sViewsWithIds.put(R.id.barrier_rpv_activity_top, 32);
        sViewsWithIds.put(R.id.rpv_activity, 33);
        sViewsWithIds.put(R.id.rpv_activity_indicator, 34);
        sViewsWithIds.put(R.id.barrier_pk_box_view_top, 35);
        sViewsWithIds.put(R.id.pk_box_view, 36);
        sViewsWithIds.put(R.id.barrier_room_red_bag_tips_view_top, 37);
        sViewsWithIds.put(R.id.room_red_bag_tips_view, 38);
        sViewsWithIds.put(R.id.img_join, 39);
        sViewsWithIds.put(R.id.tv_join_number, 40);
        sViewsWithIds.put(R.id.bottom_view, 41);
        sViewsWithIds.put(R.id.room_event_web_view, 42);
        sViewsWithIds.put(R.id.room_car_svga, 43);
        sViewsWithIds.put(R.id.famousCarEffect, 44);
        sViewsWithIds.put(R.id.vs_gift_view, 45);
        sViewsWithIds.put(R.id.vap_lucky_gift, 46);
        sViewsWithIds.put(R.id.fl_box_notify, 47);
        sViewsWithIds.put(R.id.input_layout, 48);
        sViewsWithIds.put(R.id.room_noble_text_layout, 49);
        sViewsWithIds.put(R.id.ll_input, 50);
        sViewsWithIds.put(R.id.iv_medal, 51);
        sViewsWithIds.put(R.id.v_medal, 52);
        sViewsWithIds.put(R.id.input_edit, 53);
        sViewsWithIds.put(R.id.input_send, 54);
        sViewsWithIds.put(R.id.fl_medal_container, 55);
        sViewsWithIds.put(R.id.room_process_svga, 56);
        sViewsWithIds.put(R.id.box_notify_layout, 57);
        sViewsWithIds.put(R.id.noble_animation, 58);
        sViewsWithIds.put(R.id.notice_view, 59);
        sViewsWithIds.put(R.id.room_level_up_view, 60);
        sViewsWithIds.put(R.id.room_relation_level_up_view, 61);
        sViewsWithIds.put(R.id.coupling_view, 62);
        sViewsWithIds.put(R.id.vs_music_player, 63);
    }

    /**
     * Starts at -1 so that every bit counts as dirty before the first pass. Only bit 0x1 is ever
     * set after that, and zero means nothing is pending. Reads and writes happen under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentRoomBlindDataModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 is the array size. It must exceed the highest slot in sViewsWithIds, which is 63,
        // with slot 0 reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private FragmentRoomBlindDataModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // reacting. Each cast must match the class of the view at that slot, otherwise a
        // ClassCastException is thrown. Slot 1 is wrapped in LayoutBlindDateMvpBinding only if it
        // was found, and is null otherwise. Slots 45 and 63 are ViewStubs and are wrapped in
        // ViewStubProxy.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (androidx.constraintlayout.widget.Barrier) bindings[32]
            , bindings[1] != null ? LayoutBlindDateMvpBinding.bind((android.view.View) bindings[1]) : null
            , (com.dratavan.erban.avroom.widget.BlindDateView) bindings[18]
            , (com.dratavan.erban.avroom.widget.BottomView) bindings[41]
            , (com.dratavan.erban.room.widget.RoomBoxNotifyView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView) bindings[29]
            , (com.dratavan.erban.avroom.widget.CouplingView) bindings[62]
            , (com.tencent.qgame.animplayer.AnimView) bindings[44]
            , (com.dratavan.erban.decoration.widgets.FamousEnterEffectView) bindings[31]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[55]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[15]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[19]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[16]
            , (android.widget.EditText) bindings[53]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[54]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (com.dratavan.erban.avroom.widget.MessageView) bindings[25]
            , (com.dratavan.erban.ui.gift.widget.NobleBarrageView) bindings[58]
            , (com.dratavan.erban.decoration.widgets.EnterEffectView) bindings[30]
            , (com.dratavan.erban.ui.gift.widget.AllServiceNotifyView) bindings[59]
            , (com.dratavan.erban.room.pk.widget.PkBoxView) bindings[36]
            , (android.widget.TextView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[43]
            , (android.widget.ImageView) bindings[13]
            , (com.dratavan.erban.room.widget.RoomEventWebView) bindings[42]
            , (com.dratavan.erban.room.widget.RoomLevelUpView) bindings[60]
            , (com.dratavan.erban.room.widget.RoomNobleTextLayout) bindings[49]
            , (com.dratavan.erban.room.widget.RoomOnlineNumTextView) bindings[12]
            , (com.dratavan.erban.room.widget.RoomOwnerGiftValueView) bindings[4]
            , (com.dratavan.erban.room.widget.RoomOwnerView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[56]
            , (com.dratavan.erban.room.widget.RoomRankView) bindings[11]
            , (com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView) bindings[38]
            , (com.dratavan.erban.room.widget.RoomRelationLevelUpView) bindings[61]
            , (com.youth.banner.Banner) bindings[33]
            , (com.youth.banner.indicator.CircleIndicator) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (com.dratavan.erban.room.widget.MedalView) bindings[52]
            , (com.dratavan.erban.avroom.widget.SampleVapQueueAnimView) bindings[46]
            , (com.dratavan.erban.room.widget.RoomEnterAnimationView) bindings[28]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[45])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[63])
            );
        // Clears the tag that the layout root carried while its views were being mapped.
        // setRootTag then tags the root with this binding instead.
        this.clRoot.setTag(null);
        // Links each stub proxy to this binding, so that once a stub inflates, its layout's
        // binding can be reached through getBinding, which executeBindings depends on.
        this.vsGiftView.setContainingBinding(this);
        this.vsMusicPlayer.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables or fields to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind never runs while holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is pending. Bindings of inflated stubs are not
            // consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and every id is reported as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work runs, so an invalidateAll arriving during this
            // pass sets them again and causes a further pass.
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated yet has no binding and is skipped. Once it inflates,
        // its binding is executed on the next pass.
        if (vsGiftView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsGiftView.getBinding());
        }
        if (vsMusicPlayer.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsMusicPlayer.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is ever observed, so no change ever triggers a rebind.
        return false;
    }
}
