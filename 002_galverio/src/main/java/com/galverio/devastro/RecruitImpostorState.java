/*
 * Defines the two states of a recruit impostor, IDLE and WALKING, as an enum-like class on the
 * retroweaver runtime Enum base, with ordinals 0 and 1.
 */
package com.galverio.devastro;

/**
 * States of a recruit impostor.
 */
public final class RecruitImpostorState extends net.sourceforge.retroweaver.runtime.java.lang.Enum
{

    /** Standing impostor. */
    public static final RecruitImpostorState IDLE = new RecruitImpostorState("IDLE", 0);

    /** Walking impostor. */
    public static final RecruitImpostorState WALKING = new RecruitImpostorState("WALKING", 1);
    private static final RecruitImpostorState[] VALUES = {IDLE, WALKING};
    private static final long serialVersionUID = 0L;

    static
    {
        // VALUES is declared above this block, so values() already returns the filled array when
        // the constants are registered for valueOf().
        net.sourceforge.retroweaver.runtime.java.lang.Enum.setEnumValues(values(), RecruitImpostorState.class);
    }

    public static RecruitImpostorState[] values()
    {
        return VALUES.clone();
    }

    public static RecruitImpostorState valueOf(String name)
    {
        return (RecruitImpostorState) net.sourceforge.retroweaver.runtime.java.lang.Enum.valueOf(RecruitImpostorState.class, name);
    }

    private RecruitImpostorState(String s, int i)
    {
        super(s, i);
    }
}
