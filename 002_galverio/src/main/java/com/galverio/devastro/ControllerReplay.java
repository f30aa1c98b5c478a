/*
 * Replays a recorded list of controller commands onto a Controllable target instead of live input.
 * Each tick plays the next command once its timestamp, measured from the first tick, has passed,
 * so the list must be sorted by timestamp. Played commands also update the shooting, grenade and
 * go-to state that picks the frame of an optional mouse icon.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Plays recorded replays of controller actions.
 *
 */
public class ControllerReplay implements Controller {

	private Controllable target = null;
	private ArrayList<ControllerReplayCommand> commands;
	private int currentCommand = 0;
	/**
	 * Zero means playback has not started yet.
	 */
	private float timeStarted = 0;
	private float timeThrewGrenade = 0;
	private float timeGoTo = 0;
	private boolean isShooting = false;
	private GameContext gameContext;
	/**
	 * Created only when showMouseIcon is true and null otherwise, so every use checks that flag
	 * first.
	 */
	private SpriteInstance mouseIcon;
	private boolean showMouseIcon;

	public ControllerReplay(GameContext gameContext, ArrayList<ControllerReplayCommand> commands, boolean showMouseIcon) {
		this.gameContext = gameContext;
		this.commands = commands;
		this.showMouseIcon = showMouseIcon;
		if (this.showMouseIcon) {
			loadMouseIcon();
		}
	}

	private void loadMouseIcon() {
		this.mouseIcon = new SpriteInstance(SpriteLoader.getInstance().getSprite("mouse-icon"));
		this.mouseIcon.setLayer(Layer.MOUSE_ICON);
	}

	/**
	 * The old target stops being controlled before the new one starts; passing null just clears
	 * control.
	 */
	public void setPlayer(Controllable newPlayer) {
		if (this.target != null) {
			this.target.stopControlling();
		}

		this.target = newPlayer;

		if (this.target != null) {
			this.target.startControlling();
		}
	}
	
	public Controllable getPlayer() {
		return target;
	}

	public void destroy() {
		stopShooting();
	}

	public void startShooting() {
		// Replay cannot start shooting. This is loaded from file.
	}

	public void stopShooting() {
		if (target != null) {
			target.stopShooting();
		}
	}

	public void throwGrenade() {
		// grenade throwing is handled from the replay file
	}

	public void goTo(Point goal) {
		//  goto is handled from the replay file
	}

	public void aimAt(Point point) {
		// aiming is handled from the replay file
	}

	public void tick() {
		float time = Timer.getTime();
		if (timeStarted == 0)  {
			timeStarted = time;
		}
		// The comparison is strict and only one command plays per tick. So a command stamped 0
		// waits until some time has passed, and commands due together play on successive ticks.
		if (currentCommand < commands.size() && commands.get(currentCommand).timestamp < time - timeStarted) {
			playCommand(commands.get(currentCommand));
			currentCommand++;
		}

		if (showMouseIcon) {
			renderMouseIcon();
		}
	}

	/**
	 * Shooting gives frame 2. Otherwise a grenade thrown under 0.3 ago gives 2 and under 0.6 gives
	 * 1, then a go-to under 0.3 ago gives 1, else 0. For example, a grenade at 10.0 with now at
	 * 10.4 gives frame 1.
	 */
	private void renderMouseIcon() {
		int frame;
		if (isShooting) {
			frame = 2;
		} else {
			final float now = Timer.getTime();
			if (timeThrewGrenade + 0.6 > now) {
				if (timeThrewGrenade + 0.3 > now) {
					frame = 2;
				} else {
					frame = 1;
				}

			} else if(timeGoTo + 0.3 > now) {
				frame = 1;
			} else {
				frame = 0;
			}
		}


		mouseIcon.setCurrentFrame(frame);
		Renderer.drawSprite(mouseIcon);
	}

	/**
	 * Commands are consumed even with no target; they then only reach the log.
	 */
	private void playCommand(ControllerReplayCommand command) {
		// controller commands
		if (target != null) {
			switch (command.type) {
				case AIM_AT:
					Point aimPosition = new Point(command.x, command.y);
					if (this.showMouseIcon) {
						this.mouseIcon.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(aimPosition));
					}
					target.aimAt(aimPosition);
					break;
				case GO_TO:
					target.goTo(new Point(command.x, command.y));
					timeGoTo = Timer.getTime();
					break;
				case START_SHOOTING:
					target.startShooting();
					this.isShooting = true;
					break;
				case STOP_SHOOTING:
					target.stopShooting();
					this.isShooting = false;
					break;
				// No time is recorded here, so the mouse icon shows no grenade click.
				case THROW_GRENADE_NOCLICK:
					target.throwGrenade();
					break;
				case THROW_GRENADE:
					target.throwGrenade();
					timeThrewGrenade = Timer.getTime();
					break;
				default:
					break;
			}
		}

		// logging
		if (!command.type.equals(ControllerReplayCommandType.AIM_AT)) {
			Logger.getRootLogger().debug(command.type.toString());
		}
	}

	/**
	 * An empty command list counts as finished at once.
	 */
	public boolean finished() {
		return currentCommand >= commands.size();
	}


	public boolean isShooting() {
		return this.isShooting;
	}

}
