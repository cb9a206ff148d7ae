/*
 * Timer task that shakes a LetterActor around its starting x for about 300 ms and then puts it
 * back.
 */
package com.prilelio.bubblebomb;

import java.util.Timer;
import java.util.TimerTask;

final class LetterShakeTask extends TimerTask {
    private LetterActor letter;
    private float startX;
    private float step;
    private Timer timer;

    LetterShakeTask(LetterActor letter, float startX, float step, Timer timer) {
        this.letter = letter;
        this.startX = startX;
        this.step = step;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // From startX the letter alternates one step left and back: at elapsed 0 it moves to
        // startX - step, at 100 back to startX, at 200 left again. At 300 the timer stops and x is
        // restored.
        if (this.letter.elapsed < 300) {
            if (this.letter.getX() < this.startX) {
                this.letter.setX(this.letter.getX() + this.step);
            } else {
                this.letter.setX(this.letter.getX() - this.step);
            }
        } else {
            timer.cancel();
            this.letter.setX(startX);
        }

        this.letter.elapsed += 100;
    }
}
