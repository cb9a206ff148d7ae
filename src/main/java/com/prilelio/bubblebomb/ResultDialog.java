/*
 * A full-screen dimmed dialog that reports a level result with a centred message, three stars
 * flown in as gold or gray, and replay and next buttons. setMessage stores the star count.
 * showAnimated then resets the six stars, shows the dialog and starts a DialogSequenceTask timer,
 * which reads phase, stars, startX, the shared sound actions and the buttons from package-visible
 * fields. hide sets finished, which stops that timer on its next tick. The button listeners reset
 * the stars and ask the controller to reload or advance.
 */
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
	TextButton replayButton;
	Label messageLabel;
	private float starSize;
	/**
	 * hide sets this and showAnimated clears it; the sequence task cancels its timer once it sees
	 * true.
	 */
	boolean finished;
	/**
	 * The stars won, which pick gold or gray for each place: 0 uses all gray, 1 one gold, 3 all
	 * gold, and any other value two gold.
	 */
	int stars;
	UiResources resources;
	GameScreen3 controller;
	/**
	 * Index of the next star to animate, 0 to 2; reset in showAnimated.
	 */
	int phase;
	float startX;
	/**
	 * Shared one-shot sound actions that are appended to the star flight sequences.
	 */
	Action sound1Action;
	Action sound2Action;
	Action sound3Action;
	Action sound4Action;
	Action sound5Action;
	/**
	 * Each place has a gold and a gray star; the sequence task animates one of each pair for a
	 * given result.
	 */
	ScoreStar leftGoldStar;
	ScoreStar middleGoldStar;
	ScoreStar rightGoldStar;
	ScoreStar leftGrayStar;
	ScoreStar middleGrayStar;
	ScoreStar rightGrayStar;
	
