/*
 * Keeps one shared progress dialog and the helpers that build and store the mixed string used by
 * CommonFunction.getMixCapSMSP. showProgressDialog creates or reuses the static dialog and
 * hideProgressDialog hides it, so calls should be paired on the same activity.
 */
package com.tordarix.mpsi.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.tordarix.mpsi.R;
import com.tordarix.mpsi.preference.PreferenceConnector;

public class Dialog_Constant {

    /**
     * One dialog shared by all callers and tied to the activity that last showed it; another
     * activity gets a new one.
     */
    private static ProgressDialog mProgressDialog;

    public static String getAlphabetSM() {
        String str = "";
        // Codes 97 to 122 are 'a' to 'z'.
        for (int i = 0; i < 26; i++) {
            str = str + ((char) (i + 97)) + "";
        }
        return str;
    }

    public static String getMixCapSM() {
        String caps = AppConstants.getAlphabetCap();
        String small = getAlphabetSM();
        String res = "";
        // Pairs each capital with the lowercase letter from the other end, giving "AzBy...Za", 52
        // characters.
        for (int i = 0; i < 26; i++) {
            res = res + caps.charAt(i);
            res = res + small.charAt(25 - i);
        }

        return res;
    }

    public static String getOdd(int val) {
        String odd = "", even = "";
        // Numbers are joined without separators, so even is "2468101214...48" (44 characters) and
        // odd is "13579111315...49" (45). Any val other than 1 returns odd.
        for (int i = 1; i < 50; i++) {
            if (i % 2 == 0) {
                even = even + i;
            } else {
                odd = odd + i;
            }
        }
        return val == 1 ? even : odd;
    }

    public static void hideProgressDialog() {
        if (null != mProgressDialog) {
            if (mProgressDialog.isShowing()) {
                try {
                    // hide() keeps the dialog attached, so showProgressDialog can show it again
                    // without rebuilding it.
                    mProgressDialog.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Stores the mixed string without its last 28 characters
    public static void jdjfh(Context context, String secretToMap) {
        // substring throws if the input has fewer than 28 characters.
        PreferenceConnector.writeString(context, "AKBEDYbcd", secretToMap.substring(0, secretToMap.length() - 28));
    }

    public static void showProgressDialog(Activity activity) {
        // A new dialog is built when none exists or the current one belongs to another activity.
        // Otherwise the existing one is shown again.
        if (null == mProgressDialog || mProgressDialog.getOwnerActivity() != activity) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setOwnerActivity(activity);
            mProgressDialog.setMessage(activity.getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
