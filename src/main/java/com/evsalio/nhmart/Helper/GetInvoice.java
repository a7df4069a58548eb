package com.evsalio.nhmart.Helper;

import android.app.Activity;

/**
 * Made with the screen that places orders; the invoice itself comes from invoiceGenerator.php.
 */
public class GetInvoice {
    Activity activity;

    public GetInvoice(Activity activity) {
        this.activity = activity;
    }
}
