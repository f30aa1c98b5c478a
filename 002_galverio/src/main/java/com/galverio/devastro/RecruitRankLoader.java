/*
 * Reads res/ranks/ranks.xml and copies each rank element's name, abbreviation and skills into the
 * RecruitRank constant whose name matches the element's id. Returns true on success. On I/O, parse
 * or argument errors it logs and returns false.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Loads the XML defining weapon and movement skills per each recruit rank
 *
 */
public class RecruitRankLoader {
	private static String filename = "ranks.xml";

	public static boolean load() {
		String fullpath = "res/ranks/" + filename;

		Logger.getRootLogger().debug("Loading recruit ranks from " + fullpath);
		try {
			XMLtp_2 parser = new XMLtp_2();
			// Both tags must be registered before process so the parser builds the typed element
			// objects.
			parser.addElement("ranks", RecruitRankLoaderElementRanks.class);
			parser.addElement("rank", RecruitRankLoaderElementRank.class);

			Element root = parser.process(new InputStreamReader(Resources.open(fullpath)));
			// The assert is checked only when assertions are enabled; the cast still needs a ranks
			// root.
			assert root instanceof RecruitRankLoaderElementRanks;
			RecruitRankLoaderElementRanks ranksElement = (RecruitRankLoaderElementRanks) root;
			// go over the parsed objects and bake them into RecruitRank objects
			for (RecruitRankLoaderElementRank rankElement : ranksElement.ranks) {
				// valueOf throws IllegalArgumentException for an id with no matching constant,
				// which is caught below. Ranks already copied in this loop stay updated.
				RecruitRank.valueOf(rankElement.id).name = rankElement.name;
				RecruitRank.valueOf(rankElement.id).abbreviation = rankElement.abbreviation;
				// The element's skills object itself is stored on the enum constant, not a copy.
				RecruitRank.valueOf(rankElement.id).skills = rankElement.skills;
			}
			return true;

		} catch (IOException e) {
			Logger.getRootLogger().error("Cannot load recruit ranks from " + fullpath);
			return false;
		} catch (XMLException e) {
			Logger.getRootLogger().error("Cannot parse recruit rank definition in " + fullpath, e);
			return false;
		} catch (IllegalArgumentException e) {
			Logger.getRootLogger().error("Error initializing recruit rank definition parser.", e);
			return false;
		}
	}
}
