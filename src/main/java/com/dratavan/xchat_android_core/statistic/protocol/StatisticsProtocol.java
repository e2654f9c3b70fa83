/*
 * Defines a fixed catalogue of analytics event identifiers as the nested enum Event, where each
 * constant carries the name string that identifies the event and, for constants built with the
 * two-argument constructor, a label string describing it. Callers pick a constant and read
 * getName() for the reported key and getLabel() for the description. Both values are set once by a
 * constructor, and the only other members are the two getters. Constants built with the
 * one-argument constructor keep a null label, so code that reads getLabel() must handle null.
 */
package com.dratavan.xchat_android_core.statistic.protocol;

/**
 * Has no fields or methods of its own and acts only as the enclosing scope for Event, so callers
 * write StatisticsProtocol.Event.SOME_CONSTANT.
 */
public class StatisticsProtocol {
    /**
     * Each constant holds its own name and label. getName() returns the private name field, which
     * is a different value from the final Enum.name(): name() gives the Java identifier.
     * Enum.valueOf also matches the identifier, so valueOf("room_into") throws
     * IllegalArgumentException even though a constant reports that string. ordinal() and values()
     * follow declaration order, so inserting a constant in the middle shifts the ordinal of every
     * constant after it.
     */
    public enum Event {

        /**
         * Built with the two-argument constructor using the same text twice, so getName() and
         * getLabel() both return "openRoom". Most constants in this upper block follow that
         * pattern, and for them the label adds nothing beyond the name.
         */
        EVENT_OPENROOM("openRoom", "openRoom"),                                            //点击房间

        //房间监听
        EVENT_LOST_NETWORK("lost_network_event", "lost_network_event"),                          //缺网事件

        /***房间聊天***/
        EVENT_RECONNECTION_ROOM_CHAT("event_reconnection_room_chat", "event_reconnection_room_chat"),                    //进房间时的重连次数
        /**
         * The reported string is the quoted literal spelled exactly as shown. Changing the Java
         * identifier leaves the output unchanged, but editing the literal changes the key that
         * getName() reports.
         */
        EVENT_LOGIN_REPARI_SUCCESS_CLICK("login_repari_success_click", "login_repari_success_click"),                        //房间异常点击次数
        /**
         * The identifier and the reported string differ here: name() returns
         * "EVENT_ROOM_INPUT_BOX_CLICK" while getName() returns "room_input_message". Anyone
         * searching reported data must search for the quoted string, not the constant name.
         */
        EVENT_ROOM_INPUT_BOX_CLICK("room_input_message", "room_input_message"),                                //房间聊天
        /**
         * The KTV, platoon and gift-effects constants below each report their own snake_case
         * string, which matches the identifier once the EVENT_ prefix is dropped and the text is
         * lowercased.
         */
        EVENT_ROOM_SWITCH_KTV_CLICK("room_switch_ktv_click", "room_switch_ktv_click"),                            //房间切换ktv模式点击
        EVENT_ROOM_OPEN_PLATOON_CLICK("room_open_platoon_click", "room_open_platoon_click"),                        //房间点击开启排麦上麦的次数
        EVENT_ROOM_CLOSE_GIFT_EFFECTS_CLICK("room_close_gift_effects_click", "room_close_gift_effects_click"),            //房间点击礼物特效关闭的次数

        /***俱乐部 房间相关***/
        EVENT_ROOM_LENGTH_OF_STAY_TIME("room_length_of_stay_time", "room_length_of_stay_time"), //停留时长
        /**
         * The identifier says MIC while the reported string says "room_time_of_user_on_wheat".
         * Only the string reaches getName(), so that string is the key to look for in collected
         * data.
         */
        EVENT_USER_ON_MIC("room_time_of_user_on_wheat", "room_time_of_user_on_wheat"), //用户上麦时长
        /**
         * getName() returns "room_into" for this constant. As with every constant here, the enum
         * holds only the name and label; a count or duration belongs to whatever code reports the
         * event.
         */
        EVENT_ENTER_ROOM_COUNT("room_into", "room_into"), //进入房间次数

        //(俱乐部相关)
        MY_HALL_CLICK("my_hall_click", "my_hall_click"),
        /**
         * These hall constants share the "hall_income" prefix in their reported strings. The
         * trailing comments give the navigation path for each, and the weekly and detail entries
         * sit under the income entry.
         */
        HALL_INCOME_CLICK("hall_income_click", "hall_income_click"), //收入统计
        HALL_INCOME_WEEKLY_CLICK("hall_income_weekly_click", "hall_income_weekly_click"), //收入统计->近一周收入
        HALL_INCOME_DETAIL_CLICK("hall_income_detail_click", "hall_income_detail_click"), //收入统计->点击明细->跳转详情页

        /**
         * 游戏相关
         */
        ROOM_CREATE_A_PK("room_create_a_pk", "room_create_a_pk"),
        /**
         * Reports "room_create_a_pk_again", a separate key from ROOM_CREATE_A_PK's
         * "room_create_a_pk", so first creation and repeat creation are counted apart.
         */
        ROOM_CREATE_A_PK_AGAIN("room_create_a_pk_again", "room_create_a_pk_again"),
        ROOM_RESTART_PK("room_restart_pk", "room_restart_pk"), //重新开始 pk

        /**
         * Lowercase identifiers such as this one are ordinary enum constants. The case of the
         * identifier has no effect on getName(), which still returns the quoted literal.
         */
        game_homepage_banner_click("game_homepage_banner_click", "game_homepage_banner_click"), //首段活动
        /**
         * The reported strings in this group shorten "createroom" to "cr". For example,
         * game_homepage_createroom_cp_click reports "game_homepage_cr_cp_click", so the constant
         * name cannot simply be lowercased to find its key.
         */
        game_homepage_createroom_click("game_homepage_cr_click", "game_homepage_cr_click"), //点击创建房间
        game_homepage_createroom_ordinary_click("game_homepage_cr_ord_click", "game_homepage_cr_ord_click"), //创建普通房间
        game_homepage_createroom_cp_click("game_homepage_cr_cp_click", "game_homepage_cr_cp_click"), //创建cp房间

        /**
         * Reports "gamematching_close_click" under both name and label. Nothing in the enum ties
         * it to a room type, so any room context has to come from the calling code.
         */
        gamematching_close_click("gamematching_close_click", "gamematching_close_click"), //关闭房间列表

        /**
         * Starts the "roomcp_" family. Every constant in that family reports a string beginning
         * with "roomcp_", followed by the screen and the action.
         */
        roomcp_game_open_click("roomcp_game_open_click", "roomcp_game_open_click"),

        roomcp_gamechose_ready_click("roomcp_gamechose_ready_click", "roomcp_gamechose_ready_click"),
        /**
         * The invitation constant reports the shortened "roomcp_gamechose_inv_click", while its
         * ready and close neighbours keep their full words.
         */
        roomcp_gamechose_invitation_click("roomcp_gamechose_inv_click", "roomcp_gamechose_inv_click"),
        roomcp_gamechose_close_click("roomcp_gamechose_close_click", "roomcp_gamechose_close_click"),

        /**
         * Both matching-screen strings are shortened: "rea" for ready and "ref" for refuse. The
         * identifiers keep the full words, so getName() and name() differ beyond case.
         */
        roomcp_gamematching_ready_click("roomcp_gamematching_rea_click", "roomcp_gamematching_rea_click"),
        roomcp_gamematching_refuse_click("roomcp_gamematching_ref_click", "roomcp_gamematching_ref_click"),

        /**
         * The game-over strings shorten "changegame" to "cha" and "anotherround" to "anr", while
         * "follow" stays full. Match on the quoted literal when looking these up.
         */
        roomcp_gameover_changegame_click("roomcp_gameover_cha_click", "roomcp_gameover_cha_click"),
        roomcp_gameover_anotherround_click("roomcp_gameover_anr_click", "roomcp_gameover_anr_click"),
        roomcp_gameover_follow_click("roomcp_gameover_follow_click", "roomcp_gameover_follow_click"),

        /**
         * The open and close KTV constants are separate keys rather than one toggle constant, so
         * each direction is counted under its own string.
         */
        roomcp_ktv_open_click("roomcp_ktv_open_click", "roomcp_ktv_open_click"),
        roomcp_ktv_close_click("roomcp_ktv_close_click", "roomcp_ktv_close_click"),
        roomcp_ktv_choosesong_click("roomcp_ktv_choosesong_click", "roomcp_ktv_choosesong_click"), //点击选歌


        /**
         * The room-limit strings abbreviate their final word: "inv", "fri" and "paw". Looking up
         * roomcp_roomlimit_password_click in reported data therefore means searching for
         * "roomcp_roomlimit_paw_click".
         */
        roomcp_roomlimit_invitation_click("roomcp_roomlimit_inv_click", "roomcp_roomlimit_inv_click"),
        roomcp_roomlimit_friends_click("roomcp_roomlimit_fri_click", "roomcp_roomlimit_fri_click"),
        roomcp_roomlimit_password_click("roomcp_roomlimit_paw_click", "roomcp_roomlimit_paw_click"),

        /**
         * Reports "roomcp_gift_send_click" under both name and label. It is distinct from
         * data_card_gift_send_click, which reports "room_information_gift".
         */
        roomcp_gift_send_click("roomcp_gift_send_click", "roomcp_gift_send_click"),                        //房间执行礼物赠送的操作
        h5_gamepage_giveup_click("h5_gamepage_giveup_click", "h5_gamepage_giveup_click"),   //放弃游戏
        /**
         * The identifiers in this group carry a ROOM_ prefix that the reported strings omit; this
         * one reports "my_library_delete", not "room_my_library_delete".
         */
        ROOM_MY_LIBRARY_DELETE("my_library_delete", "my_library_delete"), //我的曲库歌曲删除量
        ROOM_MY_LIBRARY_ADD_MUSIC("my_library_add_music", "my_library_add_music"), //我的曲库添加歌曲的点击量
        ROOM_MY_LIBRARY_LOCAL_MUSIC("my_library_local_music", "my_library_local_music"), //我的曲库添加本地歌曲量的点击量
        ROOM_SHARING_MUSIC("sharing_music", "sharing_music"), //分享歌曲的点击量
        ROOM_SHARING_MUSIC_SEARCH("sharing_music_search", "sharing_music_search"), //分享歌曲查询歌曲量点击量
        /**
         * Reports "open_pure_mode". Only the opening action has a constant in this enum.
         */
        ROOM_OPEN_PURE_MODE("open_pure_mode", "open_pure_mode"), //打开纯净模式

        /***小游戏***/
        gamepage_homepage("gamepage_homepage", "gamepage_homepage"),
        /**
         * The mini-game constants from here on use identical name and label text, so getLabel()
         * gives no more detail than getName() for any of them.
         */
        gamelist_challenge("gamelist_challenge", "gamelist_challenge"),
        mp_room_game_choice("mp_room_game_choice", "mp_room_game_choice"),
        mp_room_game_accept("mp_room_game_accept", "mp_room_game_accept"),
        mp_room_game_again("mp_room_game_again", "mp_room_game_again"),
        mp_room_game_newgame("mp_room_game_newgame", "mp_room_game_newgame"),
        mp_room_game_newmatch("mp_room_game_newmatch", "mp_room_game_newmatch"),
        mp_room_game_return("mp_room_game_return", "mp_room_game_return"),
        mp_room_game_share("mp_room_game_share", "mp_room_game_share"),

        /**
         * The "public_chat_game_" family repeats the again, newgame, newmatch, return and share
         * actions of the "mp_room_game_" family under a different prefix, so each context is
         * counted separately.
         */
        public_chat_game_again("public_chat_game_again", "public_chat_game_again"),
        public_chat_game_newgame("public_chat_game_newgame", "public_chat_game_newgame"),
        public_chat_game_newmatch("public_chat_game_newmatch", "public_chat_game_newmatch"),
        public_chat_game_return("public_chat_game_return", "public_chat_game_return"),
        public_chat_game_share("public_chat_game_share", "public_chat_game_share"),

