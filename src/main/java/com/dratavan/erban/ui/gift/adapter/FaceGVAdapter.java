/*
 * Shows a list of gift faces in a RecyclerView, each row with a picture, a name and a price. Each
 * picture comes either from the face's image URL or from an asset file whose path is the face
 * name, chosen once per adapter by the constructor flag. Binding also gives the row at
 * selectedPosition a highlighted background and remembers that row's holder in selectedHolder,
 * while every other row gets the plain background.
 */
package com.dratavan.erban.ui.gift.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import giftpanel.GiftFaceInfo;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FaceGVAdapter extends RecyclerView.Adapter<FaceGVAdapter.FaceViewHolder> {
    private Context context;
    /**
     * Backing list, read directly on every count and bind; it must not be null, and changes to it
     * show only after the caller notifies the adapter.
     */
    private List<GiftFaceInfo> gifts;
    /**
     * Holder last bound at selectedPosition; it is replaced each time that position is bound
     * again.
     */
    private FaceViewHolder selectedHolder;
    private int selectedPosition;

    private boolean loadFromNetwork;

    /** loadFromNetwork: the faces' pictures come from their image URLs, not from the assets named by them. */
    public FaceGVAdapter(Context context, List<GiftFaceInfo> gifts, boolean loadFromNetwork) {
        this.context = context;
        this.gifts = gifts;
        this.loadFromNetwork = loadFromNetwork;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(FaceViewHolder holder, int position) {
        GiftFaceInfo faceInfo = gifts.get(position);
        if (loadFromNetwork) {
            ImageLoadUtils.loadImage(faceInfo.getImageUrl(), holder.faceImage);
        } else {
            //从assets中读取图片，并显示在ImageView上
            // The face name is used as the asset path, so it must match a file under assets.
            // If opening fails, the holder keeps whatever image it showed before.
            try (InputStream in = context.getAssets().open(faceInfo.getName())) {
                // decodeStream returns null for data it cannot decode, which clears the image
                // instead of keeping the old one.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                holder.faceImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        holder.faceName.setText(faceInfo.getName());
        holder.facePrice.setText(faceInfo.getPrice());
        // The else branch matters because holders are recycled: without it, a row reused from the
        // selected position would keep the highlight.
        if (selectedPosition == position){
            holder.giftRoot.setBackgroundResource(R.drawable.shape_gift_chose);
            selectedHolder = holder;
        }else {
            holder.giftRoot.setBackgroundResource(R.drawable.shape_gift_tran);
        }
    }

    @Override
    public FaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.face_image, parent, false);
        return new FaceViewHolder(view);
    }

    class FaceViewHolder extends RecyclerView.ViewHolder{
        LinearLayout giftRoot;
        ImageView faceImage;
        TextView faceName;
        TextView facePrice;

        public FaceViewHolder(View itemView) {
            super(itemView);
            giftRoot = (LinearLayout) itemView.findViewById(R.id.ll_gift_root);
            faceImage = itemView.findViewById(R.id.face_img);
            faceName = itemView.findViewById(R.id.face_name);
            facePrice = itemView.findViewById(R.id.face_price);
        }
    }
}
