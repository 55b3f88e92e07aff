/*
 * Binds a list of BookItem records to word-book cards in a RecyclerView with one card layout.
 * Three adapter-wide values shape every bind: joinMode decides whether delete buttons appear, and
 * selectedBookId with downloadProgress turn one book's study button into a download indicator.
 * Each setter replaces state and calls notifyDataSetChanged, so every visible card re-binds.
 * Button taps pass the bound item to the Listener supplied at construction, which may be null.
 */
package com.privolia.ciguo;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.ImageManager;
import com.privolia.ciguo.db.BookItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词卡 Adapter —— 封面 / 名称 / 年级标签 / 学习人数 /
 * VIP 标签 / 词数 / 学习按钮 / 删除按钮。
 */
public class WordBookAdapter extends RecyclerView.Adapter {

    public interface Listener {
        void onStudy(BookItem item);
        void onDelete(BookItem item);
    }

    public final List<BookItem> items = new ArrayList<>();
    public final Listener listener;
    public boolean joinMode = false;
    /**
     * -1 is the "no selection" value that resetSelection() restores; bindBook compares it with
     * each item's bookId.
     */
    public long selectedBookId = -1;
    public int downloadProgress = 0;

    public WordBookAdapter(Listener l) {this.listener = l;}
    /**
     * Entries are copied into the adapter's own list; a null argument leaves the list empty.
     */
    public void setItems(List<BookItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }
    public void setJoinMode(boolean mode) {this.joinMode = mode; notifyDataSetChanged();}
    public boolean isJoinMode() {return joinMode;}
    public void resetSelection() {this.selectedBookId = -1; notifyDataSetChanged();}
    /**
     * Progress is shown exactly as given, for example 35 becomes "下载中35%"; no range check is
     * applied.
     */
    public void setDownloadState(long bookId, int progress) {
        this.selectedBookId = bookId;
        this.downloadProgress = progress;
        notifyDataSetChanged();
    }
    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        // Only one card type exists, so the view type argument is not used.
        return createBookHolder(parent, vt);
    }
    @NonNull
    public BookVH createBookHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_word_book, parent, false);
        return new BookVH(v);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int pos) {
        // The cast holds because onCreateViewHolder only ever returns BookVH.
        bindBook((BookVH) h, pos);
    }
    public void bindBook(@NonNull BookVH vh, int pos) {
        BookItem it = items.get(pos);
        // Density converts dp sizes to pixels, for example a 10 dp radius becomes 30 px at density
        // 3.
        float density = vh.itemView.getResources().getDisplayMetrics().density;
        // 书名
        vh.nameView.setText(it.name != null ? it.name : "");
        // 封面
        if (!TextUtils.isEmpty(it.cover)) {
            // The grey background shows behind the cover while ImageManager loads the image, with
            // a fallback drawable if it fails.
            vh.cover.setBackgroundColor(0xFFDDDDDD);
            ImageManager.bindRoundedCornersImageCenterCrop(vh.cover, it.cover, R.drawable.ebook_book_no_image3,10);
        } else {
            // 无封面时显示纯色占位
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setCornerRadius(10 * density);
            placeholder.setColor(it.isMyVocab() ? 0xFFFFE9A8 : 0xFFE1F5EE);
            // A recycled holder may still show an earlier book's cover, so the image is cleared
            // before the coloured placeholder is set; yellow marks the user's own vocabulary book
            // and mint marks any other book.
            vh.cover.setImageDrawable(null);
            vh.cover.setBackground(placeholder);
        }
        // 年级标签
        if (!TextUtils.isEmpty(it.gradeTag)) {
            vh.gradeTag.setText(it.gradeTag);
            GradientDrawable tagBg = new GradientDrawable();
            tagBg.setCornerRadius(6 * density);
            tagBg.setColor(0xCC7B61FF);  // 半透明
            vh.gradeTag.setBackground(tagBg);
            vh.gradeTag.setVisibility(View.VISIBLE);
        } else {
            vh.gradeTag.setVisibility(View.GONE);
        }
        // 学习人数
        if (!it.isMyVocab() && it.learnNum > 0) {
            vh.learnNumView.setVisibility(View.VISIBLE);
            vh.learnNumView.setText(it.learnNum + "人已学习");
        } else {
            // Here the user's own book hides the count but keeps its space with INVISIBLE, while
            // any other book with learnNum ≤ 0 still shows text such as "0人已学习".
            vh.learnNumView.setVisibility(it.isMyVocab() ? View.INVISIBLE : View.VISIBLE);
            vh.learnNumView.setText(it.isMyVocab() ? "" : (it.learnNum + "人已学习"));
        }
        // VIP 标签：svip=1 → 展示
        vh.vipView.setVisibility(it.svip == 1 ? View.VISIBLE : View.GONE);
        // 词数
        vh.wordNumView.setText("共" + it.wordNum + "词");
        // 学习按钮 —— 圆角实心按钮
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setCornerRadius(20 * density);
        // The download state has first priority, then the current book (isCurrent == 1), then the
        // plain grey "学习" style.
        if (it.bookId == selectedBookId) {
            btnBg.setColor(0xFFBFE9DC);
            vh.studyButton.setText("下载中" + downloadProgress + "%");
            vh.studyButton.setTextColor(0xFF0F6E56);
        } else if (it.isCurrent == 1) {
            btnBg.setColor(0xFF3AF0D6);
            vh.studyButton.setText("学习中");
            vh.studyButton.setTextColor(0xFFFFFFFF);
        } else {
            btnBg.setColor(0xFFF1F1F1);
            vh.studyButton.setText("学习");
            vh.studyButton.setTextColor(0xFF666666);
        }
        vh.studyButton.setBackground(btnBg);
        // 删除按钮
        boolean showDelete = joinMode && it.joined == 1 && !it.isMyVocab();
        vh.deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // 事件
        vh.studyButton.setOnClickListener(v -> {if (listener != null) listener.onStudy(it);});
        vh.deleteButton.setOnClickListener(v -> {if (listener != null) listener.onDelete(it);});
    }

    @Override public int getItemCount() {return items.size();}

    /**
     * Looks up each child view once when the card is inflated, so binding does not repeat
     * findViewById.
     */
    public static class BookVH extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView gradeTag;
        public TextView nameView;
        public TextView learnNumView;
        public TextView vipView;
        public TextView wordNumView;
        public TextView studyButton;
        public ImageView deleteButton;

        public BookVH(@NonNull View v) {
            super(v);
            cover = v.findViewById(R.id.wb_cover);
            gradeTag = v.findViewById(R.id.wb_grade_tag);
            nameView = v.findViewById(R.id.wb_name);
            learnNumView = v.findViewById(R.id.wb_learn_num);
            vipView = v.findViewById(R.id.wb_vip);
            wordNumView = v.findViewById(R.id.wb_word_num);
            studyButton = v.findViewById(R.id.wb_btn_study);
            deleteButton = v.findViewById(R.id.wb_delete);
        }
    }
}
