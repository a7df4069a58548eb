/*
 * The Next button is the only way forward: saveUser writes the Room row and two preferences, then
 * starts Dashboard_Activity and finishes. Next is enabled by the name field alone, so password and
 * address may stay empty. The location dialog appears on create whenever fine location is
 * ungranted, and it runs independently of saving.
 */
package com.evsalio.nhmart;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.room.Room;

import com.evsalio.nhmart.Models.UserInformerModel;
import com.evsalio.nhmart.RoomDatabases.UserInfoDatabase;

/**
 * First run: name, password and address, kept as the one row of "userInformer"; then the
 * dashboard, as a guest.
 */
public class GetUserInformation_Activity extends AppCompatActivity {

    EditText fullName, password, userAddress;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_user_information);

        initialization();

        // Starts disabled because the watcher fires only on edits, and the name begins empty.
        next.setEnabled(false);
        fullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A whitespace-only name keeps Next off, since "  " trims to length 0.
                next.setEnabled(charSequence.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveUser();
            }
        });

        // The dashboard reads the address from the current location, which needs this permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPermissionDialog();
        }
    }

    private void saveUser() {
        // Builds a new database handle on each call. Main-thread queries are allowed, so the
        // insert completes before the preferences are written. Each press inserts another row with
        // a generated id.
        Room.databaseBuilder(getApplicationContext(), UserInfoDatabase.class, "userInformer").allowMainThreadQueries().build().userInfoDAO()
                .insert(new UserInformerModel(fullName.getText().toString(), password.getText().toString(), userAddress.getText().toString()));

        SharedPreferences.Editor appSettings = getSharedPreferences("AppSettings", MODE_PRIVATE).edit();
        // AppTest.firstRunDone writes these same values to reproduce the state this screen leaves.
        appSettings.putBoolean("userState", false);
        appSettings.apply();

        SharedPreferences.Editor autoLogin = getSharedPreferences("isLogin", MODE_PRIVATE).edit();
        autoLogin.putString("User", "Guest");
        autoLogin.apply();

        startActivity(new Intent(GetUserInformation_Activity.this, Dashboard_Activity.class));
        // Finishing removes this screen from the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }

    private void locationPermissionDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_permission_pop_up);

        Button granted = dialog.findViewById(R.id.btn_granted);
        Button cancel = dialog.findViewById(R.id.btn_cancel);

        granted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 tags the permission answer. Both fine and coarse location are
                // requested, though onCreate checks only fine.
                ActivityCompat.requestPermissions(GetUserInformation_Activity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the permission ungranted, so the dialog appears again the next
                // time this screen is created.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void initialization() {
        fullName = findViewById(R.id.signup_fullname);
        password = findViewById(R.id.password);
        userAddress = findViewById(R.id.userAddress);
        next = findViewById(R.id.signup_next_button);
    }
}
