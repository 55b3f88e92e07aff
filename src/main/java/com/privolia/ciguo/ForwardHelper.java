/*
 * Static helpers that move the user between the app's screens. Most methods build an explicit
 * Intent for one target Activity, attach the extras that screen reads (such as type, mode,
 * videoId, digest or word), start it from the caller and apply the shared open transition pair. A
 * few read shared state before choosing a target: navigateIfLoggedIn and forwardAfterProfile check
 * the user held by UserDataMan and the profile flag in SysDataMan. openWordReview and
 * forwardAfterProfile inspect the live HomeIndexActivity instance, and the word-study openers
 * query WordDataMan for counts. The class holds no fields, and many to* and open* methods only
 * delegate to another opener.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.tormevex.base.WebBrowserActivity;
import com.tormevex.ebase.data.TataActicle;
import com.privolia.ciguo.assessment.AssessmentIntroActivity;
import com.privolia.ciguo.cache.VideoMenuCache;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.SysDataMan;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 页面跳转帮助类
 */
public class ForwardHelper {

    /**
     * 如果用户已登录，根据档案设置状态跳转首页或档案引导页
     * @param activity 当前Activity
     * @return 是否已处理跳转
     */
    public static boolean navigateIfLoggedIn(Activity activity) {
        // A null or finishing caller returns false, so no screen is started from an activity that
        // is going away and the caller can fall back on its own path.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        User user = UserDataMan.getUserDataMan().getUser();
        // A user counts as logged in only when the object exists and its id is positive, so a user
        // whose id is zero or negative is treated the same as no user.
        if (user != null && user.getUserId() > 0) {
            // The profile flag picks the target: when set, the home screen opens; when unset, the
            // profile guide opens through openReadingProfile.
            if (SysDataMan.getDataMan().isProfileFlag()) {
                openHome(activity);
            } else {
                openReadingProfile(activity);
            }
            // True is returned for either branch, meaning a navigation was started, not that the
            // home screen was reached.
            return true;
        }
        return false;
    }

