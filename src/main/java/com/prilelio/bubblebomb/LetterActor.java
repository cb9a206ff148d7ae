/*
 * Actor that draws one letter texture as a square of the given size at its position and can shake
 * it sideways. startShake records the current x and schedules LetterShakeTask every 100 ms on a
 * Timer thread; that task moves the actor and counts time in the shared elapsed field.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.Timer;
import java.util.TimerTask;

public final class LetterActor extends SafeActor {
    private UiResources resources;
    private Texture texture;
    private float size;
    /**
     * Milliseconds of shaking so far, reset by startShake and advanced by LetterShakeTask.
     */
    long elapsed;

    public LetterActor(UiResources resources, Texture texture, float size) {
        super("Letter");
        this.resources = resources;
        this.texture = texture;
        this.size = size;
    }

    public final void startShake() {
        this.elapsed = 0;
        float startX = this.getX();
        // Each shake step is 5% of a cell.
        float step = 0.05f * this.resources.getCellSize();
        Timer timer = new Timer();
        TimerTask task = new LetterShakeTask(this, startX, step, timer);
        timer.scheduleAtFixedRate(task, 0, 100);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(this.texture, this.getX(), this.getY(), this.size, this.size);
    }
}
