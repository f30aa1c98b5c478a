/*
 * Bundles one play session's level, game and view objects; destroy tears down the game before the
 * view and leaves both null.
 */
package com.galverio.devastro;

/**
 * Game context holds short-lived game objects.
 */
public class GameContext
{
  public String levelName;
  public String longLevelName;
  public Game game;
  public GameView gameView;
  public CampaignItem campaignItem;
  public SharedInventory sharedInventory;
  public PlayStatistics playStatistics;

  public void destroy()
  {
    this.game.destroy();
    this.game = null;
    this.gameView.destroy();
    this.gameView = null;
  }
}
