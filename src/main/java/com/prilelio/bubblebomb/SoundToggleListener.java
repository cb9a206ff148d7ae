/*
 * Handles taps on the sound button: flips the stored sound setting and sets the speaker icon from
 * the new value; ButtonRevealTask and StartListener read the same setting.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;


final class SoundToggleListener extends ClickListener {
	private GameScreen2 screen;

	SoundToggleListener(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Flipped first, so the icon check below reads the new value.
		this.screen.game.setSoundEnabled(!this.screen.game.isSoundEnabled());
		Sounds.clickButton.play();
		if (this.screen.game.isSoundEnabled()) {
			this.screen.soundStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.speakerOn));
		} else {
			this.screen.soundStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.speakerOff));
		}
		return true;
	}
}
