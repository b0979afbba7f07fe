/*
 * Shows one chapter of content from an encrypted database. onCreate reads a title and a path key
 * from the intent, styles the toolbar, starts two banner ads and then calls setData. setData reads
 * a stored password, opens the SQLCipher database, fetches a key and IV, and decrypts the chapter
 * details into JSON. It then inflates one header block plus one block per entry of the "type"
 * array, with each type's "subtype" entries nested inside it. The toolbar's back arrow closes the
 * activity with a custom animation.
 */
package com.tordarix.mpsi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.Utility.IntegerToRoman;
import com.tordarix.mpsi.cryptography.AESEnDecryption;
import com.tordarix.mpsi.db.SqlLiteDbHelper;
import com.tordarix.mpsi.preference.PreferenceConnector;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlankaarActivity extends AppCompatActivity implements View.OnClickListener {
    FrameLayout topAdContainer, bottomAdContainer;
    Activity hostActivity;
    LinearLayout dynamicRootLayout;
    private String filepath, title;
    private AdView Top_Ad, Bottom_Ad;
    Dialog loadingDialog = null;
    /**
     * Static, so it is shared by every instance of this activity; setData passes it to
     * CommonFunction.InitializeSQLCipher along with the stored password.
     */
    public static SQLiteDatabase database;
    private String IndexFilePath = "";
    SqlLiteDbHelper dbHelper;
    private String TAG = "AlankaarActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alankaar);
        hostActivity = this;
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        loadingDialog = AppConstants.GetDialog("Loading please wait...", hostActivity);
        topAdContainer = findViewById(R.id.topAddView_lout);
        bottomAdContainer = findViewById(R.id.bottomAddView_lout);
        dynamicRootLayout = findViewById(R.id.alankaar_dynamic_root);
        // The intent must carry extras with "title" and the path key, because getExtras returns
        // null when there are none and the next line would then throw.
        Bundle b = getIntent().getExtras();
        title = b.getString("title");
        filepath = b.getString(AppConstants.SINGLE_FILE_PATH);
        // Appends a suffix to the path key, so a path of "ch1" gives "ch1_Index".
        IndexFilePath = filepath + "_Index";
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        ViewGroup viewGroup = findViewById(R.id.alankaar_root);
        CommonFunction.setFont(viewGroup, face);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar, so the title and
        // up-arrow calls stay inside this check.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
            TextView toolbartitle = toolbar.findViewById(R.id.toolbar_title);
            toolbartitle.setTypeface(face);
            toolbartitle.setText(title);

        }
        // LoadAdd adds banners to the ad containers, so those containers must already be found
        // above; setData runs after it and fills dynamicRootLayout.
        LoadAdd();
        setData();
    }

    @Override
    public void onClick(View view) {

    }


    private void LoadAdd() {
        // Every request made after this is tagged as under the age of consent and capped at the G
        // content rating.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTagForUnderAgeOfConsent(
                                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build();
        // The configuration is set before initialize so it applies to every ad request this
        // activity makes.
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-", "onInitializationComplete");
            }
        });
        Top_Ad = new AdView(this);
        Top_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        Bottom_Ad = new AdView(this);
        // Both banners use the same ad unit id and differ only in which container they are placed
        // in.
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        topAdContainer.addView(Top_Ad);
        bottomAdContainer.addView(Bottom_Ad);
        loadBanner();
    }


    /**
     * Each AdView needs its size set before loadAd, so sizes are assigned first. Both banners
     * share one size computed from hostActivity by CommonFunction.getAdSize.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest Top_adRequest = new AdRequest.Builder().build();
        AdRequest Bottom_adRequest = new AdRequest.Builder().build();
        AdSize adSize = new CommonFunction().getAdSize(hostActivity);
        Top_Ad.setAdSize(adSize);
        Bottom_Ad.setAdSize(adSize);
        // Start loading the ad in the background.
        Top_Ad.loadAd(Top_adRequest);
        Bottom_Ad.loadAd(Bottom_adRequest);
    }

    private void setData() {
        try {
            // Reads the database password from preferences and falls back to an empty string when
            // nothing is stored.
            String db_pass = PreferenceConnector.readString(hostActivity, "AKBEDYbcd", "");
            CommonFunction.InitializeSQLCipher(hostActivity, database, db_pass);
            dbHelper = new SqlLiteDbHelper(hostActivity);
            dbHelper.openDataBase();
            // The returned list must hold at least two entries: index 1 is passed as the first
            // decrypt argument and index 0 as the second, otherwise get throws.
            ArrayList<String> fetchKeywithIV = dbHelper.Get_IvrKey(hostActivity);
            String decrytChapterDetails = AESEnDecryption.decryptStrAndFromBase64(fetchKeywithIV.get(1), fetchKeywithIV.get(0), dbHelper.Get_ChapterDeatil(hostActivity));
            // Expected shape: a top-level object with "Hindi", keyed by the path from the intent.
            // Each entry has main_heading, main_defination, example and a "type" array. Each type
            // has heading, defination, example and a "subtype" array whose items use the same
            // three fields. A missing key throws JSONException, which the catch below absorbs.
            JSONObject chapterDetails = new JSONObject(decrytChapterDetails);
            JSONObject chapterObject = chapterDetails.getJSONObject("Hindi");
            JSONObject alankaarObject = chapterObject.getJSONObject(filepath);


            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            // Inflated with a null parent, so the layout params of the XML root are ignored and
            // addView applies default ones.
            View alankaarlayout = inflater.inflate(R.layout.main_header, null);
            LinearLayout main_example_lout= alankaarlayout.findViewById(R.id.root_example_lout);
            TextView main_example= alankaarlayout.findViewById(R.id.root_example);
            TextView main_header = alankaarlayout.findViewById(R.id.main_header);
            TextView main_description = alankaarlayout.findViewById(R.id.main_Description);
            main_header.setText(alankaarObject.getString("main_heading"));
            main_description.setText(alankaarObject.getString("main_defination"));
            main_example.setText(alankaarObject.getString("example"));
            // An empty example hides its row with GONE, so it takes no space, instead of showing a
            // blank box.
            if(alankaarObject.getString("example").equals("")) main_example_lout.setVisibility(View.GONE);
            else main_example_lout.setVisibility(View.VISIBLE);
            dynamicRootLayout.addView(alankaarlayout);
            JSONArray jsonArray = alankaarObject.getJSONArray("type");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject typeObject = jsonArray.getJSONObject(i);
                // subtype header layout initialize
                View subtype_headerlayout = inflater.inflate(R.layout.sub_header, null);
                LinearLayout sub_example_allout = subtype_headerlayout.findViewById(R.id.sub_header2_root_lout);
                LinearLayout sub_example_lout= subtype_headerlayout.findViewById(R.id.main_example_lout);
                TextView sub_header = subtype_headerlayout.findViewById(R.id.sub_header);
                TextView sub_description = subtype_headerlayout.findViewById(R.id.sub_description);
                 TextView sub_example = subtype_headerlayout.findViewById(R.id.sub_example);
                // Types are numbered with Arabic digits from 1, so index 0 shows as "1. " followed
                // by its heading.
                sub_header.setText((i + 1) + ". " + typeObject.getString("heading"));
                sub_description.setText(typeObject.getString("defination"));
                sub_example.setText(typeObject.getString("example"));
                if(typeObject.getString("example").equals("")) sub_example_lout.setVisibility(View.GONE);
                else sub_example_lout.setVisibility(View.VISIBLE);
                JSONArray subArray = typeObject.getJSONArray("subtype");
                for (int j = 0; j < subArray.length(); j++) {
                    JSONObject subtypeObject = subArray.getJSONObject(j);
                    // inflating sub type layout
                    View subtype_layout = inflater.inflate(R.layout.sub_header2, null);
                    LinearLayout sub_sub_example_lout= subtype_layout.findViewById(R.id.sub_example_lout);
                    TextView sub_sub_header = subtype_layout.findViewById(R.id.sub_sub_header);
                    TextView sub_sub_description = subtype_layout.findViewById(R.id.sub_sub_description);
                    TextView sub_sub_example = subtype_layout.findViewById(R.id.sub_sub_example);
                    // Subtype numbering restarts for each type, with j of 0 passing 1 and j of 2
                    // passing 3 to the Roman converter.
                    String romanNumeral = IntegerToRoman.number_toRoman(j + 1);
                    sub_sub_header.setText(romanNumeral + ". " + subtypeObject.getString("heading"));
                    sub_sub_description.setText(subtypeObject.getString("defination"));
                    sub_sub_example.setText(subtypeObject.getString("example"));
                    if(subtypeObject.getString("example").equals("")) sub_sub_example_lout.setVisibility(View.GONE);
                    else sub_sub_example_lout.setVisibility(View.VISIBLE);
                    // Subtypes go into the type block's own container, so they appear under that
                    // type's header in JSON order.
                    sub_example_allout.addView(subtype_layout);
                }
                // add the type block, with its subtypes, to the root layout
                dynamicRootLayout.addView(subtype_headerlayout);
            }

        } catch (Exception e) {
            // The failure is only printed. Any blocks added before the exception stay on screen,
            // and the remaining blocks are never built.
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This is the up arrow enabled in onCreate. overridePendingTransition is called right
            // after finish so the custom slide animation replaces the default exit.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
        }
        // super is still called after the up arrow is handled, so the return value comes from the
        // base class rather than being forced to true.
        return super.onOptionsItemSelected(item);
    }

}
