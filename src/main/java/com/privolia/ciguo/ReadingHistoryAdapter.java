/*
 * Feeds a RecyclerView with reading-practice records grouped by day. The record list is flattened
 * into items, with a date header before each run of records that share the same createDay, and
 * each item's type picks a date holder or a record holder. Every change to the records (set,
 * append, delete) rebuilds the flat list and refreshes the whole view. A record row shows a grade,
 * its texts, the time and four scores coloured by score band, plus a play button when its audio
 * file exists. One MediaPlayer is shared across rows, and the path and holder now playing are kept
 * so a rebound row can show the stop icon.
 */
package com.privolia.ciguo;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.db.ReadingRecord;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReadingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; they have the same values as Item's own codes.
     */
    public static final int TYPE_DATE   = 0;
    public static final int TYPE_RECORD = 1;

    // ── 扁平 item 列表（日期头 + 记录混合） ────────────────────────────────
    public static class Item {
        public static final int TYPE_DATE   = 0;
        public static final int TYPE_RECORD = 1;
        /**
         * Decides which of dateLabel or record is set; the other one stays null.
         */
        public int type;
        public String dateLabel;
        public ReadingRecord record;
        public Item(String dateLabel) { this.type = TYPE_DATE; this.dateLabel = dateLabel; }
        public Item(ReadingRecord r)  { this.type = TYPE_RECORD; this.record = r; }
    }

    /**
     * Grouping only compares neighbouring records, so records of one day must be contiguous, or
     * that day gets several headers.
     */
    public List<ReadingRecord> records = new ArrayList<>();
    /**
     * The flat list that every adapter position indexes into; it is rebuilt from records after
     * each change.
     */
    public List<Item> items = new ArrayList<>();
    /**
     * May be null, in which case delete taps do nothing.
     */
    public final OnDeleteListener listener;

    // 同一时间只允许播放一条，持有当前正在播放的 MediaPlayer 和对应 holder
    public MediaPlayer player;
    public RecordVH    playingHolder;
    /**
     * Set only after playback has started and cleared by stopAudio; bindRecord compares it with
     * each row's audioPath.
     */
    private String     playingPath;

    public interface OnDeleteListener {
        void onDelete(ReadingRecord record, int position);
    }

    public ReadingHistoryAdapter(List<ReadingRecord> records, OnDeleteListener listener) {
        this.listener = listener;
        setRecords(records);
    }

    public int getRecordCount() { return records.size(); }

    public void setRecords(List<ReadingRecord> list) {
        // A null list becomes an empty one; otherwise the caller's list object itself is kept, so
        // appendRecords and deleteItem later change that same list.
        this.records = list != null ? list : new ArrayList<>();
        rebuildItems();
        notifyDataSetChanged();
    }

    public void appendRecords(List<ReadingRecord> more) {
        // Returning early skips a full rebuild and refresh when nothing is added.
        if (more == null || more.isEmpty()) return;
        records.addAll(more);
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * Takes a position in the flat items list, not in records; header positions are ignored.
     * List.remove(Object) drops the first equal record, and a header whose day has no records left
     * disappears on rebuild.
     */
    public void deleteItem(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= items.size()) return;
        Item item = items.get(flatPosition);
        if (item.type == Item.TYPE_RECORD) {
            records.remove(item.record);
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /** 将 records 按天分组，构建扁平 items 列表（日期头 + 记录交替）。 */
    public final void rebuildItems() {
        items.clear();
        DateFormat dayFormatter = new SimpleDateFormat("MM月dd日 E", Locale.CHINESE);
        // Today's key is computed once per rebuild in the same yyyyMMdd form as createDay, so a
        // list built before midnight keeps the old "today" label until the next rebuild.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

        // The first record starts a header unless its own day is also empty, since a header is
        // added only when the day differs from this value.
        String prevDay = "";
        for (ReadingRecord r : records) {
            String day = r.createDay != null ? r.createDay : "";
            if (!day.equals(prevDay)) {
                // 生成日期标签
                String label;
                // A day equal to today's key is labelled 今天; any other day that parses becomes
                // month, day and weekday in Chinese; one that fails to parse is shown raw.
                if (day.equals(today)) {
                    label = "今天";
                } else {
                    try {
                        Date d = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(day);
                        label = d != null ? dayFormatter.format(d) : day;
                    } catch (Exception e) {
                        label = day;
                    }
                }
                items.add(new Item(label));
                prevDay = day;
            }
            items.add(new Item(r));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type == Item.TYPE_DATE ? TYPE_DATE : TYPE_RECORD;
    }

    // ── ViewHolder：日期标题 ────────────────────────────────────────────────
    public static class DateVH extends RecyclerView.ViewHolder {
        public TextView dateLabel;
        public DateVH(@NonNull View itemView) {
            super(itemView);
            dateLabel = itemView.findViewById(R.id.rhi_tvDateLabel);
        }
    }

    // ── ViewHolder：练习记录 ────────────────────────────────────────────────
    public static class RecordVH extends RecyclerView.ViewHolder {
        public TextView gradeText;
        public TextView enText;
        public TextView cnText;
        public TextView videoTitle;
        public TextView sourceText;
        public TextView timeText;
        public TextView scoreTotalText;
        public TextView scoreAccuracyText;
        public TextView scoreFluencyText;
        public TextView scoreCompleteText;
        public TextView deleteButton;
        public TextView playIcon;
        public View     playLayout;

        public RecordVH(@NonNull View itemView) {
            super(itemView);
            gradeText          = itemView.findViewById(R.id.rhi_tvGrade);
            enText             = itemView.findViewById(R.id.rhi_tvEnText);
            cnText             = itemView.findViewById(R.id.rhi_tvCnText);
            videoTitle         = itemView.findViewById(R.id.rhi_tvVideoTitle);
            sourceText         = itemView.findViewById(R.id.rhi_tvSource);
            timeText           = itemView.findViewById(R.id.rhi_tvTime);
            scoreTotalText     = itemView.findViewById(R.id.rhi_tvScoreTotal);
            scoreAccuracyText  = itemView.findViewById(R.id.rhi_tvScoreAcc);
            scoreFluencyText   = itemView.findViewById(R.id.rhi_tvScoreFlu);
            scoreCompleteText  = itemView.findViewById(R.id.rhi_tvScoreCom);
            deleteButton       = itemView.findViewById(R.id.rhi_tvDelete);
            playLayout         = itemView.findViewById(R.id.rhi_layoutPlay);
            playIcon           = itemView.findViewById(R.id.rhi_tvPlayIcon);
        }
    }

    // ── onCreate / onBind ───────────────────────────────────────────────────
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            View v = inflater.inflate(R.layout.item_reading_date_header, parent, false);
            return new DateVH(v);
        }
        View v = inflater.inflate(R.layout.item_reading_record, parent, false);
        return new RecordVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast below works because getItemViewType and onCreateViewHolder both read this same
        // items entry, so the holder class always matches the item type.
        Item item = items.get(position);
        if (item.type == Item.TYPE_DATE) {
            DateVH dvh = (DateVH) holder;
            dvh.dateLabel.setText(item.dateLabel);
        } else {
            bindRecord((RecordVH) holder, item.record);
        }
    }

    /**
     * Sets every view on each bind because holders are recycled, and any value left unset would
     * show the previous record's data. Grade colour and background both follow scoreTotal.
     */
    public final void bindRecord(RecordVH holder, ReadingRecord r) {
        // 分级标签
        holder.gradeText.setText(r.grade());
        holder.gradeText.setTextColor(getGradeTextColor(r.scoreTotal));
        holder.gradeText.setBackgroundResource(getGradeBackground(r.scoreTotal));

        // 英文原文
        holder.enText.setText(r.enText != null ? r.enText : "");

        // 中文翻译
        holder.cnText.setText(r.cnText != null ? r.cnText : "");

        // 来源视频
        String source = "";
        if (r.videoTitle != null && !r.videoTitle.isEmpty()) {
            source = "来源《" + r.videoTitle + "》";
        }
        // 视频标题
        if (holder.videoTitle != null) holder.videoTitle.setText(r.videoTitle != null ? r.videoTitle : "—");
        if (holder.sourceText != null) holder.sourceText.setText(source);

        // 时间
        if (holder.timeText != null) {
            // Date(long) reads createTime as epoch milliseconds; only hours and minutes are shown,
            // since the day comes from the header above.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            holder.timeText.setText(sdf.format(new Date(r.createTime)));
        }

        // 四维分数
        setScoreView(holder.scoreTotalText, r.scoreTotal, true);
        setScoreView(holder.scoreAccuracyText, r.scoreAccuracy, false);
        setScoreView(holder.scoreFluencyText, r.scoreFluency, false);
        setScoreView(holder.scoreCompleteText, r.scoreComplete, false);

        // 删除
        holder.deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's current position at click time, not the position it was bound
                // at, so it stays right after rows shift. NO_POSITION is skipped. The value is a
                // flat position, the kind deleteItem expects.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onDelete(r, pos);
                }
            }
        });

        // 播放录音 — 有录音文件才显示按钮
        if (holder.playLayout != null) {
            // Checked on every bind, so a file deleted from disk hides the button the next time
            // the row is bound.
            boolean hasAudio = r.audioPath != null && !r.audioPath.isEmpty()
                    && new File(r.audioPath).exists();
            holder.playLayout.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
            // A row bound to the playing path takes over playingHolder. A recycled row that held
            // it for another path gives it up, so stopAudio resets only the icon of the row that
            // shows the playing record.
            boolean playingThis = player != null && hasAudio && r.audioPath.equals(playingPath);
            if (playingThis) playingHolder = holder;
            else if (playingHolder == holder) playingHolder = null;
            if (holder.playIcon != null) holder.playIcon.setText(playingThis ? "■" : "▶");
            if (hasAudio) {
                holder.playLayout.setOnClickListener(v -> playAudio(r.audioPath, holder));
            }
        }
    }

    /** 播放或停止录音。 */
    public final void playAudio(String path, RecordVH holder) {
        // Tapping the row that is already playing stops it; any other tap stops the current
        // playback first, so only one player exists at a time.
        if (player != null && player.isPlaying() && path.equals(playingPath)) {
            stopAudio();
            return;
        }
        stopAudio();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.start();
            playingHolder = holder;
            playingPath = path;
            // The icon changes only after start succeeds; if setDataSource or prepare throws, the
            // error is only logged.
            if (holder.playIcon != null) holder.playIcon.setText("■");
            // On natural end, stopAudio releases the player and turns the icon back to ▶.
            player.setOnCompletionListener(mp -> stopAudio());
        } catch (Exception e) {
            Log.e("ReadingHistoryAdapter", "playAudio failed", e);
        }
    }

    public final void stopAudio() {
        if (player != null) {
            try {
                // Stop and release are wrapped separately, so release still runs when stop throws
                // (for example on a player that never started).
                player.stop();
            } catch (Exception ignored) {}
            try {
                player.release();
            } catch (Exception ignored) {}
            player = null;
        }
        playingPath = null;
        if (playingHolder != null && playingHolder.playIcon != null) {
            playingHolder.playIcon.setText("▶");
        }
        playingHolder = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ── 分数样式 ────────────────────────────────────────────────────────────
    public final void setScoreView(TextView tv, int score, boolean isTotal) {
        // Null for score views the layout does not contain.
        if (tv == null) return;
        tv.setText(String.valueOf(score));
        tv.setTextColor(getScoreColor(score));
        tv.setTypeface(null, isTotal ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Bands are 80 and up, 60 to 79, and below 60; for example 79 gives yellow and 80 gives green.
     * The two methods below use the same thresholds.
     */
    public final int getScoreColor(int score) {
        // 不同分段用不同颜色
        if (score >= 80) return 0xFF1D9E75; // 绿
        if (score >= 60) return 0xFFFFC850; // 黄
        return 0xFFFF7070;                  // 红
    }

    public final int getGradeTextColor(int score) {
        if (score >= 80) return 0xFF0F6E56;
        if (score >= 60) return 0xFF854F0B;
        return 0xFFCC3333;
    }

    public final int getGradeBackground(int score) {
        if (score >= 80) return R.drawable.rh_bg_grade_green;
        if (score >= 60) return R.drawable.rh_bg_grade_yellow;
        return R.drawable.rh_bg_grade_red;
    }
}
