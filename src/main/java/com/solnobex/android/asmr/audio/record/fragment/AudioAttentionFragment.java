/*
 * Attention variant of the record list. Its factory sets the "type" argument to 0, and after the
 * shared header is built it hides the clear-history text.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import android.os.Bundle;
import android.view.View;

public class AudioAttentionFragment extends AudioRecordListFragment {

    public static AudioAttentionFragment newAttentionInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        AudioAttentionFragment fragment = new AudioAttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onHeaderCreated() {
        super.onHeaderCreated();
        clearHistoryText.setVisibility(View.GONE);
    }
}
