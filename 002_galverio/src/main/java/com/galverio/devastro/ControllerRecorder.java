/*
 * Wraps another controller and forwards every order to it. While recording, it also adds one XML
 * element per order, with a timestamp relative to when recording started. tick updates the time
 * from Timer, record starts a new document, and stop or destroy writes it to the next numbered
 * replay file. goTo and aimAt are recorded only when the rounded target changes, so repeated calls
 * with the same position add nothing.
 */
package com.galverio.devastro;

/**
 * Wraps another Controller and records its actions taken into an XML
 * document which is saved to a file.
 */
public class ControllerRecorder implements Controller {

	/**
	 * %06d pads the number to six digits, e.g. 42 gives res/replay/replay000042.xml.
	 */
	private static String format = "res/replay/replay%06d.xml";
	private Controller linkedController;
	private Point lastAimAt = new Point();
	private Point lastGoTo = new Point();
	private XmlWriterElement output;
	/**
	 * Set only in tick, so every timestamp uses the time of the most recent tick.
	 */
	private float time;
	private float timeStarted;
	private boolean recording = false;
	
	public ControllerRecorder(Controller linkedController) {
		this.linkedController = linkedController;
	}
	
	public void record() {
		recording = true;
		// If no tick has run yet, time is 0, and the first tick then sets timeStarted itself.
		timeStarted = time;
		output = new XmlWriterElement("controller");
	}
	
	public void stop() {
		if (recording) {
			write();
		}
		recording = false;
		// Zero makes the next tick take a fresh start time. After the last targets are reset, a
		// goTo or aimAt target that rounds to (0,0) counts as unchanged and is not recorded.
		timeStarted = 0;
		lastGoTo.x = 0;
		lastGoTo.y = 0;
		lastAimAt.x = 0;
		lastAimAt.y = 0;
	}
	
	public boolean recording() {
		return recording;
	}
	
	private void write() {
		XmlWriter.write(output, FilenameSequence.next(format));
		Notification.notify("Replay saved.", NotificationDelay.SHORT);
	}
	
	@Override
	public void setPlayer(Controllable newPlayer) {
		linkedController.setPlayer(newPlayer);
	}
	
	@Override
	public Controllable getPlayer() {
		return linkedController.getPlayer();
	}
	
	@Override
	public void destroy() {
		// Unlike stop, this writes the file without showing a notification.
		if (recording) {
			XmlWriter.write(output, FilenameSequence.next(format));
		}
		linkedController.destroy();
	}
	
	@Override
	public void throwGrenade() {
		if (recording) {
			XmlWriterElement element = output.addElement(ControllerReplayCommandType.THROW_GRENADE.toString());
			element.addAttribute("timestamp", time - timeStarted);
		}
		linkedController.throwGrenade();
	}
	
	@Override
	public void goTo(Point point) {
		if (recording) {
			// E.g. a last target x of 10.4 and a new x of 10.6 round to 10 and 11, so the new
			// order is recorded; 10.2 against 10.4 both round to 10 and are skipped.
			if (!comparePointsRounded(lastGoTo, point)) {
				XmlWriterElement element = output.addElement(ControllerReplayCommandType.GO_TO.toString());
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
	public void aimAt(Point point) {
		if (recording) {
			if (!comparePointsRounded(lastAimAt, point)) {
				XmlWriterElement element = output.addElement(ControllerReplayCommandType.AIM_AT.toString());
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
	public void startShooting() {
		if (recording) {
			XmlWriterElement element = output.addElement(ControllerReplayCommandType.START_SHOOTING.toString());
			element.addAttribute("timestamp", time - timeStarted);
		}
		linkedController.startShooting();
	}
	
	@Override
	public void stopShooting() {
		if (recording) {
			XmlWriterElement element = output.addElement(ControllerReplayCommandType.STOP_SHOOTING.toString());
			element.addAttribute("timestamp", time - timeStarted);
		}
		linkedController.stopShooting();
	}
	
	/**
	 * Both coordinates must round to the same integers for two points to match.
	 */
	private static boolean comparePointsRounded(Point a, Point b) {
		return
				Math.round(a.x) == Math.round(b.x) &&
				Math.round(a.y) == Math.round(b.y);
	}
	
	@Override
	public void tick() {
		time = Timer.getTime();
		// A timeStarted of zero means no start time is set yet.
		if (timeStarted == 0) {
			timeStarted = time;
		}
		linkedController.tick();
	}

	@Override
	public boolean isShooting() {
		return linkedController.isShooting();
	}

}
