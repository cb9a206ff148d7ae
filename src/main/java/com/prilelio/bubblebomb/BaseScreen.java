package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base for the game's screens: draws the backdrop and the optional drifting fish, plays the
 * shared background music, takes input focus when shown and handles resizing.
 */
public abstract class BaseScreen extends Stage implements Screen {

	/**
	 * Shared background music. Only one song plays at a time, and the screens share it.
	 */
	private static Music backgroundMusic;

	protected BubbleBombGame game;
	protected UiResources resources;
	/**
	 * True while this screen is not the one shown.
	 */
	protected boolean hidden = true;
	/**
	 * Index of the backdrop image drawn behind this screen.
	 */
	protected int backgroundIndex;
	protected OrthographicCamera camera;
	protected float screenHeight;
	protected float screenWidth;

	/**
	 * Passed through Color.valueOf once, at construction. render reads only its r, g and b; the
	 * alpha argument there is given separately.
	 */
	private Color clearColor = Color.valueOf("2A2A2A");
	/**
	 * Normal playing volume. setMusicDimmed(false) restores this value, and playMusic resets it to
	 * 0.3 every time.
	 */
	private float musicVolume = .3f;
	/**
	 * Seconds gathered since the fish last stepped. render sets it back to 0 after each step.
	 */
	private float animTimer = 0;

	/**
	 * Set from drawFish. fish and effects are created only when this is true, and render touches
	 * them only behind this flag.
	 */
	private boolean animated;

	/**
	 * effects[i] is paired with fish[i]. render walks both with the same index, so the two arrays
	 * must stay the same length.
	 */
	private Bubble[] effects;
	/**
	 * The drifting fish shown on the screen.
	 */
	protected Fish[] fish;

	/**
	 * Stops the background music if it exists yet. The track is shared by all screens.
	 */
	protected static void stopMusic() {
		// The track does not exist until some screen's playMusic has run with music enabled.
		if (backgroundMusic != null)
			backgroundMusic.stop();
	}

	/**
	 * Starts the background music if the player has it enabled. The track is loaded only the
	 * first time.
	 */
	protected final void playMusic() {
		if (game.isMusicEnabled()) {
			// The field is static, so the file is loaded once and every screen reuses the same
			// Music object.
			if (backgroundMusic == null) {
				backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/background.mp3"));
				backgroundMusic.setLooping(true);
			}

			backgroundMusic.play();
			// A dimmed volume (0.1) does not outlast a restart, because the normal volume is set
			// again here.
			musicVolume = 0.3f;
			backgroundMusic.setVolume(musicVolume);
		}
	}

	/**
	 * Marks any fish near the given position as fast.
	 */
	protected final void speedUpFishNear(float x, float y) {
		// Needs a screen built with drawFish, since fish is null otherwise. The test is a
		// square, not a circle: with a cell size of 100, a fish within 200 px on both axes counts.
		for (Fish f : fish)
			if (Math.abs(f.getX() - x) < resources.getCellSize() * 2 && Math.abs(f.getY() - y) < resources.getCellSize() * 2)
				f.setFast(true);
	}

	/**
	 * Lowers the background music volume, or brings it back to the normal volume.
	 *
	 * @param dimmed Whether the music should be played quietly.
	 */
	protected final void setMusicDimmed(boolean dimmed) {
		// Like stopMusic, nothing to do while no playMusic has created the track.
		if (backgroundMusic == null)
			return;
		if (dimmed)
			backgroundMusic.setVolume(0.1f);
		else
			backgroundMusic.setVolume(musicVolume);
	}

