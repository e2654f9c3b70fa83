/*
 * Keeps its own list of prizes and builds each cell in code: a vertical column with a 56 dp square
 * image above a centred name. setPrizes replaces the whole list and refreshes every cell; binding
 * sets the name and loads the image with Glide.
 */
package com.dratavan.erban.radish.regression.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dratavan.xchat_android_core.radish.regression.bean.UserRegressionPrizeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The prizes of the regression dialogs: each prize's picture above its name.
 */
class PrizeBoxAdapter extends RecyclerView.Adapter<PrizeBoxAdapter.Holder> {

    /**
     * setPrizes copies the caller's elements into this list, so later changes to the caller's list
     * are not seen.
     */
    private final List<UserRegressionPrizeInfo.PrizeBox> prizes = new ArrayList<>();

    void setPrizes(List<UserRegressionPrizeInfo.PrizeBox> list) {
        prizes.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            prizes.addAll(list);
        }
        // The whole list is refreshed, since the new list can differ in both size and content.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(parent.getContext());
        // 56 dp converted to pixels and truncated; at a density of 2.75 this gives 154.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The views are handed to the holder directly, so binding needs no findViewById.
        return new Holder(item, image, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserRegressionPrizeInfo.PrizeBox prize = prizes.get(position);
        holder.name.setText(prize.getPrizeName());
        Glide.with(holder.image).load(prize.getPrizeImg()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout item, ImageView image, TextView name) {
            super(item);
            this.image = image;
            this.name = name;
        }
    }
}
