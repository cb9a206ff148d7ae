package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the click sound and moves back one page, then reveals the board from the right instead of
 * the left.
 */
final class PrevPageListener extends ClickListener {
    private GameScreen screen;

    PrevPageListener(GameScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Sounds.clickButton.play();

        if (this.screen.currentPage > 0) {
            --this.screen.currentPage;
            this.screen.selectPage(this.screen.currentPage);
            // Width 0 with panelX moved right by panelHeight puts the board's right edge at its
            // normal place. ResetRevealTask then widens the board and moves panelX left by the
            // same step each run, so the right edge stays put while the left edge slides out.
            this.screen.panelWidth = 0.0f;
            this.screen.panelX = this.screen.panelBaseX + this.screen.panelHeight;

            for (int i = 0; i < this.screen.levelButtons.length; ++i) {
                this.screen.levelButtons[i].setVisible(false);
            }

            float step = this.screen.panelHeight / 4.0f;
            Timer timer = new Timer();
            TimerTask task = new ResetRevealTask(this.screen, step, timer);
            timer.scheduleAtFixedRate(task, 0L, 75L);
        }

        return true;
    }
}
