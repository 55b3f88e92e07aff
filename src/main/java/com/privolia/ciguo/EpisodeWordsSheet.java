/*
 * Shows a bottom sheet that lists one video's highlighted words and lets the user add or remove
 * each word, or all of them at once, in the local vocabulary book. It also plays each word's
 * pronunciation and shows difficulty tags. Arguments written by newInstance are read back in
 * onCreate. onViewCreated then binds the views and runs loadRows, renderList and loadLevels in
 * that order, so the list appears first and its tags are filled in when the batch level query
 * returns. The rows list is the shared state: each row's added flag drives its own button and the
 * add-all label, and renderList rebuilds every row view from it. A word can be saved only when a
 * subtitle line contains it and a definition is found through a local lookup, a network lookup and
 * then a backend fallback.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.dict.AudioMgr;
import com.privolia.ciguo.dict.SpeakDataMan;
import com.privolia.ciguo.dict.WordQuery;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoItem;
import com.privolia.ciguo.sync.SyncManager;
import com.privolia.ciguo.user.UserDataMan;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 「本集单词」底部弹窗：展示视频的重点词汇（{@link EngVideo#getHighLightWords()}），
 * 每个词可加入或移出生词本。
 */
public class EpisodeWordsSheet extends BottomSheetDialogFragment {
    /**
     * Notified from onDismiss after the base class has handled the dismissal.
     */
    public interface OnSheetDismissListener { void onDismiss(); }

    /**
     * Source of the rows (its highlight words) and of the subtitle items searched to attach a
     * sentence to each saved word; while null the list stays empty.
     */
    public EngVideo video;
    /**
     * Saved as sourceVideoId on every word built here, and used to find which of this video's
     * words are already in the book.
     */
    public String sourceId = "";
    /**
     * Shown in the subtitle line and saved as sourceTitle on new words.
     */
    public String title = "本集";
    /**
     * Shown in the header tag only when non-blank.
     */
    public String level = "";

    /**
     * One entry per distinct highlight word, in the video's order; rendering, the add state and
     * the batch operations all read this list.
     */
    public final List<WordRow> rows = new ArrayList<>();
    /**
     * The views below are looked up in onViewCreated; renderList and the add-all code assume they
     * are already set.
     */
    public LinearLayout list;
    public TextView subtitle;
    public TextView addAllTv;
    public TextView emptyTv;
    public TextView levelTv;

    public OnSheetDismissListener dismissListener;

    /**
     * Maps a level name to {background, text} colours; several level names share a pair, and any
     * unknown name falls back to the default pair.
     */
    private int[] levelColors(String word) {
        // 返回 {背景色, 文字色}，背景均为 20% 不透明度
        int bg, tx;
        switch (word) {
            case "小学": case "高中": case "初中": {
                bg = 0x333FD08A;
                tx = 0xFF8FE5BE;
                break;
            }
            case "四级": {
                bg = 0x335693E8;
                tx = 0xFF9BC4F5;
                break;
            }
            case "托福": case "雅思": {
                bg = 0x338B7FE0;
                tx = 0xFFC0B6F5;
                break;
            }
            case "六级": {
                bg = 0x33E86A9B;
                tx = 0xFFF2A9C4;
                break;
            }
            case "考研": {
                bg = 0x33E0A23C;
                tx = 0xFFF2C98A;
                break;
            }
            default: {
                bg = 0x33FFFFFF;
                tx = 0xFFCCCCCC;
                break;
            }
        }
        return new int[]{ bg, tx };
    }

