/*
 * Controller that ignores every command: getPlayer returns null and isShooting is false, so
 * callers can hold a controller that never acts.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class ControllerNull implements Controller
{

    @Override
    public void destroy()
    {

    }


    @Override
    public Controllable getPlayer()
    {
        return null;
    }


    @Override
    public boolean isShooting()
    {
        return false;
    }


    /**
     * The player is discarded, so getPlayer stays null even after this call.
     */
    @Override
    public void setPlayer(Controllable newPlayer)
    {

    }


    @Override
    public void throwGrenade()
    {

    }


    @Override
    public void goTo(Point goal)
    {

    }


    @Override
    public void aimAt(Point goal)
    {

    }


    @Override
    public void startShooting()
    {

    }


    @Override
    public void stopShooting()
    {

    }


    @Override
    public void tick()
    {

    }

}
