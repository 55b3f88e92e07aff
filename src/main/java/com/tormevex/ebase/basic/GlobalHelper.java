/*
 * Static facade that lets code in this base package ask for navigation, dialogs, payment, player
 * control and login-data hooks without depending on the classes that implement them. Each static
 * method except setOpenListener reads the shared openListener field at call time and passes its
 * arguments, and any return value, through unchanged. Until setOpenListener installs a real
 * implementation, the built-in default does nothing and its boolean queries return false. The one
 * piece of shared state is that static field, so the most recent assignment decides the behaviour
 * for every caller in the process.
 */
package com.tormevex.ebase.basic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.ebase.data.Note;
import com.tormevex.ebase.data.TataActicle;

/**
 * Holds no per-instance state; all members are static, so there is nothing to construct before
 * use.
 */
public class GlobalHelper {
    // No-op default; the app replaces it through setOpenListener.
    public static IOpenListener openListener = new IOpenListener() {
        @Override
        public void open(String action, String data, Context context) {
        }

        @Override
        public void open(TataActicle acticle, Context context) {
        }

        @Override
        public void openPayment(Activity ac, String price) {
        }

        @Override
        public void openPayment(Activity ac, String actionData, String finishEvent) {
        }

        @Override
        public void openFollow(String id, Context context) {
        }

        @Override
        public void openFollowByTarget(String id, String target, Context context) {
        }

        // The dialog hooks in the default are empty, so no dialog appears and the passed activity
        // is not touched.
        @Override
        public void showReadingAlongDialog(AppCompatActivity activity, String thirdAppCode,
                                           String collectionJsonStr,
                                           long offset,
                                           String shareUrltTitle,
                                           boolean isLocked) {

        }

        @Override
        public void showSentenceAnalysisDialog(AppCompatActivity activity, String thirdAppCode,
                                               String collectionId,
                                               String sentenceId,
                                               String sentenceHexColor,
                                               String shareUrlTitle) {
        }

        @Override
        public void showReadingAlongDetailDialog(AppCompatActivity activity, String readingStoryId, String title, long id, String url) {

        }

        @Override
        public void pauseBookPlayer() {

        }

        // Reporting false means that, before a real listener is installed, any check through
        // BookIsPlaying sees the book player as idle.
        @Override
        public boolean BookIsPlaying() {
            return false;
        }

        @Override
        public void stopBookPlayer() {

        }

        @Override
        public void pauseListenPlayer() {

        }

        @Override
        public boolean ListenIsPlaying() {
            return false;
        }

        @Override
        public void stopListenPlayer() {

        }

        @Override
        public void bindToQuanziIndex(View view, Context context, String theme) {

        }

        @Override
        public void userExitLoginCloseData() {
        }

        @Override
        public void userLoginAddData() {
        }

        // Defaulting to false makes isDay answer "not day" until a real listener decides
        // otherwise.
        @Override
        public boolean isDay() {
            return false;
        }

        @Override
        public void openListenFeed(Context mContext, ListenActicle acticle) {
        }

        @Override
        public void openListenQestion(Context mContext, ListenActicle acticle) {
        }

        @Override
        public void toFeedToMeActivity(Activity activity) {
        }

        @Override
        public void openHome(Activity activity) {
        }

        @Override
        public void openWordLearn(FragmentActivity activity, TataActicle acticle) {
        }

        @Override
        public void shareToTopic(TataActicle acticle, Context context) {
        }

        @Override
        public void stopListen() {
        }

        @Override
        public void pauseListen() {
        }

        @Override
        public void stopRadio() {
        }

        @Override
        public void openNote(Context context, Note note) {
        }

        @Override
        public void goToCoursePage(FragmentActivity activity, int courseLvl) {
        }

        @Override
        public void closeBookNotification() {
        }

        @Override
        public void closeListenNotification() {
        }
    };

    /**
     * There is no null check, so passing null makes every later forwarding call throw
     * NullPointerException. A second call silently replaces the first listener for all callers.
     */
    public static void setOpenListener(IOpenListener openListener) {
        GlobalHelper.openListener = openListener;
    }

    /**
     * What action and data mean is left entirely to the installed listener; this wrapper neither
     * validates nor parses them.
     */
    public static void open(String action, String data, Context context) {
        openListener.open(action, data, context);
    }

    public static void open(TataActicle acticle, Context context) {
        openListener.open(acticle, context);
    }

    public static void openPayment(Activity ac, String price) {
        openListener.openPayment(ac, price);
    }

