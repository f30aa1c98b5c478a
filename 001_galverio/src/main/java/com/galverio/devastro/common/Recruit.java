/*
 * Implements one recruit soldier as a game actor that the player can control directly or that
 * follows a leader under simple AI. think updates energy, water and raft state, AI decisions,
 * movement, bleeding and the gun, and render picks an animation by water state and facing
 * direction, then draws the sprite, rank badge, carried item and team selection ring. Teams are
 * chains in which each recruit points to its leader and reads its color from the chain head, so
 * followers share the head's color. startControlling and stopControlling swap the path-finding
 * agent between a sliding one for player input and a smart one for AI. Once energy runs out, die
 * runs once, the body blinks for a while, and then the actor is removed and replaced by a
 * tombstone or bubbles.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Devconfig;
import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;

public class Recruit implements Controllable, Teleportable, RaftPassenger, Bleeding, CutsceneActor {

	// Rank boost animation duration in seconds.
	private static float RANK_BOOST_ANIMATION_DURATION = (float)Math.PI / 2;
	/**
	 * Translated once, when the class is initialised, so the text follows the language active at
	 * that moment.
	 */
	private static String NOTIFICATION_OUT_OF_GRENADES = Dictionary.translate("OutOfGrenades");
	// How long the dead recruit's body blinks before it disappears.
	private static float DEAD_BLINK_DURATION = 2.6f;
	// Offset of the grenade's starting point from the recruit.
	private static float GRENADE_THROW_DISTANCE = 25f;
	/**
	 * Bleeding needs energy at or below this value; at exactly this value bleedRate is 0 and the
	 * chance equals BLEED_MIN_CHANCE.
	 */
	private static float BLEED_MAX_ENERGY = 0.65f;
	// Maximum distance from which recruit can find team leader.
	private static float LEADER_LOOKUP_RADIUS = 55f;
	// Distance the recruit tries to keep from his leader.
	private static float LEADER_IDEAL_DISTANCE = 40;
	/**
	 * Following only starts when the leader is farther than this; between LEADER_IDEAL_DISTANCE
	 * and this distance the recruit keeps its current goal.
	 */
	private static float LEADER_FOLLOW_MIN_DISTANCE = 80;
	// Maximum distance from which recruit can shoot using leader target (spotted target).
	private static float LEADER_SHOOT_MAX_DISTANCE = 120;
	/**
	 * Search radius for the nearest target when the recruit shoots on its own in
	 * shootIndependently.
	 */
	private static float AI_SHOOT_MAX_DISTANCE = 184;
	/**
	 * Minimum seconds between blood flashes shown for the controlled recruit when it loses energy.
	 */
	private static float MIN_ENERGY_LOSS_FLASH_INTERVAL = 1f;
	/**
	 * Bleed chance per think call at zero energy; BLEED_MIN_CHANCE applies at BLEED_MAX_ENERGY,
	 * with a linear blend between them.
	 */
	private static float BLEED_MAX_CHANCE = 0.04f;
	private static float BLEED_MIN_CHANCE = 0.003f;
	/**
	 * Fade times in seconds for the selection ring, fed to the linear easing in render.
	 */
	private static float SELECTION_FADE_IN_INTERVAL = 0.38f;
	private static float SELECTION_FADE_OUT_INTERVAL = 0.32f;
	// Speed is divided by these ratios in deep and shallow water.
	private static float SPEED_RATIO_WATER_DEEP = 4f;
	private static float SPEED_RATIO_WATER_SHALLOW = 2f;
	// Vertical offset of a dropped portable item from the recruit's position.
	private static float PICKUP_DROP_Y_OFFSET = -40f;
	/**
	 * Radius checked for water, both to suppress blood stains and to choose between a tombstone
	 * and bubbles after death.
	 */
	private static float WATER_CHECK_RADIUS = 20f;
	/**
	 * Starts at 1; its replenish value is reset from the rank's skills on every think while the
	 * recruit is alive.
	 */
	private EnergyReplenishing energy;
	/**
	 * Tracks energy changes; a negative diff triggers the blood flash for the controlled recruit,
	 * and update is called at the end of think.
	 */
	private EnergyMonitor energyMonitor;

	// Sprite used to draw the recruit.
	private Sprite walkSpriteInstance;
	// Animation sequences, one per direction.
	private FrameSequence[] animationWalk;
	private FrameSequence[] animationStand;
	private FrameSequence[] animationWade;
	private FrameSequence[] animationWadeStand;
	private FrameSequence[] animationSwim;
	/**
	 * Random phase added to animation time and to the water-splash pulse, so recruits created
	 * together do not animate in step.
	 */
	private float animationTimeOffset = Random.nextFloat();
	
	// Various sounds for recruit actions.
	private SoundBank soundBankEmpty;
	private SoundBank soundBankPickupAmmo;
	private SoundBank soundBankSteps;
	private SoundBank soundBankWade;
	private SoundBank soundBankBubbles;
	private SoundBank soundBankGunCock;
	private SoundBank soundBankPickupMoney;
	private Sound soundPickupRankBoost;
	private Sound soundPickupHint;
	private Sound soundPickupPortable;
	private Sound soundPickupTimeSlow;
	private Sound soundPickupTimeFast;
	private SoundBank soundBankThrowGrenade;
	private SoundSource soundSource;

	private Body body;
	private GameContext gameContext;
	private MotionTracker motionTracker;
	// Used to determine whether recruit can walk from position A to B or not.
	private MapBlockingCheck mapBlockingCheck;
	private Decal blob;
	private Decal waterSplash;
	/**
	 * Seconds between bubble releases in deep water, randomised per recruit between 1.5 and 2.8.
	 */
	private float bubbleReleaseInterval = 1.5f + Random.nextFloat() * 1.3f;
	// Time of the last bubble release while in deep water.
	private float lastBubbleRelease;
	private Sprite selectionSprite;
	// Tries navigating to point A or B.
	private PathFindingAgent pathFindingAgent;
	// If nonzero, contains time when recruit was killed. After the blink duration,
	// the recruit is removed from the game.
	private float timeKilled;
	private RecruitIdentity identity;
	/**
	 * Last rank seen by checkRankChange; a difference starts the rank boost animation.
	 */
	private RecruitRank previousRank;
	private WaterState waterState;
	/**
	 * Variant name of the carried portable item, or null when nothing is carried; set and cleared
	 * together with carryIcon.
	 */
	private String carryItemVariantName;
	// Recruit can carry one portable item at a time.
	private PortableItemIcon carryIcon;
	/**
	 * Raft this recruit is registered on as a passenger, kept in step with waterState.raft by
	 * think.
	 */
	private Raft currentRaft;
	// Real time of the last rank change.
	private float timeLastRankBoost;
	private Sprite rankSprite;
	private MineDetector mineDetector;
	private TargetFilter targetFilter;
	/**
	 * Time of the last AI decision; the random start in [0, 1) spreads out the recruits' first
	 * decisions.
	 */
	private float lastThink = Random.nextFloat();
	/**
	 * -1 means unset; render uses these two times for the selection ring fade in and out.
	 */
	private float timeSelectionStarted = -1;
	private float timeSelectionStopped = -1;
	/**
	 * Time when a delayed gun-cock sound plays, or -1 for none; roughly 30% of recruits get none
	 * and the rest get a random time under 2 seconds. Shooting or throwing a grenade cancels it.
	 */
	private float timeGunCock = Random.nextFloat() < 0.3 ? -1 : Random.nextFloat() * 2f;
	private boolean hidden = false;
	private boolean isControlled = false;
	private int id;
	/**
	 * Next recruit up the team chain, or null for a team head; findNewLeader refuses joins that
	 * would make the chain loop.
	 */
	private Recruit leader = null;
	/**
	 * AI state, acted on only while the recruit is not controlled.
	 */
	private RecruitState state = RecruitState.FOLLOW_LEADER;
	private MachineGun machineGun;
	/**
	 * Own color, returned by getTeamColor only when leader is null; otherwise the color comes from
	 * the chain head.
	 */
	private TeamColor teamColor = null;
	private float lastEnergyLossFlash;
	/**
	 * Reports state to a timer-based monitor that is updated at the end of think.
	 */
	private StateMonitor<RecruitState> stateMonitor;
	/**
	 * Team colors this recruit will not join in FIND_NEW_LEADER; filled by disableNewLeader and
	 * pruned by updateTeamColorsToAvoid to colors still nearby.
	 */
	private ArrayList<TeamColor> disabledNewLeaders = new ArrayList<>();

	/**
	 * Builds the blue or default skin sprite and per-direction animations, a body with the
	 * sprite's collision boxes, the sound banks and clips, the gun, decals and detectors. It then
	 * calls setLeader(null, null) to take a free team color, and registers last with the team
	 * list, the map and the actor list, so every field is set before the recruit is visible to
	 * them.
	 */
	public Recruit(GameContext gameContext, Point position, int id, RecruitIdentity identity, boolean blue) {

		this.gameContext = gameContext;
		this.id = id;
		energy = new EnergyReplenishing(1f);
		energyMonitor = new EnergyMonitor(energy, gameContext.game.getTimer());
		stateMonitor = new StateMonitor<>(gameContext.game.getTimer(), state);
		String spriteName = blue ? "recruit-blue" : "recruit";
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite(spriteName);
		walkSpriteInstance = new Sprite(spriteDefinition);
		walkSpriteInstance.setLayer(Layer.CHARACTER);
		// Each array has one slot per Direction value and is filled at direction.index.
		int numSequences = Direction.values().length;
		animationWalk = new FrameSequence[numSequences];
		animationStand = new FrameSequence[numSequences];
		animationWade = new FrameSequence[numSequences];
		animationWadeStand = new FrameSequence[numSequences];
		animationSwim = new FrameSequence[numSequences];
		String sequencePrefix = blue ? "recruitBlue" : "recruit";
		for (Direction direction : Direction.values()) {
			// Sequence names join the skin prefix, the action and the direction name, such as
			// recruitBlueWalk_ followed by the direction.
			animationWalk[direction.index] = FrameSequenceLoader.getSequence(sequencePrefix + "Walk_" + direction.toString());
			animationStand[direction.index] = FrameSequenceLoader.getSequence(sequencePrefix + "Stand_" + direction.toString());
			animationWade[direction.index] = FrameSequenceLoader.getSequence(sequencePrefix + "Wade_" + direction.toString());
			animationWadeStand[direction.index] = FrameSequenceLoader.getSequence(sequencePrefix + "WadeStand_" + direction.toString());
			animationSwim[direction.index] = FrameSequenceLoader.getSequence(sequencePrefix + "Swim_" + direction.toString());
		}
		MotionModel motionModel = new MotionModelLinear(position, 0);
		body = new Body(this, Material.RECRUIT, motionModel);
		for (Box box : spriteDefinition.getBoxes(SpriteBoxType.COLLISION)) {
			body.addBox(box);
		}
		body.setPosition(position);
		this.identity = identity;
		previousRank = identity.getRank();
		rankSprite = new Sprite(SpriteLoader.getSprite("ranks"));
		rankSprite.setLayer(Layer.RANK);
		Log.debug("Playing with: " + identity.getRank().getAbbreviation() + ". " + identity.getName());
		motionTracker = new MotionTracker(body);
		// The materials listed here block movement; the check is shared by the target filter and
		// by both path-finding agents.
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.BARREL);
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		targetFilter = new TargetFilterRecruit(body, mapBlockingCheck);
		pathFindingAgent = new PathFindingAgentSmart(body, gameContext.game.getMap(), mapBlockingCheck);
		soundSource = new SoundSource(gameContext.gameView, body);
		soundBankEmpty = new SoundBank(SoundPriority.HIGH, "use_nothing_%d.wav", soundSource, false);
		soundBankPickupAmmo = new SoundBank(SoundPriority.HIGH, "PickupAmmo_%d.wav", soundSource, false);
		soundBankSteps = new SoundBank(SoundPriority.LOW, "Walk%d.wav", soundSource, false);
		soundBankWade = new SoundBank(SoundPriority.LOW, "Wade%d.wav", soundSource, false);
		soundBankBubbles = new SoundBank(SoundPriority.LOW, "Bubble%d.wav", soundSource, false);
		soundBankGunCock = new SoundBank(SoundPriority.LOW, "GunCock%d.wav", soundSource, false);
		soundBankPickupMoney = new SoundBank(SoundPriority.HIGH, "PickupMoney%d.wav", soundSource, false);
		soundBankThrowGrenade = new SoundBank(SoundPriority.LOW, "GrenadeThrow_%d.wav", soundSource, false);
		soundPickupRankBoost = SoundClipFactory.instance.createSoundClip("PickupRankBoost.wav",
				SoundGroup.of(gameContext, this), SoundPriority.HIGH, false);
		soundPickupRankBoost.position(soundSource);
		soundPickupHint = SoundClipFactory.instance.createSoundClip("PickupHint.wav",
				new Object[] { gameContext, this }, SoundPriority.HIGH, false);
		soundPickupHint.position(soundSource);
		soundPickupPortable = SoundClipFactory.instance.createSoundClip("PickupPortable.wav",
				new Object[] { gameContext, this }, SoundPriority.HIGH, false);
		soundPickupPortable.position(soundSource);
		soundPickupTimeSlow = SoundClipFactory.instance.createSoundClip("PickupTimeSlow.wav",
				new Object[] { gameContext, this }, SoundPriority.HIGH, false);
		soundPickupTimeSlow.position(soundSource);
		soundPickupTimeFast = SoundClipFactory.instance.createSoundClip("PickupTimeFast.wav",
				new Object[] { gameContext, this }, SoundPriority.HIGH, false);
		soundPickupTimeFast.position(soundSource);
		machineGun = new MachineGun(gameContext, soundSource, this);
		blob = new Decal(gameContext, DecalType.BLOB_RECRUIT, body.getPosition());
		waterSplash = new Decal(gameContext, DecalType.WATER_SPLASH_RECRUIT_WADE, body.getPosition());
		selectionSprite = new Sprite(SpriteLoader.getSprite("team-selection"));
		selectionSprite.setLayer(Layer.MARK);
		mineDetector = new MineDetector(gameContext, body, soundSource);
		// Starts off; startControlling enables it only when the shared inventory holds a mine
		// detector.
		mineDetector.disable();
		waterState = new WaterState(gameContext, body);
		// With no old or new leader and no color yet, this only picks an unused team color.
		setLeader(null, null);
		gameContext.game.getTeamList().addRecruit(this);
		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);
	}

	public void setState(RecruitState state) {
		this.state = state;
	}

	public RecruitIdentity getIdentity() {
		return identity;
	}

	public RecruitState getState() {
		return state;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public boolean onClick() {
		// Clicking a recruit outside the controlled team switches control to that team's leader.
		if (!isControlled && !isControlledIndirectly()) {
			Recruit teamLeader = gameContext.game.getTeamList().getLeader(teamColor);
			// Hands control to the leader that the team list returns for the clicked recruit's
			// color.
			gameContext.gameView.getController().setPlayer(teamLeader);
		}
		Log.debug("Clicked on a recruit! id=" + id + " teamColor=" + teamColor + " state=" + state);
		return true;
	}

	@Override
	public void goTo(Point newGoal) {
		pathFindingAgent.setGoal(newGoal);
	}

	@Override
	public void startShooting() {
		// Recruit cannot shoot while swimming in deep water.
		if (!waterState.inWaterDeep) {
			machineGun.startShooting();
		}
		// Any pending gun-cock sound is dropped when firing starts, even in deep water where the
		// gun stays off.
		cancelGunCock();
	}

	private void cancelGunCock() {
		soundBankGunCock.stopAll();
		timeGunCock = -1f;
	}

	@Override
	public void stopShooting() {
		machineGun.stopShooting();
	}

	@Override
	public boolean isShooting() {
		return machineGun.isShooting();
	}

	@Override
	public boolean isControlled() {
		return isControlled;
	}

	@Override
	public Energy getEnergy() {
		// The god cheat hands callers an infinite energy object, while this class's own checks
		// still read the real energy field.
		return Cheats.enabled(CheatType.GOD) ? EnergyInfinite.getInstance() : energy;
	}

	@Override
	public void render() {
		// Runs before the visibility check, so a rank change is timestamped even while the recruit
		// is hidden or dead.
		checkRankChange();
		if (shouldRender()) {
			float now = gameContext.game.getTimer().now();
			Direction movingDirection = motionTracker.getDirection();
			Direction facingDirection = getFacingDirection();
			// The moving animations need energy, movement and a facing direction; otherwise the
			// standing frames are used.
			boolean moving = energy.get() > 0 && !movingDirection.equals(Direction.NONE)
					&& !facingDirection.equals(Direction.NONE);
			FrameSequence[] animation;
			if (waterState.inWaterDeep) {
				animation = animationSwim;
			} else if (waterState.inWaterShallow) {
				if (moving) {
					animation = animationWade;
				} else {
					animation = animationWadeStand;
				}
			} else {
				if (moving) {
					animation = animationWalk;
				} else {
					animation = animationStand;
				}
			}
			// The frame comes from the facing direction's sequence at the timer plus this
			// recruit's phase.
			int frame = animation[facingDirection.index].getCurrentFrame(now + animationTimeOffset);
			Camera currentCamera = gameContext.gameView.getCurrentCamera();
			Point positionOnScreen = currentCamera.gameToScreen(body.getPosition());
			if (!hidden) {
				mineDetector.render();
			}
			
			// Render sprite.
			Point walkSpritePosition = new Point(positionOnScreen);
			walkSpriteInstance.setCurrentFrame(frame);
			walkSpriteInstance.setPosition(walkSpritePosition);
			walkSpriteInstance.setScale(currentCamera.getZoom());
			walkSpriteInstance.setOpacity(1f);
			Renderer.instance.drawSprite(walkSpriteInstance);
			// Render portable item carried above recruit's head.
			if (carryIcon != null) {
				carryIcon.render();
			// Render new rank animated sign above recruit's head.
			} else if (shouldRenderRank()) {
				renderRank(currentCamera, positionOnScreen);
			}
			
			// Render and manage selection animation.
			boolean showSelection = false;
			if (gameContext.gameView.getTeamSelector() != null) {
				showSelection = gameContext.gameView.getTeamSelector().isHot();
			}
			if (showSelection && timeSelectionStarted == -1) {
				timeSelectionStarted = now;		
			}
			if (!showSelection && timeSelectionStopped == -1) {
				timeSelectionStopped = now;
			}
			boolean showSelectionFadeOut = false;
			if (timeSelectionStopped != -1) {
				if (timeSelectionStopped + SELECTION_FADE_OUT_INTERVAL < now) {
					showSelectionFadeOut = true;
				} else {
					timeSelectionStopped = -1;
					timeSelectionStarted = -1;
				}
			}
			if (showSelection || showSelectionFadeOut) {
				// Opacity ramps in over SELECTION_FADE_IN_INTERVAL from the start time and is
				// multiplied by a linear fade-out while fading out.
				float opacity = Easing.easeInLinear(now - timeSelectionStarted, SELECTION_FADE_IN_INTERVAL);
				if (showSelectionFadeOut) {
					opacity *= Easing.easeOutLinear(now - timeSelectionStarted,
							SELECTION_FADE_OUT_INTERVAL,
							timeSelectionStopped - timeSelectionStarted);
				}
				// The selection sheet holds one frame per team color, then a second highlighted
				// set, so a hot recruit's frame is its color ordinal plus the number of colors.
				int selectionSpriteFrame = teamColor.ordinal();
				// Hot recruits use the highlighted selection frames.
				if (gameContext.gameView.getTeamSelector().isRecruitHot(this)) {
					selectionSpriteFrame += TeamColor.values().length;				
				}
				selectionSprite.setOpacity(opacity);
				selectionSprite.setPosition(positionOnScreen);
				selectionSprite.setScale(currentCamera.getZoom());
				selectionSprite.setCurrentFrame(selectionSpriteFrame);
				Renderer.instance.drawSprite(selectionSprite);
			}
			// Footstep and wading sounds are left alone once the level is completed; otherwise a
			// new random clip starts only when none from that bank is playing, so clips do not
			// overlap.
			if (!gameContext.game.getState().equals(GameState.COMPLETED)) {
				if (motionTracker.moving()) {
					if (waterState.inWaterDeep) {
						soundBankSteps.stopAll();
						soundBankWade.stopAll();
					} else if (waterState.inWaterShallow) {
						soundBankSteps.stopAll();
						if (!soundBankWade.isEmpty() && !soundBankWade.anyPlaying()) {
							soundBankWade.random().play();
						}
					} else {
						soundBankWade.stopAll();
						if (!soundBankSteps.isEmpty() && !soundBankSteps.anyPlaying()) {
							soundBankSteps.random().play();
						}
					}
				} else {
					// When standing still only the wading sound is stopped; a footstep clip plays
					// to its end.
					soundBankWade.stopAll();
				}
			}
		}
		// Runs even when nothing is drawn, so sound positions keep following the body.
		soundSource.update();
	}
	
	private void checkRankChange() {
		RecruitRank currentRank = identity.getRank();
		if (!currentRank.equals(previousRank)) {
			// Measured on the real-time clock, the same clock that renderRank and shouldRenderRank
			// compare against.
			timeLastRankBoost = Realtime.instance.now();
			previousRank = currentRank;
		}
	}
	
	private void renderRank(Camera currentCamera, Point positionOnScreen) {
		float scale = 1f;
		float rankBoostAge = Realtime.instance.now() - timeLastRankBoost;
		// Zero means no rank change yet. Scale wobbles as a cosine at 20 rad/s whose amplitude
		// shrinks linearly to 0 over pi/2 seconds; at age 0 the scale is 1 + (pi/2)/6, about 1.26.
		if (timeLastRankBoost != 0 && rankBoostAge < RANK_BOOST_ANIMATION_DURATION) {
			scale = 1f + (RANK_BOOST_ANIMATION_DURATION - rankBoostAge) / 6f *
					(float)Math.cos(rankBoostAge * 20);
		}
		// Rank sheet frames follow the RecruitRank declaration order.
		rankSprite.setCurrentFrame(identity.getRank().ordinal());
		rankSprite.setPosition(positionOnScreen);
		rankSprite.setScale(scale * currentCamera.getZoom());
		rankSprite.setOpacity(1f);
		Renderer.instance.drawSprite(rankSprite);
	}
	
	// Returns true if recruit is visible: alive, or blinking shortly after death.
	private boolean shouldRender() {
		if (hidden) {
			return false;
		}
		if (energy.get() > 0) {
			return true;
		}
		float timeSinceDeath = gameContext.game.getTimer().now() - timeKilled;
		// Perform the blinking effect before recruit completely disappears.
		if (timeSinceDeath < DEAD_BLINK_DURATION && (int)(timeSinceDeath * 10f) % 2 == 0) {
			return true;
		}
		return false;
	}
	
	// Rank will be rendered above recruit's head in the following cases:
	// 1) Rank has recently changed or
	// 2) Recruit is controlled or
	// 3) Recruit is indirectly subordinate of the controlled recruit
	private boolean shouldRenderRank() {
		// Hide rank during cutscenes.
		if (gameContext.game.getState().equals(GameState.CUTSCENE)) {
			return false;
		}
		if (gameContext.game.getState().equals(GameState.CUTSCENE_COMPLETED)) {
			return false;
		}
		if (timeLastRankBoost != 0 &&
				Realtime.instance.now() - timeLastRankBoost < RANK_BOOST_ANIMATION_DURATION) {
			return true;
		}
		if (isControlled) {
			return true;
		}
		if (isControlledIndirectly()) {
			return true;
		}
		return false;
	}

	/**
	 * Walks up the leader chain until it finds a controlled recruit or reaches the head;
	 * findNewLeader's loop check keeps this walk finite.
	 */
	private boolean isControlledIndirectly() {
		Recruit leader = this.leader;
		while (leader != null) {
			if (leader.isControlled) {
				return true;
			}
			leader = leader.leader;
		}
		return false;
	}

	/**
	 * Faces the gun target when shooting, or when standing still as the controlled recruit or as a
	 * team head. A standing follower near its leader faces the leader's target. Otherwise it faces
	 * the movement direction, which may be NONE.
	 */
	private Direction getFacingDirection() {
		Direction direction = motionTracker.getDirection();
		boolean isMoving = !direction.equals(Direction.NONE);
		if (isShooting() || (!isMoving && isControlled) || (!isMoving && leader == null)) {
			// Aim vector from the body to the target; for example, target (110, 50) from (100, 50)
			// gives (10, 0).
			float ax = machineGun.getTarget().x - body.getPosition().x;
			float ay = machineGun.getTarget().y - body.getPosition().y;
			Vector2d aim = new Vector2d(ax, ay);
			direction = Direction.fromVector(aim);
		} else if (!isMoving && leader != null && closeToLeader()) {
			Point leaderPosition = leader.getBody().getPosition();
			Point leaderTarget = leader.getTarget();
			Vector2d v = new Vector2d(leaderTarget.x - leaderPosition.x, leaderTarget.y - leaderPosition.y);
			direction = Direction.fromVector(v);
		}
		return direction;
	}

	public Recruit getLeader() {
		return leader;
	}

	public Point getTarget() {
		return machineGun.getTarget();
	}

	@Override
	public float think() {
		// Hidden recruits skip every update, including the death sequence and the water decals.
		if (hidden) {
			return 0;
		}
		float now = gameContext.game.getTimer().now();
		if (energy.get() > 0) {
			// Refreshed on each think, so a rank change affects the replenish rate at once.
			energy.setReplenishValue(identity.getRank().skills.energyReplenishValue);
			
			// Play a delayed gun-cock sound once the game is playing.
			if (gameContext.game.getState().equals(GameState.PLAYING)
					&& timeGunCock != -1 
					&& timeGunCock < now) {
				if (!soundBankGunCock.isEmpty()) {
					soundBankGunCock.random().play();
				}
				timeGunCock = -1;				
			}
			waterState.update();
			// Also ends shooting already in progress in deep water, in line with startShooting's
			// refusal there.
			if (waterState.inWaterDeep && machineGun.isShooting()) {
				machineGun.stopShooting();
			}
			// Releasing bubbles when recruits are in deep water.
			if (waterState.inWaterDeep
					&& (lastBubbleRelease == 0
					|| lastBubbleRelease + bubbleReleaseInterval < now)) {
				// The first deep-water think releases bubbles at once because lastBubbleRelease
				// starts at 0; later releases wait bubbleReleaseInterval.
				BubbleGenerator bubbleGenerator = new BubbleGenerator(gameContext, body.getPosition(),
					0.1f,
					0.2f,
					0.5f,
					15f);
				lastBubbleRelease = now;
				if (!soundBankBubbles.isEmpty()) {
					// The bubble sound is attached to the generator's body, not to the recruit.
					new AmbientSound(gameContext, bubbleGenerator.getBody(), soundBankBubbles.random());
				} 
			}
			if (waterState.onRaft) {
				// Recruit can step on a different raft, therefore,
				// we have to remove him as a passenger from previous raft and assign him to the new one.
				if (currentRaft != waterState.raft) {
					leaveRaft();
					waterState.raft.addPassenger(this);
					currentRaft = waterState.raft;
				}
				// Recruit can thrust raft away when shooting.
				if (machineGun.isShooting()) {
					// The push points from the target back through the recruit. It is normalised
					// to length 1 and divided by the rank's firing-rate skill, so a target due
					// east with a value of 4 adds (-0.25, 0).
					float vx = body.getPosition().x - machineGun.getTarget().x;
					float vy = body.getPosition().y - machineGun.getTarget().y;
					Vector2d shootImpulseVector = new Vector2d(vx, vy);
					shootImpulseVector.normalize();
					float firingRate;
					if (isControlled) {
						firingRate = identity.getRank().skills.machineGunFiringRate;
					} else {
						firingRate = identity.getRank().skills.machineGunFiringRateAi;
					}
					shootImpulseVector.divide(firingRate);
					currentRaft.addForce(shootImpulseVector);
				}
			} else {
				// Recruit is not on a raft anymore.
				leaveRaft();
			}
			if (carryIcon != null) {
				carryIcon.think();
			}
			// AI behaviour for recruits not controlled by the player.
			if (!isControlled) {
				// Follow the living leader's team color.
				if (leader != null && leader.getEnergy().get() > 0) {
					teamColor = leader.teamColor;
				}
				// AI decisions run at most once per rank-dependent interval; movement, bleeding
				// and the gun below still update on every think.
				float thinkInterval = identity.getRank().skills.aiThinkInterval;
				if (lastThink == 0 || lastThink + thinkInterval < now) {
					lastThink = now;
					switch (state) {
						case FOLLOW_LEADER:
							// Leader is present and alive.
							if (leader != null && leader.getEnergy().get() > 0) {
								followLeader();
								if (closeToLeader()) {
									shootWithLeader();
								} else {
									// Away from the leader the recruit stops firing at the leader's
									// target and shoots at the nearest one in his own range.
									stopShooting();
									shootIndependently();
								}
							// Leader has gone or died. Find and follow a new leader.
							} else {
								// Dropping the dead or missing leader also takes an unused team
								// color for this recruit.
								setLeader(null, null);
								state = RecruitState.FIND_NEW_LEADER;
							}
							break;
						case FIND_NEW_LEADER:
							// Shoots at the nearest target while searching; findNewLeader switches
							// the state to FOLLOW_LEADER when it succeeds.
							shootIndependently();
							findNewLeader();
							break;
						case GOTO:
							// Agent states other than REACHED and UNREACHABLE leave the recruit in
							// GOTO.
							switch (pathFindingAgent.getState()) {
								case REACHED:
									if (leader != null) {
										state = RecruitState.FOLLOW_LEADER;
									} else {
										state = RecruitState.FIND_NEW_LEADER;
									}
									break;
								case UNREACHABLE:
									state = RecruitState.FIND_NEW_LEADER;
									break;
							}
							break;
					}
				}
			} else {
				// Flashes only when energy fell since the monitor's last update, god mode is off
				// and at least MIN_ENERGY_LOSS_FLASH_INTERVAL has passed since the previous flash.
				if (energyMonitor.diff() < 0 && !Cheats.enabled(CheatType.GOD)
						&& lastEnergyLossFlash + MIN_ENERGY_LOSS_FLASH_INTERVAL < now) {
					new Flash(gameContext, FlashType.BLOOD, 1f);
					lastEnergyLossFlash = now;
				}
			}
			// Saved before this think's move; motionTracker.update runs after the move at the end
			// of this branch.
			motionTracker.savePosition();
			float speed = getSpeed();
			// Speed is set before move, so the water and rank speed applies to this step.
			body.getMotionModel().setSpeed(speed);
			float timeDelta = gameContext.game.getTimer().delta();
			pathFindingAgent.move(timeDelta);
			if (shouldBleed()) {
				new BloodStain(gameContext, body.getPosition(), "BloodRed1");
			}
			machineGun.update();
			mineDetector.update();
			motionTracker.update();
		} else {
			// Once the dead recruit's body has stopped blinking, remove him and leave a tombstone
			// on dry land, or bubbles in deep water.
			if (timeKilled == 0) {
				// The first think after energy runs out calls die, which sets timeKilled and
				// starts the blink.
				die();
			} else {
				float timeSinceDeath = gameContext.game.getTimer().now() - timeKilled;
				// After the blink the actor is removed. NONE leaves a tombstone and DEEP a bubble
				// burst; water results not handled by the switch leave nothing.
				if (timeSinceDeath > DEAD_BLINK_DURATION) {
					gameContext.game.removeActor(this);
					WaterCheckResult waterCheckResult = WaterCheck.inRadius(gameContext.game.getMap(),
							body.getPosition(), WATER_CHECK_RADIUS);
					switch (waterCheckResult) {
						case NONE:
							new Tombstone(gameContext, body.getPosition());
							break;
						case DEEP:
							new BubbleGenerator(gameContext, body.getPosition(),
									0.08f,
									0.2f,
									4f,
									WATER_CHECK_RADIUS);
							break;
					}
				}
			}
		}
		// Also runs for dead recruits; waterState is refreshed only while alive, so after death it
		// keeps its last value.
		if (waterState.inWater) {
			blob.hide();
			waterSplash.show();
			waterSplash.getBody().setPosition(body.getPosition());
			// Splash opacity pulses between 0.2 and 0.6, faster while moving (4 rad/s against
			// 1.5).
			float timeOpacity = (float)Math.sin(now * (motionTracker.moving() ? 4f : 1.5f) + animationTimeOffset);
			waterSplash.setOpacity(0.4f + 0.2f * timeOpacity);
			if (waterState.inWaterShallow) {
				waterSplash.setScale(1f);
			} else {
				waterSplash.setScale(0.9f);
			}
		} else {
			blob.show();
			blob.getBody().setPosition(body.getPosition());
			waterSplash.hide();
		}
		// Monitors update last, so the next think's energyMonitor.diff compares against the energy
		// at the end of this think.
		stateMonitor.update(state);
		energyMonitor.update();
		return 0;
	}
	
	/**
	 * Does nothing when not on a raft; called on a raft change, on stepping off into water or onto
	 * land, and on death.
	 */
	private void leaveRaft() {
		if (currentRaft != null) {
			currentRaft.removePassenger(this);
			currentRaft = null;
		}
	}
	
	/**
	 * Uses the rank's controlled or AI speed, divided by 4 in deep water or by 2 in shallow water;
	 * a skill speed of 100 gives 25 when swimming and 50 when wading.
	 */
	private float getSpeed() {
		float speed;
		if (isControlled) {
			speed = identity.getRank().skills.speedControlled;
		} else {
			speed = identity.getRank().skills.speed;
		}
		if (waterState.inWaterDeep) {
			speed /= SPEED_RATIO_WATER_DEEP;
		} else if (waterState.inWaterShallow) {
			speed /= SPEED_RATIO_WATER_SHALLOW;
		}
		return speed;
	}

	/**
	 * Leaves the raft, stops shooting, records timeKilled, drops any carried item back into the
	 * world as a pickup, removes the recruit from the team list and notifies the player. The actor
	 * itself stays until think removes it after the blink.
	 */
	public void die() {
		blob.hide();
		waterSplash.hide();
		leaveRaft();
		motionTracker.savePosition();
		stopShooting();
		mineDetector.disable();
		timeKilled = gameContext.game.getTimer().now();
		identity.die();
		if (carryItemVariantName != null) {
			drop(carryItemVariantName, true);
		}
		gameContext.game.getTeamList().removeRecruit(this);
		Notification.notify(Dictionary.translate("RecruitKilled", identity.getName()),
				NotificationDelay.SHORT);
	}

	/**
	 * Bleeds only while moving on dry land with energy at most BLEED_MAX_ENERGY and no water
	 * within the check radius.
	 */
	private boolean shouldBleed() {
		if (waterState.inWater || waterState.onRaft) {
			return false;
		}
		if (motionTracker.getSpeed() == 0) {
			return false;
		}
		if (energy.get() > BLEED_MAX_ENERGY) {
			return false;
		}
		// No blood stains when there is water near the recruit.
		if (!WaterCheck.inRadius(gameContext.game.getMap(), body.getPosition(), WATER_CHECK_RADIUS).equals(WaterCheckResult.NONE)) {
			return false;
		}
		// The chance grows linearly from 0.003 at energy 0.65 to 0.04 at 0; energy 0.325 gives
		// rate 0.5 and a chance of 0.003 + 0.037 * 0.5 = 0.0215 per think.
		float bleedRate = (BLEED_MAX_ENERGY - energy.get()) / BLEED_MAX_ENERGY;
		float bleedChance = BLEED_MIN_CHANCE + (BLEED_MAX_CHANCE - BLEED_MIN_CHANCE) * bleedRate;
		if (Devconfig.debug()) {
			Notification.notify("energy=" + energy.get() + " bleedRate=" + bleedRate
					+ " bleedChance=" + bleedChance,
			NotificationDelay.SHORT);
		}
		return Random.nextFloat() < bleedChance;
	}

	/**
	 * Copies the leader's aim on each AI decision and fires only while the leader fires.
	 */
	private void shootWithLeader() {
		aimAt(leader.getTarget());
		if (leader.isShooting()) {
			startShooting();
		} else {
			stopShooting();
		}
	}

	private void shootIndependently() {
		// Picks the nearest target within AI_SHOOT_MAX_DISTANCE that passes the recruit filter;
		// with none, firing stops.
		Actor target = Targetting.findNearestTarget(gameContext, body.getPosition(), 
				AI_SHOOT_MAX_DISTANCE, targetFilter);
		if (target != null) {
			aimAt(target.getBody().getPosition());
			startShooting();
		} else {
			stopShooting();
		}
	}

	private boolean closeToLeader() {
		// Needs a non-null leader; each caller checks that first.
		return Geometry.withinRange(body.getPosition(), leader.getBody().getPosition(), LEADER_SHOOT_MAX_DISTANCE);
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * A hidden leader is approached at his exact position. A visible leader farther than 80 gives
	 * a goal on the line toward him, 40 short of him: at distance 100 the vector is scaled by
	 * 60/100. Within 80 the current goal stays.
	 */
	private void followLeader() {
		Point leaderPosition = leader.getBody().getPosition();
		if (leader.isHidden()) {
			pathFindingAgent.setGoal(leaderPosition);
		} else {
			float distanceFromLeader = Geometry.distance(body.getPosition(), leader.getBody().getPosition());
			if (distanceFromLeader > LEADER_FOLLOW_MIN_DISTANCE) {
				Vector2d v = new Vector2d(leaderPosition.x - body.getPosition().x, leaderPosition.y - body.getPosition().y);
				v.multiply((distanceFromLeader - LEADER_IDEAL_DISTANCE) / distanceFromLeader);
				Point pointNearLeader = new Point(v.x + body.getPosition().x, v.y + body.getPosition().y);
				pathFindingAgent.setGoal(pointNearLeader);
			}	
		}
	}
	
	/**
	 * Marks the team color of each recruit within LEADER_LOOKUP_RADIUS as one findNewLeader must
	 * not join; a color may be added more than once, which contains still handles.
	 */
	public void disableNewLeader() {
		ArrayList<Body> inRadius = gameContext.game.getMap().getInRadius(body.getPosition(),
				LEADER_LOOKUP_RADIUS);
		for (Body foundBody : inRadius) {
			if (foundBody.getOwner() instanceof Recruit) {
				Recruit recruit = (Recruit) foundBody.getOwner();
				disabledNewLeaders.add(recruit.getTeamColor());
			}
		}
	}

	/**
	 * Clears the current leader first, which takes an unused color. It then joins the first
	 * eligible recruit in getInRadius order, attaching to the last recruit of that recruit's chain
	 * so each team stays a single line.
	 */
	private void findNewLeader() {
		setLeader(null, null);
		ArrayList<Body> inRadius = gameContext.game.getMap().getInRadius(body.getPosition(),
				LEADER_LOOKUP_RADIUS);
		// Forget avoided team colors that are no longer nearby.
		updateTeamColorsToAvoid(inRadius);
		for (Body foundBody : inRadius) {
			if (foundBody.getOwner() instanceof Recruit) {
				Recruit found = (Recruit) foundBody.getOwner();
				// Skip self, avoided teams and recruits with negative energy.
				if (found == this
						|| disabledNewLeaders.contains(found.getTeamColor())
						|| found.getEnergy().get() < 0) {
					continue;
				}
				// Excluding all referencing leaders, so there's no loop (control cycling).
				Recruit foundLeader = found.leader;
				// Walks up found's chain; reaching this recruit means found already follows it,
				// directly or not, and joining would form a loop.
				while (foundLeader != null && foundLeader != this) {
					foundLeader = foundLeader.leader;
				}
				if (foundLeader != null) {
					continue;
				}
				found = getLastInTeam(found, gameContext.game.getTeamList().getRecruits());
				// The preferred color is ignored here, because a non-null leader supplies the
				// color.
				setLeader(found,  teamColor);
				Log.debug("Recruit id=" + id + " found leader, id=" + leader.id);
				state = RecruitState.FOLLOW_LEADER;
				break;
			}
		}
	}

	/**
	 * Keeps only the avoided colors still carried by some other recruit in the radius, so an
	 * avoided team becomes joinable again once it moves away; avoided {A, B} with only an A
	 * recruit nearby becomes {A}.
	 */
	private void updateTeamColorsToAvoid(ArrayList<Body> inRadius) {
		ArrayList<TeamColor> teamColorsToAvoidNew = new ArrayList<>();
		for (Body foundBody : inRadius) {
			if (foundBody.getOwner() instanceof Recruit) {
				Recruit recruit = (Recruit) foundBody.getOwner();
				// Skip self.
				if (recruit == this) {
					continue;
				}
				TeamColor recruitTeamColor = recruit.getTeamColor();
				if (disabledNewLeaders.contains(recruitTeamColor)) {
					teamColorsToAvoidNew.add(recruitTeamColor);
				}
			}
		}
		disabledNewLeaders = teamColorsToAvoidNew;
	}

	/**
	 * Returns the first recruit, in team-list order, whose leader is this one, or null.
	 */
	public Recruit getSubordinate() {
		for (Recruit recruit : gameContext.game.getTeamList().getRecruits()) {
			if (recruit.getLeader() == this) {
				return recruit;
			}
		}
		return null;
	}

	/**
	 * Joining a leader adopts its color, and becoming a head takes an unused color, passing
	 * preferredColor to the team list. With no leader before or after, a color is fetched only if
	 * none is set yet; setting the same leader again changes nothing.
	 */
	public void setLeader(Recruit newLeader, TeamColor preferredColor) {
		Recruit oldLeader = leader;
		leader = newLeader;
		if (oldLeader == null && newLeader == null && teamColor == null) {
			teamColor = gameContext.game.getTeamList().getUnusedColor(this, preferredColor);
			return;
		}
		if (oldLeader == null && newLeader == null && teamColor != null) {
			return;
		}
		if (oldLeader == newLeader) {
			return;
		}
		if (newLeader != null) {
			teamColor = newLeader.getTeamColor();
		}
		// Leader is unassigned. In this case, we get a free color from pool.
		else {
			teamColor = gameContext.game.getTeamList().getUnusedColor(this, preferredColor);
		}
	}

	public TeamColor getTeamColor() {
		// Recurses to the chain head, so a whole team reports one color even if a follower's own
		// field is out of date.
		if (leader != null) {
			return leader.getTeamColor();
		}
		return teamColor;
	}

	// Follows the chain of subordinates from the given recruit and returns the last one.
	public static Recruit getLastInTeam(Recruit recruit, ArrayList<Recruit> allRecruits) {
		Recruit lastRecruit = recruit;
		Recruit thisRecruit = recruit;
		while (thisRecruit != null) {
			lastRecruit = thisRecruit;
			thisRecruit = null;
			// Each step scans every recruit for one led by the current end and takes the first
			// match, so a chain of n followers costs n + 1 passes over the list.
			for (Recruit r : allRecruits) {
				if (r.getLeader() != null && r.getLeader().equals(lastRecruit)) {
					thisRecruit = r;
					break;
				}
			}
		}
		return lastRecruit;
	}
	
	@Override
	public void playPickupSound(PickupSoundType pickupSoundType) {
		// Empty banks and null clips are skipped, so nothing plays for them.
		switch(pickupSoundType) {
			case AMMO:
				if (!soundBankPickupAmmo.isEmpty()) {
					soundBankPickupAmmo.random().play();
				}
				break;
			case HINT:
				if (soundPickupHint != null) {
					soundPickupHint.play();
				}
				break;
			case MONEY:
				if (!soundBankPickupMoney.isEmpty()) {
					soundBankPickupMoney.random().play();
				}
				break;
			case PORTABLE:
				if (soundPickupPortable != null) {
					soundPickupPortable.play();
				}
				break;
			case RANK_BOOST:
				if (soundPickupRankBoost != null) {
					soundPickupRankBoost.play();
				}
				break;
			case TIME_SLOW:
				if (soundPickupTimeSlow != null) {
					soundPickupTimeSlow.play();
				}
				break;
			case TIME_FAST:
				if (soundPickupTimeFast != null) {
					soundPickupTimeFast.play();
				}
				break;
		}
	}
	
	public void playThrowGrenadeSound() {		
		if (!soundBankThrowGrenade.isEmpty()) {
			soundBankThrowGrenade.random().play();
		}
	}

	@Override
	public void throwGrenade() {
		// The grenades cheat allows throws with none left and does not spend them; every throw
		// still counts in the play statistics.
		boolean cheat = Cheats.enabled(CheatType.GRENADES);
		if (gameContext.sharedInventory.numGrenades > 0 || cheat) {
			float inaccuracy = identity.getRank().skills.grenadeInaccuracy;
			float distance = GRENADE_THROW_DISTANCE;
			// The grenade starts GRENADE_THROW_DISTANCE from the body toward the gun target and
			// flies to an aim point from Accuracy.aim that uses the rank's grenade inaccuracy.
			Point origin = SafeFiringOrigin.getFireOrigin(body.getPosition(), machineGun.getTarget(), distance);
			Point target = Accuracy.aim(machineGun.getTarget(), inaccuracy);
			new Grenade(gameContext, origin, target);
			if (!cheat) {
				gameContext.sharedInventory.numGrenades--;
			}
			playThrowGrenadeSound();
			gameContext.playStatistics.grenades++;
		} else {
			if (!soundBankEmpty.isEmpty()) {
				soundBankEmpty.random().play();
			}
			Notification.notify(NOTIFICATION_OUT_OF_GRENADES, NotificationDelay.SHORT);
		}
		// Runs on both outcomes, so even a failed throw cancels a pending gun-cock sound.
		cancelGunCock();	
	}

	@Override
	public void destroy() {
		// Only the two ground decals are removed here.
		gameContext.game.removeActor(blob);
		gameContext.game.removeActor(waterSplash);
	}

	@Override
	public void startControlling() {
		isControlled = true;
		// The controlled recruit becomes a team head; followers still pointing at it keep sharing
		// its color.
		setLeader(null, null);
		stopShooting();
		Point oldPathFindingAgentGoal;
		// When the old agent was navigating, the new goal is the current position so the recruit
		// stops in place; otherwise the old goal is kept.
		if (pathFindingAgent.getState().equals(PathFindingAgentState.NAVIGATING)) {
			oldPathFindingAgentGoal = body.getPosition();
		} else {
			oldPathFindingAgentGoal = pathFindingAgent.getGoal();
		}
		pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
		pathFindingAgent.setGoal(oldPathFindingAgentGoal);
		if (gameContext.sharedInventory.haveMineDetector) {
			mineDetector.enable();
		}
		Log.debug("Recruit is controlled. Recruit id=" + id);
	}
	
	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheck;
	}

	@Override
	public MotionTracker getMotionTracker() {
		return motionTracker;
	}

	@Override
	public void stopControlling() {
		isControlled = false;
		if (isShooting()) {
			MouseCursor.setShape(MouseCursorShape.POINTER);
		}
		// The AI gets a fresh smart agent and no goal is carried over from the sliding one.
		pathFindingAgent = new PathFindingAgentSmart(body, gameContext.game.getMap(), mapBlockingCheck);
		mineDetector.disable();
		Log.debug("Recruit is not controlled. Recruit id=" + id);
	}

	@Override
	public void hide() {
		hidden = true;
		stopShooting();
		blob.hide();
		waterSplash.hide();
		// Taking the body out of the map removes it from map queries while hidden; show adds it
		// back.
		gameContext.game.getMap().remove(body);
	}

	@Override
	public void show() {
		hidden = false;
		blob.show();
		waterSplash.show();
		gameContext.game.getMap().add(body);
	}
	
	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public void link(HashMap<Integer, Actor> actors) {
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
	
	@Override
	public void aimAt(Point newTarget) {
		machineGun.setTarget(newTarget);
	}

	@Override
	public ArrayList<Controllable> getGroup() {
		// Collects living recruits whose chain color equals this recruit's own teamColor field,
		// including this recruit while it is alive.
		ArrayList<Controllable> result = new ArrayList<>();
		for (Recruit recruit : gameContext.game.getTeamList().getRecruits()) {
			if (recruit.getTeamColor().equals(teamColor) && recruit.getEnergy().get() > 0) {
				result.add(recruit);
			}
		}
		return result;
	}

	@Override
	public boolean carry(PickupPortable pickupPortable) {
		// Only one item is carried at a time; a second carry returns false and keeps the first.
		if (carryIcon != null) {
			return false;
		}
		carryItemVariantName = pickupPortable.getVariantName();
		String carryIconVariantName = PortableItemIcon.createVariantName(carryItemVariantName);
		carryIcon = new PortableItemIcon(gameContext, body, motionTracker, carryIconVariantName);
		return true;	
	}

	@Override
	public boolean carrying(String portableItemVariantName) {
		return carryItemVariantName != null && carryItemVariantName.equals(portableItemVariantName);
	}
	
	@Override
	public boolean drop(String portableItemVariantName, boolean respawn) {
		// A null name drops whatever is carried, and a name that differs from the carried one
		// fails. With respawn, a new pickup of the given variant appears at the body position
		// shifted by PICKUP_DROP_Y_OFFSET in y.
		if (carryIcon == null || portableItemVariantName != null
				&& !portableItemVariantName.equals(carryItemVariantName)) {
			return false;
		}
		carryIcon = null;
		carryItemVariantName = null;
		if (respawn) {	
			Point position = new Point(body.getPosition());
			position.y += PICKUP_DROP_Y_OFFSET;
			new PickupPortable(gameContext, portableItemVariantName, position);
		}
		return true;
	}
	
	@Override
	public String getBloodVariantName() {
		// Same stain variant that think leaves when shouldBleed fires.
		return "BloodRed1";
	}

	public WaterState getWaterState() {
		return waterState;
	}
}
