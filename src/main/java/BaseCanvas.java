import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

// The game's full-screen canvas: runs the frame loop, turns the host's keys into the
// game's key numbers, gives the sound player its turn and keeps records in the record store.
public abstract class BaseCanvas extends Canvas implements Runnable
{
	public static byte[] dataBuffer;
	public static int readPos;
	public static byte[] writeBuffer;
	public static int writePos;

	public SoundPlayer soundPlayer;
	public boolean soundOn = true;
	public boolean soundOverride;
	public boolean overrideSoundOn;

	private MIDlet owner;
	private Thread loop;
	private volatile boolean running;
	private boolean soundLoaded;
	private int repeatDelay;
	private int repeatInterval;
	// key bits by game key number: held now, and released since the last frame
	private int keysDown;
	private int keysLifted;
	private int released;
	private int held;
	// presses by game key number since the last frame, and in this frame
	private int[] keysHit = new int[32];
	private int[] pressed = new int[32];
	private long[] nextRepeat = new long[32];

	public BaseCanvas(MIDlet owner)
	{
		this.owner = owner;
		setFullScreenMode(true);
	}

	public abstract void updateLayout();

	public abstract void draw(Graphics g);

	public abstract void handleKeyAction(int key);

	protected void paint(Graphics g)
	{
		draw(g);
	}

	protected void showNotify()
	{
		// The loop thread is started on the first show only; later shows reach the game as action
		// 5, hiding as action 1, and the loop's start as action 0.
		if (loop == null)
		{
			running = true;
			loop = new Thread(this);
			loop.start();
		}
		else
			onAction(5);
	}

	// a hidden canvas hears no key go up: it forgets the keys held on it
	protected void hideNotify()
	{
		synchronized (this)
		{
			keysDown = 0;
		}
		onAction(1);
	}

	// one frame every 100 ms
	public void run()
	{
		onAction(0);
		while (running)
		{
			long start = System.currentTimeMillis();
			updateLayout();
			repaint();
			serviceRepaints();
			if (soundPlayer != null)
				soundPlayer.run();
			// The sleep is what remains of the 100 ms; a frame that took longer gives zero or
			// less, and the next frame starts at once.
			sleep((int) (start + 100 - System.currentTimeMillis()));
		}
	}

	public void onAction(int action)
	{
	}

	public void onOrientationChanged(int orientation)
	{
	}

	public void exitGame(int code)
	{
		running = false;
	}

	public static void sleep(int ms)
	{
		try
		{
			if (ms > 0)
				Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}

	// the host's box takes the keys held now: their release never reaches the canvas
	public void platformRequest(String url)
	{
		try
		{
			owner.platformRequest(url);
			synchronized (this)
			{
				keysDown = 0;
			}
		}
		catch (ConnectionNotFoundException e)
		{
			System.out.println("platformRequest failed " + e);
		}
	}

	public void syncSoundSettings(boolean save)
	{
		if (save)
			saveRecord(1, new byte[] { (byte) (soundOn ? 1 : 0) });
		else if (!soundLoaded)
		{
			soundLoaded = true;
			byte[] data = loadRecord(1);
			if (data != null)
				soundOn = data[0] == 1;
		}
	}

	// the game's key numbers: game actions, digits 16-25, soft keys 27 and 29
	private int gameKey(int keyCode)
	{
		if (keyCode == -6)
			return 27;
		if (keyCode == -7)
			return 29;
		// Digits map in order, so KEY_NUM5 becomes 21.
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			return keyCode - KEY_NUM0 + 16;
		int action = 0;
		try
		{
			action = getGameAction(keyCode);
		}
		catch (IllegalArgumentException e)
		{
		}
		// Only the four directions and FIRE get through; other game actions, and codes
		// getGameAction rejects, become 0 and are dropped.
		return action == UP || action == DOWN || action == LEFT || action == RIGHT || action == FIRE ? action : 0;
	}

	protected synchronized void keyPressed(int keyCode)
	{
		int key = gameKey(keyCode);
		if (key != 0)
		{
			keysDown |= 1 << key;
			keysHit[key]++;
			// a held key acts again after the repeat delay and one interval, then every interval
			nextRepeat[key] = System.currentTimeMillis() + repeatDelay + repeatInterval;
		}
	}

	protected synchronized void keyReleased(int keyCode)
	{
		int key = gameKey(keyCode);
		// A key with no game number maps to 0, so it clears and sets bit 0, which processKeys
		// never reads because it starts at key 1.
		keysDown &= ~(1 << key);
		keysLifted |= 1 << key;
	}

	public synchronized void updateKeys()
	{
		// The array is handed over and a fresh one put in its place, so presses that arrive while
		// processKeys runs go into the next frame's counts and are neither lost nor acted on
		// twice.
		pressed = keysHit;
		released = keysLifted;
		held = keysDown;
		keysHit = new int[32];
		keysLifted = 0;
	}

	public void processKeys()
	{
		long now = System.currentTimeMillis();
		for (int key = 1; key < 32; key++)
		{
			for (int i = 0; i < pressed[key]; i++)
				handleKeyAction(key);
			// A frame with a fresh press of the key does not also repeat it, so one press never
			// acts twice in one frame.
			if (pressed[key] == 0 && (held & 1 << key) != 0 && now >= nextRepeat[key])
			{
				nextRepeat[key] = now + repeatInterval;
				handleKeyAction(key);
			}
		}
	}

	public void setRepeatDelay(int ms)
	{
		repeatDelay = ms;
	}

	public void setRepeatInterval(int ms)
	{
		repeatInterval = ms;
	}

	public boolean isPressed(byte key)
	{
		return pressed[key] > 0;
	}

	public boolean isReleased(byte key)
	{
		return (released & 1 << key) != 0;
	}

	public byte[] loadRecord(int id)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("CricketQuiz" + id, false);
			// Each store holds one record, with id 1; a store that was never saved fails to open,
			// and the method returns null.
			byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
			store.closeRecordStore();
			return data;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public void saveRecord(int id, byte[] data)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("CricketQuiz" + id, true);
			try
			{
				// The first save adds the record, which an empty new store numbers 1; later saves
				// overwrite that record.
				if (store.getNumRecords() == 0)
					store.addRecord(data, 0, data.length);
				else
					store.setRecord(1, data, 0, data.length);
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (Exception e)
		{
			System.out.println("saveRecord failed " + e);
		}
	}

	// the record codec: a count is two bytes, a string its length and then its characters
	public static int readCount()
	{
		// The count is big-endian and unsigned, 0 to 65535: bytes 0x01 0x2C read as 300.
		int count = (dataBuffer[readPos] & 0xFF) << 8 | dataBuffer[readPos + 1] & 0xFF;
		readPos += 2;
		return count;
	}

	public static String readString()
	{
		char[] chars = new char[readCount()];
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) readCount();
		return new String(chars);
	}

	public static void writeCount(int count)
	{
		// Only the low 16 bits are kept, so a count of 65536 is written as 0.
		writeBuffer[writePos++] = (byte) (count >> 8);
		writeBuffer[writePos++] = (byte) count;
	}

	public static void writeString(String s)
	{
		writeCount(s.length());
		for (int i = 0; i < s.length(); i++)
			writeCount(s.charAt(i));
	}
}
