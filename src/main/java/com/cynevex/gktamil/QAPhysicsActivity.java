/*
 * Lists three physics question-and-answer PDFs, each with a status label and a button that opens a
 * local copy or downloads it. Downloads run in an AsyncTask that streams the body into a .part
 * file, shows a percentage in a horizontal progress dialog, renames the file on completion, and
 * then refreshes all three labels from what exists on disk. onCreate creates the storage folder
 * that the download task writes into, so it must run before any download starts. A banner ad and
 * an interstitial ad load in onCreate. The loaded interstitial is shown on the next back press,
 * and its reference is then cleared.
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

public class QAPhysicsActivity extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Top folder under the app's internal files directory. The click handlers and the download
     * task hardcode the same folder name in their paths, so changing it here alone would split the
     * paths apart.
     */
    String folder_main = "Cynevex";
    /**
     * Null until the load callback fires, and set back to null after the ad is shown or fails to
     * show. onBackPressed therefore shows each loaded ad at most once.
     */
    InterstitialAd mInterstitialAd;
    String TAG = "adstatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qaphysics);

        mAdView = findViewById(R.id.adView);
        // The same request object is reused for the banner and the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Interstitial Full Screen Ad
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

                // Every callback that ends the ad's life clears mInterstitialAd, so onBackPressed
                // falls through to the normal back action afterwards.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // Clearing here means the next back press closes the screen instead of
                        // retrying a broken ad.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // No new load is started after a failure, so back presses on this screen go
                // straight to super.onBackPressed.
                mInterstitialAd = null;
            }
        });

        TextView notification1 = findViewById(R.id.notify1);
        TextView notification2 = findViewById(R.id.notify2);
        TextView notification3 = findViewById(R.id.notify3);

        ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a toast is shown when there is no connection; the buttons stay active, and a
        // download attempted offline fails inside doInBackground.
        if ((connectivityMgr.getActiveNetworkInfo() != null) && (connectivityMgr.getActiveNetworkInfo().isConnected()) && (connectivityMgr.getActiveNetworkInfo().isAvailable())) {
            //todo nothing
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }
        //Directory Creation for  pdf
        File folder = new File(this.getFilesDir(), folder_main);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Builds the same getFilesDir()/Cynevex/GKTamil path that the click handlers and the
        // download task spell out literally.
        File folder2 = new File(this.getFilesDir() + "/" + folder_main, "GKTamil");
        if (!folder2.exists()) {
            folder2.mkdirs();
        }
        // These names must equal the names URLUtil.guessFileName derives from the download URLs
        // (their last segment, e.g. physics1.pdf). Otherwise a finished download would never turn
        // its label green.
        File file1 = new File(folder2 + "/physics1" + ".pdf");
        File file2 = new File(folder2 + "/physics2" + ".pdf");
        File file3 = new File(folder2 + "/physics3" + ".pdf");

        // Only the final file counts. An unfinished download exists only as physics1.pdf.part, so
        // its label stays red.
        if (file1.exists()) {
            notification1.setText("Downloaded");
            notification1.setTextColor(Color.GREEN);
        } else {
            notification1.setText("Download File");
            notification1.setTextColor(Color.RED);
        }
        if (file2.exists()) {
            notification2.setText("Downloaded");
            notification2.setTextColor(Color.GREEN);
        } else {
            notification2.setText("Download File");
            notification2.setTextColor(Color.RED);
        }
        if (file3.exists()) {
            notification3.setText("Downloaded");
            notification3.setTextColor(Color.GREEN);
        } else {
            notification3.setText("Download File");
            notification3.setTextColor(Color.RED);
        }
        //Initialize button click
        Button pdfBtn1 = findViewById(R.id.button1);
        pdfBtn1.setOnClickListener(new View.OnClickListener() {   //open or download
            public void onClick(View view) {
                File folder = getFilesDir();  //file path
                File file = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/physics1.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority must match a FileProvider declared for this app, and its path
                    // configuration must cover this file; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri pdfUri = FileProvider.getUriForFile(QAPhysicsActivity.this, "com.cynevex.gktamil.provider", file);
                    intent.setData(pdfUri);
                    // The read grant lets the external viewer open the content URI without any
                    // storage permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An AsyncTask instance can execute only once, so each tap that needs a
                    // download creates a new task.
                    new DownloadFileFromURL().execute(file_url);
                }
            }
        });

        //Initialize button click
        Button pdfBtn2 = findViewById(R.id.button2);
        pdfBtn2.setOnClickListener(new View.OnClickListener() {   //open or download
            public void onClick(View view) {
                File folder = getFilesDir();  //file path
                File file = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/physics2.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(QAPhysicsActivity.this, "com.cynevex.gktamil.provider", file);
                    intent.setData(pdfUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url2);
                }
            }
        });

        //Initialize button click
        Button pdfBtn3 = findViewById(R.id.button3);
        pdfBtn3.setOnClickListener(new View.OnClickListener() {   //open or download
            public void onClick(View view) {
                File folder = getFilesDir();  //file path
                File file = new File(folder.getAbsolutePath() + "/Cynevex/GKTamil/physics3.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri pdfUri = FileProvider.getUriForFile(QAPhysicsActivity.this, "com.cynevex.gktamil.provider", file);
                    intent.setData(pdfUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url3);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With an ad loaded, the first back press shows the ad and keeps the screen open. Once
        // onAdShowedFullScreenContent clears the reference, the next press closes it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The last path segment of each URL becomes the saved file name, which is how downloads line
     * up with the physics1/2/3.pdf checks.
     */
    private static String file_url = "https://files.example/GKTamil/QuestionAnswers/Physics/physics1.pdf";
    private static String file_url2 = "https://files.example/GKTamil/QuestionAnswers/Physics/physics2.pdf";
    private static String file_url3 = "https://files.example/GKTamil/QuestionAnswers/Physics/physics3.pdf";


    /**
     * Holds the dialog of whichever download task started most recently.
     */
    private ProgressDialog mProgressDialog;

    public static final int progress_bar_type = 0;

    /**
     * Takes one URL, saves it under the name guessed from that URL, and returns null.
     * onPostExecute ignores that result and rereads the disk instead.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the task so onProgressUpdate and onPostExecute reach this download's dialog.
            mProgressDialog = dialog = new ProgressDialog(QAPhysicsActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File part = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getContentLength returns -1 when the server sends no length; in that case no
                // progress is published and the bar stays at 0 while the bytes still download.
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(conection.getInputStream());
                String fileName = URLUtil.guessFileName(f_url[0], null, null);
                // Writes into the Cynevex/GKTamil folder that onCreate creates, so this task
                // depends on onCreate having run first.
                File file = new File(getFilesDir().getPath() + "/Cynevex/GKTamil/" + fileName);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                output = new FileOutputStream(part);
                // The body is copied in 1024-byte chunks until read returns -1 at end of stream.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0)
                        publishProgress((int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // The final name appears only at this step, so the existence checks in onCreate
                // and onPostExecute never see a half-written PDF.
                part.renameTo(file);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (part != null) part.delete();
            }
            // The result is always null, whether the download succeeded or failed.
            return null;
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Progress goes to this task's own dialog, so an older task never moves the bar of a
            // newer one.
            dialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // Runs on the UI thread after doInBackground, whether the download succeeded or
            // failed.
            dialog.dismiss();
            // All three labels are refreshed because the task does not record which button started
            // it. A failed download leaves no file behind, so its label stays red.
            TextView notification1 = findViewById(R.id.notify1);
            TextView notification2 = findViewById(R.id.notify2);
            TextView notification3 = findViewById(R.id.notify3);

            File folder = getFilesDir();
            File file1 = new File(folder + "/Cynevex/GKTamil/physics1" + ".pdf");
            File file2 = new File(folder + "/Cynevex/GKTamil/physics2" + ".pdf");
            File file3 = new File(folder + "/Cynevex/GKTamil/physics3" + ".pdf");

            if (file1.exists()) {
                notification1.setText("Downloaded");
                notification1.setTextColor(Color.GREEN);
            } else {
                notification1.setText("Download File");
                notification1.setTextColor(Color.RED);
            }
            if (file2.exists()) {
                notification2.setText("Downloaded");
                notification2.setTextColor(Color.GREEN);
            } else {
                notification2.setText("Download File");
                notification2.setTextColor(Color.RED);
            }
            if (file3.exists()) {
                notification3.setText("Downloaded");
                notification3.setTextColor(Color.GREEN);
            } else {
                notification3.setText("Download File");
                notification3.setTextColor(Color.RED);
            }
        }
    }
}
