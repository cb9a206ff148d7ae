package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Next button: resets all six pieces and asks the controller for the next level; it is shown only
 * in mode 3.
 */
final class ContinueClickListener extends ClickListener {
	private ResultDialog dialog;
	
	ContinueClickListener(ResultDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		Assets.INSTANCE.sounds.clickButton.play();
		dialog.leftPieceA.reset();
		dialog.middlePieceA.reset();
		dialog.rightPieceA.reset();
		dialog.leftPieceB.reset();
		dialog.middlePieceB.reset();
		dialog.rightPieceB.reset();
		dialog.controller.nextLevel();
    }
}
