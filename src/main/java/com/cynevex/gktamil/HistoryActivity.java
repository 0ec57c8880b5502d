/*
 * Shows thirteen study PDFs, each with a status label and a button, and either opens a PDF already
 * saved in app-private storage or fetches it over the network. onCreate loads an interstitial ad,
 * creates the storage folders, sets every label from a file-exists check and wires each button. A
 * click opens the local file through FileProvider, or starts a DownloadFileFromURL task for the
 * matching URL. That task streams the body into a .part file, renames it to the URL's last path
 * segment, and then reruns the same exists checks to refresh the labels. A back press shows a
 * loaded ad before the screen can be left.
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
 * Lists thirteen history PDFs. Each button opens the local copy if it exists, or downloads it into
 * getFilesDir()/Cynevex/GKTamil. Every path for the open check, the download target and the
 * status labels is built from the same folder and the name "shistoryN.pdf", so all of them must
 * change together.
 */
public class HistoryActivity extends AppCompatActivity {

    /**
     * Null until onAdLoaded runs, and set back to null once the ad has shown or has failed to
     * show. onBackPressed reads it to choose between showing the ad and leaving the screen, so
     * these three writes decide what the back key does.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Log tag for the two load callbacks. The full-screen callbacks log under the literal "TAG"
     * instead, so log filters need both tags to see every ad event.
     */
    String TAG = "adstatus";
    // File url to download
    private static String file_url = "https://downloads.example/GKTamil/StudyMaterials/History/shistory1.pdf";
    /**
     * file_url through file_url13 pair one-to-one with button1 through button13. The downloader
     * names the saved file after the URL's last path segment, so each URL must end in the same
     * shistoryN.pdf name that its button and label check for. Otherwise the file is stored under a
     * name nothing looks up.
     */
    private static String file_url2 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory2.pdf";
    private static String file_url3 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory3.pdf";
    private static String file_url4 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory4.pdf";
    private static String file_url5 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory5.pdf";
    private static String file_url6 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory6.pdf";
    private static String file_url7 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory7.pdf";
    private static String file_url8 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory8.pdf";
    private static String file_url9 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory9.pdf";
    private static String file_url10 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory10.pdf";
    private static String file_url11 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory11.pdf";
    private static String file_url12 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory12.pdf";
    private static String file_url13 = "https://downloads.example/GKTamil/StudyMaterials/History/shistory13.pdf";


    // Progress Dialog
    private ProgressDialog mProgressDialog;

    public static final int progress_bar_type = 0;
    /**
     * The other paths in this class hard-code "/Cynevex/GKTamil", so renaming this folder here
     * alone would split reads and writes across two directories.
     */
    String folder_main = "Cynevex";