        /**
         * The private-chat family adds "private_chat_game" with no suffix plus choice and accept
         * actions, and has no newmatch entry, unlike the public-chat family above.
         */
        private_chat_game("private_chat_game", "private_chat_game"),
        private_chat_game_choice("private_chat_game_choice", "private_chat_game_choice"),
        private_chat_game_again("private_chat_game_again", "private_chat_game_again"),
        private_chat_game_accept("private_chat_game_accept", "private_chat_game_accept"),
        private_chat_game_newgame("private_chat_game_newgame", "private_chat_game_newgame"),
        private_chat_game_return("private_chat_game_return", "private_chat_game_return"),
        private_chat_game_share("private_chat_game_share", "private_chat_game_share"),

        /**
         * Both the identifier and the reported string contain a double underscore,
         * "cp_room_game__again". Code that builds or matches this key must keep both underscores.
         */
        cp_room_game__again("cp_room_game__again", "cp_room_game__again"),
        cp_room_game_newgame("cp_room_game_newgame", "cp_room_game_newgame"),
        cp_room_game_return("cp_room_game_return", "cp_room_game_return"),
        cp_room_game_share("cp_room_game_share", "cp_room_game_share"),

        /**
         * Reports "game_matching_getnews". Its name and label are identical, like the constants
         * around it.
         */
        game_matching_getnews("game_matching_getnews", "game_matching_getnews"),
        /**
         * The reported string mixes cases: "hall_addMembers_userid_click". Comparisons on
         * getName() are case-sensitive as written, so "hall_addmembers_userid_click" would not
         * match.
         */
        EVENT_HALL_ADDMEMBERS_USERID_CLICK("hall_addMembers_userid_click", "hall_addMembers_userid_click"),    //点击邀请页的用户ID的次数
        EVENT_HALL_ADDMEMBERS_WX_CLICK("hall_addMembers_wx_click", "hall_addMembers_wx_click"),    //点击邀请页的微信按钮的次数
        EVENT_HALL_ADDMEMBERS_QQ_CLICK("hall_addMembers_qq_click", "hall_addMembers_qq_click"),    //点击邀请页的qq按钮的次数
        EVENT_HALL_PASSWORD_SHARE_WX("hall_password_share_wx", "hall_password_share_wx"),    //口令直接分享微信 的次数
        EVENT_HALL_PASSWORD_SHARE_QQ("hall_password_share_qq", "hall_password_share_qq"),    //口令直接分享qq 的次数
        /**
         * Reports "jion_hall_password_event" spelled exactly as shown. The identifier uses the
         * same spelling, so name() and getName() agree apart from the prefix and case.
         */
        EVENT_JION_HALL_PASSWORD_EVENT("jion_hall_password_event", "jion_hall_password_event"),    //口令加入 的次数
        EVENT_ROOM_MY_HALL_CLICK("room_my_hall_click", "room_my_hall_click"),    //房间个人信息点击俱乐部的次数
        EVENT_ROOM_RECOMMEND_CLICK("room_recommend_click", "room_recommend_click"),               //点击推荐房间数
        EVENT_MP_ROOM_SHARE_CLICK("mp_room_share_click", "mp_room_share_click"),               //点击分享
        /**
         * Uses camel case inside the string, "mp_room_smashEgg_click". The matching CP constant
         * reports "cp_room_smashEgg_click" with the same casing.
         */
        EVENT_MP_ROOM_SMASH_EGG_CLICK("mp_room_smashEgg_click", "mp_room_smashEgg_click"),       //点击小团子
        EVENT_MP_ROOM_RANKING_LIST_CLICK("mp_room_rankingList_click", "mp_room_rankingList_click"),   //点击排行榜
        EVENT_MP_ROOM_MUSIC_CLICK("mp_room_music_click", "mp_room_music_click"),            //点击音乐
        EVENT_MP_ROOM_SET_TOPIC_CLICK("mp_room_setTopic_click", "mp_room_setTopic_click"),               //点击设置话题
        /**
         * The close-mic and close-sound constants are separate keys, "mp_room_close_mic_click" and
         * "mp_room_close_sound_click", even though their trailing comments read alike.
         */
        EVENT_MP_ROOM_CLOSE_MIC_CLICK("mp_room_close_mic_click", "mp_room_close_mic_click"),                   //点击关麦
        EVENT_MP_ROOM_CLOSE_SOUND_CLICK("mp_room_close_sound_click", "mp_room_close_sound_click"),               //点击闭麦
        EVENT_MP_ROOM_EMOTICON_CLICK("mp_room_emoticon_click", "mp_room_emoticon_click"),               //点击表情
        EVENT_MP_ROOM_MORE_CLICK("mp_room_more_click", "mp_room_more_click"),               //点击更多选项
        EVENT_MP_ROOM_GIFT_CLICK("mp_room_gift_click", "mp_room_gift_click"),               //点击礼物
        /**
         * Begins the CP-room mirror of the multi-person block above. Each reported string swaps
         * "mp_room_" for "cp_room_" and keeps the same suffix, so both room types can be compared
         * action by action.
         */
        EVENT_CP_ROOM_SHARE_CLICK("cp_room_share_click", "cp_room_share_click"),               //点击分享
        EVENT_CP_ROOM_SMASH_EGG_CLICK("cp_room_smashEgg_click", "cp_room_smashEgg_click"),       //点击小团子
        EVENT_CP_ROOM_RANKING_LIST_CLICK("cp_room_rankingList_click", "cp_room_rankingList_click"),   //点击排行榜
        EVENT_CP_ROOM_MUSIC_CLICK("cp_room_music_click", "cp_room_music_click"),           //点击音乐
        EVENT_CP_ROOM_SET_TOPIC_CLICK("cp_room_setTopic_click", "cp_room_setTopic_click"),       //点击设置话题
        EVENT_CP_ROOM_CLOSE_MIC_CLICK("cp_room_close_mic_click", "cp_room_close_mic_click"),       //点击关麦
        EVENT_CP_ROOM_CLOSE_SOUND_CLICK("cp_room_close_sound_click", "cp_room_close_sound_click"),//点击闭麦
        EVENT_CP_ROOM_EMOTICON_CLICK("cp_room_emoticon_click", "cp_room_emoticon_click"),       //点击表情
        EVENT_CP_ROOM_MORE_CLICK("cp_room_more_click", "cp_room_more_click"),               //点击更多
        EVENT_CP_ROOM_GIFT_CLICK("cp_room_gift_click", "cp_room_gift_click"),               //点击礼物
        /**
         * The "data_card" and "data_dard" identifiers below mostly report strings starting with
         * "room_information_". This one reports "room_information_gift", and only the magic and
         * decoration entries keep a "data_card_" string.
         */
        data_card_gift_send_click("room_information_gift", "room_information_gift"),       //执行资料卡的送礼操作
        data_card_magic_send_click("data_card_magic_send", "data_card_magic_send"),       //执行资料卡的赠送魔法表情
        data_card_decoration_send_click("data_card_decoration_send", "data_card_decoration_send"), //执行资料卡点击赠送装扮的操作
        data_card_follow_click("room_information_follow", "room_information_follow"),         //执行资料卡的关注操作
        data_card_kickout_room_click("room_information_kick_out", "room_information_kick_out"),    //执行资料卡的踢人出房间的操作
        data_card_set_admin_click("room_information_administrator", "room_information_administrator"),     //执行资料卡的管理员权限设置的操作
        /**
         * The identifier prefix "data_dard" is used as it stands and has no effect on output,
         * since getName() returns "room_information_black_list".
         */
        data_dard_join_blacklist_click("room_information_black_list", "room_information_black_list"),     //执行资料卡的添加黑名单的操作
        /**
         * The reported string is "room_information_microphont", spelled exactly as shown. Any code
         * matching this key must use that spelling.
         */
        data_dard_close_mic_click("room_information_microphont", "room_information_microphont"),        //执行资料卡的关麦的操作
        data_dard_takeOut_mic_click("room_information_be_sent_away", "room_information_be_sent_away"),     //执行资料卡的送离麦位的操作
        data_dard_lock_mic_click("room_information_lock", "room_information_lock"),         //执行资料卡的禁麦操作
        data_dard_report_click("room_information_report", "room_information_report"),           //执行资料卡的举报操作
        /**
         * Reports "room_information_leave_seat", which follows the same prefix as the data-card
         * actions above it.
         */
        data_room_information_leave_seat("room_information_leave_seat", "room_information_leave_seat"),


        game_homepage_all_game("game_homepage_all_game", "game_homepage_all_game"),     // 全部游戏
        /**
         * Shares its trailing comment with game_homepage_all_game but reports a different string,
         * "all_game_choice", so the two are distinct keys.
         */
        all_game_choice("all_game_choice", "all_game_choice"), // 全部游戏

        /**
         * 房间公屏列表打点事件
         */
        EVENT_ROOM_MINIMIZE_CLOSED("room_minimize_closed", "room_minimize_closed"),
        /**
         * Reports "room_list_type". The enum holds no field for which type was chosen, so that
         * detail cannot come from this constant.
         */
        EVENT_ROOM_LIST_TYPE("room_list_type", "room_list_type"),
        EVENT_ROOM_LIST_LABEL("room_list_label", "room_list_label"),

        /**
         * 签到相关打点
         */
        EVENT_POPUP_SIGN_IN_CLICK("popup_sign_in_click", "签到按钮-签到弹窗"),
        /**
         * The label describes the close button of the sign-in popup. It is a separate key from
         * EVENT_POPUP_SIGN_IN_CLICK, so closing and signing in are counted apart.
         */
        EVENT_POPUP_SIGN_CLOSED("popup_sign_closed", "签到弹框关闭按钮"),         //弹框上 关闭按钮释放
        EVENT_GAME_HOMEPAGE_SIGN_CLICK("game_homepage_sign_click", "签到-首页"),
        EVENT_FIND_SIGN_CLICK("find_sign_click", "签到-发现页"),
        EVENT_FIND_TASK_CLICK("find_task_click", "任务中心"),
        EVENT_MY_RADISH_CLICK("my_radish_click", "我的萝卜"),
        EVENT_SIGN_SHARE_CLICK("sign_share_click", "签到-分享"),
        EVENT_SIGN_REWARD_SHARE_CLICK("sign_reward_share_click", "累计奖励-分享"),
        /**
         * One constant covers both the opening and the closing of the reminder switch. Its name
         * and label are the same in either direction, so the enum itself does not record which way
         * it was switched.
         */
        EVENT_SIGN_REMIND_SWITCH("sign_remind_switch", "签到提醒开关"),       //开启关闭
        /**
         * The label text begins with a space and is returned by getLabel() exactly as written,
         * space included.
         */
        EVENT_SIGN_IN_CLICK("sign_in_click", " 签到按钮-签到页"),
        /**
         * The label asks for the entry point to be distinguished, but the enum stores only the
         * name and label, so the entry point is not held by this constant.
         */
        EVENT_SIGN_SUCCESS("sign_success", "签到成功 区分入口"),          //来源区分
        /**
         * Built with the one-argument constructor, so label stays null. getName() returns
         * "re_sign_success" and getLabel() returns null.
         */
        EVENT_RE_SIGN_SUCCESS("re_sign_success"),  //补签成功
        EVENT_HALL_HALLINCOME_CLICK("hall_hallincome_click", "厅收入统计"),  //厅收入统计
        /**
         * Another one-argument constant: getLabel() returns null even though the neighbouring
         * EVENT_HALL_HALLINCOME_CLICK has a label.
         */
        EVENT_HALL_ADDMEMBERS_CLICK("hall_addMembers_click"),  //口令点击加入
        //资料卡片相关
        DATA_CARD_CHAT("data_card_chat", "资料卡片-私聊"),

        //统计全服礼物 前往围观 计数
        FULL_GIFT_WATCHING("full_gift_watching", "全服礼物 full_gift 前往围观计数"),

