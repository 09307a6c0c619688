// Stand-in for the Fetch download library, written for this app: downloads each request with
// OkHttp on a fixed thread pool and reports to the listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tonyodev.fetch2core.Func;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public interface Fetch {

    /** Registers a listener for the events of every download of this instance. */
    Fetch addListener(FetchListener listener);

    /** Stops the listener from receiving further events. */
    Fetch removeListener(FetchListener listener);

    /**
     * Queues the request. Once it is queued, success gets the request on the main thread; if it
     * cannot be queued, error gets the reason instead and no listener is called.
     */
    Fetch enqueue(Request request, Func<Request> success, Func<Error> error);

    class Impl implements Fetch {
        private static final OkHttpClient CLIENT = new OkHttpClient();

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
        private final ThreadPoolExecutor executor;

        private Impl(FetchConfiguration configuration) {
            int threads = Math.max(1, configuration.getDownloadConcurrentLimit());
            executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>());
            // Idle threads end, so an instance that is no longer used does not keep them alive.
            executor.allowCoreThreadTimeOut(true);
        }

        /** Returns a new instance with its own pool of the configured size and no listeners. */
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Impl(configuration);
        }

        @Override
        public Fetch addListener(FetchListener listener) {
            listeners.add(listener);
            return this;
        }

        @Override
        public Fetch removeListener(FetchListener listener) {
            listeners.remove(listener);
            return this;
        }

        @Override
        public Fetch enqueue(Request request, Func<Request> success, Func<Error> error) {
            HttpUrl url = HttpUrl.parse(request.getUrl());
            if (url == null) {
                mainHandler.post(() -> error.call(Error.INVALID_URL));
                return this;
            }
            Download download = new Download(request, 0, -1);
            // Posted before the task is submitted, so these reach the main thread ahead of any
            // event the task posts.
            mainHandler.post(() -> {
                for (FetchListener listener : listeners) {
                    listener.onAdded(download);
                }
                for (FetchListener listener : listeners) {
                    listener.onQueued(download, false);
                }
                success.call(request);
            });
            executor.execute(() -> run(request, url));
            return this;
        }

        private void run(Request request, HttpUrl url) {
            Download started = new Download(request, 0, -1);
            post(listener -> listener.onStarted(started, Collections.emptyList(), 0));
            okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(url).build();
            long downloaded = 0;
            long total = -1;
            try (Response response = CLIENT.newCall(httpRequest).execute()) {
                if (!response.isSuccessful()) {
                    post(listener -> listener.onError(started, Error.HTTP_ERROR, null));
                    return;
                }
                ResponseBody body = response.body();
                total = body.contentLength();
                long start = SystemClock.elapsedRealtime();
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(request.getFile())) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        downloaded += read;
                        if (total > 0) {
                            int percent = Download.percent(downloaded, total);
                            if (percent > lastPercent) {
                                lastPercent = percent;
                                long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                                long bytesPerSecond = downloaded * 1000 / elapsed;
                                long eta = bytesPerSecond > 0
                                        ? (total - downloaded) * 1000 / bytesPerSecond : -1;
                                Download progress = new Download(request, downloaded, total);
                                post(listener -> listener.onProgress(progress, eta, bytesPerSecond));
                            }
                        }
                    }
                }
                // With an unknown length, the final size is only known now.
                Download completed = new Download(request, downloaded, downloaded);
                post(listener -> listener.onCompleted(completed));
            } catch (Exception e) {
                Download failed = new Download(request, downloaded, total);
                post(listener -> listener.onError(failed, Error.DOWNLOAD_FAILED, e));
            }
        }

        private void post(Event event) {
            mainHandler.post(() -> {
                for (FetchListener listener : listeners) {
                    event.send(listener);
                }
            });
        }

        private interface Event {
            void send(FetchListener listener);
        }
    }
}
