/*
 * A bottom-sheet dialog for one sentence that shows an AI analysis tab and an AI breakdown tab. It
 * takes the sentence and its translation as fragment arguments, binds the views, and requests the
 * analysis as soon as its view is created. The breakdown is requested only when its tab is opened.
 * Both requests go through requestAi, which parses the reply into a JSONObject and passes it to a
 * Callback. The analysis reply is turned into cards built in code. The breakdown reply becomes one
 * SpannableString, with each part colored by its grammatical type. The breakdownRequested flag
 * stops repeat breakdown requests and is cleared only on failure, so opening the tab again
 * retries.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormevex.base.http.HttpModuleHandleListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 句子分析与句子拆解的底部弹框，拆解在切换到对应标签时才加载。
 */
public class AiSentenceSheet extends BottomSheetDialogFragment {
    /**
     * Bundle keys for the sentence (KEY_EN) and its translation (KEY_CN), written by newInstance
     * and read back in onViewCreated.
     */
    public static final String KEY_EN = "en";
    public static final String KEY_CN = "cn";

    /**
     * Both start as empty strings and are replaced from the arguments, so the isEmpty checks later
     * never see null.
     */
    public String sentence = "";
    public String translation = "";
    /**
     * Set before the breakdown request starts and stays true after success, so it is fetched once
     * per sheet. loadBreakdown's onError resets it so the user can retry.
     */
    public boolean breakdownRequested = false;

    public TextView sentenceText;
    public TextView translationText;
    public LinearLayout analysisContainer;
    public LinearLayout analysisPanel;
    public LinearLayout breakdownPanel;
    public TextView breakdownTranslation;
    public TextView breakdownButton;
    public TextView breakdownResult;
    public LinearLayout legendLayout;
    public TextView analysisTab;
    public TextView breakdownTab;
    public TextView closeButton;

