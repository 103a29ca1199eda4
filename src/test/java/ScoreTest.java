/*
 * Plays a new game through the Phone harness until it is lost, then checks the high-score name
 * form on the result screen. A valid name is stored with its score. Blank or spaced names bring up
 * alerts, and a name that is too long makes the field throw. Cancel goes back to the menu and
 * stores nothing. The last test clears target/home and starts the game twice, to check that scores
 * added in the first run come back sorted in the second. Each test assigns phone, and the After
 * method closes it.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.After;
import org.junit.Test;

public class ScoreTest
{
	private Phone phone;

	@After
	public void close() throws Exception
	{
		phone.close();
	}

	// a new game lost with 6 runs, at its result screen
	private void loseWithRuns() throws Exception
	{
		phone = Phone.atMenu();
		phone.press(Phone.FIRE);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		for (int ball = 0; ball < 4; ball++)
		{
			// Only the first of the four balls is played with true.
			phone.playBall(ball == 0);
			phone.press(Phone.LEFT_SOFT);
		}
		// Every test that starts here depends on the game having reached puzzleResult 1.
		assertEquals(1, phone.getInt("puzzleResult"));
	}

	private Object submit(String name) throws Exception
	{
		Phone.call(phone.get("nameField"), "setString", name);
		Phone.call(phone.display(), "commandAction", phone.get("submitCommand"), phone.get("submitForm"));
		// Polls at most 100 times at 20 ms, about two seconds, while the form stays current. The
		// caller gets whatever screen follows: the canvas when the name is accepted, or an Alert
		// when it is refused.
		for (int i = 0; i < 100 && Phone.call(phone.display(), "getCurrent") == phone.get("submitForm"); i++)
			Thread.sleep(20);
		return Phone.call(phone.display(), "getCurrent");
	}

	@Test
	public void submitShowsTheNameFormAndRecordsTheScoreUnderTheName() throws Exception
	{
		loseWithRuns();
		phone.press(Phone.RIGHT_SOFT);
		assertSame(phone.get("submitForm"), Phone.call(phone.display(), "getCurrent"));
		// An empty first slot shows that no score has been stored before the submit.
		assertNull(((String[]) phone.get("midlet.prefs.names"))[0]);
		assertSame(phone.canvas, submit("Bob"));
		// State 5 is the same state the last test reaches on the high-score screen.
		phone.waitFor("state", 5);
		assertEquals("Bob", ((String[]) phone.get("hiScoreNamesSorted"))[0]);
		// The stored 6 is the run count from loseWithRuns.
		assertEquals(6, ((int[]) phone.get("hiScoreValues"))[0]);
	}

	// the Submit key is held as a finger holds it: down on the canvas, up once the form is shown
	@Test
	public void aBlankNameOrOneWithASpaceIsRefusedAndCancelGoesToTheMenu() throws Exception
	{
		loseWithRuns();
		Phone.call(phone.display(), "keyPressed", Phone.RIGHT_SOFT);
		for (int i = 0; i < 100 && Phone.call(phone.display(), "getCurrent") != phone.get("submitForm"); i++)
			Thread.sleep(20);
		// Lets a few frames pass while the key is still down, before it is released over the form.
		phone.frames(4);
		Phone.call(phone.display(), "keyReleased", Phone.RIGHT_SOFT);
		String[] names = { "  ", "A B" };
		String[] alerts = { "Your Name is blank", "No Space is allowed" };
		for (int i = 0; i < names.length; i++)
		{
			Object alert = submit(names[i]);
			assertEquals("Alert", alert.getClass().getSimpleName());
			assertEquals(alerts[i], Phone.call(alert, "getString"));
			phone.frames(3);
			// After three frames the alert is still current, so it does not dismiss itself that
			// quickly; the form is put back by hand.
			assertSame(alert, Phone.call(phone.display(), "getCurrent"));
			Phone.call(phone.display(), "setCurrent", phone.get("submitForm"));
			phone.frames(2);
		}
		try
		{
			// Seven characters are more than the field accepts. setString throws, and the
			// reflective call wraps the exception.
			submit("ABCDEFG");
			fail("the name field takes 7 characters");
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
		Phone.call(phone.display(), "commandAction", phone.get("cancelCommand"), phone.get("submitForm"));
		phone.frames(2);
		assertSame(phone.canvas, Phone.call(phone.display(), "getCurrent"));
		// State, selection and prompt must hold for five frames in a row, not just for one.
		for (int i = 0; i < 5; i++, phone.frames(1))
			assertEquals("21 1 false", phone.get("state") + " " + ((byte[]) phone.get("menuSelection"))[0] + " " + phone.get("exitPrompt"));
		// Cancel left the stored names untouched.
		assertNull(((String[]) phone.get("midlet.prefs.names"))[0]);
	}

	@Test
	public void highScoresAreKeptFromOneRunToTheNextHighestFirst() throws Exception
	{
		File home = new File("target/home");
		if (home.exists())
			Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		for (int run = 0; run < 2; run++)
		{
			phone = Phone.start(true);
			phone.waitFor("state", 2);
			phone.press(Phone.RIGHT_SOFT);
			phone.press(Phone.FIRE);
			if (run == 0)
			{
				assertNull(((String[]) phone.get("midlet.prefs.names"))[0]);
				Object prefs = phone.get("midlet.prefs");
				// The scores go in lowest first, so the screen has to sort them.
				Phone.call(prefs, "addScore", "Ann", 12);
				Phone.call(prefs, "addScore", "Bob", 30);
			}
			for (int i = 0; i < 4; i++)
				phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			assertEquals(5, phone.getInt("state"));
			// the screen puts the scores in order, each beside its own name, here and in the next run
			assertArrayEquals(new String[] { "Bob", "Ann" }, java.util.Arrays.copyOf((String[]) phone.get("hiScoreNamesSorted"), 2));
			assertArrayEquals(new int[] { 30, 12 }, java.util.Arrays.copyOf((int[]) phone.get("hiScoreValues"), 2));
			// The second run's phone is left for the After method to close.
			if (run == 0)
				phone.close();
		}
	}
}
