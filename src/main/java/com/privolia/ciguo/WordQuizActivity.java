/*
 * Runs a post-episode practice quiz in four fixed stages: word meaning, cloze, listening choice,
 * then listening spelling. Questions are built from the episode object passed in the launching
 * intent. The shared fields stage and index pick the current question through currentList and
 * currentQuestion. showCurrentQuestion clears the screen and dispatches on the question type. Each
 * answer handler sets answered, shows the result panel and queues a record on a single background
 * thread, and the next button advances index. When a stage's list runs out, finishStage opens a
 * stage-complete screen and re-renders on return, while stage and index are kept in shared
 * preferences under a key built from the menu digest and episode name.
 */
package com.privolia.ciguo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.GsonUtil;
import com.privolia.ciguo.cache.VideoMenuCache;
import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.dict.AudioMgr;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.expose.SelectionQuestion;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Many views and state fields are public, but they are only read or changed by this class's own
 * methods in the code here.
 */
public class WordQuizActivity extends AppCompatActivity {

    // ====== Views ======
    public TextView questionText;
    public TextView progressText;
    public TextView wordText;
    public TextView phoneticText;
    public TextView hintText;
    public TextView sentenceText;
    public TextView showAnswerText;
    public TextView retAnswerText;
    public ProgressBar progressBar;

    public LinearLayout audioLayout;
    public LinearLayout phoneticLayout;
    public LinearLayout resultLayout;
    public LinearLayout resultHeaderLayout;
    public LinearLayout resultContentLayout;
    public LinearLayout listenOptionsLayout;
    public LinearLayout resultWordLayout;
    public GridLayout optionsGrid;
    public RecyclerView letterList;
    public EditText letterInput;
    public TextView confirmButton;
    public TextView nextButton;
    public TextView resultTitle;
    public TextView resultDefinition;
    public TextView resultLabel;
    public TextView resultExampleLabel;
    public TextView exampleEnText;
    public TextView exampleZhText;
    public TextView resultWordText;
    public TextView resultPhoneticText;
    public ImageView resultIcon;

    // 四个选项
    public FrameLayout optionLayouts[];

    /**
     * Option label texts, read back by onOptionClicked and submitMultiChoice to record the chosen
     * answer text.
     */
    public TextView optionTexts[];
    /**
     * Check or error icons, shown only after an answer is judged and hidden again by resetOptions.
     */
    public ImageView optionChecks[];

    // ====== 听句选择跟读 ======
    public TextView listenOptionTexts[];

    /**
     * Plays while audio is expected and is stopped by the audio callbacks, by resetViews and when
     * there is nothing to play.
     */
    public WaveformView waveformView;

    // ====== Data ======
    public EngVideo episode;
    public EngVideoMenu episodeMenu;
    /**
     * One list per stage, filled once in loadQuestions; their sizes feed totalCount, overallIndex
     * and the stage-complete extras.
     */
    public final List<QuizQuestion> wordQuestions = new ArrayList<>();
    public final List<QuizQuestion> clozeQuestions = new ArrayList<>();
    public final List<QuizQuestion> listenQuestions = new ArrayList<>();
    public final List<QuizQuestion> listenPracticeQuestions = new ArrayList<>();

    /**
     * The numeric order of these constants matters: overallIndex compares stage with > to add the
     * sizes of earlier stages, and restoreProgress accepts only values from 0 to
     * STAGE_LISTEN_PRACTICE.
     */
    public static final int STAGE_WORD = 0;
    public static final int STAGE_CLOZE = 1;
    public static final int STAGE_LISTEN = 2;
    public static final int STAGE_LISTEN_PRACTICE = 3;

    /**
     * Together with index this is the only quiz position; it is saved, restored and advanced by
     * finishStage.
     */
    public int stage = STAGE_WORD;
    /**
     * Position within currentList(); once it reaches the list size, currentQuestion returns null
     * and the stage is treated as finished.
     */
    public int index = 0;
    /**
     * Guards every answer path so a second tap or a second full spelling cannot judge or record
     * the same question twice; showCurrentQuestion and the retry paths clear it.
     */
    public boolean answered = false;
    /**
     * Used only by cloze multi-choice questions; onOptionClicked toggles entries, so each index
     * appears at most once.
     */
    public final List<Integer> selectedOptions = new ArrayList<>();
    /**
     * Tells submitMultiChoice whether the listen-spelling input grid has already been built for
     * the current question.
     */
    public boolean letterSpellingStarted = false;
    /**
     * Replaced for every spelling question; the shared text watcher and key listener always feed
     * whichever adapter is current.
     */
    public LetterAdapter letterAdapter;
    /**
     * A single thread runs answer records one at a time, in the order they were submitted, off the
     * UI thread.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Preferences file holding the saved stage and index for each episode, keyed by progressKey().
     */
    public static final String PREFS_NAME = "quiz_progress";

    // ====== Lifecycle ======
    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps depend on order: views must be bound before loadQuestions sets the progress
        // bar maximum, and questions must be loaded before progress is restored, because
        // restoreProgress checks the saved index against the stage list size.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_quiz);

        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.study_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // loadQuestions dereferences this without a null check, so the intent must carry an
        // episode under this key.
        episode = (EngVideo) getIntent().getSerializableExtra("engVideo");
        // The menu may be null; the helpers that read it fall back to defaults, such as index 0 or
        // an "unknown" digest.
        episodeMenu = VideoMenuCache.getMenu();

        bindViews();
        loadQuestions();

        // 如果该集所有题库已完成，自动重做（重新开始）
        if (isQuizDone()) {
            clearProgress();
        } else {
            restoreProgress();
        }
        // If the current stage list is empty, this goes straight to finishStage rather than
        // showing a question.
        showCurrentQuestion();

