package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Replay button: resets all six pieces and asks the controller to reload the current level.
 */
final class StartClickListener extends ClickListener {
	private ResultDialog dialog;
	
	StartClickListener(ResultDialog dialog) {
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
		dialog.controller.reloadLevel();
    }
}
