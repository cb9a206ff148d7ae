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
	private GameScreen levelSelectionScreen;
	private SplashScreen splashScreen;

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
	 * Stores the game and the shared UI resources, and creates the splash screen up front.
	 */
	public final void initialize(BubbleBombGame root, UiResources res) {
		this.game = root;
		this.resources = res;

		// Created up front, so showSplash never has to check for null once initialize has run.
		this.splashScreen = new SplashScreen(game, resources);
	}

	/**
	 * Creates the level screen if needed and shows it resumed from the saved level.
	 */
	public final void showSavedLevel() {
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
	 * Creates the level selection screen if needed and shows it.
	 */
	public final void showLevelSelection() {
		if (levelSelectionScreen == null)
			levelSelectionScreen = new GameScreen(resources, game);

		game.setScreen(levelSelectionScreen);
	}

	/**
	 * Brings up the splash screen.
	 */
	public final void showSplash() {
		// Depends on initialize having created the splash screen.
		game.setScreen(splashScreen);
	}

	/**
	 * Disposes the shared resources plus every screen that was created, then clears the singleton.
	 */
	public final void dispose() {
		// The shared fonts and textures are released before any screen is disposed.
		resources.dispose();

		if (splashScreen != null) {
			splashScreen.dispose();
		}
		if (levelScreen != null) {
			levelScreen.dispose();
		}
		if (menuScreen != null) {
			menuScreen.dispose();
		}
		if (levelSelectionScreen != null) {
			levelSelectionScreen.dispose();
		}

		// The next getInstance call builds a fresh manager, and initialize must be called on it
		// again.
		instance = null;
	}

}
