/*
 * Shows pretty numbers in a two-column grid. initiate wires the span lookup, the adapter, the item
 * click listener and the presenter, and the loaded list comes back through showPrettyNos. Purchase
 * failures arrive in onPurchaseFailed, where code 1803 opens an OK/Cancel dialog backed by
 * DecorationDialogListener and any other code shows the error text as a toast. The static
 * launchNobleIntroFromDialog lets outside callers open the noble introduction web page, which
 * launchNobleIntro keeps private.
 */
package com.dratavan.erban.decoration.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.adapter.PrettyNoAdapter;
import com.dratavan.erban.decoration.presenter.PrettyNoPresenter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;

import decorationview.PrettyNoView;

import decoration.listener.DecorationDialogListener;

import contract.FragmentContract;

import java.util.List;

@CreatePresenter(PrettyNoPresenter.class)
public class PrettyNoFragment extends BaseMvpFragment<PrettyNoView, PrettyNoPresenter> implements PrettyNoView, FragmentContract {

    private PrettyNoAdapter adapter;

    @BindView(com.solnobex.android.asmr.R.id.recycler_store_item_tab)
    RecyclerView mRecyclerView;

    @Override
    public int getRootLayoutId() {
        return com.solnobex.android.asmr.R.layout.fragment_store_item_tab;
    }

    @Override
    public String getTitle() {
        return AppContextHolder.getContext().getString(R.string.md5_b7a21d850c115d4c7866c84cca4cc71c);
    }

    @Override
    public void initiate() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item types 0 and -1 fill the whole row, taking both of the 2 spans. Every other
                // type takes one span, so two such items sit side by side.
                if (adapter.getItemViewType(position) == 0) {
                    return layoutManager.getSpanCount();
                } else if (adapter.getItemViewType(position) == -1) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // Created after setLayoutManager but before loadPrettyNos. showPrettyNos writes straight
        // into this adapter, so the adapter must exist before any data can arrive.
        adapter = new PrettyNoAdapter();
        adapter.setOnItemClickListener(new NobleItemClickListener(this));
        mRecyclerView.setAdapter(adapter);
        getMvpPresenter().loadPrettyNos();
    }

    @Override
    public void showPrettyNos(List<MultiItemEntity> data) {
        adapter.setList(data);
    }

    /**
     * Entry point used by the dialog listener to open the noble introduction page.
     */
    public static void launchNobleIntroFromDialog(PrettyNoFragment fragment) {
        fragment.launchNobleIntro();
    }

    private void launchNobleIntro() {
        CommonWebViewActivity.start(getContext(), UriProvider.getNobleIntro());
    }

    @Override
    public void onPurchaseFailed(int code, String error) {
        // Only code 1803 gets the dialog. Any other code, for example 500, ends as a plain toast
        // of the error string.
        if (code == 1803) {
            getDialogManager().showOkCancelDialog(
                    AppContextHolder.getContext().getString(R.string.md5_c8ef22cf70a5045333756434142fa812),
                    AppContextHolder.getContext().getString(R.string.md5_a72982252c9538ab45f7cb3518731409), new DecorationDialogListener(this));
        } else {
            toast(error);
        }
    }
}
