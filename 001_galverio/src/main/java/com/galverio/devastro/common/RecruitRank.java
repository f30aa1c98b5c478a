package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Defines rank, name and skill set for recruit. 
 */
public enum RecruitRank {

	/**
	 * The declaration order defines promotion order for next(), and ranks.xml ids must match these
	 * constant names.
	 */
	PRIVATE,

	SERGEANT,

	CAPTAIN,

	LIEUTENANT,

	MAJOR,

	COLONEL,

	GENERAL;

	// name translated from language dictionary
	private String name;
	// abbreviation translated from language dictionary
	private String abbreviation;
	// set of skills bound to this rank
	public RecruitRankSkills skills;

	/** Helper function for static initialization. */
	private static boolean load() {
		String fullpath = ResourceDirs.ranks + "ranks.xml";
		Log.debug("Loading recruit ranks from " + fullpath);
		try {
			// initialize loader parser
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("ranks", RecruitRankLoaderElementRanks.class);
			parser.addElement("rank", RecruitRankLoaderElementRank.class);
			// parse the XML
			Element root = parser.process(new InputStreamReader(Resources.instance.open(fullpath)));
			assert root instanceof RecruitRankLoaderElementRanks;
			RecruitRankLoaderElementRanks ranksElement = (RecruitRankLoaderElementRanks) root;
			// read all ranks and assign their skills
			for (RecruitRankLoaderElementRank rankElement : ranksElement.ranks) {
				// valueOf throws IllegalArgumentException for an unknown id, which the last catch
				// below handles.
				RecruitRank.valueOf(rankElement.id).skills = rankElement.skills;
			}
			// done, return with success
			return true;
		} catch (IOException e) {
			// opening resource failed, most likely file was not found
			Log.error("Cannot load recruit ranks from " + fullpath);
			// something went wrong
			return false;
		} catch (XMLException e) {
			// usually reported by XMLtp when XML file is corrupted
			Log.error("Cannot parse recruit rank definition in " + fullpath, e);
			// something went wrong
			return false;
		} catch (IllegalArgumentException e) {
			// A failure here leaves the remaining ranks with null skills.
			Log.error("Error initializing recruit rank definition parser.", e);
			return false;
		}
	}

	static {
		// This runs once, when the enum class is first used; its boolean result is ignored.
		load();
	}

	/** Gives next rank if exists, otherwise current rank. Used for rank raises. */
	public RecruitRank next() {
		// GENERAL is the last rank, so its next() returns GENERAL.
		if (ordinal() + 1 < values().length) {
			return values()[ordinal() + 1];
		} else {
			return this;
		}
	}

	/** Return text value. */
	public String getName() {
		// The name is translated lazily and cached, so later dictionary changes are not picked up.
		if (name == null) {
			name = Dictionary.translate("RecruitRank." + this.toString());
		}
		return name;
	}

	/** Return short text value. */
	public String getAbbreviation() {
		if (abbreviation == null) {
			abbreviation = Dictionary.translate("RecruitRankAbbreviation." + this.toString());
		}
		return abbreviation;
	}
}
