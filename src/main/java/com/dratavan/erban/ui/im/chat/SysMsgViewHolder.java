/*
 * Renders an approval-style system message in the chat list and lets the user agree to or reject
 * it. bindContentView reconciles the incoming message with its stored copy, rebuilds the title and
 * styled body from the layout JSON in ErbanSysMsgInfo, and chooses between the button row and the
 * result row. The agree and reject buttons call ApproveMsgRepository, and each successful reply
 * writes the returned status back into the message's local extension. That stored status is what
 * later binds read, so a handled request keeps showing its result after the list scrolls or the
 * screen reopens.
 */
package com.dratavan.erban.ui.im.chat;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgComponent;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgLayout;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;
import java.util.Objects;

import sysmsg.approve.ApproveMsgRepository;

/**
 * One instance is rebound to many messages, so the message and erbanSysMsgInfo fields always
 * describe whatever row the holder shows right now.
 */
public class SysMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {

    private View container;
    /**
     * Created once per holder in inflateContentView and reused for every agree or reject request
     * made from this row.
     */
    private ApproveMsgRepository viewModel;
    private TextView approvalState;
    private RelativeLayout resultLayout;
    private RelativeLayout operationLayout;

    private TextView title;
    private TextView content;
    /**
     * Set by bindContentView and read by onClick, so it must not be used before the first bind.
     */
    private ErbanSysMsgInfo erbanSysMsgInfo;

