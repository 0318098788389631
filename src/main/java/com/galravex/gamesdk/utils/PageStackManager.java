/*
 * Keeps a process-wide stack of live activities and offers lookups and bulk finishing over it. The
 * most recently added activity is on top. PageStackWatcher's lifecycle callback pushes each
 * activity when it is created and removes it when it is destroyed. The finishing methods pop
 * entries before or while calling finish(). So when the destroy callback later arrives,
 * removeActivity finds nothing left to remove.
 */
package com.galravex.gamesdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * page stack manager
 * <p>
 */
public class PageStackManager {

    /**
     * Bottom is the oldest activity and top is the newest. It holds strong references until the
     * activity is removed or popped.
     */
    private Stack<Activity> activityStack;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static PageStackManager instance;

    public static PageStackManager getInstance() {
        if (instance == null) {
            synchronized (PageStackManager.class) {
                if (instance == null) {
                    instance = new PageStackManager();
                }
            }
        }
        return instance;
    }

    private PageStackManager() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }


    /**
     * 向栈中添加一个Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        //压入栈
        activityStack.push(activity);
    }

    /**
     * 移除一个activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Stack.remove drops only the first matching entry, found with equals. An activity pushed
        // twice leaves one copy behind.
        activityStack.remove(activity);
    }

    /**
     * get top activity
     *
     * @return
     */
    public Activity getTopActivity() {
        if (activityStack.empty()) {
            return null;
        }
        return activityStack.peek();
    }

    /**
     * 取得Activity堆栈顶部的Activity类名
     *
     * @return
     */
    public String getTopActivityName() {
        if (activityStack.empty()) {
            return "";
        }
        return activityStack.peek().getClass().getSimpleName();
    }

    /**
     * get activity
     *
     * @param activityClass
     * @return
     */
    public Activity getActivity(Class<?> activityClass) {
        if (activityClass == null) {
            return null;
        }

        if (activityStack.empty()) {
            return null;
        }

        // Scans from the top down, so the newest instance of the class is returned. The ==
        // comparison means a subclass does not match.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() == activityClass) {
                return activity;
            }
        }
        return null;
    }

    /**
     * is activity exist
     */
    public boolean isActivityExist(Class<?> activityClass) {
        return getActivity(activityClass) != null;
    }

    /**
     * 移除最后一个activity
     */
    public void finishFirstActivity() {
        // Despite the method's name, this pops and finishes the top entry, which is the most
        // recently added activity.
        if (activityStack.empty()) {
            return;
        }
        Activity activity = activityStack.pop();
        activity.finish();
    }

    /**
     * 结束指定的Activity
     *
     * @param cls Class<?>
     */
    public void finishActivity(Class<?> cls) {
        if (cls == null) {
            return;
        }
        // Removal goes through the iterator so that deleting during the loop does not throw
        // ConcurrentModificationException. Every activity of the class is finished, not just the
        // first.
        Iterator<Activity> iterator = activityStack.iterator();
        Activity a;
        while (iterator.hasNext()) {
            a = iterator.next();
            if (a.getClass() == cls) {
                a.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 结束所有的activity
     */
    public void finishAllActivity() {
        while (!activityStack.empty()) {
            Activity activity = activityStack.pop();
            activity.finish(); //finishActivity
        }
    }

    public int getActivityCounts() {
        // Since the constructor always creates the stack, the null branch is not reached in
        // practice.
        return activityStack != null ? activityStack.size() : 0;
    }

    /**
     * 获取当前最后一个activity
     *
     * @return
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            // lastElement throws NoSuchElementException on an empty stack. The catch turns that
            // into a null return, matching getTopActivity.
            activity = activityStack.lastElement();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * keep to activity
     *
     * @param activityClass
     */
    public void keepToActivity(Class<?> activityClass) {
        if (activityClass == null) {
            return;
        }
        if (activityStack.empty()) {
            return;
        }

        // Finishes entries from the top until one of the exact class is on top, and keeps that
        // one. With [A, B, C], asking for B finishes C. Asking for a class that is not present
        // finishes and pops everything.
        while (!activityStack.empty() && activityStack.peek().getClass() != activityClass) {
            activityStack.pop().finish(); //finishActivity
        }
    }

    /**
     * keep to first activity
     */
    public void keepToFirstActivity() {
        // This guard is required. Without it an empty stack would never reach size 1, and pop
        // would throw EmptyStackException.
        if (activityStack.empty()) {
            return;
        }
        // Leaves only the bottom (oldest) activity alive.
        while (activityStack.size() != 1) {
            activityStack.pop().finish(); //finishActivity
        }
    }

    /**
     * 退出应用程序
     *
     * @param context
     */
    public void exitApp(Context context) {
        try {
            // Activities are finished first. The process kill runs only if an ActivityManager is
            // available, so otherwise the method returns with the process still alive.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityMgr != null) {
                //杀死该应用进程
                activityMgr.killBackgroundProcesses(context.getPackageName());
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
