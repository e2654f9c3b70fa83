package com.dratavan.xchat_android_core.say_hello.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.home.bean.EmojiInfo;
import com.dratavan.xchat_android_core.say_hello.bean.CheckChatInfo;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 打招呼信息接口
 */

public interface ISayHelloModel extends IModel {


    /**
     * 获取聊天情况
     *
     * @param receiveUid 接收者的uid
     * @return CheckChatInfo
     */
    Observable<CheckChatInfo> checkUserChat(long receiveUid);

    /**
     * 删除打招呼语音
     *
     * @param id 语音id
     */
    Observable<String> deleteSayHello(long id);

    /**
     * 获取招呼语列表
     * @return 招呼语列表
     */
    Observable<SayHelloInfo> getAllSayHelloModelList();

    /**
     * 获取招呼文字
     * @param type 招呼语类型
     */
    Observable<List<EmojiInfo>> getEmojiQuickChatList(long type);

    /**
     * 获取招呼语列表
     */
    Observable<SayHelloInfo> getSayHelloModelList();

    /**
     * 查询状态
     * @param uid    用户id
     * @param anchorUid  主播id
     * @return           状态
     */
    Observable<Integer> getSayHelloStatus(long uid, long anchorUid);

    /**
     * 播放状态修复接口
     * @param uid           用户id
     * @param anchorUid     匹配的主播id
     * @param templateId    招呼语唯一标识
     */
    Observable<String> playStatusFix(long uid, long anchorUid, int templateId);

    /**
     * 保存招呼语
     * @param voiceLength  语音时长
     * @param voiceUrl  语音链接
     * @param textTemplate  文字内容
     */
    Observable<String> saveSayHello(int voiceLength, String voiceUrl, String textTemplate);

    /**
     * 播放自己打招呼语音记录
     * @param uid           用户id
     * @param anchorUid     匹配的主播id
     * @param templateId    招呼语唯一标识
     */
    Observable<String> saveSayHelloRecord(long uid, long anchorUid, int templateId);

    /**
     * 保存用户聊天记录
     *
     * @param receiveUid 接收者id
     */
    Observable<Object> saveUserChat(long receiveUid);
}
