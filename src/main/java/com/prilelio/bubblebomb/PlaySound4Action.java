/*
 * Plays the gray star sound at half volume; returning true ends the action immediately.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaySound4Action extends Action {
	
	PlaySound4Action(ResultDialog dialog) {
	}

	@Override
	public boolean act(float delta) {
		Assets.INSTANCE.sounds.grayStarSound.play(0.5F);
		return true;
	}
}
