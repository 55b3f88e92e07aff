package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.privolia.ciguo.expose.EngVideoItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A drama opened from a card: the loading screen fetches it, the player loads its first episode with subtitles. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void openedDramaPlaysItsFirstEpisodeWithSubtitles() throws Exception {
        PlayerActivity player = openPlayer().get();
        PlayerPageFragment first = firstPageLoaded(player);
        assertNotNull(first);
        assertNotNull("the first episode was loaded", first.engVideo);
        assertTrue(first.engVideo.getItems().size() > 0);
    }

    @Test
    public void rotatedPlayerKeepsItsPagesAndClosesTheWordSheet() throws Exception {
        ActivityController<PlayerActivity> controller = openPlayer();
        PlayerPageFragment first = firstPageLoaded(controller.get());
        assertNotNull("the first episode was loaded", first);
        EngVideoItem item = first.engVideo.getItems().get(0);
        String word = item.getEnText().split(" ")[0].replaceAll("[^a-zA-Z]", "");
        first.lookupWord(word, item);
        Fragment sheet = null;
        for (long end = System.currentTimeMillis() + 10_000; sheet == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            sheet = first.getChildFragmentManager().findFragmentByTag("word");
        }
        assertNotNull("the word sheet was shown for " + word, sheet);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerActivity rotated = controller.get();
        PlayerPageFragment shown = (PlayerPageFragment) rotated.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull("the pager shows page 0", shown);
        assertSame("the shown page is tracked", shown, rotated.getFragment(0));
        assertNull("the word sheet closed", shown.getChildFragmentManager().findFragmentByTag("word"));
    }

    /** Opens drama d1001 from the loading screen and starts the player it asks for. */
    private ActivityController<PlayerActivity> openPlayer() throws Exception {
        server.registerAndLogIn("13800003434", "secret1");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadingActivity.class);
        open.putExtra("digest", "d1001");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, open).setup().get();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(loading).getNextStartedActivity();
        }
        assertNotNull("the player was started", next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1001", next.getStringExtra("video_id"));
        return Robolectric.buildActivity(PlayerActivity.class, next).setup();
    }

    /** Page 0 once its episode and subtitles have loaded, or whatever it is after 10 s. */
    private static PlayerPageFragment firstPageLoaded(PlayerActivity player) {
        PlayerPageFragment first = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            first = player.getFragment(0);
            if (first != null && first.engVideo != null && first.engVideo.getItems() != null) break;
        }
        return first;
    }
}