    /**
     * Runs its setup in a fixed order: ad request, connectivity toast, folder creation, label
     * refresh, then the thirteen click listeners. InterstitialAd.load returns at once and reports
     * later through its callback, so nothing after it waits for the ad and back presses before the
     * callback leave normally.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, which find nothing without
        // the inflated layout.
        setContentView(R.layout.history);

        // Request an interstitial ad to show on back press.

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id is read from a string resource, and the request is built with default
        // settings. This is the only ad request in the class, so a new ad is loaded only when
        // onCreate runs again.
        InterstitialAd.load(this, this.getResources().getString(R.string.interstitial_full_screen),
                adRequest, new InterstitialAdLoadCallback() {
                    // Stores the ad and attaches its full-screen callback right away, before any
                    // back press can show it, so the show and failure callbacks below always apply
                    // to the ad that is shown.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // This callback is the only place, besides onAdFailedToLoad, that clears
                        // mInterstitialAd. That is what keeps a single loaded ad from being shown
                        // again on the next back press.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            // Only logs. The back press that showed the ad did not call
                            // super.onBackPressed, so the user stays on this screen after closing
                            // the ad and has to press back again to leave.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            // Clearing the field here lets the next back press fall through to
                            // super.onBackPressed instead of trying the same failed ad again.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                mInterstitialAd = null;
                            }

                            // Once an ad has shown, the screen has no ad until onCreate runs
                            // again. Every later back press in this activity instance goes
                            // straight to the normal back handling.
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
                    // After a failed load the field stays null and no retry is made, so back
                    // presses leave the screen directly. getMessage is logged as-is under TAG.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });




         // Each lookup returns null if the layout has no view with that id. Labels 4 to 13 are
         // null-checked before use; labels 1 to 3 are used without checks, so those three ids have
         // to exist in the layout.
         final TextView notify1 = findViewById(R.id.notify1);
          final TextView notify2 = findViewById(R.id.notify2);
         final  TextView notify3 = findViewById(R.id.notify3);
        final  TextView notify4 = findViewById(R.id.notify4);
         final  TextView notify5 = findViewById(R.id.notify5);
         final  TextView notify6 = findViewById(R.id.notify6);
         final  TextView notify7 = findViewById(R.id.notify7);
        final  TextView notify8 = findViewById(R.id.notify8);
        final  TextView notify9 = findViewById(R.id.notify9);
        final  TextView notify10 = findViewById(R.id.notify10);
        final  TextView notify11 = findViewById(R.id.notify11);
        final  TextView notify12 = findViewById(R.id.notify12);
        final  TextView notify13 = findViewById(R.id.notify13);
        // Only informs the user. A toast appears when there is no active network, or when it is
        // not connected or not available, but the buttons are still wired. A download started
        // offline fails while connecting and ends in the task's catch block.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected() || !cm.getActiveNetworkInfo().isAvailable() ) {
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        // Creates the top folder under the app's private files directory. The exists check skips
        // mkdirs on every launch after the first one.
        File Folder = new File(this.getFilesDir(),folder_main);
        if (!Folder.exists()) {
            Folder.mkdirs();
        }

        // FileOutputStream does not create missing parent directories. This folder must exist
        // before any DownloadFileFromURL runs, or the download fails when it opens the output
        // file. mkdirs also creates the "Cynevex" parent.
        File gkTamilDirectory = new File(this.getFilesDir() + "/" + folder_main, "GKTamil");
        if (!gkTamilDirectory.exists()) {
            gkTamilDirectory.mkdirs();
        }


         // folder is the private files root. The path strings below append the two subfolder names
         // by hand, matching the folders created just above.
         File   folder = this.getFilesDir();

        // The same thirteen names are spelled out again in each click handler and in
        // onPostExecute. Renaming a file therefore means changing all three places and the
        // matching URL.
        String filename1 = "shistory1.pdf";
        String filename2 = "shistory2.pdf";
        String filename3 = "shistory3.pdf";
        String filename4 = "shistory4.pdf";
        String filename5 = "shistory5.pdf";
        String filename6 = "shistory6.pdf";
        String filename7 = "shistory7.pdf";
        String filename8 = "shistory8.pdf";
        String filename9 = "shistory9.pdf";
        String filename10 = "shistory10.pdf";
        String filename11 = "shistory11.pdf";
        String filename12 = "shistory12.pdf";
        String filename13 = "shistory13.pdf";



        // These resolve to the same path the downloader writes: getFilesDir() +
        // "/Cynevex/GKTamil/" + name.
        File file1 = new File(folder + "/Cynevex/GKTamil",filename1);
        File file2 = new File(folder + "/Cynevex/GKTamil",filename2);
        File file3 = new File(folder + "/Cynevex/GKTamil",filename3);
        File file4 = new File(folder + "/Cynevex/GKTamil",filename4);
        File file5 = new File(folder + "/Cynevex/GKTamil",filename5);
        File file6 = new File(folder + "/Cynevex/GKTamil",filename6);
        File file7 = new File(folder + "/Cynevex/GKTamil",filename7);
        File file8 = new File(folder + "/Cynevex/GKTamil",filename8);
        File file9 = new File(folder + "/Cynevex/GKTamil",filename9);
        File file10 = new File(folder + "/Cynevex/GKTamil",filename10);
        File file11 = new File(folder + "/Cynevex/GKTamil",filename11);
        File file12 = new File(folder + "/Cynevex/GKTamil",filename12);
        File file13 = new File(folder + "/Cynevex/GKTamil",filename13);




        // Green "Downloaded" means the final file exists. A download still in progress exists only
        // under its .part name, so its label stays red "Download File". Only existence is tested,
        // not size, so any file at that path counts as downloaded.
        if (file1.exists())
        {
            notify1.setText("Downloaded");
            notify1.setTextColor(Color.GREEN);

        }
        else
        {  notify1.setText("Download File");
            notify1.setTextColor(Color.RED);}
        if (file2.exists())
        {  notify2.setText("Downloaded");
            notify2.setTextColor(Color.GREEN);}
        else
        {   notify2.setText("Download File");
            notify2.setTextColor(Color.RED);}
        if (file3.exists())
        {  notify3.setText("Downloaded");
            notify3.setTextColor(Color.GREEN);}
        else
        {  notify3.setText("Download File");
            notify3.setTextColor(Color.RED);}
        // From label 4 on, every call is wrapped in a null check. A layout without that view id
        // skips the label instead of throwing.
        if (file4.exists())
        {  if (notify4 != null) { notify4.setText("Downloaded"); }
            if (notify4 != null) {  notify4.setTextColor(Color.GREEN);}}
        else
        {  if (notify4 != null) {  notify4.setText("Download File");}
            if (notify4 != null) {   notify4.setTextColor(Color.RED); }}
        if (file5.exists())
        {   if (notify5 != null) {  notify5.setText("Downloaded"); }
            if (notify5 != null) {  notify5.setTextColor(Color.GREEN); }}
        else
        { if (notify5 != null) { notify5.setText("Download File");}
            if (notify5 != null) {   notify5.setTextColor(Color.RED); }}
        if (file6.exists())
        {   if (notify6 != null) {  notify6.setText("Downloaded"); }
            if (notify6 != null) {  notify6.setTextColor(Color.GREEN); }}
        else
        {  if (notify6 != null) {  notify6.setText("Download File");}
            if (notify6 != null) {   notify6.setTextColor(Color.RED); }}
        if (file7.exists())
        {   if (notify7 != null) { notify7.setText("Downloaded"); }
            if (notify7 != null) {   notify7.setTextColor(Color.GREEN);}}
        else
        {    if (notify7 != null) {   notify7.setText("Download File");}
            if (notify7 != null) {   notify7.setTextColor(Color.RED);} }
        if (file8.exists())
        {   if (notify8 != null) {  notify8.setText("Downloaded"); }
            if (notify8 != null) {  notify8.setTextColor(Color.GREEN); }}
        else
        {   if (notify8 != null) {  notify8.setText("Download File");}
            if (notify8 != null) {   notify8.setTextColor(Color.RED); }}
        if (file9.exists())
        {   if (notify9 != null) {  notify9.setText("Downloaded"); }
            if (notify9 != null) {   notify9.setTextColor(Color.GREEN); }}
        else
        {   if (notify9 != null) {  notify9.setText("Download File");}
            if (notify9 != null) {  notify9.setTextColor(Color.RED);} }
        if (file10.exists())
        {     if (notify10 != null) {  notify10.setText("Downloaded"); }
            if (notify10 != null) { notify10.setTextColor(Color.GREEN); }}
        else
        {     if (notify10 != null) {  notify10.setText("Download File");}
            if (notify10 != null) { notify10.setTextColor(Color.RED); }}
        if (file11.exists())
        {   if (notify11 != null) {  notify11.setText("Downloaded"); }
            if (notify11 != null) { notify11.setTextColor(Color.GREEN); }}
        else
        {    if (notify11 != null) {  notify11.setText("Download File");}
            if (notify11 != null) {   notify11.setTextColor(Color.RED); }}
        if (file12.exists())
        {   if (notify12 != null) {  notify12.setText("Downloaded"); }
            if (notify12 != null) { notify12.setTextColor(Color.GREEN); }}
        else
        {     if (notify12 != null) {  notify12.setText("Download File");}
            if (notify12 != null) { notify12.setTextColor(Color.RED); }}
        if (file13.exists())
        {   if (notify13 != null) {  notify13.setText("Downloaded"); }
            if (notify13 != null) { notify13.setTextColor(Color.GREEN); }}
        else
        {     if (notify13 != null) {  notify13.setText("Download File");}
            if (notify13 != null) { notify13.setTextColor(Color.RED); }}

        // setOnClickListener would throw on a null lookup, so all thirteen button ids must exist
        // in the layout.
        Button button1= findViewById(R.id.button1);

        // Each click rebuilds the path and checks the disk again instead of trusting the label. A
        // file finished or removed since the labels were drawn is therefore opened or fetched
        // according to its current state.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                    File folder = HistoryActivity.this.getFilesDir();

                    String filename = "shistory1.pdf";

                    // Files root, "/", the two subfolders and the name give the same path as the
                    // File(parent, child) form used for the labels and the path built in
                    // doInBackground.
                    File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                    // Example: once shistory1.pdf is complete, exists is true and the click opens
                    // it. While that download is still running, only shistory1.pdf.part exists, so
                    // another click queues a second download of the same URL.
                    if (pdfFile.exists()) {
                        Intent target = new Intent(Intent.ACTION_VIEW);
                        // getUriForFile turns the private path into a content URI under the given
                        // authority. It throws IllegalArgumentException when the provider's
                        // configured paths do not cover this folder, and the try below only
                        // catches ActivityNotFoundException.
                        Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                                "com.cynevex.gktamil.provider",
                                pdfFile);
                        target.setData(pdfUri);
                        // The read grant lets the receiving viewer open the content URI even
                        // though the file sits in this app's private storage. setFlags replaces
                        // any flags already on the intent rather than adding to them.
                        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles ACTION_VIEW for this URI. The catch turns that into a toast
                        // instead of a crash.
                        try {
                            startActivity(target);

                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A fresh task is created per click because an AsyncTask instance can be
                        // executed only once, and execute has to be called on the main thread. The
                        // task works out the save name from this URL, not from filename.
                        new DownloadFileFromURL().execute(file_url);

                    }




            }});

        // Same open-or-download flow as button1, here for shistory2.pdf and file_url2.
        Button button2= findViewById(R.id.button2);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory2.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);



                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Only this URL decides which file the task writes. The filename string above
                    // only decides which file is opened, so the two have to name the same PDF.
                    new DownloadFileFromURL().execute(file_url2);

                }






            }});

        // button3 pairs shistory3.pdf with file_url3. Changing one without the other means a
        // finished download never turns this button into an opener.
        Button button3= findViewById(R.id.button3);

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory3.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The task's onPostExecute redraws all thirteen labels, so label 3 turns green
                    // without any code in this handler.
                    new DownloadFileFromURL().execute(file_url3);

                }




            }});
        // button4 follows the same pattern with shistory4.pdf and file_url4. Its label is one of
        // the null-checked ones, but the button itself is not checked.
        Button button4= findViewById(R.id.button4);

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory4.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);



                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With plain execute, tasks run one at a time, so this download waits behind
                    // any earlier one while its own dialog is already showing.
                    new DownloadFileFromURL().execute(file_url4);

                }




            }});
        // button5 uses shistory5.pdf and file_url5 in the same open-or-download flow.
        Button button5= findViewById(R.id.button5);

        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory5.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The path checked above and the path doInBackground writes must agree
                    // character for character, or the exists test never becomes true.
                    new DownloadFileFromURL().execute(file_url5);

                }




            }});
        // button6 follows the same pattern with shistory6.pdf and file_url6.
        Button button6= findViewById(R.id.button6);

        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory6.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Starts the download of file_url6. Its status reaches the label only through
                    // onPostExecute's refresh.
                    new DownloadFileFromURL().execute(file_url6);

                }




            }});
        // button7 follows the same pattern with shistory7.pdf and file_url7.
        Button button7= findViewById(R.id.button7);

        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory7.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A failed download leaves no file behind, so a later click on this button
                    // starts the download again.
                    new DownloadFileFromURL().execute(file_url7);

                }




            }});
        // button8 follows the same pattern with shistory8.pdf and file_url8.
        Button button8= findViewById(R.id.button8);

        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory8.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Each queued task keeps its own dialog, so tapping several buttons stacks
                    // several progress dialogs.
                    new DownloadFileFromURL().execute(file_url8);

                }




            }});
        // button9 follows the same pattern with shistory9.pdf and file_url9.
        Button button9= findViewById(R.id.button9);

        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory9.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Starts the download of file_url9 into the folders created in onCreate.
                    new DownloadFileFromURL().execute(file_url9);

                }




            }});
        // button10 follows the same pattern with shistory10.pdf and file_url10. The two-digit
        // number is part of both names, so the URL must end exactly in shistory10.pdf.
        Button button10= findViewById(R.id.button10);

        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory10.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Starts the download of file_url10.
                    new DownloadFileFromURL().execute(file_url10);

                }




            }});
        // button11 follows the same pattern with shistory11.pdf and file_url11.
        Button button11= findViewById(R.id.button11);

        button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory11.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Starts the download of file_url11.
                    new DownloadFileFromURL().execute(file_url11);

                }




            }});
        // button12 follows the same pattern with shistory12.pdf and file_url12.
        Button button12= findViewById(R.id.button12);

        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory12.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Starts the download of file_url12.
                    new DownloadFileFromURL().execute(file_url12);

                }




            }});
        // button13 is the last entry. Adding a fourteenth PDF needs a new URL field, a new label
        // and button in the layout, a new handler here, and new check blocks in both onCreate and
        // onPostExecute.
        Button button13= findViewById(R.id.button13);

        button13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code for onButton Click
                File folder = HistoryActivity.this.getFilesDir();

                String filename = "shistory13.pdf";

                File pdfFile = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/"+filename);

                if (pdfFile.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(HistoryActivity.this,
                            "com.cynevex.gktamil.provider",
                            pdfFile);
                    target.setData(pdfUri);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                    try {
                        startActivity(target);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Starts the download of file_url13.
                    new DownloadFileFromURL().execute(file_url13);

                }




            }});
    }










    /**
     * With an ad loaded, this back press shows the ad and stays on the screen. Otherwise the
     * normal back handling runs. Because showing the ad clears mInterstitialAd, the first back
     * press after the ad closes leaves the screen.
     */
    @Override

    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(HistoryActivity.this);
        } else {

            super.onBackPressed();
        }
    }




    /**
     * Downloads one URL per instance. onPreExecute shows a horizontal progress dialog on the main
     * thread, and doInBackground streams the body to a .part file on a worker thread, then renames
     * it. onProgressUpdate moves the bar, and onPostExecute dismisses the dialog and redraws every
     * label. The task returns no result; success or failure shows only in whether the final file
     * exists.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;


        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            // Runs on the main thread at the moment execute is called, even if the background work
            // is queued behind another task. The dialog therefore appears at once for every click.
            super.onPreExecute();
            // The task keeps its own dialog, so progress and dismissal act on this download's
            // dialog even after a task started later replaces the activity field.
            mProgressDialog = dialog = new ProgressDialog(HistoryActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            // setIndeterminate(false) with STYLE_HORIZONTAL and a max of 100 shows a percentage
            // bar. When the server sends no content length, no progress is published and the bar
            // stays at 0 until the dialog is dismissed.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
          mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // count holds the bytes returned by the latest read, or -1 at end of stream, which
            // ends the copy loop.
            int count;
            InputStream input = null;
            OutputStream output = null;
            File part = null;
            try {
                // Only the first argument is used. A malformed URL string throws here and is
                // handled by the catch below like any other failure.
                URL url = new URL(f_url[0]);
                // openConnection does not touch the network; connect does, so an offline device or
                // unknown host fails there and no output file is created.
                URLConnection connection = url.openConnection();
                // The content length and the bytes both come from this connection.
                connection.connect();

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(connection.getInputStream());
                // With no content disposition and no MIME type, guessFileName takes the URL's last
                // path segment. A URL ending in shistory3.pdf therefore saves as shistory3.pdf,
                // the name the labels and button3 look for.
                String guessFileName = URLUtil.guessFileName(f_url[0], null, null);

                // Output stream
                File file = new File(HistoryActivity.this.getFilesDir().getPath() + "/Cynevex/GKTamil/" + guessFileName);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                // FileOutputStream truncates any .part file left by an earlier run. It throws if
                // the folder is missing, which onCreate prevents by creating both folders first.
                output = new FileOutputStream(part);

                // A 1 KB buffer: each read fills between 1 and 1024 bytes of it. Only the first
                // count bytes are written, so a short last read writes no stale bytes.
                byte[] data = new byte[1024];

                // total is a long, so total * 100 cannot overflow for large files. Example: with a
                // content length of 2048, the first 1024-byte read publishes 1024*100/2048 = 50,
                // and the second publishes 100.
                long total = 0;

                // The lenghtOfFile > 0 guard skips progress when the length is unknown (-1) or
                // zero, which also avoids dividing by zero. publishProgress only posts to the main
                // thread, so the bar may lag a few reads behind.
                while ((count = input.read(data)) != -1) {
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
                // Both streams are closed before the rename, so the final name never points at a
                // file still being written.
                input.close();
                // The final name appears only after the whole body is on disk. renameTo reports
                // failure by returning false rather than throwing; in that case the .part file
                // stays and the label stays red.
                part.renameTo(file);

            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", since Log.e
                // needs a non-null message and many exceptions carry none.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    // Closes whichever streams were opened before the failure. Close errors are
                    // ignored here because the part file is deleted next anyway.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // part is still null when the failure came before the output file was named, for
                // example on a bad URL or a failed connect, so there is nothing to delete.
                if (part != null) part.delete();
            }

            // Null is the only result. onPostExecute learns the outcome by checking which files
            // now exist.
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            super.onProgressUpdate(progress);
            // Uses this task's own dialog, so a later task replacing mProgressDialog cannot
            // misdirect this bar. progress[0] is the percentage from doInBackground, 0 to 100 for
            // a known length.
            dialog.setProgress(progress[0]);

        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // Dismisses only this task's dialog. Dialogs of tasks still queued stay on screen
            // until their own onPostExecute runs.
            dialog.dismiss();


            // Refresh the download status of every file
            TextView notify1 = findViewById(R.id.notify1);
            // These lookups and the checks below repeat the label code in onCreate, so both copies
            // must change together when a file is added or renamed.
            TextView notify2 = findViewById(R.id.notify2);
            TextView notify3 = findViewById(R.id.notify3);
            TextView notify4 = findViewById(R.id.notify4);
            TextView notify5 = findViewById(R.id.notify5);
            TextView notify6 = findViewById(R.id.notify6);
            TextView notify7 = findViewById(R.id.notify7);
            TextView notify8 = findViewById(R.id.notify8);
            TextView notify9 = findViewById(R.id.notify9);
            TextView notify10 = findViewById(R.id.notify10);
            TextView notify11 = findViewById(R.id.notify11);
            TextView notify12 = findViewById(R.id.notify12);
            TextView notify13 = findViewById(R.id.notify13);


            // Every label is redrawn, not only the one just downloaded, so files finished by other
            // tasks are picked up as well.
            File folder = HistoryActivity.this.getFilesDir();
            String filename1 = "shistory1.pdf";
            String filename2 = "shistory2.pdf";
            String filename3 = "shistory3.pdf";
            String filename4 = "shistory4.pdf";
            String filename5 = "shistory5.pdf";
            String filename6 = "shistory6.pdf";
            String filename7 = "shistory7.pdf";
            String filename8 = "shistory8.pdf";
            String filename9 = "shistory9.pdf";
            String filename10 = "shistory10.pdf";
            String filename11 = "shistory11.pdf";
            String filename12 = "shistory12.pdf";
            String filename13 = "shistory13.pdf";


            File file1 = new File(folder + "/Cynevex/GKTamil",filename1);
            File file2 = new File(folder + "/Cynevex/GKTamil",filename2);
            File file3 = new File(folder + "/Cynevex/GKTamil",filename3);
            File file4 = new File(folder + "/Cynevex/GKTamil",filename4);
            File file5 = new File(folder + "/Cynevex/GKTamil",filename5);
            File file6 = new File(folder + "/Cynevex/GKTamil",filename6);
            File file7 = new File(folder + "/Cynevex/GKTamil",filename7);
            File file8 = new File(folder + "/Cynevex/GKTamil",filename8);
            File file9 = new File(folder + "/Cynevex/GKTamil",filename9);
            File file10 = new File(folder + "/Cynevex/GKTamil",filename10);
            File file11 = new File(folder + "/Cynevex/GKTamil",filename11);
            File file12 = new File(folder + "/Cynevex/GKTamil",filename12);
            File file13 = new File(folder + "/Cynevex/GKTamil",filename13);



            // After a failed download, the catch block has already removed the part file, so that
            // file's label stays red "Download File".
            if (file1.exists())
            {
                notify1.setText("Downloaded");
                notify1.setTextColor(Color.GREEN);

            }
            else
            {  notify1.setText("Download File");
                notify1.setTextColor(Color.RED);}
            if (file2.exists())
            {  notify2.setText("Downloaded");
                notify2.setTextColor(Color.GREEN);}
            else
            {   notify2.setText("Download File");
                notify2.setTextColor(Color.RED);}
            if (file3.exists())
            {  notify3.setText("Downloaded");
                notify3.setTextColor(Color.GREEN);}
            else
            {  notify3.setText("Download File");
                notify3.setTextColor(Color.RED);}
            // Labels 4 to 13 keep the same null checks as in onCreate, so a layout missing one of
            // those views still finishes the refresh.
            if (file4.exists())
            {  if (notify4 != null) { notify4.setText("Downloaded"); }
                if (notify4 != null) {  notify4.setTextColor(Color.GREEN);}}
            else
            {  if (notify4 != null) {  notify4.setText("Download File");}
                if (notify4 != null) {   notify4.setTextColor(Color.RED); }}
            if (file5.exists())
            {   if (notify5 != null) {  notify5.setText("Downloaded"); }
                if (notify5 != null) {  notify5.setTextColor(Color.GREEN); }}
            else
            { if (notify5 != null) { notify5.setText("Download File");}
                if (notify5 != null) {   notify5.setTextColor(Color.RED); }}
            if (file6.exists())
            {   if (notify6 != null) {  notify6.setText("Downloaded"); }
                if (notify6 != null) {  notify6.setTextColor(Color.GREEN); }}
            else
            {  if (notify6 != null) {  notify6.setText("Download File");}
                if (notify6 != null) {   notify6.setTextColor(Color.RED); }}
            if (file7.exists())
            {   if (notify7 != null) { notify7.setText("Downloaded"); }
                if (notify7 != null) {   notify7.setTextColor(Color.GREEN);}}
            else
            {    if (notify7 != null) {   notify7.setText("Download File");}
                if (notify7 != null) {   notify7.setTextColor(Color.RED);} }
            if (file8.exists())
            {   if (notify8 != null) {  notify8.setText("Downloaded"); }
                if (notify8 != null) {  notify8.setTextColor(Color.GREEN); }}
            else
            {   if (notify8 != null) {  notify8.setText("Download File");}
                if (notify8 != null) {   notify8.setTextColor(Color.RED); }}
            if (file9.exists())
            {   if (notify9 != null) {  notify9.setText("Downloaded"); }
                if (notify9 != null) {   notify9.setTextColor(Color.GREEN); }}
            else
            {   if (notify9 != null) {  notify9.setText("Download File");}
                if (notify9 != null) {  notify9.setTextColor(Color.RED);} }
            if (file10.exists())
            {     if (notify10 != null) {  notify10.setText("Downloaded"); }
                if (notify10 != null) { notify10.setTextColor(Color.GREEN); }}
            else
            {     if (notify10 != null) {  notify10.setText("Download File");}
                if (notify10 != null) { notify10.setTextColor(Color.RED); }}
            if (file11.exists())
            {   if (notify11 != null) {  notify11.setText("Downloaded"); }
                if (notify11 != null) { notify11.setTextColor(Color.GREEN); }}
            else
            {    if (notify11 != null) {  notify11.setText("Download File");}
                if (notify11 != null) {   notify11.setTextColor(Color.RED); }}
            if (file12.exists())
            {   if (notify12 != null) {  notify12.setText("Downloaded"); }
                if (notify12 != null) { notify12.setTextColor(Color.GREEN); }}
            else
            {     if (notify12 != null) {  notify12.setText("Download File");}
                if (notify12 != null) { notify12.setTextColor(Color.RED); }}
            // Label 13 is the last check. The refresh has no other side effects, and nothing else
            // is updated once the labels are set.
            if (file13.exists())
            {   if (notify13 != null) {  notify13.setText("Downloaded"); }
                if (notify13 != null) { notify13.setTextColor(Color.GREEN); }}
            else
            {     if (notify13 != null) {  notify13.setText("Download File");}
                if (notify13 != null) { notify13.setTextColor(Color.RED); }}



        }

    }





}
