/*
 * Keeps an in-memory cache of normal, special, noble, relation, magic and backpack gift records,
 * each in a HashMap keyed by the string form of its id. Callers fill the caches through the cache
 * methods, then read them back as the live maps or as fresh lists. The select methods mark one
 * item as chosen through that item's MutableLiveData flag. Each select call first posts false to
 * the previous pick and to any flag still true, then posts true to the cached copy of the new
 * item. One shared instance is reached through getInstance.
 */
package com.dratavan.xchat_android_core.gift.data;

import androidx.lifecycle.MutableLiveData;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能: -------------------------------------------------
 * | 礼物信息管理层 |
 * --------------------------------------------------
 */
public class GiftDataManager {

    /**
     * Normal gifts; this map is emptied and refilled when cacheGift is called with type 1.
     */
    private final Map<String, GiftInfo> giftInfoMap = new HashMap<>();

    /**
     * Receives both type 2 and type 4 lists without clearing, so a gift id from a later list
     * replaces the entry with the same id from an earlier one.
     */
    private final Map<String, GiftInfo> specialGiftInfoMap = new HashMap<>();

    private final Map<String, GiftInfo> nobleGiftInfoMap = new HashMap<>();

    private final Map<String, GiftInfo> relationGiftInfoMap = new HashMap<>();

    private final Map<String, MagicInfo> magicInfoMap = new HashMap<>();

    //背包礼物集合
    private final Map<String, GiftInfo> backpackGiftInfoMap = new HashMap<>();

    //背包list集合
    private final List<GiftInfo> backpackGiftList = new ArrayList<>();

    //最近一次选中项的选中状态
    private MutableLiveData<Boolean> lastSelectData;

