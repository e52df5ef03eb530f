/*
 * Keeps a process-wide registry of live activities, created lazily through getInstance.
 * BaseActivity adds itself in onCreate and removes itself in onDestroy, and the bulk-finish
 * methods walk this list. Two static counters, incremented from onResume and onPause, give a
 * foreground check.
 */
package com.bradano.common.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager {

    /**
     * These only ever increase; appInForeground relies on the difference between them.
     */
    private static int resumed;
    private static int paused;

    private List<Activity> activitys = null;

    private static ActivityManager instance;

    private ActivityManager() {
        activitys = new LinkedList<Activity>();
    }

    /**
     * @Desc 获取ActivityManager 实例
     */
    public static ActivityManager getInstance() {
        // The instance is created on first call and reused afterwards.
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * @Desc 新增Activity到管理器中
     */
    public void addActivity(Activity activity) {
        // A duplicate add is ignored, so each activity appears at most once.
        if (activitys != null && !activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public void exit() {
        // Finishes every registered activity but leaves them in the list; they drop out as each
        // one's onDestroy calls RemoveActivity.
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
    }

    /**
     * @Desc 删除Activity
     */
    public void RemoveActivity(Activity activity) {
        if (activitys != null && activitys.contains(activity)) {
            activitys.remove(activity);
        }
    }

    /**
     * @Desc 关闭所有Activity
     */
    public void finishAllActivity() {
        // The size is read once before the loop, and the list is cleared only after every entry
        // has been finished.
        for (int i = 0, size = activitys.size(); i < size; i++) {
            if (null != activitys.get(i)) {
                activitys.get(i).finish();
            }
        }
        activitys.clear();
    }

    /**
     * @Desc Logout
     */
    public void Logoout() {
        for (int i = 0, size = activitys.size(); i < size; i++) {
            if (null != activitys.get(i)) {
                activitys.get(i).finish();
            }
        }
        activitys.clear();
    }

    /**
     * 关闭除指定类以外的所有Activity
     *
     * @param clas
     */
    public void pushActivityTop(Class<?> clas) {
        // Matching uses getClass equality, so subclasses of clas are finished too. The list is not
        // cleared here.
        for (int i = 0, size = activitys.size(); i < size; i++) {
            if (null != activitys.get(i) && clas != activitys.get(i).getClass()) {
                activitys.get(i).finish();
            }
        }
    }

    /**
     * @Desc 获取所有Activity
     */
    public List<Activity> getActivitys() {
        return activitys;
    }


    public Activity getForegroundActivity(){
        // Returns the most recently added activity that has not yet been removed.
        return activitys.get(activitys.size() - 1);
    }


    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    public boolean appInForeground() {
        // This is true when more resumes than pauses have been counted. For example, A resumed
        // gives (1,0) and true; A paused gives (1,1) and false; B resumed gives (2,1) and true.
        return resumed > paused;
    }
}
