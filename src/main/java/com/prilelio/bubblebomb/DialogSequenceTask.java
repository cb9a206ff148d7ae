package com.prilelio.bubblebomb;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ticks on a java.util.Timer thread and animates one piece per tick, on the render thread: left at
 * phase 0, middle at 1, right at 2.
 */
final class DialogSequenceTask extends TimerTask {
	private ResultDialog dialog;
	private Timer timer;
	
	DialogSequenceTask(ResultDialog dialog, Timer timer) {
		this.dialog = dialog;
		this.timer = timer;
	}
	
	@Override
	public void run() {
		// Actors are changed on the render thread, between frames, not on the timer's thread.
		Gdx.app.postRunnable(() -> {
			// Stops without animating if the dialog was hidden before the sequence ended.
			if (dialog.finished) {
				timer.cancel();
			} else if (dialog.phase == 0) {
		    	// Mode 0 sends the B piece; every other mode sends the A piece.
		    	if (dialog.mode == 0) {
		    		// Pieces land 0.8 cell below the message at startX plus 0, 0.5 and 1 cell, over 1,
		    		// 1.2 and 1.4 s.
		    		dialog.leftPieceB.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX, dialog.messageLabel.getY() - 0.8F * dialog.settings.getCellSize(), 1F)),
					    		dialog.sound4Action
					    	)
					    );
		    	} else {
		    		dialog.leftPieceA.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX, dialog.messageLabel.getY()  - 0.8F * dialog.settings.getCellSize(), 1F)),
					    		dialog.sound1Action
					    	)
					    );
		    		// Only mode 3 calls start() on the A pieces.
		    		if (dialog.mode == 3) {
		    			dialog.leftPieceA.start();
		    		}
		    	}
				dialog.phase++;
		    } else if (dialog.phase == 1) {
		    	// Modes 0 and 1 use B for the middle piece; the others use A.
		    	if ((dialog.mode == 0) || (dialog.mode == 1)) {
		    		dialog.middlePieceB.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + 0.5F * dialog.settings.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.settings.getCellSize(), 1.2F)),
					    		dialog.sound4Action
					    	)
					    );
		    	} else {
		    		dialog.middlePieceA.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + 0.5F * dialog.settings.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.settings.getCellSize(), 1.2F)),
					    		dialog.sound2Action
					    	)
					    );
		    		if (dialog.mode == 3) {
		    			dialog.middlePieceA.start();
		    		}
		    	}
		    	dialog.phase++;
		    } else if (dialog.phase == 2) {
		    	// Only mode 3 brings in the right A piece and shows the next button.
		    	if (dialog.mode == 3) {
			    	dialog.rightPieceA.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + dialog.settings.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.settings.getCellSize(), 1.4F)),
					    		dialog.sound3Action,
					    		dialog.sound5Action
					    	)
					    );
			    	dialog.rightPieceA.start();
			    	dialog.nextButton.setVisible(true);
		    	} else {
			    	dialog.rightPieceB.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + dialog.settings.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.settings.getCellSize(), 1.4F)),
					    		dialog.sound4Action
					    	)
					    );
		    	}
		    	dialog.phase++;
		    	// The menu button appears after the last piece in every mode.
		    	dialog.menuButton.setVisible(true);
		    	// Cancelled after phase 2 so the task never runs a fourth time.
		    	timer.cancel();
		    }
		});
	}
}
