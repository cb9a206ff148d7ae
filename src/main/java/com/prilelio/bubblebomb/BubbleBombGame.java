/*
 * Application entry point. create restores the sound and music toggles from preferences, loads
 * saved progress, builds the shared UI resources and hands them to the screen manager before
 * showing the splash. The toggle setters persist at once, saveProgress writes the loaded pool back
 * through the same storage, and share forwards to the callback given at construction.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Bubble Bomb game.
 */
public final class BubbleBombGame extends Game {
	private Callback listener;
	
	private boolean soundEnabled = true;
	private boolean musicEnabled = true;
    private SaveStorage storage;
    private FishPool progress;
    private UiResources resources;
    
	private Preferences preferences;
	
	public BubbleBombGame(android.support.v4.a.b activity, Callback listener) {
		this.listener = listener;
	}
	
	/**
	 * Opened lazily and cached, so the setters and create share one preferences object.
	 */
	private Preferences getPreferences() {
		if (preferences == null) {
			preferences = Gdx.app.getPreferences("BubbleBomb");
		}
		return preferences;
	}
	
	public void saveProgress() {
		// storage is set only in create, so this must not run before create.
		storage.save(progress);
	}

	public void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
		getPreferences().putBoolean("soundEnabled", enabled);
		// Flushed at once so the choice is written without waiting for any later save.
		getPreferences().flush();
	}

	public FishPool getFishPool() {
		return progress;
	}

	public void setMusicEnabled(boolean enabled) {
    	musicEnabled = enabled;
		getPreferences().putBoolean("musicEnabled", enabled);
		getPreferences().flush();
    }
    
	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	@Override
	public void create() {
		soundEnabled = getPreferences().getBoolean("soundEnabled", true);
		musicEnabled = getPreferences().getBoolean("musicEnabled", true);
	    storage = new SaveStorage(true);
		progress = storage.load();
		resources = new UiResources();
		ScreenManager.getInstance().initialize(this, resources);
		
		ScreenManager.getInstance().showSplash();
	}

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	@Override
	public void dispose() {
		ScreenManager.getInstance().dispose();
		Assets.INSTANCE.dispose();
	}

	public void share() {
		listener.execute();
	}
}
