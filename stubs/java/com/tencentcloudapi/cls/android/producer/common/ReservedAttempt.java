// Stand-in for Tencent CLS producer's ReservedAttempt (com.tencentcloudapi.cls, not served by any registry; the tree holds part of the producer): one attempt at sending a
// batch of logs, kept for the result: its error and when it was made.
package com.tencentcloudapi.cls.android.producer.common;

public class ReservedAttempt {

    private final String errorMessage;
    private final String timestamp;

    public ReservedAttempt(String errorMessage, String timestamp) {
        this.errorMessage = errorMessage;
        this.timestamp = timestamp;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTimestampMs() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ReservedAttempt{errorMessage='" + errorMessage + "', timestamp='" + timestamp + "'}";
    }
}
