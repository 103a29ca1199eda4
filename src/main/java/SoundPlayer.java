/*
 * Plays preloaded sounds through the media API using numbered slots. loadSound reads a resource
 * into a realized, prefetched Player for a slot. playSound only records a request in queuedSlot;
 * run starts the queued player with its loop count and volume and marks it active. stopSound
 * clears both active and queued state, and releaseSlot and shutdown close players. The on/off
 * state lives in canvas fields that isEnabled and setEnabled read and write around
 * syncSoundSettings.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundPlayer implements Runnable, SoundManager
{

	private BaseCanvas canvas;
	private int slotCount;
	/**
	 * Set once by shutdown; after that loadSound does nothing, isEnabled returns false and
	 * isPlaying reports false.
	 */
	private volatile boolean closed;

	private static byte[] audioHeader;
	/**
	 * -1 means no queued or active slot; otherwise these hold slot indexes into players.
	 */
	private int queuedSlot;
	private int activeSlot;
	private int[] loopCounts;
	private int[] priorities;
	private int volumeLevel;
	private int lastRequested;
	private int lastStarted;

	private Player[] players;
	private Player activePlayer;
	private Player headerPlayer;

	public synchronized void shutdown()
	{
		if (!closed)
		{
			closed = true;
			releaseSlot(-1);
			if (headerPlayer != null)
				headerPlayer.close();
		}
	}
	
	public boolean isEnabled()
	{
		canvas.syncSoundSettings(false);
		return !closed
				&& (canvas.soundOverride ? canvas.overrideSoundOn
						: canvas.soundOn);
	}
	
	public void setEnabled(boolean enabled)
	{
		if (isEnabled() != enabled)
			if (canvas.soundOverride)
				canvas.overrideSoundOn = enabled;
			else
			{
				stopSound(-1);
				if (canvas.soundOverride)
					canvas.overrideSoundOn = enabled;
				else
					canvas.soundOn = enabled;
				canvas.syncSoundSettings(true);
			}
	}
	
	// minimal MIDI file (MThd header + MTrk track)
	private static byte[] getAudioHeader()
	{
		// Built on first use and cached in a static field, so every SoundPlayer shares the same
		// array.
		if (audioHeader == null)
		{
			
			byte[] localArray = new byte[37];
			
			int n = 0;
			localArray[n++] = (byte) 77; //M
			localArray[n++] = (byte) 84; //T
			localArray[n++] = (byte) 104;//h
			localArray[n++] = (byte) 100;//d
			
			n = 7;
			
			localArray[n++] = (byte)6;
			localArray[n++] = (byte)0;
			localArray[n++] = (byte)0;
			localArray[n++] = (byte)0;
			localArray[n++] = (byte)1;
			localArray[n++] = (byte)1;
			localArray[n++] = (byte)0x28;

			localArray[n++] = (byte) 77;//M
			localArray[n++] = (byte) 84;//T
			localArray[n++] = (byte) 114;//r
			localArray[n++] = (byte) 107;//k
			
			n = 21;
			localArray[n++] = (byte)0xf;
			
			
			localArray[n++] = (byte)0;	
			localArray[n++] = (byte)0xC0; 
			
			
			localArray[n++] = (byte)0;
			localArray[n++] = (byte)0;		
			localArray[n++] = (byte)0x90;
			localArray[n++] = (byte)0x14;
			localArray[n++] = (byte)0x1;
			
			localArray[n++] = (byte)0x8f;
			localArray[n++] = (byte)0x50;
			localArray[n++] = (byte)0x14;
			
			localArray[n++] = (byte)0;
			localArray[n++] = (byte)0;
			localArray[n++] = (byte)0xff;
			localArray[n++] = (byte)0x2f;
			
			localArray[n++] = (byte)0;
			
			audioHeader = localArray;
		}
		return audioHeader;
	}
	
	private static byte defaultMimeCode()
	{
		return 0;
	}

	public String mimeTypeFor(byte code)
	{
		// Unlisted codes, including the 0 from defaultMimeCode, fall back to "audio/midi".
		return code == 1 ? "audio/x-wav" : (code == 2 ? "audio/mpeg"
				: (code == 3 ? "audio/amr"
						: (code == 4 ? "audio/aac"
								: (code == 5 ? "audio/basic"
										: (code == 8 ? "audio/x-tone-seq"
												: (code == 27 ? "audio/x-ms-wma"
														: "audio/midi"))))));
	}	

	private static void sleepMillis(long ms)
	{
		BaseCanvas.sleep((int) ms);
	}
	
	private static Player createPlayer(byte[] data, int offset, int length,
			String mimeType) throws MediaException, IOException
	{
		return Manager.createPlayer(
				new ByteArrayInputStream(data), mimeType);
	}

	public synchronized void run()
	{
		if (isEnabled() && canvas.soundOn)
		{
			// The slot is copied first because stopSound below resets queuedSlot to -1.
			int slot = queuedSlot;
			if (slot >= 0)
			{
				if (activeSlot >= 0)
					stopSound(0);
				queuedSlot = -1;
				Player player = players[slot];
				try
				{
					// If prefetch or start fails, the request is dropped with queuedSlot already
					// cleared, so it is not retried; failures in setMediaTime or setLoopCount are
					// ignored and start is still tried.
					player.prefetch();
				}
				catch (Throwable e)
				{
					return;
				}
				try
				{
					player.setMediaTime(0L);
				}
				catch (Throwable e)
				{
				}
				try
				{
					player.setLoopCount(loopCounts[slot]);
				}
				catch (Throwable e)
				{
				}
				// getControl returns null when the player has no volume control; volumeLevel is
				// 100 from the constructor, the top of the control's range.
				VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
				if (control != null)
					control.setLevel(volumeLevel);
				try
				{
					player.start();
				}
				catch (Throwable e)
				{
					return;
				}
				activeSlot = slot;
				activePlayer = player;
			}
		}
	}

	public synchronized void loadSound(int slot, int resourceId, int loopCount, int priority)
	{
		if (!closed)
		{
			// Reloading an occupied slot first closes its old player, stopping playback if that
			// slot is active or queued.
			if (players[slot] != null)
				releaseSlot(slot);

			loopCounts[slot] = loopCount;
			priorities[slot] = priority;
			// If creating the player fails, the slot stays empty; if realize or prefetch fails,
			// the created player stays in the slot.
			try
			{
				byte[] localByteArray = ImageLoader.loadBytes(resourceId);
				
				int offset = 0;
				int length = localByteArray.length;
				players[slot] = createPlayer(localByteArray, offset,
						length,
						mimeTypeFor(ImageLoader.mediaTypeCode(resourceId)));
				players[slot].realize();
				players[slot].prefetch();
			}
			catch (Throwable e)
			{

			}
		}
	}

	public synchronized void releaseSlot(int slot)
	{
		// -1 releases every slot in turn.
		if (slot == -1)
		{
			for (int i = 0; i < slotCount; ++i)
				releaseSlot(i);

		}
		else
		{
			// stopSound ignores its argument, so this stops whatever is active.
			if (activeSlot == slot || queuedSlot == slot)
				stopSound(0);
			if (players[slot] != null)
			{
				players[slot].close();
				players[slot] = null;
			}
		}
	}

	public void playSound(int unused, int slot)
	{
		// A queued request is replaced only by one of equal or higher priority: with both at
		// priority 1, the newer request wins. A playing sound of higher priority blocks the
		// request.
		if (isEnabled() && players[slot] != null
				&& (queuedSlot < 0 || priorities[queuedSlot] <= priorities[slot]))
		{
			int currentSlot = activeSlot;
			Player currentPlayer = activePlayer;
			if (currentPlayer == null || currentPlayer.getState() != Player.STARTED
					|| priorities[currentSlot] <= priorities[slot])
				queuedSlot = slot;
		}
	}

	public synchronized void stopSound(int slot)
	{
		if (activePlayer != null)
		{
			try
			{
				// Only a started player is stopped, and stop errors are ignored; the active
				// reference is dropped either way.
				if (activePlayer.getState() == Player.STARTED)
				{
					activePlayer.stop();
					sleepMillis(25L);
				}
			}
			catch (Throwable e)
			{
			}
			activePlayer = null;
		}
		queuedSlot = -1;
		activeSlot = -1;
	}
	
	public boolean isLoaded(int slot)
	{
		return players[slot] != null;
	}

	public synchronized boolean isPlaying(int slot)
	{
		// -1 asks whether any slot is playing.
		if (slot == -1)
		{
			for (int i = 0; i < slotCount; ++i)
			{
				if (isPlaying(i))
					return true;
			}

			return false;
		}
		else
		{
			
			if (closed)
				return false;
			
			Player player = players[slot];
			return player != null && player.getState() == Player.STARTED;
		}
	}

	public synchronized boolean probeHeader()
	{
		boolean started = false;
		// With no header player, the probe reports success; otherwise it reports whether starting
		// that player reached STARTED.
		if (headerPlayer == null)
			started = true;
		else
		{
			try
			{
				headerPlayer.start();
				started = headerPlayer.getState() == Player.STARTED;
			}
			catch (Throwable e)
			{
			}
		}
		return started;
	}

	public SoundPlayer(BaseCanvas baseCanvas, int count)
	{
		volumeLevel = 100 ;
		lastRequested = -1 ;
		lastStarted = -1 ;
		canvas = baseCanvas;
		
		queuedSlot = -1;
		activeSlot = -1;
		slotCount = count;
		loopCounts = new int[count];
		priorities = new int[count];
		players = new Player[count];
		// If the header player cannot be built, the error is ignored and headerPlayer stays null,
		// which probeHeader treats as success.
		try
		{
			byte[] header = getAudioHeader();
			headerPlayer = createPlayer(header, 0, header.length,
					mimeTypeFor(defaultMimeCode()));
			headerPlayer.realize();
			headerPlayer.prefetch();
		}
		catch (Throwable e)
		{
		}
	    
		
		// Set last, once all slot arrays exist.
		canvas.soundPlayer = this;
	}
}
