/** Ids of the sound effects, which index the resources that Device plays. */
public class Sounds
{
	static final int CLICK = 0;

	/** MIDI resource of each sound id. */
	static final String[] FILES = { "/snd/click.mid" };
}
