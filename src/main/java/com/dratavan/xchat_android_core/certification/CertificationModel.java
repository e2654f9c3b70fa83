/*
 * Holds the current user's certification type and comment-guide value in memory for the app to
 * share, through a holder-class singleton created on the first get(). Nothing here loads or stores
 * these values. Until a setter runs, both read as 0, which matches CER_TYPE_NONE.
 */
package com.dratavan.xchat_android_core.certification;

import com.dratavan.xchat_android_core.base.BaseModel;

public class CertificationModel extends BaseModel implements ICertificationModel {

    /**
     * 未认证
     */
    public static final int CER_TYPE_NONE = 0;
    /**
     * 实名认证
     */
    public static final int CER_TYPE_FORCE = 1;
    /**
     * 引导认证
     */
    public static final int CER_TYPE_GUIDE = 2;
    /**
     * 待审核
     */
    public static final int AUDIT_IN_AUDIT = 0;
    /**
     * 认证失败
     */
    public static final int AUDIT_FAIL = 1;
    /**
     * 认证成功
     */
    public static final int AUDIT_PASS = 2;
    /**
     * 未进行认证
     */
    public static final int AUDIT_NOT = -1;
    public static final int AUDIT_EXCEPTION = -2;

    private int certificationType; // 认证类型
    private int commentGuide; // 是否需要引导评论

    /**
     * Private so that get() is the only way to reach the shared instance.
     */
    private CertificationModel() {

    }

    public static CertificationModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public int getCertificationType() {
        return certificationType;
    }

    @Override
    public int getCommentGuide() {
        return commentGuide;
    }

    @Override
    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    @Override
    public void setCommentGuide(int commentGuide) {
        this.commentGuide = commentGuide;
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once, thread-safely, when get() first touches
     * Helper.
     */
    private static final class Helper {

        public static final CertificationModel INSTANCE = new CertificationModel();

    }

}
