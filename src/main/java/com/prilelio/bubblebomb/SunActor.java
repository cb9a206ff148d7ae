/*
 * Actor that draws the shared sun texture as a square of the given side at its own position, after
 * its parent class's drawing.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class SunActor extends SafeActor {
	
	private Texture sunTexture;
	private float size;
	
	public SunActor(float size) {
		super("Sun");
		this.size = size;
		
		sunTexture = Assets.INSTANCE.textures.sun;
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(sunTexture, getX(), getY(), size, size);
	}	
}
