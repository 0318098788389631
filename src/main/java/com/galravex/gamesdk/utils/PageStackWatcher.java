/*
 * Hooks an Application's activity lifecycle so PageStackManager stays in sync with the activities
 * that exist. A created activity is pushed, and a destroyed one is removed. The callback also
 * counts started-but-not-stopped activities, so it can tell when none are visible and pass that
 * background state to notifyAppBackground.
 */
package com.galravex.gamesdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galravex.gamesdk.login.view.PasswordLoginActivity;

/**
 * watch app all pages
 */
public class PageStackWatcher {

    private static final String TAG = "PageStackWatcher --- >";
    private volatile static ActivityLifecycleCallback callback = null;

    /**
     * @param app app
     */
    public static void watchActivities(Application app) {
        // The callback object is created only once. The registration, however, runs on every call,
        // so calling this twice delivers each event twice and pushes each activity twice.
        if (callback == null) {
            callback = new ActivityLifecycleCallback();
        }
        app.registerActivityLifecycleCallbacks(callback);
    }

    private static void notifyAppBackground(Activity currentActivity, boolean backgroundStatus) {
        if (backgroundStatus) {
            if (currentActivity instanceof PasswordLoginActivity) {
                //当前是登陆界面
            }
        }
    }

    public static class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity != null) {
                PageStackManager.getInstance().addActivity(activity);
            }
        }

        /**
         * The number of activities that have been started but not stopped. Zero means no activity
         * of this app is visible.
         */
        private int startedActivityCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity != null) {
                log(activity.getLocalClassName());
            }
            startedActivityCount++;
            // The count has just been incremented and is never negative, so this is at least one
            // and isAppBackground is always false here.
            boolean isAppBackground = startedActivityCount == 0;
            notifyAppBackground(activity, isAppBackground);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamping at zero covers a stop event whose matching start was never counted. That
            // happens for an activity already started before the callback was registered, whose
            // stop would otherwise push the count to -1.
            startedActivityCount = Math.max(0, startedActivityCount - 1);
            boolean isAppBackground = startedActivityCount == 0;
            // When the last visible activity stops, the count drops from 1 to 0, which reports the
            // app as backgrounded.
            notifyAppBackground(activity, isAppBackground);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity != null) {
                PageStackManager.getInstance().removeActivity(activity);
            }
        }
    }

    private static void log(String msg) {
    }
}
