/*
 * Runs one enemy actor that rolls around the map, driven by a per-tick state machine in think.
 * Each state picks a goal for the path-finding agent, and move drives the body through the
 * accelerating motion model. The state field is shared by think, move, the attack and path
 * helpers, setPathMark and receiveDeathCall, and any of them may switch it. Construction registers
 * the body on the map and the actor with the game, and link must run after loading to turn
 * pathMarkId into a path to follow. Rendering draws the body as a rotating cloud of sprite points.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Enemy character - furry ball. Code for it's AI and physics.
 */
public class FurBall implements Enemy
{
  private static int DEBUG_GOAL_LINK_COLOR = Color.WHITE;
  private static int DEBUG_RADIUS_COLOR = DEBUG_GOAL_LINK_COLOR;

  /**
   * Radius handed to Targetting.findNearestTarget in findEnemy, in the same units as body
   * positions.
   */
  private static float ENEMY_SEARCH_RANGE = 800;

  /**
   * Three speed caps applied through setMaxSpeed: SPEED in followPath, SPEED_ATTACK_REACH in
   * approachAttack and SPEED_ATTACK in attack. States that call move directly keep whichever cap
   * was set last.
   */
  private static float SPEED = 70.0f;
  private static float SPEED_ATTACK_REACH = 90.0f;
  private static float SPEED_ATTACK = 120.0f;

  /**
   * The collision box is centred on the position, so addBox receives (-70, -80, 140, 160).
   */
  private static float WIDTH = 140.0f;
  private static float HEIGHT = 160.0f;
  private static float RADIUS = 15.0f;
  private static float ACCELERATION = 1.8f;

  /**
   * One sprite instance is created per sphere point, and render pairs point i with instance i.
   */
  private static int NUM_POINTS = 10;
  /**
   * Depth scaling example: a point at z = 15 gets scale 1 + 15 / (15 * 8) = 1.125, and a point at
   * z = -15 gets 0.875.
   */
  private static int Z_SCALE_FACTOR = 8;

  /**
   * Applied on every think while moving faster than SQUASH_MIN_SPEED, so damage builds up per tick
   * rather than once per contact.
   */
  private static float SQUASH_DAMAGE = 3;
  private static float SQUASH_RADIUS = 55;
  private static float SQUASH_MIN_SPEED = 0.2f;

  private static float MIN_GOAL_REACH_DISTANCE = 50;
  /**
   * Equals 120 * 1.8 = 216.
   */
  private static float GOAL_SLIDING_SPEED = SPEED_ATTACK * 1.8f;

  /**
   * Passed to energy.ignore; checkAttack still reacts to ignored damage through diffIgnored.
   */
  private static float DAMAGE_IGNORE_LIMIT = 0.7f;

  private static float ROLLING_SOUND_MIN_SPEED = 1.0f;

  private Body body;
  private EnergyNormal energy;
  private EnergyMonitor energyMonitor;
  private int pathMarkId;
  /**
   * Current mark in the linked chain; followPath advances it each time the goal is reached.
   */
  private LinkedMark pathMark;
  private MapBlockingCheck mapBlockingCheck;
  private PathFindingAgent pathFindingAgent;
  private MotionModelAccelerating motionModel;
  private MotionTracker motionTracker;

  private Sprite sprite = SpriteLoader.getInstance().getSprite("furball");

  private PointBall pointBall;
  private ArrayList<SpriteInstance> spriteInstances;

  private Sound soundRolling;
  private SoundSource soundSource;

  /**
   * Only actors matching one of these classes take squash damage.
   */
  private static Class[] squishActors = new Class[] {
    Controllable.class,
    Alien.class,
    Sheep.class
  };

  private GoalSwitchSliding goalSwitch;
  private GameContext gameContext;
  private FurBallState state = FurBallState.IDLE;
  private TargetFilterEnemyVisible targetFilter;
  private Actor enemy;
  private StateMonitor<FurBallState> stateMonitor;

