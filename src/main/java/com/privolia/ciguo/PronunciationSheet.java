/*
 * Shows a bottom sheet where the user reads an English sentence aloud; the speech is recorded to a
 * file and transcribed by a SpeechRecognizer, and four scores are computed on the device by
 * aligning the transcript's words with the reference sentence. Callers build it through
 * newInstance or createSheet, which pack the sentence, the video data and optionally a previous
 * ReadingRecord into arguments; onViewCreated unpacks them and opens either the previous result or
 * the record tab. startRecording runs a MediaRecorder alongside the recognizer, and
 * RecognizerCallback collects the transcript and calls back into scoreRecognized on the UI thread.
 * scoreRecognized shows the scores and stores a record on a background thread. submitToPk uploads
 * the recording off the main thread and then saves the score through FollowDataMan, and
 * ScoreSubmitCallback clears the submitting flag when that finishes.
 */
package com.privolia.ciguo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.cloud.InitListener;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.privolia.ciguo.db.ReadingRecord;
import com.privolia.ciguo.db.ReadingRecordMgr;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跟读弹窗 — 语音识别跟读 + 发音评分
 * 评分维度：综合 / 准确 / 流利 / 完整
 */
public class PronunciationSheet extends BottomSheetDialogFragment {

    /**
     * Invoked after the sheet has been dismissed, when the user taps the continue button.
     */
    public interface OnContinueListener { void onContinue(); }

    /**
     * The reference sentence: it is displayed, scored against and submitted. It is empty when the
     * argument is missing.
     */
    public String enSentence = "";
    public String zhSentence = "";
    public OnContinueListener continueListener;
    /**
     * Player for the original audio URL. onPlayOriginalClick creates it lazily and stopPlayback
     * releases it.
     */
    public MediaPlayer refPlayer;
    /**
     * This button is added below the reference text only when an original audio URL is present.
     */
    public TextView playOriginButton;

    /**
     * Argument keys written by createSheet and read back in onViewCreated; both sides must use the
     * same keys.
     */
    public static final String KEY_EN = "en";
    public static final String KEY_CN = "cn";
    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_VIDEO_TITLE = "videoTitle";
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_ORIG_AUDIO = "origAudio";

    // 上次成绩（从 ReadingRecord 带入）
    public int lastScoreTotal = -1;
    /**
     * These sub-scores only matter when lastScoreTotal is zero or more, which is what marks that a
     * previous result exists.
     */
    public int lastScoreAcc = 0;
    public int lastScoreFlu = 0;
    public int lastScoreCom = 0;
    /**
     * Plain transcript of the previous attempt. It is shown without per-word coloring.
     */
    public String lastRecognized = "";
    /**
     * Used only when no file from this attempt exists on disk, and checked for existence before
     * each use.
     */
    public String lastAudioPath = "";  // 本地录音文件路径
    public static final String KEY_LAST_TOTAL = "last_score_total";
    public static final String KEY_LAST_ACC = "last_score_acc";
    public static final String KEY_LAST_FLU = "last_score_flu";
    public static final String KEY_LAST_COM = "last_score_com";
    public static final String KEY_LAST_RECOG = "last_recog";
    public static final String KEY_LAST_AUDIO = "last_audio";
    public String videoId = "";
    public String videoTitle = "";
    /**
     * Passed on to the PK sheet and to saveFollowRead. It stays 0 when the caller supplies none.
     */
    public long itemId = 0;
    public String origAudioUrl = "";
    /**
     * Set by startRecording, and cleared back to empty when the recorder fails to start, so
     * playback and upload then fall back to the previous file or send no audio.
     */
    public String recordPath = "";  // 本次录音文件路径

    // UI
    public TextView refTextView, closeButton;
    public View recordTab, resultTab, micButton;
    public LinearLayout panelRecord, panelResult;
    /**
     * Null if creation failed; startRecording tries to create it again before using it.
     */
    public SpeechRecognizer recognizer;
    /**
     * Non-null only while a recording runs. Every stop path calls stop, then release, then clears
     * the field.
     */
    public MediaRecorder recorder;  // 录音
    public MediaPlayer audioPlayer;
    public MediaPlayer playbackPlayer;  // 回放
    public TextView playButton;  // 听录音按钮
    public TextView pkButton;    // 查看PK榜按钮
    public TextView submitButton; // 提交到PK榜按钮
    public View micRing1, micRing2;
    public TextView micTip, recognizedText;
    public TextView scoreTotal, scoreAccuracy, scoreFluency, scoreComplete;
    public TextView retryButton, continueButton;

