/*
 * Shows a dialog with a transparent background, built from the loaderdialog layout and showing a
 * caller-supplied message, and dismisses it later; HideDialog needs ShowDialog to have run first,
 * since only ShowDialog sets the dialog field.
 */
package com.evsalio.nhmart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

public class LoaderDialogBox {
    Context context;
    Dialog dialog;
    public LoaderDialogBox(Context context)
    {
        this.context = context;
    }
    public void ShowDialog(String msg)
    {
        // Each call builds a fresh Dialog and overwrites the field, so HideDialog dismisses only
        // the most recent one.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.loaderdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = dialog.findViewById(R.id.textView5);
        title.setText(msg);
        dialog.create();
        dialog.show();
    }


    public void HideDialog()
    {
        dialog.dismiss();
    }
}
