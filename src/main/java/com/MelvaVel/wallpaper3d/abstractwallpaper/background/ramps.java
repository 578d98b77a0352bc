/*
 * Shows the "wolfe" title from the launching intent, centred in white on a full-screen layout.
 * After "spite" milliseconds it returns RESULT_OK with an empty extra under the key stored in
 * "answer", then finishes. On creation it also sets "finest" to the "grazing" value, which in
 * hudson.onResume keeps that screen open. Without extras, or with a timeout of 0 or less, no timer
 * starts.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a title on a blank screen and finishes with a result once the given
 * time has passed.
 *
 */
public class ramps extends Activity {
	long timeout;	
	Bundle extras;
	String title;
    String resultKey;
    SharedPreferences prefs;
    CountDownTimer timer;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    extras = getIntent().getExtras();
	    if (extras == null) {
	    	timeout = 0;
	    	title = "";
	    } else {
			// getLong returns 0 when "spite" is missing, which leaves the screen without a timer.
			timeout = extras.getLong("spite");
			title = extras.getString("wolfe");
	    }
        prefs = this.getSharedPreferences("loved", 0);
        resultKey = prefs.getString("answer", "");
        prefs.edit().putString("finest", prefs.getString("grazing", "")).apply();

	       // requestWindowFeature must be called before setContentView, which is why it comes
	       // before the layout is built.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
	       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                  WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    RelativeLayout layout = new RelativeLayout(this);
	    TextView tv = new TextView(this);
	    layout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
	                                   LayoutParams.MATCH_PARENT));
	    tv.setText(title);
	    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    tv.setTextColor(Color.WHITE);
	    RelativeLayout.LayoutParams rp;
        rp =  new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
	                       LayoutParams.WRAP_CONTENT);
        // Centres the title.
        rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    layout.addView(tv, rp);
	    setContentView(layout);
	    if (timeout > 0) {
		    // The tick interval equals the timeout, so onFinish fires once after timeout
		    // milliseconds. For example, a timeout of 3000 closes the screen after about 3 s.
		    timer = new CountDownTimer(timeout, timeout) {

		         public void onTick(long millisUntilFinished) {
		             // not implemented
		         }

		         public void onFinish() {
               		Intent intent = new Intent();
            		intent.putExtra(resultKey, "");
            		setResult(RESULT_OK ,intent);
		             finish();
		         }

		      }.start();
		    
	    }
	  }

@Override
protected void onDestroy()
{
	super.onDestroy();
	// Cancelling the timer stops a pending onFinish from calling setResult and finish after the
	// activity is gone.
	if (timer != null) timer.cancel();
}
 @Override
 protected void onResume() {
     super.onResume();
 }
	
}
