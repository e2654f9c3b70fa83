package listener;

import com.solnobex.android.asmr.audio.record.fragment.AudioHistoryFragment;

import dialog.DialogManager;

/**
 * OK on the "clear the play history" prompt: clears the whole history of the page.
 */
public class ClearHistoryListener implements DialogManager.ConfirmListener {

    private final AudioHistoryFragment fragment;

    public ClearHistoryListener(AudioHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
        AudioHistoryFragment.clearHistoryFrom(fragment);
    }
}
