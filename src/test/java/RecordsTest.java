/*
 * Tests that settings and hiscores survive a save followed by a load: each test writes known
 * values, saves, disturbs the in-memory state, loads, and compares.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The "Settings" and "Hiscores" records read back what was written. */
public class RecordsTest
{
	@After
	public void stop() throws Exception
	{
		// Runs after every test, pairing each Phone.start with a stop.
		Phone.stop();
	}

	@Test
	public void settingsRoundTrip() throws Exception
	{
		Phone.start(true);
		final GameCanvas game = Phone.canvas;
		game.unlocked[1] = true;
		game.soundOn = false;
		game.vibrationOn = true;
		game.currentSlot = 2;
		MenuScreen.finished[2] = true;
		game.missileCommand.pendingScore = 1234;
		game.menuSystem.saveSettings();

		// Every field is set to the opposite of what was saved, so a load that restored nothing
		// fails each assertion.
		game.unlocked[1] = false;
		game.soundOn = true;
		game.vibrationOn = false;
		game.currentSlot = 0;
		MenuScreen.finished[2] = false;
		game.missileCommand.pendingScore = 0;
		game.menuSystem.loadSettings();
		assertTrue(game.unlocked[1]);
		assertFalse(game.soundOn);
		assertTrue(game.vibrationOn);
		assertEquals(2, game.currentSlot);
		assertTrue(MenuScreen.finished[2]);
		assertEquals(1234, game.missileCommand.pendingScore);
	}

	@Test
	public void hiscoresRoundTrip() throws Exception
	{
		Phone.start(true);
		final MenuScreen menu = Phone.canvas.menuSystem;
		menu.names[1][3] = "ABC";
		menu.scores[1][3] = 999;
		// Copies taken before saving are the expected values after the load.
		final String[] names = (String[])menu.names[1].clone();
		final int[] scores = (int[])menu.scores[1].clone();
		menu.saveHiscores();
		Phone.canvas.currentSlot = 1;
		menu.resetNames();
		// Confirms the reset really overwrote the 999 before loading.
		assertEquals(350, menu.scores[1][3]);
		menu.loadHiscores();
		assertArrayEquals(names, menu.names[1]);
		assertArrayEquals(scores, menu.scores[1]);
	}
}
