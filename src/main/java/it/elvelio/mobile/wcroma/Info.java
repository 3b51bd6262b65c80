/*
 * Shows an info screen whose background matches the screen orientation and whose button opens an
 * email app with a suggestion subject, addressed to the same fixed recipient. The decor view saved
 * in onCreate is reused by onConfigurationChanged to swap the background when the system delivers
 * an orientation change.
 */
package it.elvelio.mobile.wcroma;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Info extends Activity{
	Button alertButton;
    View view;
    
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		// Kept in a field because onConfigurationChanged needs the same view later.
		view = getWindow().getDecorView();
		        
		int orientation = Info.this.getResources().getConfiguration().orientation;
		// Any orientation other than landscape, including an undefined one, gets the portrait
		// background.
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			view.setBackgroundResource(R.drawable.sfondo_landscape);
		else 
			view.setBackgroundResource(R.drawable.sfondo_portrait);

		alertButton = findViewById(R.id.buttonAlert);
		// Drawable alpha runs from 0 to 255, so 80 leaves the button background mostly
		// transparent.
		alertButton.getBackground().setAlpha(80);
		alertButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        if(v.getId()==R.id.buttonAlert){
		        	String to = Info.this.getString(R.string.mail_to);
				    String subject = Info.this.getString(R.string.suggerimento);

				    // Only the recipient and subject are set, so the email body starts empty.
				    Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});         
				    email.putExtra(Intent.EXTRA_SUBJECT, subject);
					email.setType("message/rfc822");
					Info.this.startActivity(Intent.createChooser(email, Info.this.getString(R.string.suggerimento_email)));	
		        }
			}
        });
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	 
		// Orientations other than portrait or landscape leave the current background unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			view.setBackgroundResource(R.drawable.sfondo_portrait);
	    } 
	 
		else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			view.setBackgroundResource(R.drawable.sfondo_landscape);
	    }
	}
}
