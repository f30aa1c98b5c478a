/*
 * Sorts identities by RecruitRank declaration order, earlier constants first.
 */
package com.galverio.devastro.common;

import java.util.Comparator;

public class RecruitIdentityRankComparator implements Comparator<RecruitIdentity>
{
	@Override
	public int compare(RecruitIdentity o1, RecruitIdentity o2)
	{
		return o1.getRank().ordinal() - o2.getRank().ordinal();
	}	
}
