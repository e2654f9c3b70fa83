/*
 * Binds the room content layout by collecting its 76 identified child views into an array and
 * passing them, cast or wrapped, to the parent binding's constructor. mapBindings walks the root
 * view once and puts each view whose id appears in sViewsWithIds into the matching array slot,
 * with the root itself at slot 0. The layout declares no variables and observes no fields, so the
 * only state is mDirtyFlags. The constructor calls invalidateAll, which marks the binding dirty
 * and schedules executeBindings. That pass clears the flag and forwards to any layouts the two
 * view stubs have inflated.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;

public class FragmentRoomContentBindingImpl extends FragmentRoomContentBinding  {

    /**
     * With no included-layout table, mapBindings treats slots 1 and 2 as plain views. The
     * constructor then binds them by calling each included binding's own bind() on the found view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its fixed slot in the bindings array. The constructor reads slots
     * by these numbers, so an entry here and the matching cast below must change together. For
     * example, R.id.back maps to 3, and bindings[3] is cast to ImageView as the first view
     * argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_room_party_game, 1);
        sViewsWithIds.put(R.id.blind_date_mvp_layout, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.room_owner_view, 4);
        sViewsWithIds.put(R.id.room_owner_gift_value_view, 5);
        sViewsWithIds.put(R.id.tv_daily_task, 6);
        sViewsWithIds.put(R.id.room_announcement_view, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.tv_join_fans, 9);
        sViewsWithIds.put(R.id.room_rank_view, 10);
        sViewsWithIds.put(R.id.room_online_num_view, 11);
        sViewsWithIds.put(R.id.vf_hour_rank, 12);
        sViewsWithIds.put(R.id.tv_rank_one, 13);
        sViewsWithIds.put(R.id.tv_rank_other, 14);
        sViewsWithIds.put(R.id.room_close, 15);
        sViewsWithIds.put(R.id.view_pk_background, 16);
        sViewsWithIds.put(R.id.pk_top_view, 17);
        sViewsWithIds.put(R.id.barrier_pk, 18);
        sViewsWithIds.put(R.id.cir_owner_avatar, 19);
        sViewsWithIds.put(R.id.img_owner_head_wear, 20);
        sViewsWithIds.put(R.id.img_owner_halo, 21);
        sViewsWithIds.put(R.id.middle_gift_value_view, 22);
        sViewsWithIds.put(R.id.barrier_join_fans_medal_bottom_view, 23);
        sViewsWithIds.put(R.id.micro_view, 24);
        sViewsWithIds.put(R.id.pk_ongoing_view, 25);
        sViewsWithIds.put(R.id.team_battle_view, 26);
        sViewsWithIds.put(R.id.team_battle_animation_view, 27);
        sViewsWithIds.put(R.id.tv_received_gift_msg, 28);
        sViewsWithIds.put(R.id.barrier_mic, 29);
        sViewsWithIds.put(R.id.barrier, 30);
        sViewsWithIds.put(R.id.iv_couple_enter_room_micro_view_effect, 31);
        sViewsWithIds.put(R.id.message_view, 32);
        sViewsWithIds.put(R.id.tv_new_msg_tip, 33);
        sViewsWithIds.put(R.id.tv_new_msg_ait_tip, 34);
        sViewsWithIds.put(R.id.vip_enter_room_view, 35);
        sViewsWithIds.put(R.id.couple_enter_room_view, 36);
        sViewsWithIds.put(R.id.noble_enter_room_view, 37);
        sViewsWithIds.put(R.id.famous_enter_room_view, 38);
        sViewsWithIds.put(R.id.barrier_rpv_activity_top, 39);
        sViewsWithIds.put(R.id.rpv_activity, 40);
        sViewsWithIds.put(R.id.rpv_activity_indicator, 41);
        sViewsWithIds.put(R.id.room_red_bag_tips_view, 42);
        sViewsWithIds.put(R.id.barrier_pk_box_view_top, 43);
        sViewsWithIds.put(R.id.pk_box_view, 44);
        sViewsWithIds.put(R.id.barrier_room_red_bag_tips_view_top, 45);
        sViewsWithIds.put(R.id.rv_quick_msg, 46);
        sViewsWithIds.put(R.id.iv_close_quick_msg, 47);
        sViewsWithIds.put(R.id.bottom_view, 48);
        sViewsWithIds.put(R.id.room_event_web_view, 49);
        sViewsWithIds.put(R.id.room_car_svga, 50);
        sViewsWithIds.put(R.id.famousCarEffect, 51);
        sViewsWithIds.put(R.id.vs_gift_view, 52);
        sViewsWithIds.put(R.id.vap_lucky_gift, 53);
        sViewsWithIds.put(R.id.input_layout, 54);
        sViewsWithIds.put(R.id.room_noble_text_layout, 55);
        sViewsWithIds.put(R.id.ll_input, 56);
        sViewsWithIds.put(R.id.iv_medal, 57);
        sViewsWithIds.put(R.id.v_medal, 58);
        sViewsWithIds.put(R.id.input_edit, 59);
        sViewsWithIds.put(R.id.input_send, 60);
        sViewsWithIds.put(R.id.fl_medal_container, 61);
        sViewsWithIds.put(R.id.room_process_svga, 62);
        sViewsWithIds.put(R.id.box_notify_layout, 63);
        sViewsWithIds.put(R.id.noble_animation, 64);
        sViewsWithIds.put(R.id.notice_view, 65);
        sViewsWithIds.put(R.id.room_level_up_view, 66);
        sViewsWithIds.put(R.id.room_relation_level_up_view, 67);
        sViewsWithIds.put(R.id.coupling_view, 68);
        sViewsWithIds.put(R.id.vs_music_player, 69);
        sViewsWithIds.put(R.id.pk_mode_view, 70);
        sViewsWithIds.put(R.id.wishingBottleCrowdImg, 71);
        sViewsWithIds.put(R.id.tvWishProgress, 72);
        sViewsWithIds.put(R.id.wishProgressGroup, 73);
        sViewsWithIds.put(R.id.wishingBottleTimeImg, 74);
        sViewsWithIds.put(R.id.tvWishTime, 75);
        sViewsWithIds.put(R.id.wishTimeGroup, 76);
    }
    /**
     * A nonzero value means a rebind is pending, and invalidateAll uses bit 0x1. It starts at -1
     * (every bit set), so a fresh binding reports pending work even before the constructor's
     * invalidateAll runs. Reads and writes happen while holding this binding's monitor.
     */
    private long mDirtyFlags = -1L;

    public FragmentRoomContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 77 is the array size: slot 0 for the root plus slots 1 to 76 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private FragmentRoomContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // handles no ids. Slots 1 and 2 pass null through when no view was found there, rather
        // than calling bind() on null. The view stubs at slots 52 and 69 are wrapped in
        // ViewStubProxy so they can be inflated later.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (androidx.constraintlayout.widget.Barrier) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[43]
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (androidx.constraintlayout.widget.Barrier) bindings[39]
            , (com.solnobex.android.asmr.databinding.LayoutBlindDateMvpBinding) (bindings[2] != null ? com.solnobex.android.asmr.databinding.LayoutBlindDateMvpBinding.bind((android.view.View) bindings[2]) : null)
            , (com.dratavan.erban.avroom.widget.BottomView) bindings[48]
            , (com.dratavan.erban.room.widget.RoomBoxNotifyView) bindings[63]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView) bindings[36]
            , (com.dratavan.erban.avroom.widget.CouplingView) bindings[68]
            , (com.tencent.qgame.animplayer.AnimView) bindings[51]
            , (com.dratavan.erban.decoration.widgets.FamousEnterEffectView) bindings[38]
            , (android.widget.FrameLayout) bindings[61]
            , (com.tencent.qgame.animplayer.AnimView) bindings[21]
            , (com.dratavan.erban.home.widget.HeadWearView) bindings[20]
            , (com.solnobex.android.asmr.databinding.IncludeCommonRoomPartyGameBinding) (bindings[1] != null ? com.solnobex.android.asmr.databinding.IncludeCommonRoomPartyGameBinding.bind((android.view.View) bindings[1]) : null)
            , (android.widget.EditText) bindings[59]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[47]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[31]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.LinearLayout) bindings[56]
            , (com.dratavan.erban.avroom.widget.MessageView) bindings[32]
            , (com.dratavan.erban.avroom.widget.MicroView) bindings[24]
            , (com.dratavan.erban.room.widget.RoomOwnerGiftValueView) bindings[22]
            , (com.dratavan.erban.ui.gift.widget.NobleBarrageView) bindings[64]
            , (com.dratavan.erban.decoration.widgets.EnterEffectView) bindings[37]
            , (com.dratavan.erban.ui.gift.widget.AllServiceNotifyView) bindings[65]
            , (com.dratavan.erban.room.pk.widget.PkBoxView) bindings[44]
            , (com.dratavan.erban.room.pk.widget.PkModeView) bindings[70]
            , (com.dratavan.erban.room.pk.widget.PkOngoingView) bindings[25]
            , (com.dratavan.erban.room.pk.widget.PKTopView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[50]
            , (android.widget.ImageView) bindings[15]
            , (com.dratavan.erban.room.widget.RoomEventWebView) bindings[49]
            , (com.dratavan.erban.room.widget.RoomLevelUpView) bindings[66]
            , (com.dratavan.erban.room.widget.RoomNobleTextLayout) bindings[55]
            , (com.dratavan.erban.room.widget.RoomOnlineNumTextView) bindings[11]
            , (com.dratavan.erban.room.widget.RoomOwnerGiftValueView) bindings[5]
            , (com.dratavan.erban.room.widget.RoomOwnerView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[62]
            , (com.dratavan.erban.room.widget.RoomRankView) bindings[10]
            , (com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView) bindings[42]
            , (com.dratavan.erban.room.widget.RoomRelationLevelUpView) bindings[67]
            , (com.youth.banner.Banner) bindings[40]
            , (com.youth.banner.indicator.CircleIndicator) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (com.tencent.qgame.animplayer.AnimView) bindings[27]
            , (com.dratavan.erban.room.team_battle.widget.TeamBattleView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[75]
            , (com.dratavan.erban.room.widget.MedalView) bindings[58]
            , (com.dratavan.erban.avroom.widget.SampleVapQueueAnimView) bindings[53]
            , (android.widget.ViewFlipper) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (com.dratavan.erban.room.widget.RoomEnterAnimationView) bindings[35]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[52])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[69])
            , (androidx.constraintlayout.widget.Group) bindings[73]
            , (androidx.constraintlayout.widget.Group) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            );
        // Clears the plain tag that layout processing left on the root view. The binding itself is
        // attached to the root separately by setRootTag below.
        this.rootLayout.setTag(null);
        // Gives each stub proxy this binding as its container, so a layout inflated from the stub
        // is bound with this binding's component and is reachable through getBinding().
        this.topStubProxy.setContainingBinding(this);
        this.bottomStubProxy.setContainingBinding(this);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the monitor because hasPendingBindings and executeBindings
        // read and clear it under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass instead of running the bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the stub bindings run, so an invalidation that arrives during
        // this pass leaves the flag set for another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub's binding is null until the stub has been inflated, so only inflated stub layouts
        // have their pending bindings executed.
        if (this.topStubProxy.getBinding() != null) {
            executeBindingsOn(this.topStubProxy.getBinding());
        }
        if (this.bottomStubProxy.getBinding() != null) {
            executeBindingsOn(this.bottomStubProxy.getBinding());
        }
    }
}
