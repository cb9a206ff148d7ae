package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Timer;

/**
 * A star image \u2014 either a plain grey star, or for a bonus star a gold star drawn with a glow,
 * a growing ring and a growing firework burst.
 */
public final class ScoreStar extends SafeActor {
	/**
	 * Written by RingGrowTask on a java.util.Timer thread and read by draw on the render thread.
	 */
	float ringRadius;
	private UiResources resources;
	float size;
	private boolean bonus;
	// The star itself and, for bonus stars, its glow, ring and firework images.
	private TextureRegion mainRegion, glowRegion, ringRegion, flashRegion;
	/**
	 * The amount the ring and the burst grow per tick: a quarter of the star size, e.g. 10 for a
	 * 40 px star.
	 */
	float step;
	float burstRadius;
	/**
	 * Starts false. Setting it to true makes both grow tasks cancel their timers on their next
	 * tick.
	 */
	boolean idle;

	/**
	 * Creates a new score star.
	 *
	 * @param res   Shared UI resources (gives the full-screen width and the top margin).
	 * @param size  The size of the star itself.
	 * @param bonus When true, gets the gold look (with a glow, a firework and a ring around it);
	 *              when false, it's just a plain grey star.
	 */
	public ScoreStar(UiResources res, float size, boolean bonus) {
		super("ScoreStar");
		this.resources = res;
		this.size = size;
		this.bonus = bonus;
		this.step = size / 4f;

		if (bonus) {
			mainRegion = new TextureRegion(Assets.INSTANCE.textures.yellowStar);
			glowRegion = new TextureRegion(Assets.INSTANCE.textures.yellowStar2);
			// The filter is set on the shared Texture, so it affects every region drawn from it.
			glowRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			ringRegion = new TextureRegion(Assets.INSTANCE.textures.stars);
			ringRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			flashRegion = new TextureRegion(Assets.INSTANCE.textures.firework);
			flashRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		} else
			mainRegion = new TextureRegion(Assets.INSTANCE.textures.grayStar);

		mainRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	/**
	 * Puts the star back to rest: the ring and the firework go back to zero and any running
	 * timers stop on their next tick.
	 */
	public final void reset() {
		ringRadius = 0;
		burstRadius = 0;
		// The ring and burst drop to zero at once, even if a task runs one more tick before it
		// sees idle.
		idle = true;
	}

	/**
	 * Starts the star spinning and kicks off two timers that grow the ring and the firework burst.
	 */
	public final void start() {
		this.idle = false;
		this.ringRadius = 0;
		this.burstRadius = 0;

		// Star spinning.
		this.addAction(Actions.rotateBy(30f, 0.2f));

		// Timers to grow the ring and the firework burst.
		Timer ringTimer = new Timer();
		// The ring begins after 100 ms and grows every 65 ms. It reaches 8 × size after 32 ticks,
		// about 2.2 s in all.
		ringTimer.scheduleAtFixedRate(new RingGrowTask(this, ringTimer), 100, 65);

		Timer burstTimer = new Timer();
		// The burst grows every 60 ms. It reaches 15 × size after 60 ticks, about 3.7 s in all.
		burstTimer.scheduleAtFixedRate(new BurstGrowTask(this, burstTimer), 100, 60);
	}

	/**
	 * Draws the star at its current spot. For a bonus star it first draws the ring around the star,
	 * the firework burst centered horizontally at the top margin, and the glow behind the star.
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (bonus) {
			Sprite ring = new Sprite(ringRegion);
			ring.setAlpha(0f);
			// The ring is centered on (x + size, y + size) and drawn 2 × ringRadius across.
			batch.draw(ring, this.getX() + size - ringRadius, this.getY() + size - ringRadius,
					ringRadius * 2f, ringRadius * 2f);

			Sprite burst = new Sprite(flashRegion);
			burst.setAlpha(0f);
			// The burst is centered horizontally on the screen, with its lower edge at the top
			// margin.
			batch.draw(burst, (resources.getWidth() - burstRadius * 2f) / 2f, resources.getTopMargin(), burstRadius * 2f, burstRadius * 2f);

			// Draw glowing star 2
			Sprite glow = new Sprite(glowRegion);
			glow.setAlpha(0f);
			batch.draw(glow, getX() - (size * 0.5f), getY() - (size * 0.5f), size * 2.1f, size * 2f);
		}

		// The star itself.
		Sprite star = new Sprite(mainRegion);
		star.setAlpha(0f);
		batch.draw(star, getX(), getY(), size * 0.525f, size / 2f, size * 1.05f, size, 1f, 1f, getRotation());
	}
}
