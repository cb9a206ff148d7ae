package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;


/**
 * Uses clicked (fires on release over the button), unlike the other icons, which react on
 * touchDown.
 */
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
		// Starts the 1.5 s count that render uses to open the level menu.
		this.screen.timing = true;

		// Grid
		for (int i = 0; i < 36; i++) {
			// Column is i % 6 and row is i / 6, in steps of one cell / 6, so the 6 x 6 grid covers
			// one cell. E.g. i = 14 is column 2, row 2. It is based on the button's current
			// position, which may be the shrunk pulse position.
			int no  = i % 6;
			int row = i / 6;
			float offsetX = this.screen.startButton.getX() + no * this.screen.uiResources.getCellSize() / 6;
			float offsetY = this.screen.startButton.getY() + row * this.screen.uiResources.getCellSize() / 6;
			this.screen.cells[i].setPosition(offsetX, offsetY);
			this.screen.cells[i].setVisible(true);
			this.screen.cells[i].startDrift();
		}
		this.screen.shakeActor(this.screen.bubble1);
		this.screen.shakeActor(this.screen.bubble3);
		this.screen.shakeActor(this.screen.bubble4);
		this.screen.shakeActor(this.screen.bubble2);
		this.screen.shakeActor(this.screen.bubble5);
		this.screen.shakeActor(this.screen.bubble6);
	}
}
