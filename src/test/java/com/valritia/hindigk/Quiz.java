/*
 * Test helpers that read quiz.db from the app's assets to find the expected levels and questions,
 * and that drive a started MainGameActivity. start builds the activity and flushes its posted
 * work, idle advances the main looper's fake clock, and right and wrong pick option buttons by
 * comparing their text with the current question's answer. All of these run on the test thread
 * against Robolectric's main looper.
 */
package com.valritia.hindigk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Test helpers: quiz.db as the assets ship it, and a game driven as a player drives it. */
final class Quiz {

    private Quiz() {
    }

    /**
     * SQLiteDatabase opens a file path, not a stream, so the asset is first copied into a new temp
     * file and then opened read-only. Any failure is turned into an AssertionError that fails the
     * test.
     */
    private static SQLiteDatabase shipped() {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("quiz.db")) {
            File copy = File.createTempFile("shipped", ".db");
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> levels() {
        List<String> levels = new ArrayList<>();
        try (SQLiteDatabase db = shipped(); Cursor c = db.rawQuery("SELECT DISTINCT level FROM questions", null)) {
            while (c.moveToNext()) {
                levels.add(c.getString(0));
            }
        }
        return levels;
    }

    /** Each question of the level with its four options. */
    static Map<String, Set<String>> rows(String level) {
        // Keyed by question text, so rows with the same text collapse into one entry. Options are
        // kept as a set, so comparisons ignore their order on the buttons.
        Map<String, Set<String>> rows = new HashMap<>();
        try (SQLiteDatabase db = shipped();
             Cursor c = db.rawQuery("SELECT que, opa, opb, opc, opd FROM questions WHERE level = ?", new String[]{level})) {
            while (c.moveToNext()) {
                rows.put(c.getString(0), new HashSet<>(Arrays.asList(c.getString(1), c.getString(2), c.getString(3), c.getString(4))));
            }
        }
        return rows;
    }

    static Set<String> options(MainGameActivity game) {
        Set<String> options = new HashSet<>();
        for (Button button : buttons(game)) {
            options.add(button.getText().toString());
        }
        return options;
    }

    static ActivityController<MainGameActivity> start(String level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainGameActivity.class).putExtra("level", level);
        // setup() runs create, start and resume. The idle(0) after it runs whatever those steps
        // posted to the looper before the test reads the screen.
        ActivityController<MainGameActivity> controller = Robolectric.buildActivity(MainGameActivity.class, intent).setup();
        idle(0);
        return controller;
    }

    static void idle(long millis) {
        // Moves Robolectric's clock forward and runs every looper task that falls due, including
        // timers and delayed handlers.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Button[] buttons(MainGameActivity game) {
        return new Button[]{game.buttonA, game.buttonB, game.buttonC, game.buttonD};
    }

    static Button right(MainGameActivity game) {
        for (Button button : buttons(game)) {
            if (button.getText().toString().equals(game.currentQuestion.getAnswer())) {
                return button;
            }
        }
        throw new AssertionError("no option holds the answer");
    }

    static Button wrong(MainGameActivity game) {
        Button right = right(game);
        // Any button other than the right one will do: A, unless A is right, in which case B.
        return right == game.buttonA ? game.buttonB : game.buttonA;
    }
}
