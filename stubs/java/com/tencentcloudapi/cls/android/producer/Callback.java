// Stand-in for Tencent CLS producer's Callback (com.tencentcloudapi.cls, not served by any registry; the tree's
// BatchSendTask names it upload.UploadCallback): told how the sending of a log item ended.
package com.tencentcloudapi.cls.android.producer;

import app.upload.UploadResult;

public interface Callback {

    void onCompletion(UploadResult result);
}
