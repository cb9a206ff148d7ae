package com.prilelio.bubblebomb;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Recurring timer task that grows the bonus score star's ring by a small amount each tick. Once
 * the ring hits a maximum it resets back to zero and cancels its own timer; it also cancels the
 * timer when the star is idle.
 */
final class RingGrowTask extends TimerTask {
	private ScoreStar star;
	private Timer timer;

	/**
	 * Creates a task that grows the given star's ring and stops its own timer once finished.
	 *
	 * @param s The score star whose ring should be grown.
	 * @param t The timer running this task, so the task can cancel it once it's finished.
	 */
	RingGrowTask(ScoreStar s, Timer t) {
		this.star = s;
		this.timer = t;
	}

	/**
	 * Enlarges the star's ring, stopping the timer once it reaches the maximum size or the star
	 * is idle.
	 */
	@Override
	public final void run() {
		// Runs on the timer's own thread, not the render thread.
		if (!star.idle) {
			// With step = size / 4, this takes 32 ticks to pass 8 × size.
			if (star.ringRadius < 8f * star.size) {
				star.ringRadius += star.step;
				return;
			}
			// Set back to zero so the finished ring is no longer drawn at full size.
			star.ringRadius = 0;
		}
		// Cancelling ends this timer's thread. It is reached at the maximum size or once the star
		// is idle.
		timer.cancel();
	}
}
