/**
 * Wraps one shared SoundManager for the game. init replaces any existing manager with a ten-slot
 * SoundPlayer and loads slots 0 to 2. playSound stops the current sound and then requests slot i,
 * and stopSound halts playback and disables the manager. The manager and both flags are static, so
 * every instance shares them.
 */
public class SoundController {

	public static SoundManager manager;
    
	public static boolean playing;
	

	public static boolean soundEnabled;
	private BaseCanvas canvas; 

	public SoundController(BaseCanvas canvas) {

		this.canvas = canvas;
	}

	public void init() // creates the sound manager if needed and loads the sounds
	{
		if (manager != null) {
			manager.shutdown(); // shut down the existing sound manager
			manager = null;
		}

		if (manager == null) {
			
			manager = new SoundPlayer(canvas,10);
			
		}

		// Slot 0 gets loop count -1, which the media API treats as looping without end; slots 1
		// and 2 play once, and all three have priority 1.
		if (!manager.isLoaded(0))
			manager.loadSound(0, 6146, -1, 1);

		if (!manager.isLoaded(1))
			manager.loadSound(1, 6144, 1, 1);

		if (!manager.isLoaded(2))
			manager.loadSound(2, 6145, 1, 1);

		manager.setEnabled(true);

	}

	public void playSound(int i) {

		if (soundEnabled == false)
			return;

		try {
			if (playing)
				stopSound();
			if (manager == null)
				init();

			if (!manager.isPlaying(0)) {
				System.out.println("inside media manager");
				playing = true;
				manager.setEnabled(true);
				manager.playSound(0, i);
			}

		} catch (Exception e) {
			System.out.println("error while playing the sound " + e);
		}
	}

	public void stopSound() {

		try {
			System.out.println("Here in stop sound");
			playing = false;
			manager.stopSound(-1);
			manager.setEnabled(false);
		} catch (Exception e) {
			System.out.println("error while stopping the sound " + e);
		}

	}

}
