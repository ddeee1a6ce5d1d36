import java.io.File;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator without a window, its records in files under user.home, and
 * drives its canvas as a player would.
 */
class Phone
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static GameCanvas canvas;

	/** Starts the MIDlet; fresh deletes the records of earlier runs first. */
	static void start(final boolean fresh) throws Exception
	{
		stop();
		if (fresh) {
			delete(new File(System.getProperty("user.home"), ".microemulator"));
			MenuScreen.finished = new boolean[3];
		}
		Headless.main(new String[] { "--rms", "file", "--propertiesjad", "target/test-classes/arcade.jad", "--appclassloader", "system", "ArcadeMIDlet" });
		for (int i = 0; i < 250 && canvas == null; i++) {
			Thread.sleep(20);
			final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			if (midlet != null && Display.getDisplay(midlet).getCurrent() instanceof GameCanvas) {
				canvas = (GameCanvas)Display.getDisplay(midlet).getCurrent();
			}
		}
		frames(2);
	}

	/** Ends the running MIDlet, which saves as it ends. */
	static void stop() throws Exception
	{
		if (canvas != null) {
			canvas.finishRequested = true;
			Thread.sleep(300);
			canvas = null;
		}
	}

	private static void delete(final File file)
	{
		final File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}

	/** Waits for n frames of the MIDlet's loop. */
	static void frames(final int n) throws Exception
	{
		final int end = GameCanvas.frameCount + n;
		for (int i = 0; i < n * 50 && GameCanvas.frameCount < end; i++) {
			Thread.sleep(5);
		}
	}

	/** Presses a key, waits for the frames that act on it, then releases it. */
	static void key(final int keyCode) throws Exception
	{
		canvas.keyPressed(keyCode);
		frames(3);
		canvas.keyReleased(keyCode);
	}

	/** Presses a key, then waits until the slide it starts has ended. */
	static void slide(final int keyCode) throws Exception
	{
		key(keyCode);
		frames(15);
	}

	/** From the language menu: picks the language, skips the three splashes. */
	static void toCarousel() throws Exception
	{
		for (int i = 0; i < 4; i++) {
			key(FIRE);
		}
	}

	/** From a fresh start, opens New Game of the game that slideKey (0 for none) slides to. */
	static void newGame(final int slideKey) throws Exception
	{
		start(true);
		toCarousel();
		if (slideKey != 0) {
			slide(slideKey);
		}
		key(FIRE);
		key(FIRE);
	}

	/** The texts the canvas draws now, shadows left out, each followed by '|'. */
	static String screen()
	{
		final StringBuffer text = new StringBuffer();
		canvas.paint(new Graphics() {
			private Font font = Font.getDefaultFont();
			private int color;

			public void drawString(final String str, final int x, final int y, final int anchor)
			{
				if (color != 0) {
					text.append(str).append('|');
				}
			}

			public void setFont(final Font font)
			{
				this.font = font;
			}

			public Font getFont()
			{
				return font;
			}

			public void setColor(final int color)
			{
				this.color = color;
			}

			public int getColor()
			{
				return color;
			}

			public void setClip(final int x, final int y, final int w, final int h) {}
			public void fillRect(final int x, final int y, final int w, final int h) {}
			public void drawRect(final int x, final int y, final int w, final int h) {}
			public void drawLine(final int x1, final int y1, final int x2, final int y2) {}
			public void fillArc(final int x, final int y, final int w, final int h, final int start, final int arc) {}
			public void drawArc(final int x, final int y, final int w, final int h, final int start, final int arc) {}
			public void drawImage(final Image image, final int x, final int y, final int anchor) {}
		});
		return text.toString();
	}
}
