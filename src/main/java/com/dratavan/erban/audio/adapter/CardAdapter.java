/*
 * Shows voice cards as a stack in which only the first card is fully visible and editable.
 * Positions 1 and 2 appear as faded cards behind it, and later positions are transparent. A tap on
 * the first card's change area is passed to a listener as the ViewHolder. After each bind, a
 * posted check shows a bottom shadow when the content wraps past five lines. removeItem rebinds
 * everything so the cards move up one step in the stack.
 */
package com.dratavan.erban.audio.adapter;

import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardVH> {

  public interface OnChangeClickListener {
    void onChangeClick(RecyclerView.ViewHolder holder);
  }

  /**
   * The caller's list is used as is, not copied, so removeItem also removes from that list, and
   * outside changes show up here.
   */
  private List<VoiceCardInfo> cards;
  private OnChangeClickListener changeListener;

  public CardAdapter(List<VoiceCardInfo> list) {
    this.cards = list == null ? new ArrayList<>() : list;
  }

  public void setChangeListener(OnChangeClickListener listener) {
    this.changeListener = listener;
  }

  @Override public int getItemCount() {
    return cards.size();
  }

  /**
   * Returns null when the list is empty.
   */
  public VoiceCardInfo getFirstCard() {
    if (cards != null && cards.size() > 0) {
      return cards.get(0);
    }
    return null;
  }

  /**
   * position must be within range or List.remove throws. notifyDataSetChanged is used because
   * alpha depends on position: after removing index 0, the old index 1 becomes the fully visible
   * top card and must be rebound.
   */
  public void removeItem(int position) {
    cards.remove(position);
    notifyDataSetChanged();
  }

  /**
   * Alpha example: position 0 gives card, title and content at 1. Position 1 gives the card at 0.5
   * with hidden text. Position 2 gives 0.3. Position 5 gives 0 for all. A null card returns before
   * any of this, so a recycled holder keeps its old look.
   */
  @Override public void onBindViewHolder(@NonNull CardVH holder, int position) {
    if (cards.get(position) == null) return;
    if (position == 0) {
      holder.layoutCard.setAlpha(1f);
      holder.titleView.setAlpha(1f);
      holder.contentView.setAlpha(1f);
    } else if (position == 1) {
      holder.layoutCard.setAlpha(0.5f);
      holder.titleView.setAlpha(0);
      holder.contentView.setAlpha(0);
    } else if (position == 2) {
      holder.layoutCard.setAlpha(0.3f);
      holder.titleView.setAlpha(0);
      holder.contentView.setAlpha(0);
    } else {
      holder.layoutCard.setAlpha(0);
      holder.titleView.setAlpha(0);
      holder.contentView.setAlpha(0);
    }

    holder.titleView.setText(cards.get(position).getTitle());
    holder.contentView.setText(cards.get(position).getPlayBook());
    // Only the top card shows the change area. The listener is still attached on every bind but
    // has no effect while the area is GONE.
    holder.changeLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    holder.changeLayout.setOnClickListener(v -> dispatchChangeClick(holder, v));
    // getLineCount is 0 until the TextView has been laid out, so the check is posted to run after
    // layout rather than reading it here.
    holder.contentView.post(() -> updateShadowVisibility(holder));
  }

  @NonNull @Override public CardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_voice_card, parent, false);
    return new CardVH(view);
  }

  public static class CardVH extends RecyclerView.ViewHolder {
    FrameLayout layoutCard;
    TextView titleView;
    TextView contentView;
    RelativeLayout changeLayout;
    View shadowView;

    CardVH(@NonNull View itemView) {
      super(itemView);
      layoutCard = itemView.findViewById(R.id.layout_voice_card);
      titleView = itemView.findViewById(R.id.tv_voice_card_title);
      contentView = itemView.findViewById(R.id.tv_voice_card_content);
      changeLayout = itemView.findViewById(R.id.layout_voice_card_change);
      shadowView = itemView.findViewById(R.id.iv_voice_card_bottom_shadow);
      // Scrolling movement lets long content scroll inside the card.
      contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
  }

  private void dispatchChangeClick(CardVH holder, View view) {
    if (changeListener != null) {
      changeListener.onChangeClick(holder);
    }
  }

  private static void updateShadowVisibility(CardVH holder) {
    int lineCount = holder.contentView.getLineCount();
    // For example, 6 lines shows the shadow, and 5 or fewer hides it.
    holder.shadowView.setVisibility(lineCount > 5 ? View.VISIBLE : View.GONE);
  }
}
