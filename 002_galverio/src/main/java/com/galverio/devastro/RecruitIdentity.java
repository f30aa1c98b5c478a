/*
 * Holds a recruit's name, rank and dead flag. The no-argument constructor starts at PRIVATE with a
 * generated name.
 */
package com.galverio.devastro;

/**
 * Class for recruit identification - name and rank
 *
 */
public class RecruitIdentity {
	private RecruitRank rank;
	private String name;
	private boolean dead = false;

	public RecruitIdentity() {
		this.rank = RecruitRank.PRIVATE;
		this.name = RecruitNameGenerator.generateName();
	}

	public RecruitIdentity(String name, RecruitRank rank) {
		this.name = name;
		this.rank = rank;
	}

	public RecruitRank getRank() {
		return rank;
	}

	public void setRank(RecruitRank rank) {
		this.rank = rank;
	}

	/**
	 * One-way: nothing in this class clears the flag.
	 */
	public void die() {
		dead = true;
	}

	public boolean dead() {
		return dead;
	}

	public String getName() {
		return name;
	}
}
