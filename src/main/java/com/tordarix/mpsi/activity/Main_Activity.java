/*
 * Runs the app's home screen: seven randomly coloured, animated cards, a bottom banner ad, a check
 * for Play in-app updates, and a dialog that shows text passed in as launch extras. onCreate wires
 * everything in a fixed order. It finds the ad container before LoadAdd uses it, creates the
 * update manager before checkUpdate queries it, and finds the cards before colouring, animating
 * and binding them. Six cards open Chapter_List with a category extra, and the seventh calls the
 * more-apps helper. appUpdateManager and installStateUpdatedListener are shared by the update
 * methods and by onResume and onStop: onStop unregisters the listener and onResume registers it
 * again.
 */
package com.tordarix.mpsi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;
import com.tordarix.mpsi.Utility.CommonFunction;

import java.util.Random;

public class Main_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Found in onCreate before LoadAdd adds the banner to it, so it must be assigned before any ad
     * loading.
     */
    FrameLayout bottomAdContainer;
    /**
     * Set to this in onCreate and used as the Context for intents, dialogs and CommonFunction
     * helpers, so those calls need onCreate to have run.
     */
    Activity activity;
    Animation moveLeftRightAnimation;
    Animation moveRightLeftAnimation;
    private LinearLayout hindi_card_view;
    private LinearLayout Quiz_GK_card_view;
    private LinearLayout OneLiner_GK_card_view;
    private LinearLayout Reasoning_card_view;
    private LinearLayout Maths_card_view;
    private LinearLayout QuestionPaper_card_view;
    private LinearLayout more_card_view;
    private AdView Bottom_Ad;
    private CoordinatorLayout myCoordinatorLayout;
    private static final String TAG = "FireBase Login";

    private FirebaseAuth mAuth;
    String token = "";

    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to pick out the
     * update flow's result.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;

    /**
     * Both stay null until inAppUpdateInitiate runs, which is why removeInstallStateUpdateListener
     * and onResume test the manager for null first.
     */
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    Animation fadeInAnimation, fadeInSecondAnimation;


    /**
     * Builds the banner in code: it sets the global ad request configuration, starts the Mobile
     * Ads SDK, creates the AdView with the unit id from resources, attaches it to
     * bottomAdContainer, then loads it.
     */
    private void LoadAdd() {
        // Applied through MobileAds before initialize, so every later ad request is flagged as
        // under the age of consent and limited to G-rated content.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Initialization runs asynchronously and only logs when it ends; the banner below is
        // loaded without waiting for this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                Log.e("ad initialize-", "onInitializationComplete");
            }
        });

        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bottomAdContainer.addView(Bottom_Ad);
        loadBanner();

    }

    /**
     * Asks Play for update info asynchronously. If an update exists and the flexible type is
     * allowed, it starts the flow; otherwise, if an update is already downloaded, it offers the
     * install snackbar. Only the success path has a listener, so a failed query does nothing.
     */
    private void checkUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            }
        });
    }

    /**
     * Creates the manager from the application context and registers the install listener before
     * the first check, so progress from a flow started by checkUpdate reaches it. A DOWNLOADED
     * state prompts installation, INSTALLED unregisters the listener, and other states are
     * ignored.
     */
    private void inAppUpdateInitiate() {
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                removeInstallStateUpdateListener();
            }
        };

        appUpdateManager.registerListener(installStateUpdatedListener);
        checkUpdate();
    }

    /**
     * The ad size comes from CommonFunction.getAdSize for this activity and has to be set on the
     * AdView before loadAd is called.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = new CommonFunction().getAdSize(activity);

        Bottom_Ad.setAdSize(adSize);


        // Start loading the ad in the background.
        Bottom_Ad.loadAd(adRequest);
    }

    /**
     * Uses LENGTH_INDEFINITE so the prompt stays until the user acts. Tapping Install calls
     * completeUpdate to install the downloaded update, guarded in case the manager was never
     * created.
     */
    private void popupSnackBarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        myCoordinatorLayout,
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    /**
     * Called from onStop and from the listener itself once the state reaches INSTALLED; the null
     * test guards against a manager that was never created.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    /**
     * If the flow cannot start, SendIntentException is only printed and no update UI appears until
     * the next check.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the flexible-update request code is handled. Cancelled and OK results do nothing, and
     * any other result code queries Play again through checkUpdate, which may restart the flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FLEXIBLE_APP_UPDATE_REQ_CODE:
                if (resultCode == RESULT_CANCELED) {

                } else if (resultCode == RESULT_OK) {

                } else {
                    // The update flow failed, so check again
                    checkUpdate();
                }
                break;
        }
    }

    /**
     * Back does not close the screen directly; exiting is left to the custom alert from
     * CommonFunction.
     */
    @Override
    public void onBackPressed() {
        CommonFunction.exitAlert_Custom(activity);
    }

    /**
     * Picks the action by comparing the clicked view's identity with the stored card fields. Six
     * cards open Chapter_List with ACTION_FOR naming a category, using the same slide transition;
     * for example, tapping the Maths card sends MATHS_QUIZ. The more card instead calls
     * CommonFunction.MoreApps.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        if (v == Quiz_GK_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.GK_QUIZ);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (v == OneLiner_GK_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.GK_ONELINER);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (v == Maths_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.MATHS_QUIZ);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (v == Reasoning_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.REASONING_QUIZ);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (v == QuestionPaper_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.IMPORTANT_TOPICS_QUIZ);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (v == hindi_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.HINDI_QUIZ);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (v == more_card_view) {
            CommonFunction.MoreApps(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Must be assigned first because the helpers, click handlers and banner sizing below all
        // use it.
        activity = this;
        CommonFunction.getMixCapSMSP(activity);
        mAuth = FirebaseAuth.getInstance();

        moveLeftRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_left_right);
        moveRightLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_right_left);
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);

        bottomAdContainer = findViewById(R.id.bottomAddView_lout);
        myCoordinatorLayout = findViewById(R.id.myCoordinatorLayout);

        // getExtras() returns null when the activity is launched without extras, and the resulting
        // NullPointerException is caught here, so a normal launch just skips the dialog.
        try {
            Bundle extras = getIntent().getExtras();
            String data = extras.getString("dataa");
            // The dialog appears only when the "dataa" extra is present; the other five parts are
            // optional.
            if (data != null) {
                String data1 = extras.getString("dataa1");
                String data2 = extras.getString("dataa2");
                String data3 = extras.getString("dataa3");
                String data4 = extras.getString("dataa4");
                String data5 = extras.getString("dataa5");

                // Absent parts are concatenated as the text null, then removed and the ends
                // trimmed. For example, "Exam" and "tomorrow" with the other four missing become
                // "Exam tomorrow null null null null", then "Exam tomorrow    ", then "Exam
                // tomorrow". A missing part in the middle leaves a double space.
                data = data + " " + data1 + " " + data2 + " " + data3 + " " + data4 + " " + data5;
                data = data.replaceAll("null", "").trim();
                showNotificationDialog(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        inAppUpdateInitiate();

        // The token request is asynchronous and its result is only logged; the token itself is not
        // stored.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        Log.e(TAG, "FCM registration token fetched");
                    }
                });

        Log.e("New Token", token);

        hindi_card_view = findViewById(R.id.hindi_card_view);
        Quiz_GK_card_view = findViewById(R.id.Quiz_GK_card_view);
        OneLiner_GK_card_view = findViewById(R.id.OneLiner_GK_card_view);
        Reasoning_card_view = findViewById(R.id.Reasoning_card_view);
        Maths_card_view = findViewById(R.id.Maths_card_view);
        QuestionPaper_card_view = findViewById(R.id.QuestionPaper_card_view);
        more_card_view = findViewById(R.id.more_card_view);

        // Each card gets an independent random pick from R.array.androidcolors, so two cards can
        // share a colour. The array must not be empty, because nextInt(0) throws
        // IllegalArgumentException.
        int chosencolor1 = androidColors[new Random().nextInt(androidColors.length)];
        int chosencolor2 = androidColors[new Random().nextInt(androidColors.length)];
        int chosencolor3 = androidColors[new Random().nextInt(androidColors.length)];
        int chosencolor4 = androidColors[new Random().nextInt(androidColors.length)];
        int chosencolor5 = androidColors[new Random().nextInt(androidColors.length)];
        int chosencolor6 = androidColors[new Random().nextInt(androidColors.length)];
        int chosencolor7 = androidColors[new Random().nextInt(androidColors.length)];

        hindi_card_view.setBackgroundColor(chosencolor1);
        Quiz_GK_card_view.setBackgroundColor(chosencolor2);
        OneLiner_GK_card_view.setBackgroundColor(chosencolor3);
        Reasoning_card_view.setBackgroundColor(chosencolor4);
        Maths_card_view.setBackgroundColor(chosencolor5);
        QuestionPaper_card_view.setBackgroundColor(chosencolor6);
        more_card_view.setBackgroundColor(chosencolor7);

        // Alternating cards slide from opposite sides, and each direction's single Animation
        // object is shared by every card that uses it.
        hindi_card_view.startAnimation(moveLeftRightAnimation);
        Quiz_GK_card_view.startAnimation(moveRightLeftAnimation);
        OneLiner_GK_card_view.startAnimation(moveLeftRightAnimation);
        Reasoning_card_view.startAnimation(moveRightLeftAnimation);
        Maths_card_view.startAnimation(moveLeftRightAnimation);
        QuestionPaper_card_view.startAnimation(moveRightLeftAnimation);
        more_card_view.startAnimation(moveLeftRightAnimation);

        // All seven cards share this activity as their listener, and onClick tells them apart by
        // reference.
        hindi_card_view.setOnClickListener(this);
        Quiz_GK_card_view.setOnClickListener(this);
        OneLiner_GK_card_view.setOnClickListener(this);
        Reasoning_card_view.setOnClickListener(this);
        Maths_card_view.setOnClickListener(this);
        QuestionPaper_card_view.setOnClickListener(this);
        more_card_view.setOnClickListener(this);

        LoadAdd();

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeInSecondAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        // The font is loaded from assets and applied by CommonFunction.setFont starting at the
        // root view, then reused for the toolbar title below.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        CommonFunction.setFont(findViewById(R.id.mainactivity_root), face);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is optional in the layout. When present, it must contain a toolbar_title
        // TextView, or setTypeface throws on null.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
            TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
            mTitle.setTypeface(face);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The icon of the first inflated item is replaced after inflation; returning true makes
        // the menu show.
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.notifications_white));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_notification:
                // When offline, the notification item shows the network alert; when online, it
                // does nothing further here.
                if (!CommonFunction.isNetworkAvailable(activity)) {
                    CommonFunction.networkAlert(activity);
                    break;
                }
                break;
            case R.id.action_shareapp:
                CommonFunction.appShareDialog(activity);
                break;
            case R.id.action_moreapp:
                CommonFunction.MoreApps(activity);
                break;
            case R.id.action_check_app_update:
                CommonFunction.gotoMarket(activity);
                break;
            default:
                break;
        }
        // Every case breaks to here, so each selection is also passed to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop removes the listener: listen again, and offer an update that finished
        // downloading meanwhile.
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(installStateUpdatedListener);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdate();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onResume registers the listener again.
        removeInstallStateUpdateListener();
    }

    /**
     * Shows the message in a custom dialog that back presses and outside taps cannot dismiss; only
     * the cancel image closes it.
     */
    public void showNotificationDialog(String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_dialog);
        dialog.setTitle(getResources().getString(R.string.app_name));
        TextView msg = dialog.findViewById(R.id.notification_text);
        msg.setText(message);
        ImageView cancelImage = dialog.findViewById(R.id.customDialogCancel);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
