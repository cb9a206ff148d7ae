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
	 * Counts only while timing is set; once it passes 1.5 s, render leaves this screen.
	 */
	float elapsedTime;
	/**
	 * Set by StartListener when the start button is pressed. show() clears it again.
	 */
	boolean timing;

	/**
	 * Reveal phase counter for ButtonRevealTask, 0..6. RestartListener resets it to 0 before each
	 * run.
	 */
	int step;
	/**
	 * Set by hide(). Both timer tasks check it and cancel their Timer on the next tick.
	 */
	boolean hidden2;
	/**
	 * show() only ever sets this to true (level > 30). It decides whether score and share appear.
	 */
	boolean bonusUnlocked;
	/**
	 * Direction of the next ButtonRevealTask run: true shows the buttons, false hides them. The
	 * task flips it when it finishes.
	 */
	boolean forward = true;

	float cellSize;
	float startX;
	SunActor highlight;
	LetterActor bubble1, bubble3, bubble4, bubble2, bubble5, bubble6;
	TextButton        startButton;
	float             padding;
	TextButtonStyle   soundStyle;
	TextButton        soundButton;
	TextButtonStyle   musicStyle;
	TextButton        musicButton;
	TextButton        menuButton;
	TextButton        scoreButton;
	TextButton        shareButton;
	TextButton        helpButton;
	TextButtonStyle   restartStyle;
	private TextButton restartButton;
	/**
	 * BaseScreen's resources, under the name this screen and StartListener read.
	 */
	final UiResources uiResources = resources;
	/**
	 * Exactly 36 particles, a 6 x 6 grid. StartListener and show() both loop to a literal 36, so
	 * all three must agree.
	 */
	Particle[] cells;

	public GameScreen2(UiResources resources, BubbleBombGame game) {
		super(game, resources, true);

		this.cellSize = resources.getCellSize();
		// Left edge of a cellSize-wide item centred on screen, e.g. width 480 and cell 80 give
		// 200.
		this.startX   = (screenWidth - cellSize) / 2;

		// GUI
		this.highlight = new SunActor(screenWidth);
		// Square as wide as the screen, centred on the start button's middle: its centre is at
		// screenWidth / 2 and screenHeight - 2.5 cells.
		highlight.setBounds(0, this.screenHeight - (2.5f * uiResources.getCellSize()) - (this.screenWidth / 2), this.screenWidth, this.screenWidth);
		addActor(highlight);

		this.bubble1 = new LetterActor(uiResources,
				  Textures.letterB1, this.cellSize);
		addActor(bubble1);
		this.bubble3 = new LetterActor(uiResources,
				  Textures.letterB2, this.cellSize);
		addActor(bubble3);
		this.bubble4 = new LetterActor(uiResources,
				  Textures.letterB3, this.cellSize);
		addActor(bubble4);
		this.bubble2 = new LetterActor(uiResources,
				  Textures.letterU, this.cellSize);
		addActor(bubble2);
		this.bubble5 = new LetterActor(uiResources,
				  Textures.letterL, this.cellSize);
		addActor(bubble5);
		this.bubble6 = new LetterActor(uiResources,
				  Textures.letterE, this.cellSize);
		addActor(bubble6);

		// Parks the letters above the screen so show() can drop them in.
		positionBalls();

		// Start button
		TextButtonStyle startBtnStyle = new TextButtonStyle();
		startBtnStyle.font = uiResources.getTitleFont();
		startBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.blackBomb));
		startButton = new TextButton("", startBtnStyle);
		startButton.addListener(new StartListener(this));
		// 0.2 cell. It nudges the start button and sets how far StartPulseTask shrinks it on each
		// side.
		this.padding = 0.2f * uiResources.getCellSize();
		this.startButton.setBounds(startX + padding * 0.4f,
				  this.screenHeight - 3 * this.cellSize + padding * 0.4f,
				  this.cellSize, this.cellSize);
		addActor(startButton);

		// Sound
		this.soundStyle = new TextButtonStyle();
		this.soundStyle.font = uiResources.getTitleFont();
		this.soundStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.speakerOn));
		this.soundButton = new TextButton("", soundStyle);
		this.soundButton.addListener(new SoundToggleListener(this));
		// Top icon row at topMargin + 2 cells, in 0.9-cell steps: restart 0, menu 0.9, sound 1.8,
		// music 2.7, help 3.6. Each is 0.8 wide, leaving a 0.1 gap.
		this.soundButton.setBounds(uiResources.getSpacing() + 1.8f * uiResources.getCellSize(),
				  uiResources.getTopMargin() + 2 * this.cellSize,
				  uiResources.getCellSize() * 0.8f, uiResources.getCellSize() * 0.8f);
		addActor(soundButton);

		// Music
		this.musicStyle = new TextButtonStyle();
		this.musicStyle.font = uiResources.getTitleFont();
		this.musicStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.musicOn));
		this.musicButton = new TextButton("", musicStyle);
		this.musicButton.addListener(new MusicToggleListener(this));
		this.musicButton.setBounds(uiResources.getSpacing() + 2.7f * uiResources.getCellSize(),
				  uiResources.getTopMargin() + 2 * this.cellSize,
				  uiResources.getCellSize() * 0.8f, uiResources.getCellSize() * 0.8f);
		addActor(musicButton);

		// Menu
		TextButtonStyle menuBtnStyle = new TextButtonStyle();
		menuBtnStyle.font = uiResources.getTitleFont();
		menuBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.help));
		this.menuButton = new TextButton("", menuBtnStyle);
		this.menuButton.addListener(new MenuListener(this));
		this.menuButton.setBounds(uiResources.getSpacing() + 0.9f * uiResources.getCellSize(),
				  uiResources.getTopMargin() + 2 * this.cellSize,
				  uiResources.getCellSize() * 0.8f, uiResources.getCellSize() * 0.8f);
		addActor(menuButton);

		// Score
		TextButtonStyle scoreBtnStyle = new TextButtonStyle();
		scoreBtnStyle.font = uiResources.getTitleFont();
		scoreBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.rateStar));
		this.scoreButton = new TextButton("", scoreBtnStyle);
		this.scoreButton.addListener(new ScoreListener(this));
		// Second row, one cell lower, under menu (0.9) and sound (1.8). Shown only by
		// ButtonRevealTask when bonusUnlocked.
		this.scoreButton.setBounds(uiResources.getSpacing() + 0.9f * uiResources.getCellSize(),
				  uiResources.getTopMargin() + this.cellSize,
				  uiResources.getCellSize() * 0.8f, uiResources.getCellSize() * 0.8f);
		addActor(scoreButton);
		this.scoreButton.setVisible(false);

		// Share
		TextButtonStyle shareBtnStyle = new TextButtonStyle();
		shareBtnStyle.font = uiResources.getTitleFont();
		shareBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.share));
		this.shareButton = new TextButton("", shareBtnStyle);
		this.shareButton.addListener(new ShareListener(this));
		this.shareButton.setBounds(uiResources.getSpacing() + 1.8f * uiResources.getCellSize(),
				  uiResources.getTopMargin() + this.cellSize,
				  uiResources.getCellSize() * 0.8f, uiResources.getCellSize() * 0.8f);
		addActor(shareButton);
		this.shareButton.setVisible(false);

		// Help
		TextButtonStyle helpBtnStyle = new TextButtonStyle();
		helpBtnStyle.font = uiResources.getTitleFont();
		helpBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.flag));
		this.helpButton = new TextButton("", helpBtnStyle);
		this.helpButton.addListener(new HelpListener(this));
		this.helpButton.setBounds(uiResources.getSpacing() + 3.6f * uiResources.getCellSize(),
				  uiResources.getTopMargin() + 2 * this.cellSize,
				  uiResources.getCellSize() * 0.8f, uiResources.getCellSize() * 0.8f);
		addActor(helpButton);

		// Restart
		this.restartStyle = new TextButtonStyle();
		this.restartStyle.font = uiResources.getTitleFont();
		this.restartStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.menuOn));
		this.restartButton = new TextButton("", restartStyle);
		this.restartButton.addListener(new RestartListener(this));
		this.restartButton.setBounds(uiResources.getSpacing(),
				  uiResources.getTopMargin() + 2 * this.cellSize,
				  uiResources.getCellSize() * 0.8f, uiResources.getCellSize() * 0.8f);
		addActor(restartButton);

		// Particles
		float size = uiResources.getCellSize() / 6;
		this.cells = new Particle[36];
		for (int i = 0; i < cells.length; i++) {
			this.cells[i] = new Particle(7);
			this.cells[i].setBounds(0, 0, size, size);
			addActor(cells[i]);
			this.cells[i].setVisible(false);
		}

		// Must run after every button exists. restartButton is left out; show() sets it from the
		// level.
		hideButtons();

		// Play music
		if (game.isMusicEnabled()) {
			playMusic();
		}
	}

	/**
	 * Clears pending actions first, so a repeated show() doesn't stack old drops or shakes on the
	 * new ones. Letters sit one cell apart at 1.1 x screenHeight, above the top edge.
	 */
	private void positionBalls() {
		this.bubble1.clearActions();
		this.bubble2.clearActions();
		this.bubble3.clearActions();
		this.bubble4.clearActions();
		this.bubble5.clearActions();
		this.bubble6.clearActions();

		float top = this.screenHeight * 1.1f;
		this.bubble1.setPosition(uiResources.getSpacing(), top);
		this.bubble2.setPosition(uiResources.getSpacing() + cellSize, top);
		this.bubble3.setPosition(uiResources.getSpacing() + 2 * cellSize, top);
		this.bubble4.setPosition(uiResources.getSpacing() + 3 * cellSize, top);
		this.bubble5.setPosition(uiResources.getSpacing() + 4 * cellSize, top);
		this.bubble6.setPosition(uiResources.getSpacing() + 5 * cellSize, top);
	}

	private void hideButtons() {
		this.startButton.setVisible(false);
		this.menuButton.setVisible(false);
		this.soundButton.setVisible(false);
		this.musicButton.setVisible(false);
		this.helpButton.setVisible(false);
		this.scoreButton.setVisible(false);
		this.shareButton.setVisible(false);
	}

	// Rotate an actor and fling it off in a random direction
	public final void shakeActor(Actor actor) {
		float dX = 0;
		// 1.5 x screenHeight carries the actor off screen whichever direction is picked.
		float dY = 1.5f * this.screenHeight;
		actor.clearActions();
		actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
		// E.g. screenHeight 800 and cell 80: dY 1200, time = 1200 / 3 / 80 = 5 s. The rotation
		// lasts 10 x time, so the actor keeps turning after the move ends.
		float time = dY / 3 / uiResources.getCellSize();
		// Gives 1..7. Each value picks a sign pattern for dX and dY; 1, 3, 5 and 7 move diagonally
		// by the full distance on both axes.
		int dirno = (int) (Math.random() * 7) + 1;
		if (dirno != 0) {
			if (dirno == 1) {
				dX = dY;
			} else if (dirno == 2) {
				dX = dY;
				dY = 0;
			} else if (dirno == 3) {
				dX = dY;
				dY = -dY;
			} else if (dirno == 4) {
				dY = -dY;
			} else if (dirno == 5) {
				dX = -dY;
				dY = -dY;
			} else if (dirno == 6) {
				dX = -dY;
				dY = 0;
			} else if (dirno == 7) {
				dX = -dY;
			} else {
				dY = 0;
			}
		}
		actor.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(30f, 10f * time),
				  Actions.moveBy(dX, dY, time))));
	}

	@Override
	public final void dispose() {
		super.dispose();
	}

	@Override
	public final void hide () {
		super.hide();
		// Makes the running StartPulseTask and ButtonRevealTask cancel themselves.
		this.hidden2 = true;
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
			ScreenManager.getInstance().showLevelMenu();
		}

		getBatch().end();
		draw();
	}

	@Override
	public final void show () {
		super.show();

		// Random index 0..6.
		this.backgroundIndex = (int) (Math.random() * 7);

		this.hidden2     = false;
		this.timing      = false;
		this.elapsedTime = 0;
		int level = game.getFishPool().findFreeIndex();
		if (level > 30) {
			this.bonusUnlocked = true;
		}
		// Resets reveal state so the first restart tap reveals from the menu button onwards.
		this.step    = 0;
		this.forward = true;
		hideButtons();

		// Sound
		if (game.isSoundEnabled()) {
			// The setting may have changed while away, so the icon is rebuilt from it each time.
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
			this.cells[i].setVisible(false);
		}

		// Must come before the drops below. It restores the above-screen start and removes earlier
		// actions.
		positionBalls();
		// Animation
		this.bubble1.addAction(Actions.sequence(
				  Actions.moveTo(uiResources.getSpacing() + 0.23f * this.cellSize,
						    this.screenHeight - cellSize * 3.13f, 1),
				  Actions.moveTo(uiResources.getSpacing() + 0.23f * this.cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.5f),
				  Actions.moveTo(uiResources.getSpacing() + 0.23f * this.cellSize,
						    this.screenHeight - cellSize * 2.13f, 0.2f)));
		this.bubble2.addAction(Actions.sequence(
				  Actions.moveTo(uiResources.getSpacing() + 1.1f * this.cellSize,
						    this.screenHeight - cellSize * 2.63f, 1.5f),
				  Actions.moveTo(uiResources.getSpacing() + 1.1f * this.cellSize,
						    this.screenHeight - cellSize * 1.13f, 0.5f),
				  Actions.moveTo(uiResources.getSpacing() + 1.1f * this.cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.2f)));
		this.bubble3.addAction(Actions.sequence(
				  Actions.moveTo(uiResources.getSpacing() + cellSize * 2,
						    this.screenHeight - cellSize * 2.2f, 2),
				  Actions.moveTo(uiResources.getSpacing() + cellSize * 2,
						    this.screenHeight - cellSize * 0.7f, 0.5f),
				  Actions.moveTo(uiResources.getSpacing() + cellSize * 2,
						    this.screenHeight - cellSize * 1.2f, 0.2f)));
		this.bubble4.addAction(Actions.sequence(
				  Actions.moveTo(uiResources.getSpacing() + 3 * cellSize,
						    this.screenHeight - cellSize * 1.7f, 2.5f),
				  Actions.moveTo(uiResources.getSpacing() + 3 * cellSize,
						    this.screenHeight - cellSize * 0.7f, 0.5f),
				  Actions.moveTo(uiResources.getSpacing() + 3 * cellSize,
						    this.screenHeight - cellSize * 1.2f, 0.2f)));
		this.bubble5.addAction(Actions.sequence(
				  Actions.moveTo(uiResources.getSpacing() + 3.9f * cellSize,
						    this.screenHeight - cellSize * 2.53f, 2.5f),
				  Actions.moveTo(uiResources.getSpacing() + 3.9f * cellSize,
						    this.screenHeight - cellSize * 1.13f, 0.5f),
				  Actions.moveTo(uiResources.getSpacing() + 3.9f * cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.2f)));
		this.bubble6.addAction(Actions.sequence(
				  Actions.moveTo(uiResources.getSpacing() + 4.77f * cellSize,
						    this.screenHeight - cellSize * 2.83f, 2.5f),
				  Actions.moveTo(uiResources.getSpacing() + 4.77f * cellSize,
						    this.screenHeight - cellSize * 1.63f, 0.5f),
				  Actions.moveTo(uiResources.getSpacing() + 4.77f * cellSize,
						    this.screenHeight - cellSize * 2.13f, 0.2f)));

		this.startButton.setVisible(true);

		// Level 0 has nothing to restart, so the button is hidden.
		if (level == 0) {
			this.restartButton.setVisible(false);
		} else {
			this.restartButton.setVisible(true);
		}

		// Run GUI stuff
		Timer timer = new Timer();
		timer.scheduleAtFixedRate(
				  new StartPulseTask(this, timer), 250, 1000);
	}
}
