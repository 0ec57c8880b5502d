/*
 * Shows eight civics study PDFs, each with a status label and a button. A label reads Downloaded
 * in green when its file exists under the app's private files folder, and Download File in red
 * otherwise. A button opens its file in an outside PDF viewer through a FileProvider URI when the
 * file is there, and otherwise starts a background task that fetches it from its fixed URL. The
 * task shows a horizontal progress dialog, writes to a temporary .part file, renames it when
 * complete, and then checks all eight files again to refresh the labels. An interstitial ad is
 * loaded at start and shown on the first back press after it loads.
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
 * The inner download task is non-static, so it reads folder_main, calls getFilesDir and
 * findViewById, and writes mProgressDialog on this same activity instance; all shared state lives
 * here.
 */
public class CivicsActivity extends AppCompatActivity {
    /**
     * Subfolder of getFilesDir that holds the GKTamil folder. onCreate creates it and the download
     * task builds its target path from it, but the lookup paths elsewhere spell out Cynevex
     * literally, so both must change together.
     */
    String folder_main = "Cynevex";
    /**
     * The last path segment of each URL becomes the saved file name through URLUtil.guessFileName.
     * So scivics1.pdf here must match the scivics1.pdf that onCreate, the click handler and
     * onPostExecute look for. If only one side changes, the label stays red and the button
     * downloads again on every click.
     */
    private static String file_url = "https://files.example/GKTamil/StudyMaterials/Civics/scivics1.pdf";
    private static String file_url2 = "https://files.example/GKTamil/StudyMaterials/Civics/scivics2.pdf";
    private static String file_url3 = "https://files.example/GKTamil/StudyMaterials/Civics/scivics3.pdf";
    private static String file_url4 = "https://files.example/GKTamil/StudyMaterials/Civics/scivics4.pdf";
    private static String file_url5 = "https://files.example/GKTamil/StudyMaterials/Civics/scivics5.pdf";
    private static String file_url6 = "https://files.example/GKTamil/StudyMaterials/Civics/scivics6.pdf";
    private static String file_url7  = "https://files.example/GKTamil/StudyMaterials/Civics/scivics7.pdf";
    private static String file_url8  = "https://files.example/GKTamil/StudyMaterials/Civics/scivics8.pdf";
    /**
     * Holds the dialog of the most recently started download. Each task also keeps its own in its
     * dialog field and updates and dismisses only that one.
     */
    private ProgressDialog mProgressDialog;
    public static final int progress_bar_type = 0;

