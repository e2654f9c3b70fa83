/*
 * Loads pages one at a time from a PageSource, starting at page 1. The loading flag is checked
 * when a Single is subscribed, so a second subscription during a fetch fails with an error. When a
 * fetch ends in success or error, the page advances and the flag clears; disposal clears the flag
 * without advancing.
 */
package video.ext;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;

import com.solnobex.android.asmr.app.AppContextHolder;

import io.reactivex.rxjava3.core.Single;

import scheduler.SchedulerProvider;

public class PagedLoader<T> {

    public interface PageSource<T> {

        @NonNull
        Single<T> fetchPage(int page);
    }

    private PageSource<T> source;
    private int page = 1;
    private boolean loading = false;

    public PagedLoader(final PageSource<T> source) {
        this.source = source;
    }

    @NonNull
    private Single<T> loadPage(final int page) {
        // The flag check waits for subscription, but the page number is fixed when next or reset
        // is called, so two next calls made before either finishes request the same page.
        return Single.defer(() -> {
            if (loading) {
                return Single.<T>error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_33ebe63c0359028303e576b49bd13f01)));
            }
            loading = true;
            return source.fetchPage(page)
                    .observeOn(SchedulerProvider.io())
                    .doAfterTerminate(() -> onPageLoaded())
                    .doOnDispose(() -> loading = false);
        });
    }

    // 一页加载结束后页码后移并解除加载状态
    private void onPageLoaded() throws Throwable {
        page++;
        loading = false;
    }

    public Single<T> next() {
        return loadPage(page);
    }

    public Single<T> reset() {
        page = 1;
        return loadPage(page);
    }
}
