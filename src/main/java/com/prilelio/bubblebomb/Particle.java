package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

/**
 * A small decorative item that drifts from the spot where it was spawned toward a new, random point.
 * A particle's image is chosen by its type number (1 to 7).
 */
public final class Particle extends SafeActor {
	// Which image this particle shows (a number from 1 to 7).
	private int type;

	/**
	 * Creates a new particle.
	 *
	 * @param type Which image this particle shows (a number from 1 to 7).
	 */
	public Particle(int type) {
		super("Particle");
		this.type = type;
		// Particles never take touches, so they cannot block input meant for actors beneath them.
		setTouchable(Touchable.disabled);
	}

	/**
	 * Sends the particle drifting in a straight line in a random direction and at a random
	 * distance, spinning at the start.
	 */
	public final void startDrift() {
		// Drops any earlier drift, so calling this again does not stack two movements.
		clearActions();

		// Where the particle ends up is random: a direction between 0\u00B0 and 360\u00B0 and a
		// distance between 100 and 300 times one particle's width away.
		float minDistance = 100 * this.getWidth();
		// The size of the random part added to minDistance, so the result lies between 100 and
		// 300 widths.
		float distanceRange = 200 * this.getWidth();

		// Rotate around the particle's center, not around its corner.
		setOrigin(getWidth() / 2f, getHeight() / 2f);

		int angle = (int) (Math.random() * 360) % 360;

		// The modulo changes nothing, because the cast value is already below distanceRange. With
		// a width of 4, distance falls in 400 to 1199.
		float distance = minDistance + (int) (Math.random() * distanceRange) % distanceRange;

		float offsetX = distance * (float) Math.cos(Math.toRadians(angle));

		float offsetY = (float) Math.sin(Math.toRadians(angle)) * distance;

		// One short move covering the first 5% of the way and one longer move covering the rest.
		MoveByAction shortMove = new MoveByAction();
		// This move and longMove add up. The particle ends 1.05 × distance from its start: with
		// 400 along x, it moves 20 and then 400, for 420 in all.
		shortMove.setAmountX(0.05f * offsetX);
		shortMove.setAmountY(0.05f * offsetY);
		// The 90° spin takes 0.8 s, so it finishes before this 1 s move does.
		shortMove.setDuration(1f);

		MoveByAction longMove = new MoveByAction();
		longMove.setAmountX(offsetX);
		longMove.setAmountY(offsetY);
		longMove.setDuration(13f);

		// Spin 90\u00B0 while doing the short move, then carry on out to the new spot.
		addAction(Actions.sequence(
				Actions.parallel(
						Actions.rotateBy(90, 0.8f),
						shortMove
				), longMove));
	}

	/**
	 * Draws the particle at its current rotation, picking the image by the particle's type number.
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Any type outside 1 to 7 draws nothing.
		if (type == 1) {
			batch.draw(new TextureRegion(Assets.getTexture(1)), getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (type == 2) {
			batch.draw(new TextureRegion(Assets.getTexture(2)), getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (type == 3) {
			batch.draw(new TextureRegion(Assets.getTexture(3)), getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (type == 4) {
			batch.draw(new TextureRegion(Assets.getTexture(4)), getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (type == 5) {
			batch.draw(new TextureRegion(Assets.getTexture(5)), getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (type == 6) {
			batch.draw(new TextureRegion(Assets.getTexture(6)), getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (type == 7) {
			// Type 7 takes its image from the textures set, not from Assets.getTexture.
			batch.draw(new TextureRegion(Assets.INSTANCE.textures.blackBomb), getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}

}
