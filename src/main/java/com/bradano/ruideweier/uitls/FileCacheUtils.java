package com.bradano.ruideweier.uitls;

import android.content.Context;

import com.bradano.RetrofitHttpApi.utils.DownloadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Size and clearing of the app's cache folders and its audio download folders. */
public class FileCacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = 0;
        for (File dir : dirs(context)) size += sizeOf(dir);
        return formatSize(size);
    }

    /** Deletes the contents of the folders; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        for (File dir : dirs(context)) {
            File[] children = dir.listFiles();
            if (children != null) for (File f : children) delete(f);
        }
    }

    /** The folders, leaving out any that lies inside another one so nothing counts twice. */
    private static List<File> dirs(Context context) {
        File[] all = {context.getCacheDir(), context.getExternalCacheDir(),
                new File(DownloadUtil.SAVEMP3PATH(context)), new File(DownloadUtil.SAVEMP3PATHTEST(context))};
        List<File> result = new ArrayList<>();
        for (File dir : all) {
            if (dir == null || !dir.isDirectory()) continue;
            boolean nested = false;
            for (File other : all) {
                if (other != null && dir.getAbsolutePath().startsWith(other.getAbsolutePath() + File.separator)) nested = true;
            }
            if (!nested && !result.contains(dir)) result.add(dir);
        }
        return result;
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File f : children) size += sizeOf(f);
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File f : children) delete(f);
        file.delete();
    }

    /** e.g. "0B", "512B", "1.50KB", "2.25MB", "1.00GB". */
    static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
