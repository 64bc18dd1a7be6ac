/*
 * Runs a ten-question arithmetic round for the section and level passed in its intent. questions
 * draws two operands from the level's range and has getRightAnswere compute the answer and set the
 * sign image. It then builds three wrong answers, whole numbers or fractions, and scatters them
 * with the right one over four buttons. Each answer (saveResult) or skip (next) appends a code to
 * Results and either draws the next question or passes the codes, section and level to the Results
 * screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class Questions extends Activity {

	/**
	 * Text of the current correct answer, exactly as written on its button, so saveResult can
	 * compare it with the clicked button's text.
	 */
	String rightAnswereToPrint="";
	String Level = null;
	String Section = null;
	SharedPreferences sharedpreferences;
	/**
	 * Count of questions drawn so far; questions increments it before each draw, so it is 1 while
	 * the first question is shown.
	 */
	int QuestionNo =0;
	/**
	 * One code per question in order: 1 right, 0 wrong, 2 skipped.
	 */
	ArrayList<Integer> Results = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);	
		sharedpreferences = getApplicationContext().getSharedPreferences("BackGroundImage", Context.MODE_PRIVATE); 
		if (sharedpreferences.contains("background"))
		{
			SetBackground();
		}
		Bundle extras = getIntent().getExtras();		
		if (extras != null) {
			Section = extras.getString("section");
			Level = extras.getString("level");
		}
		// Level and section must be non-null here, because getLevel and getRightAnswere switch on
		// them and a switch on a null String throws NullPointerException.
		questions(Level, Section);	
	}
	public void SetBackground ()
	{
		int id = sharedpreferences.getInt("background", 0);
		LinearLayout layout= (LinearLayout) findViewById(R.id.mainlayout);
		layout.setBackgroundResource(id);	
	}
	public void next(View v)
	{
		// 2 marks a skipped question
		Results.add(2);
		// Another question is drawn while fewer than 10 have been shown, so a round is 10 questions
		// and Results holds 10 entries before ResultScreen.
		if (QuestionNo <10)
		{
			questions(Level, Section);	
		}
		else
		{
			ResultScreen(v);
		}
	}
	/**
	 * Section and level travel along so Results.PlayAgain can start a new round with the same
	 * settings.
	 */
	public void ResultScreen (View v)
	{
		Intent intent = new Intent(getApplicationContext(), Results.class);
		intent.putExtra("Array",Results);
		intent.putExtra("section",Section);
		intent.putExtra("level",Level);
		startActivity(intent);      
	}
	/**
	 * The wrong answers are built to differ from the right value, so only the button showing
	 * rightAnswereToPrint records a 1. The same QuestionNo check as in next ends the round after
	 * the tenth question.
	 */
	public void saveResult (View v)
	{
		Button btn = (Button) v;
		String number = btn.getText().toString();
		if (rightAnswereToPrint.equals(number))
		{
			Results.add(1);
		}
		else
		{
			Results.add(0);	
		}
		if (QuestionNo <10)
		{
			questions(Level, Section);	
		}
		else
		{
			ResultScreen(v);
		}
	}
	public void questions (String level, String section )
	{
		QuestionNo++;
		int maxNumber = getLevel(level);

		// Operands come from the 20 values ending at maxNumber, e.g. easy gives 1 to 20 and hard
		// gives 41 to 60.
		int number1 = randInt (maxNumber-19,maxNumber );	
		int number2 = randInt (maxNumber-19,maxNumber );

		TextView number1View = (TextView) findViewById(R.id.textView2);
		number1View.setText(""+number1);

		TextView number2View = (TextView) findViewById(R.id.textView4);
		number2View.setText(""+number2);	
		ArrayList<Integer> temp = new ArrayList<Integer>();
		ArrayList<String> numbers = new ArrayList<String>();

		float rightAnswere=getRightAnswere( section,  number1,  number2);
		// A whole-number answer is shown as an integer with integer alternatives. Otherwise, which
		// only division can produce, it is shown as a fraction, e.g. 7 divided by 3 gives "7/3"
		// through convertToFraction.
		if (rightAnswere-Math.floor(rightAnswere)==0)
		{
			rightAnswereToPrint = String.valueOf((int)rightAnswere);
			// getWrongAnswer returns four values, but only indices 1 to 3 are copied, giving the
			// three entries that numbers.get(0), get(1) and get(2) read below.
			temp= getWrongAnswer(Math.round(rightAnswere));
			for (int i=1;i<4;i++)
			{
				numbers.add(String.valueOf(temp.get(i)));
			}		
		}
		else
		{
			rightAnswereToPrint = convertToFraction(rightAnswere);
			numbers =randfloat (rightAnswereToPrint); 	
		}

		// The right answer lands on a random button, and the three alternatives fill the other
		// buttons in a fixed order for each case.
		int button = randInt (1,4);

		switch (button){	
		
		case 1:
			TextView answerButton1 = (TextView) findViewById(R.id.button1);
			answerButton1.setText(""+rightAnswereToPrint);
			TextView answerButton2 = (TextView) findViewById(R.id.button2);
			answerButton2.setText(""+numbers.get(1));
			TextView answerButton3 = (TextView) findViewById(R.id.button3);
			answerButton3.setText(""+numbers.get(2));	
			TextView answerButton4 = (TextView) findViewById(R.id.button4);
			answerButton4.setText(""+numbers.get(0));
			break; 
	
		case 2:	
			TextView answerButton5 = (TextView) findViewById(R.id.button2);
			answerButton5.setText(""+rightAnswereToPrint);
			TextView answerButton6 = (TextView) findViewById(R.id.button1);
			answerButton6.setText(""+numbers.get(1));
			TextView answerButton7 = (TextView) findViewById(R.id.button3);
			answerButton7.setText(""+numbers.get(2));	
			TextView answerButton8 = (TextView) findViewById(R.id.button4);
			answerButton8.setText(""+numbers.get(0));
			break;
	
		case 3: 
			TextView answerButton9 = (TextView) findViewById(R.id.button3);
			answerButton9.setText(""+rightAnswereToPrint);
			TextView answerButton10 = (TextView) findViewById(R.id.button2);
			answerButton10.setText(""+numbers.get(1));
			TextView answerButton11 = (TextView) findViewById(R.id.button1);
			answerButton11.setText(""+numbers.get(2));	
			TextView answerButton12 = (TextView) findViewById(R.id.button4);
			answerButton12.setText(""+numbers.get(0));
			break; 
	
		case 4: 
			TextView answerButton13 = (TextView) findViewById(R.id.button4);
			answerButton13.setText(""+rightAnswereToPrint);
			TextView answerButton14 = (TextView) findViewById(R.id.button2);
			answerButton14.setText(""+numbers.get(1));
			TextView answerButton15 = (TextView) findViewById(R.id.button3);
			answerButton15.setText(""+numbers.get(2));	
			TextView answerButton16 = (TextView) findViewById(R.id.button1);
			answerButton16.setText(""+numbers.get(0));
			break; 
	
		}	
	}

	// Continued-fraction approximation of x as "numerator/denominator"
	public String  convertToFraction(double x){
		// Builds convergents h1/k1 term by term until h1/k1 is within a relative error of one
		// millionth of x. Example, x ≈ 2.3333: the first term a=2 gives 2/1 and b≈3. The next term
		// a=3 gives h1=3*2+1=7 and k1=3*1+0=3, and 7/3 passes the check, so the method returns
		// "7/3".
		double tolerance = 1.E-6;
		double h1=1; 
		double h2=0; 
		double k1=0; 
		double k2=1; 
		double b = x;
		do
		{
			double a = Math.floor(b); 
			double aux = h1; 
			h1 = a*h1+h2; h2 = aux; 
			aux = k1; k1 = a*k1+k2; k2 = aux;
			b = 1/(b-a); 
		} 
		while (Math.abs(x-h1/k1) > x*tolerance);
		return String.valueOf((int)h1)+"/"+(int)k1;
	}
	/**
	 * Draws from the integers within 5 of rightAnswere and rejects repeats and the right value
	 * itself until four values are held. Ten candidates qualify, more than the four needed.
	 */
	public ArrayList<Integer> getWrongAnswer (int rightAnswere)
	{
		ArrayList<Integer> numbers = new ArrayList<Integer>();
	
		while (numbers.size() < 4)
		{
			int random = randInt (rightAnswere-5, rightAnswere+5);
			if(!numbers.contains(random) && rightAnswere!=random)
			{
				numbers.add(random);
			}
		}
		return numbers;	
	}
	/**
	 * section should be "plus", "minus", "multiply", "divide" or "mix"; any other value leaves the
	 * sign image alone and returns 0. "mix" picks one of the four operations at random and
	 * recurses, so the image shows the operation actually used. Division casts to float first, so
	 * 7 and 3 give about 2.333 rather than 2.
	 */
	public float getRightAnswere (String section, int number1, int number2)
	{
		float rightAnswere=0;
		ImageView signImage = (ImageView) findViewById(R.id.ImageSign);		
		switch (section)
		{
	
		case "plus":
			signImage.setImageResource(R.drawable.ic_plus);
			rightAnswere= number1+number2;
			return rightAnswere;
		
	
		case "mix":
			int value = randInt(1,4);
			switch (value){
			case 1:
				  rightAnswere= getRightAnswere("plus", number1, number2);				 
				     return rightAnswere;
			case 2:
				  rightAnswere= getRightAnswere("minus", number1, number2);				 
				     return rightAnswere;
			case 3:
				  rightAnswere= getRightAnswere("multiply", number1, number2);
				     return rightAnswere;
			case 4:
				  rightAnswere= getRightAnswere("divide", number1, number2);
				     return rightAnswere;
			}
			break;
		case "minus":
			signImage.setImageResource(R.drawable.ic_minus);
			rightAnswere= number1 - number2;
			return rightAnswere;
		case "multiply":		
			signImage.setImageResource(R.drawable.ic_multiply);		
			rightAnswere= number1 * number2;	
			return rightAnswere;	
		case "divide":
			signImage.setImageResource(R.drawable.ic_divide);			
			rightAnswere= (float)number1 / number2;
			return rightAnswere;		
		}
		return rightAnswere;
	}
	/**
	 * An unrecognised level leaves maxNumber at 0, so operands would be drawn from -19 to 0.
	 */
	public int getLevel(String Level)
	{
		int maxNumber=0;
		switch (Level)
		{
		

		case "easy":
			maxNumber=20;
			break;
		
	
		case "medium":
			maxNumber=40;
		

			break;
		
	
		case "hard":
			maxNumber=60;
			break;
		
		}
		return maxNumber;
	}

	public static int randInt(int min, int max) {

		Random rand = new Random();

		// nextInt excludes the top value so we have to add 1 to include the top value
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}
	/**
	 * Builds three fraction distractors from "n/d". Numerators and denominators each lie within ±5
	 * of the right ones, with signs dropped, e.g. "3/4" may give "1/8"; each has a denominator
	 * above 0, differs from the others and from the right value. The value must contain "/".
	 */
	public ArrayList<String> randfloat (String value)
	{
		ArrayList<Integer> Num_Array = new ArrayList<Integer>();
		ArrayList<Integer> Den_Array = new ArrayList<Integer>();
		ArrayList<String> numbers = new ArrayList<String>();

		String[] parts = value.split("/"); // String array, each element is text  

		String numerator = parts[0];
		String Denominator = parts[1];
		// getWrongAnswer is reused for each part, and indices 1 to 3 of the two lists are paired
		// into the three fractions.
		Num_Array= getWrongAnswer (Integer.parseInt(numerator));

		Den_Array= getWrongAnswer (Integer.parseInt(Denominator));
		for (int i=1;i<4;i++)
		{
			int num = 0;
			if (Num_Array.get(i)<0)
			{
				num = Num_Array.get(i)*-1;
			}
			else
			{
				num=Num_Array.get(i);
			}
			int denum = 0;
			if (Den_Array.get(i)<0)
			{
				denum = Den_Array.get(i)*-1;
			}
			else
			{
				denum = Den_Array.get(i);
			}
			// A zero denominator, a repeat, or a fraction worth the right answer is drawn again
			if (denum == 0 || numbers.contains(num+"/"+denum) || num*Integer.parseInt(Denominator) == denum*Integer.parseInt(numerator))
			{
				Num_Array= getWrongAnswer (Integer.parseInt(numerator));
				Den_Array= getWrongAnswer (Integer.parseInt(Denominator));
				// The same index is retried with both lists drawn again; fractions already
				// accepted stay in numbers.
				i--;
				continue;
			}

			numbers.add(num+"/"+denum);
		}
		return numbers;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.questions, menu);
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
