package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;

/**
 * Dialog screen to report result.
 */
public final class ResultDialog extends Dialog {
	TextButton nextButton;
	TextButton menuButton;
	Label messageLabel;
	private float pieceWidth;
	/**
	 * Set by hide() so the sequence task cancels on its next tick.
	 */
	boolean finished;
	/**
	 * Picks A or B for each piece: 0 uses all B, 1 one A, 3 all A, and any other value two A.
	 */
	int mode;
	UiResources settings;
	GameScreen3 controller;
	/**
	 * Index of the next piece to animate, 0 to 2; reset in showAnimated.
	 */
	int phase;
	/**
	 * Left x of the row; e.g. width 480, cell 90, spacing 10 gives 0.5 * (480 - 90 - 20) = 185.
	 */
	float startX;
	Action sound1Action;
	Action sound2Action;
	Action sound3Action;
	Action sound4Action;
	Action sound5Action;
	ScoreStar leftPieceA;
	ScoreStar middlePieceA;
	ScoreStar rightPieceA;
	ScoreStar leftPieceB;
	ScoreStar middlePieceB;
	ScoreStar rightPieceB;
	
/**
 * Instantiation.
 */
	public ResultDialog(String text, WindowStyle windowStyle, UiResources settings, GameScreen3 controller) {
		super(text, windowStyle);
		this.settings = settings;
		this.controller = controller;
		
		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.font = settings.getTitleFont();
		buttonStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.INSTANCE.textures.replay));
		menuButton = new TextButton("", buttonStyle);
		menuButton.addListener(new StartClickListener(this));
		addActor(menuButton);
		
		// Both buttons are 0.8-cell squares in the top corners: menu on the left, next on the
		// right.
		float width = 0.8F * settings.getCellSize();
		float height = 0.8F * settings.getCellSize();
		float x1 = settings.getSpacing();
        float y = settings.getHeight() - height - settings.getSpacing();
        float x2 = settings.getWidth() - 0.8F * settings.getCellSize() - settings.getSpacing();
        menuButton.setBounds(x1, y, width, height);
        
		buttonStyle = new TextButtonStyle();
		buttonStyle.font = settings.getTitleFont();
		buttonStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.INSTANCE.textures.forward));
        nextButton = new TextButton("", buttonStyle);
        nextButton.addListener(new ContinueClickListener(this));
        addActor(nextButton);
        nextButton.setBounds(x2, y, width, height);
        
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = settings.getTitleFont();
        messageLabel = new Label("", labelStyle);
        messageLabel.setColor(Color.valueOf("ffffff"));
        addActor(messageLabel);
        // Initial position only; setMessage moves the label.
        messageLabel.setPosition(settings.getSpacing(), y + 0.5F * settings.getCellSize());
        messageLabel.setVisible(false);
        
        // A third of a cell; the int cast below truncates, e.g. cell 100 gives 33.
        pieceWidth = settings.getCellSize() / 3F;
        
        leftPieceA = new ScoreStar(settings, (int) pieceWidth, true);
        addActor(leftPieceA);
        
        middlePieceA = new ScoreStar(settings, (int) pieceWidth, true);
        addActor(middlePieceA);
        
        rightPieceA = new ScoreStar(settings, (int) pieceWidth, true);
        addActor(rightPieceA);
        
        leftPieceB = new ScoreStar(settings, (int) pieceWidth, false);
        addActor(leftPieceB);
        
        middlePieceB = new ScoreStar(settings, (int) pieceWidth, false);
        addActor(middlePieceB);
        
        rightPieceB = new ScoreStar(settings, (int) pieceWidth, false);
        addActor(rightPieceB);
        
        layoutPieces();
        startX = 0.5F * (settings.getWidth() - 3F * pieceWidth - 2F * settings.getSpacing());
        
        sound1Action = new PlaySound1Action(this);
        sound2Action = new PlaySound2Action(this);
        sound3Action = new PlaySound3Action(this);
        sound4Action = new PlaySound4Action(this);
        sound5Action = new PlaySound5Action(this);
		
		setBackground(new TextureRegionDrawable(new TextureRegion(settings.getDimTexture())));
	}
	
	/**
	 * Laying out the frames.
	 */
	private void layoutPieces() {
		float animationWidth = settings.getWidth();
        float animationHeight = settings.getHeight();
        // Left and right pieces start half a screen height either side of the centre at mid
        // height, and the middle piece starts below the screen.
        leftPieceA.setPosition(-0.5F * animationHeight + 0.5F * animationWidth, 0.5F * animationHeight);
        middlePieceA.setPosition(0.5F * animationWidth, -0.5F * animationHeight);
        rightPieceA.setPosition((animationHeight - animationWidth) * 0.5F + animationWidth, 0.5F * animationHeight);
        leftPieceB.setPosition(-0.5F * animationHeight + 0.5F * animationWidth, 0.5F * animationHeight);
        middlePieceB.setPosition(0.5F * animationWidth, -0.5F * animationHeight);
        rightPieceB.setPosition((animationHeight - animationWidth) * 0.5F + animationWidth, 0.5F * animationHeight);
	}
    
    /**
     * Runs the show of dialog.
     */
    public void showAnimated(Stage stage) {
    	// Reset so a dialog shown again replays from the first piece.
    	finished = false;
    	layoutPieces();
    	// Drops moves left over from an earlier show so they don't resume.
    	leftPieceA.clearActions();
    	middlePieceA.clearActions();
    	rightPieceA.clearActions();
    	leftPieceB.clearActions();
    	middlePieceB.clearActions();
    	rightPieceB.clearActions();
    	show(stage);
    	// Hidden until the sequence task reveals them.
    	nextButton.setVisible(false);
    	menuButton.setVisible(false);
		phase = 0;
		Timer timer = new Timer();
		// The first piece moves after 2.5 s, then one every 300 ms.
		timer.schedule(new DialogSequenceTask(this, timer), 2500, 300);
    }

	public void setMessage(String text, int mode) {
		messageLabel.setText(text);
		float[] size = UiResources.measureText(text, settings.getTitleFont());
		// Centred horizontally, e.g. width 480 and text 200 wide gives x 140; vertically 7 cells
		// plus three spacings above the top margin.
		messageLabel.setPosition(0.5F * (settings.getWidth() - size[0]), settings.getTopMargin() + 7F * settings.getCellSize() + 3F * settings.getSpacing());
		this.mode = mode;
	}
	
	@Override
	public float getPrefHeight() {
		return settings.getHeight();
	}

	@Override
	public float getPrefWidth() {
		return settings.getWidth();
	}

	/**
	 * The flag stops the sequence timer on its next tick.
	 */
	@Override
	public void hide() {
		super.hide();
		finished = true;
	}
}
