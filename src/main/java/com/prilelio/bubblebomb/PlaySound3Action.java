/*
 * Plays the third yellow star sound once; returning true ends the action immediately.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaySound3Action extends Action {
	
	PlaySound3Action(ResultDialog dialog) {
	}

	@Override
	public boolean act(float delta) {
		Assets.INSTANCE.sounds.yellowStarSound3.play();
		return true;
	}
}