  /**
   * When true, the idle and path states search for an enemy every tick; when false they react only
   * to a change in their own energy.
   */
  private boolean attackOnSight;

  public FurBall(GameContext gameContext)
  {
    initialize(gameContext, 0, 0);
  }

  public FurBall(GameContext gameContext, HashMap<String, PropertyValue> properties)
  {
    // The map must hold x, y, linkPath and attackOnSight; a missing key makes get return null and
    // the conversion call throw.
    float x = properties.get("x").toFloat();
    float y = properties.get("y").toFloat();
    // Only the id is stored here; link resolves it once all objects are loaded. The plain
    // constructor leaves it 0 and attackOnSight false.
    this.pathMarkId = properties.get("linkPath").toInt();
    this.attackOnSight = properties.get("attackOnSight").toBoolean();

    initialize(gameContext, x, y);
  }

  /**
   * Initialize FurBall in a common constructor
   *
   * @param gameContext game context the FurBall is added to.
   */
  private void initialize(GameContext gameContext, float x, float y)
  {
    this.gameContext = gameContext;
    // Starts in IDLE; think reads getStateTime from this monitor to time out the ATTACK state.
    this.stateMonitor = new StateMonitor<FurBallState>(this.gameContext.game.getTimer(), this.state);
    this.stateMonitor.addCallback(new StateChangeLogger<FurBallState>("FurBall"));
    this.energy = new EnergyNormal();
    this.energy.ignore(DAMAGE_IGNORE_LIMIT);
    this.energyMonitor = new EnergyMonitor(this.energy);
    // The same goalSwitch goes into the motion model, and think advances it with tick once per
    // think.
    this.goalSwitch = new GoalSwitchSliding(this.gameContext.game.getTimer(), MIN_GOAL_REACH_DISTANCE, GOAL_SLIDING_SPEED);
    this.motionModel = new MotionModelAccelerating(new Point(x, y), SPEED, ACCELERATION, this.goalSwitch);
    this.body = new Body(this, Material.CHARACTER, this.motionModel);
    this.body.addBox(-WIDTH / 2, -HEIGHT / 2, WIDTH, HEIGHT);
    this.body.setPosition(x, y);
    // The sprite field initializer has already run before the constructor body, so createBall can
    // build instances from it.
    this.createBall();
    this.motionTracker = new MotionTracker(this.body);
    // One blocking check is shared by the visibility filter, the path-finding agent and the
    // line-of-sight test in attack.
    this.mapBlockingCheck = new MapBlockingCheck(this.gameContext.game.getMap());
    this.mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
    this.mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
    this.mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
    this.mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
    this.mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
    this.mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
    this.targetFilter = new TargetFilterEnemyVisible(this.body, this.mapBlockingCheck);
    this.pathFindingAgent = new PathFindingAgentSliding(this.body, this.mapBlockingCheck);

    this.soundRolling = SoundManager.getInstance().getSound("FurBallRolling.wav", SoundPriority.NORMAL);
    this.soundRolling.setLooped(true);
    this.soundSource = new SoundSource(this.gameContext.gameView, this.body);
    this.soundSource.addSound(this.soundRolling);

    // Registration comes last, so the game cannot call think or render on a partly built object.
    this.gameContext.game.getMap().add(this.body);
    this.gameContext.game.addActor(this);
  }

  /**
   * Creates sphere point array and corresponding sprite instance array for rendering.
   */
  private void createBall()
  {
    this.pointBall = new PointBall(NUM_POINTS, RADIUS);
    this.spriteInstances = new ArrayList<SpriteInstance>();
    for (int i = 0; i < NUM_POINTS; i++) {
      this.spriteInstances.add(new SpriteInstance(this.sprite));
    }
  }

  /**
   * Get FurBall's energy (damage points)
   *
   * @return FurBall's energy object
   */
  public Energy getEnergy()
  {
    return this.energy;
  }

