/*
 * Shows songs that other users have shared. Each row reads "song - author" and a "shared by" line
 * that uses the sharer's nick, or the anonymous string when the nick is null. The add button is
 * disabled for songs already in the local list.
 */
package com.dratavan.tutu.music.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.widget.MarqueeTextView;
import com.dratavan.xchat_android_core.music.bean.ShareMusicInfo;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

public class ShareMusicListAdapter extends AbstractBaseAdapter<ShareMusicInfo, ShareMusicListAdapter.ViewHolder> {

    public ShareMusicListAdapter() {
        super(R.layout.list_item_share_music);
    }

    @Override
    protected void convert(ViewHolder helper, ShareMusicInfo item) {
        // Formats the row title as "name - author", for example "Song - Singer".
        helper.musicNameView.setText(String.format("%s - %s", item.getSongName(), item.getAuthor
                ()));
        // Fills the "shared by" template from the app context; a null nick falls back to the
        // anonymous text.
        helper.artistNameView.setText(String.format(AppContextHolder.getContext()
                .getString(R.string.text_music_shared_by_sb), item.getNick() != null ? item
                .getNick() : AppContextHolder.getContext().getString(R.string.text_anonymous)));
        // Disables the button when the song is already in the user's local list, so it cannot be
        // added twice from this row.
        helper.addButton.setEnabled(!item.isInLocalList());
    }

    public class ViewHolder extends BaseViewHolder {

        MarqueeTextView musicNameView;
        MarqueeTextView artistNameView;
        ImageView addButton;
        View backgroundView;

        public ViewHolder(View itemView) {
            super(itemView);
            musicNameView = itemView.findViewById(R.id.music_name);
            artistNameView = itemView.findViewById(R.id.artist_name);
            addButton = itemView.findViewById(R.id.add_btn);
            backgroundView = itemView.findViewById(R.id.view_music_item_background);
        }
    }
}
