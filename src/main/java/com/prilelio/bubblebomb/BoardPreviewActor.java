/*
 * Draws the current page's board texture over the rectangle held in GameScreen's panel fields,
 * reading them on every frame, so the reveal tasks' changes to panelWidth and panelX show up as
 * animation.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BoardPreviewActor extends Actor {
    private GameScreen screen;

    BoardPreviewActor(GameScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.draw(this.screen.pageTexture, this.screen.panelX, this.screen.panelY, this.screen.panelWidth, this.screen.panelHeight);
    }

}
