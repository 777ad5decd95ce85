/*
 * Static shortcuts over the ARouter singleton for opening a destination by its route path. Each
 * method builds a postcard from the path, optionally attaches a bundle of extras, intent flags and
 * an enter and exit animation pair, then calls navigation. The overloads differ only in which of
 * these steps they include and whether navigation gets no context, a given context, or, in
 * goWithResult, an activity and a request code so the result returns to that activity. They keep
 * no state of their own.
 */
package com.belbenor.baselib.arouter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterInstance {


    /**
     * 不带参数的跳转
     *
     * @param path
     */
    public static void go(String path) {
        // navigation with no argument leaves ARouter to use the context it was initialised with.
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * Sends requestCode with the navigation so the result of the opened screen comes back to the
     * given activity.
     */
    public static void goWithResult(Activity activity, String path, Bundle bundle, int requestCode) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(activity, requestCode);
    }

    /**
     * 带参数的跳转
     *
     * @param path
     * @param bundle
     */
    public static void go(String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation();
    }

    /**
     * // 跳转flag
     *
     * @param path
     * @param flag
     */
    public static void go(String path, int flag) {
        // withFlags sets the postcard's flags to this value, so pass several flags combined with
        // bitwise or, as in FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP.
        ARouter.getInstance()
                .build(path)
                .withFlags(flag)
                .navigation();
    }


    /**
     * // 跳转flag
     *
     * @param path
     * @param bundle
     * @param flag
     */
    public static void go(String path, Bundle bundle, int flag) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .withFlags(flag)
                .navigation();
    }

    /**
     * 不带参数的跳转
     *
     * @param path
     */
    public static void go(Context context, String path) {
        // Passing the caller's own context makes the navigation start from that context instead of
        // the one ARouter was initialised with.
        ARouter.getInstance()
                .build(path)
                .navigation(context);
    }


    /**
     * 带参数的跳转
     *
     * @param path
     * @param bundle
     */
    public static void go(Context context, String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(context);
    }

    /**
     * // 跳转flag
     *
     * @param path
     * @param flag
     */
    public static void go(Context context, String path, int flag) {
        ARouter.getInstance()
                .build(path)
                .withFlags(flag)
                .navigation(context);
    }


    /**
     * // 跳转flag
     *
     * @param path
     * @param bundle
     * @param flag
     */
    public static void go(Context context, String path, Bundle bundle, int flag) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .withFlags(flag)
                .navigation(context);
    }


    /**
     * Overload choice depends on the int count: two ints after the path mean enter and exit
     * animations, while three ints mean a flag followed by the two animations.
     */
    public static void go(Context context, String path, int enterAnim, int exitAnim) {
        ARouter.getInstance()
                .build(path)
                .withTransition(enterAnim, exitAnim)
                .navigation(context);
    }

    /**
     * The bundle is attached before the transition, and the order of these builder calls does not
     * change the resulting postcard.
     */
    public static void go(Context context, String path, Bundle bundle, int enterAnim, int exitAnim) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .withTransition(enterAnim, exitAnim)
                .navigation(context);
    }


    public static void go(Context context, String path, int flag, int enterAnim, int exitAnim) {
        ARouter.getInstance()
                .build(path)
                .withFlags(flag)
                .withTransition(enterAnim, exitAnim)
                .navigation(context);
    }


    /**
     * The fullest form; each go overload above is this same chain with some steps left out.
     */
    public static void go(Context context, String path, Bundle bundle, int flag, int enterAnim, int exitAnim) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .withFlags(flag)
                .withTransition(enterAnim, exitAnim)
                .navigation(context);
    }

}
