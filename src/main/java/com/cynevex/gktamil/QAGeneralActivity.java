/*
 * Lists eleven PDF files, shows for each whether a local copy exists, and either opens that copy
 * in another app or downloads it first. onCreate loads one full-screen ad, creates the storage
 * folders, paints each status label from whether its file exists, and wires each button to one
 * fixed URL and one fixed file name. A button whose file is missing starts a DownloadFileFromURL
 * task. The task shows a progress dialog on the UI thread, streams the body to a temporary file on
 * a worker thread, and then, back on the UI thread, dismisses the dialog and repaints all eleven
 * labels from the files on disk. The ad is shown on a back press while the activity still holds
 * it; the field is cleared once the ad shows or fails, so a later press leaves the screen.
 */
package com.cynevex.gktamil;

import android.annotation.SuppressLint;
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

/**
 * State is shared across callbacks: mInterstitialAd is written by the ad callbacks and read by
 * onBackPressed, and mProgressDialog is repointed by each download task as it starts.
 * onBackPressed and the task's dialog steps run on the main thread; doInBackground runs on a
 * worker thread and touches neither field.
 */
@SuppressLint("Registered")
public class QAGeneralActivity extends AppCompatActivity{

    /*File Management Variables*/

    String folder_main = "Cynevex";
    /**
     * Log tag for the ad load callbacks; the full-screen content callbacks below log under the
     * literal string "TAG" instead of this field.
     */
    String TAG="adstatus";

    /* Get QA PDF Files */

    private static String file_url = "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general1.pdf";
    /**
     * The eleven URLs pair by number with button1 to button11. The task saves each one under the
     * name URLUtil.guessFileName takes from the URL's path, so that name must equal the
     * generalN.pdf name the matching button and the status checks look for. For example, the file
     * saved from file_url2 must be named general2.pdf, or label 2 stays red and button 2 downloads
     * again on every click.
     */
    private static String file_url2= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general2.pdf";
    private static String file_url3= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general3.pdf";
    private static String file_url4= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general4.pdf";
    private static String file_url5= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general5.pdf";
    private static String file_url6= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general6.pdf";
    private static String file_url7= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general7.pdf";
    private static String file_url8= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general8.pdf";
    private static String file_url9= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general9.pdf";
    private static String file_url10= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general10.pdf";
    private static String file_url11= "https://pdfs.example/GKTamil/QuestionAnswers/GeneralInfo/general11.pdf";

    /* PDF Download Variable */

    @SuppressLint("StaticFieldLeak")
    private ProgressDialog mProgressDialog;
    public static final int progress_bar_type = 0;

    /* Full Screen Ad Variable*/

    InterstitialAd mInterstitialAd;