  /**
   * Render FurBall. Draw sphere as individual points with scale and frame
   * depending on rotation and z-value.
   */
  public void render()
  {
    Point positionOnScreen = this.gameContext.gameView.getCurrentCamera().gameToScreen(this.body.getPosition());
    ArrayList<Point3> points = this.pointBall.getPoints();
    int maxFrame = 3;

    for (int i = 0; i < points.size(); i++) {
      // Points nearer the viewer (positive z) are drawn slightly larger.
      float scale = 1.0f + (points.get(i).z / (RADIUS * Z_SCALE_FACTOR));
      float x = positionOnScreen.x + points.get(i).x - RADIUS;
      float y = positionOnScreen.y + points.get(i).y - RADIUS;
      // For z in [-15, 15] this gives 0..30, so front points sit on higher layers above back
      // points.
      int layerOffset = Math.round(points.get(i).z + RADIUS);
      int frame;
      // Example: z = 15 gives layerOffset 30 and frame (30 - 15) * 3 / 15 = 3; z = 5 gives 20 and
      // frame 1; the back half always uses frame 0.
      if (layerOffset > RADIUS) {
        frame = (int) ((layerOffset - RADIUS) * maxFrame / RADIUS);
      } else {
        frame = 0;
      }

      SpriteInstance spriteInstance = this.spriteInstances.get(i);
      spriteInstance.setPosition(x, y);
      spriteInstance.setScale(scale, scale);
      spriteInstance.setLayer(Layer.CHARACTER.value + layerOffset);
      spriteInstance.setCurrentFrame(frame);
      Renderer.drawSprite(spriteInstance);
    }

    // The line to the agent's goal is drawn only while the FurBall is not IDLE.
    if (!this.state.equals(FurBallState.IDLE)) {
      OverlayRenderer.drawLine(
        positionOnScreen,
          this.gameContext.gameView.getCurrentCamera().gameToScreen(this.pathFindingAgent.getGoal()),
        1,
        DEBUG_GOAL_LINK_COLOR
      );
    }

    BodyDebugOverlay.render(body, this.gameContext.gameView.getCurrentCamera());
    OverlayRenderer.drawCircle(positionOnScreen, (int) SQUASH_RADIUS, 1, DEBUG_RADIUS_COLOR);

    this.soundSource.update();
  }

  public void die()
  {
    // die only marks the actor for removal; Game.update removes marked actors right after its
    // think pass, so die is not called again on later ticks.
    this.motionTracker.savePosition();

    this.gameContext.game.removeActor(this);
    this.gameContext.playStatistics.enemies++;
    // Spawns five Fur objects and one explosion at the final position.
    for (int i = 0; i < 5; i++) {
      new Fur(this.gameContext, this.body.getPosition());
    }
    new Explosion(this.gameContext, this.body.getPosition(), new ExplosionTypeFurBall());
  }

