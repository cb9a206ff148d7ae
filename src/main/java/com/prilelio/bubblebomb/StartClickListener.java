package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Replay button: resets all six stars and asks the controller to reload the current level.
 */
final class StartClickListener extends ClickListener {
	private ResultDialog dialog;
	
	StartClickListener(ResultDialog dialog) {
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
		dialog.controller.reloadLevel();
    }
}