        /**
         * The label mentions the on/off state, but as with every constant the enum holds only the
         * two strings, so the state itself is not stored here.
         */
        EVENT_ROOM_GIFTVALUE_SWITCH("room_giftValue_switch", "礼物值开关 区分开关状态"),
        EVENT_DATA_CARD_CLEAN_GIFTVALUE("data_card_clean_giftValue", "资料卡片-清除礼物值"),

        /**
         * 离开模式打点
         */
        EVENT_OPEN_LEAVE_MODE("open_leave_mode", "开启离开模式"),
        /**
         * From here the constants mostly use the one-argument constructor, so getLabel() returns
         * null for them and only getName() has a value.
         */
        game_homepage_matchsex("game_homepage_matchsex"),
        game_homepage_hiparty("game_homepage_hiparty"),
        room_hiparty("room_hiparty"),
        game_player_beginmatch("game_player_beginmatch"), //接受邀请
        game_player_choice("game_player_choice"), //选择游戏
        game_player_finishmatch("game_player_finishmatch"), //结束游戏
        h5_gamepage_expression("h5_gamepage_expression"), //游戏中的表情
        private_chat_favorite("private_chat_favorite"), //私聊收藏
        game_homepage_activity("game_homepage_activity"), //活动曝光

        /**
         * Reports "cp_room_activity". Its multi-person counterpart just below reports
         * "mp_room_activity".
         */
        cp_room_activity("cp_room_activity"),    //CP活动曝光
        mp_room_activity("mp_room_activity"),   //多人房活动曝光

        /**
         * Reports "soundmatch_useOld_pop", the same string as EVENT_SOUNDMATCH_USEOLD_POP further
         * down. Both constants yield the same getName(), so code keyed on that string cannot tell
         * them apart; only the second one has a non-null label.
         */
        EVENT_SOUND_MATCH_USE_OLD_POP("soundmatch_useOld_pop"), //声音匹配-使用第一版弹窗


        LOGIN_BINDING_PHONE_SKIP("binding_phone_skip"), //绑定过程跳过 次数

        /**
         * These strings use hyphens instead of underscores, for example
         * "home-chat-number-of-points". They are reported exactly as written, so a lookup that
         * assumes underscores will miss them.
         */
        EVENT_HOME_CHAT_NUMBER_OF_POINTS("home-chat-number-of-points"), //首页俱乐部房间计数

        EVENT_HOME_PAGE_PRIVATE("home-page-private"), //首页私聊tab->声音匹配，私聊和陪伴三个tab的点击

        EVENT_MESSAGE_START_CHATTER_BOX("message-start-chatterbox"), //进入消息页计数
        EVENT_MESSAGE_CHATTER_BOX_POINTS("message-chatterbox-points"),//消息页声音瓶子的点击

        /**
         * Reports "home-goddess-of-harmony". The identifier and string keep the same word order,
         * which makes this hyphenated group easy to match by eye.
         */
        EVENT_HOME_GODDESS_OF_HARMONY("home-goddess-of-harmony"), //进入和谐女神界面的点击量

        EVENT_MATCH_MALE_ENTER_ROOM("match-male-enter-room"), //声音匹配中进入了男生的房间

        EVENT_HOME_USER_LIST_WATCH_GAMES("home-user-list-watch-games"), //用户在用户列表点击观战了游戏的房间

        EVENT_HOME_USER_LIST_STEP_INTO_ROOM("home-user-list-step-into-room"), //用户在点击观战了游戏的房间之后在点击进入房间

        EVENT_HOME_VOICE_PARTY("home-voice-party"), //首页点击进入语音派对这个tab的点击

        EVENT_HOME_DROP_REFRESH("home-drop-refresh"), //用户下拉刷新的次数

        /**
         * The identifier says JOIN_MINI_WORLD_FROM_ROOM but the reported string is
         * "room-join-the-world", and the follow constant below likewise reports
         * "room-focus-on-homeowner".
         */
        EVENT_JOIN_MINI_WORLD_FROM_ROOM("room-join-the-world"), //从房间内加入小世界的点击量

        EVENT_FOLLOW_OWNER_FROM_ROOM("room-focus-on-homeowner"), //从房间内关注房主的点击量

        /**
         * 打点统计，新人登录礼物弹窗
         */
        EVENT_ROOM_POPUP_NEW_USER_REWARD("popup_newUser_reward"),  //新人登录赠送的弹窗


        /**
         * debug start
         */
        //应用启动
        EVENT_APP_START("appstart"),
        //第一次启动
        EVENT_START_IS_FIRST_TIME("start_is_first_time"),
        //从后台回到前台
        EVENT_RESUME_FROM_BACKGROUND("resume_from_background"),

        //初始化失败
        EVENT_APP_INIT_FAILED("init_failed"),
        //初始化为空
        EVENT_APP_INIT_EMPTY("init_empty"),
        //应用退出
        EVENT_APP_END("append"),
        //事件时长
        EVENT_EVENT_DURATION("event_duration"),

        /**
         * debug end
         */

        /**
         * login start
         */

        EVENT_LOGIN_QQ_CLICK("login_qq_click"),
        /**
         * The login-method constants report "login_qq_click", "login_wx_click",
         * "login_phone_click" and "login_phone_register_click". They all use the one-argument
         * constructor, so their labels are null.
         */
        EVENT_LOGIN_WX_CLICK("login_wx_click"),
        EVENT_LOGIN_PHONE_CLICK("login_phone_click"),
        EVENT_LOGIN_PHONE_REGISTER_CLICK("login_phone_register_click"),
        EVENT_LOGIN_REGISTRATION_FAILED("login_registration_failed"),//注冊失败
        EVENT_LOGIN_FAILED("login_failed"),//登录失败
        EVENT_LOGIN_REGISTRATION_SUCCESS("login_registration_success"), //注册成功
        EVENT_LOGIN_SUCCESS("login_success"),//登录成功
        EVENT_LOGIN_BIND_PHONE_SUCCESS("login_bind_phone_success"),//绑定手机号 成功
        EVENT_LOGIN_BIND_PHONE_FAILED("login_bind_phone_failed"),//绑定手机号 失败
        /**
         * The only constant in the login block built with a label. getLabel() returns the
         * description here, while every other constant in the block returns null.
         */
        EVENT_LOGIN_FILL_IN_INFO_SUCCESS("login_fill_in_info_success", "成功填写保存资料的总次数"),//填写保存资料成功
        EVENT_LOGIN_ENTER_HOMEPAGE("login_enter_homepage"),//进入首页
        /**
         * The identifier leaves out the word "failed", but the reported string is
         * "bralavan_sdk_login_failed". The next constant follows the same pattern with
         * "nim_sdk_login_failed".
         */
        EVENT_LOGIN_BRALAVAN_SDK("bralavan_sdk_login_failed"),
        EVENT_LOGIN_NIM_SDK("nim_sdk_login_failed"),
        EVENT_INFORMATION_SAVE("information_save"),
        /**
         * login end
         */

        /**
         * upgrade
         */

        EVENT_UPGRADE("upgrade"),
        /**
         * Success and failure of an upgrade are two keys, "upgrade" and "upgrade_failed", rather
         * than one event with a status.
         */
        EVENT_UPGRADE_FAILED("upgrade_failed"),

        /**
         * home start
         */

        EVENT_HOME_START_CHATTER_BOX("home_start_chatterbox"),
        /**
         * The identifier says MINI_WORLD while the string says "home_little_world". The world
         * constants further down use "world_" prefixes instead.
         */
        EVENT_HOME_MINI_WORLD("home_little_world"),
        EVENT_HOME_TEST("home_test"),
        EVENT_HOME_SOUND_MATCHING("home_sound_matching"),
        EVENT_USER_LIST_CHANGE("user_list_change"),

        /**
         * home end
         */

        EVENT_SELECT("select"),

        /**
         * Reports the bare string "home". It is distinct from every "home_"-prefixed key, so a
         * prefix match on "home_" will not include it.
         */
        EVENT_HOME("home"),

        //我的页面
        EVENT_INDIVIDUAL_HOMEPAGE("individual_homepage"),

        /***
         * Find start
         */
        //搜索
        EVENT_HOME_SEARCH("home_search"),
        //推荐
        EVENT_HOME_RECOMMEND("home_recommend"),
        //专辑
        EVENT_HOME_TRACK("home_track"),
        //播单
        EVENT_HOME_AUDIO("home_audio"),
        //节目
        EVENT_HOME_VIDEO("home_video"),
        //剧集
        EVENT_HOME_RADIO_DRAMA("home_radio_drama"),

        //播放节目
        EVENT_HOME_VIDEO_PLAY("home_video_play"),
        //播放专辑剧集
        EVENT_HOME_AUDIO_PLAY("home_audio_play"),
        //播放剧集
        EVENT_HOME_RADIO_DRAMA_PLAY("home_radio_drama_play"),
        //主播榜
        EVENT_HOME_ANCHOR_RANK("home_anchor_rank"),
        //剧集榜
        EVENT_HOME_AUDIO_RANK("home_audio_rank"),
        //播放剧集榜
        EVENT_HOME_AUDIO_RANK_PLAY("home_audio_rank_play"),

        //播放
        EVENT_HOME_PLAY("home_play"),
        //banner
        EVENT_HOME_BANNER("home_banner"),
        // 热门直播
        EVENT_HOME_HOT_LIVE("home_hot_live"),
        /**
         * Reports "home_hot_live_more", a separate key from EVENT_HOME_HOT_LIVE, so opening the
         * list and asking for more are counted apart.
         */
        EVENT_HOME_HOT_LIVE_MORE("home_hot_live_more"),
        EVENT_HOME_SLEEPING_AIDS("home_sleeping_aids"),
        /**
         * Reports "class_tag" without a "home_" prefix, even though it sits inside the Find block.
         */
        EVENT_CLASS_TAG("class_tag"),
        /**
         * Find end
         */

        //我加入的小世界更多点击人数、次数
        EVENT_WORLD_PLAZA_JOINED_MORE("world_plaza_joined_more"),
        //去找世界点击人数、次数
        EVENT_WORLD_PLAZA_JOINED_FIND_WORLD("world_plaza_joined_find_world"),
        //进入世界点击数
        EVENT_WORLD_SQUARE_INTO_WORLD("world_square_into_world"),
        //搜索世界点击数
        EVENT_WORLD_SQUARE_SEARCH_WORLD("world_square_search_world"),
        //小世界广场banner(互动页banner)
        EVENT_WORLD_SQUARE_BANNER("world_square_banner"),
        //世界页管理员小纸条点击
        EVENT_WORLD_PAGE_WORLD_NOTES("world_page_world_notes"),
        //世界页邀请成员点击
        EVENT_WORLD_PAGE_INVITATION_MEMBERS("world_page_invitation_members"),
        //世界页查看成员列表点击
        EVENT_WORLD_PAGE_VIEW_MEMBERS_LIST("world_page_view_members_list"),
        //世界页申请加入世界点击
        EVENT_WORLD_PAGE_JOIN_WORLD("world_page_join_world"),
        //世界页申请加入群聊点击
        EVENT_WORLD_PAGE_JOIN_GROUP_CHAT("world_page_join_group_chat"),
        //世界页邀请好友点击
        EVENT_WORLD_PAGE_INVITE_FRIENDS("world_page_invite_friends"),
        //世界页下次再邀点击
        EVENT_WORLD_PAGE_NEXT_TIME("world_page_next_time"),
        //世界页踢除成员点击
        EVENT_WORLD_PAGE_REMOVE_MEMBERS("world_page_remove_members"),
        //世界页拒绝所有成员邀请成员点击
        EVENT_WORLD_PAGE_NO_MESSAGE("world_page_no_message"),
        //世界页举报世界点击
        EVENT_WORLD_PAGE_REPORTING_WORLD("world_page_reporting_world"),
        //世界页退出世界点击
        EVENT_WORLD_PAGE_EXIT_WORLD("world_page_exit_world"),
        //编辑资料页点击
        EVENT_WORLD_PAGE_EDIT_DATA("world_page_edit_data"),
        //世界页解散世界点击
        EVENT_WORLD_PAGE_DISSOLUTION_WORLD("world_page_dissolution_world"),
        //世界页修改话题点击
        EVENT_WORLD_EDITING_TOPICS("world_page_editing_topics"),
        //世界页修改群聊昵称点击
        EVENT_WORLD_MODIFY_GROUP_NAME("world_page_modify_group_name"),
        //创建派对失败
        EVENT_WORLD_CREATE_PARTY("world_page_create_party"),
        //加入派对失败
        EVENT_WORLD_JOIN_PARTY("world_page_join_party"),
        //修改派对昵称失败
        EVENT_WORLD_MODIFY_PARTY_NAME("world_page_modify_party_name"),
        //进入世界数、次数
        EVENT_WORLD_PAGE_ENTER_WORLD("world-page-enter-world"),
        //房间回到世界点击
        EVENT_WORLD_ROOM_BACK_TO_WORLD("room-back-to-world"),
        //找世界更多：次数、点击用户数
        EVENT_WORLD_SQUARE_FIND_WORLD_MORE("world-square-find-world-more"),

