/*
 * Timer task for the forward reveal. Each run widens the board by step with its left edge fixed.
 * Once the width is not below panelHeight, it clamps the width, shows the level buttons and
 * cancels. If the screen is hidden, it cancels without showing the buttons; they stay hidden until
 * the next reveal.
 */
package com.prilelio.bubblebomb;

import java.util.Timer;
import java.util.TimerTask;

final class RevealTask extends TimerTask {
    private GameScreen screen;
    private float step;
    private Timer timer;

    RevealTask(GameScreen screen, float step, Timer timer) {
        this.screen = screen;
        this.step = step;
        this.timer = timer;
    }

    @Override
    public final void run() {
        if (!this.screen.hidden) {
            if (this.screen.panelWidth < this.screen.panelHeight) {
                this.screen.panelWidth += this.step;
            } else {
                this.screen.panelWidth = this.screen.panelHeight;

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
