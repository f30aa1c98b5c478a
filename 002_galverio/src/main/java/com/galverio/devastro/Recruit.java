/*
 * Implements a squad member that is either steered by the player or follows a leader on its own,
 * forming chains in which each Recruit points to the one it follows and the team color belongs to
 * the head of the chain. think() runs every frame: an uncontrolled living Recruit now and then
 * acts on its RecruitState (follow, look for a leader, walk to a goal, wait), then every living
 * Recruit moves through its path-finding agent, updates its gun and mine detector and may
 * highlight its team, while a dead one blinks and then leaves a tombstone. render() draws the
 * sprite, rank, selection marks and hints from the same chain queries. startControlling() and
 * stopControlling() swap the path-finding agent, and onClick() splits or rejoins team members or
 * hands control to another team's leader.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class Recruit implements Actor, Controllable, Teleportable 
{
	/**
	 * Shown by onClick() when a click on a waiting team member puts the chain back into
	 * FOLLOW_LEADER.
	 */
	private static String NOTIFICATION_SPLIT_CANCELLED = "Team split cancelled";
	/**
	 * Shown when a click puts a Recruit into WAIT; the split only happens once the controlled
	 * leader moves away, because an uncontrolled waiting Recruit leaves its leader at 1.1 times
	 * LEADER_LEAVE_RADIUS.
	 */
	private static String NOTIFICATION_STEP_AWAY = "Step away to split the team.";
	
	private static int DEBUG_LEADER_LINK_COLOR = Color.WHITE;
	private static int DEBUG_MOUSE_LINK_COLOR = Color.WHITE;
	private static int DEBUG_MOUSE_RADIUS_COLOR = Color.WHITE;
	
	/**
	 * Seconds a dead Recruit keeps blinking in shouldRender(); think() also waits this long before
	 * removing the actor and placing a tombstone.
	 */
	private static float DEAD_BLINK_DURATION = 2.6f;
	/**
	 * Passed to SafeFiringOrigin together with the body position and gun target to pick where a
	 * grenade starts.
	 */
	private static float GRENADE_THROW_DISTANCE = 25f;
	private static float LOW_ENERGY_LIMIT = 0.2f; // below this energy level, there is bleeding
	private static float LEADER_LOOKUP_RADIUS = 55f; // distance we look for a leader in.
																							 
	/**
	 * Works out to 55 + 46 = 101; the WAIT case in think() scales it by 1.1, so a waiting Recruit
	 * gives up its leader beyond 111.1 units.
	 */
	private static float LEADER_LEAVE_RADIUS = LEADER_LOOKUP_RADIUS + 46f; // if the leader of a waiting Recruit gets this far away, the Recruit looks for a new leader.
	private static float LEADER_IDEAL_DISTANCE = 40f; // recruit's goal: get this far away from its leader.
	private static float LEADER_FOLLOW_MIN_DISTANCE = 80f; // min. distance that triggers the following mechanism.
	/**
	 * Also used by closeToLeader(): within it the Recruit copies the leader's aim and trigger and
	 * faces the leader's target when standing still.
	 */
	private static float LEADER_SHOOT_MAX_DISTANCE = 120f; // maximum distance from the leader at which Recruit shoots at its leader's target.

	private static float AI_SHOOT_MAX_DISTANCE = 150f; // max. shoot range to shoot without leader.
																										 
	private static float MIN_ENERGY_LOSS_FLASH_INTERVAL = 1.0f; // seconds between blood flashes while the controlled Recruit loses energy.
	
	private static int BLEED_CHANCE = 100; // 1 in BLEED_CHANCE chance of bleeding a drop when in low health
		
	private EnergyReplenishing energy;
	private EnergyMonitor energyMonitor;
				
	private SpriteInstance walkSpriteInstance;
	/**
	 * Both animation arrays hold one sequence per Direction value and are indexed by
	 * Direction.index, filled in the constructor.
	 */
	private FrameSequence [] walkAnimation;
	private FrameSequence [] standAnimation;
	private SoundBank soundBankEmpty = new SoundBank(SoundPriority.HIGH, "use_nothing_%d.wav");
	private SoundBank soundBankPickupAmmo = new SoundBank(SoundPriority.HIGH, "PickupAmmo_%d.wav");
	private Sound soundPickupRankBoost;
	private Sound soundPickupTimeSlow;
	private Sound soundPickupTimeFast;
	private SoundBank soundBankThrowGrenade = new SoundBank(SoundPriority.LOW, "GrenadeThrow_%d.wav");
	private SoundSource soundSource;

	private Body body;
	private GameContext gameContext;
	private MotionTracker motionTracker;
	private MapBlockingCheck mapBlockingCheck;
	private Decal blob;
	private SpriteInstance selectionSprite;

	private PathFindingAgent pathFindingAgent;

	/**
	 * Game time of death; it stays 0 until die() runs, which is how think() tells a freshly dead
	 * Recruit from one that is already blinking.
	 */
	private float timeKilled;
	private RecruitIdentity identity;
	private SpriteInstance rankSprite;
	private MineDetector mineDetector;
	private TargetFilter targetFilter;
	
	private boolean hidden = false; // a hidden Recruit is off the map and neither thinks nor renders
	private boolean isControlled = false;					
	/**
	 * Forces a full AI decision on the first think() of an uncontrolled Recruit instead of waiting
	 * for the random think chance.
	 */
	private boolean firstGameFrame = true;					
	private int id;

	private Recruit leader = null; // leader is the Recruit to which this Recruit is following
																// if this one is alone, then its leader==null
																// remember there are leaderless Recruits on the map.
	
	private RecruitState state = RecruitState.FOLLOW_LEADER;
	private MachineGun machineGun;
	private boolean mouseHovering = false;
	private TeamColor teamColor = null; // displayed color (actual color when leader==null, else color of the leader)
	/**
	 * Game time of the last blood flash, so the controlled Recruit flashes at most once per
	 * MIN_ENERGY_LOSS_FLASH_INTERVAL.
	 */
	private float lastEnergyLossFlash;
	/**
	 * Fed the current state at the end of every think(); the attached logger reports state
	 * changes.
	 */
	private StateMonitor<RecruitState> stateMonitor;
	
	public Recruit(GameContext context, Point position, int newId, RecruitIdentity identity, boolean blue)
	{
		gameContext = context;
		id = newId;
		energy = new EnergyReplenishing(1.0f);
		energyMonitor = new EnergyMonitor(energy);
		// Starts from the initial FOLLOW_LEADER state so the first change is measured against it.
		stateMonitor = new StateMonitor<RecruitState>(gameContext.game.getTimer(), state);
		stateMonitor.addCallback(new StateChangeLogger<RecruitState>("Recruit"));
		
		// The blue flag only picks the sprite sheet; team membership is handled separately through
		// team colors.
		String spriteName = blue ? "recruit-blue" : "recruit";
		Sprite sprite = SpriteLoader.getInstance().getSprite(spriteName);  
		walkSpriteInstance = new SpriteInstance(sprite); 
		walkSpriteInstance.setLayer(Layer.CHARACTER);

		int numSequences = Direction.values().length;
		walkAnimation = new FrameSequence[numSequences];
		standAnimation = new FrameSequence[numSequences];
		for (Direction direction : Direction.values())
		{
			walkAnimation[direction.index] = FrameSequenceLoader.getInstance().getSequence("recruitWalk_" + direction.toString());
			standAnimation[direction.index] = FrameSequenceLoader.getInstance().getSequence("recruitStand_" + direction.toString());
		}
		
		MotionModel motionModel = new MotionModelLinear(position, 0.0f);
		body = new Body(this, Material.CHARACTER, motionModel);

		// Collision boxes come from the sprite, so the body's shape matches the drawn character.
		for (Box box : sprite.getBoxes())
			body.addBox(box);
		
		body.setPosition(position);
		
		this.identity = identity;
		rankSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("ranks"));
		rankSprite.setLayer(Layer.RANK);
        
        Logger.getRootLogger().debug("Playing with: "+identity.getRank().abbreviation+". "+identity.getName());
		
		motionTracker = new MotionTracker(body);
		
		// The same blocking check is shared by the target filter and by both path-finding agents,
		// so line of fire and walking are blocked by the same materials.
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		
		targetFilter = new TargetFilterRecruit(body, mapBlockingCheck);
		
		pathFindingAgent = new PathFindingAgentSmart(body, gameContext.game.getMap(), mapBlockingCheck);

		soundSource = new SoundSource(gameContext.gameView, body);
		soundSource.addSoundBank(soundBankEmpty);
		soundSource.addSoundBank(soundBankPickupAmmo);
		soundSource.addSoundBank(soundBankThrowGrenade);
		
		soundPickupRankBoost = SoundManager.getInstance().getSound("PickupRankBoost.wav", SoundPriority.HIGH);
		soundSource.addSound(soundPickupRankBoost);
		
		soundPickupTimeSlow = SoundManager.getInstance().getSound("PickupTimeSlow.wav", SoundPriority.HIGH);
		soundSource.addSound(soundPickupTimeSlow);
		
		soundPickupTimeFast = SoundManager.getInstance().getSound("PickupTimeFast.wav", SoundPriority.HIGH);
		soundSource.addSound(soundPickupTimeFast);
		
		machineGun = new MachineGun(gameContext, soundSource, this);
				
		// The blob decal is moved onto the body's position at the end of every think().
		blob = new Decal(gameContext, DecalType.BLOB_RECRUIT, body.getPosition());
		
		selectionSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("team-selection"));
		selectionSprite.setLayer(Layer.MARK);

		mineDetector = new MineDetector(gameContext, body, soundSource);
		// Off by default; startControlling() turns it on only when the shared inventory holds a
		// mine detector.
		mineDetector.disable();
		
		// start without a leader; this also assigns the recruit its own team color
		setLeader(null);
		
		// Registration comes last, after setLeader(null) has given the Recruit a team color, so
		// the map and actor list never see it without one.
		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);
	}
	
	public void setState(RecruitState state)
	{
		this.state = state;
	}
	
	public RecruitIdentity getIdentity()
	{
		return identity;
	}
	
	public RecruitState getState()
	{
		return state;
	}
	
	public int getId()
	{
		return id;
	}

	/**
	 * True when a click here would put this team member into WAIT: it must have a leader, be
	 * clickable under the mouse, and belong to the controlled chain.
	 */
	private boolean clickWillSplit()
	{
		return leader != null && mouseHoveringCanClick() && (isControlled || isControlledIndirectly()); 		
	}
	
	/**
	 * Walks up the leader chain and reports whether a click on any leader would split, so
	 * followers below the hovered member can show the split mark too.
	 */
	private boolean clickWillSplitIndirectly()
	{
		Recruit leaderLink = leader;
		while (leaderLink != null)
		{
			if (leaderLink.clickWillSplit())
				return true;
			
			leaderLink = leaderLink.leader;
		}
		
		return false;
	}

	/**
	 * A click on a member of the controlled chain toggles WAIT (split) or cancels it; a click on
	 * any other team gives control to that team's leader.
	 */
	@Override
	public boolean onClick()
	{
		if (isControlled || isControlledIndirectly())
		{
			if (leader != null)
			{
				if (state.equals(RecruitState.WAIT))
				{
					cancelTeamSplit();
					Notification.notify(NOTIFICATION_SPLIT_CANCELLED, NotificationDelay.SHORT);
				}
				else
				{
					state = RecruitState.WAIT;
					Notification.notify(NOTIFICATION_STEP_AWAY, NotificationDelay.SHORT);
				}
			}
		}
		else
		{
			// The team list maps a color to its leader, so clicking any member of another team
			// selects the head of that chain.
			Recruit teamLeader = gameContext.game.getTeamList().getLeader(teamColor);
			gameContext.gameView.getController().setPlayer(teamLeader);
		}

		Logger.getRootLogger().debug("Clicked on a recruit! id="+id+" teamColor="+teamColor+" state="+state);
		
		return true;
	}

	/**
	 * Sets FOLLOW_LEADER on this Recruit and on every leader above it, because WAIT may have been
	 * set on any of them and isWaitingIndirectly() would keep followers marked as waiting.
	 */
	private void cancelTeamSplit()
	{
		state = RecruitState.FOLLOW_LEADER;
		if (leader != null)
			leader.cancelTeamSplit(); // recursive traversing
	}

	@Override
	public void goTo(Point newGoal)
	{
		pathFindingAgent.setGoal(newGoal);
	}
	
	@Override
	public void startShooting()
	{
		machineGun.startShooting();
	}
	
	@Override
	public void stopShooting()
	{
		machineGun.stopShooting();
	}
	
	@Override
	public boolean isShooting()
	{
		return machineGun.isShooting();
	}
	
	@Override
	public boolean isControlled()
	{
		return isControlled;
	}
	
	@Override
	public Energy getEnergy()
	{
		// With the GOD cheat, callers see infinite energy while the real energy object keeps its
		// value; internal checks in this class read the real field directly.
		return Cheats.enabled(CheatType.GOD) ? EnergyInfinite.getInstance() : energy;
	}
	
	@Override
	public void render()
	{
		if (shouldRender())
		{
			Direction movingDirection = motionTracker.getDirection();
			Direction facingDirection = getFacingDirection();
			FrameSequence[] animation;

			// Standing frames are used when dead, when not moving, or when no facing can be
			// derived; the frame is then picked from the current game time.
			if (energy.get() < 0.0f || movingDirection.equals(Direction.NONE) || facingDirection.equals(Direction.NONE))
				animation = standAnimation;
			else
				animation = walkAnimation;
			
			int frame = animation[facingDirection.index].getCurrentFrame(gameContext.game.getTimer().getTime());
			
			Point positionOnScreen = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());

			mineDetector.render();
			
			walkSpriteInstance.setCurrentFrame(frame);
			walkSpriteInstance.setPosition(positionOnScreen);
			Renderer.drawSprite(walkSpriteInstance);

			if (shouldRenderRank())
			{
				rankSprite.setCurrentFrame(identity.getRank().ordinal());
				rankSprite.setPosition(positionOnScreen);
				Renderer.drawSprite(rankSprite);
			}
			
			// Debug line from each follower to its leader, drawn even without the overlay flag.
			if (leader != null)
			{
				Point leaderPositionOnScreen = gameContext.gameView.getCurrentCamera().gameToScreen(leader.getBody().getPosition());
				OverlayRenderer.drawLine(positionOnScreen, leaderPositionOnScreen, 1, DEBUG_LEADER_LINK_COLOR);
			}

			boolean showSelection = false;
			boolean showSelectHint = false;
			boolean showSplitHint = false;
			boolean showCancelHint = false;
			
			boolean isWaiting = state.equals(RecruitState.WAIT);
			boolean isWaitingIndirectly = isWaitingIndirectly();
	
			// showSelection starts from the team highlight set during think() by this or any other
			// team member.
			if (gameContext.game.getTeamList().isHighlighted(teamColor))
				showSelection = true;
			
			if (showSelection)
			{
				if (!isControlled && !isControlledIndirectly())
					showSelectHint = true;
				else if (mouseHoveringCanClick())
				{
					if (leader != null)
						showSplitHint = true;
				}
			}
			
			if ((isWaiting || isWaitingIndirectly) && mouseHoveringCanClick())
				showCancelHint = true;
			
			// && binds tighter than ||, so a waiting Recruit or one under a waiting leader is
			// always marked, while a highlighted one is marked only when a click would split it.
			if (isWaiting || isWaitingIndirectly || showSelection && (clickWillSplit() || clickWillSplitIndirectly()))
			{
				showSelection = true;
				// Frames are laid out in two rows: one per team color, then the same colors again
				// for the split or waiting mark; with n colors, color k uses frame k + n.
				selectionSprite.setCurrentFrame(teamColor.ordinal() + TeamColor.values().length);
			}
			else
				if (showSelection)
					selectionSprite.setCurrentFrame(teamColor.ordinal());

			if (showSelection)
			{
				selectionSprite.setPosition(positionOnScreen);
				Renderer.drawSprite(selectionSprite);
			}
					
			TextRenderer hintTextRenderer = gameContext.gameView.getHintTextRenderer();				
			// At most one hint is drawn per Recruit, with select taking priority over split and
			// split over cancel.
			if (showSelectHint)
				TeamSelectHint.render(hintTextRenderer, teamColor);
			else
				if (showSplitHint)
					TeamSplitHint.renderSplitHint(hintTextRenderer, teamColor);
				else
					if (showCancelHint)
						TeamSplitHint.renderCancelHint(hintTextRenderer);
			
			// Debug queries for the controlled Recruit only: with left control and shift it lists
			// the owners of bodies at the mouse point, with left control alone those on the line
			// from the Recruit to the mouse, and with right shift those within a radius around the
			// mouse.
			if (isControlled && OverlayRenderer.enabled())
			{
				if (Gui.getInputDevice().isKeyDown(29)) // left control
				{
					if (Gui.getInputDevice().isKeyDown(42)) // left shift
					{
						String s = "";						
						for (Body b : gameContext.game.getMap().getAt(gameContext.gameView.getCurrentCamera().screenToGame(Gui.getInputDevice().getMousePosition())))
							s += b.getOwner().getClass().getName() + "\n";
						
						if (s.length() > 0)
							Notification.notify(s.split("\n"), NotificationDelay.SHORT);
					}
					else
					{
						OverlayRenderer.drawLine(positionOnScreen, Gui.getInputDevice().getMousePosition(), 1, DEBUG_MOUSE_LINK_COLOR);
	
						String s = "";
						for (Body b : gameContext.game.getMap().getOnLine(body.getPosition(), gameContext.gameView.getCurrentCamera().screenToGame(Gui.getInputDevice().getMousePosition())))
							s += b.getOwner().getClass().getName() + "\n";
						
						if (s.length() > 0)
							Notification.notify(s.split("\n"), NotificationDelay.SHORT);
					}
				}
				else
				if (Gui.getInputDevice().isKeyDown(54)) // right shift
				{
					// The same value sets the drawn circle radius and the radius of the map query.
					float radius = 50;
					OverlayRenderer.drawCircle(Gui.getInputDevice().getMousePosition(), (int)radius, 1, DEBUG_MOUSE_RADIUS_COLOR);
					String s = "";
					for (Body b : gameContext.game.getMap().getInRadius(gameContext.gameView.getCurrentCamera().screenToGame(Gui.getInputDevice().getMousePosition()), radius))
						s += b.getOwner().getClass().getName() + "\n";
					
					if (s.length() > 0)
						Notification.notify(s.split("\n"), NotificationDelay.SHORT);
				}
			}
			
			BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
		}
		
		// Called even when the Recruit is not drawn, so positional sounds keep updating while dead
		// or hidden.
		soundSource.update();
	}
	
	private boolean mouseHoveringCanClick()
	{
		// Clicks count only on a living Recruit that has a team color, is under the mouse and is
		// in a game that is being played.
		if (teamColor != null && energy.get() > 0 && mouseHovering && gameContext.game.getState().equals(GameState.PLAYING))
			return true;
			
		return false;
	}
	
	private boolean mouseOverTeamSelectBar()
	{
		TeamSelectBar teamSelectBar = gameContext.gameView.getTeamSelectBar();
		if (teamSelectBar != null && teamSelectBar.isColorHot(teamColor))
			return true;
		
		return false;
	}
	
	/**
	 * Used by think() to highlight the team when the Recruit is hovered or its color is hot in the
	 * team select bar.
	 */
	private boolean shouldShowSelection()
	{
		if (mouseHoveringCanClick())
			return true;
		
		if (mouseOverTeamSelectBar())
			return true;
		
		return false;
	}

	private boolean shouldShowSelectionIndirectly()
	{
		Recruit leaderLink = leader;
		while (leaderLink != null)
		{
			if (leaderLink.shouldShowSelection())
				return true;
			
			leaderLink = leaderLink.leader;
		}
		
		return false;
	}

	private boolean shouldRender()
	{
		if (hidden)
			return false;
		
		if (energy.get() > 0)
			return true;
		else
		{
			// Blinks in tenths of a second: at 0.35 s, int(3.5) is 3, odd, so it is hidden; at
			// 0.42 s, int(4.2) is 4, even, so it is drawn; after 2.6 s it stays hidden.
			float timeSinceDeath = gameContext.game.getTimer().getTime() - timeKilled;
			if ((timeSinceDeath < DEAD_BLINK_DURATION) && (((int)(timeSinceDeath*10))%2 == 0))
				return true;
		}
		
		return false;
	}
	
	/**
	 * The rank badge is shown only for the controlled chain, and never during cutscenes or while
	 * this Recruit or any leader above it waits.
	 */
	private boolean shouldRenderRank()
	{
		if (gameContext.game.getState().equals(GameState.CUTSCENE))
			return false;
		else
			if (state.equals(RecruitState.WAIT) || isWaitingIndirectly())
				return false;
			else 
			{
				if (isControlled)
					return true;
				else
					if (isControlledIndirectly())
						return true;
			}

		return false;
	}
	
	/**
	 * Walks the chain of leaders upward; true if any of them is the controlled Recruit.
	 */
	private boolean isControlledIndirectly()
	{
		Recruit leaderLink = leader;
		while (leaderLink != null)
		{
			if (leaderLink.isControlled)
				return true;
			
			leaderLink = leaderLink.leader;
		}
		
		return false;
	}

	private boolean isWaitingIndirectly()
	{
		Recruit leaderLink = leader;
		while (leaderLink != null)
		{
			if (leaderLink.state.equals(RecruitState.WAIT))
				return true;
			
			leaderLink = leaderLink.leader;
		}
		
		return false;
	}

	/**
	 * Aims along the gun target when shooting, or when standing still while controlled or
	 * leaderless; a still follower near its leader faces the leader's target; otherwise it keeps
	 * the movement direction, which may be NONE.
	 */
	private Direction getFacingDirection()
	{
		Direction direction = motionTracker.getDirection();
		boolean isMoving = !direction.equals(Direction.NONE);
		
		if (isShooting() || (!isMoving && isControlled) || (!isMoving && leader == null))
		{
			float ax = machineGun.getTarget().x - body.getPosition().x;
			float ay = machineGun.getTarget().y - body.getPosition().y;
			Vector2d aim = new Vector2d(ax, ay);
			direction = Direction.fromVector(aim);
		}
		else
			if (!isMoving && leader != null && closeToLeader()) // face the leader's target, if standing still
			{
				Point leaderPosition = leader.getBody().getPosition();
				Point leaderTarget = leader.getTarget();
				Vector2d v = new Vector2d(leaderTarget.x-leaderPosition.x, leaderTarget.y-leaderPosition.y);
				direction = Direction.fromVector(v);
			}
		
		return direction;
	}
	
	public Recruit getLeader()
	{
		return leader;
	}

	public Point getTarget()
	{
		return machineGun.getTarget();
	}
	
	@Override
	public float think()
	{
		if (hidden)
			return 0f;
		
		float now = gameContext.game.getTimer().getTime();
		
		if (energy.get() > 0)
		{
			energy.setReplenishValue(identity.getRank().skills.energyReplenishValue);
			
			if (!isControlled)
			{
				// Decisions are random per frame: the rank's aiThinkChance sets the odds, so a
				// higher value makes the Recruit react less often.
				boolean thinkChance = Random.nextInt(identity.getRank().skills.aiThinkChance) == 0;
				
				// Copies the live leader's color each frame, so render() and the team highlight
				// use the team's current color.
				if (leader != null && leader.getEnergy().get() > 0)
					teamColor = leader.teamColor;

				if (firstGameFrame || thinkChance) // think on the first frame, afterwards only by chance
				{
					firstGameFrame = false;
					
					switch (state)
					{
						case FOLLOW_LEADER:
							// A dead or missing leader drops the Recruit into FIND_NEW_LEADER, and
							// setLeader(null) gives it a color of its own meanwhile.
							if (leader != null && leader.getEnergy().get() > 0)
							{
								followLeader();
								
								if (closeToLeader())
									shootWithLeader();
								else
								{
									stopShooting(); // in case the recruit was shooting from the previous shootWithLeader()
									shootIndependently();
								}
							}
							else
							{
								setLeader(null);
								state = RecruitState.FIND_NEW_LEADER;
							}
							break;
						case FIND_NEW_LEADER:
							shootIndependently();
							findNewLeader();
							break;
						case GOTO:
							// GOTO lasts until the path agent reports REACHED or UNREACHABLE;
							// while it is still navigating the state stays GOTO.
							switch (pathFindingAgent.getState())
							{
								case REACHED:
									if (leader != null) state = RecruitState.FOLLOW_LEADER;
									else state = RecruitState.FIND_NEW_LEADER;
									break;
								case UNREACHABLE:
									state = RecruitState.FIND_NEW_LEADER;
									break;
							}
							break;
						case WAIT:
							// stop waiting once the leader is gone or has moved far enough away
							if (leader == null || !Geometry.withinRange(body.getPosition(), leader.getBody().getPosition(), 1.1f*LEADER_LEAVE_RADIUS))
							{
								Logger.getRootLogger().debug("Leader is far enough, looking for new leader. recruit id="+id);
								state = RecruitState.FIND_NEW_LEADER;
							}

							shootIndependently();
							break;
					}
				}
			}
			else
				if ((energyMonitor.diff() < 0) && !Cheats.enabled(CheatType.GOD) && lastEnergyLossFlash + MIN_ENERGY_LOSS_FLASH_INTERVAL < now)
				{
					new Flash(gameContext, FlashType.BLOOD);
					lastEnergyLossFlash = now;
				}

			motionTracker.savePosition(); // before any motion model changes
			
			// Rank skills give separate speeds for player-driven and AI-driven movement, set
			// before every move.
			float speed = isControlled ? identity.getRank().skills.speedControlled : identity.getRank().skills.speed;
			body.getMotionModel().setSpeed(speed);
			float timeDelta = gameContext.game.getTimer().getTimeDelta();
			pathFindingAgent.move(timeDelta);
			
			if (shouldBleed())
			{
				Logger.getRootLogger().debug("Recruit id="+id+" is bleeding.");
				new BloodStain(gameContext, body.getPosition(), "BloodRed1");
			}

			machineGun.update(now);
			mineDetector.update(now);
			
			// Highlighting here is what render() later reads through isHighlighted(), so hovering
			// any member lights up the whole team.
			if (shouldShowSelection() || shouldShowSelectionIndirectly())
				gameContext.game.getTeamList().highlight(teamColor);
			
			motionTracker.update();
		}
		else
		{
			// die() runs once, on the first think() after energy is gone; later frames count the
			// blink time and then remove the actor.
			if (timeKilled == 0)
				die();
			else
			{
				float timeSinceDeath = gameContext.game.getTimer().getTime() - timeKilled;
				if (timeSinceDeath > DEAD_BLINK_DURATION)
				{
					gameContext.game.removeActor(this);
					new Tombstone(gameContext, body.getPosition());
				}
			}
		}

		blob.getBody().setPosition(body.getPosition());

		// Both monitors are updated last, after energyMonitor.diff() has been read for this frame.
		stateMonitor.update(state);
		energyMonitor.update();
		
		return 0f;
	}
	
	/**
	 * Saves the position so motion tracking sees no movement, stops firing and detection, and
	 * records the time that drives blinking and removal.
	 */
	public void die()
	{
		motionTracker.savePosition();
		stopShooting();
		mineDetector.disable();
		timeKilled = gameContext.game.getTimer().getTime();

		identity.die();

		// a team leader's death frees its team color
		if (leader == null)
			gameContext.game.getTeamList().removeColor(teamColor);

	    Notification.notify(identity.getName()+" killed.", NotificationDelay.SHORT);
	}

	/**
	 * Bleeding needs movement, energy below LOW_ENERGY_LIMIT and a visible body; then it depends
	 * on one random draw in the BLEED_CHANCE range matching 10.
	 */
	private boolean shouldBleed()
	{
		boolean moving = motionTracker.getVelocity() > 0;
		boolean lowEnergy = energy.get() < LOW_ENERGY_LIMIT;
		
		if (hidden || !moving || !lowEnergy)
			return false;
		else
			return Random.nextInt(BLEED_CHANCE) == 10;
	}
	
	/**
	 * Copies the leader's aim point and mirrors whether the leader is firing.
	 */
	private void shootWithLeader()
	{
		aimAt(leader.getTarget());
		
		if (leader.isShooting())
			startShooting();
		else
			stopShooting();
	}
	
	private void shootIndependently()
	{
		// Picks the nearest target within AI_SHOOT_MAX_DISTANCE that passes the recruit target
		// filter, which uses the same blocking check as movement.
		Actor target = Targetting.findNearestTarget(gameContext, body.getPosition(), AI_SHOOT_MAX_DISTANCE, targetFilter);
		
		if (target != null)
		{
			aimAt(target.getBody().getPosition());
			startShooting();
		}
		else
			stopShooting();
	}

	/**
	 * Requires a non-null leader; callers check this first.
	 */
	private boolean closeToLeader()
	{
		return Geometry.withinRange(body.getPosition(), leader.getBody().getPosition(), LEADER_SHOOT_MAX_DISTANCE);
	}
	
	public boolean isHidden()
	{
		return hidden;
	}
	
	private void followLeader()
	{
		Point leaderPosition = leader.getBody().getPosition();
		
		// A hidden leader is off the map, so the Recruit walks straight to its last position.
		if (leader.isHidden())
			pathFindingAgent.setGoal(leaderPosition);
		else
		{
			float distanceFromLeader = Geometry.distance(body.getPosition(), leader.getBody().getPosition());
			// Example: at 100 units from the leader the vector toward it is scaled by (100 - 40) /
			// 100 = 0.6, so the goal is 60 units away, which leaves the Recruit 40 units from its
			// leader; within 80 units the goal is left alone.
			if (distanceFromLeader > LEADER_FOLLOW_MIN_DISTANCE)
			{
				Vector2d v = new Vector2d(leaderPosition.x-body.getPosition().x, leaderPosition.y-body.getPosition().y);
				v.multiply((distanceFromLeader-LEADER_IDEAL_DISTANCE)/distanceFromLeader);
				Point pointNearLeader = new Point(v.x+body.getPosition().x, v.y+body.getPosition().y);
				pathFindingAgent.setGoal(pointNearLeader);
			}
		}
	}
	
	/**
	 * Clearing the leader first cuts this Recruit out of every chain, so it cannot show up in the
	 * downward chain that getLastInChain() follows.
	 */
	private void findNewLeader()
	{
		setLeader(null);
		
		ArrayList<Body> inRadius = gameContext.game.getMap().getInRadius(body.getPosition(), LEADER_LOOKUP_RADIUS);
		for (Body foundBody : inRadius)
		{
			if (!(foundBody.getOwner() instanceof Recruit))
				continue;
			
			Recruit found = (Recruit)foundBody.getOwner();
			
			// Dead candidates are skipped, and so is the Recruit itself, which the radius query
			// also returns.
			if (found == this || found.getEnergy().get() < 0)
				continue;
			
			// following a recruit whose chain of leaders leads back to this one would make a loop
			Recruit foundLeader = found.leader;
			// Walks up the candidate's leaders; reaching this Recruit means following it would
			// close a loop, so that candidate is skipped.
			while (foundLeader != null && foundLeader != this)
				foundLeader = foundLeader.leader;
			
			if (foundLeader != null)
				continue;
			
			HashSet<Recruit> allRecruits = getAllRecruitsInGame();
			// Joining at the tail keeps each chain a single line: a Recruit has at most one
			// follower picked through the chain.
			found = getLastInChain(found, allRecruits); // follow the last recruit in the found recruit's chain
			setLeader(found);
					
			Logger.getRootLogger().debug("Recruit id="+id+" found leader, id="+leader.id);
			state = RecruitState.FOLLOW_LEADER;
			gameContext.game.getTeamList().highlight(teamColor);
			break;
		}
	}
	
	/**
	 * Built fresh on each call from the game's actor list.
	 */
	private HashSet<Recruit> getAllRecruitsInGame()
	{
		HashSet<Recruit> allRecruits = new HashSet<Recruit>();
		for (Actor actor : gameContext.game.getActors())
			if (actor instanceof Recruit)
				allRecruits.add((Recruit)actor);
		return allRecruits;
	}
	
	/**
	 * Returns the first Recruit found whose leader is this one, or null; set iteration order
	 * decides which if there are several.
	 */
	public Recruit getSubordinate()
	{
		HashSet<Recruit> allRecruits = getAllRecruitsInGame();
		
		for (Recruit r : allRecruits)
			if (r.getLeader() == this)
				return r;
		
		return null;
	}
	
	/**
	 * Keeps team colors consistent: the first call gives a new color, leaving your own team
	 * releases its color, and joining a leader takes the leader's color. Example: a follower whose
	 * leader died calls setLeader(null), gets a color of its own, and a later setLeader(found)
	 * releases that color and takes found's color.
	 */
	private void setLeader(Recruit newLeader)
	{
		Recruit oldLeader = leader;		
		leader = newLeader;
		
		if (oldLeader==null && newLeader==null && teamColor==null) // no team color yet: start a new team
		{
			teamColor = gameContext.game.getTeamList().assignColor(this, null);
			return;
		}
		
		if (oldLeader==null && newLeader==null && teamColor!=null)
				return;
		
		if (oldLeader == newLeader)
			return;
		
		if (oldLeader == null) // this recruit led its own team; release that color
			gameContext.game.getTeamList().removeColor(teamColor);
		
		if (newLeader != null)
			teamColor = newLeader.getTeamColor(); // join the new leader's team
		else
			teamColor = gameContext.game.getTeamList().assignColor(this, teamColor);
		
		gameContext.game.getTeamList().highlight(teamColor); // to show that this Recruit has changed color
	}
	
	/**
	 * Resolves up the chain to the head, so it returns the current team color even when the
	 * teamColor field has not been refreshed by think() yet.
	 */
	public TeamColor getTeamColor()
	{
		if (leader != null)
			return leader.getTeamColor();
		else
			return teamColor;
	}
	
	/**
	 * Follows followers downward from the given Recruit until none follows the current one, and
	 * returns that tail; each step scans the whole set.
	 */
	private Recruit getLastInChain(Recruit recruit, HashSet<Recruit> allRecruits)
	{
		Recruit lastRecruit = recruit;
		Recruit thisRecruit = recruit;
		
		while (thisRecruit != null)
		{
			lastRecruit = thisRecruit;
			thisRecruit = null;
			
			for (Recruit r : allRecruits) // looking for the recruit that is following lastRecruit.
			{
				if (r.getLeader() != null && r.getLeader().equals(lastRecruit))
				{
					thisRecruit = r;
					break;
				}
			}
		}
		
		return lastRecruit;
	}

	@Override
	public void playPickupSound(PickupSoundType pickupSoundType)
	{
		switch (pickupSoundType)
		{
			case AMMO:
				if (!soundBankPickupAmmo.isEmpty())
					soundBankPickupAmmo.random().play();
				break;
			case RANK_BOOST:
				if (soundPickupRankBoost != null)
					soundPickupRankBoost.play();
				break;
			case TIME_SLOW:
				if (soundPickupTimeSlow != null)
					soundPickupTimeSlow.play();
				break;
			case TIME_FAST:
				if (soundPickupTimeFast != null)
					soundPickupTimeFast.play();
				break;
		}
	}

	public void playThrowGrenadeSound()
	{
		if (!soundBankThrowGrenade.isEmpty())
			soundBankThrowGrenade.random().play();
	}
	
	@Override
	public void throwGrenade()
	{
		boolean cheat = Cheats.enabled(CheatType.GRENADES); 
		// Grenades come from the shared inventory; the GRENADES cheat allows throws at zero and
		// skips the decrement.
		if (gameContext.sharedInventory.numGrenades > 0 || cheat)
		{
			float inaccuracy = identity.getRank().skills.grenadeInaccuracy;
			Point origin = SafeFiringOrigin.getFireOrigin(body.getPosition(), machineGun.getTarget(), GRENADE_THROW_DISTANCE);
			// The landing point is scattered around the gun target by the rank's grenade
			// inaccuracy.
			Point target = Accuracy.aim(machineGun.getTarget(), inaccuracy);
			new Grenade(gameContext, origin, target);

			if (!cheat)
				gameContext.sharedInventory.numGrenades--;

			playThrowGrenadeSound();
			gameContext.playStatistics.grenades++;

			Notification.notify(gameContext.sharedInventory.numGrenades + " grenades left.", NotificationDelay.LONG);
		}
		else
		{
			if (!soundBankEmpty.isEmpty())
				soundBankEmpty.random().play();
			Notification.notify("Out of grenades.", NotificationDelay.SHORT);
		}
	}
	
	@Override
	public void destroy()
	{
		gameContext.game.removeActor(blob);
	}
	
	@Override
	public void startControlling()
	{
		isControlled = true;
		setLeader(null); // a controlled recruit has no leader
		stopShooting();

		Point oldPathFindingAgentGoal;
		// If the smart agent is still walking a route, the new sliding agent is given the current
		// position so the Recruit stops; otherwise it keeps the old goal.
		if (pathFindingAgent.getState().equals(PathFindingAgentState.NAVIGATING))
			oldPathFindingAgentGoal = body.getPosition();
		else
			oldPathFindingAgentGoal = pathFindingAgent.getGoal();
		
		pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
		pathFindingAgent.setGoal(oldPathFindingAgentGoal);
		
		if (gameContext.sharedInventory.haveMineDetector)
			mineDetector.enable();
		
		Logger.getRootLogger().debug("Recruit is controlled. Recruit id="+id);
	}
	
	@Override
	public MapBlockingCheck getMapBlockingCheck()
	{
		return mapBlockingCheck;
	}

	@Override
	public void stopControlling()
	{
		// Control moves back to the smart path-finding agent and the mine detector is turned off,
		// reversing startControlling().
		isControlled = false;
		
		if (isShooting()) // restore the normal mouse cursor
			MouseCursor.getInstance().setShape(MouseCursorShape.POINTER);
		
		pathFindingAgent = new PathFindingAgentSmart(body, gameContext.game.getMap(), mapBlockingCheck);
		mineDetector.disable();
		Logger.getRootLogger().debug("Recruit is not controlled. Recruit id="+id);
	}

	@Override
	public void hide()
	{
		// Taking the body off the map hides it from radius and line queries, so others cannot
		// target it or pick it as a new leader, and think() and render() skip it.
		hidden = true;
		stopShooting();
		blob.hide();
		gameContext.game.getMap().remove(body);
	}
	
	@Override
	public void show()
	{
		hidden = false;
		blob.show();
		gameContext.game.getMap().add(body);
	}

	@Override
	public Body getBody()
	{
		return body;
	}
	
	@Override
	public void link(HashMap<Integer, Actor> objects)
	{
	}
	
	@Override
	public SoundSource getSoundSource()
	{
		return soundSource;
	}

	@Override
	public void setMouseHovering(boolean isHovering)
	{
		mouseHovering = isHovering;
	}

	@Override
	public void aimAt(Point newTarget)
	{
		// The gun target also drives facing in getFacingDirection() and the grenade aim in
		// throwGrenade().
		machineGun.setTarget(newTarget);
	}
}
