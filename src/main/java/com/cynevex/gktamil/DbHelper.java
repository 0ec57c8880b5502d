package com.cynevex.gktamil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The quiz's question bank. When the database is first made, the table is filled from the asset
 * questions.txt, one row per line in id order: question, options A to D and answer, separated by
 * tabs. Rows 1 to 375 belong to categories that have no quiz screen and are empty lines, so each
 * category keeps its place (Sports is rows 376 to 425).
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "gktamilquiz";
    private static final String TABLE_QUEST = "quest";
    private static final String KEY_ID = "id";
    private static final String KEY_QUES = "question";
    private static final String KEY_OPTA = "opta";
    private static final String KEY_OPTB = "optb";
    private static final String KEY_OPTC = "optc";
    private static final String KEY_OPTD = "optd";
    private static final String KEY_ANSWER = "answer";
    private final Context context;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_QUEST + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_QUES + " TEXT, " + KEY_OPTA + " TEXT, " + KEY_OPTB + " TEXT, "
                + KEY_OPTC + " TEXT, " + KEY_OPTD + " TEXT, " + KEY_ANSWER + " TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("questions.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = Arrays.copyOf(line.split("\t", -1), 6);
                ContentValues values = new ContentValues();
                values.put(KEY_QUES, fields[0]);
                values.put(KEY_OPTA, fields[1]);
                values.put(KEY_OPTB, fields[2]);
                values.put(KEY_OPTC, fields[3]);
                values.put(KEY_OPTD, fields[4]);
                values.put(KEY_ANSWER, fields[5]);
                db.insert(TABLE_QUEST, null, values);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the question bank", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUEST);
        onCreate(db);
    }

    /** Every row in id order, so that list position n holds row n + 1. */
    public List<Question> getAllQuestions() {
        List<Question> quesList = new ArrayList<Question>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_QUEST, new String[]{KEY_QUES, KEY_OPTA, KEY_OPTB, KEY_OPTC, KEY_OPTD, KEY_ANSWER},
                null, null, null, null, KEY_ID);
        try {
            while (cursor.moveToNext()) {
                quesList.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        } finally {
            cursor.close();
        }
        return quesList;
    }
}
