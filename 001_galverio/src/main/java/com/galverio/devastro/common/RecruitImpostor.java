package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

/**
 * Alternative class for Recruit used for cutscene NPC.
 * Moves, but behaves differently to game recruit.
 */
public class RecruitImpostor implements Enemy, CutsceneActor {
	private Body body;
	/** Blob decal following the recruit. */
	private Decal blob;
	/** Path mark ID. */
	private int pathMarkId;
	private LinkedMark pathMark;
	/** Trigger ID. */
	private int triggerId;
	private Trigger trigger;
	private int id;
	/** Hide trigger ID. */
	private int hideTriggerId;
	private Trigger hideTrigger;

	private Direction lastMovingDirection;

	private MapBlockingCheck mapBlockingCheck;
	/** Pathfinding agent. */
	private PathFindingAgent pathFindingAgent;
	private MotionTracker motionTracker;
	/** Sprite with current visualisation state. */
	private Sprite walkSpriteInstance;
	private FrameSequence animationWalk[];
	private FrameSequence animationStand[];
	private GameContext gameContext;
	private RecruitImpostorState state = RecruitImpostorState.IDLE;
	/** Time shift for animation in order to avoid synchronization. */
	private float animationTimeOffset = Random.nextFloat();

	private float speed;
	private boolean hidden;
	private MotionModel motionModel;

	/** Creates recruit on specified position in game context. */
	public RecruitImpostor(GameContext gameContext, HashMap<String, PropertyValue> props) {
		// initialize must run before load, because load writes into the body and motion model
		// created there.
		initialize(gameContext);
		load(props);
	}

	/** Loads and initializes recruit from property list of map. */
	private void load(HashMap<String, PropertyValue> props) {
		// link ids
		pathMarkId = props.get("linkPath").toInt();
		// Every property read here must be present in the map; a missing key makes the get return
		// null and construction fails.
		triggerId = props.get("linkTrigger").toInt();
		hideTriggerId = props.get("linkHideTrigger").toInt();
		id = props.get("cutsceneActorId").toInt();
		// initial position
		float x = props.get("x").toFloat();
		float y = props.get("y").toFloat();
		body.setPosition(x, y);
		// speed
		speed = props.get("speed").toFloat();
		// The motion model was built with speed still zero, so the real speed only takes effect
		// through this call.
		motionModel.setSpeed(speed);
	}

	/** Set up local variables. */
	private void initialize(GameContext gameContext) {
		// store game context
		this.gameContext = gameContext;

		// load sprite
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("recruit");
		walkSpriteInstance = new Sprite(spriteDefinition);
		walkSpriteInstance.setLayer(Layer.CHARACTER);

		// load animation
		int numSequences = Direction.values().length;
		animationWalk = new FrameSequence[numSequences];
		animationStand = new FrameSequence[numSequences];
		String sequencePrefix = "recruit";
		for (Direction direction : Direction.values()) {
			animationWalk[direction.index] = FrameSequenceLoader.getSequence(sequencePrefix + "Walk_" + direction.toString());
			animationStand[direction.index] = FrameSequenceLoader.getSequence(sequencePrefix + "Stand_" + direction.toString());
		}

		// initialize body
		motionModel = new MotionModelLinear(new Point(0, 0), speed);
		// The body's collision boxes come from the sprite's collision boxes, so the sprite has to
		// be loaded first.
		body = new Body(this, Material.RECRUIT, motionModel);
		for (Box box : walkSpriteInstance.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			body.addBox(box);
		}
		// The position starts at the origin and is replaced by load with the map's x and y.
		body.setPosition(0, 0);

		// initialize motion tracker
		motionTracker = new MotionTracker(body);

		// initialize map blocking check for pathfinder
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());

		// create pathfinder
		pathFindingAgent = new PathFindingAgentDirect(body, mapBlockingCheck);

		// create blob decal
		blob = new Decal(gameContext, DecalType.BLOB_RECRUIT, body.getPosition());

		// put body on the map
		gameContext.game.getMap().add(body);

