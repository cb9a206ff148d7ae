/*
 * Timer task that grows every bubble in GameScreen3 from its current size up to a full cell.
 */
package com.prilelio.bubblebomb;

import java.util.Timer;
import java.util.TimerTask;

final class BubbleGrowTask extends TimerTask {
    private GameScreen3 game;
    private Timer timer;

    BubbleGrowTask(GameScreen3 game, Timer timer) {
        this.game = game;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // Each run adds a fifth of cellSize to elapsed and resizes every bubble to that square,
        // keeping its position. With cell 100 and elapsed starting at 0, the sizes are 20, 40, 60,
        // 80 and 100. The next run snaps all bubbles to exactly cellSize and cancels the timer.
        if (this.game.elapsed < this.game.resources.getCellSize()) {
            this.game.elapsed = this.game.elapsed + this.game.resources.getCellSize() / 5.0f;

            for (int i = 0; i < this.game.bubbles.length; i++) {
                Cell cell = this.game.bubbles[i];

                this.game.bubbles[i].setBounds(cell.getX(), cell.getY(), this.game.elapsed, this.game.elapsed);
            }
        } else {
            for (int i = 0; i < this.game.bubbles.length; i++) {
                Cell cell = this.game.bubbles[i];

                this.game.bubbles[i].setBounds(cell.getX(), cell.getY(), this.game.resources.getCellSize(), this.game.resources.getCellSize());
            }

            timer.cancel();
        }
    }

}