        //首页xx喜欢
        EVENT_SOUND_MATCH_LIKE("soundmatch_like"),
        /**
         * Reports "soundmatch_unlike", the same string as EVENT_SOUNDMATCH_UNLIKE below. The two
         * constants give equal getName() values, and only the later one has a label.
         */
        EVENT_SOUND_MATCH_UNLIKE("soundmatch_unlike"),
        /**
         * Shares "soundmatch_suspend" with EVENT_SOUNDMATCH_SUSPEND. Since Enum equality is by
         * identity, the two constants still compare unequal even though their names match.
         */
        EVENT_SOUND_MATCH_SUSPEND("soundmatch_suspend"),
        /**
         * Reports "soundmatch_choice_sex", which differs from EVENT_SOUNDMATCH_CHOICESEX's
         * "soundmatch_choiceSex" in both underscore and case, so these two are distinct keys.
         */
        EVENT_SOUND_MATCH_CHOICE_SEX("soundmatch_choice_sex"),
        /**
         * Shares "soundmatch_record_pop" with EVENT_SOUNDMATCH_RECORD_POP, which adds a label; the
         * two cannot be told apart by getName() alone.
         */
        EVENT_SOUND_MATCH_RECORD_POP("soundmatch_record_pop"),

        //首页私聊 打个招呼点击
        EVENT_PRIVATE_CHAT_SAY_HELLO("private_chat_say_hello"),

        /**
         * message
         */
        EVENT_MESSAGE("message"),
        //搜索
        EVENT_NEW_SEARCH("news_search"),
        //群助手
        EVENT_NEW_GROUP_ASSISTANT("news_group_assistant"),
        //最近联系人
        EVENT_NEW_MESSAGE("news_message"),
        //系统通知
        EVENT_NEW_SYSTEM_MESSAGE("message_information", "系统通知"),
        //小秘书
        EVENT_NEW_SECRETARY_MESSAGE("message_secretary", "小秘书通知"),

        /**
         * One of the few message constants with a label. The two directly above it also have
         * labels, while the rest of the message block returns null from getLabel().
         */
        EVENT_MESSAGE_CUSTOMER_SERVICE("message_customer_service", "点击消息页-官方小客服的总次数"),

        //联系人
        EVENT_CONTACTS("contacts"),
        //联系人黑名单
        EVENT_CONTACTS_BLACKLIST("contacts_blacklist", "点击联系人-黑名单的总次数"),
        //联系人客服
        EVENT_CONTACTS_CUSTOMER_SERVICE("contacts_customer_service"),
        //联系人服务评价
        EVENT_CONTACTS_SERVICE_ASSESSMENT("contacts_service_assessment"),
        //联系人移出黑名单
        EVENT_CONTACTS_REMOVE_BLACKLIST("contacts_remove_blacklist"),
        //联系人关注粉丝
        EVENT_CONTACTS_FOLLOW_FANS("contacts_follow_fans"),
        //联系人黑名单移除
        EVENT_CONTACTS_BLACKLIST_REMOVE("contacts_blacklist_remove"),
        /**
         * his homepage start
         */
        //关注
        EVENT_HIS_HOMEPAGE_FOLLOW("his_homepage_follow"),
        //取消关注
        EVENT_HIS_HOMEPAGE_UNFOLLOW("his_homepage_unfollow"),
        //加入黑名单
        EVENT_HIS_HOMEPAGE_BLACKLIST("his_homepage_blacklist"),
        //举报
        EVENT_HIS_HOMEPAGE_REPORT("his_homepage_report"),
        //礼物
        EVENT_HIS_HOMEPAGE_GIFT("his_homepage_gift"),
        //专辑
        EVENT_HIS_HOMEPAGE_ALBUM("his_homepage_album"),
        //作品
        EVENT_HIS_HOMEPAGE_WORK("his_homepage_work"),
        //取消加入黑名单
        EVENT_HIS_HOMEPAGE_BLACKLIST_REMOVE("his_homepage_blacklist_remove"),
        //搜索
        EVENT_HIS_HOMEPAGE_FIND("his_homepage_find"),
        //我的相册
        EVENT_HIS_HOMEPAGE_PHOTO("his_homepage_photo"),
        //爱用机型
        EVENT_HIS_HOMEPAGE_KNOW("his_homepage_know"),
        //座驾&头饰
        EVENT_HIS_HOMEPAGE_CAR("his_homepage_car"),
        /**
         * his homepage end
         */


        /**
         * my start
         */
        //个人页
        EVENT_MY_HOMEPAGE_MORE("my_homepagel_more"), //  个人页->菜单
        /**
         * The "my_homepage_" constants in this block all use the one-argument constructor, so
         * their trailing comments are the only description and getLabel() returns null.
         */
        EVENT_MY_HOMEPAGE_TASK("my_homepage_task"), //  个人页->任务中心
        EVENT_MY_HOMEPAGE_EDIT_DATA("my_homepage_edit_data"), //  个人页->编辑资料
        EVENT_MY_HOMEPAGE_PERSONAL_LEVEL("my_homepage_personal_level"), //  个人页->等级左
        EVENT_MY_HOMEPAGE_CHARM_LEVEL("my_homepage_charm_level"), //  个人页->魅力等级右
        EVENT_MY_HOMEPAGE_LEVEL_EXPLAIN("my_homepage_level_explain"), //  个人页->等级文字
        EVENT_MY_HOMEPAGE_GIFT("my_homepage_gift"), //  个人页->礼物
        EVENT_MY_HOMEPAGE_FOLLOW("my_homepage_follow"), //  个人页->关注
        EVENT_MY_HOMEPAGE_FOLLOWER("my_homepage_follower"), //  个人页->粉丝
        EVENT_MY_HOMEPAGE_USER_LEVEL("my_homepage_user_level"), //  个人页->用户等级卡片
        EVENT_MY_HOMEPAGE_WORK_PLAY("my_homepage_work_play"), // 个人页->播放
        /**
         * Reports "my_homepage_work", a separate key from EVENT_MY_HOMEPAGE_WORK_PLAY's
         * "my_homepage_work_play", so opening the works entry and playing a work are counted
         * apart.
         */
        EVENT_MY_HOMEPAGE_WORK("my_homepage_work"), // 个人页->作品入口

        /**
         * my end
         */

        //名片
        EVENT_INDIVIDUAL_HOMEPAGE_PHOTO("individual_homepage_photo"),
        //名片搜索
        EVENT_INDIVIDUAL_HOME_FIND("individual_homepage_find"),
        //名片创建
        EVENT_INDIVIDUAL_HOMEPAGE_CREATE("individual_homepage_create"),
        //名片爱用机型
        EVENT_INDIVIDUAL_HOMEPAGE_KNOW("individual_homepage_know"),
        //名片座驾头饰
        EVENT_INDIVIDUAL_HOMEPAGE_CAR("individual_homepage_car"),
        /**
         * more start
         */
        //我的口袋
        EVENT_MORE_MY_POCKET("more_my_pocket"),
        //认证
        EVENT_MORE_CERTIFICATION("more_certification"),
        //监护人模式
        EVENT_MORE_PARENT("more_parent"),
        //设置
        EVENT_MORE_SETTING("more_setting"),
        //我的VIP
        EVENT_MORE_MY_VIP("more_my_VIP"),
        //意见反馈
        EVENT_MORE_FEEDBACK("more_feedback"),
        //装扮商城
        EVENT_MORE_MALL("more_mall"),
        //夜间模式
        EVENT_MORE_NIGHT_MODE("more_night_mode"),
        /**
         * more end
         */


        /**
         * pocket start
         */
        //我的星钻
        EVENT_POCKET_MY_STAR("pocket_my_star"),
        //我的钻石
        EVENT_POCKET_MY_DIAMOND("pocket_my_diamond"),

        //我的M币
        EVENT_POCKET_MY_M("pocket_my_m"),
        //我的礼物
        EVENT_POCKET_MY_GIFT("pocket_my_gift"),

        //口袋-我的-充值-到账说明
        EVENT_POCKET_EXPLAIN("pocket_explain"),
        //口袋-我的-充值-充值成功
        EVENT_POCKET_RECHARGE("pocket_recharge_success"),
        //口袋-我的-充值-充值失败
        EVENT_POCKET_RECHARGE_FAILED("pocket_recharge_failed"),
        //口袋-我的-兑换-兑换
        EVENT_POCKET_EXCHANGE("pocket_exchange"),
        //口袋-提现
        EVENT_POCKET_CASH_OUT("pocket_cash_out", "分贝提现"),

        /**
         * The cash-out rule and record constants carry labels, as does EVENT_POCKET_CASH_OUT above
         * them, while the neighbouring pocket constants return null from getLabel().
         */
        EVENT_POCKET_CASH_OUT_RULE("pocket_cash_out_rule", "提现规则"),

        EVENT_POCKET_CASH_OUT_RECORD("pocket_cash_out_record", "提现记录"),

        /**
         * Reports "pocket_bill" and has no label.
         */
        EVENT_POCKET_BILL("pocket_bill"),
        //口袋-兑换-兑换记录
        EVENT_POCKET_EXCHANGE_REDORD("pocket_exchange_redord"),
        //口袋-我的金币
        EVENT_POCKET_MY_COIN("pocket_my_coin"),
        //口袋-我的-兑换-兑换成功
        EVENT_POCKET_EXCHANGE_SUCCESS("pocket_exchange_success"),

        //口袋-我的-兑换-兑换失败
        EVENT_POCKET_EXCHANGE_FAILED("pocket_exchange_failed"),
        //口袋-提现成功
        EVENT_POCKET_CASH_OUT_SUCCESS("pocket_cash_out_success"),
        //口袋-提现失败
        EVENT_POCKET_CASH_OUT_FAILED("pocket_cash_out_failed"),
        /**
         * pocket end
         */

        /**
         * setting start
         */
        //更换手机号
        EVENT_SETTING_REPLACE_PHONE_NUMBER("setting_replace_phone_number"),
        //绑定支付宝


        EVENT_SETTING_BIND_ALIPAY("setting_bind_alipay", "绑定支付宝成功"),
        //绑定支付宝失败
        EVENT_SETTING_BIND_ALIPAY_FAILED("setting_bind_alipay_failed", "无法成功绑定支付宝账号的总次数"),
        //登录密码
        EVENT_SETTING_LOGIN_PASSWORD("setting_login_password"),
        //忘记登录密码
        EVENT_SETTING_FORGET_PASSWORD("setting_forget_password"),

