/*
 * Lists the seven recruit ranks from PRIVATE to GENERAL as an enum-like class on the retroweaver
 * runtime Enum base, where each constant also carries lazily translated display texts and a skills
 * field. The ordinal passed to each constructor matches the constant's place in VALUES, which
 * next() relies on.
 */
package com.galverio.devastro;

/**
 * Recruit ranks.
 */
public final class RecruitRank extends net.sourceforge.retroweaver.runtime.java.lang.Enum
{

    public static final RecruitRank PRIVATE = new RecruitRank("PRIVATE", 0);
    public static final RecruitRank SERGEANT = new RecruitRank("SERGEANT", 1);
    public static final RecruitRank CAPTAIN = new RecruitRank("CAPTAIN", 2);
    public static final RecruitRank LIEUTENANT = new RecruitRank("LIEUTENANT", 3);
    public static final RecruitRank MAJOR = new RecruitRank("MAJOR", 4);
    public static final RecruitRank COLONEL = new RecruitRank("COLONEL", 5);
    public static final RecruitRank GENERAL = new RecruitRank("GENERAL", 6);

    /** Translated names (cache). */
    String name;

    /** Translated abbreviation. */
    String abbreviation;

    /** Rank skills. */
    public RecruitRankSkills skills;
    private static final RecruitRank[] VALUES = {PRIVATE, SERGEANT, CAPTAIN, LIEUTENANT, MAJOR, COLONEL, GENERAL};
    private static final long serialVersionUID = 0L;

    static
    {
        // Registration needs VALUES already initialised, which the declaration order above
        // guarantees.
        net.sourceforge.retroweaver.runtime.java.lang.Enum.setEnumValues(values(), RecruitRank.class);
    }

    public static RecruitRank[] values()
    {
        return VALUES.clone();
    }

    public static RecruitRank valueOf(String name)
    {
        return (RecruitRank) net.sourceforge.retroweaver.runtime.java.lang.Enum.valueOf(RecruitRank.class, name);
    }

    private RecruitRank(String s, int i)
    {
        super(s, i);
    }

    /**
     * Get the next rank (or this one if it is the highest).
     * @return the new rank
     */
    public RecruitRank next() {
        // Steps one ordinal up: MAJOR (4) gives COLONEL (5), while GENERAL (6) fails 7 < 7 and
        // returns itself.
        if ((this.ordinal()+1) < RecruitRank.values().length) {
            return RecruitRank.values()[this.ordinal()+1];
        }
        return this;
    }

    /**
     * Get the translated name.
     * @return rank name
     */
    public String getName() {
        // The translation is looked up once per constant and cached; a null result would be looked
        // up again on the next call.
        if (this.name == null) {
            this.name = Dictionary.translate("RecruitRank." + this.toString());
        }
        return this.name;
    }

    /**
     * Get the translated abbreviation.
     * @return rank abbreviation
     */
    public String getAbbreviation() {
        if (this.abbreviation == null) {
            this.abbreviation = Dictionary.translate("RecruitRankAbbreviation." + this.toString());
        }
        return this.abbreviation;
    }
}