        // ====== 页面曝光埋点 ======
        com.tormevex.base.util.BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                com.tormevex.base.util.BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "做题页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs",
                                Context.MODE_PRIVATE).getString("current_version", "1.0.0"))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks already queued still run after shutdown, so answers submitted just before closing
        // are still recorded.
        executor.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps the position even when the activity is closed without
        // tapping next.
        saveProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code finishStage uses; stage and index were already moved to the next
        // stage there, so this shows that stage's first question. The result code is ignored.
        if (requestCode == 100) {
            showCurrentQuestion();
        }
    }

    /**
     * Wires each view to its handler. Most handlers send a click-tracking event first and then
     * call the quiz method that does the work.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        questionText = findViewById(R.id.tvQuestion);
        progressText = findViewById(R.id.tvProgress);
        wordText = findViewById(R.id.tvWord);
        phoneticText = findViewById(R.id.tvPhonetic);
        hintText = findViewById(R.id.tvHint);
        sentenceText = findViewById(R.id.tvSentence);
        showAnswerText = findViewById(R.id.tvShowAnswer);
        retAnswerText = findViewById(R.id.tvRetAnswer);
        progressBar = findViewById(R.id.progressBar);
        audioLayout = findViewById(R.id.layoutAudio);
        phoneticLayout = findViewById(R.id.layoutPhonetic);
        resultLayout = findViewById(R.id.layoutResult);
        resultHeaderLayout = findViewById(R.id.layoutResultHeader);
        resultContentLayout = findViewById(R.id.layoutResultContent);
        listenOptionsLayout = findViewById(R.id.layoutListenOptions);
        resultWordLayout = findViewById(R.id.layoutResultWord);
        optionsGrid = findViewById(R.id.gridOptions);
        letterList = findViewById(R.id.rvLetters);
        letterInput = findViewById(R.id.etLetterInput);
        confirmButton = findViewById(R.id.btnConfirm);
        nextButton = findViewById(R.id.btnNextQuestion);
        resultTitle = findViewById(R.id.tvResultTitle);
        resultDefinition = findViewById(R.id.tvResultDefinition);
        resultLabel = findViewById(R.id.tvResultLabel);
        resultExampleLabel = findViewById(R.id.tvResultExampleLabel);
        exampleEnText = findViewById(R.id.tvExampleEn);
        exampleZhText = findViewById(R.id.tvExampleZh);
        resultWordText = findViewById(R.id.tvResultWord);
        resultPhoneticText = findViewById(R.id.tvResultPhonetic);
        resultIcon = findViewById(R.id.ivResultIcon);
        

        waveformView = findViewById(R.id.waveformView);

        // Array order A, B, C, D sets the option index that every handler receives.
        optionLayouts = new FrameLayout[]{
                findViewById(R.id.optionA),
                findViewById(R.id.optionB),
                findViewById(R.id.optionC),
                findViewById(R.id.optionD)
        };
        optionTexts = new TextView[]{
                findViewById(R.id.tvOptionA),
                findViewById(R.id.tvOptionB),
                findViewById(R.id.tvOptionC),
                findViewById(R.id.tvOptionD)
        };
        optionChecks = new ImageView[]{
                findViewById(R.id.ivCheckA),
                findViewById(R.id.ivCheckB),
                findViewById(R.id.ivCheckC),
                findViewById(R.id.ivCheckD)
        };

        // ========== 听句选择绑定 ==========
        listenOptionTexts = new TextView[]{
                findViewById(R.id.tvListenA),
                findViewById(R.id.tvListenB),
                findViewById(R.id.tvListenC),
                findViewById(R.id.tvListenD)
        };

        findViewById(R.id.btnClose).setOnClickListener(v -> {
            ClickTracker.trackViewClick(v, "wordQuiz_back");
            finish();
        });
        findViewById(R.id.btnPlayAudio).setOnClickListener(v -> {
            // The tracking value is the source question when there is one, otherwise the
            // question's word; with no current question it is null.
            ClickTracker.trackViewClickWithParam(v, "wordQuiz_playAudio", "audio",
                    currentQuestion() == null ? null
                            : currentQuestion().source != null ? currentQuestion().source : currentQuestion().word);
            replayAudio();
        });
        findViewById(R.id.btnPlayWord).setOnClickListener(v -> {
            ClickTracker.trackViewClickWithParam(v, "wordQuiz_playWord", "word", wordText.getText().toString());
            playAudioText(wordText.getText().toString());
        });
        findViewById(R.id.btnPlayExample).setOnClickListener(v -> {
            ClickTracker.trackViewClickWithParam(v, "wordQuiz_playExam", "example",
                    currentQuestion() == null ? null
                            : currentQuestion().source != null ? currentQuestion().source : currentQuestion().word);
            playExampleAudio();
        });
        findViewById(R.id.btnResultPlayWord).setOnClickListener(v -> {
            ClickTracker.trackViewClickWithParam(v, "wordQuiz_result", "result_word", resultWordText.getText().toString());
            playAudioText(resultWordText.getText().toString());
        });

        // Each lambda captures its own final copy of the loop index, so every option reports its
        // own position.
        for (int index = 0; index < optionLayouts.length; ++index) {
            final int optionIndex = index;
            optionLayouts[index].setOnClickListener(v -> {
                ClickTracker.trackViewClickWithParam(v, "wordQuiz_opVs", "index", optionIndex);
                onOptionClicked(optionIndex);
            });
        }

        // 听句选择点击埋点
        for (int itemIndex = 0; itemIndex < listenOptionTexts.length; itemIndex++) {
            final int listenIndex = itemIndex;
            listenOptionTexts[itemIndex].setOnClickListener(v -> {
                ClickTracker.trackViewClickWithParam(v, "wordQuiz_lsOpVs", "index", listenIndex);
                chooseListenOption(listenIndex);
            });
        }

        confirmButton.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v, "wordQuiz_cof");
            submitMultiChoice();
        });
        nextButton.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v, "wordQuiz_next");
            advanceQuestion();
        });
        showAnswerText.setOnClickListener(v -> {
            ClickTracker.trackViewClick(v, "wordQuiz_showAns");
            revealAnswer();
        });

        // Must run after letterInput and letterList are bound, since it attaches listeners to
        // both.
        setupListeners();

        // Waveform tap to replay audio
        waveformView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the quiz has run past the end of the current list.
                QuizQuestion current = currentQuestion();
                if (current == null) return;
                // Unlike replayAudio, this ignores the source's audio URLs and plays the listening
                // line, or the word when the line is empty.
                String url = current.listenLine;
                if (url == null || url.isEmpty()) {
                    url = current.word;
                }
                // Stop current waveform, play audio, then restart waveform
                waveformView.stop();
                playAudioText(url);
                waveformView.start();
            }
        });
    }

    /**
     * A static check for callers that have no activity instance. Unlike isQuizDone, it passes the
     * digest and name on without null checks.
     */
    public static boolean isQuizDoneFor(Context context, String digest, String episodeName) {
        return StudyDataMan.getInstance(context).isEpisodeQuizDone(digest, episodeName);
    }

    // ====== Data loading ======
    @SuppressLint("CheckResult")
    public final void loadQuestions() {
        // getExam() must be non-null. Each of the four source lists may be null and is then
        // skipped, leaving that stage empty. Every question gets a four-slot options array whose
        // entries may be null.
        List<SelectionQuestion> wordSrc = episode.getExam().getWordQuestions();
        if (wordSrc != null) {
            for (SelectionQuestion q : wordSrc) {
                String[] opts = new String[4];
                opts[0] = q.getAnswer1();
                opts[1] = q.getAnswer2();
                opts[2] = q.getAnswer3();
                opts[3] = q.getAnswer4();

                // The correct position comes from findRightIndex, so an answer that matches
                // nothing silently becomes option 0.
                int rid = findRightIndex(q, opts);
                wordQuestions.add(QuizQuestion.wordChoice(q, q.getWord(), q.getSpell(), opts, rid, q.getWordExp(), q.getSoureEnText(), q.getSoureZhText()));
            }
        }

        List<SelectionQuestion> clozeSrc = episode.getExam().getClozeQuestions();
        if (clozeSrc != null) {
            for (SelectionQuestion q : clozeSrc) {
                String[] opts = new String[4];
                opts[0] = q.getAnswer1();
                opts[1] = q.getAnswer2();
                opts[2] = q.getAnswer3();
                opts[3] = q.getAnswer4();

                int rid = findRightIndex(q, opts);
                // The range check keeps an out-of-range index from throwing; the empty string then
                // makes makeClozeLine return the line unchanged.
                String answer = (rid >= 0 && rid < 4) ? opts[rid] : "";
                // The sentence is stored with its answer replaced by a three-underscore blank,
                // which the show methods widen for display.
                String displayLine = makeClozeLine(q.getLine(), answer);

                clozeQuestions.add(QuizQuestion.cloze(q, displayLine, opts, rid, q.getSoureEnText(), q.getSoureZhText()));
            }
        }

        List<SelectionQuestion> listenSrc = episode.getExam().getListenQuestions();
        if (listenSrc != null) {
            for (SelectionQuestion q : listenSrc) {
                String[] opts = new String[4];
                opts[0] = q.getAnswer1();
                opts[1] = q.getAnswer2();
                opts[2] = q.getAnswer3();
                opts[3] = q.getAnswer4();

                int rid = findRightIndex(q, opts);
                // Listen-choice questions keep the raw line and its translation, which showResult
                // later shows as the transcript.
                listenQuestions.add(QuizQuestion.listenChoice(q, q.getLine(), q.getSoureZhText(), opts, rid));
            }
        }

        List<SelectionQuestion> ListenPracticeSrc = episode.getExam().getListenPracticeQuestions();
        if (ListenPracticeSrc != null) {
            for (SelectionQuestion q : ListenPracticeSrc) {
                String[] opts = new String[4];
                opts[0] = q.getAnswer1();
                opts[1] = q.getAnswer2();
                opts[2] = q.getAnswer3();
                opts[3] = q.getAnswer4();

                // The raw right-answer text is used both to blank the line and as the spelling
                // target, rather than being resolved through an option index.
                String answer = q.getRightAnswer();
                String displayLine = makeClozeLine(q.getLine(), answer);

                listenPracticeQuestions.add(QuizQuestion.listenSpelling(q, q.getLine(), q.getSoureZhText(), displayLine, answer, opts, findRightIndex(q, opts)));
            }
        }

        // The bar spans all four stages, so its progress is set from overallIndex rather than the
        // index within a stage.
        progressBar.setMax(totalCount());
    }

    /**
     * Resolves the correct option position in two passes. A single letter A to D (any case) maps
     * straight to 0 to 3, for example "c" gives 2. Otherwise it matches against the option texts,
     * trimmed and ignoring case, so "Apple" matches an option " apple" at index 1 and gives 1. A
     * null answer or no match gives 0. The letter test runs first, so an answer text of "a" always
     * means index 0.
     */
    public final int findRightIndex(SelectionQuestion q, String[] opts) {
        String right = q.getRightAnswer();
        if (right == null) return 0;
        right = right.trim();

        // If rightAnswer is "A", "B", "C", "D"
        if (right.length() == 1) {
            char c = Character.toUpperCase(right.charAt(0));
            if (c >= 'A' && c <= 'D') return c - 'A';
        }

        // Match by content against options
        for (int i = 0; i < opts.length; i++) {
            if (opts[i] != null && opts[i].trim().equalsIgnoreCase(right)) return i;
        }
        return 0;
    }

    /**
     * Blanks the first occurrence of the answer in the line. For example, line "She runs fast."
     * with answer "runs" gives "She ___ fast.". A null line gives "", and a blank answer or a line
     * that already has "___" is returned unchanged.
     */
    public final String makeClozeLine(String line, String answer) {
        if (line == null) return "";
        if (answer == null || answer.trim().isEmpty()) return line;
        if (line.contains("___")) return line;
        String answerStripped = answer.trim();
        // The case-insensitive, quoted pattern with word boundaries keeps "run" from blanking part
        // of "running", and lets regex characters in the answer match literally.
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("(?i)\\b" + java.util.regex.Pattern.quote(answerStripped) + "\\b");
        java.util.regex.Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            return line.substring(0, matcher.start()) + "___" + line.substring(matcher.end());
        }
        // Fallback for answers the word-boundary pattern misses, such as ones that begin or end
        // with punctuation; it blanks the first case-insensitive substring match.
        int idx = line.toLowerCase().indexOf(answerStripped.toLowerCase());
        if (idx >= 0) {
            return line.substring(0, idx) + "___" + line.substring(idx + answerStripped.length());
        }
        return line;
    }

    /**
     * The sum of all four stage sizes. It is the denominator of the progress text and the count
     * shown after the final stage.
     */
    public final int totalCount() {
        return wordQuestions.size() + clozeQuestions.size() + listenQuestions.size() + listenPracticeQuestions.size();
    }

    /**
     * Finds the episode's position in the menu, matching by identity or by equal name. It returns
     * 0 when the menu or episode is missing or nothing matches, so "not found" looks the same as
     * the first episode.
     */
    public final int episodeIndex() {
        if (episodeMenu == null || episode == null) return 0;

        List<EngVideo> datas = episodeMenu.getDatas();
        String epName = episode.getName();
        for (int i = 0; i < datas.size(); i++) {
            EngVideo v = datas.get(i);
            if (v == episode || (epName != null && epName.equals(v.getName()))) {
                return i;
            }
        }
        return 0;
    }

    // ====== Question display ======
    public final void showCurrentQuestion() {
        // Every question's display starts from this method: it resets shared state and views, then
        // the type-specific method turns on only the parts it needs.
        QuizQuestion q = currentQuestion();
        // Null means index has passed the end of the stage. An empty stage therefore still opens a
        // stage-complete screen, with a count of 0.
        if (q == null) {
            finishStage();
            return;
        }

        answered = false;
        selectedOptions.clear();
        resetViews();

        progressBar.setProgress(overallIndex());
        // Shown one-based. For example, with 3 word questions, stage CLOZE and index 1,
        // overallIndex is 4 and the text reads "5/total".
        progressText.setText(String.format(Locale.getDefault(), "%d/%d", overallIndex() + 1, totalCount()));

        // A type not listed here leaves the screen blank after resetViews.
        switch (q.type) {
            case WORD_CHOICE:
                showWordChoice(q);
                break;
            case WORD_AUDIO_CHOICE:
                showWordAudioChoice(q);
                break;
            case WORD_SPELLING:
                showSpellingQuestion(q);
                break;
            case CLOZE_SINGLE:
                showClozeSingleQuestion(q);
                break;
            case CLOZE_MULTI:
                showClozeMultiQuestion(q);
                break;
            case LISTEN_CHOICE:
                showListenChoiceQuestion(q);
                break;
            case LISTEN_SPELLING:
                showListenSpellingQuestion(q);
                break;
        }
    }

    /**
     * The meaning-choice variant shows the word and phonetic, then plays the spelling audio.
     */
    public final void showWordChoice(QuizQuestion q) {
        questionText.setText("请选择单词的意思");
        wordText.setText(q.word);
        wordText.setVisibility(View.VISIBLE);
        // The leading space separates the phonetic from whatever sits before it in phoneticLayout.
        phoneticText.setText(" " + q.phonetic);
        phoneticLayout.setVisibility(View.VISIBLE);
        showOptions(q.options);
        playSpellAudio(q);
    }

    /**
     * The audio-only variant hides the word, so the learner picks a meaning from sound alone.
     */
    public final void showWordAudioChoice(QuizQuestion q) {
        questionText.setText("请选择单词的意思");
        audioLayout.setVisibility(View.VISIBLE);
        showOptions(q.options);
        playSpellAudio(q);
        // Start waveform animation, stop after audio completes
        waveformView.start();
    }

    /**
     * The spelling grid has one cell per letter of the word, but the filled text is judged against
     * spellAnswer, not word.
     */
    public final void showSpellingQuestion(QuizQuestion q) {
        questionText.setText("请听语音写出单词");
        audioLayout.setVisibility(View.VISIBLE);
        hintText.setText(q.definition);
        hintText.setVisibility(View.VISIBLE);
        letterList.setVisibility(View.VISIBLE);
        letterInput.setVisibility(View.VISIBLE);
        letterInput.setEnabled(true);

        letterList.setLayoutManager(new GridLayoutManager(this, 5));
        letterAdapter = new LetterAdapter(q.word.length(), new LetterAdapter.OnAllFilledListener() {
            @Override
            public void onAllFilled(String text) {
                // This variant gives no retry: the first complete entry is judged and recorded
                // once.
                if (answered) return;
                answered = true;
                boolean correct = text.equalsIgnoreCase(q.spellAnswer);
                recordAnswer(q, text, correct);
                showAnswerResult(correct, q, false);
            }
        });
        letterList.setAdapter(letterAdapter);
        // Post delayed focus
        letterList.postDelayed(new Runnable() {
            @Override public void run() { focusLetterInput(); }
        }, 400);
        playSpellAudio(q);
        waveformView.start();
    }

    /**
     * The three-underscore blank from makeClozeLine is widened to six for display; single choice
     * is judged on tap in onOptionClicked.
     */
    public final void showClozeSingleQuestion(QuizQuestion q) {
        questionText.setText("请选择填入的单词（单选）");
        sentenceText.setText(q.blankLine.replace("___", "______"));
        sentenceText.setVisibility(View.VISIBLE);
        audioLayout.setVisibility(View.VISIBLE);
        showOptions(q.options);
        playQuestionAudio(q);
        waveformView.start();
    }

    /**
     * Taps only toggle selections here; judging waits for the confirm button, handled by
     * submitMultiChoice.
     */
    public final void showClozeMultiQuestion(QuizQuestion q) {
        questionText.setText("请选择填入的单词（多选）");
        sentenceText.setText(q.blankLine.replace("___", "______"));
        sentenceText.setVisibility(View.VISIBLE);
        audioLayout.setVisibility(View.VISIBLE);

        showOptions(q.options);
        playQuestionAudio(q);
        confirmButton.setVisibility(View.VISIBLE);
        waveformView.start();
    }

    /**
     * Uses the separate listen option views instead of the option grid, and at most four options
     * are shown.
     */
    public final void showListenChoiceQuestion(QuizQuestion q) {
        questionText.setText("听句子选择正确选项");
        audioLayout.setVisibility(View.VISIBLE);
        listenOptionsLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < 4; i++) {
            if (i < q.options.length) {
                listenOptionTexts[i].setText(q.options[i]);
                listenOptionTexts[i].setVisibility(View.VISIBLE);
            } else {
                listenOptionTexts[i].setVisibility(View.GONE);
            }
        }

        playQuestionAudio(q);
        // This listener looks up currentQuestion() at tap time, so it plays whatever question is
        // current when tapped.
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playQuestionAudio(currentQuestion());
            }
        });
        waveformView.start();
    }

    /**
     * Setting letterSpellingStarted stops submitMultiChoice from building the input grid a second
     * time for this question.
     */
    public final void showListenSpellingQuestion(QuizQuestion q) {
        questionText.setText("听句子拼写单词");
        audioLayout.setVisibility(View.VISIBLE);
        letterSpellingStarted = true;
        sentenceText.setText(q.blankLine.replace("___", "______"));
        sentenceText.setVisibility(View.VISIBLE);
        showAnswerText.setVisibility(View.VISIBLE);
        // The retry link stays hidden until submitSpelling judges a wrong entry.
        retAnswerText.setVisibility(View.GONE);

        letterList.setVisibility(View.VISIBLE);
        letterInput.setVisibility(View.VISIBLE);
        letterInput.setEnabled(true);

        letterList.setLayoutManager(new GridLayoutManager(this, 5));
        // The grid length comes from spellAnswer, which holds the right-answer text set in
        // loadQuestions.
        letterAdapter = new LetterAdapter(q.spellAnswer.length(), new LetterAdapter.OnAllFilledListener() {
            @Override
            public void onAllFilled(String text) {
                   // Unlike the word-spelling variant, judging goes through submitSpelling, which
                   // offers a retry after a wrong entry.
                   submitSpelling(q, text);
            }
        });
        letterList.setAdapter(letterAdapter);
        letterList.postDelayed(new Runnable() {
            @Override public void run() { focusLetterInput(); }
        }, 400);
        playQuestionAudio(q);
        waveformView.start();
    }

    // 输入框聚焦并弹出软键盘
    private void focusLetterInput() {
        // The keyboard request is posted so it runs after focus has moved to the hidden input.
        letterInput.requestFocus();
        letterInput.post(new Runnable() {
            @Override public void run() {
                showKeyboard();
            }
        });
    }

    // 显示系统软键盘
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request that the input method may ignore.
            imm.showSoftInput(letterInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // 隐藏键盘
    private void hideKeyboard() {
        // 收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Falls back to the hidden input's window token when nothing has focus.
            View view = getCurrentFocus();
            if (view == null) view = letterInput;
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // 显示拼写结果（带正确单词、翻译、例句和音标）
    private void submitSpelling(QuizQuestion q, String input) {
        // Every attempt is recorded, so a wrong entry followed by a correct retry adds two records
        // for the same question.
        if (answered) return;
        answered = true;

        boolean correct = input.equalsIgnoreCase(q.spellAnswer);
        recordAnswer(q, input, correct);

        if (correct) {
            showAnswerText.setVisibility(View.GONE);
            showAnswerResult(true, q, false);
        } else {
            retAnswerText.setVisibility(View.VISIBLE);
            // The retry listener is set again on each wrong attempt and resets the grid for the
            // same question.
            retAnswerText.setOnClickListener(v -> {
                resetForNextAttempt(q);
            });

            showAnswerResult(false, q, false);
        }
    }

    // 重置答案，让用户可以再次拼写
    public final void resetForNextAttempt(QuizQuestion q) {
        // Clearing answered lets the next full entry reach submitSpelling again. The letters are
        // cleared, but the audio is not replayed.
        resultLayout.setVisibility(View.GONE);
        retAnswerText.setVisibility(View.GONE);
        answered = false;
        letterInput.setEnabled(true);
        if (letterAdapter != null) {
            letterAdapter.clear();
        }
        letterList.postDelayed(new Runnable() {
            @Override public void run() { focusLetterInput(); }
        }, 200);
    }

    // 显示原文
    public final void revealAnswer() {
        // Setting answered makes later grid input ignored. Revealing calls no recordAnswer, so a
        // revealed question adds no record.
        QuizQuestion q = currentQuestion();
        if (q == null) return;
        answered = true;
        if (letterAdapter != null && q.spellAnswer != null) {
            letterAdapter.setText(q.spellAnswer);
        }
        hideKeyboard();
        showAnswerResult(true, q, true);
    }

    // ====== Audio ======
    public final void replayAudio() {
        // The two word-audio types replay the spelling audio; all other types replay the question
        // audio.
        QuizQuestion q = currentQuestion();
        if (q == null) return;
        if (q.type == QuizQuestion.Type.WORD_AUDIO_CHOICE || q.type == QuizQuestion.Type.WORD_SPELLING) {
            playSpellAudio(q);
        } else {
            playQuestionAudio(q);
        }
        waveformView.start();
    }

    public final void playExampleAudio() {
        QuizQuestion q = currentQuestion();
        // Prefers the source's speak URL; otherwise it reads the displayed English example text
        // aloud.
        String audioUrl = q != null && q.source != null ? q.source.getSpeakUrl() : null;
        if (audioUrl == null || audioUrl.trim().isEmpty()) {
            playAudioText(exampleEnText.getText().toString());
            return;
        }
        playAudioText(audioUrl);
    }

    public final void playQuestionAudio(QuizQuestion q) {
        // Audio is chosen in order: the source's speak URL, then the listening line, then the
        // word.
        if (q == null) return;
        String mp3 = q.source != null ? q.source.getSpeakUrl() : null;
        if (mp3 != null && !mp3.trim().isEmpty()) {
            playAudioText(mp3);
            return;
        }
        String url = q.listenLine;
        if (url == null || url.isEmpty()) url = q.word;
        playAudioText(url);
    }

    public final void playSpellAudio(QuizQuestion q) {
        // Falls back to the word itself, which playAudioText turns into a text-to-speech URL.
        if (q == null) return;
        String spellUrl = q.source != null ? q.source.getSpellUrl() : null;
        if (spellUrl != null && !spellUrl.trim().isEmpty()) {
            playAudioText(spellUrl);
            return;
        }
        playAudioText(q.word);
    }

    public final void playAudioText(String audioUrl) {
        // With nothing to play, the waveform is stopped here, since no audio callback would ever
        // stop it.
        if (audioUrl == null || audioUrl.trim().isEmpty()) {
            if (waveformView != null) {
                waveformView.stop();
            }
            return;
        }
        // Anything not starting with "http", compared case-insensitively, is treated as text to
        // speak.
        if (!audioUrl.toLowerCase().startsWith("http")) {
            audioUrl = buildAudioUrl(audioUrl);
        }
        playAudioUrl(audioUrl);
    }

    @SuppressLint("CheckResult")
    private void playAudioUrl(String url) {
        // Both callbacks stop the waveform, so it runs only until playback starts successfully or
        // finishes.
        AudioMgr.play(url, new AudioMgr.SuccessListener() {
            @Override
            public void success() {
                waveformView.stop();
            }

            @Override
            public void playover() {
                waveformView.stop();
            }
        });
    }

    /**
     * Builds a text-to-speech URL for a dictionary voice service. Text with spaces is URL-encoded,
     * so "good morning" becomes "good+morning". A single word is appended as it is. If encoding
     * throws, the raw text is used. Input that already starts with "http" is returned unchanged.
     */
    public String buildAudioUrl(String text) {
        if (!text.toLowerCase().startsWith("http")) {
            if (text.contains(" ")) {
                try {
                    return "https://dict.youdao.com/dictvoice?audio=" + URLEncoder.encode(text, "utf-8") + "&type=1";
                } catch (Exception e) {
                    // fallthrough
                }
            }
            text = "https://dict.youdao.com/dictvoice?audio=" + text + "&type=1";
        }
        return text;
    }

    // ====== Option handling ======
    public final void showOptions(String[] options) {
        // With fewer than four options, the extra slots show empty text but stay clickable.
        optionsGrid.setVisibility(View.VISIBLE);
        for (int i = 0; i < 4; i++) {
            optionTexts[i].setText(i < options.length ? options[i] : "");
            optionLayouts[i].setClickable(true);
        }
    }

    /**
     * Returns every optional view to hidden, so each show method only has to turn on the parts it
     * needs.
     */
    public final void resetViews() {
        wordText.setVisibility(View.GONE);
        phoneticLayout.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        sentenceText.setVisibility(View.GONE);
        showAnswerText.setVisibility(View.GONE);
        audioLayout.setVisibility(View.GONE);
        optionsGrid.setVisibility(View.GONE);
        listenOptionsLayout.setVisibility(View.GONE);
        letterList.setVisibility(View.GONE);
        letterInput.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        waveformView.stop();
        // Cleared here and set again only by the listen-spelling paths.
        letterSpellingStarted = false;
        resetOptions();
        // Re-enabled because showAnswerResult disables the input after each judgment.
        letterInput.setEnabled(true);
    }

    /**
     * Restores both option sets to their normal colors, hides the check icons and makes the
     * options clickable again.
     */
    public final void resetOptions() {
        for (int i = 0; i < 4; i++) {
            optionLayouts[i].setBackgroundResource(R.drawable.bg_option_normal);
            optionLayouts[i].setClickable(true);
            optionTexts[i].setTextColor(0xFF333333);
            optionChecks[i].setVisibility(View.GONE);
            listenOptionTexts[i].setBackgroundResource(R.drawable.bg_option_normal);
            listenOptionTexts[i].setTextColor(0xFF333333);
            listenOptionTexts[i].setClickable(true);
        }
    }

    /**
     * In multi-choice cloze a tap toggles a selection and judges nothing. For other types the
     * first tap locks all options and is judged against the first entry of rightIndexes.
     */
    public final void onOptionClicked(int idx) {
        QuizQuestion q = currentQuestion();
        if (q == null || answered) return;

        if (q.type == QuizQuestion.Type.CLOZE_MULTI) {
            if (selectedOptions.contains(idx)) {
                // Boxing the value makes remove take out the matching element rather than the
                // element at position idx.
                selectedOptions.remove(Integer.valueOf(idx));
                optionLayouts[idx].setBackgroundResource(R.drawable.bg_option_normal);
            } else {
                selectedOptions.add(idx);
                optionLayouts[idx].setBackgroundResource(R.drawable.bg_option_selected);
            }
            return;
        }

        answered = true;
        for (FrameLayout l : optionLayouts) l.setClickable(false);
        boolean correct = idx == q.rightIndexes[0];
        updateOptionState(idx, correct);
        if (!correct) {
            // On a wrong tap the correct option is also marked, so the learner sees both.
            updateOptionState(q.rightIndexes[0], true);
        }

        showAnswerResult(correct, q, false);
        // Records the text on the tapped option, not its letter.
        recordAnswer(q, optionTexts[idx].getText().toString(), correct);
    }

    /**
     * Marks one option green with a check icon or red with an error icon.
     */
    public final void updateOptionState(int idx, boolean correct) {
        optionLayouts[idx].setBackgroundResource(correct ? R.drawable.bg_option_selected : R.drawable.bg_option_wrong);
        optionChecks[idx].setImageResource(correct ? R.drawable.ic_check_circle : R.drawable.ic_error_circle);
        optionChecks[idx].setVisibility(View.VISIBLE);
    }

    /**
     * Judges multi-choice cloze on confirm. For example, with rightIndexes {0, 2} and selections
     * {0, 1}, option 0 turns green with a check, option 1 red with an error icon, option 2 green
     * with no icon, and the result is wrong. The chosen texts are recorded comma-joined in option
     * order.
     */
    public final void submitMultiChoice() {
        QuizQuestion q = currentQuestion();
        if (q == null || answered) return;

        if (q.type == QuizQuestion.Type.CLOZE_MULTI) {
            answered = true;
            // The confirm button is made unclickable too, so repeated taps cannot submit again.
            confirmButton.setClickable(false);
            for (FrameLayout l : optionLayouts) l.setClickable(false);

            boolean correct = isMultiAnswerCorrect(q);
            for (int i = 0; i < 4; i++) {
                boolean selected = selectedOptions.contains(i);
                boolean isAnswer = containsOption(q, i);
                if (selected && isAnswer) {
                    optionLayouts[i].setBackgroundResource(R.drawable.bg_option_selected);
                    optionChecks[i].setImageResource(R.drawable.ic_check_circle);
                    optionChecks[i].setVisibility(View.VISIBLE);
                } else if (selected) {
                    optionLayouts[i].setBackgroundResource(R.drawable.bg_option_wrong);
                    optionChecks[i].setImageResource(R.drawable.ic_error_circle);
                    optionChecks[i].setVisibility(View.VISIBLE);
                } else if (isAnswer) {
                    optionLayouts[i].setBackgroundResource(R.drawable.bg_option_selected);
                }
            }
            showAnswerResult(correct, q, false);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                if (selectedOptions.contains(i)) {
                    if (sb.length() > 0) sb.append(",");
                    sb.append(optionTexts[i].getText());
                }
            }
            recordAnswer(q, sb.toString(), correct);
            return;
        }

        // For a listen-spelling question that has not started yet, confirm builds the letter grid
        // instead of judging anything.
        if (q.type == QuizQuestion.Type.LISTEN_SPELLING && !letterSpellingStarted) {
            letterSpellingStarted = true;
            confirmButton.setVisibility(View.GONE);
            sentenceText.setText(q.blankLine.replace("___", "______"));
            sentenceText.setVisibility(View.VISIBLE);
            showAnswerText.setVisibility(View.VISIBLE);
            letterList.setVisibility(View.VISIBLE);
            letterInput.setVisibility(View.VISIBLE);
            letterList.setLayoutManager(new GridLayoutManager(this, 5));
            letterAdapter = new LetterAdapter(q.spellAnswer.length(), new LetterAdapter.OnAllFilledListener() {
                @Override
                public void onAllFilled(String text) {
                    submitSpelling(q, text);
                }
            });
            letterList.setAdapter(letterAdapter);
            letterList.postDelayed(new Runnable() {
                @Override public void run() { focusLetterInput(); }
            }, 400);
        }
    }

    /**
     * True only for an exact set match. Selections hold no duplicates, so equal size and full
     * containment mean equal sets: {0, 2} against {2, 0} passes, and {0, 2, 3} fails on size.
     */
    public final boolean isMultiAnswerCorrect(QuizQuestion q) {
        if (selectedOptions.size() != q.rightIndexes.length) return false;
        for (int a : q.rightIndexes) {
            if (!selectedOptions.contains(a)) return false;
        }
        return true;
    }

    /**
     * Tells whether an option index is one of the question's correct answers.
     */
    public final boolean containsOption(QuizQuestion q, int idx) {
        for (int a : q.rightIndexes) {
            if (a == idx) return true;
        }
        return false;
    }

    // ====== 听句选择跟读判定 ======
    public final void chooseListenOption(int idx) {
        QuizQuestion q = currentQuestion();
        if (q == null || answered) return;
        answered = true;
        for (TextView tv : listenOptionTexts) tv.setClickable(false);

        boolean correct = idx == q.rightIndexes[0];
        if (correct) {
            listenOptionTexts[idx].setBackgroundResource(R.drawable.bg_option_selected);
        } else {
            listenOptionTexts[idx].setBackgroundResource(R.drawable.bg_option_wrong);
            listenOptionTexts[q.rightIndexes[0]].setBackgroundResource(R.drawable.bg_option_selected);
        }

        recordAnswer(q, listenOptionTexts[idx].getText().toString(), correct);

        // Show result panel
        showResult(correct, q);
    }

    // ====== Result display ======
    public final void showResult(boolean correct, QuizQuestion q) {
        resultLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);

        if (correct) {
            resultHeaderLayout.setBackgroundResource(R.drawable.bg_result_header_correct);
            resultIcon.setImageResource(R.drawable.ic_check_circle);
            resultTitle.setText("正确");
            resultContentLayout.setBackgroundResource(R.drawable.bg_result_content);
        } else {
            resultHeaderLayout.setBackgroundResource(R.drawable.bg_result_header_wrong);
            resultIcon.setImageResource(R.drawable.ic_error_circle);
            resultTitle.setText("错误");
            resultContentLayout.setBackgroundResource(R.drawable.bg_result_content_wrong);
        }

        resultWordLayout.setVisibility(View.GONE);
        resultLabel.setText("听力原文");
        resultExampleLabel.setVisibility(View.GONE);
        resultDefinition.setText(q.listenLine != null ? q.listenLine : "");
        exampleEnText.setText("");
        exampleZhText.setText(q.listenLineZh != null ? q.listenLineZh : "");
    }

    /**
     * Clears the letters and answered flag, shows a short message, and refocuses the input after
     * 200 ms so the learner can spell again.
     */
    public final void showSpellingWrong(String correctText, QuizQuestion q) {
        resultLayout.setVisibility(View.GONE);
        answered = false;
        if (letterAdapter != null) {
            letterAdapter.clear();
        }
        Toast.makeText(this, "拼写错误，请重新输入", Toast.LENGTH_SHORT).show();
        letterList.postDelayed(new Runnable() {
            @Override public void run() { focusLetterInput(); }
        }, 200);
    }

    /**
     * Shared result panel for word, cloze and spelling questions. isRevealed overrides correct to
     * show the reveal header and fill the grid with the answer.
     */
    public final void showAnswerResult(boolean correct, QuizQuestion q, boolean isRevealed) {
        resultLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);

        if (isRevealed) {
            resultHeaderLayout.setBackgroundResource(R.drawable.bg_result_header_correct);
            resultIcon.setImageResource(R.drawable.ic_check_circle);
            resultTitle.setText("查看答案");
            resultContentLayout.setBackgroundResource(R.drawable.bg_result_content);
            if (letterAdapter != null && q.spellAnswer != null) {
                letterAdapter.setText(q.spellAnswer);
            }
        } else if (correct) {
            resultHeaderLayout.setBackgroundResource(R.drawable.bg_result_header_correct);
            resultIcon.setImageResource(R.drawable.ic_check_circle);
            resultTitle.setText("正确");
            resultContentLayout.setBackgroundResource(R.drawable.bg_result_content);
        } else {
            resultHeaderLayout.setBackgroundResource(R.drawable.bg_result_header_wrong);
            resultIcon.setImageResource(R.drawable.ic_error_circle);
            resultTitle.setText("错误");
            resultContentLayout.setBackgroundResource(R.drawable.bg_result_content_wrong);
        }

        // A non-empty phonetic shows the word row and definition labels; otherwise the panel uses
        // the transcript labels.
        if (q.phonetic != null && !q.phonetic.isEmpty()) {
            resultWordLayout.setVisibility(View.VISIBLE);
            resultWordText.setText(q.word);
            resultPhoneticText.setText("英 " + q.phonetic);
            resultLabel.setText("单词释义");
            resultExampleLabel.setVisibility(View.VISIBLE);
            resultExampleLabel.setText("例句");
        } else {
            resultWordLayout.setVisibility(View.GONE);
            resultLabel.setText("听力原文");
            resultExampleLabel.setVisibility(View.GONE);
        }
        resultDefinition.setText(q.definition != null ? q.definition : "");
        exampleEnText.setText(q.exampleEn != null ? q.exampleEn : "");
        exampleZhText.setText(q.exampleZh != null ? q.exampleZh : "");

        // The keyboard is hidden and the input disabled so nothing more can be typed until the
        // next question.
        hideKeyboard();
        letterInput.setEnabled(false);
    }

    // ====== Navigation ======
    private void advanceQuestion() {
        // Moves to the next question. When the stage list is exhausted, finishStage takes over,
        // which moves the stage and saves the position itself.
        retAnswerText.setVisibility(View.GONE);
        index++;
        if (index >= currentList().size()) {
            finishStage();
        } else {
            // The position is saved before rendering, so a crash or close resumes at the new
            // question.
            saveProgress();
            showCurrentQuestion();
        }
    }

    /**
     * For the first three stages, this moves stage forward and resets index before saving. The
     * saved position and the later onActivityResult refresh then both land on the next stage's
     * first question. The final stage instead clears progress, marks the episode done and
     * finishes.
     */
    @SuppressLint("CheckResult")
    public final void finishStage() {
        Intent stageComplete = new Intent(this, StageCompleteActivity.class);
        switch (stage) {
            case STAGE_WORD:
                stageComplete.putExtra("count", wordQuestions.size());
                stageComplete.putExtra("suffix", "个新单词学习");
                stageComplete.putExtra("subtitle", "距离学习目标又前进了一步！");
                stageComplete.putExtra("primary_btn", "继续学习");
                stage = STAGE_CLOZE;
                index = 0;
                break;
            case STAGE_CLOZE:
                stageComplete.putExtra("count", clozeQuestions.size());
                stageComplete.putExtra("suffix", "个完形学习");
                stageComplete.putExtra("subtitle", "你真了不起！");
                stageComplete.putExtra("primary_btn", "继续学习");
                stage = STAGE_LISTEN;
                index = 0;
                break;
            case STAGE_LISTEN:
                stageComplete.putExtra("count", listenQuestions.size());
                stageComplete.putExtra("suffix", "个听力选择");
                stageComplete.putExtra("subtitle", "让我们一起成长！");
                stageComplete.putExtra("primary_btn", "继续学习");
                stage = STAGE_LISTEN_PRACTICE;
                index = 0;
                break;
            case STAGE_LISTEN_PRACTICE:
                // The final screen counts every question in all four stages.
                stageComplete.putExtra("count", totalCount());
                stageComplete.putExtra("suffix", "道题");
                stageComplete.putExtra("subtitle", "你就是冠军！");
                stageComplete.putExtra("primary_btn", "立即晒一下");
                stageComplete.putExtra("secondary_btn", "解锁下一课");
                stageComplete.putExtra("share_drama_title", episodeMenu != null ? episodeMenu.getName() : "");
                // Shown one-based; episodeIndex() falls back to 0 when there is no match.
                stageComplete.putExtra("share_episode_text", "第 " + (episodeIndex() + 1) + " 集 · 课后练习");
                stageComplete.putExtra("share_word_count", wordQuestions.size());
                stageComplete.putExtra("share_cloze_count", clozeQuestions.size());
                stageComplete.putExtra("share_listen_count", listenQuestions.size() + listenPracticeQuestions.size());
                int epIndex = episodeIndex();
                int nextIndex = epIndex + 1;
                // The extras for the next episode are added only when a later episode exists in
                // the menu.
                if (episodeMenu != null && nextIndex < episodeMenu.getDatas().size()) {
                    stageComplete.putExtra("digest", episodeMenu.getDigest());
                    stageComplete.putExtra("next_episode_index", nextIndex);
                }
                clearProgress();
                // This check skips writing the done mark again for an episode that was already
                // finished.
                if (!isQuizDone()) {
                    markQuizDone();
                }
                startActivity(stageComplete);
                finish();
                return;
        }
        saveProgress();
        // Request code 100 ties the return to onActivityResult, which shows the next stage.
        startActivityForResult(stageComplete, 100);
    }

    // ====== Result recording ======
    @SuppressLint("CheckResult")
    public final void recordAnswer(QuizQuestion q, String wrongText, boolean correct) {
        // Questions with no source object are not recorded. The total is read now, on the UI
        // thread, before the background task runs.
        if (q == null || q.source == null) return;
        final int total = totalCount();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String answerJson = GsonUtil.toJson(q.source);
                    User user = UserDataMan.getUserDataMan().getUser();
                    String userId = user != null ? user.getUserId() + "" : "";
                    String episodeName = episode != null && episode.getName() != null ? episode.getName() : "";
                    // The episode position is recomputed here on the worker thread; -1 means no
                    // match and is stored as 0.
                    int episodeIndexVal = 0;
                    try {
                        if (episodeMenu != null && episodeMenu.getDatas() != null && episode != null) {
                            List<EngVideo> datas = episodeMenu.getDatas();
                            int idx = -1;
                            for (int i = 0; i < datas.size(); i++) {
                                EngVideo ev = datas.get(i);
                                if (ev != null && (ev == episode || (episodeName.length() > 0 && episodeName.equals(ev.getName())))) {
                                    idx = i;
                                    break;
                                }
                            }
                            if (idx >= 0) episodeIndexVal = idx;
                        }
                    } catch (Exception ignored) {}

                    // Writes an exercise behavior log with the serialized question, then a history
                    // record with the answer text, correctness and episode details. Any exception
                    // is swallowed, so a failed record never reaches the UI.
                    BehaviorLogMgr.getInstance(WordQuizActivity.this).insert(
                            userId, "EXERCISE", q.source.getId() + "", answerJson, "");

                    QuestionHistoryMgr.getInstance(WordQuizActivity.this).record(
                            q.source, wrongText != null ? wrongText : "", correct,
                            userId, episodeMenu.getDigest(), episodeMenu.getName(),
                            episodeName, episodeIndexVal, total);
                } catch (Exception e) {
                    // Recording is best-effort; don't crash the UI.
                }
            }
        });
    }

    // ====== Quiz completion ======
    public boolean isQuizDone() {
        // Returns false whenever the digest or episode name is missing, so such episodes are never
        // auto-restarted in onCreate.
        String digest = null;
        if (episodeMenu != null && episodeMenu.getDigest() != null) digest = episodeMenu.getDigest();
        String name = null;
        if (episode != null && episode.getName() != null) name = episode.getName();
        if (digest == null || name == null) return false;
        return StudyDataMan.getInstance(this).isEpisodeQuizDone(digest, name);
    }

    public void markQuizDone() {
        String epName = null;
        if (episode != null && episode.getName() != null) {
            epName = episode.getName();
        }
        // The whole menu and a possibly null episode name are passed to the study data store.
        StudyDataMan.getInstance(this).markEpisodeQuizDone(episodeMenu, epName);
    }

    public final void clearProgress() {
        try {
            // Both keys are removed, so restoreProgress later reads its -1 defaults and keeps
            // stage 0, index 0.
            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .remove(progressKey() + "_stage")
                    .remove(progressKey() + "_index")
                    .apply();
            Log.d("QuizProgress", "cleared key=" + progressKey());
        } catch (Exception ignored) {
        }
    }

    public final void saveProgress() {
        try {
            // apply() writes asynchronously, so this is cheap enough to call on every pause and
            // advance.
            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(progressKey() + "_stage", stage)
                    .putInt(progressKey() + "_index", index)
                    .apply();
            Log.d("QuizProgress", "saved key=" + progressKey() + " stage=" + stage + " index=" + index);
        } catch (Exception ignored) {

        }
    }

    /**
     * -1 defaults mean nothing was saved, and the fields stay as they are. A stage outside 0 to 3
     * is ignored. An index past the stored stage's list falls back to 0; for example, a saved
     * index 7 for a five-question cloze stage restores cloze question 0.
     */
    public final void restoreProgress() {
        try {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            int s = prefs.getInt(progressKey() + "_stage", -1);
            int i = prefs.getInt(progressKey() + "_index", -1);
            Log.d("QuizProgress", "restore read key=" + progressKey() + " stage=" + s + " index=" + i);

            if (s >= 0 && i >= 0 && s >= 0 && s <= STAGE_LISTEN_PRACTICE) {
                stage = s;
                List<QuizQuestion> stageList = currentList();
                if (stageList != null && i < stageList.size()) {
                    index = i;
                } else {
                    index = 0;
                }
                Log.d("QuizProgress", "restored to stage=" + stage + " index=" + index);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Example: digest "abc" and episode "Ep1" give "abc#Ep1", saved as "abc#Ep1_stage" and
     * "abc#Ep1_index". A missing menu or name falls back to "unknown" or "0", so such episodes
     * share one key.
     */
    public final String progressKey() {
        String digest = episodeMenu != null && episodeMenu.getDigest() != null ? episodeMenu.getDigest() : "unknown";
        String epName = episode != null && episode.getName() != null ? episode.getName() : "0";
        return digest + "#" + epName;
    }

    /**
     * Example: with 4 word, 3 cloze and 2 listen questions, stage LISTEN_PRACTICE and index 1 give
     * 4 + 3 + 2 + 1 = 10.
     */
    public final int overallIndex() {
        int offset = 0;
        if (stage > STAGE_WORD) offset += wordQuestions.size();
        if (stage > STAGE_CLOZE) offset += clozeQuestions.size();
        if (stage > STAGE_LISTEN) offset += listenQuestions.size();
        return offset + index;
    }

    public final List<QuizQuestion> currentList() {
        // Any unknown stage value falls back to the word list.
        switch (stage) {
            case STAGE_CLOZE:
                return clozeQuestions;
            case STAGE_LISTEN:
                return listenQuestions;
            case STAGE_LISTEN_PRACTICE:
                return listenPracticeQuestions;
            case STAGE_WORD:
            default:
                return wordQuestions;
        }
    }

    public final QuizQuestion currentQuestion() {
        List<QuizQuestion> list = currentList();
        // Past the end gives null, which the callers treat as the end of the stage.
        if (index >= list.size()) return null;
        return list.get(index);
    }

    // ====== Listeners ======
    public final void setupListeners() {
        // The hidden input only collects keystrokes. Each change moves its last character into the
        // letter grid if it is a letter, then the input is emptied again.
        letterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (letterAdapter == null) return;
                String text = s.toString();
                if (text.length() > 0) {
                    char c = text.charAt(text.length() - 1);
                    if (Character.isLetter(c)) {
                        letterAdapter.append(c);
                    }
                    // Clear EditText without triggering this listener
                    letterInput.removeTextChangedListener(this);
                    letterInput.setText("");
                    letterInput.addTextChangedListener(this);
                }
            }
        });

        // The input is always empty, so backspace changes no text and is caught as a key-down
        // event here instead. Returning true consumes it once the grid has removed its last
        // letter.
        letterInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (keyCode != android.view.KeyEvent.KEYCODE_DEL || event.getAction() != android.view.KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (letterAdapter != null) {
                    letterAdapter.deleteLast();
                    return true;
                }
                return false;
            }
        });

        // Tapping anywhere on the letter grid gives focus back to the hidden input. Returning
        // false leaves the touch for the RecyclerView to handle as normal.
        letterList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    focusLetterInput();
                }
                return false;
            }
        });
    }
}
