/*
 * Lists five downloadable geography PDFs, each tied to a button and a status label, and shows a
 * banner ad plus an interstitial ad held for the back key. onCreate makes sure the folder
 * filesDir/Cynevex/GKTamil exists and colours each label by whether its PDF is already there. A
 * button opens its PDF through a FileProvider content URI if the file exists, and otherwise starts
 * DownloadFileFromURL on the matching URL. Once a download ends, the task re-checks all five files
 * on disk and recolours every label, so disk state is the only record of what has been downloaded.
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

public class GeographyActivity extends AppCompatActivity {
/**
 * Holds the dialog of the most recently started download task; the progress and dismiss calls go
 * through each task's own copy instead.
 */
private ProgressDialog mProgressDialog;
/**
 * Each URL's last path segment (sgeo1.pdf to sgeo5.pdf) becomes the saved file name, so these must
 * stay in step with the names the buttons and labels check.
 */
private static String file_url =
        "https://studymaterials.example/GKTamil/StudyMaterials/Geography/sgeo1.pdf";
private static String file_url2 =
        "https://studymaterials.example/GKTamil/StudyMaterials/Geography/sgeo2.pdf";
private static String file_url3 =
        "https://studymaterials.example/GKTamil/StudyMaterials/Geography/sgeo3.pdf";
private static String file_url4 =
        "https://studymaterials.example/GKTamil/StudyMaterials/Geography/sgeo4.pdf";
private static String file_url5 =
        "https://studymaterials.example/GKTamil/StudyMaterials/Geography/sgeo5.pdf";
public static final int progress_bar_type = 0;
String folder_main = "Cynevex";
/**
 * Tag for the interstitial load logs; the full-screen callbacks log under the literal "TAG"
 * instead.
 */
String TAG = "adstatus";

private AdView mAdView;

