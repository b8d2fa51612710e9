/*
 * Shows a menu screen with buttons that lead to the registered-events list, the user's details and
 * the app creators, with the sponsors button hidden. The registered-events button scans every row
 * of the local registration table and turns cursor columns 5 to 12 into eight 0/1 flags. It passes
 * them to EventAct, which hides the buttons of events not marked. An empty table shows an error
 * dialog instead of navigating.
 */
package com.syronia.sits.syronia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

public class AboutActivity extends Activity {

    Button regEvents,myDetails,appCreators,ourSponsers;

    DB myDb;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // Opened once per activity instance; each click asks it for a fresh cursor.
        myDb = new DB(this);

        // Lets content lay out behind the status bar while keeping insets stable when the system
        // bars show or hide.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        View decorView = getWindow().getDecorView();

        decorView.setSystemUiVisibility(uiOptions);

        regEvents = findViewById(R.id.button2);
        myDetails = findViewById(R.id.button1);
        appCreators = findViewById(R.id.button3);
        ourSponsers = findViewById(R.id.button4);

        // GONE rather than INVISIBLE, so the button takes no space in the layout.
        ourSponsers.setVisibility(View.GONE);

        regEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor res = myDb.getAllData();

                if(res.getCount() == 0)
                    showMessage("Error", "Nothing found");
                else
                {

                    StringBuffer buffer = new StringBuffer();

                    // a to h stand for event1 to event8 (cursor columns 5 to 12). Each becomes 1
                    // if any row holds "true" there: for example, two rows with event3 "false" and
                    // "true" give c = 1.
                    int a=0,b=0,c=0,d=0,e=0,f=0,g=0,h=0;

                    while (res.moveToNext())
                    {

                        if(res.getString(5).equals("true"))
                            a = 1;

                        if(res.getString(6).equals("true"))
                            b = 1;

                        if(res.getString(7).equals("true"))
                            c = 1;

                        if(res.getString(8).equals("true"))
                            d = 1;

                        if(res.getString(9).equals("true"))
                            e = 1;

                        if(res.getString(10).equals("true"))
                            f = 1;

                        if(res.getString(11).equals("true"))
                            g = 1;

                        if(res.getString(12).equals("true"))
                            h = 1;

                    }

                    // The flags go as int extras under the keys "a" to "h", the keys EventAct
                    // reads back.
                    Intent i = new Intent(AboutActivity.this, EventAct.class);
                    i.putExtra("a",a);
                    i.putExtra("b",b);
                    i.putExtra("c",c);
                    i.putExtra("d",d);
                    i.putExtra("e",e);
                    i.putExtra("f",f);
                    i.putExtra("g",g);
                    i.putExtra("h",h);

                    startActivity(i);

                }
                // Closed on both branches. The intent already holds plain ints, so nothing later
                // needs the cursor.
                res.close();

            }
        });

        myDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyDetailsActivity.class);
                startActivity(intent);

            }
        });

        appCreators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AppCreators.class);
                startActivity(intent);
            }
        });

    }

    /**
     * A cancelable dialog with no buttons, used for the empty-table case; back or a tap outside
     * dismisses it.
     */
    public void showMessage(String title, String message){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setCancelable(true);

        alert.setTitle(title);

        alert.setMessage(message);

        alert.show();

    }


}
