/*
 * Second step of choosing a quiz: this screen takes the "section" extra that Section put on its
 * intent. When one of three buttons is pressed, it starts Questions with that section plus a level
 * of "easy", "medium" or "hard". back returns to Section, and the saved background is applied on
 * creation as in the other screens.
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
import android.widget.LinearLayout;

public class Level extends Activity {
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		sharedpreferences = getApplicationContext().getSharedPreferences("BackGroundImage", Context.MODE_PRIVATE); 
		if (sharedpreferences.contains("background"))
		{
			SetBackground();
		}
	}
	public void SetBackground ()
	{
		int id = sharedpreferences.getInt("background", 0);
		LinearLayout layout= (LinearLayout) findViewById(R.id.mainlayout);
		layout.setBackgroundResource(id);	
	}
	public void back (View v)
	{
		Intent intent = new Intent(getApplicationContext(), Section.class);
		startActivity(intent);      
	}
	public void level (View v)
	{
		// The section is read at click time from the intent that started this screen; with no
		// extras it stays null and is forwarded as null.
		Bundle extras = getIntent().getExtras();
		String Section = null;
		if (extras != null)
		{
			Section = extras.getString("section");
		}
		// Questions.getLevel maps these level strings to 20, 40 and 60, the top of the operand
		// range.
		Intent intent = new Intent(getApplicationContext(), Questions.class);
		switch(v.getId()){

		case R.id.button2: 
			intent.putExtra("level","easy");		
			intent.putExtra("section",Section);		
			break; 

		case R.id.button3:	
			intent.putExtra("level","medium");				
			intent.putExtra("section",Section);		
			break;
		
		case R.id.button4: 
			intent.putExtra("level","hard");
			intent.putExtra("section",Section);		
			break;
		
		}

		startActivity(intent);			
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.level, menu);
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