    /**
     * Builds the screen in a fixed order. The layout comes first, because every findViewById below
     * needs it, then the ad request, the connectivity notice, the folders, the initial labels and
     * the click handlers. Nothing here waits for the ad or the network; both report only through
     * callbacks or a toast.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qageneral);

        /*Interstitial Ad Begin*/

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous and is made once per onCreate, so a recreated screen requests a
        // new ad. Until onAdLoaded runs, mInterstitialAd keeps its default null and back presses
        // leave the screen at once.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    // Runs only if the request succeeds; otherwise onAdFailedToLoad runs instead.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeping the ad in this field is what lets onBackPressed show it later;
                        // nothing in this callback shows it.
                        QAGeneralActivity.this.mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // The content callback is attached before any show() call, so the steps
                        // that clear the field below run whenever this ad is shown or fails to
                        // show. Clearing the field means one loaded ad is shown at most once.
                        QAGeneralActivity.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // A failure to show also clears the field, so the next back press
                                // goes to the default back handling instead of trying this ad
                                // again.
                                mInterstitialAd = null;
                            }

                            // The field is cleared when the ad appears, not when it is dismissed,
                            // and dismissal only logs. The first back press therefore shows the ad
                            // and keeps the screen open, and the second press, with the field now
                            // null, leaves it.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                QAGeneralActivity.this.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // After a failed load the field stays null for the rest of this screen's
                        // life because no retry is made here, so every back press uses the default
                        // handling.
                        mInterstitialAd = null;
                    }
                });
        /*Interstitial Ad End*/

        /*Check for File in Internal Storage if Not Download / Open Directly */

        final TextView notifyText1 = findViewById(R.id.notify1);
        final  TextView notifyText2 = findViewById(R.id.notify2);
        final  TextView notifyText3 = findViewById(R.id.notify3);
        final  TextView notifyText4 = findViewById(R.id.notify4);
        final  TextView notifyText5 = findViewById(R.id.notify5);
        final  TextView notifyText6 = findViewById(R.id.notify6);
        final  TextView notifyText7 = findViewById(R.id.notify7);
        final  TextView notifyText8 = findViewById(R.id.notify8);
        final  TextView notifyText9 = findViewById(R.id.notify9);
        final TextView notifyText10 = findViewById(R.id.notify10);
        final TextView notifyText11 = findViewById(R.id.notify11);

        /*Check Internet Connectivity*/
        ConnectivityManager connectivityManager =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so the null test comes
        // first to keep the later calls on it from throwing. Being offline is only reported by a
        // toast and the buttons are still wired. A download started offline throws at connect
        // inside the task, leaves no file, and its label is repainted red.
        if (connectivityManager.getActiveNetworkInfo() == null || !(connectivityManager.getActiveNetworkInfo().isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable())) {
            // notify user you are not online
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        /* Files Directory Create - Folder for Downloading PDF */

        File cynevexFilesFolder = new File(getFilesDir(), folder_main);
        // The download task writes into the two-level folder under getFilesDir() and does not
        // create it, so both levels are made here before any button can start a download.
        if(!cynevexFilesFolder.exists())
        {
            boolean result = cynevexFilesFolder.mkdirs();
        }

        // This path is built from folder_main, while every other path in this class spells the
        // same folder out as a literal. Changing one without the other would leave the literal
        // paths pointing at a folder that is not created here.
        File cynevexPDFFilesFolder = new File(getFilesDir() + "/" + folder_main, "GKTamil");
        if(!cynevexPDFFilesFolder.exists()) {
            boolean result = cynevexPDFFilesFolder.mkdirs();
        }


        // The File objects below only name paths; storage is read only by the exists() calls. Each
        // name must stay equal to the one the matching click handler and onPostExecute build.
        File fileDirectory = getFilesDir();

        File file1 = new File (fileDirectory + "/Cynevex/GKTamil/general1.pdf");
        File file2 = new File (fileDirectory + "/Cynevex/GKTamil/general2.pdf");
        File file3 = new File (fileDirectory + "/Cynevex/GKTamil/general3.pdf");
        File file4 = new File (fileDirectory + "/Cynevex/GKTamil/general4.pdf");
        File file5 = new File (fileDirectory + "/Cynevex/GKTamil/general5.pdf");
        File file6 = new File (fileDirectory + "/Cynevex/GKTamil/general6.pdf");
        File file7 = new File (fileDirectory + "/Cynevex/GKTamil/general7.pdf");
        File file8 = new File (fileDirectory + "/Cynevex/GKTamil/general8.pdf");
        File file9 = new File (fileDirectory + "/Cynevex/GKTamil/general9.pdf");
        File file10 = new File (fileDirectory + "/Cynevex/GKTamil/general10.pdf");
        File file11 = new File (fileDirectory + "/Cynevex/GKTamil/general11.pdf");

        // Each label reads "Downloaded" in green when its file is present and "Download File" in
        // red otherwise. The same eleven checks are repeated in onPostExecute, so both copies must
        // change together.
        if (file1.exists()) {
            notifyText1.setText("Downloaded");
            notifyText1.setTextColor(Color.GREEN);
        }
        else {
            notifyText1.setText("Download File");
            notifyText1.setTextColor(Color.RED);
        }

        if (file2.exists()) {
            notifyText2.setText("Downloaded");
            notifyText2.setTextColor(Color.GREEN);
        }
        else {
            notifyText2.setText("Download File");
            notifyText2.setTextColor(Color.RED);
        }

        if (file3.exists()) {
            notifyText3.setText("Downloaded");
            notifyText3.setTextColor(Color.GREEN);
        }
        else {
            notifyText3.setText("Download File");
            notifyText3.setTextColor(Color.RED);
        }

        // From item 4 on, each call is skipped when the view is missing, so a layout without
        // notify4 to notify11 only loses those labels. notify1 to notify3 are used without that
        // test and must exist in the layout.
        if (file4.exists()) {

            if(notifyText4!=null) notifyText4.setText("Downloaded");
            if(notifyText4!=null) notifyText4.setTextColor(Color.GREEN);
        }
        else
        {
            if(notifyText4!=null) notifyText4.setText("Download File");
            if(notifyText4!=null) notifyText4.setTextColor(Color.RED);
        }

        if (file5.exists()) {
            if(notifyText5!=null) notifyText5.setText("Downloaded");
            if(notifyText5!=null) notifyText5.setTextColor(Color.GREEN);
        }
        else {
            if(notifyText5!=null) notifyText5.setText("Download File");
            if(notifyText5!=null) notifyText5.setTextColor(Color.RED);
        }

        if (file6.exists()) {
            if(notifyText6!=null) notifyText6.setText("Downloaded");
            if(notifyText6!=null) notifyText6.setTextColor(Color.GREEN);
        }
        else {
            if(notifyText6!=null) notifyText6.setText("Download File");
            if(notifyText6!=null) notifyText6.setTextColor(Color.RED);
        }

        if (file7.exists()) {
            if(notifyText7!=null) notifyText7.setText("Downloaded");
            if(notifyText7!=null) notifyText7.setTextColor(Color.GREEN);
        }
        else {
            if(notifyText7!=null) notifyText7.setText("Download File");
            if(notifyText7!=null) notifyText7.setTextColor(Color.RED);
        }

        if (file8.exists()) {
            if(notifyText8!=null) notifyText8.setText("Downloaded");
            if(notifyText8!=null) notifyText8.setTextColor(Color.GREEN);
        }
        else {
            if(notifyText8!=null) notifyText8.setText("Download File");
            if(notifyText8!=null) notifyText8.setTextColor(Color.RED);
        }

        if (file9.exists()) {
            if(notifyText9!=null) notifyText9.setText("Downloaded");
            if(notifyText9!=null) notifyText9.setTextColor(Color.GREEN);
        }
        else {
            if(notifyText9!=null) notifyText9.setText("Download File");
            if(notifyText9!=null) notifyText9.setTextColor(Color.RED);
        }

        if (file10.exists()) {
            if(notifyText10!=null) notifyText10.setText("Downloaded");
            if(notifyText10!=null) notifyText10.setTextColor(Color.GREEN);
        }
        else {
            if(notifyText10!=null) notifyText10.setText("Download File");
            if(notifyText10!=null) notifyText10.setTextColor(Color.RED);
        }

        if (file11.exists()) {
            if(notifyText11!=null) notifyText11.setText("Downloaded");
            if(notifyText11!=null) notifyText11.setTextColor(Color.GREEN);
        }
        else {
            if(notifyText11!=null) notifyText11.setText("Download File");
            if(notifyText11!=null) notifyText11.setTextColor(Color.RED);
        }

        /* Download PDF Button - Click */

        Button downloadButton1 = findViewById(R.id.button1);
        // Every button follows one pattern: open the local copy if it exists, otherwise download
        // it. Only the file name and the URL differ between buttons.
        downloadButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is rebuilt on each click rather than taken from onCreate, so a file
                // that a finished download created later is found and opened.
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general1.pdf");
                // Presence alone decides: a file exists here only after a full download has been
                // renamed from its part file, so an interrupted download never counts.
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    // FileProvider turns the private file into a content URI. The authority string
                    // must match a provider declared in the manifest whose paths cover this
                    // folder, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    // Without this grant the viewing app could not read the content URI, since the
                    // file sits in this app's private storage.
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If no installed app handles ACTION_VIEW for this URI, startActivity throws
                    // ActivityNotFoundException, which becomes a toast instead of a crash.
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // A new task is made for every click because an AsyncTask instance can be
                    // executed only once. execute() queues tasks on a shared serial executor, so a
                    // second download waits until the first one finishes.
                    new DownloadFileFromURL().execute(file_url);
                }
            }
        });

        // Button 2 pairs with general2.pdf and file_url2; its open and download steps match button
        // 1.
        Button downloadButton2 = findViewById(R.id.button2);
        downloadButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general2.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url2);
                }
            }
        });

        // Button 3 pairs with general3.pdf and file_url3, with the same open-or-download steps as
        // button 1.
        Button downloadButton3 = findViewById(R.id.button3);
        downloadButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general3.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url3);
                }
            }
        });

        // Button 4 pairs with general4.pdf and file_url4; only the name and URL differ from button
        // 1.
        Button downloadButton4 = findViewById(R.id.button4);
        downloadButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general4.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url4);
                }
            }
        });

        // Button 5 pairs with general5.pdf and file_url5, opening the local copy when present and
        // downloading otherwise.
        Button downloadButton5 = findViewById(R.id.button5);
        downloadButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general5.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url5);
                }
            }
        });

        // Button 6 pairs with general6.pdf and file_url6; the steps are those of button 1.
        Button downloadButton6 = findViewById(R.id.button6);
        downloadButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general6.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url6);
                }
            }
        });

        // Button 7 pairs with general7.pdf and file_url7, with the same open-or-download steps.
        Button downloadButton7 = findViewById(R.id.button7);
        downloadButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general7.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url7);
                }
            }
        });

        // Button 8 pairs with general8.pdf and file_url8; only the name and URL change.
        Button downloadButton8 = findViewById(R.id.button8);
        downloadButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general8.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url8);
                }
            }
        });

        // Button 9 pairs with general9.pdf and file_url9, following button 1's pattern.
        Button downloadButton9 = findViewById(R.id.button9);
        downloadButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general9.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url9);
                }
            }
        });

        // Button 10 pairs with general10.pdf and file_url10; the open and download steps match
        // button 1.
        Button downloadButton10 = findViewById(R.id.button10);
        downloadButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general10.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url10);
                }
            }
        });

        // Button 11 pairs with general11.pdf and file_url11, the last of the eleven pairs that
        // onPostExecute repaints.
        Button downloadButton11 = findViewById(R.id.button11);
        downloadButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileDirectory = getFilesDir();
                File pdfFile = new File(fileDirectory.getAbsolutePath() + "/Cynevex/GKTamil/general11.pdf");
                if(pdfFile.exists()) {
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(QAGeneralActivity.this, "com.cynevex.gktamil.provider", pdfFile);
                    pdfViewIntent.setData(uri);
                    pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(pdfViewIntent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url11);
                }
            }
        });

    }

    /**
     * Background Async Task to download file
     * */
    @SuppressLint("StaticFieldLeak")
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for every task, and the task keeps it. onProgressUpdate and
            // onPostExecute act on this task's dialog, whichever one the field points at.
            mProgressDialog = dialog = new ProgressDialog(QAGeneralActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            // With a maximum of 100, the bar takes the percentages that doInBackground publishes
            // directly. Turning off indeterminate mode makes it draw the published value instead
            // of an endless animation.
            mProgressDialog.setMax(100);
            // Touches outside the dialog are ignored instead of closing it, so the dialog stays up
            // while the download runs.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // onPreExecute runs on the UI thread inside the execute() call, so the dialog is on
            // screen before doInBackground starts.
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // input, output and part are declared outside the try so the catch block can close and
            // delete whatever was opened before a failure. Each stays null until its own step
            // succeeds.
            InputStream input = null;
            OutputStream output = null;
            File part = null;
            try {
                // Only the first argument is read, and each execute call in this class passes
                // exactly one URL. A malformed URL throws MalformedURLException, which the catch
                // below handles like any other failure.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // getContentLength reads the length the server reports on this connection. When
                // known, that value is the divisor for the progress percentage below.
                connection.connect();

                // this will be useful so that you can show a typical 0-100% progress bar
                int lengthOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(connection.getInputStream());

                // With a null content disposition and a null MIME type, guessFileName takes the
                // name from the URL's path. The saved name therefore follows the URL, not the
                // button that started the task.
                String fileName = URLUtil.guessFileName(f_url[0], null, null);

                // Output stream
                File file = new File(getFilesDir().getPath() + "/Cynevex/GKTamil/" + fileName);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                // Opening the stream creates or truncates the part file; it throws if the folder
                // made in onCreate is missing.
                output = new FileOutputStream(part);

                // Reads use a 1024-byte buffer. A read may return fewer bytes, so count, not the
                // buffer size, is both added to total and written.
                byte[] data = new byte[1024];

                // total is a long so total * 100 cannot overflow. With lengthOfFile = 3,000,000
                // and 1,500,000 bytes read so far, the step gives 150,000,000 / 3,000,000 = 50
                // percent.
                long total = 0;

                // read returns -1 only at the end of the stream; a network error mid-body throws
                // into the catch and leaves a partial part file. getContentLength returns -1 when
                // the length is unknown, so no progress is published and the bar stays at 0 until
                // it is dismissed.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lengthOfFile > 0)
                        publishProgress((int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // Both streams are closed before the rename, so the part file holds every byte
                // written. From the rename on, the buttons and the status checks see the file
                // under its final name.
                input.close();
                part.renameTo(file);

            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", because Log refuses a
                // null message.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    // An IOException from either close is dropped, since the download has already
                    // failed and the part file is removed next regardless.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // part is still null when the failure came before the output was named, for
                // example on a failed connect, and then there is nothing to delete.
                if (part != null) part.delete();
            }

            // The result is always null. onPostExecute does not read it and decides each label
            // from the files on disk.
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            super.onProgressUpdate(progress);
            // Each publishProgress call carries one value, the percentage computed in the read
            // loop, so only progress[0] is read.
            dialog.setProgress(progress[0]);
        }

        /**
         * After completing background task
         * Dismiss the progress dialog **
         */

        @Override
        protected void onPostExecute(String file_url) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // dismiss the dialog after the file was downloaded
            dialog.dismiss();

            // The labels are looked up again here, since onCreate kept them only as local
            // variables.
            final TextView notifyText1 = findViewById(R.id.notify1);
            final  TextView notifyText2 = findViewById(R.id.notify2);
            final  TextView notifyText3 = findViewById(R.id.notify3);
            final  TextView notifyText4 = findViewById(R.id.notify4);
            final  TextView notifyText5 = findViewById(R.id.notify5);
            final  TextView notifyText6 = findViewById(R.id.notify6);
            final  TextView notifyText7 = findViewById(R.id.notify7);
            final  TextView notifyText8 = findViewById(R.id.notify8);
            final  TextView notifyText9 = findViewById(R.id.notify9);
            final TextView notifyText10 = findViewById(R.id.notify10);
            final TextView notifyText11 = findViewById(R.id.notify11);

            // Every label is repainted, not just the one for the file just fetched, and the colour
            // comes from disk. A failed download leaves no file, so its label stays red; a
            // finished one turns green.
            File fileDirectory = getFilesDir();

            File file1 = new File (fileDirectory + "/Cynevex/GKTamil/general1.pdf");
            File file2 = new File (fileDirectory + "/Cynevex/GKTamil/general2.pdf");
            File file3 = new File (fileDirectory + "/Cynevex/GKTamil/general3.pdf");
            File file4 = new File (fileDirectory + "/Cynevex/GKTamil/general4.pdf");
            File file5 = new File (fileDirectory + "/Cynevex/GKTamil/general5.pdf");
            File file6 = new File (fileDirectory + "/Cynevex/GKTamil/general6.pdf");
            File file7 = new File (fileDirectory + "/Cynevex/GKTamil/general7.pdf");
            File file8 = new File (fileDirectory + "/Cynevex/GKTamil/general8.pdf");
            File file9 = new File (fileDirectory + "/Cynevex/GKTamil/general9.pdf");
            File file10 = new File (fileDirectory + "/Cynevex/GKTamil/general10.pdf");
            File file11 = new File (fileDirectory + "/Cynevex/GKTamil/general11.pdf");

            // The same rules as in onCreate apply: notify1 to notify3 are used without a null
            // test, and the rest are skipped when missing.
            if (file1.exists()) {
                notifyText1.setText("Downloaded");
                notifyText1.setTextColor(Color.GREEN);
            }
            else {
                notifyText1.setText("Download File");
                notifyText1.setTextColor(Color.RED);
            }

            if (file2.exists()) {
                notifyText2.setText("Downloaded");
                notifyText2.setTextColor(Color.GREEN);
            }
            else {
                notifyText2.setText("Download File");
                notifyText2.setTextColor(Color.RED);
            }

            if (file3.exists()) {
                notifyText3.setText("Downloaded");
                notifyText3.setTextColor(Color.GREEN);
            }
            else {
                notifyText3.setText("Download File");
                notifyText3.setTextColor(Color.RED);
            }

            if (file4.exists()) {
                if(notifyText4!=null) notifyText4.setText("Downloaded");
                if(notifyText4!=null) notifyText4.setTextColor(Color.GREEN);
            }
            else
            {
                if(notifyText4!=null) notifyText4.setText("Download File");
                if(notifyText4!=null) notifyText4.setTextColor(Color.RED);
            }

            if (file5.exists()) {
                if(notifyText5!=null) notifyText5.setText("Downloaded");
                if(notifyText5!=null) notifyText5.setTextColor(Color.GREEN);
            }
            else {
                if(notifyText5!=null) notifyText5.setText("Download File");
                if(notifyText5!=null) notifyText5.setTextColor(Color.RED);
            }

            if (file6.exists()) {
                if(notifyText6!=null) notifyText6.setText("Downloaded");
                if(notifyText6!=null) notifyText6.setTextColor(Color.GREEN);
            }
            else {
                if(notifyText6!=null) notifyText6.setText("Download File");
                if(notifyText6!=null) notifyText6.setTextColor(Color.RED);
            }

            if (file7.exists()) {
                if(notifyText7!=null) notifyText7.setText("Downloaded");
                if(notifyText7!=null) notifyText7.setTextColor(Color.GREEN);
            }
            else {
                if(notifyText7!=null) notifyText7.setText("Download File");
                if(notifyText7!=null) notifyText7.setTextColor(Color.RED);
            }

            if (file8.exists()) {
                if(notifyText8!=null) notifyText8.setText("Downloaded");
                if(notifyText8!=null) notifyText8.setTextColor(Color.GREEN);
            }
            else {
                if(notifyText8!=null) notifyText8.setText("Download File");
                if(notifyText8!=null) notifyText8.setTextColor(Color.RED);
            }

            if (file9.exists()) {
                if(notifyText9!=null) notifyText9.setText("Downloaded");
                if(notifyText9!=null) notifyText9.setTextColor(Color.GREEN);
            }
            else {
                if(notifyText9!=null) notifyText9.setText("Download File");
                if(notifyText9!=null) notifyText9.setTextColor(Color.RED);
            }

            if (file10.exists()) {
                if(notifyText10!=null) notifyText10.setText("Downloaded");
                if(notifyText10!=null) notifyText10.setTextColor(Color.GREEN);
            }
            else {
                if(notifyText10!=null) notifyText10.setText("Download File");
                if(notifyText10!=null) notifyText10.setTextColor(Color.RED);
            }

            if (file11.exists()) {
                if(notifyText11!=null) notifyText11.setText("Downloaded");
                if(notifyText11!=null) notifyText11.setTextColor(Color.GREEN);
            }
            else {
                if(notifyText11!=null) notifyText11.setText("Download File");
                if(notifyText11!=null) notifyText11.setTextColor(Color.RED);
            }

        }
    }

    /**
     * While an ad is held, a back press only shows it and the screen stays open. The show callback
     * clears the field, so the next press reaches super and leaves. With no ad held, because it
     * has not loaded yet, failed to load or show, or was already shown, the press leaves at once.
     */
    @Override
    public void onBackPressed() {


        if (mInterstitialAd != null) {
            // show() presents the ad over this activity; the callbacks set in onAdLoaded handle
            // clearing the field afterwards.
            mInterstitialAd.show(QAGeneralActivity.this);
        }
        else {
            super.onBackPressed();
        }

    }
}
