/*
 * A recruit's name, rank and death flag; the no-argument form starts as PRIVATE with a random name
 * from RecruitNames.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class RecruitIdentity
{
	private RecruitRank rank;
	private String name;
	private boolean dead = false;
	
	public RecruitIdentity()
	{
		rank = RecruitRank.PRIVATE;
		name = Random.from(RecruitNames.names);
	}
	
	public RecruitIdentity(String name, RecruitRank rank)
	{
		this.name = name;
		this.rank = rank;
	}
	
	public RecruitRank getRank()
	{
		return rank;
	}
	
	public void setRank(RecruitRank rank)
	{
		this.rank = rank;
	}
	
	public void die()
	{
		// Nothing in this class clears the flag once it is set.
		dead = true;
	}
	
	public boolean dead()
	{		
		return dead;
	}

	public String getName()
	{
		return name;
	}
}
