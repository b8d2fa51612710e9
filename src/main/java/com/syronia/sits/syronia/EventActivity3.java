/*
 * Shows an individual-only event's details and lets the user register alone. onCreate reads the
 * first stored row for the user's details and checks column 7 for an earlier registration, setting
 * flag to block a second attempt. A register tap needs a network connection and then opens the
 * shared SOLO/DUO dialog with the DUO button hidden. A SOLO tap inserts the event through
 * DB.insertEvent, mails the user's details, and marks the button REGISTERED.
 */
package com.syronia.sits.syronia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class EventActivity3 extends Activity {

    Button registerButton;
    DB myDb;
    ImageView ivmap;
    /**
     * Filled from the first database row in onCreate and copied into the registration message;
     * stays null if the table is empty.
     */
    String name, college, email, mobile;
    /**
     * Partner fields filled only by getData, just before a DUO insert.
     */
    String name1, college1, email1, mobile1;
    /**
     * True once column 7 of the first row reads "true" or an insert here succeeds; it makes later
     * register taps show a toast instead of opening the dialog.
     */
    boolean flag = false;
    ActivityMain mailSender = new ActivityMain();
    /**
     * Consulted on every register tap before any dialog or database work happens.
     */
    CheckInternet internetChecker = new CheckInternet();
    String message;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event3);
        registerButton = findViewById(R.id.button2);
        ivmap = findViewById(R.id.map);

        ivmap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Create a Uri from an intent string. Use the result to create an Intent.
                Uri gmmIntentUri = Uri.parse("geo:18.4554,73.8180");

                // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps");

                // Attempt to start an activity that can handle the Intent
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        // The lookup runs after registerButton is assigned, because a stored registration changes
        // that button's text and background.
        myDb = new DB(this);
        Cursor res = myDb.getAllData();
        if (res.getCount() != 0) {

            // The first moveToNext moves from before the first row onto row 0, so only the first
            // row supplies the registrant.
            res.moveToNext();

            name = res.getString(1);
            college = res.getString(2);
            email = res.getString(3);
            mobile = res.getString(4);

            // This screen reads column 7 as its registered marker; only the exact text "true"
            // counts, and anything else leaves registration open.
            if (res.getString(7).equals("true")) {
                registerButton.setText("REGISTERED");
                registerButton.setBackgroundResource(R.drawable.registered);
                flag = true;
            }
        }
        // The needed strings now live in fields, so the cursor is closed here.
        res.close();
        // Stable fullscreen layout flags let the about page draw beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The about page content is fixed text and does not depend on the stored row.
        FancyAboutPage fancyAboutPage = findViewById(R.id.fancyaboutpage);
        fancyAboutPage.setCover(R.drawable.cover);
        fancyAboutPage.setName("20th February 2019");
        fancyAboutPage.setDescription("@SITS,Narhe");

        fancyAboutPage.setAppName1("Problem Statement");
        fancyAboutPage.setAppDescription1("The one to type the fastest goes on to win the contest. ");
        fancyAboutPage.setAppName2("Rules");
        fancyAboutPage.setAppDescription2("1. Only Individual candidates are allowed.\n\n2. No extra time will be allocated to the participants for any round.\n\n3. In case of a tie, the final decision will be made on basis of Accuracy.\n\n4. All the participants should bring receipt and valid ID-cards while coming for the contest. No one without ID-card will be allowed for the contest and the team will be disqualified.\n\n5. Additional Points will be added into total score of participants if they type the given paragraph before time which will be evaluated in final round (or in case of a tie).  \n\n6. For round 3 if caught using both hands will be eliminated immediately.\n\n7. Final decision will be taken by organizers.");
        fancyAboutPage.setAppName3("Registration fees");
        fancyAboutPage.setAppDescription3("Solo: Rs.50/-");
        fancyAboutPage.setAppName4("Prize");
        fancyAboutPage.setAppDescription4("1st Place  - Rs. 750/- \n2nd Place - Rs. 500/-");


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection the tap only shows a toast; no dialog, insert or mail
                // follows.
                if (internetChecker.haveNetworkConnection(getApplicationContext())) {
                    if (!flag) {

                        LayoutInflater inflater = LayoutInflater.from(EventActivity3.this);

                        // The same custom_dialog layout holds both buttons, and they are found
                        // inside this inflated view rather than the activity.
                        View subView = inflater.inflate(R.layout.custom_dialog, null);
                        final AlertDialog.Builder subAlertDialogBuilder = new AlertDialog.Builder(EventActivity3.this);
                        subAlertDialogBuilder.setView(subView);
                        Button solo = subView.findViewById(R.id.solo_btn);
                        Button duo = subView.findViewById(R.id.duo_btn);
                        // Hiding DUO leaves SOLO as the only button the user can press in this
                        // dialog.
                        duo.setVisibility(View.GONE);
                        subAlertDialogBuilder.setCancelable(true);
                        // Kept final so the SOLO handler can dismiss it once the insert succeeds.
                        final AlertDialog alertDialog = subAlertDialogBuilder.create();
                        alertDialog.getWindow().setGravity(Gravity.CENTER);
                        alertDialog.setTitle("Apply as : ");
                        alertDialog.show();

                        //If user clicks on solo participation..


                        solo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The REGISTERED state, the mail and the dismissal all depend on
                                // insertEvent returning true; on false only a toast appears and
                                // the dialog stays open.
                                if(myDb.insertEvent("event3")) {
                                    Toast.makeText(EventActivity3.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                    mailSender.sendMessage("Event: Fast n Furious" +"\nName: " + name + "\nCollege " + college +
                                            "\nEmail: " + email + "\nPhone no: " + mobile+
                                            "\nRegistered as SOLO", EventActivity3.this);
                                    registerButton.setText("REGISTERED");
                                    registerButton.setBackgroundResource(R.drawable.registered);
                                    // After this, flag routes every later register tap to the
                                    // already-registered toast.
                                    flag = true;
                                    alertDialog.dismiss();
                                }else {

                                    Toast.makeText(EventActivity3.this, "Data not Inserted", Toast.LENGTH_LONG).show();

                                }
                            }
                        });
                        //if User clicks on Duo....
                        duo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getApplicationContext(), "DUO btn pressed ok!", Toast.LENGTH_LONG).show();
                                // Setting the static Constants.participant2 before opening
                                // ParticipantTwoActivity means the next DUO tap in this process
                                // skips that screen and goes straight to the insert.
                                if (Constants.participant2 == false) {
                                    Constants.participant2 = true;
                                    Intent intent = new Intent(EventActivity3.this, ParticipantTwoActivity.class);
                                    startActivity(intent);
                                } else {
                                    // Partner fields are loaded first because the message below is
                                    // built from them.
                                    getData();
                                    if(myDb.insertEvent("event3")) {
                                        Toast.makeText(EventActivity3.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                        mailSender.sendMessage("Event: Fast n Furious" +"\nRegistered as DUO"+"\nName: " + name + "\nCollege " + college +
                                                "\nEmail: " + email + "\nPhone no: " + mobile+
                                                "\nAND" +
                                                "\nName: " + name1 + "\nCollege " + college1 +
                                                "\nEmail: " + email1 + "\nPhone no: " + mobile1+"\n", EventActivity3.this);
                                        registerButton.setText("REGISTERED");
                                        registerButton.setBackgroundResource(R.drawable.registered);
                                        flag = true;
                                        alertDialog.dismiss();
                                    }else {

                                        Toast.makeText(EventActivity3.this, "Data not Inserted", Toast.LENGTH_LONG).show();

                                    }
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "You have already registered!", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Please connect to the Internet!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the partner from the second row: the first moveToNext lands on row 0 and the second on
     * row 1. With an empty table the partner fields keep their previous values.
     */
    public void getData() {
        Cursor res = myDb.getAllData();
        if (res.getCount() != 0) {

            res.moveToNext();
            res.moveToNext();

            name1 = res.getString(1);
            college1 = res.getString(2);
            email1 = res.getString(3);
            mobile1 = res.getString(4);

        }

    }

    /**
     * Creates a basic SOLO/DUO alert whose buttons only show a toast and then cancel; neither
     * button inserts anything or sends mail.
     */
    public Dialog onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apply for Event as :");

        builder.setCancelable(true);

        builder.setPositiveButton(
                "SOLO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(), "SOLO", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                "DUO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(), "DUO", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });

        return builder.create();
    }


    /**
     * Calls getMobileDataEnabled on the connectivity manager through reflection, finding it by
     * name on the manager's runtime class; every exception is caught and dropped.
     */
    public void checkMobileData() {
        ConnectivityManager dataManager;
        dataManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Method dataMtd = null;
        try {
            dataMtd = Class.forName(dataManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
            // setAccessible allows the reflective call even when the method is not public.
            dataMtd.setAccessible(true);
            ((Boolean) dataMtd.invoke(dataManager)).booleanValue();

        } catch (Exception e1) {
        }
    }
}
