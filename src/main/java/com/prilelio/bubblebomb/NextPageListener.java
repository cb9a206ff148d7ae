package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Plays the click sound and moves forward one page. Page 22 is the last of the 23 dots. It then
 * reloads the page with selectPage using the explicit index and replays the left-to-right reveal.
 */
final class NextPageListener extends ClickListener {
    private GameScreen screen;

    NextPageListener(GameScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Sounds.clickButton.play();

        if (this.screen.currentPage < 22) {
            ++this.screen.currentPage;
            this.screen.selectPage(this.screen.currentPage);
            this.screen.startReveal();
        }

        return true;
    }

}
