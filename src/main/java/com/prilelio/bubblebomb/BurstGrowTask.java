package com.prilelio.bubblebomb;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Recurring timer task that pushes the bonus score star's firework burst outward a tiny bit on
 * every tick, until the burst reaches its maximum size, at which point it shrinks back to
 * nothing and cancels its own timer; it also cancels the timer when the star is idle.
 */
final class BurstGrowTask extends TimerTask {
	private ScoreStar star;
	private Timer timer;

	/**
	 * Creates a task that pushes the given star's firework burst outward and stops its own
	 * timer once finished.
	 *
	 * @param s The score star whose burst radius should be pushed out.
	 * @param t The timer running this task, so the task can cancel it once it's finished.
	 */
	BurstGrowTask(ScoreStar s, Timer t) {
		this.star = s;
		this.timer = t;
	}

	/**
	 * Pushes the star's firework burst outward, stopping the timer once it reaches the maximum
	 * size or the star is idle.
	 */
	@Override
	public final void run() {
		// Runs on the timer's own thread, not the render thread.
		if (!star.idle) {
			// With step = size / 4, this takes 60 ticks to pass 15 × size.
			if (star.burstRadius < 15f * star.size) {
				star.burstRadius += star.step;
				return;
			}
			// Set back to zero so the finished burst is no longer drawn at full size.
			star.burstRadius = 0;
		}
		// Cancelling ends this timer's thread. It is reached at the maximum size or once the star
		// is idle.
		timer.cancel();
	}
}
