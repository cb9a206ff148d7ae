/*
 * Checks the level selection screen: the page it opens on, which buttons are unlocked and open
 * their level, and paging. clear saves three stars for every level before its argument, so that
 * argument becomes the first free level.
 */
package com.prilelio.bubblebomb;

import static com.prilelio.bubblebomb.GameHarness.menu;
import static com.prilelio.bubblebomb.GameHarness.press;
import static com.prilelio.bubblebomb.GameHarness.until;
import static com.prilelio.bubblebomb.GameHarness.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Level selection: the levels icon, unlocking and paging. */
public class LevelSelectionTest {
	private BubbleBombGame game;

	@Before
	public void start() throws Exception {
		game = GameHarness.start(null);
	}

	@After
	public void stop() {
		game.dispose();
	}

	@Test
	public void levelsIconOpensPageOfSavedLevelWhereOnlyUnlockedButtonsOpenTheirLevel() throws Exception {
		// With levels 0 to 14 cleared, level 15 is the last one unlocked. It sits on page 1 at
		// button 3, which is 12 + 3.
		clear(15);
		press(menu(game).levelsButton);
		GameScreen screen = (GameScreen) game.getScreen();
		assertEquals(1, screen.currentPage);
		until(game, () -> screen.levelButtons[0].isVisible());
		assertEquals(15, screen.levelButtons[3].index);
		// An index of -1 marks a locked button, and pressing it leaves the screen unchanged.
		assertEquals(-1, screen.levelButtons[4].index);
		press(screen.levelButtons[4]);
		assertSame(screen, game.getScreen());

		press(withListener(screen, NextPageListener.class));
		assertEquals(2, screen.currentPage);
		// All of page 2 lies past level 15, so it is locked.
		assertEquals(-1, screen.levelButtons[0].index);
		press(withListener(screen, PrevPageListener.class));
		assertEquals(1, screen.currentPage);
		// Taps wait until the panel has slid back to its base position.
		until(game, () -> screen.levelButtons[0].isVisible() && screen.panelX == screen.panelBaseX);

		press(screen.levelButtons[3]);
		assertEquals(15, ((GameScreen3) game.getScreen()).level);
	}

	@Test
	public void pagesOpenWholeSplitOrLockedByProgress() throws Exception {
		menu(game);
		ScreenManager.getInstance().showLevelSelection();
		GameScreen screen = (GameScreen) game.getScreen();

		clear(22);
		// -1 selects the page of the first free level. On page 1, button i is level 12 + i, so
		// clearing 22 levels unlocks all eleven buttons.
		screen.selectPage(-1);
		assertEquals(1, screen.currentPage);
		for (int i = 0; i < 11; i++)
			assertEquals(12 + i, screen.levelButtons[i].index);

		clear(1);
		screen.selectPage(-1);
		// With one level cleared, page 0 opens and only its first button, level 1, is unlocked.
		assertEquals(0, screen.currentPage);
		assertEquals(1, screen.levelButtons[0].index);
		assertEquals(-1, screen.levelButtons[1].index);

		// Page 5 is far past the progress, so it is wholly locked and drawn with levelPathF.
		screen.selectPage(5);
		assertEquals(5, screen.currentPage);
		for (int i = 0; i < 11; i++)
			assertEquals(-1, screen.levelButtons[i].index);
		assertTrue(screen.pageTexture == Textures.levelPathF);
	}

	/** Saves three stars for every level before the given one. */
	private void clear(int level) {
		// Later levels get zero stars, so the first free level is exactly the argument.
		for (int i = 0; i < 253; i++)
			game.getFishPool().getSlot(i).setBonus(i < level ? 3 : 0);
	}
}
