package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.ErrorResult;

import java.util.List;

/**
 * Outcome of leaving several chat rooms: the error, and the rooms that could not be left.
 */
public class ExitChatRoomResult {

    private ErrorResult result;

    private List<Long> failRoomIds;

    public ErrorResult getResult() {
        return result;
    }

    public void setResult(ErrorResult result) {
        this.result = result;
    }

    public List<Long> getFailRoomIds() {
        return failRoomIds;
    }

    public void setFailRoomIds(List<Long> failRoomIds) {
        this.failRoomIds = failRoomIds;
    }
}
