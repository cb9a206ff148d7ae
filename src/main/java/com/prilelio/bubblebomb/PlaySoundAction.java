/*
 * Plays one random crack sound and completes immediately, for use inside timed action sequences.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaySoundAction extends Action
{
	PlaySoundAction(final GameScreen3 screen) {
	}
	
	@Override
	public final boolean act(final float delta) {
		Assets.INSTANCE.randomCrackSound().play();
		return true;
	}
}
