/*
 * Starts a fresh game in each test and checks the splash screen, the menu's animations and its
 * buttons, waiting on screen fields with GameHarness.until. Some tests dispose the game and call
 * restart, to check that the next game reads the stored settings and progress. The shared flag
 * records whether the Callback given to the game was run.
 */
package com.prilelio.bubblebomb;

import static com.prilelio.bubblebomb.GameHarness.menu;
import static com.prilelio.bubblebomb.GameHarness.press;
import static com.prilelio.bubblebomb.GameHarness.until;
import static com.prilelio.bubblebomb.GameHarness.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/** The start, the splash screen, the menu and its buttons. */
public class GameStartTest {
	private BubbleBombGame game;
	private boolean shared;

	@After
	public void stop() {
		// Each test assigns game itself, so stop disposes whichever game the test ended with.
		game.dispose();
	}

	@Test
	public void startShowsSplashThatLoadsEveryAssetFadesInLogoAndOpensMenu() throws Exception {
		game = GameHarness.start(null);
		SplashScreen splash = (SplashScreen) game.getScreen();
		// Every image and sound under the assets folder and its sounds subfolder must be loaded
		// once the splash shows, except splash.png and background.mp3.
		File assets = new File("src/main/assets");
		for (File f : new File[] { assets, new File(assets, "sounds") })
			for (String name : f.list((dir, n) -> n.matches(".*\\.(png|jpg|wav|mp3)")))
				if (!name.equals("splash.png") && !name.equals("background.mp3"))
					assertTrue(name, Assets.INSTANCE.assetManager.isLoaded((f == assets ? "" : "sounds/") + name));
		Image logo = (Image) splash.getActors().first();
		// After one frame the logo is still mostly transparent, and then it fades in fully.
		game.render();
		assertTrue(logo.getColor().a < 0.5f);
		until(game, () -> logo.getColor().a == 1f);
		menu(game);
	}

	@Test
	public void menuDropsLettersPulsesStartAndShowsToggleOnlyAfterTutorial() throws Exception {
		game = GameHarness.start(null);
		GameScreen2 menu = menu(game);
		// The toggle is the actor carrying RestartListener; with no level cleared it is hidden.
		Actor toggle = withListener(menu, RestartListener.class);
		assertFalse(toggle.isVisible());
		assertTrue(GameHarness.musicPlaying);
		float top = menu.letterB1.getY();
		until(game, () -> menu.letterB1.getY() < top && !menu.letterB1.hasActions());
		// The start button's pulse shrinks it below a cell's size and plays the tick sound.
		until(game, () -> menu.startButton.getWidth() < menu.cellSize && GameHarness.played.contains("sounds/tick.mp3"));

		// Three stars on level 0 make the toggle show when the menu is shown again.
		game.getFishPool().getSlot(0).setBonus(3);
		ScreenManager.getInstance().showMenu();
		assertTrue(toggle.isVisible());
	}

	@Test
	public void startButtonBurstsAndOpensBoardAtSavedLevel() throws Exception {
		game = GameHarness.start(null);
		// Levels 0 to 2 are cleared, so the first level without three stars is 3, and the board
		// opens there.
		for (int i = 0; i < 3; i++)
			game.getFishPool().getSlot(i).setBonus(3);
		GameScreen2 menu = menu(game);
		press(menu.startButton);
		// The press hides the button and starts the particle burst and the letters' actions. The
		// board follows only after more than 1.5 s of menu time.
		assertFalse(menu.startButton.isVisible());
		assertTrue(menu.particles[0].isVisible() && menu.particles[0].hasActions());
		assertTrue(menu.letterB1.hasActions());
		until(game, () -> game.getScreen() instanceof GameScreen3);
		assertTrue(menu.elapsedTime > 1.5f);
		assertEquals(3, ((GameScreen3) game.getScreen()).level);
	}

