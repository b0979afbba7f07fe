/*
 * Shows a scrollable list of chapters or quiz pages for one subject, picked by the ACTION_FOR
 * launch extra, with a bottom banner and interstitial ads. onCreate loads the Hindi topic table,
 * opens the encrypted database and decrypts the important-topics index, then starts ad loading.
 * After that, InitView wires the RecyclerView and fills serviceList through prepareChapterData. A
 * tap goes through the inner RecyclerTouchListener to onClick, which picks Quiz or Single from the
 * entry's single-answer flag and hands off to ShowAd. ShowAd counts taps in adDisplayCount, may
 * show the shared static interstitial first, and then starts Quiz_Activity,
 * SingleQuestion_Activity or AlankaarActivity.
 */
package com.tordarix.mpsi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.adapter.ChapterList_Adapter;
import com.tordarix.mpsi.cryptography.AESEnDecryption;
import com.tordarix.mpsi.db.SqlLiteDbHelper;
import com.tordarix.mpsi.model.Chapter_DTO;
import com.tordarix.mpsi.model.PaperQuestionDTO;
import com.tordarix.mpsi.preference.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class Chapter_List extends AppCompatActivity
{
    private static String TAG = "Chapter_List";
    Typeface typeface;
    private Activity mcontext;
    private String actionFor = "";
    private int NUMBER_OF_ITEM;
    Dialog dialog = null;
    SqlLiteDbHelper dbHelper;
    /**
     * Static, so every instance of this screen shares one reference; onCreate passes it, with the
     * key read from preferences, to CommonFunction.InitializeSQLCipher.
     */
    public static SQLiteDatabase database;
    FrameLayout bottomAdContainer;
    private AdView Bottom_Ad;

    private List<Chapter_DTO> serviceList;
    RecyclerView recyclerView;
    private ChapterList_Adapter mAdapter;
    Bundle extras;
    Toolbar toolbar;

    /**
     * Decrypted JSON index read from the database in onCreate; only the IMPORTANT_TOPICS_QUIZ
     * branch of prepareChapterData reads it, and it expects an object whose ImportantQuestions
     * member holds an IndexFile array.
     */
    String questionIndexJson = "";

    /**
     * Static, so a loaded ad is visible to any instance of this screen. It is set when a load
     * succeeds and cleared when a load fails or an ad has been shown; ShowAd treats null as no ad
     * ready.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Parallel lists filled in the same order from hindiTopicsJson, so index i of displayNames is
     * the title and index i of fileNames the file name of the same topic.
     */
    ArrayList<String> displayNames;
    ArrayList<String> fileNames;


    /**
     * Fixed Hindi topic table as a JSON array; prepare_hindi_topics reads DisplayName and FileName
     * from each object with getString, so a missing key ends parsing at that entry.
     */
    String hindiTopicsJson = "[{\"DisplayName\":\"हिन्दी वर्णमाला\",\"FileName\":\"hindivarnmaala\"},{\"DisplayName\":\"शब्द विचार\",\"FileName\":\"shabdvichar\"},{\"DisplayName\":\"संज्ञा\",\"FileName\":\"sangya\"},{\"DisplayName\":\"सर्वनाम\",\"FileName\":\"sarvnaam\"},{\"DisplayName\":\"विशेषण\",\"FileName\":\"visheshan\"},{\"DisplayName\":\"अव्यय\",\"FileName\":\"avyay\"},{\"DisplayName\":\"क्रिया\",\"FileName\":\"kriya\"},{\"DisplayName\":\"विराम चिन्ह\",\"FileName\":\"viraamchinh\"},{\"DisplayName\":\"लिंग\",\"FileName\":\"ling\"},{\"DisplayName\":\"वचन\",\"FileName\":\"vachan\"},{\"DisplayName\":\"उपसर्ग\",\"FileName\":\"upsarg\"},{\"DisplayName\":\"प्रत्यय\",\"FileName\":\"pratyay\"},{\"DisplayName\":\"संधि\",\"FileName\":\"sandhi\"},{\"DisplayName\":\"समास\",\"FileName\":\"samaas\"},{\"DisplayName\":\"काल\",\"FileName\":\"kaal\"},{\"DisplayName\":\"पर्यायवाची\",\"FileName\":\"pryayvachi\"},{\"DisplayName\":\"विलोम शब्द\",\"FileName\":\"vilomshabd\"},{\"DisplayName\":\"अनेक शब्दों के एक शब्द\",\"FileName\":\"anekkeekshabd\"},{\"DisplayName\":\"मुहावरे\",\"FileName\":\"muhaware\"},{\"DisplayName\":\"लोकोक्तियाँ\",\"FileName\":\"lokoktiya\"},{\"DisplayName\":\"रस\",\"FileName\":\"ras\"},{\"DisplayName\":\"छन्द\",\"FileName\":\"chand\"},{\"DisplayName\":\"अलंकार\",\"FileName\":\"alankaar\"}]";


    /**
     * Taps passed to ShowAd during this activity's life; it starts at zero in each new instance
     * and decides which taps may show an interstitial.
     */
    int adDisplayCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.chapter_list);
        mcontext = Chapter_List.this;
        dbHelper = new SqlLiteDbHelper(mcontext);
        dbHelper.openDataBase();

        // Both lists must exist and be filled before InitView, because prepareChapterData builds the
        // Hindi entries from them and SingleActivity_Intent reads displayNames by position.
        displayNames = new ArrayList<>();
        fileNames = new ArrayList<>();
        prepare_hindi_topics();


        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        // The toolbar title is filled later in InitView and gets the same typeface there.
        CommonFunction.setFont(findViewById(R.id.chapter_root), typeface);
        recyclerView = findViewById(R.id.recycler_view);
        bottomAdContainer = findViewById(R.id.bottomAddView_lout);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Reads the database key from preferences, empty if it was never stored, and hands it to
        // SQLCipher setup before the helper below is created and opened again.
        String keyfromprefs = PreferenceConnector.readString(mcontext,"AKBEDYbcd", "");
        CommonFunction.InitializeSQLCipher(mcontext, database, keyfromprefs);
        dbHelper = new SqlLiteDbHelper(mcontext);
        dbHelper.openDataBase();

        // Items 1 and 0 of this list are passed, in that order, as the first two decryption
        // arguments along with the stored chapter detail, so the list needs at least two items or
        // get(1) throws.
        ArrayList<String> IvrKeyList = dbHelper.Get_IvrKey(mcontext);
        // This has to run before InitView. The IMPORTANT_TOPICS_QUIZ branch of prepareChapterData
        // parses questionIndexJson, and an empty string there only fills no rows.
        questionIndexJson = AESEnDecryption.decryptStrAndFromBase64(IvrKeyList.get(1), IvrKeyList.get(0), dbHelper.Get_ChapterDeatil(mcontext));


        // Starts the interstitial load early so one may be ready by the first tap; the result
        // arrives asynchronously in mInterstitialAd.
        requestNewInterstitial();
        LoadAdd();
        // The adapter is given this same list instance, and prepareChapterData adds to it in place,
        // so it must be created before InitView and never replaced.
        serviceList = new ArrayList<>();
        InitView();
    }

    /**
     * Parses hindiTopicsJson into displayNames and fileNames, one entry in each per object, so
     * both stay the same length. A JSON error stops the loop and is only printed, leaving the
     * entries read so far; the Hindi list can then come up short or empty.
     */
    private void prepare_hindi_topics()
    {
        try
        {
            JSONArray dataArray = new JSONArray(hindiTopicsJson);
            for (int i = 0; i < dataArray.length(); i++)
            {
                JSONObject object = dataArray.getJSONObject(i);

                String DisplayName = object.getString("DisplayName");
                String FileName = object.getString("FileName");

                displayNames.add(DisplayName);
                fileNames.add(FileName);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list UI and touch handling, then reads the launch extras and fills the list. The
     * intent must carry extras with ACTION_FOR, because actionFor is compared with
     * equalsIgnoreCase in prepareChapterData; the click listener is attached before the data loads
     * but only reads serviceList when a tap arrives.
     */
    private void InitView()
    {
        mAdapter = new ChapterList_Adapter(mcontext, serviceList);
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes need no relayout of the list view itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(mcontext, recyclerView, new ClickListener()
        {
            @Override
            public void onClick(View view, final int position)
            {
                // Navigation happens only with a network connection; otherwise the tap just shows
                // the network alert.
                if (CommonFunction.isNetworkAvailable(mcontext))
                {
                    // position comes from the tapped child and indexes serviceList directly, which
                    // matches the rows because the adapter was given this same list.
                    final Chapter_DTO clickedChapterData = serviceList.get(position);
                    // Each category routes the same way: rows with the single-answer flag false
                    // open a paged quiz with no DTO, and rows with it true open the
                    // single-question screen with the row itself. For example, a GK_ONELINER row
                    // at position 4 is single-answer, so ShowAd gets Single and that row.
                    if (actionFor.equalsIgnoreCase(AppConstants.GK_QUIZ))
                    {
                        if (!clickedChapterData.isSingleAnswer())
                        {
                            ShowAd("Quiz", null, AppConstants.GK_QUIZ, position);
                        }
                        else
                        {
                            ShowAd("Single", clickedChapterData, AppConstants.GK_QUIZ, position);
                        }
                    }
                    else if (actionFor.equalsIgnoreCase(AppConstants.GK_ONELINER))
                    {
                        if (!clickedChapterData.isSingleAnswer())
                        {
                            ShowAd("Quiz", null, AppConstants.GK_ONELINER, position);
                        }
                        else
                        {
                            ShowAd("Single", clickedChapterData, AppConstants.GK_ONELINER, position);
                        }
                    }
                    else if (actionFor.equalsIgnoreCase(AppConstants.REASONING_QUIZ))
                    {
                        if (!clickedChapterData.isSingleAnswer())
                        {
                            ShowAd("Quiz", null, AppConstants.REASONING_QUIZ, position);
                        }
                        else
                        {
                            ShowAd("Single", clickedChapterData, AppConstants.REASONING_QUIZ, position);
                        }
                    }
                    else if (actionFor.equalsIgnoreCase(AppConstants.MATHS_QUIZ))
                    {
                        if (!clickedChapterData.isSingleAnswer())
                        {
                            ShowAd("Quiz", null, AppConstants.MATHS_QUIZ, position);
                        }
                        else
                        {
                            ShowAd("Single", clickedChapterData, AppConstants.MATHS_QUIZ, position);
                        }
                    }
                    else if (actionFor.equalsIgnoreCase(AppConstants.IMPORTANT_TOPICS_QUIZ))
                    {
                        if (!clickedChapterData.isSingleAnswer())
                        {
                            ShowAd("Quiz", null, AppConstants.IMPORTANT_TOPICS_QUIZ, position);
                        }
                        else
                        {
                            ShowAd("Single", clickedChapterData, AppConstants.IMPORTANT_TOPICS_QUIZ, position);
                        }
                    }
                    else if (actionFor.equalsIgnoreCase(AppConstants.HINDI_QUIZ))
                    {
                        // Hindi rows are all built single-answer in prepareChapterData, so only
                        // the Single path exists here.
                        if (clickedChapterData.isSingleAnswer())
                        {
                            ShowAd("Single", clickedChapterData, AppConstants.HINDI_QUIZ, position);
                        }
                    }
                }
                else
                {
                    CommonFunction.networkAlert(mcontext);
                }
            }

            // Long presses reach here from RecyclerTouchListener but start nothing.
            @Override
            public void onLongClick(View view, int position)
            {
            }
        }));

        extras = getIntent().getExtras();
        actionFor = extras.getString(AppConstants.ACTION_FOR);
        NUMBER_OF_ITEM = extras.getInt(AppConstants.NUMBER_OF_ITEM);

        // The same title text goes to the action bar and to the custom toolbar_title view, which
        // carries the bundled font.
        getSupportActionBar().setTitle(AppConstants.getTitle(actionFor, mcontext));
        TextView ActionText = toolbar.findViewById(R.id.toolbar_title);
        ActionText.setText(AppConstants.getTitle(actionFor, mcontext));
        ActionText.setTypeface(typeface);
        prepareChapterData();
    }


    /**
     * Sets the ad request configuration, starts the Mobile Ads SDK and builds the bottom banner.
     * The configuration tags requests for users under the age of consent and caps content at the G
     * rating; it is set globally through MobileAds. The completion listener only logs.
     */
    private void LoadAdd()
    {
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
                Log.e("ad initialize-","onInitializationComplete");
            }
        });

        // The banner view is created in code: it gets its unit id, is added to bottomAdContainer,
        // and loadBanner then sets its size and requests an ad.
        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bottomAdContainer.addView(Bottom_Ad);
        loadBanner();
    }

    /**
     * Opens Quiz_Activity for one page of 30 questions. pageNumber is the zero-based list
     * position; for position 2 the extras are Page_Number "3", FROM 60 and TO 90, so adjacent
     * pages never overlap.
     */
    private void QuizIntent(String ActionFor, int pageNumber)
    {
        Intent intent = new Intent(mcontext, Quiz_Activity.class);
        intent.putExtra(AppConstants.ACTION_FOR, ActionFor);
        intent.putExtra("Page_Number", "" + (pageNumber + 1));
        intent.putExtra(AppConstants.FROM, pageNumber * 30);
        intent.putExtra(AppConstants.TO, (pageNumber + 1) * 30);
        startActivity(intent);
        // This slide is the forward transition; onBackPressed and the home button play the reverse
        // pair.
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Opens the single-question screen for one row. Hindi topics go to AlankaarActivity with a
     * title looked up in displayNames by position; that matches the row because the Hindi list
     * holds only displayNames entries, in the same order. Other categories go to
     * SingleQuestion_Activity with a 30-item FROM/TO window, e.g. position 4 gives FROM 120 and TO
     * 150.
     */
    private void SingleActivity_Intent(Chapter_DTO chapterDTO, String actionFor, int Position)
    {
        Intent intent;
        if (actionFor.equals(AppConstants.HINDI_QUIZ))
        {
            intent = new Intent(mcontext, AlankaarActivity.class);
            intent.putExtra(AppConstants.SINGLE_FILE_PATH, chapterDTO.getSingleFilePath());
            intent.putExtra(AppConstants.ACTION_FOR, actionFor);
            intent.putExtra("title", displayNames.get(Position));
        }
        else
        {
            intent = new Intent(mcontext, SingleQuestion_Activity.class);
            intent.putExtra(AppConstants.SINGLE_FILE_PATH, chapterDTO.getSingleFilePath());
            intent.putExtra(AppConstants.ACTION_FOR, actionFor);
            intent.putExtra(AppConstants.FROM, Position * 30);
            intent.putExtra(AppConstants.TO, (Position + 1) * 30);

            // Only important-topic rows also carry a TITLE, taken from the row's
            // getChapter_Number.
            if (actionFor.equals(AppConstants.IMPORTANT_TOPICS_QUIZ))
                intent.putExtra(AppConstants.TITLE, chapterDTO.getChapter_Number());
        }

        startActivity(intent);
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Builds a default request and sizes the banner through CommonFunction.getAdSize; the size has
     * to be set before loadAd, which AdView requires.
     */
    private void loadBanner()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = new CommonFunction().getAdSize(mcontext);
        Bottom_Ad.setAdSize(adSize);
        Bottom_Ad.loadAd(adRequest);
    }
    /**
     * Fills serviceList for the current actionFor, then tells the adapter. Paged categories get a
     * fixed number of rows, each labelled with a string resource plus a one-based number; the
     * first GK row, for example, is the gk_mcq text followed by " 1". An actionFor that matches no
     * branch leaves the list empty.
     */
    private void prepareChapterData()
    {
        if (actionFor.equalsIgnoreCase(AppConstants.GK_QUIZ))
        {
            // 54 rows; the false flag routes each tap to the paged quiz.
            for (int i = 0; i < 54; i++)
            {
                Chapter_DTO chapter_DTO = new Chapter_DTO(getResources().getString(R.string.gk_mcq) + " " + (i + 1),
                        false, "");
                serviceList.add(chapter_DTO);
            }
        }
        else if (actionFor.equalsIgnoreCase(AppConstants.GK_ONELINER))
        {
            // 73 rows flagged single-answer with an empty path, so a tap opens
            // SingleQuestion_Activity with an empty file path and the FROM/TO window of its
            // position.
            for (int i = 0; i < 73; i++)
            {
                Chapter_DTO chapter_DTO = new Chapter_DTO(getResources().getString(R.string.oneliner_gk) + " " + (i + 1),
                        true, "");
                serviceList.add(chapter_DTO);
            }
        }
        else if (actionFor.equalsIgnoreCase(AppConstants.REASONING_QUIZ))
        {
            // Reasoning and maths below follow the GK quiz pattern, with 18 and 20 rows.
            for (int i = 0; i < 18; i++)
            {
                Chapter_DTO chapter_DTO = new Chapter_DTO(getResources().getString(R.string.reasoning_mcq) + " " + (i + 1),
                        false, "");
                serviceList.add(chapter_DTO);
            }
        }
        else if (actionFor.equalsIgnoreCase(AppConstants.MATHS_QUIZ))
        {
            for (int i = 0; i < 20; i++)
            {
                Chapter_DTO chapter_DTO = new Chapter_DTO(getResources().getString(R.string.maths_mcq) + " " + (i + 1),
                        false, "");
                serviceList.add(chapter_DTO);
            }
        }
        else if (actionFor.equalsIgnoreCase(AppConstants.IMPORTANT_TOPICS_QUIZ))
        {
            try
            {
                // Walks ImportantQuestions.IndexFile in the decrypted index. Any parse error,
                // including one from an empty questionIndexJson, stops at that point; rows already
                // added stay, and the exception is only printed.
                JSONArray array = new JSONObject(questionIndexJson).getJSONObject("ImportantQuestions").getJSONArray("IndexFile");
                for (int j = 0; j < array.length(); j++)
                {
                    // Each element is turned back into text and mapped by Gson onto
                    // PaperQuestionDTO. Its display name becomes the row label, and its actual
                    // file name is appended to ASKQUESTION_2017_BASE_PATH to form the
                    // single-question path.
                    PaperQuestionDTO model = new Gson().fromJson("" + array.get(j), PaperQuestionDTO.class);
                    Chapter_DTO chapter_DTO = new Chapter_DTO(model.getFileDisplayName(),
                            true, AppConstants.ASKQUESTION_2017_BASE_PATH + model.getActualFileName());
                    serviceList.add(chapter_DTO);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else if (actionFor.equalsIgnoreCase(AppConstants.HINDI_QUIZ))
        {
            // One row per parsed Hindi topic, in table order, so row j uses displayNames[j] and
            // fileNames[j].
            for (int j = 0; j < displayNames.size(); j++)
            {
                Chapter_DTO chapter_DTO = new Chapter_DTO(displayNames.get(j),
                        true, AppConstants.HINDI_SINGLE_BASE_PATH + fileNames.get(j));
                serviceList.add(chapter_DTO);
            }
        }
        // Runs after every branch, so the adapter redraws from the filled shared list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The toolbar's up button closes this screen with the backward slide; the superclass still
     * gets the item afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if (item.getItemId() == android.R.id.home)
        {
            finish();
            this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for a new interstitial; the callback stores it in the static mInterstitialAd on success
     * and clears it on failure. Loading is asynchronous, so a tap soon after this call sees no new
     * ad until onAdLoaded runs.
     */
    private void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this,getResources().getString(R.string.FullSizeBannerID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Counts the tap and then navigates, first showing an interstitial when the count allows it
     * and one is loaded. An actionType of "Single" leads to SingleActivity_Intent with dto, and
     * any other value leads to QuizIntent. With counts 0, 3 and 6 eligible, taps one, four and
     * seven may see an ad, while taps two, three, five and six go straight through.
     */
    public void ShowAd(final String actionType, final Chapter_DTO dto, final String quizType, final int position)
    {
        Log.e("displaycount","--> "+adDisplayCount);

        // An interstitial is shown on the first and every third click
        if (adDisplayCount % 3 == 0 || adDisplayCount==0)
        {
            // When an ad is ready, navigation waits for the ad callbacks and happens on dismissal
            // or on failure to show, not here.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Chapter_List.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A fresh ad is requested only after this one is dismissed, because
                        // onAdShowedFullScreenContent has already cleared the field.
                        requestNewInterstitial();
                        Log.d("TAG", "The ad was dismissed.");
                        if (actionType.equals("Single"))
                        {
                            SingleActivity_Intent(dto, quizType, position);
                        }
                        else
                        {
                            QuizIntent(quizType, position);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        if (actionType.equals("Single"))
                        {
                            SingleActivity_Intent(dto, quizType, position);
                        }
                        else
                        {
                            QuizIntent(quizType, position);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field stops the same ad object from being shown again on a
                        // later eligible tap.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // No ad was ready, so another load starts and the user is sent on at once; the
                // count still rises, so the next eligible tap is three further on.
                requestNewInterstitial();
                if (actionType.equals("Single"))
                {
                    SingleActivity_Intent(dto, quizType, position);
                }
                else
                {
                    QuizIntent(quizType, position);
                }
            }
        }
        else
        {
            if (actionType.equals("Single"))
            {
                SingleActivity_Intent(dto, quizType, position);
            }
            else
            {
                QuizIntent(quizType, position);
            }
        }

        // Incremented on every path, including when no ad was shown.
        adDisplayCount++;
    }

    /**
     * Plays the backward slide that mirrors the forward transition used when quizzes are opened.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Callback the touch listener uses to report taps and long presses by adapter position.
     */
    public interface ClickListener
    {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }


    /**
     * Turns raw touches on the RecyclerView into item clicks and long presses by passing events
     * through a GestureDetector.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ClickListener clickListener)
        {
            this.clickListener = clickListener;
            // The detector reports a completed single tap through onSingleTapUp and long presses
            // through onLongPress; the list and listener are captured here for the long-press
            // path.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onSingleTapUp(MotionEvent e)
                {
                    // Returning true makes the detector report the finger lift of a tap as
                    // handled, so onInterceptTouchEvent fires one click per tap.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    // Long presses look up the child under the touch point the same way clicks do,
                    // so a press between rows finds no child and is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null)
                    {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
        {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuiting, the detector is fed only events that land on a child
            // and only while a listener is set; a tap over empty space reaches neither.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e))
            {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Never claims the gesture, so the RecyclerView and its children keep handling scrolls
            // and touches.
            return false;
        }

        /**
         * Not called for this listener, since interception is always declined.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e)
        {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
        {
        }
    }
}
