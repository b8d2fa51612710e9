/*
 * Collects the second participant for a DUO registration. It validates four fields, stores them as
 * a row tagged "duo", sets the shared Constants.participant2 switch and returns to the calling
 * screen. A second button lists every stored row in a dialog.
 */
package com.syronia.sits.syronia;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ParticipantTwoActivity extends AppCompatActivity {

    private Button btnDelete;
    private Button btnUpdate;
    private Button btnViewAll;
    private Button btnRegister;
    private Button btnViewAllEvent;
    private Button btnRegEvent1;
    private Button btnRegEvent2;
    private EditText editTextName;
    private EditText editTextCollege;
    private EditText editTextEmail;
    private EditText editTextMobile;
    public Boolean flag = false;
    DB myDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.participant_two_activity);
        myDb = new DB(this);

        editTextName = findViewById(R.id.editTextName);
        editTextCollege = findViewById(R.id.editTextCollege);
        editTextEmail = findViewById(R.id.editTextEmailAddress);
        editTextMobile = findViewById(R.id.editTextMobile);

        btnRegister = findViewById(R.id.btn_register);
        btnViewAll = findViewById(R.id.btn_viewAll);

        // Only attaches the listener. The table is read each time the button is pressed.
        viewAll();

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // confirmInput returns true on invalid input, so nothing is inserted until all
                // four fields pass.
                if(confirmInput()) {
                    return;
                }
                // The row is tagged "duo". The getData of the DUO event screens (1, 2, 6 and 7)
                // reads the last stored row, this one, for the partner's details.
                boolean isInserted = myDb.insertData(editTextName.getText().toString(),
                        editTextCollege.getText().toString(),
                        editTextEmail.getText().toString(),
                        editTextMobile.getText().toString(),"duo");
                if(isInserted == true)
                {
                    Toast.makeText(ParticipantTwoActivity.this, "Details added Successfully!", Toast.LENGTH_LONG).show();
                    // Returns to the event screen. There, the next DUO press takes the
                    // registration branch because Constants.participant2 is now set.
                    Constants.participant2 = true;
                    finish();
                }
                else
                {
                    Toast.makeText(ParticipantTwoActivity.this, "Data not Inserted", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private boolean validateEmail() {
        String emailInput = editTextEmail.getText().toString().trim();

        if (emailInput.isEmpty()) {
            editTextEmail.setError("Field can't be empty");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
            editTextEmail.setError("Enter valid Email Address");
            return false;
        } else {
            editTextEmail.setError(null);
            return true;
        }
    }


    private boolean validateName() {
        String nameInput = editTextName.getText().toString().trim();

        if (nameInput.isEmpty()) {
            editTextName.setError("Field can't be empty");
            return false;
        } else {
            editTextName.setError(null);
            return true;
        }
    }
    private boolean validateCollege() {
        String collegeInput = editTextCollege.getText().toString().trim();

        if (collegeInput.isEmpty()) {
            editTextCollege.setError("Field can't be empty");
            return false;
        } else {
            editTextCollege.setError(null);
            return true;
        }
    }
    private boolean validateMobile() {
        String mobileInput = editTextMobile.getText().toString().trim();

        // Same rule as the other forms: ten digits starting with 7, 8 or 9, checked on the
        // untrimmed text.
        if (mobileInput.isEmpty()) {
            editTextMobile.setError("Field can't be empty");
            return false;
        } else if(!editTextMobile.getText().toString().matches("^[7-9][0-9]{9}$")){
            editTextMobile.setError("Enter valid Mobile number");
            return false;
        } else {
            editTextMobile.setError(null);
            return true;
        }
    }

    public boolean confirmInput() {
        // Non-short-circuit | makes all four validators run, so every failing field is marked
        // together.
        if (!validateEmail() | !validateCollege() | !validateName() | !validateMobile()) {
            return true;
        }
        return false;
    }

    /**
     * The dialog has no buttons. Because it is cancelable, back or an outside tap closes it.
     */
    public void showMessage(String title,String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    public void viewAll()
    {
        btnViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Cursor res = myDb.getAllData();
                        // An empty table shows "Nothing found". The cursor is closed before the
                        // early return.
                        if(res.getCount() == 0)
                        {
                            showMessage("Error", "Nothing found");
                            res.close();
                            return;
                        }

                        StringBuffer buffer = new StringBuffer();
                        // Appends columns 0 to 4 of each row in cursor order, with a blank line
                        // between records.
                        while(res.moveToNext())
                        {
                            buffer.append("Id: " + res.getString(0)+"\n");

                            buffer.append("Name: " + res.getString(1)+"\n");

                            buffer.append("College: " + res.getString(2)+"\n");

                            buffer.append("Email: " + res.getString(3)+"\n");

                            buffer.append("Mobile No: " + res.getString(4)+"\n\n");
                        }
                        res.close();
                        showMessage("Data", buffer.toString());
                    }
                }
        );
    }
}
