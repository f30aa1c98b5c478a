/*
 * Runs the loading screen state. On its first entry it registers a progress logger and a fixed set
 * of preloaders with the shared PreloadManager, then initializes it. Every entry creates a new
 * loading bar. Each process call draws the bar and advances loading, switching to the next state
 * once update reports true. Leaving drops the bar and clears notifications.
 */
package com.galverio.devastro;

public class LoadingState implements StateCallback<AppState> {

    private boolean preloadersInitialized = false;

    private LoadingBar loadingBar;

    public void enter(AppState fromState) {

        // Without this flag, re-entering the state would register every preloader again.
        if (!preloadersInitialized) {
            initPreloaders();
            
            preloadersInitialized = true;
        }
        
        loadingBar = new LoadingBar(PreloadManager.getInstance());

    }

    public void leave(AppState toState) {
        loadingBar = null;
        Notification.clear();
    }
    
    public void process(StateSwitcher stateSwitcher) {

        // Assumes enter already ran; otherwise loadingBar is null.
        loadingBar.render();

        if (PreloadManager.getInstance().update()) {
            stateSwitcher.next();
        }
    }

    private void initPreloaders() {
        PreloadManager.getInstance().addProgressCallback(new PreloadProgressCallbackLogger());

        PreloadManager.getInstance().addPreloader(SpritePreloader.getInstance());
        PreloadManager.getInstance().addPreloader(FontPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(FrameSequenceLoader.getInstance());
        PreloadManager.getInstance().addPreloader(LevelParserPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(RecruitRankPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(DialogPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(CutscenePreloader.getInstance());
        PreloadManager.getInstance().addPreloader(SoundManager.getInstance());
        PreloadManager.getInstance().addPreloader(MenuBackgroundPreloader.getInstance());

        // Runs only after all preloaders are registered.
        PreloadManager.getInstance().initialize();
    }
}
