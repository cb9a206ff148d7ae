package com.prilelio.bubblebomb;

/**
 * Singleton that creates and holds the game's screens, showing or disposing whichever one is
 * needed.
 */
public final class ScreenManager {
	// The single shared instance of this class; see the getInstance() method below.
	private static ScreenManager instance;
	// The root game instance, plus shared UI resources handed to every screen.
	private BubbleBombGame game;
	private UiResources resources;

	// The app's screens. Each is created the first time it's shown.
	private GameScreen3 levelScreen;
	private GameScreen2 menuScreen;
	private GameScreen resultScreen;
	private SplashScreen pauseScreen;

	/**
	 * Creates the screen manager (get the single shared copy through getInstance()).
	 */
	private ScreenManager() {
	}

	/**
	 * Returns the single shared ScreenManager, creating it the first time (a "singleton").
	 */
	public static ScreenManager getInstance() {
		// initialize must be called on the returned instance before any show method, or the
		// screens get a null game and null resources.
		if (instance == null)
			instance = new ScreenManager();

		return instance;
	}

	/**
	 * Creates the level screen if needed and shows it at the chosen level.
	 */
	public final void showLevel(int id) {
		if (levelScreen == null)
			levelScreen = new GameScreen3(resources, game);

		// Game.setScreen calls the screen's show() first, so the level is loaded after the screen
		// has become active.
		game.setScreen(levelScreen);
		// id is passed to loadLevel unchecked.
		levelScreen.loadLevel(id);
	}

	/**
	 * Stores the game and the shared UI resources, and creates the pause screen up front.
	 */
	public final void initialize(BubbleBombGame root, UiResources res) {
		this.game = root;
		this.resources = res;

		// Created up front, so showPause never has to check for null once initialize has run.
		this.pauseScreen = new SplashScreen(game, resources);
	}

	/**
	 * Creates the level screen if needed and shows it resumed from the saved level.
	 */
	public final void showLevelMenu() {
		if (levelScreen == null)
			levelScreen = new GameScreen3(resources, game);

		game.setScreen(levelScreen);
		levelScreen.resumeSavedLevel();
	}

	/**
	 * Creates the menu screen if needed and shows it.
	 */
	public final void showMenu() {
		if (menuScreen == null)
			menuScreen = new GameScreen2(resources, game);

		game.setScreen(menuScreen);
	}

	/**
	 * Creates the result screen if needed and shows it.
	 */
	public final void showResult() {
		if (resultScreen == null)
			resultScreen = new GameScreen(resources, game);

		game.setScreen(resultScreen);
	}

	/**
	 * Brings up the pause screen.
	 */
	public final void showPause() {
		// Depends on initialize having created the pause screen.
		game.setScreen(pauseScreen);
	}

	/**
	 * Disposes the shared resources plus every screen that was created, then clears the singleton.
	 */
	public final void dispose() {
		// The shared fonts and textures are released before any screen is disposed.
		resources.dispose();

		if (pauseScreen != null) {
			pauseScreen.dispose();
		}
		if (levelScreen != null) {
			levelScreen.dispose();
		}
		if (menuScreen != null) {
			menuScreen.dispose();
		}
		if (resultScreen != null) {
			resultScreen.dispose();
		}

		// The next getInstance call builds a fresh manager, and initialize must be called on it
		// again.
		instance = null;
	}

}