	@Test
	public void menuToggleRevealsThenHidesIconRow() throws Exception {
		game = GameHarness.start(null);
		game.getFishPool().getSlot(0).setBonus(3);
		GameScreen2 menu = menu(game);
		Actor toggle = withListener(menu, RestartListener.class);
		press(toggle);
		// The icon row is fully out once forward is false. Rate and share stay hidden with only
		// one level cleared.
		until(game, () -> menu.levelsButton.isVisible() && !menu.forward);
		assertTrue(menu.helpButton.isVisible() && menu.soundButton.isVisible() && menu.musicButton.isVisible());
		assertFalse(menu.rateButton.isVisible() || menu.shareButton.isVisible());
		press(toggle);
		until(game, () -> !menu.helpButton.isVisible() && menu.forward);
		assertFalse(menu.levelsButton.isVisible());
	}

	@Test
	public void soundToggleFlipsStoresAndSwapsIcon() throws Exception {
		game = GameHarness.start(null);
		GameScreen2 menu = menu(game);
		press(menu.soundButton);
		assertFalse(game.isSoundEnabled());
		assertEquals(Textures.speakerOff, icon(menu.soundStyle.up));
		press(menu.soundButton);
		assertTrue(game.isSoundEnabled());
		assertEquals(Textures.speakerOn, icon(menu.soundStyle.up));
		// A third press leaves sound off, and the restarted game reads that stored setting.
		press(menu.soundButton);
		game.dispose();
		game = GameHarness.restart(null);
		assertFalse(game.isSoundEnabled());
	}

	@Test
	public void musicToggleFlipsStoresSwapsIconAndStopsOrStartsMusic() throws Exception {
		game = GameHarness.start(null);
		GameScreen2 menu = menu(game);
		press(menu.musicButton);
		assertFalse(game.isMusicEnabled() || GameHarness.musicPlaying);
		assertEquals(Textures.musicOff, icon(menu.musicStyle.up));
		press(menu.musicButton);
		assertTrue(game.isMusicEnabled() && GameHarness.musicPlaying);
		assertEquals(Textures.musicOn, icon(menu.musicStyle.up));
		press(menu.musicButton);
		game.dispose();

		// Started again with music off: no track exists, and the board opens.
		game = GameHarness.restart(null);
		assertFalse(game.isMusicEnabled());
		press(menu(game).startButton);
		until(game, () -> game.getScreen() instanceof GameScreen3);
		assertFalse(GameHarness.musicPlaying);
	}

	@Test
	public void progressAndSettingsSurviveRestart() throws Exception {
		game = GameHarness.start(null);
		game.setSoundEnabled(false);
		game.getFishPool().getSlot(0).setBonus(3);
		game.getFishPool().getSlot(1).setBonus(2);
		// saveProgress stores the slots before dispose. Slot 1's two stars make it the first free
		// level after restart.
		game.saveProgress();
		game.dispose();
		game = GameHarness.restart(null);
		assertFalse(game.isSoundEnabled());
		assertTrue(game.isMusicEnabled());
		assertEquals(1, game.getFishPool().findFreeIndex());
		assertEquals(2, game.getFishPool().getSlot(1).getBonus());
		// The music released with the old game is loaded anew.
		menu(game);
		assertTrue(GameHarness.musicPlaying);
	}

	@Test
	public void rateAndShareIconsShowPastLevel30AndOpenStoreAndShare() throws Exception {
		game = GameHarness.start(() -> shared = true);
		// Levels 0 to 31 hold three stars, enough for the rate and share icons.
		for (int i = 0; i <= 31; i++)
			game.getFishPool().getSlot(i).setBonus(3);
		GameScreen2 menu = menu(game);
		press(withListener(menu, RestartListener.class));
		until(game, () -> menu.shareButton.isVisible() && menu.rateButton.isVisible());
		press(menu.rateButton);
		// Rate opens one store address and does not run the share callback; share runs it.
		assertEquals(1, GameHarness.opened.size());
		assertTrue(GameHarness.opened.get(0).contains("details?id="));
		assertFalse(shared);
		press(menu.shareButton);
		assertTrue(shared);
	}

	private static Object icon(com.badlogic.gdx.scenes.scene2d.utils.Drawable drawable) {
		// The icons are TextureRegionDrawables, so the texture behind one tells which icon is
		// shown.
		return ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) drawable).getRegion().getTexture();
	}
}
