import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas: runs one frame at a time (splash, menus or play), maps keys to presses
 * and draws the soft-key bar below the play area.
 */
public class GameCanvas extends Canvas
{
	/** Current language, one of LocalizedStrings.LANG_*; follows languageIndex. */
	public static int language = LocalizedStrings.LANG_ENGLISH;
	/** Frame counter. Its low bits make arrows and the name cursor blink. */
	public static int frameCount = 0;

	/// \group Soft-key labels, as LocalizedStrings ids
	static final int SOFT_LEFT = LocalizedStrings.OK_BUTTON;
	static final int SOFT_RIGHT = LocalizedStrings.BACK;
	static final int SOFT_BACK = LocalizedStrings.EXIT;
	static final int SOFT_SELECT = LocalizedStrings.NEXT;

	/// \group Play keys: bits of keysHeld and keysHit
	static final int K_UP = 1;
	static final int K_DOWN = 2;
	static final int K_LEFT = 4;
	static final int K_RIGHT = 8;
	static final int K_FIRE = 16;
	static final int K_FIRE_LEFT = 32;
	static final int K_FIRE_CENTRE = 64;
	static final int K_FIRE_RIGHT = 128;
	static final int K_PAUSE = 256;
	static final int K_BACK = 512;

	/// \group Screen
	final int width;
	final int height;
	/** Height above the soft-key bar. */
	final int areaHeight;
	final int centerX;
	final int centerY;
	final Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	final Font symbolFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	final int fontHeight = textFont.getHeight();
	/** Labels of the soft keys, -1 for none. */
	private int softLeft = -1;
	private int softRight = -1;

	/// \group Input: set by key presses, consumed by the menus
	boolean pressFire;
	boolean pressBack;
	boolean pressUp;
	boolean pressDown;
	boolean pressLeft;
	boolean pressRight;
	/** Play keys held down, and pressed since the last frame. */
	int keysHeld;
	int keysHit;

	/// \group State
	/** 0 splash screens, 1 menus, 2 play. */
	int state;
	boolean redraw;
	/** Milliseconds of the last frame. */
	int frameTime;
	/** A key was pressed and its click has not played yet. */
	boolean soundPending;
	/** Set to save and end the program. */
	boolean finishRequested;
	final MenuScreen menuSystem;
	int currentSlot;
	int languageIndex;
	/** A game in progress exists for each slot, so Continue shows. */
	final boolean[] unlocked = { false, false, false };
	boolean soundOn;
	boolean vibrationOn;

	final Device device;
	final Music music = new Music(this);
	final Breakout breakout;
	final Lander lander;
	final MissileCommand missileCommand;

	GameCanvas(final Display display)
	{
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		areaHeight = height - fontHeight - 2;
		centerX = width >> 1;
		centerY = areaHeight >> 1;
		device = new Device(this, display);
		breakout = new Breakout(this);
		lander = new Lander(this);
		missileCommand = new MissileCommand(this);

		menuSystem = new MenuScreen(this);
		menuSystem.loadSettings();
		menuSystem.loadHiscores();
		language = languageIndex;
		menuSystem.resetMenu();
	}

	/** Runs one frame of frameTime milliseconds, then repaints when something changed. */
	void tick(final int frameTime)
	{
		this.frameTime = frameTime;
		++frameCount;
		if (state == 0) {
			language = languageIndex;
			menuSystem.update();
		} else if (state == 1) {
			menuSystem.handleInput();
		} else if ((keysHit & K_PAUSE) != 0) {
			clearPresses();
			menuSystem.saveGame();
			menuSystem.showGameMenu();
		} else {
			redraw = true;
			if (current().update()) {
				clearPresses();
				current().pendingScore = current().score;
				state = 1;
				menuSystem.completeStage();
			}
		}
		keysHit = 0;
		if (redraw) {
			redraw = false;
			repaint();
			serviceRepaints();
		}
	}

	protected void paint(final Graphics g)
	{
		g.setFont(textFont);
		if (state == 0) {
			menuSystem.drawSplash(g);
		} else if (state == 1) {
			menuSystem.paint(g);
		} else {
			current().paint(g);
			setSoftKeys(LocalizedStrings.PAUSE, -1);
		}
		g.setClip(0, 0, width, height);
		g.setColor(0x000000);
		g.fillRect(0, areaHeight, width, height - areaHeight);
		g.setFont(textFont);
		if (softLeft != -1) {
			drawText(g, LocalizedStrings.getString(softLeft), 2, height - 1, Graphics.BOTTOM | Graphics.LEFT, MenuScreen.PEN, false, -1, -1, false);
		}
		if (softRight != -1) {
			drawText(g, LocalizedStrings.getString(softRight), width - 2, height - 1, Graphics.BOTTOM | Graphics.RIGHT, MenuScreen.PEN, false, -1, -1, false);
		}
	}

