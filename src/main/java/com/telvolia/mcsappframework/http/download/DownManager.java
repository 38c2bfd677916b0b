/*
 * Streams an HTTP GET response into a file and turns the byte count into percent events. download
 * builds an Observable whose subscribe body runs on an io thread: it executes the call, checks the
 * status, creates the parent folder, copies the body in 8 KB chunks and emits each new percent.
 * The three subscribers run on the main thread and pass progress, errors and completion to the
 * DownLoadCallBack. Every download shares one OkHttpClient, with a 15 s connect timeout and a 60 s
 * read timeout, through the lazily made singleton.
 */
package com.telvolia.mcsappframework.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/fileName on an io thread and reports progress and the result on the
 * main thread.
 */
public class DownManager {
    private static DownManager instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    public static synchronized DownManager getInstance() {
        if (instance == null) instance = new DownManager();
        return instance;
    }

    public void download(final String url, String dir, String fileName, final DownLoadCallBack callBack) {
        final File file = new File(dir, fileName);
        // A one-slot array lets the io-thread code store the content length and the main-thread
        // progress consumer read it; it stays -1 until a successful response arrives.
        final long[] total = {-1};
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // This is a blocking call. An exception thrown here or further down reaches
                // onError through Observable.create, so onResponse is not called.
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null)
                        throw new IOException("下载失败(" + response.code() + ")");
                    total[0] = body.contentLength();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs())
                        throw new IOException("无法创建目录 " + parent);
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = -1;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: with a total of 20000, writing 8192 bytes gives 40. With no
                            // known length, every step yields 0.
                            int percent = total[0] > 0 ? (int) (done * 100 / total[0]) : 0;
                            // Only changed values are emitted, so a known length gives at most 101
                            // events, an unknown length gives a single 0 and an empty body gives
                            // none.
                            if (percent != last) emitter.onNext(last = percent);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    response.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer progress) {
                        // When a progress value arrives, total[0] already holds the content
                        // length, because it is set before the copy loop starts.
                        callBack.inProgress(progress, total[0]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callBack.onError(e);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        callBack.onResponse(file);
                    }
                });
    }
}
