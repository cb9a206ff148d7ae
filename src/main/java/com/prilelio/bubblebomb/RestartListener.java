/*
 * Handles menu toggle taps: resets step, shows the menuOff icon and starts a ButtonRevealTask
 * every 150 ms on its own Timer; the task's forward flag decides reveal or hide, and it restores
 * menuOn when done.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;


final class RestartListener extends ClickListener {
	private GameScreen2 screen;

	RestartListener(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Needed because a finished run leaves step at 6.
		this.screen.step     = 0;
		this.screen.menuToggleStyle.up =
				  new TextureRegionDrawable(new TextureRegion(Textures.menuOff));
		final Timer timer = new Timer();
		timer.schedule(new ButtonRevealTask(this.screen, timer), 150, 150);
		return true;
	}
}
