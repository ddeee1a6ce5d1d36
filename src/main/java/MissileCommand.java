import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Missile Command: enemy missiles fall in waves on six cities and three bases. Missiles fired
 * from the bases explode where the crosshair was, and an explosion destroys the enemy missiles
 * it touches. The game ends when no city is left.
 */
public class MissileCommand extends ArcadeGame
{
	static final int CITIES = 6;
	static final int BASES = 3;
	/** Missiles of each base per wave. */
	static final int STOCK = 10;
	static final int MAX_ENEMIES = 8;
	static final int MAX_SHOTS = 6;
	static final int MAX_EXPLOSIONS = 8;
	/** Points of an enemy missile, of a standing city and of a missile left, times the multiplier. */
	static final int MISSILE_POINTS = 25;
	static final int CITY_POINTS = 50;
	static final int STOCK_POINTS = 5;
	/** Points that earn a city back. */
	static final int BONUS_CITY_POINTS = 2000;
	/** Frames of an explosion; it grows for the first half, then shrinks. */
	static final int BLAST_FRAMES = 20;
	/** Crosshair and shot pixels per frame. */
	private static final int CROSSHAIR_SPEED = 3;
	private static final int SHOT_SPEED = 6;

	/// \group Phases
	static final int INTRO = 0;
	static final int PLAY = 1;
	static final int BONUS = 2;
	static final int OVER = 3;

	int wave;
	int phase;
	/** Frames left of the phase's message. */
	int timer;
	/** Bit c is set while city c stands. */
	int cities;
	final int[] stock = new int[BASES];
	/** Enemy missiles of the wave not launched yet. */
	int toLaunch;
	/** Score that earns the next city back. */
	int nextBonus;
	/** Points of the last wave end, and whether it rebuilt a city. */
	int bonus;
	boolean cityRebuilt;
	int crossX;
	int crossY;

	/** Enemy missiles: launch point in pixels, head and speed in 1/256 pixels. */
	int enemies;
	final int[] enemyX0 = new int[MAX_ENEMIES];
	final int[] enemyX = new int[MAX_ENEMIES];
	final int[] enemyY = new int[MAX_ENEMIES];
	final int[] enemyDX = new int[MAX_ENEMIES];
	/** Shots: base, position and speed in 1/256 pixels, frames left to the target. */
	int shots;
	private final int[] shotBase = new int[MAX_SHOTS];
	private final int[] shotX = new int[MAX_SHOTS];
	private final int[] shotY = new int[MAX_SHOTS];
	private final int[] shotDX = new int[MAX_SHOTS];
	private final int[] shotDY = new int[MAX_SHOTS];
	private final int[] shotLeft = new int[MAX_SHOTS];
	/** Explosions: centre and age in frames. */
	int blasts;
	final int[] blastX = new int[MAX_EXPLOSIONS];
	final int[] blastY = new int[MAX_EXPLOSIONS];
	final int[] blastAge = new int[MAX_EXPLOSIONS];

	final int groundY;
	final int[] cityX = new int[CITIES];
	final int[] baseX = new int[BASES];
	private final Random random = new Random();

	MissileCommand(final GameCanvas game)
	{
		super(game);
		groundY = game.areaHeight - 10;
		for (int b = 0; b < BASES; b++) {
			baseX[b] = 12 + b * (game.width - 24) / 2;
		}
		for (int c = 0; c < CITIES; c++) {
			cityX[c] = baseX[c / 3] + (c % 3 + 1) * (baseX[1] - baseX[0]) / 4;
		}
	}

	void reset()
	{
		super.reset();
		cities = (1 << CITIES) - 1;
		nextBonus = BONUS_CITY_POINTS;
		wave = 0;
		crossX = game.centerX;
		crossY = game.centerY;
		nextWave();
	}

	/** Restocks the bases and shows the next wave's intro. */
	private void nextWave()
	{
		++wave;
		for (int b = 0; b < BASES; b++) {
			stock[b] = STOCK;
		}
		toLaunch = 8 + 2 * wave;
		enemies = shots = blasts = 0;
		phase = INTRO;
		timer = READY_FRAMES;
	}

	/** Points multiplier of the wave: 1 for the first two waves, one more every two, up to 6. */
	int multiplier()
	{
		return Math.min(1 + (wave - 1) / 2, 6);
	}

