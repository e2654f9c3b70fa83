/*
 * Holds typed references to the views of the fragment_user_center layout so callers reach them
 * through fields rather than repeated findViewById calls. A caller either inflates the layout
 * through one of the inflate methods, which hand the new root to bind, or passes an already
 * inflated root straight to bind. bind looks up 58 required IDs in a fixed order and stops at the
 * first one with no matching view, throwing a NullPointerException that names it. When all are
 * present it passes them to the private constructor, which also looks up six more views that may
 * be absent. getRoot returns the ConstraintLayout at the top of the layout.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.widget.ShadowFrameLayout;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.audio.widget.VoiceBar;
import com.dratavan.erban.home.widget.HeadWearView;
import com.youth.banner.Banner;

public final class FragmentUserCenterBinding implements ViewBinding {
    /**
     * Holds the AppBarLayout found at ID abl_user_info. The field name does not follow the ID, so
     * search the layout for abl_user_info, not appBar, when changing this view.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Holds the Banner at ID banner. It is the second lookup in bind, so a layout that has
     * abl_user_info but lacks banner fails with banner named in the exception.
     */
    @NonNull
    public final Banner banner;
    /**
     * Holds the view at ID cl_room_status. bind casts it to ConstraintLayout, so the layout
     * element at that ID must be a ConstraintLayout or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clRoomStatus;
    /**
     * Unlike its cl_ siblings, the view at cl_user_info is cast to CoordinatorLayout in bind. The
     * field type, the cast and the layout tag must change together.
     */
    @NonNull
    public final CoordinatorLayout clUserInfo;
    @NonNull
    public final ConstraintLayout clUserInfoHeaderLayout;
    /**
     * Holds the view at ID constrainLayout, spelled in camel case unlike most IDs here, so
     * R.id.constrainLayout must keep that exact spelling.
     */
    @NonNull
    public final ConstraintLayout constrainLayout;
    /**
     * This is one of two AnimView fields. It holds the view at ID famouseEffect; the other,
     * homeFlutterAnimView, holds the view at home_flutter_anim_view.
     */
    @NonNull
    public final AnimView famouseEffect;
    @NonNull
    public final FrameLayout flFollow;
    /**
     * Holds the ConstraintLayout Group at ID group_user_center_relation. Changing its visibility
     * is passed on to the views that the Group references in the layout.
     */
    @NonNull
    public final Group groupRelation;
    @NonNull
    public final AnimView homeFlutterAnimView;
    @NonNull
    public final ImageView imgFamous;
    /**
     * Typed as plain View because bind looks up img_mask without a cast, so any widget class may
     * sit at that ID.
     */
    @NonNull
    public final View imgMask;
    /**
     * Holds the view at ID img_noble, cast to ImageView. The field name differs from both the ID
     * and the constructor parameter imgNoble.
     */
    @NonNull
    public final ImageView ivNobleIcon;
    @NonNull
    public final ImageView imgPreview;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final ImageView ivCharmLevel;
    @NonNull
    public final ImageView ivExperLevel;
    /**
     * The view at ID iv_gender is cast to TextView in bind despite the iv_ prefix of its ID, and
     * it is stored under the name tvAge. It must stay a TextView or a subclass.
     */
    @NonNull
    public final TextView tvAge;
    /**
     * Holds the AppCompatImageView at iv_go_to_room. It is separate from tvGoRoom, which holds the
     * text view at tv_go_to_room.
     */
    @NonNull
    public final AppCompatImageView ivRoomArrow;
    /**
     * Holds the HeadWearView at ID iv_head_wear. bind casts to that exact class, so the layout
     * must declare it or a subclass there.
     */
    @NonNull
    public final HeadWearView headWearView;
    @NonNull
    public final AppCompatImageView ivLeft1;
    @NonNull
    public final ImageView ivNew;
    @NonNull
    public final ImageView ivOfficial;
    @NonNull
    public final AppCompatImageView ivRelationAvatar;
    @NonNull
    public final AppCompatImageView ivRelationHeadWear;
    @NonNull
    public final ImageView ivRight1;
    @NonNull
    public final ImageView ivTitleBg;
    @NonNull
    public final AppCompatImageView ivUserCarImg;
    @NonNull
    public final ImageView ivUserDisable;
    /**
     * Holds the view at ID ivVipTag, which is camel case like ivTitleBg. The field drops the Tag
     * suffix.
     */
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final LinearLayout llOnline;
    /**
     * A ConstraintLayout Placeholder found at place_holder. It is bound like any other view, and
     * only its presence is checked.
     */
    @NonNull
    public final Placeholder placeHolder;
    @NonNull
    public final RecyclerView recyclerViewTag;
    /**
     * Holds the SVGAImageView at room_status_animation_view. The field name differs from the ID;
     * svgaCarEffect is the other SVGAImageView field.
     */
    @NonNull
    public final SVGAImageView svgaRoomStatus;
    /**
     * Plain View, because bind looks up room_status_holder without a cast.
     */
    @NonNull
    public final View roomStatusHolder;
    /**
     * The view handed to bind, cast to ConstraintLayout. It is private and reached only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as androidx.legacy.widget.Space, not android.widget.Space. A layout that uses the
     * platform Space at space_avatar or space_label fails the cast in bind.
     */
    @NonNull
    public final Space spaceAvatar;
    @NonNull
    public final Space spaceLabel;
    /**
     * Holds the SVGAImageView at ID svga_car_play under a different name.
     */
    @NonNull
    public final SVGAImageView svgaCarEffect;
    /**
     * A SlidingTabLayout from the com.flyco.tablayout library, found at tab_layout.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;
    /**
     * Holds the androidx.appcompat Toolbar at ID tb_user_center. A platform android.widget.Toolbar
     * at that ID would not pass the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds the TextView at ID tv_center_title.
     */
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the TextView at tv_fans_count. The neighbouring field tvFansCountText keeps the name
     * of its own ID, tv_fans_count_text, so the two are easy to mix up.
     */
    @NonNull
    public final TextView tvFansNum;
    @NonNull
    public final TextView tvFansCountText;
    @NonNull
    public final TextView tvFollow;
    /**
     * Holds the AppCompatTextView at tv_go_to_room. The image beside it in the layout, at
     * iv_go_to_room, is bound as ivRoomArrow.
     */
    @NonNull
    public final AppCompatTextView tvGoRoom;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final AppCompatTextView tvNotice;
    /**
     * Holds the TextView at ID tv_online_location, stored as tvOnlineStatus.
     */
    @NonNull
    public final TextView tvOnlineStatus;
    @NonNull
    public final AppCompatTextView tvPrettyDisplay;
    @NonNull
    public final TextView tvRecordVoice;
    @NonNull
    public final AppCompatTextView tvRelationValue;
    @NonNull
    public final AppCompatTextView tvRoomStatus;
    @NonNull
    public final TextView tvSayHi;
    @NonNull
    public final TextView tvUserDisable;
    /**
     * A ShadowFrameLayout from this app's widget package, at ID v_chat. It is separate from the
     * optional tvChat at tv_chat.
     */
    @NonNull
    public final ShadowFrameLayout vChat;
    /**
     * Plain View at view_click, looked up without a cast.
     */
    @NonNull
    public final View viewClick;
    /**
     * Holds the VoiceBar at ID voice_bar.
     */
    @NonNull
    public final VoiceBar voicePlayer;
    /**
     * Holds the androidx.viewpager ViewPager at vp_user_info. A ViewPager2 at that ID is a
     * different class and would fail the cast.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * This is the first of six fields filled by the constructor's own lookups rather than by bind.
     * findChildViewById returns null when no view below the root has the ID iv_block, so this
     * field holds null for a layout without it. Test it before use.
     */
    @NonNull
    public final android.view.View ivBlock;

    /**
     * Assigned without an explicit cast. The generic return of findChildViewById takes the field
     * type ImageView, so a view of another class at iv_notable throws ClassCastException while the
     * constructor runs. A missing view just leaves null.
     */
    @NonNull
    public final android.widget.ImageView ivNotable;

    /**
     * Plain View at iv_notice, so any class fits. It is not the same view as tvNotice, which bind
     * requires at tv_notice.
     */
    @NonNull
    public final android.view.View ivNotice;

    /**
     * A RecyclerView at rv_honor, which may be null when the layout has no such ID.
     * recyclerViewTag, by contrast, is required.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHonor;

    /**
     * A TextView at tv_chat, which may be null.
     */
    @NonNull
    public final android.widget.TextView tvChat;

    /**
     * Plain View at v_block_cover, which may be null like ivBlock.
     */
    @NonNull
    public final android.view.View vBlockCover;

    /**
     * The return type is narrowed from View, as declared in ViewBinding, to ConstraintLayout, so
     * callers get the root without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which passes each required view already checked
     * for null. Parameter names mostly mirror the layout IDs while several fields use other names,
     * so each assignment below maps a parameter to a field whose name may differ.
     */
    private FragmentUserCenterBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout ablUserInfo, @NonNull Banner banner, @NonNull ConstraintLayout clRoomStatus, @NonNull CoordinatorLayout clUserInfo, @NonNull ConstraintLayout clUserInfoHeaderLayout, @NonNull ConstraintLayout constrainLayout, @NonNull AnimView famousEffect, @NonNull FrameLayout flFollow, @NonNull Group groupUserCenterRelation, @NonNull AnimView homeFlutterAnimView, @NonNull ImageView imgFamous, @NonNull View imgMask, @NonNull ImageView imgNoble, @NonNull ImageView imgPreview, @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivCharmLevel, @NonNull ImageView ivExperLevel, @NonNull TextView ivGender, @NonNull AppCompatImageView ivGoToRoom, @NonNull HeadWearView ivHeadWear, @NonNull AppCompatImageView ivLeft1, @NonNull ImageView ivNew, @NonNull ImageView ivOfficial, @NonNull AppCompatImageView ivRelationAvatar, @NonNull AppCompatImageView ivRelationHeadWear, @NonNull ImageView ivRight1, @NonNull ImageView ivTitleBg, @NonNull AppCompatImageView ivUserCarImg, @NonNull ImageView ivUserDisable, @NonNull ImageView ivVipTag, @NonNull LinearLayout llOnline, @NonNull Placeholder placeHolder, @NonNull RecyclerView recyclerViewTag, @NonNull SVGAImageView roomStatusAnimationView, @NonNull View roomStatusHolder, @NonNull Space spaceAvatar, @NonNull Space spaceLabel, @NonNull SVGAImageView svgaCarPlay, @NonNull SlidingTabLayout tabLayout, @NonNull Toolbar tbUserCenter, @NonNull TextView tvCenterTitle, @NonNull TextView tvFansCount, @NonNull TextView tvFansCountText, @NonNull TextView tvFollow, @NonNull AppCompatTextView tvGoToRoom, @NonNull TextView tvNick, @NonNull AppCompatTextView tvNotice, @NonNull TextView tvOnlineLocation, @NonNull AppCompatTextView tvPrettyDisplay, @NonNull TextView tvRecordVoice, @NonNull AppCompatTextView tvRelationValue, @NonNull AppCompatTextView tvRoomStatus, @NonNull TextView tvSayHi, @NonNull TextView tvUserDisable, @NonNull ShadowFrameLayout vChat, @NonNull View viewClick, @NonNull VoiceBar voiceBar, @NonNull ViewPager vpUserInfo) {
        // rootView is stored first, and the six optional lookups that follow search below this
        // same root.
        this.rootView = rootView;
        // These six lookups carry no null check, unlike those in bind. A layout without iv_block,
        // iv_notable, iv_notice, rv_honor, tv_chat or v_block_cover still binds, and the matching
        // field is left null.
        this.ivBlock = ViewBindings.findChildViewById(rootView, R.id.iv_block);
        this.ivNotable = ViewBindings.findChildViewById(rootView, R.id.iv_notable);
        this.ivNotice = ViewBindings.findChildViewById(rootView, R.id.iv_notice);
        this.rvHonor = ViewBindings.findChildViewById(rootView, R.id.rv_honor);
        this.tvChat = ViewBindings.findChildViewById(rootView, R.id.tv_chat);
        this.vBlockCover = ViewBindings.findChildViewById(rootView, R.id.v_block_cover);
        // From here on, each required parameter is copied into one field. ablUserInfo becomes
        // appBar.
        this.appBar = ablUserInfo;
        this.banner = banner;
        this.clRoomStatus = clRoomStatus;
        this.clUserInfo = clUserInfo;
        this.clUserInfoHeaderLayout = clUserInfoHeaderLayout;
        this.constrainLayout = constrainLayout;
        // The parameter famousEffect, without the second e, becomes famouseEffect, matching the
        // layout ID.
        this.famouseEffect = famousEffect;
        this.flFollow = flFollow;
        // groupUserCenterRelation becomes groupRelation.
        this.groupRelation = groupUserCenterRelation;
        this.homeFlutterAnimView = homeFlutterAnimView;
        this.imgFamous = imgFamous;
        this.imgMask = imgMask;
        // imgNoble becomes ivNobleIcon.
        this.ivNobleIcon = imgNoble;
        this.imgPreview = imgPreview;
        this.ivAvatar = ivAvatar;
        this.ivCharmLevel = ivCharmLevel;
        this.ivExperLevel = ivExperLevel;
        // ivGender, a TextView, becomes tvAge. The renaming is only here, and the view it holds is
        // the one at iv_gender.
        this.tvAge = ivGender;
        // ivGoToRoom becomes ivRoomArrow.
        this.ivRoomArrow = ivGoToRoom;
        // ivHeadWear becomes headWearView.
        this.headWearView = ivHeadWear;
        this.ivLeft1 = ivLeft1;
        this.ivNew = ivNew;
        this.ivOfficial = ivOfficial;
        this.ivRelationAvatar = ivRelationAvatar;
        this.ivRelationHeadWear = ivRelationHeadWear;
        this.ivRight1 = ivRight1;
        this.ivTitleBg = ivTitleBg;
        this.ivUserCarImg = ivUserCarImg;
        this.ivUserDisable = ivUserDisable;
        // ivVipTag becomes ivVip.
        this.ivVip = ivVipTag;
        this.llOnline = llOnline;
        this.placeHolder = placeHolder;
        this.recyclerViewTag = recyclerViewTag;
        // roomStatusAnimationView becomes svgaRoomStatus.
        this.svgaRoomStatus = roomStatusAnimationView;
        this.roomStatusHolder = roomStatusHolder;
        this.spaceAvatar = spaceAvatar;
        this.spaceLabel = spaceLabel;
        // svgaCarPlay becomes svgaCarEffect.
        this.svgaCarEffect = svgaCarPlay;
        this.tabLayout = tabLayout;
        // tbUserCenter becomes toolbar.
        this.toolbar = tbUserCenter;
        // tvCenterTitle becomes tvTitle.
        this.tvTitle = tvCenterTitle;
        // tvFansCount becomes tvFansNum. Both tvFansCount and tvFansCountText are TextView
        // parameters, so swapping them at the call site would compile without error.
        this.tvFansNum = tvFansCount;
        this.tvFansCountText = tvFansCountText;
        this.tvFollow = tvFollow;
        // tvGoToRoom becomes tvGoRoom.
        this.tvGoRoom = tvGoToRoom;
        this.tvNick = tvNick;
        this.tvNotice = tvNotice;
        // tvOnlineLocation becomes tvOnlineStatus.
        this.tvOnlineStatus = tvOnlineLocation;
        this.tvPrettyDisplay = tvPrettyDisplay;
        this.tvRecordVoice = tvRecordVoice;
        this.tvRelationValue = tvRelationValue;
        this.tvRoomStatus = tvRoomStatus;
        this.tvSayHi = tvSayHi;
        this.tvUserDisable = tvUserDisable;
        this.vChat = vChat;
        this.viewClick = viewClick;
        // voiceBar becomes voicePlayer.
        this.voicePlayer = voiceBar;
        // vpUserInfo becomes viewPager. The parameters are positional and many share a type, so
        // the argument order in the call at the end of bind must match this signature exactly.
        // Otherwise two views of one type would be bound to each other's fields with no compile
        // error.
        this.viewPager = vpUserInfo;
    }

    /**
     * Inflates with no parent. LayoutInflater then has nothing to resolve the root's layout_
     * attributes against and drops them, so the caller sets layout params when it later adds
     * getRoot to a container.
     */
    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the addView branch below is
        // skipped.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it. When
     * false, parent may be null and is used only to build layout params during inflation.
     */
    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when the caller asks to attach. With true, inflate
        // would return parent rather than the new root, and bind needs the root. Passing parent
        // still gives the root layout params of the parent's type.
        View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
        if (attachToParent) {
            // addView keeps the layout params set during inflation, so the result matches an
            // attached inflate. This runs before bind, so if bind then throws, root stays added to
            // parent.
            parent.addView(root);
        }
        // bind searches below root, so it behaves the same whether or not root was just added to
        // parent.
        return bind(root);
    }

    /**
     * Takes the root of fragment_user_center or a layout with the same IDs. For example, if
     * abl_user_info and banner are found but cl_room_status is not, the third if fails, id becomes
     * R.id.cl_room_status, and the method throws naming that ID without looking up any later view.
     */
    @NonNull
    public static FragmentUserCenterBinding bind(@NonNull View rootView) {
        // Holds the ID of the first required view found missing. Each else branch of the chain
        // below sets it, and the code after the chain reads it. The success path returns before
        // that point, so id is always assigned when it is read.
        int id;
        // Each lookup casts to the class the layout declares at that ID. A view of another class
        // throws ClassCastException at once, whereas a missing view yields null, since casting
        // null succeeds, and falls to this lookup's else branch.
        AppBarLayout abl_user_info = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.abl_user_info);
        if (abl_user_info != null) {
            // Lookups run strictly in this order, each nested inside the previous success, so the
            // first missing ID decides the error and later IDs are never examined.
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.banner);
            if (banner != null) {
                ConstraintLayout cl_room_status = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_room_status);
                if (cl_room_status != null) {
                    // Cast to CoordinatorLayout, while the lookups before and after cast to
                    // ConstraintLayout. A mistake in either direction fails here with
                    // ClassCastException, not with the missing-view exception.
                    CoordinatorLayout cl_user_info = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.cl_user_info);
                    if (cl_user_info != null) {
                        ConstraintLayout cl_user_info_header_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_user_info_header_layout);
                        if (cl_user_info_header_layout != null) {
                            // Looked up by the camel-case ID constrainLayout, and stored under the
                            // same name as a field.
                            ConstraintLayout constrainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constrainLayout);
                            if (constrainLayout != null) {
                                // The ID famouseEffect keeps the extra e. The constructor
                                // parameter spells it famousEffect, but the field and ID agree.
                                AnimView famouseEffect = (AnimView) ViewBindings.findChildViewById(rootView, R.id.famouseEffect);
                                if (famouseEffect != null) {
                                    FrameLayout fl_follow = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_follow);
                                    if (fl_follow != null) {
                                        // A Group is a View, so findChildViewById locates it like
                                        // any widget. bind checks only that it exists, not which
                                        // views it references.
                                        Group group_user_center_relation = (Group) ViewBindings.findChildViewById(rootView, R.id.group_user_center_relation);
                                        if (group_user_center_relation != null) {
                                            AnimView home_flutter_anim_view = (AnimView) ViewBindings.findChildViewById(rootView, R.id.home_flutter_anim_view);
                                            if (home_flutter_anim_view != null) {
                                                ImageView img_famous = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_famous);
                                                if (img_famous != null) {
                                                    // No cast, so any view class at img_mask passes.
                                                    // This branch fails only when the ID is absent.
                                                    View img_mask = ViewBindings.findChildViewById(rootView, R.id.img_mask);
                                                    if (img_mask != null) {
                                                        ImageView img_noble = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_noble);
                                                        if (img_noble != null) {
                                                            ImageView img_preview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_preview);
                                                            if (img_preview != null) {
                                                                AppCompatImageView iv_avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
                                                                if (iv_avatar != null) {
                                                                    ImageView iv_charm_level = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_charm_level);
                                                                    if (iv_charm_level != null) {
                                                                        ImageView iv_exper_level = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_exper_level);
                                                                        if (iv_exper_level != null) {
                                                                            // Cast to TextView even though the ID begins with
                                                                            // iv_. An ImageView at iv_gender would throw
                                                                            // ClassCastException here.
                                                                            TextView iv_gender = (TextView) ViewBindings.findChildViewById(rootView, R.id.iv_gender);
                                                                            if (iv_gender != null) {
                                                                                AppCompatImageView iv_go_to_room = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_go_to_room);
                                                                                if (iv_go_to_room != null) {
                                                                                    // Cast to the HeadWearView class, so a plain
                                                                                    // ImageView at iv_head_wear would throw
                                                                                    // ClassCastException here.
                                                                                    HeadWearView iv_head_wear = (HeadWearView) ViewBindings.findChildViewById(rootView, R.id.iv_head_wear);
                                                                                    if (iv_head_wear != null) {
                                                                                        AppCompatImageView iv_left_1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_left_1);
                                                                                        if (iv_left_1 != null) {
                                                                                            ImageView iv_new = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_new);
                                                                                            if (iv_new != null) {
                                                                                                ImageView iv_official = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_official);
                                                                                                if (iv_official != null) {
                                                                                                    AppCompatImageView iv_relation_avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_relation_avatar);
                                                                                                    if (iv_relation_avatar != null) {
                                                                                                        AppCompatImageView iv_relation_head_wear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_relation_head_wear);
                                                                                                        if (iv_relation_head_wear != null) {
                                                                                                            ImageView iv_right_1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_right_1);
                                                                                                            if (iv_right_1 != null) {
                                                                                                                // ivTitleBg is a camel-case ID, so the local
                                                                                                                // variable keeps that spelling rather than the
                                                                                                                // underscore style of its neighbours.
                                                                                                                ImageView ivTitleBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivTitleBg);
                                                                                                                if (ivTitleBg != null) {
                                                                                                                    AppCompatImageView iv_user_car_img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_user_car_img);
                                                                                                                    if (iv_user_car_img != null) {
                                                                                                                        ImageView iv_user_disable = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_user_disable);
                                                                                                                        if (iv_user_disable != null) {
                                                                                                                            // The ID ivVipTag is camel case. The value is passed
                                                                                                                            // on as ivVipTag and stored as ivVip.
                                                                                                                            ImageView ivVipTag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivVipTag);
                                                                                                                            if (ivVipTag != null) {
                                                                                                                                LinearLayout ll_online = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_online);
                                                                                                                                if (ll_online != null) {
                                                                                                                                    // Placeholder comes from
                                                                                                                                    // androidx.constraintlayout.widget, and the layout
                                                                                                                                    // must use that class at place_holder.
                                                                                                                                    Placeholder place_holder = (Placeholder) ViewBindings.findChildViewById(rootView, R.id.place_holder);
                                                                                                                                    if (place_holder != null) {
                                                                                                                                        RecyclerView recycler_view_tag = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_tag);
                                                                                                                                        if (recycler_view_tag != null) {
                                                                                                                                            SVGAImageView room_status_animation_view = (SVGAImageView) ViewBindings.findChildViewById(rootView, R.id.room_status_animation_view);
                                                                                                                                            if (room_status_animation_view != null) {
                                                                                                                                                // Looked up without a cast, like img_mask, so only
                                                                                                                                                // absence can fail here.
                                                                                                                                                View room_status_holder = ViewBindings.findChildViewById(rootView, R.id.room_status_holder);
                                                                                                                                                if (room_status_holder != null) {
                                                                                                                                                    // Space here is androidx.legacy.widget.Space. A
                                                                                                                                                    // platform Space at space_avatar would fail this
                                                                                                                                                    // cast.
                                                                                                                                                    Space space_avatar = (Space) ViewBindings.findChildViewById(rootView, R.id.space_avatar);
                                                                                                                                                    if (space_avatar != null) {
                                                                                                                                                        Space space_label = (Space) ViewBindings.findChildViewById(rootView, R.id.space_label);
                                                                                                                                                        if (space_label != null) {
                                                                                                                                                            SVGAImageView svga_car_play = (SVGAImageView) ViewBindings.findChildViewById(rootView, R.id.svga_car_play);
                                                                                                                                                            if (svga_car_play != null) {
                                                                                                                                                                // Cast to SlidingTabLayout, so the layout must use
                                                                                                                                                                // that class or a subclass at tab_layout.
                                                                                                                                                                SlidingTabLayout tab_layout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
                                                                                                                                                                if (tab_layout != null) {
                                                                                                                                                                    // Cast to the AppCompat Toolbar, not the platform
                                                                                                                                                                    // one, at tb_user_center.
                                                                                                                                                                    Toolbar tb_user_center = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.tb_user_center);
                                                                                                                                                                    if (tb_user_center != null) {
                                                                                                                                                                        TextView tv_center_title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_center_title);
                                                                                                                                                                        if (tv_center_title != null) {
                                                                                                                                                                            TextView tv_fans_count = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_fans_count);
                                                                                                                                                                            if (tv_fans_count != null) {
                                                                                                                                                                                TextView tv_fans_count_text = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_fans_count_text);
                                                                                                                                                                                if (tv_fans_count_text != null) {
                                                                                                                                                                                    TextView tv_follow = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_follow);
                                                                                                                                                                                    if (tv_follow != null) {
                                                                                                                                                                                        // Cast to AppCompatTextView, so the view inflated at
                                                                                                                                                                                        // tv_go_to_room must be that class or a subclass.
                                                                                                                                                                                        AppCompatTextView tv_go_to_room = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_go_to_room);
                                                                                                                                                                                        if (tv_go_to_room != null) {
                                                                                                                                                                                            TextView tv_nick = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_nick);
                                                                                                                                                                                            if (tv_nick != null) {
                                                                                                                                                                                                AppCompatTextView tv_notice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_notice);
                                                                                                                                                                                                if (tv_notice != null) {
                                                                                                                                                                                                    TextView tv_online_location = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_online_location);
                                                                                                                                                                                                    if (tv_online_location != null) {
                                                                                                                                                                                                        AppCompatTextView tv_pretty_display = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_pretty_display);
                                                                                                                                                                                                        if (tv_pretty_display != null) {
                                                                                                                                                                                                            TextView tv_record_voice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_record_voice);
                                                                                                                                                                                                            if (tv_record_voice != null) {
                                                                                                                                                                                                                AppCompatTextView tv_relation_value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_relation_value);
                                                                                                                                                                                                                if (tv_relation_value != null) {
                                                                                                                                                                                                                    AppCompatTextView tv_room_status = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_room_status);
                                                                                                                                                                                                                    if (tv_room_status != null) {
                                                                                                                                                                                                                        TextView tv_say_hi = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_say_hi);
                                                                                                                                                                                                                        if (tv_say_hi != null) {
                                                                                                                                                                                                                            TextView tv_user_disable = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_disable);
                                                                                                                                                                                                                            if (tv_user_disable != null) {
                                                                                                                                                                                                                                // Cast to this app's ShadowFrameLayout, so the
                                                                                                                                                                                                                                // layout must declare that class at v_chat.
                                                                                                                                                                                                                                ShadowFrameLayout v_chat = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, R.id.v_chat);
                                                                                                                                                                                                                                if (v_chat != null) {
                                                                                                                                                                                                                                    // The last uncast lookup in the chain. Any view
                                                                                                                                                                                                                                    // class at view_click passes.
                                                                                                                                                                                                                                    View view_click = ViewBindings.findChildViewById(rootView, R.id.view_click);
                                                                                                                                                                                                                                    if (view_click != null) {
                                                                                                                                                                                                                                        VoiceBar voice_bar = (VoiceBar) ViewBindings.findChildViewById(rootView, R.id.voice_bar);
                                                                                                                                                                                                                                        if (voice_bar != null) {
                                                                                                                                                                                                                                            // The last required lookup. Once vp_user_info is
                                                                                                                                                                                                                                            // found, control reaches the constructor call.
                                                                                                                                                                                                                                            ViewPager vp_user_info = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.vp_user_info);
                                                                                                                                                                                                                                            if (vp_user_info != null) {
                                                                                                                                                                                                                                                // Reached only when all 58 lookups returned
                                                                                                                                                                                                                                                // non-null. rootView is cast to ConstraintLayout
                                                                                                                                                                                                                                                // only here, so a root of another class fails with
                                                                                                                                                                                                                                                // ClassCastException after every lookup has passed.
                                                                                                                                                                                                                                                // The arguments are positional and must line up with
                                                                                                                                                                                                                                                // the constructor.
                                                                                                                                                                                                                                                return new FragmentUserCenterBinding((ConstraintLayout) rootView, abl_user_info, banner, cl_room_status, cl_user_info, cl_user_info_header_layout, constrainLayout, famouseEffect, fl_follow, group_user_center_relation, home_flutter_anim_view, img_famous, img_mask, img_noble, img_preview, iv_avatar, iv_charm_level, iv_exper_level, iv_gender, iv_go_to_room, iv_head_wear, iv_left_1, iv_new, iv_official, iv_relation_avatar, iv_relation_head_wear, iv_right_1, ivTitleBg, iv_user_car_img, iv_user_disable, ivVipTag, ll_online, place_holder, recycler_view_tag, room_status_animation_view, room_status_holder, space_avatar, space_label, svga_car_play, tab_layout, tb_user_center, tv_center_title, tv_fans_count, tv_fans_count_text, tv_follow, tv_go_to_room, tv_nick, tv_notice, tv_online_location, tv_pretty_display, tv_record_voice, tv_relation_value, tv_room_status, tv_say_hi, tv_user_disable, v_chat, view_click, voice_bar, vp_user_info);
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            // Reached when vp_user_info is missing and every
                                                                                                                                                                                                                                            // earlier lookup passed, so this is the only ID the
                                                                                                                                                                                                                                            // message will name.
                                                                                                                                                                                                                                            id = R.id.vp_user_info;
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            // Each else from here outward pairs with the if of
                                                                                                                                                                                                                                            // the lookup at the same nesting depth. Reading
                                                                                                                                                                                                                                            // downward, the IDs run in reverse lookup order.
                                                                                                                                                                                                                                            id = R.id.voice_bar;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        // A missing view_click lands here. Because it is
                                                                                                                                                                                                                                        // uncast, this branch never fires on a type
                                                                                                                                                                                                                                        // mismatch.
                                                                                                                                                                                                                                        id = R.id.view_click;
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    id = R.id.v_chat;
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                id = R.id.tv_user_disable;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            id = R.id.tv_say_hi;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        // tv_room_status is missing while every lookup
                                                                                                                                                                                                                        // before it passed.
                                                                                                                                                                                                                        id = R.id.tv_room_status;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    id = R.id.tv_relation_value;
                                                                                                                                                                                                                }
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                id = R.id.tv_record_voice;
                                                                                                                                                                                                            }
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            id = R.id.tv_pretty_display;
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        // The ID named on failure is tv_online_location, the
                                                                                                                                                                                                        // layout ID, not the field name tvOnlineStatus.
                                                                                                                                                                                                        id = R.id.tv_online_location;
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    id = R.id.tv_notice;
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                id = R.id.tv_nick;
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            id = R.id.tv_go_to_room;
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        id = R.id.tv_follow;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    id = R.id.tv_fans_count_text;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                id = R.id.tv_fans_count;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            id = R.id.tv_center_title;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        // The error names tb_user_center, the ID, even
                                                                                                                                                                        // though the field is called toolbar. Match
                                                                                                                                                                        // exceptions to the layout, not to field names.
                                                                                                                                                                        id = R.id.tb_user_center;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    id = R.id.tab_layout;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                id = R.id.svga_car_play;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            id = R.id.space_label;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        id = R.id.space_avatar;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    // room_status_holder is uncast, so this branch fires
                                                                                                                                                    // only when the ID is absent.
                                                                                                                                                    id = R.id.room_status_holder;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = R.id.room_status_animation_view;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = R.id.recycler_view_tag;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = R.id.place_holder;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    id = R.id.ll_online;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                // The ID named here is ivVipTag, camel case, so the
                                                                                                                                // message reads differently from the underscore IDs
                                                                                                                                // around it.
                                                                                                                                id = R.id.ivVipTag;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = R.id.iv_user_disable;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.iv_user_car_img;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.ivTitleBg;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.iv_right_1;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.iv_relation_head_wear;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.iv_relation_avatar;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.iv_official;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.iv_new;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.iv_left_1;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.iv_head_wear;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.iv_go_to_room;
                                                                                }
                                                                            } else {
                                                                                // The error names iv_gender, the ID behind the field
                                                                                // tvAge.
                                                                                id = R.id.iv_gender;
                                                                            }
                                                                        } else {
                                                                            id = R.id.iv_exper_level;
                                                                        }
                                                                    } else {
                                                                        id = R.id.iv_charm_level;
                                                                    }
                                                                } else {
                                                                    id = R.id.iv_avatar;
                                                                }
                                                            } else {
                                                                id = R.id.img_preview;
                                                            }
                                                        } else {
                                                            id = R.id.img_noble;
                                                        }
                                                    } else {
                                                        id = R.id.img_mask;
                                                    }
                                                } else {
                                                    id = R.id.img_famous;
                                                }
                                            } else {
                                                id = R.id.home_flutter_anim_view;
                                            }
                                        } else {
                                            id = R.id.group_user_center_relation;
                                        }
                                    } else {
                                        id = R.id.fl_follow;
                                    }
                                } else {
                                    // The message shows the ID spelled famouseEffect, as in the
                                    // layout.
                                    id = R.id.famouseEffect;
                                }
                            } else {
                                id = R.id.constrainLayout;
                            }
                        } else {
                            id = R.id.cl_user_info_header_layout;
                        }
                    } else {
                        id = R.id.cl_user_info;
                    }
                } else {
                    id = R.id.cl_room_status;
                }
            } else {
                id = R.id.banner;
            }
        } else {
            // The outermost else. abl_user_info is the first lookup, so a root holding none of the
            // required views reports this ID.
            id = R.id.abl_user_info;
        }
        // getResourceName turns the int ID into its full name in package:type/entry form. For
        // example, a missing tv_nick gives a name ending in id/tv_nick. If these Resources do not
        // know the ID, it throws Resources.NotFoundException instead of the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException naming one ID. Views after the missing one are never
        // looked up, so adding that ID may reveal the next missing one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
