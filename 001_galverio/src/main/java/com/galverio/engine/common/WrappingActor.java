/*
 * An actor whose subclass hooks unwrap it when it enters a stage and wrap it when it is saved.
 */
package com.galverio.engine.common;

public abstract class WrappingActor extends Actor {


    public void enter(Stage stage) {
        super.enter(stage);
        unwrap();
    }


    public void save() {
        wrap();
    }


    protected abstract void wrap();
    protected abstract void unwrap();


    /**
     * Requires stage to be set already. It links both actors so that the wrapped actor can remove
     * this one when it leaves.
     */
    protected void bind(WrappedActor actor) {
        wrapped = actor;
        wrapped.wrapper = this;
        this.stage.ensemble.add(wrapped);
    }

    public WrappedActor wrapped;

}
