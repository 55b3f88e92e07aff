package com.privolia.ciguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -B -q test -Dtest=LaunchApp): Robolectric hosts the app, boots the
 * Application and the manifest's launcher activity with the stand-in server running, and prints what
 * the first screen shows. It is not part of the test suite (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Rule
    public StandInServer server = new StandInServer();

    private static void print(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append('[').append(v.getClass().getSimpleName()).append("] ")
                    .append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("== " + launcher.getClass().getSimpleName() + " ==\n");
        print(launcher.getWindow().getDecorView(), "", out);
        for (Fragment f : ((FragmentActivity) launcher).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                out.append("== dialog ").append(f.getClass().getSimpleName()).append(" ==\n");
                print(f.getView(), "", out);
            }
        }
        System.out.println(out);
    }
}
