/*
 * Plays the first yellow star sound once; returning true ends the action immediately.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaySound1Action extends Action {
	
	PlaySound1Action(ResultDialog dialog) {
	}

	@Override
	public boolean act(float delta) {
		Assets.INSTANCE.sounds.yellowStarSound1.play();
		return true;
	}
}
