import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program: shows the GameCanvas full screen and runs its frame loop until it asks to finish,
 * then saves and ends.
 */
public class ArcadeMIDlet extends MIDlet implements Runnable
{
	/** Milliseconds per frame. */
	private static final int FRAME = 40;

	private GameCanvas canvas;
	private Thread loop;

	protected void startApp()
	{
		if (canvas == null) {
			new LocalizedStrings(null, null, getAppProperty("MIDlet-Version"));
			canvas = new GameCanvas(Display.getDisplay(this));
			Display.getDisplay(this).setCurrent(canvas);
		}
		if (loop == null) {
			loop = new Thread(this);
			loop.start();
		}
	}

	protected void pauseApp()
	{
	}

	/** Saves settings and high scores, and stops the sound. */
	protected void destroyApp(final boolean unconditional)
	{
		loop = null;
		canvas.menuSystem.saveSettings();
		canvas.menuSystem.saveHiscores();
		canvas.music.stop();
		canvas.device.stopAll();
	}

	public void run()
	{
		long last = System.currentTimeMillis();
		while (loop != null && !canvas.finishRequested) {
			final long now = System.currentTimeMillis();
			canvas.tick((int)(now - last));
			last = now;
			try {
				Thread.sleep(Math.max(1, FRAME - (System.currentTimeMillis() - now)));
			} catch (final InterruptedException ex) {}
		}
		if (loop != null) {
			destroyApp(true);
			notifyDestroyed();
		}
	}
}
