/*
 * Forwards each finished touch on the board to GameScreen3.handleBubbleTouch.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BoardTouchListener extends InputListener {
    private GameScreen3 board;

    BoardTouchListener(GameScreen3 screen) {
        this.board = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        GameScreen3.handleBubbleTouch(this.board, event);
    }

}
