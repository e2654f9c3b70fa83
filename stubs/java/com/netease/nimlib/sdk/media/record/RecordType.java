// Stand-in for com.netease.nimlib.sdk.media.record.RecordType of the NetEase IM SDK: the format an
// AudioRecorder writes.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR(".amr"),
    AAC(".aac");

    private final String fileSuffix;

    RecordType(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }
}
