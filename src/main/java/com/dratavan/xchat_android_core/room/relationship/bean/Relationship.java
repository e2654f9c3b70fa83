/*
 * Holds one relationship record as a Serializable bean with plain getters and setters, and turns
 * its numeric type into a display label. relationType() reads the global application context to
 * look up string resources. It chooses the label by the type constant and, for the confidant type,
 * also by relationGender. The type constants cover 1 to 5 and 7, and any other value falls through
 * to an empty label.
 */
package com.dratavan.xchat_android_core.room.relationship.bean;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;

import java.io.Serializable;

public class Relationship implements Serializable {
    private int relationId;
    private long relationUid;

    private String relationAvatar;

    private String relationNick;
    /**
     * relationType() reads this only for the confidant label: 2 and 1 pick gendered strings, and
     * any other value picks the neutral one.
     */
    private int relationGender;
    private long relationDays;
    private boolean chatLimit;

    /**
     * These are the codes compared against relationType. Here 4 is teacher and 5 is student, and 6
     * has no constant, so a stored 6 yields an empty label.
     */
    public static final int RELATIONSHIP_COUPLE = 1;
    public static final int RELATIONSHIP_BROMANCE = 2;
    public static final int RELATIONSHIP_BESTIE = 3;
    public static final int RELATIONSHIP_TEACHER = 4;
    public static final int RELATIONSHIP_STUDENT = 5;
    public static final int RELATIONSHIP_CONFIDANT = 7;

    /**
     * Holds one of the RELATIONSHIP_* codes. Neither the setter nor the getter checks the range,
     * so unknown values pass through unchanged and only affect the label from relationType().
     */
    private int relationType;

    private int relationLevel;

    private String headwear;

    private int intimacy;

    private int diff;

    private String chatBackground;

    private String title;
    private String desc;
    private String leftAvatar;

    private String rightAvatar;

    private String leftHeadwear;

    private String rightHeadwear;
    /**
     * Exposed through isTasktatus and setTasktatus under this name as it stands, and printed by
     * toString.
     */
    private boolean tasktatus;
    private long endTime;
    private int taskId;
    /**
     * Read through both hasDynamicAvatar and isDynamicAvatarFlag, which return the same value.
     */
    private boolean dynamicAvatarFlag;

    public int getRelationId() {
        return relationId;
    }

    public long getRelationUid() {
        return relationUid;
    }


    public String getRelationAvatar() {
        return relationAvatar;
    }

    public int getRelationGender() {
        return relationGender;
    }

    public String getRelationNick() {
        return relationNick;
    }

    public long getRelationDays() {
        return relationDays;
    }

    /**
     * Returns the raw numeric code; relationType() builds the resource label from it.
     */
    public int getRelationType() {
        return relationType;
    }

    public int getRelationLevel() {
        return relationLevel;
    }

