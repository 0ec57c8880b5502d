/*
 * Lists three Tamil PDFs, each with a button and a status label, and shows a banner ad plus an
 * interstitial that Back can show once. onCreate loads both ads, warns when there is no network,
 * and creates Cynevex/GKTamil under the app's private files dir. It then colours each label by
 * whether that PDF already exists. A button opens its file through the FileProvider when present,
 * and otherwise runs a DownloadFileFromURL task. The task writes the URL's body into that folder
 * behind a progress dialog, then re-reads all three labels from disk. The folder path, file names
 * and URL endings must match, since each place spells them out separately.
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

public class TamilActivity extends AppCompatActivity {
    /**
     * Assigned in onPreExecute to the dialog of the newest task and used there to set it up;
     * progress and dismissal use the task's own dialog field.
     */
    private ProgressDialog mProgressDialog;
    public static final int progress_bar_type = 0;
    /**
     * Null until the interstitial loads, and null again after it is shown or fails to show;
     * onBackPressed reads it to pick between showing the ad and leaving.
     */
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * One URL per button. Its last path segment becomes the saved file name, so stamil1.pdf here
     * has to match the path button1 and the first label check.
     */
    private static String file_url = "https://downloads.example/GKTamil/StudyMaterials/Tamil/stamil1.pdf";
    private static String file_url2 = "https://downloads.example/GKTamil/StudyMaterials/Tamil/stamil2.pdf";
    private static String file_url3 = "https://downloads.example/GKTamil/StudyMaterials/Tamil/stamil3.pdf";
    /**
     * Top folder under getFilesDir(); the PDFs are stored in its GKTamil subfolder.
     */
    String folder_main = "Cynevex";
    /**
     * Log tag for the load callbacks; the full-screen callbacks log under the literal "TAG".
     */
    String TAG = "adstatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tamil);

        mAdView = findViewById(R.id.adView);
        // This one request is used both for the banner and for the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The load completes asynchronously; while mInterstitialAd is still null, Back leaves the
        // screen directly.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // Attached right after loading, so that a shown or failed ad clears
                        // mInterstitialAd and the next Back calls super.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        final TextView Notify1= findViewById(R.id.notify1);
        final TextView Notify2= findViewById(R.id.notify2);
        final TextView Notify3= findViewById(R.id.notify3);

        // Warns only: a missing, unconnected or unavailable network shows a toast, but downloads
        // are still attempted. A null network ends the check at its first clause.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected() || !cm.getActiveNetworkInfo().isAvailable())
        {
            Toast.makeText(getApplicationContext(),"No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        // The folders are created up front because the download's FileOutputStream needs
        // Cynevex/GKTamil to exist and does not make parent folders.
        File fileF = new File(getFilesDir(), folder_main);
        if (!fileF.exists()) {
            fileF.mkdirs();
        }

        File fileGK = new File(getFilesDir() + "/" + folder_main, "GKTamil");
        if (!fileGK.exists()) {
            fileGK.mkdirs();
        }

        // doInBackground writes to exactly these paths, and a file appears here only after its
        // .part file is renamed.
        File privateDir = getFilesDir();
        File file = new File(privateDir +"/Cynevex/GKTamil/stamil1.pdf");
        File file2 = new File(privateDir +"/Cynevex/GKTamil/stamil2.pdf");
        File file3 = new File(privateDir +"/Cynevex/GKTamil/stamil3.pdf");

        // Each label is green "Downloaded" or red "Download File"; onPostExecute repeats the same
        // three checks after every download.
        if(file.exists())
        {
            Notify1.setText("Downloaded");
            Notify1.setTextColor(Color.GREEN);
        }
        else{
            Notify1.setText("Download File");
            Notify1.setTextColor(Color.RED);
        }

        if(file2.exists())
        {
            Notify2.setText("Downloaded");
            Notify2.setTextColor(Color.GREEN);
        }
        else{
            Notify2.setText("Download File");
            Notify2.setTextColor(Color.RED);
        }

        if(file3.exists())
        {
            Notify3.setText("Downloaded");
            Notify3.setTextColor(Color.GREEN);
        }
        else{
            Notify3.setText("Download File");
            Notify3.setTextColor(Color.RED);
        }

        Button b1 = findViewById(R.id.button1);
        // The disk is checked on every click, so a file downloaded after onCreate is opened rather
        // than fetched again.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File privateDir = getFilesDir();
                File file = new File(privateDir.getAbsolutePath() + "/Cynevex/GKTamil/stamil1.pdf");
                if(file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(TamilActivity.this,
                                    "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // If no installed app handles the URI, startActivity throws
                        // ActivityNotFoundException and a toast asks for a PDF reader.
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader",
                                Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // A new task is needed per click because an AsyncTask executes only once; the
                    // label updates when the task ends.
                    new DownloadFileFromURL().execute(file_url);
                }
            }
        });

        Button b2 = findViewById(R.id.button2);
        // Same flow as button1, for the second file and URL.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File privateDir = getFilesDir();
                File file = new File(privateDir.getAbsolutePath() + "/Cynevex/GKTamil/stamil2.pdf");
                if(file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(TamilActivity.this,
                                    "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader",
                                Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url2);
                }
            }
        });

        Button b3 = findViewById(R.id.button3);
        // Same flow as button1, for the third file and URL.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File privateDir = getFilesDir();
                File file = new File(privateDir.getAbsolutePath() + "/Cynevex/GKTamil/stamil3.pdf");
                if(file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(TamilActivity.this,
                                    "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader",
                                Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url3);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With an ad loaded, the first Back shows it and stays; onAdShowedFullScreenContent nulls
        // the field, so the next Back goes to super and leaves. Without an ad, or after a failed
        // show, Back leaves at once.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(TamilActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Downloads one URL. The dialog is shown on the main thread in onPreExecute, bytes are copied
     * on a worker thread in doInBackground, and onProgressUpdate and onPostExecute touch the
     * screen. It returns null on both paths, so callers read success from the disk.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = dialog = new ProgressDialog(TamilActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            // A determinate bar from 0 to 100 that a touch outside cannot close; onProgressUpdate
            // supplies percent values.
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
                URLConnection connection = url.openConnection();
                connection.connect();
                // The server gives -1 when it sends no length; then no progress is published and
                // the bar remains at 0.
                int lenghtOfFile = connection.getContentLength();

                // An HTTP error status, for example a missing file, makes getInputStream throw
                // before the part file is created, so no file is left behind.
                input = new BufferedInputStream(connection.getInputStream(), 8192);

                // The name is taken from the URL, e.g. stamil3.pdf from file_url3, so the file
                // lands where the button and label look for it.
                String filename = URLUtil.guessFileName(f_url[0], null, null);
                File file = new File(getFilesDir().getPath() + "/" + "Cynevex/GKTamil/" + filename);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                output = new FileOutputStream(part);

                byte data[] = new byte[1024];

                long total = 0;

                // Reads up to 1024 bytes at a time, and -1 ends the loop. With a length of 2000,
                // after one full read total is 1024 and the progress is 1024 * 100 / 2000 = 51,
                // integer division dropping the rest. Since total is long, total * 100 does not
                // overflow for large files.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0)
                        publishProgress((int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }

                // Flushed, and both streams closed, before the rename, so the complete file is on
                // disk when it takes its final name.
                output.flush();

                output.close();
                input.close();
                part.renameTo(file);

            } catch (Exception e) {
                // Every failure ends here, from a malformed URL to a dropped connection;
                // String.valueOf turns a null message into the text "null".
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // part stays null when the failure happened before the output file was opened.
                if (part != null) part.delete();
            }

            return null;
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Progress goes to this task's own dialog, so an older task cannot move a newer task's
            // bar; progress[0] is a percent from 0 to 100.
            dialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String message) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // Runs after both success and failure, so the dialog is closed whenever the screen is
            // still alive.
            dialog.dismiss();
            // The task does not know which button started it, so all three labels are re-read from
            // disk; a failed download keeps its label red.
            final TextView Notify1= findViewById(R.id.notify1);
            final TextView Notify2= findViewById(R.id.notify2);
            final TextView Notify3= findViewById(R.id.notify3);

            File privateDir = getFilesDir();
            File file = new File(privateDir +"/Cynevex/GKTamil/stamil1.pdf");
            File file2 = new File(privateDir +"/Cynevex/GKTamil/stamil2.pdf");
            File file3 = new File(privateDir +"/Cynevex/GKTamil/stamil3.pdf");

            if(file.exists())
            {
                Notify1.setText("Downloaded");
                Notify1.setTextColor(Color.GREEN);
            }
            else{
                Notify1.setText("Download File");
                Notify1.setTextColor(Color.RED);
            }

            if(file2.exists())
            {
                Notify2.setText("Downloaded");
                Notify2.setTextColor(Color.GREEN);
            }
            else{
                Notify2.setText("Download File");
                Notify2.setTextColor(Color.RED);
            }

            if(file3.exists())
            {
                Notify3.setText("Downloaded");
                Notify3.setTextColor(Color.GREEN);
            }
            else{
                Notify3.setText("Download File");
                Notify3.setTextColor(Color.RED);
            }
        }
    }
}
