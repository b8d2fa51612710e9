package com.syronia.sits.syronia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The creators page, opened from the menu. Static screen whose content comes from the layout.
 */
public class AppCreators extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_creators);
    }
}
