/*
 * Wraps SVGA animation decoding from a URL in an RxJava Single, through one app-wide loader that
 * uses the library's shared parser; init passes a Context to that parser.
 */
package app.svga;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.net.URL;

import callback.SvgaParseCallback;
import logging.AppLogger;

public class SvgaLoader {
    private SvgaLoader() {
    }

    private static class SingletonHolder {
        private static final SvgaLoader INSTANCE = new SvgaLoader();
    }

    public static SvgaLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void decodeFromUrl(String url, SingleEmitter<SVGAVideoEntity> e) throws Throwable {
        try {
            // The URL is built before decoding starts, so a malformed url string throws here and
            // reaches the catch block, which errors the Single.
            getParser().decodeFromURL(new URL(url), new SvgaParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SvgaParseCallback.super.onComplete(videoItem);
                    // A decoded entity without a movie item is reported as an error rather than a
                    // success.
                    if (videoItem.getMovieItem() == null) {
                        e.onError(new Throwable("movie item is null"));
                    } else {
                        e.onSuccess(videoItem);
                    }
                }

                @Override
                public void onError() {
                    SvgaParseCallback.super.onError();
                    AppLogger.error("CORE", "decode svga error:" + "(" + url + ")");
                    // The error carries only a fixed message; the url goes to the log line above.
                    e.onError(new Throwable("parse error"));
                }
            });
        } catch (Exception exception) {
            AppLogger.error("CORE", "decode svga error:" + "(" + url + ", " + exception.getMessage() + ")");
            exception.printStackTrace();
            e.onError(exception);
        }
    }

    public Single<SVGAVideoEntity> createObservable(String url) {
        // Decoding starts anew for each subscriber, since Single.create runs the lambda on every
        // subscription.
        return Single.create(emitter -> decodeFromUrl(url, emitter));
    }

    public SVGAParser getParser() {
        return SVGAParser.Companion.shareParser();
    }

    public void init(Context context) {
        SVGAParser.Companion.shareParser().init(context);
    }

}
