/*
 * Shows a list of local songs, each with a toggle, and tracks which ones the user has picked.
 * Tapping either the add button or the row background flips that song's selected flag, redraws the
 * row, and adds or removes the song in selectList. After every change the adapter tells a
 * SelectionListener whether all, some or none of the songs are picked. setMusicList must supply
 * the list before selectAll or any click, since both read musicList directly.
 */
package com.dratavan.tutu.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.MarqueeTextView;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;

import java.util.ArrayList;
import java.util.List;

public class AddLocalMusicListAdapter extends RecyclerView.Adapter<AddLocalMusicListAdapter.AddMusicViewHolder> implements View.OnClickListener {

    private Context context;
    private List<LocalMusicBean> musicList;

    /**
     * Holds the picked songs in pick order and is kept in step with each bean's selected flag by
     * selectAll and onClick.
     */
    private List<LocalMusicBean> selectList = new ArrayList<>();

    private SelectionListener selectionListener;

    public AddLocalMusicListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AddMusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddMusicViewHolder(LayoutInflater.from(context).inflate(R.layout
                .list_item_add_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddMusicViewHolder holder, int position) {
        LocalMusicBean music = musicList.get(position);
        // A null entry leaves the row's views as they were, so a reused row keeps the text of
        // whatever it last showed.
        if (music == null) {
            return;
        }
        holder.musicNameView.setText(music.getSongName());
        holder.artistNameView.setText(music.getArtistName());
        holder.addButton.setSelected(music.isSelected());
        // Both clickable views carry the row's adapter position, and onClick reads it back to find
        // the bean.
        holder.addButton.setTag(position);
        holder.addButton.setOnClickListener(this);
        holder.backgroundView.setTag(position);
        holder.backgroundView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Before setMusicList is called the list shows no rows, but selectAll would still throw on
        // the null list.
        return musicList == null ? 0 : musicList.size();
    }

    /**
     * 全选
     */
    public void selectAll(boolean selected) {
        for (LocalMusicBean music : musicList) {
            music.setSelected(selected);
        }
        notifyDataSetChanged();

        selectList.clear();
        if (selected) {
            selectList.addAll(musicList);
        }
        // Passes true when everything is picked and null when everything is cleared, matching the
        // three values that updateSelectAllState sends.
        notifySelection(selected ? true : null);
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored at bind time.
        int position = (int) v.getTag();
        LocalMusicBean music = musicList.get(position);
        music.setSelected(!music.isSelected());
        notifyItemChanged(position);
        if (music.isSelected()) {
            selectList.add(music);
        }else {
            selectList.remove(music);
        }

        updateSelectAllState();
    }

    private void notifySelection(Boolean selectAll) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectAll);
        }
    }

    /**
     * Counts the listed songs whose flag is still set and maps the count to a listener value. With
     * 5 songs, 0 picked sends null, 5 sends true, and 2 sends false.
     */
    private void updateSelectAllState() {
        if (selectList == null) {
            return;
        }
        int size = 0;
        for (LocalMusicBean music : selectList) {
            if (music != null && music.isSelected()) {
                size++;
            }
        }

        if (size == 0) {
            notifySelection(null);
        } else if (size == musicList.size()) {
            notifySelection(true);
        } else {
            notifySelection(false);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so later taps change what the caller
     * holds.
     */
    public List<LocalMusicBean> getSelectedList() {
        return selectList;
    }

    /**
     * Only stores the reference; the caller must trigger a redraw.
     */
    public void setMusicList(List<LocalMusicBean> musicList) {
        this.musicList = musicList;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    static class AddMusicViewHolder extends RecyclerView.ViewHolder {

        ImageView addButton;
        MarqueeTextView musicNameView;
        MarqueeTextView artistNameView;
        View backgroundView;

        public AddMusicViewHolder(@NonNull View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.add_btn);
            musicNameView = itemView.findViewById(R.id.music_name);
            artistNameView = itemView.findViewById(R.id.artist_name);
            backgroundView = itemView.findViewById(R.id.view_music_item_background);
        }
    }

    /**
     * selectAll is null when nothing is selected, true when all are, and false for a partial pick.
     */
    public interface SelectionListener {
        void onSelectionChanged(Boolean selectAll);
    }
}
