package com.bradano.ruideweier.uitls;

import android.content.Context;

import com.bradano.RetrofitHttpApi.utils.DownloadUtil;
import com.bradano.common.utils.FileUtils;

import java.io.File;
import java.util.Locale;

/** Size of the app's cache and download folders; clearing of the cache folders. */
public class FileCacheUtils {

    /** Cache folders plus the audio, poster and download folders, e.g. "1.50MB". */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir is null when external storage is unavailable; sizeOf counts null as
        // 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        for (String dir : new String[]{DownloadUtil.SAVEMP3PATH(context), DownloadUtil.SAVEMP3PATHTEST(context),
                DownloadUtil.SAVEPATH, DownloadUtil.DOWNLOADSAVEPATH}) {
            size += sizeOf(new File(dir));
        }
        return formatSize(size);
    }

    /** Deletes the contents of the internal and external cache folders. */
    public static void clearAllCache(Context context) {
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            // Only the cache folders are cleared; the audio, poster and download folders counted
            // above are kept.
            if (dir != null) FileUtils.delAllFile(dir.getPath());
        }
    }

    private static long sizeOf(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        // listFiles is null for a plain file and for a missing or unreadable folder; a missing
        // path has length 0.
        if (children == null) return file.length();
        long size = 0;
        for (File f : children) size += sizeOf(f);
        return size;
    }

    /** e.g. "0B", "512B", "1.50KB", "2.25MB", "1.00GB". */
    private static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        // Stops at TB. 1536 bytes gives "1.50KB"; 5 × 1024^5 bytes gives "5120.00TB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
