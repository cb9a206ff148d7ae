/*
 * Plays the firework sound once; returning true ends the action immediately.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaySound5Action extends Action {
	
	PlaySound5Action(ResultDialog dialog) {
	}

	@Override
	public boolean act(float delta) {
		Assets.INSTANCE.sounds.fireworkSound.play();
		return true;
	}
}
