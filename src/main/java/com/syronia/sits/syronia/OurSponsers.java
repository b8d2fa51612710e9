/*
 * Shows a static sponsors screen from its layout, with no behaviour of its own.
 */
package com.syronia.sits.syronia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class OurSponsers extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_sponsers);

    }
}
