/*
 * Keeps a process-wide stack of open activities in the order they were added. The top is the most
 * recently added activity still present, and finishAllActivity finishes and forgets all of them.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 已打开页面的栈，由 BaseActivity 登记与移除。
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    //栈顶页面，没有时为 null
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        // Iterating over a copy stops a removeActivity call made during finish from changing the
        // stack mid-loop. clear then drops any entry that was not removed.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
