/*
 * Attached to the levels (flag) button: on touch down it plays the click sound and asks
 * ScreenManager for the level selection screen; the screen argument is not kept.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


/**
 * Opens the level selection screen.
 */
final class HelpListener extends ClickListener {
	HelpListener(GameScreen2 screen) {}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Sounds.clickButton.play();
		ScreenManager.getInstance().showLevelSelection();
		return true;
	}
}
