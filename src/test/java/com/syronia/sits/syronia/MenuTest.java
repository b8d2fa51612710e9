/*
 * Covers the menu screen and the screens its buttons open: the registered-events list, the
 * empty-table case, editing My details, the creators page and the sponsors page. Each test opens
 * AboutActivity directly, taps a button and follows the intent it started, with register()
 * providing the single participant row where one is needed.
 */
package com.syronia.sits.syronia;

import static com.syronia.sits.syronia.EventPageTest.text;
import static com.syronia.sits.syronia.Screens.EVENT_BUTTONS;
import static com.syronia.sits.syronia.Screens.db;
import static com.syronia.sits.syronia.Screens.dialogMessage;
import static com.syronia.sits.syronia.Screens.error;
import static com.syronia.sits.syronia.Screens.fill;
import static com.syronia.sits.syronia.Screens.follow;
import static com.syronia.sits.syronia.Screens.open;
import static com.syronia.sits.syronia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    static void register() {
        db().insertData("Asha", "SITS", "asha@example.com", "9876543210", "solo");
    }

    @Test
    public void registeredEventsShowsExactlyTheRegisteredOnes() {
        register();
        // Event2 and Event5 are marked, so only list indices 1 and 4 may be visible.
        db().insertEvent("event2");
        db().insertEvent("event5");
        AboutActivity menu = open(AboutActivity.class);
        tap(menu, R.id.button2);
        EventAct list = follow(menu, EventAct.class);

        for (int i = 0; i < EVENT_BUTTONS.length; i++) {
            int expected = i == 1 || i == 4 ? View.VISIBLE : View.GONE;
            // The message names the event, so a failure shows which button is wrong.
            assertEquals("Event" + (i + 1), expected, list.findViewById(EVENT_BUTTONS[i]).getVisibility());
        }
    }

    @Test
    public void emptyTableShowsNothingFound() {
        AboutActivity menu = open(AboutActivity.class);
        tap(menu, R.id.button2);
        // With no row, the menu shows a dialog instead of starting a screen, and View all on the
        // partner screen gives the same message.
        assertEquals("Nothing found", dialogMessage());
        assertNull(shadowOf(menu).getNextStartedActivity());

        ParticipantTwoActivity partner = open(ParticipantTwoActivity.class);
        tap(partner, R.id.btn_viewAll);
        assertEquals("Nothing found", dialogMessage());
    }

    @Test
    public void myDetailsArePrefilledCheckedAndUpdated() {
        register();
        AboutActivity menu = open(AboutActivity.class);
        tap(menu, R.id.button1);
        MyDetailsActivity details = follow(menu, MyDetailsActivity.class);
        // The form comes prefilled from the stored row.
        assertEquals("Asha", text(details, R.id.editTextName));
        assertEquals("asha@example.com", text(details, R.id.editTextEmailAddress));

        // A mobile number starting with 5 is refused here, while the one starting with 8 below
        // passes; the refusal shows no toast.
        fill(details, "Asha K", "SITS", "asha@example.com", "5876543210");
        tap(details, R.id.btn_update);
        assertEquals("Enter valid Mobile number", error(details, R.id.editTextMobile));
        assertNull(ShadowToast.getTextOfLatestToast());

        fill(details, "Asha K", "SITS Pune", "asha.k@example.com", "8876543210");
        tap(details, R.id.btn_update);
        assertEquals("Data Update", ShadowToast.getTextOfLatestToast());
        // All four changed values must reach the first row in its columns 1 to 4.
        Cursor row = db().getAllData();
        row.moveToNext();
        assertEquals("Asha K", row.getString(1));
        assertEquals("SITS Pune", row.getString(2));
        assertEquals("asha.k@example.com", row.getString(3));
        assertEquals("8876543210", row.getString(4));
    }

    static String heading(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // This reads the first child of the content view and casts it to TextView, so it works
        // only for layouts whose root is a TextView heading.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void appCreatorsOpensFromTheMenu() {
        AboutActivity menu = open(AboutActivity.class);
        tap(menu, R.id.button3);
        assertEquals("App Creators", heading(follow(menu, AppCreators.class)));
    }

    @Test
    public void sponsorsScreenOpensWhileTheMenuHidesItsButton() {
        // The menu hides button4, yet the sponsors screen still opens when started directly.
        assertEquals(View.GONE, open(AboutActivity.class).findViewById(R.id.button4).getVisibility());
        assertEquals("Our Sponsors", heading(open(OurSponsers.class)));
    }
}
