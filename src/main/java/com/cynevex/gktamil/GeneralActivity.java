/*
 * Shows ten study PDFs, each with a status label and a button; a PDF counts as present when it
 * exists under the app's private files directory at files/Cynevex/GKTamil. A button opens a stored
 * PDF in another app through a FileProvider content URI, or starts a DownloadFileFromURL task when
 * the PDF is missing. That task shows a progress dialog on the UI thread, streams the bytes to a
 * .part file on a background thread and renames it when done, then onPostExecute checks all ten
 * files again and recolours the labels. onCreate also loads an interstitial ad into
 * mInterstitialAd, and onBackPressed shows it once, if it loaded, before a later back press leaves
 * the screen.
 */
package com.cynevex.gktamil;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class GeneralActivity extends AppCompatActivity {


    /**
     * The name a download is saved under is taken by URLUtil.guessFileName from the last path
     * segment of these URLs, so this one becomes "sgeneralinfo1.pdf"; that must equal the name
     * onCreate, button1 and onPostExecute test, or the row never turns green.
     */
    private static String file_url = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo1.pdf";
    private static String file_url2 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo2.pdf";
    private static String file_url3 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo3.pdf";
    private static String file_url4 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo4.pdf";
    private static String file_url5 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo5.pdf";
    private static String file_url6 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo6.pdf";
    private static String file_url7 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo7.pdf";
    private static String file_url8 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo8.pdf";
    private static String file_url9 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo9.pdf";
    private static String file_url10 = "https://downloads.example/GKTamil/StudyMaterials/GeneralInfo/sgeneralinfo10.pdf";

    public static final int  progress_bar_type = 0;
    /**
     * Only the directory creation in onCreate reads this value; every other path spells
     * "/Cynevex/" out literally, so the two must stay equal.
     */
    String folder_main = "Cynevex";
    /**
     * Always points at the dialog of the most recently started task; each task keeps its own in
     * its dialog field and uses only that one for progress and dismissal.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Ad load results are logged under this tag, while the full-screen callbacks below log under
     * the literal tag "TAG".
     */
    String TAG = "adstatus";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.general);



        // Loading is asynchronous: mInterstitialAd stays null until onAdLoaded runs, so a back
        // press before that simply leaves the screen.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource; the callback below runs on the main thread,
        // as do onBackPressed and the other readers of mInterstitialAd.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        // The content callback is attached as soon as the ad loads, before
                        // onBackPressed can show it, so the reference is always cleared after a
                        // show or a failed show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            // Dismissing the ad does not close the activity: the first back press
                            // only showed the ad, and the next one finishes because the reference
                            // was already cleared in onAdShowedFullScreenContent.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // After a failed show nothing else happens on that back press; the
                                // next press takes the super.onBackPressed path instead of
                                // retrying the same ad.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // With no ad loaded, every back press goes straight to
                        // super.onBackPressed.
                        mInterstitialAd = null;
                    }
                });


        // Labels notify1 to notify10 pair by number with file_url to file_url10 and button1 to
        // button10; the status shown comes only from whether the matching PDF exists.
        TextView notify1 = findViewById(R.id.notify1);
        TextView notify2 = findViewById(R.id.notify2);
        TextView notify3 = findViewById(R.id.notify3);
        TextView notify4 = findViewById(R.id.notify4);
        TextView notify5 = findViewById(R.id.notify5);
        TextView notify6 = findViewById(R.id.notify6);
        TextView notify7 = findViewById(R.id.notify7);
        TextView notify8 = findViewById(R.id.notify8);
        TextView notify9 = findViewById(R.id.notify9);
        TextView notify10 = findViewById(R.id.notify10);

		
		// The connectivity check only warns with a toast and does not disable the buttons; a click
		// while offline still starts a task, whose connect throws, and the label stays red.
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which the first test
		// handles before the other two calls use the object.
		if (conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isConnected() || !conMgr.getActiveNetworkInfo().isAvailable())
		{
			Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
		}
		
        // Creates files/Cynevex then files/Cynevex/GKTamil; mkdirs also creates missing
        // parents, so the second call alone would cover both.
        File folder = new File(getFilesDir(), folder_main);
        if(!folder.exists())
            folder.mkdirs();

            // files/Cynevex/GKTamil is the single directory the ten paths below, the click
            // handlers and doInBackground all read or write.
            File folder2 = new File(getFilesDir() + "/" + folder_main, "GKTamil");
            if(!folder2.exists())
                folder2.mkdirs();

            // dir + "/Cynevex/..." uses the File's path string, and the click handlers use
            // dir.getAbsolutePath(); both name the same file here.
            File dir = getFilesDir();

            // The same ten paths are rebuilt in each click handler and in onPostExecute; the names
            // must match the last segment of the matching file_url.
            File file = new File(dir + "/Cynevex/GKTamil/sgeneralinfo1.pdf");
            File file2 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo2.pdf");
            File file3 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo3.pdf");
            File file4 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo4.pdf");
            File file5 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo5.pdf");
            File file6 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo6.pdf");
            File file7 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo7.pdf");
            File file8 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo8.pdf");
            File file9 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo9.pdf");
            File file10 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo10.pdf");

            // Existence under the final name is the only test; an unfinished download sits under a
            // ".part" name, so it never shows as "Downloaded".
            if(file.exists()){
                notify1.setText("Downloaded");
                notify1.setTextColor(Color.GREEN);
            }
            else
            {
                notify1.setText("Download File");
                notify1.setTextColor(Color.RED);
            }

        if(file2.exists()){
            notify2.setText("Downloaded");
            notify2.setTextColor(Color.GREEN);
        }
        else
        {
            notify2.setText("Download File");
            notify2.setTextColor(Color.RED);
        }
        if(file3.exists()){
            notify3.setText("Downloaded");
            notify3.setTextColor(Color.GREEN);
        }
        else
        {
            notify3.setText("Download File");
            notify3.setTextColor(Color.RED);
        }
        // Rows 4 to 10 are checked for null, so the layout may leave those labels out without a
        // crash; labels 1 to 3 must exist, because they are used unchecked.
        if(notify4 != null){
            if(file4.exists()){
                notify4.setText("Downloaded");
                notify4.setTextColor(Color.GREEN);
            }
            else
            {
                notify4.setText("Download File");
                notify4.setTextColor(Color.RED);
            }
        }
        if(notify5 != null){
            if(file5.exists()){
                notify5.setText("Downloaded");
                notify5.setTextColor(Color.GREEN);
            }
            else
            {
                notify5.setText("Download File");
                notify5.setTextColor(Color.RED);
            }
        }
        if(notify6 != null){
            if(file6.exists()){
                notify6.setText("Downloaded");
                notify6.setTextColor(Color.GREEN);
            }
            else
            {
                notify6.setText("Download File");
                notify6.setTextColor(Color.RED);
            }
        }
        if(notify7 != null){
            if(file7.exists()){
                notify7.setText("Downloaded");
                notify7.setTextColor(Color.GREEN);
            }
            else
            {
                notify7.setText("Download File");
                notify7.setTextColor(Color.RED);
            }
        }
        if(notify8 != null){
            if(file8.exists()){
                notify8.setText("Downloaded");
                notify8.setTextColor(Color.GREEN);
            }
            else
            {
                notify8.setText("Download File");
                notify8.setTextColor(Color.RED);
            }
        }
        if(notify9 != null){
            if(file9.exists()){
                notify9.setText("Downloaded");
                notify9.setTextColor(Color.GREEN);
            }
            else
            {
                notify9.setText("Download File");
                notify9.setTextColor(Color.RED);
            }
        }
        if(notify10 != null){
            if(file10.exists()){
                notify10.setText("Downloaded");
                notify10.setTextColor(Color.GREEN);
            }
            else
            {
                notify10.setText("Download File");
                notify10.setTextColor(Color.RED);
            }
        }
        // Each of the ten buttons follows the same pattern, differing only in file name and URL:
        // open the stored PDF if present, otherwise download it.
        Button button1=findViewById(R.id.button1);
        button1.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                // The file is looked up again on every click rather than reusing the onCreate
                // result, so a download that finished after the screen opened is picked up.
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo1.pdf");
                if(file.exists()){
                    // getUriForFile needs this authority to match a FileProvider declared by the
                    // app whose path configuration covers this directory; otherwise it throws
                    // IllegalArgumentException and the click fails.
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    // The intent carries only the content URI; the viewing app is chosen by the
                    // system from that URI and the type the provider reports for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The file lives in private storage, so without this temporary read grant the
                    // viewing app could not open the URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    // Each click creates a new task; AsyncTask.execute runs tasks one after
                    // another, so a second click before the first download ends queues a second
                    // full download of the same file, which then overwrites it.
                    new DownloadFileFromURL().execute(file_url);
                }
            }
        });

        Button button2=findViewById(R.id.button2);
        button2.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo2.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    // Same flow as button1 for the second file.
                    new DownloadFileFromURL().execute(file_url2);
                }
            }
        });

        Button button3=findViewById(R.id.button3);
        button3.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo3.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    new DownloadFileFromURL().execute(file_url3);
                }
            }
        });

        Button button4=findViewById(R.id.button4);
        button4.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo4.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    // Same flow as button1 for the fourth file; its label is null-checked in
                    // onCreate, but the button itself is not.
                    new DownloadFileFromURL().execute(file_url4);
                }
            }
        });


        Button button5=findViewById(R.id.button5);
        button5.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo5.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    new DownloadFileFromURL().execute(file_url5);
                }
            }
        });

        Button button6=findViewById(R.id.button6);
        button6.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo6.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    new DownloadFileFromURL().execute(file_url6);
                }
            }
        });

        Button button7=findViewById(R.id.button7);
        button7.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo7.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    // Same flow as button1 for the seventh file.
                    new DownloadFileFromURL().execute(file_url7);
                }
            }
        });

        Button button8=findViewById(R.id.button8);
        button8.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo8.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    new DownloadFileFromURL().execute(file_url8);
                }
            }
        });

        Button button9=findViewById(R.id.button9);
        button9.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo9.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    new DownloadFileFromURL().execute(file_url9);
                }
            }
        });

        Button button10=findViewById(R.id.button10);
        button10.setOnClickListener  (new View.OnClickListener() {
            public void onClick(View v) {
                File dir = getFilesDir();
                File file = new File(dir.getAbsolutePath() + "/Cynevex/GKTamil/sgeneralinfo10.pdf");
                if(file.exists()){
                    Uri uri = FileProvider.getUriForFile(GeneralActivity.this,
                            "com.cynevex.gktamil.provider",
                            file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try{
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    // Same flow as button1 for the tenth file; this listener is the last step of
                    // onCreate.
                    new DownloadFileFromURL().execute(file_url10);
                }
            }
        });


    }

    /**
     * Written by the ad load and full-screen callbacks and read by onBackPressed, all on the main
     * thread; null means no ad is ready to show.
     */
    InterstitialAd mInterstitialAd;
    @Override
    public void onBackPressed() {
        // Example: once an ad has loaded, the first back press shows it and
        // onAdShowedFullScreenContent clears the field; after the ad is dismissed, the second
        // press finds null and finishes the activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GeneralActivity.this);
        } else {
            super.onBackPressed();
        }
    }



    /**
     * Background Async Task to download file
     * */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is on screen
            // before any progress arrives.
            super.onPreExecute();
            // A new dialog is created per task and kept in the task, for onProgressUpdate and
            // onPostExecute to use.
            mProgressDialog = dialog = new ProgressDialog(GeneralActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            // A determinate bar from 0 to 100 matches the whole percentages that doInBackground
            // publishes.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // Only touches outside the dialog are blocked; the dialog stays cancelable with the
            // back key, which hides it without stopping the download.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();

        }



        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Only f_url[0] is used; each execute call in the click handlers passes exactly one
            // URL.
            int count;
            InputStream input = null;
            OutputStream output = null;
            File part = null;
            try {
                // A malformed URL throws here and takes the catch path, where part is still null,
                // so nothing is deleted.
                URL url = new URL(f_url[0]);
                // This one connection gives both the Content-Length header and the bytes.
                URLConnection connection = url.openConnection();
                // connect sends the request; with no network it throws before any file is created.
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(connection.getInputStream());

                // With no content disposition or mime type, guessFileName takes the name from the
                // URL's last path segment, for example "sgeneralinfo3.pdf".
                String filename = URLUtil.guessFileName(f_url[0], null, null);
                // The target directory must already exist for FileOutputStream to open; onCreate
                // creates files/Cynevex/GKTamil before any button can start a download.
                File file = new File(getFilesDir().getPath() + "/Cynevex/GKTamil/"+ filename);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                // Opening the stream creates or truncates the .part file; an existing file under
                // the final name is not touched until the rename.
                output = new FileOutputStream(part);

                // Bytes are copied in chunks of at most 1024; read may return fewer, and count
                // records how many to write.
                byte data[] = new byte[1024];

                // total is a long so total * 100 cannot overflow: for a 30,000,000-byte file,
                // 30,000,000 * 100 = 3,000,000,000, which is past the int limit.
                long total = 0;

                // read returns -1 only at end of stream; a dropped connection throws instead and
                // goes to the catch.
                while ((count = input.read(data)) != -1) {

                    // Example: with a length of 2,048,000 bytes, after 512,000 bytes (total * 100)
                    // / length = 51,200,000 / 2,048,000 = 25, so the bar shows 25.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0)
                        publishProgress((int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // Both streams are closed before the rename, so the final name appears only after
                // all bytes are written to disk.
                input.close();
                // Only after this rename do the existence checks in onPostExecute and the click
                // handlers see the file.
                part.renameTo(file);

            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null" for the log
                // call.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    // Close errors are ignored here, because the download has already failed and
                    // the catch below only cleans up.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // Removes the unfinished bytes; a complete file already stored under the final
                // name stays untouched, because only the .part file was written.
                if (part != null) part.delete();
            }

            // The result is always null; onPostExecute ignores it and infers success from whether
            // the file now exists.
            return null;
        }

        /**
         * Runs on the UI thread with a value from 0 to 100; it updates this task's own dialog, so
         * progress from this task never moves a newer task's bar.
         */
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // progress holds exactly one value, because every publishProgress call passes a single
            // int.
            dialog.setProgress(progress[0]);
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // Dismisses only this task's dialog; a dialog from a task still running stays on
            // screen.
            dialog.dismiss();

            // The views are looked up again because the task keeps no view references; the same
            // labels as in onCreate are returned while the activity lives.
            TextView notify1 = findViewById(R.id.notify1);
            TextView notify2 = findViewById(R.id.notify2);
            TextView notify3 = findViewById(R.id.notify3);
            TextView notify4 = findViewById(R.id.notify4);
            TextView notify5 = findViewById(R.id.notify5);
            TextView notify6 = findViewById(R.id.notify6);
            TextView notify7 = findViewById(R.id.notify7);
            TextView notify8 = findViewById(R.id.notify8);
            TextView notify9 = findViewById(R.id.notify9);
            TextView notify10 = findViewById(R.id.notify10);

            // All ten rows are checked again, not just the downloaded one, so a single pass also
            // shows results from any other tasks that finished earlier.
            File dir = getFilesDir();
            File file = new File(dir + "/Cynevex/GKTamil/sgeneralinfo1.pdf");
            File file2 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo2.pdf");
            File file3 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo3.pdf");
            File file4 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo4.pdf");
            File file5 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo5.pdf");
            File file6 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo6.pdf");
            File file7 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo7.pdf");
            File file8 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo8.pdf");
            File file9 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo9.pdf");
            File file10 = new File(dir + "/Cynevex/GKTamil/sgeneralinfo10.pdf");

            // Same rule as in onCreate: green "Downloaded" only when the final file exists; a
            // failed download leaves the row red, because its .part file was deleted.
            if(file.exists()){
                notify1.setText("Downloaded");
                notify1.setTextColor(Color.GREEN);
            }
            else
            {
                notify1.setText("Download File");
                notify1.setTextColor(Color.RED);
            }

            if(file2.exists()){
                notify2.setText("Downloaded");
                notify2.setTextColor(Color.GREEN);
            }
            else
            {
                notify2.setText("Download File");
                notify2.setTextColor(Color.RED);
            }
            if(file3.exists()){
                notify3.setText("Downloaded");
                notify3.setTextColor(Color.GREEN);
            }
            else
            {
                notify3.setText("Download File");
                notify3.setTextColor(Color.RED);
            }
            // Rows 4 to 10 keep the same null checks as in onCreate, so a layout without those
            // labels works here too.
            if(notify4 != null){
                if(file4.exists()){
                    notify4.setText("Downloaded");
                    notify4.setTextColor(Color.GREEN);
                }
                else
                {
                    notify4.setText("Download File");
                    notify4.setTextColor(Color.RED);
                }
            }
            if(notify5 != null){
                if(file5.exists()){
                    notify5.setText("Downloaded");
                    notify5.setTextColor(Color.GREEN);
                }
                else
                {
                    notify5.setText("Download File");
                    notify5.setTextColor(Color.RED);
                }
            }
            if(notify6 != null){
                if(file6.exists()){
                    notify6.setText("Downloaded");
                    notify6.setTextColor(Color.GREEN);
                }
                else
                {
                    notify6.setText("Download File");
                    notify6.setTextColor(Color.RED);
                }
            }
            if(notify7 != null){
                if(file7.exists()){
                    notify7.setText("Downloaded");
                    notify7.setTextColor(Color.GREEN);
                }
                else
                {
                    notify7.setText("Download File");
                    notify7.setTextColor(Color.RED);
                }
            }
            if(notify8 != null){
                if(file8.exists()){
                    notify8.setText("Downloaded");
                    notify8.setTextColor(Color.GREEN);
                }
                else
                {
                    notify8.setText("Download File");
                    notify8.setTextColor(Color.RED);
                }
            }
            if(notify9 != null){
                if(file9.exists()){
                    notify9.setText("Downloaded");
                    notify9.setTextColor(Color.GREEN);
                }
                else
                {
                    notify9.setText("Download File");
                    notify9.setTextColor(Color.RED);
                }
            }
            // The tenth row follows the same rule; this is the last step of the task.
            if(notify10 != null){
                if(file10.exists()){
                    notify10.setText("Downloaded");
                    notify10.setTextColor(Color.GREEN);
                }
                else
                {
                    notify10.setText("Download File");
                    notify10.setTextColor(Color.RED);
                }
            }


        }

    }
}
