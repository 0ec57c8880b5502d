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

public class EconomicsActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;
    public static final int progress_bar_type = 0;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private static String file_url = "https://downloads.example/GKTamil/StudyMaterials/Economics/seconomics1.pdf";
    private static String file_url2 = "https://downloads.example/GKTamil/StudyMaterials/Economics/seconomics2.pdf";
    private static String file_url3 = "https://downloads.example/GKTamil/StudyMaterials/Economics/seconomics3.pdf";
    String folder_main = "Cynevex";
    String TAG = "adstatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.economics);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The same request built for the banner is reused for the interstitial load.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Leaving the reference null lets Back fall through to the normal exit.
                        mInterstitialAd = null;
                    }
                });

        final TextView Notify1= findViewById(R.id.notify1);
        final TextView Notify2= findViewById(R.id.notify2);
        final TextView Notify3= findViewById(R.id.notify3);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a warning: the buttons stay enabled, and a download tried offline fails in
        // doInBackground and is just logged.
        if(cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected() || !cm.getActiveNetworkInfo().isAvailable())
        {
            Toast.makeText(getApplicationContext(),"No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        //Create main Folder in Private Files Directory
        File fileF = new File(getFilesDir(), folder_main);
        // Both folders must exist before any download, since the output stream does not create
        // directories.
        if (!fileF.exists()) {
            fileF.mkdirs();
        }

        //Create GKTamil Folder inside the main Folder
        File fileGK = new File(getFilesDir() + "/" + folder_main, "GKTamil");
        if (!fileGK.exists()) {
            fileGK.mkdirs();
        }

        //Get path of Files in Device Private Directory
        File privateDir = getFilesDir();
        // These names must match what guessFileName yields for file_url, file_url2 and file_url3,
        // or a finished download would never show as Downloaded.
        File file = new File(privateDir +"/Cynevex/GKTamil/seconomics1.pdf");
        File file2 = new File(privateDir +"/Cynevex/GKTamil/seconomics2.pdf");
        File file3 = new File(privateDir +"/Cynevex/GKTamil/seconomics3.pdf");

        //Check and change Textview text for File1
        if(file.exists())
        {
            Notify1.setText("Downloaded");
            Notify1.setTextColor(Color.GREEN);
        }
        else{
            Notify1.setText("Download File");
            Notify1.setTextColor(Color.RED);
        }

        //Check and change Textview text for File2
        if(file2.exists())
        {
            Notify2.setText("Downloaded");
            Notify2.setTextColor(Color.GREEN);
        }
        else{
            Notify2.setText("Download File");
            Notify2.setTextColor(Color.RED);
        }

        //Check and change Textview text for File3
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
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File privateDir = getFilesDir();
                File file = new File(privateDir.getAbsolutePath() + "/Cynevex/GKTamil/seconomics1.pdf");
                // An existing file is opened; otherwise it is downloaded, and a later tap opens
                // it.
                if(file.exists()) {
                    // getUriForFile turns the private path into a content URI; it throws
                    // IllegalArgumentException if the path is not covered by the provider
                    // registered under this authority.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(EconomicsActivity.this,
                                    "com.cynevex.gktamil.provider", file));
                    // Without this flag the viewer app cannot read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader",
                                Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    new DownloadFileFromURL().execute(file_url);
                }
            }
        });

        Button b2 = findViewById(R.id.button2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File privateDir = getFilesDir();
                File file = new File(privateDir.getAbsolutePath() + "/Cynevex/GKTamil/seconomics2.pdf");
                if(file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(EconomicsActivity.this,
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
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File privateDir = getFilesDir();
                File file = new File(privateDir.getAbsolutePath() + "/Cynevex/GKTamil/seconomics3.pdf");
                if(file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            FileProvider.getUriForFile(EconomicsActivity.this,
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
        // While an interstitial is loaded, Back shows it instead of leaving. Showing it clears the
        // reference, so the following Back press leaves the screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(EconomicsActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Downloads one URL into Cynevex/GKTamil under the private files directory, showing percent
     * progress in a dialog, then refreshes the three status labels. As an inner class it uses the
     * activity's files directory and views.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /** This task's own dialog; a task started later puts its own in mProgressDialog. */
        private ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is built per download and kept in the task, so onProgressUpdate and
            // onPostExecute act on this download's own dialog.
            mProgressDialog = dialog = new ProgressDialog(EconomicsActivity.this);
            mProgressDialog.setTitle("GK Tamil App");
            mProgressDialog.setMessage("Downloading File, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            // A max of 100 matches the percent values published from doInBackground.
            mProgressDialog.setMax(100);
            // Touches outside the dialog do not dismiss it while the download runs.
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
                // getting file length
                int lenghtOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(connection.getInputStream(), 8192);
                // Output stream to write file

                String filename = URLUtil.guessFileName(f_url[0], null, null);
                // The name comes from guessFileName on the URL, so seconomics1.pdf,
                // seconomics2.pdf and seconomics3.pdf land in Cynevex/GKTamil under the private
                // files directory, exactly where onCreate and the click handlers look for them.
                // FileOutputStream does not create missing parent folders, which is why onCreate
                // makes them first.
                File file = new File(getFilesDir().getPath() + "/" + "Cynevex/GKTamil/" + filename);
                // The body goes to a .part file, which takes the final name only once all of it is written.
                part = new File(file + ".part");
                output = new FileOutputStream(part);

                byte data[] = new byte[1024];

                long total = 0;

                // read returns -1 only at end of stream and may fill fewer than 1024 bytes, so
                // only count bytes are written on each pass.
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

            return null;
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Called on the UI thread with the percent sent by publishProgress.
            dialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String message) {
            // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
            if (isDestroyed())
                return;
            dialog.dismiss();
            // The views found in onCreate were locals there, so they are looked up again here.
            final TextView Notify1= findViewById(R.id.notify1);
            final TextView Notify2= findViewById(R.id.notify2);
            final TextView Notify3= findViewById(R.id.notify3);

            //Get path of Files in Device Private Directory
            File privateDir = getFilesDir();
            File file = new File(privateDir +"/Cynevex/GKTamil/seconomics1.pdf");
            File file2 = new File(privateDir +"/Cynevex/GKTamil/seconomics2.pdf");
            File file3 = new File(privateDir +"/Cynevex/GKTamil/seconomics3.pdf");

            //Check and change Textview text for File1
            if(file.exists())
            {
                Notify1.setText("Downloaded");
                Notify1.setTextColor(Color.GREEN);
            }
            else{
                Notify1.setText("Download File");
                Notify1.setTextColor(Color.RED);
            }

            //Check and change Textview text for File2
            if(file2.exists())
            {
                Notify2.setText("Downloaded");
                Notify2.setTextColor(Color.GREEN);
            }
            else{
                Notify2.setText("Download File");
                Notify2.setTextColor(Color.RED);
            }

            //Check and change Textview text for File3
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
