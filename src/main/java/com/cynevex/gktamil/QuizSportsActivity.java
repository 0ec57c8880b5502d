/*
 * Runs the sports quiz over questions 375 to 424 of the list DbHelper returns, one question at a
 * time on four option buttons. A right answer flashes green, adds to score and shows the next
 * question after 1.5 seconds. A wrong answer flashes red and adds to attempt. Next skips ahead and
 * counts a skip, Previous steps back, and Paint sends the question text to PaintMainActivity.
 * Field qid always sits one past the index of the shown question, so setQuestionView and
 * prevQuestionView must each adjust it. At the end of the run the three tallies go to
 * QuizSportsResultActivity as intent extras.
 */
package com.cynevex.gktamil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class QuizSportsActivity extends AppCompatActivity {
	
	 /**
	  * Banner ad loaded in onCreate and paused, resumed and destroyed along with the activity.
	  */
	 private AdView mAdView;
	ImageButton butPrevious;
	ImageButton butNext;
	ImageButton butPaint;
	Button rda;
	Button rdb;
	Button rdc;
	Button rdd;
	TextView txtQuestion;
	List<Question> quesList;	
	/**
	 * Tallies sent to the result screen: score counts right answers, attempt counts every wrong
	 * tap (two wrong taps on one question count twice), and skipped counts Next taps that moved to
	 * another question.
	 */
	int score=0;
	int attempt=0;
	int skipped=0;
	// Set by a right answer until its timer shows the next question; answer and Next taps
	// meanwhile are ignored, so one question is neither scored twice nor skipped over.
	boolean waitingForNext=false;

	/**
	 * Index of the first question of this category; once setQuestionView runs it holds the index
	 * of the next question to show, e.g. 376 while question 375 is on screen.
	 */
	int qid=375;
	/**
	 * Question the option taps are checked against and whose text is sent to the paint screen.
	 */
	Question currentQ;
	
	
	//---------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.quiznewmain);
	
	DbHelper db=new DbHelper(this);
	// Questions are taken by index from this list up to 424, so it needs at least 425 entries.
	quesList=db.getAllQuestions();
    currentQ=quesList.get(qid);
	//View expansion
   
	    mAdView =  findViewById(R.id.adView);
	    txtQuestion=findViewById(R.id.textView1);
		rda=findViewById(R.id.button1);
		rdb=findViewById(R.id.button2);
		rdc=findViewById(R.id.button3);
		rdd=findViewById(R.id.button4);
		butNext=findViewById(R.id.buttonnext);
		butPrevious=findViewById(R.id.buttonprevious);	
		butPaint=findViewById(R.id.paint);

	    AdRequest adRequest = new AdRequest.Builder()
	            .build();
	    mAdView.loadAd(adRequest);
		// Shows question 375 and moves qid to 376; it must run after the views are found, since it
		// writes to them.
		setQuestionView();
		
		
		//Button1
		rda.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The final local lets the timer callbacks below reset this same button's
				// background.
				final Button answer= findViewById(R.id.button1);
				
				if(answer!=null && !waitingForNext){
					// Compares the stored answer with the tapped button's label, so a match needs
					// the option text and answer text to be equal exactly.
					if(currentQ.getANSWER().equals(answer.getText())){
						score++;
						waitingForNext=true;
		   	  		    answer.setBackgroundColor(Color.GREEN);
		   	  		  // Returns the button to its normal border after 1.5 seconds.
		   	  		  new CountDownTimer(1500, 15) {
                          public void onTick(long millisUntilFinished) {
                          }

                          public void onFinish() {
                        	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
       	                  }
                      }.start();		   	  		  
		    
						//If the correct answer is selected then choose next question
		   	  		if(qid<425){
		   	  		    // After 1.5 seconds clears the wait flag and loads question qid, which is
		   	  		    // the next one because qid already points one past the shown question;
		   	  		    // with qid at 424 the last question, 424, is loaded and qid becomes 425.
		   	  		    new CountDownTimer(1500, 15) {
                          public void onTick(long millisUntilFinished) {
                          }

                          public void onFinish() {
                	          waitingForNext=false;
                	          currentQ=quesList.get(qid);
			                  setQuestionView();				
       	                  }
                      }.start();		   	  			
			    }else{
		  			 // Reached on a right answer once qid is 425, i.e. question 424 was the last;
		  			 // the result screen opens at once, without the 1.5 second wait.
		  			 Intent myIntent = new Intent(QuizSportsActivity.this, QuizSportsResultActivity.class);
		  		    Bundle b=new Bundle();
		  		    b.putInt("score", score); //Your score
		  		    myIntent.putExtras(b);
		  		    // Each bundle is merged into the intent's extras, so the result screen reads
		  		    // score, attempt and skipped from one extras bundle.
		  		    Bundle bat=new Bundle();
		  		    bat.putInt("attempt", attempt);
		  		    myIntent.putExtras(bat);
		  		    Bundle bs=new Bundle();
		  		    bs.putInt("skipped", skipped);
		  		    myIntent.putExtras(bs);
	  		        startActivity(myIntent);
	  		        finish();	
			   }
				}else{
					// A wrong tap does not set waitingForNext, so the user can go on to try other
					// options on the same question.
					attempt++;
					answer.setBackgroundColor(Color.RED);
	   	  		  // The red flash lasts 1 second before the normal border returns.
	   	  		  new CountDownTimer(1000, 10) {
                      public void onTick(long millisUntilFinished) {
                      }

                      public void onFinish() {
                    	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
   	                  }
                  }.start();
					}
		   }
			}
		});
		
	
		//Button2
				rdb.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Second option uses the same scoring, timers and end-of-run step as the
						// first.
						final Button answer= findViewById(R.id.button2);
						
						if(answer!=null && !waitingForNext){
							if(currentQ.getANSWER().equals(answer.getText())){
								score++;
								waitingForNext=true;
				   	  		    answer.setBackgroundColor(Color.GREEN);
				   	  		  new CountDownTimer(1500, 15) {
			                          public void onTick(long millisUntilFinished) {
			                          }

			                          public void onFinish() {
			                        	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
			       	                  }
			                      }.start();		   	  		  
				   	  		if(qid<425){
				   	  			//If the correct answer is selected then choose next question
				   	  		    new CountDownTimer(1500, 15) {
			                          public void onTick(long millisUntilFinished) {
			                          }

			                          public void onFinish() {
			                	          waitingForNext=false;
			                	          currentQ=quesList.get(qid);
						                  setQuestionView();				
			       	                  }
			                      }.start();		   	  			
					    }else{
				  			 Intent myIntent = new Intent(QuizSportsActivity.this, QuizSportsResultActivity.class);
							    Bundle b=new Bundle();
							    b.putInt("score", score); //Your score
							    myIntent.putExtras(b);
							    Bundle bat=new Bundle();
							    bat.putInt("attempt", attempt);
							    myIntent.putExtras(bat);
							    Bundle bs=new Bundle();
							    bs.putInt("skipped", skipped);
							    myIntent.putExtras(bs);
						        startActivity(myIntent);
						        finish();
					   }
						}else{
							attempt++;
							answer.setBackgroundColor(Color.RED);
			   	  		  new CountDownTimer(1000, 10) {
		                      public void onTick(long millisUntilFinished) {
		                      }

		                      public void onFinish() {
		                    	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
		   	                  }
		                  }.start();
							}
				   }
					}
				});
				
					
	//Button3
				rdc.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Third option follows the same flow as the first.
						final Button answer= findViewById(R.id.button3);
						
						if(answer!=null && !waitingForNext){
							if(currentQ.getANSWER().equals(answer.getText())){
								score++;
								waitingForNext=true;
				   	  		    answer.setBackgroundColor(Color.GREEN);
				   	  		  new CountDownTimer(1500, 15) {
			                          public void onTick(long millisUntilFinished) {
			                          }

			                          public void onFinish() {
			                        	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
			       	                  }
			                      }.start();		   	  		  
				   	  			//If the correct answer is selected then choose next question
				   	  		 if(qid<425){
				   	    		 new CountDownTimer(1500, 15) {
			                          public void onTick(long millisUntilFinished) {
			                          }

			                          public void onFinish() {
			                	          waitingForNext=false;
			                	          currentQ=quesList.get(qid);
						                  setQuestionView();				
			       	                  }
			                      }.start();
			
					    }else{
				  			 Intent myIntent = new Intent(QuizSportsActivity.this, QuizSportsResultActivity.class);
							    Bundle b=new Bundle();
							    b.putInt("score", score); //Your score
							    myIntent.putExtras(b);
							    Bundle bat=new Bundle();
							    bat.putInt("attempt", attempt);
							    myIntent.putExtras(bat);
							    Bundle bs=new Bundle();
							    bs.putInt("skipped", skipped);
							    myIntent.putExtras(bs);
						        startActivity(myIntent);
						        finish();
					   }
					}else{
						attempt++;
						answer.setBackgroundColor(Color.RED);
		   	  		  new CountDownTimer(1000, 10) {
	                      public void onTick(long millisUntilFinished) {
	                      }

	                      public void onFinish() {
	                    	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
	   	                  }
	                  }.start();
						}
			}
					}
				});
				
				
				//Button4
				rdd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Fourth option follows the same flow as the first.
						final Button answer= findViewById(R.id.button4);
						
						if(answer!=null && !waitingForNext){
							if(currentQ.getANSWER().equals(answer.getText())){
								score++;
								waitingForNext=true;
				   	  		    answer.setBackgroundColor(Color.GREEN);
				   	  		  new CountDownTimer(1500, 15) {
			                          public void onTick(long millisUntilFinished) {
			                          }

			                          public void onFinish() {
			                        	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
			       	                  }
			                      }.start();		   	  		  
				   	  			//If the correct answer is selected then choose next question
				   	  		 if(qid<425){
				   	    		 new CountDownTimer(1500, 15) {
			                          public void onTick(long millisUntilFinished) {
			                          }

			                          public void onFinish() {
			                	          waitingForNext=false;
			                	          currentQ=quesList.get(qid);
						                  setQuestionView();				
			       	                  }
			                      }.start();
			
					    }else{
				  			 Intent myIntent = new Intent(QuizSportsActivity.this, QuizSportsResultActivity.class);
							    Bundle b=new Bundle();
							    b.putInt("score", score); //Your score
							    myIntent.putExtras(b);
							    Bundle bat=new Bundle();
							    bat.putInt("attempt", attempt);
							    myIntent.putExtras(bat);
							    Bundle bs=new Bundle();
							    bs.putInt("skipped", skipped);
							    myIntent.putExtras(bs);
						        startActivity(myIntent);
						        finish();
					   }
					}else{
						attempt++;
						answer.setBackgroundColor(Color.RED);
		   	  		  new CountDownTimer(1000, 10) {
	                      public void onTick(long millisUntilFinished) {
	                      }

	                      public void onFinish() {
	                    	         answer.setBackgroundResource(R.drawable.buttonblueborder); 					
	   	                  }
	                  }.start();
						}
			}
					}
				});
				
				
		//Button Next
        butNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(waitingForNext)
					return;
						if(qid<425){
							currentQ=quesList.get(qid);
							setQuestionView();
							// The skip is counted only when a new question was shown; Next on the
							// last question (qid 425) opens the results without adding a skip.
							skipped++;
						}else{
				  			 // Sends the same three extras as the right-answer path.
				  			 Intent myIntent = new Intent(QuizSportsActivity.this, QuizSportsResultActivity.class);
							    Bundle b=new Bundle();
							    b.putInt("score", score); //Your score
							    Bundle bat=new Bundle();
							    bat.putInt("attempt", attempt);
							    Bundle bs=new Bundle();
							    bs.putInt("skipped", skipped);
							    myIntent.putExtras(b);
							    myIntent.putExtras(bat);
							    myIntent.putExtras(bs);
						        startActivity(myIntent);
						        finish();
					   }			
					}
		    });

	
		
        //For Paint
        butPaint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageButton paint= findViewById(R.id.paint);
						if(paint!=null){
							   Intent toOpenActivity = new Intent(QuizSportsActivity.this, PaintMainActivity.class);
	            			   // The shown question's text goes to the paint screen under the key
	            			   // MyQuestion.
	            			   toOpenActivity.putExtra("MyQuestion", currentQ.getQUESTION());
	            			   startActivity(toOpenActivity);
						}
					}
		    });
        
        
      //For Previous
        butPrevious.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				       // qid 376 means question 375, the first of the run, is shown, so there is
				       // nothing before it.
				       if(qid>376){
				    	 try { 
							// qid-2 is the question before the shown one: with question 380 on
							// screen qid is 381, so 379 is loaded and prevQuestionView brings qid
							// to 380.
							currentQ=quesList.get(qid-2);
							prevQuestionView();
				    	 }catch(Exception ex){
				    		 
				    	 }
				       }
					}
		    });
        


}//End of OnCreate
	
