package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ExplosionActor extends Actor
{
	private GameScreen3 screen;
	
	ExplosionActor(final GameScreen3 screen) {
		this.screen = screen;
	}
	
	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		// Size comes from the screen's explosionSize, so render can grow the explosion without
		// resizing this actor.
		batch.draw(Assets.INSTANCE.textures.sun2, this.getX(), this.getY(), this.screen.explosionSize, this.screen.explosionSize);
	}
}
