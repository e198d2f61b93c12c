/*
 * Copies a prebuilt SQLite quiz database from the app's assets into the app's databases directory
 * when the helper is first constructed, then reads questions from it in pages of twenty per level.
 * The constructor checks whether the database file exists. If it does not, createDatabase lets
 * SQLiteOpenHelper make an empty file, closes it, and copyDataBase overwrites it byte for byte.
 * getQuestions resumes from a per-level offset kept by ChachaChoudhry, opens the file directly
 * through openDatabase and closes it again with closeDataBase. DATABASE_PATH is shared state:
 * copyDataBase rewrites it, and checkDataBase and openDatabase build the file path from it.
 */
package com.valritia.hindigk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.valritia.hindigk.helper.ChachaChoudhry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

class TriviaQuizHelper extends SQLiteOpenHelper {
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * The starting path is built from the Java package of this class. copyDataBase replaces it
     * with a path taken from the Context when it runs, and checkDataBase and openDatabase read
     * whichever value is current.
     */
    public String DATABASE_PATH = "/data/data/" + this.getClass().getPackage().getName() + DB_PATH_SUFFIX;
    /**
     * Handle opened by getQuestions and released by closeDataBase; each getQuestions call replaces
     * it.
     */
    private SQLiteDatabase myDataBase;
    String TAG = this.getClass().getName();
    private Context context;
    private static final String DB_NAME = "quiz.db";

    private static final int DB_VERSION = 3;
    private static final String UID = "id";
    private static final String QUESTION = "que";
    private static final String OPTA = "opa";
    private static final String OPTB = "opb";
    private static final String OPTC = "opc";
    private static final String OPTD = "opd";
    /**
     * Shares the column name of OPTA, so the correct answer is stored and read as option A;
     * getQuestions likewise sets the answer to the option A text.
     */
    private static final String ANSWER = "opa";

   private static final String TABLE_NAME = "questions";
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME
            + " ( " + UID
            + " INTEGER PRIMARY KEY AUTOINCREMENT , " + QUESTION
            + " VARCHAR(255), " + OPTA + " VARCHAR(255), " + OPTB
            + " VARCHAR(255), " + OPTC + " VARCHAR(255), " + OPTD
            + " VARCHAR(255), " + ANSWER + " VARCHAR(255));";

   private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    TriviaQuizHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

