/*
 * GridView adapter that shows one cell per FaceInfo, with an icon loaded from a local file and a
 * name. Each cell's layout carries its FaceInfo as a tag. onClick reads that tag and passes the
 * face to the OnFaceClickListener, which DynamicFaceDialog sets.
 */
package com.dratavan.erban.ui.widget.dynamicface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.face.FaceInfo;

import java.io.File;
import java.util.List;

public class FaceGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * May be null, in which case getCount returns 0 and the grid is empty.
     */
    private List<FaceInfo> faces;
    private Context context;
    private OnFaceClickListener listener;

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder {
        private ImageView faceImage;
        private TextView faceName;
        /**
         * Root layout of a cell; it holds the click listener and the FaceInfo tag.
         */
        private View faceLayout;
    }


    public FaceGridAdapter(Context context, List<FaceInfo> faces) {
        this.faces = faces;
        this.context = context;
    }

    @Override
    public int getCount() {
        return faces == null ? 0 : faces.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position; a cell finds its face
        // through its view tag instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // The first time a cell is built its child views are looked up and cached in a tag;
        // recycled cells read them back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, the inflated root gets no layout params from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_face, null);
            holder.faceImage = (ImageView) view.findViewById(R.id.face_image);
            holder.faceName = (TextView) view.findViewById(R.id.face_name);
            holder.faceLayout = view.findViewById(R.id.face_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FaceInfo face = faces.get(i);
        // The tag is set again on every bind, so a recycled cell reports the face at its current
        // position, not its old one.
        holder.faceLayout.setTag(face);
        holder.faceLayout.setOnClickListener(this);
        // The icon is read from the file path the face gives for its icon image index.
        ImageLoadUtils.loadLocalFileImage(new File(face.getFacePath(face.getIconImageIndex())), holder.faceImage);
        holder.faceName.setText(face.getCNName());
        return view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            FaceInfo face = (FaceInfo) v.getTag();
            listener.onFaceClick(face);
        }
    }

    public interface OnFaceClickListener {
        void onFaceClick(FaceInfo face);
    }
}
