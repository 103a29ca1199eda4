/*
 * Starts the game through the Phone harness and checks its opening states. State 1 comes first,
 * then state 2 after at least three seconds. A soft key then sets sound and shows the splash, and
 * from there the menu is state 21. With the AUS_SPLASH setting, the splash has a different colour
 * and a screen tap leaves it.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class StartTest
{
	private Phone phone;

	@After
	public void close() throws Exception
	{
		phone.close();
	}

	private int splashColour() throws Exception
	{
		int[] pixel = new int[1];
		Phone.call(phone.get("splashImage"), "getRGB", pixel, 0, 1, 0, 0, 1, 1);
		// getRGB reads the one top-left pixel into pixel[0], and the mask drops alpha so only the
		// colour is compared.
		return pixel[0] & 0xFFFFFF;
	}

	@Test
	public void logoThenSoundPromptThenSplashThenMenu() throws Exception
	{
		long start = System.currentTimeMillis();
		phone = Phone.start();
		assertEquals(1, phone.getInt("state"));
		phone.waitFor("state", 2);
		assertTrue(System.currentTimeMillis() - start >= 3000);
		// The left soft key here leaves sound on; the second test's right soft key turns it off.
		phone.press(Phone.LEFT_SOFT);
		assertEquals(3, phone.getInt("state"));
		assertEquals(true, phone.get("SoundController.soundEnabled"));
		assertEquals(0x1565C0, splashColour());
		phone.press(Phone.FIRE);
		assertEquals(21, phone.getInt("state"));
		assertEquals("New Game", ((String[]) phone.get("menuItems"))[1]);
	}

	@Test
	public void distributorSplashAndTapToContinue() throws Exception
	{
		phone = Phone.start("AUS_SPLASH: true");
		phone.waitFor("state", 2);
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(false, phone.get("SoundController.soundEnabled"));
		assertEquals(0x6A1B9A, splashColour());
		phone.tap(180, 300);
		assertEquals(21, phone.getInt("state"));
	}
}
