/*
 * Builds a "Please wait..." progress dialog that the back key cannot close, so callers that show
 * it must dismiss it on every callback path.
 */
package com.business.b2b.guliaenterprises.helper;

import android.app.Activity;
import android.app.ProgressDialog;

public class CustomProgressDialog {

    public static ProgressDialog ctor(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }
}
