/*
 * Callback the fragment gives to the bottle container, passing container actions on to the
 * fragment and its presenter. setLoading logs a statistic labelled by like or dislike and shows an
 * OK/Cancel prompt. Its confirm listener, RecordDialogCallback, opens the recording page through
 * invokeRecordPrompt. showMatchResult sends the choice to the presenter and plays the fragment's
 * like or dislike animation with callContainer false, so the container is not asked to dismiss the
 * top entry again.
 */
package com.dratavan.erban.home.fragment;

import android.view.View;

import room.view.LorsaFenView;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class OpListener implements LorsaFenView {
    final LorsaFenFragment fragment;

    OpListener(LorsaFenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setLoading(boolean like){
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_RECORD_POP, like? "去录制弹窗-喜欢" : "去录制弹窗-不喜欢");

        String txt = like? AppContextHolder.getContext().getString(R.string.md5_b81ae5b4a5c762108ef8098b1f0aa3fd) : AppContextHolder.getContext().getString(R.string.md5_c6e85a133cb26558fb2ce2dcef42f18f);

        fragment.getDialogManager().showOkCancelDialog(txt, AppContextHolder.getContext().getString(R.string.md5_ceb3a34f3d5e5613adcf73ad9d9ba844), new RecordDialogCallback(this));
    }

    @Override
    public void showMatchResult(LorsaFenInfo info, boolean like, boolean allowNext) {
        // When allowNext is true, the voice group is hidden before the presenter handles the
        // choice.
        if (allowNext){
            fragment.groupVoiceLayout.setVisibility(View.INVISIBLE);
        }
        fragment.getMvpPresenter().likeMatch(info, like, allowNext);
        fragment.applyLikeAction(like, false);
    }

    public static void invokeRecordPrompt(OpListener listener) {
        listener.openRecordPage();
    }

    private void openRecordPage(){
        ActivityNavigator.startRecordingVoice(fragment.getActivity(), 1, -1l);
    }
}
