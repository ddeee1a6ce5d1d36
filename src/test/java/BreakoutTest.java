import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Breakout's play, joined to the front end, and its rules. */
public class BreakoutTest
{
	@After
	public void stop() throws Exception
	{
		Phone.stop();
	}

	/**
	 * New Game: the held key moves the paddle; the last ball lost leads to name entry, then the
	 * score sorted into the table, kept over a restart. Clear High Scores: No keeps it, Yes brings
	 * the defaults back.
	 */
	@Test
	public void gameToNameEntryAndClear() throws Exception
	{
		Phone.newGame(0);
		assertEquals(2, Phone.canvas.state);
		assertEquals("SCORE 0|GET READY|Pause|", Phone.screen());
		final Breakout breakout = Phone.canvas.breakout;
		final int paddleX = breakout.paddleX;
		Phone.canvas.keyPressed(Phone.canvas.KEY_NUM6);
		Phone.frames(5);
		Phone.canvas.keyReleased(Phone.canvas.KEY_NUM6);
		Phone.frames(1);
		final int moved = breakout.paddleX;
		Phone.frames(3);
		assertTrue(moved >= paddleX + 5 * 4);
		assertEquals(moved, breakout.paddleX);
		breakout.lives = 1;
		breakout.score = 275;
		breakout.timer = 0;
		breakout.ballY = (Phone.canvas.areaHeight + 1) << 8;
		breakout.ballDY = 1 << 8;
		for (int i = 0; i < 100 && Phone.canvas.state == 2; i++) {
			Phone.frames(1);
		}
		assertEquals(MenuScreen.NAME_ENTRY, Phone.canvas.menuSystem.menuId);
		final int score = breakout.pendingScore;
		assertTrue(score >= 275);
		Phone.key(Phone.UP);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		assertEquals(MenuScreen.SCORE_TABLE, Phone.canvas.menuSystem.menuId);
		final MenuScreen menu = Phone.canvas.menuSystem;
		assertEquals("BAA", menu.names[0][menu.highlightRow]);
		assertEquals(score, menu.scores[0][menu.highlightRow]);
		for (int i = 1; i < 10; i++) {
			assertTrue(menu.scores[0][i - 1] >= menu.scores[0][i]);
		}
		Phone.key(Phone.FIRE);
		assertEquals(MenuScreen.GAME_MENU, menu.menuId);
		assertEquals("New Game|Instructions|High Scores|OK|Back|", Phone.screen());

		Phone.key(Phone.SOFT_RIGHT);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.start(false);
		assertEquals("BAA", Phone.canvas.menuSystem.names[0][menu.highlightRow]);
		Phone.toCarousel();
		Phone.key(Phone.FIRE);
		Phone.key(Phone.UP);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		assertTrue(Phone.canvas.menuSystem.scores[0][0] != 500 || Phone.canvas.menuSystem.scores[0][9] != 50);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals(MenuScreen.HIGH_SCORES_MENU, Phone.canvas.menuSystem.menuId);
		assertArrayEquals(new int[] { 500, 450, 400, 350, 300, 250, 200, 150, 100, 50 }, Phone.canvas.menuSystem.scores[0]);
		assertEquals("NUT", Phone.canvas.menuSystem.names[0][9]);
	}

	/** Pause then Continue resume the same score and bricks, also after a restart. */
	@Test
	public void pauseAndContinue() throws Exception
	{
		Phone.newGame(0);
		final Breakout breakout = Phone.canvas.breakout;
		for (int i = 0; i < 200 && breakout.score == 0; i++) {
			Phone.frames(1);
		}
		Phone.key(Phone.SOFT_LEFT);
		assertEquals("Continue|New Game|Instructions|High Scores|OK|Back|", Phone.screen());
		final int score = breakout.score;
		final int[] bricks = (int[])breakout.bricks.clone();
		assertTrue(score > 0);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.key(Phone.SOFT_RIGHT);

		Phone.start(false);
		Phone.toCarousel();
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		assertEquals(2, Phone.canvas.state);
		assertEquals(score, Phone.canvas.breakout.score);
		assertArrayEquals(bricks, Phone.canvas.breakout.bricks);
		assertEquals("SCORE " + score + "|GET READY|Pause|", Phone.screen());
	}

	/** A brick hit is removed and scores its row's points; the last brick brings a new wall and a faster ball. */
	@Test
	public void brickHits() throws Exception
	{
		Phone.start(true);
		final Breakout breakout = Phone.canvas.breakout;
		breakout.reset();
		breakout.timer = 0;
		final int speed = breakout.speed();
		aimUnderBrick(breakout, 4, 2);
		assertFalse(breakout.update());
		assertEquals(((1 << Breakout.COLUMNS) - 1) & ~(1 << 2), breakout.bricks[4]);
		assertEquals(Breakout.POINTS[4], breakout.score);
		assertTrue(breakout.ballDY > 0);

		for (int r = 0; r < Breakout.ROWS; r++) {
			breakout.bricks[r] = 0;
		}
		breakout.bricks[0] = 1 << 5;
		aimUnderBrick(breakout, 0, 5);
		breakout.update();
		assertEquals(1, breakout.level);
		assertEquals((1 << Breakout.COLUMNS) - 1, breakout.bricks[0]);
		assertTrue(breakout.timer > 0);
		assertTrue(breakout.speed() > speed);
	}

	/** A ball lost past the paddle costs a life and serves anew; the last one ends the game after GAME OVER. */
	@Test
	public void lostBalls() throws Exception
	{
		Phone.start(true);
		final Breakout breakout = Phone.canvas.breakout;
		breakout.reset();
		breakout.timer = 0;
		breakout.paddleX = 0;
		breakout.ballX = 150 << 8;
		breakout.ballY = (Phone.canvas.areaHeight - 1) << 8;
		breakout.ballDY = 3 << 8;
		assertFalse(breakout.update());
		assertEquals(Breakout.LIVES - 1, breakout.lives);
		assertEquals(ArcadeGame.READY_FRAMES, breakout.timer);

		breakout.lives = 1;
		breakout.timer = 0;
		breakout.ballX = 150 << 8;
		breakout.ballY = (Phone.canvas.areaHeight - 1) << 8;
		breakout.update();
		assertEquals(0, breakout.lives);
		for (int i = 1; i < ArcadeGame.OVER_FRAMES; i++) {
			assertFalse(breakout.update());
		}
		assertTrue(breakout.update());
	}

	/** Puts the ball just below brick (row, col), moving up into it. */
	private static void aimUnderBrick(final Breakout breakout, final int row, final int col)
	{
		breakout.ballX = (col * breakout.brickWidth + 4) << 8;
		breakout.ballY = (breakout.wallY + (row + 1) * Breakout.BRICK_HEIGHT) << 8;
		breakout.ballDX = 0;
		breakout.ballDY = -(3 << 8);
	}
}
