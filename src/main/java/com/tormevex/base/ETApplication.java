/*
 * Holds process-wide static state: the Application given to initConfig, a current-activity
 * reference, and four typefaces created lazily from the app's assets. initConfig must run before
 * any font getter is called. Each getter reads the assets through the stored Application, and it
 * throws a NullPointerException while that is still null.
 */
package com.tormevex.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;

public class ETApplication {
    private static Application instance;
    public static Activity currentActivity;
    public static Activity tabhome;
    static Typeface athelasRegular;
    static Typeface typeFace;
    static Typeface typeFaceRobotBold;
    static Typeface robotFace;
    public static Typeface getTypeFace(){
        // Each font is built on its first request and cached in its static field, so later calls
        // return the same Typeface object.
        if(typeFace==null){
            typeFace=Typeface.createFromAsset(ETApplication.getInstance().getAssets(), "fonts/segoeui.ttf");
        }
        return typeFace;
    }
    public static Typeface getTypeFaceRobotBold(){
        if(typeFaceRobotBold==null){
            typeFaceRobotBold=Typeface.createFromAsset(instance.getAssets(), "fonts/Roboto-Bold.ttf");
        }
        return typeFaceRobotBold;
    }
    public static  Typeface getAthelasRegular(){
        if(athelasRegular==null){
            athelasRegular=Typeface.createFromAsset(instance.getAssets(), "fonts/Athelas_Regular.ttf");
        }
        return athelasRegular;
    }
    public static Typeface getRobotTypeFace(){
        if(robotFace==null){
            robotFace=Typeface.createFromAsset(getInstance().getAssets(), "fonts/Roboto-Light.ttf");
        }
        return robotFace;
    }
    public static void initConfig(Application app) {
        instance=app;
    }

    /**
     * @return the main application's instance
     */
    public static Application getInstance() {
        return instance;
    }

    /**
     * Stores the Activity passed in, which getCurrentInstance returns until the next call replaces
     * it.
     */
    public static void setCurrentInstance(Activity currentInstance) {
        ETApplication.currentActivity = currentInstance;
    }

    public static Activity getCurrentInstance() {
        return currentActivity;
    }
}
