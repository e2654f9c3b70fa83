/*
 * Home tab title that can hold nested sub-titles in opts. It picks a default sub-title, first from
 * the id saved in shared preferences under "key_subtitle", then by a type derived from the
 * caller's first-level id.
 */
package com.dratavan.xchat_android_core.family.bean;

import androidx.annotation.Nullable;

import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import java.util.List;

import lombok.Data;

@Data
public class HomeTitleInfo {
    private int id;
    private String name;
    private int tabId;
    private int type;
    private List<HomeTitleInfo> opts;

    public boolean hasSubTitle() {
        return opts != null && !opts.isEmpty();
    }

    public @Nullable
    HomeTitleInfo getDefault(int firstId) {
        // With opts null or empty there is nothing to choose, so the result is null.
        if (!hasSubTitle()) {
            return null;
        }
        // 先找默认值
        int defaultSubId = (int) SharedPreferenceUtils.get("key_subtitle", -1);
        // The key is shared by every title, so a saved id that belongs to another title's options
        // is simply not found here, and the type rule below is used instead.
        if (defaultSubId != -1) {
            for (HomeTitleInfo info : opts) {
                if (info.getId() == defaultSubId) {
                    return info;
                }
            }
        }
        // firstId 2 maps to type 1, firstId 1 to type 2 and any other value to type 3; for example
        // firstId 5 returns the first option of type 3, or null if none has it.
        int type = firstId == 2 ? 1 : (firstId == 1 ? 2 : 3);
        for (HomeTitleInfo info : opts) {
            if (info.getType() == type) {
                return info;
            }
        }
        return null;
    }

    public void saveDefault() {
        // Stores this object's own id, which getDefault compares with the ids in a parent's opts,
        // so it is meant to be called on the chosen sub-title.
        SharedPreferenceUtils.put("key_subtitle", id);
    }
}
