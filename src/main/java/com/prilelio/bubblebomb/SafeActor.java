/*
 * Actor that takes a name at construction. It prints any exception thrown while acting instead of
 * letting it propagate.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class SafeActor extends Actor {
    public SafeActor(String name) {
        setName(name);
    }

    @Override
    public void act(float delta) {
        try {
            super.act(delta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
