/*
 * Lists five science question-and-answer PDFs, each with a button and a status label, and either
 * opens a saved copy or downloads it. onCreate loads a banner ad and one interstitial ad, warns
 * when there is no network, creates the storage folders under the app's internal files directory,
 * and colours each label by whether its file exists. A button tap checks its file again: if the
 * file is present it goes to an external viewer through a FileProvider content URI, otherwise a
 * DownloadFileFromURL task fetches it behind a progress dialog and then refreshes all five labels.
 * The interstitial reference is shared between the ad callbacks and onBackPressed.
 */
package com.cynevex.gktamil;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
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
import com.google.android.gms.ads.AdView;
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

public class QAScienceActivity extends AppCompatActivity {

    /**
     * Top folder under getFilesDir(); every path in this class is built as
     * filesDir/folder_main/GKTamil/<name>, so changing it changes where existing downloads are
     * looked for.
     */
    String folder_main = "SamplePublisher";
    public static final int progress_bar_type = 0;

    /**
     * The last path segment of each URL must equal the local name the buttons and labels check,
     * because doInBackground names the saved file from the URL; for example, file_url ends in
     * science1.pdf, is saved as .../GKTamil/science1.pdf, and button1 then opens it.
     */
    private static String file_url = "https://samplepublisher.example/GKTamil/QuestionAnswers/Science/science1.pdf";
    private static String file_url2 = "https://samplepublisher.example/GKTamil/QuestionAnswers/Science/science2.pdf";
    private static String file_url3 = "https://samplepublisher.example/GKTamil/QuestionAnswers/Science/science3.pdf";
    private static String file_url4 = "https://samplepublisher.example/GKTamil/QuestionAnswers/Science/science4.pdf";
    private static String file_url5 = "https://samplepublisher.example/GKTamil/QuestionAnswers/Science/science5.pdf";

    /**
     * Only created and set up in onPreExecute; progress and dismissal go through each task's own
     * dialog field.
     */
    private ProgressDialog mProgressDialog;
    private AdView mAdView;

    /**
     * Set back to null when loading fails, when showing fails, or once the ad is shown;
     * onBackPressed uses null to choose between showing the ad and a normal back action.
     */
    InterstitialAd mInterstitialAd;
    String TAG = "adstatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qascience);

        mAdView = findViewById(R.id.adView);
        // The same request object serves both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only one interstitial is requested per onCreate and none is requested again in the shown
        // code, so once it is used or fails, back presses act normally until the activity is
        // created again.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // The callback is attached as soon as the ad arrives, so every show
                        // outcome clears the reference.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // Clearing here lets the next back press reach super.onBackPressed
                                // instead of retrying the same ad.
                                mInterstitialAd = null;
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The reference stays null, so back works normally.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        final TextView notifyView1 = findViewById(R.id.notify1);
        final TextView notifyView2 = findViewById(R.id.notify2);
        final TextView notifyView3 = findViewById(R.id.notify3);
        final TextView notifyView4 = findViewById(R.id.notify4);
        final TextView notifyView5 = findViewById(R.id.notify5);

