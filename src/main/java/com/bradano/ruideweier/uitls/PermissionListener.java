package com.bradano.ruideweier.uitls;

import java.util.List;

/** Result of a runtime permission request. */
public interface PermissionListener {
    /**
     * Every requested permission was granted.
     */
    void onGranted();

    /**
     * Partial grants, delivered after onDenied.
     */
    void onGranted(List<String> grantedPermission);

    void onDenied(List<String> deniedPermission);
}
