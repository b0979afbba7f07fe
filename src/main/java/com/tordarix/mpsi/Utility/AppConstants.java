/*
 * Holds keys that identify quiz types and screen extras, the Hindi titles for each quiz type, and
 * helpers for a progress dialog and two character sequences. CommonFunction.getMixCapSMSP combines
 * those sequences, so changing their output changes the value it stores.
 */
package com.tordarix.mpsi.Utility;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tordarix.mpsi.BuildConfig;

public class AppConstants {
    public static String GK_QUIZ = "GK_QUIZ";
    public static String HINDI_QUIZ = "HINDI_QUIZ";
    public static String IMPORTANT_TOPICS_QUIZ = "IMPORTANT_TOPICS_QUIZ";
    public static String MATHS_QUIZ = "MATHS_QUIZ";
    public static String REASONING_QUIZ = "REASONING_QUIZ";
    public static String ACTION_FOR = "ACTION_FOR";
    public static String ASKQUESTION_2017_BASE_PATH = "";
    public static String BROADCAST_NOTIFICATION_ACTION = "com.samplestudio.allgk.GENERATENOTIFICATION";
    public static String FROM = "FROM";
    public static String GK_ONELINER = "GK_ONELINER";
    public static String GK_SINGLE_BASE_PATH = "GK";
    public static String HINDI_SINGLE_BASE_PATH = "";
    public static String NUMBER_OF_ITEM = "NUMBER_OF_ITEM";
    public static String SINGLE_FILE_PATH = "SINGLE_FILE_PATH";
    public static String TITLE = "TITLE";
    public static String TO = "TO";
    String defaultText = "";

    /**
     * Builds the dialog but does not show it, so the caller must call show(). Because it is not
     * cancelable, the caller must also dismiss it.
     */
    public static ProgressDialog GetDialog(String str, Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(str);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static String getAlphabetCap() {
        String str = "";
        // Codes 65 to 90 are 'A' to 'Z', so the result is the 26 capitals in order.
        for (int i = 0; i < 26; i++) {
            str = str + ((char) (i + 65)) + "";
        }
        return str;
    }

    public static String getSP() {
        String str = "";
        // Joins the BuildConfig entries in array order with no separator.
        for (String str2 : BuildConfig.metaCharacters) {
            str = str + str2;
        }
        return str;
    }

    public static String getTitle(String str, Activity activity) {
        String str2 = "";
        // This check sits outside the else-if chain below. A GK_QUIZ title survives only because
        // no later key also matches it, and an unknown key gives the empty string.
        if (str.equalsIgnoreCase(GK_QUIZ)) {
            str2 = "सामान्य ज्ञान (Quiz)";
        }
        if (str.equalsIgnoreCase(GK_ONELINER)) {
            str2 = "सामान्य ज्ञान (One Liner)";
        } else if (str.equalsIgnoreCase(REASONING_QUIZ)) {
            str2 = "रिसनिंग(तर्कशक्ति)";
        } else if (str.equalsIgnoreCase(MATHS_QUIZ)) {
            str2 = "गणित";
        } else if (str.equalsIgnoreCase(IMPORTANT_TOPICS_QUIZ)) {
            str2 = "प्रथम व्यक्ति एवं महत्वपूर्ण दिवस";
        } else if (str.equalsIgnoreCase(HINDI_QUIZ)) {
            str2 = "हिन्दी";
        }
        return str2;
    }
}
