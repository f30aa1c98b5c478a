package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

/**
 * Class for recruit rank list XML parser.
 */
public class RecruitRankLoaderElementRanks extends ElementAdapter {
	public ArrayList<RecruitRankLoaderElementRank> ranks = new ArrayList<RecruitRankLoaderElementRank>();

	public RecruitRankLoaderElementRanks(String elemName) {
		super(elemName);
	}

	@Override
	public void addChild(Element child) throws IllegalChild {
		// recognize rank elements only, all others are errors
		if (child instanceof RecruitRankLoaderElementRank) {
			ranks.add((RecruitRankLoaderElementRank) child);
		} else {
			// Any other child element makes the whole rank file fail to load.
			throw new IllegalChild(child);
		}
	}
}
