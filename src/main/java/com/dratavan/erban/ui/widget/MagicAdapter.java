package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

/**
 * 魔法表情列表适配器
 */
@Deprecated
public class MagicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MagicInfo> magics;
    private Context context;

    /**
     * Defaults to 0, so the first item counts as selected before any tap.
     */
    private int selectedPosition;

    public MagicAdapter(Context context, List<MagicInfo> magics) {
        this.magics = magics;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return null == magics ? 0 : magics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The magic type doubles as the view type and is passed to the holder constructor.
        return magics.get(position).getMagicType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MagicViewHolder) {
            MagicViewHolder magicViewHolder = (MagicViewHolder) holder;
            magicViewHolder.bind(position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_magic, parent, false);
        return new MagicViewHolder(view, viewType);
    }

    @Nullable
    public MagicInfo getSelectedMagic() {
        // Returns null when the list is null or empty, or when the stored index is past the end,
        // for example after the list shrinks.
        return !CollectionUtils.isEmpty(magics) && selectedPosition < magics.size() ? magics.get(selectedPosition) : null;
    }

    @SuppressLint("NotifyDataSetChanged")
    class MagicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MagicInfo magic;
        /**
         * The position is recorded at bind time, and a click selects that index.
         */
        int position;
        private ImageView iconView;
        private TextView nameView;
        private TextView priceView;
        private View selectedView;

        MagicViewHolder(View itemView, int viewType) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_magic_icon);
            nameView = itemView.findViewById(R.id.tv_magic_name);
            priceView = itemView.findViewById(R.id.tv_magic_gold);
            itemView.setOnClickListener(this);
            selectedView = itemView.findViewById(R.id.view_room_gift_select);
        }

        public void bind(int position) {
            this.position = position;
            magic = magics.get(position);
            // With the application context, the image request is tied to the application rather
            // than to the screen.
            Glide.with(iconView.getContext().getApplicationContext()).load(magic.getMagicIcon()).into(iconView);
            nameView.setText(magic.getMagicName());
            // Consume type 1 uses the gold price string and 2 the radish string. Any other value
            // shows the unknown text.
            switch (magic.getConsumeType()) {
                case 1:
                    priceView.setText(context.getResources().getString(R.string.how_much_gold, magic.getMagicPrice()));
                    break;
                case 2:
                    priceView.setText(context.getResources().getString(R.string.how_much_radish, magic.getMagicPrice()));
                    break;
                default:
                    priceView.setText(R.string.unknown);
                    break;
            }
            // The highlight follows selectedPosition, so moving it requires the items to be
            // rebound.
            selectedView.setSelected(position == selectedPosition);
        }

        @Override
        public void onClick(View v) {
            selectedPosition = position;
            // A full refresh also clears the highlight on the previously selected item.
            notifyDataSetChanged();
        }
    }

    public interface MagicCallback {
    }

}
