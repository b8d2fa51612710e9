/*
 * Follows registration from the event pages through to the mail sent to the organisers. Before
 * each test a GreenMail SMTP server starts on the app's own mail_host and mail_port. Mail is sent
 * from a background thread, so mail(count) waits for the count-th message before reading it. The
 * tests cover solo registration on every page, duo registration through ParticipantTwoActivity,
 * leaving the partner screen unsaved, and DB.insertEvent called directly.
 */
package com.syronia.sits.syronia;

import static com.syronia.sits.syronia.EventPageTest.page;
import static com.syronia.sits.syronia.EventPageTest.text;
import static com.syronia.sits.syronia.Screens.db;
import static com.syronia.sits.syronia.Screens.dialog;
import static com.syronia.sits.syronia.Screens.dialogMessage;
import static com.syronia.sits.syronia.Screens.error;
import static com.syronia.sits.syronia.Screens.fill;
import static com.syronia.sits.syronia.Screens.follow;
import static com.syronia.sits.syronia.Screens.network;
import static com.syronia.sits.syronia.Screens.open;
import static com.syronia.sits.syronia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventRegistrationTest {

    /**
     * Event titles in page order, indexed by n-1 when the first line of a mail is checked.
     */
    static final String[] EVENTS = {"Hidden Leaf", "Bamboozled", "Fast n Furious", "Blind Coding",
            "Quizzard", "IPL Auction", "Console Gaming", "Unity Workshop"};

    GreenMail mailServer;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the same resources that ActivityMain puts into mail.smtp.host and mail.smtp.port,
        // so the server listens where the app sends.
        mailServer = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.mail_port)),
                app.getString(R.string.mail_host), ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        network(true);
        // A static field would carry over from an earlier test in the same JVM, so every test
        // starts with it false.
        Constants.participant2 = false;
        db().insertData("Asha", "SITS", "asha@example.com", "9876543210", "solo");
    }

    @After
    public void tearDown() {
        mailServer.stop();
    }

    /** Waits for the count-th mail and returns its body. */
    String mail(int count) {
        // Blocks for up to 5000 ms until count mails have arrived, because the send runs on its
        // own thread; mail(3) then returns the third message at index 2.
        assertTrue(mailServer.waitForIncomingEmail(5000, count));
        return GreenMailUtil.getBody(mailServer.getReceivedMessages()[count - 1]);
    }

    /** Taps REGISTER and returns the SOLO/DUO dialog it opens. */
    static Dialog apply(Activity event) {
        tap(event, R.id.button2);
        return dialog();
    }

    @Test
    public void soloRegistrationMarksTheEventMailsOrganisersAndRefusesASecondTime() throws Exception {
        for (int n = 1; n <= 8; n++) {
            Activity event = open(page(n));
            Dialog choice = apply(event);
            // Only pages 1, 2, 6 and 7 show the DUO button.
            boolean duo = n == 1 || n == 2 || n == 6 || n == 7;
            assertEquals(duo, choice.findViewById(R.id.duo_btn).getVisibility() == View.VISIBLE);
            choice.findViewById(R.id.solo_btn).performClick();

            // The server keeps every mail for the whole test, so page n's mail is the n-th one.
            String body = mail(n);
            assertTrue(body, body.startsWith("Event: " + EVENTS[n - 1] + "\r\nName: Asha\r\nCollege SITS"));
            assertTrue(body, body.contains("Phone no: 9876543210\r\nRegistered as SOLO"));
            assertEquals("REGISTERED", text(event, R.id.button2));
            Cursor row = db().getAllData();
            row.moveToNext();
            // Columns 0 to 4 hold id, name, college, email and mobile, so page n's flag is column
            // 4+n, e.g. column 12 for page 8.
            assertEquals("true", row.getString(4 + n));

            // A second tap must only toast: the latest dialog is still the first one, so no new
            // dialog opened.
            tap(event, R.id.button2);
            assertEquals("You have already registered!", ShadowToast.getTextOfLatestToast());
            assertEquals(choice, dialog());
        }
    }

    @Test
    public void duoRegistrationTakesThePartnerFirstThenMailsBoth() throws Exception {
        // a partner saved in an earlier run of the app
        db().insertData("Mira", "COEP", "mira@example.com", "8765432109", "duo");
        Activity event = open(page(1));
        apply(event).findViewById(R.id.duo_btn).performClick();
        ParticipantTwoActivity partner = follow(event, ParticipantTwoActivity.class);

        // An empty form is refused with an error on the name field, and the table keeps its two
        // rows (Asha and Mira).
        tap(partner, R.id.btn_register);
        assertEquals("Field can't be empty", error(partner, R.id.editTextName));
        assertEquals(2, db().getAllData().getCount());
        fill(partner, "Ravi", "MIT", "ravi@example.com", "7654321098");
        tap(partner, R.id.btn_register);
        assertTrue(partner.isFinishing());
        Cursor rows = db().getAllData();
        // The third row is Ravi's, and it is expected to carry id 2, which the View all dialog
        // also lists as "Id: 2".
        rows.moveToPosition(2);
        assertEquals("2", rows.getString(0));
        tap(partner, R.id.btn_viewAll);
        assertTrue(dialogMessage().toString().contains("Name: Asha\n"));
        assertTrue(dialogMessage().toString().contains("Id: 2\nName: Ravi\n"));

        // Page 1 reuses the screen already open; the others open fresh. Mail i+1 is expected
        // because this test sends no other mail.
        int[] duoEvents = {1, 2, 6, 7};
        for (int i = 0; i < duoEvents.length; i++) {
            int n = duoEvents[i];
            event = n == 1 ? event : open(page(n));
            apply(event).findViewById(R.id.duo_btn).performClick();

            String body = mail(i + 1);
            assertTrue(body, body.startsWith("Event: " + EVENTS[n - 1] + "\r\nRegistered as DUO\r\nName: Asha"));
            assertTrue(body, body.contains("AND\r\nName: Ravi\r\nCollege MIT\r\nEmail: ravi@example.com"));
            assertEquals("REGISTERED", text(event, R.id.button2));
        }
    }

    @Test
    public void duoTapAfterLeavingThePartnerScreenUnsavedAsksForThePartnerAgain() throws Exception {
        // Finishing the partner screen without saving must leave duo unresolved, so the next DUO
        // tap opens it again and the label stays REGISTER.
        for (int n : new int[] {1, 2, 6, 7}) {
            Activity event = open(page(n));
            Dialog choice = apply(event);
            choice.findViewById(R.id.duo_btn).performClick();
            follow(event, ParticipantTwoActivity.class).finish();

            choice.findViewById(R.id.duo_btn).performClick();
            follow(event, ParticipantTwoActivity.class);
            assertEquals("REGISTER", text(event, R.id.button2));
        }
    }

    @Test
    public void insertEventMarksTheEventInEveryRowStillFalse() {
        db().insertData("Ravi", "MIT", "ravi@example.com", "7654321098", "duo");
        assertTrue(db().insertEvent("event2"));
        assertFalse(db().insertEvent("event2"));
        assertEquals("Ravi", db().getDataOf(1).getString(1));

        Cursor rows = db().getAllData();
        while (rows.moveToNext()) {
            // Columns 5, 6 and 7 are event1, event2 and event3, so only event2 changed in each
            // row.
            assertEquals("false", rows.getString(5));
            assertEquals("true", rows.getString(6));
            assertEquals("false", rows.getString(7));
        }
    }
}
