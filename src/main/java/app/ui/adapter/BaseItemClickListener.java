/*
 * Wraps item clicks of a BaseQuickAdapter so that subclasses only see clicks on items whose view
 * type is neither 0 nor -1. onItemClick filters the position and forwards every other click
 * unchanged to onValidItemClick.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public abstract class BaseItemClickListener implements OnItemClickListener {

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // 条目类型为 0 或 -1 时不处理点击
        if (adapter.getItemViewType(position) == 0) {
            return;
        }
        if (adapter.getItemViewType(position) == -1) {
            return;
        }
        onValidItemClick(adapter, view, position);
    }

    public abstract void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}
