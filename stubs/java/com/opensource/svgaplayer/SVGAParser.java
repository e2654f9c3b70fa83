// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, not served by any registry):
// parses nothing; it hands the callback an SVGAVideoEntity that holds the source, on the main thread,
// as the real parser does once a file is decoded. A missing asset is reported through onError().
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser(null);

    private Handler mainHandler;
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(new SVGAVideoEntity(url.toString()), callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (context == null) {
            fail(callback);
            return;
        }
        try (InputStream ignored = context.getAssets().open(name)) {
            complete(new SVGAVideoEntity(name), callback);
        } catch (IOException e) {
            fail(callback);
        }
    }

    private void complete(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback != null) {
            mainHandler().post(() -> callback.onComplete(entity));
        }
    }

    private void fail(ParseCompletion callback) {
        if (callback != null) {
            mainHandler().post(callback::onError);
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static final class Companion {

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
