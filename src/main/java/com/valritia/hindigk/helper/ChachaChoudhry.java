package com.valritia.hindigk.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.valritia.hindigk.R;

/**
 * The player's store: coins, lives, each level's question count and the end reason, kept in
 * SharedPreferences so every instance and every launch sees the same values.
 */
public class ChachaChoudhry {

    private static final String PREFS = "player";
    private static final String LIFE = "life";
    private static final String COIN = "coin";
    private static final String LAST_QUE = "last_que";
    private static final String REASON = "reason";

    private final Activity activity;
    private final SharedPreferences preferences;

    public ChachaChoudhry(Activity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getLife() {
        return preferences.getInt(LIFE, 3);
    }

    public void setLife(int life) {
        preferences.edit().putInt(LIFE, life).apply();
    }

    public int getCoin() {
        return preferences.getInt(COIN, 0);
    }

    public void setCoin(int coin) {
        preferences.edit().putInt(COIN, coin).apply();
    }

    public int getLastQue(String level) {
        return preferences.getInt(LAST_QUE + level, 0);
    }

    public void setLastQue(int count, String level) {
        preferences.edit().putInt(LAST_QUE + level, count).apply();
    }

    public String getReason() {
        return preferences.getString(REASON, "");
    }

    public void setReason(String reason) {
        preferences.edit().putString(REASON, reason).apply();
    }

    public String getAd() {
        return activity.getString(R.string.ad_unit_id);
    }

    public String getTestDevice() {
        return activity.getString(R.string.test_device_id);
    }

    /**
     * Hands a column's text on unchanged: quiz.db holds its questions as plain text.
     */
    public String gdata(String text) {
        return text;
    }
}