	/** The current slot's game. */
	ArcadeGame current()
	{
		return currentSlot == 0 ? breakout : currentSlot == 1 ? lander : missileCommand;
	}

	/** Play-key bits of a key code: the digits, '*', '#', the soft keys and the game actions. */
	private int keyBits(final int keyCode)
	{
		switch (keyCode) {
			case -6: return K_PAUSE;
			case -7: return K_BACK;
			case KEY_NUM1: return K_UP | K_LEFT;
			case KEY_NUM2: return K_UP;
			case KEY_NUM3: return K_UP | K_RIGHT;
			case KEY_NUM4: return K_LEFT;
			case KEY_NUM5: return K_FIRE;
			case KEY_NUM6: return K_RIGHT;
			case KEY_NUM7: return K_DOWN | K_LEFT;
			case KEY_NUM8: return K_DOWN;
			case KEY_NUM9: return K_DOWN | K_RIGHT;
			case KEY_STAR: return K_FIRE_LEFT;
			case KEY_NUM0: return K_FIRE_CENTRE;
			case KEY_POUND: return K_FIRE_RIGHT;
		}
		switch (getGameAction(keyCode)) {
			case UP: return K_UP;
			case DOWN: return K_DOWN;
			case LEFT: return K_LEFT;
			case RIGHT: return K_RIGHT;
			case FIRE: return K_FIRE;
		}
		return 0;
	}

	/** The left soft key selects in the menus; the diagonals act in play only. */
	protected void keyPressed(final int keyCode)
	{
		soundPending = true;
		final int bits = keyBits(keyCode);
		keysHeld |= bits;
		keysHit |= bits;
		switch (bits) {
			case K_FIRE: case K_PAUSE: pressFire = true; break;
			case K_BACK: pressBack = true; break;
			case K_UP: pressUp = true; break;
			case K_DOWN: pressDown = true; break;
			case K_LEFT: pressLeft = true; break;
			case K_RIGHT: pressRight = true; break;
		}
	}

	protected void keyReleased(final int keyCode)
	{
		keysHeld &= ~keyBits(keyCode);
	}

	/** Starts the current game afresh; the level lists are empty, so every game starts at 0. */
	void startGame(final int level)
	{
		current().reset();
		unlocked[currentSlot] = true;
		play();
	}

	/** Continue: goes on with the game that saveGame wrote. */
	void newGame()
	{
		menuSystem.loadGame();
		play();
	}

	/** Stops the menu music and plays the current game from the next frame. */
	private void play()
	{
		menuSystem.stopMusic();
		keysHit = 0;
		state = 2;
	}

	/** Clears the pending presses, so one press acts on one splash only. */
	void clearPresses()
	{
		pressFire = pressBack = pressUp = pressDown = pressLeft = pressRight = false;
	}

	/** Sets the soft-key labels, as LocalizedStrings ids or -1 for none. */
	void setSoftKeys(final int left, final int right)
	{
		softLeft = left;
		softRight = right;
	}

	static String formatScore(final int score)
	{
		return Integer.toString(score);
	}

	int stringWidth(final String str)
	{
		return textFont.stringWidth(str);
	}

	int charWidth(final char c)
	{
		return textFont.charWidth(c);
	}

	/**
	 * Draws str; a color of -1 keeps the current one. A shadow is drawn black one pixel down and
	 * right first. Bounds x1..x2 (-1 for none) clip the text; with fit, text wider than the
	 * bounds is cut and ends in "..".
	 */
	void drawText(final Graphics g, String str, final int x, final int y, final int anchor, final int color, final boolean shadow, final int x1, final int x2, final boolean fit)
	{
		final boolean bounded = x1 != -1 && x2 != -1;
		if (bounded) {
			if (fit && g.getFont().stringWidth(str) > x2 - x1) {
				while (str.length() > 0 && g.getFont().stringWidth(str + "..") > x2 - x1) {
					str = str.substring(0, str.length() - 1);
				}
				str += "..";
			}
			g.setClip(x1, 0, x2 - x1, height);
		}
		if (shadow) {
			final int c = g.getColor();
			g.setColor(0x000000);
			g.drawString(str, x + 1, y + 1, anchor);
			g.setColor(c);
		}
		if (color != -1) {
			g.setColor(color);
		}
		g.drawString(str, x, y, anchor);
		if (bounded) {
			g.setClip(0, 0, width, height);
		}
	}

	void drawFrame(final Graphics g, final int x, final int y, final int w, final int h, final int color)
	{
		g.setColor(color);
		g.drawRect(x, y, w, h);
	}
}