	boolean update()
	{
		if (phase != PLAY) {
			if (--timer > 0) {
				return false;
			}
			if (phase == OVER) {
				return true;
			}
			if (phase == BONUS) {
				nextWave();
			} else {
				phase = PLAY;
			}
			return false;
		}

		final int keys = game.keysHeld;
		crossX = Math.max(0, Math.min(game.width - 1, crossX + (((keys & GameCanvas.K_RIGHT) != 0 ? CROSSHAIR_SPEED : 0) - ((keys & GameCanvas.K_LEFT) != 0 ? CROSSHAIR_SPEED : 0))));
		crossY = Math.max(game.fontHeight, Math.min(groundY - 12, crossY + (((keys & GameCanvas.K_DOWN) != 0 ? CROSSHAIR_SPEED : 0) - ((keys & GameCanvas.K_UP) != 0 ? CROSSHAIR_SPEED : 0))));
		final int hit = game.keysHit;
		if ((hit & GameCanvas.K_FIRE_LEFT) != 0) {
			fire(0);
		}
		if ((hit & GameCanvas.K_FIRE_CENTRE) != 0) {
			fire(1);
		}
		if ((hit & GameCanvas.K_FIRE_RIGHT) != 0) {
			fire(2);
		}
		if ((hit & GameCanvas.K_FIRE) != 0) {
			// Autofire: the nearest base that still has missiles.
			int best = -1;
			for (int b = 0; b < BASES; b++) {
				if (stock[b] > 0 && (best < 0 || Math.abs(baseX[b] - crossX) < Math.abs(baseX[best] - crossX))) {
					best = b;
				}
			}
			if (best >= 0) {
				fire(best);
			}
		}

		launch();
		for (int i = shots - 1; i >= 0; i--) {
			shotX[i] += shotDX[i];
			shotY[i] += shotDY[i];
			if (--shotLeft[i] <= 0) {
				explode(shotX[i] >> 8, shotY[i] >> 8);
				removeShot(i);
			}
		}
		for (int i = enemies - 1; i >= 0; i--) {
			enemyX[i] += enemyDX[i];
			enemyY[i] += fallSpeed();
			if (enemyY[i] >> 8 >= groundY) {
				strike(enemyX[i] >> 8);
				removeEnemy(i);
			}
		}
		for (int e = blasts - 1; e >= 0; e--) {
			final int r = radius(blastAge[e]);
			for (int i = enemies - 1; i >= 0; i--) {
				final int dx = (enemyX[i] >> 8) - blastX[e], dy = (enemyY[i] >> 8) - blastY[e];
				if (dx * dx + dy * dy <= r * r) {
					removeEnemy(i);
					score += MISSILE_POINTS * multiplier();
				}
			}
			if (++blastAge[e] >= BLAST_FRAMES) {
				--blasts;
				blastX[e] = blastX[blasts];
				blastY[e] = blastY[blasts];
				blastAge[e] = blastAge[blasts];
			}
		}

		if (cities == 0) {
			phase = OVER;
			timer = OVER_FRAMES;
		} else if (toLaunch == 0 && enemies == 0 && shots == 0 && blasts == 0) {
			endWave();
		}
		return false;
	}

	/** Radius of an explosion of age frames. */
	static int radius(final int age)
	{
		return 12 * Math.min(age + 1, BLAST_FRAMES - age) / (BLAST_FRAMES >> 1);
	}

	/** Fires a missile from base b to the crosshair, if b has one left. */
	void fire(final int b)
	{
		if (stock[b] == 0 || shots == MAX_SHOTS) {
			return;
		}
		--stock[b];
		final int dx = crossX - baseX[b], dy = crossY - groundY;
		final int frames = Math.max(Math.abs(dx), Math.abs(dy)) / SHOT_SPEED + 1;
		shotBase[shots] = b;
		shotX[shots] = baseX[b] << 8;
		shotY[shots] = groundY << 8;
		shotDX[shots] = (dx << 8) / frames;
		shotDY[shots] = (dy << 8) / frames;
		shotLeft[shots] = frames;
		++shots;
	}

	void explode(final int x, final int y)
	{
		if (blasts < MAX_EXPLOSIONS) {
			blastX[blasts] = x;
			blastY[blasts] = y;
			blastAge[blasts] = 0;
			++blasts;
		}
	}

	/** Falling speed of the wave's enemy missiles in 1/256 pixels per frame; later waves fall faster. */
	int fallSpeed()
	{
		return 128 + wave * 24;
	}

	/** Now and then launches an enemy missile from the top at a city or a base. */
	private void launch()
	{
		if (toLaunch > 0 && enemies < MAX_ENEMIES && random.nextInt(Math.max(8, 40 - 4 * wave)) == 0) {
			final int target = random.nextInt(CITIES + BASES);
			final int tx = target < CITIES ? cityX[target] : baseX[target - CITIES];
			enemyX0[enemies] = random.nextInt(game.width);
			enemyX[enemies] = enemyX0[enemies] << 8;
			enemyY[enemies] = game.fontHeight << 8;
			enemyDX[enemies] = ((tx - enemyX0[enemies]) * fallSpeed()) / (groundY - game.fontHeight);
			++enemies;
			--toLaunch;
		}
	}

	/** An enemy missile reaches the ground at x: the city or base there is lost. */
	void strike(final int x)
	{
		for (int c = 0; c < CITIES; c++) {
			if (Math.abs(cityX[c] - x) <= 6) {
				cities &= ~(1 << c);
			}
		}
		for (int b = 0; b < BASES; b++) {
			if (Math.abs(baseX[b] - x) <= 6) {
				stock[b] = 0;
			}
		}
	}

	private void removeEnemy(final int i)
	{
		--enemies;
		enemyX0[i] = enemyX0[enemies];
		enemyX[i] = enemyX[enemies];
		enemyY[i] = enemyY[enemies];
		enemyDX[i] = enemyDX[enemies];
	}

