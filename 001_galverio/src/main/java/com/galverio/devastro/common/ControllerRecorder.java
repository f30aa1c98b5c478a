/*
 * Wraps another Controller and forwards every call to it. While recording, each command is also
 * appended to an Xml 'controller' document with its time offset. tick must run each frame: it
 * refreshes the time used for offsets and, while the start time is zero, sets the start to the
 * current time. record starts a fresh document; stop saves it, shows a notification and resets the
 * start time and last positions; destroy saves without notifying and then destroys the wrapped
 * controller.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.FilenameSequence;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.common.Xml;

/**
 * Decorator pattern used for recording controller into Xml file.
 */
public class ControllerRecorder implements Controller
{

    /**
     * Pattern passed to FilenameSequence.next on each save; the replay loader reads from the same
     * res/replay folder.
     */
    private static String format = "res/replay/replay%06d.xml";

    private Controller linkedController;

    /**
     * Last recorded aim and move positions, used to skip commands that round to the same whole
     * coordinates.
     */
    private Point lastAimAt = new Point();

    private Point lastGoTo = new Point();

    private float timeStarted;

    private Xml output;

    /**
     * Realtime reading from the latest tick; every timestamp is time minus timeStarted, so offsets
     * only advance as tick runs.
     */
    private float time;


    public ControllerRecorder(Controller linkedController)
    {
        this.linkedController = linkedController;
    }


    public void record()
    {
        this.recording = true;
        // If no tick has run yet, time is 0, so timeStarted stays 0 and the next tick sets the
        // real start.
        timeStarted = time;
        output = new Xml("controller");
    }


    public void stop()
    {
        if (recording)
            this.write();

        recording = false;
        // Zero marks the start time as unset, so the next tick takes the current time.
        timeStarted = 0;

        lastGoTo.x = 0;
        lastGoTo.y = 0;
        lastAimAt.x = 0;
        lastAimAt.y = 0;
    }


    private boolean recording = false;


    public boolean recording()
    {
        return recording;
    }


    private void write()
    {
        output.write(FilenameSequence.next(format));
        Notification.notify(Dictionary.translate("ReplaySaved"), NotificationDelay.SHORT);
    }


    @Override
    public void setPlayer(Controllable newPlayer)
    {
        linkedController.setPlayer(newPlayer);
    }


    @Override
    public Controllable getPlayer()
    {
        return linkedController.getPlayer();
    }


    @Override
    public void destroy()
    {
        // Saves the pending recording without the notification that stop shows, and recording
        // stays true.
        if (this.recording)
            output.write(FilenameSequence.next(format));

        linkedController.destroy();
    }


    @Override
    public void throwGrenade()
    {
        if (this.recording)
        {
            final Xml element = output.addElement(ControllerReplayCommandType.THROW_GRENADE.toString());

            element.addAttribute("timestamp", time - timeStarted);
        }

        linkedController.throwGrenade();
    }


    @Override
    public void goTo(Point point)
    {
        if (this.recording)
        {
            // Example: last (10.4, 5.0) and new (10.2, 4.6) both round to (10, 5), so nothing is
            // written, but the target still receives the move.
            if (!comparePointsRounded(lastGoTo, point))
            {
                final Xml element = output.addElement(ControllerReplayCommandType.GO_TO.toString());

                element.addAttribute("timestamp", time - timeStarted);
                element.addAttribute("x", point.x);
                element.addAttribute("y", point.y);

                lastGoTo.x = point.x;
                lastGoTo.y = point.y;
            }
        }

        linkedController.goTo(point);
    }


    @Override
    public void aimAt(Point point)
    {
        if (this.recording)
        {
            if (!comparePointsRounded(lastAimAt, point))
            {
                final Xml element = output.addElement(ControllerReplayCommandType.AIM_AT.toString());

                element.addAttribute("timestamp", time - timeStarted);
                element.addAttribute("x", point.x);
                element.addAttribute("y", point.y);

                lastAimAt.x = point.x;
                lastAimAt.y = point.y;
            }

        }

        linkedController.aimAt(point);
    }


    @Override
    public void startShooting()
    {
        if (this.recording)
        {
            final Xml element = output.addElement(ControllerReplayCommandType.START_SHOOTING.toString());

            element.addAttribute("timestamp", time - timeStarted);
        }

        linkedController.startShooting();
    }


    @Override
    public void stopShooting()
    {
        if (this.recording)
        {
            final Xml element = output.addElement(ControllerReplayCommandType.STOP_SHOOTING.toString());

            element.addAttribute("timestamp", time - timeStarted);
        }

        linkedController.stopShooting();
    }


    /**
     * Math.round on a float gives the nearest int, with .5 rounding up, so points match when both
     * coordinates round to the same ints.
     */
    private static boolean comparePointsRounded(Point a, Point b)
    {
        return Math.round(a.x) == Math.round(b.x) && Math.round(a.y) == Math.round(b.y);
    }


    @Override
    public void tick()
    {
        time = Realtime.instance.now();
        if (timeStarted == 0)
        {
            timeStarted = time;
        }

        linkedController.tick();
    }


    @Override
    public boolean isShooting()
    {
        return linkedController.isShooting();
    }

}
