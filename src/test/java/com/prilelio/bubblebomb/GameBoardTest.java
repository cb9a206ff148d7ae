/*
 * Drives the board through a headless game. Each test starts on a fresh save, opens a level
 * through ScreenManager and taps cells with GameHarness.press. Boards come either from the level
 * table or from lay, whose (cell, colour) pairs fix the outcome. The checks then read the bomb,
 * sounds, score and the shown ResultDialog. Cells are numbered row by row on a 6x6 grid.
 */
package com.prilelio.bubblebomb;

import static com.prilelio.bubblebomb.GameHarness.menu;
import static com.prilelio.bubblebomb.GameHarness.played;
import static com.prilelio.bubblebomb.GameHarness.press;
import static com.prilelio.bubblebomb.GameHarness.until;
import static com.prilelio.bubblebomb.GameHarness.withListener;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The board: tutorial, moves, the end of a level, replay, next and leaving. */
public class GameBoardTest {
	private BubbleBombGame game;

	@Before
	public void start() throws Exception {
		game = GameHarness.start(null);
		menu(game);
	}

	@After
	public void stop() {
		game.dispose();
	}

	@Test
	public void helpIconOpensTutorialWhoseTipsAdvanceOnEachTap() {
		// The help icon opens level 0, the tutorial.
		press(((GameScreen2) game.getScreen()).helpButton);
		GameScreen3 board = (GameScreen3) game.getScreen();
		assertEquals(0, board.level);
		assertTrue(board.tipLabel.isVisible());
		assertEquals(board.tips[0], board.tipLabel.getText().toString());
		// Tapping the first occupied cell places the bomb and moves the tip on by one.
		press(board.bubbles[bubbles(board).get(0)]);
		assertEquals(board.tips[1], board.tipLabel.getText().toString());
	}

	@Test
	public void tutorialAndFullBoardAreClearedToWonderfulWithThreeStarsSaved() throws Exception {
		// Level 0 has the 2x2 size, so four bubbles. Level 240 gives stage min(10, 1 + 239 * 10 /
		// 253) = 10, the whole 36-cell board.
		for (int level : new int[] { 0, 240 }) {
			ScreenManager.getInstance().showLevel(level);
			GameScreen3 board = (GameScreen3) game.getScreen();
			List<Integer> cells = bubbles(board);
			assertEquals(level == 0 ? 4 : 36, cells.size());
			// The route starts at the first occupied cell. Once solve fills it, it is closed by
			// returning to that cell, and that clears the level.
			List<Integer> path = new ArrayList<>(List.of(cells.get(0)));
			assertTrue(solve(board, path, cells.size()));
			path.add(path.get(0));
			for (int cell : path)
				press(board.bubbles[cell]);
			assertEquals("WONDERFUL", dialog(board).messageLabel.getText().toString());
			// A cleared level saves three stars in its slot.
			assertEquals(3, game.getFishPool().getSlot(level).getBonus());
		}
	}

	@Test
	public void nextOpensTheFollowingLevel() throws Exception {
		ScreenManager.getInstance().showLevel(4);
		GameScreen3 board = (GameScreen3) game.getScreen();
		// Two bubbles of different colours side by side; tapping 0, 1, 0 closes the shortest loop.
		lay(board, 0, 1, 1, 2);
		press(board.bubbles[0]);
		press(board.bubbles[1]);
		press(board.bubbles[0]);
		ResultDialog dialog = dialog(board);
		// The next button shows only after the dialog animates, so frames are rendered until it is
		// visible.
		until(game, () -> dialog.nextButton.isVisible());
		press(dialog.nextButton);
		assertEquals(5, board.level);
		assertFalse(dialog.isVisible());
		// The same screen now holds level 5's bubbles from the level table.
		assertEquals(new com.google.android.gms.ads.f().a(5).getValues()[bubbles(board).get(0)], board.bubbles[bubbles(board).get(0)].getType());
	}

