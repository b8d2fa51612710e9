package com.syronia.sits.syronia;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen and launcher: the intro clip, a button for each event page and one for the menu. On
 * a first run, with no participant stored, it opens the registration form instead.
 */
public class MainActivity extends AppCompatActivity {

    DB myDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myDb = new DB(this);

        // Every event page reads the participant from the first row, so one must exist.
        Cursor res = myDb.getAllData();
        int rows = res.getCount();
        res.close();
        if (rows == 0) {
            startActivity(new Intent(MainActivity.this, RegisterActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        int[] buttons = {R.id.Event1, R.id.Event2, R.id.Event3, R.id.Event4,
                R.id.Event5, R.id.Event6, R.id.Event7, R.id.Event8};
        Class[] events = {EventActivity1.class, EventActivity2.class, EventActivity3.class,
                EventActivity4.class, EventActivity5.class, EventActivity6.class,
                EventActivity7.class, EventActivity8.class};

        for (int i = 0; i < buttons.length; i++) {
            final Class event = events[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, event));
                }
            });
        }

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            }
        });
    }
}
