/*
 * Every instance opens the same private file, so values written through one are read by any other;
 * each holds its own Editor and commits after every single put.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "Sysini" preferences file (login state, token, user info), kept apart from
 * ShareUtilList's cached lists; every setter commits synchronously. A missing string reads as "".
 */
public class ShareUtil {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public ShareUtil(Context context) {
        this.sp = context.getSharedPreferences("Sysini", Context.MODE_PRIVATE);
        this.editor = this.sp.edit();
    }

    public void SetContent(String strKey, String strValue) {
        this.editor.putString(strKey, strValue);
        this.editor.commit();
    }

    public void SetIntContent(String strKey, int value) {
        this.editor.putInt(strKey, value);
        this.editor.commit();
    }

    public void SetStatus(String strkey, boolean status) {
        this.editor.putBoolean(strkey, status);
        this.editor.commit();
    }

    public boolean GetStatus(String strKey) {
        return this.sp.getBoolean(strKey, false);
    }

    public String GetContent(String strKey) {
        return this.sp.getString(strKey, "");
    }

    /**
     * Missing keys read as 0 here and false in GetStatus, the same as a stored 0 or false.
     */
    public int GetIntContent(String strKey) {
        return this.sp.getInt(strKey, 0);
    }

    /**
     * Removes every key in the file, the token included, after which all getters return their
     * defaults.
     */
    public void ClearContent() {
        this.editor.clear();
        this.editor.commit();
    }
}
