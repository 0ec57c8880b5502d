/*
 * Lists six zoology study PDFs, each with a status label and a button that opens the local copy or
 * downloads it first. onCreate builds the storage folders, paints each label from whether its file
 * is on disk, and wires the six buttons. A button whose file exists hands it to an external viewer
 * through a content URI; otherwise it starts a DownloadFileFromURL task, which streams the body to
 * a .part file, renames it on success and repaints all six labels. An interstitial ad is loaded at
 * creation and, when ready, is shown in place of the first back press.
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

public class ZoologyActivity extends AppCompatActivity {
    /**
     * Holds the dialog of the most recently started download task; each task keeps its own
     * reference too, so an older task never drives this one.
     */
    private ProgressDialog mProgressDialog;

    public static final int progress_bar_type = 0;
    /**
     * The last path segment of each URL becomes the saved file name, so it must equal the name the
     * matching button and status check look for; for example ".../szoology1.pdf" is saved as
     * StudyFiles/GKTamil/szoology1.pdf.
     */
    private static String file_url = "https://studyfiles.example/GKTamil/StudyMaterials/Zoology/szoology1.pdf";
    private static String file_url2 = "https://studyfiles.example/GKTamil/StudyMaterials/Zoology/szoology2.pdf";
    private static String file_url3 = "https://studyfiles.example/GKTamil/StudyMaterials/Zoology/szoology3.pdf";
    private static String file_url4 = "https://studyfiles.example/GKTamil/StudyMaterials/Zoology/szoology4.pdf";
    private static String file_url5 = "https://studyfiles.example/GKTamil/StudyMaterials/Zoology/szoology5.pdf";
    private static String file_url6 = "https://studyfiles.example/GKTamil/StudyMaterials/Zoology/szoology6.pdf";



    /**
     * Top folder under the internal files directory; the file paths below spell "StudyFiles" out
     * literally, so renaming this also means changing those strings.
     */
    String folder_main = "StudyFiles";
    /**
     * Null until a load succeeds, and set back to null once the ad has shown or failed to show, so
     * each loaded ad is shown at most once.
     */
    InterstitialAd mInterstitialAd;
    String TAG = "adstatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoology);
        //  Load the Interstitial Ad

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: the field is filled only when onAdLoaded runs, so a back press
        // before then takes the normal path.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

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
                                // Clearing the field lets the next back press leave the screen
                                // instead of retrying a broken ad.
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
                        // With no ad, onBackPressed falls through to the normal back handling.
                        mInterstitialAd = null;
                    }
                });



        // for downloading options
        TextView status1 = findViewById(R.id.notify1);
        // Labels 4 to 6 are null-checked before use below, so a layout without them does not
        // crash; labels 1 to 3 are used directly.
        TextView status2 = findViewById(R.id.notify2);
        TextView status3 = findViewById(R.id.notify3);
        TextView status4 = findViewById(R.id.notify4);
        TextView status5 = findViewById(R.id.notify5);
        TextView status6 = findViewById(R.id.notify6);


        // Connection checking
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Only warns; the buttons stay active, and a download started offline ends in the task's
        // error path.
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(),"No Internet Connectivity",Toast.LENGTH_LONG).show();
        }

        // Create the app folder in internal memory when it does not exist yet
        File folder = new File(getFilesDir(),folder_main);
        if (!folder.exists()){
            // mkdirs also creates any missing parents; its result is not checked.
            folder.mkdirs();
        }

        // This is the download target directory; FileOutputStream cannot create missing folders,
        // so it must exist before any task writes here.
        File folder2 = new File(getFilesDir() + "/" + folder_main,"GKTamil");
        if (!folder2.exists()){
            folder2.mkdirs();
        }

        // Check for file available or not to change Download Status
        //paths
        File filesDir = getFilesDir();
        // Finished downloads only get these names after the rename from .part, so a partial body
        // is never counted here.
        File file1 =  new File(filesDir + "/StudyFiles/GKTamil/szoology1.pdf");
        File file2 =  new File(filesDir + "/StudyFiles/GKTamil/szoology2.pdf");
        File file3 =  new File(filesDir + "/StudyFiles/GKTamil/szoology3.pdf");
        File file4 =  new File(filesDir + "/StudyFiles/GKTamil/szoology4.pdf");
        File file5 =  new File(filesDir + "/StudyFiles/GKTamil/szoology5.pdf");
        File file6 =  new File(filesDir + "/StudyFiles/GKTamil/szoology6.pdf");



        // Green "Downloaded" means the button will open the file; red "Download File" means it
        // will start a download.
        if(file1.exists()) {
            status1.setText("Downloaded");
            status1.setTextColor(Color.GREEN);
        }
        else {
            status1.setText("Download File");
            status1.setTextColor(Color.RED);
        }

        if(file2.exists()) {
            status2.setText("Downloaded");
            status2.setTextColor(Color.GREEN);
        }
        else {
            status2.setText("Download File");
            status2.setTextColor(Color.RED);
        }

        if(file3.exists()) {
            status3.setText("Downloaded");
            status3.setTextColor(Color.GREEN);
        }
        else{
            status3.setText("Download File");
            status3.setTextColor(Color.RED);
        }

        if(file4.exists()) {
            if (status4 != null) {
                status4.setText("Downloaded");
            }
            if (status4 != null) {
                status4.setTextColor(Color.GREEN);
            }
        }
        else {
            if (status4 != null) {
                status4.setText("Download File");
            }
            if (status4 != null) {
                status4.setTextColor(Color.RED);
            }
        }

        if(file5.exists()) {
            if (status5 != null) {
                status5.setText("Downloaded");
            }
            if (status5 != null) {
                status5.setTextColor(Color.GREEN);
            }
        }
        else {
            if (status5 != null) {
                status5.setText("Download File");
            }
            if (status5 != null) {
                status5.setTextColor(Color.RED);
            }
        }

        if(file6.exists()) {
            if (status6 != null) {
                status6.setText("Downloaded");
            }
            if (status6 != null) {
                status6.setTextColor(Color.GREEN);
            }
        }
        else {
            if (status6 != null) {
                status6.setText("Download File");
            }
            if (status6 != null) {
                status6.setTextColor(Color.RED);
            }
        }

        //..... Button 1
        Button button1 = findViewById(R.id.button1);
        // Each button follows the same pattern and differs only in its file name and URL; the pair
        // must stay in step with the names above.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File filesDir = getFilesDir();
                File file =  new File(filesDir.getAbsolutePath() + "/StudyFiles/GKTamil/szoology1.pdf");
                if ( file.exists() ){

                    // The authority must equal the one declared for the app's FileProvider, and
                    // the file must lie under a path that provider shares, or getUriForFile
                    // throws.
                    Uri fileurl = FileProvider.getUriForFile(ZoologyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, fileurl);
                    // The file sits in private internal storage, so the viewer can only read it
                    // through this temporary grant on the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        // Raised when no installed app handles ACTION_VIEW for this URI.
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // An AsyncTask runs only once, so each click needs a new instance; the file
                    // name to save under is taken from the URL inside the task.
                    new DownloadFileFromURL().execute(file_url);
                }

            }
        });

        //..... Button 2
        Button button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File filesDir = getFilesDir();
                File file =  new File(filesDir.getAbsolutePath() + "/StudyFiles/GKTamil/szoology2.pdf");
                if ( file.exists() ){
                    Uri fileurl = FileProvider.getUriForFile(ZoologyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, fileurl);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    new DownloadFileFromURL().execute(file_url2);
                }

            }
        });


        //..... Button 3
        Button button3 = findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File filesDir = getFilesDir();
                File file =  new File(filesDir.getAbsolutePath() + "/StudyFiles/GKTamil/szoology3.pdf");
                if ( file.exists() ){

                    Uri fileurl = FileProvider.getUriForFile(ZoologyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, fileurl);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();

                    }
                }
                else
                {
                    new DownloadFileFromURL().execute(file_url3);
                }

            }
        });

        //..... Button 4
        Button button4 = findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File filesDir = getFilesDir();
                File file =  new File(filesDir.getAbsolutePath() + "/StudyFiles/GKTamil/szoology4.pdf");
                if ( file.exists() ){

                    Uri fileurl = FileProvider.getUriForFile(ZoologyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, fileurl);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    new DownloadFileFromURL().execute(file_url4);
                }

            }
        });

        //..... Button 5
        Button button5 = findViewById(R.id.button5);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File filesDir = getFilesDir();
                File file =  new File(filesDir.getAbsolutePath() + "/StudyFiles/GKTamil/szoology5.pdf");
                if ( file.exists() ){

                    Uri fileurl = FileProvider.getUriForFile(ZoologyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, fileurl);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    new DownloadFileFromURL().execute(file_url5);
                }

            }
        });

        //..... Button 6
        Button button6 = findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File filesDir = getFilesDir();
                File file =  new File(filesDir.getAbsolutePath() + "/StudyFiles/GKTamil/szoology6.pdf");
                if ( file.exists() ){

                    Uri fileurl = FileProvider.getUriForFile(ZoologyActivity.this, "com.cynevex.gktamil.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, fileurl);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),"Install PDF Reader",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    new DownloadFileFromURL().execute(file_url6);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When an ad is ready, this press only shows the ad and the screen stays; once the field
        // is cleared, a later press goes back normally.
        if (mInterstitialAd != null)
            mInterstitialAd.show(ZoologyActivity.this);
        else
            super.onBackPressed();
    }

    /**
     * Runs one download: the String parameter is the URL, progress comes as whole percentages from
     * 0 to 100, and the result is always null and not used.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is held in the task so onProgressUpdate and onPostExecute reach this
            // download's own, even after a task started later replaces the activity field.
            mProgressDialog = dialog = new ProgressDialog(ZoologyActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            // A determinate horizontal bar from 0 to 100 takes the percentages published by
            // doInBackground directly.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // Blocks touches outside the dialog; closing the dialog in another way does not stop
            // the task.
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
                // Only the first URL passed to execute is used.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Returns -1 when the server gives no length, which is why progress is only
                // published for positive values.
                int lenghtOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(connection.getInputStream());

                // With no disposition or MIME type given, the name is taken from the URL's last
                // path segment.
                String fileName = URLUtil.guessFileName(f_url[0], null, null);

                File file = new File(getFilesDir().getPath() + "/StudyFiles/GKTamil/" +fileName);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                // Opening the stream replaces any .part file left from an earlier attempt.
                output = new FileOutputStream(part);

                // Each read copies at most 1024 bytes from the buffered stream into this array.
                byte data[] = new byte[1024];

                // A long keeps total * 100 from overflowing for files over about 21 MB, where an
                // int product would exceed its maximum.
                long total = 0;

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
                // Only after this rename does the file exist under the name the buttons and labels
                // check; the result of renameTo is not checked.
                part.renameTo(file);
            }
            catch (Exception e)
            {
                // Any failure is logged. The task still reaches onPostExecute, which re-reads
                // whatever is on disk.
                Log.e("Error", String.valueOf(e.getMessage()));
                // The exception is swallowed here, so the dialog still closes and the labels are
                // repainted from what is on disk.
                e.printStackTrace();
                // Nothing of a failed download is kept: both streams are closed and the part file removed.
                try {
                    // Output is closed before deleting the part file, since an open stream can
                    // keep it from being removed on some systems.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // Part is null only when the failure came before the file name was built, for
                // example on a bad URL or connection.
                if (part != null) part.delete();
            }
            // The return value is ignored; success is read back from the files on disk in
            // onPostExecute.
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // setting progress percentage
            dialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            // dismiss the dialog after the file was downloaded
            dialog.dismiss();

            // for downloading files after download has completed
            // for download status
            TextView status1 = findViewById(R.id.notify1);
            // The labels are looked up again because this task keeps no references to them; it
            // reaches them through the enclosing activity.
            TextView status2 = findViewById(R.id.notify2);
            TextView status3 = findViewById(R.id.notify3);
            TextView status4 = findViewById(R.id.notify4);
            TextView status5 = findViewById(R.id.notify5);
            TextView status6 = findViewById(R.id.notify6);



            // Check for file available or not and change download status
            //paths
            File filesDir = getFilesDir();
            // These names must match the ones built in doInBackground from each URL, or a finished
            // download stays marked red.
            File file1 =  new File(filesDir + "/StudyFiles/GKTamil/szoology1.pdf");
            File file2 =  new File(filesDir + "/StudyFiles/GKTamil/szoology2.pdf");
            File file3 =  new File(filesDir + "/StudyFiles/GKTamil/szoology3.pdf");
            File file4 =  new File(filesDir + "/StudyFiles/GKTamil/szoology4.pdf");
            File file5 =  new File(filesDir + "/StudyFiles/GKTamil/szoology5.pdf");
            File file6 =  new File(filesDir + "/StudyFiles/GKTamil/szoology6.pdf");

            // Every label is repainted, not only the one just downloaded, so the result is the
            // same whichever file this task fetched.
            if(file1.exists()) {
                status1.setText("Downloaded");
                status1.setTextColor(Color.GREEN);
            }
            else {
                status1.setText("Download File");
                status1.setTextColor(Color.RED);
            }

            if(file2.exists()) {
                status2.setText("Downloaded");
                status2.setTextColor(Color.GREEN);
            }
            else {
                status2.setText("Download File");
                status2.setTextColor(Color.RED);
            }

            if(file3.exists()) {
                status3.setText("Downloaded");
                status3.setTextColor(Color.GREEN);
            }
            else {
                status3.setText("Download File");
                status3.setTextColor(Color.RED);
            }

            if(file4.exists()) {
                if (status4 != null) {
                    status4.setText("Downloaded");
                }
                if (status4 != null) {
                    status4.setTextColor(Color.GREEN);
                }
            }
            else {
                if (status4 != null) {
                    status4.setText("Download File");
                }
                if (status4 != null) {
                    status4.setTextColor(Color.RED);
                }
            }

            if(file5.exists()) {
                if (status5 != null) {
                    status5.setText("Downloaded");
                }
                if (status5 != null) {
                    status5.setTextColor(Color.GREEN);
                }
            }
            else {
                if (status5 != null) {
                    status5.setText("Download File");
                }
                if (status5 != null) {
                    status5.setTextColor(Color.RED);
                }
            }

            if(file6.exists()) {
                if (status6 != null) {
                    status6.setText("Downloaded");
                }
                if (status6 != null) {
                    status6.setTextColor(Color.GREEN);
                }
            }
            else {
                if (status6 != null) {
                    status6.setText("Download File");
                }
                if (status6 != null) {
                    status6.setTextColor(Color.RED);
                }
            }
        }
    }

}
