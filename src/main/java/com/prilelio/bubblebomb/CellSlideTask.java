/*
 * Cell.startAnimation runs this every 100 ms, and the cell's elapsed field counts the ticks: ticks
 * at 0, 100 and 200 move the cell, and the fourth, at 300, cancels the timer.
 */
package com.prilelio.bubblebomb;

import java.util.Timer;
import java.util.TimerTask;

// Shakes the cell around its start position, then puts it back there.
final class CellSlideTask extends TimerTask {
	private float startX;
	private Timer timer;
	private float step;
	private Cell cell;
	
	CellSlideTask(Cell actor, float start, float step, Timer timer) {
		this.cell = actor;
		startX = start;
		this.step = step;
		this.timer = timer;
	}
	
	@Override
	public void run() {
		if (cell.elapsed < 300) {
			if (cell.getX() < startX) {
	    		cell.setX(cell.getX() + step);
	    	} else {
	    		cell.setX(cell.getX() - step);
	    	}
		} else {
			timer.cancel();
			// Setting startX directly drops any drift left by the float steps.
			cell.setX(startX);
		}
		cell.elapsed += 100;
	}
}
