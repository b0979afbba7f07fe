/*
 * Collects static helpers that activities call for shared actions: exit and network dialogs, store
 * and share intents, screen size in dp, fonts, banner sizing and SQLCipher database setup.
 * MoreApps and rateApp try the market: scheme first and fall back to a web URL when starting that
 * activity throws. getMixCapSMSP builds a string from AppConstants and Dialog_Constant pieces and
 * saves a prefix of it through Dialog_Constant.jdjfh.
 */
package com.tordarix.mpsi.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tordarix.mpsi.R;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class CommonFunction {
    public static final String EXIT_MESSAGE = "Are you sure you want to exit?";
    public static final String NETWORK_CONNECTIVITY_MESSAGE = "No Internet connection. Please make sure that you have Internet connectivity and try again.";
    public static final String NETWORK_CONNECTIVITY_TITLE = "Network Problem";
    private static final int MARKET_INTENT_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

    // Recreates the encrypted database file with the given passphrase
    public static void InitializeSQLCipher(Context context, SQLiteDatabase database, String password) {
        // The native SQLCipher libraries must be loaded before any database call below.
        SQLiteDatabase.loadLibs(context);
        File databasePath = context.getDatabasePath("MPSI.db");
        // mkdirs creates the parent folders, and also a folder at the file path itself when
        // nothing is there. delete then removes whatever is at that path, either that folder or an
        // existing database file, so an existing database is replaced by a new empty one.
        databasePath.mkdirs();
        databasePath.delete();
        // Assigning the parameter affects only this method, and the handle is closed before
        // returning, so callers must open the database themselves with the same passphrase.
        database = SQLiteDatabase.openOrCreateDatabase(databasePath, password, null);
        database.getPath();
        database.close();
    }

    /**
     * The market: scheme needs a store app. If starting it throws, for example with
     * ActivityNotFoundException, the publisher's web page opens instead. Both intents carry flags
     * that open the store in its own task, kept out of history.
     */
    public static void MoreApps(Activity activity) {
        Uri marketUri = Uri.parse("market://search?q=pub:Sample+Studio");
        Uri webUri = Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri).addFlags(MARKET_INTENT_FLAGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri).addFlags(MARKET_INTENT_FLAGS);
            activity.startActivity(webIntent);
        }
    }

    static void rateApp(Activity activity) {
        goApp(activity);
    }

    public static void appShareDialog(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The intent does not have a URI, so declare the "text/plain" MIME type
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"@gmail.com"}); // recipients
        // The text is the share message, a blank line, then a store link built from this app's
        // package name.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_share_message) +
                "\n\n" + "Download it by clicking http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Share via..."));
    }

    /**
     * OK finishes the activity, No only closes the dialog, and the neutral button opens this app's
     * store page through rateApp.
     */
    public static void exitAlert(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setIcon(R.drawable.app_icon)
                .setMessage(CommonFunction.EXIT_MESSAGE)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.rateus, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CommonFunction.rateApp(activity);

                    }
                })
                .show();
    }

    public static void exitAlert_Custom(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content is set. The transparent window background leaves only the layout's own views
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);

        Button rateUs = dialog.findViewById(R.id.rateus);
        Button yesButton = dialog.findViewById(R.id.yes);
        Button noButton = dialog.findViewById(R.id.no);
        FrameLayout resAddView_lout = dialog.findViewById(R.id.resultAddView_lout);
        // The ad view is built in code and placed in the layout's frame. Its unit id and size must
        // be set before loadAd.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
        resAddView_lout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // getAdSize is an instance method, so a new instance is created just to call it.
        AdSize adSize = new CommonFunction().getAdSize(activity);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        rateUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonFunction.rateApp(activity);

            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Interleaves the meta characters and digit sequences into the mixed alphabet and stores a prefix of it
    public static String getMixCapSMSP(Activity activity) {

        // Each stage inserts into the current result, so later inserts shift characters placed
        // earlier. The result starts as the 52 letters from getMixCapSM, and every fifth sp
        // character goes in at its own index: sp[0] at 0, sp[5] at 5, and so on.
        String sp = AppConstants.getSP();
        String mixCQSM = Dialog_Constant.getMixCapSM();
        for (int i = 0; i < sp.length(); i++) {
            if (i % 5 == 0) {
                StringBuffer sb = new StringBuffer(mixCQSM);
                sb.insert(i, "" + sp.charAt(i));
                mixCQSM = sb.toString();
            }
        }
        // getOdd(1) returns the even numbers 2 to 48 joined, 44 digits. Indices 0, 3, ..., 42 give
        // 15 inserts, for example '2' at 0 and '8' at 3.
        String even = Dialog_Constant.getOdd(1);
        for (int i = 0; i < even.length(); i++) {
            if (i % 3 == 0) {
                StringBuffer sb = new StringBuffer(mixCQSM);
                sb.insert(i, "" + even.charAt(i));
                mixCQSM = sb.toString();
            }
        }
        // getOdd(2) returns the odd numbers 1 to 49 joined, 45 digits. Indices 0 to 42 in steps of
        // 3 insert another 15 characters.
        String odd = Dialog_Constant.getOdd(2);
        for (int i = 0; i < odd.length(); i++) {
            if (i % 3 == 0) {
                StringBuffer sb = new StringBuffer(mixCQSM);
                sb.insert(i, "" + odd.charAt(i));
                mixCQSM = sb.toString();
            }
        }
        // The result has 82 plus ceil(sp length / 5) characters, so the 28 that jdjfh drops always
        // exist. The full string is returned, but only the shortened prefix is saved.
        Dialog_Constant.jdjfh(activity, mixCQSM);
        return mixCQSM;

    }

    public static int getScreenHeightInDPs(Context activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(metrics);
        // Dividing by density converts pixels to dp, rounded to the nearest value: 2340 px at
        // density 2.625 gives 891.43, so 891.
        return Math.round(metrics.heightPixels / metrics.density);
    }

    public static int getScreenWidthInDPs(Context activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(metrics);
        // Same conversion across the width: 1080 px at density 2.625 gives 411.
        return Math.round(metrics.widthPixels / metrics.density);
    }

    /**
     * Target of rateApp: it tries the store app first and falls back to the web details page when
     * starting it throws. Unlike in MoreApps, the web fallback intent here gets no extra flags.
     */
    private static void goApp(Activity activity) {
        String strAppName = activity.getPackageName();
        Uri marketUri = Uri.parse("market://details?id=" + strAppName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                marketUri).addFlags(MARKET_INTENT_FLAGS);
        try {

            activity.startActivity(marketIntent);
        } catch (Exception e) {
            String webUrl = "http://play.google.com/store/apps/details?id="
                    + strAppName;
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            activity.startActivity(webIntent);
        }
    }

    /**
     * Store-app-only variant: with no store app, the exception is only logged and nothing opens.
     */
    public static void gotoMarket(Activity activity) {
        try {
            String strAppName = activity.getPackageName();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + strAppName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the default network is connected. It does not test whether any remote host
     * is actually reachable.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static void networkAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(NETWORK_CONNECTIVITY_TITLE)
                .setMessage(NETWORK_CONNECTIVITY_MESSAGE)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // No work is needed here, since an AlertDialog button dismisses the dialog
                    // after its listener runs.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })

                .setIcon(R.drawable.ic_network_check)
                .show();
    }

    /**
     * Walks the view tree depth-first. It sets the typeface on each TextView, and on each Button
     * since Button extends TextView, and recurses into nested groups; other views are left as they
     * are.
     */
    public static void setFont(ViewGroup group, Typeface face) {
        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof TextView || v instanceof Button) {
                ((TextView) v).setTypeface(face);
            } else if (v instanceof ViewGroup)
                setFont((ViewGroup) v, face);
        }
    }

    public AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp is truncated by the cast rather than rounded: 1080 px at 2.625 gives 411.43,
        // so 411. The adaptive banner height is then chosen for that width in the current
        // orientation.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth);
    }
}
