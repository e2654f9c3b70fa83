/*
 * Runs a paged list load: loadData moves the page counter, asks the subclass for a request through
 * getSingle, then puts the new batch in loadData and either replaces or extends data. Bound views
 * can follow progress, errors and whether the last call was a load-more through the observable
 * fields. The two listeners start a refresh or a load-more and subscribe at once.
 */
package com.dratavan.erban.base;

import io.reactivex.rxjava3.functions.Consumer;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public abstract class BaseListViewModel<D> {
    public int page = 1;
    public int pageSize = 20;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean isLode = new ObservableBoolean(false);
    public ObservableArrayList<D> data = new ObservableArrayList<>();
    public ObservableArrayList<D> loadData = new ObservableArrayList<>();
    public ObservableField<Throwable> throwable = new ObservableField<>();
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    public OnLoadMoreListener loadMoreListener;

    public BaseListViewModel() {
        onRefreshListener = () -> loadData(false).subscribe();
        loadMoreListener = () -> loadData(true).subscribe();
    }

    public abstract Single<ServiceResult<List<D>>> getSingle();

    /**
     * Because page is updated before getSingle is called, a subclass can read page while building
     * the request. Only a refresh raises the loading flag; a load-more just increments page.
     */
    public Single<List<D>> loadData(boolean isLoadMore) {
        isLode.set(isLoadMore);
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
            loading.set(true);
        }
        return getSingle()
                .compose(RxHelper.handleBeanData())
                .doAfterTerminate(() -> loading.set(false))
                .doOnSuccess(list -> {
                    throwable.set(null);
                    // loadData only ever holds the newest batch, while data keeps every page since
                    // the last refresh.
                    loadData.clear();
                    loadData.addAll(list);
                    if (!isLoadMore) {
                        // On a refresh the old rows go, so data ends up holding just page 1.
                        data.clear();
                    }
                    data.addAll(list);
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), e.getMessage());
                        loading.set(false);
                        throwable.set(e);
                        if (isLoadMore) {
                            // Gives back the page a failed load-more claimed so that a retry asks
                            // for it again, e.g. page 3 becomes 4 and then returns to 3.
                            page--;
                        }
                    }
                });
    }

}
