/*
 * Pages a play list as cover-image fragments, read from the application instance on each call,
 * with a blank page before and after the entries.
 */
package com.bralavan.melrevik.audio.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solnobex.android.asmr.app.VoiceApplication;
import com.bralavan.melrevik.audio.player.fragment.RoundFragment;

/**
 * 音频列表的适配器
 */
public class AudioDiskFragmentAdapter extends FragmentStatePagerAdapter {

    private int pendingReloadCount;
    protected AudioDiskFragmentAdapter(FragmentManager fm) {
        super(fm);
    }



    @Override
    public int getCount() {
        // With 3 entries this gives 5 pages: 0 and 4 are blank, and page 2 shows entry 1.
        return VoiceApplication.getInstance().playList.size() + 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == VoiceApplication.getInstance().playList.size() + 1 || position == 0) {
            return RoundFragment.newInstance("");
        }
        return RoundFragment.newInstance(VoiceApplication.getInstance().playList.get(position-1).getCover());
    }

    @Override
    public int getItemPosition(Object object) {
        // notifyDataSetChanged primes one POSITION_NONE per page, so the pager drops and rebuilds
        // each existing fragment instead of keeping stale covers.
        if (pendingReloadCount > 0) {
            pendingReloadCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingReloadCount = getCount();
        super.notifyDataSetChanged();
    }
}
