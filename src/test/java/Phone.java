import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;

import org.microemu.app.Headless;

// Starts the built game in MicroEmulator's Headless as the README starts it in a window, each time in
// a class loader of its own, and plays it as a player does: keys and taps go in through
// MicroEmulator's display, and the game's fields are read back.
public class Phone
{
	/**
	 * The soft key codes are the ones BaseCanvas.gameKey turns into 27 and 29.
	 */
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, FIRE = -5;
	public final ClassLoader loader;
	public final Object midlet;
	public final Object canvas;

	private Phone(ClassLoader loader, Object midlet) throws Exception
	{
		this.loader = loader;
		this.midlet = midlet;
		this.canvas = field(midlet, "gameScreen");
	}

	// attributes such as "AUS_SPLASH: true" take the place of the built JAD's
	public static Phone start(boolean fileRecords, String... attributes) throws Exception
	{
		List<String> lines = Files.readAllLines(new File("target/CricketQuiz.jad").toPath());
		File jad = File.createTempFile("CricketQuiz", ".jad", new File("target"));
		jad.deleteOnExit();
		FileWriter out = new FileWriter(jad);
		for (String line : lines)
		{
			// The key keeps its colon, so "MIDlet-1:" does not catch an attribute for
			// "MIDlet-10:". Only keys already in the JAD are replaced; attributes for other keys
			// are never added.
			String key = line.substring(0, line.indexOf(':') + 1);
			for (String attribute : attributes)
				if (attribute.startsWith(key))
					line = attribute;
			out.write(line + "\n");
		}
		out.close();
		URL emulator = Headless.class.getProtectionDomain().getCodeSource().getLocation();
		ClassLoader loader = new URLClassLoader(new URL[] { emulator, new File("target/CricketQuiz.jar").toURI().toURL() },
				ClassLoader.getSystemClassLoader().getParent());
		call(loader.loadClass("org.microemu.app.Headless"), "main", (Object) new String[] { "--usesystemclassloader",
				"--resizableDevice", "360", "640", "--rms", fileRecords ? "file" : "memory", "--propertiesjad", jad.getPath(), "CricketQuizMIDlet" });
		// Waits up to 10 s (500 × 20 ms); the MIDlet counts as started once its prefs field is
		// set.
		for (int i = 0; i < 500; i++, Thread.sleep(20))
		{
			Object midlet = call(loader.loadClass("org.microemu.MIDletBridge"), "getCurrentMIDlet");
			if (midlet != null && midlet.getClass().getName().equals("CricketQuizMIDlet") && field(midlet, "prefs") != null)
				return new Phone(loader, midlet);
		}
		throw new AssertionError("the MIDlet did not start");
	}

	public static Phone start(String... attributes) throws Exception
	{
		return start(false, attributes);
	}

	// starts, answers the sound prompt with No and leaves the splash for the main menu
	public static Phone atMenu(String... attributes) throws Exception
	{
		Phone phone = start(attributes);
		phone.waitFor("state", 2);
		phone.press(RIGHT_SOFT);
		phone.press(FIRE);
		phone.waitFor("state", 21);
		return phone;
	}

	// plays the ball on the question screen up to its result: the right choice, or a wrong one
	public void playBall(boolean right) throws Exception
	{
		waitFor("gameStarted", true);
		press(LEFT_SOFT);
		int answer = Integer.parseInt(answer());
		// A wrong choice is the next one round: answer 4 gives 1, and answer 2 gives 3.
		while (getInt("selectedChoice") != (right ? answer : answer % 4 + 1))
			press(DOWN);
		press(FIRE);
		waitFor("state", 15);
	}

	public String answer() throws Exception
	{
		return ((String[][]) get("questionChoices"))[getInt("currentQuestion")][5];
	}

	// MicroEmulator's DisplayAccess for the game
	public Object display() throws Exception
	{
		return call(call(emulatorClass("MIDletBridge"), "getMIDletAccess", midlet), "getDisplayAccess");
	}

	public Class<?> emulatorClass(String name) throws Exception
	{
		return loader.loadClass("org.microemu." + name);
	}

	// as a finger presses: held 150 ms, longer than a frame
	public void press(int keyCode) throws Exception
	{
		call(display(), "keyPressed", keyCode);
		// The key is held for 150 ms, longer than the 100 ms frame, so at least one frame sees it
		// down. The two frames after release let the game act on it before the test reads its
		// fields.
		Thread.sleep(150);
		call(display(), "keyReleased", keyCode);
		frames(2);
	}

	public void tap(int x, int y) throws Exception
	{
		call(display(), "pointerPressed", x, y);
		call(display(), "pointerReleased", x, y);
		frames(2);
	}

	public void frames(int count) throws Exception
	{
		// animTick advances once per frame; 5 s (500 × 10 ms) with no advance counts as a stopped
		// loop.
		for (int tick = getInt("animTick"), i = 0; count > 0; i++, Thread.sleep(10))
		{
			if (i == 500)
				throw new AssertionError("the game loop stopped");
			if (getInt("animTick") != tick)
			{
				tick = getInt("animTick");
				count--;
			}
		}
	}

	public void waitFor(String path, Object value) throws Exception
	{
		// Numbers are compared as int, so waitFor("state", 21) matches a byte or short field. The
		// wait lasts up to 10 s.
		for (int i = 0; i < 1000 && !value.equals(number(get(path))); i++)
			Thread.sleep(10);
		if (!value.equals(number(get(path))))
			throw new AssertionError(path + " is " + get(path) + ", not " + value);
	}

	public int getInt(String path) throws Exception
	{
		return ((Number) get(path)).intValue();
	}

	// a path of fields from the canvas, or from a class of the game: "midlet.prefs", "SoundController.soundEnabled"
	public Object get(String path) throws Exception
	{
		String[] names = path.split("\\.");
		Object o = canvas;
		int i = 0;
		// A path that starts with a capital letter names a class, and the fields after it are
		// static.
		if (Character.isUpperCase(path.charAt(0)))
			o = loader.loadClass(names[i++]);
		for (; i < names.length; i++)
			o = field(o, names[i]);
		return o;
	}

	public void set(String name, Object value) throws Exception
	{
		find(canvas.getClass(), name).set(canvas, value);
	}

	// calls a method by its name and number of arguments; on a Class, its static method
	public static Object call(Object target, String name, Object... args) throws Exception
	{
		// The first method found with the right name and number of arguments is called, searching
		// the class before its superclasses; overloads with the same count are not told apart.
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
				{
					m.setAccessible(true);
					return m.invoke(target instanceof Class ? null : target, args);
				}
		throw new NoSuchMethodException(name);
	}

	public void close() throws Exception
	{
		call(midlet, "destroyApp", true);
	}

	private static Object number(Object o)
	{
		return o instanceof Number ? ((Number) o).intValue() : o;
	}

	private static Object field(Object o, String name) throws Exception
	{
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		return find(c, name).get(o instanceof Class ? null : o);
	}

	private static Field find(Class<?> c, String name) throws Exception
	{
		for (; c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name))
				{
					f.setAccessible(true);
					return f;
				}
		throw new NoSuchFieldException(name);
	}
}
