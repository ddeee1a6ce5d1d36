/*
 * Runs the front end of a game collection: a timed splash sequence, a menu state machine, text
 * wrapping with marquee scrolling, and record-store persistence. update() shows three splash
 * images in turn, then resets the three games and opens the game-selection screen. After that,
 * handleInput() reads the press flags on the owning canvas and moves between menu ids held in
 * menuId and selectedItem, and paint() draws whichever screen menuId selects. Menu contents live
 * in the static menuItems table, whose short entries are string ids carrying hidden and header
 * flag bits that both input handling and drawing consult. Settings, high scores and game state
 * each go into their own record store as a single record.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public class MenuScreen
{
	/**
	 * Owning canvas: it supplies screen metrics, fonts, press flags, the device for sound and
	 * vibration, and the three game objects, and many methods here write game.redraw and
	 * game.state back to it.
	 */
	private final GameCanvas game;

	/**
	 * Set by the constructor when fewer than eight font-height rows fit in areaHeight; on such
	 * screens rows are packed at bare font height.
	 */
	public boolean smallScreen;
	/**
	 * Vertical pitch in pixels of one menu row or text line: font height plus nothing, an eighth
	 * or a quarter of it, depending on screen height; all layout and visibleRows depend on it.
	 */
	public int rowHeight;

	/** Text color. */
	static final int PEN = 0xffffff;
	/** Background color of the selected item. */
	static final int FOCUS = 0xa00000;
	/** Color of header items and titles. */
	static final int TITLE = 0xdd4420;
	/** Scroll bar track color. */
	static final int TRACK = 0xc0c0c0;
	/** Scroll bar and frame color. */
	static final int RED = 0xff0000;

	/// \group Text Scrolling
	/** Text width */
	private int textWidth = 0;
	/** Display pane width of the text area. */
	private int textAreaWidth;
	/** X position of the marquee text; -2147483647 when not started. */
	private int scrollX = -2147483647;
	/** Scroll direction. */
	private int scrollDir = -1;
	/** Delay while text is scrolling. */
	private int scrollPause = 0;

	/// \group Menu Commands
	static final int START_MENU = 0;
	/**
	 * Menu ids double as indexes into menuItems and menuMusic, so every id from 0 to 19 needs a
	 * row in both tables.
	 */
	static final int PLAY_GAME = 1;

	static final int OPTIONS = 2;
	static final int CREDITS = 3;

	/** Menu of the selected game. */
	static final int GAME_MENU = 4;
	static final int HIGH_SCORES_MENU = 5;
	static final int SCORE_TABLE = 6;
	static final int CLEAR_SCORES = 7;
	static final int INSTRUCTIONS = 8;

	static final int HOW_TO_PLAY = 9;
	static final int CONTROLS = 10;
	static final int NAME_ENTRY = 11;
	static final int QUIT_GAME = 12;
	/**
	 * Shows a wait message; each handleInput call counts actionTimer down and sets
	 * game.finishRequested once it reaches zero.
	 */
	static final int SAVING = 13;

	/**
	 * The per-game OPTIONS tables reuse the vibration/sound layout at indexes 0 to 3, and entries
	 * from index 4 on are treated as game-specific values filled by entryAt; the LEVELS tables are
	 * empty, so the game menu starts level 0 directly.
	 */
	static final int BREAKOUT_OPTIONS = 14;
	static final int BREAKOUT_LEVELS = 15;
	static final int LANDER_OPTIONS = 16;
	static final int LANDER_LEVELS = 17;
	static final int MISSILE_OPTIONS = 18;
	static final int MISSILE_LEVELS = 19;

	/** Menu item flags: hidden, header (not selectable), and both. */
	private static final short hidden = 0x2000;
	/**
	 * Entries with this bit are drawn in TITLE colour and skipped by nextItem, so a header labels
	 * the value row below it without being selectable.
	 */
	private static final short header = 0x4000;
	/**
	 * String ids must stay below 0x2000 so that masking with ~flagMask recovers them; the -1
	 * placeholders have both bits set and so count as unselectable.
	 */
	private static final short flagMask = 0x6000;

	/** List of menu items. */
	final private static short menuItems[][] =
	{
		{ -1 },
		{ LocalizedStrings.SETTINGS, LocalizedStrings.SETTINGS, LocalizedStrings.CREDITS },
		{ (short)(LocalizedStrings.VIBRATION | header), LocalizedStrings.ON, (short)(LocalizedStrings.SOUND | header), LocalizedStrings.ON },
		{ -1 }, //No menu items
		{ LocalizedStrings.CONTINUE, LocalizedStrings.NEW_GAME, LocalizedStrings.GAME_OPTIONS, LocalizedStrings.INSTRUCTIONS, LocalizedStrings.HIGH_SCORES },
		{ LocalizedStrings.VIEW_HIGH_SCORES, LocalizedStrings.CLEAR_HIGH_SCORES },
		{ -1 }, //No menu item
		{ LocalizedStrings.NO, LocalizedStrings.YES },
		{ LocalizedStrings.HOW_TO_PLAY, LocalizedStrings.CONTROLS },
		{ -1 },//No menu item
		{ -1 },//No menu item
		{ -1 },//No menu item
		{ LocalizedStrings.NO, LocalizedStrings.YES },
		{ -1 },//No menu item
		{ (short)(LocalizedStrings.VIBRATION | header), LocalizedStrings.ON, (short)(LocalizedStrings.SOUND | header), LocalizedStrings.ON },
		{},
		{ (short)(LocalizedStrings.VIBRATION | header), LocalizedStrings.ON, (short)(LocalizedStrings.SOUND | header), LocalizedStrings.ON },
		{},
		{ (short)(LocalizedStrings.VIBRATION | header), LocalizedStrings.ON, (short)(LocalizedStrings.SOUND | header), LocalizedStrings.ON },
		{},
	};

	/** index of the active menu. */
	public int menuId;
	/** Index of the selected item in the menu. */
	public int selectedItem;

	/// \group NAME_ENTRY information.
	/** Current position in the player name string. */
	private int cursorPos = 0;

	/** Characters available for the player name. */
	private static final String NAME_CHARS = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ0123456789,. ";

	/**
	 * Each player can have a name up to three characters long.
	 * The name is initialised to \c 'AAA'.
	 */
	private StringBuffer playerName = new StringBuffer("AAA");
	/** Default player names of the high score tables. */
	private String[] defaultNames = {
		"ZAP", "ORB", "FOX", "SKY", "ICE", "GEM", "OWL", "JET", "MOP", "NUT"
	};

	/// \group Hi Score Entry state
	/** Default hi scores of each game. */
	private int [][] defaultScores = {
		{500, 450, 400, 350, 300, 250, 200, 150, 100, 50},
		{500, 450, 400, 350, 300, 250, 200, 150, 100, 50},
		{5000, 4500, 4000, 3500, 3000, 2500, 2000, 1500, 1000, 500}
	};

	/** Hi score names of each game, stored in the "Hiscores" RMS. */
	public String [][] names = {
		{
			"ZAP", "ORB", "FOX", "SKY", "ICE", "GEM", "OWL", "JET", "MOP", "NUT"
		},
		{
			"ZAP", "ORB", "FOX", "SKY", "ICE", "GEM", "OWL", "JET", "MOP", "NUT"
		},
		{
			"ZAP", "ORB", "FOX", "SKY", "ICE", "GEM", "OWL", "JET", "MOP", "NUT"
		}
	};

	/**
	 * Parallel to names: scores[slot][i] belongs to names[slot][i], each row holds ten entries,
	 * and insertScore keeps them in descending order.
	 */
	public int [][] scores = {
		{500, 450, 400, 350, 300, 250, 200, 150, 100, 50},
		{500, 450, 400, 350, 300, 250, 200, 150, 100, 50},
		{5000, 4500, 4000, 3500, 3000, 2500, 2000, 1500, 1000, 500}
	};
	/** First row shown in the high score table. */
	public int scrollIndex;
	/** Hilighted row number after entering a hi score. */
	public int highlightRow;

	/** Frames left on the saving screen before the application finishes. */
	private int actionTimer;

	/// \group Paint State
	/** First visible line of the wrapped text. */
	public int scrollOffset;
	/** Number of wrapped text lines. */
	public int lineCount;
	/** Index of the first visible menu item. */
	public int firstVisible;
	/** Number of visible rows. */
	public int visibleRows;
	/** Y cordinate of the top when drawing the menu or text. */
	public int topY;
	/** Y cordinate of the bottom the menu or text. */
	public int bottomY;

	/** Current splash image. */
	private Image splash = null;
	/** Index of the splash screen being shown. */
	private int stage=-1;
	/** Time left for the current splash screen. */
	private int timer=0;
	/** Background color of each splash screen. */
	private static final int[] stageColors = { 0xffffff, 0x000000, 0x000000 };

	/**
	 * Indexed by currentSlot; an entry stays null if its image fails to load, and paint checks
	 * each one before drawing; logoWidth and logoHeight come from the first logo and size the
	 * frame and slide distances for all three.
	 */
	private Image[] logos = { null, null, null };
	private int logoWidth;
	private int logoHeight;

	/**
	 * True while a slide between two items runs, both for language drawings on START_MENU and for
	 * game logos on PLAY_GAME; slot 0 is the outgoing item and slot 1 the incoming one, and only
	 * the language drawings use slotAlpha.
	 */
	private boolean animating = false;
	private int[] slotIds = { 0, 0 };
	private int[] slotX = { 0, 0 };
	private int[] slotTargetX = { 0, 0 };
	private int[] slotAlpha = { 0, 0 };

	/**
	 * Percent factor that maps the 200x150 shape coordinates to about half the screen width, with
	 * integer steps; for example, width 176 gives 200/88 = 2 and 100/2 = 50, so slotWidth is 100
	 * and menuHeight is 75.
	 */
	private final int scale;
	private final int slotWidth;
	private final int menuHeight;

	/**
	 * Drawings of the language menu, 7 values per shape:
	 * x, y, width (or x2), height (or y2), color (-1 keeps the previous one),
	 * type (0 rectangle, 1 line) and line thickness.
	 */
	private int[][] shapes = {
		{
			-100, -75, 200, 150, 0x0000ff, 0, 0,
			-24, -75, 48, 150, 0xffffff, 0, 0,
			-100, -24, 200, 48, -1, 0, 0,
			-12, -75, 24, 150, 0xff0000, 0, 0,
			-100, -12, 200, 24, -1, 0, 0,
			-114, -75, -64, -24, 0xffffff, 1, 41,
			74, -75, 24, -24, -1, 1, 41,
			-66, 24, -116, 75, -1, 1, 41,
			24, 24, 74, 75, -1, 1, 41,
			-106, -77, -56, -26, 0xff0000, 1, 10,
			86, -77, 36, -26, -1, 1, 10,
			-46, 24, -96, 75, -1, 1, 10,
			44, 24, 94, 75, -1, 1, 10,
		},
		{
			-36, -75, 72, 150, 0xffffff, 0, 0,
			-100, -75, 67, 150, 0x0000ff, 0, 0,
			33, -75, 67, 150, 0xff0000, 0, 0,
		},
		{
			-100, -27, 200, 54, 0xff0000, 0, 0,
			-100, -75, 200, 50, 0x000000, 0, 0,
			-100, 25, 200, 50, 0xffff00, 0, 0,
		},
		{
			-100, -36, 200, 72, 0xffff00, 0, 0,
			-100, -74, 200, 40, 0xff0000, 0, 0,
			-100, 35, 200, 40, 0xff0000, 0, 0,
		},
		{
			-36, -75, 72, 150, 0xffffff, 0, 0,
			-100, -75, 67, 150, 0x00aa00, 0, 0,
			33, -75, 67, 150, 0xff0000, 0, 0,
		},
	};

	/** Music track of each menu. */
	private static final short[] menuMusic = { 0, 0, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1 };

	/** Whether the options of each game can be changed. */
	private final boolean[] available = { false, false, false };

	/**
	 * Row pitch depends on how many font rows fit: below 8 the screen is flagged small and uses
	 * bare font height, below 10 an eighth is added, otherwise a quarter; for example, areaHeight
	 * 180 with fontHeight 16 gives 11 rows and rowHeight 16 + 4 = 20.
	 */
	public MenuScreen(final GameCanvas game)
	{
		this.game = game;

		textAreaWidth = game.width;
		smallScreen = false;
		if (this.game.areaHeight / this.game.fontHeight < 8) {
			smallScreen = true;
			rowHeight = this.game.fontHeight;
		} else if (this.game.areaHeight / this.game.fontHeight < 10) {
			rowHeight = this.game.fontHeight + (this.game.fontHeight >> 3);
		} else {
			rowHeight = this.game.fontHeight + (this.game.fontHeight >> 2);
		}

		// A load failure is swallowed, so the logos after the failing one stay null, and if the
		// first one fails logoWidth and logoHeight stay 0.
		try {
			logos[0] = Image.createImage("/gfx/BreakoutLogo.png");
			logos[1] = Image.createImage("/gfx/LanderLogo.png");
			logos[2] = Image.createImage("/gfx/MissileLogo.png");
			logoWidth = logos[0].getWidth();
			logoHeight = logos[0].getHeight();
		} catch (final IOException ex) {}

		scale = 100 / (200 / (this.game.width >> 1));
		slotWidth = (200 * scale) / 100;
		menuHeight = (150 * scale) / 100;

		// Starting row count; setVisibleRange recomputes it from the real top and bottom whenever
		// a menu is set.
		visibleRows = this.game.areaHeight/rowHeight;

		// Game option menus start hidden.
		menuItems[BREAKOUT_OPTIONS][0] |= hidden;
		menuItems[BREAKOUT_OPTIONS][1] |= hidden;
		menuItems[BREAKOUT_OPTIONS][2] |= hidden;
		menuItems[BREAKOUT_OPTIONS][3] |= hidden;

		menuItems[LANDER_OPTIONS][0] |= hidden;
		menuItems[LANDER_OPTIONS][1] |= hidden;
		menuItems[LANDER_OPTIONS][2] |= hidden;
		menuItems[LANDER_OPTIONS][3] |= hidden;

		menuItems[MISSILE_OPTIONS][0] |= hidden;
		menuItems[MISSILE_OPTIONS][1] |= hidden;
		menuItems[MISSILE_OPTIONS][2] |= hidden;
		menuItems[MISSILE_OPTIONS][3] |= hidden;

		// menuItems is static, so these hidden bits persist in the shared table: the vibration
		// header and value pair is hidden without vibration, and the sound pair without sound.
		if (!this.game.device.hasVibration())
		{
			menuItems[OPTIONS][0] |= hidden;
			menuItems[OPTIONS][1] |= hidden;
		}

		if (!this.game.device.hasSound() )
		{
			menuItems[OPTIONS][2] |= hidden;
			menuItems[OPTIONS][3] |= hidden;
		}

		if (!this.game.device.hasVibration() && !this.game.device.hasSound() )
		{
			// With neither feature, the settings entry on the game-selection screen is hidden;
			// paint repeats the device check to decide whether to draw that row.
			menuItems[PLAY_GAME][1] |= hidden;
		}
	}

	/**
	 * Stage -1 starts with timer 0 and counts down by one, so the first call loads stage 0 at
	 * once; later stages count down game.frameTime milliseconds from 4000, and fire skips ahead;
	 * once stage reaches 3 the games are reset and the selection screen opens.
	 */
	void update()
	{
		if (stage < 0) {
			timer -= 1;
		} else {
			timer -= game.frameTime;
		}

		if (timer <= 0 || (stage >= 0 && game.pressFire))
		{
			// The fire press that skipped a splash is cleared so neither the next stage nor the
			// first menu sees it.
			game.clearPresses();

			// The previous image is released and collection is requested before the next
			// full-screen image is decoded, so only one is held at a time.
			splash = null;
			System.gc();

			timer = 4000;//ms
			stage++;

			if (stage < 3)
			{
				try
				{
					if (stage == 0)
					{
						splash = Image.createImage("/gfx/iFone_176x208.png");
					} else if (stage == 1)
					{
						splash = Image.createImage("/gfx/Atari_176x208.png");
					} else if (stage == 2)
					{
						splash = Image.createImage("/gfx/Game_176x208.png");
					}
				} catch (final Exception ex) {
					// A missing image leaves splash null, and drawSplash then shows only that
					// stage's background colour.
					splash = null;
					System.gc();
				}
			} else {
				// After the third splash, the games are reset and the game menu opens.
				game.breakout.reset();
				game.lander.reset();
				game.missileCommand.reset();
				showStartMenu();
			}
			game.redraw = true;
		}
	}

	/**
	 * Nothing is drawn while stage is -1; stageColors has three entries, so this must only run
	 * while stage is between 0 and 2.
	 */
	void drawSplash(final Graphics g)
	{
		g.setClip(0,0,game.width,game.height);

		if (stage >= 0)
		{
			g.setColor(stageColors[stage]);
			g.fillRect(0,0,game.width,game.height);

			if (splash != null) {
				g.drawImage(splash, game.centerX, game.height >> 1, Graphics.HCENTER|Graphics.VCENTER);
			}

			game.setSoftKeys(GameCanvas.SOFT_LEFT, -1);
		}
	}

	/** Shows the language menu. */
	public void resetMenu() {
		game.redraw = true;
		// Uses state 1, the same value showGameMenu and showStartMenu set when they open a menu,
		// and opens the language picker with any queued click cancelled.
		game.state = 1;
		menuId = START_MENU;
		selectedItem = 0;
		game.soundPending = false;
	}

	public void stopMusic() {
		game.music.stop();
	}

	/**
	 * The entry at index 0 is shown and selected only when the current slot is unlocked; otherwise
	 * it is hidden and selection starts at index 1; any sound or vibration is stopped.
	 */
	public void showGameMenu() {
		game.redraw = true;
		game.state = 1;
		if (!game.unlocked[game.currentSlot]) {
			menuItems[GAME_MENU][0] |= hidden;
			selectedItem = 1;
		} else {
			menuItems[GAME_MENU][0] &= ~hidden;
			selectedItem = 0;
		}
		setMenu(GAME_MENU, selectedItem);
		scrollToItem(menuId, selectedItem);
		game.device.stopAll();
	}

	/////////////////////////////////////////////////////////
	private void quit() {
		// Device output is stopped before the canvas is asked to finish.
		game.device.stopAll();
		game.finishRequested = true;
	}

	/**
	 * Toggles the on/off value that follows the vibration header (index 1) or the sound header
	 * (index 3) by rewriting its string id in menuItems, so the next paint shows the new value. It
	 * returns false for any other index so callers can treat the entry as game-specific, and true
	 * even when the device lacks the feature and nothing changed.
	 */
	private final boolean adjustOption(final int itemMenuId, final int itemSelectedItem) {
		switch (itemSelectedItem) {
			case 1: // vibration
				if (game.device.hasVibration()) {
					if (menuItems[itemMenuId][1] == LocalizedStrings.ON) {
						game.vibrationOn = false;
						menuItems[itemMenuId][1] = LocalizedStrings.OFF;
					} else {
						game.vibrationOn = true;
						// Turning vibration on gives a short sample vibration as feedback.
						game.device.vibrate(75, 200);
						menuItems[itemMenuId][1] = LocalizedStrings.ON;
					}
				}
				break;

			case 3: // sound
				if (game.device.hasSound()) {
					if (menuItems[itemMenuId][3] == LocalizedStrings.ON) {
						// Playback is stopped before the flag is cleared so nothing keeps sounding
						// once sound is off.
						game.device.stopAll();
						game.soundOn = false;
						menuItems[itemMenuId][3] = LocalizedStrings.OFF;
					} else {
						game.soundOn = true;
						game.device.playSound(Sounds.CLICK, 64, 0);
						menuItems[itemMenuId][3] = LocalizedStrings.ON;
					}
				}
				break;

			default:
				return false;
		}
		game.redraw = true;
		return true;
	}

	/////////////////////////////////////////////////////////
	/// \brief Update the menu FSM.
	public void handleInput()
	{
		// Snapshot of the state paint depends on; the end of the method compares against it so a
		// redraw is requested only when something visible changed.
		int oldMenuId = menuId, oldSelected = selectedItem, oldSlot = game.currentSlot, oldScrollOffset = scrollOffset, oldFirstVisible = firstVisible, oldScrollIndex = scrollIndex;

		// The track follows the current menu; a menu whose menuMusic entry is 0 sets the track but
		// does not start it here.
		game.music.setTrack(menuMusic[menuId]);

		// A queued click plays once the device is idle, but not on the saving screen or the
		// language picker.
		if (game.soundPending && !game.device.isPlaying() && menuId != SAVING && menuId != START_MENU)
		{
			game.soundPending = false;
			game.device.playSound(Sounds.CLICK, 64, 0);
		}
		if (menuMusic[menuId] != 0) {
			game.music.start();
			game.redraw = true;
		}

		// Each slot moves a third of the remaining distance, or one pixel once that third rounds
		// to zero, so it eases in and lands exactly; for example, 88 toward 238 steps by 50, 33,
		// 22 and so on, then single pixels; the slide ends as soon as either slot arrives.
		if ((menuId == PLAY_GAME || menuId == START_MENU) && animating) {
			for (int i = 0; i < 2; ++i) {
				final int dx = (slotTargetX[i] - slotX[i]) / 3;
				if (dx == 0) {
					if (slotTargetX[i] > slotX[i])
						slotX[i]++;
					else
						slotX[i]--;
				} else
					slotX[i] += dx;
			}
			if (slotX[0] == slotTargetX[0] || slotX[1] == slotTargetX[1])
				animating = false;

			game.redraw = true;
			// Alpha stays within 0 to 256, and drawLogo treats 256 as full colour.
			slotAlpha[0] -= 24;
			if (slotAlpha[0] < 0)
				slotAlpha[0] = 0;
			slotAlpha[1] += 24;
			if (slotAlpha[1] > 256)
				slotAlpha[1] = 256;
		}
		// While a slide runs, up and down are ignored, and the flags are still cleared below, so
		// those presses are dropped rather than queued.
		if ((menuId == PLAY_GAME || menuId == START_MENU) && animating)
		{
		} else {
			// Tables with one entry or none (the -1 placeholders and the empty level lists) keep
			// their selection, and a selection change restarts the marquee through the scrollX
			// sentinel.
			if (menuItems[menuId].length > 1) {
				if (game.pressUp) {
					selectedItem = nextItem(menuId, selectedItem, true);
					scrollX = -2147483647;
				} else if (game.pressDown) {
					selectedItem = nextItem(menuId, selectedItem, false);
					scrollX = -2147483647;
				}
			}
		}

		switch (menuId)
		{
			case START_MENU:
				// Redraws every fourth frame so the blinking arrows drawn by paint update.
				if ((GameCanvas.frameCount&3) == 0) {
					game.redraw = true;
				}
				if (!animating) {
					// Fire sets game.state to 0; left and right slide to the previous or next of
					// the five languages, wrapping around, with the outgoing drawing leaving on
					// the side opposite the one the new drawing enters from.
					if (game.pressFire) {
						game.state = 0;
					}
					if (game.pressLeft) {
						animating = true;
						// Animate left
						slotIds[0] = game.languageIndex;
						slotX[0] = game.centerX;
						slotTargetX[0] = game.width + (slotWidth >> 1);
						slotAlpha[0] = 256;

						if (--game.languageIndex < 0) {
							game.languageIndex = 5 - 1;
						}

						slotIds[1] = game.languageIndex;
						slotX[1] = -(slotWidth >> 1);
						slotTargetX[1] = game.centerX;
						slotAlpha[1] = 0;
					} else if (game.pressRight) {
						animating = true;
						// Animate right
						slotIds[0] = game.languageIndex;
						slotX[0] = game.centerX;
						slotTargetX[0] = -(slotWidth >> 1);
						slotAlpha[0] = 256;

						if (++game.languageIndex >= 5) {
							game.languageIndex = 0;
						}

						slotIds[1] = game.languageIndex;
						slotX[1] = game.width + (slotWidth >> 1);
						slotTargetX[1] = game.centerX;
						slotAlpha[1] = 0;
					}
				}
				break;

			case PLAY_GAME:
				if ((GameCanvas.frameCount&3) == 0) {
					game.redraw = true;
				}

				if (!animating)
				{
					// Fire on item 0 opens the selected game's menu, showing its resume entry only
					// if the slot is unlocked and its options entry only if available for that
					// slot; left and right on item 0 slide between the three logos with
					// wrap-around.
					if (game.pressFire) {
						switch (selectedItem)
						{
							case 0: // game slot
								if (!game.unlocked[game.currentSlot]) {
									menuItems[GAME_MENU][0] |= hidden;
									setMenu(GAME_MENU, 1);
								} else {
									menuItems[GAME_MENU][0] &= ~hidden;
									setMenu(GAME_MENU, 0);
								}

								if (!available[game.currentSlot])
								{
									menuItems[GAME_MENU][2] |= hidden;
								} else {
									menuItems[GAME_MENU][2] &= ~hidden;
								}
								break;

							case 1: //OPTIONS
								// Selection starts at the first unflagged entry after index 0;
								// with both features present that is the vibration value at index
								// 1, and without vibration it is the sound value at index 3.
								setMenu(OPTIONS, nextItem(OPTIONS, 0, false));
								break;

							case 2: //CREDITS
								setMenu(CREDITS, 0);
								// setMenu clears any wrapped text, so the credits must be wrapped
								// after it.
								wrapText(LocalizedStrings.getString(LocalizedStrings.CREDITS_TEXT), game.width);
								break;
						}
					} else if (game.pressLeft && selectedItem == 0) {
						animating = true;

						slotIds[0] = game.currentSlot;
						slotX[0] = game.centerX;
						slotTargetX[0] = game.width + (logoWidth >> 1);

						if (--game.currentSlot < 0) {
							game.currentSlot = 3 - 1;
						}

						slotIds[1] = game.currentSlot;
						slotX[1] = -(logoWidth >> 1);
						slotTargetX[1] = game.centerX;
					} else if (game.pressRight && selectedItem == 0) {
						animating = true;

						slotIds[0] = game.currentSlot;
						slotX[0] = game.centerX;
						slotTargetX[0] = -(logoWidth >> 1);

						if (++game.currentSlot >= 3) {
							game.currentSlot = 0;
						}

						slotIds[1] = game.currentSlot;
						slotX[1] = game.width + (logoWidth >> 1);
						slotTargetX[1] = game.centerX;
					}
				}

				// Back from any item on this screen ends the application.
				if (game.pressBack)
				{
					quit();
				}
				break;

			case OPTIONS:
				if (game.pressFire) {
					adjustOption(OPTIONS, selectedItem);
				} else if (game.pressBack) {
					// Back returns to the selection screen with the settings entry focused.
					setMenu(PLAY_GAME, 1);
				}
				break;

			case CREDITS:
			case HOW_TO_PLAY:
			case CONTROLS:
				// Back returns to the entry that opened the page and frees the wrapped lines; up
				// and down scroll one line at a time, limited to lineCount - visibleRows so the
				// last page stays full.
				if (game.pressBack) {
					if (menuId == HOW_TO_PLAY) setMenu(INSTRUCTIONS, 0);
					if (menuId == CONTROLS) setMenu(INSTRUCTIONS, 1);
					if (menuId == CREDITS) setMenu(PLAY_GAME, 2);
					clearText();
				} else if (game.pressUp) {
					if (scrollOffset > 0) --scrollOffset;
				} else if (game.pressDown) {
					if (scrollOffset < lineCount - visibleRows) ++scrollOffset;
				}
				break;

			case GAME_MENU:
				if (game.pressFire) {
					switch (selectedItem)
					{
						case 0:
							// A finished slot reopens name entry through completeStage instead of
							// calling game.newGame().
							if (finished[game.currentSlot])
							{
								completeStage();
							} else {
								game.device.stopAll();
								game.newGame();
							}
							break;

						case 1:
							// All three level tables are empty, so subMenuSize is 0 and entry 1
							// starts the game at level 0; a table with more entries would open its
							// level list instead.
							int subMenuSize = 0;
							switch (game.currentSlot) {
							case 0: subMenuSize = menuItems[BREAKOUT_LEVELS].length; break;
							case 1: subMenuSize = menuItems[LANDER_LEVELS].length; break;
							case 2: subMenuSize = menuItems[MISSILE_LEVELS].length; break;
							}
							if (subMenuSize > 1) {
								if (game.currentSlot == 0) {
									setMenu(BREAKOUT_LEVELS, 0);
								} else if (game.currentSlot == 1) {
									setMenu(LANDER_LEVELS, 0);
								} else if (game.currentSlot == 2) {
									setMenu(MISSILE_LEVELS, 0);
								}
							} else {
								game.device.stopAll();
								game.startGame(0);
							}
							break;

						case 2:
							// The options menu opens only when available is set for the slot,
							// starting on its first selectable value.
							if (available[game.currentSlot]) {
								if (game.currentSlot == 0) {
									setMenu(BREAKOUT_OPTIONS, nextItem(BREAKOUT_OPTIONS, 0, false));
								} else if (game.currentSlot == 1) {
									setMenu(LANDER_OPTIONS, nextItem(LANDER_OPTIONS, 0, false));
								} else if (game.currentSlot == 2) {
									setMenu(MISSILE_OPTIONS, nextItem(MISSILE_OPTIONS, 0, false));
								}
							}
							break;

						case 3:
							setMenu(INSTRUCTIONS, 0);
							break;

						case 4:
							setMenu(HIGH_SCORES_MENU, 0);
							break;
					}

				} else {
					if (game.pressBack) {
						setMenu(PLAY_GAME, 0);
					}
				}
				break;

			case HIGH_SCORES_MENU:
				if (game.pressFire) {
					switch (selectedItem)
					{
						// Opening the table clears the highlight to -1, which makes paint show the
						// back soft key instead of select.
						case 0:
							setMenu(SCORE_TABLE, 0);
							scrollIndex = 0;
							highlightRow = -1;
							break;

						case 1:
							setMenu(CLEAR_SCORES, 0);
							break;
					}
				} else {
					if (game.pressBack) {
						setMenu(GAME_MENU, 4);
					}
				}
				break;

			case SCORE_TABLE:
				if (game.pressFire) {
					// Fire leaves the table for the game menu with the new-game entry focused.
					setMenu(GAME_MENU, 1);
				} else {
					if (game.pressBack) {
						setMenu(HIGH_SCORES_MENU, 0);
					} else if (game.pressUp) {
						if (scrollIndex > 0) --scrollIndex;
					} else if (game.pressDown) {
						// Mirrors paint's layout: the ten rows are centred, or start at 4 if they
						// would begin above 0, and scrolling stops once the last row fits; for
						// example, centerY 90 and rowHeight 20 give -10, hence 4, and areaHeight
						// 180 fits (180 - 4)/20 = 8 rows, so scrollIndex stops at 2.
						final int lines = 10;
						int centerY = game.centerY - ((lines * rowHeight) >> 1);
						if (centerY < 0) centerY = 4;
						if (scrollIndex < (lines - (game.areaHeight - centerY)/rowHeight)) ++scrollIndex;
					}
				}
				break;

			case CLEAR_SCORES:
				if (game.pressFire) {
					// Only the second entry clears, and either way focus returns to the clear
					// entry; the reset table exists in memory only until saveHiscores runs.
					if (selectedItem == 1) resetNames();
					setMenu(HIGH_SCORES_MENU, 1);
				} else {
					if (game.pressBack) {
						setMenu(HIGH_SCORES_MENU, 1);
					}
				}
				break;

			case INSTRUCTIONS:
				if (game.pressFire) {
					// Entry 0 opens the help page for the current game and entry 1 opens its
					// controls page; each is wrapped after setMenu, which clears earlier text.
					if (selectedItem == 0) {
						setMenu(HOW_TO_PLAY, 0);
						if (game.currentSlot == 0) {
							wrapText(LocalizedStrings.getString(LocalizedStrings.PADDLE_HELP), game.width);
						} else if (game.currentSlot == 1) {
							wrapText(LocalizedStrings.getString(LocalizedStrings.LANDER_HELP), game.width);
						} else if (game.currentSlot == 2) {
							wrapText(LocalizedStrings.getString(LocalizedStrings.MISSILE_HELP), game.width);
						}
					} else {
						setMenu(CONTROLS, 0);
						if (game.currentSlot == 0) {
							wrapText(LocalizedStrings.getString(LocalizedStrings.LEFT_RIGHT_HELP), game.width);
						} else if (game.currentSlot == 1) {
							wrapText(LocalizedStrings.getString(LocalizedStrings.THRUST_HELP), game.width);
						} else if (game.currentSlot == 2) {
							wrapText(LocalizedStrings.getString(LocalizedStrings.KEYPAD_HELP), game.width);
						}
					}
				} else {
					if (game.pressBack) {
						setMenu(GAME_MENU, 3);
					}
				}
				break;

			case NAME_ENTRY:
			{
				// Fire moves the cursor across the three characters; on the last one it locks the
				// slot, clears finished, inserts the current game's pending score and opens the
				// table with the new row highlighted.
				if (game.pressFire) {
					if (cursorPos < 2) {
						++cursorPos;
						game.redraw = true;
						// Leaving the switch here skips the character write-back for this press.
						break;
					}
					game.unlocked[game.currentSlot] = false;
					menuItems[GAME_MENU][0] |= hidden;
					finished[game.currentSlot] = false;

					if (game.currentSlot == 0) {
						insertScore(game.breakout.pendingScore);
					} else if (game.currentSlot == 1) {
						insertScore(game.lander.pendingScore);
					} else if (game.currentSlot == 2) {
						insertScore(game.missileCommand.pendingScore);
					}

					setMenu(SCORE_TABLE, 0);

					cursorPos = 0;
					break;
				}

				int charIndex = NAME_CHARS.indexOf(playerName.charAt(cursorPos));
				if (game.pressLeft) {
					if (cursorPos > 0) {
						--cursorPos;
						game.redraw = true;
					}
				} else if (game.pressRight) {
					game.pressRight = false;
					if (cursorPos < 2) {
						++cursorPos;
						game.redraw = true;
					}
				}

				// Up past the last character of NAME_CHARS wraps to the first, and down past the
				// first wraps to the last.
				if (game.pressUp) {
					++charIndex;
					if (charIndex > NAME_CHARS.length() - 1) {
						charIndex = 0;
					}
					game.redraw = true;
				} else if (game.pressDown) {
					--charIndex;
					if (charIndex < 0) {
						charIndex = NAME_CHARS.length() - 1;
					}
					game.redraw = true;
				}

				// The character is written back on every call, including calls with no up or down
				// press.
				final char c = NAME_CHARS.charAt(charIndex);
				playerName.setCharAt(cursorPos, c);
				break;
			}

			case QUIT_GAME:
				if (game.pressBack) {
					// Back, or fire on entry 0, returns to the selection screen; fire on entry 1
					// quits.
					setMenu(PLAY_GAME, 0);
				} else {
					if (game.pressFire) {
						if (selectedItem == 0) {
							setMenu(PLAY_GAME, 0);
						} else {
							quit();
						}
					}
				}
				break;

			case SAVING:
				game.redraw = true;
				// Redraws every call while actionTimer counts down to the finish request.
				if (--actionTimer <= 0) {
					game.finishRequested = true;
				}
				break;

			case BREAKOUT_OPTIONS:
				// Fire first tries the shared vibration and sound toggles; for other entries the
				// game's entryAt receives the index relative to 4 and the current string id, and
				// its result replaces the entry.
				if (game.pressFire && !adjustOption(menuId, selectedItem)) {
					menuItems[menuId][selectedItem] = game.breakout.entryAt(selectedItem - 4, menuItems[menuId][selectedItem], false);
					game.redraw = true;
				}
				if (game.pressBack) {
					setMenu(GAME_MENU, 2);
					game.redraw = true;
				}
				break;

			case BREAKOUT_LEVELS:
			case LANDER_LEVELS:
			case MISSILE_LEVELS:
				if (game.pressFire) {
					game.device.stopAll();
					game.pressFire = false;
					// The selected row index is passed as the starting level.
					game.startGame(selectedItem);
					break;
				}
				if (game.pressBack) {
					game.pressBack = false;
					setMenu(GAME_MENU, 1);
					game.redraw = true;
				}
				break;

			case LANDER_OPTIONS:
				if (game.pressFire && !adjustOption(menuId, selectedItem)) {
					menuItems[menuId][selectedItem] = game.lander.entryAt(selectedItem - 4, menuItems[menuId][selectedItem], false);
					game.redraw = true;
				}
				if (game.pressBack) {
					setMenu(GAME_MENU, 2);
					game.redraw = true;
				}
				break;

			case MISSILE_OPTIONS:
				if (game.pressFire && !adjustOption(menuId, selectedItem)) {
					menuItems[menuId][selectedItem] = game.missileCommand.entryAt(selectedItem - 4, menuItems[menuId][selectedItem], false);
					game.redraw = true;
				}
				if (game.pressBack) {
					setMenu(GAME_MENU, 2);
					game.redraw = true;
				}
				break;
		}
		// Every press flag is consumed here, so each press is acted on by one handleInput call
		// only.
		if (game.pressFire) {
			game.pressFire = false;
		}
		if (game.pressBack) {
			game.pressBack = false;
		}

		if (game.pressUp) {
			game.pressUp = false;
		}
		if (game.pressDown) {
			game.pressDown = false;
		}
		if (game.pressLeft) {
			game.pressLeft = false;
		}
		if (game.pressRight) {
			game.pressRight = false;
		}

		// Besides visible state changes, a running marquee (selected text wider than its area) or
		// leaving the menu state also forces a redraw.
		if (oldMenuId != menuId || oldSelected != selectedItem || oldSlot != game.currentSlot || oldScrollOffset != scrollOffset || oldScrollIndex != scrollIndex || oldFirstVisible != firstVisible || textWidth > textAreaWidth || game.state != 1) {
			game.redraw = true;
		}
	}

	/**
	 * Switches menu, resets the marquee and sets the region the rows may use; dialog menus wrap
	 * their prompt first and reserve its lines plus one blank row at the top, so two prompt lines
	 * at rowHeight 20 give top 60; SAVING uses the whole area; other menus drop any wrapped text.
	 */
	private void setMenu(final int id, final int sel)
	{
		menuId = id;
		selectedItem = sel;
		scrollX = -2147483647;
		textWidth = 0;
		textAreaWidth = game.width;
		int top = 0;

		switch (id)
		{
			case CLEAR_SCORES:
				wrapText(LocalizedStrings.getString(LocalizedStrings.CLEAR_HIGH_SCORES) + "\n" + LocalizedStrings.getString(LocalizedStrings.ARE_YOU_SURE), game.width);
				top = (lineCount + 1) * rowHeight;
				break;

			case NAME_ENTRY:
				wrapText(LocalizedStrings.getString(LocalizedStrings.ENTER_NAME_PROMPT), game.width);
				top = (lineCount + 1) * rowHeight;
				break;

			case QUIT_GAME:
				wrapText(LocalizedStrings.getString(LocalizedStrings.QUIT) + "\n" + LocalizedStrings.getString(LocalizedStrings.ARE_YOU_SURE), game.width);
				top = (lineCount + 1) * rowHeight;
				break;

			case SAVING:
				wrapText(LocalizedStrings.getString(LocalizedStrings.PLEASE_WAIT) + "\n\n" + LocalizedStrings.getString(LocalizedStrings.SAVING_DATA), game.width);
				top = 0;
				break;

			default:
				clearText();
				top = 0;
				break;
		}

		// setVisibleRange clamps the screen height down to areaHeight for the bottom edge.
		setVisibleRange(top, game.height);
		// Make sure the selected item is visible.
		scrollToItem(menuId, selectedItem);
	}

	/**
	 * Swaps a reversed range, clamps both ends into 0 to areaHeight and derives the number of rows
	 * that fit; for example, top 60, bottom 180 and rowHeight 20 give (180 - 60 + 1)/20 = 6 rows.
	 */
	public final void setVisibleRange(int top, int bottom)
	{
		// Make sure the top position is above the bottom position.
		if (top > bottom) {
			// The swap goes through the sum: tmp holds both values, bottom becomes the old top,
			// then top becomes the old bottom.
			int tmp = top + bottom;
			bottom = tmp - bottom;
			top = tmp - bottom;
		}

		// Make sure the range is between 0 and areaHeight.
		if (top < 0) top = 0;
		if (top > game.areaHeight) top = game.areaHeight;

		if (bottom < 0) bottom = 0;
		else if (bottom > game.areaHeight) bottom = game.areaHeight;
		topY = top;
		bottomY = bottom;
		visibleRows = ((bottomY - topY + 1) / rowHeight);
	}

	/////////////////////////////////////////////////////////
	private void scrollToItem(final int menu, final int item)
	{
		// Scroll to the given menu item.
		//note that visibleRows has been computed in setVisibleRange(top, bottom).
		int n = 0;
		// Counts non-hidden entries; if all fit, scrolling resets to the top. Otherwise
		// firstVisible moves up to the item, or down so the item is the last visible row, then
		// steps back once for each hidden entry from there to the end of the table.
		for (int i = 0; i < menuItems[menu].length; i++) {
			if ((menuItems[menu][i] & hidden) == 0) ++n;
		}

		if (n <= visibleRows) {
			firstVisible = 0;
		} else {
			if (item <= firstVisible) {
				firstVisible = item;
				// A header directly above the item is kept on screen with it.
				if (item > 0 && (menuItems[menu][item - 1] & header) != 0) --firstVisible;
			} else if (item >= firstVisible + visibleRows) {
				firstVisible = item - visibleRows + 1;
				for (int i = firstVisible; i < menuItems[menu].length; ++i) {
					if ((menuItems[menu][i] & hidden) != 0) --firstVisible;
				}
			}
		}
	}

	/** Get the next selectable item in the menu, or -1 if there is none. */
	private int nextItem(final int menu, int current, final boolean back)
	{
		// Steps forward or back with wrap-around, at most once round the table, to the first entry
		// with neither flag; for example, going back from 1 in OPTIONS visits header 0, then index
		// 3, and returns 3. It returns -1 when every entry is flagged, and a found item is
		// scrolled into view.
		int tries = menuItems[menu].length, ret = -1;

		while (true)
		{
			if (back)
			{
				if (--current < 0) current = menuItems[menu].length - 1;
			} else {
				if (++current >= menuItems[menu].length) current = 0;
			}

			if ((menuItems[menu][current] & flagMask) == 0) {
				ret = current;
				break;
			} else if (--tries == 0) {
				break;
			}
		}

		if (ret != -1) scrollToItem(menu, ret);
		return ret;
	}

	/////////////////////////////////////////////////////////
	void drawItem(final Graphics g, final int item, int y, final boolean hl, final boolean menu)
	{
		// Flag bits are masked off to get the string id; text is centred but kept at least 2
		// pixels from the left edge, drawn in TITLE colour for headers, and given a FOCUS bar when
		// highlighted.
		final String str = LocalizedStrings.getString(item & ~flagMask);
		int x = game.centerX - (game.stringWidth(str) >> 1);
		if (x < 2) {
			x = 2;
		}

		int color = PEN;
		if ((item & header) != 0) {
			color = TITLE;
		}

		if (hl) {
			// Only the highlighted item updates textWidth, so handleInput's redraw test sees the
			// selected entry's width.
			textWidth = game.stringWidth(str);
			g.setColor(FOCUS);
			g.fillRect(0,y,game.width,game.fontHeight+1);
		}
		// The area is 3 pixels narrower when a scroll bar occupies the right edge.
		textAreaWidth = game.width-4 - (menu?3:0);
		final boolean scroll = hl && textWidth > textAreaWidth;
		if (scroll) {
			// -2147483647 marks a marquee that has not started; it waits 1000 ms, moves one pixel
			// per call to the left until the text's end shows, waits 2000 ms, then moves back.
			if (scrollX == -2147483647) {
				scrollX = x;
				scrollDir = -1;
				scrollPause = 1000;
			} else {
				if (scrollPause>0) {
					scrollPause -= game.frameTime;
				} else {
					scrollX += scrollDir;
					if (scrollDir < 0) {
						// Example: x 2, textWidth 200 and area 169 stop the leftward run at
						// scrollX 2 - 31 = -29.
						if (scrollX <= x - (textWidth - textAreaWidth)) {
							scrollX = x - (textWidth - textAreaWidth);
							scrollPause = 2000;
							scrollDir = +1;
						}
					} else {
						if (scrollX >= x) {
							scrollX = x;
							scrollPause = 2000;
							scrollDir = -1;
						}
					}
				}
			}
			game.redraw = true;
		}
		game.drawText(g, str, scroll? scrollX: x, y, Graphics.TOP | Graphics.LEFT, color, false, x, x + textAreaWidth, !scroll);
	}

	/////////////////////////////////////////////////////////
	void drawTextLines(final Graphics g, int start, int color, final boolean scroll, int x, int y)
	{
		// A negative y centres the lines between topY and bottomY, a negative x uses the screen
		// centre, and colour -1 keeps the current colour; the scroll bar uses scrollOffset rather
		// than start.
		int count = Math.min(visibleRows, lineCount);

		final int h = bottomY - topY + 1;

		//Default center.
		if (y < 0) y = topY + ((h - rowHeight*count) >> 1);
		if (x < 0) x = game.centerX;
		if (color != -1) g.setColor(color);

		// Clamp the first line to the text.
		if (start >= lineCount) start = lineCount - 1;

		if (lineCount > 0) {
			for (int i = 0; i < Math.min(count, lineCount); i++) {
				// Lines are centred one pixel left of x and advance by rowHeight.
				game.drawText(g, wrappedLines[start].toString(), x - 1, y, Graphics.TOP | Graphics.HCENTER, -1, scroll, -1, -1, false);
				y += rowHeight;
				++start;
			}
		}
		drawScrollBar(g, lineCount, visibleRows, scrollOffset, game.width, topY, h);
	}

	/////////////////////////////////////////////////////////
	private void drawMenu(final Graphics g)
	{
		// skipped counts visible entries scrolled off the top, which positions the scroll-bar
		// thumb.
		int total = 0, skipped = 0;
		for (int i = 0; i < menuItems[menuId].length; i++)
		{
			if ((menuItems[menuId][i] & hidden) == 0)
			{
				if (i < firstVisible) ++skipped;
				++total;
			}
		}

		final int bottom = bottomY - topY + 1;
		// The rows are centred vertically between topY and bottomY.
		int y = topY + ((bottom - rowHeight*Math.min(total, visibleRows)) >> 1);

		int drawn = 0;
		for (int i = firstVisible; drawn < Math.min(total, visibleRows); i++)
		{
			while ((menuItems[menuId][i] & hidden) != 0) ++i;

			// Hidden entries are stepped over so they take no row; the last argument narrows the
			// marquee area when a scroll bar is drawn.
			drawItem(g, menuItems[menuId][i], y, (selectedItem == i), visibleRows < total);

			y += rowHeight;
			++drawn;
		}
		drawScrollBar(g, total, visibleRows, skipped, game.width, topY, game.areaHeight);
	}

	/////////////////////////////////////////////////////////
	void drawScrollBar(final Graphics g, final int total, final int visible, final int offset, final int x, final int top, final int height)
	{
		// Drawn only when not everything fits: a 3-pixel track at x - 3 and a thumb with
		// proportional offset and length in 4-bit fixed point; for example, total 10, visible 8,
		// offset 2 and height 176 give y1 35 and y2 140, then the last-page rule moves y1 to 36.
		if (visible < total) {
			// Track.
			g.setColor(TRACK);
			g.fillRect(
					x - 3,
					top,
					3,
					height);

			// Compute the scroll bar rect y and height.
			int y1 = offset <= 0? 0: (height<<4) / ((total<<4) / offset);
			int y2 = ((height<<4) / ((total<<4) / visible));

			// Clamp to the menu
			if (top + y1 + y2 > top + height) y2 = top + height - (top + y1);

			// Treat the last item as the maximum
			if (offset + visible >= total) y1 = height - y2;

			g.setColor(RED);
			g.fillRect(
					x - 3,
					top + y1,
					3,
					y2);
		}
	}

	/////////////////////////////////////////////////////////
	/** Wrapped text lines. */
	private StringBuffer[] wrappedLines = null;

	/**
	 * Breaks text into wrappedLines, each narrower than wrapWidth less a 6-pixel margin; the
	 * MAX_LINES buffers are allocated on first use after clearText. A newline ends a line, so
	 * "\n\n" yields an empty line; the method stops at the end of text, at a final newline, or at
	 * MAX_LINES lines.
	 */
	void wrapText(final String text, final int wrapWidth)
	{
		// Scrolling restarts at the first line whenever text is replaced.
		scrollOffset = 0;
		lineCount = 0;

		if ((text != null) && (text.length() != 0))
		{
			if (wrappedLines == null)
			{
				wrappedLines = new StringBuffer[MAX_LINES];
				for (int i = 0; i < MAX_LINES; i++) {
					wrappedLines[i] = new StringBuffer();
				}
			}

			int indent = 6;
			int n = 0;
			while (true)
			{
				StringBuffer line = new StringBuffer();
				StringBuffer word = null;
				// One leading space or newline is dropped at the start of each line, so a line
				// does not begin with the separator that ended the one before.
				char c1 = text.charAt(n);
				switch (c1) {
					case ' ':
					case '\n':
						++n;
				}

				int w = 0;
				while (true)
				{
					word = new StringBuffer();
					final int nw = n;
					// Scanning stops before a space, a newline or the end of text (read as 0), so
					// each word carries the space in front of it and leaves a newline for the next
					// step.
					char c2 = text.charAt(n);
					while (true)
					{
						if (c2 == '\n')
						{
							break;
						} else {
							word.append(c2);
							++n;
							try {
								c2 = text.charAt(n);
							} catch (final IndexOutOfBoundsException ex) {
								c2 = 0;
							}

							// A space followed by '!' stays inside the word, so the mark is not
							// wrapped onto a line of its own.
							if (c2 == ' ' && n + 1 < text.length() && text.charAt(n + 1) == '!') {
								// A space before '!' stays in the word.
								continue;
							} else if (c2 != ' ' && c2 != 0 && c2 != '\n') {
								continue;
							}
						}
						break;
					}

					// If line plus word fits, the word is appended; otherwise n rewinds to the
					// word's start so it begins the next line.
					int wordSize = game.stringWidth(line.toString() + word.toString());
					if (wordSize < wrapWidth - indent) {
						line.append(word.toString());
						++w;
					} else {
						// Back up to the start of the word.
						n = nw; c2 = text.charAt(n);

						// A first word that does not fit is split.
						if (w == 0) {
							word = null;

							// Characters are added until the width reaches the limit; the one that
							// crossed it is removed and n steps back so it starts the next line.
							final StringBuffer tmp = new StringBuffer();
							while (true)
							{
								tmp.append(c2);
								++n;
								c2 = n < text.length() ? text.charAt(n) : 0;

								if (((wordSize = game.stringWidth(line.toString()) + game.stringWidth(tmp.toString())) < wrapWidth - indent)) {
									continue;
								}
								break;
							}
							tmp.deleteCharAt(tmp.length() - 1);
							line.append(tmp.toString());
							--n;
							c2 = text.charAt(n);
						}
					}

					word = null;

					// A line is stored when it is full, or when the text or a paragraph ends.
					if (wordSize >= wrapWidth - indent
							|| c2 == 0
							|| c2 == '\n')
					{
						wrappedLines[lineCount] = line;
						line = null;
						++lineCount;

						if ((c2 == '\n' && n + 1 >= text.length())
								|| lineCount >= MAX_LINES
								|| c2 == 0) {
							return;
						}
						break;
					}
				}
			}
		}
	}


	/////////////////////////////////////////////////////////
	void drawLogo(final Graphics g, final int index, final int x, final int y, final int alpha)
	{
		// Draws shape set index from shapes, scaled by scale percent around (x, y) and clipped to
		// the scaled 200x150 box. Each 7-value record is either a filled rectangle (type 0) or a
		// thick line (type 1) made of one-pixel lines shifted right a pixel each.
		final int clipW = (200 * scale) / 100;
		final int clipH = (150 * scale) / 100;

		g.setClip(x - (clipW >> 1), y - (clipH >> 1), clipW, clipH);

		for (int i = 0; i < shapes[index].length; i += 7)
		{
			if (shapes[index][i + 4] != -1)
			{
				if (alpha == 256) {
					g.setColor(shapes[index][i + 4]);
				} else {
					// Below 256, each channel is scaled by alpha/256 toward black; for example,
					// 0xff0000 at alpha 128 becomes 0x7f0000.
					g.setColor(
						((((shapes[index][i + 4] & 0x00ff0000) >> 16) * alpha) >> 8) << 16 |
						((((shapes[index][i + 4] & 0x0000ff00) >> 8) * alpha) >> 8) << 8 |
						((((shapes[index][i + 4] & 0x000000ff)) * alpha) >> 8)
					);
				}
			}

			if (shapes[index][i + 5] == 0)
			{
				g.fillRect(
					(x + ((shapes[index][i + 0] * scale) / 100)),
					(y + ((shapes[index][i + 1] * scale) / 100)),
					((shapes[index][i + 2] * scale) / 100),
					((shapes[index][i + 3] * scale) / 100)
				);
			} else {
				final int x1 = (shapes[index][i+0]*scale)/100, y1 = (shapes[index][i+1]*scale)/100, x2 = (shapes[index][i+2]*scale)/100, y2 = (shapes[index][i+3]*scale)/100;
				int dx = x1 - x2; int dy = y1 - y2;
				int x1c = x + x1, y1c = y + y1, x2c = x + x2, y2c = y + y2;
				// For lines that are not exactly diagonal, the start x shifts one pixel: toward
				// the end point for mostly horizontal lines and away from it for mostly vertical
				// ones.
				if (Math.abs(dx) != Math.abs(dy))
				{
					if (Math.abs(dx) > Math.abs(dy))
					{
						if (dx < 0) {
							x1c++;
						} else {
							x1c--;
						}
					} else {
						if (dx < 0) {
							x1c--;
						} else {
							x1c++;
						}
					}
				}

				// Thickness is scaled too: 41 at scale 50 gives 20 lines.
				for (int n = 0, e = (shapes[index][i + 6] * scale) / 100; n < e; n++, x1c++, x2c++)
				{
					g.drawLine(x1c, y1c, x2c, y2c);
				}
			}
		}
		// The clip is restored to the full screen so later drawing is not confined to the box.
		g.setClip(0,0,game.width,game.height);
	}

	/////////////////////////////////////////////////////////
	void paint(final Graphics g)
	{
		// Clears to dark blue for the language picker and to black elsewhere, lets the music
		// object draw for menus that have a track, then draws by menuId and sets the soft keys for
		// that screen.
		g.setClip(0, 0, game.width, game.height);

		// Fill background
		if (menuId == START_MENU) {
			g.setColor(0x000050);
		} else {
			g.setColor(0x000000);
		}
		g.fillRect(0, 0, game.width, game.height);
		g.setColor(PEN);

		if (menuMusic[menuId] != 0) {
			game.music.paint(g);
		}
		switch (menuId)
		{
			case START_MENU:
				// The drawing plus two font rows are centred as a block, and y is the drawing's
				// centre; for example, centerY 104, menuHeight 75 and fontHeight 16 give 104 - 53
				// + 37 = 88.
				int y = game.centerY - ((menuHeight + (game.fontHeight << 1)) >> 1) + (menuHeight >> 1);
				if (animating) {
					for (int i = 0; i < 2; ++i) {
						drawLogo(g, slotIds[i], slotX[i], y, slotAlpha[i]);
					}
				} else {
					drawLogo(g, game.languageIndex, game.centerX, y, 256);
					g.setFont(game.symbolFont);
					if ((GameCanvas.frameCount&4) == 0) {
						// The arrows sit midway between each screen edge and the drawing and blink
						// four frames on, four frames off.
						game.drawText(g, "<", (game.centerX - (slotWidth >> 1)) >> 1, y - (game.fontHeight >> 1), Graphics.TOP | Graphics.HCENTER, PEN, false, -1, -1, false);
						game.drawText(g, ">", game.width - ((game.centerX - (slotWidth >> 1)) >> 1), y - (game.fontHeight >> 1), Graphics.TOP | Graphics.HCENTER, PEN, false, -1, -1, false);
					}
					y += (menuHeight >> 1) + game.fontHeight;
					// Language names use consecutive string ids starting at LANG_ENGLISH, one per
					// languageIndex.
					game.drawText(g, LocalizedStrings.getString(LocalizedStrings.LANG_ENGLISH + game.languageIndex), game.centerX, y, Graphics.TOP | Graphics.HCENTER, PEN, false, -1, -1, false);
					g.setFont(game.textFont);
				}
				game.setSoftKeys(GameCanvas.SOFT_LEFT, -1);
				break;

			case PLAY_GAME:
				// The logo and two text rows are centred as a block, and y is the logo's top.
				y = game.centerY - ((logoHeight + (rowHeight << 1)) >> 1);
				if (animating) {
					for (int i = 0; i < 2; ++i) {
						if (logos[slotIds[i]] != null)
							g.drawImage(logos[slotIds[i]], slotX[i], y, Graphics.TOP | Graphics.HCENTER);
					}
				} else {
					if (logos[game.currentSlot] != null)
						g.drawImage(logos[game.currentSlot], game.centerX, y, Graphics.TOP | Graphics.HCENTER);
					if (selectedItem == 0) {
						// A red frame marks the logo while item 0 has focus.
						game.drawFrame(g, game.centerX - (logoWidth >> 1) - 3, y - 3, logoWidth + 5, logoHeight + 5, RED);
						if ((GameCanvas.frameCount&4) == 0) {
							g.setFont(game.symbolFont);
							int dy = y + (logoHeight >> 1) - (game.symbolFont.getHeight()>>1);
							game.drawText(g, "<", (game.centerX - (logoWidth >> 1)) >> 1, dy, Graphics.TOP | Graphics.HCENTER, PEN, false, -1, -1, false);
							game.drawText(g, ">", game.width - ((game.centerX - (logoWidth >> 1)) >> 1), dy, Graphics.TOP | Graphics.HCENTER, PEN, false, -1, -1, false);
							g.setFont(game.textFont);
						}
					}
				}

				y += logoHeight + 8;
				// The settings row is left out when the device has neither feature, and credits
				// then moves up a row.
				if (game.device.hasSound() || game.device.hasVibration()) {
					drawItem(g, menuItems[menuId][1], y, (selectedItem == 1), false);
					y += rowHeight;
				}
				drawItem(g, menuItems[menuId][2], y, (selectedItem == 2), false);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_BACK);
				break;

			// Lists.
			case OPTIONS:
				drawMenu(g);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;

			case CREDITS:
				drawTextLines(g, scrollOffset, PEN, false, -1, -1);
				game.setSoftKeys(-1, GameCanvas.SOFT_RIGHT);
				break;

			case GAME_MENU:
				drawMenu(g);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;

			case HIGH_SCORES_MENU:
				drawMenu(g);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;

			//High score display.
			case SCORE_TABLE:
				// scrollIndex is clamped here as well, so the table cannot scroll past its last
				// full page; the row set by insertScore is drawn in yellow.
				y = game.centerY - ((10 * rowHeight) >> 1);
				if (y < 0) y = 4;
				int lines = ((game.areaHeight - y)/rowHeight);
				if (lines > 10) lines = 10;
				if (scrollIndex > 10 - lines) scrollIndex = 10 - lines;
				drawScrollBar(g, 10, lines, scrollIndex, game.width, y, game.areaHeight - y - 4);
				for (int i = scrollIndex; i < scrollIndex + lines; i++)
				{
					if (i == highlightRow)
					{
						g.setColor(0xffff00);
					} else {
						g.setColor(PEN);
					}
					game.drawText(g, names[game.currentSlot][i], 8, y, Graphics.TOP | Graphics.LEFT, -1, false, -1, -1, false);
					game.drawText(g, GameCanvas.formatScore(scores[game.currentSlot][i]), game.width - 8, y, Graphics.TOP | Graphics.RIGHT, -1, false, -1, -1, false);
					y += rowHeight;
				}

				// After a new score only select is offered, and when just viewing only back.
				if (highlightRow == -1) {
					game.setSoftKeys(-1, GameCanvas.SOFT_RIGHT);
				} else {
					game.setSoftKeys(GameCanvas.SOFT_SELECT, -1);
				}
				break;

			case CLEAR_SCORES:
				drawMenu(g);
				// Prompt lines start one row down; setMenu already placed the menu rows below
				// them.
				drawTextLines(g, 0, TITLE, false, -1, rowHeight);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;

			case INSTRUCTIONS:
				drawMenu(g);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;

			case HOW_TO_PLAY:
			case CONTROLS:
				drawTextLines(g, scrollOffset, PEN, false, -1, -1);
				game.setSoftKeys(-1, GameCanvas.SOFT_RIGHT);
				break;

			case NAME_ENTRY:
				drawTextLines(g, 0, TITLE, false, -1, rowHeight);

				// Three cells, each one 'W' wide with half a cell between them, span four widths
				// starting two widths left of centre; the cell under the cursor gets a blinking
				// grey box.
				final int charW = game.charWidth('W');
				int x = game.centerX - (charW << 1);
				y = topY + ((bottomY - topY - rowHeight) >> 1);

				for (int i = 0; i < 3; i++)
				{
					// Draw a box around the currently selected characters
					if (i == cursorPos) {
						if ((GameCanvas.frameCount&4) == 0) {
							g.setColor(0x777777);
							g.fillRect(x - 1, y - 1, charW + 1, game.fontHeight + 1);
						}
					}

					g.setColor(PEN);
					game.drawText(g, String.valueOf(playerName.charAt(i)), x + (charW>>1), y, Graphics.TOP | Graphics.HCENTER, -1, false, -1, -1, false);
					x += charW + (charW>>1);
				}
				game.setSoftKeys(GameCanvas.SOFT_LEFT, -1);
				break;

			case QUIT_GAME:
				drawMenu(g);
				drawTextLines(g, 0, TITLE, false, -1, rowHeight);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;

			case SAVING:
				drawTextLines(g, 0, PEN, false, -1, -1);
				game.setSoftKeys(-1, -1);
				break;

			case BREAKOUT_OPTIONS:
			case LANDER_OPTIONS:
			case MISSILE_OPTIONS:
				drawMenu(g);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;

			case BREAKOUT_LEVELS:
			case LANDER_LEVELS:
			case MISSILE_LEVELS:
				drawMenu(g);
				game.setSoftKeys(GameCanvas.SOFT_LEFT, GameCanvas.SOFT_RIGHT);
				break;
		}
	}

	/** Restores the default high score table of the current game. */
	void resetNames()
	{
		// Restores defaults for the current slot only; the rows reuse the default String objects.
		for (int i = 0; i < 10; i++)
		{
			names[game.currentSlot][i] = defaultNames[i];
			scores[game.currentSlot][i] = defaultScores[game.currentSlot][i];
		}
	}

	/** Shows the name entry for the current game. */
	public final void completeStage()
	{
		// Unlocks the slot and marks it finished; completing name entry clears both flags again.
		setMenu(NAME_ENTRY, 0);
		game.unlocked[game.currentSlot] = true;
		finished[game.currentSlot] = true;
	}

	void showStartMenu() {
		// Opens the game-selection screen with the logo focused.
		setMenu(PLAY_GAME, 0);
		game.state = 1;
	}

	/**
	 * Static per-slot flag: while it is set, the game menu's resume entry reopens name entry; it
	 * is saved with the settings.
	 */
	public static boolean[] finished = {false, false, false};

	/**
	 * Deletes and recreates the Settings store, then writes three unlock bytes, sound and
	 * vibration bytes, languageIndex and currentSlot ints, three finished booleans, and each
	 * game's serialize output with the flag true. loadSettings must read in this exact order, and
	 * failures here are swallowed.
	 */
	void saveSettings()
	{
		RecordStore store = null;
		try {
			RecordStore.deleteRecordStore("Settings");
		} catch (final Exception ex) {}
		try {
			store = RecordStore.openRecordStore("Settings", true);

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final DataOutputStream dos = new DataOutputStream(baos);

			for (int i = 0; i < 3; i++) {
				dos.writeByte(game.unlocked[i] ? 1 : 0);
			}
			dos.writeByte(game.soundOn ? 1 : 0);
			dos.writeByte(game.vibrationOn ? 1 : 0);
			dos.writeInt(game.languageIndex);
			dos.writeInt(game.currentSlot);
			for (int i = 0; i < 3; i++) {
				dos.writeBoolean(finished[i]);
			}

			game.breakout.serialize(null, dos, true);
			game.lander.serialize(null, dos, true);
			game.missileCommand.serialize(null, dos, true);

			dos.close();

			final byte[] data = baos.toByteArray();
			// A freshly created store assigns id 1 to its first record, which is the id
			// loadSettings reads.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (final Exception ex) {
		} finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception ex2) {}
			}
		}
	}

	/**
	 * Reads the layout saveSettings writes. On any failure the unlock flags are cleared, sound
	 * follows the device's capability and vibration is off, while fields read before the failure
	 * keep their new values; the options menus are then rebuilt from the flags.
	 */
	void loadSettings()
	{
		RecordStore store = null;
		try
		{
			store = RecordStore.openRecordStore("Settings", false);

			final byte[] data = store.getRecord(1);
			final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, 0, data.length));

			for (int i = 0; i < 3; i++) {
				game.unlocked[i] = (dis.readByte() != 0);
			}
			game.soundOn = dis.readByte() != 0;
			game.vibrationOn = dis.readByte() != 0;
			game.languageIndex = dis.readInt();
			game.currentSlot = dis.readInt();
			for (int i = 0; i < 3; i++) {
				finished[i] = dis.readBoolean();
			}

			game.breakout.serialize(dis, null, true);
			game.lander.serialize(dis, null, true);
			game.missileCommand.serialize(dis, null, true);

			dis.close();
		}
		catch (final Exception ex) {
			game.unlocked[0] = false;
			game.unlocked[1] = false;
			game.unlocked[2] = false;

			if (game.device.hasSound()) {
				game.soundOn = true;
			} else {
				game.soundOn = false;
			}
			game.vibrationOn = false;
		} finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception ex) {}
			}
		}
		if (game.device.hasVibration()) {
			// The shared OPTIONS value strings are synced to the loaded flags.
			menuItems[OPTIONS][1] = game.vibrationOn? LocalizedStrings.ON : LocalizedStrings.OFF;
		}
		if (game.device.hasSound()) {
			menuItems[OPTIONS][3] = game.soundOn? LocalizedStrings.ON : LocalizedStrings.OFF;
		}

		// Game-specific entries from index 4 on get their string ids from entryAt with the last
		// flag set; header and hidden entries are left alone.
		for (int i = 4; i < menuItems[BREAKOUT_OPTIONS].length; i++) {
			if ((menuItems[BREAKOUT_OPTIONS][i] & flagMask) == 0) {
				menuItems[BREAKOUT_OPTIONS][i] = game.breakout.entryAt(i-4, (short)0, true);
			}
		}
		for (int i = 4; i < menuItems[LANDER_OPTIONS].length; i++) {
			if ((menuItems[LANDER_OPTIONS][i] & flagMask) == 0) {
				menuItems[LANDER_OPTIONS][i] = game.lander.entryAt(i-4, (short)0, true);
			}
		}
		for (int i = 4; i < menuItems[MISSILE_OPTIONS].length; i++) {
			if ((menuItems[MISSILE_OPTIONS][i] & flagMask) == 0) {
				menuItems[MISSILE_OPTIONS][i] = game.missileCommand.entryAt(i-4, (short)0, true);
			}
		}
	}

	/**
	 * Stores all 30 name and score pairs, slot by slot, as a UTF string plus an int; a write error
	 * inside the loop is swallowed, so a partial table can still be stored.
	 */
	void saveHiscores()
	{
		RecordStore store = null;
		try {
			RecordStore.deleteRecordStore("Hiscores");
		} catch (final Exception ex) {}

		try
		{
			store = RecordStore.openRecordStore("Hiscores", true);

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final DataOutputStream dos = new DataOutputStream(baos);
			try {
				for (int i = 0; i < 3; i++) {
					for (int n = 0; n < 10; n++)
					{
						dos.writeUTF(names[i][n]);
						dos.writeInt(scores[i][n]);
					}
				}
			} catch (final IOException ex) {}
			dos.close();

			final byte[] data = baos.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (final Exception ex) {
		} finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception ex2) {}
			}
		}
	}

	/**
	 * Reads in the same order; without a store the built-in tables stay, and a failure part way
	 * leaves the earlier entries already replaced.
	 */
	void loadHiscores()
	{
		RecordStore store = null;
		try
		{
			store = RecordStore.openRecordStore("Hiscores", false);

			final byte[] data = store.getRecord(1);
			final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, 0, data.length));
			for (int i = 0; i < 3; i++) {
				for (int n = 0; n < 10; n++)
				{
					names[i][n] = dis.readUTF();
					scores[i][n] = dis.readInt();
				}
			}
			dis.close();
		} catch (final RecordStoreNotFoundException ex) {
		} catch (final Exception ex) {
		} finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception ex) {}
			}
		}
	}

	/**
	 * Writes each game's serialize output with the flag false in breakout, lander, missile order,
	 * which loadGame reads back in the same order.
	 */
	void saveGame()
	{
		RecordStore store = null;
		try {
			RecordStore.deleteRecordStore("SaveGame");
		} catch (final Exception ex) {}

		try
		{
			store = RecordStore.openRecordStore("SaveGame", true);

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final DataOutputStream dos = new DataOutputStream(baos);

			game.breakout.serialize(null, dos, false);
			game.lander.serialize(null, dos, false);
			game.missileCommand.serialize(null, dos, false);

			dos.close();

			final byte[] data = baos.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (final Exception ex) {
		} finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception ex2) {}
			}
		}
	}

	/**
	 * Any failure while opening or reading locks all three slots, so no resume entry is offered.
	 */
	void loadGame()
	{
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("SaveGame", false);

			System.gc();
			byte[] data = store.getRecord(1);

			DataInputStream dis = null;
			int attempts = 8;
			while (true) {
				dis = new DataInputStream(new ByteArrayInputStream(data, 0, data.length));
				if (dis == null && --attempts > 0) {
					continue;
				}
				break;
			}

			if (dis != null) {
				game.breakout.serialize(dis, null, false);
				game.lander.serialize(dis, null, false);
				game.missileCommand.serialize(dis, null, false);

				dis.close();
			} else {
				game.unlocked[0] = false;
				game.unlocked[1] = false;
				game.unlocked[2] = false;
			}
		} catch (final Exception ex) {
			game.unlocked[0] = false;
			game.unlocked[1] = false;
			game.unlocked[2] = false;
		} finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception ex2) {}
			}
		}
	}

	/////////////////////////////////////////////////////////
	private static final int MAX_LINES = 90;

	/////////////////////////////////////////////////////////
	void clearText()
	{
		// Frees the buffers only when lines exist, and wrapText reallocates them on its next call;
		// with lineCount 0 nothing happens.
		if (lineCount > 0)
		{
			for (int i = 0; i < MAX_LINES; i++) {
				wrappedLines[i] = null;
			}
			wrappedLines = null;
			lineCount = 0;
		}
	}

	/** Inserts a new score in the table of the current game and highlights it. */
	void insertScore(final int pendingScore)
	{
		// The new score replaces the lowest row and is bubble-sorted into the slot's descending
		// table with its name; for example, adding 320 to 500 down to 50 places it after 350 and
		// drops 50.
		final int len = 10;
		boolean sorting = false;

		final int slot =  game.currentSlot;
		scores[slot][len - 1] = pendingScore;
		names[slot][len - 1] = playerName.toString();

		do {
			sorting = false;
			for (int i = 0; i < len - 1; i++)
			{
				if (scores[slot][i] < scores[slot][i + 1])
				{
					int tmpScore = scores[slot][i];
					scores[slot][i] = scores[slot][i + 1];
					scores[slot][i + 1] = tmpScore;

					String tmpName = names[slot][i];
					names[slot][i] = names[slot][i + 1];
					names[slot][i + 1] = tmpName;

					sorting = true;
				}
			}
		} while (sorting);

		// Swaps happen only on strictly lower scores, so a new score equal to an older one stays
		// below it, and the search up from row 9 finds the new row.
		highlightRow = 9;
		while (scores[slot][highlightRow] != pendingScore) {
			--highlightRow;
		}
		// The table opens with the new row at the top, and paint clamps this to the last full
		// page.
		scrollIndex = highlightRow;
	}
}
