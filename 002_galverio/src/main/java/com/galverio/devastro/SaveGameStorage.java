/*
 * Reads and writes all save slots as one XML file in the config directory. load maps each tag to
 * an element class for the XMLtp parser, walks the resulting games tree, and copies each game into
 * a new SaveGame, which is flushed so it starts unchanged. save builds an XmlWriterElement tree of
 * the same shape, flushing each SaveGame as it goes, then writes it after making sure the
 * directory exists. Load errors are logged instead of thrown.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class SaveGameStorage {
	/**
	 * Joined to filename by plain concatenation, so the path is correct only if this string ends
	 * with a separator.
	 */
	private static String directory = SystemFolders.getConfigDirectory();
	private static String filename = "savegame.xml";

	/**
	 * Changes the file used by every later load and save, across the whole process.
	 */
	public static void setFilename(String filename){
		SaveGameStorage.filename = filename;
	}

	public static ArrayList<SaveGame> load(){
		String path = directory + filename;

		ArrayList<SaveGame> savedGames = new ArrayList<SaveGame>();

		try{
			// These registrations decide which element subclass the parser builds for each tag,
			// and so which children and attributes are accepted.
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("games", SaveGameStorageElementGames.class);
			parser.addElement("game", SaveGameStorageElementGame.class);
			parser.addElement("campaign", SaveGameStorageElementCampaign.class);
			parser.addElement("level", SaveGameStorageElementLevel.class);
			parser.addElement("recruit", SaveGameStorageElementRecruit.class);
			parser.addElement("statistics", SaveGameStorageElementStatistics.class);

			// A missing file raises FileNotFoundException, an IOException, so load returns an
			// empty list.
			Element root = parser.process(new FileReader(path));
			// With assertions disabled, a different root type reaches the cast below and throws
			// ClassCastException, which none of the catches handle.
			assert root instanceof SaveGameStorageElementGames;
			
			SaveGameStorageElementGames gamesElement = (SaveGameStorageElementGames)root;

			for(SaveGameStorageElementGame gameElement : gamesElement.games){
				SaveGame saveGame = new SaveGame();

				// Copy finished levels
				for(SaveGameStorageElementCampaign campaignElement : gameElement.campaigns){
					for(SaveGameStorageElementLevel levelElement : campaignElement.levels){
						saveGame.finishLevel(campaignElement.name, levelElement.name);
					}
				}

				// Copy recruits
				for(SaveGameStorageElementRecruit recruitElement : gameElement.recruits){
					RecruitIdentity recruitIdentity = new RecruitIdentity(
							recruitElement.name,
							recruitElement.rank);
					saveGame.addRecruitIdentity(recruitIdentity);
				}
				
				// Copy timestamp
				Calendar time = Calendar.getInstance();
				// The timestamp is epoch milliseconds. A game without the attribute gets 0, the
				// default of the long field.
				time.setTimeInMillis(gameElement.timestamp);
				saveGame.setTime(time);
				
				// Copy last finished level
				saveGame.setLastFinishedLevel(gameElement.lastFinishedLevel);

				// Copy play statistics
				if(gameElement.statistics != null)
					saveGame.setPlayStatistics(gameElement.statistics);

				// finishLevel set changed while the data was copied; flushing here makes a freshly
				// loaded save count as unchanged.
				saveGame.flush();

				savedGames.add(saveGame);
			}

		} catch (IOException e) {
			Logger.getRootLogger().error("Cannot load saved games from " + path);
		} catch (XMLException e) {
			Logger.getRootLogger().error("Cannot parse saved games in " + path, e);
		} catch (IllegalArgumentException e) {
			// NumberFormatException and failed enum valueOf calls are IllegalArgumentException
			// subclasses, so if they escape the parser they end up here too.
			Logger.getRootLogger().error("Error initializing saved game parser.", e);
		}

		// The list is empty when parsing failed before the copy loop.
		return savedGames;
	}
	
	/**
	 * Returns true only if the directory exists or was created and XmlWriter.write succeeded.
	 */
	public static boolean save(ArrayList<SaveGame> savedGames){
		XmlWriterElement gamesElement = new XmlWriterElement("games");
		
		for(SaveGame saveGame : savedGames){
			XmlWriterElement gameElement = gamesElement.addElement("game");
			// Written as epoch milliseconds, the form that load passes to setTimeInMillis.
			gameElement.addAttribute("timestamp", saveGame.getTime().getTimeInMillis());
			gameElement.addAttribute("lastFinishedLevel", saveGame.getLastFinishedLevel());

			for(String campaignName : saveGame.getCampaignsInProgress()){
				XmlWriterElement campaignElement = gameElement.addElement("campaign");
				campaignElement.addAttribute("name", campaignName);

				for(String levelName : saveGame.getFinishedLevels(campaignName)){
					XmlWriterElement levelElement = campaignElement.addElement("level");
					levelElement.addAttribute("name", levelName);
				}
			}
			
			for(RecruitIdentity recruitIdentity : saveGame.getAllRecruitIdentities()){
				XmlWriterElement recruitElement = gameElement.addElement("recruit");
				// The rank is written with toString and read back with RecruitRank.valueOf, so the
				// round trip holds only while toString returns the constant's name.
				recruitElement.addAttribute("rank", recruitIdentity.getRank().toString());
				recruitElement.addAttribute("name", recruitIdentity.getName());
			}

			// Statistics are always written. Files without this element keep the default
			// PlayStatistics on load.
			XmlWriterElement statisticsElement = gameElement.addElement("statistics");
			statisticsElement.addAttribute("bullets", saveGame.getPlayStatistics().bullets);
			statisticsElement.addAttribute("grenades", saveGame.getPlayStatistics().grenades);
			statisticsElement.addAttribute("buildings", saveGame.getPlayStatistics().buildings);
			statisticsElement.addAttribute("saucers", saveGame.getPlayStatistics().saucers);
			statisticsElement.addAttribute("recruits", saveGame.getPlayStatistics().recruits);
			statisticsElement.addAttribute("enemies", saveGame.getPlayStatistics().enemies);
			statisticsElement.addAttribute("time", saveGame.getPlayStatistics().time);
			statisticsElement.addAttribute("score", saveGame.getPlayStatistics().score);
			
			// Each save is flushed while the tree is built, before the write, so a failed write
			// still leaves every save marked unchanged.
			saveGame.flush();
		}
		
		File dir = new File(directory);
		
		// Short-circuit order: if the directory is missing and mkdirs fails, nothing is written
		// and the method returns false.
		return (dir.isDirectory() || dir.mkdirs()) && XmlWriter.write(gamesElement, directory + filename);
	}
}
