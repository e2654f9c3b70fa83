/*
 * Data-binding implementation for the game room fragment layout, which declares no binding
 * variables. The static table gives each view id a slot in an array that mapBindings fills from
 * the inflated tree. The private constructor casts each slot to its view type and hands it to the
 * superclass in parameter order; slot 1 is bound as an included layout, and slots 49 and 69 are
 * wrapped in ViewStubProxy. A single dirty bit, guarded by synchronized(this), is set by
 * invalidateAll and cleared by executeBindings. executeBindings only forwards to the bindings of
 * whichever stubs have been inflated.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.solnobex.android.asmr.R;

public class FragmentGameRoomBindingImpl extends FragmentGameRoomBinding {

    /**
     * Null means no include is handled through the library's include table; the included
     * room-party layout is listed in sViewsWithIds instead and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array, from 1 to 69. Index 0 is not in this
     * table; the constructor reads it as the root ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is not cast like the others: the constructor passes it to
        // IncludeCommonRoomPartyGameBinding.bind, or passes null if the view was not found.
        sViewsWithIds.put(R.id.include_room_party_game, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.room_owner_view, 3);
        sViewsWithIds.put(R.id.room_owner_gift_value_view, 4);
        sViewsWithIds.put(R.id.tv_daily_task, 5);
        sViewsWithIds.put(R.id.barrier_join_fans_medal_bottom_view, 6);
        sViewsWithIds.put(R.id.tv_join_fans, 7);
        sViewsWithIds.put(R.id.tv_simple_room_announcement, 8);
        sViewsWithIds.put(R.id.room_rank_view, 9);
        sViewsWithIds.put(R.id.room_online_num_view, 10);
        sViewsWithIds.put(R.id.room_close, 11);
        sViewsWithIds.put(R.id.tv_game_type, 12);
        sViewsWithIds.put(R.id.micro_view, 13);
        sViewsWithIds.put(R.id.tv_received_gift_msg, 14);
        sViewsWithIds.put(R.id.img_host, 15);
        sViewsWithIds.put(R.id.img_vip, 16);
        sViewsWithIds.put(R.id.group_blind_date, 17);
        sViewsWithIds.put(R.id.blind_date_view, 18);
        sViewsWithIds.put(R.id.micro_view_game_mode, 19);
        sViewsWithIds.put(R.id.v_game_mode_online, 20);
        sViewsWithIds.put(R.id.img_middle, 21);
        sViewsWithIds.put(R.id.tv_course, 22);
        sViewsWithIds.put(R.id.tv_action, 23);
        sViewsWithIds.put(R.id.barrier, 24);
        sViewsWithIds.put(R.id.barrier_mic, 25);
        sViewsWithIds.put(R.id.iv_couple_enter_room_micro_view_effect, 26);
        sViewsWithIds.put(R.id.vip_enter_room_view, 27);
        sViewsWithIds.put(R.id.v_expand_msg, 28);
        sViewsWithIds.put(R.id.tv_expand_msg_gift, 29);
        sViewsWithIds.put(R.id.iv_collapse_msg_view, 30);
        sViewsWithIds.put(R.id.group_expand_msg, 31);
        sViewsWithIds.put(R.id.message_view, 32);
        sViewsWithIds.put(R.id.tv_new_msg_tip, 33);
        sViewsWithIds.put(R.id.tv_new_msg_ait_tip, 34);
        sViewsWithIds.put(R.id.iv_expend_msg_view, 35);
        sViewsWithIds.put(R.id.couple_enter_room_view, 36);
        sViewsWithIds.put(R.id.noble_enter_room_view, 37);
        sViewsWithIds.put(R.id.famous_enter_room_view, 38);
        sViewsWithIds.put(R.id.rpv_activity, 39);
        sViewsWithIds.put(R.id.rpv_activity_indicator, 40);
        sViewsWithIds.put(R.id.img_charge, 41);
        sViewsWithIds.put(R.id.red_bag_tips_view_top, 42);
        sViewsWithIds.put(R.id.room_red_bag_tips_view, 43);
        sViewsWithIds.put(R.id.img_join, 44);
        sViewsWithIds.put(R.id.tv_join_number, 45);
        sViewsWithIds.put(R.id.bottom_view, 46);
        sViewsWithIds.put(R.id.room_car_svga, 47);
        sViewsWithIds.put(R.id.famousCarEffect, 48);
        // vs_gift_view (49) and vs_music_player (69) are ViewStubs; they reach the superclass
        // wrapped in ViewStubProxy objects, not as views.
        sViewsWithIds.put(R.id.vs_gift_view, 49);
        sViewsWithIds.put(R.id.vap_lucky_gift, 50);
        sViewsWithIds.put(R.id.fl_box_notify, 51);
        sViewsWithIds.put(R.id.input_layout, 52);
        sViewsWithIds.put(R.id.room_noble_text_layout, 53);
        sViewsWithIds.put(R.id.ll_input, 54);
        sViewsWithIds.put(R.id.iv_medal, 55);
        sViewsWithIds.put(R.id.v_medal, 56);
        sViewsWithIds.put(R.id.input_edit, 57);
        sViewsWithIds.put(R.id.input_send, 58);
        sViewsWithIds.put(R.id.fl_medal_container, 59);
        sViewsWithIds.put(R.id.room_process_svga, 60);
        sViewsWithIds.put(R.id.box_notify_layout, 61);
        sViewsWithIds.put(R.id.noble_animation, 62);
        sViewsWithIds.put(R.id.notice_view, 63);
        sViewsWithIds.put(R.id.room_level_up_view, 64);
        sViewsWithIds.put(R.id.room_relation_level_up_view, 65);
        sViewsWithIds.put(R.id.cl_waiting_for_match, 66);
        sViewsWithIds.put(R.id.tv_waiting_for_match, 67);
        sViewsWithIds.put(R.id.img_close, 68);
        sViewsWithIds.put(R.id.vs_music_player, 69);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentGameRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 70 is the array size: the root at index 0 plus the 69 indexed entries above. A new entry
        // with a higher index needs this count raised, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    private FragmentGameRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change. The casts that follow must line up with the superclass constructor's parameter
        // order; a slot holding another view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (com.dratavan.erban.avroom.widget.BlindDateView) bindings[18]
            , (com.dratavan.erban.avroom.widget.BottomView) bindings[46]
            , (com.dratavan.erban.room.widget.RoomBoxNotifyView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView) bindings[36]
            , (com.tencent.qgame.animplayer.AnimView) bindings[48]
            , (com.dratavan.erban.decoration.widgets.FamousEnterEffectView) bindings[38]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[59]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[68]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[15]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[21]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[16]
            , bindings[1] != null ? IncludeCommonRoomPartyGameBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.EditText) bindings[57]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ImageView) bindings[30]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[26]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[54]
            , (com.dratavan.erban.avroom.widget.MessageView) bindings[32]
            , (com.dratavan.erban.avroom.widget.MicroView) bindings[13]
            , (com.dratavan.erban.avroom.widget.GameModeMicroView) bindings[19]
            , (com.dratavan.erban.ui.gift.widget.NobleBarrageView) bindings[62]
            , (com.dratavan.erban.decoration.widgets.EnterEffectView) bindings[37]
            , (com.dratavan.erban.ui.gift.widget.AllServiceNotifyView) bindings[63]
            , (androidx.constraintlayout.widget.Barrier) bindings[42]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[47]
            , (android.widget.ImageView) bindings[11]
            , (com.dratavan.erban.room.widget.RoomLevelUpView) bindings[64]
            , (com.dratavan.erban.room.widget.RoomNobleTextLayout) bindings[53]
            , (com.dratavan.erban.room.widget.RoomOnlineNumTextView) bindings[10]
            , (com.dratavan.erban.room.widget.RoomOwnerGiftValueView) bindings[4]
            , (com.dratavan.erban.room.widget.RoomOwnerView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[60]
            , (com.dratavan.erban.room.widget.RoomRankView) bindings[9]
            , (com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView) bindings[43]
            , (com.dratavan.erban.room.widget.RoomRelationLevelUpView) bindings[65]
            , (com.youth.banner.Banner) bindings[39]
            , (com.youth.banner.indicator.CircleIndicator) bindings[40]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (android.view.View) bindings[28]
            , (com.dratavan.erban.room.widget.GameModeOnlineView) bindings[20]
            , (com.dratavan.erban.room.widget.MedalView) bindings[56]
            , (com.dratavan.erban.avroom.widget.SampleVapQueueAnimView) bindings[50]
            , (com.dratavan.erban.room.widget.RoomEnterAnimationView) bindings[27]
            , new ViewStubProxy((android.view.ViewStub) bindings[49])
            , new ViewStubProxy((android.view.ViewStub) bindings[69])
            );
        // Sets the root's tag to null once mapBindings has placed the root at index 0.
        this.clRoot.setTag(null);
        // Links each stub proxy to this binding, so a layout inflated from the stub later gets a
        // binding tied to this one.
        this.vsGiftView.setContainingBinding(this);
        this.vsMusicPlayer.setContainingBinding(this);
        // Stores this binding on the root view so it can later be recovered from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind; with no variables, that pass
        // only reaches the stub bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because no variable or observable field has a flag of its
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or the last invalidateAll until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any variableId is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so an invalidateAll that
            // arrives during execution leaves the binding dirty again.
            mDirtyFlags = 0;
        }
        // Stubs only hold a binding once they have been inflated.
        if (vsGiftView.getBinding() != null) {
            // Runs the pending bindings of the layout inflated from the gift stub, keeping it in
            // step with this binding's rebind.
            executeBindingsOn(vsGiftView.getBinding());
        }
        if (vsMusicPlayer.getBinding() != null) {
            executeBindingsOn(vsMusicPlayer.getBinding());
        }
    }
}
