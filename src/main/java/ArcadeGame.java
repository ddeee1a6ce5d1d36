import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One of the three games, as the menus see it: its score, the score waiting for name entry, and
 * the records it keeps.
 */
public class ArcadeGame
{
	/** Score of the finished game, inserted into the table by name entry. */
	public int pendingScore;
	/** Score of the game in progress. */
	public int score;

	/** Clears the game in progress. */
	void reset()
	{
		score = 0;
	}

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
	 * after current. This game has no option rows, so the label stays.
	 */
	short entryAt(final int index, final short current, final boolean init)
	{
		return current;
	}
}
