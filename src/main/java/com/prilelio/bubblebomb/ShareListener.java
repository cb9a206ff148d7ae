/*
 * Attached to the share button, which ButtonRevealTask only shows when bonusUnlocked; touch down
 * plays the click sound and returns true to claim the touch.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


/**
 * Only calls game.share(); the effect is decided there.
 */
final class ShareListener extends ClickListener {
	private GameScreen2 screen;

	ShareListener(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Sounds.clickButton.play();
		this.screen.game.share();
		return true;
	}
}