	/**
	 * Creates the base screen: camera, screen metrics and, when requested, the drifting fish
	 * plus the hidden Bubbles paired with them.
	 *
	 * @param game     The root game instance.
	 * @param res      Shared UI resources.
	 * @param drawFish Whether to spawn the drifting fish and their Bubbles.
	 */
	protected BaseScreen(BubbleBombGame game, UiResources res, boolean drawFish) {
		this.game = game;
		this.resources = res;
		this.animated = drawFish;

		// Set up a camera to render the game correctly.
		camera = new OrthographicCamera();
		// The camera covers exactly the window, in pixels, with y pointing up.
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// The integer division rounds an odd width or height down by half a pixel.
		camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);

		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		// Hidden Bubble objects, each one paired with one of the fish.
		if (drawFish) {
			// Six hidden bubbles, each starting below the screen (negative y) at a different depth
			// and column.
			effects = new Bubble[6];

			float cellSize = resources.getCellSize();

			effects[0] = new Bubble(resources, cellSize);
			effects[0].setBounds(resources.getCellSize(), -0.5f * resources.getHeight(), cellSize, cellSize);
			addActor(effects[0]);
			effects[0].setVisible(false);

			effects[1] = new Bubble(resources, cellSize);
			effects[1].setBounds(2 * resources.getCellSize(), -0.4f * resources.getHeight(), cellSize, cellSize);
			addActor(effects[1]);
			effects[1].setVisible(false);

			effects[2] = new Bubble(resources, cellSize);
			effects[2].setBounds(3 * resources.getCellSize(), -0.3f * resources.getHeight(), cellSize, cellSize);
			addActor(effects[2]);
			effects[2].setVisible(false);

			effects[3] = new Bubble(resources, cellSize);
			effects[3].setBounds(4 * resources.getCellSize(), -0.25f * resources.getHeight(), cellSize, cellSize);
			addActor(effects[3]);
			effects[3].setVisible(false);

			effects[4] = new Bubble(resources, cellSize);
			effects[4].setBounds(4 * resources.getCellSize(), -0.2f * resources.getHeight(), cellSize, cellSize);
			addActor(effects[4]);
			effects[4].setVisible(false);

			effects[5] = new Bubble(resources, cellSize);
			effects[5].setBounds(5 * resources.getCellSize(), -0.2f * resources.getHeight(), cellSize, cellSize);
			addActor(effects[5]);
			effects[5].setVisible(false);

			fish = new Fish[6];

			// Fish are half a cell wide. Each is given its paired bubble and a number from 1 to
			// 6.
			float size = resources.getCellSize() / 2;

			fish[0] = new Fish(resources, effects[0], 1, size);
			fish[0].respawn(true);
			// Fish 0 and 2 start beyond the right edge, fish 1, 3 and 4 start beyond the left
			// edge, and fish 5 starts below the screen.
			fish[0].setBounds(resources.getWidth() * 1.2f, resources.getTopMargin() + resources.getCellSize(), size, size);
			addActor(fish[0]);

			fish[1] = new Fish(resources, effects[1], 2, size);
			fish[1].respawn(false);
			fish[1].setBounds(-resources.getWidth() * 1.5f, resources.getTopMargin() + 2 * resources.getCellSize(), size, size);
			addActor(fish[1]);

			fish[2] = new Fish(resources, effects[2], 3, size);
			fish[2].respawn(true);
			fish[2].setBounds(resources.getWidth() * 1.4f, resources.getTopMargin() + 3 * resources.getCellSize(), size, size);
			addActor(fish[2]);

			fish[3] = new Fish(resources, effects[3], 4, size);
			fish[3].respawn(false);
			fish[3].setBounds(-resources.getWidth() * 1.2f, resources.getTopMargin() + 4 * resources.getCellSize(), size, size);
			addActor(fish[3]);

			fish[4] = new Fish(resources, effects[4], 5, size);
			fish[4].respawn(false);
			fish[4].setBounds(-resources.getWidth() * 1.3f, resources.getTopMargin(), size, size);
			addActor(fish[4]);

			fish[5] = new Fish(resources, effects[5], 6, size);
			fish[5].respawn(false);
			fish[5].setBounds(resources.getCellSize(), -0.8f * resources.getHeight(), size, size);
			addActor(fish[5]);
		}
	}

	/**
	 * Stops and releases the shared background music, then the stage.
	 */
	@Override
	public void dispose() {
		// The track is static, so disposing any one screen stops the music for every screen. The
		// next playMusic loads it again.
		if (backgroundMusic != null) {
			backgroundMusic.stop();
			backgroundMusic.dispose();
			backgroundMusic = null;
		}
		super.dispose();
	}

	/**
	 * Marks the screen as hidden.
	 */
	@Override
	public void hide() {
		hidden = true;
	}

	/**
	 * No-op; pausing isn't implemented.
	 */
	@Override
	public void pause() {
	}

	/**
	 * Clears the background to its configured color, draws the backdrop and, every 0.2 seconds,
	 * steps the drifting fish and their Bubbles.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, 100);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Actions run before anything is drawn, so this frame shows the updated positions.
		super.act(delta);

		animTimer += delta;

		getBatch().begin();

		Assets.INSTANCE.textures.backgrounds[backgroundIndex].setWrap(Texture.TextureWrap.ClampToEdge,
				Texture.TextureWrap.ClampToEdge);
		// The width is kept at 0.715 × the height, drawn from the left edge. For example, a 1920
		// px tall screen gives a backdrop about 1373 px wide.
		getBatch().draw(Assets.INSTANCE.textures.backgrounds[backgroundIndex], 0, 0,
				screenHeight * 0.715f, screenHeight);

		if (animated) {
			// Fish step at most about five times a second. Time beyond 0.2 s is dropped when the
			// timer is set back to 0.
			if (animTimer > 0.2f) {
				for (int i = 0; i < fish.length; i++) {
					fish[i].update();
					effects[i].move();
				}

				// Reset the animation timer.
				animTimer = 0;
			}
		}

		// The batch must be ended before super.draw, because the stage begins the same batch
		// itself. This also keeps the actors on top of the backdrop.
		getBatch().end();

		super.draw();
	}

	/**
	 * Updates the stage viewport whenever the window is resized.
	 */
	@Override
	public void resize(int width, int height) {
		// The viewport is updated without re-centering its camera.
		getViewport().update(width, height);
	}

	/**
	 * No-op; resuming isn't implemented.
	 */
	@Override
	public void resume() {
	}

	/**
	 * Takes input focus and catches the back key when the screen becomes active.
	 */
	@Override
	public void show() {
		// Let this screen be the one listening for input.
		Gdx.input.setInputProcessor(this);

		// Handle the back key here instead of passing it on to the system.
		Gdx.input.setCatchBackKey(true);

		hidden = false;
	}

}
