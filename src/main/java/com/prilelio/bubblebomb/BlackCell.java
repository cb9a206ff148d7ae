/*
 * Draws one of six bomb textures, chosen by an integer style, at the actor's bounds and takes no
 * touches. Equality and hashing look only at the style, so two cells compare equal whenever their
 * styles match.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class BlackCell extends SafeActor {
	/**
	 * Defaults to 6, the last texture; a style outside 1 to 6 draws nothing.
	 */
	private int style = 6;
	private int index;
	
	public BlackCell(int index) {
		super("BlackCell");
		this.index = index;
		// A disabled actor is skipped by scene2d hit testing, so touches go to the actors beneath
		// it.
		setTouchable(Touchable.disabled);
	}
	
	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (style == 1)
			batch.draw(Assets.INSTANCE.textures.bombOne, getX(), getY(), getWidth(), getHeight());
		else if (style == 2)
			batch.draw(Assets.INSTANCE.textures.bombTwo, getX(), getY(), getWidth(), getHeight());
		else if (style == 3)
			batch.draw(Assets.INSTANCE.textures.bombThree, getX(), getY(), getWidth(), getHeight());
		else if (style == 4)
			batch.draw(Assets.INSTANCE.textures.bombFour, getX(), getY(), getWidth(), getHeight());
		else if (style == 5)
			batch.draw(Assets.INSTANCE.textures.bombFive, getX(), getY(), getWidth(), getHeight());
		else if (style == 6)
			batch.draw(Assets.INSTANCE.textures.bombSix, getX(), getY(), getWidth(), getHeight());
	}
	
	/**
	 * Two tiles are equal when their styles match, whatever their position, size or index.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
		    return true;
		}
		if ((other == null) || (getClass() != other.getClass()))
	        return false;
		BlackCell cell = (BlackCell) other;
		return (style == cell.style);
	}

	@Override
	public int hashCode() {
		// Returns the style so that cells equal under equals share a hash, which keeps hashed
		// collections consistent.
		return style;
	}
}
