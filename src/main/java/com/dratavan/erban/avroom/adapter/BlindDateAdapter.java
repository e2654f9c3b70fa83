/*
 * Blind-date version of the mic seat adapter. It lays out eight seats in a four-column grid with
 * fixed offsets per position, and keeps each seat in sync with live data on its RoomQueueInfo.
 * Every holder is a BlindDateGiftViewHolder. Its bind runs the base seat binding, then registers a
 * forever observer on the seat's countdown timer, then, when gift values are shown, observers for
 * gift value visibility and amount. Before registering, it removes the observer last stored on
 * each data object and stores the new one, so rebinding a seat replaces its observers instead of
 * stacking them. initRecyclerView installs the layout manager, the decoration and this adapter.
 */
package com.dratavan.erban.avroom.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueFormat;
import screen.ScreenUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import popup.EasyPopup;

public class BlindDateAdapter extends BaseBlindDateAdapter {

    public BlindDateAdapter(Context context) {
        super(context);
    }



    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        // A seat with no queue entry keeps the holder's previous content.
        if (roomQueueInfo == null) return;
        ((NormalMicroViewHolder)holder).bind(roomQueueInfo, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blind_date_view, parent, false);
        // The view type is ignored; every seat gets the gift value holder.
        return new BlindDateGiftViewHolder(view);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        // With four columns, the eight seats form two rows, and the decoration below repeats the
        // same offsets for positions 4 to 7.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example: on a 1080 px screen at density 3 this is 270 - 204 = 66. Positions 0
                // and 4 then get left -66; positions 1 and 5 get left -66 and right 132; positions
                // 2 and 6 get left 132 and right -66; positions 3 and 7 get left 66. Any other
                // position gets no offset.
                int screeWidth = ScreenUtils.getScreenWidth(context) / 4 - DensityUtils.dpToPx(68.0F);
                int i = parent.getChildLayoutPosition(view);
                switch (i) {
                    case 0: {
                        outRect.set(-screeWidth, 0, 0, 0);
                        break;
                    }
                    case 1: {
                        outRect.set(-screeWidth, 0, screeWidth * 2, 0);
                        break;
                    }
                    case 2: {
                        outRect.set(screeWidth * 2, 0, -screeWidth, 0);
                        break;
                    }
                    case 3: {
                        outRect.set(screeWidth, 0, 0, 0);
                        break;
                    }
                    case 4: {
                        outRect.set(-screeWidth, 0, 0, 0);
                        break;
                    }
                    case 5: {
                        outRect.set(-screeWidth, 0, screeWidth * 2, 0);
                        break;
                    }
                    case 6: {
                        outRect.set(screeWidth * 2, 0, -screeWidth, 0);
                        break;
                    }
                    case 7: {
                        outRect.set(screeWidth, 0, 0, 0);
                        break;
                    }
                }
            }
        });
        recyclerView.setAdapter(this);
    }


    class BlindDateMicViewHolder extends BaseBlindDateAdapter.NormalMicroViewHolder {

        BlindDateMicViewHolder(View view) {
            super(view);
        }

        /**
         * Each tick is logged. While more than 1000 remains, the observer stays. At 1000 or less,
         * for example 800, the countdown is treated as finished and the observer is removed; a
         * null value is ignored.
         */
        private void onTimerTick(RoomQueueInfo roomQueueInfo, Long time) {
            if (time == null){
                return;
            }

            boolean isRefreshNow = time > 1000;
            AbsNimLog.e("MicCountDownTimerView" ,"time: " + time);
            if (isRefreshNow){
                return;
            }
            //相亲房麦上倒计时完成
            roomQueueInfo.getMicTimerData().removeObserver();
        }

        /**
         * The observer registered by the previous bind is removed before a new one is added.
         * observeForever has no lifecycle, so without this step every rebind would add another
         * live observer to the same timer.
         */
        @Override
        void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);
            roomQueueInfo.getMicTimerData().removeObserver();
            Observer<Long> microTimeObserver = time -> onTimerTick(roomQueueInfo, time);
            roomQueueInfo.getMicTimerData()
                    .getValueData()
                    .observeForever(microTimeObserver);
            // The observer is stored on the timer data, so the next bind or anything holding that
            // data can remove it.
            roomQueueInfo.getMicTimerData().setValueObserver(microTimeObserver);
        }

        @Override
        public void unbind() {
            super.unbind();
        }
    }

    class BlindDateGiftViewHolder extends BlindDateMicViewHolder {

        TextView giftValueView;

        BlindDateGiftViewHolder(View view) {
            super(view);
            giftValueView = view.findViewById(R.id.tv_gift_value);
        }

        /**
         * Returns true when the gift value view is absent from the layout. Callers use it to stop
         * early before touching the view.
         */
        private boolean hasGiftValueView() {
            return giftValueView == null;
        }

        /**
         * A null flag hides the view.
         */
        private void setGiftValueVisible(Boolean flag) {
            giftValueView.setVisibility(flag != null && flag ? View.VISIBLE : View.GONE);
        }

        /**
         * Values below 1,000,000 return false, which leaves the long click unconsumed and shows
         * nothing. For values of 100,000,000 and above the popup text is capped at "99999999+",
         * while for example 2,500,000 is shown as "2500000".
         */
        private boolean showCharmPopup(Long value, View owner) {
            if (value < 1000000) {
                return false;
            }

            //初始化弹框
            View view = View.inflate(BlindDateAdapter.this.context, R.layout.popwindow_mic_charm_value, null);
            SuperTextView stvCharmValue = view.findViewById(R.id.stv_mic_charm_value);
            stvCharmValue.setText(value >= 100000000 ? "99999999+" : String.valueOf(value));

            new EasyPopup(BlindDateAdapter.this.context)
                    .setContentView(view)
                    .setFocusable(true)
                    .apply()
                    .showAtAnchorView(giftValueView, 2, 0);

            return true;
        }

        /**
         * The long-click listener is set again on every update, so the popup always shows the
         * latest value rather than the one from the first bind.
         */
        private void updateGiftValue(Long value) {
            if (value == null){
                return;
            }
            if (hasGiftValueView()){
                return;
            }

            giftValueView.setText(GiftValueFormat.longToString(value));
            giftValueView.setOnLongClickListener((view)->showCharmPopup(value, view));
        }

        /**
         * The base seat and timer binding always run first. Gift observers are added only when the
         * view exists, the seat has GiftValueData and the room shows gift values. When the room
         * hides gift values, the view is hidden and no new observers are registered.
         */
        @Override
        void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);
            if (hasGiftValueView()){
                return;
            }
            if (roomQueueInfo == null){
                return;
            }
            GiftValueData giftValueData = roomQueueInfo.giftValueData;
            if (giftValueData == null){
                return;
            }
            if (!AvRoomDataManager.get().isShowGiftValue()) {
                giftValueView.setVisibility(View.GONE);
                return;
            }

            giftValueView.setVisibility(View.VISIBLE);
            // Like the timer, the old show and value observers are removed before forever
            // observers are added again for this bind.
            giftValueData.removeObserver();

            Observer<Boolean> showObserver = this::setGiftValueVisible;
            giftValueData.getLdShow()
                    .observeForever(showObserver);
            giftValueData.setShowObserver(showObserver);

            Observer<Long> valueObserver = this::updateGiftValue;
            giftValueData.getLdValue()
                    .observeForever(valueObserver);
            giftValueData.setValueObserver(valueObserver);
        }
    }
}
