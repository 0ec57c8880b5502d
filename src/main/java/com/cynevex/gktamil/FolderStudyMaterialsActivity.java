/*
 * Serves as a menu of twelve buttons, each opening a separate activity; the button3 destination is
 * EconomicsActivity, the screen that downloads and opens study PDFs. onCreate inflates the layout
 * and registers this activity as the shared click listener on each button the layout contains, and
 * onClick then chooses the destination class from the tapped view's id. Launch failures are caught
 * per button and shown as a toast, so the menu stays open. Each tap pushes a new activity over
 * this one, which is not finished, so back returns here.
 */
package com.cynevex.gktamil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class FolderStudyMaterialsActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * The activity itself, fixed at construction; every Intent built in onClick uses it as the
     * launching context.
     */
    final Context context = this;
    private static final int REQUEST_WRITE_STORAGE = 112;
    private static String TAG = "Permissions";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.folderstudymaterials);

        // The lookups depend on setContentView having run first; before that there is no view
        // hierarchy and every lookup would return null.
        Button button1 = findViewById(R.id.button1);
        // A missing id yields null, so the guard skips that button instead of crashing, and the
        // remaining buttons still get their listeners.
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

        Button button12 = findViewById(R.id.button12);
        if (button12 != null) {
            button12.setOnClickListener(this);
        }
    }
    /**
     * The single handler for all twelve buttons. Tracing one tap: pressing button3 builds an
     * explicit intent for EconomicsActivity, whose onCreate then checks which of its three PDFs
     * already exist in private storage and labels each one as downloaded or not.
     */
    @Override
    public void onClick(View view) {
        // The case labels compile only while the R.id values are constant expressions; an id that
        // matches none of the twelve cases leaves the switch with nothing started.
        switch (view.getId()) {
            case R.id.button1:
                // The intent names its target class directly, so it resolves within this app
                // without consulting any intent filters.
                Intent myIntent = new Intent(context, TamilActivity.class);
                // ActivityNotFoundException is thrown when the target is not declared as an
                // activity in the manifest; it is caught here and shown as a long toast, so this
                // menu stays in place.
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                // This break stops control from falling into the button2 case, which would
                // otherwise start GeneralActivity as well on the same tap.
                break;

            case R.id.button2:
                Intent myIntent1 = new Intent(context, GeneralActivity.class);
                try {
                    startActivity(myIntent1);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button3:
                // Opening EconomicsActivity only checks connectivity, loads its ads and labels its
                // files; each PDF download starts later, from that screen's own button taps.
                Intent myIntent2 = new Intent(context, EconomicsActivity.class);
                try {
                    startActivity(myIntent2);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button4:
                Intent myIntent3 = new Intent(context, InventionsActivity.class);
                try {
                    startActivity(myIntent3);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button5:
                Intent myIntent4 = new Intent(context, SportsActivity.class);
                try {
                    startActivity(myIntent4);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button6:
                Intent myIntent5 = new Intent(context, ScienceActivity.class);
                try {
                    startActivity(myIntent5);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button7:
                Intent myIntent6 = new Intent(context, GeographyActivity.class);
                try {
                    startActivity(myIntent6);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button8:
                Intent myIntent7 = new Intent(context, PhysicsActivity.class);
                try {
                    startActivity(myIntent7);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button9:
                Intent myIntent8 = new Intent(context, BotanyActivity.class);
                try {
                    startActivity(myIntent8);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button10:
                Intent myIntent9 = new Intent(context, HistoryActivity.class);
                try {
                    startActivity(myIntent9);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button11:
                Intent myIntent10 = new Intent(context, CivicsActivity.class);
                try {
                    startActivity(myIntent10);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.button12:
                // button12 follows the same pattern as the other cases: an explicit intent, a
                // guarded start, and a break that ends the switch.
                Intent myIntent11 = new Intent(context, ZoologyActivity.class);
                try {
                    startActivity(myIntent11);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(FolderStudyMaterialsActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
