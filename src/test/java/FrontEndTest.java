import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The front end's jobs, through the MIDlet as it runs. */
public class FrontEndTest
{
	@After
	public void stop() throws Exception
	{
		Phone.stop();
	}

	/** Left/Right wrap the five languages; Fire picks one and each Fire skips one splash. */
	@Test
	public void languageMenuAndSplashes() throws Exception
	{
		Phone.start(true);
		assertTrue(Phone.screen().endsWith("English|OK|"));
		Phone.slide(Phone.LEFT);
		assertEquals(4, Phone.canvas.languageIndex);
		Phone.slide(Phone.RIGHT);
		Phone.slide(Phone.RIGHT);
		Phone.slide(Phone.RIGHT);
		assertTrue(Phone.screen().indexOf("Deutsch") >= 0);

		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		assertEquals(0, Phone.canvas.state);
		Phone.key(Phone.FIRE);
		assertEquals(1, Phone.canvas.state);
		assertEquals(MenuScreen.PLAY_GAME, Phone.canvas.menuSystem.menuId);
		assertTrue(Phone.screen().endsWith("Einstellungen|Mitwirkende|OK|Verlassen|"));
	}

	/** Left/Right wrap the three games, Fire opens one, Back ends the program, which saves. */
	@Test
	public void gameCarousel() throws Exception
	{
		Phone.start(true);
		Phone.toCarousel();
		Phone.slide(Phone.LEFT);
		assertEquals(2, Phone.canvas.currentSlot);
		Phone.slide(Phone.RIGHT);
		Phone.slide(Phone.RIGHT);
		assertEquals(1, Phone.canvas.currentSlot);
		Phone.key(Phone.FIRE);
		assertEquals("New Game|Instructions|High Scores|OK|Back|", Phone.screen());
		Phone.key(Phone.SOFT_RIGHT);
		assertEquals(MenuScreen.PLAY_GAME, Phone.canvas.menuSystem.menuId);

		Phone.key(Phone.SOFT_RIGHT);
		assertTrue(Phone.canvas.finishRequested);
		Phone.start(false);
		assertEquals(1, Phone.canvas.currentSlot);
	}

	/** Fire toggles Vibration and Sound; they and the language are kept over a restart. */
	@Test
	public void settingsKeptOverRestart() throws Exception
	{
		Phone.start(true);
		Phone.slide(Phone.RIGHT);
		Phone.toCarousel();
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals("Vibration|Non|Son|Oui|OK|Retour|", Phone.screen());
		Phone.key(Phone.FIRE);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals("Vibration|Oui|Son|Non|OK|Retour|", Phone.screen());
		Phone.key(Phone.SOFT_RIGHT);
		Phone.key(Phone.SOFT_RIGHT);

		Phone.start(false);
		assertTrue(Phone.canvas.vibrationOn);
		assertFalse(Phone.canvas.soundOn);
		Phone.toCarousel();
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals("Vibration|Oui|Son|Non|OK|Retour|", Phone.screen());
	}

	/** Credits end in the version; Up/Down scroll within the text; Back returns. */
	@Test
	public void credits() throws Exception
	{
		Phone.start(true);
		Phone.toCarousel();
		Phone.key(Phone.UP);
		Phone.key(Phone.FIRE);
		final MenuScreen menu = Phone.canvas.menuSystem;
		assertTrue(Phone.screen().startsWith("Developed by Bluefin Games|"));
		Phone.key(Phone.UP);
		assertEquals(0, menu.scrollOffset);
		for (int i = 0; i < menu.lineCount; i++) {
			Phone.key(Phone.DOWN);
		}
		assertEquals(menu.lineCount - menu.visibleRows, menu.scrollOffset);
		assertTrue(Phone.screen().endsWith("|v1.0.0 r0.01|Back|"));
		Phone.key(Phone.UP);
		assertEquals(menu.lineCount - menu.visibleRows - 1, menu.scrollOffset);
		Phone.key(Phone.SOFT_RIGHT);
		assertEquals(MenuScreen.PLAY_GAME, menu.menuId);
		assertEquals(2, menu.selectedItem);
	}

	/** A word too wide for a line is cut where it stops fitting, even at its last character. */
	@Test
	public void wrapCutsWordAtItsLastCharacter() throws Exception
	{
		Phone.start(true);
		Phone.canvas.menuSystem.wrapText("MMMM", Phone.canvas.stringWidth("MMMM") + 6);
		assertEquals(2, Phone.canvas.menuSystem.lineCount);
	}

	/** The menus click once for a key, not on every frame without one. */
	@Test
	public void clickOnlyForKeys() throws Exception
	{
		Phone.start(true);
		Phone.toCarousel();
		final java.lang.reflect.Field field = Device.class.getDeclaredField("player");
		field.setAccessible(true);
		Phone.canvas.device.stopAll();
		Phone.frames(5);
		assertNull(field.get(Phone.canvas.device));
		Phone.key(Phone.DOWN);
		assertNotNull(field.get(Phone.canvas.device));
	}

	/** Each game's instructions, its high score table, and Clear High Scores with No. */
	@Test
	public void gameMenus() throws Exception
	{
		Phone.start(true);
		Phone.toCarousel();
		final String[] help = { "Move your paddle", "4 = Left", "Rotate your craft", "2 = Thrust", "Defend your cities", "2 = Up" };
		final String[] table = { "ZAP|500|ORB|450|", "ZAP|500|ORB|450|", "ZAP|5000|ORB|4500|" };
		for (int slot = 0; slot < 3; slot++) {
			Phone.key(Phone.FIRE);
			Phone.key(Phone.DOWN);
			Phone.key(Phone.FIRE);
			Phone.key(Phone.FIRE);
			assertTrue(Phone.screen().startsWith(help[slot * 2]));
			Phone.key(Phone.SOFT_RIGHT);
			Phone.key(Phone.DOWN);
			Phone.key(Phone.FIRE);
			assertTrue(Phone.screen().startsWith(help[slot * 2 + 1]));
			Phone.key(Phone.SOFT_RIGHT);
			Phone.key(Phone.SOFT_RIGHT);
			assertEquals(MenuScreen.GAME_MENU, Phone.canvas.menuSystem.menuId);

			Phone.key(Phone.DOWN);
			Phone.key(Phone.FIRE);
			Phone.key(Phone.FIRE);
			final String scores = Phone.screen();
			assertTrue(scores.startsWith(table[slot]));
			assertTrue(scores.endsWith("|NUT|" + (slot == 2 ? "500" : "50") + "|Back|"));
			Phone.key(Phone.SOFT_RIGHT);
			Phone.key(Phone.DOWN);
			Phone.key(Phone.FIRE);
			assertEquals("No|Yes|Clear High Scores|Are you sure?|OK|Back|", Phone.screen());
			Phone.key(Phone.FIRE);
			assertEquals(MenuScreen.HIGH_SCORES_MENU, Phone.canvas.menuSystem.menuId);
			assertEquals(1, Phone.canvas.menuSystem.selectedItem);
			Phone.key(Phone.SOFT_RIGHT);
			Phone.key(Phone.SOFT_RIGHT);
			Phone.slide(Phone.RIGHT);
		}
	}
}