InterstitialAd mInterstitialAd;

    /** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.geography);

    mAdView = findViewById(R.id.adView);
    // One request object serves both the banner and the interstitial load.
    final AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
    // Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs, and a back
    // press before then simply leaves the screen.
    InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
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
                // Clearing the reference after a failed show means the next back press falls
                // through to the normal back behaviour.
                mInterstitialAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The ad is cleared as soon as it is shown, so it is shown at most once per load
                // and the following back press leaves the activity.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });

        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(TAG, loadAdError.getMessage());
            // Without a loaded ad, onBackPressed behaves normally.
            mInterstitialAd = null;
        }
    });

    // The first three labels are used without a null check, so the geography layout must contain
    // notify1 to notify3; notify4 and notify5 are guarded below.
    TextView notify1Text = findViewById(R.id.notify1);
    TextView notify2Text = findViewById(R.id.notify2);
    TextView notify3Text = findViewById(R.id.notify3);
    final TextView notify4Text = findViewById(R.id.notify4);
    final TextView notify5Text = findViewById(R.id.notify5);

    // This check only warns; the buttons still try a download without a network, and that download
    // then fails inside the task.
    ConnectivityManager cmanager=(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cmanager.getActiveNetworkInfo() == null || !cmanager.getActiveNetworkInfo().isConnected() || !cmanager.getActiveNetworkInfo().isAvailable()) {
        Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
    }

    //create folder
    File m_main = new File(getFilesDir(),folder_main);
    // FileOutputStream does not create parent folders, so these folders must exist before a
    // download writes into Cynevex/GKTamil.
    if (!m_main.exists()){
        m_main.mkdirs();
    }
    //Create sub folder
    String folder_gk = "GKTamil";
    // This resolves to filesDir/Cynevex/GKTamil, the same folder the download writes to and the
    // buttons read from.
    File m_gk = new File(getFilesDir()+"/"+folder_main,folder_gk);

    if (!m_gk.exists()){
        m_gk.mkdirs();
    }

    File filesDir = getFilesDir();
    // These paths match the ones the buttons and onPostExecute build, so a label reads green
    // exactly when a click would open the file rather than download it.
    File fgeo1 = new File(filesDir+"/Cynevex/"+folder_gk+"/"+"sgeo1.pdf");
    File fgeo2 = new File(filesDir+"/Cynevex/"+folder_gk+"/"+"sgeo2.pdf");
    File fgeo3 = new File(filesDir+"/Cynevex/"+folder_gk+"/"+"sgeo3.pdf");
    File fgeo4 = new File(filesDir+"/Cynevex/"+folder_gk+"/"+"sgeo4.pdf");
    File fgeo5 = new File(filesDir+"/Cynevex/"+folder_gk+"/"+"sgeo5.pdf");

    // Green "Downloaded" means a finished file exists; an interrupted download leaves only a .part
    // file or nothing, so the label stays red.
    if (fgeo1.exists())
    {   notify1Text.setText("Downloaded");
        notify1Text.setTextColor(Color.GREEN);
    } else {
        notify1Text.setText("Download File");
        notify1Text.setTextColor(Color.RED);
    }
    if (fgeo2.exists())
    {   notify2Text.setText("Downloaded");
        notify2Text.setTextColor(Color.GREEN);
    } else {
        notify2Text.setText("Download File");
        notify2Text.setTextColor(Color.RED);
    }
    if (fgeo3.exists())
    {   notify3Text.setText("Downloaded");
        notify3Text.setTextColor(Color.GREEN);
    } else {
        notify3Text.setText("Download File");
        notify3Text.setTextColor(Color.RED);
    }
    // Labels 4 and 5 are checked for null before every call, so a layout without them still loads.
    if (fgeo4.exists()) {
        if(notify4Text != null)
        {   notify4Text.setText("Downloaded");}
        if(notify4Text != null)
        {   notify4Text.setTextColor(Color.GREEN);}
    } else {
        if(notify4Text != null)
        {   notify4Text.setText("Download File");}
        if(notify4Text != null)
        {   notify4Text.setTextColor(Color.RED);}
    }

    if (fgeo5.exists()) {
        if(notify5Text != null)
        {   notify5Text.setText("Downloaded");}
        if(notify5Text != null)
        {   notify5Text.setTextColor(Color.GREEN);}
    } else {
        if(notify5Text != null)
        {   notify5Text.setText("Download File");}
        if(notify5Text != null)
        {   notify5Text.setTextColor(Color.RED);}
    }

    final Button button1 = findViewById(R.id.button1);
    button1.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            File filesDir = getFilesDir();
            // The path is rebuilt on each click rather than cached, so a file finished by an
            // earlier download is found without restarting the activity.
            File sgeo1=new File(filesDir.getAbsolutePath()+"/Cynevex/GKTamil/sgeo1.pdf");
            if (sgeo1.exists()) {

                // getUriForFile needs the authority to match the provider declared for the app and
                // the file to lie under a path that provider shares, or it throws instead of
                // returning a URI.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        FileProvider.getUriForFile(
                        GeographyActivity.this,
                        "com.cynevex.gktamil.provider", sgeo1));
                // The viewing app gets temporary read access to this content URI only; without the
                // flag it could not open the private file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                // Reached when no installed app can handle the view intent for this URI.
                Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
            }
            }
            else
            {
                // Each click on a missing file starts a new task, so repeated clicks before the
                // first finishes queue further downloads of the same URL.
                new DownloadFileFromURL().execute(file_url);
            }
        }
    });

    // Buttons 2 to 5 repeat button 1's open-or-download logic, differing only in file name and
    // URL.
    final Button button2 = findViewById(R.id.button2);
    button2.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            File filesDir = getFilesDir();
            File sgeo2=new File(filesDir.getAbsolutePath()+"/Cynevex/GKTamil/sgeo2.pdf");
            if (sgeo2.exists()) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        FileProvider.getUriForFile(
                        GeographyActivity.this,
                        "com.cynevex.gktamil.provider", sgeo2));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
            }
            }
            else
            {
                new DownloadFileFromURL().execute(file_url2);
            }
        }
    });
    final Button button3 = findViewById(R.id.button3);
    button3.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            File filesDir = getFilesDir();
            File sgeo3=new File(filesDir.getAbsolutePath()+"/Cynevex/GKTamil/sgeo3.pdf");
            if (sgeo3.exists()) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        FileProvider.getUriForFile(
                        GeographyActivity.this,
                        "com.cynevex.gktamil.provider", sgeo3));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
            }
            }
            else
            {
                new DownloadFileFromURL().execute(file_url3);
            }
        }
    });

    final Button button4 = findViewById(R.id.button4);
    button4.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            File filesDir = getFilesDir();
            File sgeo4=new File(filesDir.getAbsolutePath()+"/Cynevex/GKTamil/sgeo4.pdf");
            if (sgeo4.exists()) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        FileProvider.getUriForFile(
                        GeographyActivity.this,
                        "com.cynevex.gktamil.provider", sgeo4));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
            }
            }
            else
            {
                new DownloadFileFromURL().execute(file_url4);
            }

        }
    });
    final Button button5 = findViewById(R.id.button5);
    button5.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            File filesDir = getFilesDir();
            File sgeo5=new File(filesDir.getAbsolutePath()+"/Cynevex/GKTamil/sgeo5.pdf");
            if (sgeo5.exists()) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        FileProvider.getUriForFile(
                        GeographyActivity.this,
                        "com.cynevex.gktamil.provider", sgeo5));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
            }
            }
            else
            {
            new DownloadFileFromURL().execute(file_url5);
            }
        }
    });
}

@Override
public void onBackPressed() {
    // Showing the ad consumes this back press; the activity stays open until a later press finds
    // mInterstitialAd cleared.
    if (mInterstitialAd != null) {
        mInterstitialAd.show(GeographyActivity.this);
    } else {
        super.onBackPressed();
    }
}

/**
 * Downloads the first URL passed into filesDir/Cynevex/GKTamil with a percent dialog, then
 * refreshes every label.
 */