    /**
     * Rebuilds one word's tag row from a comma-separated level string. Blank parts are skipped and
     * at most four tags are drawn, so "四级, ,六级" gives two tags, the second offset by a 5dp left
     * margin. The container is hidden when nothing was drawn.
     */
    private void renderLevelTags(LinearLayout container, String levels) {
        if (container == null) return;
        container.removeAllViews();
        if (levels == null || levels.trim().isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        String[] arr = levels.split(",");
        // The sizes below are dp values multiplied by density to get pixels; at density 3 the 9dp
        // horizontal padding becomes 27px.
        float density = container.getResources().getDisplayMetrics().density;
        int count = 0;
        for (String s : arr) {
            String t = s.trim();
            if (t.isEmpty()) continue;
            if (count >= 4) break; // 最多只显示四个

            int[] colors = levelColors(t);

            TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (count > 0) {
                lp.leftMargin = (int) (5.0f * density); // 相邻两个tag中间间隔5dp
            }
            tv.setLayoutParams(lp);
            tv.setText(t);
            tv.setTextSize(11f);
            tv.setTextColor(colors[1]);

            int hPad = (int) (9.0f * density);
            int vPad = (int) (2.0f * density);
            tv.setPadding(hPad, vPad, hPad, vPad);

            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(6.0f * density);
            bg.setColor(colors[0]);
            tv.setBackground(bg);

            container.addView(tv);
            count++;
        }
        container.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Everything goes through the arguments bundle so onCreate can read it back when the fragment
     * is recreated; the video is stored with putSerializable.
     */
    public static EpisodeWordsSheet newInstance(EngVideo video, String sourceId, String title, String level) {
        EpisodeWordsSheet f = new EpisodeWordsSheet();
        Bundle b = new Bundle();
        b.putSerializable("engVideo", video);
        b.putString("sourceId", sourceId);
        b.putString("title", title);
        b.putString("level", level);
        f.setArguments(b);
        return f;
    }

    public void setOnDismissListener(OnSheetDismissListener l) { dismissListener = l; }

    // ---------------- 数据行 ----------------

    public static class WordRow {
        /**
         * loadRows sets phonetic, definition, tagText and extraText to null; levels is filled
         * later by loadLevels; added mirrors whether the word is saved in the vocabulary book.
         */
        public String word;
        public String phonetic;
        public String definition;
        public String tagText;
        public String extraText;
        public String levels;
        public boolean added;

        @Override
        public String toString() {
            // Used only in the debug logs written when adding fails.
            return word + " " + phonetic + " " + definition + " " + tagText + " " + extraText + " " + levels;
        }
    }

    // ---------------- 生命周期 ----------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set before the dialog is created, which is why it is done
        // here.
        setStyle(STYLE_NORMAL, R.style.PkBottomSheetDialog);
        // Without arguments the field defaults stay; a stored value that is not an EngVideo leaves
        // video null.
        if (getArguments() != null) {
            Serializable o = getArguments().getSerializable("engVideo");
            if (o instanceof EngVideo) video = (EngVideo) o;
            sourceId = getArguments().getString("sourceId", "");
            title = getArguments().getString("title", "本集");
            level = getArguments().getString("level", "");
        }
        // Sends one page-view behaviour event each time the fragment is created.
        BehaviourLogUtils.sendBehaviourLog(getContext(), "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "本集单词页")
                .putValue("platform", "Android"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_episode_words, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        list = view.findViewById(R.id.ll_words_list);
        subtitle = view.findViewById(R.id.tv_words_subtitle);
        addAllTv = view.findViewById(R.id.tv_add_all);
        emptyTv = view.findViewById(R.id.tv_words_empty);

        // 难度标签：有值才显示
        levelTv = view.findViewById(R.id.tv_words_level);
        // The tag view is optional in the layout, so a missing view is tolerated.
        if (levelTv != null) {
            if (level != null && !level.trim().isEmpty()) {
                levelTv.setText(level);
                levelTv.setVisibility(View.VISIBLE);
            } else {
                levelTv.setVisibility(View.GONE);
            }
        }

        view.findViewById(R.id.btn_words_close).setOnClickListener(v -> dismiss());
        // toggleAll decides between removing everything and adding everything, based on allAdded.
        addAllTv.setOnClickListener(v -> toggleAll());

        // Order matters: rows must exist before rendering, and loadLevels reads rows and renders
        // again once levels arrive.
        loadRows();
        renderList();
        loadLevels();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is copied to a local before the null check and the call.
        OnSheetDismissListener l = dismissListener;
        if (l != null) {
            l.onDismiss();
        }
    }

    // ---------------- 加载 ----------------

    public final void loadRows() {
        // Clears and rebuilds rows from the highlight words; any exception is swallowed and leaves
        // whatever rows were added before it.
        rows.clear();
        try {
            if (video == null) return;
            List<String> words = video.getHighLightWords();
            if (words == null || words.isEmpty()) return;

            // 生词本里本集已有的词（按小写比较），用于标记「已加入」
            Set<String> inBook = new HashSet<>();
            // If this lookup fails, no row starts out marked as added.
            try {
                List<WordItem> mine = WordDataMan.getInstance(getContext()).getBySourceVideo(sourceId);
                if (mine != null) for (WordItem it : mine) {
                    if (it.word != null) inBook.add(it.word.toLowerCase());
                }
            } catch (Exception ignored) { }

            // Words are trimmed and compared in lower case, and the first spelling wins; for
            // example ["Run", " run", ""] gives one row, "Run".
            Set<String> seen = new HashSet<>();
            for (String w : words) {
                if (w == null) continue;
                String key = w.trim();
                if (key.isEmpty() || seen.contains(key.toLowerCase())) continue;
                seen.add(key.toLowerCase());

                WordRow row = new WordRow();
                row.word = key;
                row.phonetic = null;
                row.definition = null;
                row.tagText = null;
                row.extraText = null;
                // A row counts as added only if this video's saved words include it, compared in
                // lower case.
                row.added = inBook.contains(key.toLowerCase());
                rows.add(row);
            }
        } catch (Exception ignored) { }
    }

    // ---------------- 难度标签：批量拉取 ----------------

    /**
     * 拿本集全部单词批量查询每个词所属的难度等级（见 {@link WordLevelDataMan}），
     * 填进每行后重新渲染。
     */
    public final void loadLevels() {
        // Builds a list of trimmed words, deduplicated in lower case but sent in their original
        // case, for one batch query.
        if (rows.isEmpty()) return;
        List<String> words = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (WordRow r : rows) {
            if (r.word == null) continue;
            String k = r.word.trim().toLowerCase();
            if (k.isEmpty() || !seen.add(k)) continue;
            words.add(r.word.trim());
        }
        if (words.isEmpty()) return;

        try {
            WordLevelDataMan.getInstance().queryWordLevels(words, new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object tag, Object result) {
                    // The reply can arrive after the sheet has been detached; the isAdded check
                    // keeps rows and views from being touched then, and a result that is not a Map
                    // is ignored.
                    if (!isAdded() || !(result instanceof Map)) return;
                    Map<?, ?> map = (Map<?, ?>) result;
                    if (map.isEmpty()) return;
                    boolean changed = false;
                    for (WordRow r : rows) {
                        if (r.word == null) continue;
                        // 已经有等级就不再覆盖
                        if (r.levels != null && !r.levels.trim().isEmpty()) continue;
                        // The reply map is read by the trimmed lower-case word; a missing key or a
                        // blank value leaves the row as it was.
                        String lv = (String) map.get(r.word.trim().toLowerCase());
                        if (lv != null && !lv.trim().isEmpty()) {
                            r.levels = lv;
                            changed = true;
                        }
                    }
                    // Renders again only when at least one row gained levels.
                    if (changed) renderList();
                }

                @Override
                public void onFail(Object tag, String msg) { }
            });
        } catch (Exception ignored) { }
    }

    // ---------------- 渲染 ----------------

    public final void renderList() {
        // Rebuilds the whole list from rows on every call. Single-row changes update just their
        // button through bindAddButton, while batch operations call this method.
        subtitle.setText(title + " · 共 " + rows.size() + " 个");

        boolean empty = rows.isEmpty();
        emptyTv.setVisibility(empty ? View.VISIBLE : View.GONE);
        addAllTv.setVisibility(empty ? View.GONE : View.VISIBLE);
        updateAddAllLabel();

        list.removeAllViews();
        if (empty) return;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (WordRow r : rows) {
            View v = inflater.inflate(R.layout.item_episode_word_dark, list, false);

            TextView tvWord = v.findViewById(R.id.tv_word);
            TextView tvPhonetic = v.findViewById(R.id.tv_phonetic);
            TextView tvDef = v.findViewById(R.id.tv_def);
            ImageView ivSpeak = v.findViewById(R.id.iv_speak);
            ImageView ivAdd = v.findViewById(R.id.iv_add);
            LinearLayout llLevels = v.findViewById(R.id.ll_levels);

            tvWord.setText(r.word != null ? r.word : "");

            if (r.phonetic != null && !r.phonetic.trim().isEmpty()) {
                tvPhonetic.setVisibility(View.VISIBLE);
                tvPhonetic.setText(r.phonetic);
            } else {
                tvPhonetic.setVisibility(View.GONE);
            }

            if (r.definition != null && !r.definition.trim().isEmpty()) {
                tvDef.setVisibility(View.VISIBLE);
                tvDef.setText(r.definition);
            } else {
                tvDef.setVisibility(View.GONE);
            }

            renderLevelTags(llLevels, r.levels);

            // The lambda captures row r, so a tap speaks that row's word.
            ivSpeak.setOnClickListener(vw -> playAudio(r.word));
            bindAddButton(ivAdd, r);

            list.addView(v);
        }
    }

    /**
     * Swaps the icon and the click action to match row.added, so the same ImageView switches
     * between adding and removing without redrawing the list.
     */
    public final void bindAddButton(ImageView ivAdd, WordRow row) {
        if (row.added) {
            ivAdd.setImageResource(R.drawable.ic_check_circle_green);
            ivAdd.setOnClickListener(v -> cancelAdd(row, ivAdd));
        } else {
            ivAdd.setImageResource(R.drawable.ic_add_circle_dark);
            ivAdd.setOnClickListener(v -> addWord(row, ivAdd));
        }
    }

    public final void updateAddAllLabel() {
        if (addAllTv == null) return;
        if (allAdded()) {
            addAllTv.setText("－ 移除所有");
        } else {
            addAllTv.setText("＋ 全部加入");
        }
    }

    /**
     * An empty list counts as not all added, so the label then reads as add-all.
     */
    public final boolean allAdded() {
        if (rows.isEmpty()) return false;
        for (WordRow r : rows) { if (!r.added) return false; }
        return true;
    }

    // ---------------- 发音（有道单词发音） ----------------

    public final void playAudio(String word) {
        // Blank words are ignored; playback errors are swallowed.
        if (word == null || word.trim().isEmpty()) return;
        try {
            AudioMgr.play(buildAudioUrl(word), new AudioMgr.SuccessListener() {
                @Override public void success() { }
                @Override public void playover() { }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Only text containing a space is URL-encoded, so "ice cream" becomes "ice+cream"; single
     * words are appended unchanged, and the raw text is kept if encoding throws.
     */
    public final String buildAudioUrl(String word) {
        String t = word.trim();
        if (t.contains(" ")) {
            try { t = URLEncoder.encode(t, "utf-8"); } catch (Exception ignored) { }
        }
        return "https://dict.youdao.com/dictvoice?audio=" + t + "&type=1";
    }

    // ---------------- 加入 / 移除生词本 ----------------

    public final Context getAppContext() {
        // Returns null once the fragment is detached, and callers treat that as a failure.
        return getContext() != null ? getContext().getApplicationContext() : null;
    }

    /**
     * A null user and any exception from the user lookup are both treated as logged out, with the
     * same prompt.
     */
    public final boolean checkLogin() {
        try {
            if (UserDataMan.getUserDataMan().getUser() == null) {
                showToast("请先登录后再收藏单词");
                return false;
            }
            return true;
        } catch (Exception e) {
            showToast("请先登录后再收藏单词");
            return false;
        }
    }

    /**
     * 单个加入：先补齐释义（本地 / 有道网络 / 后台词条），都拿不到释义则加入失败。
     */
    public final void addWord(WordRow row, ImageView ivAdd) {
        // Checks run in this order: already added, login, context, then buildWordItem, which
        // returns null when no subtitle line contains the word.
        if (row.added) return;
        if (!checkLogin()) return;
        Context ctx = getAppContext();
        if (ctx == null) { showToast("加入失败"); return; }

        WordItem basic = buildWordItem(row);
        if (basic == null) {
            Log.d("显示内容>>>",row.toString() + " buildBasic failed");
            showToast("加入失败");
            return;
        }

        // The callback may run at once on a local hit, or later from a network reply; the row
        // state and button change only after the database insert succeeds.
        ensureDefinition(basic, new OnWordItemReady() {
            @Override public void onReady(WordItem item) {
                if (item == null) {
                    showToast("加入失败：查不到这个词");
                    return;
                }
                try {
                    WordDataMan.getInstance(ctx).addWord(item);
                    row.added = true;
                    bindAddButton(ivAdd, row);
                    updateAddAllLabel();
                } catch (Exception e) {
                    Log.d("显示内容>>>",row.toString() + "异常" + e.getMessage());
                    showToast("加入失败");
                }
            }
        });
    }

    public final void cancelAdd(WordRow row, ImageView ivAdd) {
        if (!row.added) return;
        try {
            Context ctx = getAppContext();
            if (ctx == null) { showToast("取消失败"); return; }
            // Deletes by word text alone, not by source video.
            WordDataMan.getInstance(ctx).deleteByWord(row.word);
            row.added = false;
            bindAddButton(ivAdd, row);
            updateAddAllLabel();
            // A failed cursor save is ignored, and the local delete stands.
            try { SyncManager.getInstance().saveCursor(ctx, "word_item"); } catch (Exception ignored) { }
        } catch (Exception e) {
            showToast("取消失败");
        }
    }

    /**
     * 全部加入：为本集所有「未加入」词条并行补齐释义（本地 / 有道网络 / 后台词条），
     * 拿到释义的才写入生词本；本集已在生词本的词保持不变。
     */
    public final void addAllToVocabulary() {
        if (!checkLogin()) return;
        Context ctx = getAppContext();
        if (ctx == null) { showToast("加入失败"); return; }

        // 1) 收集需要加入的词(保留对应的行)
        List<WordItem> items = new ArrayList<>();
        final List<WordRow> rowsToAdd = new ArrayList<>();
        // Skips rows already added and rows with no matching subtitle line, keeping items and
        // rowsToAdd aligned by index.
        for (WordRow r : rows) {
            if (r.added) continue;
            WordItem basic = buildWordItem(r);
            if (basic == null) continue;
            items.add(basic);
            rowsToAdd.add(r);
        }
        if (items.isEmpty()) {
            // An empty item list means either nothing is left to add or every remaining row failed
            // buildWordItem; only the second case shows the failure toast.
            showToast(rows.isEmpty() || allAdded() ? "本集单词都已在生词本" : "加入失败");
            return;
        }

        // 2) 并行为每个词条补齐释义, 全部完成后统一写入并刷新按钮
        final int total = items.size();
        // Completion counter: whichever callback brings done up to total posts the insert task.
        // For example, with 5 lookups of which 3 find a definition, passed holds 3 items when the
        // fifth callback returns.
        final AtomicInteger done = new AtomicInteger(0);
        // Guarded by synchronized because the lookup callbacks can arrive on different threads.
        final List<WordItem> passed = new ArrayList<>();
        final boolean[] loading = {true};
        // The button is disabled while lookups are pending so it can't start a second batch;
        // AddWordsTask enables it again in its finally block.
        addAllTv.setEnabled(false);
        addAllTv.setText("加入中…");

        for (int i = 0; i < total; i++) {
            final WordRow row = rowsToAdd.get(i);
            ensureDefinition(items.get(i), new OnWordItemReady() {
                @Override public void onReady(WordItem item) {
                    synchronized (passed) {
                        if (item != null) {
                            passed.add(item);
                            // The flag is set as soon as a definition is found, before the
                            // database insert; the list shows it when AddWordsTask calls
                            // renderList.
                            row.added = true;//标记已加入
                        }
                    }
                    if (done.incrementAndGet() == total) {
                        runOnUi(new AddWordsTask(passed, ctx, total, loading));
                    }
                }
            });
        }
    }

    /**
     * 删除全部加入的单词
     */
    public final void removeAll() {
        try {
            Context ctx = getAppContext();
            if (ctx == null) { showToast("移除失败"); return; }
            int removed = 0;
            // Deletes only rows marked added that have a word; removed counts them for the toast.
            for (WordRow r : rows) {
                if (!r.added) continue;
                if (r.word == null) continue;
                WordDataMan.getInstance(ctx).deleteByWord(r.word);
                r.added = false;
                removed++;
            }
            try { SyncManager.getInstance().saveCursor(ctx, "word_item"); } catch (Exception ignored) { }
            // Redraws every row and the add-all label after the batch change.
            renderList();
            showToast("已移除 " + removed + " 个单词");
        } catch (Exception e) {
            showToast("移除失败");
        }
    }

    /**
     * Uses the activity's UI thread, or the main looper once detached, so the task still runs
     * either way.
     */
    public final void runOnUi(Runnable r) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private void showToast(String msg) {
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    // ---------------- 词条释义：本地 / 有道网络 / 后台词条（拿到释义才算加入成功）----------------

    public interface OnWordItemReady {
        /** @param item 拿到释义的词条；拿不到释义则为 null（加入应视为失败） */
        void onReady(WordItem item);
    }

    /**
     * 为一个词条补齐「释义」。链路：① SpeakDataMan.lookupLocal 本地查询;
     * ② requestYoudaoResult 网络查询;
     * ③ 后台 eng_word 词条;
     * ④ 都没有 → 回调 null（不写入生词本）。
     */
    public final void ensureDefinition(WordItem item, OnWordItemReady cb) {
        // A null item is reported as a failure straight away.
        if (item == null) {
            cb.onReady(null);
            return;
        }

        // 1) 先查本地
        try {
            // A local hit with a non-blank translation wins: the word may take the lookup's
            // spelling, and the definition and phonetic are copied in.
            WordQuery local = SpeakDataMan.getInstance().lookupLocal(item.word);
            if (local != null && local.getTranslation() != null && !local.getTranslation().trim().isEmpty()) {
                if (local.getWord() != null && !local.getWord().isEmpty()) item.word = local.getWord();
                item.definition = local.getTranslation();
                item.phonetic = local.getPronunciation();
                cb.onReady(item);
                return;
            }
        } catch (Exception ignored) { }

        // 2) 本地没有 → 走有道网络查词拿释义, 失败再退后台词条, 都拿不到则交给上层判定加入失败
        try {
            // A network result with a non-blank translation succeeds. A result that is not a
            // WordQuery, a blank translation, a failure or an exception all fall through to
            // queryEngWordFallback; a blank result may already have overwritten the item's fields
            // by then.
            SpeakDataMan.getInstance().requestYoudaoResult(item.word, new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object tag, Object result) {
                    if (result instanceof WordQuery) {
                        WordQuery q = (WordQuery) result;
                        if (q.getWord() != null && !q.getWord().isEmpty()) item.word = q.getWord();
                        item.definition = q.getTranslation();
                        item.phonetic = q.getPronunciation();
                        if (item.definition != null && !item.definition.trim().isEmpty()) {
                            cb.onReady(item);
                            return;
                        }
                        queryEngWordFallback(item, cb);
                        return;
                    }
                    queryEngWordFallback(item, cb);
                }

                @Override
                public void onFail(Object tag, String msg) {
                    Log.w("EpisodeWordsSheet", "network query failed for " + item.word + ": " + msg);
                    queryEngWordFallback(item, cb);
                }
            });
        } catch (Exception e) {
            Log.w("EpisodeWordsSheet", "ensureDefinition exception", e);
            queryEngWordFallback(item, cb);
        }
    }

    /** 有道也没释义 → 退后台 eng_word 词条；拿不到则按失败处理 */
    public final void queryEngWordFallback(WordItem item, OnWordItemReady cb) {
        try {
            // Last step: a non-blank translation passes the item on, and every other outcome in
            // these callbacks calls cb with null.
            CiGuoDataMan.getInstance().queryWord(item.word, new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object tag, Object result) {
                    if (result instanceof WordQuery) {
                        WordQuery q = (WordQuery) result;
                        if (q.getWord() != null && !q.getWord().isEmpty()) item.word = q.getWord();
                        item.definition = q.getTranslation();
                        item.phonetic = q.getPronunciation();
                        if (item.definition != null && !item.definition.trim().isEmpty()) {
                            cb.onReady(item);
                            return;
                        }
                    }
                    // 拿不到释义，按失败处理（不写入生词本）
                    cb.onReady(null);
                }

                @Override
                public void onFail(Object tag, String msg) {
                    Log.w("EpisodeWordsSheet", "eng_word query failed for " + item.word + ": " + msg);
                    cb.onReady(null);
                }
            });
        } catch (Exception e) {
            Log.w("EpisodeWordsSheet", "queryEngWordFallback exception", e);
            cb.onReady(null);
        }
    }

    /** 从本集数据构造基础词条（不含释义） */
    public final WordItem buildWordItem(WordRow row) {
        // A new entry starts at learnStatus 0, with both timestamps taken from the current clock.
        WordItem item = new WordItem();
        item.word = row.word;
        item.createTime = System.currentTimeMillis();
        item.updateTime = System.currentTimeMillis();
        item.sourceVideoId = sourceId;
        item.learnStatus = 0;
        item.sourceTitle = title;
        item.videoItem = findVideoItem(row.word);
        // 带上难度等级(用来区分单词难度)
        if (row.levels != null && !row.levels.trim().isEmpty()) {
            item.levels = row.levels;
        }
        // 必须拿到 videoItem 才算有效词条
        if (item.videoItem == null) {
            return null;
        }
        return item;
    }

    /** 在本集字幕里找第一条包含该词的句子 */
    public final EngVideoItem findVideoItem(String word) {
        // Searches the subtitle items in order, ignoring case, and returns the first match; the
        // match is by substring, so "run" also matches a line containing "running".
        for (EngVideoItem vi : video.getItems()) {
            if (vi != null && vi.getEnText().toLowerCase().contains(word.toLowerCase())) {
                return vi;
            }
        }
        return null;
    }

    /**
     * 把一批词条插入本地生词本，刷新列表并提示结果，最后恢复按钮状态。
     * <p>由 {@link EpisodeWordsSheet#addAllToVocabulary()} 在并行补齐释义完成后切回主线程调用。
     */
    private class AddWordsTask implements Runnable {

        /**
         * Shared with addAllToVocabulary: items is the passed list and total is the number of
         * lookups started.
         */
        private final List<WordItem> items;
        private final Context ctx;
        private final int total;
        private final boolean[] loading;

        AddWordsTask(List<WordItem> items, Context ctx, int total, boolean[] loading) {
            this.items = items;
            this.ctx = ctx;
            this.total = total;
            this.loading = loading;
        }

        @Override public void run() {
            try {
                int added = 0;
                if (!items.isEmpty()) {
                    // added is the count that addWords reports, which need not equal items.size().
                    added = WordDataMan.getInstance(ctx).addWords(items);
                }
                // skipped counts the words whose lookups found no definition; with total 5 and 3
                // passed, skipped is 2, and if addWords reports 3 the toast reads "已加入 3 个,有 2
                // 个查词失败".
                int skipped = total - items.size();
                renderList();
                if (added > 0 && skipped > 0) {
                    showToast("已加入 " + added + " 个,有 " + skipped + " 个查词失败");
                } else if (added > 0) {
                    showToast("已加入 " + added + " 个单词");
                } else {
                    showToast("加入失败");
                }
            } catch (Exception e) {
                showToast("加入失败");
            } finally {
                // Runs on success and failure alike, so the button is always enabled again and its
                // label is recomputed from rows.
                addAllTv.setEnabled(true);
                updateAddAllLabel();
                loading[0] = false;
            }
        }
    }

    /**
     * Removes everything when every row is already added; otherwise adds the rows not yet saved.
     */
    public final void toggleAll() {
        if (allAdded()) {
            removeAll();
        } else {
            addAllToVocabulary();
        }
    }
}