	@Test
	public void movesPlaceMoveOrDestroyAndRefuseOtherTaps() throws Exception {
		ScreenManager.getInstance().showLevel(7);
		GameScreen3 board = (GameScreen3) game.getScreen();
		// The strip above the board shows its yellow bubbles.
		assertTrue(GameHarness.shows(board.resources.getBubbleTexture(0), 0xFFDA44FF));
		// Cells 0 and 1 have colour 1, cell 2 has colour 3 and cell 8 has colour 4; cell 7 is
		// empty.
		lay(board, 0, 1, 1, 1, 2, 3, 8, 4);
		// The first tap places the bomb, and it takes the tapped bubble's colour as its style.
		press(board.bubbles[0]);
		assertEquals(0, board.bombBubble.getIndex());
		assertEquals(1, board.bombBubble.getStyle());

		played.clear();
		// Cell 2 is not beside the bomb and cell 7 holds no bubble, so both taps get the wrong
		// sound and the bomb stays.
		press(board.bubbles[2]);
		press(board.bubbles[7]);
		assertEquals(List.of("sounds/wrong.mp3", "sounds/wrong.mp3"), played);
		assertEquals(0, board.bombBubble.getIndex());

		played.clear();
		// A neighbour of the same colour moves the bomb with a crack and leaves both bubbles.
		press(board.bubbles[1]);
		assertEquals(List.of("sounds/crack.mp3"), played);
		assertEquals(1, board.bombBubble.getIndex());
		assertFalse(board.bubbles[1].isBlocked() || board.bubbles[0].isBlocked());

		// A neighbour of another colour is destroyed. The bomb takes colour 3, the score reaches
		// 30, and the explosion and colour-3 particles show.
		press(board.bubbles[2]);
		assertTrue(board.bubbles[2].isBlocked());
		assertEquals(3, board.bombBubble.getStyle());
		assertEquals(30, board.score);
		assertTrue(board.explosion.isVisible() && board.particlesColor3[0].isVisible());
		// The crack .wav is played after the tap, so frames are rendered until it is recorded.
		until(game, () -> played.stream().anyMatch(s -> s.startsWith("sounds/crack") && s.endsWith(".wav")));

		played.clear();
		press(board.bubbles[2]);
		assertEquals(List.of("sounds/wrong.mp3"), played);
	}

	@Test
	public void stuckBombEndsGameWithStarsForWhatIsLeftAndReplayReloads() throws Exception {
		// Every board has colours 1, 2, 1 on cells 0 to 2. The second board adds a bubble on cell
		// 6 and the third adds one on cell 12.
		int[][] boards = { { 0, 1, 1, 2, 2, 1 }, { 0, 1, 1, 2, 2, 1, 6, 3 }, { 0, 1, 1, 2, 2, 1, 6, 3, 12, 4 } };
		for (int stars = 2; stars >= 0; stars--) {
			ScreenManager.getInstance().showLevel(9);
			GameScreen3 board = (GameScreen3) game.getScreen();
			// The slot starts at -1, so a loss with no stars can be seen to save nothing.
			game.getFishPool().getSlot(9).setBonus(-1);
			lay(board, boards[2 - stars]);
			// After placing the bomb on 0 and destroying 1 and 2, the bomb has no bubble beside
			// it, and the game ends.
			for (int cell : new int[] { 0, 1, 2 })
				press(board.bubbles[cell]);
			ResultDialog dialog = dialog(board);
			assertEquals("GAME OVER!", dialog.messageLabel.getText().toString());
			// Each extra bubble left costs a star, from 2 down to 0.
			assertEquals(stars, dialog.stars);
			assertEquals(stars == 0 ? -1 : stars, game.getFishPool().getSlot(9).getBonus());
			until(game, () -> dialog.replayButton.isVisible());
			assertFalse(dialog.nextButton.isVisible());
			press(dialog.replayButton);
			assertFalse(dialog.isVisible());
			assertEquals(-1, board.bombBubble.getIndex());
			// Replay removes the bomb and restores level 9's table board.
			assertEquals(bubbles(board), expected(9));
		}
	}

