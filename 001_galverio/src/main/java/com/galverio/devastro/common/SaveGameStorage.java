/*
 * Reads and writes the whole list of save games as one XML file with games, game, campaign, level,
 * recruit and statistics elements. load registers an element class per tag, lets the XMLtp_2
 * parser build a tree from the file, and turns each game element into a SaveGame; save builds an
 * Xml tree from a SaveGame list and writes it out. Directory and filename are static, and
 * setFilename changes the file used by both later calls.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Dir;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Xml;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

public class SaveGameStorage {
	/**
	 * Joined to filename by plain concatenation, with no separator added.
	 */
	private static String directory = Dir.instance.appDataDir("config", "Config");
	private static String filename = "savegame.xml";

	public static void setFilename(String filename) {
	    SaveGameStorage.filename = filename;
    }
	
	public static ArrayList<SaveGame> load() {
		String path = directory + filename;
		ArrayList<SaveGame> savedGames = new ArrayList<SaveGame>();
		
		try {
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("games", SaveGameStorageElementGames.class);
			parser.addElement("game", SaveGameStorageElementGame.class);
            parser.addElement("campaign", SaveGameStorageElementCampaign.class);
            parser.addElement("level", SaveGameStorageElementLevel.class);
            parser.addElement("recruit", SaveGameStorageElementRecruit.class);
            parser.addElement("statistics", SaveGameStorageElementStatistics.class);
            
            // The file is parsed completely before any SaveGame is built, so a read or parse error
            // leaves the returned list empty.
            Element elem = parser.process(new FileReader(path));
			
            assert((Object)elem instanceof SaveGameStorageElementGames);
            SaveGameStorageElementGames elementGames = (SaveGameStorageElementGames)(Object)elem;
            
            for(SaveGameStorageElementGame elementGame : elementGames.games) {
                SaveGame saveGame = new SaveGame();
                
                // load finished levels
                for(SaveGameStorageElementCampaign elementCampaign : elementGame.campaigns) {
                    for(SaveGameStorageElementLevel elementLevel : elementCampaign.levels) {
                        saveGame.finishLevel(elementCampaign.name, elementLevel.name);
                    }
                }
                
                // load recruits
                for(SaveGameStorageElementRecruit elementRecruit : elementGame.recruits) {
                	RecruitIdentity recruitIdentity = new RecruitIdentity(elementRecruit.name, elementRecruit.rank);
                	saveGame.addRecruitIdentity(recruitIdentity);
				}
                
                // The timestamp is milliseconds since the epoch, matching what save writes with
                // getTimeInMillis.
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(elementGame.timestamp);
                saveGame.setTime(time);
                
                // load (potentially) last finished level
                saveGame.setLastFinishedLevel(elementGame.lastFinishedLevel);
                
                // load player's stats
                if(elementGame.statistics != null) saveGame.setPlayStatistics(
                		elementGame.statistics);
            
                // finishLevel above marked the game changed; clearing the flag makes a freshly
                // loaded game report no unsaved changes.
                saveGame.flush();
                savedGames.add(saveGame);
            }

		} catch (IOException e) {
			Log.error("Cannot load saved games from " + path);
		} catch (XMLException e) {
			Log.error("Cannot parse saved games in " + path, e);
		} catch(IllegalArgumentException e) {
			Log.error("Error initializing saved game parser.", e);
		}
		
		// Errors are only logged; the caller always gets a list, empty when the file is missing or
		// cannot be parsed.
		return savedGames;
	}
	
	public static boolean save(ArrayList<SaveGame> savedGames) {
		Xml games = new Xml("games");
		
		for(SaveGame game : savedGames) {
			Xml elementGame = games.addElement("game");

            elementGame.addAttribute("timestamp", game.getTime().getTimeInMillis());
            elementGame.addAttribute("lastFinishedLevel", game.getLastFinishedLevel());
            
            // write finished levels
            Set<String> campaigns = game.getCampaignsInProgress();
            
            for(String campaignName : campaigns) {
                Xml elementCampaign = elementGame.addElement("campaign");
                elementCampaign.addAttribute("name", campaignName);
                
                Set<String> finished = game.getFinishedLevels(campaignName);
                
                for(String levelName : finished) {
                    Xml elementLevel = elementCampaign.addElement("level");
                    elementLevel.addAttribute("name", levelName);
                }
            }
            
            // write recruit identities
            ArrayList<RecruitIdentity> allRecruitIdentities = game.getAllRecruitIdentities(); 
            
            for(RecruitIdentity recruitIdentity : allRecruitIdentities) {
                Xml elementRecruit = elementGame.addElement("recruit");
                // The rank is written through toString; load passes the attribute back to the
                // RecruitIdentity constructor.
                elementRecruit.addAttribute("rank", recruitIdentity.getRank().toString());
                elementRecruit.addAttribute("name", recruitIdentity.getName());
            }
            
            // write player's stats
            Xml elementStatistics = elementGame.addElement("statistics");
            elementStatistics.addAttribute("bullets", game.getPlayStatistics().bullets);
            elementStatistics.addAttribute("grenades", game.getPlayStatistics().grenades);
            elementStatistics.addAttribute("buildings", game.getPlayStatistics().buildings);
            elementStatistics.addAttribute("saucers", game.getPlayStatistics().saucers);
            elementStatistics.addAttribute("recruits", game.getPlayStatistics().recruits);
            elementStatistics.addAttribute("enemies", game.getPlayStatistics().enemies);
            elementStatistics.addAttribute("time", game.getPlayStatistics().time);
            elementStatistics.addAttribute("score", game.getPlayStatistics().score);
            
            // Clears each game's changed flag as it is serialized, before the directory check and
            // write below.
            game.flush();
		}
		
		File dir = new File(directory);
		// True only when the directory exists or can be created and the write reports success;
		// when mkdirs fails, the write is not attempted.
		return (dir.isDirectory() || dir.mkdirs()) && games.write(directory + filename);
	}
	
}
