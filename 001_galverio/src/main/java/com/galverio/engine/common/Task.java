/*
 * Declares a resettable unit of work whose run returns a boolean.
 */
package com.galverio.engine.common;

public interface Task {


    boolean run();
    void reset();

}