  /**
   * Update FurBall's AI
   *
   * @return next think delta.
   */
  public float think()
  {

    // The position is saved before the state step moves the body, and motionTracker.update runs
    // only after the velocity and vector have been read.
    this.motionTracker.savePosition();
    this.goalSwitch.tick();

    if (this.energy.get() > 0) {
      switch (this.state) {
        case IDLE:
          // A found enemy sets the goal and switches to ATTACK, and moving is then skipped for
          // this tick.
          if (this.attackOnSight) {
            if (!this.findEnemy()) {
              this.move();
            }
          } else {
            // checkAttack may switch to ATTACK_FIND first, but the move in this branch still runs
            // on the same tick.
            this.checkAttack();
            this.move();
          }
          break;
        case FOLLOW_PATH:
          if (this.attackOnSight) {
            if (!this.findEnemy()) {
              this.followPath();
            }
          } else {
            this.checkAttack();
            this.followPath();
          }
          break;
        case ATTACK_APPROACH:
          this.findEnemy();
          this.approachAttack();
          break;
        case ATTACK:
          // ATTACK lasts at most 3 units of state time, measured from the last state change, and
          // then falls back to searching.
          if (this.stateMonitor.getStateTime() > 3) {
            this.state = FurBallState.ATTACK_FIND;
          } else {
            this.attack();
          }
          break;
        case ATTACK_FIND:
          // Unlike IDLE, the move runs even when an enemy was just found.
          this.findEnemy();
          this.move();
          break;
      }

      // Squashing runs in every living state, after the state step has moved the body.
      this.squash();
    } else {
      this.die();
    }

    if (this.motionTracker.getVelocity() > ROLLING_SOUND_MIN_SPEED) {
      if (!this.soundRolling.isPlaying()) {
        this.soundRolling.play();
      }
    } else {
      this.soundRolling.stop();
    }

    this.pointBall.rotate(this.motionTracker.getVector());
    this.motionTracker.update();
    this.stateMonitor.update(this.state);
    this.energyMonitor.update();

    // Returning 0 makes Game schedule the next think at the current time, so the FurBall thinks on
    // every update.
    return 0.0f;
  }

  /**
   * Moves FurBall towards it's current goal (set by other AI methods).
   * If pathFindingAgent reports not being able to reach the goal
   * it changes character state to reflect that.
   */
  private void move()
  {
    this.pathFindingAgent.move(this.gameContext.game.getTimer().getTimeDelta());
    boolean unreachable = this.pathFindingAgent.getState().equals(PathFindingAgentState.UNREACHABLE);

    // Only ATTACK and FOLLOW_PATH react to an unreachable goal; every other state keeps its value.
    if (unreachable) {
      switch (this.state) {
        case ATTACK:
          this.state = FurBallState.ATTACK_FIND;
          break;
        case FOLLOW_PATH:
          this.state = FurBallState.IDLE;
          break;
      }
    }
  }

  /**
   * Special move method. Suitable for attacking.
   */
  private void approachAttack()
  {
    this.motionModel.setMaxSpeed(SPEED_ATTACK_REACH);
    this.move();
    if (this.pathFindingAgent.getState().equals(PathFindingAgentState.REACHED)) {
      this.state = FurBallState.ATTACK_FIND;
    }
  }

  /**
   * Attack method - performs actual enemy body follow & attack
   */
  private void attack()
  {
    this.motionModel.setMaxSpeed(SPEED_ATTACK);
    this.move();
    // On reaching the goal, the FurBall re-aims at the enemy's current position while the enemy
    // lives and is in sight, which keeps it chasing a moving target.
    if (this.pathFindingAgent.getState().equals(PathFindingAgentState.REACHED)) {
      Logger.getRootLogger().debug("Goal reached");
      if (this.enemy.getEnergy().get() > 0) {
        if (!this.mapBlockingCheck.isLineBlocked(this.body.getPosition(), this.enemy.getBody().getPosition())) {
          Logger.getRootLogger().debug("I see you!");
          this.pathFindingAgent.setGoal(this.enemy.getBody().getPosition());
        } else {
          Logger.getRootLogger().debug("Can't see enemy directly");
          this.state = FurBallState.ATTACK_FIND;
        }
      } else {
        this.state = FurBallState.ATTACK_FIND;
      }
    }
  }

  /**
   * Path following method.
   *
   * When the goal is reached, the next linked mark becomes the goal.
   * Without a path mark FurBall returns to IDLE.
   */
  private void followPath()
  {
    this.motionModel.setMaxSpeed(SPEED);
    this.move();
    if (this.pathFindingAgent.getState().equals(PathFindingAgentState.REACHED)) {
      Logger.getRootLogger().debug("Goal reached");
      if (this.pathMark != null) {
        // At the end of the linked chain there is no next mark, so the FurBall goes back to IDLE.
        this.pathMark = this.pathMark.getNext();
        if (this.pathMark != null) {
          this.pathFindingAgent.setGoal(this.pathMark.getBody().getPosition());
        } else {
          this.state = FurBallState.IDLE;
        }
      } else {
        this.state = FurBallState.IDLE;
      }
    }
  }

