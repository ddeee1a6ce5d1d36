import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Lunar Lander's play, joined to the front end, and its rules. */
public class LanderTest
{
	@After
	public void stop() throws Exception
	{
		Phone.stop();
	}

	/** Opens Lander's New Game. */
	private static Lander newGame() throws Exception
	{
		Phone.newGame(Phone.RIGHT);
		assertEquals(2, Phone.canvas.state);
		return Phone.canvas.lander;
	}

	/** Played until the fuel is gone, the game reaches name entry with its score. */
	@Test
	public void gameToNameEntry() throws Exception
	{
		final Lander lander = newGame();
		assertTrue(Phone.screen().startsWith("SCORE 0|ALT "));
		lander.score = 140;
		lander.fuel = 1;
		for (int i = 0; i < 400 && Phone.canvas.state == 2; i++) {
			Phone.frames(1);
		}
		assertEquals(MenuScreen.NAME_ENTRY, Phone.canvas.menuSystem.menuId);
		assertEquals(140, lander.pendingScore);
	}

	/** Pause then Continue resume the same descent. */
	@Test
	public void pauseAndContinue() throws Exception
	{
		final Lander lander = newGame();
		Phone.canvas.keyPressed(Phone.canvas.KEY_NUM2);
		Phone.frames(10);
		Phone.canvas.keyReleased(Phone.canvas.KEY_NUM2);
		Phone.key(Phone.SOFT_LEFT);
		final int[] state = { lander.score, lander.fuel, lander.time, lander.x, lander.y };
		assertTrue(lander.fuel < Lander.FUEL);
		lander.reset();
		Phone.key(Phone.FIRE);
		assertEquals(state[0], lander.score);
		assertEquals(state[1], lander.fuel);
		assertTrue(lander.time >= state[2]);
		assertTrue(Math.abs(lander.x - state[3]) <= 4 * 256);
		assertTrue(Math.abs(lander.y - state[4]) <= 4 * 256);
	}

	/** The thruster burns fuel and pushes along the heading, against gravity. */
	@Test
	public void thrust() throws Exception
	{
		final Lander lander = newGame();
		Phone.key(Phone.SOFT_LEFT);
		lander.descend();
		lander.update();
		assertEquals(Lander.GRAVITY, lander.vy);
		assertEquals(Lander.FUEL, lander.fuel);

		Phone.canvas.keysHeld = GameCanvas.K_UP;
		lander.update();
		assertEquals(Lander.FUEL - Lander.BURN, lander.fuel);
		assertEquals(2 * Lander.GRAVITY - Lander.THRUST, lander.vy);
		assertEquals(128, lander.vx);

		lander.angle = Lander.MAX_TURN;
		lander.update();
		assertEquals(128 + Lander.THRUST, lander.vx);
		lander.fuel = 0;
		final int vy = lander.vy;
		lander.update();
		assertEquals(vy + Lander.GRAVITY, lander.vy);
		Phone.canvas.keysHeld = 0;
	}

	/** Touchdowns rank by speed, tilt and pad: landings score, crashes lose fuel, and no fuel ends the game. */
	@Test
	public void touchdowns() throws Exception
	{
		final Lander lander = newGame();
		Phone.key(Phone.SOFT_LEFT);
		lander.descend();
		int pad = 0;
		while (!lander.onPad(pad)) {
			++pad;
		}
		pad += 2;
		touchDown(lander, pad, 0, 0);
		assertEquals(0, lander.rank);
		assertEquals(Lander.POINTS[0], lander.score);
		touchDown(lander, pad, 64, 1);
		assertEquals(2, lander.rank);
		assertEquals(Lander.POINTS[0] + Lander.POINTS[2], lander.score);

		int rough = 0;
		while (lander.onPad(rough) || lander.onPad(rough + 1)) {
			++rough;
		}
		touchDown(lander, rough, 0, 0);
		assertEquals(3, lander.rank);
		touchDown(lander, pad, 1024, 0);
		assertEquals(8, lander.rank);
		assertEquals(Lander.FUEL - Lander.CRASH_FUEL, lander.fuel);

		lander.fuel = 100;
		touchDown(lander, pad, 1024, 0);
		assertEquals(0, lander.fuel);
		for (int i = 1; i < ArcadeGame.READY_FRAMES + ArcadeGame.OVER_FRAMES; i++) {
			assertFalse(lander.update());
		}
		assertEquals(Lander.OVER, lander.rank);
		assertTrue(lander.update());
	}

	/** Lets the craft reach the surface at column px with falling speed vy and tilt angle. */
	private static void touchDown(final Lander lander, final int px, final int vy, final int angle)
	{
		lander.rank = -1;
		lander.x = px << 8;
		lander.y = ((lander.ground(px) - Lander.HALF) << 8) - vy - Lander.GRAVITY;
		lander.vx = 0;
		lander.vy = vy;
		lander.angle = angle;
		lander.update();
	}
}
