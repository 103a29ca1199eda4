/**
 * Contract for a slot-based sound player: load sounds into slots, play, stop, query and shut down.
 */
public interface SoundManager {
	public void loadSound(int id, int resourceId, int loopCount, int priority);
	public void playSound(int slot, int id);
	public void stopSound(int slot);
	public boolean isPlaying(int slot);
	public void setEnabled(boolean enabled);
	public boolean isLoaded(int id);
	public void shutdown();

}
