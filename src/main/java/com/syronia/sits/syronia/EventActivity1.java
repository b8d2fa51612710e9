/*
 * Displays the detail page of one event: it fills a FancyAboutPage with the date, venue, rules,
 * fees and prizes, and handles registration. On creation it reads the first row of the local table
 * as the registrant; if that row's event1 column is "true", it shows the button as registered and
 * sets flag. A register tap needs a Wi-Fi or mobile connection and then opens a SOLO/DUO dialog.
 * Either choice calls DB.insertEvent("event1"), mails the entry through ActivityMain.sendMessage
 * and marks the button. DUO first sends the user to ParticipantTwoActivity until
 * Constants.participant2 is set, then reads the partner from the last row.
 */
package com.syronia.sits.syronia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.shashank.sony.fancyaboutpagelib.FancyAboutPage;
import com.syronia.sits.syronia.Email.ActivityMain;

import java.lang.reflect.Method;

public class EventActivity1 extends Activity {

    /**
     * True once this screen knows the user is registered for event1. It blocks a second
     * registration and is rebuilt from the database in each onCreate.
     */
    boolean flag=false;

    /**
     * name to mobile come from the first table row, and name1 to mobile1 from the last row via
     * getData; both sets feed the mail body.
     */
    String name,college,email,mobile,name1,college1,email1,mobile1,message;

    Button registerButton;

    /**
     * Created with new and used only to call sendMessage.
     */
    ActivityMain mailSender = new ActivityMain();

    CheckInternet internetChecker = new CheckInternet();

