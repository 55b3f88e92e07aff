/*
 * Shows a user's reading records, either all of them or only those of one video, as a paged list
 * with summary statistics above it. onCreate reads the mode and video from the intent, binds the
 * views, then starts a statistics refresh and a first page load. All database work runs on one
 * single-thread executor, so queries and deletes run one at a time in the order they were queued,
 * and their results reach the views through the main-thread handler. Scrolling near the bottom
 * loads further pages, and deleting a row removes it from the database, then from the list, and
 * then recomputes the statistics.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.db.ReadingRecord;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReadingHistoryActivity extends AppCompatActivity {

    /**
     * Number of rows per query; a page shorter than this marks the end of the data.
     */
    public static final int PAGE_SIZE = 30;

    public String videoId;
    public String videoTitle;
    public int type = 1; // 1=整体复盘, 其他=视频复盘
    /**
     * Stays empty when no user is logged in, and queries then run with that empty id.
     */
    public String userId = "";

    public ReadingHistoryAdapter adapter;
    /**
     * A single thread, so database reads and deletes never overlap and finish in the order they
     * were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TextView backButton;
    public TextView totalCountView;
    public TextView avgScoreView;
    public TextView bestScoreView;
    public ProgressBar totalProgressBar;
    public ProgressBar accuracyProgressBar;
    public ProgressBar fluencyProgressBar;
    public ProgressBar completeProgressBar;
    public TextView totalTextView;
    public TextView accuracyTextView;
    public TextView fluencyTextView;
    public TextView completeTextView;
    public LinearLayout emptyLayout;
    public RecyclerView recordsView;
    public TextView titleView;

    /**
     * Number of records already loaded, used as the next query's offset; it is reset to 0 on a
     * reload and lowered by one on each delete.
     */
    public int offset = 0;
    /**
     * Read and written only on the main thread; it blocks a second load while one is pending.
     */
    public boolean loading = false;
    public boolean endReached = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_history);

        // Defaults to 1, the mode covering all of the user's records; any other value filters the
        // records by videoId.
        type = getIntent().getIntExtra("type", 1);
        videoId = getIntent().getStringExtra("videoId");
        videoTitle = getIntent().getStringExtra("videoTitle");

        getWindow().setStatusBarColor(0xFFF0FAF4);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        User user = UserDataMan.getUserDataMan().getUser();
        if (user != null) {
            userId = String.valueOf(user.getUserId());
        }

        // The views are bound first because the statistics refresh and the page load post results
        // that write into them.
        initViews();
        refreshTitleAndStats();
        requestLoad(true);

        String current = getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE)
                .getString("current_version", "1.0.0");
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "跟读记录页")
                        .putValue("platform", "Android")
                        .putValue("app_version", current));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // New work is refused from here on, while tasks already queued still run; the delete
        // callback checks isShutdown before touching views.
        executor.shutdown();
    }

    private void initViews() {
        backButton = findViewById(R.id.rh_btnBack);
        totalCountView = findViewById(R.id.rh_tvTotalCount);
        avgScoreView = findViewById(R.id.rh_tvAvgScore);
        bestScoreView = findViewById(R.id.rh_tvBestScore);
        emptyLayout = findViewById(R.id.rh_llEmpty);
        recordsView = findViewById(R.id.rh_rvRecords);
        titleView = findViewById(R.id.titleText);

        totalProgressBar = findViewById(R.id.rh_pbAvgTotal);
        accuracyProgressBar = findViewById(R.id.rh_pbAvgAcc);
        fluencyProgressBar = findViewById(R.id.rh_pbAvgFlu);
        completeProgressBar = findViewById(R.id.rh_pbAvgCom);
        totalTextView = findViewById(R.id.rh_tvAvgTotal);
        accuracyTextView = findViewById(R.id.rh_tvAvgAcc);
        fluencyTextView = findViewById(R.id.rh_tvAvgFlu);
        completeTextView = findViewById(R.id.rh_tvAvgCom);

        recordsView.setLayoutManager(new LinearLayoutManager(this));
        // Each row's delete action passes its record and its position at click time into
        // deleteRecordAsync.
        adapter = new ReadingHistoryAdapter(new ArrayList<>(),
                (record, position) -> deleteRecordAsync(record, position));
        recordsView.setAdapter(adapter);

        recordsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (lm == null) return;
                int last = lm.findLastVisibleItemPosition();
                // Prefetch threshold: with 30 items, seeing position 26 or later starts loading
                // the next page.
                if (!loading && !endReached && last >= adapter.getItemCount() - 4) {
                    requestLoad(false);
                }
            }
        });

        backButton.setOnClickListener(v -> finish());
    }

    public final void refreshTitleAndStats() {
        executor.execute(() -> {
            ReadingRecordMgr mgr = ReadingRecordMgr.getInstance(ReadingHistoryActivity.this);
            String totalCount;
            String avgScore;
            String bestScore;
            // Uses the same mode test as requestLoad and queryAverages, so the counts, the list
            // and the averages all describe the same set of records.
            if (type == 1) {
                totalCount = String.valueOf(mgr.getTotalCount(userId));
                avgScore = String.valueOf(mgr.getAvgScore(userId));
                ReadingRecord best = mgr.getBestRecord(userId);
                // When there is no best record, the label shows 0 instead of the string "null".
                bestScore = String.valueOf(best == null ? 0 : best.scoreTotal);
            } else {
                totalCount = String.valueOf(mgr.getTotalCount(userId, videoId));
                avgScore = String.valueOf(mgr.getAvgScore(userId, videoId));
                ReadingRecord best = mgr.getBestRecord(userId, videoId);
                bestScore = String.valueOf(best == null ? 0 : best.scoreTotal);
            }
            // The four averages follow the same type as the counts above: all of the user's
            // records, or only those of this video.
            int[] avgScores = queryAverages(userId);
            mainHandler.post(() -> {
                totalCountView.setText(totalCount);
                avgScoreView.setText(avgScore);
                bestScoreView.setText(bestScore);
                setBarValue(totalProgressBar, totalTextView, avgScores[0], true);
                setBarValue(accuracyProgressBar, accuracyTextView, avgScores[1], false);
                setBarValue(fluencyProgressBar, fluencyTextView, avgScores[2], false);
                setBarValue(completeProgressBar, completeTextView, avgScores[3], false);
            });
        });

        // Runs at once on the calling thread, not on the executor; when no title was passed, the
        // layout's own title is kept.
        if (videoTitle != null) {
            titleView.setText(videoTitle);
        }
    }

    public final void requestLoad(boolean reset) {
        // A call made while a load is pending is dropped, including a reset request.
        if (loading) return;
        loading = true;
        if (reset) {
            offset = 0;
            endReached = false;
        }
        executor.execute(() -> {
            List<ReadingRecord> records = new ArrayList<>();
            if (type == 1) {
                records = ReadingRecordMgr.getInstance(ReadingHistoryActivity.this)
                        .getByUser(userId, offset, PAGE_SIZE);
            } else {
                records = ReadingRecordMgr.getInstance(ReadingHistoryActivity.this)
                        .getByVideo(userId, videoId, offset, PAGE_SIZE);
            }
            List<ReadingRecord> finalRecords = records;
            mainHandler.post(() -> {
                loading = false;
                // Example: pages of 30 and then 12 leave offset at 42 with endReached set, so
                // further scrolling stops requesting pages.
                if (finalRecords.size() < PAGE_SIZE) {
                    endReached = true;
                }
                offset += finalRecords.size();
                if (reset) {
                    adapter.setRecords(finalRecords);
                } else {
                    adapter.appendRecords(finalRecords);
                }
                // The empty view and the list swap visibility based on the adapter's record count.
                emptyLayout.setVisibility(adapter.getRecordCount() == 0 ? View.VISIBLE : View.GONE);
                recordsView.setVisibility(adapter.getRecordCount() == 0 ? View.GONE : View.VISIBLE);
            });
        });
    }

    /**
     * Runs on the executor thread. Each average is truncated to an int, so 87.6 becomes 87; a
     * missing first row or any exception leaves the zeros the array starts with.
     */
    public final int[] queryAverages(String userId) {
        ReadingRecordMgr mgr = ReadingRecordMgr.getInstance(this);
        int[] scores = new int[4];
        try {
            Cursor cursor = mgr.getRawDb().rawQuery(
                "SELECT AVG(score_total), AVG(score_accuracy), AVG(score_fluency), AVG(score_complete) " +
                "FROM reading_records WHERE user_id=?" + (type == 1 ? "" : " AND video_id=?"),
                type == 1 ? new String[]{userId} : new String[]{userId, videoId}
            );
            if (cursor.moveToFirst()) {
                scores[0] = (int) cursor.getDouble(0);
                scores[1] = (int) cursor.getDouble(1);
                scores[2] = (int) cursor.getDouble(2);
                scores[3] = (int) cursor.getDouble(3);
            }
            cursor.close();
        } catch (Exception ignored) {}
        return scores;
    }

    public final void deleteRecordAsync(ReadingRecord record, int position) {
        executor.execute(() -> {
            ReadingRecordMgr.getInstance(ReadingHistoryActivity.this).deleteById(record.id);
            mainHandler.post(() -> {
                // The activity has been destroyed, so its views are not touched.
                if (executor.isShutdown()) return;
                // The row is found again by its record, as an earlier delete may have moved it
                // from the position captured at the click. It is removed only after the database
                // delete has run.
                int current = -1;
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).record == record) current = i;
                }
                if (current < 0) return;
                adapter.deleteItem(current);
                // Rows after the deleted one shift up by one, so a loaded offset of 60 becomes 59
                // and the next page starts at the row that used to be the 61st.
                offset--;
                emptyLayout.setVisibility(adapter.getRecordCount() == 0 ? View.VISIBLE : View.GONE);
                recordsView.setVisibility(adapter.getRecordCount() == 0 ? View.GONE : View.VISIBLE);
                // Counts, best score and averages are queried again because the deleted record no
                // longer counts toward them.
                refreshTitleAndStats();
            });
        });
    }

    public final void setBarValue(ProgressBar bar, TextView text, int value, boolean highlighted) {
        if (bar == null || text == null) return;
        bar.setProgress(value);
        text.setText(String.valueOf(value));
        int color;
        // Values of zero or below and non-highlighted values share one color; only a positive,
        // highlighted value (the total bar) gets the other color.
        if (value <= 0) {
            color = 0xFF888780;
        } else if (highlighted) {
            color = 0xFF1D9E75;
        } else {
            color = 0xFF888780;
        }
        text.setTextColor(color);
    }
}
