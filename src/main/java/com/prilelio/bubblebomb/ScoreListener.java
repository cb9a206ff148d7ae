package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the game's store page, the address that the share text names.
 */
final class ScoreListener extends ClickListener {
	/**
	 * The screen argument is ignored.
	 */
	ScoreListener(GameScreen2 screen) {}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Sounds.clickButton.play();
		Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.bubblebomb.android&hl=en");
		return true;
	}
}
