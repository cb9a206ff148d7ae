/*
 * Runs one level of a puzzle on a 6-by-6 bubble grid. The player drops a bomb on a bubble, then
 * moves it onto adjacent bubbles; each one whose colour differs from the bomb's current colour is
 * destroyed, and the bomb takes that colour. The constructor builds every actor once and hides
 * most of them, and loadLevel refills the grid and resets the shared fields for each level.
 * Touches arrive through handleBubbleTouch, which updates the grid, score and effects, then hands
 * the end of play to the all-destroyed check or checkGameOver, both of which open the result
 * dialog through showMessage. render advances the timers for the boat, pointer, explosion and
 * score labels, draws the background pieces, then acts and draws the stage.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;

public final class GameScreen3 extends BaseScreen {
	/**
	 * Index into tips. On level 0 each touch on a cell advances it, wrapping from the sixth tip
	 * back to 0.
	 */
	int tipIndex;
	String[] tips = { "Locate the bomb by clicking a bubble",
			"Click a neighbouring bubble to destroy",
			"Bomb can destroy bubbles with different\ncolor",
			"Bomb takes the color of the destroyed\nbubble",
			"Try to bomb all the bubbles", "HAVE FUN...", };
	/**
	 * A single PlaySoundAction instance, reused five times within one sequence when a bubble is
	 * destroyed.
	 */
	Action popSound;
	/**
	 * Points for the last destroyed bubble, ten times its colour type; loadLevel clears it to 0.
	 */
	int pendingScore;
	/**
	 * One score label and one timer per colour type, stored at index type - 1. render hides a
	 * label once its timer passes one second.
	 */
	Label[] scoreLabels;
	float[] labelTimers;
	private float titleY;
	private String title;
	private float[] titleSize;
	/**
	 * Frame of the bubble strip texture, cycling 0 to 9 once every 1.5 seconds of stripTimer.
	 */
	private int animFrame;
	private float stripTimer;
	private float boatY;
	private float boatX;
	private float pointerTimer;
	/**
	 * 0 moves the boat right; any other value moves it left and picks the left-facing texture.
	 */
	private int boatDirection;
	/**
	 * Boat height during play: the top edge of the six grid rows less half the spacing.
	 * showMessage lowers it on failure and loadLevel restores it.
	 */
	private float boatRestY;
	/**
	 * One pool of 48 particles per colour type 1 to 6. A destroyed bubble launches the whole pool
	 * of its colour, so a second blast of the same colour repositions and restarts the same
	 * particles.
	 */
	Particle[] particlesColor1;
	Particle[] particlesColor2;
	Particle[] particlesColor3;
	Particle[] particlesColor4;
	Particle[] particlesColor5;
	Particle[] particlesColor6;
	private com.google.android.gms.ads.f levelLoader;
	/**
	 * The 36 grid cells, where index = row * 6 + column.
	 */
	Cell[] bubbles;
	/**
	 * Set while a failure message is showing. It stops the boat and makes PointerActor draw the
	 * fail frames.
	 */
	boolean messageActive;
	private ResultDialog dialog;
	/**
	 * Time since the explosion last grew; render resets it on each growth step.
	 */
	float explosionTimer;
	/**
	 * Holds the bomb's cell index, or -1 until the first valid touch of a level places it.
	 */
	BlackCell bombBubble;
	int score;
	/**
	 * -1 until a level is loaded. Level 0 is the one that cycles tips on touch and shows the HOW
	 * TO PLAY title.
	 */
	int level;
	private QuestionData levelLayout;
	private Actor pointer;
	private TextButton backButton;
	Actor explosion;
	private Actor[] bars;
	Label tipLabel;
	/**
	 * Current edge length of the explosion, read by ExplosionActor when drawing. It is set to a
	 * cell's width on each blast and then grown in render.
	 */
	float explosionSize;
	/**
	 * Either 0 or 1. It chooses between the two pointer textures in PointerActor and flips every
	 * half second in render.
	 */
	int pointerFrame;
	float elapsed;

	/**
	 * Actors are added in stage order, which is also their draw order: back button, score labels,
	 * explosion, pointer, grid, bomb, bars, particles, dialog, then tip label, so later ones draw
	 * on top.
	 */
	public GameScreen3(final UiResources resources, BubbleBombGame game) {
		super(game, resources, true);
		this.explosionTimer = 0.0f;
		this.pointerTimer = 0.0f;
		this.level = -1;
		this.title = "HOW TO PLAY";
		this.tipIndex = 0;
		this.stripTimer = 0.0f;
		// Same y as the bubble strip drawn in render: topMargin plus six rows, less half the
		// spacing.
		this.boatRestY = 6.0f * resources.getCellSize()
				+ resources.getTopMargin() - resources.getSpacing() / 2.0f;
		this.boatY = this.boatRestY;
		this.addListener(new BoardTouchListener(this));
		this.levelLoader = new com.google.android.gms.ads.f();
		// Title baseline sits 0.2 cell below the top edge.
		this.titleY = this.screenHeight - 0.2f * resources.getCellSize();
		final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = resources.getTitleFont();
		style.up = new TextureRegionDrawable(new TextureRegion(
				Assets.INSTANCE.textures.back));
		(this.backButton = new TextButton("", style))
				.addListener(new ButtonClickListener(this));
		// A square button 0.8 cell wide, inset by the spacing from the left and top edges.
		this.backButton.setBounds(resources.getSpacing(), this.screenHeight
				- 0.8f * resources.getCellSize() - resources.getSpacing(),
				0.8f * resources.getCellSize(), 0.8f * resources.getCellSize());
		this.addActor(this.backButton);
		final Label.LabelStyle scoreStyle = new Label.LabelStyle();
		scoreStyle.font = resources.getTitleFont();
		scoreStyle.background = new TextureRegionDrawable(new TextureRegion(
				Assets.INSTANCE.textures.goldenStar));
		this.scoreLabels = new Label[6];
		this.labelTimers = new float[6];
		for (int i = 0; i < 6; ++i) {
			(this.scoreLabels[i] = new Label("", scoreStyle)).setSize(
					3.0f * resources.getCellSize(),
					3.0f * resources.getCellSize());
			this.addActor(this.scoreLabels[i]);
			this.scoreLabels[i].setVisible(false);
			this.labelTimers[i] = 0.0f;
		}
		this.explosion = new ExplosionActor(this);
		// explosionSize is still 0 here. ExplosionActor draws at explosionSize rather than at its
		// own bounds.
		this.explosion.setBounds(0.0f, 0.0f, this.explosionSize, this.explosionSize);
		this.addActor(this.explosion);
		this.explosion.setVisible(false);
		this.pointer = new PointerActor(this);
		// Starts 4 cells left of the origin, fully off-screen since it is 3 cells wide, at the
		// same height as the tip label.
		this.pointer.setBounds(0.0f - 4.0f * resources.getCellSize(),
				resources.getTopMargin() + 5.0f * resources.getCellSize(),
				3.0f * resources.getCellSize(), 0.519f * resources.getCellSize());
		this.addActor(this.pointer);
		this.pointer.setVisible(false);
		this.bubbles = new Cell[36];
		for (int i = 0; i < this.bubbles.length; ++i) {
			this.bubbles[i] = new Cell(i, resources);
			// (int)(random * 6) is 0 to 5, so types are 1 to 6; loadLevel later overwrites them
			// from the level layout.
			this.bubbles[i].setType((int) (Math.random() * 6.0) + 1);
			this.bubbles[i].setLocked(false);
			this.bubbles[i].setFlagged(false);
			// Column is i % 6 and row is i / 6 (integer division). For i = 14 that is column 2,
			// row 2, so x = spacing + 2 cells and y = topMargin + 2 cells. Row 0 has the smallest
			// y.
			final float x = resources.getSpacing() + i % 6
					* resources.getCellSize();
			final float y = resources.getTopMargin() + i / 6
					* resources.getCellSize();
			this.bubbles[i].setBounds(x, y, resources.getCellSize(),
					resources.getCellSize());
			this.addActor(this.bubbles[i]);
		}
		// Placed 12 cells left of the origin so it stays off-screen until handleBubbleTouch moves
		// it onto a cell.
		this.bombBubble = new BlackCell(6);
		this.bombBubble.setBounds(-12.0f * resources.getCellSize(),
				-12.0f * resources.getTopMargin(), resources.getCellSize(),
				resources.getCellSize());
		this.addActor(this.bombBubble);
		final float size = resources.getCellSize() / 2.0f;
		this.bars = new Actor[8];
		for (int i = 0; i < this.bars.length; ++i) {
			this.bars[i] = new BarActor(this, size);
			this.bars[i].setBounds(0.0f, 0.0f, size, size);
			this.addActor(this.bars[i]);
			this.bars[i].setVisible(false);
		}
		this.particlesColor1 = new Particle[48];
		for (int i = 0; i < this.particlesColor1.length; ++i) {
			// Particle edge is 0.05 cell plus a random share below 0.1 cell, so between 0.05 and
			// 0.15 cell.
			final float particleSize = resources.getCellSize() * 0.05f
					+ (float) (Math.random() * 0.1f)
					* resources.getCellSize();
			(this.particlesColor1[i] = new Particle(1)).setBounds(0.0f, 0.0f,
					particleSize, particleSize);
			this.addActor(this.particlesColor1[i]);
			this.particlesColor1[i].setVisible(false);
		}
		this.particlesColor2 = new Particle[48];
		for (int i = 0; i < this.particlesColor1.length; ++i) {
			final float particleSize = resources.getCellSize() * 0.05f
					+ (float) (Math.random() * 0.1f)
					* resources.getCellSize();
			(this.particlesColor2[i] = new Particle(2)).setBounds(0.0f, 0.0f,
					particleSize, particleSize);
			this.addActor(this.particlesColor2[i]);
			this.particlesColor2[i].setVisible(false);
		}
		this.particlesColor3 = new Particle[48];
		for (int i = 0; i < this.particlesColor1.length; ++i) {
			final float particleSize = resources.getCellSize() * 0.05f
					+ (float) (Math.random() * 0.1f)
					* resources.getCellSize();
			(this.particlesColor3[i] = new Particle(3)).setBounds(0.0f, 0.0f,
					particleSize, particleSize);
			this.addActor(this.particlesColor3[i]);
			this.particlesColor3[i].setVisible(false);
		}
		this.particlesColor4 = new Particle[48];
		for (int i = 0; i < this.particlesColor1.length; ++i) {
			final float particleSize = resources.getCellSize() * 0.05f
					+ (float) (Math.random() * 0.1f)
					* resources.getCellSize();
			(this.particlesColor4[i] = new Particle(4)).setBounds(0.0f, 0.0f,
					particleSize, particleSize);
			this.addActor(this.particlesColor4[i]);
			this.particlesColor4[i].setVisible(false);
		}
		this.particlesColor5 = new Particle[48];
		for (int i = 0; i < this.particlesColor1.length; ++i) {
			final float particleSize = resources.getCellSize() * 0.05f
					+ (float) (Math.random() * 0.1f)
					* resources.getCellSize();
			(this.particlesColor5[i] = new Particle(5)).setBounds(0.0f, 0.0f,
					particleSize, particleSize);
			this.addActor(this.particlesColor5[i]);
			this.particlesColor5[i].setVisible(false);
		}
		this.particlesColor6 = new Particle[48];
		for (int i = 0; i < this.particlesColor1.length; ++i) {
			final float particleSize = resources.getCellSize() * 0.05f
					+ (float) (Math.random() * 0.1f)
					* resources.getCellSize();
			(this.particlesColor6[i] = new Particle(6)).setBounds(0.0f, 0.0f,
					particleSize, particleSize);
			this.addActor(this.particlesColor6[i]);
			this.particlesColor6[i].setVisible(false);
		}
		final Window.WindowStyle dialogStyle = new Window.WindowStyle();
		dialogStyle.titleFont = resources.getShadowFont();
		dialogStyle.titleFontColor = Color.BLACK;
		this.addActor(this.dialog = new ResultDialog("", dialogStyle,
				resources, this));
		this.dialog.setVisible(false);
		// Lets the dialog sit or scale partly outside the stage during its entry animation.
		this.dialog.setKeepWithinStage(false);
		final Label.LabelStyle tipStyle = new Label.LabelStyle();
		tipStyle.font = resources.getShadowFont();
		this.addActor(this.tipLabel = new Label(this.tips[this.tipIndex],
				tipStyle));
		this.tipLabel.setVisible(false);
		this.tipLabel.setPosition(resources.getSpacing(),
				resources.getTopMargin() + 5.0f * resources.getCellSize());
		this.popSound = new PlaySoundAction(this);
		// Measured once; render uses element 0 as the text width to centre the title.
		this.titleSize = UiResources.measureText(this.title,
				resources.getLabelFont());
	}

	// Handles a touch on the board: places or moves the bomb and destroys bubbles.
	static void handleBubbleTouch(final GameScreen3 screen,
			final InputEvent event) {
		// Touches on anything other than a Cell are ignored.
		if (event.getTarget() instanceof Cell) {
			// On level 0 every cell touch shows the next tip, whether or not the move is valid;
			// from tipIndex 5 it wraps to 0.
			if (screen.level == 0) {
				screen.tipIndex = (screen.tipIndex + 1) % 6;
				screen.tipLabel.setText(screen.tips[screen.tipIndex]);
			}
			final Cell target = (Cell) event.getTarget();
			// Blocked or empty cells fall through to the wrong sound at the end.
			if (!target.isBlocked() && !target.isEmpty()) {
				final int index = target.getIndex();
				// Index -1 means no bomb has been placed yet. The first valid touch drops it on
				// that cell and takes that bubble's colour.
				if (screen.bombBubble.getIndex() == -1) {
					screen.bombBubble.setIndex(index);
					screen.bombBubble.setPosition(target.getX(), target.getY());
					screen.bubbles[index].setFlagged(true);
					screen.bombBubble.setStyle(target.getType());
					return;
				}
				// After placement, a move is allowed only onto an orthogonal neighbour of the
				// bomb's current cell.
				final int[] neighbours = getNeighbours(screen.bombBubble
						.getIndex());
				boolean isNeighbour = false;
				for (int i = 0; i < neighbours.length; ++i) {
					if (neighbours[i] == index) {
						isNeighbour = true;
						break;
					}
				}
				if (isNeighbour) {
					// The old cell is unflagged before the move, so only the bomb's current cell
					// stays flagged.
					screen.bubbles[screen.bombBubble.getIndex()]
							.setFlagged(false);
					// Colour before the move; the target is destroyed only if its colour differs
					// from this.
					final int previousType = screen.bombBubble.getStyle();
					screen.bombBubble.setStyle(target.getType());
					screen.bombBubble.setIndex(target.getIndex());
					screen.bombBubble.setPosition(target.getX(), target.getY());
					target.setFlagged(true);
					final int[] around = getNeighbours(screen.bombBubble
							.getIndex());
					// Neighbours of the new position whose colour differs from the bomb's new
					// colour start their animation.
					for (int i = 0; i < around.length; ++i) {
						final Cell cell = screen.bubbles[around[i]];
						if (!cell.isBlocked()
								&& cell.getType() != screen.bombBubble
										.getStyle()) {
							cell.startAnimation();
						}
					}
					// A differing colour destroys the target. A matching colour only moves the
					// bomb, with a quieter move sound.
					if (!target.isBlocked() && previousType != target.getType()) {
						if (screen.game.isSoundEnabled()) {
							// Five crack sounds 0.15 s apart, one per run of popSound.
							screen.addAction(Actions.sequence(screen.popSound,
									Actions.delay(0.15f), screen.popSound,
									Actions.delay(0.15f), screen.popSound,
									Actions.delay(0.15f), screen.popSound,
									Actions.delay(0.15f), screen.popSound));
						}
						target.setLocked(true);
						final int type = target.getType();
						// Lays the 48 particles of the target's colour on a 6-column by 8-row
						// grid, stepping cellSize / 6 from the target's corner. For i = 13 that is
						// column 1, row 2, giving x + cell/6 and y + 2 * cell/6. Rows 6 and 7
						// start at or above the cell's top edge.
						for (int i = 0; i < 48; ++i) {
							final int column = i % 6;
							final int row = i / 6;
							final float x = column
									* screen.resources.getCellSize() / 6.0f
									+ target.getX();
							final float y = row
									* screen.resources.getCellSize() / 6.0f
									+ target.getY();
							if (type == 1) {
								screen.particlesColor1[i].setPosition(x, y);
								screen.particlesColor1[i].setVisible(true);
								screen.particlesColor1[i].startDrift();
							} else if (type == 2) {
								screen.particlesColor2[i].setPosition(x, y);
								screen.particlesColor2[i].setVisible(true);
								screen.particlesColor2[i].startDrift();
							} else if (type == 3) {
								screen.particlesColor3[i].setPosition(x, y);
								screen.particlesColor3[i].setVisible(true);
								screen.particlesColor3[i].startDrift();
							} else if (type == 4) {
								screen.particlesColor4[i].setPosition(x, y);
								screen.particlesColor4[i].setVisible(true);
								screen.particlesColor4[i].startDrift();
							} else if (type == 5) {
								screen.particlesColor5[i].setPosition(x, y);
								screen.particlesColor5[i].setVisible(true);
								screen.particlesColor5[i].startDrift();
							} else if (type == 6) {
								screen.particlesColor6[i].setPosition(x, y);
								screen.particlesColor6[i].setVisible(true);
								screen.particlesColor6[i].startDrift();
							}
						}
						// The explosion starts at the cell's size on the cell's corner; render
						// then grows it while keeping it centred.
						screen.explosionSize = target.getWidth();
						screen.explosion.setPosition(target.getX(),
								target.getY());
						screen.explosionTimer = 0.0f;
						screen.explosion.setVisible(true);
						screen.speedUpFishNear(target.getX(), target.getY());
						// Score scales with colour type, so a type 4 bubble gives 40 points.
						screen.pendingScore = target.getType() * 10;
						screen.score += screen.pendingScore;
						final int labelType = target.getType();
						// Resetting this colour's timer gives the label a fresh second of
						// visibility. clearActions drops any rise still running from an earlier
						// blast of the same colour.
						screen.labelTimers[labelType - 1] = 0.0f;
						final Label label = screen.scoreLabels[labelType - 1];
						label.clearActions();
						// Starts one cell left of and 1.5 cells below the bomb, which centres the
						// 3-cell-wide label on it. It rises 2 cells over 2 seconds, though render
						// hides it after about one second.
						label.setPosition(screen.bombBubble.getX()
								- screen.resources.getCellSize(),
								screen.bombBubble.getY() - 1.5f
										* screen.resources.getCellSize());
						label.setVisible(true);
						label.addAction(Actions.moveBy(0.0f,
								2.0f * screen.resources.getCellSize(), 2.0f));
						// The level is won only when no cell is left unblocked; otherwise
						// checkGameOver decides whether any move remains.
						boolean allDestroyed = true;
						for (Cell cell : screen.bubbles) {
							if (!cell.isBlocked()) {
								allDestroyed = false;
								break;
							}
						}
						if (allDestroyed) {
							screen.saveStars(3);
							screen.showMessage("WONDERFUL", 3);
						}
						if (!allDestroyed) {
							screen.checkGameOver();
						}
						return;
					}
					// A same-colour move destroys nothing, but the bomb may now have no valid
					// neighbour, so the end check still runs.
					if (screen.game.isSoundEnabled()) {
						Assets.INSTANCE.sounds.move.play(0.3f);
					}
					screen.checkGameOver();
					return;
				}
				// The target is not a neighbour of the bomb.
				if (screen.game.isSoundEnabled()) {
					Assets.INSTANCE.sounds.wrong.play();
				}
				return;
			}
			if (screen.game.isSoundEnabled()) {
				Assets.INSTANCE.sounds.wrong.play();
			}
		}
	}

	/**
	 * Three stars counts as success. Any other count marks a failure, which sets messageActive,
	 * unhooks the fish and lowers the boat to the top margin. Either way the pointer runs its path
	 * and the dialog scales in.
	 */
	private void showMessage(final String message, final int stars) {
		this.setMusicDimmed(true);
		this.backButton.setVisible(false);
		if (stars == 3) {
			if (this.game.isSoundEnabled()) {
				Assets.INSTANCE.sounds.success.play();
			}
		} else {
			this.messageActive = true;
			if (this.game.isSoundEnabled()) {
				Assets.INSTANCE.sounds.fail.play();
			}
			for (Fish fish : this.fish) {
				fish.setHooked(false);
			}
			this.boatY = this.resources.getTopMargin();
		}
		this.pointer.setVisible(true);
		this.pointer.clearActions();
		// The pointer restarts just off the left edge, 1.1 widths left. It runs to the right edge
		// in 3 s, then to the horizontal centre 3 spacings higher in 0.5 s, then 2 cells higher
		// again in 0.5 s.
		this.pointer.setPosition(0.0f - 1.1f * this.pointer.getWidth(),
				this.resources.getTopMargin() + 5.0f
						* this.resources.getCellSize());
		this.pointer.addAction(Actions.sequence(Actions.moveTo(this.screenWidth
				- this.pointer.getWidth(),
				this.resources.getTopMargin() + 5.0f
						* this.resources.getCellSize(), 3.0f), Actions.moveTo(
				(this.screenWidth - this.pointer.getWidth()) / 2.0f,
				this.resources.getTopMargin() + 5.0f
						* this.resources.getCellSize()
						+ this.resources.getSpacing() * 3.0f, 0.5f), Actions
				.moveTo((this.screenWidth - this.pointer.getWidth()) / 2.0f,
						this.resources.getTopMargin() + 7.0f
								* this.resources.getCellSize()
								+ this.resources.getSpacing() * 3.0f, 0.5f)));
		this.dialog.setPosition(0.0f, 0.0f);
		this.dialog.setVisible(true);
		this.dialog.setMessage(message, stars);
		this.dialog.showAnimated(this);
		// Snaps to zero scale and full alpha, then grows to full size over 0.5 s with a swing-out
		// overshoot.
		this.dialog.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f),
				Actions.alpha(1.0f),
				Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.swingOut)));
	}

	/**
	 * Returns the orthogonal neighbours on the 6x6 grid. It checks the four corners first, then
	 * row 0, row 5, column 0 and column 5, leaving four neighbours for interior cells. For
	 * example, 0 gives {1, 6}, 3 gives {2, 4, 9} and 14 gives {15, 13, 20, 8}. The callers here
	 * only test membership or iterate, so order within each array does not matter.
	 */
	static int[] getNeighbours(final int index) {
		return (index == 0) ? (new int[] { 1, 6 })
				: ((index == 5) ? (new int[] { 4, 11 })
						: ((index == 30) ? (new int[] { 24, 31 })
								: ((index == 35) ? (new int[] { 29, 34 })
										: ((index / 6 == 0) ? (new int[] {
												index - 1, index + 1,
												index + 6 })
												: ((index / 6 == 5) ? (new int[] {
														index + 1, index - 1,
														index - 6 })
														: ((index % 6 == 0) ? (new int[] {
																index - 6,
																index + 6,
																index + 1 })
																: ((index % 6 == 5) ? (new int[] {
																		index + 6,
																		index - 6,
																		index - 1 })
																		: (new int[] {
																				index + 1,
																				index - 1,
																				index + 6,
																				index - 6 }))))))));
	}

	/**
	 * Records stars for the current level, then saves the progress. Callers show the dialog
	 * afterwards.
	 */
	final void saveStars(final int stars) {
		// The current level is used as the slot index in the fish pool.
		this.game.getFishPool().getSlot(this.level).setBonus(stars);
		this.game.saveProgress();
	}

	/**
	 * Ends play when the bomb has no neighbour that is both unblocked and non-empty. Stars then
	 * depend on how many cells are still unblocked: 1 left gives 2 stars and 2 left gives 1 star.
	 * Any other count shows the message with 0 stars and saves nothing.
	 */
	final void checkGameOver() {
		final int[] neighbours = getNeighbours(this.bombBubble.getIndex());
		boolean gameOver = true;
		for (int i = 0; i < neighbours.length; ++i) {
			if (!this.bubbles[neighbours[i]].isBlocked()
					&& !this.bubbles[neighbours[i]].isEmpty()) {
				gameOver = false;
				break;
			}
		}
		if (gameOver) {
			int enabledBubbles = 0;
			for (Cell bubble : this.bubbles) {
				if (!bubble.isBlocked()) {
					++enabledBubbles;
				}
			}
			int stars = 0;
			if (enabledBubbles == 0) {
				stars = 3;
			} else if (enabledBubbles == 1) {
				stars = 2;
			} else if (enabledBubbles == 2) {
				stars = 1;
			}
			if (stars == 2) {
				saveStars(2);
				showMessage("GAME OVER!", stars);
			} else if (stars == 1) {
				saveStars(1);
				showMessage("GAME OVER!", stars);
			} else {
				showMessage("GAME OVER!", 0);
			}
		}
	}

	/**
	 * Resets all per-level state and fills the grid for the given level. Called by nextLevel,
	 * reloadLevel and resumeSavedLevel.
	 */
	public final void loadLevel(final int level) {
		this.level = level;
		this.messageActive = false;
		this.pointer.setVisible(false);
		// Seven backgrounds rotate, so for example level 9 uses index 2.
		this.backgroundIndex = level % 7;
		this.boatY = this.boatRestY;
		this.setMusicDimmed(false);
		if (this.dialog.isVisible()) {
			this.dialog.clearActions();
			this.dialog.setVisible(false);
			this.backButton.setVisible(true);
		}
		for (int i = 0; i < this.bubbles.length; ++i) {
			this.bubbles[i].setType(-1);
		}
		// Index -1 tells handleBubbleTouch that the next valid touch places the bomb, and the bomb
		// goes back off-screen.
		if (this.bombBubble != null) {
			this.bombBubble.setIndex(-1);
			this.bombBubble.setBounds(
					this.resources.getCellSize() * -12.0f,
					this.resources.getTopMargin() * -12.0f,
					this.resources.getCellSize(),
					this.resources.getCellSize());
		}
		for (Fish fish : this.fish) {
			fish.setHooked(true);
		}
		this.levelLayout = this.levelLoader.a(level);
		// values must hold at least 36 entries, one per cell in index order. A value of -1 makes
		// that cell start locked and cleared; any other value becomes its colour type.
		final int[] values = this.levelLayout.getValues();
		for (int j = 0; j < this.bubbles.length; ++j) {
			this.bubbles[j].setType(values[j]);
			this.bubbles[j].setFlagged(false);
			if (values[j] != -1) {
				this.bubbles[j].setLocked(false);
				this.bubbles[j].setCleared(false);
			} else {
				this.bubbles[j].setLocked(true);
				this.bubbles[j].setCleared(true);
			}
		}
		// A new java.util.Timer is made per load, and its task runs on the timer's own thread,
		// first after 250 ms and then every 100 ms.
		final Timer timer = new Timer();
		final BubbleGrowTask task = new BubbleGrowTask(this, timer);
		// Bubbles keep their grid corner but get zero size before the task is scheduled.
		for (int k = 0; k < this.bubbles.length; ++k) {
			this.bubbles[k].setBounds(this.bubbles[k].getX(), this.bubbles[k].getY(), 0.0f, 0.0f);
		}
		this.elapsed = 0.0f;
		timer.scheduleAtFixedRate(task, 250L, 100L);
		this.pendingScore = 0;
		this.score = 0;
		// Tips show for level 0 and for -1, restarting at the first tip.
		if (level == 0 || level == -1) {
			this.tipIndex = 0;
			this.tipLabel.setText(this.tips[this.tipIndex]);
			this.tipLabel.setVisible(true);
		} else {
			this.tipLabel.setVisible(false);
		}
	}

	public final void nextLevel() {
		this.loadLevel(this.level + 1);
	}

	@Override
	public final void dispose() {
		super.dispose();
	}

	public final void resumeSavedLevel() {
		// The level comes from the fish pool's findFreeIndex and is stored before loading.
		this.loadLevel(this.level = this.game.getFishPool().findFreeIndex());
	}

	@Override
	public final void hide() {
		super.hide();
		this.hidden = true;
	}

	@Override
	public final boolean keyDown(final int keycode) {
		// Escape or Back posts ExitRunnable to the render thread. Returning false leaves the key
		// event unhandled.
		if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
			Gdx.app.postRunnable(new ExitRunnable(this));
		}
		return false;
	}

	@Override
	public final void pause() {
	}

	public final void reloadLevel() {
		this.loadLevel(this.level);
	}

	@Override
	public final void render(final float delta) {
		// The base render runs first. Then timers advance, the boat and bubble strip draw beneath
		// the stage, the stage acts, and the title text and stage actors draw on top.
		super.render(delta);
		this.stripTimer += delta;
		// Every 1.5 s the strip frame advances and, unless a failure message is up, the boat steps
		// 0.2 cell. It turns round once past 1.1 screen widths on the right or -0.1 on the left,
		// so it briefly leaves the screen at each end.
		if (this.stripTimer > 1.5f) {
			this.animFrame = (this.animFrame + 1) % 10;
			if (!this.messageActive) {
				if (this.boatDirection == 0) {
					this.boatX += (float) (this.resources.getCellSize() * 0.2);
					if (this.boatX > 1.1f * this.screenWidth) {
						this.boatDirection = 1;
					}
				} else {
					this.boatX -= (float) (this.resources.getCellSize() * 0.2);
					if (this.boatX < -0.1f * this.screenWidth) {
						this.boatDirection = 0;
					}
				}
			}
			this.stripTimer = 0.0f;
		}
		this.pointerTimer += delta;
		// The frame flips only while the pointer is visible. The timer keeps growing while it is
		// hidden, so the first flip after it appears is immediate.
		if (this.pointer.isVisible() && this.pointerTimer > 0.5f) {
			this.pointerFrame = (this.pointerFrame + 1) % 2;
			this.pointerTimer = 0.0f;
		}
		this.explosionTimer += delta;
		// explosionTimer is reset on every step, so the explosion grows once per frame. It gains
		// 0.2 cell and shifts 0.1 cell left and down to stay centred. From 1 cell it reaches 3 cells
		// after 10 steps and is then hidden.
		if (this.explosion.isVisible() && this.explosionTimer < 0.8f) {
			if (this.explosionSize < 3.0f * this.resources.getCellSize()) {
				this.explosion.setPosition(this.explosion.getX()
						- this.resources.getCellSize() * 0.1f,
						this.explosion.getY() - this.resources.getCellSize()
								* 0.1f);
				this.explosionSize += 0.2f * this.resources.getCellSize();
			} else {
				this.explosion.setVisible(false);
			}
			this.explosionTimer = 0.0f;
		}
		// A label hides one second after its colour last scored, while its moveBy action keeps
		// running unseen.
		for (int j = 0; j < 6; ++j) {
			this.labelTimers[j] += delta;
			if (this.labelTimers[j] > 1.0f) {
				this.scoreLabels[j].setVisible(false);
			}
		}
		this.getBatch().begin();
		// The right- and left-facing boat textures are drawn at different widths: 0.76 and 0.9
		// cell.
		if (this.boatDirection == 0) {
			this.getBatch().draw(Assets.INSTANCE.textures.boatRight,
					this.boatX, this.boatY,
					0.76f * this.resources.getCellSize(),
					this.resources.getCellSize());
		} else {
			this.getBatch().draw(Assets.INSTANCE.textures.boatLeft,
					this.boatX, this.boatY,
					0.9f * this.resources.getCellSize(),
					this.resources.getCellSize());
		}
		// The bubble strip sits at the top of the grid and the stripe at its bottom, both shifted
		// left by a tenth of the width.
		this.getBatch().draw(this.resources.getBubbleTexture(this.animFrame),
				0.0f - this.resources.getWidth() * 0.1f,
				6.0f * this.resources.getCellSize()
						+ this.resources.getTopMargin()
						- this.resources.getSpacing() / 2.0f);
		this.getBatch().draw(
				this.resources.getStripeTexture(),
				0.0f - this.resources.getWidth() * 0.1f,
				this.resources.getTopMargin() - this.resources.getSpacing()
						/ 2.0f);
		this.getBatch().end();
		// Actions advance with the graphics delta rather than the delta passed to render.
		this.act(Gdx.graphics.getDeltaTime());
		this.camera.update();
		this.getBatch().setProjectionMatrix(this.camera.combined);
		this.getBatch().begin();
		// Shows the title on level 0 and the level number otherwise. Both disappear while the back
		// button is hidden, that is from showMessage until the next loadLevel.
		if (this.level == 0 && this.backButton.isVisible()) {
			this.resources.getLabelFont().draw(this.getBatch(), this.title,
					(this.resources.getWidth() - this.titleSize[0]) * 0.5f,
					this.titleY);
		} else if (this.backButton.isVisible()) {
			// Measured every frame because the text changes with level.
			final String levelText = "level: " + this.level;
			final float[] size = UiResources.measureText(levelText,
					this.resources.getLabelFont());
			this.resources.getLabelFont().draw(this.getBatch(), levelText,
					(this.resources.getWidth() - size[0]) * 0.5f, this.titleY);
		}
		this.getBatch().end();
		// Stage actors draw last, over the background pieces and the text.
		this.draw();
	}

	@Override
	public final void resize(final int width, final int height) {
		// Passing true recentres the camera on the new viewport.
		this.getViewport().update(width, height, true);
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void show() {
		super.show();
	}
}