        // The asset copy happens here, during construction. An IOException is only logged, but a
        // copy failure inside createDatabase is rethrown as an Error, which this catch does not
        // handle.
        boolean dbexist = checkDataBase();
        Log.e(TAG, dbexist + "");
        if (!dbexist) {
            try {
                createDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The schema and rows come from the copied asset file, so nothing is created here, and a
     * version change runs an onUpgrade that leaves the file as it is.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Builds an in-memory list in which each entry's last argument repeats its first option,
     * matching the rule that option A holds the answer; the list stays local to this method.
     */
    public void getAll() {

        ArrayList<TriviaQuestion> allQuestions = new ArrayList<>();
        allQuestions
                .add(new TriviaQuestion(
                        "कन्याकुमारी में पितृ और मातृ तीर्थ नामक दो चट्टानों के बीच किस व्यक्ति का स्मारक स्थित है?",
                        "स्वामी विवेकानंद", "सरदार वल्लभभाई पटेल",
                        "जवाहरलाल नहेरु", "भगतसिंह", "स्वामी विवेकानंद"));
        allQuestions
                .add(new TriviaQuestion(
                        "हिन्दू पौराणिक कथाओं में किसने राजा सगर के 60,000 पुत्रों को राख कर दिया था?",
                        "कपिल", "एकलव्य", "कर्ण", "कैकेयी", "कपिल"));
        allQuestions
                .add(new TriviaQuestion(
                        "सजदा' एलबम में गायन में जगजीत सिंह का साथ किसने दिया है?",
                        "लता मंगेशकर", "इ.आर रहेमान.", "सोनू निगम",
                        "आशा भोंसले ", "लता मंगेशकर"));
        allQuestions
                .add(new TriviaQuestion(
                        "भारत को ब्रिटिश राज से मुक्त कराने के लिए जापानियों के साथ मिलकर किसने 'इंडियन नेशनल आर्मी' की शुरुआत की?",
                        "सुभाषचन्द्र बोज", "सरदार पटेल", "विनोबा भावे",
                        "महात्मा गाँधी", "सुभाषचन्द्र बोज"));
        allQuestions
                .add(new TriviaQuestion(
                        "डायमंड किसका बहुरूपी फार्म है?",
                        "कार्बन", "लिथियम", "टीन", "तांबा",
                        "कार्बन"));
        allQuestions
                .add(new TriviaQuestion(
                        "पंडित जवाहरलाल नहेरु की मृत्यु किस साल में हुई थी?",
                        "1964", "1966", "1950", "1952",
                        "1964"));
        allQuestions
                .add(new TriviaQuestion(
                        "हर्षवर्धन की मृत्यु के पश्चात् कन्नौज पर किसका शासन हुआ?",
                        "यशोवर्मन", "समुद्रगुप्त ", "अशोक सम्राट ",
                        "चन्द्रगुप्त मौर्य", "यशोवर्मन"));
    allQuestions
            .add(new TriviaQuestion(
                    "हिंदी के प्रथम ग्रंथ का नाम? ",
                    "पुमउ चरउ\u00a0(स्वयंभू द्वारा रचित)",
                    "रामायण(महर्षि वाल्मीकि)",
                    "लाइफ दिवाइन(श्री अरबिंदो)", "अर्थशास्त्र(कौटील्या)",
                    "पुमउ चरउ\u00a0(स्वयंभू द्वारा रचित)"));
    allQuestions
            .add(new TriviaQuestion(
                    "चंदगुप्त के शासन विस्तार में सबसे अधिक मदद किसने की ?",
                    "चाणक्य ने", "बिन्दुसार ने ", "अशोक ने ", "सिकंदर ने ",
                    "चाणक्य ने"));
    allQuestions
            .add(new TriviaQuestion(
                    "होम्योपैथी का संस्थापक कौन था ? ",
                        "सैमुएल हैनिमैन(Samuel Hahnemann)",
                            "बिस्मार्क", "सर आईजक न्यूटन", "विक्टर हुगो"
                            , "सैमुएल हैनिमैन(Samuel Hahnemann)"));
    allQuestions
            .add(new TriviaQuestion(
                    "महात्मा गाँधी द्वारा रखा गया महाराष्ट्र के शहर सेवाग्राम का असली नाम क्या था?",
                    "सेगाँव", "महात्मा सेवा", "सेवा भवन",
                    "गाँधी सेवा", "सेगाँव"));
    allQuestions
            .add(new TriviaQuestion(
                    "शिख धर्म का धर्मपुस्तक कौन सा है?",
                     "ग्रंथसाहेब", "पाकृत ग्रंथ", "संस्कृत ग्रंथ",
                     "विष्णुग्रंथ", "ग्रंथसाहेब"));
    allQuestions
            .add(new TriviaQuestion(
                    "भीमबेटका की गुफाओं में की गई चित्रकारी कितनी पुरानी है ?",
                    " ५५०० ई.", "५००० ई.", "४५०० ई.", "१२०० ई.",
                    " ५५०० ई."));
    allQuestions
            .add(new TriviaQuestion(
                    "किस महान व्यक्तिने 1893 में विश्व धर्म सम्मेलन के दौरान उनके दिए गए भाषण से विश्व भारतीय संस्कृति की महानता से परिचित हुआ? ",
                    "स्वामी विवेकानंद", "वीर सावरकर",
                    "मोतीलाल नहेरु", "लाल बहादुर शास्त्री", "स्वामी विवेकानंद"));
    allQuestions
            .add(new TriviaQuestion(
                    "हिंदी का प्रथम नाटक का नाम क्या है? ",
                    "नहुष\u00a0", "महाभोज", "अंधेर नगरी",
                    "ध्रुवस्वामिनी", "नहुष\u00a0"));
    allQuestions
            .add(new TriviaQuestion(
                    "महावीर की पहली महिला भिक्षुणी कौन थीं ?",
                    "चंदना", "कुंतिका", "माया", "मुग्धा", "चंदना"));
    allQuestions
            .add(new TriviaQuestion(
                    "वास्को - द - गामाये भारत की शोध कब की थी ?",
                    "सन १४९८में", "सन १२०० में ", "सन १४१५ में ",
                    "सन १५०० में ", "सन १४९८में"));
    allQuestions
            .add(new TriviaQuestion(
                    "किस कार्टून पात्र को पहले मानवीय रूप दिया गया था?",
                    "गूफी", "छोटा भीम", "टॉम & जेरी", "डोरेमोन ",
                    "गूफी"));
    allQuestions
            .add(new TriviaQuestion(
                    "हिन्दू की शुरुआत किस रूप में हुए ?",
                    "साप्ताहिक", "वार्षिक", "दैनिक", "मासिक",
                    "साप्ताहिक"));
    allQuestions
            .add(new TriviaQuestion(
                    "समुद्र में ज्वार-भाटा कब आता है? ",
                    "अमावस्या, पूर्णिमा को", "सूद, पूर्णिमा को ",
                    "भूकंप में ", "शरद पूर्णिमा को ",
                    "अमावस्या, पूर्णिमा को"));

}

    /**
     * Inserts the questions inside one transaction, so a failure partway leaves none of them
     * committed; the database is closed in finally whether or not the inserts succeed.
     */
    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestions) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // One ContentValues is reused, and each pass overwrites the same keys. Because ANSWER
            // and OPTA are the same key, the answer put replaces option A's value.
            ContentValues values = new ContentValues();
            for (TriviaQuestion question : allQuestions) {
                values.put(QUESTION, question.getQuestion());
                values.put(OPTA, question.getOptA());
                values.put(OPTB, question.getOptB());
                values.put(OPTC, question.getOptC());
                values.put(OPTD, question.getOptD());
                values.put(ANSWER, question.getAnswer());
                // A rejected row makes insert return -1 instead of throwing, so the loop goes on
                // to the next question.
                db.insert(TABLE_NAME, null, values);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns up to twenty questions for the given level, starting at the offset ChachaChoudhry
     * saved for that level. The context passed to the constructor must be a MainGameActivity, or
     * the cast throws ClassCastException.
     */
    List<TriviaQuestion> getQuestions(String level)  {

        List<TriviaQuestion> allQuestions = new ArrayList<>();
        ChachaChoudhry cc = new ChachaChoudhry((MainGameActivity) context);
        int offset = cc.getLastQue(level);
        myDataBase = this.openDatabase();
        // The level goes in as a bound argument, while the offset is an int joined into the text.
        // "limit offset, 20" skips offset rows and returns at most twenty; for example, offset 40
        // returns rows 41 to 60 of that level.
        String query = "SELECT  * FROM " + TABLE_NAME +" WHERE level = ?"+ " limit "+offset+", 20";

        Log.e(TAG,""+query);

        myDataBase.beginTransaction();
         Cursor cursor = myDataBase.rawQuery(query, new String[]{level});

        // An offset at or past the end of the level yields no rows. For example, with 35 rows at
        // offset 40, the saved offset is reset to 0 and the first twenty rows are read instead.
        // Within this method the saved offset is only changed here.
        if(cursor.getCount()==0){

            // start again from the first question of this level
            cc.setLastQue(0,level);
            cursor.close();

            query =  "SELECT  * FROM " + TABLE_NAME +" WHERE level = ?"+ " limit "+0+", 20";
           cursor = myDataBase.rawQuery(query, new String[]{level});
    }
        while (cursor.moveToNext()) {
            TriviaQuestion question = new TriviaQuestion();
            // Every text column passes through cc.gdata before use, while the id is read as
            // stored.
            String que =cc.gdata(cursor.getString(cursor.getColumnIndex(QUESTION)));
            String opta = cc.gdata(cursor.getString(cursor.getColumnIndex(OPTA)));
            String optb = cc.gdata(cursor.getString(cursor.getColumnIndex(OPTB)));
            String optc = cc.gdata(cursor.getString(cursor.getColumnIndex(OPTC)));
            String optd = cc.gdata(cursor.getString(cursor.getColumnIndex(OPTD)));

            question.setId(cursor.getInt(cursor.getColumnIndex(UID)));
            question.setQuestion(que);
            question.setOptA(opta);
            question.setOptB(optb);
            question.setOptC(optc);
            question.setOptD(optd);
            // The answer is taken from option A, the column ANSWER also names.
            question.setAnswer(opta);

            allQuestions.add(question);
        }

        // The transaction wraps only reads. The cursor and database are closed before returning,
        // so the list holds plain values and no open handle.
        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
        cursor.close();
        closeDataBase();
        Log.e("size :",""+allQuestions.size());
        return allQuestions;
    }

    /**
     * Does nothing when the file exists. Otherwise getReadableDatabase makes the databases
     * directory and an empty file, close releases that handle, and copyDataBase overwrites the
     * file.
     */
    public void createDatabase() throws IOException {


        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist

        } else {

            //By calling this method and empty database will be created into the default system path
            //of your application, so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {

                this.close();
                copyDataBase();

            } catch (IOException e) {

                // A copy failure becomes an unchecked Error, so it escapes the constructor's
                // IOException catch and stops construction.
                throw new Error("Error copying database");

            }
        }

    }