    /**
     * Null inputs are stored as empty strings. The values travel in the arguments Bundle rather
     * than fields, so they survive when the framework recreates the fragment.
     */
    public static AiSentenceSheet newInstance(String sentence, String translation) {
        AiSentenceSheet sheet = new AiSentenceSheet();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EN, sentence == null ? "" : sentence);
        bundle.putString(KEY_CN, translation == null ? "" : translation);
        sheet.setArguments(bundle);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ai_sentence, container, false);
    }

    /**
     * Sizing is done here rather than in onCreateView because the dialog's bottom-sheet container
     * exists only once the dialog is shown. Either null check simply leaves the default sheet
     * behavior.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null) {
            return;
        }

        View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        // A color of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        bottomSheet.setBackgroundColor(0);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height is 85% of the screen height, for example 2000 px gives 1700 px. The
        // sheet is then forced fully expanded so it opens at full height instead of at the peek.
        int peekHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.85f);
        behavior.setPeekHeight(peekHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both strings keep their empty defaults when there are no arguments, for example when the
        // fragment is built without newInstance.
        if (getArguments() != null) {
            sentence = getArguments().getString(KEY_EN, "");
            translation = getArguments().getString(KEY_CN, "");
        }

        // Order matters: bindViews fills the view fields that every later step uses, and
        // selectTab(0) must run before content arrives so only the analysis panel is visible. Only
        // the analysis request starts here; the breakdown waits for its tab.
        bindViews(view);
        bindContent();
        bindListeners();
        selectTab(0);
        loadAnalysis();
    }

    /**
     * Every id is looked up in the inflated dialog layout. A missing id leaves its field null, and
     * the first use of that field would throw.
     */
    public final void bindViews(View view) {
        sentenceText = view.findViewById(R.id.tvOriginalSentence);
        translationText = view.findViewById(R.id.tvTranslation);
        analysisContainer = view.findViewById(R.id.layoutAnalysisContent);
        analysisPanel = view.findViewById(R.id.panelAnalysis);

        breakdownPanel = view.findViewById(R.id.panelBreakdown);
        breakdownTranslation = view.findViewById(R.id.tvTranslationBreakdown);
        breakdownButton = view.findViewById(R.id.btnAiBreakdown);
        breakdownResult = view.findViewById(R.id.tvBreakdownResult);
        legendLayout = view.findViewById(R.id.layoutLegend);
        analysisTab = view.findViewById(R.id.tabAnalysis);
        breakdownTab = view.findViewById(R.id.tabBreakdown);
        closeButton = view.findViewById(R.id.btnClose);
    }

    /**
     * The translation line shows a loading message until the analysis reply supplies the final
     * text. The breakdown tab shows the argument translation straight away, or a loading message
     * if there is none.
     */
    public final void bindContent() {
        sentenceText.setText(sentence);
        translationText.setText("AI 分析中...");
        breakdownTranslation.setText(translation.isEmpty() ? "加载中..." : translation);
    }

    /**
     * Opening the breakdown tab both switches panels and calls startBreakdown, whose guard turns
     * repeated taps into no-ops. The breakdown button starts hidden even though it keeps a click
     * listener.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(v -> dismiss());
        analysisTab.setOnClickListener(v -> selectTab(0));
        breakdownTab.setOnClickListener(v -> {
            selectTab(1);
            startBreakdown();
        });
        breakdownButton.setVisibility(View.GONE);
        breakdownButton.setOnClickListener(v -> startBreakdown());
    }

    /**
     * Position 0 selects the analysis tab. Any other value selects the breakdown tab. The selected
     * tab gets green text and the indicator background, and the other tab gets dim white text and
     * a transparent background.
     */
    public void selectTab(int position) {
        boolean analysis = position == 0;
        analysisPanel.setVisibility(analysis ? View.VISIBLE : View.GONE);
        breakdownPanel.setVisibility(analysis ? View.GONE : View.VISIBLE);

        int selectedColor = 0xFF4CBA7E;
        int normalColor = 0x55FFFFFF;
        analysisTab.setTextColor(analysis ? selectedColor : normalColor);
        breakdownTab.setTextColor(analysis ? normalColor : selectedColor);
        if (analysis) {
            analysisTab.setBackgroundResource(R.drawable.bg_tab_indicator_bottom);
            breakdownTab.setBackgroundColor(0);
        } else {
            breakdownTab.setBackgroundResource(R.drawable.bg_tab_indicator_bottom);
            analysisTab.setBackgroundColor(0);
        }
    }

    /**
     * Returns at once while a breakdown is pending or already shown. The loading text is made
     * visible before the request so the panel is never blank while waiting.
     */
    public final void startBreakdown() {
        if (breakdownRequested) {
            return;
        }

        breakdownRequested = true;
        breakdownResult.setVisibility(View.VISIBLE);
        breakdownResult.setText("加载中...");
        loadBreakdown();
    }

    /**
     * The container is cleared before the request and again on success. Only the content of the
     * latest reply remains, and each reload does not append duplicate cards.
     */
    public final void loadAnalysis() {
        analysisContainer.removeAllViews();
        requestAi("analysis", new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The translation comes from the reply's translation field if non-empty, else from
                // the argument translation, else a no-translation message. For example, an empty
                // reply field and the argument "你好" show "你好".
                String fullTranslation = data.optString("translation", "");
                translationText.setText(fullTranslation.isEmpty()
                        ? (getTranslation().isEmpty() ? "暂无翻译" : getTranslation())
                        : fullTranslation);
                // The breakdown tab reuses the final analysis translation, replacing its loading
                // text.
                breakdownTranslation.setText(translationText.getText());

                analysisContainer.removeAllViews();

                // Each section (narrative, words, grammar, extensions) is added only when its
                // field is non-empty, so sections missing from the reply leave no empty headers.
                String narrative = data.optString("sentence_analysis", "");
                if (!narrative.isEmpty()) {
                    addSectionHeader(analysisContainer, "📖 句子解析");
                    addAnalysisText(analysisContainer, narrative);
                }

                JSONArray words = data.optJSONArray("words");
                if (words != null && words.length() > 0) {
                    addSectionHeader(analysisContainer, "📝 重点单词");
                    for (int index = 0; index < words.length(); index++) {
                        // An array entry that is not a JSON object is skipped, and the other cards
                        // still render.
                        try {
                            addWordCard(analysisContainer, words.getJSONObject(index));
                        } catch (JSONException ignored) {
                        }
                    }
                }

                JSONArray grammar = data.optJSONArray("grammar");
                if (grammar != null && grammar.length() > 0) {
                    addSectionHeader(analysisContainer, "🔍 语法解析");
                    for (int index = 0; index < grammar.length(); index++) {
                        try {
                            JSONObject item = grammar.getJSONObject(index);
                            // optString returns an empty string for a missing key, so
                            // addGrammarItem gets an empty point title and drops the empty
                            // analysis and example rows.
                            addGrammarItem(analysisContainer,
                                    item.optString("point"),
                                    item.optString("analysis"),
                                    item.optString("example"));
                        } catch (JSONException ignored) {
                        }
                    }
                }

                JSONArray extensions = data.optJSONArray("extensions");
                if (extensions != null && extensions.length() > 0) {
                    addSectionHeader(analysisContainer, "💡 扩展学习");
                    for (int index = 0; index < extensions.length(); index++) {
                        try {
                            JSONObject item = extensions.getJSONObject(index);
                            addExtensionCard(analysisContainer,
                                    item.optString("type"),
                                    item.optString("content"),
                                    item.optString("tip"));
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }

            // Only the translation line reports the failure. The analysis container keeps whatever
            // it had, which is empty after the clear at the start.
            @Override
            public void onError() {
                translationText.setText("解析失败，请重试");
            }
        });
    }

    public final void loadBreakdown() {
        requestAi("breakdown", new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The legend is shown only once a breakdown reply arrives, so the colors are
                // explained only when colored text exists.
                breakdownButton.setVisibility(View.GONE);
                legendLayout.setVisibility(View.VISIBLE);
                breakdownResult.setVisibility(View.VISIBLE);

                JSONArray parts = data.optJSONArray("parts");
                // With no parts, the plain sentence is shown without highlighting.
                if (parts == null || parts.length() == 0) {
                    breakdownResult.setText(getSentence());
                    return;
                }

                // Parts are joined with one space between them. The second loop relies on that
                // exact layout to find each part's character range.
                StringBuilder fullText = new StringBuilder();
                for (int index = 0; index < parts.length(); index++) {
                    try {
                        if (index > 0) {
                            fullText.append(" ");
                        }
                        fullText.append(parts.getJSONObject(index).optString("text"));
                    } catch (JSONException ignored) {
                    }
                }

                SpannableString spannable = new SpannableString(fullText.toString());
                int offset = 0;
                for (int index = 0; index < parts.length(); index++) {
                    try {
                        JSONObject item = parts.getJSONObject(index);
                        String text = item.optString("text");
                        String type = item.optString("type", "other");
                        int end = offset + text.length();
                        // Spans whose computed end would run past the joined text are skipped,
                        // because setSpan throws on an out-of-range end.
                        if (end <= spannable.length()) {
                            spannable.setSpan(new ForegroundColorSpan(getForegroundColorForType(type)), offset, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new BackgroundColorSpan(getBackgroundColorForType(type)), offset, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The offset steps over the separating space for every part except the
                        // last, matching the join in the first loop.
                        offset = end + (index < parts.length() - 1 ? 1 : 0);
                    } catch (JSONException ignored) {
                        offset += index < parts.length() - 1 ? 1 : 0;
                    }
                }
                breakdownResult.setText(spannable);
            }

            // Clearing the flag is what allows a retry. The message asks the user to re-enter the
            // tab, which calls startBreakdown again.
            @Override
            public void onError() {
                breakdownRequested = false;
                breakdownResult.setVisibility(View.VISIBLE);
                breakdownResult.setText("拆解加载失败，请重新进入");
                showToast("拆解失败，请重试");
            }
        });
    }

    /**
     * type chooses the kind of reply, such as analysis or breakdown, for the current sentence.
     * Replies that arrive after the fragment is detached are dropped, so callbacks never touch
     * views or call requireContext on a detached fragment.
     */
    public final void requestAi(String type, Callback callback) {
        CiGuoDataMan.getInstance().queryLineExplanation(sentence, type, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object via, Object data) {
                if (!isAdded()) {
                    return;
                }
                if (data == null) {
                    callback.onError();
                    return;
                }
                // The reply is turned into text with String.valueOf and parsed as a JSON object. A
                // null reply, a parse failure, or any exception thrown inside onSuccess itself all
                // end in onError.
                try {
                    callback.onSuccess(new JSONObject(String.valueOf(data)));
                } catch (Exception exception) {
                    callback.onError();
                }
            }

            @Override
            public void onFail(Object via, String message) {
                if (!isAdded()) {
                    return;
                }
                callback.onError();
            }
        });
    }

    /**
     * Section title: bold green 12sp text with 12dp above and 6dp below, appended to the parent.
     */
    public void addSectionHeader(LinearLayout parent, String title) {
        TextView header = new TextView(requireContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dpToPx(12);
        layoutParams.bottomMargin = dpToPx(6);
        header.setLayoutParams(layoutParams);
        header.setText(title);
        header.setTextColor(0xFF4CBA7E);
        header.setTextSize(12);
        header.setTypeface(null, android.graphics.Typeface.BOLD);
        parent.addView(header);
    }

    /**
     * A row with a 6dp dot and a text line that takes the rest of the width through its weight of
     * 1.
     */
    public void addBulletItem(LinearLayout parent, String label, String content) {
        LinearLayout row = new LinearLayout(requireContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = dpToPx(8);
        row.setLayoutParams(layoutParams);
        row.setOrientation(LinearLayout.HORIZONTAL);

        View dot = new View(requireContext());
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dpToPx(6), dpToPx(6));
        dotParams.topMargin = dpToPx(5);
        dotParams.rightMargin = dpToPx(8);
        dot.setLayoutParams(dotParams);
        dot.setBackgroundResource(R.drawable.bg_ph_btn);

        TextView text = new TextView(requireContext());
        text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        text.setTextSize(12);
        text.setLineSpacing(0, 1.6f);

        // 标签加粗为白色，正文为半透明白色
        String fullText = label + "：" + content;
        SpannableString spannable = new SpannableString(fullText);
        // labelEnd is the label length plus one, so the full-width colon is bold white with the
        // label. For "词根" it is 3, covering "词根：".
        int labelEnd = label.length() + 1;
        spannable.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xAAFFFFFF), labelEnd, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannable);

        row.addView(dot);
        row.addView(text);
        parent.addView(row);
    }

    /**
     * Missing keys become empty strings through optString. The word text is always shown, while
     * phonetic, part of speech and each labeled detail row appear only when non-empty.
     */
    public void addWordCard(LinearLayout parent, JSONObject word) {
        String text = word.optString("word");
        String phonetic = word.optString("phonetic");
        String pos = word.optString("pos");
        String meaning = word.optString("meaning");
        String root = word.optString("root");
        String collocation = word.optString("collocation");
        String synonym = word.optString("synonym");
        String memoryTip = word.optString("memory_tip");

        // The card is filled first and added to the parent last, after all its rows.
        LinearLayout card = createCard(parent, dpToPx(10));
        LinearLayout header = new LinearLayout(requireContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        header.setGravity(Gravity.CENTER_VERTICAL);

        TextView wordText = new TextView(requireContext());
        wordText.setText(text);
        wordText.setTextColor(0xFF4CEBA8);
        wordText.setTextSize(14);
        wordText.setTypeface(null, android.graphics.Typeface.BOLD);
        wordText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.addView(wordText);

        if (!phonetic.isEmpty()) {
            TextView phoneticText = new TextView(requireContext());
            phoneticText.setText("  " + phonetic);
            phoneticText.setTextColor(0x88FFFFFF);
            phoneticText.setTextSize(11);
            phoneticText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            header.addView(phoneticText);
        }

        if (!pos.isEmpty()) {
            TextView posText = new TextView(requireContext());
            LinearLayout.LayoutParams posParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            posParams.leftMargin = dpToPx(8);
            posText.setLayoutParams(posParams);
            posText.setText(pos);
            posText.setTextColor(0xFFFFC850);
            posText.setTextSize(10);
            header.addView(posText);
        }
        card.addView(header);

        // A 1 px hairline, not a dp value, separating the header from the details.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerParams.topMargin = dpToPx(7);
        dividerParams.bottomMargin = dpToPx(5);
        View divider = new View(requireContext());
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(0x18FFFFFF);
        card.addView(divider);

        // The first detail row gets no top margin and later ones get 4dp, so the spacing under the
        // divider stays the same whichever rows exist.
        if (!meaning.isEmpty()) {
            addLabeledParagraph(card, "释义", meaning, 0);
        }
        if (!root.isEmpty()) {
            addLabeledParagraph(card, "词根", root, dpToPx(4));
        }
        if (!collocation.isEmpty()) {
            addLabeledParagraph(card, "搭配", collocation, dpToPx(4));
        }
        if (!synonym.isEmpty()) {
            addLabeledParagraph(card, "近义", synonym, dpToPx(4));
        }
        if (!memoryTip.isEmpty()) {
            addLabeledParagraph(card, "记忆", memoryTip, dpToPx(4));
        }

        parent.addView(card);
    }

    /**
     * A null or empty label omits the label view, and the content then fills the whole row.
     * Content gets weight 1 with zero width, so long text wraps beside the label instead of
     * pushing it off-screen.
     */
    public void addLabeledParagraph(LinearLayout parent, String label, String content, int topMargin) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        row.setLayoutParams(layoutParams);

        if (label != null && !label.isEmpty()) {
            TextView labelText = new TextView(requireContext());
            labelText.setText(label + "  ");
            labelText.setTextColor(0x884CEBA8);
            labelText.setTextSize(11);
            labelText.setTypeface(null, android.graphics.Typeface.BOLD);
            labelText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.addView(labelText);
        }

        TextView contentText = new TextView(requireContext());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        contentText.setLayoutParams(contentParams);
        contentText.setText(content);
        contentText.setTextColor(0xCCFFFFFF);
        contentText.setTextSize(12);
        contentText.setLineSpacing(0, 1.55f);
        row.addView(contentText);
        parent.addView(row);
    }

    /**
     * The grammar point title is always added, even when empty. The analysis and example rows
     * appear only when non-empty.
     */
    public void addGrammarItem(LinearLayout parent, String point, String analysis, String example) {
        LinearLayout card = createCard(parent, dpToPx(10));

        TextView pointText = new TextView(requireContext());
        pointText.setText(point);
        pointText.setTextColor(0xFF90B8FF);
        pointText.setTextSize(13);
        pointText.setTypeface(null, android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = dpToPx(6);
        pointText.setLayoutParams(layoutParams);
        card.addView(pointText);

        if (!analysis.isEmpty()) {
            addLabeledParagraph(card, "解析", analysis, 0);
        }
        if (!example.isEmpty()) {
            addLabeledParagraph(card, "例句", example, dpToPx(4));
        }

        parent.addView(card);
    }

    /**
     * The content row is passed a null label, so it spans the card's full width with no label
     * column.
     */
    public void addExtensionCard(LinearLayout parent, String type, String content, String tip) {
        LinearLayout card = createCard(parent, dpToPx(10));
        if (!type.isEmpty()) {
            TextView typeText = new TextView(requireContext());
            typeText.setText(type);
            typeText.setTextColor(0xFFFFC850);
            typeText.setTextSize(11);
            typeText.setTypeface(null, android.graphics.Typeface.BOLD);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = dpToPx(4);
            typeText.setLayoutParams(layoutParams);
            card.addView(typeText);
        }
        if (!content.isEmpty()) {
            addLabeledParagraph(card, null, content, 0);
        }
        if (!tip.isEmpty()) {
            addLabeledParagraph(card, "提示", tip, dpToPx(5));
        }
        parent.addView(card);
    }

    /**
     * Passing 0 makes createCard use its 10dp default top padding.
     */
    public void addAnalysisText(LinearLayout parent, String content) {
        LinearLayout card = createCard(parent, 0);
        TextView text = new TextView(requireContext());
        text.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        text.setText(content);
        text.setTextSize(12.5f);
        text.setTextColor(0xCCFFFFFF);
        text.setLineSpacing(0, 1.7f);
        card.addView(text);
        parent.addView(card);
    }

    /**
     * Builds an empty vertical card with 12dp side padding, 10dp bottom padding and 8dp below it.
     * A topPadding of zero or less falls back to 10dp. The card is not attached here; callers add
     * it after filling it.
     */
    public LinearLayout createCard(LinearLayout parent, int topPadding) {
        LinearLayout card = new LinearLayout(requireContext());
        card.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = dpToPx(8);
        card.setLayoutParams(layoutParams);
        card.setBackgroundResource(R.drawable.bg_ai_card);
        card.setPadding(dpToPx(12), topPadding > 0 ? topPadding : dpToPx(10), dpToPx(12), dpToPx(10));
        return card;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 6dp at
     * density 2.75 gives 16.5 + 0.5 = 17 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private String getSentence() {
        return sentence;
    }

    private String getTranslation() {
        return translation;
    }

    /**
     * Skipped when the fragment is detached, because requireContext would throw then.
     */
    public final void showToast(String message) {
        if (isAdded()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subject and predicate share one green, so the legend cannot tell them apart by color. Any
     * unknown type, including the "other" default from loadBreakdown, gets translucent white.
     */
    public int getForegroundColorForType(String type) {
        switch (type) {
            case "subject":
            case "predicate":
                return 0xFF4CEBA8;
            case "adverbial_clause":
                return 0xFFFF9090;
            case "object_clause":
                return 0xFF90B8FF;
            case "prep_phrase":
                return 0xFFFFC850;
            default:
                return 0xCCFFFFFF;
        }
    }

    /**
     * Each tint is its foreground color at alpha 0x1A (about 10%). Unknown types get a fully
     * transparent background, so they show no highlight.
     */
    public int getBackgroundColorForType(String type) {
        switch (type) {
            case "subject":
            case "predicate":
                return 0x1A4CEBA8;
            case "adverbial_clause":
                return 0x1AFF9090;
            case "object_clause":
                return 0x1A90B8FF;
            case "prep_phrase":
                return 0x1AFFC850;
            default:
                return 0x00000000;
        }
    }

    /**
     * Receives the parsed reply or a failure from requestAi, and is called only while the fragment
     * is added. An exception thrown from onSuccess is caught in requestAi and becomes a call to
     * onError.
     */
    public interface Callback {
        void onSuccess(JSONObject data);

        void onError();
    }
}
