/*
 * A bubble image drawn at a fixed height, with its width scaled by the texture's aspect ratio.
 * Each move call lifts it one fixed step, and it hides once its y passes the screen height.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Bubble extends SafeActor {
	private UiResources resources;
	private float width;
	private float height;
	private float step;
	private TextureRegion bubbleRegion;
	
	public Bubble(UiResources resources, float height) {
		super("Bubble");
    	this.resources = resources;
    	this.height = height;
    	bubbleRegion = Assets.INSTANCE.textures.bubble;
    	// Keeps the region's aspect: a 40x80 region at height 100 gives width 50.
    	width = (bubbleRegion.getRegionWidth() * height / bubbleRegion.getRegionHeight());
    	// Rise per move() call is 5% of a cell, e.g. 4.5 for a 90-unit cell.
    	step = 0.05F * resources.getCellSize();
	}
	
	public void move() {
		setY(getY() + step);
		if (getY() > resources.getHeight())
			setVisible(false);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Sprite bubble = new Sprite(bubbleRegion);
		bubble.setAlpha(0);
		batch.draw(bubble, getX(), getY(), width, height);
	}
}
