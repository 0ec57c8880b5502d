/*
 * Turns a screen of eleven buttons into a menu in which each button opens its own activity through
 * an explicit intent. onCreate inflates the layout and registers this activity as the click
 * listener for every button the layout contains, so all taps go to one onClick that picks the
 * target class by view id. A failed launch is caught and reported with a toast instead of ending
 * the activity. makeRequest is a separate helper that asks the user for external storage write
 * permission under request code 112.
 */
package com.cynevex.gktamil;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class FolderQAActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Holds the activity itself, captured when the instance is built, so each Intent below is
     * created against this activity's context; it is the same object as FolderQAActivity.this.
     */
    final Context context = this;
    /**
     * Request code sent with the permission request in makeRequest; the system hands the same
     * number back with the user's answer so that the answer can be matched to this request.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    private static String TAG = "Permissions";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.folderqa);

        // findViewById returns null when the inflated layout has no view with that id, so each
        // guard lets a layout without that button load without a NullPointerException; that button
        // simply gets no listener.
        Button button1 = findViewById(R.id.button1);
        if (button1 != null) {
            button1.setOnClickListener(this);
        }

        Button button2 = findViewById(R.id.button2);
        if (button2 != null) {
            button2.setOnClickListener(this);
        }

        Button button3 = findViewById(R.id.button3);
        if (button3 != null) {
            button3.setOnClickListener(this);
        }

        Button button4 = findViewById(R.id.button4);
        if (button4 != null) {
            button4.setOnClickListener(this);
        }

        Button button5 = findViewById(R.id.button5);
        if (button5 != null) {
            button5.setOnClickListener(this);
        }

        Button button6 = findViewById(R.id.button6);
        if (button6 != null) {
            button6.setOnClickListener(this);
        }

        Button button7 = findViewById(R.id.button7);
        if (button7 != null) {
            button7.setOnClickListener(this);
        }

        Button button8 = findViewById(R.id.button8);
        if (button8 != null) {
            button8.setOnClickListener(this);
        }

        Button button9 = findViewById(R.id.button9);
        if (button9 != null) {
            button9.setOnClickListener(this);
        }

        Button button10 = findViewById(R.id.button10);
        if (button10 != null) {
            button10.setOnClickListener(this);
        }

        Button button11 = findViewById(R.id.button11);
        if (button11 != null) {
            button11.setOnClickListener(this);
        }
    }

    /**
     * Shows the system permission dialog for WRITE_EXTERNAL_STORAGE; the user's answer arrives
     * asynchronously through the activity's permission result callback, tagged with
     * REQUEST_WRITE_STORAGE, not as a return value here.
     */
    protected void makeRequest() {
        ActivityCompat.requestPermissions(FolderQAActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_WRITE_STORAGE);
    }
    /**
     * Receives every tap from the buttons registered in onCreate and maps the tapped view's id to
     * one destination; for example, a tap on button8 builds an intent for QAEconomicsActivity and
     * starts it on top of this screen, which is not finished and so is where back returns.
     */
    @Override
    public void onClick(View view) {
        // The case labels compile only while the R.id values are constant expressions; an id that
        // matches no case leaves the switch and nothing is started.
        switch (view.getId()) {
            case R.id.button1:
                // The intent names its target class directly, so the system resolves it within
                // this app rather than searching other apps for a match.
                Intent myIntent = new Intent(context, QAImpDatesActivity.class);
                // startActivity throws ActivityNotFoundException when the target class is not
                // declared as an activity in the app manifest; catching it shows a long toast and
                // keeps this menu open.
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                // Without this break, control would fall through into the button2 case and start a
                // second activity on the same tap.
                break;

            case R.id.button2:
                Intent myIntent1 = new Intent(context, QAGeneralActivity.class);
                try {
                    startActivity(myIntent1);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button3:
                Intent myIntent2 = new Intent(context, QAHistoryActivity.class);
                try {
                    startActivity(myIntent2);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button4:
                Intent myIntent3 = new Intent(context, QAGeographyActivity.class);
                try {
                    startActivity(myIntent3);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button5:
                Intent myIntent4 = new Intent(context, QABiologyActivity.class);
                try {
                    startActivity(myIntent4);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button6:
                Intent myIntent5 = new Intent(context, QAChemistryActivity.class);
                try {
                    startActivity(myIntent5);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button7:
                Intent myIntent6 = new Intent(context, QAPhysicsActivity.class);
                try {
                    startActivity(myIntent6);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button8:
                Intent myIntent7 = new Intent(context, QAEconomicsActivity.class);
                try {
                    startActivity(myIntent7);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button9:
                Intent myIntent8 = new Intent(context, QAScienceActivity.class);
                try {
                    startActivity(myIntent8);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button10:
                Intent myIntent9 = new Intent(context, QABotanyActivity.class);
                try {
                    startActivity(myIntent9);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button11:
                Intent myIntent10 = new Intent(context, QAZoologyActivity.class);
                try {
                    startActivity(myIntent10);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderQAActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
