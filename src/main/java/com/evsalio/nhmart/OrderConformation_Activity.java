/*
 * Displays the order confirmation screen: the invoice number from the launching intent, a delivery
 * estimate two days ahead, and the substitution choice and payment method read from two
 * SharedPreferences files. Its button opens the dashboard and finishes this activity, so Back does
 * not return here.
 */
package com.evsalio.nhmart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OrderConformation_Activity extends AppCompatActivity {

    ImageButton delivered;
    TextView deliveredOn, orderID, paymentMethod, itemSubstitution;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_conformation);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.langBtnText));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full brightness for this window only; it ends when the activity closes.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);


        initialization();

        String invoiceNumber = getIntent().getStringExtra("invoiceNumber");
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // passing null to setText.
        orderID.setText(""+invoiceNumber);

        Calendar calendar = Calendar.getInstance();
        // EEEE gives the full weekday name and LLLL the standalone full month name, both in the
        // default locale, with a two-digit day between them.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd LLLL");
        // Calendar rolls over month and year ends, so two days after the last day of a month lands
        // in the next month.
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        String deliveryEstimatedDate = sdf.format(calendar.getTime());

        deliveredOn.setText(deliveryEstimatedDate);

        delivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderConformation_Activity.this,Dashboard_Activity.class);
                startActivity(intent);
                finish();
            }
        });
        SharedPreferences preferences = getSharedPreferences("CheckingSubstitution", MODE_PRIVATE);
        // The empty default leaves the view blank when no substitution choice was saved under this
        // key.
        String isCheck = preferences.getString("isCheck", "");

        itemSubstitution.setText(isCheck);

        SharedPreferences shared = getSharedPreferences("paymentMethod", MODE_PRIVATE);
        // Same empty default here: if "COD" was never stored, the payment method view shows
        // nothing.
        String methodCOD = shared.getString("COD", "");

        if (methodCOD.equals("No Method Selected"))
        {

        }

        paymentMethod.setText(methodCOD);

    }

    private void initialization() {
            delivered = findViewById(R.id.imageButton);
            deliveredOn = findViewById(R.id.tv_receivingDay);
            orderID = findViewById(R.id.tv_orderID);
            paymentMethod = findViewById(R.id.tv_paymentMethod);
            itemSubstitution = findViewById(R.id.tv_itemSubstitution);
    }
}
