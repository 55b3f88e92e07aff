/*
 * A bottom-sheet dialog that lets the user pick one of six fixed speeds and toggle a highlight
 * switch, and reports each change to an optional OnSettingsChangedListener. Callers set the
 * starting speed, the highlight state and the listener through the setters before the sheet is
 * shown. onViewCreated reads those fields once, to mark the selected speed button and set the
 * switch. A speed tap stores the new value, restyles every button through updateSpeedButtons and
 * then notifies the listener.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SettingsBottomSheet extends BottomSheetDialogFragment {

    public interface OnSettingsChangedListener {
        void onSpeedChanged(float speed);
        void onHighlightChanged(boolean enabled);
    }

    /**
     * SPEEDS and speedIds are parallel arrays: the view with speedIds[i] selects SPEEDS[i], so
     * both must keep the same length and order.
     */
    public static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};
    public static final int[] speedIds = {
            R.id.speed075, R.id.speed100, R.id.speed125,
            R.id.speed150, R.id.speed200, R.id.speed300
    };

    public float speed = 1.0f;
    public boolean highlight = true;
    public OnSettingsChangedListener listener;
    public TextView[] speedViews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_settings, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Clearing the container's default background lets the inflated layout's own
                // background show through.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        speedViews = new TextView[speedIds.length];
        for (int i = 0; i < speedIds.length; i++) {
            speedViews[i] = view.findViewById(speedIds[i]);
            // These copies into final locals let each listener capture its own speed and index.
            final float s = SPEEDS[i];
            final int idx = i;
            speedViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speed = s;
                    updateSpeedButtons(idx);
                    if (listener != null) {
                        listener.onSpeedChanged(s);
                    }
                }
            });
        }
        // Marks the button for the starting speed; a value not found in SPEEDS highlights the 1.0x
        // button instead.
        updateSpeedButtons(indexOfSpeed(speed));

        SwitchCompat switchHighlight = view.findViewById(R.id.switchHighlight);
        // The state is set before the listener is attached, so restoring it does not trigger
        // onHighlightChanged.
        switchHighlight.setChecked(highlight);
        switchHighlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                highlight = isChecked;
                if (listener != null) {
                    listener.onHighlightChanged(isChecked);
                }
            }
        });
    }

    // Falls back to the 1.0x entry when the speed is not in the list.
    public final int indexOfSpeed(float speed) {
        // The 0.01 tolerance absorbs float rounding: 1.25f matches index 2, while 1.3f matches
        // nothing and falls through to index 1.
        for (int i = 0; i < SPEEDS.length; i++) {
            if (Math.abs(SPEEDS[i] - speed) < 0.01f) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Gives the selected index the selected background and opaque green text, and gives every
     * other button the normal background and white text at 0x99 alpha. An index outside the array
     * leaves all buttons normal. The method returns early if called before onViewCreated has built
     * speedViews.
     */
    public final void updateSpeedButtons(int selectedIndex) {
        if (speedViews == null) {
            return;
        }
        for (int i = 0; i < speedViews.length; i++) {
            if (i == selectedIndex) {
                speedViews[i].setBackgroundResource(R.drawable.bg_speed_btn_selected);
                speedViews[i].setTextColor(0xFF4CBA7E);
            } else {
                speedViews[i].setBackgroundResource(R.drawable.bg_speed_btn_normal);
                speedViews[i].setTextColor(0x99FFFFFF);
            }
        }
    }

    /**
     * Only stores the value; the button highlight is not redrawn until the view is next created.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setListener(OnSettingsChangedListener listener) {
        this.listener = listener;
    }
}
