/*
 * Contract for reading and writing the shared certification type and comment-guide value. Both are
 * plain ints, and the setters accept any value without validation.
 */
package com.dratavan.xchat_android_core.certification;

import com.dratavan.xchat_android_core.base.IModel;

public interface ICertificationModel extends IModel {

    /**
     * 认证类型
     * @see CertificationModel#CER_TYPE_NONE
     * @see CertificationModel#CER_TYPE_FORCE
     * @see CertificationModel#CER_TYPE_GUIDE
     */
    int getCertificationType();

    /**
     * 是否引导评论
     */
    int getCommentGuide();

    void setCertificationType(int model);

    void setCommentGuide(int guide);

}