        //忘记支付密码
        EVENT_SETTING_PAY_PASSWORD("setting_pay_password"),
        //开启定位
        EVENT_SETTING_OPEN_LOCATION("setting_open_location"),
        //关闭定位
        EVENT_SETTING_CLOSE_LOCATION("setting_close_location"),
        //开启匹配聊天
        EVENT_SETTING_OPEN_MATCHING_CHAT("setting_open_matching_chat"),
        //关闭匹配聊天
        EVENT_SETTING_CLOSE_MATCHING_CHAT("setting_close_matching_chat"),
        //社区规范
        EVENT_SETTING_COMMUNITY_NORMS("setting_community_norms"),
        //注销账号
        EVENT_SETTING_CANCEL_ACCOUNT("setting_cancel_account"),
        //意见反馈
        EVENT_SETTING_FEEDBACK("setting_feedback"),
        //联系官方
        EVENT_SETTING_CONTACT_OFFICAL("setting_contact_offical"),
        //帮助中心
        EVENT_SETTING_HELP("setting_help"),
        //关于
        EVENT_SETTING_ABOUT_MELREVIK("setting_about_melrevik"),
        //版本更新
        EVENT_SETTING_VERSION_UPDATE("setting_version_update"),
        //去评分
        EVENT_SETTING_MARK("setting_mark"),
        //关注公众号
        EVENT_SETTING_FOLLOW_TO_WECHAT("setting_follow_to_wechat"),
        //清空缓存
        EVENT_SETTING_CLEAR_CACHE("setting_clear_cache"),
        //切换账号
        EVENT_SETTING_CLOSE_ACCOUNT("setting_close_account"),
        /**
         * setting end
         */

        /**
         * parent start
         */
        //开始设置监护人模式
        EVENT_PARENT_OPEN_PARENT_MODE("parent_open_parent_mode"),
        //暂不设置
        EVENT_PARENT_SEEDLING_PROTECTION("parent_seedling_protection"),
        //关闭监护人模式
        EVENT_PARENT_CLOSE_PARENT_MODE("parent_close_parent_mode"),
        /**
         * parent end
         */

        /**
         * TASK start
         */
        //马上完成
        EVENT_TASK_GO_TO_FINISH("task_go_to_finish"),
        //领取奖励
        EVENT_TASK_RECEIVE_AWARDS("task_receive_awards"),
        /**
         * TASK end
         */

        /**
         * party start
         */
        //派对页曝光
        event_party("party"),
        //搜索
        event_party_search("party_search"),
        //创建派对
        event_party_creat("party_creat"),
        //加入派对
        event_party_join("party_join"),
        //banner
        event_party_banner("party_banner"),
        //中部的banner
        event_party_middle_banner("party_middle_banner"),

        /**
         * Reports "party_rank", the same string as EVENT_PARTY_RANK. That later constant has a
         * label and this one does not, so getLabel() differs for the same reported key.
         */
        event_party_rank("party_rank"),

        /**
         * Reports "party_entrance_to_room". Like the party constants around it, it has no label.
         */
        event_party_entrance_to_room("party_entrance_to_room"),

        /**
         * Failure to join a party has its own key, "party_join_failed", separate from
         * event_party_join's "party_join".
         */
        event_party_join_failed("party_join_failed"),

        /**
         * The party category constants from here report bare category strings, such as
         * "party_dating" and "party_radio".
         */
        event_party_dating("party_dating"),//声音电友

        event_party_radio("party_radio"),//电台

        event_party_asmr("party_asmr"),//asmr

        event_party_recommendation("party_recommendation"),//推荐

        event_party_recreation("party_recreation"),//娱乐休闲
        /**
         * party end
         */

        event_room_share("room_share"),

        /**
         * The room action constants from here report "room_"-prefixed strings without the "event_"
         * part of their identifiers, for example "room_close".
         */
        event_room_close("room_close"),

        event_room_report("room_report"),

        event_room_minimize("room_minimize"),

        /*房间榜*/
        event_room_rank("room_rank"),

        /**
         * Reports "room_online_user". It is unrelated to EVENT_ROOM_LIST_ON_LINE, which reports
         * "room_list_on_line".
         */
        event_room_online_user("room_online_user"),

        event_room_player("room_player"),

        /**
         * Reports "room_modify_notice". Like the constants around it, it has no label.
         */
        event_room_modify_notice("room_modify_notice"),

        /*房间布局*/
        event_room_seat("room_seat"),

        /**
         * The room-layout constants report short strings, such as "room_face" and
         * "room_microphone", and differ from the identifiers only by the "event_" prefix.
         */
        event_room_face("room_face"),

        event_room_microphone("room_microphone"),

        event_room_voice("room_voice"),

        /**
         * The "room_more" strings nest by path: "room_more", then "room_more_setting", then
         * "room_more_setting_name", and so on.
         */
        event_room_more("room_more"),

        event_room_more_special_effect("room_more_special_effect"),

        event_room_more_chat_window("room_more_chat_window"),

        /**
         * Reports "room_more_setting". Its sub-settings below each report this string plus one
         * more segment.
         */
        event_room_more_setting("room_more_setting"),

        event_room_more_setting_name("room_more_setting_name"),

        event_room_more_setting_lock("room_more_setting_lock"),

        event_room_more_setting_tag("room_more_setting_tag"),

        event_room_more_setting_administer("room_more_setting_administer"),

        event_room_more_setting_blacklist("room_more_setting_blacklist"),

        /**
         * Reports "room_information". The data-card constants higher up report longer
         * "room_information_" strings, so a prefix match on this string includes them.
         */
        event_room_information("room_information"),

        event_room_more_gift("room_more_gift"),

        event_room_information_message("room_information_message"),

        event_room_message("room_message"),
        /**
         * The identifier drops "more", but the reported string is "room_more_loopback".
         */
        event_room_loopback("room_more_loopback"),

        /**
         * The identifier lacks the "room" segment that the reported string
         * "room_entrance_to_activity" contains.
         */
        event_entrance_to_activity("room_entrance_to_activity"),

        /**
         * From here the identifiers return to upper case, which does not affect the reported
         * "room_favorite".
         */
        EVENT_ROOM_FAVORITE("room_favorite"),

        EVENT_ROOM_MORE_SETTING_LEAVING_MODE("room_more_setting_leaving_mode"),
        /**
         * Reports "room_information_clear_charm", which has the room_information_ prefix and so
         * falls under the data-card group in a prefix match.
         */
        EVENT_ROOM_INFORMATION_CLEAR_CHARM("room_information_clear_charm"),
        EVENT_ROOM_MORE_CHARM("room_more_charm"),
        EVENT_ROOM_MORE_TIMER("room_more_timer"),
        /**
         * Each preset timer length is its own key, "room_more_timer_1", "room_more_timer_3" and
         * "room_more_timer_5", and a custom length goes to "room_more_timer_custom". The chosen
         * value is not carried by the enum.
         */
        EVENT_ROOM_MORE_TIMER_1("room_more_timer_1"),
        EVENT_ROOM_MORE_TIMER_3("room_more_timer_3"),
        EVENT_ROOM_MORE_TIMER_5("room_more_timer_5"),
        EVENT_ROOM_MORE_TIMER_CUSTOM("room_more_timer_custom"),

        /**
         * Reports "chat_setting_stick". Its sibling reports "chat_setting_dnd", and neither has a
         * label.
         */
        event_chat_setting_stick("chat_setting_stick"),

        event_chat_setting_dnd("chat_setting_dnd"),

        /**
         * Reports "flash_screen" with no label.
         */
        event_flash_screen("flash_screen"),

        /*头饰购买*/
        event_more_mall_buy_headwear("more_mall_buy_headwear"),

        /*头饰购买失败*/
        event_more_mall_buy_headwear_failed("more_mall_buy_headwear_failed"),

        /*座驾购买*/
        event_more_mall_buy_car("more_mall_buy_car"),

        /*座驾购买失败*/
        event_more_mall_buy_car_failed("more_mall_buy_car_failed"),

        /*座驾赠送*/
        event_more_mall_give_car("more_mall_give_car"),

        /*座驾赠送失败*/
        event_more_mall_give_car_failed("more_mall_give_car_failed"),

        /*头饰赠送*/
        event_more_mall_give_headwear("more_mall_give_headwear"),

        /*头饰赠送失败*/
        event_more_mall_give_headwear_failed("more_mall_give_headwear_failed"),

        /*进入播放器*/
        event_player("player"),

        /*进入收藏*/
        event_track_favorite("track_favorite"),

        /*进入播放记录*/
        event_track_history("track_history"),

        /*进入下载专辑*/
        event_track_download("track_download"),

        /*跟随的房间*/
        event_track_followed_room("track_followed_room"),

        /**
         * The identifier drops "track", but the reported string is "track_followed_room_more". The
         * other "more" constants in this group follow the same pattern.
         */
        event_followed_room_more("track_followed_room_more"),

        /*播放房间记录*/
        event_track_room_history("track_room_history"),

        /**
         * Reports "track_room_history_more", a separate key from event_track_room_history's
         * "track_room_history".
         */
        event_track_room_history_more("track_room_history_more"),

        event_track_favorite_room("track_favorite_room"),

        /**
         * Reports "track_favorite_room_more". Its identifier likewise lacks the "track" segment.
         */
        event_favorite_room_more("track_favorite_room_more"),

        /**
         * The play-all and single-play constants for favorites, downloads and history are separate
         * keys; for example, "track_favorite_play_all" and "track_favorite_play" are counted
         * apart.
         */
        EVENT_TRACK_FAVORITE_PLAY_ALL("track_favorite_play_all"),

        EVENT_TRACK_DOWNLOAD_PLAY_ALL("track_download_play_all"),

        EVENT_TRACK_HISTORY_PLAY_ALL("track_history_play_all"),

        EVENT_TRACK_FAVORITE_PLAY("track_favorite_play"),

        EVENT_TRACK_HISTORY_PLAY("track_history_play"),

        EVENT_TRACK_DOWNLOAD_PLAY("track_download_play"),

        /**
         * Reports "track_history_clear" with no label.
         */
        EVENT_TRACK_HISTORY_CLEAR("track_history_clear"),

        //关注
        EVENT_ROOM_FOLLOW("room_follow"),

        //房间任务
        EVENT_ROOM_MISSION("room_mission"),

        //房间举报粉丝 点击
        EVENT_ROOM_INFORM_FANS("room_inform_fans"),

        //房间举报粉丝 成功
        EVENT_ROOM_INFORM_FANS_SUC("room_inform_fans_suc"),

        //顶部欢迎次数
        EVENT_ROOM_WELCOME("room_welcome"),

        //房间收藏列表
        EVENT_ROOM_FAVORITE_LIST("room_favorite_list"),
        // 娱乐模式
        EVENT_ROOM_MORE_ENTERTAINMENT("room_more_entertainment"),
        //直播模式
        EVENT_ROOM_MORE_LIVE("room_more_live"),
        //关闭房间并关注
        EVENT_ROOM_CLOSE_AND_FOLLOW("room_close_and_follow"),
        // 房间打点 附加字段
        EVENT_ROOM_SHARE_DATA("room_share_data"),

        //主播中心
        EVENT_MORE_ANCHOR_CENTER("more_anchor_center"),

        /**
         * The two singles-notice constants report "room_singles_notice" and "room_singles_hot" and
         * have no labels.
         */
        EVENT_ROOM_SINGLES_NOTICE("room_singles_notice"),

