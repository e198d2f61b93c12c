/*
 * Robolectric tests drive MainGameActivity as a player would, through the Quiz helpers, and check
 * its question text against the shipped quiz.db. Time-based behaviour (countdown, ticking sound,
 * the 1500 ms pause after an answer) is exercised by advancing the main looper's clock with
 * Quiz.idle, so each assertion depends on how far the clock has been moved. Dialog contents are
 * read from whichever dialog was shown last. Coins, lives and progress are checked both on screen
 * and through a fresh ChachaChoudhry, which reads the same SharedPreferences the game wrote.
 * Game-over and session events are counted from the log lines that the FlurryAgent stub writes.
 */
package com.valritia.hindigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valritia.hindigk.helper.ChachaChoudhry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Robolectric gives each test a fresh application, so every game starts from ChachaChoudhry's
 * defaults of 0 coins and 3 lives with no saved progress.
 */
@RunWith(RobolectricTestRunner.class)
public class MainGameActivityTest {

    @Before
    public void tickSoundPlays() {
        // Without a MediaInfo for a data source, ShadowMediaPlayer rejects that source. Every
        // source is therefore given a 5000 ms length and no preparation delay, which lets
        // timerSound actually play when the tests assert on it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /**
     * Looks only in the latest dialog, so it must be called after the dialog holding that id has
     * been shown and before any other dialog opens.
     */
    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * The cast assumes the activity colours answer buttons with a plain colour drawable; any other
     * background would throw ClassCastException here.
     */
    private static int background(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    private static long gameOvers() {
        // Counts GAME_OVER events from the message format of the stub's logEvent, which is "event
        // " followed by the event id and the parameter map.
        return ShadowLog.getLogsForTag("FlurryAgent").stream().filter(log -> log.msg.startsWith("event GAME_OVER")).count();
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FlurryAgent");
        // Throws IndexOutOfBoundsException if nothing has been logged under the tag yet.
        return logs.get(logs.size() - 1).msg;
    }

    private static void answerRightUpToTheLast(MainGameActivity game) {
        // Stops with qid on the last index, leaving the final question unanswered. For Easy's
        // seven rows that is six right answers, with the 1500 ms wait after each one letting the
        // next question load.
        while (game.qid < game.list.size() - 1) {
            Quiz.right(game).performClick();
            Quiz.idle(1500);
        }
    }

    @Test
    public void aLevelShowsItsQuestionsWithCountCoinsLivesAndATickingCountdown() {
        // Level strings carry surrounding spaces exactly as the level column of quiz.db stores
        // them.
        MainGameActivity game = Quiz.start(" Hard ").get();
        Map<String, Set<String>> hard = Quiz.rows(" Hard ");
        assertEquals(hard.get(game.questionText.getText().toString()), Quiz.options(game));
        assertEquals("Que: 1/" + hard.size() + " ", game.que_count.getText().toString());
        assertEquals("0", game.coinText.getText().toString());
        assertEquals("3", game.life_count.getText().toString());
        assertEquals("20", game.timeText.getText().toString());

        // The countdown starts at 20, so after 14 s it reads 6 and the sound is still silent. The
        // ticking only begins at 5, one second later.
        Quiz.idle(14000);
        assertEquals("6", game.timeText.getText().toString());
        assertFalse(game.timerSound.isPlaying());
        Quiz.idle(1000);
        assertEquals("5", game.timeText.getText().toString());
        assertTrue(game.timerSound.isPlaying());
    }

    @Test
    public void rightAnswerLocksTheOptionsThenBringsTheNextQuestionAndHundredCoinsSaved() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        Button right = Quiz.right(game);
        right.performClick();
        assertEquals(ContextCompat.getColor(game, R.color.lightGreen), background(right));
        for (Button button : Quiz.buttons(game)) {
            assertFalse(button.isEnabled());
        }

        // The next question appears only after a 1500 ms pause; until then every option stays
        // disabled.
        Quiz.idle(1500);
        assertEquals("Que: 2/7 ", game.que_count.getText().toString());
        assertEquals("100", game.coinText.getText().toString());
        // A new ChachaChoudhry reads SharedPreferences afresh, which proves the coins were saved
        // and not just displayed.
        assertEquals(100, new ChachaChoudhry(game).getCoin());
        assertTrue(game.buttonA.isEnabled());
    }

    @Test
    public void rightAnswerOnTheLastQuestionWins() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        answerRightUpToTheLast(game);
        Quiz.right(game).performClick();
        assertEquals("You did it! ", text(R.id.dilog_title));
        // After six right answers at 100 each, the win dialog reports 600. The winning answer's
        // coins are therefore not included in this figure.
        assertEquals("You have Earn: 600 Gold Coin ", text(R.id.coinEarn));
    }

