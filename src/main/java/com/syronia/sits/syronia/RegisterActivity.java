/*
 * First-run registration form. It validates name, college, email and mobile, stores them as a row
 * tagged "solo" and, on success, switches to MainActivity. The event screens later read that first
 * stored row as the participant.
 */
package com.syronia.sits.syronia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class RegisterActivity extends AppCompatActivity {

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
    Button viewd;

    DB myDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_two);
        myDb = new DB(this);

        editTextName = findViewById(R.id.editTextName);
        editTextCollege = findViewById(R.id.editTextCollege);
        editTextEmail = findViewById(R.id.editTextEmailAddress);
        editTextMobile = findViewById(R.id.editTextMobile);

        btnRegister = findViewById(R.id.btn_register);

        editTextName.setTextColor(Color.WHITE);
        editTextCollege.setTextColor(Color.WHITE);
        editTextEmail.setTextColor(Color.WHITE);
        editTextMobile.setTextColor(Color.WHITE);

        btnViewAll = findViewById(R.id.btn_viewAll);
        btnUpdate = findViewById(R.id.btn_update);
        // Only wires the register button. The insert happens on press.
        addData();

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

        // Ten digits starting with 7, 8 or 9. Surrounding spaces fail the pattern even though the
        // empty check trims them.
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
        // The single | runs every validator, so all errors appear together. A true result means
        // invalid input.
        if (!validateEmail() | !validateCollege() | !validateName() | !validateMobile()) {
            return true;
        }
        return false;
    }

    public void addData()
    {
        btnRegister.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Invalid input leaves the user on the form, with errors shown on the
                        // fields.
                        if(confirmInput()) {
                            return;
                        }
                        boolean isInserted = myDb.insertData(editTextName.getText().toString(),
                                editTextCollege.getText().toString(),
                                editTextEmail.getText().toString(),
                                editTextMobile.getText().toString(),"solo");
                        if(isInserted == true)
                        {
                            Toast.makeText(RegisterActivity.this, "Details added successfully!", Toast.LENGTH_LONG).show();
                            // Finishing after starting MainActivity removes the form from the back
                            // stack, so back does not return to it.
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);

                            startActivity(intent);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(RegisterActivity.this, "Data not Inserted", Toast.LENGTH_LONG).show();
                        }

                    }
                }
        );
    }
    /**
     * Uses the platform PHONE pattern, which is looser than validateMobile and accepts forms such
     * as "+91 98765 43210".
     */
    private boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }
}
