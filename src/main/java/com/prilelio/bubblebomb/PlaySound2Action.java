/*
 * Plays the second yellow star sound once; returning true ends the action immediately.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaySound2Action extends Action {
	
	PlaySound2Action(ResultDialog dialog) {
	}

	@Override
	public boolean act(float delta) {
		Assets.INSTANCE.sounds.yellowStarSound2.play();
		return true;
	}
}
