/*
 * Fetches a picture over HTTP and decodes it into a Bitmap, blocking the caller until the result
 * arrives or 20 seconds pass. Every instance hands its request to one shared single-thread
 * executor, so downloads run one after another.
 */
package wl.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Downloads one image and returns it. The caller waits, but the network work runs on a
 * background thread, so it may be called from the main thread.
 */
public class ImageDownloader {
    /**
     * With one thread, a slow download delays every later one, and the 20-second wait includes the
     * time a request spends queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    public Bitmap getImageFromUrl(final String url) {
        try {
            return EXECUTOR.submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Try-with-resources closes the stream before the finally block disconnects.
                    // decodeStream returns null for data it cannot decode.
                    try (InputStream in = conn.getInputStream()) {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                }
            }).get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Any failure (timeout, interruption, network or URL error) is logged with the address
            // and becomes a null result.
            Log.e("ImageDownloader", url, e);
            return null;
        }
    }
}
