/*
 * Drives a started game through events from the emulator host: leaving for the menu mid-ball and
 * resuming, the canvas being hidden and shown, the MIDlet being paused and started, the screen
 * changing size, the ball clock's pace and key handling. Each test starts at a question through
 * the @Before method and destroys the MIDlet afterwards. Checks read the canvas's fields by
 * reflection through Phone, and waitFor polls wherever the change lands on the game loop's thread
 * rather than within the call.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HostTest
{
	private Phone phone;

	@Before
	public void atQuestion() throws Exception
	{
		// FIRE on the menu starts a new game at the introduction, and the two Left soft presses
		// pass the introduction and the how-to screen to the first question.
		phone = Phone.atMenu();
		phone.press(Phone.FIRE);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		phone.waitFor("gameStarted", true);
	}

	@After
	public void close() throws Exception
	{
		phone.close();
	}

	/**
	 * Snapshot of the ball in play; assertArrayEquals compares it element by element with equals,
	 * so boxed numbers and strings match by value.
	 */
	private Object[] game() throws Exception
	{
		String[] fields = { "currentPuzzle", "currentQuestion", "currentText", "wickets", "totalRuns", "lives", "extras" };
		Object[] values = new Object[fields.length];
		for (int i = 0; i < fields.length; i++)
			values[i] = phone.get(fields[i]);
		return values;
	}

	@Test
	public void menuDuringPlaySavesTheGameAndResumeRestoresIt() throws Exception
	{
		// A wrong answer, then Left soft to the next ball, then waiting one clock second so the
		// clock has a value to compare after resuming.
		phone.playBall(false);
		phone.press(Phone.LEFT_SOFT);
		phone.waitFor("ballTimer", 1);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.FIRE);
		// Left soft twice and FIRE reach state 18, the same sequence PlayTest uses to open Out/Not
		// Out.
		assertEquals(18, phone.getInt("state"));
		Object[] saved = game();
		int clock = phone.getInt("ballTimer");
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(21, phone.getInt("state"));
		assertEquals(true, phone.get("returnedFromGame"));
		// Resuming opens the menu on its first row.
		assertEquals(0, ((byte[]) phone.get("menuSelection"))[0]);
		phone.press(Phone.FIRE);
		assertEquals(18, phone.getInt("state"));
		assertArrayEquals(saved, game());
		// The clock may move by at most one second across the menu visit, so it does not run while
		// the menu is shown.
		assertTrue(phone.getInt("ballTimer") - clock <= 1);

		// Right soft, then the second row, leads to state 22, and Right soft from there comes back
		// to the menu without ending the game.
		phone.press(Phone.RIGHT_SOFT);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		assertEquals(22, phone.getInt("state"));
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(21, phone.getInt("state"));
		phone.press(Phone.FIRE);
		// Left soft after FIRE starts over at the introduction (state 11) with the wickets of the
		// left game cleared.
		phone.press(Phone.LEFT_SOFT);
		assertEquals(11, phone.getInt("state"));
		assertEquals(0, phone.getInt("wickets"));
	}

	@Test
	public void theHostHidingTheCanvasSavesTheGameAndShowingItAgainRestoresTheSound() throws Exception
	{
		phone.set("soundEnabled", true);
		// Setting any other Displayable current hides the canvas, so hideNotify runs and gives
		// onAction the value 1.
		Object form = phone.loader.loadClass("javax.microedition.lcdui.Form").getConstructor(String.class).newInstance("Call");
		Phone.call(phone.display(), "setCurrent", form);
		phone.waitFor("state", 21);
		assertEquals(true, phone.get("returnedFromGame"));
		assertEquals(false, phone.get("SoundController.soundEnabled"));
		// Showing the canvas again calls showNotify; since the loop thread already exists, it
		// passes 5 to onAction instead of starting a second loop.
		Phone.call(phone.display(), "setCurrent", phone.canvas);
		phone.waitFor("SoundController.soundEnabled", true);

		Object host = Phone.call(phone.emulatorClass("MIDletBridge"), "getMIDletAccess", phone.midlet);
		// Sound is checked right after pauseApp and startApp with no waiting, so both calls must
		// change it before they return.
		Phone.call(host, "pauseApp");
		assertEquals(false, phone.get("SoundController.soundEnabled"));
		Phone.call(host, "startApp");
		assertEquals(true, phone.get("SoundController.soundEnabled"));
	}

	@Test
	public void aCanvasNotThreeSixtyWideShowsTheWarningAndTheGameGoesOnWhenItIsAgain() throws Exception
	{
		Object screen = Phone.call(Phone.call(phone.emulatorClass("device.DeviceFactory"), "getDevice"), "getDeviceDisplay");
		Class<?> rectangle = phone.emulatorClass("device.impl.Rectangle");
		// A 640 by 360 rectangle makes the canvas wider than tall, which should raise the
		// orientation warning.
		Phone.call(screen, "setDisplayRectangle", rectangle.getConstructor(int.class, int.class, int.class, int.class).newInstance(0, 0, 640, 360));
		Phone.call(phone.display(), "sizeChanged");
		phone.waitFor("wrongOrientation", true);
		// Left soft while the warning is up leaves the question screen (state 9) in place; after
		// the screen turns back, the same key moves on to state 13.
		phone.press(Phone.LEFT_SOFT);
		assertEquals(9, phone.getInt("state"));
		Phone.call(screen, "setDisplayRectangle", rectangle.getConstructor(int.class, int.class, int.class, int.class).newInstance(0, 0, 360, 640));
		Phone.call(phone.display(), "sizeChanged");
		phone.waitFor("wrongOrientation", false);
		phone.press(Phone.LEFT_SOFT);
		assertEquals(13, phone.getInt("state"));
	}

	@Test
	public void theClockCountsSeconds() throws Exception
	{
		phone.waitFor("ballTimer", 1);
		long start = System.currentTimeMillis();
		// Two clock seconds from one to three; the 1700 ms bound leaves room for the 100 ms frame
		// step and the 10 ms polling in waitFor.
		phone.waitFor("ballTimer", 3);
		long took = System.currentTimeMillis() - start;
		assertTrue(took + " ms", took > 1700);
	}

	@Test
	public void digitKeysMoveAndSelectAFingerPressActsOnceAndAHeldKeyRepeatsUntilReleased() throws Exception
	{
		// A char passes its character code, which for digits equals Canvas.KEY_NUM0 to KEY_NUM9,
		// so gameKey maps '5' to 21.
		phone.press('5');
		assertEquals(13, phone.getInt("state"));
		phone.press('8');
		assertEquals(2, phone.getInt("selectedChoice"));
		phone.press('2');
		assertEquals(1, phone.getInt("selectedChoice"));
		// DOWN is held 450 ms with only press and release sent; from choice 1 the first press
		// reaches 2, so reaching 3 or more needs at least one repeat.
		Phone.call(phone.display(), "keyPressed", Phone.DOWN);
		Thread.sleep(450);
		Phone.call(phone.display(), "keyReleased", Phone.DOWN);
		phone.frames(1);
		int held = phone.getInt("selectedChoice");
		assertTrue("moved to " + held, held >= 3);
		// Four frames after the release the choice stays put, since processKeys repeats only keys
		// whose held bit is set.
		phone.frames(4);
		assertEquals(held, phone.getInt("selectedChoice"));
		// Presses start 0, 30, 60 and 90 ms after the previous one ended, so each lands at a
		// different point of a 100 ms frame; every one must move exactly one row, wrapping as 4 %
		// 4 + 1 = 1.
		for (int phase = 0; phase < 100; phase += 30)
		{
			int before = phone.getInt("selectedChoice");
			Thread.sleep(phase);
			phone.press(Phone.DOWN);
			assertEquals(phase + " ms into a frame", before % 4 + 1, phone.getInt("selectedChoice"));
		}
	}
}
