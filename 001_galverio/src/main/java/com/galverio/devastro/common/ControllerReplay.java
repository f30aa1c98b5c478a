/*
 * Drives a Controllable from a list of recorded commands instead of live input. The public command
 * methods ignore callers, except stopShooting. tick plays the next command once its timestamp has
 * passed since the first tick. When enabled, a mouse-cursor sprite moves to each replayed aim
 * point, and its frame reflects shooting, grenade throws and moves. finished reports when the list
 * is exhausted.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Realtime;

import java.util.ArrayList;

/**
 * Plays recorded controller commands back on the controlled target.
 */
public class ControllerReplay implements Controller
{

    private Controllable target = null;

    private ArrayList<ControllerReplayCommand> commands;

    /**
     * Index of the next command to play; commands must be in timestamp order, because only this
     * one is checked.
     */
    private int currentCommand = 0;

    /**
     * Zero means not started; the first tick stores the start time.
     */
    private float timeStarted = 0;

    /**
     * Realtime moments of the last replayed grenade throw and move, read by renderMouseIcon to
     * pick a frame.
     */
    private float timeThrewGrenade = 0;

    private float timeGoTo = 0;

    private boolean isShooting = false;


    public ControllerReplay(GameContext gameContext, ArrayList<ControllerReplayCommand> commands, boolean showMouseIcon)
    {
        this.gameContext = gameContext;
        this.commands = commands;
        this.showMouseIcon = showMouseIcon;

        if (showMouseIcon)
            loadMouseIcon();
    }

    private GameContext gameContext;

    private Sprite mouseIcon;

    private boolean showMouseIcon;


    private void loadMouseIcon()
    {
        mouseIcon = new Sprite(SpriteLoader.getSprite("mouse-icon"));
        mouseIcon.setLayer(Layer.MOUSE_ICON);
    }


    public void setPlayer(Controllable newPlayer)
    {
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
    }


    public void goTo(Point goal)
    {
    }


    public void aimAt(Point position)
    {
    }


    public void startShooting()
    {

    }


    /**
     * Still forwarded, so destroy can halt a target left shooting by a replayed START_SHOOTING.
     */
    public void stopShooting()
    {
        if (target != null)
            target.stopShooting();
    }


    public void tick()
    {
        final float time = Realtime.instance.now();

        if (timeStarted == 0)
            timeStarted = time;

        // At most one command plays per tick, so several commands due together spread over
        // consecutive ticks. The strict comparison means nothing plays on the first tick, since
        // elapsed time is 0 there. commands must be non-null here.
        if (currentCommand < commands.size())
            if (commands.get(currentCommand).timestamp < time - timeStarted)
            {
                playCommand(commands.get(currentCommand));
                currentCommand++;
            }

        if (showMouseIcon)
            this.renderMouseIcon();
    }


    private void renderMouseIcon()
    {

        int frame;

        // Shooting gives frame 2. Otherwise, up to 0.3 after a grenade gives 2 and 0.3 to 0.6
        // gives 1; failing that, up to 0.3 after a move gives 1, else 0. Example: a grenade at
        // 10.0 with now 10.4 gives frame 1.
        if (isShooting)
            frame = 2;
        else
        {
            float now = Realtime.instance.now();
            if (timeThrewGrenade + 0.6 > now)
                if (timeThrewGrenade + 0.3 > now)
                    frame = 2;
                else
                    frame = 1;
            else
                if (timeGoTo + 0.3 > now)
                    frame = 1;
                else
                    frame = 0;
        }

        mouseIcon.setCurrentFrame(frame);
        Renderer.instance.drawSprite(mouseIcon);
    }


    private void playCommand(ControllerReplayCommand command)
    {
        // With no target the command is skipped, but tick still advances past it.
        if (target != null)
            switch (command.type)
            {
            case AIM_AT:
                Point aimPosition = new Point(command.x, command.y);

                // The icon is converted to screen space through the current camera and scaled by
                // its zoom, so it sits over the aim point in the view.
                if (showMouseIcon)
                {
                    final Camera currentCamera = gameContext.gameView.getCurrentCamera();
                    mouseIcon.setPosition(currentCamera.gameToScreen(aimPosition));
                    mouseIcon.setScale(currentCamera.getZoom());
                }

                target.aimAt(aimPosition);
                break;
            case GO_TO:
                target.goTo(new Point(command.x, command.y));
                timeGoTo = Realtime.instance.now();
                break;
            case START_SHOOTING:
                target.startShooting();
                isShooting = true;
                break;
            case STOP_SHOOTING:
                target.stopShooting();
                isShooting = false;
                break;
            // Throws like THROW_GRENADE but leaves timeThrewGrenade unchanged, so the icon shows
            // no click.
            case THROW_GRENADE_NOCLICK:
                target.throwGrenade();
                break;
            case THROW_GRENADE:
                target.throwGrenade();
                timeThrewGrenade = Realtime.instance.now();
                break;

            }

        // Aim commands are left out of the debug log.
        if (!command.type.equals(ControllerReplayCommandType.AIM_AT))
            Log.debug(command.type.toString());
    }


    /**
     * True at once for an empty list.
     */
    public boolean finished()
    {
        return currentCommand >= commands.size();
    }


    @Override
    public boolean isShooting()
    {
        return isShooting;
    }

}
