/*
 * Lets the user edit the stored participant's details. On create it fills four fields from the
 * first row of the database. The update button runs all validators and writes the fields back
 * through updateData, reporting the result in a toast.
 */
package com.syronia.sits.syronia;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MyDetailsActivity extends AppCompatActivity {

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
    DB myDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_detail_activity);
        myDb = new DB(this);

        editTextName = findViewById(R.id.editTextName);
        editTextCollege = findViewById(R.id.editTextCollege);
        editTextEmail = findViewById(R.id.editTextEmailAddress);
        editTextMobile = findViewById(R.id.editTextMobile);

        editTextName.setTextColor(Color.WHITE);
        editTextCollege.setTextColor(Color.WHITE);
        editTextEmail.setTextColor(Color.WHITE);
        editTextMobile.setTextColor(Color.WHITE);


        btnUpdate = findViewById(R.id.btn_update);




        // Only the first row pre-fills the form. On an empty table the fields stay blank.
        Cursor res = myDb.getAllData();
        if(res.getCount() == 0)
        {
        }
        else
        {

            res.moveToNext();

            editTextName.setText(res.getString(1));
            editTextCollege.setText(res.getString(2));
            editTextEmail.setText(res.getString(3));
            editTextMobile.setText(res.getString(4));
        }
        res.close();

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // confirmInput returns true when any field is invalid, so the handler stops before
                // touching the database.
                if(confirmInput()) {
                    return;
                }
                // The record is addressed by the id "1", not by anything read from the cursor.
                boolean isUpdate = myDb.updateData("1",editTextName.getText().toString(),
                        editTextCollege.getText().toString(),
                        editTextEmail.getText().toString(),
                        editTextMobile.getText().toString());

                if(isUpdate == true)
                {
                    Toast.makeText(MyDetailsActivity.this, "Data Update", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(MyDetailsActivity.this, "Data not Updated", Toast.LENGTH_LONG).show();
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

        // Emptiness is tested on the trimmed text, but the pattern is matched against the raw
        // text. So " 9876543210" passes the first test and fails the second.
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
        // The single | does not short-circuit, so all four validators run and every bad field
        // shows its error at once. If only the email is empty, the first operand is true and the
        // result is true.
        if (!validateEmail() | !validateCollege() | !validateName() | !validateMobile()) {
            return true;
        }
        return false;
    }

}