    private boolean checkDataBase() {

        boolean dbExist = false;

        try {

            String myPath = DATABASE_PATH + DB_NAME;
            // Presence is judged only by a file existing at DATABASE_PATH plus DB_NAME; its
            // contents are not opened or checked.
            dbExist = new File(myPath).exists();

        } catch (SQLiteException e) {

            //database does't exist yet.

        }

        return dbExist;
    }


    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // From API 17 the data directory comes from ApplicationInfo, and older versions build
        // /data/data/<package>. The result stays in DATABASE_PATH for later checks and opens on
        // this instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
             DATABASE_PATH =context.getApplicationInfo().dataDir+DB_PATH_SUFFIX;
        } else {
            DATABASE_PATH = "/data/data/" + context.getPackageName() + DB_PATH_SUFFIX;

        }

        Log.d(TAG,DATABASE_PATH);

        // Path to the just created empty db
        String outFileName = DATABASE_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[2024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each write copies only
        // the length bytes just read, since the last read may fill only part of the 2024-byte
        // buffer.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
        Log.e(TAG, "Finish");
    }

    public SQLiteDatabase openDatabase() throws SQLException {
        //Open the database
        String myPath = DATABASE_PATH + DB_NAME;
        // Opened without a create flag, so a missing file throws SQLiteException instead of
        // creating an empty database; the caller owns the returned handle.
        return SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle from getQuestions, then any database the helper itself opened, holding
     * this helper's lock while doing so.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

}
