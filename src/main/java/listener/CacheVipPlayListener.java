package listener;

import com.solnobex.android.asmr.audio.record.fragment.AudioRecordListFragment;
import com.solnobex.android.asmr.audio.record.fragment.AudioCacheFragment;

import dialog.DialogManager;

/**
 * OK on the "become a VIP" prompt shown when a non-VIP taps a downloaded audio to play it: opens the
 * VIP page. The tapped row is kept with it.
 */
public class CacheVipPlayListener implements DialogManager.ConfirmListener {

    private final AudioCacheFragment fragment;
    /** The row whose playback asked for VIP. */
    private final int position;

    public CacheVipPlayListener(AudioCacheFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onOk() {
        AudioRecordListFragment.openVipPageFrom(fragment);
    }
}
