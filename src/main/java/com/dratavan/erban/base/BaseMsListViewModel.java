/*
 * Does the same paged loading as BaseListViewModel, but it keeps the data binding passed to its
 * constructor, adds RxHelper.handleSchedulers to the chain and shows no toast on error. The page
 * counter, the loading and isLode flags and the two lists work together in the same way. Callers
 * either subscribe to loadData(boolean) themselves or use the overload that ties the stream to a
 * lifecycle.
 */
package com.dratavan.erban.base;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.functions.Consumer;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public abstract class BaseMsListViewModel<V extends ViewDataBinding, D> {
    public V mBinding;
    public int page = 1;
    public int pageSize = 20;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean isLode = new ObservableBoolean(false);
    public ObservableArrayList<D> data = new ObservableArrayList<>();
    public ObservableArrayList<D> loadData = new ObservableArrayList<>();
    public ObservableField<Throwable> throwable = new ObservableField<>();

    public BaseMsListViewModel(V binding) {
        this.mBinding = binding;
    }

    public abstract Single<ServiceResult<List<D>>> getSingle();

    /**
     * page is set before getSingle runs so the subclass builds the request for the right page. A
     * refresh resets page to 1 and raises loading, while a load-more only increments page.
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
                .compose(RxHelper.handleSchedulers())
                .doAfterTerminate(() -> loading.set(false))
                .doOnSuccess(list -> {
                    throwable.set(null);
                    loadData.clear();
                    loadData.addAll(list);
                    if (!isLoadMore) {
                        data.clear();
                    }
                    data.addAll(list);
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // loading is cleared here as well as in doAfterTerminate. A failed
                        // load-more gives back its page, so 2 becomes 3 and then 2 again.
                        loading.set(false);
                        throwable.set(e);
                        if (isLoadMore) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Subscribes at once and passes the stream through the provider's RxLifecycle binding, so it
     * is disposed when the provider reaches the matching end event.
     */
    public <E> void loadData(LifecycleProvider<E> provider, boolean isLoadMore) {
        loadData(isLoadMore)
                .compose(provider.bindToLifecycle())
                .subscribe();
    }

}