  /**
   * Search around for enemy
   */
  private boolean findEnemy()
  {
    // enemy is overwritten even with null, and a failed search leaves the state unchanged.
    this.enemy = Targetting.findNearestTarget(this.gameContext, this.body.getPosition(), ENEMY_SEARCH_RANGE, this.targetFilter);
    if (this.enemy != null) {
      this.pathFindingAgent.setGoal(this.enemy.getBody().getPosition());
      this.state = FurBallState.ATTACK;
      return true;
    }
    return false;
  }

  /**
   * Check if it's possible and necessary to attack
   */
  private void checkAttack()
  {
    // Any energy change since the last energyMonitor.update, counted or ignored, starts a search
    // with the goal set to the FurBall's own position.
    if (this.energyMonitor.diff() != 0 || this.energyMonitor.diffIgnored() != 0) {
      this.state = FurBallState.ATTACK_FIND;
      this.pathFindingAgent.setGoal(this.body.getPosition());
    }
  }

  /**
   * Squash living actors nearby
   */
  private void squash()
  {
    if (this.motionTracker.getVelocity() > SQUASH_MIN_SPEED) {
      ArrayList<Body> collidingBodies = this.gameContext.game.getMap().getInRadius(this.body.getPosition(), SQUASH_RADIUS);
      // The set removes duplicates, so an actor with several bodies in range is damaged only once
      // per tick.
      HashSet<Actor> collidingActors = new HashSet<Actor>();
      for (Body collidingBody : collidingBodies) {
        collidingActors.add(collidingBody.getOwner());
      }
      for (Actor collidingActor : collidingActors) {
        if (ActorClass.isInstance(collidingActor, squishActors)) {
          collidingActor.getEnergy().damage(SQUASH_DAMAGE);
        }
      }
    }
  }

  public void destroy()
  {
  }

  /**
   * Set traffic-mark as pathMark
   *
   * @param linkedMark to link as path
   */
  public void setPathMark(LinkedMark linkedMark)
  {
    this.pathMark = linkedMark;
    // A null mark sends the FurBall to IDLE; otherwise it heads for the mark's position and starts
    // following the path.
    if (this.pathMark != null) {
      Logger.getRootLogger().debug("FurBall pathMark set to " + this.pathMark.getBody().getPosition().x + ", " + this.pathMark.getBody().getPosition().y);
      this.pathFindingAgent.setGoal(this.pathMark.getBody().getPosition());
      this.state = FurBallState.FOLLOW_PATH;
    } else {
      this.state = FurBallState.IDLE;
    }
  }

  public void link(HashMap<Integer, Actor> objects)
  {
    // An id that is missing from the map, or that points to the wrong class, leaves pathMark null
    // and the state unchanged.
    this.pathMark = null;
    Object pathMarkObject = objects.get(this.pathMarkId);
    if (pathMarkObject != null) {
      if (pathMarkObject instanceof LinkedMark) {
        this.setPathMark((LinkedMark)pathMarkObject);
      } else {
        Logger.getRootLogger().debug("FurBall has invalid class linked as pathMark.");
      }
    }
  }

  public Body getBody()
  {
    return this.body;
  }

  public SoundSource getSoundSource()
  {
    return this.soundSource;
  }

  /**
   * Another enemy called for help; go look for the attacker at its position.
   * @param attackedEnemy - the enemy that was attacked
   */
  public void receiveDeathCall(Enemy attackedEnemy)
  {
    this.state = FurBallState.ATTACK_FIND;
    // The goal becomes the attacked enemy's position, and the search there uses whatever speed cap
    // was set last.
    this.pathFindingAgent.setGoal(attackedEnemy.getBody().getPosition());
  }
}
