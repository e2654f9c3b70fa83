/*
 * Tabbed collection screen. Butter Knife binds the tab layout and view pager, and @CreatePresenter
 * supplies an AudioRecordPresenter. initiate builds two tab titles from string resources. The
 * IAudioRecordView callbacks for loaded data and deleted records are passed unchanged to the
 * interface's default methods.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.record.presenter.AudioRecordPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.audio.view.IAudioRecordView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(AudioRecordPresenter.class)
public class AudioCollectionFragment extends BaseMvpFragment<IAudioRecordView, AudioRecordPresenter>
        implements IAudioRecordView {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    private String[] titles;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_audio_record_collection;
    }

    @Override
    public void initiate() {
        // getString needs an attached fragment, so the titles are built in initiate rather than in
        // a field initializer.
        titles = new String[]{getString(R.string.text_audio), getString(R.string.title_collection_album)};
    }

    @Override
    public void onGetData(List data, int type) {
        IAudioRecordView.super.onGetData(data, type);
    }

    @Override
    public void onDeleteRecord(long mediaId, int pos) {
        IAudioRecordView.super.onDeleteRecord(mediaId, pos);
    }
}
