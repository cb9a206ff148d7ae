/*
 * Runs on a java.util.Timer started by RestartListener, stepping screen.step from 0 to 6 with one
 * icon button changed per tick. It shares step, forward, hidden and bonusUnlocked with GameScreen2
 * and needs step to be 0 when scheduled, which RestartListener sets. Because forward flips at the
 * end of each full run, successive toggle taps alternate between revealing and hiding.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;
import java.util.TimerTask;


/**
 * Shows (forward) or hides (backward) the icon buttons one per tick, in mirrored order. The tick
 * after the sixth flips direction, restores the menu toggle's icon and stops.
 */
final class ButtonRevealTask extends TimerTask {
	private GameScreen2 screen;
	private Timer timer;

	ButtonRevealTask(GameScreen2 screen, Timer timer) {
		this.screen = screen;
		this.timer = timer;
	}

	@Override
	public final void run() {
		// hidden is set when the screen is hidden; the task then cancels its timer at the next
		// tick without touching any button.
		if (!this.screen.hidden) {
			if (this.screen.forward) {
				if (this.screen.game.isSoundEnabled()) {
					Sounds.right.play();
				}
				if (this.screen.step == 0) {
					this.screen.helpButton.setVisible(true);
					this.screen.step++;
				} else if (this.screen.step == 1) {
					this.screen.soundButton.setVisible(true);
					this.screen.step++;
				} else if (this.screen.step == 2) {
					this.screen.musicButton.setVisible(true);
					this.screen.step++;
				} else if (this.screen.step == 3) {
					this.screen.levelsButton.setVisible(true);
					this.screen.step++;
				} else if (this.screen.step == 4) {
					// Without bonusUnlocked this sets the rate button invisible, yet step still
					// advances, so a run through steps 0 to 6 always takes seven ticks.
					this.screen.rateButton.setVisible(this.screen.bonusUnlocked);
					this.screen.step++;
				} else if (this.screen.step == 5) {
					this.screen.shareButton.setVisible(this.screen.bonusUnlocked);
					this.screen.step++;
				} else {
					// Step 6: step is left at 6 until the next toggle tap resets it, and flipping
					// forward makes that tap run the other direction.
					this.screen.forward = !this.screen.forward;
					this.screen.menuToggleStyle.up =
							  new TextureRegionDrawable(
										 new TextureRegion(Textures.menuOn));
					this.timer.cancel();
				}
			} else {
				if (this.screen.game.isSoundEnabled()) {
					Sounds.right.play();
				}
				if (this.screen.step == 0) {
					this.screen.shareButton.setVisible(false);
					this.screen.step++;
				} else if (this.screen.step == 1) {
					this.screen.rateButton.setVisible(false);
					this.screen.step++;
				} else if (this.screen.step == 2) {
					this.screen.levelsButton.setVisible(false);
					this.screen.step++;
				} else if (this.screen.step == 3) {
					this.screen.musicButton.setVisible(false);
					this.screen.step++;
				} else if (this.screen.step == 4) {
					this.screen.soundButton.setVisible(false);
					this.screen.step++;
				} else if (this.screen.step == 5) {
					this.screen.helpButton.setVisible(false);
					this.screen.step++;
				} else {
					this.screen.forward = !this.screen.forward;
					this.screen.menuToggleStyle.up =
							  new TextureRegionDrawable(
										 new TextureRegion(Textures.menuOn));
					this.timer.cancel();
				}
			}
		} else {
			this.timer.cancel();
		}
	}
}
