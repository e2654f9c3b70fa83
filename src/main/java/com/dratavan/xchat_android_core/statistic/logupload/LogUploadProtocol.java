/*
 * Holds the string ids that are reported as behaviour-log event names. Each constant's value is
 * its own name in lower case, and the list is sorted by name.
 */
package com.dratavan.xchat_android_core.statistic.logupload;

/**
 * Event ids of the behaviour log (new-user funnel and room actions).
 */
public interface LogUploadProtocol {

    /**
     * Fields of an interface are implicitly public static final, so callers use them as
     * LogUploadProtocol.Event.NAME. Changing a value changes the event id that gets reported.
     */
    interface Event {
        String NEW_USER_BIND_PHONE = "new_user_bind_phone";
        String NEW_USER_CLICK_BIRTHDAY = "new_user_click_birthday";
        String NEW_USER_CLICK_OTHER_PHONE = "new_user_click_other_phone";
        String NEW_USER_CLICK_QQ = "new_user_click_qq";
        String NEW_USER_CLICK_SIGN = "new_user_click_sign";
        String NEW_USER_CLICK_SWITCH = "new_user_click_switch";
        String NEW_USER_CLICK_WEIXIN = "new_user_click_weixin";
        String NEW_USER_COMPLETE = "new_user_complete";
        String NEW_USER_COPY = "new_user_copy";
        String NEW_USER_CUSTOMER = "new_user_customer";
        String NEW_USER_GENDER_FEMALE = "new_user_gender_female";
        String NEW_USER_GENDER_MALE = "new_user_gender_male";
        String NEW_USER_QQWX_SIGN_CLICK_SIGN = "new_user_qqwx_sign_click_sign";
        String NEW_USER_QQWX_SIGN_EXPOSURE = "new_user_qqwx_sign_exposure";
        String NEW_USER_REGISTER = "new_user_register";
        String NEW_USER_SHOW = "new_user_show";
        String NEW_USER_SIGN_EXPOSURE = "new_user_sign_exposure";
        String NEW_USER_VERIFICATION_CODE = "new_user_verification_code";
        String NEW_USER_VOICE_VERIFICATION = "new_user_voice_verification";
        /**
         * The ROOM_ ids follow the NEW_USER_ ones.
         */
        String ROOM_CALL_ANCHOR = "room_call_anchor";
        String ROOM_FREE_CHAT = "room_free_chat";
        String ROOM_M_NOT_ENOUGH = "room_m_not_enough";
        String ROOM_SELECT_CP = "room_select_cp";
        String ROOM_TURNOFF_LIGHT = "room_turnoff_light";
        String ROOM_UPPER_WHEAT = "room_upper_wheat";
    }
}
