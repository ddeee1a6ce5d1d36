import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Missile Command's play, joined to the front end, and its rules. */
public class MissileCommandTest
{
	@After
	public void stop() throws Exception
	{
		Phone.stop();
	}

	/** Opens Missile Command's New Game and waits out the wave's intro. */
	private static MissileCommand newGame() throws Exception
	{
		Phone.newGame(Phone.LEFT);
		assertTrue(Phone.screen().endsWith("DEFEND CITIES|1 X POINTS|Pause|"));
		Phone.frames(ArcadeGame.READY_FRAMES);
		final MissileCommand missile = Phone.canvas.missileCommand;
		assertEquals(MissileCommand.PLAY, missile.phase);
		return missile;
	}

	/** Once no city stands, the game reaches name entry with its score. */
	@Test
	public void gameToNameEntry() throws Exception
	{
		final MissileCommand missile = newGame();
		missile.score = 3210;
		for (int c = 0; c < MissileCommand.CITIES; c++) {
			missile.strike(missile.cityX[c]);
		}
		for (int i = 0; i < 100 && Phone.canvas.state == 2; i++) {
			Phone.frames(1);
		}
		assertEquals(MenuScreen.NAME_ENTRY, Phone.canvas.menuSystem.menuId);
		assertTrue(missile.pendingScore >= 3210);
	}

	/** The keys fire from their bases; Pause then Continue resume the same wave, cities and score, missiles in flight back once among those to launch. */
	@Test
	public void pauseAndContinue() throws Exception
	{
		final MissileCommand missile = newGame();
		Phone.key(Phone.canvas.KEY_STAR);
		Phone.key(Phone.canvas.KEY_NUM0);
		Phone.key(Phone.canvas.KEY_POUND);
		assertEquals(MissileCommand.STOCK - 1, missile.stock[0]);
		assertEquals(MissileCommand.STOCK - 1, missile.stock[1]);
		assertEquals(MissileCommand.STOCK - 1, missile.stock[2]);
		Phone.key(Phone.canvas.KEY_NUM5);
		assertEquals(MissileCommand.STOCK - 2, missile.stock[1]);
		missile.strike(missile.cityX[4]);
		missile.score = 125;
		Phone.key(Phone.SOFT_LEFT);
		final int cities = missile.cities, wave = missile.wave, stock = missile.stock[1];
		missile.toLaunch = 5;
		missile.enemies = 2;
		Phone.canvas.menuSystem.saveGame();
		Phone.canvas.menuSystem.saveGame();
		missile.reset();
		Phone.key(Phone.FIRE);
		assertEquals(7, missile.toLaunch + missile.enemies);
		assertEquals(2, Phone.canvas.state);
		assertEquals(125, missile.score);
		assertEquals(cities, missile.cities);
		assertEquals(wave, missile.wave);
		assertEquals(stock, missile.stock[1]);
	}

	/** An explosion destroys the missiles it touches and scores; a missile that lands destroys its city; the last city ends the game. */
	@Test
	public void missilesAndCities() throws Exception
	{
		final MissileCommand missile = newGame();
		Phone.key(Phone.SOFT_LEFT);
		missile.reset();
		missile.phase = MissileCommand.PLAY;
		missile.wave = 3;
		missile.toLaunch = 0;
		missile.enemies = 2;
		missile.enemyX[0] = 60 << 8;
		missile.enemyY[0] = 80 << 8;
		missile.enemyDX[0] = 0;
		missile.enemyX[1] = missile.cityX[2] << 8;
		missile.enemyY[1] = (missile.groundY << 8) - 1;
		missile.enemyDX[1] = 0;
		missile.explode(60, 80);
		missile.update();
		assertEquals(0, missile.enemies);
		assertEquals(MissileCommand.MISSILE_POINTS * 2, missile.score);
		assertEquals(((1 << MissileCommand.CITIES) - 1) & ~(1 << 2), missile.cities);

		missile.cities = 1 << 5;
		missile.strike(missile.cityX[5]);
		assertFalse(missile.update());
		assertEquals(MissileCommand.OVER, missile.phase);
		for (int i = 1; i < ArcadeGame.OVER_FRAMES; i++) {
			assertFalse(missile.update());
		}
		assertTrue(missile.update());
	}

	/** A wave ends when no missile is left: a bonus for the cities and missiles left, a city back past the threshold, then a faster wave. */
	@Test
	public void waveEnd() throws Exception
	{
		final MissileCommand missile = newGame();
		Phone.key(Phone.SOFT_LEFT);
		missile.reset();
		missile.phase = MissileCommand.PLAY;
		missile.toLaunch = 0;
		missile.cities = 0x0f;
		missile.stock[2] = 0;
		missile.score = MissileCommand.BONUS_CITY_POINTS - 10;
		missile.update();
		assertEquals(MissileCommand.BONUS, missile.phase);
		assertEquals(4 * MissileCommand.CITY_POINTS + 20 * MissileCommand.STOCK_POINTS, missile.bonus);
		assertEquals(MissileCommand.BONUS_CITY_POINTS - 10 + missile.bonus, missile.score);
		assertEquals(0x1f, missile.cities);
		assertTrue(missile.cityRebuilt);
		for (int i = 0; i < 2 * ArcadeGame.READY_FRAMES; i++) {
			missile.update();
		}
		assertEquals(2, missile.wave);
		assertEquals(MissileCommand.INTRO, missile.phase);
		assertEquals(MissileCommand.STOCK, missile.stock[2]);
		assertEquals(12, missile.toLaunch);
	}
}
