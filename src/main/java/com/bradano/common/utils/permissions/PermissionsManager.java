package com.bradano.common.utils.permissions;

/**
 * Receives the results of runtime permission requests from the base activities. No screen
 * registers a pending action with it, so a result has no one to notify.
 */
public class PermissionsManager {
    private static PermissionsManager instance;

    /**
     * A lazily created single instance shared by every activity. It is synchronized so concurrent
     * first calls get the same one.
     */
    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
    }
}
