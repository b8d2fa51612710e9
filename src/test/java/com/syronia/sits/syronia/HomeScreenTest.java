/*
 * Drives the home screen with one participant stored, so MainActivity shows its own layout rather
 * than handing over to registration. Every MediaPlayer the app creates is collected through a
 * create listener and set to throw on calls made in the wrong state. The media info provider
 * reports every data source as known, so the clip can be prepared. The test then checks the intro
 * clip, each event button and the menu button.
 */
package com.syronia.sits.syronia;

import static com.syronia.sits.syronia.EventPageTest.page;
import static com.syronia.sits.syronia.Screens.EVENT_BUTTONS;
import static com.syronia.sits.syronia.Screens.db;
import static com.syronia.sits.syronia.Screens.open;
import static com.syronia.sits.syronia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homePlaysClipAndOpensEachEventAndTheMenu() throws Exception {
        db().insertData("Asha", "SITS", "asha@example.com", "9876543210", "solo");
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
                // as on a device, a call in the wrong state throws
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            }
        });
        // the device's decoder: the clip is known to it
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource source) {
                // Reports a 1000 ms clip with no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        MainActivity home = open(MainActivity.class);

        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) home.findViewById(R.id.intro)).getFakeSurfaceHolder();
        // The fake holder fires no callbacks by itself, so the test calls surfaceCreated on each
        // registered callback, as a device does when the surface appears.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Exactly one player, playing once through, not looping.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertFalse(players.get(0).isLooping());

        // the app leaves the screen and comes back: the surface is made again
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Destroying and recreating the surface must leave that first player playing.
            callback.surfaceDestroyed(holder);
            callback.surfaceCreated(holder);
        }
        assertTrue(players.get(0).isPlaying());

        for (int i = 0; i < EVENT_BUTTONS.length; i++) {
            // Button i must start page i+1, e.g. Event1 starts EventActivity1.
            tap(home, EVENT_BUTTONS[i]);
            assertEquals(page(i + 1).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        tap(home, R.id.btn_menu);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
