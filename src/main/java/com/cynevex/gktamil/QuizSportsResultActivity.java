/*
 * Shows the quiz result as a pie chart of the right, wrong and skipped counts that
 * QuizSportsActivity sends as the extras score, attempt and skipped. onCreate wires the buttons,
 * styles the chart and calls setData, which reads the extras and builds the slices. Taps on slices
 * are only logged. Reload starts the sports quiz again and category opens CategoryActivity; each
 * one finishes this screen so it leaves the back stack.
 */
package com.cynevex.gktamil;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class QuizSportsResultActivity extends AppCompatActivity implements
        OnChartValueSelectedListener {
	Button reload;
	Button category;
	Button home;

    private PieChart mChart;
    private Typeface tf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is set before setContentView so it applies to the layout as it is laid out.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.quizresult);
  	   
        reload= findViewById(R.id.button1);
        category= findViewById(R.id.button2);        
        if(reload!=null){
        	reload.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	      			 Intent myIntent = new Intent(QuizSportsResultActivity.this, QuizSportsActivity.class);
	   		        startActivity(myIntent);
	   		        finish();
	             }
			});
        }
        
        if(category!=null){
        	category.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	     			   Intent myIntent = new Intent(QuizSportsResultActivity.this, CategoryActivity.class);
	   		           startActivity(myIntent);
	   		           finish();
	    			}
			});
        }
 
        mChart = findViewById(R.id.chart1);
        // With percent values and the PercentFormatter each slice shows its share of the total;
        // e.g. correct 0, wrong 3, skipped 2 shows 60% and 40%.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

         // tf is used for the slice value text inside setData, so it must be set before setData
         // runs.
         tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        mChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        mChart.setCenterText(generateCenterSpannableText());

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // With the hole at 58 and the translucent circle at 61, the circle shows as a thin band
        // around the hole.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);

        // Data is built after the chart is styled, and the animation starts after that so it runs
        // on the loaded slices.
        setData(3, 100);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        
    }

    private void setData(int count, float range) {
    	Bundle b= getIntent().getExtras();
    	// getInt returns 0 for a missing key, and a zero count gets no slice.
    	int correct=b.getInt("score");
    	int wrong=b.getInt("attempt");
    	int skipped=b.getInt("skipped"); 


        ArrayList<String> xVals = new ArrayList<String>();
        
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each loop acts only when i is 0, so each category adds at most one slice whatever count
        // is.
        for (int i = 0; i < count; i++) {
            if(i==0)
      	   if(correct!=0){
      	      // The x index is taken from xVals.size() before the label is added, so entry and
      	      // label stay paired when earlier zero categories were left out; in the example above
      	      // Wrong gets index 0 and Skipped index 1.
      	      yVals1.add(new Entry(correct, xVals.size()));
            xVals.add("Correct");
      	   }
        }
        
        for (int i = 0; i < count; i++) {
            if(i==0)
      	   if(wrong!=0){
      	      yVals1.add(new Entry(wrong, xVals.size()));
            xVals.add("Wrong");
      	   }
        }        
        
        for (int i = 0; i < count; i++) {
            if(i==0)
      	   if(skipped!=0){
      	      yVals1.add(new Entry(skipped, xVals.size()));
            xVals.add("Skipped");
      	   }
        }   
        
         

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slices take colors from this list in order, with holo blue last.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tf);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    private SpannableString generateCenterSpannableText() {

        // The text is ten UTF-16 chars, so the 1.7x span covers all of it; the gray 0.8x spans
        // from offset 10 would style only text past those ten, and the last two spans are
        // zero-length at the end.
        SpannableString s = new SpannableString("\u0bb5\u0bbf\u0bb3\u0bc8\u0baf\u0bbe\u0b9f\u0bcd\u0b9f\u0bc1");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 10, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 10, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 10, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(.8f), 10, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length(),
                s.length(), 0);
        return s;
    }

  @Override
   public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;
        // Logs the tapped slice's value and its index.
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

}
