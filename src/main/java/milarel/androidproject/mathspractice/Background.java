/*
 * Lets the user pick one of four background images and saves the chosen drawable resource id under
 * the key "background" in the "BackGroundImage" preferences. The other screens read the same file
 * and key in onCreate to paint their own mainlayout. image commits the choice and then repaints
 * this screen at once through SetBackground. onCreate repaints only when a choice has already been
 * saved.
 */
package milarel.androidproject.mathspractice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class Background extends Activity  {
	SharedPreferences sharedpreferences;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background);
		sharedpreferences = getApplicationContext().getSharedPreferences("BackGroundImage", Context.MODE_PRIVATE); 
		if (sharedpreferences.contains("background"))
		{
			SetBackground();
		}
	}

	public void back (View v)
	{
		Intent intent = new Intent(getApplicationContext(), MainMenu.class);
		startActivity(intent);  
	}

	/**
	 * Click handler for the four image buttons, where the clicked button's id picks the drawable.
	 * If the id matches none of the cases, only the removal is committed. SetBackground then reads
	 * the default 0, which setBackgroundResource takes as no background.
	 */
	public void image (View v)
	{
		ImageButton img = (ImageButton) v;
		SharedPreferences.Editor editor = sharedpreferences.edit();

		if (sharedpreferences.contains("background"))
		{
			editor.remove("background");
			

		}

		switch(img.getId()){

		case R.id.button1: 
			editor.putInt("background",R.drawable.blue);

			break; 
		case R.id.button2:	
			editor.putInt("background",R.drawable.multi1);

			break;

	
		case R.id.button3: 
			editor.putInt("background",R.drawable.multi2);		
			break;
	
		case R.id.button4: 
			editor.putInt("background",R.drawable.brown);		
			break;
	
		}
		// commit applies the edit before it returns, so SetBackground on the next line reads the
		// new id.
		editor.commit();
		SetBackground();
	}

	public void SetBackground ()
	{
		int id = sharedpreferences.getInt("background", 0);
		LinearLayout layout= (LinearLayout) findViewById(R.id.mainlayout);
		layout.setBackgroundResource(id);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.background, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