	@Test
	public void neighboursAreOrthogonalAtCornersEdgesAndInside() {
		// Each case is a cell, then its sorted neighbours. Corners have two, edge cells three and
		// inner cells four, with no diagonals; for example, cell 14 gives 8, 13, 15 and 20.
		int[][] cases = { { 0, 1, 6 }, { 5, 4, 11 }, { 30, 24, 31 }, { 35, 29, 34 }, { 2, 1, 3, 8 }, { 32, 26, 31, 33 },
				{ 12, 6, 13, 18 }, { 17, 11, 16, 23 }, { 14, 8, 13, 15, 20 } };
		for (int[] c : cases) {
			int[] neighbours = GameScreen3.getNeighbours(c[0]);
			Arrays.sort(neighbours);
			assertArrayEquals(Arrays.copyOfRange(c, 1, c.length), neighbours);
		}
	}

	@Test
	public void backButtonReturnsToMenuAndEscapeLeavesTheGame() throws Exception {
		ScreenManager.getInstance().showLevel(2);
		GameScreen3 board = (GameScreen3) game.getScreen();
		// The back button returns to the menu.
		press(withListener(board, ButtonClickListener.class));
		assertTrue(game.getScreen() instanceof GameScreen2);
		ScreenManager.getInstance().showLevel(2);
		// Escape ends the application. The harness's dispose hook sets exited, and the next start
		// then boots a new one.
		board.keyDown(Input.Keys.ESCAPE);
		until(game, () -> GameHarness.exited);
	}

	/** Cells with a bubble, in board order. */
	private static List<Integer> bubbles(GameScreen3 board) {
		List<Integer> cells = new ArrayList<>();
		for (Cell cell : board.bubbles)
			if (!cell.isBlocked())
				cells.add(cell.getIndex());
		return cells;
	}

	private static List<Integer> expected(int level) {
		List<Integer> cells = new ArrayList<>();
		int[] values = new com.google.android.gms.ads.f().a(level).getValues();
		for (int i = 0; i < 36; i++)
			if (values[i] != -1)
				cells.add(i);
		return cells;
	}

	/** Lays a board of the given (cell, colour) pairs; all other cells hold no bubble. */
	private static void lay(GameScreen3 board, int... pairs) {
		// All cells are emptied and locked first, so only the listed pairs hold bubbles.
		for (Cell cell : board.bubbles) {
			cell.setType(-1);
			cell.setLocked(true);
		}
		for (int i = 0; i < pairs.length; i += 2) {
			board.bubbles[pairs[i]].setType(pairs[i + 1]);
			board.bubbles[pairs[i]].setLocked(false);
			board.bubbles[pairs[i]].setCleared(false);
		}
	}

	/** Extends the path over every bubble, each colour differing from the one before, back to its start. */
	private static boolean solve(GameScreen3 board, List<Integer> path, int count) {
		// Depth-first search with backtracking from the route's last cell.
		int at = path.get(path.size() - 1);
		int colour = board.bubbles[at].getType();
		for (int next : GameScreen3.getNeighbours(at)) {
			int nextColour = board.bubbles[next].getType();
			// Empty cells and same-coloured neighbours cannot follow.
			if (nextColour == -1 || nextColour == colour)
				continue;
			// The route closes only once it holds every bubble; on the 2x2 tutorial, the fourth
			// cell finds the start beside it.
			if (path.size() == count && next == path.get(0))
				return true;
			if (path.contains(next))
				continue;
			path.add(next);
			if (solve(board, path, count))
				return true;
			// At a dead end the cell is removed, so the caller's path is as it was before.
			path.remove(path.size() - 1);
		}
		return false;
	}

	private static ResultDialog dialog(GameScreen3 board) {
		// Returns the first visible ResultDialog on the stage, and fails the test if there is
		// none.
		for (Actor actor : board.getActors())
			if (actor instanceof ResultDialog && actor.isVisible())
				return (ResultDialog) actor;
		throw new AssertionError("no result dialog shown");
	}
}
