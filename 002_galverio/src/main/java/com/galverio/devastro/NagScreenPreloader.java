/*
 * Prepares the nag screen in two preload steps. Step 0 picks one numbered dialog at random and
 * registers it under the key "nag". Step 1 launches the "nagscreen" campaign level with the save's
 * recruits ranked general, then pauses it. The resulting context is held in a static field and
 * read through getGameContext, so it stays null until step 1 has run.
 */
package com.galverio.devastro;

public class NagScreenPreloader implements Preloader {
    
    private static GameContext gameContext;
    private static NagScreenPreloader instance = null;
    
    public static NagScreenPreloader getInstance() {
        if (instance == null) {
            instance = new NagScreenPreloader();
        }
        return instance;
    }

    public void preload(PreloadContext preloadContext, int offset, int count) {
        // Each step must be requested alone; a combined range such as offset 0, count 2 matches
        // neither branch and only logs.
        if (offset == 0 && count == 1) {
            loadRandomDialog();
        } else if (offset == 1 && count == 1) {
            loadGame();
        } else {
            Log.debug("Invalid preload range for NagScreenPreloader");
        }
    }
    
    private void loadGame() {
        CampaignItem campaignItem = new CampaignItem();
        campaignItem.levelName = "nagscreen";
        SaveGame saveGame = new SaveGame();
        for (RecruitIdentity recruitIdentity : saveGame.getRecruitIdentities(2)) {
            recruitIdentity.setRank(RecruitRank.GENERAL);
        }
        gameContext = GameLauncher.loadCampaignItem(campaignItem, saveGame, GameViewType.NAG_SCREEN);
        gameContext.game.pause();
    }
    
    private void loadRandomDialog() {
        int index = 0;
        // Probes nag1, nag2, and so on until one is missing; with nag1 to nag3 present, index
        // stops at 4.
        while (true) {
            index++;
            if (!DialogLoader.hasDialog("nag" + index)) {
                break;
            }
        }
        if (index > 1) {
            DialogLoader.addDialog("nag", DialogLoader.getDialog("nag" + (1 + Random.nextInt(index - 1))));
        } else {
            Log.error("No nagscreen dialogs found!");
        }
    }
    
    public PreloadContext preloadInitialize() {
        return new PreloadContext(new String[]{"anything", "goes"}, "NagScreen");
    }
    
    public static GameContext getGameContext() {
        return gameContext;
    }
    
}
