/*
 * Shows a scrollable list of one-line questions with hideable answers, picked by the launching
 * intent, with a banner ad at the bottom and ad rows mixed into the list. onCreate reads the
 * intent extras and sets up the toolbar and banner. It then calls setdata, which opens the
 * encrypted database, decrypts one JSON document, picks a question array by actionFor and
 * FilePath, and fills questionList. setdata then rebuilds questionList in place with numbered
 * questions and an ad row before each block of six, and hands that same list to
 * SingleQuestionAdapter_NativeRemoved. The options menu flips every row's answer flag in that
 * shared list and asks the adapter to redraw.
 */
package com.tordarix.mpsi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.adapter.SingleQuestionAdapter_NativeRemoved;
import com.tordarix.mpsi.cryptography.AESEnDecryption;
import com.tordarix.mpsi.db.SqlLiteDbHelper;
import com.tordarix.mpsi.model.SingleQuestion_DTO;
import com.tordarix.mpsi.model.SingleQuestion_DTO_New;
import com.tordarix.mpsi.preference.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleQuestion_Activity extends AppCompatActivity {


    public static final int ITEMS_PER_AD = 8;

    /**
     * The {@link com.google.android.gms.ads.AdSize} height of the Native ad.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    /**
     * Database
     */
    public static SQLiteDatabase database;
    /**
     * setdata replaces this with a fresh helper, opened after the cipher library has been given
     * the password, so the instance opened in onCreate is overwritten.
     */
    SqlLiteDbHelper dbHelper;

    private AdView Bottom_Ad;
    FrameLayout bottomAdContainer;
    private RecyclerView recyclerView;
    private Gson gson;
    Dialog loadingDialog = null;
    /**
     * This list is shared with the adapter. setdata fills it, swaps its contents for the numbered
     * list with ad rows, and passes this same object to the adapter, so flags changed by
     * onOptionsItemSelected show after notifyDataSetChanged. It must exist before setdata runs.
     */
    List<SingleQuestion_DTO_New> questionList;

    Toolbar toolbar;
    Typeface typeface;
    private String TAG = "SingleQuestion_Activity";
    RecyclerView.Adapter adapter;
    Activity activity;

    private String FilePath = "";
    private String IndexFilePath = "";
    String actionFor = "";
    /**
     * These bound the GK one-liners: FROM is inclusive and TO exclusive, so FROM 20 and TO 40 keep
     * source items 20 through 39, twenty questions. Other actions ignore both.
     */
    private int FROM, TO;


    /**
     * The request configuration is applied before initialize so later ad requests carry the
     * under-age and G-rating tags. The method then creates the bottom banner, attaches it to
     * bottomAdContainer and loads it. bottomAdContainer and activity must already be assigned, as
     * onCreate does before calling this.
     */
    private  void LoadAdd(){
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)

                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-" , "onInitializationComplete");
            }
        });
        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));


        bottomAdContainer.addView(Bottom_Ad);

        loadBanner();
    }


    /**
     * The adaptive size is set before loadAd because an AdView needs a size before it loads.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // getAdSize receives the activity field, which is one reason onCreate assigns activity
        // before LoadAdd.
        AdSize adSize = new CommonFunction().getAdSize(activity);

// Set the adaptive ad size on the ad view.
        Bottom_Ad.setAdSize(adSize);


// Start loading the ad in the background.
        Bottom_Ad.loadAd(adRequest);


    }


    /**
     * Runs once from onCreate on the main thread. Any exception, from the database, decryption, an
     * absent JSON key or parsing, is caught at the end and only printed, which leaves the list
     * empty and adapter null. An empty decrypted string skips all list building in the same way.
     */
    private void setdata() {


        try {
            // Reads the database password from preferences and falls back to an empty string when
            // nothing is stored.
            String Password = PreferenceConnector.readString(activity, "AKBEDYbcd", "");

            CommonFunction.InitializeSQLCipher(activity, database, Password);

            dbHelper = new SqlLiteDbHelper(activity);
            dbHelper.openDataBase();

            // Element 1 is passed to decryptStrAndFromBase64 as its first argument and element 0
            // as its second, so the list must hold at least two entries or get throws.
            ArrayList<String> tabledetails = dbHelper.Get_IvrKey(activity);

            String IvrKey = tabledetails.get(1);
            String SeCretKey = tabledetails.get(0);
            String encryptedChapterDetail = dbHelper.Get_ChapterDeatil(activity);
            // The chapter detail is stored encrypted and Base64-encoded. Once decrypted, it is a
            // single JSON object that holds every section.
            String decryptedJson = AESEnDecryption.decryptStrAndFromBase64(IvrKey, SeCretKey, encryptedChapterDetail);
            if (!decryptedJson.equals("")) {
                JSONObject mainjson = new JSONObject(decryptedJson);
                JSONArray jsonArray = null;

                // GK keeps its array directly under GK.Single. The other three sections key by
                // FilePath and wrap the array in a data field. An absent key makes getJSONObject
                // or getJSONArray throw, which ends in the catch below.
                if (actionFor.equalsIgnoreCase(AppConstants.GK_ONELINER)) {
                    jsonArray = mainjson.getJSONObject("GK").getJSONArray("Single");
                } else if (actionFor.equalsIgnoreCase(AppConstants.REASONING_QUIZ)) {
                    jsonArray = mainjson.getJSONObject("Reasoning").getJSONObject("Single").getJSONObject(FilePath).getJSONArray("data");
                } else if (actionFor.equalsIgnoreCase(AppConstants.MATHS_QUIZ)) {
                    jsonArray = mainjson.getJSONObject("Maths").getJSONObject("Single").getJSONObject(FilePath).getJSONArray("data");
                } else if (actionFor.equalsIgnoreCase(AppConstants.IMPORTANT_TOPICS_QUIZ)) {
                    jsonArray = mainjson.getJSONObject("ImportantQuestions").getJSONObject(FilePath).getJSONArray("data");
                }

                // The array is turned back into text so that Gson can parse it into
                // SingleQuestion_DTO objects.
                List<SingleQuestion_DTO> Singlelist = gson.fromJson(""+jsonArray, new TypeToken<List<SingleQuestion_DTO>>() {
                }.getType());


                for (int a = 0; a < Singlelist.size(); a++) {
                    SingleQuestion_DTO singleQuestion = Singlelist.get(a);

                    SingleQuestion_DTO_New question_dto = new SingleQuestion_DTO_New();
                    question_dto.setQuestion(singleQuestion.getQuestion());

                    question_dto.setAnswer(singleQuestion.getAnswer());
                    question_dto.setAnswerVisible(singleQuestion.isAnswerVisible());
                    question_dto.setViewType(SingleQuestionAdapter_NativeRemoved.ITEM_VIEW);

                    // GK one-liners only show the requested range
                    if (actionFor.equalsIgnoreCase(AppConstants.GK_ONELINER)) {
                        if (a >= FROM && a < TO) {
                            questionList.add(question_dto);
                        }
                    } else {
                        questionList.add(question_dto);
                    }
                }

                // Insert an ad row before every sixth question and number the questions
                int[] index = {0};
                // index is a one-element array used as a counter that advances only for question
                // rows, so ad rows never take a number.
                List<SingleQuestion_DTO_New> newList = new ArrayList<>();
                for (int i = 0; i < questionList.size(); i++) {
                    // i % 6 is 0 at i = 0, 6, 12 and so on. With 13 questions, ad rows go before
                    // questions 1, 7 and 13, giving sixteen rows numbered 1. through 13.
                    if (i % 6 == 0 || i == 0) {
                        SingleQuestion_DTO_New adno = new SingleQuestion_DTO_New();
                        adno.setViewType(SingleQuestionAdapter_NativeRemoved.AD_VIEW);
                        newList.add(adno);
                    }
                    SingleQuestion_DTO_New listItem = new SingleQuestion_DTO_New();
                    SingleQuestion_DTO_New question_dto = questionList.get(i);

                    listItem.setAnswerVisible(question_dto.isAnswerVisible());
                    listItem.setAnswer(question_dto.getAnswer());
                    listItem.setQuestion(++index[0] + ". " + question_dto.getQuestion());
                    listItem.setViewType(SingleQuestionAdapter_NativeRemoved.ITEM_VIEW);
                    newList.add(listItem);
                }

                // Clearing and refilling keeps the same list object, which is the one both the
                // adapter and the options menu work on.
                questionList.clear();
                questionList.addAll(newList);
                newList.clear();

                // The adapter stores the questionList reference itself, not a copy.
                adapter = new SingleQuestionAdapter_NativeRemoved(activity, questionList);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }


    } catch(Exception e){
        e.printStackTrace();
    }
}


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default closing animation with the same slide pair the toolbar home button
        // uses.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the questions are open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_singlequestion);

        // Must be set before LoadAdd, because loadBanner passes activity to getAdSize.
        activity = SingleQuestion_Activity.this;
        gson = new Gson();
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        loadingDialog = AppConstants.GetDialog("Loading please wait...", activity);
        // Must be found before LoadAdd, which adds the banner to this container.
        bottomAdContainer = findViewById(R.id.bottomAddView_lout);

        toolbar = findViewById(R.id.toolbar);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        ViewGroup v = findViewById(R.id.singleroot);
        CommonFunction.setFont(v, typeface);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LoadAdd();
        recyclerView = findViewById(R.id.recycler_view);
        // Created here, before setdata appends to it.
        questionList = new ArrayList<>();

        RecyclerView.LayoutManager mLayoutManager;

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // The launching intent must carry extras. FilePath, FROM, TO and actionFor are all read
        // here and used by setdata, so this block has to come before that call.
        Bundle extras = getIntent().getExtras();
        FilePath = extras.getString(AppConstants.SINGLE_FILE_PATH);
        IndexFilePath = FilePath + "_Index";

        FROM = extras.getInt(AppConstants.FROM);
        TO = extras.getInt(AppConstants.TO);

        actionFor = extras.getString(AppConstants.ACTION_FOR);

        String title = "";

        // Important-topic screens take their title from the intent. Every other action gets its
        // title from AppConstants.getTitle.
        if (actionFor.equals(AppConstants.IMPORTANT_TOPICS_QUIZ)) {
            title = extras.getString(AppConstants.TITLE);
        } else {
            title = AppConstants.getTitle(actionFor, activity);

        }

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);

        toolbar_title.setTypeface(typeface);

        // Called last because it needs recyclerView, questionList, gson and the extras to be
        // ready.
        setdata();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_answer, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:

                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                finish();

                break;
            // Toggles the checkable item and sets every row's answer flag to match. Ad rows are
            // included, but the adapter only reads the flag for question rows.
            case R.id.action_select_answer:

                if (item.isChecked()) {
                    item.setChecked(false);
                    for (int i = 0; i < questionList.size(); i++) {

                        if (questionList.get(i) instanceof SingleQuestion_DTO_New) {
                            SingleQuestion_DTO_New dto = questionList.get(i);
                            dto.setAnswerVisible(false);
                        }
                    }
                } else {
                    item.setChecked(true);
                    for (int i = 0; i < questionList.size(); i++) {

                        if (questionList.get(i) instanceof SingleQuestion_DTO_New) {
                            SingleQuestion_DTO_New dto = questionList.get(i);
                            dto.setAnswerVisible(true);
                        }
                    }

                }

                // adapter stays null when setdata never reached the adapter creation.
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }


}