    public SysMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Each display method shows the result row and hides the agree and reject buttons, so a
     * handled request cannot be answered a second time.
     */
    private void displayAgreedResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        approvalState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_agreed, 0, 0, 0);
        approvalState.setText(R.string.text_erban_sys_msg_state_agreed);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.green_color_light));
    }

    private void displayOutDateResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        // Passing 0 for every side clears the state icon, so the expired state shows text only.
        approvalState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        approvalState.setText(R.string.text_erban_sys_msg_state_out_date);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.color_ff6565));
    }
    private void displayRejectedResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        approvalState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_rejected, 0, 0, 0);
        approvalState.setText(R.string.text_erban_sys_msg_state_rejected);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.color_ff6565));
    }

    /**
     * Changes the passed info object itself, then persists it under the message UUID so the next
     * bind reads the new state.
     */
    private static void updateMessageToLocal(IMMessage msg, ErbanSysMsgInfo info, ApproveMsgInfo approveMsgInfo) {
        info.setState(approveMsgInfo.getStatus());
        IMNetEaseManager.get().updateErbanSysMsgInfoMessage(msg.getUuid(), info);
    }


    @Override
    protected void bindContentView() {
        // Looking up the stored copy is what lets a status saved by an earlier click override the
        // attachment's original state.
        IMMessage localMessage = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        SysMsgAttachment sysMsgAttachment;
        // On first sight the message is saved and its attachment info is copied into the local
        // extension, which seeds the later lookups.
        if (localMessage == null) {
            sysMsgAttachment = (SysMsgAttachment) message.getAttachment();
            IMNetEaseManager.get().saveMessageToLocal(message);
            erbanSysMsgInfo = sysMsgAttachment.getErbanSysMsgInfo();
            message.setLocalExtension(ErbanSysMsgInfo.convertToMap(erbanSysMsgInfo));
            IMNetEaseManager.get().updateErbanSysMsgInfoMessage(message.getUuid(), erbanSysMsgInfo);
        } else {
            sysMsgAttachment = (SysMsgAttachment) localMessage.getAttachment();
            //如果本地存储 中有已审批的标识，则以本地为准。
            if (localMessage.getLocalExtension() == null) {
                erbanSysMsgInfo = sysMsgAttachment.getErbanSysMsgInfo();
            } else {
                erbanSysMsgInfo = ErbanSysMsgInfo.convertMapToObject(localMessage.getLocalExtension());
            }

            // Writes the chosen info back even when it came from storage, so the stored copy and
            // the local extension stay the same.
            localMessage.setLocalExtension(ErbanSysMsgInfo.convertToMap(erbanSysMsgInfo));
            IMNetEaseManager.get().updateErbanSysMsgInfoMessage(localMessage.getUuid(), erbanSysMsgInfo);
        }

        // Only the attachment's second value decides the starting layout: 231 hides both rows and
        // 232 shows the buttons. Any other value leaves the visibility from the previous bind.
        switch (sysMsgAttachment.getSecond()) {
            case 231:
                operationLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 232:
                operationLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                break;
        }

        // A layout that parses to null is replaced with an empty one, so the title and content
        // steps below can still run.
        ErbanSysMsgLayout erbanSysMsgLayout = JSON.parseObject(this.erbanSysMsgInfo.getLayout(), ErbanSysMsgLayout.class);
        if (erbanSysMsgLayout == null) erbanSysMsgLayout = new ErbanSysMsgLayout();
        setupView(title, erbanSysMsgLayout.getTitle());
        List<ErbanSysMsgComponent> contents = erbanSysMsgLayout.getContents();
        if (contents != null) {
            SpannableStringBuilder spannableTexts = new SpannableStringBuilder();
            for (ErbanSysMsgComponent erbanSysMsgComponent : contents) {
                // Each component's spans start at the builder's length before appending. For
                // example, after "Hi" and a line break, the component "there" gets start 4 and
                // spans covering 4 to 9.
                int start = spannableTexts.length();
                String content = erbanSysMsgComponent.getContent();
                // The literal four-character text "/r/n" marks a line break. It is appended as a
                // real CRLF with no colour, size or bold span.
                if (Objects.equals(content, "/r/n")) {
                    spannableTexts.append("\r\n");
                } else {
                    spannableTexts.append(content);
                    // 设置字体颜色
                    if (erbanSysMsgComponent.getFontColor() != null) {
                        // Color.parseColor throws IllegalArgumentException on a colour string it
                        // cannot parse, which would stop this bind.
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(erbanSysMsgComponent.getFontColor()));
                        // With INCLUSIVE_EXCLUSIVE, text inserted at the component's start takes
                        // its style, while text appended after it does not, so the next component
                        // begins unstyled.
                        spannableTexts.setSpan(colorSpan, start, spannableTexts.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // 设置字体大小
                    if (erbanSysMsgComponent.getFontSize() > 0) {
                        // The size is treated as dp and 0.5 is added before conversion, for
                        // example fontSize 14 becomes dpToPx(14.5f).
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(this.content.getContext(), erbanSysMsgComponent.getFontSize() + 0.5f));
                        spannableTexts.setSpan(sizeSpan, start, spannableTexts.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // 设置字体粗体
                    MetricAffectingSpan metricAffectingSpan = new MetricAffectingSpan() {
                        @Override
                        public void updateMeasureState(@NonNull TextPaint textPaint) {

                        }

                        @Override
                        public void updateDrawState(TextPaint tp) {
                            tp.setFakeBoldText(erbanSysMsgComponent.isFontBold());
                        }
                    };
                    spannableTexts.setSpan(metricAffectingSpan, start, spannableTexts.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
            // When contents is null the content view keeps whatever text it held before.
            content.setText(spannableTexts);
        }

        //已处理的通知消息展示当前处理状态：2,已同意；3,已拒绝；4,已过期
        switch (erbanSysMsgInfo.getState()) {
            case 1:
                break;
            case 2:
                displayAgreedResult();
                break;
            case 3:
                displayRejectedResult();
                break;
            case 4:
                displayOutDateResult();
                break;
        }
    }



    @Override
    protected int getContentResId() {
        return R.layout.layout_sys_msg_view_holder;
    }

    @Override
    protected void inflateContentView() {
        container = findViewById(R.id.ll_container);
        approvalState = findViewById(R.id.tv_result);
        resultLayout = findViewById(R.id.rl_result_layout);
        operationLayout = findViewById(R.id.rl_operators);
        title = findViewById(R.id.tv_title);
        content = findViewById(com.netease.nim.uikit.R.id.tv_content);
        viewModel = new ApproveMsgRepository();
        container.setOnClickListener(this);
        findViewById(R.id.btn_reject).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The message and info are captured before the request because the holder may be rebound
        // to another message before the reply arrives.
        final IMMessage clickedMessage = message;
        final ErbanSysMsgInfo clickedInfo = erbanSysMsgInfo;
        if (id == R.id.ll_container) {
            // A router type of 0 means the row has no target, so tapping it does nothing.
            if (erbanSysMsgInfo.getRouterType() != 0) {
                DeepLinkRouter.jumpToPage(context, erbanSysMsgInfo.getRouterType(), String.valueOf(erbanSysMsgInfo.getRouterValue()));
            }
        } else if (id == R.id.btn_reject) {
            // The second argument is the decision sent with the request: 0 for reject here, 1 for
            // agree below.
            viewModel.fetchApproveMsg(erbanSysMsgInfo.getUrl(), 0, erbanSysMsgInfo.getParams())
                    .subscribe((approveMsgInfo, throwable) -> {
                        if (throwable != null) {
                            throwable.printStackTrace();
                            String error = throwable.getMessage();
                            // An empty error message or RxHelper.ERROR_TIPS is only logged. Any
                            // other error is shown as a toast.
                            if (!TextUtils.isEmpty(error) && !RxHelper.ERROR_TIPS.equals(error))
                                ToastUtils.show(context, throwable.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            // If the holder now shows another message, only the captured message's
                            // stored state is updated and the visible row is left alone.
                            if (!TextUtils.equals(clickedMessage.getUuid(), message.getUuid())) {
                                updateMessageToLocal(clickedMessage, clickedInfo, approveMsgInfo);
                                return;
                            }
                            // Only an expired or rejected reply changes the row. Any other status
                            // is still saved, so the next bind shows it through the state switch.
                            if (approveMsgInfo.getStatus() == 4) {
                                displayOutDateResult();
                            } else if (approveMsgInfo.getStatus() == 3) {
                                displayRejectedResult();
                            }
                            updateMessageToLocal(message, erbanSysMsgInfo, approveMsgInfo);
                        }
                    });
        } else if (id == R.id.btn_agree) {
            viewModel.fetchApproveMsg(erbanSysMsgInfo.getUrl(), 1, erbanSysMsgInfo.getParams())
                    .subscribe((approveMsgInfo, throwable) -> {
                        if (throwable != null) {
                            throwable.printStackTrace();
                            String error = throwable.getMessage();
                            if (!TextUtils.isEmpty(error) && !RxHelper.ERROR_TIPS.equals(error))
                                ToastUtils.show(context, throwable.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            // Uses the same rebind check as the reject path, so a late reply never
                            // draws onto a different message's row.
                            if (!TextUtils.equals(clickedMessage.getUuid(), message.getUuid())) {
                                updateMessageToLocal(clickedMessage, clickedInfo, approveMsgInfo);
                                return;
                            }
                            // An agree reply can still come back expired, status 4, which shows
                            // the expired result instead of the agreed one.
                            if (approveMsgInfo.getStatus() == 4) {
                                displayOutDateResult();
                            } else if (approveMsgInfo.getStatus() == 2) {
                                displayAgreedResult();
                            }
                            updateMessageToLocal(message, erbanSysMsgInfo, approveMsgInfo);
                        }
                    });
        }
    }

    public void setupComponent(TextView textView, String text, String fontColor, float fontSize, int routerType, String routerValue) {
        textView.setText(text);
        // Only a positive router type makes the text tappable. It then routes with the given type
        // and value.
        if (routerType > 0) {
            textView.setOnClickListener(clickedView -> {
                DeepLinkRouter.jumpToPage(context, routerType, routerValue);
            });
        } else {
            // Clearing the listener and clickability is needed because the same TextView is reused
            // across binds and would otherwise keep an earlier message's route.
            textView.setOnClickListener(null);
            textView.setClickable(false);
        }
    }

    public void setupView(TextView textView, ErbanSysMsgComponent component) {
        // A null component leaves the TextView exactly as it was.
        if (component != null) {
            setupComponent(textView, component.getContent(), component.getFontColor(), component.getFontSize(), component.getRouterType(), component.getRouterValue());
        }
    }

}
