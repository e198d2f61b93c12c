package com.valritia.hindigk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Mode select. Each level button carries its level string as its tag and opens MainGameActivity
 * with it.
 */
public class HomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
    }

    public void selectLevel(View view) {
        Intent intent = new Intent(this, MainGameActivity.class);
        intent.putExtra("level", (String) view.getTag());
        startActivity(intent);
    }
}
