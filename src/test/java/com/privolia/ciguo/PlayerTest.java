package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A drama opened from a card: the loading screen fetches it, the player loads its first episode with subtitles. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void openedDramaPlaysItsFirstEpisodeWithSubtitles() throws Exception {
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

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        PlayerPageFragment first = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            first = player.getFragment(0);
            if (first != null && first.engVideo != null && first.engVideo.getItems() != null) break;
        }
        assertNotNull(first);
        assertNotNull("the first episode was loaded", first.engVideo);
        assertTrue(first.engVideo.getItems().size() > 0);
    }
}
