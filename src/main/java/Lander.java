import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Lunar Lander: the craft falls under the moon's gravity; turning it and firing its thruster
 * brings it down on a flat pad. Each touchdown is judged, then the next descent starts, until
 * the fuel is gone.
 */
public class Lander extends ArcadeGame
{
	static final int FUEL = 1000;
	/** Fuel that the thruster burns each frame, and that a crash loses. */
	static final int BURN = 2;
	static final int CRASH_FUEL = 200;
	static final int LOW_FUEL = 200;
	/** Gravity and thrust, in 1/256 pixels per frame per frame. */
	static final int GRAVITY = 4;
	static final int THRUST = 10;
	/** Sine of 0 to 90 degrees in 15 degree steps, times 256. */
	private static final int[] SIN = { 0, 66, 128, 181, 222, 247, 256 };
	/** Steepest turn either way, in 15 degree steps. */
	static final int MAX_TURN = 6;
	/** Touchdown texts, best first; the slot after each may hold a second line. */
	static final short[] OUTCOMES = {
		LocalizedStrings.EAGLE_LANDED, LocalizedStrings.GREAT_LANDING, LocalizedStrings.COLUMBIA_LANDED,
		LocalizedStrings.LIFE_SUPPORT_GONE, LocalizedStrings.COMMS_DESTROYED, LocalizedStrings.LANDED_HARD,
		LocalizedStrings.CRATER_SITE, LocalizedStrings.LANDER_DESTROYED, LocalizedStrings.DESTROYED
	};
	/** Points of the landings that the craft survives, by rank; worse ranks are crashes. */
	static final int[] POINTS = { 50, 40, 30, 20, 10, 5 };
	/** Rank of the GAME OVER message. */
	static final int OVER = 9;
	private static final int SEGMENTS = 22;
	/** Half the craft's width, and its legs' reach below its centre. */
	static final int HALF = 5;

	int fuel;
	/** Milliseconds played. */
	int time;
	/** Seed of the current surface. */
	int seed;
	/** Craft position and speed, in 1/256 pixels; angle in 15 degree steps, right positive. */
	int x;
	int y;
	int vx;
	int vy;
	int angle;
	/** -1 in flight, else the touchdown rank shown for timer frames, or OVER. */
	int rank;
	int timer;
	/** Surface height at each segment's left end. */
	final int[] surface = new int[SEGMENTS + 1];
	private final int segment;
	/** Top of the field, below the panel. */
	final int top;

	Lander(final GameCanvas game)
	{
		super(game);
		segment = (game.width + SEGMENTS - 1) / SEGMENTS;
		top = 3 * game.fontHeight + 2;
	}

	void reset()
	{
		super.reset();
		fuel = FUEL;
		time = 0;
		seed = (int)System.currentTimeMillis();
		descend();
	}

	/** A new surface, and the craft at the top left drifting right. */
	void descend()
	{
		++seed;
		buildSurface();
		x = 16 << 8;
		y = (top + 8) << 8;
		vx = 128;
		vy = 0;
		angle = 0;
		rank = -1;
		timer = 0;
	}

	/** A jagged surface from seed, with three flat pads three segments wide. */
	private void buildSurface()
	{
		final Random random = new Random(seed);
		for (int i = 0; i <= SEGMENTS; i++) {
			surface[i] = game.areaHeight - 6 - random.nextInt(game.areaHeight - top >> 1);
		}
		for (int p = 0; p < 3; p++) {
			final int start = 1 + p * 7 + random.nextInt(3);
			for (int i = 1; i <= 3; i++) {
				surface[start + i] = surface[start];
			}
		}
	}

	/** Surface height below screen column px. */
	int ground(final int px)
	{
		final int i = Math.max(0, Math.min(SEGMENTS - 1, px / segment)), dx = px - i * segment;
		return surface[i] + (surface[i + 1] - surface[i]) * dx / segment;
	}

	/** True when the craft's whole width stands on one flat stretch. */
	boolean onPad(final int px)
	{
		final int left = (px - HALF) / segment, right = (px + HALF) / segment;
		if (left < 0 || right >= SEGMENTS) {
			return false;
		}
		for (int i = left; i <= right; i++) {
			if (surface[i + 1] != surface[left]) {
				return false;
			}
		}
		return true;
	}

	static int sin(final int step)
	{
		return step < 0 ? -SIN[-step] : SIN[step];
	}

	static int cos(final int step)
	{
		return SIN[MAX_TURN - Math.abs(step)];
	}

	/**
	 * Rank of a touchdown, 0 best to 8 worst: a quarter pixel per frame of falling speed, or of
	 * twice the sideways speed, costs a rank, so does each 15 degrees of tilt, and missing a pad
	 * costs three.
	 */
	int judge()
	{
		int r = Math.max(vy, Math.abs(vx) << 1) / 64 + Math.abs(angle);
		if (!onPad(x >> 8)) {
			r += 3;
		}
		return Math.min(r, OUTCOMES.length - 1);
	}