    public static void openPrivacy(Activity activity) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openProfile(Activity activity) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openReadingHistory(Activity activity) {
        Intent intent = new Intent(activity, ReadingHistoryActivity.class);
        // The same history screen serves two uses: type 1 here means the general history, while
        // openVideoReadingHistory sends type 2 together with a video id and title.
        intent.putExtra("type", 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openVideoReadingHistory(Activity activity, String videoId, String videoTitle) {
        Intent intent = new Intent(activity, ReadingHistoryActivity.class);
        // Type 2 selects the video-scoped history, and videoId and videoTitle are passed as given,
        // including null.
        intent.putExtra("type", 2);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openReadingProfile(Activity activity) {
        // SplashProfileActivity is the same target that openSplashProfile starts, so both methods
        // produce identical intents.
        Intent intent = new Intent(activity, SplashProfileActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openRegister(Activity activity) {
        Intent intent = new Intent(activity, RegActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openSvip(Activity activity) {
        Intent intent = new Intent(activity, SvipActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 从 Context 打开 SVIP 页面，非 Activity 的 Context 需要 NEW_TASK flag
     */
    public static void openSvipFromContext(Context context) {
        Intent intent = new Intent(context, SvipActivity.class);
        // Android rejects starting an activity from a non-Activity context, such as an application
        // or service context, unless FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in
        // that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // A transition can only be overridden on an Activity, so a plain Context opens
        // SvipActivity with the system default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
        }
    }

    public static void openVideoSearchEntry(Activity activity) {
        // This opener only delegates to openVideoSearch; it adds no extras of its own.
        openVideoSearch(activity);
    }

    public static void openSettingPage(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void restartSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // setFlags replaces any earlier flags, and NEW_TASK together with CLEAR_TASK finishes
        // every activity in the task, so SplashActivity becomes the only screen left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openSplashProfile(Activity activity) {
        Intent intent = new Intent(activity, SplashProfileActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openSplashWithStartType(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // startType 1 is the only difference from openSplash, which starts the same activity with
        // no extra.
        intent.putExtra("startType", 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openStudyArchive(Activity activity) {
        Intent intent = new Intent(activity, StudyArchiveActivity.class);
        // Type 1 is passed to StudyArchiveActivity; no other type is sent from this class.
        intent.putExtra("type", 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 打开单词复习（在已存在的首页上切换 tab）
     */
    public static void openWordReview(Activity activity) {
        // The tab switches only when a home instance exists and is not finishing; otherwise
        // nothing happens, and the activity argument is never used.
        if (HomeIndexActivity.getInstance() != null && !HomeIndexActivity.getInstance().isFinishing()) {
            HomeIndexActivity.getInstance().selectTab(HomeIndexActivity.TAB_DRAMA); // 切换到 index=1 的 tab
        }
    }

    public static void openUpdatePassword(Activity activity) {
        Intent intent = new Intent(activity, UpdatePwdActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openUserLogin(Activity activity) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openVideoSearch(Activity activity) {
        Intent intent = new Intent(activity, VideoSearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openVip(Activity activity) {
        Intent intent = new Intent(activity, VipActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openVocabularyHome(Activity activity) {
        // A null caller is ignored here, unlike most openers, which would throw when building the
        // intent.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomeIndexActivity.class);
        intent.putExtra("extra_open_vocabulary", true);
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeIndexActivity in the task has the screens
        // above it finished and receives this intent through onNewIntent instead of being
        // recreated. The extra_open_vocabulary flag travels with the intent, and no custom
        // transition is applied.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openWordDetail(Activity activity, WordItem word) {
        Intent intent = new Intent(activity, WordDetailActivity.class);
        // Both the whole WordItem and its id are put in the intent, so word must be non-null; a
        // null word throws when word.id is read.
        intent.putExtra("word", word);
        intent.putExtra("word_id", word.id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openWordList(Activity activity) {
        Intent intent = new Intent(activity, WordListActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 应用关闭动画
     * @param activity 要应用动画的Activity
     */
    public static void closeActivityWithAnimation(Activity activity) {
        // Only the pending transition is set, with 0 meaning no enter animation for the screen
        // below. It must run right after finish() or a start call to take effect, and it does not
        // close the activity itself.
        activity.overridePendingTransition(0, R.anim.activity_close_out_anim);
    }

    public static void openVideoWordList(Activity activity, String videoId, String videoTitle) {
        Intent intent = new Intent(activity, WordListActivity.class);
        // Type 2 with a video id and title scopes the word list to one video; openWordList sends
        // type 1 with neither.
        intent.putExtra("type", 2);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void buildArticleMap(TataActicle article, Activity activity) {
        if (article == null) {
            return;
        }
        // The article id is turned into a String by joining it with an empty string, while title
        // and type are stored as the getters return them.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", article.getId() + "");
        params.put("title", article.getTitle());
        params.put("type", article.getType());
    }

    public static void openWordSpeed(Activity activity) {
        // No transition override follows, so WordSpeedActivity opens with the default animation.
        Intent intent = new Intent(activity, WordSpeedActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 根据点击动作打开对应页面
     */
    public static void dispatchOpenTarget(String id, String type, android.content.Context context) {
        // 按type分类处理点击
        Log.d("jinlaile", "openTarget: id=" + id + ", type=" + type);
        // A null or empty id, a null type or a null context ends the call without logging a second
        // line. An empty type still reaches the switch and falls into the default branch.
        if (id == null || id.isEmpty() || type == null || context == null) return;
        switch (type) {
            // For "video" the id is treated as a video digest and handed to LoadingActivity
            // through the context-based opener.
            case "video":
                openLoadingFromContext(context, id);
                break;
            case "html_url":
                break;
            case "vip":
                // For "vip" the context path is used, so the NEW_TASK rule applies when the
                // context is not an Activity.
                openSvipFromContext(context);
                break;
            case "message":
                break;
            default:
                // Any unrecognised type, including an empty string, is only logged.
                Log.d("jinlaile", "unknown type: " + type);
                break;
        }
    }

    public static void openWordSpelling(Activity activity) {
        Intent intent = new Intent(activity, WordSpellingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 从 Context 打开 LoadingActivity（无动画）
     */
    public static void openLoadingFromContext(android.content.Context context, String digest) {
        // The digest extra carries the id given by the caller, for example the id from
        // dispatchOpenTarget.
        android.content.Intent intent = new android.content.Intent(context, com.privolia.ciguo.LoadingActivity.class);
        intent.putExtra("digest", digest);
        // NEW_TASK is always added, even for an Activity context, so this works from any Context;
        // no transition is applied.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWordSpellingForItem(Activity activity, WordItem word) {
        // Only a present activity and a word with a positive id go further; anything else returns
        // without opening a screen.
        if (activity == null || word == null || word.id <= 0) {
            return;
        }
        long encodedId = WordDataMan.encodeId(word);
        // An encoded id of 0 is treated as a failed encoding, and nothing is launched.
        if (encodedId != 0) {
            // The one word is wrapped in a one-element array, and WordSpellingActivity.launch
            // starts the screen before the transition is overridden.
            WordSpellingActivity.launch(activity, new long[]{encodedId});
            activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
        }
    }

    public static void openAboutUs(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 打开复习流程，并传入昨天学习的单词数量
     */
    public static void openWordReviewFromYesterday(Activity activity) {
        Intent intent = new Intent(activity, WordStudyActivity.class);
        intent.putExtra("mode", "review");
        // 计算昨天学习的单词数量
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Yesterday is found by subtracting 86,400,000 ms (24 hours) from now and formatting in
        // the device time zone as yyyyMMdd. At 09:00 on any day, the result is the previous day's
        // key, the form getLearnedWordsByDay is queried with.
        String yesterday = sdf.format(new Date(System.currentTimeMillis() - 86400000L));
        // The list must not be null, since its size is read directly. Only the count is sent as
        // review_total, not the words themselves.
        List<WordItem> yesterdayWords = WordDataMan.getInstance(activity).getLearnedWordsByDay(yesterday);
        intent.putExtra("review_total", yesterdayWords.size());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openAccountSetting(Activity activity) {
        Intent intent = new Intent(activity, AccountSettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 打开单词学习流程（学习模式）
     */
    public static void openWordStudy(Activity activity) {
        Intent intent = new Intent(activity, WordStudyActivity.class);
        intent.putExtra("mode", "study");
        WordDataMan manager = WordDataMan.getInstance(activity);
        // The first element of the progress array is sent as the number learned today, so the
        // array needs at least one element. getDailyPlanCount supplies the limit sent as
        // new_limit.
        int[] todayProgress = manager.getTodayProgress();
        int dailyPlan = manager.getDailyPlanCount();
        intent.putExtra("new_learned", todayProgress[0]);
        intent.putExtra("new_limit", dailyPlan);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openAssessmentIntro(Activity activity) {
        Intent intent = new Intent(activity, AssessmentIntroActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 打开单词详情页
     */
    public static void openWordStudyDetail(Activity activity, WordItem word) {
        // A null activity or word makes this a no-op, unlike openWordDetail, which assumes a word.
        if (activity == null || word == null) return;
        // WordStudyNewActivity is reused for study, review and detail, told apart only by the mode
        // extra.
        Intent intent = new Intent(activity, WordStudyNewActivity.class);
        intent.putExtra("mode", "detail");
        intent.putExtra("word", word);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openBindPhoneForResult(Activity activity, int requestCode, User user, boolean isFromLogin) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        // The User object goes whole into the intent, with isFromLogin marking whether the bind
        // request comes from the login flow.
        intent.putExtra("user", user);
        intent.putExtra("isFromLogin", isFromLogin);
        // The result comes back to the caller's onActivityResult with this requestCode. The base
        // animation pair is used here instead of the activity pair.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.base_open_in_anim, R.anim.base_open_out_anim);
    }

    /**
     * 以复习模式打开单词学习页
     */
    public static void openWordStudyReview(Activity activity) {
        Intent intent = new Intent(activity, WordStudyNewActivity.class);
        // Review mode sends no counts, unlike openWordReviewFromYesterday, which computes
        // review_total for WordStudyActivity.
        intent.putExtra("mode", "review");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openCancelAccount(Activity activity) {
        Intent intent = new Intent(activity, CancelAccountActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * 打开词汇学习流程
     */
    public static void openWordStudyNew(Activity activity) {
        // The progress and plan extras match openWordStudy; only the target screen differs.
        Intent intent = new Intent(activity, WordStudyNewActivity.class);
        intent.putExtra("mode", "study");
        WordDataMan manager = WordDataMan.getInstance(activity);
        int[] todayProgress = manager.getTodayProgress();
        int dailyPlan = manager.getDailyPlanCount();
        intent.putExtra("new_learned", todayProgress[0]);
        intent.putExtra("new_limit", dailyPlan);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openChangeBindPhone(Activity activity, String phoneNum) {
        Intent intent = new Intent(activity, ChangeBindPhoneActivity.class);
        // The current phone number is passed as phoneNum, and the base animation pair is used here
        // as in the other phone flows.
        intent.putExtra("phoneNum", phoneNum);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_open_in_anim, R.anim.base_open_out_anim);
    }

    public static void openPlayer(Activity activity, EngVideoMenu videoMenu) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The full menu is put in VideoMenuCache before the launch, and only its digest goes in
        // the intent as video_id. videoMenu must be non-null, since getDigest is called on it
        // next.
        VideoMenuCache.setMenu(videoMenu);
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("video_id", videoMenu.getDigest());
        activity.startActivity(intent);
    }

    public static void openUrlInBrowser(Activity activity, String url) {
        Intent intent = new Intent();
        // An implicit VIEW intent lets the system pick a handler for the URL. If no app can handle
        // it, startActivity throws ActivityNotFoundException.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    public static void openHistoryQuestion(Activity activity) {
        Intent intent = new Intent(activity, HistoryQuestionActivity.class);
        intent.putExtra("type", 1);
        // History questions always open in study mode; type 1 is the general list, and
        // openVideoHistoryQuestion sends type 2 with a video id and title.
        intent.putExtra("mode", "study");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openVideoHistoryQuestion(Activity activity, String videoId, String videoTitle) {
        Intent intent = new Intent(activity, HistoryQuestionActivity.class);
        intent.putExtra("mode", "study");
        // Type 2 with a video id and title scopes the questions to one video, while mode stays
        // study as in openHistoryQuestion.
        intent.putExtra("type", 2);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openHistoryVideo(Activity activity) {
        Intent intent = new Intent(activity, HistoryVideoActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openHistoryWord(Activity activity) {
        Intent intent = new Intent(activity, HistoryWordActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openLogoutPhoneForResult(Activity activity, int requestCode, String phoneNum) {
        Intent intent = new Intent(activity, LogoutPhoneActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        // The result returns to the caller's onActivityResult under requestCode. toCancelAccount
        // delegates here for the account-cancel flow.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.base_open_in_anim, R.anim.base_open_out_anim);
    }

    public static void openHome(Activity activity) {
        // A plain start with no flags, so another HomeIndexActivity may be stacked on an existing
        // one, unlike openVocabularyHome.
        Intent intent = new Intent(activity, HomeIndexActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openMember(Activity activity) {
        Intent intent = new Intent(activity, MemberActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openLogin(Activity activity) {
        // LoginActivity opens without a transition override.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void openOrderList(Activity activity) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openPersonInfo(Activity activity) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openPersonalize(Activity activity) {
        Intent intent = new Intent(activity, PersonalizeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openVideoLoading(Activity activity, EngVideoMenu videoMenu) {
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("digest", videoMenu.getDigest());
        // A space is appended to the menu name; a null name becomes the text "null" followed by a
        // space.
        intent.putExtra("title", videoMenu.getName() + " ");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openLoadingWithDigest(Activity activity, String digest) {
        // Unlike openVideoLoading, only the digest is sent, with no title.
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("digest", digest);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openVideoWithCoverTransition(Activity activity, EngVideoMenu videoMenu, String coverUrl, ImageView coverView) {
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("digest", videoMenu.getDigest());
        intent.putExtra("title", videoMenu.getName() + " ");
        // The shared-element animation matches views by transition name, so the receiving screen's
        // view must use the same "cover_trans" name. The name is set on the source view and also
        // sent as an extra.
        coverView.setTransitionName("cover_trans");
        intent.putExtra("transition_name", "cover_trans");
        intent.putExtra("cover_url", coverUrl);
        // The scene transition animates the cover into the next screen, so
        // overridePendingTransition is not called afterwards.
        android.app.ActivityOptions options = android.app.ActivityOptions
                .makeSceneTransitionAnimation(activity, coverView, "cover_trans");
        activity.startActivity(intent, options.toBundle());
    }


    public static void toSearch(Activity activity) {
        // This opener only delegates to openVideoSearch, not to openSearch, which opens a
        // different screen.
        openVideoSearch(activity);
    }

    public static void openSearch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void toVideoMenu(Activity activity, EngVideoMenu videoMenu, String coverUrl, ImageView coverView) {
        // This opener only delegates to openVideoWithCoverTransition with the same arguments.
        openVideoWithCoverTransition(activity, videoMenu, coverUrl, coverView);
    }

    /**
     * 难度设置在阅读档案页中修改
     */
    public static void toDifficultySetting(Activity activity) {
        // This opener only delegates to openReadingProfile, which opens SplashProfileActivity.
        openReadingProfile(activity);
    }

    public static void toLogin(Activity activity) {
        // This opener only delegates to openLogin, with no transition.
        openLogin(activity);
    }

    public static void toSvip(Activity activity) {
        // This opener only delegates to openSvip, which needs an Activity.
        openSvip(activity);
    }

    public static void toWebPage(Activity activity, String url, String title) {
        // This opener only delegates to openWebPage, keeping the url and title order.
        openWebPage(activity, url, title);
    }

    /**
     * 注销手机号已注册的账号（短信验证），结果回到调用页的 onActivityResult
     */
    public static void toCancelAccount(Activity activity, int requestCode, String phoneNum) {
        // The phone number and request code pass straight to openLogoutPhoneForResult, which opens
        // LogoutPhoneActivity for a result.
        openLogoutPhoneForResult(activity, requestCode, phoneNum);
    }

    /**
     * 阅读档案填写或关闭后的去向：从首页打开时直接回到首页；否则已登录进首页，未登录进登录页
     */
    public static void forwardAfterProfile(Activity activity) {
        // A live, non-finishing home instance ends the call without starting any screen.
        if (HomeIndexActivity.getInstance() != null && !HomeIndexActivity.getInstance().isFinishing()) {
            return;
        }
        // navigateIfLoggedIn returns false both for a logged-out user and for a null or finishing
        // activity. Either case leads to the login screen.
        if (!navigateIfLoggedIn(activity)) {
            openLogin(activity);
        }
    }
}