    @Test
    public void wrongAnswersShowTheRightOneThenSpendLivesUntilTheGameIsLost() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        // Traces lives 3→2→1→0. Each wrong answer followed by dialogNext spends one life and moves
        // on, so the question number is 4 − lives (lives 2 gives "Que: 2/7 "). The fourth wrong
        // answer comes with no lives left and loses.
        for (int lives = 2; lives >= 0; lives--) {
            Button right = Quiz.right(game);
            Button wrong = Quiz.wrong(game);
            wrong.performClick();
            assertEquals(ContextCompat.getColor(game, R.color.red), background(wrong));
            assertEquals(ContextCompat.getColor(game, R.color.lightGreen), background(right));
            Quiz.idle(1500);
            click(R.id.dialogNext);
            assertEquals(lives, new ChachaChoudhry(game).getLife());
            assertEquals("" + lives, game.life_count.getText().toString());
            assertEquals("Que: " + (4 - lives) + "/7 ", game.que_count.getText().toString());
        }
        Quiz.wrong(game).performClick();
        Quiz.idle(1500);
        assertEquals(" Naver back Down ", text(R.id.dilog_title));
    }

    @Test
    public void quittingTheLifeDialogEndsAsNoLifeAndKeepsTheLives() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        Quiz.wrong(game).performClick();
        Quiz.idle(1500);
        // Refusing to spend a life ends the game with the "no life" reason and leaves the stored
        // lives at 3.
        click(R.id.dialogquit);
        assertEquals(game.getString(R.string.save_life), text(R.id.dilog_title));
        assertEquals(3, new ChachaChoudhry(game).getLife());
    }

    @Test
    public void wrongAnswerOnThePagesLastQuestionLosesThoughLivesAreLeft() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        answerRightUpToTheLast(game);
        // On the last question a wrong answer goes straight to the lose dialog, with no offer to
        // spend one of the remaining lives.
        Quiz.wrong(game).performClick();
        Quiz.idle(1500);
        assertEquals(" Naver back Down ", text(R.id.dilog_title));
    }

    @Test
    public void timeRunningOutLocksTheOptionsAndEndsTheGameOnce() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        // After all 20 seconds the options lock at once. The end dialog follows 2 s later, and the
        // extra 30 s of idling checks that no second GAME_OVER is logged.
        Quiz.idle(20000);
        assertEquals("0", game.timeText.getText().toString());
        assertEquals(game.getString(R.string.timeup), game.resultText.getText().toString());
        assertFalse(game.buttonA.isEnabled());

        Quiz.idle(2000);
        assertEquals(game.getString(R.string.timeup) + " ", text(R.id.dilog_title));
        Quiz.idle(30000);
        assertEquals(1, gameOvers());
    }

    @Test
    public void quitDialogNoResumesTheCountdownWhereItStoppedAndTimeUpStillEndsOnce() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        Quiz.idle(5000);
        game.quit_button.performClick();
        Quiz.idle(3000);
        // 20 − 5 = 15. The three seconds spent in the quit dialog do not tick.
        assertEquals("15", game.timeText.getText().toString());

        click(R.id.dialogquit);
        // In the quit dialog, dialogquit means "no". Resuming ticks once right away, so the
        // display drops to 14 without the clock being advanced.
        Quiz.idle(0);
        assertEquals("14", game.timeText.getText().toString());
        Quiz.idle(40000);
        assertEquals(game.getString(R.string.timeup) + " ", text(R.id.dilog_title));
        assertEquals(1, gameOvers());
    }

    @Test
    public void quitDialogYesEndsAsQuit() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        game.quit_button.performClick();
        assertEquals("Are You Sure to Quit Game?", text(R.id.correctText));
        // In the quit dialog, dialogNext confirms the quit.
        click(R.id.dialogNext);
        assertEquals(game.getString(R.string.seeyou) + " ", text(R.id.dilog_title));
    }

    @Test
    public void endDialogShowsTitleAndAnimationByReasonLogsGameOverAndSelectModeCloses() throws InterruptedException {
        MainGameActivity game = Quiz.start(" Easy ").get();
        // Only the "no life" title lacks the trailing space that the other titles carry.
        String[][] titles = {{"won", "You did it! "}, {"lose", " Naver back Down "},
                {"time up", game.getString(R.string.timeup) + " "}, {"quit", game.getString(R.string.seeyou) + " "},
                {"no life", game.getString(R.string.save_life)}};
        for (String[] reason : titles) {
            game.finalDialog(reason[0]);
            assertEquals(reason[1], text(R.id.dilog_title));
            String event = lastLog();
            // 15 is the length of "event GAME_OVER".
            assertEquals("event GAME_OVER", event.substring(0, 15));
            // Que_no=0 because no question was answered before finalDialog was called directly.
            assertTrue(event.contains("Que_no=0") && event.contains("LEVEL= Easy ") && event.contains("REASON=" + reason[0]));
            LottieAnimationView animation = ShadowDialog.getLatestDialog().findViewById(R.id.animation_view);
            // Lottie loads the composition off the main thread, so this polls for up to 100 × 20
            // ms = 2 s, idling the looper each time so the loaded result can be delivered.
            for (int i = 0; i < 100 && animation.getComposition() == null; i++) {
                Thread.sleep(20);
                Quiz.idle(0);
            }
            assertNotNull(reason[0], animation.getComposition());
        }
        click(R.id.platygaianbutton);
        // The select-mode button closes the game screen.
        assertTrue(game.isFinishing());
    }

    @Test
    public void coinsLivesAndTheLevelsCountCarryIntoTheNextGame() {
        MainGameActivity first = Quiz.start(" Easy ").get();
        // The first game earns 100 coins, spends one life (3→2) and then quits. The next game's
        // count of "1/4" out of Easy's seven rows shows that three rows were saved as already
        // reached.
        Quiz.right(first).performClick();
        Quiz.idle(1500);
        Quiz.wrong(first).performClick();
        Quiz.idle(1500);
        click(R.id.dialogNext);
        first.quit_button.performClick();
        click(R.id.dialogNext);
        click(R.id.platygaianbutton);

        MainGameActivity next = Quiz.start(" Easy ").get();
        assertEquals("100", next.coinText.getText().toString());
        assertEquals("2", next.life_count.getText().toString());
        assertEquals("Que: 1/4 ", next.que_count.getText().toString());
    }

    @Test
    public void pastTheLevelsLastRowTheFirstPageComesAgainAndProgressResumesFromIt() {
        // Saves progress at 6, which is past Hard's last row, since the next start shows the full
        // "1/6".
        Quiz.start(" Hard ").get().choudhry.setLastQue(6, " Hard ");
        MainGameActivity wrapped = Quiz.start(" Hard ").get();
        assertEquals("Que: 1/6 ", wrapped.que_count.getText().toString());
        // After wrapping, the stored progress becomes 1, so the next start resumes after one row:
        // 6 − 1 = 5 remaining.
        assertEquals(1, wrapped.choudhry.getLastQue(" Hard "));

        MainGameActivity resumed = Quiz.start(" Hard ").get();
        assertEquals("Que: 1/5 ", resumed.que_count.getText().toString());
    }

    @Test
    public void backIsIgnoredDuringAGame() {
        MainGameActivity game = Quiz.start(" Easy ").get();
        // Back is ignored, so the activity is not finishing.
        game.onBackPressed();
        assertFalse(game.isFinishing());
    }

    @Test
    public void analyticsSessionStartsAndEndsWithTheGameScreen() {
        ActivityController<MainGameActivity> controller = Quiz.start(" Easy ");
        // Comes from the stub FlurryAgent.onStartSession, which logs the activity's simple class
        // name.
        assertEquals("session start: MainGameActivity", lastLog());
        controller.pause().stop();
        assertEquals("session end: MainGameActivity", lastLog());
    }

    @Test
    public void withAnAdLoadedTheReasonIsStoredForTheDialogAndWithoutOneItOpensAtOnce() {
        ActivityController<MainGameActivity> controller = Quiz.start(" Easy ");
        MainGameActivity game = controller.get();
        // The stub ad loads at once and its show() reports the close immediately. The reason is
        // stored, and the dialog opens within this same call.
        game.ShowAds("quit");
        assertEquals("quit", game.choudhry.getReason());
        assertEquals(game.getString(R.string.seeyou) + " ", text(R.id.dilog_title));

        // A real ad covers the game screen; coming back to it must not restart the countdown.
        controller.pause().stop().restart().start().resume();
        // Coming back from the ad must not restart the countdown, so 30 s of idling still counts
        // only the quit's single GAME_OVER.
        Quiz.idle(30000);
        assertEquals(1, gameOvers());

        // The stub's show() used up the loaded ad, so this call finds none. The saved reason stays
        // "quit", and the lose dialog opens directly.
        game.ShowAds("lose");
        assertEquals("quit", game.choudhry.getReason());
        assertEquals(" Naver back Down ", text(R.id.dilog_title));
    }
}
