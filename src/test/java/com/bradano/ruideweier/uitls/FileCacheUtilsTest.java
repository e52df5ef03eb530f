/*
 * Checks that getTotalCacheSize adds up the internal cache, the external cache and the
 * DownloadUtil.SAVEMP3PATH folder. It also checks that clearAllCache empties both caches but keeps
 * the downloaded audio and the cache folder.
 */
package com.bradano.ruideweier.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradano.RetrofitHttpApi.utils.DownloadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileCacheUtilsTest {
    /**
     * Writes the given number of zero bytes to file, creating any missing parent folders first.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void measuresCacheAndDownloadsAndClearsCache() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0B", FileCacheUtils.getTotalCacheSize(context));
        write(new File(context.getCacheDir(), "img/a.jpg"), 1024);
        write(new File(context.getExternalCacheDir(), "b.tmp"), 512);
        File audio = new File(DownloadUtil.SAVEMP3PATH(context), "1/2/q.mp3");
        write(audio, 1536);
        // 1024 + 512 + 1536 = 3072 bytes, and 3072 / 1024 gives 3.00KB.
        assertEquals("3.00KB", FileCacheUtils.getTotalCacheSize(context));

        FileCacheUtils.clearAllCache(context);
        // The next line shows the 1536-byte audio file still exists, so it alone makes up the
        // 1.50KB (1536 / 1024), and the two cache files are gone.
        assertEquals("1.50KB", FileCacheUtils.getTotalCacheSize(context));
        assertTrue(audio.exists() && context.getCacheDir().isDirectory());
    }
}
