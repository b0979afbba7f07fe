/*
 * Runs a four-choice quiz. onCreate reads the quiz type, page number and FROM/TO range from the
 * intent extras. setdata then opens the database, decrypts the chapter JSON, picks and shuffles
 * the matching quiz, and rebuilds it as the questions array. showQuestion draws one entry by
 * index; the Next and Prev listeners save the checked option with setAnswer before moving. The
 * finish button opens a result dialog that scores selectedAnswers against correctAnswers and
 * offers retake, quit, or a review mode that colours picked and right options.
 */
package com.tordarix.mpsi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.cryptography.AESEnDecryption;
import com.tordarix.mpsi.db.SqlLiteDbHelper;
import com.tordarix.mpsi.model.TestPojo;
import com.tordarix.mpsi.preference.PreferenceConnector;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class Quiz_Activity extends AppCompatActivity {
    private  String TAG = Quiz_Activity.class.getSimpleName();
    private String actionFor = "";
    private String pageNumber = "";
    Dialog loadingDialog = null;
    Toolbar toolbar;
    TextView questionTextView = null;
    RadioButton optionA = null;
    RadioButton optionB = null;
    RadioButton optionC = null;
    RadioButton optionD = null;
    RadioGroup answerGroup = null;
    Button finishButton = null;
    int lastIndex = -1;
    int currentIndex = 0;
    int counter = 0;
    /**
     * One slot per question holding the 0-based option checked (0 for A up to 3 for D), or -1
     * until setAnswer stores a pick for that index.
     */
    int[] selectedAnswers = null;
    /**
     * One slot per question holding the 1-based right option (1 for A up to 4 for D). showQuestion
     * fills a slot the first time that question is shown, so -1 marks a question never displayed.
     */
    int[] correctAnswers = null;
    /**
     * Set by the result dialog and passed to showQuestion by the Next and Prev listeners, so
     * review colouring stays on while the user moves between questions.
     */
    boolean reviewMode = false;
    Button nextButton = null;
    Button prevButton;
    /**
     * Built by setdata; each element has "Question", "CorrectAnswer" as a string "1" to "4", and
     * "Answers", an array of four {"Answer": text} objects in A to D order.
     */
    JSONArray questions = null;
    RelativeLayout signalView;
    SqlLiteDbHelper dbHelper;
    private TextView question_Text;
    FrameLayout topAdLayout,bottomAdLayout;
    Animation bounceAnimation;
    Animation blinkAnimation;
    Animation moveLeftRightAnimation;
    Animation moveRightLeftAnimation;
    private TextView noteTextview;
    public static SQLiteDatabase database;
    /**
     * Bounds of the range [FROM, TO) of positions kept from the GK quiz list; they are read from
     * the intent extras and used only for GK quizzes.
     */
    private int FROM = 0;
    private int TO = 0;
    private AdView Top_Ad,Bottom_Ad;
    Activity hostActivity;

    private Gson gson;

    /**
     * Sets the request configuration before initializing the SDK, then attaches one banner to each
     * container. It needs topAdLayout and bottomAdLayout already found, so onCreate calls it after
     * those lookups.
     */
    private void LoadAdd() {

        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(Quiz_Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-","onInitializationComplete");
            }
        });
        Top_Ad = new AdView(Quiz_Activity.this);
        Top_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        Bottom_Ad = new AdView(Quiz_Activity.this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        topAdLayout.addView(Top_Ad);
        bottomAdLayout.addView(Bottom_Ad);
        loadBanner();
    }

    /**
     * The size comes from CommonFunction.getAdSize for the host activity and is set on each view
     * before its loadAd call, since an AdView needs a size before it can load.
     */
    private void loadBanner() {

        AdRequest topAdRequest = new AdRequest.Builder().build();
        AdRequest BottomAdRequest = new AdRequest.Builder().build();
        AdSize adSize = new CommonFunction().getAdSize(hostActivity);
        Top_Ad.setAdSize(adSize);
        Bottom_Ad.setAdSize(adSize);

        Top_Ad.loadAd(topAdRequest);
        Bottom_Ad.loadAd(BottomAdRequest);
    }

    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            exitAlert_Custom(hostActivity);
        }
    };
    /**
     * Stores the pick for the question being left, then advances and clamps, e.g. with 10
     * questions an index of 9 stays 9.
     */
    private View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Quiz_Activity.this.setAnswer();
            currentIndex++;
            if (currentIndex >= questions.length()) currentIndex = questions.length() -1;
            showQuestion(currentIndex, reviewMode);
        }
    };
    /**
     * Same as Next, but steps back and clamps at the first question, index 0.
     */
    private View.OnClickListener prevListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Quiz_Activity.this.setAnswer();
            currentIndex--;
            if (currentIndex < 0) currentIndex = 0;
            showQuestion(currentIndex, reviewMode);
        }
    };

    /**
     * Maps the checked radio button to 0 to 3 for the current index. If nothing is checked, the
     * slot keeps whatever it held before, either -1 or an earlier pick.
     */
    private void setAnswer() {
        if (optionA.isChecked())
            selectedAnswers[currentIndex] = 0;
        if (optionB.isChecked())
            selectedAnswers[currentIndex] = 1;
        if (optionC.isChecked())
            selectedAnswers[currentIndex] = 2;
        if (optionD.isChecked())
            selectedAnswers[currentIndex] = 3;
        Log.e("----selected", Arrays.toString(selectedAnswers));
        Log.e("----correctAns", Arrays.toString(correctAnswers));
    }

    /**
     * Posts through a Handler on the calling thread's looper, so the blink starts one second after
     * showQuestion runs rather than together with the slide animations it starts.
     */
    private void setBlink(final RadioButton view) {

        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                view.startAnimation(blinkAnimation);

            }
        };
        handler.postDelayed(r, 1000);

    }

    private void setScoreTitle() {
        // Appends a 1-based position to the quiz title, e.g. the third of 20 questions shows
        // "<title>     3/20".
        String title = AppConstants.getTitle(actionFor,hostActivity) + "     " + (currentIndex + 1) + "/" + questions.length();
        TextView title_txt = toolbar.findViewById(R.id.toolbar_title);
        title_txt.setText(title);
    }

    /**
     * Decrypts the stored chapter data, selects the quiz for actionFor, shuffles it into the
     * questions array, sizes the answer arrays to match, and shows the first question. Any failure
     * is printed and leaves the quiz unset.
     */
    private void setdata() {
        try {
            // The alias read from preferences is passed to the SQLCipher setup before the helper
            // opens the database.
            String alias = PreferenceConnector.readString(hostActivity, "AKBEDYbcd", "");
            CommonFunction.InitializeSQLCipher(hostActivity, database,alias);
            dbHelper = new SqlLiteDbHelper(hostActivity);
            dbHelper.openDataBase();
            // Get_IvrKey returns the key at index 0 and the IV at index 1, which are used to
            // decrypt the Base64 chapter text.
            ArrayList<String> encDec =  dbHelper.Get_IvrKey(hostActivity);
            String iv = encDec.get(1);
            String key = encDec.get(0);
            String ENC_DATA = dbHelper.Get_ChapterDeatil(hostActivity);
            String Dec_data = AESEnDecryption.decryptStrAndFromBase64(iv,key,ENC_DATA);
            // Empty decrypted text skips everything below, so questions stays null and the quiz
            // layout is never filled.
            if(!Dec_data.equals("")){
                JSONObject allCategory = new JSONObject(Dec_data);
                JSONArray quiz =null;
                JSONObject category = null;
                // GK questions sit directly in the "Quiz" array. Reasoning and Maths are nested
                // under "Quiz", then the category name plus pageNumber, then "data"; e.g.
                // pageNumber "3" selects "Maths3". Any other actionFor leaves quiz null.
                if(actionFor.equalsIgnoreCase(AppConstants.GK_QUIZ)) {
                    category = allCategory.getJSONObject("GK");
                    quiz = category.getJSONArray("Quiz");

                }else if(actionFor.equalsIgnoreCase(AppConstants.REASONING_QUIZ)){
                    category = allCategory.getJSONObject("Reasoning");
                    quiz = category.getJSONObject("Quiz").getJSONObject("Reasoning"+pageNumber).getJSONArray("data");

                }else if(actionFor.equalsIgnoreCase(AppConstants.MATHS_QUIZ)){
                    category = allCategory.getJSONObject("Maths");
                    quiz = category.getJSONObject("Quiz").getJSONObject("Maths" + pageNumber).getJSONArray("data");

                }
                List<TestPojo> testPojos = new ArrayList<TestPojo>();

                // Only GK lists are cut to the FROM/TO window, e.g. FROM 10 and TO 20 keep
                // positions 10 to 19, ten questions. If TO is not above FROM, nothing is kept.
                if(actionFor.equalsIgnoreCase(AppConstants.GK_QUIZ)) {
                    Type listType = new TypeToken<List<TestPojo>>() {
                    }.getType();
                    List<TestPojo> tempList = gson.fromJson(quiz+"", listType);
                    for(int i=0;i<tempList.size();i++){
                        if(i >= FROM && i < TO){
                            testPojos.add(tempList.get(i));
                        }
                    }
                }else {
                    Type listType = new TypeToken<List<TestPojo>>() {
                    }.getType();
                    testPojos = gson.fromJson(quiz + "", listType);
                }

                // The order changes on each launch. Shuffling happens before the arrays are sized,
                // so every later index refers to the shuffled order.
                Collections.shuffle(testPojos);
                JSONArray question = new JSONArray();

                for(int i=0;i<testPojos.size();i++){
                    // An exception while building one entry skips only that entry, so questions
                    // can end up shorter than testPojos.
                    try {
                        JSONObject quizQuest = new JSONObject();
                        quizQuest.put("Question", testPojos.get(i).getQuestion().trim());
                        // Stores the answer letter as its 1-based number string, which
                        // showQuestion later parses into correctAnswers.
                        quizQuest.put("CorrectAnswer", getCorrectAnswerNumber(testPojos.get(i).getCorrectAnswer().trim()));

                        JSONArray answer = new JSONArray();
                        JSONObject answerA = new JSONObject();
                        answerA.put("Answer", testPojos.get(i).getA().trim());

                        JSONObject answerB = new JSONObject();
                        answerB.put("Answer", testPojos.get(i).getB().trim());

                        JSONObject answerC = new JSONObject();
                        answerC.put("Answer", testPojos.get(i).getC().trim());

                        JSONObject answerD = new JSONObject();
                        answerD.put("Answer", testPojos.get(i).getD().trim());

                        answer.put(answerA);
                        answer.put(answerB);
                        answer.put(answerC);
                        answer.put(answerD);

                        quizQuest.put("Answers", answer);
                        question.put(quizQuest);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                this.questions = question;

                final TableLayout tableLayout = findViewById(R.id.quizLayout);
                // The layout stays hidden while views and listeners are wired and is made visible
                // only if that whole block succeeds.
                tableLayout.setVisibility(TableLayout.INVISIBLE);

                try {
                    questionTextView = findViewById(R.id.question);
                    optionA = findViewById(R.id.a0);
                    optionB = findViewById(R.id.a1);
                    optionC = findViewById(R.id.a2);
                    optionD = findViewById(R.id.a3);
                    answerGroup = findViewById(R.id.answers);
                    finishButton = findViewById(R.id.finish);
                    finishButton.setOnClickListener(finishListener);
                    prevButton = findViewById(R.id.Prev);
                    prevButton.setOnClickListener(prevListener);
                    nextButton = findViewById(R.id.Next);
                    nextButton.setOnClickListener(nextListener);

                    // Both arrays are sized from the final questions length, so each slot lines up
                    // with a question index.
                    selectedAnswers = new int[questions.length()];
                    Arrays.fill(selectedAnswers, -1);
                    correctAnswers = new int[questions.length()];
                    Arrays.fill(correctAnswers, -1);
                    showQuestion(0, reviewMode);
                    tableLayout.setVisibility(TableLayout.VISIBLE);
                } catch (Exception e) {
                    Log.e("", e.getMessage().toString(), e.getCause());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Renders question number and restores its saved pick. In reviewMode it also marks the picked
     * option as wrong and the right one as right. Any missing key or parse error is logged and
     * leaves the screen partly updated.
     */
    private void showQuestion(int number, boolean reviewMode) {
        try{
            JSONObject question = questions.getJSONObject(number);
            String text = question.getString("Question");
            // Parses the correct answer only once per question; this also marks the question as
            // shown for scoring.
            if(correctAnswers[number] == -1) {
                String correctAns = question.getString("CorrectAnswer");
                correctAnswers[number] = Integer.parseInt(correctAns);
            }
            questionTextView.setText(text.toCharArray(), 0, text.length());

            // Clears the check and resets text colours so nothing from the previous question
            // carries over before the new text is set.
            answerGroup.check(-1);
            optionA.setTextColor(Color.WHITE);
            optionB.setTextColor(Color.WHITE);
            optionC.setTextColor(Color.WHITE);
            optionD.setTextColor(Color.WHITE);

            JSONArray answers = question.getJSONArray("Answers");
            JSONObject answer = answers.getJSONObject(0);
            String a = answer.getString("Answer");
            optionA.setText(a.toCharArray(), 0, a.length());
            answer = answers.getJSONObject(1);
            a = answer.getString("Answer");
            optionB.setText(a.toCharArray(), 0, a.length());
            answer = answers.getJSONObject(2);
            a = answer.getString("Answer");
            optionC.setText(a.toCharArray(), 0, a.length());
            answer = answers.getJSONObject(3);
            a = answer.getString("Answer");
            optionD.setText(a.toCharArray(), 0, a.length());
            questionTextView.startAnimation(bounceAnimation);

            optionA.startAnimation(moveLeftRightAnimation);
            optionB.startAnimation(moveRightLeftAnimation);
            optionC.startAnimation(moveLeftRightAnimation);
            optionD.startAnimation(moveRightLeftAnimation);

            Log.e("",""+selectedAnswers[number]);

            // Re-checks the option saved in selectedAnswers, so revisiting a question shows the
            // earlier choice.
            if (selectedAnswers[number] == 0) answerGroup.check(R.id.a0);
            if (selectedAnswers[number] == 1) answerGroup.check(R.id.a1);
            if (selectedAnswers[number] == 2) answerGroup.check(R.id.a2);
            if (selectedAnswers[number] == 3) answerGroup.check(R.id.a3);

            setScoreTitle();

                // These checks use currentIndex rather than number, so callers set currentIndex
                // first. With a single question, both buttons end up disabled.
                if (currentIndex == questions.length() - 1) {
                    nextButton.setEnabled(false);
                }

                if(currentIndex == 0)
                {
                    prevButton.setEnabled(false);
                }

                if(currentIndex > 0)
                {
                    prevButton.setEnabled(true);
                }

                if(currentIndex < questions.length() -1)
                {
                    nextButton.setEnabled(true);
                }




            // Backgrounds are reset on every call so review colours do not remain after Retake
            // turns reviewMode off.
            optionA.setBackgroundResource(R.drawable.rbtn_selector);
            optionB.setBackgroundResource(R.drawable.rbtn_selector);
            optionC.setBackgroundResource(R.drawable.rbtn_selector);
            optionD.setBackgroundResource(R.drawable.rbtn_selector);
            if (reviewMode) {
                Log.e("review",""+selectedAnswers[number]+correctAnswers[number]);

               optionA.setBackgroundResource(R.drawable.rbtn_selector_review);
               optionB.setBackgroundResource(R.drawable.rbtn_selector_review);
               optionC.setBackgroundResource(R.drawable.rbtn_selector_review);
               optionD.setBackgroundResource(R.drawable.rbtn_selector_review);

                // The user's pick gets the wrong background first; the right background set below
                // overrides it when they match. E.g. selected 1 (B) and correct 2 (B) leave B
                // marked right.
                if (selectedAnswers[number] == 0) {
                    optionA.setBackgroundResource(R.drawable.rbtn_selector_wrong);

                }
                if (selectedAnswers[number] == 1) {
                    optionB.setBackgroundResource(R.drawable.rbtn_selector_wrong);
                }
                if (selectedAnswers[number] == 2) {
                    optionC.setBackgroundResource(R.drawable.rbtn_selector_wrong);
                }
                if (selectedAnswers[number] == 3) {
                    optionD.setBackgroundResource(R.drawable.rbtn_selector_wrong);
                }

                if (correctAnswers[number] == 1) {
                    optionA.setBackgroundResource(R.drawable.rbtn_selector_right);
                    setBlink(optionA);

                }
                if (correctAnswers[number] == 2) {
                    optionB.setBackgroundResource(R.drawable.rbtn_selector_right);
                    setBlink(optionB);
                }
                if (correctAnswers[number] == 3) {
                    optionC.setBackgroundResource(R.drawable.rbtn_selector_right);
                    setBlink(optionC);
                }
                if (correctAnswers[number] == 4) {
                    optionD.setBackgroundResource(R.drawable.rbtn_selector_right);
                    setBlink(optionD);
                }
            }
        }catch (Exception e){
            Log.e(getClass().toString(), e.getMessage(), e.getCause());
        }
    }



    /**
     * Saves the on-screen pick, scores the quiz, and shows the result dialog with its own banner
     * and the Retake, Quit and Review buttons.
     */
    public void exitAlert_Custom(Activity act) {

        final Dialog dialog = new Dialog(act);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_result_dialog);
        setAnswer();
        int counter = 0;
        // correct answers are numbered from 1, selected answers from 0
        for (int i = 0; i < correctAnswers.length; i++) {
            // Only questions shown at least once are scored. An unanswered slot of -1 becomes 0
            // after adding one and never matches; e.g. selected 2 (C) against correct 3 counts.
            if(correctAnswers[i] != -1) {
                if (correctAnswers[i] == (selectedAnswers[i] + 1)) counter++;
            }
        }
        TextView Score = dialog.findViewById(R.id.Score);
        // The denominator is the full question count, including questions never visited.
        Score.setText(counter + " out of " + questions.length());

        Button Retake = dialog.findViewById(R.id.Retake);
        Button Quit = dialog.findViewById(R.id.Quit);
        Button Review =  dialog.findViewById(R.id.Review);

        FrameLayout adView_layout = dialog.findViewById(R.id.resultAddView_lout);
        // A separate banner is created in the dialog's ad container, sized the same way as the
        // page banners.
        AdView adView = new AdView(hostActivity);
        adView.setAdUnitId(hostActivity.getResources().getString(R.string.banner_ad_unit_id));
        adView_layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = new CommonFunction().getAdSize(hostActivity);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);



        // Retake quiz
        Retake.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            { dialog.dismiss();
                // Leaves review and returns to the first question; earlier picks stay in
                // selectedAnswers and reappear checked.
                signalView.setVisibility(View.GONE);
                reviewMode = false;
                currentIndex = 0;
                showQuestion(0, false);

            }});

        // Quit quiz
        Quit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // Resets review state, then closes the activity.
                signalView.setVisibility(View.GONE);
                reviewMode = false;
                finish();

            }});

        // Review Quiz

        Review.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // Shows the signal view and restarts from the first question with review colouring
                // on.
                signalView.setVisibility(View.VISIBLE);
                reviewMode = true;
                currentIndex = 0;
                showQuestion(0,true);

            }});

        dialog.show();
    }

    /**
     * Converts a letter case-insensitively to its 1-based number string, e.g. "b" gives "2"; any
     * other text gives an empty string.
     */
    public String getCorrectAnswerNumber(String correctAnswer) {
        String correctAnswerNumber = "";
        if (correctAnswer.equalsIgnoreCase("A")) {
            correctAnswerNumber = "1";
        } else if (correctAnswer.equalsIgnoreCase("B")) {
            correctAnswerNumber = "2";
        } else if (correctAnswer.equalsIgnoreCase("C")) {
            correctAnswerNumber = "3";
        } else if (correctAnswer.equalsIgnoreCase("D")) {
            correctAnswerNumber = "4";
        }
        return correctAnswerNumber;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide transition used by the toolbar home button after the default back
        // handling.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.question);
        hostActivity = this;
        dbHelper = new SqlLiteDbHelper(hostActivity);
        dbHelper.openDataBase();

        gson = new Gson();
        // Builds the loading dialog through AppConstants and stores it for the activity.
        loadingDialog = AppConstants.GetDialog("Loading please wait...",hostActivity);
        topAdLayout = findViewById(R.id.topAddView_lout);
        bottomAdLayout = findViewById(R.id.bottomAddView_lout);
        signalView = findViewById(R.id.signalview);
        question_Text = findViewById(R.id.question);
        noteTextview= findViewById(R.id.noteTextview);
        // Selecting the note view lets a marquee-style TextView scroll its text.
        noteTextview.setSelected(true);

        LoadAdd();


        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        moveLeftRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_left_right);
        moveRightLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_right_left);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle b = getIntent().getExtras();
        this.actionFor = b.getString(AppConstants.ACTION_FOR);
        // FROM and TO default to 0 when the extras lack them, which gives an empty GK window.
        FROM = b.getInt(AppConstants.FROM);
        TO = b.getInt(AppConstants.TO);

        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");//set the font
        ViewGroup mContainer = findViewById(R.id.quiz_root);
        CommonFunction.setFont(mContainer, myfont);

        // pageNumber is read only for the three quiz types; for any other type it stays empty and
        // setdata finds no matching category.
        if(actionFor.equalsIgnoreCase(AppConstants.GK_QUIZ) || actionFor.equalsIgnoreCase(AppConstants.REASONING_QUIZ) || actionFor.equalsIgnoreCase(AppConstants.MATHS_QUIZ)){
            this.pageNumber = b.getString("Page_Number");
        }



        setdata();


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the activity with the same transition as Back.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
