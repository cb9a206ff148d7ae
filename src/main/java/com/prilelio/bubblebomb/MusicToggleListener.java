/*
 * Handles taps on the music button by flipping the stored music setting, then matching the button
 * icon and starting or stopping playback to the new value.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;


final class MusicToggleListener extends ClickListener {
	private GameScreen2 screen;

	MusicToggleListener(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Toggled before the click sound and the check, so the branch below sees the new setting.
		this.screen.game.setMusicEnabled(!this.screen.game.isMusicEnabled());
		Sounds.clickButton.play();
		if (this.screen.game.isMusicEnabled()) {
			this.screen.musicStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.musicOn));
			this.screen.playMusic();
		} else {
			this.screen.musicStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.musicOff));
			GameScreen2.stopMusic();
		}
		return true;
	}
}
