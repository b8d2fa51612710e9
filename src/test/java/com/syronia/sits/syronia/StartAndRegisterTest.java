/*
 * Covers a first run and the registration form. On an empty table MainActivity finishes and starts
 * RegisterActivity. A valid form saves one row with id 1 and starts the home screen, which then
 * stays open. Invalid input puts an error on each bad field and saves nothing.
 */
package com.syronia.sits.syronia;

import static com.syronia.sits.syronia.Screens.db;
import static com.syronia.sits.syronia.Screens.error;
import static com.syronia.sits.syronia.Screens.fill;
import static com.syronia.sits.syronia.Screens.follow;
import static com.syronia.sits.syronia.Screens.open;
import static com.syronia.sits.syronia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAndRegisterTest {

    @Test
    public void startOnEmptyDatabaseOpensRegistrationAndFinishes() {
        MainActivity main = open(MainActivity.class);

        assertTrue(main.isFinishing());
        // follow asserts that the screen started is RegisterActivity.
        follow(main, RegisterActivity.class);
    }

    @Test
    public void validRegistrationSavesSoloRowAndOpensHome() {
        RegisterActivity form = open(RegisterActivity.class);
        fill(form, "Asha", "SITS", "asha@example.com", "9876543210");
        tap(form, R.id.btn_register);

        Cursor row = db().getAllData();
        assertEquals(1, row.getCount());
        row.moveToNext();
        assertEquals("1", row.getString(0));
        assertEquals("Asha", row.getString(1));
        assertEquals("9876543210", row.getString(4));
        assertTrue(form.isFinishing());
        MainActivity home = follow(form, MainActivity.class);
        // Now that a row exists, the home screen no longer finishes itself.
        assertTrue(!home.isFinishing());
    }

    @Test
    public void eachInvalidFieldShowsItsOwnErrorAndNothingIsSaved() {
        RegisterActivity form = open(RegisterActivity.class);
        // Every field is checked, not only the first bad one, so all four get the same error.
        tap(form, R.id.btn_register);
        assertEquals("Field can't be empty", error(form, R.id.editTextName));
        assertEquals("Field can't be empty", error(form, R.id.editTextCollege));
        assertEquals("Field can't be empty", error(form, R.id.editTextEmailAddress));
        assertEquals("Field can't be empty", error(form, R.id.editTextMobile));

        // "asha@" fails the email check and a number starting with 6 fails the mobile check, while
        // the errors on the filled name and college fields are cleared to null.
        fill(form, "Asha", "SITS", "asha@", "6876543210");
        tap(form, R.id.btn_register);
        assertNull(error(form, R.id.editTextName));
        assertNull(error(form, R.id.editTextCollege));
        assertEquals("Enter valid Email Address", error(form, R.id.editTextEmailAddress));
        assertEquals("Enter valid Mobile number", error(form, R.id.editTextMobile));

        // An eleven-digit number is refused even with a valid email.
        fill(form, "Asha", "SITS", "asha@example.com", "98765432101");
        tap(form, R.id.btn_register);
        assertNull(error(form, R.id.editTextEmailAddress));
        assertEquals("Enter valid Mobile number", error(form, R.id.editTextMobile));

        // After three refused taps the table is still empty and no screen was started.
        assertEquals(0, db().getAllData().getCount());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
