/*
 * Draws the rateStar texture at the actor's position. Its width is fixed by the size given to the
 * constructor, and its height comes from the actor's current height.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BarActor extends Actor
{
	private float size;

	BarActor(final GameScreen3 screen, final float size) {
		this.size = size;
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		batch.draw(Assets.INSTANCE.textures.rateStar, this.getX(), this.getY(), this.size,
				this.getHeight());
	}
}
