import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Breakout: the paddle keeps the ball in play, and the ball knocks the bricks out of the wall. A
 * cleared wall brings a new one and a faster ball; a ball lost past the paddle costs a life.
 */
public class Breakout extends ArcadeGame
{
	static final int COLUMNS = 8;
	static final int ROWS = 5;
	static final int LIVES = 3;
	/** Points of a brick in each row, top row first. */
	static final int[] POINTS = { 3, 3, 2, 2, 1 };
	private static final int[] COLORS = { 0xff2020, 0xff8000, 0xffff00, 0x20c020, 0x2080ff };
	static final int BALL = 4;
	static final int BRICK_HEIGHT = 8;
	static final int PADDLE_WIDTH = 32;
	static final int PADDLE_HEIGHT = 4;
	/** Paddle pixels per frame. */
	private static final int PADDLE_SPEED = 4;

	/** One int per row, top first: bit c is set while brick c stands. */
	final int[] bricks = new int[ROWS];
	int lives;
	/** Walls cleared. */
	int level;
	/** Frames left of GET READY, or of GAME OVER once no life is left; 0 in play. */
	int timer;
	/** Ball position and speed, in 1/256 pixels. */
	int ballX;
	int ballY;
	int ballDX;
	int ballDY;
	int paddleX;

	final int brickWidth;
	/** Top of the play field, below the score. */
	final int top;
	/** Top of the wall. */
	final int wallY;
	final int paddleY;

	Breakout(final GameCanvas game)
	{
		super(game);
		brickWidth = game.width / COLUMNS;
		top = game.fontHeight + 2;
		wallY = top + 3 * BRICK_HEIGHT;
		paddleY = game.areaHeight - 12;
	}

	void reset()
	{
		super.reset();
		lives = LIVES;
		level = 0;
		buildWall();
		serve();
	}

	private void buildWall()
	{
		for (int r = 0; r < ROWS; r++) {
			bricks[r] = (1 << COLUMNS) - 1;
		}
	}

	/** Centres the paddle with the ball on it: GET READY, or GAME OVER when no life is left. */
	private void serve()
	{
		paddleX = (game.width - PADDLE_WIDTH) >> 1;
		timer = lives > 0 ? READY_FRAMES : OVER_FRAMES;
	}

	/** Ball speed in 1/256 pixels per frame: 3 pixels, a quarter more for each wall cleared. */
	int speed()
	{
		return (3 << 8) + (level << 6);
	}

	boolean update()
	{
		if ((game.keysHeld & GameCanvas.K_LEFT) != 0) {
			paddleX = Math.max(0, paddleX - PADDLE_SPEED);
		}
		if ((game.keysHeld & GameCanvas.K_RIGHT) != 0) {
			paddleX = Math.min(game.width - PADDLE_WIDTH, paddleX + PADDLE_SPEED);
		}
		if (timer > 0) {
			ballX = (paddleX + ((PADDLE_WIDTH - BALL) >> 1)) << 8;
			ballY = (paddleY - BALL) << 8;
			ballDX = speed() >> 1;
			ballDY = -speed();
			return --timer == 0 && lives == 0;
		}

		ballX += ballDX;
		ballY += ballDY;
		if (ballX < 0 || ballX > (game.width - BALL) << 8) {
			ballX = ballX < 0 ? 0 : (game.width - BALL) << 8;
			ballDX = -ballDX;
		}
		if (ballY < top << 8) {
			ballY = top << 8;
			ballDY = -ballDY;
		}
		final int x = ballX >> 8, y = ballY >> 8;

		// The paddle returns a ball whose bottom crossed its top edge this frame, steering it by
		// where it landed: the paddle's ends send it off at a full speed sideways.
		if (ballDY > 0 && y + BALL >= paddleY && y + BALL - (ballDY >> 8) <= paddleY && x + BALL > paddleX && x < paddleX + PADDLE_WIDTH) {
			ballY = (paddleY - BALL) << 8;
			ballDY = -ballDY;
			ballDX = (x + (BALL >> 1) - paddleX - (PADDLE_WIDTH >> 1)) * speed() / (PADDLE_WIDTH >> 1);
		} else if (y > game.areaHeight) {
			--lives;
			serve();
			return false;
		}

		final int cy = y + (BALL >> 1) - wallY, col = (x + (BALL >> 1)) / brickWidth;
		if (cy >= 0 && cy < ROWS * BRICK_HEIGHT && col < COLUMNS && (bricks[cy / BRICK_HEIGHT] & (1 << col)) != 0) {
			bricks[cy / BRICK_HEIGHT] &= ~(1 << col);
			score += POINTS[cy / BRICK_HEIGHT];
			ballDY = -ballDY;
			int left = 0;
			for (int r = 0; r < ROWS; r++) {
				left |= bricks[r];
			}
			if (left == 0) {
				++level;
				buildWall();
				serve();
			}
		}
		return false;
	}

	void paint(final Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, game.width, game.areaHeight);
		for (int r = 0; r < ROWS; r++) {
			g.setColor(COLORS[r]);
			for (int c = 0; c < COLUMNS; c++) {
				if ((bricks[r] & (1 << c)) != 0) {
					g.fillRect(c * brickWidth + 1, wallY + r * BRICK_HEIGHT + 1, brickWidth - 2, BRICK_HEIGHT - 2);
				}
			}
		}
		g.setColor(MenuScreen.PEN);
		g.fillRect(paddleX, paddleY, PADDLE_WIDTH, PADDLE_HEIGHT);
		for (int i = 0; i < lives; i++) {
			g.fillRect(game.width - 12 * (i + 1), top >> 1, 10, 3);
		}
		if (lives > 0) {
			g.fillRect(ballX >> 8, ballY >> 8, BALL, BALL);
		}
		game.drawText(g, LocalizedStrings.getString(LocalizedStrings.SCORE_LABEL) + score, 2, 0, Graphics.TOP | Graphics.LEFT, MenuScreen.PEN, false, -1, -1, false);
		if (timer > 0) {
			drawMessage(g, lives > 0 ? LocalizedStrings.GET_READY : LocalizedStrings.GAME_OVER);
		}
	}

	/** The SaveGame block adds lives, walls cleared and the bricks; a read serves anew. */
	void serialize(final DataInputStream in, final DataOutputStream out, final boolean settings) throws IOException
	{
		super.serialize(in, out, settings);
		if (!settings) {
			lives = io(in, out, lives);
			level = io(in, out, level);
			for (int r = 0; r < ROWS; r++) {
				bricks[r] = io(in, out, bricks[r]);
			}
			if (in != null) {
				serve();
			}
		}
	}
}
