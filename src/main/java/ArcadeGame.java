import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * One of the three games: its play, one frame at a time, and what the menus see of it: its
 * score, the score waiting for name entry, and the records it keeps.
 */
public abstract class ArcadeGame
{
	/** Frames that GET READY and GAME OVER show. */
	static final int READY_FRAMES = 40;
	static final int OVER_FRAMES = 50;

	final GameCanvas game;

	/** Score of the finished game, inserted into the table by name entry. */
	public int pendingScore;
	/** Score of the game in progress. */
	public int score;

	ArcadeGame(final GameCanvas game)
	{
		this.game = game;
	}

	/** Starts the game afresh. */
	void reset()
	{
		score = 0;
	}

	/** Plays one frame; true once the game is over and GAME OVER has shown. */
	abstract boolean update();

	/** Draws the play area above the soft-key bar. */
	abstract void paint(Graphics g);

	/**
	 * Reads the game's block when in is given, writes it when out is. The "Settings" block
	 * (settings true) holds the pending score, the "SaveGame" block the game in progress.
	 */
	void serialize(final DataInputStream in, final DataOutputStream out, final boolean settings) throws IOException
	{
		if (settings) {
			pendingScore = io(in, out, pendingScore);
		} else {
			score = io(in, out, score);
		}
	}

	/** Reads an int from in, or writes value to out and returns it. */
	static int io(final DataInputStream in, final DataOutputStream out, final int value) throws IOException
	{
		if (in != null) {
			return in.readInt();
		}
		out.writeInt(value);
		return value;
	}

	/**
	 * Label of the game's own option row index: with init its saved value, else the next value
	 * after current. The games have no option rows, so the label stays.
	 */
	short entryAt(final int index, final short current, final boolean init)
	{
		return current;
	}

	/**
	 * A string id with a number: before the text where it starts with a space (" POINTS"), else
	 * after it ("FUEL PERDU: ").
	 */
	static String withNumber(final int id, final int number)
	{
		final String text = LocalizedStrings.getString(id);
		return text.startsWith(" ") ? number + text : text + number;
	}

	/** Draws a string id in the middle of the play area, shadowed. */
	void drawMessage(final Graphics g, final int id)
	{
		drawMessage(g, LocalizedStrings.getString(id), 0);
	}

	/** Draws text shadowed, centred, line rows below the middle of the play area. */
	void drawMessage(final Graphics g, final String text, final int line)
	{
		game.drawText(g, text, game.centerX, game.centerY + line * game.fontHeight, Graphics.BASELINE | Graphics.HCENTER, MenuScreen.PEN, true, -1, -1, false);
	}
}
