/*
 * Shows the vocabulary tab: a login prompt when no user is signed in, or word-progress figures
 * read from WordDataMan when one is. Login state is checked in onViewCreated and again on every
 * onResume, so coming back from the login screen switches panels. Database reads and writes run on
 * one single-thread executor, and results are posted to a main-thread handler before any view is
 * touched. Because that executor runs one task at a time in order, a plan saved from the
 * daily-plan dialog is written before the refresh it triggers reads the counts.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.user.UserDataMan;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Word-learning tab. Two branches:
 *   - Not logged in: login prompt with a login button.
 *   - Logged in: progress card (mastered X / total + progress bar),
 *     today's new/review counts, and a daily-plan row opening a dialog.
 * All numbers come from WordDataMan.
 */
public class VocabFragment extends Fragment {

    /**
     * One worker thread means queued reads and writes run strictly in the order they were
     * submitted.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Posts results back to the main thread, the only thread allowed to update views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public View layoutNotLogin;
    public View layoutContent;
    public TextView totalProgressText;
    public View progressBarWord;
    public View progressBarTrack;
    public TextView todayNewText;
    public TextView newTargetText;
    public TextView todayReviewText;
    public TextView reviewTargetText;

    /**
     * Set in onViewCreated; refreshProgress and showDailyPlanDialog rely on it being set before
     * they run.
     */
    public WordDataMan wordManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vocab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wordManager = WordDataMan.getInstance(requireContext());
        layoutNotLogin = view.findViewById(R.id.layoutNotLogin);
        layoutContent = view.findViewById(R.id.layoutContent);

        totalProgressText = view.findViewById(R.id.tvTotalProgress);
        progressBarWord = view.findViewById(R.id.progressBarWord);
        progressBarTrack = view.findViewById(R.id.progressBarTrack);

        todayNewText = view.findViewById(R.id.tvTodayNew);
        newTargetText = view.findViewById(R.id.tvNewTarget);
        todayReviewText = view.findViewById(R.id.tvTodayReview);
        reviewTargetText = view.findViewById(R.id.tvReviewTarget);

        view.findViewById(R.id.btnLogin).setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), LoginActivity.class);
            startActivity(intent);
        });

        // These buttons have no action yet.
        view.findViewById(R.id.tvViewAll).setOnClickListener(v -> {
        });
        view.findViewById(R.id.tvEditPlan).setOnClickListener(v ->
                showDailyPlanDialog()
        );
        view.findViewById(R.id.btnNewLearn).setOnClickListener(v -> {
        });
        view.findViewById(R.id.btnReview).setOnClickListener(v -> {
        });

        // Called after every view lookup above, because refreshLoginState and showProgress write
        // into those fields.
        refreshLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked here so that logging in on another screen and returning shows the content
        // panel.
        refreshLoginState();
    }

    private void refreshLoginState() {
        // A non-null current user selects the content panel; afterwards exactly one of the two
        // panels is visible.
        if (UserDataMan.getUserDataMan().getUser() != null) {
            layoutNotLogin.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
            refreshProgress();
        } else {
            layoutNotLogin.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        }
    }

    private void refreshProgress() {
        executor.execute(() -> {
            int total = wordManager.getTotalCount();
            int mastered = wordManager.getMasteredCount();
            int plan = wordManager.getDailyPlanCount();
            int[] today = wordManager.getTodayProgress();
            // New words are capped at the plan, e.g. 25 learned today with a plan of 20 shows
            // 20/20; reviews are not capped. today[0] is read as new and today[1] as review.
            int todayNew = Math.min(today[0], plan);
            int todayReview = today[1];
            // The values are captured as effectively final locals and handed to the main thread
            // for display.
            handler.post(() -> showProgress(mastered, total, todayNew, plan, todayReview));
        });
    }

    private void showProgress(int mastered, int total, int todayNew, int plan,
                              int todayReview) {
        totalProgressText.setText("已学 " + mastered + "/" + total + " 词");
        // Deferred with post so the track has been laid out and has a width; a width of zero makes
        // updateProgressBar do nothing.
        progressBarTrack.post(() -> updateProgressBar(mastered, total));
        todayNewText.setText(String.valueOf(todayNew));
        newTargetText.setText("/" + plan);
        todayReviewText.setText(String.valueOf(todayReview));
        // The review target shows the same daily plan value as the new-word target.
        reviewTargetText.setText("/" + plan);
    }

    private void updateProgressBar(int mastered, int total) {
        int trackWidth = progressBarTrack.getWidth();
        // Skips when the track has no width yet or total is zero, which also avoids dividing by
        // zero.
        if (trackWidth <= 0 || total <= 0) return;
        // Clamped to 1 so the bar never grows past the track, e.g. 150 mastered of 600 on a 400 px
        // track gives 0.25 and a 100 px bar.
        float ratio = Math.min(1f, mastered / (float) total);
        ViewGroup.LayoutParams lp = progressBarWord.getLayoutParams();
        lp.width = (int) (trackWidth * ratio);
        progressBarWord.setLayoutParams(lp);
    }

    public final void showDailyPlanDialog() {
        // Read the current plan off the main thread, then show the dialog.
        executor.execute(() -> {
            // Read on the worker thread so the database is not touched on the main thread.
            int current = wordManager.getDailyPlanCount();
            handler.post(() -> {
                // The user may have left the screen while the plan was read.
                if (!isAdded() || getChildFragmentManager().isStateSaved()) return;
                // The dialog opens set to the plan value read just above.
                DailyPlanDialog dialog = DailyPlanDialog.newInstance(current);
                // The new value is saved on the worker, and refreshProgress is posted only after
                // that write returns, so the next progress read sees the saved plan.
                dialog.setOnConfirmListener(value -> executor.execute(() -> {
                    wordManager.setDailyPlanCount(value);
                    handler.post(this::refreshProgress);
                }));
                // Shown through the child fragment manager, the same one whose saved-state check
                // above keeps the dialog from opening after state was saved.
                dialog.show(getChildFragmentManager(), "daily_plan");
            });
        });
    }
}
