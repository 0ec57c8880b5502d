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

public class QAZoologyActivity extends AppCompatActivity {

	private static String file_url = "https://downloads.example/GKTamil/QuestionAnswers/Zoology/zoology1.pdf";
	private static String file_url2 = "https://downloads.example/GKTamil/QuestionAnswers/Zoology/zoology2.pdf";
	private static String file_url3 = "https://downloads.example/GKTamil/QuestionAnswers/Zoology/zoology3.pdf";

	private AdView mAdView;
	InterstitialAd mInterstitialAd;

	// Progress Dialog
	private ProgressDialog mProgressDialog;
	String folder_main = "Cynevex";
	public static final int progress_bar_type = 0;
	String TAG = "adstatus";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qazoology);

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd=interstitialAd;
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
						Log.i(TAG, loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});

		final TextView notify1 = findViewById(R.id.notify1);
		final TextView notify2 = findViewById(R.id.notify2);
		final TextView notify3 = findViewById(R.id.notify3);
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This only warns. Nothing is disabled, so the buttons can still start a download.
		if ((connMgr.getActiveNetworkInfo() == null)
				|| (!connMgr.getActiveNetworkInfo().isConnected())
				|| (!connMgr.getActiveNetworkInfo().isAvailable())) {

			Toast.makeText(getApplicationContext(), "No Internet Connectivity",
					Toast.LENGTH_LONG).show();
		}

		File folder = new File(getFilesDir(), folder_main);

		if (!folder.exists()) {
			// The folders are created up front because FileOutputStream does not create missing
			// parent directories, so a download would fail without them.
			folder.mkdirs();

		}
		// This path must match the hard-coded "/Cynevex/GKTamil/" strings in the click handlers,
		// the download output and onPostExecute. Changing folder_main alone would break those
		// lookups.
		File subfolder = new File(getFilesDir() + "/" + folder_main, "GKTamil");

		if (!subfolder.exists()) {
			subfolder.mkdirs();
		}
		File file = new File(subfolder + "/zoology1.pdf");

		File file2 = new File(subfolder + "/zoology2.pdf");
		File file3 = new File(subfolder + "/zoology3.pdf");


		// The labels show only whether each file existed when the activity was created. They are
		// refreshed again after each download.
		if (file.exists()) {
			notify1.setText("Downloaded");
			notify1.setTextColor(Color.GREEN);
		} else {
			notify1.setText("Download File");
			notify1.setTextColor(Color.RED);

		}
		if (file2.exists()) {
			notify2.setText("Downloaded");
			notify2.setTextColor(Color.GREEN);
		} else {
			notify2.setText("Download File");
			notify2.setTextColor(Color.RED);
		}
		if (file3.exists()) {
			notify3.setText("Downloaded");
			notify3.setTextColor(Color.GREEN);
		} else {
			notify3.setText("Download File");
			notify3.setTextColor(Color.RED);
		}
		Button studyBtn1 = findViewById(R.id.button1);
		studyBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				File f = getFilesDir();
				File file = new File(f.getAbsolutePath()
						+ "/Cynevex/GKTamil/zoology1.pdf");
				if (file.exists()) {
					// The authority must match the FileProvider the app declares, and the file
					// must lie under one of its configured paths. Otherwise getUriForFile throws
					// IllegalArgumentException.
					Uri uri = FileProvider.getUriForFile(QAZoologyActivity.this, "com.cynevex.gktamil.provider", file);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// This lets the external viewer read the content URI, since it has no access
					// to this app's private files.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// ActivityNotFoundException is thrown when no installed app can open the PDF.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {

						Toast.makeText(getApplicationContext(), "Install PDF Reader",
								Toast.LENGTH_LONG).show();
					}

				} else {
					new DownloadFileFromURL().execute(file_url);
				}
			}
		});
		Button studyBtn2 = findViewById(R.id.button2);
		studyBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				File f = getFilesDir();
				File file2 = new File(f.getAbsolutePath()
						+ "/Cynevex/GKTamil/zoology2.pdf");
				if (file2.exists()) {
					Uri uri = FileProvider.getUriForFile(QAZoologyActivity.this, "com.cynevex.gktamil.provider", file2);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {

						Toast.makeText(getApplicationContext(), "Install PDF Reader",
								Toast.LENGTH_LONG).show();
					}

				} else {
					new DownloadFileFromURL().execute(file_url2);
				}

			}

		});
		Button studyBtn3 = findViewById(R.id.button3);
		studyBtn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				File f = getFilesDir();
				File file3 = new File(f.getAbsolutePath()
						+ "/Cynevex/GKTamil/zoology3.pdf");
				if (file3.exists()) {
					Uri uri = FileProvider.getUriForFile(QAZoologyActivity.this, "com.cynevex.gktamil.provider", file3);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {

						Toast.makeText(getApplicationContext(), "Install PDF Reader",
								Toast.LENGTH_LONG).show();
					}


				} else {
					new DownloadFileFromURL().execute(file_url3);
				}

			}

		});

	}
	@Override
	public void onBackPressed() {
		// Back shows the interstitial instead of leaving. Once it is shown, the reference is
		// cleared, so the next back press leaves normally. Until an ad has loaded, back behaves
		// normally.
		if(mInterstitialAd!=null){
			mInterstitialAd.show(QAZoologyActivity.this);
		}else{
			super.onBackPressed();
		}
	}
	/**
	 * Background Async Task to download file
	 */
	private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
		/** This task's own dialog; a task started later puts its own in mProgressDialog. */
		private ProgressDialog dialog;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is kept in the task, so onProgressUpdate and onPostExecute act on the
			// dialog of this download, not of a task started later.
			mProgressDialog = dialog = new ProgressDialog(QAZoologyActivity.this);
			mProgressDialog.setTitle("GK Tamil App");
			mProgressDialog.setMessage("Downloading File, Please Wait!");
			mProgressDialog.setIndeterminate(false);
			// The maximum is 100 because doInBackground publishes progress as a percentage.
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
			int count;
			InputStream input = null;
			OutputStream output = null;
			File part = null;
			try {
				URL url = new URL(f_url[0]);
				URLConnection connection = url.openConnection();
				connection.connect();

				// getting file length
				int lenghtOfFile = connection.getContentLength();

				// input stream to read file - with 8k buffer
				input = new BufferedInputStream(connection.getInputStream());

				// The name is taken from the last path segment of the URL, so file_url2 is saved
				// as zoology2.pdf, the same path the button and onPostExecute check for.
				String fileName = URLUtil.guessFileName(f_url[0], null, null);

				// Output stream to write file

				File file = new File(getFilesDir().getPath()+ "/Cynevex/GKTamil/" +fileName);
				// The body goes to a .part file, which takes the final name only once all of it is written.
				part = new File(file + ".part");
				output = new FileOutputStream(part);


				byte data[] = new byte[1024];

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
				part.renameTo(file);

			} catch (Exception e) {
				// A failed download is logged. onPostExecute still runs, dismisses the dialog
				// and re-reads the labels from disk.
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

			// The result is always null, and onPostExecute does not use it.
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			dialog.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A screen destroyed meanwhile (rotated or left) has lost this dialog's window.
			if (isDestroyed())
				return;
			// dismiss the dialog after the file was downloaded
			dialog.dismiss();
			// All three files are rechecked because the task does not record which URL it fetched.
			final TextView notify1 = findViewById(R.id.notify1);
			final TextView notify2 = findViewById(R.id.notify2);
			final TextView notify3 = findViewById(R.id.notify3);
			File f = getFilesDir();
			File file = new File(f + "/Cynevex/GKTamil/zoology1.pdf");
			File file2 = new File(f + "/Cynevex/GKTamil/zoology2.pdf");
			File file3 = new File(f + "/Cynevex/GKTamil/zoology3.pdf");

			if(file.exists())
			{
				notify1.setText("Downloaded");
				notify1.setTextColor(Color.GREEN);
			}
			else{
				notify1.setText("Download File");
				notify1.setTextColor(Color.RED);

			}
			if(file2.exists())
			{
				notify2.setText("Downloaded");
				notify2.setTextColor(Color.GREEN);
			}
			else{
				notify2.setText("Download File");
				notify2.setTextColor(Color.RED);

			}
			if(file3.exists())
			{
				notify3.setText("Downloaded");
				notify3.setTextColor(Color.GREEN);
			}
			else{
				notify3.setText("Download File");
				notify3.setTextColor(Color.RED);

			}
		}

	}

}
