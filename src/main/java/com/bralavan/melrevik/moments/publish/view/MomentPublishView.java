/*
 * MVP view contract for the publish screen, through which callers show topics, share text and
 * error toasts and stop the loading indicator.
 */
package com.bralavan.melrevik.moments.publish.view;

import com.bralavan.melrevik.core.moments.bean.ShareTextInfo;
import com.bralavan.melrevik.core.moments.bean.Topic;

import mvp.MvpView;

import java.util.List;

/**
 * <p> 动态相关ui显示</p>
 */

public interface MomentPublishView extends MvpView {

    void showTopics(List<Topic> topics);

    void showToast2(String errMsg);

    void showShareText(ShareTextInfo shareContent);

    void hideLoading();
}
