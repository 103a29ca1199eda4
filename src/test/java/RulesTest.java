/*
 * Checks the scoring rule by setting the answer fields directly and calling scoreAnswer, and
 * checks every quiz pack resource for row count, field count, answer range, allowed characters and
 * fitted widths. Both tests start from the main menu through the @Before method and destroy the
 * MIDlet afterwards.
 */
import static org.junit.Assert.*;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RulesTest
{
	private Phone phone;

	@Before
	public void start() throws Exception
	{
		phone = Phone.atMenu();
	}

	@After
	public void close() throws Exception
	{
		phone.close();
	}

	/**
	 * Returns -1 when the call adds a wicket, otherwise the runs added; answerLocked set stands
	 * for a ball played with a lifeline.
	 */
	private int runsFor(boolean lifeline, boolean right, int seconds) throws Exception
	{
		phone.set("answerLocked", lifeline);
		int answer = Integer.parseInt(phone.answer());
		// The wrong choice is the one after the answer, wrapping so 4 gives 1.
		phone.set("selectedChoice", (byte) (right ? answer : answer % 4 + 1));
		phone.set("puzzleAnswerIndex", (byte) 1);
		// With puzzleAnswerIndex 1, cursor 1 is the right option of the pair and 0 the wrong one.
		phone.set("submenuCursor", (byte) (right ? 1 : 0));
		phone.set("ballTimer", seconds);
		int runs = phone.getInt("totalRuns");
		int wickets = phone.getInt("wickets");
		Phone.call(phone.canvas, "scoreAnswer");
		return phone.getInt("wickets") > wickets ? -1 : phone.getInt("totalRuns") - runs;
	}

	@Test
	public void runsGoBySecondsTakenAndAWrongAnswerIsAWicket() throws Exception
	{
		phone.press(Phone.FIRE);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		// Up to 15 seconds gives 6 runs, 16 to 45 gives 4, 46 or more gives 1; after a lifeline
		// these become 3, 2 and 1, with 1 not halved below 1.
		int[] seconds = { 0, 15, 16, 45, 46, 200 };
		int[] runs = { 6, 6, 4, 4, 1, 1 };
		int[] lifelineRuns = { 3, 3, 2, 2, 1, 1 };
		for (int i = 0; i < seconds.length; i++)
		{
			assertEquals(runs[i], runsFor(false, true, seconds[i]));
			assertEquals(lifelineRuns[i], runsFor(true, true, seconds[i]));
		}
		assertEquals(-1, runsFor(false, false, 3));
		assertEquals(-1, runsFor(true, false, 3));
	}

	@Test
	public void everyQuizPackHoldsTwelveQuestionsThatFitOnScreen() throws Exception
	{
		// Resources 7168 to 7182, fifteen packs read by resource name as ResourceReader does, each
		// twelve lines.
		for (int pack = 7168; pack <= 7182; pack++)
		{
			InputStream in = phone.loader.getResourceAsStream("res/" + pack);
			// A Scanner delimited by \A, the start of input, returns the whole stream as one
			// token.
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			assertEquals(pack + " rows", 12, text.split("\n").length);
			for (int row = 0; row < 12; row++)
			{
				// Each row yields six fields: the question, four choices and the answer number.
				String[] q = (String[]) Phone.call(phone.canvas, "loadChoiceRows", row, pack);
				String where = pack + " row " + row;
				assertEquals(where, 6, q.length);
				int answer = Integer.parseInt(q[5]);
				assertTrue(where, answer >= 1 && answer <= 4);
				for (String part : q)
					assertTrue(where + " " + part, part.matches("[A-Za-z0-9 ,`!\\-:'.@*()?&/|]+"));
				// A question breaks into lines at '|', at most six lines of at most 150 px each;
				// each choice must be non-empty and at most 180 px.
				String[] lines = q[0].split("\\|");
				assertTrue(where, lines.length <= 6);
				for (String line : lines)
					assertTrue(where + " " + line, (Integer) Phone.call(phone.canvas, "measureText", line) <= 150);
				for (int c = 1; c <= 4; c++)
					assertTrue(where + " " + q[c], !q[c].isEmpty() && (Integer) Phone.call(phone.canvas, "measureText", q[c]) <= 180);
			}
		}
	}
}
