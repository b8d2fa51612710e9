package com.syronia.sits.syronia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Drives the real screens as a user would: opens them, types, taps and follows started screens. */
final class Screens {

    /** The eight event buttons of view_events_all, in event order. */
    static final int[] EVENT_BUTTONS = {R.id.Event1, R.id.Event2, R.id.Event3, R.id.Event4,
            R.id.Event5, R.id.Event6, R.id.Event7, R.id.Event8};

    private Screens() {
    }

    /**
     * The device's networks, Wi-Fi and mobile, all up or all down. Robolectric's own network infos
     * carry no type name, which CheckInternet reads.
     */
    static void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(info).setConnectionStatus(connected);
        }
    }

    static DB db() {
        return new DB(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Asserts that the screen started the expected one, and opens it with the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void fill(Activity form, String name, String college, String email, String mobile) {
        ((EditText) form.findViewById(R.id.editTextName)).setText(name);
        ((EditText) form.findViewById(R.id.editTextCollege)).setText(college);
        ((EditText) form.findViewById(R.id.editTextEmailAddress)).setText(email);
        ((EditText) form.findViewById(R.id.editTextMobile)).setText(mobile);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CharSequence error(Activity form, int id) {
        return ((EditText) form.findViewById(id)).getError();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static CharSequence dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText();
    }
}
