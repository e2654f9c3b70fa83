/*
 * Feeds a photo grid in which position 0 is always an add tile and each later position shows
 * photos[position - 1]. getView picks the layout from getItemViewType, binds photo cells through a
 * holder cached in the view tag and loads images with Glide. Clicks go to the PhotoActionListener
 * with the position shifted back by one, so callers can index their own list directly. The
 * editMode flag sets delete-button visibility and takes effect on the next redraw, which
 * setEditMode triggers.
 */
package app.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.List;

/**
 * <p> 用户照片适配类</p>
 */
public class UserPhotoAdapter2 extends BaseAdapter {

    private Context context;
    private List<UserPhoto> photos;
    private PhotoActionListener listener;
    /**
     * Read only in getView, so changing it alone does not redraw rows; go through setEditMode.
     */
    private boolean editMode = false;

    public interface PhotoActionListener {
        void onPhotoClick(int position);

        void onPhotoDelete(int position);

        void onAddClick();
    }

    public UserPhotoAdapter2(Context context, List<UserPhoto> photos, PhotoActionListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list still yields one row so the add tile shows; with 3 photos the count is 4.
        if (photos != null) {
            return photos.size() + 1;//加一排是因为第一个位置是加号
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // getView branches on these same two values: 100 for the add tile at position 0, 101 for
        // every photo.
        return position == 0 ? 100 : 101;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 100) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_add, parent, false);
            convertView.setOnClickListener(v -> onAddClicked(v));
        } else if (getItemViewType(position) == 101) {
            PhotoViewHolder holder = null;
            // A recycled view with no holder tag, such as an add tile, is not reused; a new photo
            // cell is inflated instead.
            if (null != convertView && null != convertView.getTag()) {
                holder = (PhotoViewHolder) convertView.getTag();
            } else {
                holder = new PhotoViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_photos_modify, null);
                holder.photoView = (RoundedImageView) convertView.findViewById(R.id.iv_user_photo);
                holder.deleteButton = convertView.findViewById(R.id.ivDelete);
                convertView.setTag(holder);
            }
            final PhotoViewHolder finalHolder = holder;
            // Listeners are rebound on every call, recycled views included, so each one captures
            // the current position rather than the position the view was first built for.
            finalHolder.deleteButton.setOnClickListener(v -> onDeleteClicked(position, v));
            finalHolder.photoView.setOnClickListener(v -> onPhotoClicked(position, v));
            finalHolder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The index skips the add tile, so position 1 shows photos.get(0).
            UserPhoto photo = photos.get(position - 1);

            Glide.with(context)
                    .load(photo.getPhotoUrl())
                    .placeholder(R.drawable.default_avatar)
                    .dontAnimate()
                    .into(finalHolder.photoView);
        }
        return convertView;
    }

    private void onAddClicked(View view) {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    private void onDeleteClicked(int position, View view) {
        if (listener != null) {
            // The reported index matches the photos list: tapping position 2 reports 1.
            listener.onPhotoDelete(position - 1);
        }

    }

    private void onPhotoClicked(int position, View view) {
        if (listener != null) {
            listener.onPhotoClick(position - 1);
        }
    }

    public void setPhotos(List<UserPhoto> photos) {
        // Does not call notifyDataSetChanged, so the caller must refresh the adapter after
        // swapping lists.
        this.photos = photos;
    }

    class PhotoViewHolder {
        private RoundedImageView photoView;
        private ImageView deleteButton;
    }

    /**
     * Also sets the first photo's showDelete flag, then redraws every row so that getView
     * reapplies the delete-button visibility.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (photos != null && photos.size() > 0) {
            photos.get(0).setShowDelete(editMode);
        }
        notifyDataSetChanged();
    }

}
