/*
 * Each button passes a language tag, "en" or "ur", to selectLanguage. That method sets the app
 * locale through AppCompat, starts GetUserInformation_Activity and finishes this screen, so Back
 * cannot reach it.
 */
package com.evsalio.nhmart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * First run: the user picks English or Urdu, then enters their details.
 */
public class LanguageSelector_Activity extends AppCompatActivity {

    Button btnEnglish, btnUrdu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selector);

        initialization();

        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLanguage("en");
            }
        });

        btnUrdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLanguage("ur");
            }
        });
    }

    private void selectLanguage(String language) {
        // forLanguageTags accepts a comma-separated list, and a single tag gives a one-entry list.
        // The locale is set before the next screen starts, so that screen is created with it.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language));
        startActivity(new Intent(LanguageSelector_Activity.this, GetUserInformation_Activity.class));
        finish();
    }

    private void initialization() {
        btnEnglish = findViewById(R.id.btn_English);
        btnUrdu = findViewById(R.id.btn_Urdu);
    }
}
