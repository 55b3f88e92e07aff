/*
 * Reacts to pager page changes for PlayerActivity. A forward move is allowed only when the word
 * quiz of the episode being left is done; otherwise the pager snaps back and a toast is shown,
 * while backward moves are never gated. On an accepted move it updates the current index, pauses
 * other pages and starts the new one. It then records history on the activity's background
 * executor and, when the menu is subscribed, refreshes the subscription.
 */
package com.privolia.ciguo;

import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.expose.EngVideo;

class PlayerActivityPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public PlayerActivityPageChangeCallback(PlayerActivity a) {
        this.activity = a;
    }

    public final PlayerActivity activity;

    public static void resetPageChangeIgnored(PlayerActivityPageChangeCallback callback) {
        PlayerActivity.setPageChangeIgnored(callback.activity, false);
    }

    /**
     * Runs on the executor. The episode number sent is the activity's current index at run time
     * plus one, so index 2 sends 3.
     */
    public static void syncStudyProgress(PlayerActivityPageChangeCallback callback, int position) {
        PlayerActivity.recordWatchAt(callback.activity, position);
        if (StudyDataMan.getInstance(callback.activity).isSubscribed(
                PlayerActivity.getVideoMenu(callback.activity).getDigest())) {
            PlayerActivity a = callback.activity;
            StudyDramaSync.refreshSubscription(a, PlayerActivity.getVideoMenu(a),
                    PlayerActivity.getCurrentIndex(callback.activity) + 1, null);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PlayerActivity.isPageChangeIgnored(activity)) return;
        if (position > PlayerActivity.getCurrentIndex(activity)) {
            EngVideo currentVideo = PlayerActivity.getVideoMenu(activity).getDatas().get(PlayerActivity.getCurrentIndex(activity));
            boolean quizDone = WordQuizActivity.isQuizDoneFor(
                    activity, PlayerActivity.getVideoMenu(activity).getDigest(), currentVideo.getName());
            if (!quizDone) {
                // The flag is raised before snapping back so the onPageSelected this causes
                // returns early, and the posted reset clears it afterwards.
                PlayerActivity.setPageChangeIgnored(activity, true);
                PlayerActivity.getViewPager(activity).setCurrentItem(PlayerActivity.getCurrentIndex(activity), false);
                PlayerActivity.getViewPager(activity).post(() -> resetPageChangeIgnored(this));
                Toast.makeText(activity, "请先完成本集练习",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        PlayerActivity.setCurrentIndex(activity, position);

        // 暂停其他所有分页Fragment的视频
        PlayerActivity.getAdapter(activity).pauseOtherFragments(position);

        // 恢复当前分页Fragment的播放
        PlayerActivity.syncPageState(activity, position);

        // 后台记录观看历史，并在已订阅时同步学习进度
        PlayerActivity.getExecutor(activity).execute(() -> syncStudyProgress(this, position));

        // Pages created off screen get their bottom safe-area height once they become selected.
        PlayerActivity.updatePageSafeAreaAt(activity, position);
    }
}