		// put this recruit in game context
		gameContext.game.addActor(this);
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void render() {
		Camera camera = gameContext.gameView.getCurrentCamera();

		// change direction according to movement
		Direction direction = motionTracker.getDirection();
		// While standing still the last walk frame stays shown, and lastMovingDirection keeps the
		// previous heading.
		if (!direction.equals(Direction.NONE)) {
			lastMovingDirection = direction;
			// The random offset keeps several impostors from stepping in sync on the shared timer.
			int frame = animationWalk[lastMovingDirection.index].getCurrentFrame(gameContext.game.getTimer().now()
					+ animationTimeOffset);
			walkSpriteInstance.setCurrentFrame(frame);
		}

		// update and render sprite
		walkSpriteInstance.setPosition(camera.gameToScreen(body.getPosition()));
		walkSpriteInstance.setScale(camera.getZoom());

		// The sprite is still positioned while hidden, so it shows in the right place as soon as
		// it reappears.
		if (hidden == false) {
			Renderer.instance.drawSprite(walkSpriteInstance);
		}
	}

	@Override
	public float think() {
		// save current position for motion tracker
		motionTracker.savePosition();

		// get time delta
		float timeDelta = gameContext.game.getTimer().delta();

		// apply state change depending on current state
		switch (state) {
		case IDLE:
			// check for trigger and path marker to move
			if (pathMark != null && trigger != null && gameContext.game.getTriggerEvaluator().eval(trigger)) {
				// trigger used, clear it
				trigger = null;
				// set goal for pathfinding agent
				pathFindingAgent.setGoal(pathMark.getBody().getPosition());
				// change state to walking
				state = RecruitImpostorState.WALKING;
			}
			break;
		case WALKING:
			// move according to pathfinding agent
			pathFindingAgent.move(timeDelta);
			switch (pathFindingAgent.getState()) {
			// On reaching a mark, the agent moves again within the same tick toward the next mark,
			// so no frame is spent standing on each mark.
			case REACHED:
				// check for new path and goto new goal
				if (pathMark != null) {
					// get next mark on the path
					pathMark = pathMark.getNext();
					if (pathMark != null) {
						// new mark found, set it
						pathFindingAgent.setGoal(pathMark.getBody().getPosition());
						// make another move loop
						pathFindingAgent.move(timeDelta);
					}
				}
				// decide if goal reached
				if (pathMark == null) {
					// goal reached
					state = RecruitImpostorState.IDLE;
				} else {
					// still walking
					state = RecruitImpostorState.WALKING;
				}
				break;
			// After a failed path the state is IDLE with the trigger already cleared, so nothing
			// restarts the walk except setPathMark.
			case UNREACHABLE:
				// pathfinding failed, go to idle
				Log.debug("RecruitImpostor going to IDLE, path not found");
				state = RecruitImpostorState.IDLE;
				break;
			default:
				// still walking
				break;
			}
			break;
		}

		// Visibility is re-evaluated every tick; once the hide trigger stops evaluating true, the
		// recruit and its blob show again.
		if (hideTrigger != null && gameContext.game.getTriggerEvaluator().eval(hideTrigger)) {
			// hidden, make sure the blob is hidden as well
			hidden = true;
			blob.hide();
		} else {
			// show
			hidden = false;
			blob.show();
		}

		// move the blob on same position as recruit
		blob.getBody().setPosition(body.getPosition());

		// update motion tracker
		motionTracker.update();

		// Returns 0 on every tick, unlike the static river actors, which return -1.
		return 0;
	}

	@Override
	public void destroy() {
		// remove blob if exists
		if (blob != null) {
			// Only the blob and the map body are removed here.
			gameContext.game.removeActor(blob);
		}
		// remove body from the map
		gameContext.game.getMap().remove(body);
	}

	@Override
	public void setPathMark(LinkedMark linkedMark) {
		pathMark = linkedMark;
		// A null mark leaves the current state and goal unchanged.
		if (pathMark != null) {
			Log.debug("RecruitImpostor pathMark set to " + pathMark.getBody().getPosition().x + ", "
					+ pathMark.getBody().getPosition().y);
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			state = RecruitImpostorState.WALKING;
		}
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		pathMark = (LinkedMark) Link.assign(objects, pathMarkId, LinkedMark.class);
		trigger = (Trigger) Link.assign(objects, triggerId, Trigger.class);
		hideTrigger = (Trigger) Link.assign(objects, hideTriggerId, Trigger.class);
		// With no trigger linked, the recruit starts walking its path right away; with a trigger
		// it waits in IDLE.
		if (pathMark != null && trigger == null) {
			// The agent's goal is set to the first mark here, as it is from IDLE when the trigger
			// fires, or from setPathMark.
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			state = RecruitImpostorState.WALKING;
		} else {
			state = RecruitImpostorState.IDLE;
		}
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}

	@Override
	public void updatePosition() {
		// matching blob which follow main recruit
		blob.getBody().setPosition(body.getPosition());
	}

	@Override
	public int getId() {
		return id;
	}
}
