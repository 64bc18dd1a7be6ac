/*
 * Launcher activity that applies any saved background, then sends its two click handlers to the
 * practice and background screens. The background is a drawable resource id stored as an int under
 * "background" in the private "BackGroundImage" preferences, and it is read once, in onCreate.
 */
package milarel.androidproject.mathspractice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The launcher screen: practise (Section) or pick a background (Background).
 */
public class MainMenu extends Activity {
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		sharedpreferences = getApplicationContext().getSharedPreferences("BackGroundImage", Context.MODE_PRIVATE); 
		// A background is applied only when the key is stored, so a first launch keeps the
		// layout's own background and the 0 default in SetBackground is never reached from here.
		if (sharedpreferences.contains("background"))
		{
			SetBackground();
		}
	}
	public void SetBackground ()
	{
		int id = sharedpreferences.getInt("background", 0);
		// setContentView has to run before this lookup, and mainlayout must be a LinearLayout or
		// the cast throws.
		LinearLayout layout= (LinearLayout) findViewById(R.id.mainlayout);
		layout.setBackgroundResource(id);	
	}
	public void practise (View v)
	{
		Intent intent = new Intent(getApplicationContext(), Section.class);
		startActivity(intent);      
	}
	public void background (View v)
	{
		Intent intent = new Intent(getApplicationContext(), Background.class);
		startActivity(intent);      
	}
}
