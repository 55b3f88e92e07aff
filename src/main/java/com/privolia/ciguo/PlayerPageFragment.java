/*
 * Runs one episode page of a swipeable player: it streams the episode video through ExoPlayer with
 * a custom data source, shows English and Chinese subtitles that follow playback, and offers
 * sentence looping, recording with a replay of the last scored reading, AI sentence help, word
 * lookup, favouriting and VIP gating. onViewCreated reads the index, takes the menu from
 * VideoMenuCache, then runs initViews, initPlayer and setupListeners, and finally
 * loadEpisodeDetail, which builds the SubtitleManager. The host activity calls onPageSelected and
 * onPageDeselected, which unmute or mute the player and start or stop progressUpdater, a 500 ms
 * main-thread loop calling updateProgress and syncSubtitleState. Listeners, that loop and tasks on
 * a single-thread executor share fields such as currentItem, firstItem, the loop bounds and the
 * page flags, and background results are posted back to the main handler before they touch views.
 */
package com.privolia.ciguo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.cache.VideoMenuCache;
import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.ReadingRecord;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyTracker;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.dict.DictLookUp;
import com.privolia.ciguo.dict.SpeakDataMan;
import com.privolia.ciguo.dict.WordQuery;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoItem;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.expose.EngVideoWrapper;
import com.privolia.ciguo.expose.SelectionQuestion;
import com.privolia.ciguo.share.ShareDialogHelper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.NativeKeyDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PlayerPageFragment extends Fragment {

    public static final String ARG_INDEX = "index";
    public static final String PREF_AI_AGREEMENT_ACCEPTED = "ai_agreement_accepted";
    public static final String TAG_AI_AGREEMENT = "ai_agreement";
    public static final String TAG_AI_SENTENCE = "ai_sentence";
    /**
     * Static, so it is shared by every page in the process: once the user confirms mobile playback
     * in showMobileDataDialog, no later onPageSelected asks again until the process restarts.
     */
    public static boolean mobileDataAllowed;

    /**
     * Position of this page's episode in menu.getDatas(), read from the ARG_INDEX argument (0 when
     * there are no arguments).
     */
    public int episodeIndex;
    public EngVideo engVideo;
    public EngVideoMenu menu;
    public ExoPlayer player;
    /**
     * Set by setupVipLock; while true, onPageSelected keeps the player paused and shows the lock
     * overlay instead of starting playback.
     */
    public boolean vipLocked = false;
    /**
     * Forces the first syncSubtitleState call to render even when currentItem equals firstItem,
     * for example when both are null before the first sentence.
     */
    public boolean firstLoad = true;
    /**
     * True only between onPageSelected and onPageDeselected; every resume after a dialog or sheet
     * checks it so a page that was swiped away does not start playing in the background.
     */
    public boolean playWhenResumed = false;
    /**
     * Set only by taps on the video; the play overlay appears on a pause only when this is true,
     * so pauses caused by sheets or recording leave the overlay hidden.
     */
    public boolean pausedByUser = false;
    public boolean unusedFlag = false;
    /**
     * Sentence loop switch; loopStartMs and loopEndMs hold the bounds of the sentence being
     * repeated, and updateProgress seeks back to the start once the position reaches the end.
     */
    public boolean loopEnabled = false;
    public long loopStartMs = 0L;
    public long loopEndMs = 0L;
    /**
     * Set when an AI dialog starts opening and cleared in onAiDialogClosed, so a second tap cannot
     * stack another agreement dialog or sentence sheet.
     */
    public boolean aiDialogPending = false;
    public int pkCount = 0;
    /**
     * Used only for the arc progress animation of the last-reading replay; every other callback
     * goes through handler, and each Runnable must be removed from the same handler it was posted
     * on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlayerView playerView;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView subtitleEnText;
    public TextView subtitleZhText;
    public TextView episodeTitleText;
    public TextView titleText;
    public View episodeLabel;
    public TextView studyButton;
    public ImageView playOverlay;
    public ImageButton settingsButton;
    public ImageButton loopSentenceButton;
    public View loopDot;
    public ImageButton micButton;
    public TextView translateButton;
    public View pkButton;
    public TextView pkCountText;
    public TextView bilingualText;
    public ImageButton backButton;
    public ImageButton favorButton;
    public View wordbookButton;
    public View lastReadingLayout;
    public ImageButton lastReadingButton;
    public TextView lastScoreText;
    public TextView levelBadge;

    public View vipLockOverlay;
    public LinearLayout recordingLayout;
    public WaveformView waveformView;
    public LinearLayout playbackSettingsLayout;
    public TextView wordCountText;
    public MediaRecorder recorder;
    public boolean recording = false;
    public boolean bilingualVisible = true;
    public float playbackSpeed = 1.0f;
    public boolean highlightWords = true;
    public boolean unusedFlag2 = false;
    /**
     * Repeat setting read from and written by the playback settings sheet: 1 repeats the episode,
     * 2 repeats all, and any other value turns repeat off, which is the only case where the end of
     * an episode can advance to the next one.
     */
    public int loopMode = 0;
    public int unusedCounter = 0;
    /**
     * Main-looper handler for the progress loop, the recording timers, and the results that
     * background tasks post back.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while the user's finger is on the seek bar; updateProgress then leaves the bar alone so
     * the thumb does not jump back to the playback position mid-drag.
     */
    public boolean seekingTouch = false;
    /**
     * A single worker thread, so database reads and the lookup log run off the main thread in
     * submission order; it is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public SubtitleManager subtitleManager;
    /**
     * Starts as the episode's first subtitle, but syncSubtitleState overwrites it with each item
     * it renders, so it serves as the last-rendered marker; the mic, PK and PK-count code fall
     * back to it when currentItem is null.
     */
    public EngVideoItem firstItem;
    /**
     * Subtitle at the current playback position, recomputed on each progress tick; null between
     * sentences.
     */
    public EngVideoItem currentItem;
    public MediaPlayer lastReadingPlayer;
    public Runnable lastReadingProgressTask;

    public ArcProgressView arcProgress;

    /**
     * Reposts itself every 500 ms, so each place that starts it first calls removeCallbacks; two
     * loops running at once would tick twice as often.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            PlayerPageFragment.this.updateProgress();
            PlayerPageFragment.this.syncSubtitleState();
            PlayerPageFragment.this.handler.postDelayed(this, 500L);
        }
    };

    /**
     * Posted 5 s after recording starts and pushed back by amplitudeChecker; it ends the recording
     * through stopRecording.
     */
    public final Runnable stopRecordingTask = () -> PlayerPageFragment.this.stopRecording();

    // While the voice stays loud enough, push the automatic stop 2 s further out.
    public final Runnable amplitudeChecker = new Runnable() {
        // Reposts itself every 200 ms only while recording is on and a recorder exists, so it
        // stops by itself once either changes. Example: recording starts at 0 ms with the stop at
        // 5000 ms; a loud sample at 4800 ms moves the stop to 6800 ms.
        @Override
        public void run() {
            if (PlayerPageFragment.this.recording && PlayerPageFragment.this.recorder != null) {
                try {
                    if (PlayerPageFragment.this.recorder.getMaxAmplitude() > 500) {
                        PlayerPageFragment.this.handler.removeCallbacks(PlayerPageFragment.this.stopRecordingTask);
                        PlayerPageFragment.this.handler.postDelayed(PlayerPageFragment.this.stopRecordingTask, 2000L);
                    }
                } catch (Exception e) {
                    // MediaRecorder getMaxAmplitude may throw if recording state is invalid
                }
                PlayerPageFragment.this.handler.postDelayed(this, 200L);
            }
        }
    };

    /**
     * The index goes into the arguments bundle rather than a field so it survives the fragment
     * being recreated.
     */
    public static PlayerPageFragment newInstance(int index) {
        PlayerPageFragment fragment = new PlayerPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the page falls back to episode 0; the cached menu must already hold an
        // episode at this index, because the cast and get below have no guard.
        this.episodeIndex = getArguments() != null ? getArguments().getInt(ARG_INDEX, 0) : 0;
        this.menu = VideoMenuCache.getMenu();
        this.engVideo = (EngVideo) this.menu.getDatas().get(this.episodeIndex);
        // initViews must run first because initPlayer binds playerView and setupListeners attaches
        // handlers to the views it finds.
        this.initViews(view);
        this.initPlayer();
        this.setupListeners(view);
        this.updateEpisodeCount();
        if (this.getActivity() instanceof PlayerActivity) {
            // Sizes a bottom spacer to the host's safe-area height; a non-positive height, another
            // host activity or a layout without the spacer leaves it unchanged.
            int tabH = ((PlayerActivity) this.getActivity()).getSafeAreaHeight();
            if (tabH > 0) {
                View spacer = view.findViewById(R.id.play_tab_safe_area);
                if (spacer != null) {
                    spacer.getLayoutParams().height = tabH;
                }
            }
        }
        // Runs last because it may enable studyButton and build the subtitles, both of which need
        // the views and the player set up above.
        this.loadEpisodeDetail();
    }

    private void initViews(View view) {
        this.playerView = view.findViewById(R.id.playerView);
        this.vipLockOverlay = view.findViewById(R.id.vipLockOverlay);
        // Runs before the remaining lookups but after engVideo is assigned, since the lock
        // decision reads the episode's VIP level.
        this.setupVipLock(view);
        this.seekBar = view.findViewById(R.id.seekBar);
        this.currentTimeText = view.findViewById(R.id.tvCurrentTime);
        this.totalTimeText = view.findViewById(R.id.tvTotalTime);
        this.subtitleEnText = view.findViewById(R.id.tvSubtitleEn);
        this.subtitleZhText = view.findViewById(R.id.tvSubtitleZh);
        this.episodeTitleText = view.findViewById(R.id.tvEpisodeTitle);
        this.titleText = view.findViewById(R.id.tvTitle);
        this.episodeLabel = view.findViewById(R.id.tvEpisode);
        this.studyButton = view.findViewById(R.id.btnStudy);
        // Dimmed and disabled until enableStudyButton runs after the episode detail is available
        // or its request fails.
        this.studyButton.setEnabled(false);
        this.studyButton.setAlpha(0.5f);
        this.playOverlay = view.findViewById(R.id.ivPlayOverlay);
        this.settingsButton = view.findViewById(R.id.btnSettings);
        this.loopSentenceButton = view.findViewById(R.id.btnLoopSentence);
        this.loopDot = view.findViewById(R.id.viewLoopDot);
        this.micButton = view.findViewById(R.id.btnMic);
        this.translateButton = view.findViewById(R.id.btnTranslate);
        this.pkButton = view.findViewById(R.id.btnPk);
        this.pkCountText = view.findViewById(R.id.tvPkCount);
        if (this.pkButton != null) {
            // Hidden until syncSubtitleState finds a current sentence to compete on.
            this.pkButton.setVisibility(View.INVISIBLE);
        }
        this.bilingualText = view.findViewById(R.id.tvBilingual);
        this.backButton = view.findViewById(R.id.btnBack);
        this.favorButton = view.findViewById(R.id.btnFavor);
        this.wordbookButton = view.findViewById(R.id.btnWordbook);
        this.wordCountText = view.findViewById(R.id.tvWordCount);
        // Starts the asynchronous count at once; wordCountText was assigned just above, and the
        // count shows up later through the handler.
        this.refreshWordCount();
        this.recordingLayout = view.findViewById(R.id.layoutRecording);
        this.waveformView = view.findViewById(R.id.waveformView);
        this.playbackSettingsLayout = view.findViewById(R.id.layoutPlaybackSettings);
        this.lastReadingLayout = view.findViewById(R.id.flLastReading);
        this.lastReadingButton = view.findViewById(R.id.btnLastReading);
        this.lastScoreText = view.findViewById(R.id.tvLastScore);
        this.arcProgress = view.findViewById(R.id.arcProgress);

        this.levelBadge = view.findViewById(R.id.tvLevelBadge);
        // The level badge is hidden when the menu has no level or an empty one.
        if (this.levelBadge != null && this.menu != null) {
            String level = this.menu.getLevel();
            if (level != null && !level.isEmpty()) {
                this.levelBadge.setText(level);
                this.levelBadge.setVisibility(View.VISIBLE);
            } else {
                this.levelBadge.setVisibility(View.GONE);
            }
        }

        // The label is one-based, so episodeIndex 0 shows as episode 1.
        this.episodeTitleText.setText("第" + (this.episodeIndex + 1) + "集");
        this.titleText.setText(this.engVideo.getName());

        // The heart icon reflects the local subscription state of the whole menu, not of this
        // single episode.
        boolean isFavor = StudyDataMan.getInstance(this.requireContext()).isSubscribed(this.menu.getDigest());
        this.favorButton.setImageResource(isFavor ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
    }

    public final void initPlayer() {
        // These three values come from the "playback_settings" preferences and fall back to normal
        // speed, repeat off and highlighting on.
        SharedPreferences prefs = this.requireContext().getSharedPreferences("playback_settings", Context.MODE_PRIVATE);
        this.playbackSpeed = prefs.getFloat("speed", 1.0f);
        this.loopMode = prefs.getInt("loop", 0);
        this.highlightWords = prefs.getBoolean("highlight", true);

        // Every media item of this player is read through NativeKeyDataSource, supplied to
        // ExoPlayer via the media source factory.
        NativeKeyDataSource.Factory dataSourceFactory = new NativeKeyDataSource.Factory(this.requireContext());
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this.requireContext())
                .setDataSourceFactory(dataSourceFactory);
        this.player = new ExoPlayer.Builder(this.requireContext())
                .setMediaSourceFactory(mediaSourceFactory)
                .build();
        this.playerView.setPlayer(this.player);
        // Called only after the player exists, because applyLoopMode does nothing while player is
        // null.
        this.applyLoopMode(this.loopMode);
        MediaItem mediaItem = MediaItem.fromUri(this.engVideo.getVideoUrl());
        this.player.setMediaItem(mediaItem);
        this.player.setPlaybackSpeed(this.playbackSpeed);
        // The page starts paused and muted, and prepare() is not called here; onPageSelected
        // prepares the player from the idle state and unmutes it, so neighbouring pages preloaded
        // by the pager stay silent.
        this.player.setPlayWhenReady(false);
        this.player.setVolume(0.0f);
        this.player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // While a sentence loop is on, pauses do not change the overlay, so the seeks of
                // the loop do not flash it.
                if (!isPlaying && PlayerPageFragment.this.loopEnabled) {
                    return;
                }
                if (isPlaying) {
                    PlayerPageFragment.this.playOverlay.setVisibility(View.GONE);
                    return;
                }
                PlayerPageFragment.this.playOverlay.setVisibility(PlayerPageFragment.this.pausedByUser ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    // The seek bar runs in milliseconds, so its maximum is the episode duration
                    // and updateProgress sets its progress to the raw position.
                    PlayerPageFragment.this.seekBar.setMax((int) PlayerPageFragment.this.player.getDuration());
                    PlayerPageFragment.this.totalTimeText.setText(PlayerPageFragment.this.formatTime(PlayerPageFragment.this.player.getDuration()));
                    // A position saved by onPause is applied only inside (0, duration) and then
                    // reset to 0, so it is used once. Example: 65000 saved for a 120000 ms episode
                    // seeks to 65000; 130000 would be ignored.
                    long savedPos = PlaybackSettingsSheet.loadMemory(PlayerPageFragment.this.requireContext(), PlayerPageFragment.this.engVideo.getDigest());
                    if (savedPos > 0 && savedPos < PlayerPageFragment.this.player.getDuration()) {
                        PlayerPageFragment.this.player.seekTo(savedPos);
                    }
                    PlaybackSettingsSheet.saveMemory(PlayerPageFragment.this.requireContext(), PlayerPageFragment.this.engVideo.getDigest(), 0L);
                    // Starts playback only when this page is selected and the intent to play is
                    // still set, so a page that becomes ready off-screen stays paused.
                    if (PlayerPageFragment.this.playWhenResumed && PlayerPageFragment.this.player.getPlayWhenReady()) {
                        PlayerPageFragment.this.player.setVolume(1.0f);
                        PlayerPageFragment.this.player.setPlayWhenReady(true);
                        PlayerPageFragment.this.player.play();
                        PlayerPageFragment.this.handler.removeCallbacks(PlayerPageFragment.this.progressUpdater);
                        PlayerPageFragment.this.handler.post(PlayerPageFragment.this.progressUpdater);
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    // With a sentence loop on, reaching the end of the video jumps back to the
                    // loop start instead of finishing.
                    if (PlayerPageFragment.this.loopEnabled) {
                        PlayerPageFragment.this.player.seekTo(PlayerPageFragment.this.loopStartMs);
                        PlayerPageFragment.this.player.play();
                    } else {
                        if (PlayerPageFragment.this.loopMode != 0) {
                            return;
                        }
                        // Auto-advance needs a next episode and auto-play turned on. If the quiz
                        // of the current episode has not been passed, the study screen opens
                        // instead of the next page; on the last episode nothing happens.
                        int nextIndex = PlayerPageFragment.this.episodeIndex + 1;
                        if (PlayerPageFragment.this.menu != null && nextIndex < PlayerPageFragment.this.menu.getDatas().size()) {
                            if (PlaybackSettingsSheet.shouldAutoPlay(PlayerPageFragment.this.requireContext())) {
                                boolean quizPassed = WordQuizActivity.isQuizDoneFor(
                                        PlayerPageFragment.this.requireContext(),
                                        PlayerPageFragment.this.menu.getDigest(),
                                        ((EngVideo) PlayerPageFragment.this.menu.getDatas().get(PlayerPageFragment.this.episodeIndex)).getName());
                                if (!quizPassed) {
                                    PlayerPageFragment.this.openStudyActivity();
                                } else if (PlayerPageFragment.this.getActivity() instanceof PlayerActivity) {
                                    ((PlayerActivity) PlayerPageFragment.this.getActivity()).setCurrentPage(nextIndex);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public final void initSubtitles() {
        // Builds the subtitle index at most once per page, and only when the episode has at least
        // one item; firstItem then points at the first sentence.
        if (this.subtitleManager == null && this.engVideo != null) {
            List<EngVideoItem> items = this.engVideo.getItems();
            if (items != null && !items.isEmpty()) {
                this.firstItem = items.get(0);
                this.subtitleManager = new SubtitleManager(items);
            }
        }
    }

    public final void setupListeners(View view) {
        this.backButton.setOnClickListener(v -> PlayerPageFragment.this.requireActivity().onBackPressed());
        // A tap on the video toggles playback and records that the pause came from the user, which
        // decides whether the play overlay appears.
        this.playerView.setOnClickListener(v -> {
            if (this.player.isPlaying()) {
                this.pausedByUser = true;
                PlayerPageFragment.this.player.pause();
            } else {
                this.pausedByUser = false;
                PlayerPageFragment.this.player.play();
            }
        });
        this.bilingualText.setOnClickListener(v -> {
            // Toggles between bilingual and English-only subtitles; syncSubtitleState applies the
            // same visibility on every tick, so the choice persists.
            this.bilingualVisible = !this.bilingualVisible;
            this.bilingualText.setText(this.bilingualVisible ? "双语" : "英语");
            this.subtitleZhText.setVisibility(this.bilingualVisible ? View.VISIBLE : View.GONE);
        });
        this.translateButton.setOnClickListener(v -> this.showAiSentence());
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label, and syncSubtitleState runs only when the
                // item at the dragged time differs from the last rendered one, which avoids
                // re-rendering on every pixel of the drag.
                if (fromUser) {
                    PlayerPageFragment.this.currentTimeText.setText(PlayerPageFragment.this.formatTime((long) progress));
                    if (PlayerPageFragment.this.subtitleManager != null && PlayerPageFragment.this.subtitleManager.getItemAtTime((long) progress) != PlayerPageFragment.this.firstItem) {
                        PlayerPageFragment.this.syncSubtitleState();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                PlayerPageFragment.this.seekingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PlayerPageFragment.this.seekingTouch = false;
                // The player seeks only when the finger lifts, so a drag causes one seek instead
                // of one per progress change.
                PlayerPageFragment.this.player.seekTo((long) seekBar.getProgress());
                PlayerPageFragment.this.syncSubtitleState();
            }
        });
        this.settingsButton.setOnClickListener(v -> this.showShareDialog());
        if (this.playbackSettingsLayout != null) {
            this.playbackSettingsLayout.setOnClickListener(v -> {
                PlaybackSettingsSheet sheet = PlaybackSettingsSheet.newInstance();
                // Changes from the settings sheet apply immediately: speed goes to the player,
                // highlighting re-renders the subtitle, and the repeat mode is remapped through
                // applyLoopMode.
                sheet.setOnSettingsChangedListener(new PlaybackListener() {
                    @Override
                    public void onSpeedChanged(float speed) {
                        PlayerPageFragment.this.playbackSpeed = speed;
                        if (PlayerPageFragment.this.player != null) {
                            PlayerPageFragment.this.player.setPlaybackSpeed(speed);
                        }
                    }

                    @Override
                    public void onHighlightChanged(boolean on) {
                        PlayerPageFragment.this.highlightWords = on;
                        PlayerPageFragment.this.syncSubtitleState();
                    }

                    @Override
                    public void onLoopChanged(int mode) {
                        PlayerPageFragment.this.loopMode = mode;
                        PlayerPageFragment.this.applyLoopMode(mode);
                    }
                });
                sheet.show(this.getChildFragmentManager(), "playback_settings");
            });
        }
        this.loopSentenceButton.setOnClickListener(v -> {
            this.loopEnabled = !this.loopEnabled;
            this.loopSentenceButton.setColorFilter(this.loopEnabled ? 0xFF4CEBA8 : 0xFFFFFFFF);
            this.loopDot.setVisibility(this.loopEnabled ? View.VISIBLE : View.GONE);
            // Turning the loop on captures the current sentence's bounds; with no current sentence
            // the previous bounds stay, and while loopEndMs is 0 updateProgress never seeks back.
            if (this.loopEnabled && this.currentItem != null) {
                this.loopStartMs = this.currentItem.getStartTime();
                this.loopEndMs = this.currentItem.getEndTime();
            }
        });
        this.micButton.setOnClickListener(v -> {
            // Records against the current sentence, or the last rendered one when playback sits
            // between sentences; before any subtitle both are null and only a toast appears.
            EngVideoItem target = this.currentItem != null ? this.currentItem : this.firstItem;
            if (target == null) {
                Toast.makeText(this.requireContext(), "请先播放到有字幕的位置", Toast.LENGTH_SHORT).show();
                return;
            }
            this.player.pause();
            String enText = target.getEnText();
            String cnText = target.getCnText() != null ? target.getCnText() : "";
            String digest = this.menu != null ? this.menu.getDigest() : "";
            String menuName = this.menu != null ? this.menu.getName() : "";
            long itemId = target.getId();
            String audioUrl = target.getAudioUrl() != null ? target.getAudioUrl() : "";
            this.showPronunciationForSentence(enText, cnText, digest, menuName, itemId, audioUrl);
        });
        if (this.pkButton != null) {
            this.pkButton.setOnClickListener(v -> this.showPkSheet());
        }
        this.refreshPkCount();
        this.episodeLabel.setOnClickListener(v -> {
            EpisodeBottomSheet sheet = new EpisodeBottomSheet();
            sheet.setSelectedEpisode(this.episodeIndex);
            sheet.bindData(this.menu, this.engVideo);
            sheet.setOnEpisodeSelectedListener(index -> {
                // Episodes unlock in order: choosing index N above 0 requires the quiz of episode
                // N-1 to be done. Example: picking index 3 checks the quiz of the episode at index
                // 2.
                if (index > 0) {
                    EngVideo prevEp = (EngVideo) PlayerPageFragment.this.menu.getDatas().get(index - 1);
                    if (!WordQuizActivity.isQuizDoneFor(PlayerPageFragment.this.requireContext(), PlayerPageFragment.this.menu.getDigest(), prevEp.getName())) {
                        Toast.makeText(PlayerPageFragment.this.requireContext(), "请先完成上一集练习", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (PlayerPageFragment.this.getActivity() instanceof PlayerActivity) {
                    ((PlayerActivity) PlayerPageFragment.this.getActivity()).setCurrentPage(index);
                }
            });
            sheet.show(this.getChildFragmentManager(), "episode");
            sheet.bindData(this.menu, this.engVideo);
        });
        this.studyButton.setOnClickListener(v -> {
            this.openStudyActivity();
        });
        if (this.wordbookButton != null) {
            this.wordbookButton.setOnClickListener(v -> {
                if (this.engVideo != null && this.menu != null) {
                    // Whether the video was playing is captured before pausing; on dismiss it
                    // resumes only if it was playing and the page is still selected, then the word
                    // badge is recounted because words may have been added.
                    boolean wasPlaying = this.player != null && this.player.isPlaying();
                    if (this.player != null) {
                        this.player.pause();
                    }
                    String level = this.menu.getLevel();
                    EpisodeWordsSheet sheet = EpisodeWordsSheet.newInstance(this.engVideo, this.menu.getDigest(), this.engVideo.getName(), level);
                    sheet.setOnDismissListener(() -> {
                        if (wasPlaying && PlayerPageFragment.this.player != null && PlayerPageFragment.this.playWhenResumed) {
                            PlayerPageFragment.this.player.play();
                        }
                        PlayerPageFragment.this.refreshWordCount();
                    });
                    sheet.show(this.getChildFragmentManager(), "words");
                }
            });
        }
        if (this.lastReadingButton != null) {
            this.lastReadingButton.setOnClickListener(v -> this.playLastReading());
        }
        this.favorButton.setOnClickListener(v -> {
            // Logged-out users are sent to login with the video paused. Otherwise the button is
            // disabled until the request completes, and the icon flips relative to the state read
            // before the request.
            if (UserDataMan.getUserDataMan().getUser() == null) {
                this.player.pause();
                ForwardHelper.toLogin(this.requireActivity());
            } else {
                v.setEnabled(false);
                boolean isSubscribed = StudyDataMan.getInstance(this.requireContext()).isSubscribed(this.menu.getDigest());
                HttpModuleHandleListener callback = new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object key, Object data) {
                        v.setEnabled(true);
                        PlayerPageFragment.this.favorButton.setImageResource(isSubscribed ? R.drawable.ic_favorite_off : R.drawable.ic_favorite_on);
                    }

                    @Override
                    public void onFail(Object key, String errorMsg) {
                        v.setEnabled(true);
                    }
                };
                if (isSubscribed) {
                    StudyDramaSync.removeDrama(this.requireContext(), this.menu.getDigest(), callback);
                } else {
                    StudyDramaSync.addDrama(this.requireContext(), this.menu, callback);
                }
            }
        });
    }

    /**
     * Maps the stored loop mode onto ExoPlayer repeat modes; unknown values fall back to no
     * repeat.
     */
    public final void applyLoopMode(int mode) {
        if (this.player != null) {
            switch (mode) {
                case 1:
                    this.player.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
                    break;
                case 2:
                    this.player.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
                    break;
                default:
                    this.player.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
            }
        }
    }

    private void updateEpisodeCount() {
        this.episodeLabel.findViewWithTag(null);
        try {
            // Expects the episode label to be a ViewGroup whose second child is the count text;
            // any other layout throws and is silently skipped.
            TextView countText = (TextView) ((ViewGroup) this.episodeLabel).getChildAt(1);
            if (countText != null) {
                countText.setText("全" + this.menu.getDatas().size() + "集");
            }
        } catch (Exception ignored) {
        }
    }

    public final void checkRecordPermission() {
        // Request code 100 must match the check in onRequestPermissionsResult; the tip explains
        // the microphone use while the system dialog is up, and with permission already granted
        // recording starts at once.
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionTipHelper.showTipInActivity(this.requireActivity(), "麦克风权限", "获取麦克风权限是为了跟读录音和发音评测");
            this.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
        } else {
            this.startRecording();
        }
    }

    /**
     * Appends the ids as strings; a null list or null entries are skipped and duplicates are kept.
     */
    public final void addQuestionIds(List<String> ids, List<SelectionQuestion> questions) {
        if (questions != null) {
            for (SelectionQuestion question : questions) {
                if (question != null) {
                    ids.add(String.valueOf(question.getId()));
                }
            }
        }
    }

    public final int countDoneQuestions() {
        // Gathers the ids of the four question groups of the episode exam and asks the history
        // store how many this user has answered; no exam or no ids gives 0, and a failing user
        // lookup queries with an empty user id.
        if (this.engVideo != null && this.engVideo.getExam() != null) {
            List<String> ids = new ArrayList<>();
            this.addQuestionIds(ids, this.engVideo.getExam().getWordQuestions());
            this.addQuestionIds(ids, this.engVideo.getExam().getClozeQuestions());
            this.addQuestionIds(ids, this.engVideo.getExam().getListenQuestions());
            this.addQuestionIds(ids, this.engVideo.getExam().getListenPracticeQuestions());
            if (ids.isEmpty()) {
                return 0;
            }
            String userId = "";
            try {
                userId = UserDataMan.getUserDataMan().getUserId();
            } catch (Exception ignored) {
            }
            return QuestionHistoryMgr.getInstance(this.requireContext()).countDoneByQuestionIds(userId, ids);
        }
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; the tip is
        // dismissed whatever the answer.
        if (requestCode == 100) {
            PermissionTipHelper.dismissTip();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.startRecording();
            }
        }
    }

    private void startRecording() {
        // The flag is set before the recorder is built so that the catch below can undo the UI
        // through stopRecording, which returns early when recording is false.
        this.recording = true;
        this.player.pause();
        this.recordingLayout.setVisibility(View.VISIBLE);
        this.waveformView.start();
        this.micButton.setColorFilter(0xFFFF4444);
        try {
            // Each recording overwrites the same file in the cache directory.
            String tmpFile = this.requireContext().getCacheDir() + "/record_tmp.aac";
            this.recorder = new MediaRecorder();
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.recorder.setOutputFile(tmpFile);
            this.recorder.prepare();
            this.recorder.start();
        } catch (Exception e) {
            this.stopRecording();
            return;
        }
        // Recording stops after 5 s unless amplitudeChecker keeps hearing sound and pushes the
        // stop back.
        this.handler.postDelayed(this.stopRecordingTask, 5000L);
        this.startAmplitudeCheck();
    }

    public final void startAmplitudeCheck() {
        this.handler.removeCallbacks(this.amplitudeChecker);
        this.handler.post(this.amplitudeChecker);
    }

    private void stopRecording() {
        // The flag makes a second call do nothing, so the timed stop, a manual stop and onDestroy
        // cannot release the recorder twice.
        if (!this.recording) return;
        this.recording = false;
        this.handler.removeCallbacks(this.stopRecordingTask);
        this.handler.removeCallbacks(this.amplitudeChecker);
        this.waveformView.stop();
        this.recordingLayout.setVisibility(View.GONE);
        this.micButton.clearColorFilter();
        try {
            if (this.recorder != null) {
                try {
                    // stop() can throw when too little was recorded, so it is wrapped separately
                    // so that release() still runs.
                    this.recorder.stop();
                } catch (Exception ignored) {
                }
                this.recorder.release();
                this.recorder = null;
            }
        } catch (Exception ignored) {
        }

        // Playback resumes after every recording, even if the video was paused when recording
        // began.
        if (this.player != null) {
            this.player.play();
        }
    }

    public final void playLastReading() {
        // A tap while the last reading plays stops it, so the button works as a play/stop toggle.
        if (this.lastReadingPlayer != null && this.lastReadingPlayer.isPlaying()) {
            this.stopLastReading();
            return;
        }

        this.stopLastReading();
        // The audio path comes from the tag set by loadLastReading; with no tag nothing plays.
        String audioPath = (this.lastReadingLayout != null && this.lastReadingLayout.getTag() != null)
                ? this.lastReadingLayout.getTag().toString() : "";
        if (audioPath.isEmpty()) return;

        try {
            if (this.player != null) {
                this.player.pause();
            }
            this.lastReadingPlayer = new MediaPlayer();
            this.lastReadingPlayer.setDataSource(audioPath);
            // prepare() is synchronous and runs on the main thread; the duration it reports drives
            // the arc animation.
            this.lastReadingPlayer.prepare();
            int duration = this.lastReadingPlayer.getDuration();
            this.lastReadingPlayer.start();

            this.startArcProgress(duration);

            this.lastReadingPlayer.setOnCompletionListener(mp -> {
                this.stopLastReading();
            });
        } catch (Exception e) {
            Log.e("PlayerPageFragment", "play last reading failed", e);
        }
    }

    public final void startArcProgress(int durationMs) {
        if (this.arcProgress == null || durationMs <= 0) return;
        this.arcProgress.setProgress(0f);
        this.arcProgress.setVisibility(View.VISIBLE);

        // Progress is measured by wall-clock time since the start, not by the MediaPlayer
        // position. Example: 1500 ms into a 3000 ms reading the arc shows 0.5.
        final long startTime = System.currentTimeMillis();
        this.lastReadingProgressTask = new Runnable() {
            @Override
            public void run() {
                if (PlayerPageFragment.this.lastReadingPlayer == null) return;
                long elapsed = System.currentTimeMillis() - startTime;
                float progress = Math.min((float) elapsed / durationMs, 1f);
                PlayerPageFragment.this.arcProgress.setProgress(progress);
                if (progress < 1f) {
                    // Repeats about every 16 ms until the arc is full; stopLastReading removes it
                    // and nulls the player, which also ends the loop.
                    PlayerPageFragment.this.mainHandler.postDelayed(this, 16);
                }
            }
        };
        this.mainHandler.post(this.lastReadingProgressTask);
    }

    public final void stopLastReading() {
        // Stops the arc animation first, then stops and releases the player in separate try blocks
        // so that a failing stop still lets release run.
        this.mainHandler.removeCallbacks(this.lastReadingProgressTask);
        if (this.lastReadingPlayer != null) {
            try {
                this.lastReadingPlayer.stop();
            } catch (Exception ignored) {
            }
            try {
                this.lastReadingPlayer.release();
            } catch (Exception ignored) {
            }
            this.lastReadingPlayer = null;
        }
        if (this.arcProgress != null) {
            this.arcProgress.setProgress(0f);
            this.arcProgress.setVisibility(View.INVISIBLE);
        }
    }

    public void openStudyActivity() {
        if (this.engVideo != null && this.menu != null) {
            if (this.player != null) {
                this.player.pause();
            }
            Intent intent = new Intent(this.requireContext(), StudyActivity.class);
            // The study screen gets the menu through VideoMenuCache and the episode as an intent
            // extra; playback is paused before it opens.
            VideoMenuCache.setMenu(this.menu);
            intent.putExtra("engVideo", this.engVideo);
            this.startActivity(intent);
            if (this.getActivity() != null) {
                this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_partial);
            }
        }
    }

    public final void showAiSentence() {
        if (this.currentItem != null && this.player != null) {
            FragmentManager fm = this.getChildFragmentManager();
            // Opens nothing without a current sentence, while a previous AI dialog is pending,
            // after the state is saved, or while either dialog tag is already present.
            if (!this.aiDialogPending && !fm.isStateSaved()
                    && fm.findFragmentByTag(TAG_AI_AGREEMENT) == null
                    && fm.findFragmentByTag(TAG_AI_SENTENCE) == null) {
                boolean wasPlaying = this.player.isPlaying();
                String enText = this.currentItem.getEnText();
                String cnText = this.currentItem.getCnText() != null ? this.currentItem.getCnText() : "";
                this.aiDialogPending = true;
                this.player.pause();

                // Users who accepted the AI agreement once go straight to the sentence sheet;
                // others first see the agreement dialog, and each outcome handled here ends in
                // showAiSentenceSheet or onAiDialogClosed.
                if (SuperDataMan.getPref(PREF_AI_AGREEMENT_ACCEPTED, false)) {
                    this.showAiSentenceSheet(enText, cnText, wasPlaying);
                } else {
                    AiAgreementDialog dialog = AiAgreementDialog.newInstance(enText, cnText);
                    dialog.setOnAgreeListener(new AiAgreementDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(String en, String cn) {
                            PlayerPageFragment.this.showAiSentenceSheet(en, cn, wasPlaying);
                        }

                        @Override
                        public void onDisagree() {
                            PlayerPageFragment.this.onAiDialogClosed(wasPlaying);
                        }
                    });
                    try {
                        dialog.show(fm, TAG_AI_AGREEMENT);
                    } catch (IllegalStateException e) {
                        this.onAiDialogClosed(wasPlaying);
                    }

                }
            }
        }
    }

    public final void showAiSentenceSheet(String en, String cn, boolean wasPlaying) {
        FragmentManager fm = this.getChildFragmentManager();
        // If the sheet cannot be shown, the pending flag is cleared at once; otherwise it is
        // cleared when the sheet's lifecycle reaches onDestroy.
        if (!fm.isStateSaved() && fm.findFragmentByTag(TAG_AI_SENTENCE) == null) {
            AiSentenceSheet sheet = AiSentenceSheet.newInstance(en, cn);
            try {
                sheet.show(fm, TAG_AI_SENTENCE);
                sheet.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        PlayerPageFragment.this.onAiDialogClosed(wasPlaying);
                    }
                });
            } catch (IllegalStateException e) {
                this.onAiDialogClosed(wasPlaying);
            }

        } else {
            this.onAiDialogClosed(wasPlaying);
        }
    }

    public final void onAiDialogClosed(boolean wasPlaying) {
        // Playback resumes only if it was playing before, the page is still selected, the player
        // exists and the fragment is attached.
        this.aiDialogPending = false;
        if (wasPlaying && this.playWhenResumed && this.player != null && this.isAdded()) {
            this.player.play();
        }
    }

    // ===================== 生命周期 =====================

    @Override
    public void onResume() {
        // Nothing is started here; playback begins only through onPageSelected.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            // The position is saved only when the duration is known (ExoPlayer reports a negative
            // value otherwise); the STATE_READY handler reads it back once.
            if (this.player.getDuration() > 0) {
                PlaybackSettingsSheet.saveMemory(this.requireContext(), this.engVideo.getDigest(), this.player.getCurrentPosition());
            }
            this.player.pause();
        }
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public void onDestroy() {
        // The player is released and nulled before stopRecording, so the play call at the end of
        // stopRecording is skipped.
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.recording) {
            this.stopRecording();
        }
        this.stopLastReading();
        // The executor is shut down here, so tasks submitted after this point are rejected.
        this.executor.shutdown();
    }

    public void onPageDeselected() {
        // Returns the page to its initial silent, paused state and stops the ticker and any
        // last-reading replay.
        this.playWhenResumed = false;
        this.pausedByUser = false;
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.player.pause();
            this.player.setVolume(0.0f);
            this.handler.removeCallbacks(this.progressUpdater);
        }
        this.stopLastReading();
    }

    public void onPageSelected() {
        // Marks the page selected and clears the user-pause flag before deciding whether it may
        // play.
        this.playWhenResumed = true;
        this.pausedByUser = false;
        if (this.vipLocked) {
            if (this.vipLockOverlay != null) {
                this.vipLockOverlay.setVisibility(View.VISIBLE);
            }
            if (this.player != null) {
                this.player.setPlayWhenReady(false);
                this.player.pause();
            }
        } else if (this.player != null) {
            // When the network check fails and mobile playback has not been confirmed in this
            // process, the player stays paused and the confirmation dialog appears.
            if (!mobileDataAllowed && !PlaybackSettingsSheet.isNetworkAllowed(this.requireContext())) {
                this.player.setPlayWhenReady(false);
                this.player.pause();
                this.showMobileDataDialog();
            } else {
                // The player is prepared only from the idle state, so the first selection starts
                // loading and later selections just resume.
                if (this.player.getPlaybackState() == Player.STATE_IDLE) {
                    this.player.prepare();
                }
                this.player.setVolume(1.0f);
                this.player.setPlayWhenReady(true);
                this.player.play();
                this.handler.removeCallbacks(this.progressUpdater);
                this.handler.post(this.progressUpdater);
            }
        }
    }

    public final void showMobileDataDialog() {
        if (!this.isAdded()) return;
        new AlertDialog.Builder(this.requireContext())
                .setTitle("移动网络提醒")
                .setMessage("你已设置「仅WiFi播放」，当前为移动网络（流量）。是否继续播放？")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续播放", (dialog, which) -> {
                    // Confirming sets the shared flag and re-runs onPageSelected only if this page
                    // is still selected, which now passes the network check.
                    mobileDataAllowed = true;
                    if (this.playWhenResumed) {
                        this.onPageSelected();
                    }
                })
                .setCancelable(true)
                .show();
    }

    public final void showPkSheet() {
        // Uses the same sentence fallback as the mic button; the sheet's "go read" action opens
        // the pronunciation flow for that same sentence.
        EngVideoItem target = this.currentItem != null ? this.currentItem : this.firstItem;
        if (target == null) {
            Toast.makeText(this.requireContext(), "请先播放到有字幕的位置", Toast.LENGTH_SHORT).show();
        } else {
            if (this.player != null) {
                this.player.pause();
            }

            String sentenceText = target.getEnText();
            String cnText = target.getCnText() != null ? target.getCnText() : "";
            String digest = this.menu != null ? this.menu.getDigest() : "";
            String episodeTitle = this.menu != null ? this.menu.getName() : "";
            long itemId = target.getId();
            String audioUrl = target.getAudioUrl() != null ? target.getAudioUrl() : "";
            PronunciationPkSheet sheet = PronunciationPkSheet.newInstance(sentenceText, cnText, digest, episodeTitle, audioUrl, itemId);
            sheet.setOnGoReadListener(() -> PlayerPageFragment.this.showPronunciationForSentence(sentenceText, cnText, digest, episodeTitle, itemId, audioUrl));
            sheet.show(this.getChildFragmentManager(), "pk");
        }
    }

    public final void showPronunciationForSentence(String enText, String cnText, String digest, String menuName, long itemId, String audioUrl) {
        String userId = "";
        try {
            User u = UserDataMan.getUserDataMan().getUser();
            if (u != null) userId = String.valueOf(u.getUserId());
        } catch (Exception ignored) {
        }
        String finalUid = userId;
        // The latest recording of this sentence is read on the executor and the sheet is shown on
        // the main thread; when the sheet is destroyed the last-reading badge reloads, because a
        // new score may exist.
        this.executor.execute(() -> {
            ReadingRecord record = ReadingRecordMgr.getInstance(this.requireContext())
                    .getLatestWithAudio(finalUid, digest, enText);
            this.handler.post(() -> {
                PronunciationSheet sheet = PronunciationSheet.newInstance(enText, cnText, digest, menuName, itemId, audioUrl, record);
                sheet.setContinueListener(() -> {
                    if (PlayerPageFragment.this.player != null) {
                        PlayerPageFragment.this.player.play();
                    }
                });
                sheet.show(this.getChildFragmentManager(), "pronunciation");
                sheet.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        PlayerPageFragment.this.loadLastReading(enText);
                    }
                });
            });
        });
    }

    public final void updatePkCount(int pkNum) {
        this.pkCount = pkNum;
        if (this.pkCountText != null) {
            // The count shows only while the PK button is visible and above 0, capped as text.
            // Example: 150 shows as "99+".
            boolean pkVisible = this.pkButton != null && this.pkButton.getVisibility() == View.VISIBLE;
            if (pkNum > 0 && pkVisible) {
                this.pkCountText.setText(pkNum > 99 ? "99+" : String.valueOf(pkNum));
                this.pkCountText.setVisibility(View.VISIBLE);
            } else {
                this.pkCountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showShareDialog() {
        if (this.menu != null) {
            ShareDialogHelper.show(this.getActivity(), this.menu);
        }
    }

    public final void shareToWeChat() {
        try {
            // Tries a fixed app package first; when it is not installed, the package is cleared
            // and the system chooser opens, and any other failure shows a toast.
            String name = this.menu != null ? this.menu.getName() : "星海学堂";
            String text = "【" + name + "】" + (this.currentItem != null ? this.currentItem.getEnText() : "")
                    + "\n快来星海学堂一起学英语吧！";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setPackage("com.tencent.mm");
            try {
                this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
                this.startActivity(Intent.createChooser(intent, "分享到"));
            }
        } catch (Exception e) {
            Toast.makeText(this.requireContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isSeekingTouch() {
        return this.seekingTouch;
    }

    public final void lookupWord(String word, EngVideoItem item) {
        // Pauses the video and stops the ticker so the subtitle stays put while the word sheet is
        // open.
        this.player.pause();
        this.handler.removeCallbacks(this.progressUpdater);
        new DictLookUp();
        // Tries the local dictionary first and falls back to a network query whose result map
        // carries the entry under "wordResult"; a miss or a failure restarts only the ticker, not
        // playback.
        WordQuery lookupResult = DictLookUp.toWordQuery(word);
        if (lookupResult == null) {
            SpeakDataMan.getInstance().queryWord(word, new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object key, Object data) {
                    WordQuery result = (WordQuery) ((Map<?, ?>) data).get("wordResult");
                    if (result != null) {
                        PlayerPageFragment.this.showWordSheet(result, item);
                    } else {
                        PlayerPageFragment.this.resumeProgressUpdater();
                    }
                }

                @Override
                public void onFail(Object key, String errorMsg) {
                    PlayerPageFragment.this.resumeProgressUpdater();
                }
            });
        } else {
            this.showWordSheet(lookupResult, item);
        }
        // Each lookup is logged on the executor, with "nouser" as the id when no one is logged in.
        this.executor.execute(() -> {
            User u = UserDataMan.getUserDataMan().getUser();
            String userId = u != null ? "" + u.getUserId() : "nouser";
            BehaviorLogMgr.getInstance(this.requireContext()).insert(userId, "lookup", word, "", "");
        });
    }

    public final void setClickableSubtitle(String enText, List<String> tags, EngVideoItem item) {
        SpannableString spannable = new SpannableString(enText);
        // Offsets assume words are separated by single spaces: each token advances by its length
        // plus one. Example: "Hi, Tom!" gives spans 0 to 3 and 4 to 8, which look up "Hi" and
        // "Tom".
        String[] words = enText.split(" ");
        int wordStart = 0;
        for (String word : words) {
            // The looked-up word keeps ASCII letters only, so tokens that are only digits or
            // punctuation get no click span.
            String cn = word.replaceAll("[^a-zA-Z]", "");
            if (!cn.isEmpty()) {
                int start = wordStart;
                int wordEnd = Math.min(wordStart + word.length(), enText.length());
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        PlayerPageFragment.this.lookupWord(cn, item);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(0xFFFFFFFF);
                        ds.setUnderlineText(false);
                    }
                }, start, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            wordStart += word.length() + 1;
        }
        // Highlighting is case-insensitive and marks only the first occurrence of each tag, and
        // only while highlighting is enabled.
        if (tags != null && this.highlightWords) {
            for (String tag : tags) {
                String cnLower = enText.toLowerCase();
                String tagLower = tag.toLowerCase();
                int index = cnLower.indexOf(tagLower);
                if (index >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(0xFF4CEBA8), index, index + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        this.subtitleEnText.setText(spannable);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the selection tint on press.
        this.subtitleEnText.setMovementMethod(LinkMovementMethod.getInstance());
        this.subtitleEnText.setHighlightColor(0x00000000);
    }

    public final void setupVipLock(View view) {
        // An episode locks when its VIP level is above 0 and the user is not VIP; the overlay
        // buttons lead to login when logged out, to the SVIP screen when logged in, or to the
        // first free episode.
        boolean needVipUnlock = this.engVideo != null && this.engVideo.getVip() > 0 && !this.isVipUser();
        this.vipLocked = needVipUnlock;
        if (this.vipLockOverlay != null) {
            this.vipLockOverlay.setVisibility(needVipUnlock ? View.VISIBLE : View.GONE);
        }
        View vipUnlockBtn = view.findViewById(R.id.btnVipUnlock);
        View vipFreeEpBtn = view.findViewById(R.id.btnVipFreeEp);
        if (vipUnlockBtn != null) {
            vipUnlockBtn.setOnClickListener(v -> {
                User u = null;
                try {
                    u = UserDataMan.getUserDataMan().getUser();
                } catch (Throwable ignored) {
                }
                if (u == null) {
                    Log.d("VIP_LOCK", "User not logged in, redirect to login");
                    if (this.getActivity() != null) {
                        ForwardHelper.toLogin(this.getActivity());
                    }
                } else {
                    Log.d("VIP_LOCK", "User logged in, redirect to SVIP activity");
                    if (this.getActivity() != null) {
                        ForwardHelper.toSvip(this.getActivity());
                    }
                }
            });
        }
        if (vipFreeEpBtn != null) {
            vipFreeEpBtn.setOnClickListener(v -> this.playFirstFreeEpisode());
        }
    }

    public final boolean isVipUser() {
        User u = null;
        try {
            u = UserDataMan.getUserDataMan().getUser();
        } catch (Throwable ignored) {
        }
        // Requires both a logged-in user and the global VIP flag; a failure while reading the user
        // counts as logged out.
        return u != null && UserConfig.VIP_FLAG;
    }

    public final void playFirstFreeEpisode() {
        if (this.menu != null) {
            List<EngVideo> videos = this.menu.getDatas();

            // Jumps to the lowest index whose VIP level is 0 or less, which may be this page; with
            // none free a toast appears.
            for (int i = 0; i < videos.size(); ++i) {
                EngVideo video = (EngVideo) videos.get(i);
                boolean isFree = video.getVip() <= 0;
                if (isFree) {
                    if (this.getActivity() instanceof PlayerActivity) {
                        ((PlayerActivity) this.getActivity()).setCurrentPage(i);
                    }

                    return;
                }
            }

            Toast.makeText(this.requireContext(), "暂无免费剧集", Toast.LENGTH_SHORT).show();
        }
    }

    public final void refreshPkCount() {
        EngVideoItem item = this.currentItem != null ? this.currentItem : this.firstItem;
        if (item != null && this.menu != null) {
            String episodeDigest = this.menu.getDigest();
            long sentenceId = item.getId();
            // The callback may arrive off the main thread, so the count is posted to the handler
            // before it touches views; an error still passes its count through.
            FollowDataMan.getFollowInstance().queryFollowCount(episodeDigest, sentenceId, new FollowDataMan.FollowCallback() {
                @Override
                public void onQueryResult(int followCount, Exception exception) {
                    PlayerPageFragment.this.handler.post(() -> PlayerPageFragment.this.updatePkCount(followCount));
                }
            });
        } else {
            this.updatePkCount(0);
        }
    }

    public final void loadEpisodeDetail() {
        // Without a digest nothing loads and the study button stays disabled.
        if (this.engVideo != null && this.engVideo.getDigest() != null && !this.engVideo.getDigest().isEmpty()) {
            if (this.engVideo.getItems() != null && !this.engVideo.getItems().isEmpty()) {
                this.initSubtitles();
                this.enableStudyButton();
            } else {
                // Missing subtitle items are fetched by digest; items and exam from the response
                // are copied onto this episode only when present, and only while the fragment is
                // still attached.
                CiGuoDataMan.getInstance().loadVideoById(this.engVideo.getDigest(), new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object key, Object data) {
                        if (PlayerPageFragment.this.isAdded() && !PlayerPageFragment.this.isDetached() && PlayerPageFragment.this.getActivity() != null) {
                            if (data instanceof EngVideoWrapper) {
                                EngVideo baseEpisode = ((EngVideoWrapper) data).getEngVideo();
                                if (baseEpisode != null) {
                                    if (baseEpisode.getItems() != null && !baseEpisode.getItems().isEmpty()) {
                                        PlayerPageFragment.this.engVideo.setItems(baseEpisode.getItems());
                                    }

                                    if (baseEpisode.getExam() != null) {
                                        PlayerPageFragment.this.engVideo.setExam(baseEpisode.getExam());
                                    }

                                    PlayerPageFragment.this.initSubtitles();
                                    PlayerPageFragment.this.enableStudyButton();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Object key, String errorMsg) {
                        // The study button is enabled even when the fetch fails.
                        PlayerPageFragment.this.enableStudyButton();
                    }
                });
            }
        }
    }

    public final void enableStudyButton() {
        // Skipped once the fragment is detached, because callbacks can arrive after the page is
        // gone.
        if (this.studyButton != null && this.isAdded()) {
            this.studyButton.setEnabled(true);
            this.studyButton.setAlpha(1.0F);
        }
    }

    // Counts the episode's highlighted words that are already in the word book.
    public final void refreshWordCount() {
        if (this.wordCountText != null && this.menu != null) {
            this.executor.execute(() -> {
                int count = 0;
                try {
                    List<String> highLightWords = this.engVideo != null ? this.engVideo.getHighLightWords() : null;
                    if (highLightWords != null && !highLightWords.isEmpty()) {
                        Set<String> savedWords = WordDataMan.getInstance(this.getContext())
                                .getWordSetBySourceVideo(this.menu.getDigest());
                        for (String word : highLightWords) {
                            // Compares each highlighted word, trimmed and lower-cased, against the
                            // words saved from this menu; errors leave the count at 0, and the
                            // badge hides at 0 and caps at "99+".
                            if (word != null && savedWords.contains(word.trim().toLowerCase())) {
                                count++;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                int finalCount = count;
                this.handler.post(() -> {
                    if (PlayerPageFragment.this.isAdded()) {
                        if (PlayerPageFragment.this.wordCountText != null) {
                            if (finalCount > 0) {
                                PlayerPageFragment.this.wordCountText.setText(finalCount > 99 ? "99+" : String.valueOf(finalCount));
                                PlayerPageFragment.this.wordCountText.setVisibility(View.VISIBLE);
                            } else {
                                PlayerPageFragment.this.wordCountText.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            });
        }
    }

    public final void syncSubtitleState() {
        // Returns until both the subtitle index and the player exist, since items may still be
        // loading.
        if (this.subtitleManager == null || this.player == null) {
            return;
        }
        long now = this.player.getCurrentPosition();
        this.currentItem = this.subtitleManager.getItemAtTime(now);
        // The PK button and its badge update on every tick, so they vanish between sentences even
        // when nothing else changes.
        if (this.pkButton != null) {
            boolean hasCurrent = this.currentItem != null;
            this.pkButton.setVisibility(hasCurrent ? View.VISIBLE : View.INVISIBLE);

            if (this.pkCountText != null) {
                if (hasCurrent && this.pkCount > 0) {
                    this.pkCountText.setText(this.pkCount > 99 ? "99+" : String.valueOf(this.pkCount));
                    this.pkCountText.setVisibility(View.VISIBLE);
                } else {
                    this.pkCountText.setVisibility(View.INVISIBLE);
                }
            }
        }

        this.subtitleZhText.setVisibility(this.bilingualVisible ? View.VISIBLE : View.GONE);

        // The expensive work below runs only when the sentence changes, with firstItem serving as
        // the last rendered item.
        if (this.currentItem == this.firstItem && !this.firstLoad) {
            return;
        }

        this.firstItem = this.currentItem;
        this.firstLoad = false;
        if (this.currentItem != null) {
            this.subtitleEnText.setVisibility(View.VISIBLE);
            this.subtitleZhText.setText(this.currentItem.getCnText());
            // Entering a sentence records it as studied, moves the loop bounds to it when the loop
            // is on, reloads the last-reading badge and the PK count, and rebuilds the clickable
            // English text.
            StudyTracker.markStudy(this.getContext(), this.menu != null ? this.menu.getDigest() : "",
                    this.currentItem.getEnText(),
                    this.currentItem.getCnText() != null ? this.currentItem.getCnText() : "");
            if (this.loopEnabled) {
                this.loopStartMs = this.currentItem.getStartTime();
                this.loopEndMs = this.currentItem.getEndTime();
            }
            this.loadLastReading(this.currentItem.getEnText());
            this.refreshPkCount();
            List<String> tags = this.engVideo != null ? this.engVideo.getHighLightWords() : null;
            if (tags != null && !tags.isEmpty()) {
                this.setClickableSubtitle(this.currentItem.getEnText(), tags, this.currentItem);
            } else {
                this.setClickableSubtitle(this.currentItem.getEnText(), null, this.currentItem);
            }

        } else {
            // Between sentences both subtitle lines are hidden and cleared.
            this.subtitleEnText.setVisibility(View.GONE);
            this.subtitleZhText.setVisibility(View.GONE);
            this.subtitleEnText.setText("");
            this.subtitleZhText.setText("");
        }
    }

    public final void updateProgress() {
        // Skipped during a finger drag or while the duration is unknown, so the seek bar never
        // receives a bogus value.
        if (this.seekingTouch || this.player == null || this.player.getDuration() <= 0) {
            return;
        }
        long now = this.player.getCurrentPosition();
        this.seekBar.setProgress((int) now);
        this.currentTimeText.setText(this.formatTime(now));
        // Checked on each 500 ms tick, so playback can run up to half a second past loopEndMs
        // before jumping back. Example: end at 12000 ms and a tick at 12100 ms seeks to
        // loopStartMs.
        if (this.loopEnabled && this.loopEndMs > 0 && now >= this.loopEndMs) {
            this.player.seekTo(this.loopStartMs);
            this.player.play();
        }

    }

    private String formatTime(long durationMs) {
        TimeUnit tu = TimeUnit.MILLISECONDS;
        // Hours appear only when non-zero. Example: 3725000 ms gives "01:02:05" and 65000 ms gives
        // "01:05".
        long hours = tu.toHours(durationMs);
        long minutes = tu.toMinutes(durationMs) % 60L;
        long seconds = tu.toSeconds(durationMs) % 60L;
        return hours > 0
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public final void loadLastReading(String enText) {
        if (this.lastReadingLayout != null && enText != null && !enText.isEmpty()) {
            // Leaves the badge alone while the last reading plays, so the tag that holds its path
            // is not swapped mid-playback.
            if (this.lastReadingPlayer != null && this.lastReadingPlayer.isPlaying()) {
                return;
            }
            String userId = "";
            try {
                User u = UserDataMan.getUserDataMan().getUser();
                if (u != null) userId = String.valueOf(u.getUserId());
            } catch (Exception ignored) {
            }
            String finalUid = userId;
            String digest = this.menu != null ? this.menu.getDigest() : "";
            // The record is looked up by the trimmed sentence; the badge shows only when a record
            // exists and its audio file is still on disk, and the file path goes into the tag that
            // playLastReading reads.
            String sentenceKey = enText.trim();
            this.executor.execute(() -> {
                ReadingRecord rec = ReadingRecordMgr.getInstance(this.requireContext()).getLatestWithAudio(finalUid, digest, sentenceKey);
                this.handler.post(() -> {
                    if (rec != null && rec.audioPath != null && !rec.audioPath.isEmpty() && (new File(rec.audioPath)).exists()) {
                        this.lastReadingLayout.setVisibility(View.VISIBLE);
                        int total = rec.scoreTotal;
                        this.lastScoreText.setText(String.valueOf(total));
                        this.lastScoreText.setBackgroundResource(R.drawable.bg_score_badge);
                        this.lastReadingLayout.setTag(rec.audioPath);
                        return;
                    }
                    this.lastReadingLayout.setVisibility(View.GONE);
                });
            });
        } else {
            if (this.lastReadingLayout != null) {
                this.lastReadingLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void showWordSheet(final WordQuery word, final EngVideoItem item) {
        WordBottomSheet sheet = WordBottomSheet.newInstance(word, this.menu, item, this.engVideo);
        sheet.show(this.getChildFragmentManager(), "word");
        // When the word sheet is destroyed only the ticker restarts; the video stays paused until
        // the user resumes it.
        sheet.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                PlayerPageFragment.this.resumeProgressUpdater();
            }
        });
    }

    private void resumeProgressUpdater() {
        // Removes before posting so at most one progress loop runs, and restarts only while the
        // page is selected and the player exists.
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.playWhenResumed && this.player != null) {
            this.handler.post(this.progressUpdater);
        }
    }

    // ====== 供 PlayerPageFragment$5/$6/$7/$16/$17 使用的访问器 ======

    public static void setPlaybackSpeed(PlayerPageFragment f, float speed) {
        // These static helpers read or write fields of the given fragment directly; f must not be
        // null.
        f.playbackSpeed = speed;
    }

    public static ExoPlayer getPlayer(PlayerPageFragment f) {
        // Returns null after onDestroy has released the player.
        return f.player;
    }

    public static void assignLoopMode(PlayerPageFragment f, int mode) {
        f.loopMode = mode;
    }

    public static void applyRepeatMode(PlayerPageFragment f, int mode) {
        f.applyLoopMode(mode);
    }

    public static void setHighlightEnabled(PlayerPageFragment f, boolean on) {
        // Only stores the flag; unlike the settings listener it does not call syncSubtitleState,
        // so the change shows on the next sentence change.
        f.highlightWords = on;
    }

    public static void loadLastReading(PlayerPageFragment f, String enText) {
        f.loadLastReading(enText);
    }

    public static ImageButton getFavorButton(PlayerPageFragment f) {
        return f.favorButton;
    }

    public static void updateCount(PlayerPageFragment f, int count) {
        f.updatePkCount(count);
    }

    public static Handler getHandler(PlayerPageFragment f) {
        // The same main-looper handler that carries the progress loop and the recording timers.
        return f.handler;
    }
}
