package com.galverio.devastro;

public class LoadingState implements StateCallback<AppState> {

    /**
     * Preloaders are registered only once, even if this state is entered again.
     */
    private boolean preloadersInitialized = false;

    private LoadingBar loadingBar;

    public void enter(AppState fromState) {

        if (!preloadersInitialized) {
            initPreloaders();
            
            preloadersInitialized = true;
        }
        
        // A new bar is built on each entry so it tracks the current progress object and sprites.
        loadingBar = new LoadingBar(PreloadManager.getProgress());

    }

    public void leave(AppState toState) {
        loadingBar = null;
        Notification.clear();
    }
    
    public void process(StateSwitcher stateSwitcher) {

        loadingBar.render();

        // update is expected to return true once all loading has finished, and only then does the
        // state move on.
        if (PreloadManager.update()) {
            stateSwitcher.next();
        }
    }

    private void initPreloaders() {
        PreloadManager.addProgressCallback(new PreloadProgressCallbackLogger());

        PreloadManager.addPreloader(SpritePreloader.getInstance());
        PreloadManager.addPreloader(FontPreloader.getInstance());
        PreloadManager.addPreloader(FrameSequenceLoader.getInstance());
        PreloadManager.addPreloader(LevelParserPreloader.getInstance());
        PreloadManager.addPreloader(RecruitRankPreloader.getInstance());
        PreloadManager.addPreloader(DialogPreloader.getInstance());
        PreloadManager.addPreloader(CutscenePreloader.getInstance());
        PreloadManager.addPreloader(SoundManager.getPreloader());
        PreloadManager.addPreloader(MenuBackgroundPreloader.getInstance());

        PreloadManager.initialize();
    }
}
