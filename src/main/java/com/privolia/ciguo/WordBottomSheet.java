/*
 * Shows one looked-up word in a Material bottom sheet, with its UK and US phonetics, its
 * translation and, when a subtitle line is attached, that line with the word highlighted. The user
 * can add or remove the word, or the current video's whole set of highlighted words, in the word
 * store. newInstance puts the display strings in the arguments and keeps the query, menu, subtitle
 * item and video in fields. onViewCreated reads both, binds the views and wires the clicks. Every
 * toggle ends in refreshButtons, which needs the button fields that onViewCreated sets.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormevex.base.AudioMgr;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.dict.SpeakDataMan;
import com.privolia.ciguo.dict.WordQuery;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoItem;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WordBottomSheet extends BottomSheetDialogFragment {

    /**
     * Bundle keys for the word, the two phonetics and the definition, written in newInstance and
     * read in onViewCreated.
     */
    public static final String KEY_WORD = "word";
    public static final String KEY_UK = "uk";
    public static final String KEY_US = "us";
    public static final String KEY_DEF = "def";
    /**
     * Source menu whose digest and name become the source fields of every word item this sheet
     * saves.
     */
    public EngVideoMenu videoMenu;
    public EngVideoItem videoItem;
    public WordQuery wordQuery;
    /**
     * Video whose highlight words make up the episode list used by toggleEpisodeWords and
     * refreshButtons.
     */
    public EngVideo video;

    /** Used when the system recreates the sheet; without its word the sheet closes in onViewCreated. */
    public WordBottomSheet()
    {
    }

    public WordBottomSheet(WordQuery word, EngVideoMenu videoMenu, EngVideoItem videoItem, EngVideo engVideo)
    {
        wordQuery = word;
        this.videoMenu = videoMenu;
        this.videoItem = videoItem;
        this.video = engVideo;
    }
    @NonNull
    public static WordBottomSheet newInstance(@NonNull WordQuery word, EngVideoMenu menu,
                                              EngVideoItem videoItem, EngVideo engVideo) {
        // The word must not be null, because its getters are called straight away to fill the
        // arguments.
        WordBottomSheet sheet = new WordBottomSheet(word, menu, videoItem, engVideo);
        Bundle args = new Bundle();
        args.putString(KEY_WORD, word.getWord());
        args.putString(KEY_UK, word.getUkPhonetic());
        args.putString(KEY_US, word.getUsPhonetic());
        args.putString(KEY_DEF, word.getTranslation());
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * Both vocab buttons route here, so they share one toggle.
     */
    public void onVocabClick(android.view.View v) {
        toggleWordInVocab();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_word, container, false);
    }

    private void playVoice(String url)
    {
        // The listener's callbacks are empty, so nothing here reacts to the end of playback.
        AudioMgr.startPlayVoice(url, new AudioMgr.SuccessListener() {
            @Override
            public void success() {

            }

            @Override
            public void playover() {

            }
        });
    }

    public void playUk(android.view.View v) {
        playVoice(wordQuery.getUkAudioUrl());
    }

    public void playUs(android.view.View v) {
        playVoice(wordQuery.getUsAudioUrl());
    }

    /**
     * Builds the highlight list plus the current word. If isAllIn reports all of them stored for
     * the current user, they are deleted together. Otherwise each one is looked up locally and the
     * found ones are added as one batch. Example: highlights [a, b] and word c give [a, b, c]; if
     * c is missing, all three are looked up and added.
     */
    public void toggleEpisodeWords(android.view.View v) {
        List<String> episodeWords = video.getHighLightWords();

        if(episodeWords == null)
        {
            episodeWords = new ArrayList<>();
        }

        // Appending the current word makes the episode toggle cover it even when it is not among
        // the highlights.
        episodeWords.add(wordQuery.getWord());
        String userId = UserDataMan.getUserDataMan().getUserId();
        boolean isAllInVocab = WordDataMan.getInstance(getContext()).isAllIn(episodeWords, userId);

        if(isAllInVocab)
        {
            WordDataMan.getInstance(getContext()).deleteAll(episodeWords, userId);
        }
        else
        {
            List<WordItem> wordItems = new ArrayList<>();
            for(String word :  episodeWords) {

                // Words with no local dictionary entry are skipped, so the added batch can be
                // shorter than the list.
                WordQuery wordQuery = SpeakDataMan.getInstance().lookupLocal(word);
                if(wordQuery == null)
                {
                    continue;
                }

                WordItem newWordItem = new WordItem();
                newWordItem.word = wordQuery.getWord();
                newWordItem.createTime = System.currentTimeMillis();
                newWordItem.definition = wordQuery.getTranslation();
                newWordItem.phonetic = wordQuery.getPronunciation();
                newWordItem.updateTime = System.currentTimeMillis();
                newWordItem.sourceVideoId = videoMenu.getDigest();
                // New items always start at learn status 0, and both timestamps are set to the
                // current time.
                newWordItem.learnStatus = 0;
                newWordItem.sourceTitle = videoMenu.getName();
                newWordItem.videoItem = videoItem;
                wordItems.add(newWordItem);
            }

            WordDataMan.getInstance(getContext()).addWords(wordItems);
        }
        // Relabels the buttons from the stored state just changed.
        refreshButtons();
    }
    /**
     * Created lazily by speak and released in onDestroy; stays null if speak is never called.
     */
    public TextToSpeech tts;

    /**
     * On the first call, the engine is built and the word is spoken inside the init callback, only
     * when status is SUCCESS. Later calls speak at once. "en-GB" selects Locale.UK; any other
     * value, null included, selects Locale.US. QUEUE_FLUSH drops speech that is still queued.
     */
    public final void speak(String word, String accentType) {
        if (tts == null) {
            tts = new TextToSpeech(getContext(), status -> {
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = "en-GB".equals(accentType) ? Locale.UK : Locale.US;
                    tts.setLanguage(locale);
                    tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            });
        } else {
            Locale locale = "en-GB".equals(accentType) ? Locale.UK : Locale.US;
            tts.setLanguage(locale);
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }
    @Override
    public void onDestroy() {
        // The null check covers sheets where speak never ran; stop halts speech before shutdown
        // frees the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Looks up Material's own sheet container; making it transparent leaves the inflated
            // layout to supply the visible background.
            View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
        }


    }
    /**
     * Bound in onViewCreated and null before it, so refreshButtons and the toggles must not run
     * earlier.
     */
    public TextView addVocabButton;
    public TextView addVocabMainButton;
    public TextView addThisEpisodeButton;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the views stay unfilled and no click listeners are attached.
        if (args == null) return;
        // The query, menu, item and video live only in fields, which a sheet recreated by the
        // system lacks, so such a sheet closes.
        if (wordQuery == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Missing keys fall back to empty strings, so the setText calls below never receive null
        // from the bundle.
        String word  = args.getString(KEY_WORD, "");
        String uk    = args.getString(KEY_UK,   "");
        String us    = args.getString(KEY_US,   "");
        String def   = args.getString(KEY_DEF,  "");

        TextView tvWord       = view.findViewById(R.id.tvWord);
        TextView tvPhoneticUk = view.findViewById(R.id.tvPhoneticUk);
        TextView tvPhoneticUs = view.findViewById(R.id.tvPhoneticUs);
        TextView tvDef        = view.findViewById(R.id.tvDefinition);
        ImageButton btnUk     = view.findViewById(R.id.btnPlayUk);
        ImageButton btnUs     = view.findViewById(R.id.btnPlayUs);
        LinearLayout layoutSrcBlock = view.findViewById(R.id.layoutSrcBlock);
        TextView tvSrcEn            = view.findViewById(R.id.tvSrcEn);
        TextView tvSrcZh            = view.findViewById(R.id.tvSrcZh);

        addVocabButton = view.findViewById(R.id.btnAddVocab);
        addVocabMainButton = view.findViewById(R.id.btnAddVocabMain);
        addThisEpisodeButton = view.findViewById(R.id.btnAddThisEpisode);

        tvWord.setText(word);
        tvPhoneticUk.setText(uk.isEmpty() ? "" : uk);
        tvPhoneticUs.setText(us.isEmpty() ? "" : us);
        tvDef.setText(def);
        // The source block shows only when the subtitle item has non-empty English text; otherwise
        // it is hidden.
        if((videoItem != null) && (videoItem.getEnText()!=null) && (!videoItem.getEnText().isEmpty()))
        {
            layoutSrcBlock.setVisibility(View.VISIBLE);
            String enText = videoItem.getEnText();
            android.text.SpannableString span = new android.text.SpannableString(enText);
            // Case-insensitive search for the first occurrence. Example: "Hello World" with word
            // "world" gives wStart 6, and characters 6 to 11 are colored. A word that is absent,
            // such as a different inflection, leaves the line unstyled.
            int wStart = enText.toLowerCase().indexOf(word.toLowerCase());
            if (wStart >= 0) {
                span.setSpan(new android.text.style.ForegroundColorSpan(0xFF4CEBA8),
                        wStart, wStart + word.length(),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvSrcEn.setText(span);
            // The CnText line is shown under the English one only when it is non-empty.
            if (videoItem.getCnText() != null && !videoItem.getCnText().isEmpty()) {
                tvSrcZh.setText(videoItem.getCnText());
                tvSrcZh.setVisibility(View.VISIBLE);
            } else {
                tvSrcZh.setVisibility(View.GONE);
            }
        }
        else
        {
            layoutSrcBlock.setVisibility(View.GONE);
        }
        btnUk.setOnClickListener(v -> {
            playUk(v);
        });
        btnUs.setOnClickListener(v -> {
            playUs(v);
        });

        // The episode button toggles the whole highlight set; the other two toggle only this word.
        addThisEpisodeButton.setOnClickListener(v -> toggleEpisodeWords(v));
        addVocabMainButton.setOnClickListener(v -> onVocabClick(v));
        addVocabButton.setOnClickListener(v -> onVocabClick(v));
        // Sets the initial labels from stored state, after the button fields are bound.
        refreshButtons();
    }

    /**
     * The single-word check through contains sets the first two buttons. The episode button is
     * also set in that block, but the isAllIn check below always overwrites it, so its final look
     * depends only on the episode list.
     */
    public final void refreshButtons() {
        // 1. Check if word is individually in vocab
        boolean isVInVocab = WordDataMan.getInstance(getContext()).contains(wordQuery.getWord());
        if (isVInVocab) {
            addVocabButton.setText("✓ 已加入");
            addVocabButton.setTextColor(0xFF4CBA7E);
            addVocabButton.setBackgroundResource(R.drawable.bg_add_vocab_btn);
            addVocabMainButton.setText("移除生词本");
            addVocabMainButton.setTextColor(0xFFFFFFFF);
            addVocabMainButton.setBackgroundResource(R.drawable.bg_btn_dark_outline);
            addThisEpisodeButton.setText("本节全部移除");
            addThisEpisodeButton.setTextColor(0xFFFFFFFF);
            addThisEpisodeButton.setBackgroundResource(R.drawable.bg_btn_dark_outline);
        } else {
            addVocabButton.setText("+ 生词本");
            addVocabButton.setTextColor(0xFF4CBA7E);
            addVocabButton.setBackgroundResource(R.drawable.bg_add_vocab_btn);
            addVocabMainButton.setText("加入生词本");
            addVocabMainButton.setTextColor(0xFFFFFFFF);
            addVocabMainButton.setBackgroundResource(R.drawable.bg_study_btn_green);
            addThisEpisodeButton.setText("本节加入");
            addThisEpisodeButton.setTextColor(0xCCFFFFFF);
            addThisEpisodeButton.setBackgroundResource(R.drawable.bg_btn_dark_outline);
        }

        // Unlike toggleEpisodeWords, this list is the bare highlight list; a null list is treated
        // as empty.
        List<String> episodeWords = video.getHighLightWords();
        if(episodeWords == null)
        {
            episodeWords = new ArrayList<>();
        }
        String userId = UserDataMan.getUserDataMan().getUserId();

        // Passes the current user id, while the single-word contains call above takes only the
        // word.
        if (WordDataMan.getInstance(getContext()).isAllIn(episodeWords, userId)) {
            addThisEpisodeButton.setText("本节全部移除");
            addThisEpisodeButton.setTextColor(0xFFFFFFFF);
            addThisEpisodeButton.setBackgroundResource(R.drawable.bg_btn_dark_outline);
        } else {
            addThisEpisodeButton.setText("本节加入");
            addThisEpisodeButton.setTextColor(0xCCFFFFFF);
            addThisEpisodeButton.setBackgroundResource(R.drawable.bg_btn_dark_outline);
        }
    }
    /**
     * Deletes the word by its text when it is stored. Otherwise it saves a new item built from the
     * query, the source menu and the subtitle item. It then relabels the buttons.
     */
    public final void toggleWordInVocab()
    {
        boolean isVInVocab = WordDataMan.getInstance(getContext()).contains(wordQuery.getWord());
        if(isVInVocab)
        {
            WordDataMan.getInstance(getContext()).deleteByWord(wordQuery.getWord());
        }
        else
        {
            WordItem newWordItem = new WordItem();
            newWordItem.word = wordQuery.getWord();
            newWordItem.createTime = System.currentTimeMillis();
            newWordItem.definition = wordQuery.getTranslation();
            newWordItem.phonetic = wordQuery.getPronunciation();
            newWordItem.updateTime = System.currentTimeMillis();
            // videoMenu is dereferenced here, so adding a word needs a non-null menu.
            newWordItem.sourceVideoId = videoMenu.getDigest();
            newWordItem.learnStatus = 0;
            newWordItem.sourceTitle = videoMenu.getName();
            newWordItem.videoItem = videoItem;
            WordDataMan.getInstance(getContext()).addWord(newWordItem);
        }
        refreshButtons();
    }
}
