/*
 * Pulses the start button once per Timer tick from show(): a full-size button shrinks, shows the
 * highlight and plays a soft tick; a shrunk one returns to full size, hides the highlight and
 * shakes every letter. A width equal to cellSize decides which.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;

import java.util.Timer;
import java.util.TimerTask;


final class StartPulseTask extends TimerTask {
	private GameScreen2 screen;
	private Timer timer;

	StartPulseTask(GameScreen2 screen, Timer timer) {
		this.screen = screen;
		this.timer  = timer;
	}

	@Override
	public final void run() {
		// Actors are changed on the render thread, between frames, not on the timer's thread.
		Gdx.app.postRunnable(() -> {
			if (!this.screen.hidden) {
				// Shrunk size is cellSize − 2 × padding, 0.6 cell, and x and y move in by padding
				// so the centre stays put: with 80-pixel cells, 80 becomes 48 and the corner moves
				// 16.
				if (this.screen.startButton.getWidth() == this.screen.cellSize) {
					this.screen.startButton.setBounds(
							  (this.screen.screenWidth - this.screen.cellSize + 2 * this.screen.padding) / 2
										 + this.screen.padding * 0.4f,
							  this.screen.screenHeight - (this.screen.cellSize * 3)
										 + this.screen.padding + this.screen.padding * 0.4f,
							  this.screen.cellSize - 2 * this.screen.padding,
							  this.screen.cellSize - 2 * this.screen.padding);
					if (this.screen.game.isSoundEnabled()) {
						Sounds.tick.play(0.2f);
					}
					this.screen.highlight.setVisible(true);
				} else {
					this.screen.highlight.setVisible(false);
					this.screen.startButton.setBounds(this.screen.startX + this.screen.padding * 0.4f,
							  this.screen.screenHeight - (this.screen.cellSize * 3) + this.screen.padding * 0.4f,
							  this.screen.cellSize, this.screen.cellSize);
					this.screen.letterB1.startShake();
					this.screen.letterU.startShake();
					this.screen.letterB2.startShake();
					this.screen.letterB3.startShake();
					this.screen.letterL.startShake();
					this.screen.letterE.startShake();
				}
			} else {
				// Cancelled from the render thread once hidden; no further ticks fire.
				timer.cancel();
			}
		});
	}
}
