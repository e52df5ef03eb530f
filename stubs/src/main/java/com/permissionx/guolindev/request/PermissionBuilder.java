// Stand-in for the PermissionX library (com.permissionx.guolindev): asks the system for the
// permissions not yet granted, through a headless support Fragment, and hands the callback the
// granted and denied lists (at once when everything is already granted).
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder {
    private final FragmentActivity activity;
    private final String[] permissions;

    public PermissionBuilder(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void request(RequestCallback callback) {
        List<String> granted = new ArrayList<>(), missing = new ArrayList<>();
        for (String p : permissions) {
            boolean has = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : missing).add(p);
        }
        if (missing.isEmpty()) {
            callback.onResult(true, granted, missing);
            return;
        }
        InvisibleFragment fragment = new InvisibleFragment();
        fragment.granted = granted;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionX").commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class InvisibleFragment extends Fragment {
        List<String> granted, missing;
        RequestCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < missing.size(); i++) {
                boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(missing.get(i));
            }
            getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            callback.onResult(denied.isEmpty(), granted, denied);
        }
    }
}
