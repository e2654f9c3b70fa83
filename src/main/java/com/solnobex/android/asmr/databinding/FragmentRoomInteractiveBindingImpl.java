/*
 * Holds the concrete view binding for the interactive room fragment's layout. The static table
 * ties each view id to a fixed slot in the array that mapBindings fills from the inflated tree,
 * and the constructor casts each slot to its widget type for the parent class. The layout binds no
 * variables and observes no fields. A rebind therefore does nothing but clear the dirty flag and
 * forward execution to the two view-stub bindings, once those stubs have been inflated.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class FragmentRoomInteractiveBindingImpl extends FragmentRoomInteractiveBinding {

    /**
     * Left null because no include is declared through the includes table; the one included
     * layout, at slot 1, is found through the id table and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit set of pending work, read and written only under the lock on this. It starts at -1L, so
     * every bit is set and a new binding counts as pending. invalidateAll narrows it to bit 0x1,
     * and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array, and the slot numbers run from 1 to
        // 64. For example, R.id.back maps to 2, so bindings[2] is cast to ImageView and passed as
        // the first view argument. Slot 0 is left for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_room_party_game, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.room_owner_view, 3);
        sViewsWithIds.put(R.id.room_owner_gift_value_view, 4);
        sViewsWithIds.put(R.id.tv_daily_task, 5);
        sViewsWithIds.put(R.id.vf_hour_rank, 6);
        sViewsWithIds.put(R.id.tv_rank_one, 7);
        sViewsWithIds.put(R.id.tv_rank_other, 8);
        sViewsWithIds.put(R.id.room_announcement_view, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.room_rank_view, 11);
        sViewsWithIds.put(R.id.room_online_num_view, 12);
        sViewsWithIds.put(R.id.room_close, 13);
        sViewsWithIds.put(R.id.view_pk_background, 14);
        sViewsWithIds.put(R.id.pk_top_view, 15);
        sViewsWithIds.put(R.id.barrier_pk, 16);
        sViewsWithIds.put(R.id.cir_owner_avatar, 17);
        sViewsWithIds.put(R.id.img_owner_head_wear, 18);
        sViewsWithIds.put(R.id.img_owner_halo, 19);
        sViewsWithIds.put(R.id.middle_gift_value_view, 20);
        sViewsWithIds.put(R.id.micro_view, 21);
        sViewsWithIds.put(R.id.pk_ongoing_view, 22);
        sViewsWithIds.put(R.id.tv_received_gift_msg, 23);
        sViewsWithIds.put(R.id.barrier_mic, 24);
        sViewsWithIds.put(R.id.iv_couple_enter_room_micro_view_effect, 25);
        sViewsWithIds.put(R.id.message_view, 26);
        sViewsWithIds.put(R.id.tv_new_msg_tip, 27);
        sViewsWithIds.put(R.id.tv_new_msg_ait_tip, 28);
        sViewsWithIds.put(R.id.vip_enter_room_view, 29);
        sViewsWithIds.put(R.id.couple_enter_room_view, 30);
        sViewsWithIds.put(R.id.noble_enter_room_view, 31);
        sViewsWithIds.put(R.id.famous_enter_room_view, 32);
        sViewsWithIds.put(R.id.barrier_rpv_activity_top, 33);
        sViewsWithIds.put(R.id.rpv_activity, 34);
        sViewsWithIds.put(R.id.rpv_activity_indicator, 35);
        sViewsWithIds.put(R.id.room_red_bag_tips_view, 36);
        sViewsWithIds.put(R.id.barrier_pk_box_view_top, 37);
        sViewsWithIds.put(R.id.pk_box_view, 38);
        sViewsWithIds.put(R.id.barrier_room_red_bag_tips_view_top, 39);
        sViewsWithIds.put(R.id.rv_quick_msg, 40);
        sViewsWithIds.put(R.id.iv_close_quick_msg, 41);
        sViewsWithIds.put(R.id.bottom_view, 42);
        sViewsWithIds.put(R.id.room_event_web_view, 43);
        sViewsWithIds.put(R.id.room_car_svga, 44);
        sViewsWithIds.put(R.id.famousCarEffect, 45);
        sViewsWithIds.put(R.id.vs_gift_view, 46);
        sViewsWithIds.put(R.id.vap_lucky_gift, 47);
        sViewsWithIds.put(R.id.fl_box_notify, 48);
        sViewsWithIds.put(R.id.input_layout, 49);
        sViewsWithIds.put(R.id.room_noble_text_layout, 50);
        sViewsWithIds.put(R.id.ll_input, 51);
        sViewsWithIds.put(R.id.iv_medal, 52);
        sViewsWithIds.put(R.id.v_medal, 53);
        sViewsWithIds.put(R.id.input_edit, 54);
        sViewsWithIds.put(R.id.input_send, 55);
        sViewsWithIds.put(R.id.fl_medal_container, 56);
        sViewsWithIds.put(R.id.room_process_svga, 57);
        sViewsWithIds.put(R.id.box_notify_layout, 58);
        sViewsWithIds.put(R.id.noble_animation, 59);
        sViewsWithIds.put(R.id.notice_view, 60);
        sViewsWithIds.put(R.id.room_level_up_view, 61);
        sViewsWithIds.put(R.id.room_relation_level_up_view, 62);
        sViewsWithIds.put(R.id.vs_music_player, 63);
        sViewsWithIds.put(R.id.pk_mode_view, 64);
    }

    /**
     * Builds the binding over an already inflated root. mapBindings walks the tree and returns an
     * array of 65 entries, one for the root and one for each of the 64 ids. The array size must
     * stay one larger than the highest slot in sViewsWithIds, or a view found by id would fall
     * outside the array.
     */
    public FragmentRoomInteractiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to its widget type and hands the views to the superclass in the order
     * its constructor declares. The 0 passed to super is the count of observed local fields, which
     * matches onFieldChange never reporting a change.
     */
    private FragmentRoomInteractiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (androidx.constraintlayout.widget.Barrier) bindings[39]
            , (androidx.constraintlayout.widget.Barrier) bindings[33]
            , (com.dratavan.erban.avroom.widget.BottomView) bindings[42]
            , (com.dratavan.erban.room.widget.RoomBoxNotifyView) bindings[58]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView) bindings[30]
            , (com.tencent.qgame.animplayer.AnimView) bindings[45]
            , (com.dratavan.erban.decoration.widgets.FamousEnterEffectView) bindings[32]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[56]
            , (com.tencent.qgame.animplayer.AnimView) bindings[19]
            , (com.dratavan.erban.home.widget.HeadWearView) bindings[18]
            , bindings[1] != null ? IncludeCommonRoomPartyGameBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.EditText) bindings[54]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[41]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[25]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (com.dratavan.erban.avroom.widget.MessageView) bindings[26]
            , (com.dratavan.erban.avroom.widget.MicroView) bindings[21]
            , (com.dratavan.erban.room.widget.RoomOwnerGiftValueView) bindings[20]
            , (com.dratavan.erban.ui.gift.widget.NobleBarrageView) bindings[59]
            , (com.dratavan.erban.decoration.widgets.EnterEffectView) bindings[31]
            , (com.dratavan.erban.ui.gift.widget.AllServiceNotifyView) bindings[60]
            , (com.dratavan.erban.room.pk.widget.PkBoxView) bindings[38]
            , (com.dratavan.erban.room.pk.widget.PkModeView) bindings[64]
            , (com.dratavan.erban.room.pk.widget.PkOngoingView) bindings[22]
            , (com.dratavan.erban.room.pk.widget.PKTopView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[44]
            , (android.widget.ImageView) bindings[13]
            , (com.dratavan.erban.room.widget.RoomEventWebView) bindings[43]
            , (com.dratavan.erban.room.widget.RoomLevelUpView) bindings[61]
            , (com.dratavan.erban.room.widget.RoomNobleTextLayout) bindings[50]
            , (com.dratavan.erban.room.widget.RoomOnlineNumTextView) bindings[12]
            , (com.dratavan.erban.room.widget.RoomOwnerGiftValueView) bindings[4]
            , (com.dratavan.erban.room.widget.RoomOwnerView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[57]
            , (com.dratavan.erban.room.widget.RoomRankView) bindings[11]
            , (com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView) bindings[36]
            , (com.dratavan.erban.room.widget.RoomRelationLevelUpView) bindings[62]
            , (com.youth.banner.Banner) bindings[34]
            , (com.youth.banner.indicator.CircleIndicator) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (com.dratavan.erban.room.widget.MedalView) bindings[53]
            , (com.dratavan.erban.avroom.widget.SampleVapQueueAnimView) bindings[47]
            , (android.widget.ViewFlipper) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (com.dratavan.erban.room.widget.RoomEnterAnimationView) bindings[29]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[46])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[63]));
        // Clears the tag that the layout placed on the root, so that the tag is no longer mistaken
        // for binding data on later lookups.
        this.constraintLayout.setTag(null);
        // Registers this binding as the container of each stub proxy. When a stub inflates, its
        // own binding is tied to this one, so executeBindings can run it.
        this.viewStubTop.setContainingBinding(this);
        this.viewStubBottom.setContainingBinding(this);
        // Tags the root view with this binding, so a later lookup of the binding from the root
        // view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock keeps hasPendingBindings and executeBindings from seeing
        // a half-updated value. The rebind is requested only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the initial -1L, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id and value, so callers see each variable as
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so a change notification never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first. An invalidation that arrives while the stubs are being
        // processed then sets the flag again rather than being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated with a bindable layout, so an
        // uninflated stub is skipped. The second stub is handled the same way.
        if (viewStubTop.getBinding() != null) {
            executeBindingsOn(viewStubTop.getBinding());
        }
        if (viewStubBottom.getBinding() != null) {
            executeBindingsOn(viewStubBottom.getBinding());
        }
    }
}
