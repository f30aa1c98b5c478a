/*
 * Emulates a two-constant enumeration on a runtime Enum base class. Each constant carries a name
 * and ordinal, the static block registers the value array with that base class, and valueOf looks
 * names up through that registration.
 */
package com.galverio.devastro;

import net.sourceforge.retroweaver.runtime.java.lang.Enum;

public final class SmokeType extends Enum {

    public static final SmokeType BLACK = new SmokeType("BLACK", 0);
    public static final SmokeType WHITE = new SmokeType("WHITE", 1);

    private static final SmokeType[] ALL_VALUES = {BLACK, WHITE};

    private SmokeType(String enumName, int ordinal) {
        super(enumName, ordinal);
    }

    private static final long serialVersionUID = 0L;

    private static Class smokeTypeClass;

    // set the values[] array
    static {
        // ALL_VALUES is already filled here because static initializers run in textual order.
        SmokeType[] arr = values();
        Class cls = smokeTypeClass;
        if (cls == null) {
            cls = new SmokeType[0].getClass().getComponentType();
            smokeTypeClass = cls;
        }
        Enum.setEnumValues(arr, cls);
    }

    public static SmokeType[] values() {
        // Returns a copy, so callers cannot alter the shared array.
        return ALL_VALUES.clone();
    }

    public static SmokeType valueOf(String name) {
        Class cls = smokeTypeClass;
        if (cls == null) {
            cls = new SmokeType[0].getClass().getComponentType();
            smokeTypeClass = cls;
        }
        return (SmokeType) Enum.valueOf(cls, name);
    }
}
