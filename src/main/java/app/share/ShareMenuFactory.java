/*
 * Builds lists of CardMenuItem entries for share menus, each pairing a localized label and an icon
 * with a tap action. Labels are read from the supplied Context when an item is built, and every
 * call returns a new mutable list of new items. Each action is a private sender that posts a
 * ShareEvent carrying a fixed integer type. Only the dynamic entry also carries the ShareInfo
 * given to the builder, so only the builders that take a ShareInfo include it.
 */
package app.share;

import android.content.Context;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.ShareInfo;
import com.dratavan.erban.avroom.widget.CardMenuItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import event.ShareEvent;

/**
 * Every menu action posts a ShareEvent through the default EventBus. The lists below differ
 * only in which items they include and their order.
 */
public class ShareMenuFactory {

    /**
     * Posts type 3. Each sender has its own fixed number, 0 through 7 across this class, and that
     * number is the only thing that tells the actions apart to EventBus subscribers.
     */
    private static void sendQqZone() {
        EventBus.getDefault().post(new ShareEvent().withType(3));
    }

    private static void sendReport() {
        EventBus.getDefault().post(new ShareEvent().withType(5));
    }

    private static void sendWechatFriends() {
        EventBus.getDefault().post(new ShareEvent().withType(1));
    }

    private static void sendWechatCircle() {
        EventBus.getDefault().post(new ShareEvent().withType(4));
    }

    /**
     * The label and icon come from resources; tapping the item posts type 6 through
     * sendCopyrightComplaint.
     */
    private static CardMenuItem copyrightItem(Context context) {
        return new CardMenuItem(context.getString(R.string.text_share_copyright_complaint),
                R.mipmap.ic_copyright_complaint,
                ShareMenuFactory::sendCopyrightComplaint);
    }

    /**
     * The lambda captures shareInfo, so the event posted on tap carries the same ShareInfo
     * reference that was passed to the builder.
     */
    private static CardMenuItem dynamicItem(Context context, ShareInfo shareInfo) {
        return new CardMenuItem(context.getString(R.string.text_share_dynamic),
                R.mipmap.ic_share_dynamic,
                () -> sendDynamic(shareInfo));
    }

    /**
     * The order is erban, WeChat friends, QQ, QQ Zone, then WeChat circle; buildDefaultShareItems
     * produces the same five entries in the same order.
     */
    public static List<CardMenuItem> buildFullShareItems(Context context) {
        List<CardMenuItem> list = new ArrayList<>();
        list.add(erbanItem(context));
        list.add(wechatItem(context));
        list.add(qqItem(context));
        list.add(qqZoneItem(context));
        list.add(wechatCircleItem(context));
        return list;
    }

    /**
     * Four items: the full list without its leading erban entry.
     */
    public static List<CardMenuItem> buildItemsWithoutErban(Context context) {
        List<CardMenuItem> list = new ArrayList<>();
        list.add(wechatItem(context));
        list.add(qqItem(context));
        list.add(qqZoneItem(context));
        list.add(wechatCircleItem(context));
        return list;
    }

    public static List<CardMenuItem> buildDefaultShareItems(Context context) {
        List<CardMenuItem> list = new ArrayList<>();
        list.add(erbanItem(context));
        list.add(wechatItem(context));
        list.add(qqItem(context));
        list.add(qqZoneItem(context));
        list.add(wechatCircleItem(context));
        return list;
    }

    public static List<CardMenuItem> buildDynamicShareItems(Context context, ShareInfo shareInfo) {
        List<CardMenuItem> list = new ArrayList<>();
        list.add(erbanItem(context));
        list.add(dynamicItem(context, shareInfo));
        list.add(wechatItem(context));
        list.add(qqItem(context));
        list.add(qqZoneItem(context));
        list.add(wechatCircleItem(context));

        list.add(reportItem(context));
        list.add(copyrightItem(context));
        return list;
    }

    public static List<CardMenuItem> buildDynamicItemsWithErban(Context context, ShareInfo shareInfo) {
        List<CardMenuItem> list = new ArrayList<>();
        list.add(erbanItem(context));
        list.add(dynamicItem(context, shareInfo));
        list.add(wechatItem(context));
        list.add(qqItem(context));
        list.add(qqZoneItem(context));
        list.add(wechatCircleItem(context));
        return list;
    }

    /**
     * Five items, starting with the dynamic entry and leaving out erban.
     */
    public static List<CardMenuItem> buildDynamicItemsWithoutErban(Context context, ShareInfo shareInfo) {
        List<CardMenuItem> list = new ArrayList<>();
        list.add(dynamicItem(context, shareInfo));
        list.add(wechatItem(context));
        list.add(qqItem(context));
        list.add(qqZoneItem(context));
        list.add(wechatCircleItem(context));
        return list;
    }

    private static CardMenuItem erbanItem(Context context) {
        return new CardMenuItem(context.getString(R.string.text_share_erban_friends), R.drawable.icon_erban_friends,
                ShareMenuFactory::sendErban);
    }

    private static CardMenuItem qqItem(Context context) {
        return new CardMenuItem(context.getString(R.string.text_share_qq_friends), R.mipmap.ic_qq,
                ShareMenuFactory::sendQq);
    }

    private static CardMenuItem qqZoneItem(Context context) {
        return new CardMenuItem(context.getString(R.string.text_share_qq_space), R.mipmap.ic_qq_zone,
                ShareMenuFactory::sendQqZone);
    }

    private static CardMenuItem reportItem(Context context) {
        return new CardMenuItem(context.getString(R.string.text_share_report), R.mipmap.ic_report,
                ShareMenuFactory::sendReport);
    }

    private static CardMenuItem wechatItem(Context context) {
        return new CardMenuItem(context.getString(R.string.text_share_wechat_friends), R.mipmap.ic_weixin,
                ShareMenuFactory::sendWechatFriends);
    }

    private static CardMenuItem wechatCircleItem(Context context) {
        return new CardMenuItem(context.getString(R.string.text_share_wechat_circle), R.mipmap.ic_weixinpy,
                ShareMenuFactory::sendWechatCircle);
    }

    private static void sendCopyrightComplaint() {
        EventBus.getDefault().post(new ShareEvent().withType(6));
    }

    /**
     * The only sender that uses withTypeAndInfo, attaching the ShareInfo under type 7.
     */
    private static void sendDynamic(ShareInfo shareInfo) {
        EventBus.getDefault().post(new ShareEvent().withTypeAndInfo(7, shareInfo));
    }

    private static void sendErban() {
        EventBus.getDefault().post(new ShareEvent().withType(0));
    }

    private static void sendQq() {
        EventBus.getDefault().post(new ShareEvent().withType(2));
    }
}
