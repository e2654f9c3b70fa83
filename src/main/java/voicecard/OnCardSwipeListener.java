package voicecard;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipes of the voice card stack.
 */
public interface OnCardSwipeListener {

    /** While a card moves: ratio is the share of the swipe distance (negative to the left). */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** A card left the stack; direction is 1 for left, 4 otherwise. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, int adapterPosition, int direction);
}
