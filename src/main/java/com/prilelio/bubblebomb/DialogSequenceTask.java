package com.prilelio.bubblebomb;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ticks on a java.util.Timer thread and animates one star per tick, on the render thread: left at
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
		    	// 0 stars sends the gray star; any other count sends the gold one.
		    	if (dialog.stars == 0) {
		    		// Stars land 0.8 cell below the message at startX plus 0, 0.5 and 1 cell, over 1,
		    		// 1.2 and 1.4 s.
		    		dialog.leftGrayStar.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX, dialog.messageLabel.getY() - 0.8F * dialog.resources.getCellSize(), 1F)),
					    		dialog.sound4Action
					    	)
					    );
		    	} else {
		    		dialog.leftGoldStar.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX, dialog.messageLabel.getY()  - 0.8F * dialog.resources.getCellSize(), 1F)),
					    		dialog.sound1Action
					    	)
					    );
		    		// Only 3 stars calls start() on the gold stars.
		    		if (dialog.stars == 3) {
		    			dialog.leftGoldStar.start();
		    		}
		    	}
				dialog.phase++;
		    } else if (dialog.phase == 1) {
		    	// 0 and 1 stars use gray for the middle star; the others use gold.
		    	if ((dialog.stars == 0) || (dialog.stars == 1)) {
		    		dialog.middleGrayStar.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + 0.5F * dialog.resources.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.resources.getCellSize(), 1.2F)),
					    		dialog.sound4Action
					    	)
					    );
		    	} else {
		    		dialog.middleGoldStar.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + 0.5F * dialog.resources.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.resources.getCellSize(), 1.2F)),
					    		dialog.sound2Action
					    	)
					    );
		    		if (dialog.stars == 3) {
		    			dialog.middleGoldStar.start();
		    		}
		    	}
		    	dialog.phase++;
		    } else if (dialog.phase == 2) {
		    	// Only 3 stars brings in the right gold star and shows the next button.
		    	if (dialog.stars == 3) {
			    	dialog.rightGoldStar.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + dialog.resources.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.resources.getCellSize(), 1.4F)),
					    		dialog.sound3Action,
					    		dialog.sound5Action
					    	)
					    );
			    	dialog.rightGoldStar.start();
			    	dialog.nextButton.setVisible(true);
		    	} else {
			    	dialog.rightGrayStar.addAction(
					    	sequence(
					    		parallel(rotateBy(30F, 0.3F),
					    				moveTo(dialog.startX + dialog.resources.getCellSize(), dialog.messageLabel.getY()  - 0.8F * dialog.resources.getCellSize(), 1.4F)),
					    		dialog.sound4Action
					    	)
					    );
		    	}
		    	dialog.phase++;
		    	// The replay button appears after the last star in every case.
		    	dialog.replayButton.setVisible(true);
		    	// Cancelled after phase 2 so the task never runs a fourth time.
		    	timer.cancel();
		    }
		});
	}
}
