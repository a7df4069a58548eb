/*
 * Shows one fixed web page in a WebView.
 */
package com.evsalio.nhmart;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    //WebView
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        //Initialization
        initialization();


        // WebView keeps JavaScript off by default, so it is turned on before the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://shop.example");
    }

    private void initialization() {
        webView = findViewById(R.id.webView);
    }
}
