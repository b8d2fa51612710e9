/*
 * Shows the details page of one workshop and registers the stored participant for it, sending the
 * details by mail. On create it reads the first stored participant row and a registration marker,
 * and sets up the map icon and the event texts. A register press needs a network connection and an
 * unset flag, then opens a choice dialog. SOLO inserts an event record and mails one participant's
 * details. DUO first opens ParticipantTwoActivity through the shared Constants.participant2
 * switch, and on a later press mails both participants. Either success marks the button
 * registered.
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

public class EventActivity8 extends Activity {

    Button registerButton;
    DB myDb;
    ImageView ivmap;

    /**
     * True once this event counts as registered, either from the stored marker at load or after a
     * successful insert. Every register press checks it first, so a second attempt only shows a
     * toast.
     */
    boolean flag = false;
    /**
     * Details of the first stored row, read in onCreate and used in both mail bodies.
     */
    String name,college,email,mobile;
    /**
     * Partner details taken from the second stored row by getData, used only in the DUO mail.
     */
    String name1,college1,email1,mobile1;
    String message;

    ActivityMain mailSender = new ActivityMain();

    //Internet checker
    CheckInternet internetChecker = new CheckInternet();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event8);

        registerButton = findViewById(R.id.button2);
        ivmap = findViewById(R.id.map);

        ivmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed map coordinates. setPackage limits the intent to the Google Maps app, and
                // the resolveActivity check makes the tap do nothing when that app is absent,
                // instead of failing in startActivity.
                Uri gmmIntentUri = Uri.parse("geo:18.4554,73.8180");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        myDb = new DB(this);



        // Only the first row is read here. On an empty table the name fields stay null and flag
        // stays false.
        Cursor res = myDb.getAllData();
        if(res.getCount() == 0)
        {

        }
        else
        {
            res.moveToNext();

            name = res.getString(1);
            college = res.getString(2);
            email = res.getString(3);
            mobile = res.getString(4);

            // Column 12 of that row is compared with the exact string "true". Any other value
            // leaves the button unregistered.
            if(res.getString(12).equals("true"))
            {
                registerButton.setText("REGISTERED");
                registerButton.setBackgroundResource(R.drawable.registered);
                flag = true;
            }
        }
        res.close();

        View decorView = getWindow().getDecorView();

        // Lets the content draw behind the status bar, with stable insets, so the cover reaches
        // the top edge.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        FancyAboutPage fancyAboutPage = findViewById(R.id.fancyaboutpage);

        fancyAboutPage.setCover(R.drawable.cover);
        fancyAboutPage.setName("20th February 2019");
        fancyAboutPage.setDescription("@SITS,Narhe");

        fancyAboutPage.setAppName1("Problem Statement");
        fancyAboutPage.setAppDescription1("The workshop will introduce students to the world of game development and virtual reality. Participants will be taught to create a basic game from scratch using Unity game engine and convert the same in VR. All required softwares and tools shall  be provided.");

        fancyAboutPage.setAppName2("Rules");
        fancyAboutPage.setAppDescription2("No rules for this event.");

        fancyAboutPage.setAppName3("Registration fees");
        fancyAboutPage.setAppDescription3("Rs.150/- per person.");

        fancyAboutPage.setAppName4("Prize");
        fancyAboutPage.setAppDescription4("No prize for this event");

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Checking for internet on the phone
                if(internetChecker.haveNetworkConnection(getApplicationContext())) {

                    if(!flag)
                    {
                        LayoutInflater layoutInflater=LayoutInflater.from(EventActivity8.this);
                        View viewdia=layoutInflater.inflate(R.layout.custom_dialog,null);

                        AlertDialog.Builder builder = new AlertDialog.Builder(EventActivity8.this);
                        builder.setView(viewdia);
                        final Button solo = viewdia.findViewById(R.id.solo_btn);
                        final Button duo = viewdia.findViewById(R.id.duo_btn);
                        // The DUO button is hidden, so the dialog shows only SOLO, although the
                        // DUO listener below is still attached.
                        duo.setVisibility(View.GONE);

                        builder.setCancelable(true);



                        // The dialog is built before the listeners because they capture it in
                        // order to dismiss it on success. After a failed insert it stays open, so
                        // the user can try again.
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.setTitle("Apply as : ");
                        dialog.show();

                        solo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //Insertion part
                                boolean isInserted = myDb.insertEvent("event8");
                                if(isInserted == true)
                                {
                                    Toast.makeText(EventActivity8.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                    mailSender.sendMessage("Event: Unity Workshop\nName: " + name + "\nCollege " + college + "\nEmail: " + email + "\nPhone no: " + mobile + "\nRegistered as SOLO", EventActivity8.this);
                                    registerButton.setText("REGISTERED");
                                    registerButton.setBackgroundResource(R.drawable.registered);
                                    flag = true;
                                    dialog.dismiss();
                                }
                                else
                                {
                                    Toast.makeText(EventActivity8.this, "Data not Inserted", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        duo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                 Toast.makeText(getApplicationContext(),"DUO btn pressed ok!", Toast.LENGTH_LONG).show();


                                // Constants.participant2 is a static shared with
                                // ParticipantTwoActivity. The first press sets it and opens that
                                // screen to collect the partner, and the next press takes the else
                                // branch. Because it is set before the partner is saved, coming
                                // back without saving still sends the next press to registration.
                                if (!Constants.participant2){
                                    Constants.participant2 = true;

                                    Intent intent = new Intent(EventActivity8.this, ParticipantTwoActivity.class);
                                    startActivity(intent);

                                } else {

                                    // Fills name1 to mobile1 from the second row before the
                                    // combined mail is built.
                                    getData();

                                    //Insertion of duo event
                                    boolean isInserted = myDb.insertEvent("event8");
                                    if(isInserted == true)
                                    {
                                        Toast.makeText(EventActivity8.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                        mailSender.sendMessage("Event: Unity Workshop\nRegistered as DUO\nName: " + name + "\nCollege " + college + "\nEmail: " + email + "\nPhone no: " + mobile +"\nAND\nName: " + name1 + "\nCollege " + college1 + "\nEmail: " + email1 + "\nPhone no: " + mobile1 +"\n", EventActivity8.this);
                                    //Changing the button
                                        registerButton.setText("REGISTERED");
                                        registerButton.setBackgroundResource(R.drawable.registered);
                                        flag = true;
                                        dialog.dismiss();
                                    }
                                    else
                                    {
                                        Toast.makeText(EventActivity8.this, "Data not Inserted", Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        });
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"You have already registered!",Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please connect to the Internet!",Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Steps the cursor twice and reads the second row as the partner. On an empty table the
     * partner fields keep their previous values.
     */
    public void getData(){
        Cursor res = myDb.getAllData();
        if(res.getCount() == 0)
        {
        }
        else
        {
            res.moveToNext();
            res.moveToNext();
            name1 = res.getString(1);
            college1 = res.getString(2);
            email1 = res.getString(3);
            mobile1 = res.getString(4);
        }
    }

    /**
     * Takes no arguments, so it does not match the framework's onCreateDialog(int). It builds a
     * SOLO/DUO dialog whose buttons only show a toast and cancel it.
     */
    public Dialog onCreateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Apply for Event as :");
        builder.setCancelable(true);
        builder.setPositiveButton("SOLO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"SOLO",Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("DUO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"DUO",Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        return builder.create();
    }

    public void checkMobileData(){
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Class<?> mConnectivityManagerClass;
        try {
            // Looks up getMobileDataEnabled by reflection on the runtime class of the
            // ConnectivityManager and forces access, because it is not a public API. The result
            // stays in a local variable. Any failure, such as the method not existing, is caught
            // and ignored.
            mConnectivityManagerClass = Class.forName(mConnectivityManager.getClass().getName());

            Method mConnectivityManagerMethod;
            mConnectivityManagerMethod = mConnectivityManagerClass
                    .getDeclaredMethod("getMobileDataEnabled");
            mConnectivityManagerMethod.setAccessible(true);

            Object status = mConnectivityManagerMethod.invoke(mConnectivityManager);
            boolean mDataStatus = (Boolean) status;

        } catch (Exception e) {
        }
    }

}
