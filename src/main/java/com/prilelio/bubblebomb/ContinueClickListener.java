package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Next button: resets all six stars and asks the controller for the next level; it is shown only
 * after 3 stars.
 */
final class ContinueClickListener extends ClickListener {
	private ResultDialog dialog;
	
	ContinueClickListener(ResultDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		Assets.INSTANCE.sounds.clickButton.play();
		dialog.leftGoldStar.reset();
		dialog.middleGoldStar.reset();
		dialog.rightGoldStar.reset();
		dialog.leftGrayStar.reset();
		dialog.middleGrayStar.reset();
		dialog.rightGrayStar.reset();
		dialog.controller.nextLevel();
    }
}
