/*
 * A board tile that draws a bubble with a type icon unless it is locked, flagged or cleared. It
 * counts as empty when its type is -1 or it is cleared. startAnimation shakes it sideways through
 * a CellSlideTask on a java.util.Timer, which reads and advances the shared elapsed field.
 * Equality and hashing use only the index.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.Timer;

public final class Cell extends SafeActor {
	private UiResources resources;
	private boolean locked;
	private boolean flagged;
	private boolean cleared;
	private int type;
	private int index;
	
	public Cell() {
		super("Cell");
	}
	
	public Cell(int index, UiResources resources) {
		super("Cell");
    	this.index = index;
    	this.resources = resources;
    	locked = false;
    }

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCleared(boolean cleared) {
		this.cleared = cleared;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public boolean isBlocked() {
		// An empty cell counts as blocked whatever the lock flag says.
		return (isEmpty()) ? true : locked;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public boolean isEmpty() {
		return (type == -1) ? true : cleared;
	}

	public int getIndex() {
		return index;
	}

	/**
     * Rendering.
     */
    @Override
	public void draw(Batch batch, float parentAlpha) {
    	if (!locked && !flagged && !cleared) {
    		// Insets are in seventeenths of the width: at width 68 a unit is 4, so the bubble
    		// shifts 4 right and 4 up, then 0.11 cell down, and the icon sits 16 in with a size of
    		// 36.
    		float unit = getWidth() / 17F;
    		batch.draw(Assets.INSTANCE.textures.cellBubble, getX() + unit, getY() + unit - 0.11F * resources.getCellSize(), getWidth(), getHeight());
        	// Types 1 to 6 add an icon over the bubble; any other type shows the bubble alone.
        	if (type == 1)
            	batch.draw(Assets.getTexture(1), getX() + 4F * unit, getY() + 4F * unit, getWidth() - 8F * unit, getHeight() - 8F * unit);
    		else if (type == 2)
    			batch.draw(Assets.getTexture(2), getX() + 4F * unit, getY() + 4F * unit, getWidth() - 8F * unit, getHeight() - 8F * unit);
    		else if (type == 3)
    			batch.draw(Assets.getTexture(3), getX() + 4F * unit, getY() + 4F * unit, getWidth() - 8F * unit, getHeight() - 8F * unit);
    		else if (type == 4)
    			batch.draw(Assets.getTexture(4), getX() + 4F * unit, getY() + 4F * unit, getWidth() - 8F * unit, getHeight() - 8F * unit);
    		else if (type == 5)
    			batch.draw(Assets.getTexture(5), getX() + 4F * unit, getY() + 4F * unit, getWidth() - 8F * unit, getHeight() - 8F * unit);
    		else if (type == 6)
    			batch.draw(Assets.getTexture(6), getX() + 4F * unit, getY() + 4F * unit, getWidth() - 8F * unit, getHeight() - 8F * unit);
    	}
	}
    
    /**
     * Milliseconds of shaking so far; CellSlideTask advances it and startAnimation resets it
     * before starting a new timer.
     */
    long elapsed;
    public void startAnimation() {
    	elapsed = 0;
		float xBegin = getX();
		float xStep = 0.05F * resources.getCellSize();
		Timer timer = new Timer();
		timer.scheduleAtFixedRate(new CellSlideTask(this, xBegin, xStep, timer), 0, 100);
    }
    
    @Override
	public boolean equals(Object other) {
		if (this == other) {
		    return true;
		}
		if ((other == null) || (getClass() != other.getClass()))
	        return false;
		Cell cell = (Cell) other;
		return (index == cell.index);
	}

	@Override
	public int hashCode() {
		return index;
	}
}
