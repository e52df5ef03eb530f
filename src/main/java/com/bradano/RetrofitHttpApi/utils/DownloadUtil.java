/*
 * Streams a URL to a file on an OkHttp worker thread and reports whole-percent progress, success,
 * cancel or failure through OnDownloadListener. The one instance returned by get() holds the
 * client, the handler and the last started call, which DownloadCancel cancels. Static helpers
 * build storage folders, falling back to a fixed external root, and save a file list as JSON.
 */
package com.bradano.RetrofitHttpApi.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bradano.RetrofitHttpApi.bean.FileBean;
import com.bradano.common.utils.ShareUtilList;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads files with OkHttp; every listener callback arrives on the main thread. */
public class DownloadUtil {

    /**
     * Built once when the class loads, from the shared external storage root; root() uses it only
     * when no app folder is available.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory() + "/ruideweier/";
    public static final String SAVEPATH = ROOT + "poster/";
    public static final String DOWNLOADSAVEPATH = ROOT + "download/";

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = RetrofitUtils.client();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recently started call. Each download() replaces it, so DownloadCancel
     * reaches only the latest transfer.
     */
    private Call call;

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private static String root(Context context) {
        File dir = context == null ? null : context.getExternalFilesDir(null);
        // For example, if the app folder is /a/files, SAVEMP3PATH gives /a/files/mp3/. With a null
        // context or no external folder, it gives ROOT + mp3/.
        return dir == null ? ROOT : dir.getPath() + "/";
    }

    /** Folder of the question audio, ending with "/". */
    public static String SAVEMP3PATH(Context context) {
        return root(context) + "mp3/";
    }

    /** Folder of the exam audio, ending with "/". */
    public static String SAVEMP3PATHTEST(Context context) {
        return root(context) + "mp3test/";
    }

    /** Download state given to a newly listed file: not yet saved where its path points. */
    public static String UPASSWOLD(Context context) {
        return "0";
    }

    /** Saves the list of question audio files under "list_reading". */
    public static void UPASSFILE(Context context, ArrayList<FileBean> list) {
        // Gson writes the whole list, so an empty list is stored as [] and a null list as null.
        new ShareUtilList(context).SetContent("list_reading", new Gson().toJson(list));
    }

    /** Saves url to saveDir + fileName, reporting progress in percent. */
    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        final File file = new File(saveDir, fileName);
        call = okHttpClient.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown next, which lands in catch and is reported as a failure.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the length is unknown, so progress stays 0
                    // throughout; last starts at -1 so that the first chunk always posts.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        for (int len; (len = is.read(buf)) != -1; ) {
                            os.write(buf, 0, len);
                            sum += len;
                            // The product sum * 100 is computed in long, so large files do not
                            // overflow. For example, 8192 of 20000 bytes gives 819200 / 20000 =
                            // 40. Posting only on a change caps this at about 101 posts.
                            final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                handler.post(() -> {
                                    listener.onDownloading(progress);
                                    listener.onDownloading(progress, progress);
                                });
                            }
                        }
                    }
                    // Posted after the streams close, so the file is complete when the listener
                    // runs; the File form of onDownloadSuccess is called before the bare form.
                    handler.post(() -> {
                        listener.onDownloadSuccess(file);
                        listener.onDownloadSuccess();
                    });
                } catch (Exception e) {
                    // Any exception here, such as a file that cannot be opened or a read broken by
                    // cancel, is reported through failed.
                    failed(call, e, listener);
                }
            }
        });
    }

    private void failed(Call call, Exception e, OnDownloadListener listener) {
        handler.post(() -> {
            // Checked when the post runs; a cancelled call turns the error into onCancel instead
            // of onDownloadFailed.
            if (call.isCanceled()) {
                listener.onCancel();
            } else {
                listener.onDownloadFailed(e);
            }
        });
    }

    public void DownloadCancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /** Implementers override the success and progress forms they use. */
    public interface OnDownloadListener {
        default void onDownloadSuccess(File file) {
        }

        default void onDownloadSuccess() {
        }

        /** @param progress percent, 0-100 */
        default void onDownloading(int progress) {
        }

        /**
         * download passes the same percent as both arguments.
         */
        default void onDownloading(int progress, int rate) {
        }

        default void onCancel() {
        }

        /**
         * This is the only method without a default, so every listener must handle failure.
         */
        void onDownloadFailed(Exception e);
    }
}
