/*
 * Renders a moment system notice inside a chat message list. inflateContentView looks up the
 * title, time and content views. bindContentView then takes the MomentSysAttachment's
 * ErbanSysMsgInfo, parses its JSON layout string with fastjson into an ErbanSysMsgLayout, and
 * styles the views from it. Title and time each come from one component applied through setupView
 * and setupComponent, while the content joins a list of components into one styled
 * SpannableStringBuilder. A null attachment, null info, parse error or null layout ends binding
 * early, and the views keep whatever they showed before.
 */
package com.bralavan.melrevik.moments.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.core.moments.attachment.MomentSysAttachment;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgComponent;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;
import java.util.Objects;

public class MomentSysHolder extends MsgViewHolderBase {

    private TextView tvTitle;
    private TextView tvTime;
    /**
     * Set on each bind before its own null check, so it can hold null after binding a message that
     * has no info.
     */
    private ErbanSysMsgInfo erbanSysMsgInfo;
    private TextView tvContent;


    public MomentSysHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_moment_sys;
    }

    @Override
    protected void inflateContentView() {
        // bindContentView writes to these three fields, and they are assigned only here.
        tvTitle = (TextView) findViewById(R.id.tv_notice_label);
        tvTime = (TextView) findViewById(R.id.tv_time_dynamic_is_pass);
        tvContent = (TextView) findViewById(R.id.tv_content_dynamic_is_pass);
    }

    @Override
    protected void bindContentView() {

        // The cast is unchecked, so an attachment of another type throws ClassCastException here.
        // A null attachment passes the cast and is caught just below.
        MomentSysAttachment attachment = (MomentSysAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        ErbanSysMsgInfo erbanSysMsgInfo = attachment.getErbanSysMsgInfo();
        this.erbanSysMsgInfo = erbanSysMsgInfo;
        if (erbanSysMsgInfo == null) {
            return;
        }
        String layout = erbanSysMsgInfo.getLayout();
        ErbanSysMsgLayout layoutSysBean = null;
        try {
            // A parse exception is printed and ends binding with the views unchanged, and a null
            // result is handled by the next check.
            layoutSysBean = JSON.parseObject(layout, ErbanSysMsgLayout.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (layoutSysBean == null) {
            return;
        }

        // 标题信息
        setupView(tvTitle, layoutSysBean.getTitle());

        // 时间信息
        setupView(tvTime, layoutSysBean.getTime());

        // 内容信息
        List<ErbanSysMsgComponent> contents = layoutSysBean.getContents();
        // With no content list, the title and time are already set but the content view keeps its
        // earlier text.
        if (contents == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (ErbanSysMsgComponent component : contents) {
            // Start offset of this component's text, so each span covers only what this iteration
            // appends. With "ab" already built and "cde" appended, the spans run from 2 to 5.
            int len = builder.length();
            String content = component.getContent();
            // A component whose content is the literal four-character marker "/r/n" becomes a real
            // CR LF, and its color, size and bold settings are skipped.
            if (Objects.equals(content, "/r/n")) {
                builder.append("\r\n");
                continue;
            }
            builder.append(content);

            if (component.getFontColor() != null) {
                // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended after this segment outside the
                // span, so the next component does not inherit its color. Color.parseColor throws
                // IllegalArgumentException for an unrecognised string, and nothing here catches
                // it.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(component.getFontColor())), len, builder.length(), Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (component.getFontSize() > 0) {
                // The font size is treated as dp with 0.5 added before conversion, so a size of 14
                // is converted as 14.5 dp. Zero or negative sizes keep the view's own size.
                builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(tvContent.getContext(), component.getFontSize() + 0.5f)), len, builder.length(), Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Added for every component, so a non-bold segment explicitly turns fake bold off.
            // Only the draw state changes, and measuring is left as is.
            builder.setSpan(new MetricAffectingSpan() {
                @Override
                public void updateMeasureState(TextPaint p) {
                }

                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setFakeBoldText(component.isFontBold());
                }
            }, len, builder.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(builder);
    }

    /**
     * The size is always applied through setTextSize(float), which uses sp units, while the color
     * is applied only when one is given.
     */
    public void setupComponent(TextView textView, String content, String fontColor, float fontSize, int routerType, String routerValue) {
        textView.setText(content);
        if (fontColor != null) {
            textView.setTextColor(Color.parseColor(fontColor));
        }
        textView.setTextSize(fontSize);
        if (routerType > 0) {
            textView.setOnClickListener(v -> {
                DeepLinkRouter.jumpToPage(context, routerType, routerValue);
            });
        } else {
            // Clearing the listener keeps a reused view from firing the previous message's link
            // when routerType is zero or negative.
            textView.setOnClickListener(null);
        }
    }

    /**
     * A null component leaves the view exactly as it was, including any earlier text.
     */
    public void setupView(TextView textView, ErbanSysMsgComponent component) {
        if (component != null) {
            setupComponent(textView, component.getContent(), component.getFontColor(), component.getFontSize(), component.getRouterType(), component.getRouterValue());
        }
    }

}
