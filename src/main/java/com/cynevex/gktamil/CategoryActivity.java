package com.cynevex.gktamil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The quiz's category screen: one button for each category that has a quiz screen. The activity
 * handles every click itself and dispatches on the view id.
 */
public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.category);

        Button button1 = findViewById(R.id.button1);
        if (button1 != null) {
            button1.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                Intent myIntent = new Intent(context, QuizSportsActivity.class);
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(CategoryActivity.this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
