/*
 * Drives the preloader as an application state. Each process call loads a batch sized by
 * numItemsPerUpdate and draws the progress indicator. Once preloading reports done, it moves to
 * the next state. Vsync is off while the state is active.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Dependency;
import com.galverio.engine.common.Display;
import com.galverio.engine.common.LoadingIndicator;
import com.galverio.engine.common.Preloader;

public class Loading implements StateCallback<AppState> {
    private LoadingIndicator indicator;
    private boolean preloadFinished;
    private int numItemsPerUpdate;
    private Display display;

    public Loading(int numItemsPerUpdate, LoadingIndicator indicator) {
        this.numItemsPerUpdate = numItemsPerUpdate;
        this.indicator = indicator;

        this.display = Dependency.get(Display.class);
    }

    @Override
    public void enter(AppState previous) {
        display.vsync(false);
    }

    @Override
    public void leave(AppState next) {
        display.vsync(true);
    }

    @Override
    public void process(StateSwitcher<AppState> stateSwitcher) {
        if (!preloadFinished) {
            // preloadFinished latches true, so the preloader is not called again after it reports
            // completion.
            preloadFinished = Preloader.update(numItemsPerUpdate);
        }

        if (preloadFinished) {
            stateSwitcher.next();
        }

        indicator.render(Preloader.getProgress());
    }
}
