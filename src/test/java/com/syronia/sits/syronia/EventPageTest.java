/*
 * Checks all eight event pages under Robolectric, each opened as a fresh instance by open(page(n))
 * on top of one participant row that is inserted before every test. The first test reads each
 * page's fixed texts and expects the button label to move from REGISTER to REGISTERED once
 * insertEvent has marked that page's column. The second expects a map tap to start nothing until
 * the package manager can resolve a geo view intent. The third turns every network off and expects
 * a tap on REGISTER to give only a toast.
 */
package com.syronia.sits.syronia;

import static com.syronia.sits.syronia.Screens.db;
import static com.syronia.sits.syronia.Screens.dialog;
import static com.syronia.sits.syronia.Screens.network;
import static com.syronia.sits.syronia.Screens.open;
import static com.syronia.sits.syronia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventPageTest {

    /**
     * String.replace changes every "1" in EventActivity1's full name, so n=3 gives EventActivity3;
     * this holds only while the package and class names contain no other "1".
     */
    static Class<? extends Activity> page(int n) throws ClassNotFoundException {
        return Class.forName(EventActivity1.class.getName().replace("1", "" + n)).asSubclass(Activity.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Before
    public void participant() {
        // Every page in these tests needs a stored participant, so each test starts with one solo
        // row.
        db().insertData("Asha", "SITS", "asha@example.com", "9876543210", "solo");
    }

    @Test
    public void eachPageShowsItsDetailsAndRegisteredStateFromItsOwnColumn() throws Exception {
        for (int n = 1; n <= 8; n++) {
            Activity event = open(page(n));
            assertNotNull(((ImageView) event.findViewById(R.id.background)).getDrawable());
            assertEquals("20th February 2019", text(event, R.id.name));
            assertEquals("@SITS,Narhe", text(event, R.id.description));
            assertEquals("Problem Statement", text(event, R.id.appname1));
            assertEquals("Rules", text(event, R.id.appname2));
            assertEquals("Registration fees", text(event, R.id.appname3));
            assertEquals("Prize", text(event, R.id.appname4));
            assertTrue(text(event, R.id.appdescription2).length() > 0);
            assertTrue(event.findViewById(R.id.map).isShown());
            assertEquals("REGISTER", text(event, R.id.button2));

            // The column name is "event" plus the page number, e.g. event4 for page 4, and the
            // page is opened again so the label is read after the column has changed.
            db().insertEvent("event" + n);
            assertEquals("REGISTERED", text(open(page(n)), R.id.button2));
        }
    }

    @Test
    public void mapTapOpensGeoLocationOnlyWhenMapsIsInstalled() throws Exception {
        // With nothing registered for geo intents, the tap must start no activity on any page.
        for (int n = 1; n <= 8; n++) {
            Activity event = open(page(n));
            tap(event, R.id.map);
            assertNull(shadowOf(event).getNextStartedActivity());
        }

        // Gives the package manager a maps activity with a VIEW, DEFAULT, geo filter, so the same
        // tap now resolves and starts.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        packages.addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        packages.addIntentFilterForActivity(maps, geo);

        for (int n = 1; n <= 8; n++) {
            Activity event = open(page(n));
            tap(event, R.id.map);
            Intent sent = shadowOf(event).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            // Every page sends the same coordinates.
            assertEquals("geo:18.4554,73.8180", sent.getDataString());
        }
    }

    @Test
    public void offlineRegisterTapOnlyAsksForTheInternet() throws Exception {
        // Screens.network(false) marks both Wi-Fi and mobile down, so CheckInternet finds no
        // connection.
        network(false);

        for (int n = 1; n <= 8; n++) {
            Activity event = open(page(n));
            tap(event, R.id.button2);
            assertEquals("Please connect to the Internet!", ShadowToast.getTextOfLatestToast());
            // Offline, no SOLO/DUO dialog may open and the label stays REGISTER.
            assertNull(dialog());
            assertEquals("REGISTER", text(event, R.id.button2));
        }
    }
}
