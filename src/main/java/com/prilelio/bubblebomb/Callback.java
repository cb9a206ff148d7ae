package com.prilelio.bubblebomb;

/**
 * An interface for passing a piece of code to be run later.
 */
public interface Callback {

    /**
     * Executes the code in the function defined in the implementing class.
     */
    public abstract void execute();

}
