/*
 * Binds the match-mode room fragment's layout to typed view fields and declares no data variables.
 * The static id table tells mapBindings which of the 73 slots each view id fills, and the private
 * constructor casts every slot into the superclass fields, wraps the two ViewStubs in proxies and
 * binds the included stage-control layout. The dirty flag starts with all bits set, invalidateAll
 * resets it to 1 and requests a rebind, and executeBindings clears it and forwards binding to
 * whichever stub has already been inflated. With no variables or observed fields, the only binding
 * work is that forwarding.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class FragmentRoomMatchModeBindingImpl extends FragmentRoomMatchModeBinding  {

    /**
     * No included layouts go through the IncludedLayouts mechanism; the stage_layout include is
     * found as a plain view at slot 1 and bound by hand in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is the root, later cast to
     * rootLayout, and ids run from 1 to 72, which is why the array holds 73 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stage_layout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.room_owner_view, 3);
        sViewsWithIds.put(R.id.room_owner_gift_value_view, 4);
        sViewsWithIds.put(R.id.room_announcement_view, 5);
        sViewsWithIds.put(R.id.call_anchor, 6);
        sViewsWithIds.put(R.id.iv_couples_match, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.room_rank_view, 9);
        sViewsWithIds.put(R.id.room_online_num_view, 10);
        sViewsWithIds.put(R.id.vf_hour_rank, 11);
        sViewsWithIds.put(R.id.tv_rank_one, 12);
        sViewsWithIds.put(R.id.tv_rank_other, 13);
        sViewsWithIds.put(R.id.room_close, 14);
        sViewsWithIds.put(R.id.match_room_stage_background, 15);
        sViewsWithIds.put(R.id.micro_view_user, 16);
        sViewsWithIds.put(R.id.pick_icon, 17);
        sViewsWithIds.put(R.id.pick_icon_number, 18);
        sViewsWithIds.put(R.id.micro_view_president, 19);
        sViewsWithIds.put(R.id.micro_view_2, 20);
        sViewsWithIds.put(R.id.micro_view_2_badge, 21);
        sViewsWithIds.put(R.id.micro_view_2_lamp, 22);
        sViewsWithIds.put(R.id.micro_view_3, 23);
        sViewsWithIds.put(R.id.micro_view_3_badge, 24);
        sViewsWithIds.put(R.id.micro_view_3_lamp, 25);
        sViewsWithIds.put(R.id.micro_view_4, 26);
        sViewsWithIds.put(R.id.micro_view_4_badge, 27);
        sViewsWithIds.put(R.id.micro_view_4_lamp, 28);
        sViewsWithIds.put(R.id.micro_view_5, 29);
        sViewsWithIds.put(R.id.micro_view_5_badge, 30);
        sViewsWithIds.put(R.id.micro_view_5_lamp, 31);
        sViewsWithIds.put(R.id.img_time_bg, 32);
        sViewsWithIds.put(R.id.tv_select_type, 33);
        sViewsWithIds.put(R.id.tv_received_gift_msg, 34);
        sViewsWithIds.put(R.id.iv_couple_enter_room_micro_view_effect, 35);
        sViewsWithIds.put(R.id.message_view, 36);
        sViewsWithIds.put(R.id.tv_new_msg_tip, 37);
        sViewsWithIds.put(R.id.tv_new_msg_ait_tip, 38);
        sViewsWithIds.put(R.id.vip_enter_room_view, 39);
        sViewsWithIds.put(R.id.couple_enter_room_view, 40);
        sViewsWithIds.put(R.id.noble_enter_room_view, 41);
        sViewsWithIds.put(R.id.famous_enter_room_view, 42);
        sViewsWithIds.put(R.id.rpv_activity, 43);
        sViewsWithIds.put(R.id.rpv_activity_indicator, 44);
        sViewsWithIds.put(R.id.room_red_bag_tips_view, 45);
        sViewsWithIds.put(R.id.rv_quick_msg, 46);
        sViewsWithIds.put(R.id.iv_close_quick_msg, 47);
        sViewsWithIds.put(R.id.bottom_view, 48);
        sViewsWithIds.put(R.id.room_event_web_view, 49);
        sViewsWithIds.put(R.id.room_car_svga, 50);
        sViewsWithIds.put(R.id.famousCarEffect, 51);
        sViewsWithIds.put(R.id.vs_gift_view, 52);
        sViewsWithIds.put(R.id.input_layout, 53);
        sViewsWithIds.put(R.id.room_noble_text_layout, 54);
        sViewsWithIds.put(R.id.ll_input, 55);
        sViewsWithIds.put(R.id.iv_medal, 56);
        sViewsWithIds.put(R.id.v_medal, 57);
        sViewsWithIds.put(R.id.input_edit, 58);
        sViewsWithIds.put(R.id.input_send, 59);
        sViewsWithIds.put(R.id.fl_medal_container, 60);
        sViewsWithIds.put(R.id.room_process_svga, 61);
        sViewsWithIds.put(R.id.box_notify_layout, 62);
        sViewsWithIds.put(R.id.noble_animation, 63);
        sViewsWithIds.put(R.id.notice_view, 64);
        sViewsWithIds.put(R.id.room_level_up_view, 65);
        sViewsWithIds.put(R.id.room_relation_level_up_view, 66);
        sViewsWithIds.put(R.id.vs_music_player, 67);
        sViewsWithIds.put(R.id.view_wait_up_mic, 68);
        sViewsWithIds.put(R.id.waitUpMicImg, 69);
        sViewsWithIds.put(R.id.tv_up_micro_tips, 70);
        sViewsWithIds.put(R.id.tvWaiteMicNum, 71);
        sViewsWithIds.put(R.id.match_fail_animation_view, 72);
    }

    /**
     * All bits set means bindings are pending from the start; invalidateAll in the constructor
     * then narrows this to the single flag 1, and any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentRoomMatchModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 73 must exceed the highest index in sViewsWithIds (72) so that every mapped
        // view has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    private FragmentRoomMatchModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. The views follow the superclass constructor's parameter order, not slot order;
        // for example, bindings[2] (back) comes first and bindings[0] (the root) fifth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.dratavan.erban.avroom.widget.BottomView) bindings[48]
            , (com.dratavan.erban.room.widget.RoomBoxNotifyView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView) bindings[40]
            , (com.tencent.qgame.animplayer.AnimView) bindings[51]
            , (com.dratavan.erban.decoration.widgets.FamousEnterEffectView) bindings[42]
            , (android.widget.FrameLayout) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.EditText) bindings[58]
            , (android.widget.RelativeLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[55]
            , (com.tencent.qgame.animplayer.AnimView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.dratavan.erban.avroom.widget.MessageView) bindings[36]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[19]
            , (com.dratavan.erban.avroom.widget.SingleMicroView) bindings[16]
            , (com.dratavan.erban.ui.gift.widget.NobleBarrageView) bindings[63]
            , (com.dratavan.erban.decoration.widgets.EnterEffectView) bindings[41]
            , (com.dratavan.erban.ui.gift.widget.AllServiceNotifyView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.dratavan.erban.room.widget.RoomEventWebView) bindings[49]
            , (com.dratavan.erban.room.widget.RoomLevelUpView) bindings[65]
            , (com.dratavan.erban.room.widget.RoomNobleTextLayout) bindings[54]
            , (com.dratavan.erban.room.widget.RoomOnlineNumTextView) bindings[10]
            , (com.dratavan.erban.room.widget.RoomOwnerGiftValueView) bindings[4]
            , (com.dratavan.erban.room.widget.RoomOwnerView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[61]
            , (com.dratavan.erban.room.widget.RoomRankView) bindings[9]
            , (com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView) bindings[45]
            , (com.dratavan.erban.room.widget.RoomRelationLevelUpView) bindings[66]
            , (com.youth.banner.Banner) bindings[43]
            , (com.youth.banner.indicator.CircleIndicator) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , bindings[1] != null ? LayoutMatchRoomStageControlBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (com.dratavan.erban.room.widget.MedalView) bindings[57]
            , (android.widget.ViewFlipper) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[68]
            , (com.dratavan.erban.room.widget.RoomEnterAnimationView) bindings[39]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[52])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[67])
            , (com.opensource.svgaplayer.SVGAImageView) bindings[69]
            );
        // Clears the tag that mapBindings read from the root layout; setRootTag below then links
        // the root view back to this binding.
        this.rootLayout.setTag(null);
        // Must run before either stub is inflated, since the proxy uses the containing binding's
        // component when it binds the inflated stub layout.
        this.vsGiftView.setContainingBinding(this);
        this.vsMusicPlayer.setContainingBinding(this);
        setRootTag(root);
        // Marks everything dirty so the first pending rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 1 is the only flag this binding uses.
                mDirtyFlags = 1L;
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before any work, so an invalidateAll that arrives
            // during binding leaves a fresh flag for the next pass.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so only stubs that are already shown
        // get rebound.
        if (vsGiftView.getBinding() != null) {
            executeBindingsOn(vsGiftView.getBinding());
        }
        if (vsMusicPlayer.getBinding() != null) {
            executeBindingsOn(vsMusicPlayer.getBinding());
        }
    }
}
