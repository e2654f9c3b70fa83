/*
 * Describes one emoji with its image URL, type icon and pixel size; Lombok generates the
 * accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import lombok.Data;

@Data
public class EmojiInfo {
    private long id;
    private String remark;
    private String emojiUrl;
    private String typeIcon;
    private int emojiType;//1.默认 2.gif
    private int emojiWidth;
    private int emojiHeight;

    /**
     * Only type 2 counts as animated; 1 and any unknown value return false.
     */
    public boolean isGif() {
        return (emojiType == 2);
    }

}
