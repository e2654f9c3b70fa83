package vip;

import com.solnobex.android.asmr.audio.record.fragment.AudioRecordListFragment;

import dialog.DialogManager;

/**
 * OK on the "become a VIP" prompt of the record list: opens the VIP page.
 */
public class VipConfirmListener implements DialogManager.ConfirmListener {

    private final AudioRecordListFragment fragment;

    public VipConfirmListener(AudioRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
        AudioRecordListFragment.openVipPageFrom(fragment);
    }
}