    DB myDb;
    ImageView ivmap;
    public Cursor res1;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event1);

        registerButton = findViewById(R.id.button2);
        ivmap=findViewById(R.id.map);
        ivmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A geo URI with a fixed latitude and longitude. setPackage limits the intent to
                // the Google Maps app, and the resolveActivity check makes the tap do nothing when
                // that app is absent instead of throwing.
                Uri gmmIntentUri = Uri.parse("geo:18.4554,73.8180");

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        myDb = new DB(this);

        Cursor res = myDb.getAllData();

        if (res.getCount() != 0) {
            while (res.moveToNext()) {
                name = res.getString(1);
                college = res.getString(2);
                email = res.getString(3);
                mobile = res.getString(4);

                // Column 5 is event1. The string is compared exactly, so anything but "true"
                // leaves the button unregistered.
                if (res.getString(5).equals("true")) {

                    registerButton.setText("REGISTERED");
                    registerButton.setBackgroundResource(R.drawable.registered);
                    flag = true;
                }
                // Only the first row is read; later rows, such as a saved partner, change neither
                // name to mobile nor the registered state.
                break;
            }
        }
        res.close();

        // The same edge-to-edge flags as the about screen: content draws behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        // The page is part of the inflated layout, so it is found by id; the texts below are fixed
        // for this event.
        FancyAboutPage page= findViewById(R.id.fancyaboutpage);
        page.setCover(R.drawable.cover);
        page.setName("20th February 2019");
        page.setDescription("@SITS,Narhe");
        page.setAppName1("Problem Statement");
        page.setAppDescription1("Event where participants struggle to find the clues based on riddles and summons to bring out their inner detective.");
        page.setAppName2("Rules");
        page.setAppDescription2("1. A team of 2 members or individual is needed for participation.\n\n" +
                "2. Search for given clues online to reach the destined result.\n\n" +
                "3. Each clue will be having initial part to reach at another clue.\n\n" +
                "4. Reaching to the correct answer using correct logic leads to gain of points.\n\n" +
                "5. There will be 3 rounds in all. Each round will be more complex than the previous one.\n\n" +
                "6. Marking schemes are out of 30 points, 10 points for each level with proper clues searching and understanding.\n\n" +
                "7. In case of Tie or No results in final round, a tie breaker will be conducted and final decision will be taken by organizer.\n\n" +
                "8. All the participants should bring receipt and valid ID-cards while coming for the contest. No one without ID-card will be allowed for the contest and the team will be disqualified.");
        page.setAppName3("Registration fees");
        page.setAppDescription3("Solo: Rs.60/- \n" +
                "Duo: Rs.100/-");
        page.setAppName4("Prize");
        page.setAppDescription4("1st Place-Rs. 10000/-\n" +
                "2nd Place-Rs. 5000/-");


        registerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checked on every tap, before the registered test, so an offline user sees the
                // connection message even after registering.
                if (internetChecker.haveNetworkConnection(getApplicationContext())) {

                    if (flag == false) {

                        LayoutInflater adbInflater = LayoutInflater.from(EventActivity1.this); // LAYOUT INFLATER INFLATING CUSTOM DIALOG

                        View eventRowLayout = adbInflater.inflate(R.layout.custom_dialog, null); // view to inflate the dialog

                        AlertDialog.Builder builder = new AlertDialog.Builder(EventActivity1.this);
                        builder.setView(eventRowLayout);


                        Button soloButton, duoButton;  // NESTED OBJECT OF CUSTOM DIALOG

                        soloButton = eventRowLayout.findViewById(R.id.solo_btn);
                        duoButton = eventRowLayout.findViewById(R.id.duo_btn);

                        builder.setCancelable(true);

                        // The dialog is created and shown before the button listeners are
                        // attached. The buttons live in the custom view, so listeners set
                        // afterwards still work.
                        final AlertDialog alertDialog = builder.create();

                        // Centres the dialog on screen.
                        alertDialog.getWindow().setGravity(Gravity.CENTER);

                        alertDialog.setTitle("Apply as : ");

                        alertDialog.show();

                        soloButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // insertEvent flips event1 to "true" on every row still at
                                // "false", partner rows included. It returns false only if no row
                                // changed, such as with an empty table.
                                if (myDb.insertEvent("event1")) {

                                    Toast.makeText(EventActivity1.this, "Data Inserted", Toast.LENGTH_LONG).show();

                                    // Mailed only after the local update succeeds; the body uses
                                    // the first row's fields read in onCreate.
                                    mailSender.sendMessage("Event: Hidden Leaf" + "\nName: " + name + "\nCollege " + college + "\nEmail: " + email + "\nPhone no: " + mobile + "\nRegistered as SOLO", EventActivity1.this);

                                    registerButton.setText("REGISTERED");
                                    registerButton.setBackgroundResource(R.drawable.registered);
                                    // Set so that a later register tap in this instance shows the
                                    // already-registered toast.
                                    flag = true;

                                    // Each register click builds a new dialog, so this one is
                                    // dismissed and not reused.
                                    alertDialog.dismiss();
                                } else
                                    Toast.makeText(EventActivity1.this, "Data not Inserted", Toast.LENGTH_LONG).show();

                            }
                        });

                        duoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Until a partner is saved, a DUO tap only opens
                                // ParticipantTwoActivity, which sets the static flag on saving. The
                                // next DUO tap, back on this screen, does the registration. The
                                // flag lasts until the process ends.
                                if (!Constants.participant2) {
                                    // The dialog is not dismissed here, so unless the activity is
                                    // recreated, it is still showing on return for the next DUO
                                    // tap.
                                    Intent i = new Intent(EventActivity1.this, ParticipantTwoActivity.class);
                                    startActivity(i);

                                } else {

                                    // Loads the partner from the last row before the mail is
                                    // built.
                                    getData();

                                    // The same update as SOLO; the mail here adds the partner
                                    // fields that getData has just loaded.
                                    if (myDb.insertEvent("event1")) {

                                        Toast.makeText(EventActivity1.this, "Data Inserted", Toast.LENGTH_LONG).show();

                                        mailSender.sendMessage("Event: Hidden Leaf\nRegistered as DUO" + "\nName: " + name + "\nCollege " + college + "\nEmail: " + email + "\nPhone no: " + mobile + "\nAND\nName: " + name1 + "\nCollege " + college1 + "\nEmail: " + email1 + "\nPhone no: " + mobile1 + "\n", EventActivity1.this);

                                        registerButton.setText("REGISTERED");
                                        registerButton.setBackgroundResource(R.drawable.registered);
                                        flag = true;

                                        alertDialog.dismiss();


                                    } else
                                        Toast.makeText(EventActivity1.this, "Data not Inserted", Toast.LENGTH_LONG).show();


                                }

                            }


                        });

                    }

                    else
                        Toast.makeText(getApplicationContext(), "You have already registered!", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getApplicationContext(), "Please connect to the Internet!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Treats the last row, the partner saved most recently, as the partner. With an empty table,
     * name1 to mobile1 keep their earlier values.
     */
    public void getData(){
        Cursor res = myDb.getAllData();

        if (res.getCount() != 0) {
            res.moveToLast();

            name1 = res.getString(1);
            college1 = res.getString(2);
            email1 = res.getString(3);
            mobile1 = res.getString(4);

        }
        res.close();
    }

    /**
     * Takes no parameters, so it is separate from Activity's onCreateDialog(int) and runs only
     * when called directly. Its buttons show a toast naming the choice and cancel the dialog,
     * without registering.
     */
    public Dialog onCreateDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(EventActivity1.this);
        builder.setMessage("Apply for Event as :");
        builder.setCancelable(true);

        builder.setPositiveButton("SOLO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Toast.makeText(getApplicationContext(), "SOLO", Toast.LENGTH_SHORT).show();
                arg0.cancel();
            }
        });

        builder.setNegativeButton("DUO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "DUO", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        return builder.create();

    }

    /**
     * Looks up getMobileDataEnabled on the ConnectivityManager's runtime class and invokes it. The
     * Boolean result is unboxed but not kept, and any Exception from the lookup or the call is
     * caught here.
     */
    public void checkMobileData(){
        ConnectivityManager dataManager;
        dataManager  = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        Method dataMtd = null;

        try {
            // hidden API, reached through reflection on the runtime class
            dataMtd = Class.forName(dataManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
            dataMtd.setAccessible(true);
            ((Boolean) dataMtd.invoke(dataManager)).booleanValue();

        } catch (Exception e) {
        }

    }

}
