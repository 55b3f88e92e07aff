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
 * What the app does for the library's navigation and player requests; GlobalHelper forwards every
 * call to the listener the app installed with setOpenListener.
 */
public interface IOpenListener {
    void open(String action, String data, Context context);

    void open(TataActicle acticle, Context context);

    void openPayment(Activity ac, String price);

    void openPayment(Activity ac, String actionData, String finishEvent);

    void openFollow(String id, Context context);

    void openFollowByTarget(String id, String target, Context context);

    void showReadingAlongDialog(AppCompatActivity activity, String thirdAppCode, String collectionJsonStr, long offset, String shareUrltTitle, boolean isLocked);

    void showSentenceAnalysisDialog(AppCompatActivity activity, String thirdAppCode, String collectionId, String sentenceId, String sentenceHexColor, String shareUrlTitle);

    void showReadingAlongDetailDialog(AppCompatActivity activity, String readingStoryId, String title, long id, String url);

    void pauseBookPlayer();

    boolean BookIsPlaying();

    void stopBookPlayer();

    void pauseListenPlayer();

    boolean ListenIsPlaying();

    void stopListenPlayer();

    void bindToQuanziIndex(View view, Context context, String theme);

    void userExitLoginCloseData();

    void userLoginAddData();

    boolean isDay();

    void openListenFeed(Context mContext, ListenActicle acticle);

    void openListenQestion(Context mContext, ListenActicle acticle);

    void toFeedToMeActivity(Activity activity);

    void openHome(Activity activity);

    void openWordLearn(FragmentActivity activity, TataActicle acticle);

    void shareToTopic(TataActicle acticle, Context context);

    void stopListen();

    void pauseListen();

    void stopRadio();

    void openNote(Context context, Note note);

    void goToCoursePage(FragmentActivity activity, int courseLvl);

    void closeBookNotification();

    void closeListenNotification();
}
