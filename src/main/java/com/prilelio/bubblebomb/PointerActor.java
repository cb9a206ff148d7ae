/*
 * Draws the end-of-level pointer banner at the actor's position. It picks the fail frames while
 * the screen's messageActive is set and the success frames otherwise, with pointerFrame 0
 * selecting the first frame. Its size is fixed at 3 by 0.519 cells, independent of the actor's
 * bounds.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class PointerActor extends Actor
{
	private GameScreen3 screen;
	
	PointerActor(final GameScreen3 screen) {
		this.screen = screen;
	}
	
	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		if (this.screen.messageActive) {
			batch.draw(
					(this.screen.pointerFrame == 0) ? Assets.INSTANCE.textures.fail1 : Assets.INSTANCE.textures.fail2, 
							this.getX(),
							this.getY(),
							3.0f * this.screen.resources.getCellSize(),
							0.519f * this.screen.resources.getCellSize());
			return;
		}
		batch.draw(
				(this.screen.pointerFrame == 0) ? Assets.INSTANCE.textures.success1 : Assets.INSTANCE.textures.success2,
						this.getX(),
						this.getY(),
						3.0f * this.screen.resources.getCellSize(),
						0.519f * this.screen.resources.getCellSize());
	}
}