        /**
         * Reports "room_singles_hot". The eight-notice pair below follows the same pattern with
         * "room_eight_".
         */
        EVENT_ROOM_SINGLES_HOT("room_singles_hot"),
        // 我的下载
        EVENT_MY_DOWNLOAD("my_download"),
        // 我的收藏
        EVENT_MY_FAVORITE("my_favorite"),
        // 我的历史
        EVENT_MY_HISTORY("my_history"),
        //八度音闪屏
        EVENT_ROOM_EIGHT_NOTICE("room_eight_notice"),
        //八度热聊闪屏
        EVENT_ROOM_EIGHT_HOT("room_eight_hot"),
        //进入房间
        EVENT_PLAYER_JOIN("player_join", "播放器-进入房间"),
        //关闭推荐
        EVENT_PLAYER_CLOSE_RECOMMENDATION("player_close_recommendation", "关闭播放器推荐"),
        //关注
        EVENT_PLAYER_FOLLOW("player_follow", "关注"),
        //分享
        EVENT_PLAYER_SHARE("player_share", "分享"),
        //举报
        EVENT_PLAYER_REPORT("player_report", "举报"),
        //版权申诉
        EVENT_PLAYER_COPYRIGHT_COMPLAINTS("player_copyright_complaints", "版权申诉"),
        //收藏
        EVENT_PLAYER_FAVORITE("player_favorite", "收藏"),
        //缓存
        EVENT_PLAYER_DOWNLOAD("player_download", "缓存"),
        //评论
        EVENT_PLAYER_COMMENT("player_comment", "评论"),
        //定时
        EVENT_PLAYER_TIMING("player_timing", "定时"),
        //定时10分钟
        EVENT_PLAYER_TIMING_10("player_timing_10", "定时10分钟"),
        //定时15分钟
        EVENT_PLAYER_TIMING_15("player_timing_15", "定时15分钟"),
        //定时30分钟
        EVENT_PLAYER_TIMING_30("player_timing_30", "定时30分钟"),
        //定时60分钟
        EVENT_PLAYER_TIMING_60("player_timing_60", "定时60分钟"),
        //定时完成当前
        EVENT_PLAYER_TIMING_CURRENT("player_timing_current", "定时当前音频播放完"),
        //列表循环
        EVENT_PLAYER_LIST_CYCLE("player_list_cycle", "列表循环"),
        //单曲循环
        EVENT_PLAYER_SINGLE_CYCLE("player_single_cycle", "单曲循环"),
        //随机播放
        EVENT_PLAYER_RANDOM_PLAY("player_random_play", "随机播放"),
        //上一首
        EVENT_PLAYER_LAST("player_last", "上一首"),
        //播放暂停
        EVENT_PLAYER_PLAY("player_play", "播放"),
        //下一首
        EVENT_PLAYER_NEXT("player_next", "下一首"),
        //播放列表
        EVENT_PLAYER_PLAYLIST("player_playlist", "当前列表"),
        //播放顺序
        EVENT_PLAYER_PLAYLIST_ORDER("player_playlist_order", "播放列表-播放顺序"),
        //播放删除
        EVENT_PLAYER_PLAYLIST_DELETE("player_playlist_delete", "播放列表-删除音频"),
        //播放模式
        EVENT_PLAYER_PLAY_MODE("player_play_mode", "播放模式"),
        //发送弹幕
        EVENT_PLAYER_SEND_BARRAGE("player_send_barrage", "发送弹幕"),
        //作品标签
        EVENT_PLAYER_AUDIO_LABEL("player_audio_label", "作品标签"),
        //作者头像
        EVENT_PLAYER_AUTHOR_LOGO("player_author_logo", "作者头像"),
        //取消关注
        EVENT_PLAYER_UNFOLLOW("player_unfollow", "取消关注"),
        //相似音频
        EVENT_PLAYER_SIMILAR_AUDIO("player_similar_audio", "相似音频"),

        //历史播放列表
        EVENT_PLAYER_HISTORY_LIST("player_history_list", "历史播放列表"),

        //评论区头像
        EVENT_PLAYER_USERS_LOGO("player_users_logo", "评论用户头像"),
        //给出不喜欢
        EVENT_PLAYER_GIVE_DISLIKE("player_give_dislike", "取消点赞"),
        //给出喜欢
        EVENT_PLAYER_GIVE_LIKE("player_give_like", "点赞"),
        //点击评论
        EVENT_PLAYER_HOT_COMMENT_MORE("player_hot_comment_more", "更多热门评论"),
        //添加评论
        EVENT_PLAYER_ADD_COMMENT("player_add_comment", "添加评论"),

        //点击粉丝勋章
        EVENT_ROOM_FANS_BRAND_HOME("room_fans_brand_home", "粉丝勋章入口"),
        //点击立即点亮
        EVENT_ROOM_FANS_LIGHT_UP("room_fans_light_up", "粉丝勋章立即点亮"),

        //点击勋章名字
        EVENT_ROOM_FANS_BRAND_NAME("room_fans_brand_name", "编辑粉丝勋章"),
        //点击佩戴勋章
        EVENT_ROOM_FANS_SWITCH("room_fans_switch", "佩戴勋章"),

        //房间定时15分钟
        EVENT_ROOM_TIMING_15("room_timing_15", "定时15分钟"),
        //房间定时30分钟
        EVENT_ROOM_TIMING_30("room_timing_30", "定时30分钟"),
        //房间定时45分钟
        EVENT_ROOM_TIMING_45("room_timing_45", "定时45分钟"),
        //房间定时60分钟
        EVENT_ROOM_TIMING_60("room_timing_60", "定时60分钟"),

        //房间内取消定时
        EVENT_ROOM_TIMING_CANCEL("room_timing_cancel", "取消定时"),
        //房间内非定时界面，礼物去送礼
        EVENT_ROOM_UNTIMING_SEND_GIFT("room_untiming_send_gift", "去送礼"),

        //房内日榜点击
        EVENT_ROOM_ONE_DAY_LIST("room_one_day_list", "个人房日榜"),
        //房内周榜点击
        EVENT_ROOM_ONE_MONTH_LIST("room_one_month_list", "个人房周榜"),
        //房内总榜点击
        EVENT_ROOM_ONE_TOTAL_LIST("room_one_total_list", "个人房总榜"),
        //房内点击送礼
        EVENT_ROOM_ONE_LIST_SENDGIFT("room_one_list_sendgift", "个人房排行去送礼"),
        //口袋banner
        EVENT_POCKET_BANNER("pocket_banner", "充值banner"),

        /**
         * Reports "soundmatch_like", the same string as EVENT_SOUND_MATCH_LIKE declared earlier.
         * This constant has a label and the earlier one returns null, so the label depends on
         * which constant the caller picks.
         */
        EVENT_SOUNDMATCH_LIKE("soundmatch_like", "喜欢"),
        EVENT_SOUNDMATCH_UNLIKE("soundmatch_unlike", "不喜欢"),
        EVENT_SOUNDMATCH_SUSPEND("soundmatch_suspend", "暂停播放按钮"),
        /**
         * Reports "soundmatch_choiceSex", with camel case. It is a different key from
         * EVENT_SOUND_MATCH_CHOICE_SEX's "soundmatch_choice_sex".
         */
        EVENT_SOUNDMATCH_CHOICESEX("soundmatch_choiceSex", "选择性别"),
        /**
         * Shares "soundmatch_useOld_pop" with EVENT_SOUND_MATCH_USE_OLD_POP; getName() is equal
         * for both and only this one has a label.
         */
        EVENT_SOUNDMATCH_USEOLD_POP("soundmatch_useOld_pop", "询问使用弹窗"),
        EVENT_SOUNDMATCH_RECORD_POP("soundmatch_record_pop", "去录制弹窗"),
        EVENT_SOUNDMATCH_CUE("soundmatch_cue", "撩TA一下"),
        EVENT_SOUNDMATCH_REPORT("soundmatch_report", "举报"),
        EVENT_SOUNDMATCH_JOIN_ROOM("soundmatch_join_room", "瓶子主页进入房间"),
        /**
         * Reports "pruvate_chat_sayHello", spelled and cased exactly as shown. It differs from
         * EVENT_PRIVATE_CHAT_SAY_HELLO's "private_chat_say_hello", so the two count as separate
         * keys.
         */
        EVENT_PRUVATE_CHAT_SAYHELLO("pruvate_chat_sayHello", "发送心动"),

        EVENT_MY_SOUND("my_sound", "我的声音"),
        EVENT_MY_SOUND_RECORD("my_sound_record", "去录制"),
        EVENT_MY_SOUND_RERECORD("my_sound_rerecord", "重新录制"),
        EVENT_MY_SOUND_TEXT_SWITCH("my_sound_text_switch", "切换文案"),
        EVENT_MY_SOUND_RECORD_SAVE("my_sound_record_save", "保存录音"),

        EVENT_SOUND_PLAY("sound_play", "声音瓶子"),
        EVENT_SOUND_MORE("sound_more", "声音瓶子-更多"),
        EVENT_SOUNDMATCH("soundmatch", "去声音匹配"),

        EVENT_MY_CREATE_COLLECTION("my_create_collection", "我创建的音单"),
        /**
         * The public and private states of a created collection are two keys,
         * "my_create_collection_on" and "my_create_collection_off".
         */
        EVENT_MY_CREATE_COLLECTION_ON("my_create_collection_on", "我创建的音单公开"),
        EVENT_MY_CREATE_COLLECTION_OFF("my_create_collection_off", "我创建的音单不公开"),
        /**
         * Reports "delect_collection", spelled as shown. The song-level delete below reports
         * "delect_collection_song" with the same spelling.
         */
        EVENT_DELECT_COLLECTION("delect_collection", "删除音单"),
        EVENT_MY_FAVORITE_COLLECTION("my_favorite_collection", "我的收藏音单"),
        EVENT_MY_LOVE_COLLECTION("my_love_collection", "我的喜欢"),
        EVENT_GUESS_LOVE_COLLECTION("guess_love_collection", "猜你喜欢"),

        EVENT_MY_CREATE_COLLECTION_CLICK("my_create_collection_click", "点击创建的音单"),

        EVENT_COLLECTION_COMMENT_USER_LOGO("collection_comment_user_logo", "评论用户头像"),
        EVENT_CANCEL_LIKE_COMMENT("cancel_like_comment", "取消评论点赞"),
        EVENT_LIKE_COMMENT("like_comment", "点赞评论"),
        EVENT_CHECK_COMMENT_RESPOND("check_comment_respond", "查看评论回复"),
        /**
         * Its label is the same text as EVENT_PLAYER_HOT_COMMENT_MORE's label, but the names
         * differ ("comment_more" against "player_hot_comment_more"), so the label alone does not
         * identify the event.
         */
        EVENT_COMMENT_MORE("comment_more", "更多热门评论"),

        EVENT_COLLECTION_ALL_PLAY("collection_all_play", "全部播放"),
        EVENT_COLLECTION_SHARE("collection_share", "分享"),
        EVENT_COLLECTION_DOWNLOAD("collection_download", "下载"),
        EVENT_COLLECTION_CHOOSE_MORE("collection_choose_more", "多选"),
        EVENT_COLLECTION_EDIT("collection_edit", "编辑"),
        /**
         * Its label matches EVENT_SONG_INTO_COLLECTION's label, but the names differ,
         * "collection_favorite_song" against "song_into_collection".
         */
        EVENT_COLLECTION_FAVORITE_SONG("collection_favorite_song", "收藏到音单"),
        EVENT_DELECT_COLLECTION_SONG("delect_collection_song", "删除"),
        /**
         * Reports "player_like", distinct from "player_give_like". Its label is also the same text
         * as EVENT_SOUNDMATCH_LIKE's.
         */
        EVENT_PLAYER_LIKE("player_like", "喜欢"),
        EVENT_PLAYER_SUBTITLE_ON("player_subtitle_on", "弹幕开启"),
        EVENT_PLAYER_SUBTITLE_OFF("player_subtitle_off", "弹幕关闭"),
        EVENT_SONG_INTO_COLLECTION("song_into_collection", "收藏到音单"),
        EVENT_CREATE_COLLECTION("create_collection", "新建音单"),

        EVENT_HIS_HOMEPAGE_PICK("his_homepage_pick", "去应援"),

        EVENT_HOME_RANKING("home_ranking", "排行榜"),

        EVENT_HOME_TAB("home_tab", "标签"),

        EVENT_HOME_SEX("home_sex", "性别切换"),

        /**
         * Reports "home_party", the same string as EVENT_USER_GUIDE_HOME_PARTY. The labels differ,
         * so getLabel() tells the two apart while getName() does not.
         */
        EVENT_HOME_PARTY("home_party", "首页派对icon"),

        EVENT_HOME_SOUND_BOTTLE("home_sound_bottle", "首页声音瓶子icon"),

