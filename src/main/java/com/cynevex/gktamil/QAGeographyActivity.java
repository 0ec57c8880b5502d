/*
 * Lists three geography question-and-answer PDFs, shows whether each is already saved in the app's
 * private storage, and either opens it in another app's PDF viewer or downloads it. onCreate
 * creates the folder, colours the three status labels, and wires three buttons, each of which
 * checks one file. When that file is missing, the button starts a DownloadFileFromURL task, which
 * streams the URL into Cynevex/GKTamil and, when it ends, recolours all three labels from what is
 * on disk. The task shares mProgressDialog with the activity but keeps its own dialog for progress
 * and dismissal. Banner and interstitial ads load at start, and a loaded interstitial takes the
 * first back press instead of leaving.
 */
package com.cynevex.gktamil;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class QAGeographyActivity extends AppCompatActivity {

    private  AdView mAdView;
    public  static final  int progress_bar_type =0;

    /**
     * Name of the top folder under getFilesDir(). The later paths spell /Cynevex/GKTamil out
     * literally, so this value and those strings must stay equal.
     */
    String folder_main = "Cynevex";

    /**
     * doInBackground uses the last path segment of each URL as the saved file name. So
     * geography1.pdf here must match the name that button1 and the labels look for, and the same
     * holds for the other two.
     */
    private static String file_url = "https://downloads.example/GKTamil/QuestionAnswers/Geography/geography1.pdf";
    private static String file_url2 = "https://downloads.example/GKTamil/QuestionAnswers/Geography/geography2.pdf";
    private static String file_url3 = "https://downloads.example/GKTamil/QuestionAnswers/Geography/geography3.pdf";

    /**
     * Holds the dialog of the most recently started download. Each task also keeps its own
     * reference, and that is the one it updates and dismisses.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Set when the interstitial loads, and cleared once it shows, fails to show or fails to load.
     * onBackPressed reads it to choose between showing the ad and leaving.
     */
    InterstitialAd mInterstitialAd;

    String TAG = "adstatus";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qageography);

        mAdView = findViewById(R.id.adView);
        // The same request serves both the banner and the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The load is asynchronous, so until onAdLoaded runs, mInterstitialAd stays null and back
        // presses leave at once.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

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
                        // Clearing here means the next back press, after the ad is dismissed, goes
                        // to the normal back handling rather than showing the same ad again.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

        TextView notify1 = findViewById(R.id.notify1);
        TextView notify2 = findViewById(R.id.notify2);
        TextView notify3 = findViewById(R.id.notify3);

        // Only warns: with no connected network a toast appears, but the screen still loads and
        // the buttons still start downloads, which then end in the task's catch block.
        ConnectivityManager check_connectivity_manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = check_connectivity_manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        // Both folders must exist before any download, because FileOutputStream does not create
        // missing parent folders for the .part file.
        File myDir = new File(getFilesDir(), folder_main);

        if(!myDir.exists())
            myDir.mkdirs();

        myDir = new File(getFilesDir() + "/"+ folder_main, "GKTamil");

        if(!myDir.exists())
            myDir.mkdirs();

        // Labels reflect only the files on disk: green "Downloaded" when the PDF exists, red
        // "Download File" otherwise. The same check runs again after every download.
        myDir = getFilesDir();
        File file = new File(myDir + "/Cynevex/GKTamil" + "/geography1.pdf");
        File file2 = new File(myDir + "/Cynevex/GKTamil" + "/geography2.pdf");
        File file3 = new File(myDir + "/Cynevex/GKTamil" + "/geography3.pdf");

        if (file.exists()) {
            notify1.setText("Downloaded");
            notify1.setTextColor(Color.GREEN);
        }
        else {
            notify1.setText("Download File");
            notify1.setTextColor(Color.RED);
        }

        if (file2.exists()) {
            notify2.setText("Downloaded");
            notify2.setTextColor(Color.GREEN);
        }
        else {
            notify2.setText("Download File");
            notify2.setTextColor(Color.RED);
        }

        if (file3.exists()) {
            notify3.setText("Downloaded");
            notify3.setTextColor(Color.GREEN);
        }
        else {
            notify3.setText("Download File");
            notify3.setTextColor(Color.RED);
        }

        Button button1 = findViewById(R.id.button1);

        button1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                File myDir = getFilesDir();

                // Only the final name decides the branch. A leftover .part file does not count, so
                // an interrupted download is simply started again.
                File file = new File(myDir.getAbsolutePath() + "/Cynevex/GKTamil" + "/geography1.pdf");
                if (file.exists()) {
                    // FileProvider turns the private path into a content URI, and the read grant
                    // on the intent lets the viewer open it, because another app cannot read this
                    // app's private files directly.
                    Uri path = FileProvider.getUriForFile(QAGeographyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles ACTION_VIEW for this URI, so the user is asked
                        // to install a PDF reader.
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Each click creates a fresh task, because an AsyncTask instance can be
                    // executed only once.
                    new QAGeographyActivity.DownloadFileFromURL().execute(file_url);
                }
            }

        });

        Button button2 = findViewById(R.id.button2);

        // Same flow as button1, for the second PDF and file_url2.
        button2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                File myDir = getFilesDir();

                File file = new File(myDir.getAbsolutePath() + "/Cynevex/GKTamil" + "/geography2.pdf");
                if (file.exists()) {
                    Uri path = FileProvider.getUriForFile(QAGeographyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new QAGeographyActivity.DownloadFileFromURL().execute(file_url2);
                }
            }

        });

        Button button3 = findViewById(R.id.button3);

        // Same flow as button1, for the third PDF and file_url3.
        button3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                File myDir = getFilesDir();

                File file = new File(myDir.getAbsolutePath() + "/Cynevex/GKTamil" + "/geography3.pdf");
                if (file.exists()) {
                    Uri path = FileProvider.getUriForFile(QAGeographyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new QAGeographyActivity.DownloadFileFromURL().execute(file_url3);
                }
            }

        });
    }
    @Override
    public void onBackPressed() {
        // A loaded interstitial takes the first back press and the activity stays open. Since the
        // show callback clears mInterstitialAd, the next press leaves normally.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(QAGeographyActivity.this);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Runs one download. onPreExecute, onProgressUpdate and onPostExecute run on the UI thread and
     * doInBackground on a worker thread. The single String argument is the URL, and the result is
     * always null.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Both references get the same new dialog. Each new task overwrites mProgressDialog,
            // while dialog keeps pointing at this task's own.
            mProgressDialog = dialog = new ProgressDialog(QAGeographyActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            // Determinate bar from 0 to 100, matching the percentage computed in doInBackground.
            // Tapping outside does not close it.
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
                // Size in bytes from the response, or -1 when none is sent. With -1 no progress is
                // published and the bar stays at 0 until the dialog closes.
                int lengthOfFile = connection.getContentLength();

                input = new BufferedInputStream(connection.getInputStream());
                // With no Content-Disposition or MIME type given, the name comes from the URL's
                // last path segment, for example geography1.pdf, which is the name the buttons
                // check.
                String fileName = URLUtil.guessFileName(f_url[0], null, null);
                File file = new File(getFilesDir().getPath() + "/Cynevex/GKTamil/" + fileName);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                output = new FileOutputStream(part);

                // Copies in 1 KB chunks. A read may return fewer bytes than the buffer holds, so
                // only count bytes are written.
                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 cannot overflow for large files. For a
                    // 2048-byte file, the first 1024-byte chunk gives 1024 * 100 / 2048 = 50 and
                    // the second gives 100.
                    total += count;
                    if (lengthOfFile > 0)
                        publishProgress((int) ((total * 100) / lengthOfFile));
                    output.write(data, 0, count);
                }

                // The streams are closed before the rename, so the whole body is on disk when the
                // final name appears.
                output.flush();
                output.close();
                input.close();
                // Only after this rename does the file count as downloaded for the buttons and
                // labels.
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

            // onPostExecute reads state from disk, so no result value is needed.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress)
        {
            super.onProgressUpdate(progress);
            // Uses this task's own dialog, so with two downloads running each bar tracks its own
            // file.
            dialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // Dismisses this task's dialog rather than mProgressDialog, which may belong to a
            // later task that is still running.
            dialog.dismiss();
            TextView notify1 = findViewById(R.id.notify1);
            TextView notify2 = findViewById(R.id.notify2);
            TextView notify3 = findViewById(R.id.notify3);

            // All three labels are refreshed rather than only the one for this URL, because the
            // file name is not passed back here. The state on disk decides each label.
            File myDir = getFilesDir();
            File file = new File(myDir + "/Cynevex/GKTamil" + "/geography1.pdf");
            File file2 = new File(myDir + "/Cynevex/GKTamil" + "/geography2.pdf");
            File file3 = new File(myDir + "/Cynevex/GKTamil" + "/geography3.pdf");

            if (file.exists()) {
                notify1.setText("Downloaded");
                notify1.setTextColor(Color.GREEN);
            }
            else {
                notify1.setText("Download File");
                notify1.setTextColor(Color.RED);
            }

            if (file2.exists()) {
                notify2.setText("Downloaded");
                notify2.setTextColor(Color.GREEN);
            }
            else {
                notify2.setText("Download File");
                notify2.setTextColor(Color.RED);
            }

            if (file3.exists()) {
                notify3.setText("Downloaded");
                notify3.setTextColor(Color.GREEN);
            }
            else {
                notify3.setText("Download File");
                notify3.setTextColor(Color.RED);
            }
        }
    }
}
