package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Actor (fish) that can be moved around the screen
 */

public final class Fish extends SafeActor {
	
	private float scale;
	private int kind;
	private TextureRegion currentFrame;
	private TextureRegion frameOne;
	private TextureRegion frameTwo;
	private TextureRegion frameThree;
	private TextureRegion frameFour;
	private TextureRegion hookedFrame;
	private int frameIndex;
	private float drawWidth;
	
	private boolean swimmingLeft = true;
	private boolean alerted;
	private float baseSpeed;
	private float speed;
	private boolean hooked;
	private Bubble indicator;
	
	private UiResources resources;

	/**
	 * Creates a new fish
	 * @param resources The resources of the game
	 * @param indicator A bubble shown as a marker near the fish
	 * @param kind The kind of fish to represent
	 * @param scale Determines the height of the fish
	 */
	public Fish(UiResources resources, Bubble indicator, int kind, float scale) {
		super("Fish");
		frameIndex = 0;
		this.resources = resources;
		this.kind = kind;
		this.scale = scale;
		this.indicator = indicator;
		
		// kind must be 1 to 6; any other value leaves frameOne null and the filter call below
		// throws a NullPointerException.
		switch (kind) {
		case 1: frameOne = Assets.INSTANCE.textures.fish1Left1; break;
		case 2: frameOne = Assets.INSTANCE.textures.fish2Left1; break;
		case 3: frameOne = Assets.INSTANCE.textures.fish3Left1; break;
		case 4: frameOne = Assets.INSTANCE.textures.fish4Left1; break;
		case 5: frameOne = Assets.INSTANCE.textures.fish5Left1; break;
		case 6: frameOne = Assets.INSTANCE.textures.fish6Left1; break;
		}
		frameOne.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		switch (kind) {
		case 1: frameTwo = Assets.INSTANCE.textures.fish1Left2; break;
		case 2: frameTwo = Assets.INSTANCE.textures.fish2Left2; break;
		case 3: frameTwo = Assets.INSTANCE.textures.fish3Left2; break;
		case 4: frameTwo = Assets.INSTANCE.textures.fish4Left2; break;
		case 5: frameTwo = Assets.INSTANCE.textures.fish5Left2; break;
		case 6: frameTwo = Assets.INSTANCE.textures.fish6Left2; break;
		}
		frameTwo.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		switch (kind) {
		case 1: frameThree = Assets.INSTANCE.textures.fish1Right1; break;
		case 2: frameThree = Assets.INSTANCE.textures.fish2Right1; break;
		case 3: frameThree = Assets.INSTANCE.textures.fish3Right1; break;
		case 4: frameThree = Assets.INSTANCE.textures.fish4Right1; break;
		case 5: frameThree = Assets.INSTANCE.textures.fish5Right1; break;
		// Kind 6 has no direction-specific frames; both directions use the same pair.
		case 6: frameThree = Assets.INSTANCE.textures.fish6Left1; break;
		}
		frameThree.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		switch (kind) {
		case 1: frameFour = Assets.INSTANCE.textures.fish1Right2; break;
		case 2: frameFour = Assets.INSTANCE.textures.fish2Right2; break;
		case 3: frameFour = Assets.INSTANCE.textures.fish3Right2; break;
		case 4: frameFour = Assets.INSTANCE.textures.fish4Right2; break;
		case 5: frameFour = Assets.INSTANCE.textures.fish5Right2; break;
		case 6: frameFour = Assets.INSTANCE.textures.fish6Left2; break;
		}
		frameFour.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		switch (kind) {
		case 1: hookedFrame = Assets.INSTANCE.textures.fish1Death; break;
		case 2: hookedFrame = Assets.INSTANCE.textures.fish2Death; break;
		case 3: hookedFrame = Assets.INSTANCE.textures.fish3Death; break;
		case 4: hookedFrame = Assets.INSTANCE.textures.fish4Death; break;
		case 5: hookedFrame = Assets.INSTANCE.textures.fish5Death; break;
		case 6: hookedFrame = Assets.INSTANCE.textures.fish6Death; break;
		}
		hookedFrame.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		
		
		// Width keeps the region's aspect ratio with scale as height; a 64x32 region at scale 1.5
		// gives 3. It places the marker at the fish's right edge.
		drawWidth = scale * frameOne.getRegionWidth() / frameOne.getRegionHeight();
		speed = 0.05f * resources.getCellSize();
		baseSpeed = speed;
	}
	
	private void showMarker() {
		if (!hooked) {
			indicator.setVisible(true);
			Assets.INSTANCE.sounds.breath.play(0.1f);
			if (swimmingLeft) indicator.setPosition(getX(), getY());
			else indicator.setPosition(getX()+drawWidth, getY());
		}
	}

