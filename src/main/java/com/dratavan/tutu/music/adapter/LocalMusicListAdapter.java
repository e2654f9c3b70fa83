/*
 * Lists the user's saved local songs, showing each song's name and artist. The row that equals
 * selectedMusic is drawn in the app colour and every other row in grey tones. Taps on the row
 * background and on the delete button go to an OnItemActionListener as the bean plus the position
 * it had when the row was bound. Nothing happens on a tap if no listener is set.
 */
package com.dratavan.tutu.music.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.MarqueeTextView;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

public class LocalMusicListAdapter extends AbstractBaseAdapter<LocalMusicBean, LocalMusicListAdapter.ViewHolder> {

    private OnItemActionListener listener;

    /**
     * Compared with equals in convert; setting it does not redraw rows, so callers must notify the
     * adapter afterwards.
     */
    private LocalMusicBean selectedMusic;

    public LocalMusicListAdapter() {
        super(R.layout.list_item_local_music);
    }

    @Override
    protected void convert(ViewHolder viewHolder, LocalMusicBean data) {
        if (data == null) {
            return;
        }
        // This position is captured once per bind and handed unchanged to both click handlers.
        int position = viewHolder.getLayoutPosition();
        viewHolder.musicNameView.setText(data.getSongName());
        viewHolder.artistNameView.setText(data.getArtistName());
        // Highlighting uses equals rather than reference identity, so a separate bean instance can
        // still match the current song.
        if (data.equals(selectedMusic)) {
            viewHolder.musicNameView.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color
                    .appColor));
            viewHolder.artistNameView.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color
                    .appColor));
        } else {
            viewHolder.musicNameView.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color
                    .color_333333));
            viewHolder.artistNameView.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color
                    .color_B5B5B5));
        }
        // The delete button carries its bean as a tag, but the click handler below uses the
        // captured bean directly.
        viewHolder.deleteButton.setTag(data);
        viewHolder.deleteButton.setOnClickListener(view -> {
            onDeleteClick(data, position, view);
        });
        viewHolder.backgroundView.setOnClickListener(v -> {
            onItemClick(data, position, v);
        });
    }

    private void onItemClick(LocalMusicBean bean, int position, View view) {
        if (listener != null) {
            listener.onItemClick(bean, position);
        }
    }

    private void onDeleteClick(LocalMusicBean bean, int position, View view) {
        if (listener != null) {
            listener.onDeleteClick(bean, position);
        }
    }

    /**
     * Has no effect on screen until the adapter is refreshed, as onMusicPlaying in
     * LocalMusicListFragment does right after calling it.
     */
    public void setSelectedMusic(LocalMusicBean bean) {
        this.selectedMusic = bean;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseViewHolder {

        ImageView deleteButton;
        MarqueeTextView musicNameView;
        MarqueeTextView artistNameView;
        View backgroundView;

        public ViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.view_music_item_background);
            deleteButton = itemView.findViewById(R.id.delete_btn);
            musicNameView = itemView.findViewById(R.id.music_name);
            artistNameView = itemView.findViewById(R.id.artist_name);
        }

    }

    /**
     * Receives each row tap as the bean and its bound position.
     */
    public interface OnItemActionListener {
        void onItemClick(LocalMusicBean bean, int position);
        void onDeleteClick(LocalMusicBean bean, int position);
    }
}
