/*
 * Reacts to a completed click on the start bomb: stops the pulse tick, plays the bomb sound if
 * enabled, hides the button, starts the 1.5 s count and bursts 36 particles from the button while
 * flinging every letter.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


final class StartListener extends ClickListener {
	private GameScreen2 screen;

	StartListener(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Sound
		Sounds.tick.stop();
		if (this.screen.game.isSoundEnabled()) {
			Sounds.bomb.play(0.6F);
		}

		this.screen.startButton.setVisible(false);
		this.screen.elapsedTime = 0;
		// Starts the 1.5 s count that render uses to open the saved level.
		this.screen.timing = true;

		// Grid
		for (int i = 0; i < 36; i++) {
			// i = 7 gives column 1, row 1, an offset of one sixth cell on each axis; i = 35 gives
			// 5/6 cell. The grid starts at the button's current corner, which is inset if the tap
			// came during a shrunk pulse.
			int column = i % 6;
			int row = i / 6;
			float offsetX = this.screen.startButton.getX() + column * this.screen.resources.getCellSize() / 6;
			float offsetY = this.screen.startButton.getY() + row * this.screen.resources.getCellSize() / 6;
			this.screen.particles[i].setPosition(offsetX, offsetY);
			this.screen.particles[i].setVisible(true);
			this.screen.particles[i].startDrift();
		}
		this.screen.shakeActor(this.screen.letterB1);
		this.screen.shakeActor(this.screen.letterB2);
		this.screen.shakeActor(this.screen.letterB3);
		this.screen.shakeActor(this.screen.letterU);
		this.screen.shakeActor(this.screen.letterL);
		this.screen.shakeActor(this.screen.letterE);
	}
}
