/*
 * Forwards each command straight to the current Controllable and does nothing while no player is
 * set. setPlayer hands control over by telling the old target to stop being controlled and the new
 * one to start, and destroy only stops shooting.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class ControllerNormal implements Controller
{

    private Controllable target = null;


    public void setPlayer(Controllable newPlayer)
    {
        // The old target is released before the new one is stored; passing null only releases.
        if (this.target != null)
            this.target.stopControlling();

        this.target = newPlayer;

        if (this.target != null)
            this.target.startControlling();
    }


    public Controllable getPlayer()
    {
        return this.target;
    }


    public void destroy()
    {
        this.stopShooting();
    }


    public void throwGrenade()
    {
        if (target != null)
            target.throwGrenade();
    }


    public void goTo(Point goal)
    {
        if (target != null)
            target.goTo(goal);
    }


    public void aimAt(Point position)
    {
        if (target != null)
            target.aimAt(position);
    }


    public void startShooting()
    {
        if (target != null)
            target.startShooting();
    }


    public void stopShooting()
    {
        if (target != null)
            target.stopShooting();
    }


    /**
     * Nothing to update per frame, because every command reaches the target as soon as it is
     * called.
     */
    public void tick()
    {

    }


    @Override
    public boolean isShooting()
    {
        if (target != null)
            return target.isShooting();

        return false;
    }

}
