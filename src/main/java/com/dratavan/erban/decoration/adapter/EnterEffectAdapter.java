/*
 * Binds room enter effect rows, registered as item type 3, by casting each row to BaseDress. Each
 * row shows a days text, and the whole dress is handed to an EnterEffectView, which renders the
 * effect preview itself.
 */
package com.dratavan.erban.decoration.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.decoration.widgets.EnterEffectView;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;

public class EnterEffectAdapter extends StoreAdapter<MultiItemEntity> {
    public EnterEffectAdapter() {
        addItemType(3, R.layout.item_enter_effect);
    }

    private void bindDress(BaseViewHolder holder, BaseDress baseDress) {
        // A noble label replaces the day count with the "forever" string.
        String text = baseDress.isNobleLabel() ? getContext().getString(R.string.forever) : getContext().getString(R.string.sign_in_day, baseDress.getValidDays());
        holder.setText(R.id.tv_days, text);
        EnterEffectView effectView = holder.getView(R.id.v_enter_effect);
        // The view receives the full dress object rather than single fields, so what it shows is
        // decided inside EnterEffectView.
        effectView.setDress(baseDress);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        bindDress(holder, (BaseDress) item);
    }
}
