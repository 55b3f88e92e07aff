/*
 * Collects a reading profile through rows of tappable tags, saves it, and then moves the user on.
 * onCreate loads the stored choices into the selected* fields, builds each tag row from the option
 * arrays, and wires up the buttons. From then on, tag clicks write straight into those fields,
 * which hold all of the screen's selection state. The purpose choice decides which of the two
 * level rows is visible and which one submitProfile checks. An assessment screen can be started;
 * its returned level index is mapped onto the exam or difficulty choice, and the level rows are
 * then rebuilt.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.privolia.ciguo.assessment.AssessmentIntroActivity;
import com.privolia.ciguo.user.SysDataMan;

import java.util.ArrayList;
import java.util.List;

public class SplashProfileActivity extends AppCompatActivity {

    /**
     * Key for the result extra read in onActivityResult. The value must lie in 0 to 7, which
     * matches the eight entries of examOptions and of the difficulty map.
     */
    public static final String EXTRA_LEVEL_INDEX = "extra_level_index";
    /**
     * Request code used to recognise the assessment result in onActivityResult.
     */
    public static final int REQUEST_ASSESSMENT = 1001;

    /**
     * Each entry's index, not its text, is what is stored and passed to saveReadingProfile, so
     * reordering an array changes the meaning of profiles already saved.
     */
    public final String[] identityOptions = new String[]{
            "\u5c0f\u5b66\u751f\uff08\u53ca\u4ee5\u4e0b\uff09",
            "\u521d\u4e2d\u751f",
            "\u9ad8\u4e2d\u751f",
            "\u5927\u5b66\u751f",
            "\u7814\u7a76\u751f\uff08\u53ca\u4ee5\u4e0a\uff09",
            "\u5de5\u4f5c\u515a",
            "\u81ea\u7531\u804c\u4e1a",
            "\u9000\u4f11\u4eba\u5458"
    };

    public final String[] purposeOptions = new String[]{
            "\u8003\u8bd5\u5907\u8003\uff1a\u901a\u8fc7\u7279\u5b9a\u8003\u8bd5\uff0c\u5982\u8003\u7814\uff0c\u56db\u516d\u7ea7\u7b49",
            "\u5b9e\u7528\u63d0\u5347\uff1a\u4e3a\u5174\u8da3\u548c\u4e2a\u4eba\u6210\u957f\u4fdd\u6301\u5b66\u4e60"
    };

    public final String[] interestOptions = new String[]{
            "\u70ed\u70b9", "\u751f\u6d3b", "\u5546\u4e1a", "\u79d1\u6280", "\u79d1\u666e", "\u8da3\u95fb",
            "\u6210\u957f", "\u5fc3\u7406", "\u7f8e\u6587", "\u81ea\u7136", "\u4eba\u6587"
    };

    /**
     * Has eight entries, so an assessment level index from 0 to 7 can index it directly.
     */
    public final String[] examOptions = new String[]{
            "\u5c0f\u5b66", "\u521d\u4e2d", "\u9ad8\u4e2d", "\u5927\u5b66",
            "\u56db\u7ea7", "\u516d\u7ea7", "\u6258\u798f", "\u96c5\u601d"
    };

    public final String[] difficultyOptions = new String[]{
            "\u5165\u95e8\u7ea7",
            "\u521d\u9636\uff08\u9ad8\u8003\u6c34\u5e73\uff09",
            "\u4e2d\u9636\uff08\u56db\u7ea7\u6c34\u5e73\uff09",
            "\u4e2d\u9ad8\u9636\uff08\u516d\u7ea7\u3001\u4e13\u56db\u6c34\u5e73\uff09",
            "\u9ad8\u9636\uff08\u96c5\u601d\u3001\u6258\u798f\u6c34\u5e73\uff09"
    };

    public View closeButton;
    public FlexboxLayout identityLayout;
    public FlexboxLayout purposeLayout;
    public FlexboxLayout interestLayout;
    public View difficultySection;
    public View practicalSection;
    public FlexboxLayout difficultyLayout;
    public FlexboxLayout practicalLayout;
    public View confirmButton;
    public View assessmentEntry;

    /**
     * Selections are option indexes, and -1 means nothing is chosen, which leaves every tag in
     * that row unmarked. loadProfile replaces these starting values before any row is built.
     */
    public int selectedIdentity = 1;
    public int selectedPurpose = 1;
    public int selectedDifficulty = -1;
    public int selectedExam = -1;
    /**
     * Shared by reference with populateMultiTags, whose click handlers add and remove indexes here
     * directly. The order follows the order of taps.
     */
    public final List<Integer> selectedInterests = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_profile);
        setupStatusBar();
        setupWindowInsets();
        // Views must be bound and the stored profile loaded before setupOptions, because it reads
        // both to build rows with the saved choices marked.
        bindViews();
        loadProfile();
        setupOptions();
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled runs and results that carry no data.
        if (requestCode != REQUEST_ASSESSMENT || resultCode != RESULT_OK || data == null) return;
        int levelIndex = data.getIntExtra(EXTRA_LEVEL_INDEX, -1);
        if (levelIndex < 0 || levelIndex > 7) return;

        String mappedLevelName = "";
        // Purpose 0 takes the level as an exam index as is. Only the field for the active purpose
        // changes; the other field keeps its previous value.
        if (selectedPurpose == 0) {
            selectedExam = levelIndex;
            mappedLevelName = examOptions[levelIndex];
        } else {
            // 将测评等级映射为阅读难度
            int[] difficultyMap = new int[]{0, 0, 1, 2, 2, 3, 4, 4};
            // Eight levels fold into five difficulties. For example, level 3 gives
            // difficultyMap[3] = 2, the third difficulty option, while levels 0 and 1 both give 0.
            selectedDifficulty = difficultyMap[levelIndex];
            mappedLevelName = difficultyOptions[selectedDifficulty];
        }

        // Rebuilds both level rows so the newly mapped choice appears selected.
        refreshDifficultyOptions();
        final String finalLevelName = mappedLevelName;
        Toast.makeText(this, "\u6d4b\u8bc4\u5b8c\u6210\uff0c\u5df2\u4e3a\u4f60\u5b9a\u4f4d\u5230\u300c" + finalLevelName + "\u300d", Toast.LENGTH_SHORT).show();
    }

    private void setupStatusBar() {
        // Lets content draw under the status bar; setupWindowInsets then pads the root so the
        // content is not covered.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // From API 30 the insets controller requests dark status bar icons. Older versions OR the
        // light-status-bar flag into the existing UI flags so that other flags are kept.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupWindowInsets() {
        // 根布局顶部留出系统栏的高度
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // Only the top padding changes. Returning the insets unconsumed lets child views still
            // receive them.
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    private void bindViews() {
        closeButton = findViewById(R.id.btn_close);
        identityLayout = findViewById(R.id.flex_identity);
        purposeLayout = findViewById(R.id.flex_purpose);
        interestLayout = findViewById(R.id.flex_interest);
        difficultySection = findViewById(R.id.section_difficulty_options);
        practicalSection = findViewById(R.id.section_difficulty_practical);
        difficultyLayout = findViewById(R.id.flex_difficulty_options);
        practicalLayout = findViewById(R.id.flex_difficulty_practical);
        confirmButton = findViewById(R.id.btn_confirm);
        assessmentEntry = findViewById(R.id.assessment_entry);
    }

    private void setupOptions() {
        // Identity and purpose are single-choice rows; the purpose listener also swaps which level
        // section is shown.
        populateSingleTags(identityLayout, identityOptions, selectedIdentity, false, value -> selectedIdentity = value);
        populateSingleTags(purposeLayout, purposeOptions, selectedPurpose, true, value -> {
            selectedPurpose = value;
            updateSectionVisibility();
        });
        populateMultiTags(interestLayout, interestOptions, selectedInterests);
        refreshDifficultyOptions();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(v -> {
            // Closing sets the profile flag without saving a profile, then forwards the same way a
            // successful submit does.
            if (!SysDataMan.getDataMan().isProfileFlag()) SysDataMan.getDataMan().saveProfileFlag();
            ForwardHelper.forwardAfterProfile(SplashProfileActivity.this);
            finish();
        });

        confirmButton.setOnClickListener(v -> submitProfile());
        // The result comes back through onActivityResult under REQUEST_ASSESSMENT.
        assessmentEntry.setOnClickListener(v ->
                startActivityForResult(new Intent(this, AssessmentIntroActivity.class), REQUEST_ASSESSMENT));
    }

    /**
     * Clears the layout and adds one tag per option, marking the tag whose index equals
     * selectedValue; -1 or any out-of-range value marks none. wideAll makes each tag fill the row
     * width. The listener receives the tapped index, and the caller's lambda is what stores it.
     */
    public final void populateSingleTags(FlexboxLayout layout, String[] options, int selectedValue, boolean wideAll, OnTagSelect listener) {
        layout.removeAllViews();
        // Filled during the loop but read only on click, by which time it holds every tag in the
        // row. A tap can therefore unmark all tags before marking itself.
        final List<TextView> tagViews = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            final TextView tag = createTagView(options[i], wideAll);
            updateTagStyle(tag, i == selectedValue);

            tag.setOnClickListener(v -> {
                for (TextView view : tagViews) {
                    updateTagStyle(view, false);
                }
                updateTagStyle(tag, true);
                listener.onSelected(index);
            });
            tagViews.add(tag);
            layout.addView(tag);
        }
    }

    /**
     * Multi-choice row in which each tap toggles its index in selectedIndexes. The caller's list
     * is changed in place, so no listener is needed.
     */
    public final void populateMultiTags(FlexboxLayout layout, String[] options, List<Integer> selectedIndexes) {
        layout.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            final TextView tag = createTagView(options[i], false);
            updateTagStyle(tag, selectedIndexes.contains(index));

            tag.setOnClickListener(v -> {
                if (selectedIndexes.contains(index)) {
                    // Boxing to Integer makes remove drop that value. With a plain int, remove
                    // would delete the element at that position instead.
                    selectedIndexes.remove(Integer.valueOf(index));
                    updateTagStyle(tag, false);
                } else {
                    selectedIndexes.add(index);
                    updateTagStyle(tag, true);
                }
            });
            layout.addView(tag);
        }
    }

    public final TextView createTagView(String value, boolean full) {
        TextView tag = new TextView(this);
        tag.setText(value);
        tag.setTextSize(13);
        tag.setGravity(android.view.Gravity.CENTER);
        int hp = dpToPx(14);
        int vp = dpToPx(8);
        tag.setPadding(hp, vp, hp, vp);
        // A full tag spans the row width so it sits on its own line; otherwise tags wrap to their
        // text and flow side by side.
        FlexboxLayout.LayoutParams lp = full
                ? new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right and bottom margins only, which space tags apart both within a line and between
        // wrapped lines.
        lp.setMargins(0, 0, dpToPx(8), dpToPx(8));
        tag.setLayoutParams(lp);
        // Starts unselected; callers then apply updateTagStyle, which also sets the text color.
        tag.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tag_unselected));
        tag.setClickable(true);
        tag.setFocusable(true);
        return tag;
    }

    private void updateTagStyle(TextView tag, boolean selected) {
        if (selected) {
            tag.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tag_selected));
            tag.setTextColor(Color.WHITE);
        } else {
            tag.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tag_unselected));
            tag.setTextColor(ContextCompat.getColor(this, R.color.color_text_secondary));
        }
    }

    public interface OnTagSelect {
        void onSelected(int value);
    }

    /**
     * Rebuilds both the difficulty row and the exam row from the current fields, then shows the
     * one that matches the purpose. Runs at startup and after an assessment result.
     */
    public final void refreshDifficultyOptions() {
        populateSingleTags(difficultyLayout, difficultyOptions, selectedDifficulty, true, value -> selectedDifficulty = value);
        populateSingleTags(practicalLayout, examOptions, selectedExam, true, value -> selectedExam = value);
        updateSectionVisibility();
    }

    public final void updateSectionVisibility() {
        // Purpose 0 shows the exam row and hides the difficulty row; any other purpose does the
        // reverse.
        boolean practical = selectedPurpose == 0;
        practicalSection.setVisibility(practical ? View.VISIBLE : View.GONE);
        difficultySection.setVisibility(practical ? View.GONE : View.VISIBLE);
    }

    public final void submitProfile() {
        // Checks only the field for the current purpose, then requires at least one interest. The
        // first failed check shows a toast and returns without saving.
        if (selectedPurpose == 0) {
            if (!isValidIndex(selectedExam, examOptions.length)) {
                Toast.makeText(this, "\u8bf7\u9009\u62e9\u5e0c\u671b\u901a\u8fc7\u7684\u8003\u8bd5", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (!isValidIndex(selectedDifficulty, difficultyOptions.length)) {
                Toast.makeText(this, "\u8bf7\u9009\u62e9\u9605\u8bfb\u96be\u5ea6", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (selectedInterests.isEmpty()) {
            Toast.makeText(this, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u611f\u5174\u8da3\u7684\u9886\u57df", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both level fields are passed whatever the purpose, so the hidden one may hold -1 or an
        // earlier choice.
        SysDataMan.getDataMan().saveReadingProfile(
                selectedIdentity,
                selectedPurpose,
                selectedDifficulty,
                selectedExam,
                selectedInterests
        );

        String identityText = identityOptions[selectedIdentity];
        String purposeText = purposeOptions[selectedPurpose];
        String difficultyText = selectedPurpose == 0
                ? examOptions[selectedExam]
                : difficultyOptions[selectedDifficulty];
        List<String> interestTexts = new ArrayList<>();
        for (Integer index : selectedInterests) {
            interestTexts.add(interestOptions[index]);
        }
        Toast.makeText(this, "\u9605\u8bfb\u6863\u6848\u5df2\u66f4\u65b0", Toast.LENGTH_SHORT).show();
        // After saving, the same flag and forward steps as the close button run, and the screen
        // finishes.
        if (!SysDataMan.getDataMan().isProfileFlag()) SysDataMan.getDataMan().saveProfileFlag();
        ForwardHelper.forwardAfterProfile(SplashProfileActivity.this);
        finish();
    }

    private void loadProfile() {
        SysDataMan dataMan = SysDataMan.getDataMan();
        // Stored values outside an array's range become -1. Identity and purpose then fall back to
        // index 1, while difficulty and exam stay -1 so their rows start with nothing selected.
        selectedIdentity = checkIndex(dataMan.getProfileIdentity(), identityOptions.length);
        if (selectedIdentity == -1) selectedIdentity = 1;
        selectedPurpose = checkIndex(dataMan.getProfilePurpose(), purposeOptions.length);
        if (selectedPurpose == -1) selectedPurpose = 1;
        selectedDifficulty = checkIndex(dataMan.getProfileDifficulty(), difficultyOptions.length);
        selectedExam = checkIndex(dataMan.getProfileDifficultyExam(), examOptions.length);
        selectedInterests.clear();
        selectedInterests.addAll(dataMan.getProfileInterests());
    }

    private int checkIndex(int index, int length) {
        return isValidIndex(index, length) ? index : -1;
    }

    private boolean isValidIndex(int index, int length) {
        // Valid indexes run from 0 to length minus one; for example, with length 5, the index 5
        // fails.
        return index >= 0 && index < length;
    }

    private int dpToPx(int dp) {
        // For example, 14dp at density 2.75 gives 38.5, which Math.round turns into 39.
        return (int) Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
