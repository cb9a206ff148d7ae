package com.prilelio.bubblebomb;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task for the backward reveal. Each run widens the board by step and shifts panelX left by
 * the same amount, so the right edge stays fixed. Once the width is not below panelHeight, it
 * snaps both values back, shows the buttons and cancels. If the screen is hidden, it cancels at
 * once.
 */
final class ResetRevealTask extends TimerTask {
    private GameScreen screen;
    private float step;
    private Timer timer;

    ResetRevealTask(GameScreen screen, float step, Timer timer) {
        this.screen = screen;
        this.step = step;
        this.timer = timer;
    }

    @Override
    public final void run() {
        if (!this.screen.hidden) {
            if (this.screen.panelWidth < this.screen.panelHeight) {
                this.screen.panelWidth += this.step;
                this.screen.panelX -= this.step;
            } else {
                this.screen.panelWidth = this.screen.panelHeight;
                this.screen.panelX = this.screen.panelBaseX;

                for (int i = 0; i < this.screen.levelButtons.length; ++i) {
                    this.screen.levelButtons[i].setVisible(true);
                }

                this.timer.cancel();
            }
        } else {
            this.timer.cancel();
        }

    }
}
