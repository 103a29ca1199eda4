/*
 * Checks the main menu and its Help submenu: moving and wrapping, the exit prompt, help pages and
 * the cheat, the sound row, game stats after a left game or the last quiz, and the More Games
 * prompt with its catalogue request. Each test starts its own Phone, some with JAD attributes
 * replaced, and destroys the MIDlet afterwards. Rows are reached with DOWN until the current
 * menu's cursor shows the wanted row.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class MenuTest
{
	private Phone phone;

	@After
	public void close() throws Exception
	{
		phone.close();
	}

	/**
	 * Relies on the list wrapping past its end, so any row that exists is reached; a row the menu
	 * lacks keeps the loop pressing DOWN.
	 */
	private void select(int row) throws Exception
	{
		while (selection() != row)
			phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
	}

	private int selection() throws Exception
	{
		// menuSelection holds one cursor per menu and menuIndex picks the menu shown, so this
		// reads the current row of whichever menu is open.
		return ((byte[]) phone.get("menuSelection"))[phone.getInt("menuIndex")];
	}

	@Test
	public void upAndDownMoveAndTheListWrapsPastItsEnds() throws Exception
	{
		phone = Phone.atMenu();
		assertEquals(1, selection());
		// Five rows numbered 1 to 5: DOWN from 5 wraps to 1 and UP from 1 wraps to 5.
		for (int row = 2; row <= 5; row++)
		{
			phone.press(Phone.DOWN);
			assertEquals(row, selection());
		}
		phone.press(Phone.DOWN);
		assertEquals(1, selection());
		phone.press(Phone.UP);
		assertEquals(5, selection());
		// All five rows fit, so the list never scrolls; with the catalogue enabled a sixth row
		// gives an offset of 1.
		assertEquals(0, phone.getInt("menuOffset"));
	}

	@Test
	public void exitAsksFirstThenNoStaysAndYesEndsTheGameSavingScores() throws Exception
	{
		phone = Phone.atMenu();
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(true, phone.get("exitPrompt"));
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(false, phone.get("exitPrompt"));
		// Record 0 is absent at the start because Phone.start uses the in-memory record store,
		// fresh for each run.
		assertNull(Phone.call(phone.canvas, "loadRecord", 0));
		phone.press(Phone.RIGHT_SOFT);
		// Only a key press is sent: once the game loop stops, animTick no longer moves, and the
		// frames wait inside press would fail with "the game loop stopped".
		Phone.call(phone.display(), "keyPressed", Phone.LEFT_SOFT);
		for (int i = 0; i < 100 && (Boolean) phone.get("running"); i++)
			Thread.sleep(20);
		assertEquals(false, phone.get("running"));
		// Confirming exit writes record 0 before the loop ends.
		assertNotNull(Phone.call(phone.canvas, "loadRecord", 0));
	}

	@Test
	public void helpShowsControlsLifelinesAndAboutAndUpDownOnAboutUnlocksTheCheat() throws Exception
	{
		phone = Phone.atMenu();
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		// The second row opens the Help submenu, which is menu 3 and whose cursor starts on row 0.
		assertEquals(3, phone.getInt("menuIndex"));
		String[] screens = { "controlsText", "lifelinesText", null };
		int[] states = { 7, 20, 6 };
		// Rows 0 to 2 lead to states 7, 20 and 6: the controls and lifelines text, then the About
		// text; Right soft and DOWN return and move on for the first two.
		for (int row = 0; row < 3; row++)
		{
			assertEquals(row, selection());
			phone.press(Phone.FIRE);
			assertEquals(states[row], phone.getInt("state"));
			if (screens[row] != null)
				assertEquals(phone.get(screens[row]), phone.get("currentText"));
			else
				assertEquals("Cricket Quiz Team\n 1.0.0", phone.get("currentText"));
			if (row < 2)
			{
				phone.press(Phone.RIGHT_SOFT);
				phone.press(Phone.DOWN);
			}
		}
		assertEquals(false, phone.get("QuizCanvas.cheatUnlocked"));
		// UP then DOWN on the About screen sets the static cheat flag on QuizCanvas.
		phone.press(Phone.UP);
		phone.press(Phone.DOWN);
		assertEquals(true, phone.get("QuizCanvas.cheatUnlocked"));
		phone.press(Phone.RIGHT_SOFT);
		phone.press(Phone.RIGHT_SOFT);
		// Two Right soft presses leave About and Help, back to menu 0 with the cursor still on the
		// Help row, so UP reaches the new game row.
		assertEquals(0, phone.getInt("menuIndex"));
		phone.press(Phone.UP);
		phone.press(Phone.FIRE);
		assertEquals(11, phone.getInt("state"));
		// With the cheat unlocked a new game starts as if 14 quizzes had been played.
		assertEquals(14, phone.getInt("quizzesPlayed"));
	}

	@Test
	public void soundRowTurnsTheSoundOnAndOff() throws Exception
	{
		phone = Phone.atMenu();
		assertEquals(false, phone.get("soundEnabled"));
		select(3);
		assertEquals(true, phone.get("soundEnabled"));
		assertEquals(true, phone.get("SoundController.soundEnabled"));
		// FIRE again toggles the sound back off, since the cursor stays on row 3.
		phone.press(Phone.FIRE);
		assertEquals(false, phone.get("soundEnabled"));
		assertEquals(false, phone.get("SoundController.soundEnabled"));
	}

	@Test
	public void gameStatsShowTheTotalsOfTheGameLeft() throws Exception
	{
		phone = Phone.atMenu();
		phone.press(Phone.FIRE);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		// One right answer gives 6 runs and one ball; Right soft on the result screen goes back to
		// the menu with the game left unfinished.
		phone.playBall(true);
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(21, phone.getInt("state"));
		select(4);
		assertEquals(10, phone.getInt("state"));
		// The stats include the unfinished game's totals: 6 runs, 1 ball, 0 wickets.
		assertEquals(6, phone.getInt("totalRunsAll"));
		assertEquals(1, phone.getInt("totalBallsAll"));
		assertEquals(0, phone.getInt("totalWicketsAll"));
	}

	@Test
	public void gameStatsAfterTheLastQuizCountItsTotalsOnce() throws Exception
	{
		phone = Phone.atMenu();
		// The cheat starts the game as if 14 quizzes had been played, so the first quiz of this
		// game ends it.
		phone.set("cheatUnlocked", true);
		phone.press(Phone.FIRE);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		phone.playBall(true);
		phone.press(Phone.LEFT_SOFT);
		// Result 2, after one ball, differs from 0 for twelve balls played and 1 for three
		// wickets.
		assertEquals(2, phone.getInt("puzzleResult"));
		phone.press(Phone.RIGHT_SOFT);
		select(4);
		assertEquals(10, phone.getInt("state"));
		assertEquals(6, phone.getInt("totalRunsAll"));
		// The totals of the final quiz are added once: 6 runs, not 12, and as many balls as count
		// shows.
		assertEquals(phone.getInt("count"), phone.getInt("totalBallsAll"));
	}

	@Test
	public void moreGamesAsksThenOpensTheCatalogueUrl() throws Exception
	{
		// The two attributes replace the JAD's lines of the same key, turning on the More Games
		// row and its URL.
		phone = Phone.atMenu("UNITYGAMECATALOG-Enabled: true", "UNITYGAMECATALOG: http://localhost/catalogue");
		final List<String> shown = new ArrayList<String>();
		Class<?> listener = phone.emulatorClass("app.ui.MessageListener");
		Phone.call(phone.emulatorClass("app.ui.Message"), "addListener", Proxy.newProxyInstance(phone.loader,
				new Class[] { listener }, (proxy, method, args) -> shown.add((String) args[2])));
		for (int i = 0; i < 5; i++)
			phone.press(Phone.DOWN);
		// Five DOWNs from row 1 reach a sixth row, which scrolls the list by one.
		assertEquals(1, phone.getInt("menuOffset"));
		phone.press(Phone.FIRE);
		assertEquals(23, phone.getInt("state"));
		// Right soft answers No on the prompt (state 23) and returns to the menu; FIRE and Left
		// soft then answer Yes.
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(21, phone.getInt("state"));
		phone.press(Phone.FIRE);
		phone.press(Phone.LEFT_SOFT);
		assertEquals(21, phone.getInt("state"));
		// The emulator shows the message on another thread, so this waits up to 2 s for it.
		for (int i = 0; i < 100 && shown.isEmpty(); i++)
			Thread.sleep(20);
		assertTrue(shown.get(0).endsWith("http://localhost/catalogue"));
		// Yes by a key whose release goes to the host's box and never reaches the canvas
		phone.press(Phone.FIRE);
		Phone.call(phone.display(), "keyPressed", Phone.LEFT_SOFT);
		phone.frames(20);
		assertEquals(21, phone.getInt("state"));
		// BaseCanvas.platformRequest clears keysDown, so the press whose release never comes is
		// not taken as held and repeated; 20 frames later there is only one more request, two in
		// all.
		assertEquals(2, shown.size());
	}
}
