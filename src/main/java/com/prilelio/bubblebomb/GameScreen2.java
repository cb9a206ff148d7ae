/*
 * Builds the start menu: a background highlight, six letter actors, a start bomb button, a row of
 * icon buttons behind a menu toggle and 36 particles, all created and placed once in the
 * constructor. show() resets per-visit state, drops the letters in with staged moves and starts
 * StartPulseTask on a new Timer, which pulses the start button once a second. The listeners and
 * timer tasks in this package read and write the package-private fields directly: tapping start
 * sets timing, render adds frame time to elapsedTime, and 1.5 s later it asks ScreenManager for
 * the saved level. hide() sets hidden, which both timer tasks check before acting.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;


// Menu
public final class GameScreen2 extends BaseScreen {

	/**
	 * Seconds since the start tap; grows only while timing is true and is cleared by show() and by
	 * StartListener.
	 */
	float elapsedTime;
	boolean timing;

	/**
	 * Position in ButtonRevealTask's seven-tick sequence, 0 to 6; show() and RestartListener reset
	 * it to 0.
	 */
	int step;
	/**
	 * Set by show() when the level index is above 30; show() only sets it true, never false.
	 */
	boolean bonusUnlocked;
	/**
	 * Direction of the next reveal run: true shows buttons, false hides them; ButtonRevealTask
	 * flips it after each complete run.
	 */
	boolean forward = true;

	float cellSize;
	float startX;
	SunActor highlight;
	LetterActor letterB1, letterB2, letterB3, letterU, letterL, letterE;
	TextButton        startButton;
	/**
	 * 0.2 cell; StartPulseTask shrinks the start button by 2 × padding, and 0.4 × padding (0.08
	 * cell) is the fixed nudge added to the button's x and y.
	 */
	float             padding;
	TextButtonStyle   soundStyle;
	TextButton        soundButton;
	TextButtonStyle   musicStyle;
	TextButton        musicButton;
	TextButton        helpButton;
	TextButton        rateButton;
	TextButton        shareButton;
	TextButton        levelsButton;
	TextButtonStyle   menuToggleStyle;
	private TextButton menuToggleButton;
	/**
	 * One particle per cell of the 6 × 6 grid StartListener lays over the start button.
	 */
	Particle[] particles;

	public GameScreen2(UiResources resources, BubbleBombGame game) {
		super(game, resources, true);

		this.cellSize = resources.getCellSize();
		// Centres a one-cell actor: a 480-wide screen with 80-pixel cells gives (480 − 80) / 2 =
		// 200.
		this.startX   = (screenWidth - cellSize) / 2;

		// GUI
		this.highlight = new SunActor(screenWidth);
		// A screenWidth square whose centre sits 2.5 cells below the top, roughly level with the
		// middle of the start button, which spans from 3 to 2 cells below the top.
		highlight.setBounds(0, this.screenHeight - (2.5f * resources.getCellSize()) - (this.screenWidth / 2), this.screenWidth, this.screenWidth);
		addActor(highlight);

		this.letterB1 = new LetterActor(resources,
				  Textures.letterB1, this.cellSize);
		addActor(letterB1);
		this.letterB2 = new LetterActor(resources,
				  Textures.letterB2, this.cellSize);
		addActor(letterB2);
		this.letterB3 = new LetterActor(resources,
				  Textures.letterB3, this.cellSize);
		addActor(letterB3);
		this.letterU = new LetterActor(resources,
				  Textures.letterU, this.cellSize);
		addActor(letterU);
		this.letterL = new LetterActor(resources,
				  Textures.letterL, this.cellSize);
		addActor(letterL);
		this.letterE = new LetterActor(resources,
				  Textures.letterE, this.cellSize);
		addActor(letterE);

		// Parks the letters above the screen; show() later animates them down from there.
		positionLetters();

		// Start button
		TextButtonStyle startBtnStyle = new TextButtonStyle();
		startBtnStyle.font = resources.getTitleFont();
		startBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.blackBomb));
		startButton = new TextButton("", startBtnStyle);
		startButton.addListener(new StartListener(this));
		this.padding = 0.2f * resources.getCellSize();
		// Exactly one cell wide: StartPulseTask compares getWidth() with cellSize to tell the full
		// size from the shrunk one, so this width must stay equal to cellSize.
		this.startButton.setBounds(startX + padding * 0.4f,
				  this.screenHeight - 3 * this.cellSize + padding * 0.4f,
				  this.cellSize, this.cellSize);
		addActor(startButton);

		// Sound
		this.soundStyle = new TextButtonStyle();
		this.soundStyle.font = resources.getTitleFont();
		this.soundStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.speakerOn));
		this.soundButton = new TextButton("", soundStyle);
		this.soundButton.addListener(new SoundToggleListener(this));
		// Top icon row at topMargin + 2 cells, in 0.9-cell steps: menu toggle 0, help 0.9, sound
		// 1.8, music 2.7, levels 3.6. Each is 0.8 wide, leaving a 0.1 gap.
		this.soundButton.setBounds(resources.getSpacing() + 1.8f * resources.getCellSize(),
				  resources.getTopMargin() + 2 * this.cellSize,
				  resources.getCellSize() * 0.8f, resources.getCellSize() * 0.8f);
		addActor(soundButton);

		// Music
		this.musicStyle = new TextButtonStyle();
		this.musicStyle.font = resources.getTitleFont();
		this.musicStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.musicOn));
		this.musicButton = new TextButton("", musicStyle);
		this.musicButton.addListener(new MusicToggleListener(this));
		this.musicButton.setBounds(resources.getSpacing() + 2.7f * resources.getCellSize(),
				  resources.getTopMargin() + 2 * this.cellSize,
				  resources.getCellSize() * 0.8f, resources.getCellSize() * 0.8f);
		addActor(musicButton);

		// Help
		TextButtonStyle helpBtnStyle = new TextButtonStyle();
		helpBtnStyle.font = resources.getTitleFont();
		helpBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.help));
		this.helpButton = new TextButton("", helpBtnStyle);
		this.helpButton.addListener(new MenuListener(this));
		this.helpButton.setBounds(resources.getSpacing() + 0.9f * resources.getCellSize(),
				  resources.getTopMargin() + 2 * this.cellSize,
				  resources.getCellSize() * 0.8f, resources.getCellSize() * 0.8f);
		addActor(helpButton);

		// Rate
		TextButtonStyle rateBtnStyle = new TextButtonStyle();
		rateBtnStyle.font = resources.getTitleFont();
		rateBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.rateStar));
		this.rateButton = new TextButton("", rateBtnStyle);
		this.rateButton.addListener(new ScoreListener(this));
		// Second row, one cell lower, under help (0.9) and sound (1.8). Shown only by
		// ButtonRevealTask when bonusUnlocked.
		this.rateButton.setBounds(resources.getSpacing() + 0.9f * resources.getCellSize(),
				  resources.getTopMargin() + this.cellSize,
				  resources.getCellSize() * 0.8f, resources.getCellSize() * 0.8f);
		addActor(rateButton);
		this.rateButton.setVisible(false);

		// Share
		TextButtonStyle shareBtnStyle = new TextButtonStyle();
		shareBtnStyle.font = resources.getTitleFont();
		shareBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.share));
		this.shareButton = new TextButton("", shareBtnStyle);
		this.shareButton.addListener(new ShareListener(this));
		this.shareButton.setBounds(resources.getSpacing() + 1.8f * resources.getCellSize(),
				  resources.getTopMargin() + this.cellSize,
				  resources.getCellSize() * 0.8f, resources.getCellSize() * 0.8f);
		addActor(shareButton);
		this.shareButton.setVisible(false);

		// Levels
		TextButtonStyle levelsBtnStyle = new TextButtonStyle();
		levelsBtnStyle.font = resources.getTitleFont();
		levelsBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.flag));
		this.levelsButton = new TextButton("", levelsBtnStyle);
		this.levelsButton.addListener(new HelpListener(this));
		this.levelsButton.setBounds(resources.getSpacing() + 3.6f * resources.getCellSize(),
				  resources.getTopMargin() + 2 * this.cellSize,
				  resources.getCellSize() * 0.8f, resources.getCellSize() * 0.8f);
		addActor(levelsButton);

		// Menu toggle
		this.menuToggleStyle = new TextButtonStyle();
		this.menuToggleStyle.font = resources.getTitleFont();
		this.menuToggleStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.menuOn));
		this.menuToggleButton = new TextButton("", menuToggleStyle);
		this.menuToggleButton.addListener(new RestartListener(this));
		this.menuToggleButton.setBounds(resources.getSpacing(),
				  resources.getTopMargin() + 2 * this.cellSize,
				  resources.getCellSize() * 0.8f, resources.getCellSize() * 0.8f);
		addActor(menuToggleButton);

		// Particles
		float size = resources.getCellSize() / 6;
		this.particles = new Particle[36];
		for (int i = 0; i < particles.length; i++) {
			this.particles[i] = new Particle(7);
			this.particles[i].setBounds(0, 0, size, size);
			addActor(particles[i]);
			this.particles[i].setVisible(false);
		}

		// Must run after every button exists. menuToggleButton is left out; show() sets it from the
		// level.
		hideButtons();

		// Play music
		if (game.isMusicEnabled()) {
			// Music starts here only if enabled; MusicToggleListener starts or stops it later.
			playMusic();
		}
	}

	/**
	 * Clearing actions first stops a running drop or fling from moving a letter after it is
	 * repositioned. Letters go one cell apart in the order B1, U, B2, B3, L, E at 1.1 ×
	 * screenHeight, higher than screenHeight itself.
	 */
	private void positionLetters() {
		this.letterB1.clearActions();
		this.letterU.clearActions();
		this.letterB2.clearActions();
		this.letterB3.clearActions();
		this.letterL.clearActions();
		this.letterE.clearActions();

		float top = this.screenHeight * 1.1f;
		this.letterB1.setPosition(resources.getSpacing(), top);
		this.letterU.setPosition(resources.getSpacing() + cellSize, top);
		this.letterB2.setPosition(resources.getSpacing() + 2 * cellSize, top);
		this.letterB3.setPosition(resources.getSpacing() + 3 * cellSize, top);
		this.letterL.setPosition(resources.getSpacing() + 4 * cellSize, top);
		this.letterE.setPosition(resources.getSpacing() + 5 * cellSize, top);
	}

	/**
	 * Hides the start button and the six icon buttons but not the menu toggle, whose visibility
	 * show() sets from the level index.
	 */
	private void hideButtons() {
		this.startButton.setVisible(false);
		this.helpButton.setVisible(false);
		this.soundButton.setVisible(false);
		this.musicButton.setVisible(false);
		this.levelsButton.setVisible(false);
		this.rateButton.setVisible(false);
		this.shareButton.setVisible(false);
	}

	// Rotate an actor and fling it off in a random direction
	public final void shakeActor(Actor actor) {
		float dX = 0;
		float dY = 1.5f * this.screenHeight;
		actor.clearActions();
		actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
		// Duration grows with screen height over cell size: an 800-high screen with 80-pixel cells
		// gives dY = 1200 and 1200 / 3 / 80 = 5 s.
		float time = dY / 3 / resources.getCellSize();
		// Math.random() is below 1, so this is 1 to 7: 1 moves +x +y, 2 +x, 3 +x −y, 4 −y, 5 −x
		// −y, 6 −x, 7 −x +y; pure +y is never picked.
		int direction = (int) (Math.random() * 7) + 1;
		if (direction != 0) {
			if (direction == 1) {
				dX = dY;
			} else if (direction == 2) {
				dX = dY;
				dY = 0;
			} else if (direction == 3) {
				dX = dY;
				dY = -dY;
			} else if (direction == 4) {
				dY = -dY;
			} else if (direction == 5) {
				dX = -dY;
				dY = -dY;
			} else if (direction == 6) {
				dX = -dY;
				dY = 0;
			} else if (direction == 7) {
				dX = -dY;
			} else {
				dY = 0;
			}
		}
		// Move and rotation run in parallel; the 30-degree turn lasts 10 × time, so in the 5 s
		// example the actor is still turning after its move ends.
		actor.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(30f, 10f * time),
				  Actions.moveBy(dX, dY, time))));
	}

	@Override
	public final void dispose() {
		super.dispose();
	}

	@Override
	public final void hide () {
		// Sets hidden, which makes the running StartPulseTask and ButtonRevealTask cancel
		// themselves.
		super.hide();
	}

	@Override
	public final void render(float delta) {
		super.render(delta);

		// Time passing
		if (this.timing) {
			this.elapsedTime += delta;
		}

		act(Gdx.graphics.getDeltaTime());
		camera.update();
		getBatch().setProjectionMatrix(camera.combined);
		getBatch().begin();

		// Wait to show next screen
		if (this.elapsedTime > 1.5f) {
			// elapsedTime is not reset here, so this call repeats on every frame after 1.5 s until
			// this screen stops rendering.
			ScreenManager.getInstance().showSavedLevel();
		}

		getBatch().end();
		draw();
	}

	@Override
	public final void show () {
		super.show();

		this.backgroundIndex = (int) (Math.random() * 7);

		this.timing      = false;
		this.elapsedTime = 0;
		// The index from the fish pool drives two choices below: above 30 unlocks rate and share
		// (31 does, 30 does not), and 0 keeps the menu toggle hidden.
		int level = game.getFishPool().findFreeIndex();
		if (level > 30) {
			this.bonusUnlocked = true;
		}
		// Resets reveal state so the first menu toggle tap reveals from the help button onwards.
		this.step    = 0;
		this.forward = true;
		// Clears any buttons left shown by an earlier reveal run; the start button is made visible
		// again further down.
		hideButtons();

		// Sound
		if (game.isSoundEnabled()) {
			// Icons are rebuilt from the stored settings on every show, since the constructor
			// always starts both on the on icons.
			this.soundStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.speakerOn));
		} else {
			this.soundStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.speakerOff));
		}

		// Music
		if (game.isMusicEnabled()) {
			this.musicStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.musicOn));
		} else {
			this.musicStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.musicOff));
		}

		// Particles
		for (int i = 0; i < 36; i++) {
			this.particles[i].setVisible(false);
		}

		// Must precede the animations: it clears old actions and parks each letter above the
		// screen. Each letter then falls past its resting spot, rebounds 1.5 cells up in 0.5 s and
		// settles 0.5 cell down in 0.2 s; B1 goes to H − 3.13 cells in 1 s, up to H − 1.63, then
		// rests at H − 2.13. Fall times of 1, 1.5, 2 and 2.5 s stagger the landings.
		positionLetters();
		// Animation
		this.letterB1.addAction(Actions.sequence(
				  Actions.moveTo(resources.getSpacing() + 0.23f * this.cellSize,
						    this.screenHeight - cellSize * 3.13f, 1),
				  Actions.moveTo(resources.getSpacing() + 0.23f * this.cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.5f),
				  Actions.moveTo(resources.getSpacing() + 0.23f * this.cellSize,
						    this.screenHeight - cellSize * 2.13f, 0.2f)));
		this.letterU.addAction(Actions.sequence(
				  Actions.moveTo(resources.getSpacing() + 1.1f * this.cellSize,
						    this.screenHeight - cellSize * 2.63f, 1.5f),
				  Actions.moveTo(resources.getSpacing() + 1.1f * this.cellSize,
						    this.screenHeight - cellSize * 1.13f, 0.5f),
				  Actions.moveTo(resources.getSpacing() + 1.1f * this.cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.2f)));
		this.letterB2.addAction(Actions.sequence(
				  Actions.moveTo(resources.getSpacing() + cellSize * 2,
						    this.screenHeight - cellSize * 2.2f, 2),
				  Actions.moveTo(resources.getSpacing() + cellSize * 2,
						    this.screenHeight - cellSize * 0.7f, 0.5f),
				  Actions.moveTo(resources.getSpacing() + cellSize * 2,
						    this.screenHeight - cellSize * 1.2f, 0.2f)));
		this.letterB3.addAction(Actions.sequence(
				  Actions.moveTo(resources.getSpacing() + 3 * cellSize,
						    this.screenHeight - cellSize * 1.7f, 2.5f),
				  Actions.moveTo(resources.getSpacing() + 3 * cellSize,
						    this.screenHeight - cellSize * 0.7f, 0.5f),
				  Actions.moveTo(resources.getSpacing() + 3 * cellSize,
						    this.screenHeight - cellSize * 1.2f, 0.2f)));
		this.letterL.addAction(Actions.sequence(
				  Actions.moveTo(resources.getSpacing() + 3.9f * cellSize,
						    this.screenHeight - cellSize * 2.53f, 2.5f),
				  Actions.moveTo(resources.getSpacing() + 3.9f * cellSize,
						    this.screenHeight - cellSize * 1.13f, 0.5f),
				  Actions.moveTo(resources.getSpacing() + 3.9f * cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.2f)));
		this.letterE.addAction(Actions.sequence(
				  Actions.moveTo(resources.getSpacing() + 4.77f * cellSize,
						    this.screenHeight - cellSize * 2.83f, 2.5f),
				  Actions.moveTo(resources.getSpacing() + 4.77f * cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.5f),
				  Actions.moveTo(resources.getSpacing() + 4.77f * cellSize,
						    this.screenHeight - cellSize * 2.13f, 0.2f)));

		// Shown again after hideButtons(); StartListener hides it on tap.
		this.startButton.setVisible(true);

		// The menu toggle stays hidden until level 0 has been cleared.
		if (level == 0) {
			this.menuToggleButton.setVisible(false);
		} else {
			this.menuToggleButton.setVisible(true);
		}

		// Run GUI stuff
		Timer timer = new Timer();
		// A new Timer per show: first pulse after 250 ms, then one each 1000 ms, until
		// StartPulseTask sees hidden and cancels it.
		timer.scheduleAtFixedRate(
				  new StartPulseTask(this, timer), 250, 1000);
	}
}