	/**
	 * Updates the fish, moving it
	 */
	public void update() {
		if (!hooked) {
			if (kind!=6) {
				// The offset is redrawn on every call, so the 2 to 4 cell alert window narrows by
				// a random amount each update; at 1 cell or more it is empty.
				float alertRandomness = (float)(Math.random()*resources.getCellSize()) * 2f;
				// alerted limits the marker to once per pass; only respawn or the vertical reset
				// clear it.
				if (!alerted && getX()>resources.getCellSize() * 2f + alertRandomness && getX()<resources.getCellSize() * 4f - alertRandomness) {
					showMarker();
					alerted = true;
				}
				if (swimmingLeft) {
					setX(getX() - speed);
					if (hooked) currentFrame = hookedFrame;
					else {
						if (frameIndex==0) currentFrame = frameOne;
						else currentFrame = frameTwo;
						// Alternates 0 and 1, so the two swim frames swap on every update call.
						frameIndex = (frameIndex + 1) % 2;
					}
					// Past 1.1 screen widths off the left edge the fish turns right on a new
					// level, keeping its x.
					if (getX()<-1.1f*resources.getWidth()) respawn(false);
				} else {
					// Rightward travel is twice the speed, three times for kind 2.
					if (kind==2) setX(getX() + 3f*speed);
					else setX(getX() + 2f*speed);
					if (hooked) currentFrame = hookedFrame;
					else {
						if (frameIndex==0) currentFrame = frameThree;
						else currentFrame = frameFour;
						frameIndex = (frameIndex + 1) % 2;
					}
					if (getX()>1.1f*resources.getWidth()) respawn(true);
				}
			} else {
				float alertRandomness = (float)(Math.random()*resources.getCellSize()) * 2f;
				if (!alerted && getY()>resources.getCellSize() * 2f + alertRandomness && getY()<resources.getCellSize() * 4f - alertRandomness) {
					showMarker();
					alerted = true;
				}
				setY(getY() + speed);
				if (hooked) currentFrame = hookedFrame;
				else {
					// Six-step cycle: indices 0, 2 and 3 show frameOne; 1, 4 and 5 show frameTwo.
					if (frameIndex==0 || frameIndex==2 || frameIndex==3) {
						currentFrame = frameOne;
					} else currentFrame = frameTwo;
					frameIndex = (frameIndex + 1) % 6;
				}
				// Kind 6 rises instead of crossing; above 5.5 cells over the top margin it
				// restarts 20% of the screen height below zero at a random x.
				if (getY()>resources.getTopMargin()+5.5f*resources.getCellSize()) {
					setPosition(resources.getSpacing() + (float)(Math.random()*5*resources.getCellSize()), -resources.getHeight()*0.2f);
					alerted = false;
					setFast(false);
				}
			}
		}
	}

	/**
	 * Sets the swimming direction and places the fish on a new level, keeping its horizontal position
	 * @param swimLeft If true, the fish will move to the left, otherwise it will move to the right
	 */
	public void respawn(boolean swimLeft) {
		swimmingLeft = swimLeft;
		if (hooked) currentFrame = hookedFrame;
		else if (swimmingLeft) currentFrame = frameOne;
		else currentFrame = frameThree;
		float newY = resources.getTopMargin() + (float)(Math.random()*5*resources.getCellSize());
		// Later assignments win: hooked overrides kind 6, which overrides kind 5 and the random
		// level.
		if (kind==5) newY = resources.getTopMargin();
		if (kind==6) newY = resources.getTopMargin() + 6f*resources.getCellSize();
		if (hooked) newY = resources.getTopMargin() + 6f*resources.getCellSize();
		setPosition(getX(), newY);
		alerted = false;
		setFast(false);
	}

	/**
	 * Sets a new hooked status.
	 * If the fish is not hooked any more, it will be placed on a random level
	 * with a random horizontal position.
	 * If the fish is hooked, it will be placed at the top with a random horizontal position.
	 * @param newState Will resume the fish's normal activity if true, 
	 * will mark the fish as hooked if false
	 */
	public void setHooked(boolean newState) {
		// Inverted: true clears the hooked flag, false sets it.
		hooked = !newState;
		if (hooked) {
			setPosition((float)Math.random()*6f*resources.getCellSize(), resources.getTopMargin());
			currentFrame = hookedFrame;
		} else {
			float newY = resources.getTopMargin() + (float)(Math.random()*5*resources.getCellSize());
			setPosition((float)Math.random()*6f*resources.getCellSize(), newY);
			if (swimmingLeft) currentFrame = frameOne;
			else currentFrame = frameThree;
		}
	}
	
	public void setFast(boolean newState) {
		// Fast mode is eight times the base speed of 5% of a cell per update.
		if (newState) speed = baseSpeed*8;
		else speed = baseSpeed;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {		
		Sprite thisFrame = new Sprite(currentFrame);
		thisFrame.setAlpha(0);
		
		// Kind 6 is drawn with scale as width and height from the aspect ratio; other kinds use
		// scale as height.
		if (kind!=6) batch.draw(thisFrame, getX(), getY(), scale * currentFrame.getRegionWidth() / currentFrame.getRegionHeight(), scale);
		else  batch.draw(thisFrame, getX(), getY(), scale, scale * currentFrame.getRegionHeight() / currentFrame.getRegionWidth());
	}

}
