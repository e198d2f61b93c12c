/*
 * Runs one quiz round for a chosen level, loading its questions, showing them one at a time with
 * shuffled options and a per-question countdown, and ending in an ad or a result dialog. onCreate
 * reads the saved lives and coins from ChachaChoudhry, builds the interstitial ad and the timer,
 * and shows the first question through updateQueAndOptions. A correct answer waits 1.5 s in
 * correctDialog, then advances; a wrong one goes through gameLostPlayAgain to lifeDialog or the
 * end. Every end path (win, loss, time up, quit, no life) passes a reason tag to ShowAds, which
 * leads to finalDialog directly or after the ad closes. The timer is stopped by calling onPause
 * and restarted by start(), and isGameOver keeps onRestart from reviving it once the round is
 * over.
 */
package com.valritia.hindigk;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valritia.hindigk.helper.ChachaChoudhry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainGameActivity extends AppCompatActivity {

    TextView questionText;
    Button buttonA;
    Button buttonB;
    Button buttonC;
    Button buttonD;
    TextView triviaQuizText;
    TextView timeText;
    TextView resultText;
    TextView coinText;
    TextView que_count;
    TextView life_count;
    TextView quit_button;
    TriviaQuizHelper triviaQuizHelper;
    Typeface tb;
    Typeface sb;
    /**
     * The question on screen. Its options are rewritten in shuffled order, so getOptA to getOptD
     * always match buttonA to buttonD.
     */
    TriviaQuestion currentQuestion;
    List<TriviaQuestion> list;
    /**
     * Zero-based index into list of the question on screen. It only moves forward, by one, in
     * correctDialog and in lifeDialog.
     */
    int qid = 0;
    CountDownTimer countDownTimer;
    /**
     * Seconds left as shown in timeText. It is set to 20 per question and is not reset when the
     * timer is only restarted.
     */
    int timeValue = 20;
    /**
     * Coins held, loaded from storage and raised by 100 for each correct answer that has a next
     * question.
     */
    int coinValue = 0;
    ChachaChoudhry choudhry;
    /**
     * Lives left, loaded from storage. A life is spent only when the player accepts the offer in
     * lifeDialog.
     */
    private int life_remain;
    private Handler handler;
    MediaPlayer timerSound;

    /**
     * Level key passed to the question query and to the per-level question counter.
     */
    private String LEVEL = " Easy ";
    InterstitialAd fullScreenAd;
    /**
     * Running count of questions shown at this level, saved back after each one.
     */
    int lastQue = 0;

    /**
     * Coins at the start of the round. finalDialog subtracts it from the saved coins to show the
     * gain or loss.
     */
    int coinatBegun = 0;
    /**
     * Set by ShowAds when the round has ended, so returning to the screen does not restart the
     * countdown.
     */
    boolean isGameOver = false;

    private Typeface hb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixes the screen to the orientation it opened in, so it cannot rotate to the other one
        // during play.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_game_main);

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withLogLevel(Log.ERROR)
                .withListener(new FlurryAgentListener() {
                    @Override
                    public void onSessionStarted() {

                    }
                })
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .build(this, getString(R.string.flurry_key));

        //view declaration
        questionText = findViewById(R.id.triviaQuestion);
        buttonA = findViewById(R.id.buttonA);
        buttonB = findViewById(R.id.buttonB);
        buttonC = findViewById(R.id.buttonC);
        buttonD = findViewById(R.id.buttonD);
        quit_button = findViewById(R.id.btn_quit);
        triviaQuizText = findViewById(R.id.triviaQuizText);
        timeText = findViewById(R.id.timeText);
        resultText = findViewById(R.id.resultText);
        coinText = findViewById(R.id.coinText);
        que_count = findViewById(R.id.tv_que_count);
        life_count = findViewById(R.id.tv_life_count);
        choudhry = new ChachaChoudhry(this);

        // Lives and coins come from saved state, so they carry over between rounds.
        life_remain = choudhry.getLife();
        coinValue = choudhry.getCoin();

        coinatBegun = coinValue;

        fullScreenAd = new InterstitialAd(this);
        fullScreenAd.setAdUnitId(choudhry.getAd());
        fullScreenAd.loadAd(new AdRequest.Builder().addTestDevice(choudhry.getTestDevice()).build());
        // The ad is shown only in ShowAds. Closing it opens the result dialog, with the reason tag
        // that ShowAds stored before showing it.
        fullScreenAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finalDialog(choudhry.getReason());
            }
        });

        //fonts
        tb = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        sb = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");


        triviaQuizText.setTypeface(sb);
        questionText.setTypeface(tb);
        buttonA.setTypeface(tb);
        buttonB.setTypeface(tb);
        buttonC.setTypeface(tb);
        buttonD.setTypeface(tb);
        timeText.setTypeface(tb);
        resultText.setTypeface(sb);
        coinText.setTypeface(tb);
        life_count.setTypeface(tb);
        que_count.setTypeface(sb);


        //database
        triviaQuizHelper = new TriviaQuizHelper(this);


        timerSound = new MediaPlayer();

        try {
            //Get an AssetFileDescriptor object for the custom sound from the assets folder.
            AssetManager am = getAssets();
            AssetFileDescriptor assetd = am.openFd("sound/timer.mp3");

            //Assign it to the MediaPlayer
            timerSound.setDataSource(assetd.getFileDescriptor(), assetd.getStartOffset(), assetd.getLength());
            assetd.close();

            // Prepared here so that start() in onTick can play the tick sound with no further
            // setup.
            timerSound.prepare();
        } catch (Exception e) {
        }


        // With no level extra, falls back to " Easy ", spaces included. That exact string is the
        // key for the questions and for the saved counter.
        LEVEL = getIntent().getStringExtra("level");

        if (LEVEL == null) {
            LEVEL = " Easy ";
        }

        list = triviaQuizHelper.getQuestions(LEVEL);

        // Read after getQuestions, which sets the count back to 0 past the level's last row.
        lastQue = choudhry.getLastQue(LEVEL);

        // The round starts at index 0, so the query must return at least one question.
        currentQuestion = list.get(qid);

        // Runs 22 s with 1 s ticks while timeValue counts down from 20. Ticks show 20 to 0, and
        // the tick sound plays from 5 down. The tick after 0 sets "time up" and locks the buttons.
        // Once timeValue drops below -2, the timer stops and the round ends once through onFinish.
        countDownTimer = new CountDownTimer(22000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeValue >= 0) {
                    timeText.setText(String.valueOf(timeValue));
                    if (timeValue < 6) {
                        timerSound.start();
                    }

                }

                timeValue--;
                if (timeValue == -1) {
                    resultText.setText(getString(R.string.timeup));
                    disableButton();
                }

                if (timeValue < -2) {
                    cancel();
                    onFinish();
                }

            }

            @Override
            public void onFinish() {
                timeUp();
            }
        }.start();

        // Shows the first question. This also restarts the timer started just above and counts the
        // first question in lastQue.
        updateQueAndOptions();

    }

    /**
     * Puts currentQuestion on screen. It shuffles the options into the four buttons, updates the
     * counters, saves the level's question count and gives the question a fresh 20-second
     * countdown. Both correctDialog and lifeDialog call it after moving qid on.
     */
    public void updateQueAndOptions() {

        questionText.setText(currentQuestion.getQuestion());
        int max = 0;
        int l1 = currentQuestion.getOptA().length();
        int l2 = currentQuestion.getOptB().length();
        int l3 = currentQuestion.getOptC().length();
        int l4 = currentQuestion.getOptD().length();
        max = Math.max(Math.max(l1, l2), Math.max(l3, l4));

        //shuffled option
        List<String> options = new ArrayList<>();
        options.add(currentQuestion.getOptA());
        options.add(currentQuestion.getOptB());
        options.add(currentQuestion.getOptC());
        options.add(currentQuestion.getOptD());

        // The shuffled order is written back into currentQuestion, so the button handlers, which
        // compare getOptA to getOptD with the answer, check the text that is actually on each
        // button.
        Collections.shuffle(options);
        currentQuestion.setOptA(options.get(0));
        currentQuestion.setOptB(options.get(1));
        currentQuestion.setOptC(options.get(2));
        currentQuestion.setOptD(options.get(3));

        buttonA.setText(options.get(0));
        buttonB.setText(options.get(1));
        buttonC.setText(options.get(2));
        buttonD.setText(options.get(3));

        // Shows the question's position in the round. Example: qid 0 in a 10-question list shows
        // "Que: 1/10 ".
        que_count.setText("Que: " + (qid + 1) + "/" + list.size() + " ");

        // Counts every question shown and saves the count under LEVEL.
        lastQue++;
        choudhry.setLastQue(lastQue, LEVEL);


        // Resets the display value, then cancels and starts the timer, so each question gets the
        // full 22-second window from 20.
        timeValue = 20;
        countDownTimer.cancel();
        countDownTimer.start();
        coinText.setText(String.valueOf(coinValue));

        life_count.setText("" + life_remain);

        YoYo.with(Techniques.SlideInLeft)
                .duration(500)
                .playOn(buttonA);
        YoYo.with(Techniques.SlideInRight)
                .duration(500)
                .playOn(buttonB);
        YoYo.with(Techniques.SlideInLeft)
                .duration(500)
                .playOn(buttonC);
        YoYo.with(Techniques.SlideInRight)
                .duration(500)
                .playOn(buttonD);

    }

    /**
     * Empty on purpose, so the back key does nothing. The round ends only through its end paths,
     * including the quit dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Click handler for the first option. A match with the answer turns it green. If a next
     * question exists, the buttons lock and correctDialog advances; on the last question the game
     * is won. A mismatch turns it red and starts the loss path.
     */
    public void buttonA(View view) {

        if (currentQuestion.getOptA().equals(currentQuestion.getAnswer())) {
            buttonA.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));

            // A next question exists while qid is below the last index. Example: with 10
            // questions, qid 8 advances, and qid 9 is the last one, so the game is won.
            if (qid < list.size() - 1) {
                disableButton();
                correctDialog();
            } else {
                gameWon();
            }

        } else {
            buttonA.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            gameLostPlayAgain();
        }


    }

    /**
     * Same flow as buttonA, for the second option.
     */
    public void buttonB(View view) {

        if (currentQuestion.getOptB().equals(currentQuestion.getAnswer())) {
            buttonB.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));

            if (qid < list.size() - 1) {

                disableButton();
                correctDialog();

            } else {
                gameWon();
            }

        } else {

            buttonB.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            gameLostPlayAgain();
        }

    }

    /**
     * Same flow as buttonA, for the third option.
     */
    public void buttonC(View view) {

        if (currentQuestion.getOptC().equals(currentQuestion.getAnswer())) {
            buttonC.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));

            if (qid < list.size() - 1) {

                disableButton();
                correctDialog();

            } else {
                gameWon();
            }

        } else {

            buttonC.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            gameLostPlayAgain();
        }
    }

    /**
     * Same flow as buttonA, for the fourth option.
     */
    public void buttonD(View view) {
        if (currentQuestion.getOptD().equals(currentQuestion.getAnswer())) {
            buttonD.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));

            if (qid < list.size() - 1) {

                disableButton();
                correctDialog();

            } else {
                gameWon();
            }

        } else {
            buttonD.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            gameLostPlayAgain();
        }
    }

    public void gameWon() {
        // The tag "Won" matches the "won" case in finalDialog because that check ignores case.
        ShowAds("Won");

        // Called directly only to cancel the countdown, so it cannot fire a time-up end behind the
        // ad or dialog.
        onPause();
    }

    /**
     * Wrong answer. After 1.5 s, a life is offered if one is left and a next question exists.
     * Otherwise the game ends as "lose".
     */
    public void gameLostPlayAgain() {
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (life_remain >= 1 && qid < list.size() - 1) {
                    lifeDialog();
                } else {
                    ShowAds("lose");
                }
            }
        };
        // disableButton also turns the correct option green. Cancelling the timer keeps time-up
        // from ending the round during the 1.5 s wait.
        disableButton();
        onPause();
        handler.postDelayed(runnable, 1500);


    }

    /**
     * Reached from the timer's onFinish after the post-zero ticks.
     */
    public void timeUp() {
        ShowAds("time up");
    }

    /**
     * start() restarts the full 22 s, but timeValue keeps its value. The display resumes from
     * where it stopped. Example: paused at 12, it resumes at 12. Once the game has ended, for
     * example behind its ad, the countdown stays stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isGameOver) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each Flurry session spans onStart to onStop.
        FlurryAgent.onStartSession(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // Stops the countdown while the screen is hidden. onRestart starts it again.
        countDownTimer.cancel();
    }

    /**
     * Also called directly by the game methods to stop the countdown. Each direct call goes
     * through the full activity onPause as well.
     */
    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the tick sound's player when the screen is destroyed.
        timerSound.release();
    }

    /**
     * Stops the timer and, 1.5 s later, moves to the next question, adds the coins, refreshes the
     * screen and restores the buttons. The button handlers call it only when a next question
     * exists.
     */
    public void correctDialog() {
        onPause();
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                qid++;
                currentQuestion = list.get(qid);
                // Example: 500 coins become 600, saved at once, so the reward is kept even if the
                // round is quit later.
                coinValue = coinValue + 100;
                choudhry.setCoin(coinValue);
                updateQueAndOptions();
                resetColor();
                enableButton();
            }
        };
        handler.postDelayed(runnable, 1500);

    }

    /**
     * Offers a life after a wrong answer, using the layout's own texts. Continuing costs one life
     * and skips to the next question. Quitting ends the round with the tag "no life".
     */
    public void lifeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_life);
        dialog.setCancelable(false);
        TextView instructionText;
        Button button;
        Button buttonquit;
        dialog.show();
        instructionText = dialog.findViewById(R.id.correctText);
        button = dialog.findViewById(R.id.dialogNext);
        buttonquit = dialog.findViewById(R.id.dialogquit);

        instructionText.setTypeface(sb);
        button.setTypeface(sb);
        buttonquit.setTypeface(sb);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Example: 2 lives become 1, saved and shown before the next question loads.
                life_remain--;
                choudhry.setLife(life_remain);
                life_count.setText("" + life_remain);
                // The caller allows this only while a next question exists.
                qid++;
                currentQuestion = list.get(qid);
                updateQueAndOptions();
                resetColor();
                enableButton();
            }
        });

        buttonquit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // "no life" matches none of the named cases, so finalDialog shows its save-life
                // title and animation.
                ShowAds("no life");

            }
        });

    }

    /**
     * Quit button handler. It reuses the life dialog layout with new texts. YES ends the round
     * with the tag "quit"; NO resumes the countdown.
     */
    public void quit_game(View view) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_life);
        dialog.setCancelable(false);

        TextView instructionText1;
        Button button1;
        Button buttonquit1;

        // Freezes the countdown while the player decides.
        onPause();

        dialog.show();

        instructionText1 = dialog.findViewById(R.id.correctText);
        button1 = dialog.findViewById(R.id.dialogNext);
        buttonquit1 = dialog.findViewById(R.id.dialogquit);

        instructionText1.setTypeface(sb);
        button1.setTypeface(sb);
        buttonquit1.setTypeface(sb);

        instructionText1.setText("Are You Sure to Quit Game?");
        button1.setText(" YES ");
        buttonquit1.setText(" NO ");

        buttonquit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start() runs the full 22 s again, but timeValue keeps its value, so the display
                // resumes where it stopped.
                countDownTimer.start();
                dialog.dismiss();
            }
        });


        //YES
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShowAds("quit");

            }
        });


    }

    /**
     * Shows the final result and ends the screen. It shows the coins won or lost since the round
     * began, logs a GAME_OVER event, and picks a title and animation from the reason tag. Its
     * button finishes the activity.
     */
    public void finalDialog(String field) {
        final Dialog dialogCorrect = new Dialog(this);
        dialogCorrect.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogCorrect.setContentView(R.layout.game_won);

        dialogCorrect.setCancelable(false);

        TextView instructionText2;
        Button button2;
        TextView dilog_title;
        TextView coinEarn;

        dialogCorrect.show();

        button2 = dialogCorrect.findViewById(R.id.platygaianbutton);
        instructionText2 = dialogCorrect.findViewById(R.id.instruction);
        dilog_title = dialogCorrect.findViewById(R.id.dilog_title);
        coinEarn = dialogCorrect.findViewById(R.id.coinEarn);

        // Example: 500 coins at start and 300 now gives 300 - 500 = -200, shown as "lose: 200".
        int coin = choudhry.getCoin() - coinatBegun;
        if (coin >= 0) {
            coinEarn.setText("You have Earn: " + coin + " Gold Coin ");
        } else {
            coinEarn.setText("You have lose: " + coin * -1 + " Gold Coin ");
        }

        LottieAnimationView lottieAnimationView = dialogCorrect.findViewById(R.id.animation_view);

        Map<String, String> articleParams = new HashMap<String, String>();
        // qid is zero-based, so the logged value is one less than the question number shown on
        // screen.
        articleParams.put("Que_no", "" + qid);
        articleParams.put("LEVEL", LEVEL);
        articleParams.put("REASON", field);
        FlurryAgent.logEvent("GAME_OVER", articleParams);

        //fonts
        dilog_title.setTypeface(sb);
        coinEarn.setTypeface(sb);
        instructionText2.setTypeface(sb);
        button2.setTypeface(sb);

        Window window1 = dialogCorrect.getWindow();

        if (window1 != null) {
            window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        instructionText2.setText(getString(R.string.play_again) + " ");
        button2.setText(" Select Mode ");

        // Tags are matched ignoring case. Any tag not listed, such as "no life", falls to the
        // final else.
        if (field.equalsIgnoreCase("won")) {
            dilog_title.setText("You did it! ");
            lottieAnimationView.setAnimation("dino_dance.json");
        } else if (field.equalsIgnoreCase("lose")) {
            dilog_title.setText(" Naver back Down ");
            lottieAnimationView.setAnimation("fail.json");
        } else if (field.equalsIgnoreCase("time up")) {
            dilog_title.setText(getString(R.string.timeup) + " ");
            lottieAnimationView.setAnimation("stopwatch_via__sketch2ae.zip");
        } else if (field.equalsIgnoreCase("quit")) {
            dilog_title.setText(getString(R.string.seeyou) + " ");
            lottieAnimationView.setAnimation("deadpool.json");
        } else {
            dilog_title.setText(getString(R.string.save_life));
            lottieAnimationView.setAnimation("lifegone.json");
        }


        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCorrect.dismiss();
                // Closing the screen returns to whichever screen opened it.
                finish();
            }
        });


    }

    /**
     * Common end of every finished round. It shows the interstitial if one has loaded; otherwise
     * it opens the result dialog at once with the same tag.
     */
    public void ShowAds(String tag) {
        // Set before either branch, so onRestart never restarts the countdown after this point,
        // including on return from the ad.
        isGameOver = true;
        if (fullScreenAd.isLoaded()) {
            // Stored because the ad listener has no other way to learn why the round ended.
            choudhry.setReason(tag);
            fullScreenAd.show();
        } else {
            finalDialog(tag);
        }
    }

    /**
     * Restores the default answer background, which setBackgroundColor replaced with solid green
     * or red.
     */
    public void resetColor() {
        buttonA.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_answer));
        buttonB.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_answer));
        buttonC.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_answer));
        buttonD.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_answer));
    }

    /**
     * Locks all four options and reveals the answer by turning its button green.
     */
    public void disableButton() {


        buttonA.setEnabled(false);
        buttonB.setEnabled(false);
        buttonC.setEnabled(false);
        buttonD.setEnabled(false);


        // Compares each button's text with the answer and highlights only the first match. If no
        // option equals the answer, none turns green.
        if (buttonA.getText().equals(currentQuestion.getAnswer())) {
            buttonA.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));
        } else if (buttonB.getText().equals(currentQuestion.getAnswer())) {
            buttonB.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));
        } else if (buttonC.getText().equals(currentQuestion.getAnswer())) {
            buttonC.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));
        } else if (buttonD.getText().equals(currentQuestion.getAnswer())) {
            buttonD.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreen));
        }
    }

    /**
     * Unlocks the options for the next question. It is called after resetColor in both advance
     * paths.
     */
    public void enableButton() {
        buttonA.setEnabled(true);
        buttonB.setEnabled(true);
        buttonC.setEnabled(true);
        buttonD.setEnabled(true);
    }

}