private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
    /** This task's own dialog; a task started later puts its own in mProgressDialog. */
    private ProgressDialog dialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Assigning both fields lets onProgressUpdate and onPostExecute reach this task's dialog
        // even after another task has replaced mProgressDialog.
        mProgressDialog = dialog = new ProgressDialog(GeographyActivity.this);
        mProgressDialog.setTitle("GK Tamil App");
        mProgressDialog.setMessage("Downloading File, Please Wait!");
        // A determinate bar from 0 to 100 matches the percentage values published from
        // doInBackground.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        // The dialog stays up on outside taps; only onPostExecute dismisses it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Declared outside the try so the catch block can close the streams and delete the partial
        // file whatever step failed.
        InputStream input = null;
        OutputStream output = null;
        File part = null;
        try {
            // Only the first argument is used; further URLs passed to execute are ignored.
            URL url = new URL(params[0]);
            URLConnection connection = url.openConnection();
            // The length and the bytes both come from this connection.
            connection.connect();

            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            input = new BufferedInputStream(connection.getInputStream());

            // With no content-disposition or MIME type given, the name comes from the URL, e.g.
            // sgeo3.pdf for the third URL, which is what the buttons look for.
            String filename = URLUtil.guessFileName(params[0], null, null);
            File file = new File(GeographyActivity.this.getFilesDir().getPath()+"/Cynevex/GKTamil/"+filename);
            // The body goes to a .part file, which takes the final name only once all of it is written.
            part = new File(file + ".part");
            output = new FileOutputStream(part);

            // Reads up to 1024 bytes at a time; count may be smaller, so only data[0..count) is
            // written.
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // total is a long so total * 100 cannot overflow for large files; e.g. 512000
                // bytes of 1024000 gives 51200000 / 1024000 = 50 percent.
                total += count;
                // publishing the progress....
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }

            // Streams are closed before the rename so the whole body is on disk when the final
            // name appears.
            output.flush();
            output.close();
            input.close();
            // Only after this rename does exists() in the buttons and labels see the file, so a
            // half-written body never passes for a finished download.
            part.renameTo(file);
        } catch (Exception e) {
            // String.valueOf keeps the log call from receiving null when the exception has no
            // message.
            Log.e("Error", String.valueOf(e.getMessage()));
            e.printStackTrace();
            // Nothing of a failed download is kept: both streams are closed and the part file removed.
            try {
                // Closing the output first releases the .part file before it is deleted.
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
            if (part != null) part.delete();
        }

        // The result is always null; onPostExecute reads success or failure from the files on
        // disk, not from this value.
        return null;
    }


    /**
     * Runs on the UI thread for each publishProgress call; progress[0] is a percentage in 0 to
     * 100.
     */
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        dialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String unused) {
        // A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
        if (isDestroyed())
            return;
        // Dismisses this task's dialog, not mProgressDialog, which a later task may already have
        // replaced.
        dialog.dismiss();

        // The views are looked up again here instead of being held by the task, so the task keeps
        // no references of its own to the labels.
        TextView notify1Text = findViewById(R.id.notify1);
        TextView notify2Text = findViewById(R.id.notify2);
        TextView notify3Text = findViewById(R.id.notify3);
        TextView notify4Text = findViewById(R.id.notify4);
        TextView notify5Text = findViewById(R.id.notify5);
        File filesDir = getFilesDir();
        // All five files are re-checked, not only the one just fetched, so one refresh also covers
        // other tasks that finished earlier.
        File fgeo1 = new File(filesDir+"/Cynevex/GKTamil/sgeo1.pdf");
        File fgeo2 = new File(filesDir+"/Cynevex/GKTamil/sgeo2.pdf");
        File fgeo3 = new File(filesDir+"/Cynevex/GKTamil/sgeo3.pdf");
        File fgeo4 = new File(filesDir+"/Cynevex/GKTamil/sgeo4.pdf");
        File fgeo5 = new File(filesDir+"/Cynevex/GKTamil/sgeo5.pdf");

        // A failed download leaves no final file, so its label turns back to red "Download File"
        // here.
        if (fgeo1.exists())
        {   notify1Text.setText("Downloaded");
            notify1Text.setTextColor(Color.GREEN);
        } else {
            notify1Text.setText("Download File");
            notify1Text.setTextColor(Color.RED);
        }
        if (fgeo2.exists())
        {   notify2Text.setText("Downloaded");
            notify2Text.setTextColor(Color.GREEN);
        } else {
            notify2Text.setText("Download File");
            notify2Text.setTextColor(Color.RED);
        }
        if (fgeo3.exists())
        {   notify3Text.setText("Downloaded");
            notify3Text.setTextColor(Color.GREEN);
        } else {
            notify3Text.setText("Download File");
            notify3Text.setTextColor(Color.RED);
        }
        // The same null guards as in onCreate protect labels 4 and 5.
        if (fgeo4.exists()) {
            if(notify4Text != null)
            {   notify4Text.setText("Downloaded");}
            if(notify4Text != null)
            {   notify4Text.setTextColor(Color.GREEN);}
        } else {
            if(notify4Text != null)
            {   notify4Text.setText("Download File");}
            if(notify4Text != null)
            {   notify4Text.setTextColor(Color.RED);}
        }

        if (fgeo5.exists()) {
            if(notify5Text != null)
            {   notify5Text.setText("Downloaded");}
            if(notify5Text != null)
            {   notify5Text.setTextColor(Color.GREEN);}
        } else {
            if(notify5Text != null)
            {   notify5Text.setText("Download File");}
            if(notify5Text != null)
            {   notify5Text.setTextColor(Color.RED);}
        }
    }

}
}
