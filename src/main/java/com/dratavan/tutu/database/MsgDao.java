package com.dratavan.tutu.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dratavan.xchat_android_core.bean.MsgRecentContactsInfo;

/**
 * The recent private-chat contacts. A session id of a private chat is the other user's uid.
 */
@Dao
public interface MsgDao {

    @Query("DELETE FROM msg_recent_contacts WHERE sessionId = :uid")
    int deleteByUid(String uid);

    @Insert
    long insert(MsgRecentContactsInfo info);
}
