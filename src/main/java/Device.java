import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/** The phone's sound effects, through javax.microedition.media, and its vibration. */
public class Device
{
	private final GameCanvas game;
	private final Display display;
	/** Player of the sound effect last started. */
	private Player player;

	Device(final GameCanvas game, final Display display)
	{
		this.game = game;
		this.display = display;
	}

	/** MIDP 2.0 always offers media playback. */
	boolean hasSound()
	{
		return true;
	}

	/** MIDP 2.0 always offers Display.vibrate. */
	boolean hasVibration()
	{
		return true;
	}

	/** Plays sound id at volume (0 to 100), repeated loops more times, while sound is on. */
	void playSound(final int id, final int volume, final int loops)
	{
		if (!game.soundOn) {
			return;
		}
		stopAll();
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(Sounds.FILES[id]), "audio/midi");
			player.realize();
			final VolumeControl control = (VolumeControl)player.getControl("VolumeControl");
			if (control != null) {
				control.setLevel(volume);
			}
			player.setLoopCount(loops + 1);
			player.start();
		} catch (final Exception ex) {}
	}

	boolean isPlaying()
	{
		return player != null && player.getState() == Player.STARTED;
	}

	/** Stops and frees the sound effect. */
	void stopAll()
	{
		if (player != null) {
			player.close();
			player = null;
		}
	}

	/** Vibrates for duration ms while vibration is on; the display has no strength setting. */
	void vibrate(final int strength, final int duration)
	{
		if (game.vibrationOn) {
			display.vibrate(duration);
		}
	}
}
