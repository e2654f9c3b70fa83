// Stand-in for com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult of the NetEase IM SDK: the outcome
// of MsgService.checkLocalAntiSpam (operator 0: pass; content: the text after replacement).
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