/**
 * Instantiation.
 */
	public ResultDialog(String text, WindowStyle windowStyle, UiResources resources, GameScreen3 controller) {
		super(text, windowStyle);
		this.resources = resources;
		this.controller = controller;
		
		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.font = resources.getTitleFont();
		buttonStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.INSTANCE.textures.replay));
		replayButton = new TextButton("", buttonStyle);
		replayButton.addListener(new StartClickListener(this));
		addActor(replayButton);
		
		// Both buttons are 0.8-cell squares in the top corners: replay on the left, next on the
		// right.
		float width = 0.8F * resources.getCellSize();
		float height = 0.8F * resources.getCellSize();
		float leftX = resources.getSpacing();
        // The top edge is inset by one spacing: height 1280, cell 90 and spacing 10 give y = 1280
        // - 72 - 10 = 1198.
        float y = resources.getHeight() - height - resources.getSpacing();
        // Mirrors leftX from the right edge, so the next button's right side sits one spacing in.
        float rightX = resources.getWidth() - 0.8F * resources.getCellSize() - resources.getSpacing();
        replayButton.setBounds(leftX, y, width, height);
        
		buttonStyle = new TextButtonStyle();
		buttonStyle.font = resources.getTitleFont();
		buttonStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.INSTANCE.textures.forward));
        nextButton = new TextButton("", buttonStyle);
        nextButton.addListener(new ContinueClickListener(this));
        addActor(nextButton);
        nextButton.setBounds(rightX, y, width, height);
        
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = resources.getTitleFont();
        messageLabel = new Label("", labelStyle);
        messageLabel.setColor(Color.valueOf("ffffff"));
        addActor(messageLabel);
        // A provisional position; setMessage recentres the label for each message.
        messageLabel.setPosition(resources.getSpacing(), y + 0.5F * resources.getCellSize());
        messageLabel.setVisible(false);
        
        // Stars are a third of a cell, truncated to int for ScoreStar: a cell of 100 gives 33.
        starSize = resources.getCellSize() / 3F;
        
        leftGoldStar = new ScoreStar(resources, (int) starSize, true);
        addActor(leftGoldStar);
        
        middleGoldStar = new ScoreStar(resources, (int) starSize, true);
        addActor(middleGoldStar);
        
        rightGoldStar = new ScoreStar(resources, (int) starSize, true);
        addActor(rightGoldStar);
        
        leftGrayStar = new ScoreStar(resources, (int) starSize, false);
        addActor(leftGrayStar);
        
        middleGrayStar = new ScoreStar(resources, (int) starSize, false);
        addActor(middleGrayStar);
        
        rightGrayStar = new ScoreStar(resources, (int) starSize, false);
        addActor(rightGrayStar);
        
        layoutStars();
        // Left x of the landed star row, half of what is left after three stars and two spacings:
        // width 720, cell 90 and spacing 10 give 0.5 * (720 - 90 - 20) = 305.
        startX = 0.5F * (resources.getWidth() - 3F * starSize - 2F * resources.getSpacing());
        
        sound1Action = new PlaySound1Action(this);
        sound2Action = new PlaySound2Action(this);
        sound3Action = new PlaySound3Action(this);
        sound4Action = new PlaySound4Action(this);
        sound5Action = new PlaySound5Action(this);
		
		// The dim texture is stretched over the dialog, which spans the whole screen through the
		// preferred size overrides.
		setBackground(new TextureRegionDrawable(new TextureRegion(resources.getDimTexture())));
	}
	
	/**
	 * Laying out the frames.
	 */
	private void layoutStars() {
		float animationWidth = resources.getWidth();
        float animationHeight = resources.getHeight();
        // Left and right stars start half a screen height either side of the centre at mid
        // height, and the middle star starts below the screen.
        leftGoldStar.setPosition(-0.5F * animationHeight + 0.5F * animationWidth, 0.5F * animationHeight);
        middleGoldStar.setPosition(0.5F * animationWidth, -0.5F * animationHeight);
        rightGoldStar.setPosition((animationHeight - animationWidth) * 0.5F + animationWidth, 0.5F * animationHeight);
        leftGrayStar.setPosition(-0.5F * animationHeight + 0.5F * animationWidth, 0.5F * animationHeight);
        middleGrayStar.setPosition(0.5F * animationWidth, -0.5F * animationHeight);
        rightGrayStar.setPosition((animationHeight - animationWidth) * 0.5F + animationWidth, 0.5F * animationHeight);
	}
    
    /**
     * Runs the show of dialog.
     */
    public void showAnimated(Stage stage) {
    	// Reset so a dialog shown again replays from the first star.
    	finished = false;
    	// Puts the stars back at their start points and drops any unfinished flights from an
    	// earlier show.
    	layoutStars();
    	leftGoldStar.clearActions();
    	middleGoldStar.clearActions();
    	rightGoldStar.clearActions();
    	leftGrayStar.clearActions();
    	middleGrayStar.clearActions();
    	rightGrayStar.clearActions();
    	show(stage);
    	nextButton.setVisible(false);
    	replayButton.setVisible(false);
		// Set before the timer starts so that its first tick animates the left star.
		phase = 0;
		Timer timer = new Timer();
		// The first star moves after 2.5 s, then one every 300 ms.
		timer.schedule(new DialogSequenceTask(this, timer), 2500, 300);
    }

	public void setMessage(String text, int stars) {
		messageLabel.setText(text);
		float[] size = UiResources.measureText(text, resources.getTitleFont());
		// Centres the text using the width that measureText returns in size[0]; y is the top
		// margin plus seven cells and three spacings.
		messageLabel.setPosition(0.5F * (resources.getWidth() - size[0]), resources.getTopMargin() + 7F * resources.getCellSize() + 3F * resources.getSpacing());
		// The sequence task reads this on its ticks, so it must be set before the first star
		// moves, 2.5 s after showAnimated.
		this.stars = stars;
	}
	
	@Override
	public float getPrefHeight() {
		// Full screen height and width, so the dim background covers the whole stage.
		return resources.getHeight();
	}

	@Override
	public float getPrefWidth() {
		return resources.getWidth();
	}

	@Override
	public void hide() {
		super.hide();
		// The sequence task checks this flag on the render thread and then cancels its timer.
		finished = true;
	}
}
