/*
 * Connects each @BindView field of LocalMusicListFragment to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every view and fails if one is
 * missing or has the wrong type. unbind may run only once, because the target is dropped after the
 * first call.
 */
package com.dratavan.tutu.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind.
 */
public class LocalMusicListFragment_ViewBinding implements Unbinder {
  private LocalMusicListFragment target;

  @UiThread
  public LocalMusicListFragment_ViewBinding(LocalMusicListFragment target, View source) {
    this.target = target;

    // The field description is used in the error raised when the id is missing or the view has
    // another type.
    target.musicPlayPauseBtn = Utils.findRequiredViewAsType(source, R.id.music_play_pause_btn, "field 'musicPlayPauseBtn'", ImageView.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    // Plain View fields need no type check, so findRequiredView is used for them instead.
    target.musicPlayPauseLayout = Utils.findRequiredView(source, R.id.music_play_pause_layout, "field 'musicPlayPauseLayout'");
    target.musicAdjustVoiceLayout = Utils.findRequiredView(source, R.id.music_adjust_voice_layout, "field 'musicAdjustVoiceLayout'");
    target.addLocalMusicView = Utils.findRequiredViewAsType(source, R.id.tv_empty_option, "field 'addLocalMusicView'", TextView.class);
    target.addShareMusicView = Utils.findRequiredViewAsType(source, R.id.tv_share_music_option, "field 'addShareMusicView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.in_empty_bg, "field 'emptyView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentView = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView'");
    target.tvSongNum = Utils.findRequiredViewAsType(source, R.id.tv_song_num, "field 'tvSongNum'", TextView.class);
    target.view_tip = Utils.findRequiredView(source, R.id.view_tip, "field 'view_tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    // Nulls every bound field so the fragment keeps no views after its layout is destroyed.
    target.musicPlayPauseBtn = null;
    target.songName = null;
    target.musicPlayPauseLayout = null;
    target.musicAdjustVoiceLayout = null;
    target.addLocalMusicView = null;
    target.addShareMusicView = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.contentView = null;
    target.tvSongNum = null;
    target.view_tip = null;
  }
}
