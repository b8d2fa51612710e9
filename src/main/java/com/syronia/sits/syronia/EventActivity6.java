/*
 * Shows the detail page for an auction event, opens a map location on tap, and lets the stored
 * user register once, either alone or as a two-person team. onCreate reads the first DB row into
 * the participant fields. Column 10 of that row decides whether the register button starts in the
 * REGISTERED state. After that, the in-memory flag blocks a second registration. A registration
 * needs a network connection. It writes the key "event6" through insertEvent and then mails the
 * details through the ActivityMain sender. The team path also depends on the static
 * Constants.participant2 and on getData reading the partner from the last DB row.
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

public class EventActivity6 extends Activity {

    Button registerButton;
    /**
     * This becomes true when onCreate finds this event marked in column 10, or after a successful
     * insert. While it is true, the register button only shows a toast. It is not saved, so a new
     * instance of this screen works it out again from the DB.
     */
    boolean flag = false;
    ImageView ivmap;
    DB myDb;
    /**
     * These hold the first DB row and are filled in onCreate. If the table is empty they stay
     * null, and string concatenation then puts the text "null" into the mail body.
     */
    String name, college, email, mobile;
    /**
     * These are filled only by getData, on the team path.
     */
    String name1, college1, email1, mobile1, message;
    /**
     * There is one sender per screen. sendMessage receives the composed text and this activity as
     * its context.
     */
    ActivityMain mailSender = new ActivityMain();
    CheckInternet internetChecker = new CheckInternet();
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event6);
        registerButton = findViewById(R.id.button2);
        ivmap=findViewById(R.id.map);
        // Tapping the map image builds a geo URI intent limited to the Maps app package.
        ivmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri gmmIntentUri = Uri.parse("geo:18.4554,73.8180");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // resolveActivity returns null when no installed app in that package can handle
                // the intent. In that case the tap does nothing instead of throwing
                // ActivityNotFoundException.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }

            }
        });
        // The DB is opened before the click handlers below are attached, because every one of them
        // uses myDb.
        myDb = new DB(this);

        Cursor res = myDb.getAllData();
        if(res.getCount() != 0) {
            // On a fresh cursor, moveToNext lands on the first row. With three rows, row 0 gives
            // the user's own details and getData later reads row 2.
            res.moveToNext();
            name = res.getString(1);
            college = res.getString(2);
            email = res.getString(3);
            mobile = res.getString(4);
            // Column 10 holds this event's state as text. Only the exact lowercase string "true"
            // counts as registered; any other value leaves the button active.
            if(res.getString(10).equals("true"))
            {
                registerButton.setText("REGISTERED");
                registerButton.setBackgroundResource(R.drawable.registered);
                flag = true;
            }
        }
        // The cursor is closed once its values have been read into the fields.
        res.close();
        // Lets the layout extend under the status bar while keeping the insets stable between
        // visibility changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The about-page widget holds only static event text: date, venue, problem statement,
        // rules, fee and prize, in four titled sections.
        FancyAboutPage fancyAboutPage = findViewById(R.id.fancyaboutpage);
        fancyAboutPage.setCover(R.drawable.cover);
        fancyAboutPage.setName("20th February 2019");
        fancyAboutPage.setDescription("@SITS,Narhe");
        fancyAboutPage.setAppName1("Problem Statement");
        fancyAboutPage.setAppDescription1("Real time IPL Auction to create your own team");
        fancyAboutPage.setAppName2("Rules");
        fancyAboutPage.setAppDescription2("1. A team of 2 candidates is allowed.\n\n" +
                "2. All the participants should bring receipt and valid I-cards while coming for the contest. " +
                "No one without I-card will be allowed for the contest and the team will be disqualified.\n\n" +
                "3. Judge’s decision will be final and binding to all.\n\n" +
                "4. Each team will be provided with some virtual money, which can be considered as the individual team budget. " +
                "Teams will have to bid for players and buy them.\n\n" +
                "5. AT ANY MOMENT OF THE GAME, Teams crossing the stipulated budget stand to be disqualified.\n\n" +
                "6. Players are categorized. So by the end of the auction, the structure of the team should look like:\n\n" +
                "\t\t2-BATSMEN\n\n" +
                "\t\t2-BOWLERS\n\n" +
                "\t\t1-ALL-ROUNDER\n\n" +
                "\t\t1-WICKETKEEPER\n\n" +
                "\t\tANY ONE OF THIS PLAYER MUST BE CAPTAIN\n\n" +
                "7. Teams not satisfying the mandatory structure as above will also be disqualified.\n\n" +
                "8. In case of, Tie or No results, final decision will be taken by organizer.\n\n" +
                "9. WINNER RULES:\n\n" +
                "\t\t1. The team with maximum number of points wins.\n\n" +
                "\t\t2. In case of a tie:\n\n" +
                "10. The amount left for tied teams will be checked. " +
                "The team with more amount left will be winner.\n\n");
        fancyAboutPage.setAppName3("Registration fees");
        fancyAboutPage.setAppDescription3("Rs. 50 /- per team.");
        fancyAboutPage.setAppName4("Prize");
        fancyAboutPage.setAppDescription4("No cash prize for this event.");


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first because a registration ends by sending mail.
                // Offline, nothing is written and only a toast appears.
                if(internetChecker.haveNetworkConnection(getApplicationContext())) {
                    if(!flag) {
                        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EventActivity6.this);
                        // The view is inflated with a null parent because the AlertDialog supplies
                        // the container it is placed in.
                        View mView = layoutInflaterAndroid.inflate(R.layout.custom_dialog, null);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(EventActivity6.this);
                        builder.setView(mView);
                        Button solo_btn = mView.findViewById(R.id.solo_btn);
                        Button duo_btn = mView.findViewById(R.id.duo_btn);
                        builder.setCancelable(true);
                        // The dialog is created before getWindow is used, so there is a window to
                        // centre. It is shown before the button listeners are attached; they still
                        // fire because the buttons live in this dialog's view.
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setGravity(Gravity.CENTER);
                        alertDialog.setTitle("Apply as : ");
                        alertDialog.show();

                        solo_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The boolean returned by insertEvent picks the branch. On false,
                                // only a toast appears and the dialog stays open, so SOLO can be
                                // pressed again.
                                boolean isInserted = myDb.insertEvent("event6");
                                if(isInserted == true)
                                {
                                    Toast.makeText(EventActivity6.this,"Data Inserted",Toast.LENGTH_LONG).show();
                                    {
                                        // Mail is sent only after a successful insert. The button
                                        // then takes the same text and background that onCreate
                                        // gives an already registered user, flag is set, and the
                                        // dialog closes.
                                        mailSender.sendMessage("Event: IPL Auction\nName: " + name + "\nCollege " + college + "\nEmail: " + email + "\nPhone no: " + mobile + "\nRegistered as SOLO", EventActivity6.this);
                                        registerButton.setText("REGISTERED");
                                        registerButton.setBackgroundResource(R.drawable.registered);
                                        flag = true;
                                        alertDialog.dismiss();
                                    }
                                }
                                else
                                    Toast.makeText(EventActivity6.this,"Data not Inserted",Toast.LENGTH_LONG).show();
                            }
                        });
                        duo_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getApplicationContext(), "DUO btn pressed ok!", Toast.LENGTH_LONG).show();

                                // First press collects the second participant; the next press registers the team
                                if (Constants.participant2 == false) {
                                    // Constants.participant2 is static and shared with the other
                                    // event screens. ParticipantTwoActivity sets it once a partner
                                    // is saved; after that the DUO button here registers at once.
                                    // Nothing in this class resets it.
                                    Intent i = new Intent(EventActivity6.this, ParticipantTwoActivity.class);
                                    // The chooser dialog stays open behind ParticipantTwoActivity.
                                    // On return the user presses DUO again, and this time the else
                                    // branch runs.
                                    startActivity(i);
                                } else {
                                    // getData has to run before the mail text is built, so that
                                    // name1 through mobile1 hold the partner row. With only one
                                    // row in the table, they repeat the first participant's
                                    // values.
                                    getData();
                                    // Solo and team registrations pass the same key, "event6".
                                    // Only the mail text records the team size.
                                    boolean isInserted1 = myDb.insertEvent("event6");
                                    if (isInserted1 == true) {
                                        Toast.makeText(EventActivity6.this, "Data Inserted", Toast.LENGTH_LONG).show();

                                        mailSender.sendMessage("Event: IPL Auction\nRegistered as DUO\nName: " + name + "\nCollege " + college + "\nEmail: " + email + "\nPhone no: " + mobile + "\nAND\n" +
                                                "Name: " + name1 + "\nCollege " + college1 + "\nEmail: " + email1 + "\nPhone no: " + mobile1 + "\n", EventActivity6.this);
                                        registerButton.setText("REGISTERED");
                                        registerButton.setBackgroundResource(R.drawable.registered);
                                        flag = true;
                                        alertDialog.dismiss();
                                    } else
                                        Toast.makeText(EventActivity6.this, "Data not Inserted", Toast.LENGTH_LONG).show();
                                }
                            }
                        });


                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"You have already registered!", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please connect to the Internet!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // Reads the second participant from the last row
    public void getData()
    {
        // Participant two is the last row of getAllData(), the partner saved most recently. On an
        // empty table the fields keep their earlier values, which are null until first set.
        Cursor res = myDb.getAllData();
        if(res.getCount() != 0) {
            res.moveToLast();
            name1 = res.getString(1);
            college1 = res.getString(2);
            email1 = res.getString(3);
            mobile1 = res.getString(4);
        }
        res.close();

    }

    /**
     * Builds a plainer SOLO/DUO chooser from the standard dialog buttons. Each button shows its
     * label as a toast and cancels the dialog, and nothing is written. Because it takes no
     * arguments, it does not override Activity.onCreateDialog(int) and runs only when called
     * directly.
     */
    public Dialog onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apply for Event as :");

        // Cancelable means back or an outside tap can dismiss the dialog without choosing either
        // button.
        builder.setCancelable(true);

        builder.setPositiveButton("SOLO",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "SOLO",Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("DUO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "DUO",Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        return builder.create();
    }

    // Queries the hidden getMobileDataEnabled method via reflection; the result is unused
    public void checkMobileData() {
        final ConnectivityManager conman = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // The runtime class name is resolved so the lookup searches the concrete
            // ConnectivityManager class. getDeclaredMethod finds only methods declared on that
            // exact class, not inherited ones.
            final Class connmanager = Class.forName(conman.getClass().getName());
            final Method method = connmanager.getDeclaredMethod("getMobileDataEnabled");
            // setAccessible lets invoke reach the method even when it is not public.
            method.setAccessible(true);
            // invoke returns an Object and the cast unboxes it. A missing method, an access error,
            // a failure inside the call or a null result all end in the empty catch, and the
            // method returns quietly.
            final boolean mobileDataEnabled = (boolean)method.invoke(conman);
        } catch (final Exception e) {

        }
    }
}
