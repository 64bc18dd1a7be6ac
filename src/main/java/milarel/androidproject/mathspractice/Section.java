/*
 * First step of choosing a quiz: each of five buttons starts Level with a "section" extra of
 * "plus", "multiply", "divide", "minus" or "mix". Questions.getRightAnswere later switches on
 * these strings to pick the operation. back returns to MainMenu. The background saved in the
 * "BackGroundImage" preferences is applied on creation when one has been chosen.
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

public class Section extends Activity {
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_section);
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
		Intent intent = new Intent(getApplicationContext(), MainMenu.class);
		startActivity(intent);      
	}
	public void section (View v)
	{
		Intent intent = new Intent(getApplicationContext(), Level.class);
		// The button id, not its label, decides the section; a view whose id matches none of the
		// cases still starts Level, but with no "section" extra.
		switch(v.getId()){

		case R.id.button1: 
			intent.putExtra("section","plus");		

			break; 
		case R.id.button2:	
			intent.putExtra("section","multiply");				

			break;
	
		case R.id.button3: 
			intent.putExtra("section","divide");

			break;
		case R.id.button4: 
			intent.putExtra("section","minus");

			break;
		case R.id.button5: 
			intent.putExtra("section","mix");
			
			break;
		}
		startActivity(intent);          

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.section, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action; other items go to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
