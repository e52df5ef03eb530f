/*
 * Wraps the private SharedPreferences file "SysiniList", and each setter commits synchronously as
 * soon as it is called. When a key is missing, the getters return false, null, or 1 for ints.
 * String arrays are stored as one string with a '#' after each element.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtilList {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;

    public ShareUtilList(Context context) {
        this.context = context;
        this.sp = this.context.getSharedPreferences("SysiniList",
                Context.MODE_PRIVATE);
        // One editor is created here and reused for every write of this instance.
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
        return this.sp.getString(strKey, null);
    }

    public int GetIntContent(String strKey) {
        // A missing key reads as 1, not 0.
        return this.sp.getInt(strKey, 1);
    }

    public void RemoveContent(String key) {
        this.editor.remove(key);
        this.editor.commit();
    }

    public void ClearContent() {
        this.editor.clear();
        this.editor.commit();
    }

    /**
     * A missing key gives "", which splits to a one-element array holding "". Trailing empty
     * strings are dropped, so "a#b#" gives {"a","b"}, and an element that contained '#' comes back
     * as several elements.
     */
    public String[] getContentArray(String strKey) {
        String strValue = this.sp.getString(strKey, "");
        return strValue.split("#");
    }

    /**
     * A null or empty array leaves the stored value unchanged. For example, {"a","b"} is stored as
     * "a#b#".
     */
    public void setContentArray(String strKey, String[] values) {
        String strContent = "";
        if (values != null && values.length > 0) {
            for (String s : values) {
                strContent = strContent + s;
                strContent = strContent + "#";
            }
            this.editor.putString(strKey, strContent);
            this.editor.commit();
        }
    }
}
