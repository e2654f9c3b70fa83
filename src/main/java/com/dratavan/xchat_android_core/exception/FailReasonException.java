/*
 * Checked exception carrying a result message and an int code, both of which can be replaced after
 * construction through their setters.
 */
package com.dratavan.xchat_android_core.exception;

import android.text.TextUtils;

public class FailReasonException extends Exception {

    private String resultMessage;
    private int code;

    public FailReasonException(String resultMessage, int code) {
        super(resultMessage);
        this.resultMessage = resultMessage;
        this.code = code;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getLocalizedMessage() {
        // Prefers the current resultMessage, which setResultMessage may have changed; when that is
        // null or empty it falls back to the message given to the constructor.
        if (!TextUtils.isEmpty(resultMessage)) {
            return resultMessage;
        }
        return super.getLocalizedMessage();
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