    private GiftDataManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final GiftDataManager INSTANCE = new GiftDataManager();
    }

    public static GiftDataManager getInstance() {
        return GiftDataManager.SingletonHolder.INSTANCE;
    }

    /**
     * The list is replaced wholesale, while the map only gains or overwrites entries, so ids from
     * an earlier call stay in the map until clearBackpackGiftList runs.
     */
    public void cacheBackpackGift(List<GiftInfo> list) {
        backpackGiftList.clear();
        backpackGiftList.addAll(list);
        for (GiftInfo giftInfo : list) {
            backpackGiftInfoMap.put(String.valueOf(giftInfo.getGiftId()), giftInfo);
        }
    }

    public void cacheGift(GiftInfo giftInfo) {
        giftInfoMap.put(String.valueOf(giftInfo.getGiftId()), giftInfo);
    }

    /**
     * Picks the target map by type. Only types 1 and 5 empty their map first; types 2, 3 and 4
     * merge, and any other type returns without reading the list. For example, type 5 with gifts
     * 10 and 11 leaves exactly those two in the relation map.
     */
    public void cacheGift(int type, List<GiftInfo> list) {
        Map<String, GiftInfo> tempMap = null;
        switch (type) {
            case 1:
                tempMap = giftInfoMap;
                clearGiftList();
                break;
            case 2:
                tempMap = specialGiftInfoMap;
                break;
            case 3:
                tempMap = nobleGiftInfoMap;
                break;
            case 4:
                tempMap = specialGiftInfoMap;
                break;
            case 5:
                tempMap = relationGiftInfoMap;
                clearRelationGiftLit();
                break;
            default:
                break;
        }
        if (tempMap == null) {
            return;
        }
        // A null list throws NullPointerException here for any of types 1 to 5, after type 1 or 5
        // has already cleared its map.
        for (GiftInfo giftInfo : list) {
            tempMap.put(String.valueOf(giftInfo.getGiftId()), giftInfo);
        }

    }

    public void cacheMagic(List<MagicInfo> list) {
        for (MagicInfo magicInfo : list) {
            magicInfoMap.put(String.valueOf(magicInfo.getMagicId()), magicInfo);
        }
    }

    /**
     * The map getters return the fields themselves, so changes made by callers alter the cache.
     */
    public Map<String, GiftInfo> getBackpackGiftInfoMap() {
        return backpackGiftInfoMap;
    }

    public Map<String, GiftInfo> getGiftInfoMap() {
        return giftInfoMap;
    }

    public Map<String, GiftInfo> getSpecialGiftInfoMap() {
        return specialGiftInfoMap;
    }

    public Map<String, GiftInfo> getNobleGiftInfoMap() {
        return nobleGiftInfoMap;
    }

    public Map<String, GiftInfo> getRelationGiftInfoMap() {
        return relationGiftInfoMap;
    }

    public Map<String, MagicInfo> getMagicInfoMap() {
        return magicInfoMap;
    }

    public List<GiftInfo> getBackpackGiftList() {
        return backpackGiftList;
    }

    public void clearBackpackGiftList() {
        if (backpackGiftInfoMap != null) {
            backpackGiftInfoMap.clear();
        }

    }

    public void clearGiftList() {
        if (giftInfoMap != null) {
            giftInfoMap.clear();
        }
    }

    public void clearSpecialGiftList() {
        if (specialGiftInfoMap != null) {
            specialGiftInfoMap.clear();
        }
    }

    public void clearRelationGiftLit() {
        if (relationGiftInfoMap != null) {
            relationGiftInfoMap.clear();
        }
    }

    public List<GiftInfo> getNormalGiftList() {
        return convertToList(giftInfoMap);
    }

    public List<GiftInfo> getRelationGiftList() {
        return convertToList(relationGiftInfoMap);
    }
    public List<GiftInfo> getSpecialGiftList() {
        return convertToList(specialGiftInfoMap);
    }

    public List<GiftInfo> getNobleGiftList() {
        return convertToList(nobleGiftInfoMap);
    }

    /**
     * Unlike the gift lists, the magic list is not sorted and follows HashMap iteration order.
     */
    public List<MagicInfo> getMagicList() {
        if (magicInfoMap == null || magicInfoMap.isEmpty()) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(magicInfoMap.values());
        }
    }

    /**
     * Builds a new list on every call, ordered by ascending seqNo; for seqNo 5, 2 and 9 the result
     * is 2, 5, 9. A null or empty map yields an empty list.
     */
    private List<GiftInfo> convertToList(Map<String, GiftInfo> map) {
        if (map == null || map.isEmpty()) {
            return new ArrayList<>();
        }

        List<GiftInfo> giftList = new ArrayList<>(map.values());

        Collections.sort(giftList, (giftInfo1, giftInfo2) -> giftInfo1.getSeqNo() - giftInfo2.getSeqNo());

        return giftList;
    }

    /**
     * Looks up the cached instance by id rather than using the argument, so the flag set is the
     * one held in the cache. A null argument or an unknown id still clears the old selection.
     */
    public void selectGift(GiftInfo info) {
        clearSelected();
        if (info == null) return;
        GiftInfo temp = giftInfoMap.get(String.valueOf(info.getGiftId()));
        if (temp == null) return;
        MutableLiveData<Boolean> selectData = temp.getSelectData();
        if (selectData == null) return;
        // Remembered so the next clearSelected can reset this flag even before the posted true
        // shows up through getValue.
        lastSelectData = selectData;
        selectData.postValue(true);
    }

    /**
     * Same steps as selectGift, but the id is looked up only in the backpack map.
     */
    public void selectBackpackGift(GiftInfo info) {
        clearSelected();
        if (info == null) return;
        GiftInfo temp = backpackGiftInfoMap.get(String.valueOf(info.getGiftId()));
        if (temp == null) return;
        MutableLiveData<Boolean> selectData = temp.getSelectData();
        if (selectData == null) return;
        lastSelectData = selectData;
        selectData.postValue(true);
    }

    /**
     * Same steps as selectGift, with the id looked up in the magic map.
     */
    public void selectMagic(MagicInfo info) {
        clearSelected();
        if (info == null) return;
        MagicInfo temp = magicInfoMap.get(String.valueOf(info.getMagicId()));
        if (temp == null) return;
        MutableLiveData<Boolean> selectData = temp.getSelectData();
        if (selectData == null) return;
        lastSelectData = selectData;
        selectData.postValue(true);
    }

    /**
     * Posts false for the item last selected and for items whose current value is true; a null
     * value counts as unselected.
     */
    private void clearSelected() {
        // postValue is asynchronous, so a true posted by the last select may not yet be visible
        // through getValue in the loops below; this step resets that flag directly.
        if (lastSelectData != null) {
            lastSelectData.postValue(false);
            lastSelectData = null;
        }
        // Only the normal, magic and backpack maps are scanned; special, noble and relation
        // entries are reset only through lastSelectData.
        for (String key : giftInfoMap.keySet()) {
            GiftInfo temp = giftInfoMap.get(key);
            if (temp == null) continue;
            if (temp.getSelectData() == null) continue;
            // Only flags that currently read true get a false posted, so flags already false or
            // unset get no extra update.
            boolean select = temp.getSelectData().getValue() == null ? false : temp.getSelectData().getValue();
            if (!select) continue;
            temp.getSelectData().postValue(false);
        }
        for (String key : magicInfoMap.keySet()) {
            MagicInfo temp = magicInfoMap.get(key);
            if (temp == null) continue;
            if (temp.getSelectData() == null) continue;
            boolean select = temp.getSelectData().getValue() == null ? false : temp.getSelectData().getValue();
            if (!select) continue;
            temp.getSelectData().postValue(false);
        }
        for (String key : backpackGiftInfoMap.keySet()) {
            GiftInfo temp = backpackGiftInfoMap.get(key);
            if (temp == null) continue;
            if (temp.getSelectData() == null) continue;
            boolean select = temp.getSelectData().getValue() == null ? false : temp.getSelectData().getValue();
            if (!select) continue;
            temp.getSelectData().postValue(false);
        }
    }
}