    /**
     * The overload is chosen by arity: two arguments reach openPayment(ac, price), and three reach
     * the actionData/finishEvent variant.
     */
    public static void openPayment(Activity ac, String actionData, String finishEvent) {
        openListener.openPayment(ac, actionData, finishEvent);
    }

    public static void openFollow(String id, Context context) {
        openListener.openFollow(id, context);
    }

    public static void openFollowByTarget(String id, String target, Context context) {
        openListener.openFollowByTarget(id, target, context);
    }

    /**
     * The field is read on each call, so swapping the listener between two calls can change the
     * answer, for example from the default's false to the real player's state.
     */
    public static boolean BookIsPlaying() {
        return openListener.BookIsPlaying();
    }

    public static void pauseBookPlayer() {
        openListener.pauseBookPlayer();
    }

    public static void stopBookPlayer() {
        openListener.stopBookPlayer();
    }

    public static boolean ListenIsPlaying() {
        return openListener.ListenIsPlaying();
    }

    /**
     * pauseListenPlayer and pauseListen, like stopListenPlayer and stopListen, forward to
     * different listener methods; this class does not make them equivalent.
     */
    public static void pauseListenPlayer() {
        openListener.pauseListenPlayer();
    }

    public static void stopListenPlayer() {
        openListener.stopListenPlayer();
    }

    public static void bindToQuanziIndex(View view, Context context, String theme) {
        openListener.bindToQuanziIndex(view, context, theme);
    }

    /**
     * Paired with userLoginAddData below; any ordering or clean-up between the two is up to the
     * listener, since neither wrapper keeps state.
     */
    public static void userExitLoginCloseData() {
        openListener.userExitLoginCloseData();
    }

    public static void userLoginAddData() {
        openListener.userLoginAddData();
    }

    public static boolean isDay() {
        return openListener.isDay();
    }

    public static void openListenFeed(Context mContext, ListenActicle acticle) {
        openListener.openListenFeed(mContext, acticle);
    }

    public static void openListenQestion(Context mContext, ListenActicle acticle) {
        openListener.openListenQestion(mContext, acticle);
    }

    public static void toFeedToMeActivity(Activity activity) {
        openListener.toFeedToMeActivity(activity);
    }

    public static void openHome(Activity activity) {
        openListener.openHome(activity);
    }

    /**
     * The FragmentActivity is passed straight through to openWordLearn, so the listener receives
     * the exact instance the caller holds.
     */
    public static void openWordLearn(FragmentActivity activity, TataActicle acticle) {
        openListener.openWordLearn(activity, acticle);
    }

    public static void shareToTopic(TataActicle acticle, Context context) {
        openListener.shareToTopic(acticle, context);
    }

    /**
     * Arguments are forwarded by position, so the local name shareUrlTitle reaches the listener's
     * shareUrltTitle parameter.
     */
    public static void showReadingAlongDialog(AppCompatActivity activity, String thirdAppCode, String collectionJsonStr, long offset, String shareUrlTitle, boolean isLocked) {
        openListener.showReadingAlongDialog(activity, thirdAppCode, collectionJsonStr, offset, shareUrlTitle, isLocked);
    }

    public static void showSentenceAnalysisDialog(AppCompatActivity activity, String thirdAppCode, String collectionId, String sentenceId, String sentenceHexColor, String shareUrlTitle) {
        openListener.showSentenceAnalysisDialog(activity, thirdAppCode, collectionId, sentenceId, sentenceHexColor, shareUrlTitle);
    }

    /**
     * The long id and the String readingStoryId are separate arguments and are both passed through
     * as given; nothing here ties one to the other.
     */
    public static void showReadingAlongDetailDialog(AppCompatActivity activity, String readingStoryId, String title, long id, String url) {
        openListener.showReadingAlongDetailDialog(activity, readingStoryId, title, id, url);
    }

    public static void stopListen() {
        openListener.stopListen();
    }

    public static void pauseListen() {
        openListener.pauseListen();
    }

    public static void stopRadio() {
        openListener.stopRadio();
    }

    public static void openNote(Context context, Note note) {
        openListener.openNote(context, note);
    }

    /**
     * courseLvl is handed over as is, with no range check, so a level of 0 or a negative level
     * reaches the listener unchanged.
     */
    public static void goToCoursePage(FragmentActivity activity, int courseLvl) {
        openListener.goToCoursePage(activity, courseLvl);
    }

    /**
     * Like closeListenNotification below, this only forwards; with the default listener no
     * notification is affected.
     */
    public static void closeBookNotification() {
        openListener.closeBookNotification();
    }

    public static void closeListenNotification() {
        openListener.closeListenNotification();
    }
}
