/*
 * Wraps an UploadResult as a ProducerException, exposing its last attempt error and its reserved
 * attempts through accessors.
 */
package com.tencentcloudapi.cls.android.producer.errors;

import com.tencentcloudapi.cls.android.producer.common.ReservedAttempt;

import java.util.List;

import app.upload.UploadResult;

public class ResultFailedException extends ProducerException {

    private final UploadResult result;

    public ResultFailedException(UploadResult result) {
        super();
        this.result = result;
    }

    /**
     * Returns the same last-attempt error string as getErrorMessage.
     */
    public String getErrorCode() {
        return result.getLastAttemptError();
    }

    public String getErrorMessage() {
        return result.getLastAttemptError();
    }

    public List<ReservedAttempt> getReservedAttempts() {
        return result.getReservedAttempts();
    }

    public UploadResult getResult() {
        return result;
    }
}
