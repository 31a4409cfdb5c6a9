/*
 * Keeps a process-wide list of activities in one lazily created instance and finishes them by
 * their exact class. Activities enter through addActivity and leave only through removeActivity.
 * The finish methods call Activity.finish but leave the list unchanged, so an entry stays until
 * removeActivity is called for it. Class matching uses equals, so a subclass never matches its
 * parent class.
 */
package com.sylatro.library.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity管理
 */
public class ActivityManagers {

    /**
     * Created on the first getInstance call and then reused for the life of the class.
     */
    private static ActivityManagers instance = null;

    /**
     * Insertion order is kept, and the same activity can appear twice because addActivity does no
     * duplicate check.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagers getInstance() {
        if (instance == null) instance = new ActivityManagers();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * A null activity is ignored, and an activity that is already finishing is not finished again.
     * The list is never touched here.
     */
    public void finishActivity(Activity activity) {
        if (null == activity) {
            return;
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Only the first activity whose class equals aClass exactly is finished. Later instances of
     * the same class stay open.
     */
    public void finishActivitiesOfClass(Class<?> aClass) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(aClass)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * Returns true as soon as one listed activity has exactly this class. An activity that was
     * finished but not yet removed still counts.
     */
    public boolean hasActivityOfClass(Class<?> aClass) {
        boolean has = false;
        for (Activity activity : activities) {
            if (activity.getClass().equals(aClass)) {
                has = true;
                break;
            }
        }
        return has;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Keeps every instance of rawClass and finishes all the others. Iterating here can't disturb
     * the list, because finishActivity never removes an entry.
     */
    public void finishOtherActivities(Class<?> rawClass) {
        for (Activity activity : activities) {
            if (!activity.getClass().equals(rawClass)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Works like finishOtherActivities but spares two classes. Passing the same class twice
     * behaves like the one-class version.
     */
    public void finishOtherActivitiesExcept(Class<?> rawClass, Class<?> exceptClass) {
        for (Activity activity : activities) {
            if (!activity.getClass().equals(rawClass) &&
                    !activity.getClass().equals(exceptClass)) {
                finishActivity(activity);
            }
        }
    }
}
