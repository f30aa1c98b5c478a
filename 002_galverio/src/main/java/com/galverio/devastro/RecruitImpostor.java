/*
 * A character placed on the map that walks along a chain of linked path marks, either as soon as
 * it is linked or once its start trigger fires, and that a second trigger can hide. The
 * constructor builds the sprite, animations, collision body, path-finding agent and shadow decal,
 * and registers them with the map and game before reading the placement properties; link() later
 * turns the stored ids into objects. Each think() tick runs the IDLE/WALKING state machine, then
 * updates visibility and moves the decal under the body. render() picks a walk frame from the
 * direction the motion tracker measured during the last tick.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class RecruitImpostor implements Actor, Enemy, CutsceneActor
{
	private Body body;
	
	private Decal blob;
	
	private int pathMarkId;
	private LinkedMark pathMark;
	
	private int triggerId;
	private Trigger trigger; // IDLE -> WALKING
	private int id;
	
	private int hideTriggerId;
	private Trigger hideTrigger;

	private Direction lastMovingDirection;
	
	private MapBlockingCheck mapBlockingCheck;
	private PathFindingAgent pathFindingAgent;
	
	private MotionTracker motionTracker;
	
	private SpriteInstance walkSpriteInstance;
	
	private FrameSequence[] animationWalk;
	private FrameSequence[] animationStand;
	
	private GameContext gameContext;
	private RecruitImpostorState state = RecruitImpostorState.IDLE;

	/**
	 * Added to the game time in render() so that several recruits started together do not animate
	 * in lockstep.
	 */
	private float animationTimeOffset = Random.nextFloat();
	
	private float speed;
	private boolean hidden;
	
	private MotionModel motionModel;
	
	public RecruitImpostor(GameContext gc, HashMap<String, PropertyValue> properties)
	{
		// Order matters: load() writes into the body and motion model that initialize() creates.
		initialize(gc);
		load(properties);
	}
	
	private void load(HashMap<String, PropertyValue> properties)
	{
		// Each key must be present, since HashMap.get returns null for a missing key and the
		// conversion call would then throw.
		pathMarkId = properties.get("linkPath").toInt();
		triggerId = properties.get("linkTrigger").toInt();
		hideTriggerId = properties.get("linkHideTrigger").toInt();
		id = properties.get("cutsceneActorId").toInt();
		
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		body.setPosition(x, y);
		
		speed = properties.get("speed").toFloat();
		// The motion model was built in initialize() while speed still held its default of zero,
		// so the real speed is applied here.
		motionModel.setSpeed(speed);
	}

	private void initialize(GameContext gc)
	{
		gameContext = gc;
		
		Sprite sprite = SpriteLoader.getSprite("recruit");
		
		walkSpriteInstance = new SpriteInstance(sprite);
		walkSpriteInstance.setLayer(Layer.CHARACTER);
		
		int directions = Direction.values().length;
		animationWalk = new FrameSequence[directions];
		animationStand = new FrameSequence[directions];
		
		String sequencePrefix = "recruit";
		
		for (Direction direction: Direction.values())
		{
			// Frames are looked up by names such as the prefix plus "Walk_" plus the direction
			// name, and stored at that direction's index.
			animationWalk[direction.index] = FrameSequenceLoader.getInstance().getSequence(sequencePrefix + "Walk_" + direction.toString());
			animationStand[direction.index] = FrameSequenceLoader.getInstance().getSequence(sequencePrefix + "Stand_" + direction.toString());
		}
		
		motionModel = new MotionModelLinear(new Point(0.0f, 0.0f), speed);
		
		body = new Body(this, Material.RECRUIT, motionModel);
		for (SpriteBox box: walkSpriteInstance.getSprite().getBoxes(SpriteBoxType.COLLISION))
		{
			body.addBox(box);
		}
		body.setPosition(0.0f, 0.0f);
		motionTracker = new MotionTracker(body);
		
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		pathFindingAgent = new PathFindingAgentDirect(body, mapBlockingCheck);
		
		blob = new Decal(gameContext, DecalType.BLOB_RECRUIT, body.getPosition());

		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);
	}
	
	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	@Override
	public void render()
	{
		Camera camera = gameContext.gameView.getCurrentCamera();
		
		Direction direction = motionTracker.getDirection();
		// With no movement the last walk frame stays on screen, because neither
		// lastMovingDirection nor the frame is changed.
		if (!direction.equals(Direction.NONE))
		{
			lastMovingDirection = direction;

			// render walking recruit
			int frame = animationWalk[lastMovingDirection.index].getCurrentFrame(gameContext.game.getTimer().getTime() + animationTimeOffset);
			walkSpriteInstance.setCurrentFrame(frame);
		}

		walkSpriteInstance.setPosition(camera.gameToScreen(body.getPosition()));
		walkSpriteInstance.setScale(camera.getZoom());
		// Position and scale are still updated while hidden, so the sprite reappears in the right
		// place.
		if (!hidden)
		{
			Renderer.drawSprite(walkSpriteInstance);
		}
		
		BodyDebugOverlay.render(body, camera);
	}

	@Override
	public float think()
	{
		// Paired with motionTracker.update() at the end of the tick, so the tracker's direction
		// covers only this tick's movement.
		motionTracker.savePosition();
		
		float dt = (float)gameContext.game.getTimer().getTimeDelta();
		
		switch (state)
		{
		case IDLE:
			if (pathMark != null && trigger != null && gameContext.game.getTriggerEvaluator().eval(trigger))
			{
				// Clearing the trigger makes it start the walk only once; after the path ends the
				// recruit stays IDLE unless setPathMark is called.
				trigger = null;
				pathFindingAgent.setGoal(pathMark.getBody().getPosition());
				state = RecruitImpostorState.WALKING;
			}
			break;
			
		case WALKING:
			pathFindingAgent.move(dt);
			
			switch (pathFindingAgent.getState())
			{
			// With marks A then B: reaching A sets B as the goal and moves toward it in the same
			// tick; reaching B leaves pathMark null, so the state drops to IDLE.
			case REACHED:
				// goal reached, look for next linked mark
				if (pathMark != null)
				{
					pathMark = pathMark.getNext();
					if (pathMark != null)
					{
						pathFindingAgent.setGoal(pathMark.getBody().getPosition());
						pathFindingAgent.move(dt);
					}
				}
				if (pathMark != null)
				{
					state = RecruitImpostorState.WALKING;
				}
				else
				{
					state = RecruitImpostorState.IDLE;
				}
				break;

			// The start trigger may already be cleared, so the recruit can stay idle here for
			// good.
			case UNREACHABLE:
				// no path found, return to IDLE state
				Logger.getRoot().debug("RecruitImpostor going to IDLE, path not found");
				state = RecruitImpostorState.IDLE;
				break;
				
			default:
				break;
			}
			break;
		
		default:
			break;
		}
		
		// Checked every tick, so the recruit shows again as soon as the hide trigger stops
		// evaluating true.
		if (hideTrigger != null && gameContext.game.getTriggerEvaluator().eval(hideTrigger))
		{
			hidden = true;
			blob.hide();
		}
		else
		{
			hidden = false;
			blob.show();
		}
		
		blob.getBody().setPosition(body.getPosition());
		
		motionTracker.update();
		
		return 0.0f;
	}

	@Override
	public void destroy()
	{
		if (blob != null)
		{
			gameContext.game.removeActor(blob);
		}
		
		gameContext.game.getMap().remove(body);
	}
	
	@Override
	public void setPathMark(LinkedMark mark)
	{
		pathMark = mark;
		if (pathMark != null)
		{
			Logger.getRoot().debug("RecruitImpostor pathMark set to " + pathMark.getBody().getPosition().x + ", " + pathMark.getBody().getPosition().y);
			// Walking starts at once, whatever the start trigger says; a null mark leaves the
			// state unchanged.
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			state = RecruitImpostorState.WALKING;
		}
	}

	@Override
	public void link(HashMap<Integer, Actor> objects)
	{
		pathMark = (LinkedMark)Link.assign(objects, pathMarkId, LinkedMark.class);
		trigger = (Trigger)Link.assign(objects, triggerId, Trigger.class);
		hideTrigger = (Trigger)Link.assign(objects, hideTriggerId, Trigger.class);
		// With no start trigger linked the recruit sets off right away; otherwise it waits in IDLE
		// for the trigger.
		if (pathMark != null && trigger == null)
		{
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			state = RecruitImpostorState.WALKING;
		}
		else
		{
			state = RecruitImpostorState.IDLE;
		}
	}
	
	@Override
	public boolean isHidden()
	{
		return hidden;
	}
	
	@Override
	public Body getBody()
	{
		return body;
	}

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}

	@Override
	public void updatePosition()
	{
		// Keeps the decal under the body without running the state logic in think().
		blob.getBody().setPosition(body.getPosition());
	}

	@Override
	public int getId()
	{
		return id;
	}
}
