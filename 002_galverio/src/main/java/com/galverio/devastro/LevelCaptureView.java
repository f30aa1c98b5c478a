/*
 * Drives a screenshot run as a state machine advanced by repeated process() calls. LEVEL_SELECT
 * shows the "developer" campaign list: cancelling goes to DONE, and selecting goes to CAPTURE.
 * CAPTURE loads the chosen item once, then runs the game view every call until its capture reports
 * finished, and then destroys the context. DONE does nothing.
 */
package com.galverio.devastro;

/**
 * This view is used to capture level screenshots.
 */
public class LevelCaptureView {
    public LevelCaptureState state = LevelCaptureState.LEVEL_SELECT;
    
    private boolean loaded = false;
    private GameContext gameContext;
    
    public void process() {
        switch(state) {
        case LEVEL_SELECT:
            ListResult result = LevelSelector.process("developer");
            // A NONE result matches no case, so the state stays LEVEL_SELECT for the next call.
            switch(result) {
            case CANCEL:
                state = LevelCaptureState.DONE;
                break;
                
            case SELECT:
                state = LevelCaptureState.CAPTURE;
                break;
            }
            break;
            
        case CAPTURE:
            // Loading happens lazily on the first CAPTURE call, because the item selected in
            // LevelSelector is only known after SELECT.
            if(!loaded) {
                load();
            }
            
            // process game view
            gameContext.gameView.process();
            
            // wait until capture operation is finished
            GameViewCapture gameViewCapture = (GameViewCapture) gameContext.gameView;
            if(gameViewCapture.captureFinished()) {
                state = LevelCaptureState.DONE;
                
                gameContext.destroy();
            }
            break;
            
        default:
            break;
        }
    }
    
    private void load() {
        CampaignItem campaignItem = LevelSelector.selectedCampaignItem;
        // Loads the item chosen in LevelSelector with a capture view, then builds search nodes,
        // runs one game update and pauses the game.
        gameContext = GameLauncher.loadCampaignItem(campaignItem, null, GameViewType.CAPTURE);
        gameContext.game.getMap().buildSearchNodes();
        gameContext.game.update();
        gameContext.game.pause();

        Notification.clear();
        
        loaded = true;
    }
}
