/*
 * Shows the score of a finished round. setResults counts the codes in the "Array" extra from
 * Questions, reading 0 as wrong, 1 as right and anything else as skipped. It writes each count out
 * of 10 plus a percentage. PlayAgain starts Questions with the same "section" and "level" extras
 * this screen received, and MainMenu leaves. Its mainlayout is a RelativeLayout, so SetBackground
 * casts to that type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Results extends Activity {
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_results);
		sharedpreferences = getApplicationContext().getSharedPreferences("BackGroundImage", Context.MODE_PRIVATE); 
		if (sharedpreferences.contains("background"))
		{
			SetBackground();
		}
		setResults();
	}
	public void SetBackground ()
	{
		int id = sharedpreferences.getInt("background", 0);
		RelativeLayout layout= (RelativeLayout) findViewById(R.id.mainlayout);
		layout.setBackgroundResource(id);	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.results, menu);
		return true;
	}

	/**
	 * Section and level are copied from this screen's own intent, so the new round repeats the
	 * last settings.
	 */
	public void PlayAgain (View v)
	{
		String Section = null;
		String Level = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Section = extras.getString("section");
			Level = extras.getString("level");
		}
		Intent intent = new Intent(getApplicationContext(), Questions.class);
		intent.putExtra("section",Section);
		intent.putExtra("level",Level);		
		startActivity(intent);  
	}
	public void MainMenu (View v)
	{
		Intent intent = new Intent(getApplicationContext(), MainMenu.class);
		startActivity(intent);  
	}
	public void setResults ()
	{
		Bundle extras = getIntent().getExtras();
		ArrayList<Integer> Results = new ArrayList<Integer>();
		if (extras != null) {
			// The list replaces the empty default only when extras exist, and the loop below needs
			// at least 10 entries.
			Results = extras.getIntegerArrayList("Array");
		}
		int Right = 0;
		int Wrong = 0;
		int Skiped = 0;
		// Reads entries 0 through 9, one for each of the 10 questions that Questions supplies.
		for (int i = 0; i<10;i++)
		{
			if (Results.get(i)==0)
			{
				Wrong++;
			}
			else if (Results.get(i)==1)
			{
				Right++;
			}
			else
			{
				Skiped++;
			}	
		}
	
		TextView rightText = (TextView) findViewById(R.id.textView3);
		rightText.setText(Right+"/10");
		
		TextView wrongText = (TextView) findViewById(R.id.textView5);
		wrongText.setText(Wrong+"/10");
	
		TextView skippedText = (TextView) findViewById(R.id.textView7);
		skippedText.setText(Skiped+"/10");
	
		TextView percentText = (TextView) findViewById(R.id.textView9);
		// Each question is worth 10 percent, e.g. 7 right shows "70%".
		percentText.setText(Right*10+"%");
		

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		// The settings item is consumed with no action; other items fall through to the default
		// handling.
		return super.onOptionsItemSelected(item);
	}
}
