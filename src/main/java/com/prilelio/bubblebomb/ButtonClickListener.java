/*
 * Click listener that plays the button click and shows the menu as soon as the touch goes down.
 * Returning true keeps the rest of that touch for this listener.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ButtonClickListener extends ClickListener
{
	ButtonClickListener(final GameScreen3 screen) {
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		Assets.INSTANCE.sounds.clickButton.play();
		ScreenManager.getInstance().showMenu();
		return true;
	}
}
