/*
 * Attached to the help button: touch down plays the click sound and opens level 0 through
 * ScreenManager, ignoring the screen argument.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


final class MenuListener extends ClickListener {
	MenuListener(GameScreen2 screen) {}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Sounds.clickButton.play();
		ScreenManager.getInstance().showLevel(0);
		return true;
	}
}
