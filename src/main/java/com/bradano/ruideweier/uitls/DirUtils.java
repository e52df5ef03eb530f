package com.bradano.ruideweier.uitls;

import android.os.Environment;

public class DirUtils {
    /** The shared pictures folder, where camera shots for uploads are written. */
    public static String getPictures() {
        // Shared external storage, not app-private; the folder may not exist yet.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