	boolean update()
	{
		time += game.frameTime;
		if (rank >= 0) {
			if (--timer > 0) {
				return false;
			}
			if (rank == OVER) {
				return true;
			}
			if (fuel > 0) {
				descend();
			} else {
				rank = OVER;
				timer = OVER_FRAMES;
			}
			return false;
		}

		final int turn = game.keysHit | ((GameCanvas.frameCount & 3) == 0 ? game.keysHeld : 0);
		if ((turn & GameCanvas.K_LEFT) != 0 && angle > -MAX_TURN) {
			--angle;
		}
		if ((turn & GameCanvas.K_RIGHT) != 0 && angle < MAX_TURN) {
			++angle;
		}
		vy += GRAVITY;
		if ((game.keysHeld & GameCanvas.K_UP) != 0 && fuel > 0) {
			fuel = Math.max(0, fuel - BURN);
			vx += THRUST * sin(angle) >> 8;
			vy -= THRUST * cos(angle) >> 8;
		}
		x = (x + vx + (game.width << 8)) % (game.width << 8);
		y += vy;

		final int px = x >> 8;
		if ((y >> 8) + HALF >= Math.min(ground(px), Math.min(ground(px - HALF), ground(px + HALF)))) {
			rank = judge();
			timer = READY_FRAMES;
			if (rank < POINTS.length) {
				score += POINTS[rank];
			} else {
				fuel = Math.max(0, fuel - CRASH_FUEL);
			}
		}
		return false;
	}

	void paint(final Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, game.width, game.areaHeight);
		g.setColor(0xa0a0a0);
		for (int i = 0; i < SEGMENTS; i++) {
			g.drawLine(i * segment, surface[i], (i + 1) * segment, surface[i + 1]);
		}

		final int px = x >> 8, py = y >> 8, s = sin(angle), c = cos(angle);
		g.setColor(MenuScreen.PEN);
		// Body, legs and, while the thruster fires, its flame, turned to the heading.
		final int[] lines = { -3, -6, 3, -6, 3, -6, 4, 1, 4, 1, -4, 1, -4, 1, -3, -6, -3, 1, -5, HALF, 3, 1, 5, HALF, 0, 2, 0, 9 };
		final int count = rank < 0 && fuel > 0 && (game.keysHeld & GameCanvas.K_UP) != 0 ? lines.length : lines.length - 4;
		for (int i = 0; i < count; i += 4) {
			g.drawLine(px + (lines[i] * c - lines[i + 1] * s >> 8), py + (lines[i] * s + lines[i + 1] * c >> 8),
				px + (lines[i + 2] * c - lines[i + 3] * s >> 8), py + (lines[i + 2] * s + lines[i + 3] * c >> 8));
		}

		final String[] panel = {
			LocalizedStrings.getString(LocalizedStrings.SCORE_LABEL) + score,
			LocalizedStrings.getString(LocalizedStrings.ALT_LABEL) + (ground(px) - py - HALF),
			LocalizedStrings.getString(LocalizedStrings.TIME_LABEL) + time / 1000,
			LocalizedStrings.getString(LocalizedStrings.HSPEED_LABEL) + (vx * 25 >> 8),
			LocalizedStrings.getString(LocalizedStrings.FUEL_LABEL) + fuel,
			LocalizedStrings.getString(LocalizedStrings.VSPEED_LABEL) + (vy * 25 >> 8),
		};
		for (int i = 0; i < panel.length; i++) {
			final int left = (i & 1) * game.centerX;
			game.drawText(g, panel[i], left + 2, (i >> 1) * game.fontHeight, Graphics.TOP | Graphics.LEFT, MenuScreen.PEN, false, left, left + game.centerX, true);
		}

		if (rank == OVER) {
			drawMessage(g, LocalizedStrings.GAME_OVER);
		} else if (rank >= 0) {
			drawMessage(g, OUTCOMES[rank]);
			final String second = LocalizedStrings.getString(OUTCOMES[rank] + 1);
			if (second != null) {
				drawMessage(g, second, 1);
			}
			drawMessage(g, rank < POINTS.length ? withNumber(LocalizedStrings.POINTS_SUFFIX, POINTS[rank]) : withNumber(LocalizedStrings.FUEL_LOST, CRASH_FUEL), 2);
		} else if (fuel < LOW_FUEL && (GameCanvas.frameCount & 8) == 0) {
			drawMessage(g, LocalizedStrings.LOW_FUEL);
		}
	}

	/** The SaveGame block adds the whole descent. */
	void serialize(final DataInputStream in, final DataOutputStream out, final boolean settings) throws IOException
	{
		super.serialize(in, out, settings);
		if (!settings) {
			fuel = io(in, out, fuel);
			time = io(in, out, time);
			seed = io(in, out, seed);
			x = io(in, out, x);
			y = io(in, out, y);
			vx = io(in, out, vx);
			vy = io(in, out, vy);
			angle = io(in, out, angle);
			rank = io(in, out, rank);
			timer = io(in, out, timer);
			if (in != null) {
				buildSurface();
			}
		}
	}
}
