/*
 * Collects rank elements for the rank loader: each RecruitRankLoaderElementRank child added here
 * is appended to the public ranks list in the order it arrives.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class RecruitRankLoaderElementRanks extends ElementAdapter
{
    public ArrayList<RecruitRankLoaderElementRank> ranks = new ArrayList<RecruitRankLoaderElementRank>();
    
    public RecruitRankLoaderElementRanks(String elemName)
    {
        super(elemName);

    }


    public void addChild(Element child) throws IllegalChild
    {
        // Any other child type is rejected with IllegalChild rather than ignored.
        if (child instanceof RecruitRankLoaderElementRank)
        {
            ranks.add((RecruitRankLoaderElementRank) child);
        }
        else
        {
            throw new IllegalChild( child );
        }
        
    }
}
