/*
 * Drives each game mode from the menu through the real activities. passTime advances the paused
 * main looper to reach the game's timed steps, and touch taps the neck view at the centre of a
 * string and fret position. Assertions read state in three ways: the Game and GameConfigurator
 * singletons for sequence, lives and score; the sounds recorded by the shared sound pool; and what
 * the message, neck and background views draw onto a recording legacy canvas. Each test begins on
 * the menu through AppRun. start opens the game screen and fills gameRun and game, which most
 * helpers need, so start must come before them.
 */
package com.privirix.followmyguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirix.followmyguitar.gameconstants.CommonConsts.GameStatus;
import com.privirix.followmyguitar.logic.engine.Game;
import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.logic.entities.player.HumanPlayer;
import com.privirix.followmyguitar.logic.entities.player.MovementInfo;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGClassic;
import com.privirix.followmyguitar.utils.Util;
import com.privirix.followmyguitar.utils.graphic.PointFloat;
import com.privirix.followmyguitar.view.entities.GuitarPositionUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The four game modes, each started from the menu and played with touches on the neck. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class GameTest extends AppRun {

    /** From the start of a one-player game until its first sequence has been replayed. */
    private static final long FIRST_SEQUENCE_READY = 4600;

    /**
     * Set by start and null until a test opens the game screen, so helpers that read game or
     * gameRun only work after start.
     */
    private ActivityController<GameActivity> gameRun;
    private GameActivity game;

    @Test
    public void onePlayerRepeatsTheGeneratedSequence() {
        // The 2100 ms wait is split in two so the test can see the sequence still empty at 1900 ms
        // and holding two notes by 2100 ms.
        start(R.id.btnOnePlayer);
        passTime(1900);
        assertTrue(Game.getInstance().getMovements().isEmpty());
        passTime(200);
        List<MovementInfo> first = sequence();
        assertEquals(2, first.size());

        // The sequence is replayed on the neck, one note every 500 ms.
        sounds().clearPlayed();
        // 500 ms after the sequence appears, only the first note has sounded and only one circle
        // is drawn on the neck; the second note follows at 1000 ms.
        passTime(500);
        assertTrue(sounds().wasResourcePlayed(noteSound(first.get(0))));
        assertEquals(1, draw(neck()).getCirclePaintHistoryCount());
        assertFalse(sounds().wasResourcePlayed(noteSound(first.get(1))));
        passTime(500);
        assertTrue(sounds().wasResourcePlayed(noteSound(first.get(1))));
        // The end of the replay clears the neck a second later without holding up the UI thread.
        long started = System.nanoTime();
        // The bound is in real nanoseconds while passTime only moves the looper clock, so only
        // work that blocks the thread, not queued delays, can push this past one second.
        passTime(1600);
        assertTrue(System.nanoTime() - started < 1_000_000_000L);

        // Repeating both notes earns 150 points; 2100 ms later a new round has begun with lives
        // still at 3 and again a two-note sequence.
        play(first);
        assertEquals("Well done!", shownMessage());
        passTime(2100);
        assertEquals("150", text(R.id.txtScore));
        assertEquals("3", text(R.id.txtLives));
        assertEquals(2, sequence().size());
    }

    @Test
    public void levelsGrowTheSequenceAndAddALifeWhileTheScoreFollowsItsLength() {
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        play(sequence());
        passTime(FIRST_SEQUENCE_READY);
        assertEquals("150", text(R.id.txtScore));
        play(sequence());
        // Traced scores: the first two-note round gives 150 and the second reaches 300, which also
        // lifts lives from 3 to 4. The extra 500 ms leaves room for replaying one more note.
        passTime(FIRST_SEQUENCE_READY + 500);

        List<MovementInfo> third = sequence();
        assertEquals(3, third.size());
        assertEquals("300", text(R.id.txtScore));
        assertEquals("4", text(R.id.txtLives));
        play(third);
        passTime(FIRST_SEQUENCE_READY + 500);
        // The three-note round adds 200, from 300 to 500, so the points per round grow with the
        // sequence length.
        assertEquals("500", text(R.id.txtScore));
    }

    @Test
    public void aWrongNoteCostsALifeWithOuchVibrationAndTheErrorSound() {
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        List<MovementInfo> notes = sequence();
        sounds().clearPlayed();

        // The wrong note keeps the fret but moves to the next string, so it can never match the
        // expected first note.
        touch(wrong(notes.get(0)));

        assertEquals("2", text(R.id.txtLives));
        assertEquals("Ouch!", shownMessage());
        // Circle 0 on the neck is painted opaque red for the miss, and the Vibrator shadow records
        // the length of the last vibration, 500 ms.
        assertEquals(0xffff0000, draw(neck()).getDrawnCircle(0).paint.getColor());
        assertEquals(500, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(sounds().wasResourcePlayed(R.raw.digiterror));
    }

    @Test
    public void aWrongLastNoteCostsALifeAndOnlyTheRightLastNoteCompletes() {
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        List<MovementInfo> notes = sequence();

        // A miss keeps the player's place. After a wrong second note, only the right second note
        // is needed to finish, which scores 150 with the two lives left.
        touch(notes.get(0));
        touch(wrong(notes.get(1)));
        assertEquals(2, player().getLives());
        assertEquals(0, player().getScore());
        assertEquals("Ouch!", shownMessage());
        touch(notes.get(1));
        assertEquals(2, player().getLives());
        assertEquals(150, player().getScore());
        assertEquals("Well done!", shownMessage());
    }

    @Test
    public void theLastLifeEndsTheGameAndTheScoreEntersTheTopTenInRed() {
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        play(sequence());
        passTime(FIRST_SEQUENCE_READY);
        loseAllLives();

        assertEquals(GameStatus.gsStopped, Game.getInstance().getGameStatus());
        // Once stopped, Repeat is disabled and the top-ten dialog shows 150 in red on the first
        // row. The Game over message is checked 5000 ms later.
        assertFalse(game.findViewById(R.id.txtRepeat).isEnabled());
        assertTopTen(0, "150");
        passTime(5000);
        assertEquals("Game over", shownMessage());
        assertEquals(View.VISIBLE, messages().getVisibility());

        // The list is kept: a new game's equal score enters under it.
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        play(sequence());
        passTime(FIRST_SEQUENCE_READY);
        loseAllLives();
        // An equal score goes below the one already listed, so row 1 is red, and the saved file
        // keeps exactly ten lines.
        assertTopTen(1, "150");
        assertEquals("150\n150\n0\n0\n0\n0\n0\n0\n0\n0\n", savedScores());
    }

    @Test
    public void aScoreEntersTheTopTenAtItsPlaceOrNotAtAll() throws IOException {
        // The list written here is the one the end of this game merges into. 150 lands between 200
        // and 100 at row 2, and the last 0 drops off so ten entries remain.
        saveScores("500\n200\n100\n0\n0\n0\n0\n0\n0\n0\n");
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        play(sequence());
        passTime(FIRST_SEQUENCE_READY);
        loseAllLives();
        assertTopTen(2, "150");
        assertEquals("500\n200\n150\n100\n0\n0\n0\n0\n0\n0\n", savedScores());

        // With all ten entries at 900, a score of 150 ranks below every one, so no new dialog
        // opens and the latest dialog stays the one seen before the losses.
        saveScores("900\n900\n900\n900\n900\n900\n900\n900\n900\n900\n");
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        play(sequence());
        passTime(FIRST_SEQUENCE_READY);
        Dialog before = ShadowDialog.getLatestDialog();
        loseAllLives();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void twoPlayersTakeTurnsRepeatingAndAddingAndTheWinnerIsNamed() {
        start(R.id.btnTwoPlayers);
        assertEquals("Turn of Player 1", shownMessage());
        // Player 1's first note starts the sequence and hands the turn to Player 2.
        MovementInfo a = new MovementInfo(2, 3);
        touch(a);
        assertEquals("Turn of Player 2", shownMessage());

        // Player 2 repeats a and, after the Well done prompt, adds b, so the sequence holds a then
        // b when the turn returns to Player 1.
        touch(a);
        assertEquals("Well done! Now add one note", shownMessage());
        MovementInfo b = new MovementInfo(5, 1);
        touch(b);
        assertEquals("Turn of Player 1", shownMessage());
        assertEquals(2, sequence().size());

        // Three misses by Player 1 use up the three starting lives. The winner is named in the
        // message, and this mode opens no top-ten dialog.
        touch(wrong(a));
        touch(wrong(a));
        touch(wrong(a));
        assertEquals("Game over Player 2 wins!", shownMessage());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMachineAddsANoteThatIsReplayedThenThePlayerRepeatsAndAddsOne() {
        // At 900 ms the machine has added nothing. By 1600 ms it has added one note and played its
        // sound, and the further 1500 ms passes before the player repeats it.
        start(R.id.btnAgainstMachine);
        passTime(900);
        assertTrue(sequence().isEmpty());
        sounds().clearPlayed();
        passTime(700);
        assertEquals(1, sequence().size());
        assertTrue(sounds().wasResourcePlayed(noteSound(sequence().get(0))));
        passTime(1500);

        play(sequence());
        assertEquals("Well done! Now add one note", shownMessage());
        // The player's added note (6, 7) sits at index 1; within 1100 ms the machine has appended
        // a third note after it.
        touch(new MovementInfo(6, 7));
        assertEquals(2, sequence().size());
        passTime(1100);
        assertEquals(3, sequence().size());
        assertEquals(6, sequence().get(1).getCuerda());
        assertEquals(7, sequence().get(1).getTraste());
    }

    @Test
    public void freePlayPlaysEachTouchedNoteWithNoRules() {
        start(R.id.btnPLayGuitarFree);
        // Restart and Repeat are disabled in free play. String i at fret i plays its own sound for
        // strings 1 to 6, and no touch costs a life.
        assertFalse(game.findViewById(R.id.txtRestart).isEnabled());
        assertFalse(game.findViewById(R.id.txtRepeat).isEnabled());
        for (int cuerda = 1; cuerda <= 6; cuerda++) {
            sounds().clearPlayed();
            MovementInfo note = new MovementInfo(cuerda, cuerda);
            touch(note);
            assertTrue(sounds().wasResourcePlayed(noteSound(note)));
        }
        assertEquals(3, player().getLives());

        // Return finishes the screen here with no confirmation dialog.
        game.findViewById(R.id.txtReturn).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void repeatReplaysAtMostTwiceASentenceAndThePlayerStartsAgain() {
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        List<MovementInfo> notes = sequence();
        View repeat = game.findViewById(R.id.txtRepeat);
        // Touching the first note puts the player one step into the sequence before Repeat is
        // used.
        touch(notes.get(0));

        sounds().clearPlayed();
        repeat.performClick();
        // 2600 ms after the first Repeat, the replay has reached the second note and Repeat is
        // still enabled.
        passTime(FIRST_SEQUENCE_READY - 2000);
        assertTrue(sounds().wasResourcePlayed(noteSound(notes.get(1))));
        assertTrue(repeat.isEnabled());
        // The second Repeat disables the control, so a sentence is replayed at most twice per
        // round.
        repeat.performClick();
        assertFalse(repeat.isEnabled());
        passTime(FIRST_SEQUENCE_READY);

        // After a replay the player must start again from the first note. The whole sequence is
        // played, scoring 150 with no life lost, and Repeat is enabled again.
        play(notes);
        assertEquals(3, player().getLives());
        assertEquals(150, player().getScore());
        assertTrue(repeat.isEnabled());
    }

    @Test
    public void restartAndReturnAskFirstAndTheSoundIconSwitchesTheSound() {
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        // The miss leaves 2 lives, so the return to 3 after the restart shows the game was reset.
        touch(wrong(sequence().get(0)));

        game.findViewById(R.id.txtRestart).performClick();
        // The positive button confirms the restart: the sequence empties at once, and a fresh
        // two-note sequence is ready after the usual wait.
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Game started", shownMessage());
        assertTrue(sequence().isEmpty());
        passTime(FIRST_SEQUENCE_READY);
        assertEquals("3", text(R.id.txtLives));
        assertEquals(2, sequence().size());

        // The icon's drawable id follows the sound switch. While sound is off, touching a note
        // plays no note sound, and a second click turns it back on.
        ImageView sound = game.findViewById(R.id.imgGameSound);
        assertEquals(R.drawable.soundenable, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(R.drawable.sounddisable, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sounds().clearPlayed();
        touch(sequence().get(0));
        assertFalse(sounds().wasResourcePlayed(noteSound(sequence().get(0))));
        sound.performClick();
        assertEquals(R.drawable.soundenable, shadowOf(sound.getDrawable()).getCreatedFromResId());

        game.findViewById(R.id.txtReturn).performClick();
        // The negative button keeps the screen open; only the positive button finishes it.
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        game.findViewById(R.id.txtReturn).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());

        // Once the screen is gone, the game and its players hold none of its listeners.
        gameRun.pause().stop().destroy();
        assertNull(Game.getInstance().getGameEventsListener());
        assertNull(player().getPlayerListenerRequest(null));
    }

    @Test
    public void aConfirmDialogOffersEachOfItsButtons() {
        // All three buttons share one recording listener, so clicked lists the which values in the
        // order they arrive.
        List<Integer> clicked = new ArrayList<>();
        DialogInterface.OnClickListener click = (dialog, which) -> clicked.add(which);
        // Titles and listeners pair by index: the first goes to the positive button, the second to
        // the negative and the third to the neutral.
        Util.ShowDialogConfirm(menu.get(), "Title", "Message", new String[] {"Yes", "No", "Later"},
                new DialogInterface.OnClickListener[] {click, click, click});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the looper must run
        // before clicked is checked.
        idle();
        assertEquals(Arrays.asList(AlertDialog.BUTTON_NEGATIVE), clicked);
    }

    @Test
    public void anIdlePlayerIsRemindedEveryFifteenSeconds() {
        // Counted from the 2000 ms mark: no knock at 14900 ms, then by 15100 ms a knock with the
        // Repeat the sequence prompt, and another within the next 15000 ms.
        start(R.id.btnOnePlayer);
        passTime(2000);
        sounds().clearPlayed();
        passTime(14900);
        assertFalse(sounds().wasResourcePlayed(R.raw.knock));
        passTime(200);
        assertTrue(sounds().wasResourcePlayed(R.raw.knock));
        assertEquals("Repeat the sequence", shownMessage());
        sounds().clearPlayed();
        passTime(15000);
        assertTrue(sounds().wasResourcePlayed(R.raw.knock));
    }

    @Test
    public void theNeckIsDrawnInTheColoursOfTheSavedStyleAndMessagesFlashInABox() {
        start(R.id.btnOnePlayer);
        // The default style paints the neck body opaque white, read from the second path the
        // background view draws.
        assertEquals(0xffffffff, neckColour());
        passTime(FIRST_SEQUENCE_READY);
        touch(wrong(sequence().get(0)));
        // 300 ms after the miss the message box is visible, and it hides again 3000 ms later.
        passTime(300);
        assertEquals(View.VISIBLE, messages().getVisibility());
        // The box is painted first, so it frames the text and does not cover it.
        List<String> painted = new ArrayList<>();
        // The anonymous Canvas records only the round-rect box and text calls, in the order the
        // view makes them, with padding trimmed from the text.
        messages().draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                painted.add(text.trim());
            }

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                painted.add("box");
            }
        });
        assertEquals(Arrays.asList("box", "Ouch!"), painted);
        passTime(3000);
        assertEquals(View.INVISIBLE, messages().getVisibility());

        // Return with the positive button leads back to the menu. Choosing the classic style in
        // Settings, then waiting for the sound reload to finish, changes the neck colour of the
        // next game.
        game.findViewById(R.id.txtReturn).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        menu.get().findViewById(R.id.btnConfig).performClick();
        ConfigurationActivity settings = open(menu.get(), ConfigurationActivity.class).get();
        settings.findViewById(R.id.rbClassic).performClick();
        settings.findViewById(R.id.btnConfigOk).performClick();
        waitForFinish(settings);
        start(R.id.btnOnePlayer);
        assertEquals(0xff68460c, neckColour());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBottomRowShowsWholeOnA360dpPhoneWithRoomForFourDigitScores() {
        start(R.id.btnOnePlayer);
        passTime(FIRST_SEQUENCE_READY);
        TextView lives = game.findViewById(R.id.txtLives);
        TextView score = game.findViewById(R.id.txtScore);
        ViewGroup row = (ViewGroup) score.getParent();
        // Both the starting values and the widest values checked, two-digit lives with a
        // four-digit score, must fit.
        for (String[] shown : new String[][] {{"3", "0"}, {"99", "9999"}}) {
            lives.setText(shown[0]);
            score.setText(shown[1]);
            // The 100 ms pass lets the row lay out again with the new text before widths are read.
            passTime(100);
            for (int i = 0; i < row.getChildCount(); i++) {
                View view = row.getChildAt(i);
                int shownWidth = view.getWidth();
                // Measuring with UNSPECIFIED gives the width the view wants with no limit. The
                // assertion needs the laid-out width to be at least that, and the right edge to
                // stay inside the screen, 720 px at 360 dp and xhdpi.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                assertTrue(view + " wants " + view.getMeasuredWidth() + " px, has " + shownWidth,
                        shownWidth >= view.getMeasuredWidth() && view.getRight() <= game.getResources().getDisplayMetrics().widthPixels);
            }
        }
    }

    /**
     * Opens the mode's game screen from the menu and keeps its controller, which the destroy calls
     * and the helpers use.
     */
    private void start(int modeButton) {
        menu.get().findViewById(modeButton).performClick();
        gameRun = open(menu.get(), GameActivity.class);
        game = gameRun.get();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs each task due within that span,
     * so posted game timers fire in order without real waiting.
     */
    private static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Copies the movements so later changes to the game's list do not alter what the test holds.
     */
    private static List<MovementInfo> sequence() {
        return new ArrayList<>(Game.getInstance().getMovements());
    }

    /**
     * Same fret on the next string, with 6 wrapping to 1: string 6 fret 3 becomes string 1 fret 3,
     * so for strings 1 to 6 the result always differs from note.
     */
    private static MovementInfo wrong(MovementInfo note) {
        return new MovementInfo(note.getCuerda() % 6 + 1, note.getTraste());
    }

    private void play(List<MovementInfo> notes) {
        for (MovementInfo note : notes) {
            touch(note);
        }
    }

    /**
     * Repeats one miss, built from the first note of the current sequence, until the game stops,
     * so the sequence must not be empty when called.
     */
    private void loseAllLives() {
        MovementInfo bad = wrong(sequence().get(0));
        while (Game.getInstance().getGameStatus() != GameStatus.gsStopped) {
            touch(bad);
        }
    }

    /** Touches the neck at the centre of the position of that string and fret. */
    private void touch(MovementInfo note) {
        View neck = neck();
        // Finds the note among all configured finger positions. A down then an up at the middle
        // point make one tap, and idle runs whatever the touch posted.
        for (GuitarPositionUI position : GameConfigurator.getInstance().getFingerPositionsUI()) {
            if (position.getCuerda() == note.getCuerda() && position.getTraste() == note.getTraste()) {
                PointFloat p = position.getMiddleAreaPoint();
                long now = SystemClock.uptimeMillis();
                neck.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
                neck.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y, 0));
                idle();
                return;
            }
        }
        // Reached only when no configured position matches, for example a string or fret outside
        // the neck.
        throw new AssertionError("no position for string " + note.getCuerda() + " fret " + note.getTraste());
    }

    private int noteSound(MovementInfo note) {
        // Sound resources are named from the style prefix, string and fret, for example
        // classic_c2t3 for string 2 fret 3 in the classic style; getIdentifier returns 0 when no
        // such resource exists.
        String prefix = GameConfigurator.getSoundInstance() instanceof SoundManagerFMGClassic ? "classic" : "electric";
        return game.getResources().getIdentifier(prefix + "_c" + note.getCuerda() + "t" + note.getTraste(), "raw", game.getPackageName());
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static HumanPlayer player() {
        // The human player at index 0 of the current configuration, whose lives, score and
        // listener the tests read.
        return GameConfigurator.getInstance().getHumanPlayers().get(0);
    }

    /** The touch view of the neck; the background view is under it and the messages over it. */
    private View neck() {
        // Children of lroGameMap1 by index are 0 background, 1 touch view and 2 message view;
        // neck, messages and neckColour all rely on that order.
        return ((ViewGroup) game.findViewById(R.id.lroGameMap1)).getChildAt(1);
    }

    private View messages() {
        return ((ViewGroup) game.findViewById(R.id.lroGameMap1)).getChildAt(2);
    }

    /** The text that the message box draws now. */
    private String shownMessage() {
        // Joins every text drawn in one draw pass and collapses whitespace, so a message drawn in
        // pieces, such as Game over and Player 2 wins!, reads as one string.
        ShadowLegacyCanvas canvas = draw(messages());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            shown.append(canvas.getDrawnTextEvent(i).text).append(' ');
        }
        return shown.toString().replaceAll("\\s+", " ").trim();
    }

    /** The colour of the neck's body, as the background view paints it. */
    private int neckColour() {
        ShadowLegacyCanvas canvas = draw(((ViewGroup) game.findViewById(R.id.lroGameMap1)).getChildAt(0));
        // The body colour is taken from the second path the view draws, not the first.
        return canvas.getDrawnPathPaint(1).getColor();
    }

    private static ShadowLegacyCanvas draw(View view) {
        // Under LEGACY graphics the canvas shadow records each draw call instead of rasterising,
        // and the history queries read those records.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return (ShadowLegacyCanvas) Shadow.extract(canvas);
    }

    private static void confirm(int button) {
        // Acts on the most recent alert dialog, so it must follow the click that showed the
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void assertTopTen(int row, String score) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // There must be exactly one red span, its text must equal score, and it must start at the
        // character offset of row. For example, rows 500, 200 and 150 give row 2 the offset 4 + 4
        // = 8.
        assertTrue(dialog.isShowing());
        TextView list = dialog.findViewById(R.id.txtScoresList);
        Spanned text = (Spanned) list.getText();
        ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(0xffff0000, red[0].getForegroundColor());
        String[] rows = text.toString().split("\n");
        assertEquals(score, text.subSequence(text.getSpanStart(red[0]), text.getSpanEnd(red[0])).toString());
        int start = 0;
        for (int i = 0; i < row; i++) {
            start += rows[i].length() + 1;
        }
        assertEquals(start, text.getSpanStart(red[0]));
        // Pressing OK must close the dialog, so the next game starts with no dialog showing.
        dialog.findViewById(R.id.btnOkTopTen).performClick();
        assertFalse(dialog.isShowing());
    }

    private String savedScores() {
        // Reads the whole private score file as one string, one score per line.
        try (FileInputStream in = game.openFileInput("FolloMyGuitarScores")) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void saveScores(String scores) throws IOException {
        // Written through the menu's context because no game screen is open yet, using the same
        // file name that savedScores reads.
        try (FileOutputStream out = menu.get().openFileOutput("FolloMyGuitarScores", Context.MODE_PRIVATE)) {
            out.write(scores.getBytes());
        }
    }
}