        EVENT_HOME_RANK("home_rank", "首页排行榜icon"),

        EVENT_HOME_PARTY_MOTING("home_party_moting", "首页派对模厅"),

        EVENT_HOME_PARTY_LIVE("home_party_live", "首页派对个播"),

        EVENT_HOME_POPULARITY_RANK1("home_popularity_rank1", "首页人气排行1"),

        EVENT_HOME_SOUND_BOTTLE_1("home_sound_bottle_1", "首页声音瓶子播放"),

        EVENT_HOME_SOUND_BOTTLE_MORE("home_sound_bottle_more", "声音瓶子-更多"),

        EVENT_HOME_TAB1("home_tab1", "首页tab1切换"),

        EVENT_HOME_TAB2("home_tab2", "首页tab2切换"),

        EVENT_COLLECTION_ANCHOR("collection_anchor", "音单页主播头像"),

        EVENT_PLAYER_PARTY("player_party", "音频页右上角派对"),
        EVENT_PLAYER_PARTY_ENTER("player_party_enter", "音频页-进入派对-确定"),
        EVENT_PLAYER_PARTY_CANCEL("player_party_cancel", "音频页-进入派对-取消"),
        /**
         * Shares "party_rank" with event_party_rank; only this constant returns a label.
         */
        EVENT_PARTY_RANK("party_rank", "派对页_榜单"),
        EVENT_PERSONAL_WORKS("personal_works", "个人信息页_作品"),
        EVENT_PERSONAL_DATA("personal_data", "个人信息页_资料"),
        /**
         * The reported string begins with a capital letter, "Message_clear". Case-sensitive
         * matches on "message_clear" will not find it.
         */
        EVENT_MESSAGE_CLEAR("Message_clear", "消息_一键清除"),

        EVENT_MORE_MALL_TAG("more_mall_tag", "装扮商城-分类标签"),

        EVENT_PERSONNAL_MEDAL("personnal_medal", "资料-勋章墙"),

        EVENT_PERSONNAL_MEDAL_EFFORT("personnal_medal_effort", "资料-勋章墙-成就勋章"),
        EVENT_PERSONNAL_MEDAL_GLORY("personnal_medal_glory", "资料-勋章墙-荣誉勋章"),
        EVENT_PERSONNAL_CP_HOME("personnal_cp_home", "情侣关系-浪漫小屋"),
        EVENT_PERSONNAL_CP_HOME_REMOVE("personnal_cp_home_remove", "情侣关系-浪漫小屋-解除关系"),
        EVENT_PERSONNAL_CP_HOME_RANK("personnal_cp_home_rank", "情侣关系-浪漫小屋-进入情侣榜单"),
        EVENT_MY_NOBLE("my_noble", "我的-贵族特权"),
        EVENT_MY_NOBLE_RULE("my_noble_rule", "我的-贵族特权-规则"),
        EVENT_MY_RICHES("my_riches", "我的-财富"),
        EVENT_MY_CHARM("my_charm", "我的-魅力"),
        EVENT_MY_SETTING_HIDING("my_setting_hiding", "我的-设置-隐身进房"),
        EVENT_MY_MALL_MYPROPS("my_mall_myProps", "装扮商城-我的装扮"),

        EVENT_HOME_SOUND_TAB("home_sound_tab", "声音恋人tab"),
        /**
         * Reports "home_banner2". EVENT_HOME_BANNE2 further down reports "home_banne2" with the
         * same label text, so the two keys differ by one letter while sharing one label.
         */
        EVENT_HOME_BANNER2("home_banner2", "首页banner2"),
        EVENT_HOME_SOUND_SHOW("home_sound_show", "首页声音恋人展示"),
        /**
         * Shares "party_banner" with event_party_banner. Only this constant has a label.
         */
        EVENT_PARTY_BANNER("party_banner", "派对页banner"),
        EVENT_VIDEOPLAY_FABULOUS("videoplay_fabulous", "视频播放页-点赞"),
        EVENT_VIDEOPLAY_LIKE("videoplay_like", "视频播放页-喜欢"),
        EVENT_VIDEOPLAY_SHARE("videoplay_share", "视频播放页-分享"),
        EVENT_VIDEOPLAY_TIMING_CLOSE("videoplay_timing_close", "视频播放页-定时关闭"),
        EVENT_VIDEOPLAY_OTHER_RECOMMEND("videoplay_other_recommend", "视频播放页-相关推荐"),
        EVENT_ROOM_LIST_FANS("room_list_fans", "房间榜单-粉丝榜"),
        EVENT_MY_APPLY_ENTRY("my_apply_entry", "我的-申请入驻"),
        EVENT_HOME_RECEIVE_BEAN_X("home_receive_bean_x", "首页-签到领取萌豆-右上角x"),

        EVENT_HOME_RANK_ICON("home_rank_icon", "推荐页-榜单"),
        EVENT_HOME_BANNER1("home_banner1", "首页banner1"),
        /**
         * Reports "home_banne2" spelled as shown. It is a separate key from EVENT_HOME_BANNER2's
         * "home_banner2".
         */
        EVENT_HOME_BANNE2("home_banne2", "首页banner2"),

        EVENT_DYNAMIC_CLICK_CP("dynamic_click_cp", "动态更多话题页-点击cp话题"),
        EVENT_DYNAMIC_CLICK_CP_UNDERSTAND("dynamic_click_cp_understand", "动态更多话题页-点击去了解（非情侣关系用户点cp话题后）"),
        EVENT_DYNAMIC_CLICK_CP_CANCEL("dynamic_click_cp_cancel", "动态更多话题页-点击取消（非情侣关系用户点cp话题后）"),

        EVENT_TOPIC_CLICK_NEWEST("topic_click_newest", "动态话题详情页-点击最新话题tap"),
        EVENT_TOPIC_CLICK_JOIN_TOPIC("topic_click_join_topic", "动态话题详情页-点击底部参与话题"),
        EVENT_PARTY_RANK_ALL("party_rank_all", "派对页-全部榜单"),
        EVENT_PARTY_RANK_TADAY("party_rank_taday", "派对页-今日榜"),
        EVENT_PARTY_RECOMMEND_ANCHOR("party_recommend_anchor", "派对页推荐主播"),
        EVENT_VIDEO_POPULARITY_LIST("video_popularity_list", "视频-人气榜"),
        /**
         * Both the identifier and the string contain a double underscore,
         * "video__anchor_popularity_list". EVENT_VIDEO_ANCHOR_POPULARITY_LIST below reports the
         * single-underscore form, so the two are distinct keys.
         */
        EVENT_VIDEO__ANCHOR_POPULARITY_LIST("video__anchor_popularity_list", "视频-人气榜-主播榜"),

        EVENT_ROOM_GIFT_PANEL_WEEKSTAR("room_gift_panel_weekstar", "房间礼物面板-周星榜"),
        EVENT_ROOM_LIST_CONTRIBUTION("room_list_contribution", "房间榜单-贡献榜"),
        EVENT_ROOM_LIST_CHARM("room_list_charm", "房间榜单-魅力榜"),
        EVENT_ROOM_LIST_ON_LINE("room_list_on_line", "房间榜单-在线"),
        /**
         * Its label is the same text as EVENT_ROOM_LIST_ON_LINE's label, while its name is
         * "audio_play_into_room". Use getName() rather than getLabel() to tell these two apart.
         */
        EVENT_AUDIO_PLAY_INTO_ROOM("audio_play_into_room", "房间榜单-在线"),
        EVENT_AUDIO_CLASSIFICATION_INTO_ROOM("audio_classification_into_room", "分类页-助眠引流标签"),
        /**
         * Reports "my_Taskcenter" with a capital T, and it is separate from
         * EVENT_MY_HOMEPAGE_TASK's "my_homepage_task".
         */
        EVENT_MY_TASKCENTER("my_Taskcenter", "我的-任务中心"),
        EVENT_MY_MEDAL("my_medal", "我的-我的勋章"),

