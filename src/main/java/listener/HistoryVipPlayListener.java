package listener;

import com.solnobex.android.asmr.audio.record.fragment.AudioRecordListFragment;
import com.solnobex.android.asmr.audio.record.fragment.AudioHistoryFragment;

import dialog.DialogManager;

/**
 * OK on the "become a VIP" prompt shown when a non-VIP taps a history audio to play it: opens the
 * VIP page. The tapped row is kept with it.
 */
public class HistoryVipPlayListener implements DialogManager.ConfirmListener {

    private final AudioHistoryFragment fragment;
    /** The row whose playback asked for VIP. */
    private final int position;

    public HistoryVipPlayListener(AudioHistoryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onOk() {
        AudioRecordListFragment.openVipPageFrom(fragment);
    }
}
