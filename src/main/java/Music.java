import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** Menu music: loops each menu's track while sound is on, and draws bars while it plays. */
public class Music
{
	/** MIDI resource of each track; track 0 is silence. */
	private static final String[] TRACKS = { null, "/snd/menu.mid", "/snd/scores.mid" };

	private final GameCanvas game;
	private short track;
	private Player player;

	Music(final GameCanvas game)
	{
		this.game = game;
	}

	/** Chooses the track; a different one stops the current. */
	void setTrack(final short id)
	{
		if (id != track) {
			stop();
			track = id;
		}
	}

	/** Starts the track unless it already plays; with sound off, stops it. */
	void start()
	{
		if (!game.soundOn) {
			stop();
		} else if (player == null && track != 0) {
			try {
				player = Manager.createPlayer(getClass().getResourceAsStream(TRACKS[track]), "audio/midi");
				player.setLoopCount(-1);
				player.start();
			} catch (final Exception ex) {}
		}
	}

	void stop()
	{
		if (player != null) {
			player.close();
			player = null;
		}
	}

	/** Draws a row of level bars along the bottom of the play area while the track plays. */
	void paint(final Graphics g)
	{
		if (player == null) {
			return;
		}
		g.setColor(0x300000);
		final int w = game.width >> 3;
		for (int i = 0; i < 8; i++) {
			final int h = 4 + ((GameCanvas.frameCount * (i + 3) * 7) & 15);
			g.fillRect(i * w + 1, game.areaHeight - h, w - 2, h);
		}
	}
}