    /**
     * Null until the ad loads, and set back to null once the ad is shown or fails to show.
     * onBackPressed tests it, so a loaded ad is shown at most once.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Log tag for the ad load results; the full-screen callbacks below log under a separate
     * literal tag instead.
     */
    String TAG = "adstatus";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.civics);
        // One request is built and used for a single interstitial load. No other load is started
        // in this activity, so once the ad has been shown or has failed, later back presses simply
        // leave the screen.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous and its callbacks run later, so mInterstitialAd is still null
        // if the user presses back before the ad arrives.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // The callback is attached before any show can happen, so both the shown
                        // and the failed-to-show events clear the reference that onBackPressed
                        // tests.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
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
                        // A failed load leaves the field null, so a back press falls through to
                        // the normal behaviour.
                        mInterstitialAd = null;
                    }
                });
        // Each label is looked up by id. findViewById returns null if the inflated layout has no
        // view with that id, and only labels 4 to 8 are guarded against that below.
        final TextView Notify1 =findViewById (R.id.notify1);
        final TextView Notify2 =findViewById (R.id.notify2);
        final TextView Notify3 =findViewById (R.id.notify3);
        final TextView Notify4 =findViewById (R.id.notify4);
        final TextView Notify5 =findViewById (R.id.notify5);
        final TextView Notify6 =findViewById (R.id.notify6);
        final TextView Notify7 =findViewById (R.id.notify7);
        final TextView Notify8 =findViewById (R.id.notify8);

        // Network connectivity
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null test comes
        // first so the later calls are not made on null. The result is only a Toast: the buttons
        // are still wired below, and a download started offline ends in the task's catch block.
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()
                || !cm.getActiveNetworkInfo().isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        // Both folders are created here because FileOutputStream in the download task does not
        // create missing parent folders. Without them the .part file could not be opened and every
        // download would fail.
        File folder = new File(getFilesDir(), folder_main);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Same location as getFilesDir()/Cynevex/GKTamil, where the download writes and where
        // the files below are looked up.
        File Dir = new File(getFilesDir()+"/"+folder_main, "GKTamil");
        if (!Dir.exists()) {
            Dir.mkdirs();
        }
        // These eight paths use the final names only. A download in progress is written under a
        // .part name, so it never counts as present here.
        File appDir = getFilesDir();
        File file =new File(appDir+"/Cynevex/GKTamil/scivics1.pdf");
        File file2 =new File(appDir+"/Cynevex/GKTamil/scivics2.pdf");
        File file3 =new File(appDir+"/Cynevex/GKTamil/scivics3.pdf");
        File file4 =new File(appDir+"/Cynevex/GKTamil/scivics4.pdf");
        File file5 =new File(appDir+"/Cynevex/GKTamil/scivics5.pdf");
        File file6 =new File(appDir+"/Cynevex/GKTamil/scivics6.pdf");
        File file7 =new File(appDir+"/Cynevex/GKTamil/scivics7.pdf");
        File file8 =new File(appDir+"/Cynevex/GKTamil/scivics8.pdf");
        // Example: after scivics1.pdf has been fetched, file.exists() is true and the first label
        // shows a green Downloaded. On a fresh install all eight labels start red.
        if(file.exists()){
            Notify1.setText("Downloaded");
            Notify1.setTextColor(Color.GREEN);
        }else{
            Notify1.setText("Download File");
            Notify1.setTextColor(Color.RED);
        }
        if(file2.exists()){
            Notify2.setText("Downloaded");
            Notify2.setTextColor(Color.GREEN);
        }else{
            Notify2.setText("Download File");
            Notify2.setTextColor(Color.RED);
        }
        if(file3.exists()){
            Notify3.setText("Downloaded");
            Notify3.setTextColor(Color.GREEN);
        }else{
            Notify3.setText("Download File");
            Notify3.setTextColor(Color.RED);
        }
        if(file4.exists()){
            // The null test is repeated for the text and for the colour. For labels 4 to 8, a
            // missing view is simply skipped.
            if (Notify4 != null) {
                Notify4.setText("Downloaded");
            }
            if (Notify4 != null) {
                Notify4.setTextColor(Color.GREEN);
            }
        }else{
            if (Notify4 != null) {
                Notify4.setText("Download File");
            }
            if (Notify4 != null) {
                Notify4.setTextColor(Color.RED);
            }
        }
        if(file5.exists()){
            if (Notify5 != null) {
                Notify5.setText("Downloaded");
            }
            if (Notify5 != null) {
                Notify5.setTextColor(Color.GREEN);
            }
        }else{
            if (Notify5 != null) {
                Notify5.setText("Download File");
            }
            if (Notify5 != null) {
                Notify5.setTextColor(Color.RED);
            }
        }
        if(file6.exists()){
            if (Notify6 != null) {
                Notify6.setText("Downloaded");
            }
            if (Notify6 != null) {
                Notify6.setTextColor(Color.GREEN);
            }
        }else{
            if (Notify6 != null) {
                Notify6.setText("Download File");
            }
            if (Notify6 != null) {
                Notify6.setTextColor(Color.RED);
            }
        }
        if(file7.exists()){
            if (Notify7 != null) {
                Notify7.setText("Downloaded");
            }
            if (Notify7 != null) {
                Notify7.setTextColor(Color.GREEN);
            }
        }else{
            if (Notify7 != null) {
                Notify7.setText("Download File");
            }
            if (Notify7 != null) {
                Notify7.setTextColor(Color.RED);
            }
        }
        if(file8.exists()){
            if (Notify8 != null) {
                Notify8.setText("Downloaded");
            }
            if (Notify8 != null) {
                Notify8.setTextColor(Color.GREEN);
            }
        }else{
            if (Notify8 != null) {
                Notify8.setText("Download File");
            }
            if (Notify8 != null) {
                Notify8.setTextColor(Color.RED);
            }
        }

        // All eight buttons run the same logic, each with its own file name and URL. Adding a
        // ninth item needs a matching layout id, path, URL field and label block in both onCreate
        // and onPostExecute.
        Button button1 = findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The path is built again at click time rather than taken from onCreate. That way
                // a file downloaded since the screen opened is opened instead of fetched again.
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics1.pdf");
                if (file.exists()) {
                    // getUriForFile needs this authority to match a provider declared in the
                    // manifest whose configured paths cover files/Cynevex/GKTamil; otherwise it
                    // throws IllegalArgumentException. The read grant lets the viewer app open the
                    // content URI without any file permission of its own.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // When no installed app handles ACTION_VIEW for this URI, startActivity throws
                    // ActivityNotFoundException. That is turned into a prompt to install a PDF
                    // reader.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A new task object is made for each download because an AsyncTask instance
                    // can be executed only once. onPreExecute runs inside this execute call, so
                    // the dialog appears before the click handler returns.
                    new DownloadFileFromURL().execute(file_url);
                }
            }
        });
        Button button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics2.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {

                    // Same flow as the first button, for scivics2.pdf and its URL.
                    new DownloadFileFromURL().execute(file_url2);
                }
            }
        });
        Button button3 = findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics3.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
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
        Button button4 = findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics4.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url4);
                }
            }
        });
        Button button5 = findViewById(R.id.button5);
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics5.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url5);
                }
            }
        });
        Button button6 = findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics6.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url6);
                }
            }
        });
        Button button7 = findViewById(R.id.button7);
        button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics7.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url7);
                }
            }
        });
        Button button8 = findViewById(R.id.button8);
        button8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File appDir = getFilesDir();
                File file = new File(appDir.getAbsolutePath()+"/Cynevex/GKTamil/scivics8.pdf");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(CivicsActivity.this, "com.cynevex.gktamil.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Last of the eight handlers; its file name and URL must stay paired with
                    // label 8 in onCreate and onPostExecute.
                    new DownloadFileFromURL().execute(file_url8);
                }
            }
        });

    }

    /**
     * With an ad ready, the back press shows it and skips super, so the activity stays open behind
     * the ad. The shown callback then nulls the field, so the next back press finishes the
     * activity normally.
     */
    @Override
    public void onBackPressed() {
        // When the user hits the back button, show an interstitial
        if (mInterstitialAd != null) {
            mInterstitialAd.show(/* Activity */ CivicsActivity.this);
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
         * */
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is up before any
            // byte is read. Max 100 matches the percentages that doInBackground publishes. A touch
            // outside the dialog does not close it.
            super.onPreExecute();
            mProgressDialog = dialog = new ProgressDialog(CivicsActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            // The task returns null in every case. Success and failure are told apart only by
            // whether the final file exists afterwards, which onPostExecute checks.
            int count;
            InputStream input = null;
            OutputStream output = null;
            File part = null;
            try {
                // Only the first argument is used; each button passes exactly one URL.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // The length and the bytes are both read from this one connection.
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(conection.getInputStream());
                // guessFileName takes the last path segment of the URL, so a URL ending in
                // scivics3.pdf saves as scivics3.pdf. With null content disposition and MIME type,
                // it relies on the URL alone.
                String filename = URLUtil.guessFileName(f_url[0], null, null);
                // Output stream to write file
                File file = new File(getFilesDir().getPath()+"/"+folder_main+"/GKTamil/"+filename);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                // FileOutputStream creates or truncates the .part file, so a .part left from an
                // earlier run is overwritten rather than appended to.
                output = new FileOutputStream(part);

                // Bytes are copied in 1024-byte chunks. read returns -1 at end of stream and may
                // return fewer bytes than the buffer holds, so only count bytes are written on
                // each pass.
                byte data[] = new byte[1024];

                // total is a long, so total * 100 cannot overflow for large files. Example: with a
                // content length of 2,048,000 bytes, after 1,024,000 bytes the published value is
                // 1,024,000 * 100 / 2,048,000 = 50.
                long total = 0;

                // getContentLength is -1 when the server sends no length. The check below then
                // skips progress, leaving the bar at 0 until the dialog closes, and it also keeps
                // a zero length from being divided by.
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
                input.close();
                // The rename comes only after both streams are closed, so the final name appears
                // only for a complete copy. The exists() checks elsewhere therefore never open or
                // mark a half-written file.
                part.renameTo(file);

            } catch (Exception e) {
                // Any failure is logged here. onPostExecute still runs and rebuilds every
                // label from what is on disk.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    // Closing is attempted only for the streams opened before the failure; a null
                    // stream means the failure came before it was created.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (part != null) part.delete();
            }

            // onPostExecute receives this null as its parameter and does not use it.
            return null;
        }

        /**
         * Updating progress bar
         * */
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread for each publishProgress call and updates this task's own
            // dialog rather than mProgressDialog. A dialog shown by a later task therefore never
            // receives this task's percentages.
            super.onProgressUpdate(progress);
            // setting progress percentage
            dialog.setProgress(progress[0]);
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // dismiss the dialog after the file was downloaded
            dialog.dismiss();

            // The task does not record which file it fetched, so the views are looked up again and
            // all eight labels are rebuilt from disk with the same rules as onCreate. A failed
            // download leaves no final file, so its label stays red.
            final TextView Notify1 =findViewById (R.id.notify1);
            final TextView Notify2 =findViewById (R.id.notify2);
            final TextView Notify3 =findViewById (R.id.notify3);
            final TextView Notify4 =findViewById (R.id.notify4);
            final TextView Notify5 =findViewById (R.id.notify5);
            final TextView Notify6 =findViewById (R.id.notify6);
            final TextView Notify7 =findViewById (R.id.notify7);
            final TextView Notify8 =findViewById (R.id.notify8);

            // These paths must stay identical to those in onCreate and the click handlers, or a
            // finished download would still show as missing.
            File appDir = getFilesDir();
            File file =new File(appDir+"/Cynevex/GKTamil/scivics1.pdf");
            File file2 =new File(appDir+"/Cynevex/GKTamil/scivics2.pdf");
            File file3 =new File(appDir+"/Cynevex/GKTamil/scivics3.pdf");
            File file4 =new File(appDir+"/Cynevex/GKTamil/scivics4.pdf");
            File file5 =new File(appDir+"/Cynevex/GKTamil/scivics5.pdf");
            File file6 =new File(appDir+"/Cynevex/GKTamil/scivics6.pdf");
            File file7 =new File(appDir+"/Cynevex/GKTamil/scivics7.pdf");
            File file8 =new File(appDir+"/Cynevex/GKTamil/scivics8.pdf");
            if(file.exists()){
                Notify1.setText("Downloaded");
                Notify1.setTextColor(Color.GREEN);
            }else{
                Notify1.setText("Download File");
                Notify1.setTextColor(Color.RED);
            }
            if(file2.exists()){
                Notify2.setText("Downloaded");
                Notify2.setTextColor(Color.GREEN);
            }else{
                Notify2.setText("Download File");
                Notify2.setTextColor(Color.RED);
            }
            if(file3.exists()){
                Notify3.setText("Downloaded");
                Notify3.setTextColor(Color.GREEN);
            }else{
                Notify3.setText("Download File");
                Notify3.setTextColor(Color.RED);
            }
            // From label 4 on, each update is guarded against a missing view, as in onCreate, so a
            // layout without that id does not stop the refresh.
            if(file4.exists()){
                if (Notify4 != null) {
                    Notify4.setText("Downloaded");
                }
                if (Notify4 != null) {
                    Notify4.setTextColor(Color.GREEN);
                }
            }else{
                if (Notify4 != null) {
                    Notify4.setText("Download File");
                }
                if (Notify4 != null) {
                    Notify4.setTextColor(Color.RED);
                }
            }
            if(file5.exists()){
                if (Notify5 != null) {
                    Notify5.setText("Downloaded");
                }
                if (Notify5 != null) {
                    Notify5.setTextColor(Color.GREEN);
                }
            }else{
                if (Notify5 != null) {
                    Notify5.setText("Download File");
                }
                if (Notify5 != null) {
                    Notify5.setTextColor(Color.RED);
                }
            }
            if(file6.exists()){
                if (Notify6 != null) {
                    Notify6.setText("Downloaded");
                }
                if (Notify6 != null) {
                    Notify6.setTextColor(Color.GREEN);
                }
            }else{
                if (Notify6 != null) {
                    Notify6.setText("Download File");
                }
                if (Notify6 != null) {
                    Notify6.setTextColor(Color.RED);
                }
            }
            if(file7.exists()){
                if (Notify7 != null) {
                    Notify7.setText("Downloaded");
                }
                if (Notify7 != null) {
                    Notify7.setTextColor(Color.GREEN);
                }
            }else{
                if (Notify7 != null) {
                    Notify7.setText("Download File");
                }
                if (Notify7 != null) {
                    Notify7.setTextColor(Color.RED);
                }
            }
            // Label 8 is refreshed like the others on every completed task, whichever file this
            // task fetched.
            if(file8.exists()){
                if (Notify8 != null) {
                    Notify8.setText("Downloaded");
                }
                if (Notify8 != null) {
                    Notify8.setTextColor(Color.GREEN);
                }
            }else{
                if (Notify8 != null) {
                    Notify8.setText("Download File");
                }
                if (Notify8 != null) {
                    Notify8.setTextColor(Color.RED);
                }
            }
        }

    }
}
