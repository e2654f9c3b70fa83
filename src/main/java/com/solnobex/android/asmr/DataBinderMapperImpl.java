/*
 * Resolves the app's layout resource ids and view tags to concrete data binding objects for this
 * module. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local number, and
 * getDataBinder switches on that number to build the matching binding class. Before building, it
 * checks that the root view carries the expected "layout/<name>_0" tag. getLayoutId runs the other
 * way, from a tag string back to a resource id. convertBrIdToString maps binding variable ids to
 * their names. collectDependencies hands the framework two further mappers, so lookups that miss
 * here can be tried there.
 */
package com.solnobex.android.asmr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.databinding.ActivityAddMusicListBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityAudiorecordBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityBillsBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityBoxHelpBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityModifyPwdBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityPatriarchModeBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityPatriarchPwdBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityRoomSettingBindingImpl;
import com.solnobex.android.asmr.databinding.ActivitySelectFriendBindingImpl;
import com.solnobex.android.asmr.databinding.ActivityWithdrawBillsBindingImpl;
import com.solnobex.android.asmr.databinding.DialogCreateRoomBindingImpl;
import com.solnobex.android.asmr.databinding.DialogFiltrateBindingImpl;
import com.solnobex.android.asmr.databinding.DialogKeyDeficiencyBindingImpl;
import com.solnobex.android.asmr.databinding.DialogRoomImposeBindingImpl;
import com.solnobex.android.asmr.databinding.DialogRoomShowsBindingImpl;
import com.solnobex.android.asmr.databinding.DialogRuleBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentAvRoomGameBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentBaseWebViewBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentCommonWebViewBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentGameRoomBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentRoomBlindDataModeBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentRoomContentBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentRoomInteractiveBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentRoomMatchModeBindingImpl;
import com.solnobex.android.asmr.databinding.FragmentXrexylerviewBindingImpl;
import com.solnobex.android.asmr.databinding.ItemHomeTwoNBindingImpl;
import com.solnobex.android.asmr.databinding.ItemImGameBindingImpl;
import com.solnobex.android.asmr.databinding.ItemLiveTagBindingImpl;
import com.solnobex.android.asmr.databinding.ItemUserGameBindingImpl;
import com.solnobex.android.asmr.databinding.LayoutBgMusicEmptyBindingImpl;
import com.solnobex.android.asmr.databinding.LayoutBillDateBindingImpl;
import com.solnobex.android.asmr.databinding.LayoutCommonDividerBindingImpl;
import com.solnobex.android.asmr.databinding.LayoutFlickerAvatarBindingImpl;
import com.solnobex.android.asmr.databinding.LayoutUserCarStoreBindingImpl;
import com.solnobex.android.asmr.databinding.ListItemDialogActivityBindingImpl;
import com.solnobex.android.asmr.databinding.ListItemDialogGiftBindingImpl;
import com.solnobex.android.asmr.databinding.ListItemDialogMagicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state. Every table is static and filled once, so one instance or many behave
 * the same. Each of its methods returns null or 0 when it does not know a layout id, tag or
 * variable id. Lookups that miss can then fall through to the mappers listed in
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 37 with no gaps or repeats, one per layout. Zero is never used,
   * because SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as "not one
   * of ours".
   */
  private static final int LAYOUT_ACTIVITYADDMUSICLIST = 1;

  private static final int LAYOUT_ACTIVITYAUDIORECORD = 2;

  private static final int LAYOUT_ACTIVITYBILLS = 3;

  private static final int LAYOUT_ACTIVITYBOXHELP = 4;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 5;

  private static final int LAYOUT_ACTIVITYPATRIARCHMODE = 6;

  private static final int LAYOUT_ACTIVITYPATRIARCHPWD = 7;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 8;

  private static final int LAYOUT_ACTIVITYSELECTFRIEND = 9;

  private static final int LAYOUT_ACTIVITYWITHDRAWBILLS = 10;

  private static final int LAYOUT_DIALOGCREATEROOM = 11;

  private static final int LAYOUT_DIALOGFILTRATE = 12;

  private static final int LAYOUT_DIALOGKEYDEFICIENCY = 13;

  private static final int LAYOUT_DIALOGROOMIMPOSE = 14;

  private static final int LAYOUT_DIALOGROOMSHOWS = 15;

  private static final int LAYOUT_DIALOGRULE = 16;

  private static final int LAYOUT_FRAGMENTAVROOMGAME = 17;

  private static final int LAYOUT_FRAGMENTBASEWEBVIEW = 18;

  private static final int LAYOUT_FRAGMENTCOMMONWEBVIEW = 19;

  private static final int LAYOUT_FRAGMENTGAMEROOM = 20;

  private static final int LAYOUT_FRAGMENTROOMBLINDDATAMODE = 21;

  private static final int LAYOUT_FRAGMENTROOMCONTENT = 22;

  private static final int LAYOUT_FRAGMENTROOMINTERACTIVE = 23;

  private static final int LAYOUT_FRAGMENTROOMMATCHMODE = 24;

  private static final int LAYOUT_FRAGMENTXREXYLERVIEW = 25;

  private static final int LAYOUT_ITEMHOMETWON = 26;

  private static final int LAYOUT_ITEMIMGAME = 27;

  private static final int LAYOUT_ITEMLIVETAG = 28;

  private static final int LAYOUT_ITEMUSERGAME = 29;

  private static final int LAYOUT_LAYOUTBGMUSICEMPTY = 30;

  private static final int LAYOUT_LAYOUTBILLDATE = 31;

  private static final int LAYOUT_LAYOUTCOMMONDIVIDER = 32;

  private static final int LAYOUT_LAYOUTFLICKERAVATAR = 33;

  private static final int LAYOUT_LAYOUTUSERCARSTORE = 34;

  private static final int LAYOUT_LISTITEMDIALOGACTIVITY = 35;

  private static final int LAYOUT_LISTITEMDIALOGGIFT = 36;

  /**
   * This is the highest local id. It matches the 37 entries put into INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup, and the 37 cases of the switch in getDataBinder.
   */
  private static final int LAYOUT_LISTITEMDIALOGMAGIC = 37;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The initial
   * capacity of 37 equals the number of puts in the static block, so filling it should not need to
   * grow the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once, when the class is initialised. Adding a layout means changing four places
    // together: a new LAYOUT_ constant, a put here, a case in getDataBinder, and an entry in
    // InnerLayoutIdLookup. Leaving out the put here makes getDataBinder return null for that
    // layout even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_music_list, LAYOUT_ACTIVITYADDMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audiorecord, LAYOUT_ACTIVITYAUDIORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills, LAYOUT_ACTIVITYBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_help, LAYOUT_ACTIVITYBOXHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patriarch_mode, LAYOUT_ACTIVITYPATRIARCHMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patriarch_pwd, LAYOUT_ACTIVITYPATRIARCHPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_friend, LAYOUT_ACTIVITYSELECTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_bills, LAYOUT_ACTIVITYWITHDRAWBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_room, LAYOUT_DIALOGCREATEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filtrate, LAYOUT_DIALOGFILTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_key_deficiency, LAYOUT_DIALOGKEYDEFICIENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_impose, LAYOUT_DIALOGROOMIMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_shows, LAYOUT_DIALOGROOMSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rule, LAYOUT_DIALOGRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_av_room_game, LAYOUT_FRAGMENTAVROOMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_web_view, LAYOUT_FRAGMENTBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_web_view, LAYOUT_FRAGMENTCOMMONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_room, LAYOUT_FRAGMENTGAMEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_blind_data_mode, LAYOUT_FRAGMENTROOMBLINDDATAMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_content, LAYOUT_FRAGMENTROOMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_interactive, LAYOUT_FRAGMENTROOMINTERACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_match_mode, LAYOUT_FRAGMENTROOMMATCHMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xrexylerview, LAYOUT_FRAGMENTXREXYLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_two_n, LAYOUT_ITEMHOMETWON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_game, LAYOUT_ITEMIMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_tag, LAYOUT_ITEMLIVETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_game, LAYOUT_ITEMUSERGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bg_music_empty, LAYOUT_LAYOUTBGMUSICEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bill_date, LAYOUT_LAYOUTBILLDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_divider, LAYOUT_LAYOUTCOMMONDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flicker_avatar, LAYOUT_LAYOUTFLICKERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_car_store, LAYOUT_LAYOUTUSERCARSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_activity, LAYOUT_LISTITEMDIALOGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_gift, LAYOUT_LISTITEMDIALOGGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_magic, LAYOUT_LISTITEMDIALOGMAGIC);
  }

  /**
   * Returns a new list on each call, holding two mappers. Their tables cover layouts and binding
   * variables declared outside this module. The framework can consult them when this mapper
   * returns null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Covers the base adapter layouts and ids that ship with the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Covers the layouts of the library module this app depends on. Its bindings are resolved
    // there, not here.
    result.add(new com.dratavan.xchat_android_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The steps are: translate layoutId to a local id,
   * check that the view's tag is present, and check that the tag equals the one string the
   * layout's case expects. If the layout is unknown it returns null without touching the view. If
   * the layout is known but the tag is null or different, it throws rather than returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.dialog_rule gives 16 (LAYOUT_DIALOGRULE). A resource id that was never
    // put into the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values came from the static block. The value 0 is the missing-key default, and
    // it skips straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A foreign layout with an
      // untagged view still gets null rather than an exception.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any case, so the method
      // fails before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, built as "layout/" plus the layout name plus
      // "_0". Any other tag value ends in an IllegalArgumentException that names the layout and
      // shows the tag it got.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDMUSICLIST: {
          // Calling equals on the literal rather than on tag keeps the comparison from depending
          // on the tag's class. A non-String tag simply fails to match.
          if ("layout/activity_add_music_list_0".equals(tag)) {
            return new ActivityAddMusicListBindingImpl(bindingComponent, view);
          }
          // A known layout whose tag is wrong, say "layout/activity_bills_0" handed in with the
          // activity_add_music_list id, stops here. It does not fall through to null, so the
          // mismatch surfaces at once.
          throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIORECORD: {
          if ("layout/activity_audiorecord_0".equals(tag)) {
            return new ActivityAudiorecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLS: {
          if ("layout/activity_bills_0".equals(tag)) {
            return new ActivityBillsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOXHELP: {
          if ("layout/activity_box_help_0".equals(tag)) {
            return new ActivityBoxHelpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATRIARCHMODE: {
          if ("layout/activity_patriarch_mode_0".equals(tag)) {
            return new ActivityPatriarchModeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_patriarch_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATRIARCHPWD: {
          if ("layout/activity_patriarch_pwd_0".equals(tag)) {
            return new ActivityPatriarchPwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_patriarch_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMSETTING: {
          if ("layout/activity_room_setting_0".equals(tag)) {
            return new ActivityRoomSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFRIEND: {
          if ("layout/activity_select_friend_0".equals(tag)) {
            return new ActivitySelectFriendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWBILLS: {
          if ("layout/activity_withdraw_bills_0".equals(tag)) {
            return new ActivityWithdrawBillsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_bills is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEROOM: {
          if ("layout/dialog_create_room_0".equals(tag)) {
            return new DialogCreateRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILTRATE: {
          if ("layout/dialog_filtrate_0".equals(tag)) {
            return new DialogFiltrateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filtrate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKEYDEFICIENCY: {
          if ("layout/dialog_key_deficiency_0".equals(tag)) {
            return new DialogKeyDeficiencyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_key_deficiency is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGROOMIMPOSE: {
          if ("layout/dialog_room_impose_0".equals(tag)) {
            return new DialogRoomImposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_impose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGROOMSHOWS: {
          if ("layout/dialog_room_shows_0".equals(tag)) {
            return new DialogRoomShowsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_shows is invalid. Received: " + tag);
        }
        // Traced end to end: layoutId R.layout.dialog_rule maps to 16, and a tag of
        // "layout/dialog_rule_0" passes the check. A new DialogRuleBindingImpl is then built on
        // that view with the given component.
        case  LAYOUT_DIALOGRULE: {
          if ("layout/dialog_rule_0".equals(tag)) {
            return new DialogRuleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVROOMGAME: {
          if ("layout/fragment_av_room_game_0".equals(tag)) {
            return new FragmentAvRoomGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_av_room_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEWEBVIEW: {
          if ("layout/fragment_base_web_view_0".equals(tag)) {
            return new FragmentBaseWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONWEBVIEW: {
          if ("layout/fragment_common_web_view_0".equals(tag)) {
            return new FragmentCommonWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEROOM: {
          if ("layout/fragment_game_room_0".equals(tag)) {
            return new FragmentGameRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMBLINDDATAMODE: {
          if ("layout/fragment_room_blind_data_mode_0".equals(tag)) {
            return new FragmentRoomBlindDataModeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_blind_data_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMCONTENT: {
          if ("layout/fragment_room_content_0".equals(tag)) {
            return new FragmentRoomContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMINTERACTIVE: {
          if ("layout/fragment_room_interactive_0".equals(tag)) {
            return new FragmentRoomInteractiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_interactive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMMATCHMODE: {
          if ("layout/fragment_room_match_mode_0".equals(tag)) {
            return new FragmentRoomMatchModeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_match_mode is invalid. Received: " + tag);
        }
        // The name is used exactly as the layout resource spells it. The tag literal, the error
        // text and the R.layout field must all keep the same spelling.
        case  LAYOUT_FRAGMENTXREXYLERVIEW: {
          if ("layout/fragment_xrexylerview_0".equals(tag)) {
            return new FragmentXrexylerviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xrexylerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETWON: {
          if ("layout/item_home_two_n_0".equals(tag)) {
            return new ItemHomeTwoNBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_two_n is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGAME: {
          if ("layout/item_im_game_0".equals(tag)) {
            return new ItemImGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_im_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVETAG: {
          if ("layout/item_live_tag_0".equals(tag)) {
            return new ItemLiveTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_live_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERGAME: {
          if ("layout/item_user_game_0".equals(tag)) {
            return new ItemUserGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_game is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBGMUSICEMPTY: {
          if ("layout/layout_bg_music_empty_0".equals(tag)) {
            return new LayoutBgMusicEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bg_music_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBILLDATE: {
          if ("layout/layout_bill_date_0".equals(tag)) {
            return new LayoutBillDateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bill_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONDIVIDER: {
          if ("layout/layout_common_divider_0".equals(tag)) {
            return new LayoutCommonDividerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLICKERAVATAR: {
          if ("layout/layout_flicker_avatar_0".equals(tag)) {
            return new LayoutFlickerAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_flicker_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERCARSTORE: {
          if ("layout/layout_user_car_store_0".equals(tag)) {
            return new LayoutUserCarStoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_car_store is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDIALOGACTIVITY: {
          if ("layout/list_item_dialog_activity_0".equals(tag)) {
            return new ListItemDialogActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDIALOGGIFT: {
          if ("layout/list_item_dialog_gift_0".equals(tag)) {
            return new ListItemDialogGiftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_gift is invalid. Received: " + tag);
        }
        // This is the last case, local id 37. No default branch exists, but every value from 1 to
        // 37 has a case, so a positive lookup result always reaches one of them.
        case  LAYOUT_LISTITEMDIALOGMAGIC: {
          if ("layout/list_item_dialog_magic_0".equals(tag)) {
            return new ListItemDialogMagicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_magic is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId was not positive, which means the layout is not in this
    // module's table.
    return null;
  }

  /**
   * Handles the multi-view form, where the layout's roots arrive as an array. After the same
   * lookup and tag check as the single-view form, it builds nothing and returns null on every
   * path. So for any layout in this table, callers get no binding from this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The others in the array are not read.
      final Object tag = views[0].getTag();
      // As in the single-view form, an untagged first view throws only when the layout id is one
      // of this module's 37.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view is tagged.
    return null;
  }

  /**
   * Maps a view tag back to its resource id. For example, "layout/item_live_tag_0" gives
   * R.layout.item_live_tag. Tags for other modules, and any tag with a different suffix, give 0.
   * The framework treats 0 as "not found here".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early so that the holder class below is not touched, and therefore not initialised,
    // for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static block. The map is
    // therefore built on the first call to this method, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is auto-unboxed only after the null check, so a missing key yields 0 instead of
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, or null for an id outside 0 to 7. For
   * example, 4 gives "item" and 8 gives null, because SparseArray.get returns null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initialises InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept as a nested holder so that its table is filled only when convertBrIdToString first runs.
   * The capacity of 8 equals the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is kept for "_all". The remaining names follow in sorted order from id 1, so
      // inserting a new name shifts the ids of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "gameInfo");
      sKeys.put(3, "homeInfo");
      sKeys.put(4, "item");
      sKeys.put(5, "ktvModel");
      sKeys.put(6, "roomInfo");
      sKeys.put(7, "tagInfo");
    }
  }

  /**
   * Also a lazily initialised holder, used only by getLayoutId. Its keys are the same 37 tag
   * strings that getDataBinder compares against, and its values are the resource ids that
   * INTERNAL_LAYOUT_ID_LOOKUP uses as keys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each tag here must match the literal in the corresponding switch case character for
      // character. Otherwise getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
      sKeys.put("layout/activity_audiorecord_0", R.layout.activity_audiorecord);
      sKeys.put("layout/activity_bills_0", R.layout.activity_bills);
      sKeys.put("layout/activity_box_help_0", R.layout.activity_box_help);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_patriarch_mode_0", R.layout.activity_patriarch_mode);
      sKeys.put("layout/activity_patriarch_pwd_0", R.layout.activity_patriarch_pwd);
      sKeys.put("layout/activity_room_setting_0", R.layout.activity_room_setting);
      sKeys.put("layout/activity_select_friend_0", R.layout.activity_select_friend);
      sKeys.put("layout/activity_withdraw_bills_0", R.layout.activity_withdraw_bills);
      sKeys.put("layout/dialog_create_room_0", R.layout.dialog_create_room);
      sKeys.put("layout/dialog_filtrate_0", R.layout.dialog_filtrate);
      sKeys.put("layout/dialog_key_deficiency_0", R.layout.dialog_key_deficiency);
      sKeys.put("layout/dialog_room_impose_0", R.layout.dialog_room_impose);
      sKeys.put("layout/dialog_room_shows_0", R.layout.dialog_room_shows);
      sKeys.put("layout/dialog_rule_0", R.layout.dialog_rule);
      sKeys.put("layout/fragment_av_room_game_0", R.layout.fragment_av_room_game);
      sKeys.put("layout/fragment_base_web_view_0", R.layout.fragment_base_web_view);
      sKeys.put("layout/fragment_common_web_view_0", R.layout.fragment_common_web_view);
      sKeys.put("layout/fragment_game_room_0", R.layout.fragment_game_room);
      sKeys.put("layout/fragment_room_blind_data_mode_0", R.layout.fragment_room_blind_data_mode);
      sKeys.put("layout/fragment_room_content_0", R.layout.fragment_room_content);
      sKeys.put("layout/fragment_room_interactive_0", R.layout.fragment_room_interactive);
      sKeys.put("layout/fragment_room_match_mode_0", R.layout.fragment_room_match_mode);
      sKeys.put("layout/fragment_xrexylerview_0", R.layout.fragment_xrexylerview);
      sKeys.put("layout/item_home_two_n_0", R.layout.item_home_two_n);
      sKeys.put("layout/item_im_game_0", R.layout.item_im_game);
      sKeys.put("layout/item_live_tag_0", R.layout.item_live_tag);
      sKeys.put("layout/item_user_game_0", R.layout.item_user_game);
      sKeys.put("layout/layout_bg_music_empty_0", R.layout.layout_bg_music_empty);
      sKeys.put("layout/layout_bill_date_0", R.layout.layout_bill_date);
      sKeys.put("layout/layout_common_divider_0", R.layout.layout_common_divider);
      sKeys.put("layout/layout_flicker_avatar_0", R.layout.layout_flicker_avatar);
      sKeys.put("layout/layout_user_car_store_0", R.layout.layout_user_car_store);
      sKeys.put("layout/list_item_dialog_activity_0", R.layout.list_item_dialog_activity);
      sKeys.put("layout/list_item_dialog_gift_0", R.layout.list_item_dialog_gift);
      // This is the 37th and last entry, matching LAYOUT_LISTITEMDIALOGMAGIC and the final case of
      // the switch.
      sKeys.put("layout/list_item_dialog_magic_0", R.layout.list_item_dialog_magic);
    }
  }
}
