/*
 * Shows a question text above a drawing pad: onCreate adds one PaintView to the frame, and that
 * view collects touch points into a single Path that it redraws whole after every touch event.
 */
package com.cynevex.gktamil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Rough-work pad opened from the quiz: shows the question passed as "MyQuestion" and lets the user
 * draw with a finger on the rest of the screen.
 */
public class PaintMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paintmain);

        TextView question = findViewById(R.id.question);
        // If the starting intent lacks the MyQuestion extra, getStringExtra returns null here.
        question.setText(getIntent().getStringExtra("MyQuestion"));

        FrameLayout pad = findViewById(R.id.pad);
        pad.addView(new PaintView(this));
    }

    /** Draws each finger stroke as a line. */
    static class PaintView extends View {
        /**
         * Holds every stroke drawn since the view was created; a new touch only starts another
         * subpath with moveTo, so earlier strokes are never cleared.
         */
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PaintView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move adds a straight segment from the last point to the current one;
                    // ACTION_UP and other actions leave the path unchanged but still reach
                    // invalidate.
                    path.lineTo(event.getX(), event.getY());
                    break;
            }
            invalidate();
            // Returning true for the down event keeps the following move events coming to this
            // view.
            return true;
        }
    }
}
