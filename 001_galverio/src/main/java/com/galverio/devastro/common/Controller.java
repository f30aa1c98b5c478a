/*
 * Defines the commands a controller passes to its Controllable player: moving, aiming, shooting
 * and grenades, plus a per-frame tick and teardown.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public interface Controller
{

    public void setPlayer(Controllable newPlayer);


    public Controllable getPlayer();


    public void destroy();


    void throwGrenade();


    void goTo(Point goal);


    void aimAt(Point point);


    public boolean isShooting();


    void startShooting();


    void stopShooting();


    void tick();

}