	private void removeShot(final int i)
	{
		--shots;
		shotBase[i] = shotBase[shots];
		shotX[i] = shotX[shots];
		shotY[i] = shotY[shots];
		shotDX[i] = shotDX[shots];
		shotDY[i] = shotDY[shots];
		shotLeft[i] = shotLeft[shots];
	}

	/** The wave's bonus for the cities and missiles left, and a city back at each threshold. */
	void endWave()
	{
		int standing = 0;
		for (int c = 0; c < CITIES; c++) {
			standing += (cities >> c) & 1;
		}
		bonus = (standing * CITY_POINTS + (stock[0] + stock[1] + stock[2]) * STOCK_POINTS) * multiplier();
		score += bonus;
		cityRebuilt = false;
		if (score >= nextBonus) {
			nextBonus += BONUS_CITY_POINTS;
			for (int c = 0; c < CITIES && !cityRebuilt; c++) {
				if ((cities & (1 << c)) == 0) {
					cities |= 1 << c;
					cityRebuilt = true;
				}
			}
		}
		phase = BONUS;
		timer = 2 * READY_FRAMES;
	}

	void paint(final Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, game.width, game.areaHeight);
		g.setColor(0xc08030);
		g.fillRect(0, groundY, game.width, game.areaHeight - groundY);
		for (int c = 0; c < CITIES; c++) {
			if ((cities & (1 << c)) != 0) {
				g.setColor(0x2080ff);
				g.fillRect(cityX[c] - 5, groundY - 4, 10, 4);
				g.fillRect(cityX[c] - 2, groundY - 7, 4, 3);
			}
		}
		for (int b = 0; b < BASES; b++) {
			g.setColor(0xc08030);
			g.fillArc(baseX[b] - 8, groundY - 6, 16, 12, 0, 180);
			g.setColor(MenuScreen.PEN);
			if (stock[b] == 0) {
				game.drawText(g, LocalizedStrings.getString(LocalizedStrings.OUT_LABEL), baseX[b], game.areaHeight, Graphics.BOTTOM | Graphics.HCENTER, MenuScreen.PEN, false, -1, -1, false);
			}
			for (int i = 0; i < stock[b]; i++) {
				g.drawLine(baseX[b] - 9 + 2 * i, groundY + 3, baseX[b] - 9 + 2 * i, groundY + 6);
			}
		}
		g.setColor(0xff3030);
		for (int i = 0; i < enemies; i++) {
			g.drawLine(enemyX0[i], game.fontHeight, enemyX[i] >> 8, enemyY[i] >> 8);
		}
		g.setColor(0x80ff80);
		for (int i = 0; i < shots; i++) {
			g.drawLine(baseX[shotBase[i]], groundY, shotX[i] >> 8, shotY[i] >> 8);
		}
		for (int e = 0; e < blasts; e++) {
			final int r = radius(blastAge[e]);
			g.setColor((blastAge[e] & 2) == 0 ? 0xffffff : 0xffff00);
			g.fillArc(blastX[e] - r, blastY[e] - r, 2 * r, 2 * r, 0, 360);
		}
		g.setColor(MenuScreen.PEN);
		g.drawLine(crossX - 4, crossY, crossX + 4, crossY);
		g.drawLine(crossX, crossY - 4, crossX, crossY + 4);

		game.drawText(g, LocalizedStrings.getString(LocalizedStrings.SCORE_LABEL) + score, 2, 0, Graphics.TOP | Graphics.LEFT, MenuScreen.PEN, false, -1, -1, false);
		if (phase == INTRO) {
			drawMessage(g, LocalizedStrings.DEFEND_CITIES);
			drawMessage(g, withNumber(LocalizedStrings.POINTS_X, multiplier()), 1);
		} else if (phase == BONUS) {
			drawMessage(g, LocalizedStrings.BONUS_POINTS);
			drawMessage(g, Integer.toString(bonus), 1);
			if (cityRebuilt) {
				drawMessage(g, LocalizedStrings.getString(LocalizedStrings.BONUS_CITY), 2);
			}
		} else if (phase == OVER) {
			drawMessage(g, LocalizedStrings.GAME_OVER);
		}
	}

	/**
	 * The SaveGame block adds the wave, cities, bases and crosshair. Missiles in flight are not
	 * kept: they go back to the wave's missiles still to launch.
	 */
	void serialize(final DataInputStream in, final DataOutputStream out, final boolean settings) throws IOException
	{
		super.serialize(in, out, settings);
		if (!settings) {
			wave = io(in, out, wave);
			phase = io(in, out, phase);
			timer = io(in, out, timer);
			cities = io(in, out, cities);
			for (int b = 0; b < BASES; b++) {
				stock[b] = io(in, out, stock[b]);
			}
			final int queued = io(in, out, toLaunch + enemies);
			nextBonus = io(in, out, nextBonus);
			bonus = io(in, out, bonus);
			crossX = io(in, out, crossX);
			crossY = io(in, out, crossY);
			if (in != null) {
				toLaunch = queued;
				enemies = shots = blasts = 0;
			}
		}
	}
}