    public String getHeadwear() {
        return headwear;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getDiff() {
        return diff;
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public boolean isChatLimit() {
        return chatLimit;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLeftAvatar() {
        return leftAvatar;
    }

    public String getRightAvatar() {
        return rightAvatar;
    }

    public String getLeftHeadwear() {
        return leftHeadwear;
    }

    public String getRightHeadwear() {
        return rightHeadwear;
    }

    public boolean isTasktatus() {
        return tasktatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Returns the same value as isDynamicAvatarFlag, so either accessor can be used.
     */
    public boolean hasDynamicAvatar() {
        return dynamicAvatarFlag;
    }

    public boolean isDynamicAvatarFlag() {
        return dynamicAvatarFlag;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setRelationUid(long relationUid) {
        this.relationUid = relationUid;
    }

    public void setRelationNick(String relationNick) {
        this.relationNick = relationNick;
    }

    public void setRelationAvatar(String relationAvatar) {
        this.relationAvatar = relationAvatar;
    }

    public void setRelationGender(int relationGender) {
        this.relationGender = relationGender;
    }

    public void setRelationDays(long relationDays) {
        this.relationDays = relationDays;
    }

    public void setChatLimit(boolean chatLimit) {
        this.chatLimit = chatLimit;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setRelationLevel(int relationLevel) {
        this.relationLevel = relationLevel;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLeftAvatar(String leftAvatar) {
        this.leftAvatar = leftAvatar;
    }

    public void setRightAvatar(String rightAvatar) {
        this.rightAvatar = rightAvatar;
    }

    public void setLeftHeadwear(String leftHeadwear) {
        this.leftHeadwear = leftHeadwear;
    }

    public void setRightHeadwear(String rightHeadwear) {
        this.rightHeadwear = rightHeadwear;
    }

    public void setTasktatus(boolean tasktatus) {
        this.tasktatus = tasktatus;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setDynamicAvatarFlag(boolean dynamicAvatarFlag) {
        this.dynamicAvatarFlag = dynamicAvatarFlag;
    }

    // Display label of the relation type; empty for unknown types
    public String relationType() {
        // Starts empty, so a type with no case returns an empty string instead of null. Examples
        // are 0 before any setter runs, or the unused code 6.
        String relationType = "";
        switch (this.relationType) {
            case Relationship.RELATIONSHIP_BESTIE:
                // Every lookup goes through AppContextHolder.getContext(), so that context must be
                // available whenever this method runs.
                relationType = AppContextHolder.getContext().getString(R.string.md5_690c5f3d7e2bbd954befe0f428fea662);
                break;
            case Relationship.RELATIONSHIP_COUPLE:
                relationType = AppContextHolder.getContext().getString(R.string.md5_d15cf2d97b2f814c3d590e52e2f4afbb);
                break;
            case Relationship.RELATIONSHIP_BROMANCE:
                relationType = AppContextHolder.getContext().getString(R.string.md5_66120cb6f7930180b99ac95f364da8b8);
                break;
            case Relationship.RELATIONSHIP_CONFIDANT:
                // Confidant is the only gendered label. relationGender 2 picks confidant_female, 1
                // picks confidant_male, and any other value, such as 0, falls back to confidant.
                relationType = relationGender == 2 ? AppContextHolder.getContext().getString(R.string.confidant_female) : (relationGender == 1 ? AppContextHolder.getContext().getString(R.string.confidant_male) : AppContextHolder.getContext().getString(R.string.confidant));
                break;
            // Teacher and student fall through to one shared case, so both types yield the same
            // label.
            case Relationship.RELATIONSHIP_TEACHER:
            case Relationship.RELATIONSHIP_STUDENT:
                relationType = AppContextHolder.getContext().getString(R.string.md5_126d317cc899d1bc0665f0666b8ed8ff);
                break;
        }
        return relationType;
    }

    /**
     * Lists every field except dynamicAvatarFlag. String fields are wrapped in single quotes, and
     * a null string prints as null.
     */
    @Override
    public String toString() {
        return "Relationship{" +
                "relationId=" + relationId +
                ", relationUid=" + relationUid +
                ", relationAvatar='" + relationAvatar + '\'' +
                ", relationNick='" + relationNick + '\'' +
                ", relationGender=" + relationGender +
                ", relationDays=" + relationDays +
                ", relationType=" + relationType +
                ", relationLevel=" + relationLevel +
                ", headwear='" + headwear + '\'' +
                ", intimacy=" + intimacy +
                ", diff=" + diff +
                ", chatBackground='" + chatBackground + '\'' +
                ", chatLimit=" + chatLimit +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", leftAvatar='" + leftAvatar + '\'' +
                ", rightAvatar='" + rightAvatar + '\'' +
                ", leftHeadwear='" + leftHeadwear + '\'' +
                ", rightHeadwear='" + rightHeadwear + '\'' +
                ", tasktatus=" + tasktatus +
                ", endTime=" + endTime +
                ", taskId=" + taskId +
                '}';
    }
}
