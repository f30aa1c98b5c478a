/*
 * A non-persistent actor that also removes its wrapper from the stage ensemble when it leaves.
 */
package com.galverio.engine.common;

public class WrappedActor extends Actor {


    public boolean persistent() {
        return false;
    }


    public void leave() {
        super.leave();
        stage.ensemble.remove(this.wrapper);
    }


    public Actor wrapper;

}
