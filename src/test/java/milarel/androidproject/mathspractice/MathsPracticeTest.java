/*
 * Robolectric tests that drive the app through real clicks: each click fires the layout's onClick
 * handler, the intent it started is captured, and that intent is launched as the next screen, so
 * the manifest, layouts and extras are checked together. Later tests call Questions methods
 * directly to check operand tops, the arithmetic, fraction reduction and the random wrong answers.
 * The shared helpers open screens, read TextView text and compare backgrounds by one pixel.
 */
package milarel.androidproject.mathspractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Walks each use of the app through its own screens, as the manifest and layouts join them,
 * then the rules a round rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class MathsPracticeTest {
	Application app = RuntimeEnvironment.getApplication();

	Activity open(Intent intent) throws Exception {
		// The class is resolved from the intent's component name, so an intent captured from a
		// click opens whatever screen it names; setup() runs the activity through create, start
		// and resume.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Extras come as name/value pairs: ArrayList values go in as Integer list extras and all
	 * others are cast to String, so an odd count throws on the missing value.
	 */
	Activity open(Class<?> screen, Object... extras) throws Exception {
		Intent intent = new Intent(app, screen);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof ArrayList) {
				intent.putIntegerArrayListExtra((String) extras[i], (ArrayList<Integer>) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return open(intent);
	}

	/** Clicks the view through its android:onClick and gives the intent that it started. */
	Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// This gives null when the click started nothing, which the assertNull checks rely on to
		// show that a click stayed on the same screen.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	int shownColour(Activity screen) {
		// Drawables are compared by their top-left pixel because each load gives a new object;
		// this assumes every background is a BitmapDrawable.
		return ((BitmapDrawable) screen.findViewById(R.id.mainlayout).getBackground()).getBitmap().getPixel(0, 0);
	}

	int colourOf(int drawable) {
		return ((BitmapDrawable) app.getDrawable(drawable)).getBitmap().getPixel(0, 0);
	}

	@Test
	public void launcherOpensMainMenuWhichLeadsToPractiseAndBackground() throws Exception {
		// The launch intent is resolved from the manifest's launcher entry, so this also checks
		// that MainMenu is the entry point.
		Activity menu = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(menu instanceof MainMenu);
		System.out.println("Main menu is up: " + text(menu, R.id.button1) + " | " + text(menu, R.id.button2));
		assertOpens(Section.class, click(menu, R.id.button1));
		assertOpens(Background.class, click(menu, R.id.button2));
	}

	@Test
	public void pickedBackgroundShowsAtOnceAndOnEveryScreenOpenedAfter() throws Exception {
		Activity picker = open(click(open(MainMenu.class), R.id.button2));
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		int[] backgrounds = { R.drawable.blue, R.drawable.multi1, R.drawable.multi2, R.drawable.brown };
		for (int i = 0; i < 4; i++) {
			// Picking a background starts no screen but must change the picker's own background at
			// once.
			assertNull(click(picker, buttons[i]));
			assertEquals(colourOf(backgrounds[i]), shownColour(picker));
		}
		Intent back = click(picker, R.id.back);
		assertOpens(MainMenu.class, back);
		int brown = colourOf(R.drawable.brown);
		// After the last pick, brown, each screen opened afresh must show it, so the choice has to
		// outlive the picker.
		assertEquals(brown, shownColour(open(back)));
		assertEquals(brown, shownColour(open(Section.class)));
		assertEquals(brown, shownColour(open(Level.class)));
		assertEquals(brown, shownColour(open(Questions.class, "section", "plus", "level", "easy")));
		assertEquals(brown, shownColour(open(Results.class, "Array", new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 1)))));
	}

	@Test
	public void sectionButtonsOpenLevelWithTheirOperation() throws Exception {
		Activity section = open(Section.class);
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5 };
		String[] sections = { "plus", "multiply", "divide", "minus", "mix" };
		for (int i = 0; i < 5; i++) {
			Intent level = click(section, buttons[i]);
			assertOpens(Level.class, level);
			assertEquals(sections[i], level.getStringExtra("section"));
		}
		assertOpens(MainMenu.class, click(section, R.id.back));
	}

	@Test
	public void levelButtonsOpenQuestionsWithLevelAndTheGivenSection() throws Exception {
		Activity level = open(Level.class, "section", "divide");
		int[] buttons = { R.id.button2, R.id.button3, R.id.button4 };
		String[] levels = { "easy", "medium", "hard" };
		for (int i = 0; i < 3; i++) {
			Intent questions = click(level, buttons[i]);
			assertOpens(Questions.class, questions);
			assertEquals(levels[i], questions.getStringExtra("level"));
			assertEquals("divide", questions.getStringExtra("section"));
		}
		assertOpens(Section.class, click(level, R.id.back));
	}

	static final int[] ANSWERS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };

	/**
	 * Returns the id of the one answer button whose text matches, or 0 if none does; the assertion
	 * fails if two buttons show the same answer.
	 */
	int buttonHolding(Activity round, String answer) {
		int found = 0;
		for (int id : ANSWERS) {
			if (text(round, id).equals(answer)) {
				assertEquals(0, found);
				found = id;
			}
		}
		return found;
	}

	@Test
	public void roundOfTenQuestionsCountsTheFirstAnswer() throws Exception {
		Activity round = open(Questions.class, "section", "plus", "level", "easy");
		int number1 = Integer.parseInt(text(round, R.id.textView2));
		int number2 = Integer.parseInt(text(round, R.id.textView4));
		// Easy operands must lie in 1..20, which matches the top that getLevel("easy") gives.
		assertTrue(number1 >= 1 && number1 <= 20 && number2 >= 1 && number2 <= 20);
		// Answering records a 1 and moves to the next question without starting a screen.
		assertNull(click(round, buttonHolding(round, String.valueOf(number1 + number2))));
		// Each next press records a 2 for a skipped question; with the answered first question,
		// eight skips bring the round to question ten.
		for (int i = 0; i < 8; i++) {
			assertNull(click(round, R.id.next));
		}
		// Skipping the tenth question ends the round, so the codes are one 1 and nine 2s: 1/10
		// right, 0/10 wrong, 9/10 skipped and 10%.
		Intent results = click(round, R.id.next);
		assertOpens(Results.class, results);
		assertEquals(Arrays.asList(1, 2, 2, 2, 2, 2, 2, 2, 2, 2), results.getIntegerArrayListExtra("Array"));
		assertEquals("plus", results.getStringExtra("section"));
		assertEquals("easy", results.getStringExtra("level"));
		Activity score = open(results);
		assertEquals("1/10", text(score, R.id.textView3));
		assertEquals("0/10", text(score, R.id.textView5));
		assertEquals("9/10", text(score, R.id.textView7));
		assertEquals("10%", text(score, R.id.textView9));
	}

	@Test
	public void divideRoundShowsFractionsAndScoresRightAndWrongClicks() throws Exception {
		Questions round = (Questions) open(Questions.class, "section", "divide", "level", "hard");
		Intent results = null;
		for (int i = 0; i < 10; i++) {
			for (int id : ANSWERS) {
				// On even questions this clicks the button showing the right answer; on odd ones
				// it clicks the first button that does not, so the codes alternate 1, 0.
				if (text(round, id).equals(round.rightAnswereToPrint) == (i % 2 == 0)) {
					results = click(round, id);
					break;
				}
			}
		}
		assertEquals(Arrays.asList(1, 0, 1, 0, 1, 0, 1, 0, 1, 0), round.Results);
		assertOpens(Results.class, results);
	}

	@Test
	public void resultsCountEachCodeAndReplayOrGoToMainMenu() throws Exception {
		Activity score = open(Results.class, "section", "mix", "level", "medium",
				"Array", new ArrayList<>(Arrays.asList(0, 1, 2, 1, 0, 1, 1, 2, 1, 1)));
		assertEquals("6/10", text(score, R.id.textView3));
		assertEquals("2/10", text(score, R.id.textView5));
		assertEquals("2/10", text(score, R.id.textView7));
		assertEquals("60%", text(score, R.id.textView9));
		Intent again = click(score, R.id.PlayAgain);
		assertOpens(Questions.class, again);
		assertEquals("mix", again.getStringExtra("section"));
		assertEquals("medium", again.getStringExtra("level"));
		assertOpens(MainMenu.class, click(score, R.id.MainMenu));
	}

	@Test
	public void everyScreensMenuShowsSettings() throws Exception {
		List<Activity> screens = Arrays.asList(open(Background.class), open(Level.class), open(Section.class),
				open(Questions.class, "section", "plus", "level", "easy"),
				open(Results.class, "Array", new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 1))));
		for (Activity screen : screens) {
			// The PopupMenu only supplies an empty Menu for each screen to inflate its options
			// into.
			Menu menu = new PopupMenu(screen, screen.findViewById(R.id.mainlayout)).getMenu();
			assertTrue(screen.onCreateOptionsMenu(menu));
			MenuItem settings = menu.findItem(R.id.action_settings);
			assertEquals("Settings", settings.getTitle().toString());
			assertTrue(screen.onOptionsItemSelected(settings));
		}
	}

	@Test
	public void fractionsAreReducedExactlyForEveryLevelsOperands() throws Exception {
		Questions round = (Questions) open(Questions.class, "section", "plus", "level", "easy");
		// 0.75 reduces to "3/4"; below, a=6, b=4 has gcd 2 and must print "3/2".
		assertEquals("3/4", round.convertToFraction(0.75));
		for (int a = 1; a <= 60; a++) {
			for (int b = 1; b <= 60; b++) {
				int gcd = java.math.BigInteger.valueOf(a).gcd(java.math.BigInteger.valueOf(b)).intValue();
				// Pairs where b divides a are skipped because their quotient is a whole number;
				// the loop runs to 60, the hard top.
				if (b != gcd) {
					assertEquals(a / gcd + "/" + b / gcd, round.convertToFraction(round.getRightAnswere("divide", a, b)));
				}
			}
		}
	}

	@Test
	public void wrongAnswersAreFourDistinctNearbyOthers() throws Exception {
		Questions round = (Questions) open(Questions.class, "section", "plus", "level", "easy");
		// The wrong answers are random, so the checks repeat 200 times to cover many draws.
		for (int i = 0; i < 200; i++) {
			ArrayList<Integer> wrong = round.getWrongAnswer(3);
			assertEquals(4, wrong.size());
			assertEquals(4, wrong.stream().distinct().count());
			for (int w : wrong) {
				// For the answer 3, every wrong answer must lie within 5 of it, in -2..8, and
				// never equal 3.
				assertTrue(w != 3 && w >= -2 && w <= 8);
			}
			ArrayList<String> fractions = round.randfloat("3/4");
			assertEquals(3, fractions.stream().distinct().count());
			for (String f : fractions) {
				String[] parts = f.split("/");
				int n = Integer.parseInt(parts[0]);
				int d = Integer.parseInt(parts[1]);
				// The cross-multiplication rejects any fraction equal in value to 3/4, such as
				// 6/8, not only the exact text.
				assertTrue(f, n >= 0 && n <= 8 && d > 0 && d <= 9 && n * 4 != d * 3);
			}
		}
	}

	@Test
	public void levelsSetTheOperandsTop() throws Exception {
		Questions round = (Questions) open(Questions.class, "section", "plus", "level", "easy");
		assertEquals(20, round.getLevel("easy"));
		assertEquals(40, round.getLevel("medium"));
		assertEquals(60, round.getLevel("hard"));
		// An unknown level gives a top of 0.
		assertEquals(0, round.getLevel("other"));
	}

	@Test
	public void eachOperationComputesItsAnswerAndShowsItsSign() throws Exception {
		Questions round = (Questions) open(Questions.class, "section", "plus", "level", "easy");
		String[] sections = { "plus", "minus", "multiply", "divide" };
		// With the operands 7 and 5: 7+5=12, 7-5=2, 7*5=35 and 7/5=1.4.
		float[] answers = { 12, 2, 35, 1.4f };
		int[] signs = { R.drawable.ic_plus, R.drawable.ic_minus, R.drawable.ic_multiply, R.drawable.ic_divide };
		for (int i = 0; i < 4; i++) {
			assertEquals(answers[i], round.getRightAnswere(sections[i], 7, 5), 0);
			// getRightAnswere also sets the sign image, so the shown drawable has to match the
			// operation just computed.
			assertEquals(signs[i], shadowOf(((android.widget.ImageView) round.findViewById(R.id.ImageSign)).getDrawable()).getCreatedFromResId());
		}
		for (int i = 0; i < 50; i++) {
			float mixed = round.getRightAnswere("mix", 7, 5);
			int shown = shadowOf(((android.widget.ImageView) round.findViewById(R.id.ImageSign)).getDrawable()).getCreatedFromResId();
			// "mix" picks an operation at random, so the sign it shows identifies the operation,
			// and the returned value must be that operation's answer.
			assertEquals(answers[Arrays.asList(signs[0], signs[1], signs[2], signs[3]).indexOf(shown)], mixed, 0);
		}
		// An unknown section gives 0.
		assertEquals(0, round.getRightAnswere("other", 7, 5), 0);
	}
}
