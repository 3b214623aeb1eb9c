/*
 * Wraps the Android runtime-permission flow for an Activity. check_permission asks only for the
 * permissions that are missing. onRequestPermissionsResult, which the Activity must forward, sorts
 * the answer into one of four callbacks. Both methods use request_code only to pass it back, so
 * one callback can tell several requests apart.
 */
package com.business.b2b.guliaenterprises.bbps;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks and asks for runtime permissions, and tells the callback how the request ended.
 */
public class PermissionUtils {

    public interface PermissionResultCallback {
        void PermissionGranted(int request_code);

        void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions);

        void PermissionDenied(int request_code);

        void NeverAskAgain(int request_code);
    }

    private final Context mContext;
    private final PermissionResultCallback mCallback;

    /**
     * The Context must be an Activity, because requestPermissions and the rationale check cast it
     * to one.
     */
    public PermissionUtils(Context context, PermissionResultCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /** Calls back PermissionGranted when every permission is held, else asks the Activity for the rest. */
    public void check_permission(ArrayList<String> permissions, String dialog_content, int request_code) {
        ArrayList<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested, so the system dialog never asks
            // again for one already allowed.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            // When nothing is missing, the callback fires at once, with no system dialog and no
            // onRequestPermissionsResult.
            mCallback.PermissionGranted(request_code);
        } else {
            ActivityCompat.requestPermissions((Activity) mContext, needed.toArray(new String[0]), request_code);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> granted = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permissions[i])) {
                neverAskAgain = true;
            }
        }
        // Outcomes are ranked: all granted, then some granted, then never-ask-again, then plain
        // denial. With two permissions and one allowed, PartialPermissionGranted receives a
        // one-item list. Empty arrays give a count of 0 equal to a length of 0, so
        // PermissionGranted is called.
        if (granted.size() == permissions.length) {
            mCallback.PermissionGranted(requestCode);
        } else if (!granted.isEmpty()) {
            mCallback.PartialPermissionGranted(requestCode, granted);
        } else if (neverAskAgain) {
            mCallback.NeverAskAgain(requestCode);
        } else {
            mCallback.PermissionDenied(requestCode);
        }
    }
}
