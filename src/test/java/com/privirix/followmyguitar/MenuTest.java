/*
 * Checks the menu that AppRun opens before each test. Clicks are checked through the intents they
 * start, read from the menu's shadow, without creating the target screens. Sounds are checked
 * through the shared sound pool, and the chosen mode and players through the GameConfigurator
 * singleton.
 */
package com.privirix.followmyguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.privirix.followmyguitar.gameconstants.CommonConsts.GameMode;
import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.logic.entities.player.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.List;

/** The menu: its buttons, the player names, the banner zone, the volume keys and Back. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppRun {

    @Test
    public void eachButtonOpensItsScreenWithTheButtonSound() {
        // Buttons and modes pair by index. Each click must start GameActivity, set the matching
        // mode and play the button sound.
        int[] modeButtons = {R.id.btnOnePlayer, R.id.btnTwoPlayers, R.id.btnAgainstMachine, R.id.btnPLayGuitarFree};
        GameMode[] modes = {GameMode.gmOnePlayer, GameMode.gmTwoPlayers, GameMode.gmAgainstMachine, GameMode.gmPlayGuitarFree};
        for (int i = 0; i < modeButtons.length; i++) {
            assertOpens(modeButtons[i], GameActivity.class);
            assertEquals(modes[i], GameConfigurator.getInstance().getGameMode());
        }
        // assertOpens has already taken each earlier intent off the queue, so this is the intent
        // from this click, and it asks the game to restart.
        Intent game = clickAndNext(R.id.btnOnePlayer);
        assertTrue(game.getBooleanExtra(GameActivity.EXTRA_RESTART_GAME, false));
        assertOpens(R.id.btnConfig, ConfigurationActivity.class);
        assertOpens(R.id.btnHelp, Help.class);
        assertOpens(R.id.btnAbout, About.class);
    }

    @Test
    public void playersAreNamedFromTheStringResources() {
        // Order after each mode: the human player comes first, then the note generator or the
        // machine; with two players, Player 2 is listed before Player 1.
        clickAndNext(R.id.btnOnePlayer);
        assertNames("Player", "Note generator");
        clickAndNext(R.id.btnAgainstMachine);
        assertNames("Player", "Android");
        clickAndNext(R.id.btnTwoPlayers);
        assertNames("Player 2", "Player 1");
    }

    @Test
    public void bannerZoneHoldsTheAdView() {
        ViewGroup zone = menu.get().findViewById(R.id.adZoneSelectGameMode);
        assertEquals(1, zone.getChildCount());
        assertTrue(zone.getChildAt(0) instanceof AdView);
    }

    @Test
    public void volumeKeysMoveTheMusicStream() {
        AudioManager audio = GameConfigurator.getSoundInstance().getAudioManager();
        // Starting from 5 leaves room both ways: one press up gives start + 1, and two presses
        // down give start - 1.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int start = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // onKeyDown returning true shows that the menu consumes the key itself.
        assertTrue(menu.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(start + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        menu.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        menu.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(start - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backOnTheMenuEndsTheProcess() {
        SecurityManager before = System.getSecurityManager();
        // Allows every permission check but turns an exit into a SecurityException carrying the
        // status, so System.exit(0) on Back can be seen without ending the test JVM. The earlier
        // manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            menu.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            fail("Back did not end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    private void assertOpens(int button, Class<?> screen) {
        // Clears the recorded sounds first so that only this click's sound counts.
        sounds().clearPlayed();
        Intent next = clickAndNext(button);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(sounds().wasResourcePlayed(R.raw.pressbutton));
    }

    private Intent clickAndNext(int button) {
        assertTrue(menu.get().findViewById(button).performClick());
        // getNextStartedActivity returns and removes the oldest started intent, or null if there
        // is none.
        return shadowOf(menu.get()).getNextStartedActivity();
    }

    private void assertNames(String... names) {
        List<Player> players = GameConfigurator.getInstance().getPlayers();
        assertEquals(names.length, players.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], players.get(i).getPlayerDescription());
        }
    }
}