    public ObjectAnimator micAnimator, ringAnimator;
    /**
     * True from a successful startListening until end of speech, an error or stopRecording.
     * onRecordClick reads it to decide between starting and stopping.
     */
    public boolean recognizing = false;
    /**
     * Latest total score, or -1 until a result exists. submitToPk refuses to submit while it is
     * negative.
     */
    public int score = -1;
    /**
     * Blocks a second submission while one is in flight. ScoreSubmitCallback clears it.
     */
    public boolean submitting = false;
    /**
     * Collects the parsed text of each partial recognition result. It is cleared at every start
     * and on reset.
     */
    public StringBuilder resultBuffer = new StringBuilder();
    /**
     * The same listener instance is passed to every startListening call.
     */
    public final RecognizerListener recognizerListener = new RecognizerCallback(this);

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pronunciation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before any view setup because showRefText needs origAudioUrl to
        // decide whether to add the original-audio button.
        if (getArguments() != null) {
            enSentence = getArguments().getString(KEY_EN, "");
            zhSentence = getArguments().getString(KEY_CN, "");
            videoId = getArguments().getString(KEY_VIDEO_ID, "");
            videoTitle = getArguments().getString(KEY_VIDEO_TITLE, "");
            itemId = getArguments().getLong(KEY_ITEM_ID, 0);
            origAudioUrl = getArguments().getString(KEY_ORIG_AUDIO, "");
            // 读上次成绩
            lastScoreTotal = getArguments().getInt(KEY_LAST_TOTAL, -1);
            lastScoreAcc = getArguments().getInt(KEY_LAST_ACC, 0);
            lastScoreFlu = getArguments().getInt(KEY_LAST_FLU, 0);
            lastScoreCom = getArguments().getInt(KEY_LAST_COM, 0);
            lastRecognized = getArguments().getString(KEY_LAST_RECOG, "");
            lastAudioPath = getArguments().getString(KEY_LAST_AUDIO, "");
        }
        // Order matters: bindViews must fill the view fields before showRefText, bindClicks and
        // switchTab use them.
        bindViews(view);
        showRefText();
        bindClicks();
        initRecognizer();
        // 进入弹窗：有上次成绩→直接看结果；无成绩→显示录音
        if (lastScoreTotal >= 0) {
            // A stored total of zero or more (for example 72) opens the result tab with those
            // scores. The default of -1 means no record was passed in.
            showPreviousResult();
        } else {
            switchTab(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // design_bottom_sheet is the container id used by the Material bottom sheet dialog;
            // the null check covers the case where it is not found.
            View sheet = getDialog().findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                // Clearing the container background lets the inflated layout's own background show
                // through.
                sheet.setBackgroundColor(Color.TRANSPARENT);
                BottomSheetBehavior<View> b = BottomSheetBehavior.from(sheet);
                // The peek height is 65% of the screen height, for example 1300 px on a 2000 px
                // tall display; the sheet is then forced fully expanded.
                b.setPeekHeight((int)(getResources().getDisplayMetrics().heightPixels * 0.65f));
                b.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the request code used by both onRecordClick and startRecording.
        if (requestCode == 200) {
            PermissionTipHelper.dismissTip();
            // If permission is granted, recording starts at once, so the user does not need a
            // second tap. If it is denied, only the tip is removed.
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                startRecording();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every media resource in case the sheet closes during a recording or a playback.
        PermissionTipHelper.dismissTip();
        stopPlayback();
        stopOriginalPlayer();
        // MediaRecorder.stop throws when no data was captured. The error is ignored so that
        // release still runs.
        if (recorder != null) { try { recorder.stop(); } catch (Exception ignored) {} recorder.release(); recorder = null; }
        // The recognizer stops listening before it is destroyed.
        if (recognizer != null) { recognizer.stopListening(); recognizer.destroy(); }
    }

    // ---- 初始化 ----
    private void bindViews(View v) {
        // Later code, such as bindClicks and switchTab, calls most of these views without null
        // checks, so the layout must contain them.
        refTextView = v.findViewById(R.id.tvRefText);
        closeButton = v.findViewById(R.id.tvClose);
        recordTab = v.findViewById(R.id.tabRecord);
        resultTab = v.findViewById(R.id.tabResult);
        panelRecord = v.findViewById(R.id.panelRecord);
        panelResult = v.findViewById(R.id.panelResult);
        micButton = v.findViewById(R.id.micBtn);
        micTip = v.findViewById(R.id.tvMicTip);
        micRing1 = v.findViewById(R.id.micRing1);
        micRing2 = v.findViewById(R.id.micRing2);
        recognizedText = v.findViewById(R.id.tvRecogText);
        scoreTotal = v.findViewById(R.id.tvScoreTotal);
        scoreAccuracy = v.findViewById(R.id.tvScoreAccuracy);
        scoreFluency = v.findViewById(R.id.tvScoreFluency);
        scoreComplete = v.findViewById(R.id.tvScoreComplete);
        retryButton = v.findViewById(R.id.btnRetry);
        continueButton = v.findViewById(R.id.btnContinue);

        // 在重试/下一个按钮旁边动态添加播放录音按钮
        if (retryButton != null) {
            // The play, PK board and submit buttons are created in code. They start GONE and are
            // shown once a score exists.
            ViewGroup actionBar = (ViewGroup) retryButton.getParent();
            if (actionBar != null) {
                // 播放按钮（跟重试/下一个一样的风格）
                playButton = new TextView(requireContext());
                // A width of 0 with weight 1 shares the row evenly with its neighbours. The 8 dp
                // margins become 24 px at density 3.
                LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                pl.leftMargin = (int)(8 * getResources().getDisplayMetrics().density);
                pl.rightMargin = (int)(8 * getResources().getDisplayMetrics().density);
                playButton.setLayoutParams(pl);
                playButton.setText("▶ 听录音");
                playButton.setTextColor(0xFF4CEBA8);
                playButton.setTextSize(13);
                playButton.setGravity(Gravity.CENTER);
                playButton.setBackgroundResource(R.drawable.bg_ph_btn);
                playButton.setPadding(0, (int)(12 * getResources().getDisplayMetrics().density),
                        0, (int)(12 * getResources().getDisplayMetrics().density));
                playButton.setClickable(true);
                playButton.setFocusable(true);
                playButton.setVisibility(View.GONE);
                playButton.setOnClickListener(v1 -> onPlayClick());
                // Inserted at index 1, right after the row's first child, or at index 0 if the row
                // is empty.
                int retryIndex = Math.min(1, actionBar.getChildCount());
                actionBar.addView(playButton, retryIndex);

                // PK榜按钮
                pkButton = new TextView(requireContext());
                LinearLayout.LayoutParams pkl = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                pkl.leftMargin = (int)(8 * getResources().getDisplayMetrics().density);
                pkl.rightMargin = (int)(8 * getResources().getDisplayMetrics().density);
                pkButton.setLayoutParams(pkl);
                pkButton.setText("🏆 查看PK榜");
                pkButton.setTextColor(0xFF2BC48A);
                pkButton.setTextSize(13);
                pkButton.setGravity(Gravity.CENTER);
                pkButton.setBackgroundResource(R.drawable.bg_ph_btn);
                pkButton.setPadding(0, (int)(12 * getResources().getDisplayMetrics().density),
                        0, (int)(12 * getResources().getDisplayMetrics().density));
                pkButton.setClickable(true);
                pkButton.setFocusable(true);
                pkButton.setVisibility(View.GONE);
                pkButton.setOnClickListener(v2 -> openPkSheet());
                // Index 2 puts it after the play button whenever the row already had a child.
                actionBar.addView(pkButton, Math.min(2, actionBar.getChildCount()));

                // 提交到 PK 榜 按钮（单独一行，醒目位置）
                ViewGroup scoreCard = (ViewGroup) actionBar.getParent();
                // The submit button goes into the action row's parent as a full-width line, so it
                // appears below the row rather than inside it.
                if (scoreCard != null) {
                    float d = getResources().getDisplayMetrics().density;
                    submitButton = new TextView(requireContext());
                    LinearLayout.LayoutParams sl = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    sl.topMargin = (int)(12 * d);
                    sl.leftMargin = sl.rightMargin = (int)(4 * d);
                    submitButton.setLayoutParams(sl);
                    submitButton.setText("🏆 提交到 PK 榜");
                    submitButton.setTextColor(0xFFFFFFFF);
                    submitButton.setTextSize(15);
                    submitButton.setGravity(Gravity.CENTER);
                    submitButton.setBackgroundResource(R.drawable.bg_pk_submit_btn);
                    submitButton.setPadding(0, (int)(14 * d), 0, (int)(14 * d));
                    submitButton.setClickable(true);
                    submitButton.setFocusable(true);
                    submitButton.setVisibility(View.GONE);
                    submitButton.setOnClickListener(v3 -> onSubmitClick());
                    // indexOfChild plus one inserts the button directly after the action row.
                    int actionIndex = scoreCard.indexOfChild(actionBar);
                    scoreCard.addView(submitButton, actionIndex + 1);
                }

            }
        }
    }

    private void showRefText() {
        refTextView.setText(enSentence);
        addPlayOriginalButton();
    }

    private void bindClicks() {
        // Assumes every view found in bindViews exists; a missing id throws here.
        closeButton.setOnClickListener(v -> onCloseClick());
        // Tab index 0 is the record panel and index 1 is the result panel.
        recordTab.setOnClickListener(v -> switchTab(0));
        resultTab.setOnClickListener(v -> switchTab(1));
        micButton.setOnClickListener(v -> onRecordClick());
        retryButton.setOnClickListener(v -> onResetClick());
        continueButton.setOnClickListener(v -> onDoneClick());
    }

    // ---- 事件 ----
    private void onCloseClick() {
        // Stops the recognizer and the recorder first, so neither keeps using the microphone after
        // the sheet is gone.
        stopRecording();
        dismiss();
    }

    private void onPlayOriginalClick() {
        // 播放参考音频（异步准备后开始）
        if (origAudioUrl != null && !origAudioUrl.trim().isEmpty()) {
            // A single player is reused. reset returns it to idle so that a new data source can be
            // set on every tap.
            try {
                if (refPlayer == null) {
                    refPlayer = new MediaPlayer();
                }
                refPlayer.reset();
                refPlayer.setDataSource(origAudioUrl);
                // prepareAsync keeps preparation off the UI thread, and playback starts in the
                // prepared callback.
                refPlayer.setOnPreparedListener(mp -> mp.start());
                refPlayer.prepareAsync();
            } catch (Exception e) {
                showToast("播放失败");
            }
            return;
        }
        showToast("暂无原音");
    }

    public final void stopOriginalPlayer() {
        if (audioPlayer != null) {
            try { audioPlayer.stop(); audioPlayer.release(); } catch (Exception ignored) {}
            audioPlayer = null;
        }
    }

    private void onRecordClick() {
        // 检查麦克风权限
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.RECORD_AUDIO)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // Shows an explanatory tip over the dialog while the system permission prompt is open.
            // onRequestPermissionsResult removes it.
            PermissionTipHelper.showTip(requireActivity(), getDialogWindowView(), "麦克风权限", "获取麦克风权限是为了跟读录音和发音评测");
            requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 200);
            return;
        }
        // Each tap toggles: a running recognition is stopped, otherwise a new one starts.
        if (recognizing) stopRecording();
        else startRecording();
    }

    private void onResetClick() {
        stopPlayback();
        switchTab(0);
        // Clears the collected transcript. The old scores stay in the result panel until a new
        // result replaces them.
        resultBuffer.setLength(0);
    }

    private void onDoneClick() {
        // Playback stops before the dismiss. The listener runs after dismiss, so it is still
        // called as the sheet closes.
        stopPlayback();
        dismiss();
        if (continueListener != null) continueListener.onContinue();
    }

    // ---- PK 弹窗 ----
    public final void openPkSheet() {
        try {
            // The PK sheet gets the same sentence, video and audio data. It is shown through the
            // child fragment manager, so it belongs to this sheet.
            PronunciationPkSheet sheet = PronunciationPkSheet.newInstance(
                    enSentence, zhSentence, videoId, videoTitle, origAudioUrl, itemId);
            // The go-read callback does nothing here.
            sheet.setOnGoReadListener(() -> { });
            sheet.show(getChildFragmentManager(), "pk_from_pron");
        } catch (Exception e) {
            showToast("打开失败");
        }
    }

    // ---- Tab 切换 ----
    public final void switchTab(int idx) {
        // Any index other than 0 or 1 hides both panels and deselects both tabs.
        panelRecord.setVisibility(idx == 0 ? View.VISIBLE : View.GONE);
        panelResult.setVisibility(idx == 1 ? View.VISIBLE : View.GONE);
        recordTab.setSelected(idx == 0);
        resultTab.setSelected(idx == 1);
        // Both tab views are cast to TextView, so the layout must declare them as text views.
        styleTab((TextView) recordTab, idx == 0);
        styleTab((TextView) resultTab, idx == 1);
    }

    public final void styleTab(TextView t, boolean on) {
        // The selected tab gets bold text and an indicator background. Resource 0 removes the
        // background from the other tab.
        t.setTextColor(on ? 0xFF4CBA7E : 0x55FFFFFF);
        t.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        t.setBackgroundResource(on ? R.drawable.bg_tab_indicator_bottom : 0);
    }

    // ---- 语音识别 + 评分 ----

    public final void initRecognizer() {
        // createRecognizer may return null. The init code is only logged, never checked.
        recognizer = SpeechRecognizer.createRecognizer(requireContext(), new InitListener() {
            @Override public void onInit(int code) {
                android.util.Log.d("Pronunciation", "onInit code=" + code);
            }
        });
        android.util.Log.d("Pronunciation", "createRecognizer result=" + (recognizer != null ? "OK" : "NULL"));
        if (recognizer == null) showToast("语音识别初始化失败");
    }

    /**
     * Starts one attempt. It checks the recognizer and microphone permission, starts the file
     * recorder, then starts recognition; if recognition does not start, it undoes the recorder,
     * the flag and the animation.
     */
    public final void startRecording() {
        if (recognizer == null) {
            initRecognizer();
            if (recognizer == null) { showToast("语音识别不可用"); return; }
        }
        // Checked here as well because this method is also called from onRequestPermissionsResult,
        // not only from onRecordClick.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.RECORD_AUDIO)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            PermissionTipHelper.showTip(requireActivity(), getDialogWindowView(), "麦克风权限", "获取麦克风权限是为了跟读录音和发音评测");
            requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 200);
            return;
        }

        // A fresh buffer for each attempt keeps text from an earlier attempt out of the new score.
        resultBuffer.setLength(0);
        // Set before listening begins, so a tap during startup counts as stop.
        recognizing = true;

        // 同时启动 MediaRecorder 录音（录用户录音）
        try {
            // Each attempt writes its own timestamped file in the app's external files directory,
            // so files referenced by saved records are not overwritten.
            recordPath = requireContext().getExternalFilesDir(null) + "/reading_"
                    + System.currentTimeMillis() + ".aac";
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // AAC in an ADTS stream, sampled at 16 kHz and encoded at 64 kbps.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // The file recording is optional. On failure the path is cleared and recognition goes
            // ahead without an audio file.
            recordPath = "";
            android.util.Log.e("PronunciationSheet", "MediaRecorder start failed", e);
        }
        micTip.setText("录音中... 点击停止");
        startPulse();

        // Parameters are applied before every start. The language is US English, to match the
        // reference sentences.
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "en_us");
        recognizer.setParameter("vad_eos", "2000");
        recognizer.setParameter("asr_ptt", "0");

        // A return code of 0 means listening started; results then arrive through
        // recognizerListener.
        int ret = recognizer.startListening(recognizerListener);
        android.util.Log.d("PronunciationSheet", "startListening ret=" + ret);
        // On failure, everything set up above is undone, and the code is shown both in the tip and
        // in a toast.
        if (ret != 0) {
            recognizing = false;
            if (recorder != null) { try { recorder.stop(); } catch (Exception ignored) {} recorder.release(); recorder = null; }
            stopPulse();
            micTip.setText("启动失败，错误码: " + ret);
            showToast("启动失败，错误码: " + ret + "\n请确认讯飞 APPID 已在 Application 中初始化");
        }
    }

    public final void stopRecording() {
        // stopListening is skipped when recognition has already ended. No scoring happens here; it
        // happens only when the listener gets its last result.
        if (recognizer != null && recognizing) {
            recognizer.stopListening();
        }
        if (recorder != null) {
            // stop can throw if almost nothing was recorded, so release runs either way.
            try { recorder.stop(); } catch (Exception e) {}
            recorder.release();
            recorder = null;
        }
        recognizing = false;
        stopPulse();
        micTip.setText("点击开始录音，再次点击停止");
    }

    /** 解析听写结果 JSON，取每个词的首选结果 */
    public final String parseIatResult(String json) {
        StringBuilder sb = new StringBuilder();
        try {
            // Expects an object whose ws array holds one entry per word, each with a cw candidate
            // list; only the first candidate's w is used.
            JSONArray ws = new JSONObject(json).optJSONArray("ws");
            // A missing ws array gives an empty string rather than an error.
            if (ws == null) {
                return "";
            }
            for (int i = 0; i < ws.length(); i++) {
                JSONObject item = ws.optJSONObject(i);
                if (item != null) {
                    JSONArray cw = item.optJSONArray("cw");
                    if (cw != null && cw.length() != 0) {
                        // getJSONObject throws if the first candidate is not an object, and the
                        // catch then ends the parsing.
                        String word = cw.getJSONObject(0).optString("w", "");
                        // Blank words are dropped, and each kept word gets a trailing space that
                        // the final trim removes. For example, the words "Hello" and "world" give
                        // "Hello world".
                        if (!word.trim().isEmpty()) {
                            sb.append(word);
                            sb.append(" ");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is logged, and the words collected before the failure are still
            // returned.
            Log.e("PronunciationSheet", "parseIatResult failed: " + e.getMessage());
        }
        return sb.toString().trim();
    }

    // ---- 播放 ----

    public final void onPlayClick() {
        // Works as a toggle: tapping while the recording plays stops it.
        if (playbackPlayer != null && playbackPlayer.isPlaying()) {
            stopPlayback();
        } else {
            stopOriginalPlayer();
            // stopPlayback also releases the original-audio player, so the recording and the
            // original audio never play at the same time.
            stopPlayback();  // 先停掉已有播放，再播新的
            // 优先播本次录音，其次播上次录音
            String audioToPlay = "";
            // Paths are checked against the disk, so a deleted file falls through to the next
            // choice.
            if (!recordPath.isEmpty() && new java.io.File(recordPath).exists()) {
                audioToPlay = recordPath;
            } else if (!lastAudioPath.isEmpty() && new java.io.File(lastAudioPath).exists()) {
                audioToPlay = lastAudioPath;
            }
            // If no file is on disk, the tap has no visible effect.
            if (!audioToPlay.isEmpty()) {
                try {
                    playbackPlayer = new MediaPlayer();
                    playbackPlayer.setDataSource(audioToPlay);
                    // Local files are prepared synchronously. Any failure is only logged and
                    // restores the label.
                    playbackPlayer.prepare();
                    playbackPlayer.start();
                    if (playButton != null) playButton.setText("■ 停止");
                    // When playback finishes on its own, the player is released and the label is
                    // reset.
                    playbackPlayer.setOnCompletionListener(mp -> stopPlayback());
                } catch (Exception e) {
                    android.util.Log.e("PronunciationSheet", "play audio failed", e);
                    if (playButton != null) playButton.setText("▶ 听录音");
                }
            }
        }
    }

    /**
     * Releases the recording player and then the original-audio player, and resets the play label.
     * When neither player exists it only resets the label.
     */
    public final void stopPlayback() {
        MediaPlayer r = playbackPlayer;
        if (r != null) {
            try { r.stop(); } catch (Exception ignored) {}
            r.release();
            playbackPlayer = null;
        }
        MediaPlayer r2 = refPlayer;
        if (r2 != null) {
            try { r2.stop(); } catch (Exception ignored) {}
            r2.release();
            refPlayer = null;
        }
        if (playButton != null) playButton.setText("▶ 听录音");
    }

    public final void updatePlayButton() {
        if (playButton == null) return;
        // 有本次录音或上次录音 → 显示播放按钮
        boolean hasRecord = !recordPath.isEmpty() && new java.io.File(recordPath).exists();
        boolean hasLast = !lastAudioPath.isEmpty() && new java.io.File(lastAudioPath).exists();
        playButton.setVisibility((hasRecord || hasLast) ? View.VISIBLE : View.GONE);
    }

    // ---- 评分 ----

    public final void scoreRecognized(String text) {
        // Both strings are lowercased and reduced to letters and spaces, so punctuation and digits
        // never affect matching. For example, "Don't stop!" becomes "dont stop".
        String targetNorm = enSentence.toLowerCase().replaceAll("[^a-zA-Z ]", "").trim();
        String recNorm = text.toLowerCase().replaceAll("[^a-zA-Z ]", "").trim();
        // An empty reference still splits into one empty word, so the completeness denominator is
        // never zero.
        String[] refWords = targetNorm.split("\\s+");
        // An empty transcript gives zero recognized words instead of a single empty one.
        String[] recWords = recNorm.isEmpty() ? new String[0] : recNorm.split("\\s+");

        // === 词对齐：贪心匹配，保持顺序 ===
        boolean[] refMatched = new boolean[refWords.length];
        int matchedCount = 0;
        int searchFrom = 0;  // 单调指针，保证顺序

        // Greedy ordered alignment: each recognized word matches at most one still-unmatched
        // reference word at or after the previous match.
        for (String recWord : recWords) {
            // A candidate must score above 0.74. For example, "cat" against "cats" gives 1 - 1/4 =
            // 0.75 and matches, while "walk" against "walked" gives 1 - 2/6 ≈ 0.67 and does not.
            double bestSim = 0.74;
            int bestIdx = -1;
            for (int i = searchFrom; i < refWords.length; i++) {
                // Reference words that are already taken are skipped, so no reference word is
                // counted twice.
                if (refMatched[i]) continue;
                double sim = similarity(recWord, refWords[i]);
                // Strictly greater keeps the earliest reference word when scores tie, and an exact
                // match stops the scan early.
                if (sim > bestSim) {
                    bestSim = sim;
                    bestIdx = i;
                    if (sim >= 1.0) break;
                }
            }
            // A recognized word with no match leaves searchFrom unchanged, so it never blocks the
            // words after it.
            if (bestIdx >= 0) {
                refMatched[bestIdx] = true;
                matchedCount++;
                // For example, with reference "a b c" and transcript "c a", "c" matches position 2
                // and "a" then has nothing left to match, so only one word counts.
                searchFrom = bestIdx + 1;
            }
        }

        // === 逐词彩色展示 ===
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // 第一行：参考原文，逐词着色（匹配=绿色，未匹配=浅色）
        for (int i = 0; i < refWords.length; i++) {
            // Only the word characters are colored; the spaces between words keep the default
            // color.
            int s = ssb.length();
            ssb.append(refWords[i]);
            // Spaces go only between words, so the line has no trailing space.
            if (i < refWords.length - 1) ssb.append(" ");
            int e = s + refWords[i].length();
            if (refMatched[i]) {
                ssb.setSpan(new ForegroundColorSpan(0xFF4CEBA8), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssb.setSpan(new ForegroundColorSpan(0x88FFFFFF), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // 第二行：标记用户录音中未匹配的词
        if (recWords.length > 0) {
            ssb.append("\n");
            boolean[] uRecMatched = new boolean[recWords.length];
            searchFrom = 0;
            for (int ri = 0; ri < recWords.length; ri++) {
                for (int i = searchFrom; i < refWords.length; i++) {
                    if (refMatched[i] && similarity(recWords[ri], refWords[i]) >= 0.75) {
                        searchFrom = i + 1;
                        break;
                    }
                    if (i == refWords.length - 1) {
                        uRecMatched[ri] = true;  // 未匹配 → 错误词
                    }
                }
            }
        }

        // The text view shows the reference sentence colored by match, not the raw transcript.
        recognizedText.setText(ssb);

        // === APP端评分 ===
        int total = refWords.length;
        // Accuracy is matched words over recognized words, and completeness is matched words over
        // reference words. For example, reference "i like apples" with transcript "i like" gives
        // accuracy 100 and completeness 66.
        int acc = recWords.length > 0
                ? Math.min(100, (int)(100.0 * matchedCount / recWords.length)) : 0;
        // Both ratios are capped at 100 and truncated toward zero.
        int com = total > 0 ? Math.min(100, (int)(100.0 * matchedCount / total)) : 0;

        // 流利度：顺序匹配度 + 编辑距离
        int flu = 0;
        // Fluency stays 0 when nothing was recognized.
        if (recWords.length > 0) {
            // In this branch dist compares the whole normalized strings, so missing reference
            // words still cost characters.
            if (matchedCount == recWords.length) {
                // 全部匹配，流利度由编辑距离决定
                int dist = editDistance(recNorm, targetNorm);
                int maxLen = Math.max(recNorm.length(), targetNorm.length());
                // In the example, an edit distance of 7 over a longer length of 13 gives 46.
                flu = maxLen > 0 ? Math.max(0, (int)((1.0 - (double)dist / maxLen) * 100)) : 0;
                // That 46 is raised to 60, because every spoken word matched.
                if (flu < 60 && matchedCount > 0) flu = 60;
            } else {
                // Otherwise fluency is the accuracy ratio scaled by 0.8. For example, 3 of 4 words
                // matched gives 60.
                flu = (int)(100.0 * matchedCount / recWords.length * 0.8);
            }
        }
        flu = Math.max(0, Math.min(100, flu));

        // 综合 = 准确度 * 0.5 + 流利度 * 0.3 + 完整度 * 0.2
        total = (int)(acc * 0.5 + flu * 0.3 + com * 0.2);
        // For the example, 100, 60 and 66 give 50 + 18 + 13.2 = 81.2, which is truncated to 81.
        total = Math.max(0, Math.min(100, total));

        // The total is drawn in bold, and all four scores use the same three color bands.
        showScore(scoreTotal, total, true);
        showScore(scoreAccuracy, acc, false);
        showScore(scoreFluency, flu, false);
        showScore(scoreComplete, com, false);

        // A new recording file may exist now, so the play button's visibility is checked again.
        updatePlayButton();

        // Storing the total enables submitToPk. The submit button is re-enabled because an earlier
        // submission may have disabled and dimmed it.
        score = total;
        // The submit and PK buttons exist only if bindViews found the action row.
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("🏆 提交到PK榜");
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
        }
        // The PK board button appears after every result, and the attempt is then saved locally.
        if (pkButton != null) pkButton.setVisibility(View.VISIBLE);

        // 本地保存
        saveReadingRecord(text, total, acc, flu, com);
    }

    /** 自动保存跟读记录到本地数据库 */
    public final void saveReadingRecord(String recognized, int total, int acc, int flu, int com) {
        // The record keeps an empty user id when no user is logged in or the lookup throws.
        String userId = "";
        try {
            User u = UserDataMan.getUserDataMan().getUser();
            if (u != null) userId = String.valueOf(u.getUserId());
        } catch (Exception ignored) {}

        ReadingRecord record = new ReadingRecord(
                userId, videoId, videoTitle, enSentence, zhSentence,
                recognized, total, acc, flu, com);
        // A null audio path marks an attempt whose recorder failed to start.
        record.audioPath = recordPath.isEmpty() ? null : recordPath;

        // The application context and the record are captured on the UI thread, so the insert does
        // not need this fragment when it runs.
        final android.content.Context appCtx = requireContext().getApplicationContext();
        // The insert runs on a plain background thread. Each scored attempt inserts one record,
        // and no result is reported back to the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReadingRecordMgr.getInstance(appCtx).insert(record);
            }
        }).start();
    }

    /**
     * Set this before the user taps continue; if none is set, continuing only dismisses the sheet.
     */
    public void setContinueListener(OnContinueListener l) { this.continueListener = l; }

    public final void showScore(TextView tv, int score, boolean isTotal) {
        tv.setText(String.valueOf(score));
        // Scores of 80 and above, 60 to 79, and below 60 each get their own color; for example, 81
        // falls in the top band.
        tv.setTextColor(score >= 80 ? 0xFF4CEBA8 : score >= 60 ? 0xFFFFC850 : 0xFFFF7070);
        if (isTotal) tv.setTypeface(null, Typeface.BOLD);
    }

    public final double similarity(String a, String b) {
        int maxLen = Math.max(a.length(), b.length());
        // Two empty strings count as identical. Otherwise the value is one minus edit distance
        // over the longer length, so it lies between 0 and 1.
        if (maxLen == 0) return 1.0;
        return 1.0 - (double) editDistance(a, b) / maxLen;
    }

    public final int editDistance(String a, String b) {
        int m = a.length(), n = b.length();
        // Levenshtein table with a cost of 1 for each insert, delete or substitute, using
        // (m+1)×(n+1) ints; for example, "kitten" to "sitting" gives 3.
        int[][] dp = new int[m + 1][n + 1];
        // The first row and column hold the cost of building each prefix from an empty string.
        for (int i = 0; i <= m; i++) dp[i][0] = i;
        for (int j = 0; j <= n; j++) dp[0][j] = j;
        for (int i = 1; i <= m; i++) {
            for (int j = 1; j <= n; j++) {
                if (a.charAt(i-1) == b.charAt(j-1)) dp[i][j] = dp[i-1][j-1];
                else dp[i][j] = 1 + Math.min(dp[i-1][j-1], Math.min(dp[i-1][j], dp[i][j-1]));
            }
        }
        return dp[m][n];
    }



    // ---- 回放上次成绩 ----
    public final void showPreviousResult() {
        // 显示上次的参考文本和成绩
        if (refTextView != null) refTextView.setText(enSentence);
        switchTab(1);
        // The stored transcript is plain text, so it is shown dimmed and without the per-word
        // coloring that scoreRecognized produces.
        if (recognizedText != null && !lastRecognized.isEmpty()) {
            recognizedText.setText(lastRecognized);
            recognizedText.setTextColor(0xAAFFFFFF);
        }
        showScore(scoreTotal, lastScoreTotal, true);
        showScore(scoreAccuracy, lastScoreAcc, false);
        showScore(scoreFluency, lastScoreFlu, false);
        showScore(scoreComplete, lastScoreCom, false);
        // Setting score lets submitToPk send the previous total. recordPath is still empty at this
        // point, so such a submission carries no audio.
        score = lastScoreTotal;
        if (submitButton != null && score >= 0) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("🏆 提交到PK榜");
        }
        if (pkButton != null) pkButton.setVisibility(View.VISIBLE);
        // The play button appears only if the previous audio file is still on disk.
        updatePlayButton();
    }

    // ---- 脉冲动画 ----
    public final void startPulse() {
        // If either ring view is missing, no animation runs.
        if (micRing1 == null || micRing2 == null) return;
        micRing1.setVisibility(View.VISIBLE);
        micRing2.setVisibility(View.VISIBLE);
        // The inner ring grows to 1.18× while fading, reversing every 900 ms with no end.
        micAnimator = ObjectAnimator.ofPropertyValuesHolder(micRing1,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.18f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.18f),
                PropertyValuesHolder.ofFloat("alpha", 0.6f, 0.15f));
        micAnimator.setDuration(900); micAnimator.setRepeatCount(ValueAnimator.INFINITE); micAnimator.setRepeatMode(ValueAnimator.REVERSE); micAnimator.start();
        // The outer ring grows further, to 1.3×, and starts 220 ms later, so the two rings pulse
        // out of step.
        ringAnimator = ObjectAnimator.ofPropertyValuesHolder(micRing2,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f),
                PropertyValuesHolder.ofFloat("alpha", 0.4f, 0.05f));
        ringAnimator.setStartDelay(220); ringAnimator.setDuration(900); ringAnimator.setRepeatCount(ValueAnimator.INFINITE); ringAnimator.setRepeatMode(ValueAnimator.REVERSE); ringAnimator.start();
    }

    public final void stopPulse() {
        // The animators are cancelled and the rings reset to scale 1 and full alpha. They are then
        // made INVISIBLE, so they keep their layout space.
        if (micAnimator != null) { micAnimator.cancel(); micAnimator = null; }
        if (ringAnimator != null) { ringAnimator.cancel(); ringAnimator = null; }
        if (micRing1 != null) { micRing1.setScaleX(1f); micRing1.setScaleY(1f); micRing1.setAlpha(1f); micRing1.setVisibility(View.INVISIBLE); }
        if (micRing2 != null) { micRing2.setScaleX(1f); micRing2.setScaleY(1f); micRing2.setAlpha(1f); micRing2.setVisibility(View.INVISIBLE); }
    }

    // ---- 工具 ----
    public final View getDialogWindowView() {
        // Uses the dialog's window when there is one, so the permission tip covers the sheet;
        // otherwise it falls back to the activity window.
        if (getDialog() != null && getDialog().getWindow() != null)
            return getDialog().getWindow().getDecorView();
        return requireActivity().getWindow().getDecorView();
    }
    /**
     * Skipped when the fragment is detached, because requireContext would throw and callbacks can
     * arrive after the sheet has closed.
     */
    private void showToast(String m) { if (isAdded()) Toast.makeText(requireContext(), m, Toast.LENGTH_SHORT).show(); }

    /** dp 转 px */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void addPlayOriginalButton() {
        // With no non-blank audio URL, no original-audio button is added.
        if (refTextView == null || origAudioUrl == null || origAudioUrl.trim().isEmpty()) return;
        try {
            ViewGroup p = (ViewGroup) refTextView.getParent();
            if (p == null) return;
            playOriginButton = new TextView(requireContext());
            float d = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int)(10 * d);
            playOriginButton.setLayoutParams(lp);
            playOriginButton.setText("▷ 播放原音");
            playOriginButton.setTextColor(0xFF2BC48A);
            playOriginButton.setTextSize(13);
            playOriginButton.setPadding((int)(14*d),(int)(6*d),(int)(14*d),(int)(6*d));
            // A failure to set the pill background is ignored, so the button is still added.
            try { playOriginButton.setBackgroundResource(R.drawable.bg_pk_origin_pill); } catch (Exception ignored) {}
            playOriginButton.setClickable(true); playOriginButton.setFocusable(true);
            playOriginButton.setOnClickListener(v -> onPlayOriginalClick());
            // Placed right after the reference text in its parent. Any failure leaves the sheet
            // without the button.
            p.addView(playOriginButton, p.indexOfChild(refTextView) + 1);
        } catch (Exception e) { }
    }

    /**
     * Both video fields are stored as empty strings.
     */
    public static PronunciationSheet newInstance(String en, String cn) { return newInstance(en, cn, "", ""); }
    public static PronunciationSheet newInstance(String en, String cn, String videoId, String videoTitle) {
        // Without a previous record no last-score keys are written, so onViewCreated falls back to
        // -1 and opens the record tab.
        return createSheet(en, cn, videoId, videoTitle, null);
    }
    /** 从历史记录打开：带上次成绩 */
    public static PronunciationSheet newInstance(String en, String cn, String videoId, String videoTitle,
            long itemId, ReadingRecord last) {
        // An empty origAudio means no original-audio button will be shown.
        return newInstance(en, cn, videoId, videoTitle, itemId, "", last);
    }
    /** 从句子项打开：带音频URL + 历史成绩 */
    public static PronunciationSheet newInstance(String en, String cn, String videoId, String videoTitle,
            long itemId, String origAudio, ReadingRecord last) {
        PronunciationSheet s = createSheet(en, cn, videoId, videoTitle, last);
        // getArguments is non-null here because createSheet always sets a bundle.
        s.getArguments().putLong(KEY_ITEM_ID, itemId);
        s.getArguments().putString(KEY_ORIG_AUDIO, origAudio != null ? origAudio : "");
        return s;
    }
    public static PronunciationSheet createSheet(String en, String cn, String videoId, String videoTitle, ReadingRecord last) {
        PronunciationSheet s = new PronunciationSheet();
        Bundle b = new Bundle();
        // Null strings are stored as empty, so onViewCreated never reads null for these keys.
        b.putString(KEY_EN, en != null ? en : "");
        b.putString(KEY_CN, cn != null ? cn : "");
        b.putString(KEY_VIDEO_ID, videoId != null ? videoId : "");
        b.putString(KEY_VIDEO_TITLE, videoTitle != null ? videoTitle : "");
        // With a record, its total decides the starting tab; a negative stored total would still
        // open the record tab.
        if (last != null) {
            b.putInt(KEY_LAST_TOTAL, last.scoreTotal);
            b.putInt(KEY_LAST_ACC, last.scoreAccuracy);
            b.putInt(KEY_LAST_FLU, last.scoreFluency);
            b.putInt(KEY_LAST_COM, last.scoreComplete);
            b.putString(KEY_LAST_RECOG, last.recognized != null ? last.recognized : "");
            b.putString(KEY_LAST_AUDIO, last.audioPath != null ? last.audioPath : "");
        }
        s.setArguments(b);
        return s;
    }

    /** 提交跟读结果到PK榜 */
    private void onSubmitClick() {
        submitToPk();
    }

    /** 提交跟读分数到PK（上传录音 + 写记录） */
    public final void submitToPk() {
        // A second tap during an upload is ignored.
        if (submitting) return;
        if (score < 0) {
            showToast("请先完成跟读评分");
            return;
        }

        // The recording is optional; without a file on disk the score is submitted with an empty
        // audio URL.
        File audioFile = null;
        if (!recordPath.isEmpty() && new File(recordPath).exists()) {
            audioFile = new File(recordPath);
        }

        // The flag and label change before the thread starts, so repeated taps are rejected at
        // once.
        submitting = true;
        if (submitButton != null) submitButton.setText("提交中...");

        // The user fields default to empty strings when no user is available or the lookup throws.
        String userId = "", nickname = "", headImg = "";
        try {
            com.privolia.ciguo.user.User u = com.privolia.ciguo.user.UserDataMan
                    .getUserDataMan().getUser();
            if (u != null) {
                userId = String.valueOf(u.getUserId());
                nickname = u.getNickname() != null ? u.getNickname() : "";
                headImg = u.getHeadImgUrl() != null ? u.getHeadImgUrl() : "";
            }
        } catch (Exception ignored) {}

        // Copied into final locals, so the background thread uses the values captured now rather
        // than later changes to score.
        final File finalAudio = audioFile;
        final String fUserId = userId, fNick = nickname, fHead = headImg;
        final int fScore = score;

        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileUrl = "";
                if (finalAudio != null) {
                    try {
                        String fileApi = "https://upload.example/filesystem/file.s";
                        java.util.HashMap<String, String> params = new java.util.HashMap<>();
                        // The upload runs on the background thread. The result is parsed as JSON
                        // with a code and a file0 URL.
                        String result = com.tormevex.base.util.FileUploadUtil.uploadSubmit(
                                fileApi, params, new File[]{finalAudio});
                        if (result != null) {
                            org.json.JSONObject json = new org.json.JSONObject(result);
                            // optString also turns a numeric code into text, so both 200 and "200"
                            // are accepted.
                            if ("200".equals(json.optString("code"))) {
                                fileUrl = json.optString("file0", "");
                            }
                        }
                    } catch (Exception e) {
                        // An upload error is only printed, and the score is still saved with an
                        // empty URL.
                        e.printStackTrace();
                    }
                }

                final String url = fileUrl;
                // saveFollowRead is called on the main thread; its callback clears submitting and
                // updates the button.
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        FollowDataMan.getFollowInstance()
                                .saveFollowRead(fUserId, fNick, fHead, videoId, itemId,
                                        enSentence, fScore, url,
                                        new ScoreSubmitCallback(PronunciationSheet.this));
                    }
                });
            }
        }).start();
    }

    public final void runOnMain(Runnable r) {
        // Runs the task only while the fragment is attached; if it is detached, the runnable is
        // dropped and nothing after it runs.
        if (isAdded() && getActivity() != null) getActivity().runOnUiThread(r);
    }

    // ---- 回调访问 ----
    public static TextView getSubmitButton(PronunciationSheet sheet) { return sheet.submitButton; }

    public static StringBuilder getResultBuffer(PronunciationSheet sheet) { return sheet.resultBuffer; }

    public static TextView getMicTip(PronunciationSheet sheet) { return sheet.micTip; }

    public static void setRecognizing(PronunciationSheet sheet, boolean recognizing) { sheet.recognizing = recognizing; }

    public static void setSubmitting(PronunciationSheet sheet, boolean submitting) { sheet.submitting = submitting; }

    public static String parseRecognition(PronunciationSheet sheet, String json) { return sheet.parseIatResult(json); }

    public static void scoreRecognizedStatic(PronunciationSheet sheet, String text) { sheet.scoreRecognized(text); }

    public static void switchTabStatic(PronunciationSheet sheet, int idx) { sheet.switchTab(idx); }

    public static void toastStatic(PronunciationSheet sheet, String msg) { sheet.showToast(msg); }

    /**
     * Only the pulse animation is stopped here.
     */
    public static void onRecognitionEnded(PronunciationSheet sheet) { sheet.stopPulse(); }
}
