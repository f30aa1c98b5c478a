/*
 * Orders recruit identities by rank declaration order, lowest ordinal first; enum ordinals are
 * small, so the subtraction cannot overflow.
 */
package com.galverio.devastro;

import java.util.Comparator;

/**
 * Compares recruits by their rank.
 */
public class RecruitIdentityRankComparator implements Comparator<RecruitIdentity> {
	@Override
	public int compare(RecruitIdentity o1, RecruitIdentity o2) {
		return o1.getRank().ordinal() - o2.getRank().ordinal();
	}
}