        EVENT_HOME_SOUNDLIST_CLICK("home_soundlist_click", "点击首页第一栏推荐音单人数次数"),
        EVENT_HOME_AUDIO_CLICK("home_audio_click", "点击首页第二栏推荐音频人数次数"),
        EVENT_HOME_ROOM_CLICK("home_room_click", "点击首页第三栏推荐房间人数次数"),
        EVENT_HOME_SOUNDLIST_MORE("home_soundlist_more", "点击首页第一栏推荐音单，右上角更多人数次数"),
        EVENT_HOME_VIP_VIDEO_CLICK_MORE("home_vip_video_click_more", "点击首页福利vip视频栏-右上角更多人"),
        EVENT_HOME_GANG_UP("home_gang_up", "点击首页开黑展示位置人数次数"),
        EVENT_ROOM_IMMEDIATELY_RECHARGE("room_immediately_recharge", "点击房间内首冲后点击立即充值人数次数"),
        EVENT_ROOM_GIVING("room_giving", "点击房间内右下角赠送礼物"),
        EVENT_ROOM_GIFT_CLICK_GIVING("room_gift_click_giving", "进入礼物页面_点击右下角赠送人数次数"),
        EVENT_ROOM_GIFT_GIVING_CLICK_DETERMINE("room_gift_giving_click_determine", "赠送音符礼物时音符不足_点击前往充值人数次数"),
        EVENT_ROOM_GIFT_GIVING_CLICK_CANCEL("room_gift_giving_click_cancel", "赠送音符礼物时音符不足_点击取消人数次数"),
        EVENT_ROOM_GIFT_DO_THE_TASK("room_gift_do_the_task", "赠送萌豆礼物时-点击左下方的做任务获取人数次数"),
        EVENT_ROOM_GIFT_FIRST_CHARGE_MANY_GIFT("room_gift_first_charge_many_gift", "赠送音符礼物时-点击左下方的首充豪礼人数次数"),
        EVENT_AUDIO_PLAY_CLICK_PICK("audio_play_click_pick", "播放音频时，点击pick人数次数"),
        EVENT_SOUND_LIST_CLICK_PICK("sound_list_click_pick", "进入音单页点击pick人数次数"),
        EVENT_SOUND_LIST_CLICK_MORE_CHOICE("sound_list_click_more_choice", "进入音单页点击多选人数次数"),
        EVENT_SOUND_LIST_CLICK_MORE_CHOICE_PICK("sound_list_click_more_choice_pick", "进入音单页面，点击多选后，下方拉起页面，再点击pick"),
        EVENT_GAME_MY_GAME_ROOM("game_my_game_room", "点击派对页右上方我的游戏房人数次数"),
        EVENT_GAME_CREATE_MY_GAME_ROOM("game_create_my_game_room", "点击右上角我的游戏房后，点击创建我的游戏房人数次数"),
        EVENT_GAME_FAST_MATCHING("game_fast_matching", "点击小游戏页面快速匹配人数次数"),
        EVENT_PARTY_GAME("party_game", "点击派对页小游戏，或者向左向右滑动人数次数"),
        EVENT_HOME_CLICK_DYNAMIC("home_click_dynamic", "点击底部动态人数次数"),
        EVENT_HOME_PARTY_TAB_NEW("home_party_tab_new", "点击顶部派对tab的人数次数，以及向左向或右滑动总人数次数"),
        EVENT_HOME_RECOMMEND_TAB_NEW("home_recommend_tab_new", "点击顶部推荐tab的人数次数，以及向左或向右滑动总人数次数"),
        EVENT_HOME_CLASS_TAB_NEW("home_class_tab_new", "点击顶部分类tab的人数次数，以及向左或向右滑动总人数次数"),
        EVENT_HOME_VIDEO_TAB("home_video_tab", "点击顶部视频tab的人数次数，以及向左或向右滑动总人数次数"),
        EVENT_HOME_PARTY_DRAINAGE("home_party_drainage", "首页的房间引流浮窗的点击人数次数"),
        EVENT_MY("my", "我的页面点击人数次数"),
        EVENT_DYNAMIC_CLICK_CREATE("dynamic_click_create", "动态页-点击+创作动态人数次数"),
        EVENT_DYNAMIC_CREATE_RETURN("dynamic_create_return", "动态编辑页-点击左上角返回点击人数次数"),
        EVENT_DYNAMIC_CREATE_PRESERVATION("dynamic_create_preservation", "动态编辑页-点击保存编辑人数次数"),
        EVENT_DYNAMIC_CREATE_OUT("dynamic_create_out", "动态编辑页-点击退出人数次数"),
        /**
         * The label is joined from two string literals with +. Because both are constants, the
         * compiler folds them into one string, and getLabel() returns the combined text.
         */
        EVENT_VIDEO_CLASSIFICATION("video_classification", "点击各个分类标签的用户uid；" +
                "类型：触发音-耳语-角色扮演-掏耳采耳-睡前故事-口腔音-咀嚼音-人气榜"),
        EVENT_VIDEO_NEW_PEOPLE_VIP_RECHARGE("video_new_people_vip_recharge", "视频页banner的点击人数次数（新用户充值banner）"),
        EVENT_VIDEO_FIRST_COLUMN_CLICK("video_first_column_click", "视频页第一模块从左到右4个视频的点击人数次数"),
        EVENT_VIDEO_SECOND_COLUMN_CLICK("video_second_column_click", "视频页第2模块从左到右4个视频的点击人数次数"),
        EVENT_VIDEOPLAY_VIP_FRAME_OPEN("videoplay_vip_frame_open", "非vip用户点击视频后弹出，点击引导开通vip页面中的前去开通人数次数"),
        EVENT_VIDEOPLAY_VIP_FRAME_CLOSE("videoplay_vip_frame_close", "非vip用户点击视频后弹出，点击引导开通vip页面右上角X的人数次数"),
        EVENT_ROOM_GIFT_PANEL_FIRST_RECHARGE("room_gift_panel_first_recharge", "房间礼物面板-首充banner点击人数次数"),
        EVENT_ROOM_FIRST_RECHARGE("room_first_recharge", "房间首充icon点击人数次数"),
        EVENT_NEW_CLICK_SKIP("new_click_skip", "新用户注册选择内容类型偏好时，点击右上角跳过的人数次数"),
        EVENT_HOME_SWITCH_VIDEO("home_switch_video", "点击首页第一栏推荐音频，右上角切换到视频的人数次数"),
        /**
         * The label is a single literal placed on the next line, so getLabel() returns it
         * unchanged.
         */
        EVENT_HOME_VIDEO_CLICK("home_video_click",
                "（用户切换到视频后）点击首页第一栏推荐视频人数次数（猜你喜欢-视频）"),
        EVENT_HOME_COLLECTION_ENTRANCE("home_collection_entrance", "首页收藏快捷入口点击人数次数"),
        EVENT_DYNAMIC_TOPIC_SQUARE("dynamic_topic_square", "动态推荐页顶部话题广场点击人数次数"),
        EVENT_TOPIC_SQUARE_CLICK_TOPIC_TYPE("topic_square_click_topic_type", "话题广场页左边话题类型点击人数次数"),
        EVENT_SOUND_SQUARE_LIST_TYPE("sound_square_list_type", "音单广场页左边音单类型点击人数次数"),
        EVENT_MY_OLDUSER_BACK_BANNER("my_olduser_back_banner", "我的页面中老用户回归banner点击人数次数"),
        EVENT_AUDIO_PLAY_CLICK_COLLECTION("audio_play_click_collection", "音频播放页点击收藏音单人数次数"),
        EVENT_SOUND_LIST_CLICK_COLLECTION("sound_list_click_collection", "音单页点击收藏音单人数次数"),
        /**
         * Reports "video_anchor_popularity_list" with a single underscore, unlike
         * EVENT_VIDEO__ANCHOR_POPULARITY_LIST.
         */
        EVENT_VIDEO_ANCHOR_POPULARITY_LIST("video_anchor_popularity_list", "点击视频-人气榜单-主播榜单的人数次数"),
        EVENT_NEWS_CLICK_VOICE_LOVER("news_click_voice_lover", "消息页声音恋人点击人数次数"),
        EVENT_HOME_CHOICE_INTEREST("home_choice_interest", "首页音频推荐上方点击选择兴趣人数次数"),

        EVENT_HOME_RANKING_LIST("home_ranking_list", "点击首页顶部排行榜点击人数次数"),
        EVENT_HOME_LIVE_BROADCAST("home_live_broadcast", "首页猜你喜欢顶部房间引流入口点击人数次数"),
        EVENT_HOME_LIVE_BROADCAST_SQUARE("home_live_broadcast_square", "首页猜你喜欢顶部房间引流入口最右边派对广场点击人数次数"),
        EVENT_HOME_TOP_TAP("home_top_tap", "首页猜你喜欢顶部房间类型tab点击人数次数"),
        EVENT_DYNAMIC_CONFESSION_WALL("dynamic_confession_wall", "动态页表白墙点击人数次数"),
        EVENT_CONFESSION_WALL_NEW("confession_wall_new", "表白墙内页最新点击人数次数"),
        EVENT_ROOM_BOTTOM_SEND_NEWS("room_bottom_send_news", "房间公屏底部自动发送文字点击人数次数"),
        EVENT_ROOM_BOTTOM_RECEIVE_REWARD("room_bottom_receive_reward", "房间公屏底部进房领取奖励点击人数次数"),
        EVENT_HOME_SMALL_GAME("home_small_game", "首页游戏tab点击人数次数"),
        EVENT_HOME_SMALL_GAME_SQUARE("home_small_game_square", "首页游戏tab最右边广场点击人数次数"),
        EVENT_PARTY_TOP_ROOM_CATEGORY("party_top_room_category", "派对页顶部分类tab点击人数次数（向左向右滑动也要统计在里面）"),
        EVENT_PARTY_GAME_ROOM_RECOMMEND("party_game_room_recommend", "派对页顶部游戏房推荐点击人数次数"),
        EVENT_ROOM_BLIND_BOX_LOVERS("room_blind_box_lovers", "首页一日盲盒情侣点击人数次数"),
        EVENT_ROOM_BLIND_BOX_ROOM("room_blind_box_room", "首页推荐情侣配对房间点击人数次数"),
        /**
         * The label mentions a three-day condition, but the constant holds only strings, so any
         * timing rule is not enforced here.
         */
        EVENT_ROOM_PAIR_ROOM("room_pair_room", "3天后，首页顶部固定情侣配对房间点击人数次数"),
        EVENT_PAIR_ROOM_ONE_LOVERS("pair_room_one_lovers", "配对房间内右下方一日盲盒情侣点击人数次数"),
        EVENT_BLIND_BOX_CLICK("blind_box_click", "盲盒商店内抽取一日情侣点击人数次数"),
        EVENT_BLIND_BOX_SCREEN("blind_box_screen", "盲盒商店内右上方筛选点击人数次数"),
        EVENT_BLIND_BOX_CHANGE("blind_box_change", "盲盒商店内换一换点击人数次数"),
        EVENT_ROOM_CLICK_SHARE("room_click_share", "直播间内用户退出房间时点击分享房间人数次数"),
        EVENT_ROOM_UPPER_WHEAT_REMAKE("room_upper_wheat_remake", "配对房上麦翻拍点击人数次数"),
        EVENT_HOME_NEW_USERS_BLIND_BOX("home_new_users_blind_box", "新用户注册后礼包弹窗点击知道了人数次数"),
        EVENT_HOME_NEW_USERS_ARPPU("home_new_users_arppu", "萌新集结令活动页引流入口点击人数次数"),
        EVENT_DYNAMIC_CLICK_FOLLOW("dynamic_click_follow", "动态页-点击关注，以及向左滑动总人数次数"),
        EVENT_DYNAMIC_SLIDE_LEFT("dynamic_slide_left", "动态处关系点击，以及往左，往右滑动至处关系页的总人数次数"),
        EVENT_DYNAMIC_CLICK_HOT("dynamic_click_hot", "动态页-点击广场以及向右滑动总人数次数"),
        EVENT_DYNAMIC_BLIND_BOX("dynamic_blind_box", "动态处关系页面脱单盲盒点击人数次数"),
        EVENT_DYNAMIC_BOSS_FLOP("dynamic_boss_flop", "动态处关系页面老板翻牌点击人数次数"),
        EVENT_DYNAMIC_RELATIONSHIP_HORN("dynamic_relationship_horn", "动态处关系页面处关系小喇叭点击人数次数"),
        EVENT_NEWS_LOVERS_RENEWAL("news_lovers_renewal", "一日情侣续期弹框，点击赠送人数次数"),
        EVENT_NEWS_LOVERS_OTHER_ANCHOR("news_lovers_other_anchor", "一日情侣续期弹框，点击不了寻找新对象人数次数"),
        EVENT_BLIND_BOX_GET_INTO("blind_box_get_into", "进入盲盒商店内人数次数"),
        EVENT_HORN_SCREEN("horn_screen", "处关系小喇叭页面内筛选点击人数次数"),
        EVENT_NEWS_SWEET_INTERACTION("news_sweet_interaction", "绑定一日情侣后甜蜜互动任务点击人数次数"),
        EVENT_USER_GUIDE_HOME_LOVERS_SPEED("home_lovers_speed", "新用户注册填完资料后点击情侣速配人数/次数"),
        /**
         * Reports "home_party", shared with EVENT_HOME_PARTY. The new-user guide and the home icon
         * therefore produce the same getName() value and differ only by label.
         */
        EVENT_USER_GUIDE_HOME_PARTY("home_party", "新用户注册填完资料后点击语音派对人数/次数"),
        EVENT_USER_GUIDE_HOME_HEAR_SOUND("home_hear_sound", "新用户注册填完资料后点击听声音人数/次数"),
        EVENT_USER_GUIDE_HOME_CP("home_cp", "新用户注册填完资料后点击处cp人数/次数"),

        EVENT_ROOM_MAKE_WISH_CLICK("room_make_wish_click", "直播间内许愿瓶点击人数/次数"),
        EVENT_NEW_PAIR_ROOM_UPPER_WHEAT("new_pair_room_upper_wheat", "新用户---配对房内点击上麦速配人数/次数"),
        EVENT_OLD_PAIR_ROOM_UPPER_WHEAT("old_pair_room_upper_wheat", "老用户---配对房内点击上麦速配人数/次数"),
        EVENT_PAIR_ROOM_WHEAT_RIGHT("pair_room_wheat_right", "陪对房内点击上麦速配人数/次数"),
        /**
         * The semicolon after the last constant ends the constant list, which Java requires before
         * the fields and constructors that follow. A constant added after this one must take the
         * semicolon, and the previous last constant then needs a comma.
         */
        EVENT_OVER_TEN_MINUTES("over_ten_minutes", "上麦超过10分钟被自动踢下人数/次数");

        /**
         * Holds the reported event key. It is private and is assigned only in the two
         * constructors, and with no setter it keeps its constructor value for the life of the
         * constant. It is separate from Enum.name().
         */
        private String name;
        /**
         * Holds the description for two-argument constants. It stays null for every constant built
         * with the one-argument constructor.
         */
        private String label;

        /**
         * Sets only name and leaves label at its default null. Every constant declared with a
         * single string goes through this constructor.
         */
        Event(String name) {
            this.name = name;
        }

        /**
         * Sets both fields. Many callers pass the same text twice, which makes the label equal to
         * the name, while others pass a description as the label.
         */
        Event(String name, String label) {
            this.name = name;
            this.label = label;
        }

        /**
         * Returns label, which is null for one-argument constants. Code that formats or compares
         * the result should check for null first, or it will throw NullPointerException when it
         * calls a method on that null.
         */
        public String getLabel() {
            return label;
        }

        /**
         * Returns the private name field, the string set in the constructor, for example
         * "room_into" for EVENT_ENTER_ROOM_COUNT. Because the enum also inherits the final
         * Enum.name(), which returns the identifier, the two methods give different results for
         * most constants.
         */
        public String getName() {
            return name;
        }
    }
}
