/*
 * Shows the details page for the Quizzard event and registers the stored user for it. onCreate
 * reads the first DB row into name, college, email and mobile, and shows the button as registered
 * when column 9 holds "true". A register click checks connectivity and flag, then opens a dialog
 * whose solo button records "event5" through insertEvent, emails the details and marks the
 * activity registered. The duo path spans two clicks through the static Constants.participant2
 * switch, with getData supplying the second participant from the second DB row.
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

/**
 * The fields are shared by onCreate, the click handlers and getData, so the values read at startup
 * are the ones placed in the email.
 */
public class EventActivity5 extends Activity {

    ImageView ivmap;

    /**
     * The unsuffixed fields come from the first row at startup, and the fields ending in 1 come
     * from the second row only after getData runs.
     */
    String name, name1;
    String college, college1;
    String email, email1;
    String mobile, mobile1;
    String message;

    DB myDb;
    /**
     * Becomes true from column 9 at startup or after a successful insert; while true, a click only
     * shows the already-registered toast.
     */
    boolean flag = false;
    Button registerButton;

    ActivityMain mailSender = new ActivityMain();
    CheckInternet internetChecker = new CheckInternet();

    /**
     * registerButton is found first because the DB check below may change its text and background.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event5);

        registerButton = findViewById(R.id.button2);

        ivmap = findViewById(R.id.map);
        ivmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The geo: URI holds fixed coordinates, and setPackage restricts the intent to the
                // Google Maps app.
                Uri gmmIntentUri = Uri.parse("geo:18.4554,73.8180");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // If no activity can handle the intent, the click is ignored rather than throwing
                // ActivityNotFoundException.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        myDb = new DB(this);
        // If the table is empty, the user fields stay null and the button is left as it is.
        Cursor res = myDb.getAllData();
        if(res.getCount() != 0) {
            // One moveToNext moves the cursor from before-first to row 0.
            res.moveToNext();
            name = res.getString(1);
            college = res.getString(2);
            email = res.getString(3);
            mobile = res.getString(4);
            // Column 9 is this event's marker, one column after Blind Coding's column 8. It must
            // not be null, since equals is called on it, and it must be exactly "true".
            if(res.getString(9).equals("true")){
                registerButton.setText("REGISTERED");
                registerButton.setBackgroundResource(R.drawable.registered);
                flag = true;
            }
        }
        res.close();


        // Draws the content behind the status bar with stable insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //Use library to display about page
        FancyAboutPage fancyAboutPage = findViewById(R.id.fancyaboutpage);
        // Sets the cover, date, venue and four fixed title and text pairs describing this event.
        fancyAboutPage.setCover(R.drawable.cover);
        fancyAboutPage.setName("20th February 2019");
        fancyAboutPage.setDescription("@SITS,Narhe");
        fancyAboutPage.setAppName1("Problem Statement");
        fancyAboutPage.setAppDescription1("Aptitude and logical Quiz");
        fancyAboutPage.setAppName2("Rules");
        fancyAboutPage.setAppDescription2("1. All the participants should bring receipt and valid I-cards while coming for the contest. No one without I-card will be allowed for the contest and the team will be disqualified.\n" +
                "\n" +
                "2. Judge’s decision is final and binding to all.\n" +
                "\n" +
                "3. Use of logical reasoning, aptitude, quantitative analysis.\n" +
                "\n" +
                "4. In case of, Tie or No results, final decision will be taken by organizer.");

        fancyAboutPage.setAppName3("Registration fees");
        fancyAboutPage.setAppDescription3(" Rs. 50 /- per person.");
        fancyAboutPage.setAppName4("Prize");
        fancyAboutPage.setAppDescription4("1st Place-Rs.750/-\n" +
                "2nd Place-Rs.500/-");
        //End of the code for the About Page

        //Code for the registration of the event

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network test comes before flag, so being offline hides the
                // already-registered message.
                if(internetChecker.haveNetworkConnection(getApplicationContext())){
                    if(!flag) {
                        LayoutInflater inflater = LayoutInflater.from(EventActivity5.this);
                        // A null root is passed because the dialog becomes the parent when setView
                        // adds the view.
                        View view = inflater.inflate(R.layout.custom_dialog, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(EventActivity5.this);

                        builder.setView(view);
                        Button solo_btn = view.findViewById(R.id.solo_btn);
                        Button duo_btn = view.findViewById(R.id.duo_btn);

                        // Only solo registration is offered for this event
                        duo_btn.setVisibility(View.GONE);

                        builder.setCancelable(true);

                        // getWindow is used only after create, and it centres the dialog before
                        // show.
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setGravity(Gravity.CENTER);
                        alertDialog.setTitle("Apply as : ");
                        alertDialog.show();

                        solo_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Success shows a toast, emails, restyles the button, sets flag
                                // and closes the dialog. Failure shows "Data not Inserted" and
                                // keeps the dialog open.
                                boolean isInserted = myDb.insertEvent("event5");
                                if(isInserted == true) {
                                    Toast.makeText(EventActivity5.this, "Data Inserted",Toast.LENGTH_LONG).show();
                                    // For example, with name "A", the email begins "Event:
                                    // Quizzard\nName: A" and ends "\nRegistered as SOLO".
                                    mailSender.sendMessage("Event: Quizzard"+"\nName: "+name+"\nCollege "+college+
                                            "\nEmail: "+email+"\nPhone no: "+mobile+"\nRegistered as SOLO",EventActivity5.this);
                                    registerButton.setText("REGISTERED");
                                    registerButton.setBackgroundResource(R.drawable.registered);
                                    flag = true;
                                    alertDialog.dismiss();
                                }
                                else {
                                    Toast.makeText(EventActivity5.this, "Data not Inserted",Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        // duo_btn is GONE above, so this handler runs only if the button is made
                        // visible again.
                        duo_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getApplicationContext(), "DUO btn pressed ok!", Toast.LENGTH_LONG).show();
                                // The first press sets the static flag and opens
                                // ParticipantTwoActivity to collect the second person. Because the
                                // flag stays true, a later press goes to the else branch.
                                if (!Constants.participant2) { // if false it means participant 2 is not given data
                                    Constants.participant2 = true;
                                    Intent intent = new Intent(EventActivity5.this, ParticipantTwoActivity.class);
                                    startActivity(intent);
                                } else {
                                    // Must precede the email so that the fields ending in 1 are
                                    // filled from the second row.
                                    getData();
                                    boolean isInserted = myDb.insertEvent("event5");
                                    if (isInserted == true) {
                                        Toast.makeText(EventActivity5.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                        mailSender.sendMessage("Event: Quizzard" + "\nRegistered as DUO" + "\nName: " + name +
                                                "\nCollege " + college +
                                                "\nEmail: " + email + "\nPhone no: " + mobile + "\nAND" + "\nName: " + name1 +
                                                "\nCollege " + college1 +
                                                "\nEmail: " + email1 + "\nPhone no: " + mobile1 + "\n", EventActivity5.this);
                                        registerButton.setText("REGISTERED");
                                        registerButton.setBackgroundResource(R.drawable.registered);
                                        flag = true;
                                        alertDialog.dismiss();
                                    } else {
                                        Toast.makeText(EventActivity5.this, "Data not Inserted", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
                    }
                    else {
                        // Shown when flag is true; nothing is inserted or sent.
                        Toast.makeText(getApplicationContext(), "You have already registered!", Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    Toast.makeText(getApplicationContext(), "Please connect to the Internet!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // End of code for registration of the event
    }

    /**
     * Reads the second DB row into name1, college1, email1 and mobile1. It needs two rows, because
     * with only one, the second moveToNext leaves the cursor past the end and getString throws.
     */
    public void getData() {
        Cursor res = myDb.getAllData();
        if(res.getCount() != 0) {
            // The second participant is stored in the second row
            res.moveToNext();
            res.moveToNext();
            name1 = res.getString(1);
            college1 = res.getString(2);
            email1 = res.getString(3);
            mobile1 = res.getString(4);
        }
    }

            /**
             * Returns a built but unshown dialog whose SOLO and DUO buttons only show a toast and
             * cancel. The caller is responsible for show.
             */
            public Dialog onCreateDialog() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apply for Event as :")
                .setCancelable(true)
                .setPositiveButton("SOLO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Toast.makeText(getApplicationContext(), "SOLO", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("DUO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(), "DUO", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Finds getMobileDataEnabled by name on the concrete ConnectivityManager class and invokes it
     * after setAccessible. getDeclaredMethod searches only that class, not its superclasses. Every
     * exception from lookup or invocation is caught and ignored, and nothing is returned.
     */
    public void checkMobileData() {
    ConnectivityManager dataManager;
    dataManager  = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    Method dataMtd = null;
        try {
            // Hidden API, looked up by reflection on the runtime class
            dataMtd = Class.forName(dataManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
            dataMtd.setAccessible(true);

        ((Boolean) dataMtd.invoke(dataManager)).booleanValue();
        } catch (Exception e) {
    }
}
}
