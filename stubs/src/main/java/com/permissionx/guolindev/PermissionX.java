// Stand-in for the PermissionX library (com.permissionx.guolindev): entry point of a runtime
// permission request for a support FragmentActivity.
package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

public class PermissionX {
    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }
}