        // getActiveNetworkInfo returns null when there is no active network; this check only shows
        // a Toast, and the screen still loads and downloads can still be started.
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()
                || !cm.getActiveNetworkInfo().isAvailable()){
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }
        // doInBackground writes into the GKTamil folder without creating it, so these folders must
        // exist before any download starts.
        File publisherDirectory = new File(getFilesDir(), folder_main);
        if (!publisherDirectory.exists()) {
            publisherDirectory.mkdirs();
        }
        File gkTamilDirectory = new File(getFilesDir()+"/"+folder_main, "GKTamil");
        if (!gkTamilDirectory.exists()) {
            gkTamilDirectory.mkdirs();
        }
        File internalFldr = getFilesDir();
        final File pdfFile,pdfFile2,pdfFile3,pdfFile4,pdfFile5;
        // These five paths must stay in step with the ones rebuilt separately in each click
        // handler and in onPostExecute.
        pdfFile = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science1.pdf");
        pdfFile2 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science2.pdf");
        pdfFile3 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science3.pdf");
        pdfFile4 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science4.pdf");
        pdfFile5 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science5.pdf");
        // A label turns green only when a file exists under its final name; downloads are written
        // under a .part name and renamed at the end, so an unfinished download leaves the label
        // red.
        if (pdfFile.exists()) {
            notifyView1.setText("Downloaded");
            notifyView1.setTextColor(Color.GREEN);
        }else{
            notifyView1.setText("Download File");
            notifyView1.setTextColor(Color.RED);
        }
        if (pdfFile2.exists()) {
            notifyView2.setText("Downloaded");
            notifyView2.setTextColor(Color.GREEN);
        }else{
            notifyView2.setText("Download File");
            notifyView2.setTextColor(Color.RED);
        }
        if (pdfFile3.exists()) {
            notifyView3.setText("Downloaded");
            notifyView3.setTextColor(Color.GREEN);
        }else{
            notifyView3.setText("Download File");
            notifyView3.setTextColor(Color.RED);
        }
        if (pdfFile4.exists()) {
            // Labels 4 and 5 are only touched when findViewById found them, while labels 1 to 3
            // are used without that check, so the layout must contain notify1 to notify3.
            if (notifyView4 != null) {
                notifyView4.setText("Downloaded");
            }
            if (notifyView4 != null) {
                notifyView4.setTextColor(Color.GREEN);
            }
        }else{
            if (notifyView4 != null) {
                notifyView4.setText("Download File");
            }
            if (notifyView4 != null) {
                notifyView4.setTextColor(Color.RED);
            }
        }
        if (pdfFile5.exists()) {
            if (notifyView5 != null) {
                notifyView5.setText("Downloaded");
            }
            if (notifyView5 != null) {
                notifyView5.setTextColor(Color.GREEN);
            }
        }else{
            if (notifyView5 != null) {
                notifyView5.setText("Download File");
            }
            if (notifyView5 != null) {
                notifyView5.setTextColor(Color.RED);
            }
        }

        // Each of the five buttons follows one pattern: button1 goes with science1.pdf and
        // file_url, button2 with science2.pdf and file_url2, and so on.
        Button button = findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File internalFldr = getFilesDir();
                // The file is checked at tap time rather than reusing onCreate's pdfFile, so a
                // download that finished after onCreate is opened instead of fetched again.
                File pdfFile = new File(internalFldr.getAbsolutePath()+"/"+folder_main+"/GKTamil/"+"science1.pdf");
                boolean exists = pdfFile.exists();
                if (exists) {
                    // getUriForFile needs the authority string to match a FileProvider declared
                    // for the app whose paths cover this folder; otherwise it throws
                    // IllegalArgumentException, which is not caught here.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(QAScienceActivity.this, "com.cynevex.gktamil.provider", pdfFile));
                    // The read grant lets the receiving viewer open the content URI without access
                    // to the app's private files.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // Instruct the user to install a PDF reader
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }else {
                    // Each tap on a missing file starts a new task; AsyncTask.execute runs tasks
                    // one after another, so repeated taps queue further downloads.
                    new DownloadFileFromURL().execute(file_url);

                }
            }
        });

        // Same flow as button1, for science2.pdf and file_url2.
        Button button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File internalFldr = getFilesDir();
                File pdfFile2 = new File(internalFldr.getAbsolutePath()+"/"+folder_main+"/GKTamil/"+"science2.pdf");
                boolean exists = pdfFile2.exists();
                if (exists) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(QAScienceActivity.this, "com.cynevex.gktamil.provider", pdfFile2));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // Instruct the user to install a PDF reader
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }else {
                    new DownloadFileFromURL().execute(file_url2);

                }
            }
        });

        // Same flow as button1, for science3.pdf and file_url3.
        Button button3 = findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File internalFldr = getFilesDir();
                File pdfFile3 = new File(internalFldr.getAbsolutePath()+"/"+folder_main+"/GKTamil/"+"science3.pdf");
                boolean exists = pdfFile3.exists();
                if (exists) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(QAScienceActivity.this, "com.cynevex.gktamil.provider", pdfFile3));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // Instruct the user to install a PDF reader
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }else {
                    new DownloadFileFromURL().execute(file_url3);

                }
            }
        });

        // Same flow as button1, for science4.pdf and file_url4.
        Button button4 = findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File internalFldr = getFilesDir();
                File pdfFile4 = new File(internalFldr.getAbsolutePath()+"/"+folder_main+"/GKTamil/"+"science4.pdf");
                boolean exists = pdfFile4.exists();
                if (exists) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(QAScienceActivity.this, "com.cynevex.gktamil.provider", pdfFile4));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // Instruct the user to install a PDF reader
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }else {
                    new DownloadFileFromURL().execute(file_url4);

                }
            }
        });

        // Same flow as button1, for science5.pdf and file_url5.
        Button button5 = findViewById(R.id.button5);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File internalFldr = getFilesDir();
                File pdfFile5 = new File(internalFldr.getAbsolutePath()+"/"+folder_main+"/GKTamil/"+"science5.pdf");
                boolean exists = pdfFile5.exists();
                if (exists) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(QAScienceActivity.this, "com.cynevex.gktamil.provider", pdfFile5));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // Instruct the user to install a PDF reader
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                }else {
                    new DownloadFileFromURL().execute(file_url5);

                }
            }
        });

    }

    /**
     * While an interstitial is held, back shows it and the activity stays open;
     * onAdShowedFullScreenContent then clears the reference, so the next back press goes through.
     */
    @Override
    public void onBackPressed(){
        if(mInterstitialAd != null){
            mInterstitialAd.show(QAScienceActivity.this);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Takes one URL string and downloads it on a worker thread; the callbacks run on the UI
     * thread, progress values are percentages for the dialog, and the String result is not used.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the task so onProgressUpdate and onPostExecute act on this
            // download's own. setMax(100) matches the percent values published below.
            mProgressDialog = dialog = new ProgressDialog(QAScienceActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // This blocks only outside touches from closing the dialog.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog is shown before doInBackground starts, so it is up for the whole
            // download.
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File part = null;
            try {
                // Only the first argument is used; any further URLs passed to execute are ignored.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // An unreachable host throws here and goes to the catch block before any file is
                // created.
                connection.connect();
                // getContentLength returns -1 when the server sends no length, and the progress
                // below is computed from this value only when it is known.
                int lengthOfFile = connection.getContentLength();
                // The bytes are read from the same connection that gave the length.
                input = new BufferedInputStream(connection.getInputStream());

                // With no content-disposition or MIME type given, the name comes from the URL
                // path: file_url3 gives science3.pdf.
                String filename = URLUtil.guessFileName(f_url[0],null,null);
                File file = new File(getFilesDir().getPath()+"/"+folder_main+"/GKTamil/"+filename);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                output = new FileOutputStream(part);

                // read fills at most 1024 bytes per call and returns -1 at end of stream, which
                // ends the loop.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lengthOfFile > 0) {
                        // Example: with a length of 250000 bytes, after 100 full reads total is
                        // 102400, and 102400*100/250000 = 40, so the dialog shows 40. Because
                        // total is a long, total*100 is computed without int overflow, and the
                        // cast comes after the division.
                        int progress = (int) ((total *100 )/ lengthOfFile);
                        publishProgress(progress);
                    }
                    output.write(data,0,count);
                }
                // Flush and close come before the rename, so the final name only appears once
                // every byte has been written.
                output.flush();
                output.close();
                input.close();
                // From here on, the existence of this file is what the buttons and labels test.
                part.renameTo(file);
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    // Either stream may still be null if the error came early; a malformed URL,
                    // for example, leaves both unset.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // part is null when the failure came before its path was built, so no file is
                // touched then.
                if (part != null) part.delete();
            }
            // Success is not reported through this value; onPostExecute reads the outcome from the
            // files on disk.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The task's own dialog is updated with a value from 0 to 100.
            dialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // The dialog is dismissed after success and after failure alike, since onPostExecute
            // follows every return from doInBackground.
            dialog.dismiss();
            // The task does not record which label started it, so all five labels are refreshed
            // from disk.
            final TextView notifyView1 = findViewById(R.id.notify1);
            final TextView notifyView2 = findViewById(R.id.notify2);
            final TextView notifyView3 = findViewById(R.id.notify3);
            final TextView notifyView4 = findViewById(R.id.notify4);
            final TextView notifyView5 = findViewById(R.id.notify5);
            File internalFldr = getFilesDir();
            final File pdfFile,pdfFile2,pdfFile3,pdfFile4,pdfFile5;
            pdfFile = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science1.pdf");
            pdfFile2 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science2.pdf");
            pdfFile3 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science3.pdf");
            pdfFile4 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science4.pdf");
            pdfFile5 = new File(internalFldr+"/"+folder_main+"/GKTamil/"+"science5.pdf");
            // A failed download leaves no file under the final name, so its label stays red.
            if (pdfFile.exists()) {
                notifyView1.setText("Downloaded");
                notifyView1.setTextColor(Color.GREEN);
            }else{
                notifyView1.setText("Download File");
                notifyView1.setTextColor(Color.RED);
            }
            if (pdfFile2.exists()) {
                notifyView2.setText("Downloaded");
                notifyView2.setTextColor(Color.GREEN);
            }else{
                notifyView2.setText("Download File");
                notifyView2.setTextColor(Color.RED);
            }
            if (pdfFile3.exists()) {
                notifyView3.setText("Downloaded");
                notifyView3.setTextColor(Color.GREEN);
            }else{
                notifyView3.setText("Download File");
                notifyView3.setTextColor(Color.RED);
            }
            // Same null guards for labels 4 and 5 as in onCreate.
            if (pdfFile4.exists()) {
                if (notifyView4 != null) {
                    notifyView4.setText("Downloaded");
                }
                if (notifyView4 != null) {
                    notifyView4.setTextColor(Color.GREEN);
                }
            }else{
                if (notifyView4 != null) {
                    notifyView4.setText("Download File");
                }
                if (notifyView4 != null) {
                    notifyView4.setTextColor(Color.RED);
                }
            }
            if (pdfFile5.exists()) {
                if (notifyView5 != null) {
                    notifyView5.setText("Downloaded");
                }
                if (notifyView5 != null) {
                    notifyView5.setTextColor(Color.GREEN);
                }
            }else{
                if (notifyView5 != null) {
                    notifyView5.setText("Download File");
                }
                if (notifyView5 != null) {
                    notifyView5.setTextColor(Color.RED);
                }
            }
        }

    }

}