//------------------------------------------------------------------------------------------------------------------------	
	private void setQuestionView(){
		// Fills the question and its four options from currentQ, then moves qid forward so Next
		// and the answer timers load the following question.
		txtQuestion.setText(currentQ.getQUESTION());
		rda.setText(currentQ.getOPTA());
		rdb.setText(currentQ.getOPTB());
		rdc.setText(currentQ.getOPTC());
		rdd.setText(currentQ.getOPTD());
		
	    qid++;
	}
	
	//For Previous
    private void prevQuestionView(){
		
		// Same display as setQuestionView but moves qid back, so it again sits one past the shown
		// question after a step back.
		txtQuestion.setText(currentQ.getQUESTION());
		rda.setText(currentQ.getOPTA());
		rdb.setText(currentQ.getOPTB());
		rdc.setText(currentQ.getOPTC());
		rdd.setText(currentQ.getOPTD());
		
	    qid--;
	}


	@Override
	public void onPause() {
	    // The ad is paused before the activity's own pause and resumed after its resume.
	    if (mAdView != null) {
	        mAdView.pause();
	    }
	    super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
	    super.onResume();
	    if (mAdView != null) {
	        mAdView.resume();
	    }
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
	    if (mAdView != null) {
	        mAdView.destroy();
	    }
	    super.onDestroy();
	}


}//End of Class
