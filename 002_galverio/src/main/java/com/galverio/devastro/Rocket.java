/*
 * A projectile fired from an origin toward a target that flies in a straight line and explodes on
 * contact. The constructor fixes the flight direction, picks the sprite frame from the 16-way
 * direction, starts the launch and loop sounds, and creates a blob decal. Each think() moves the
 * rocket at its ramping speed along that direction, moves the decal with it, and checks the map
 * for blocking materials within RADIUS. A hit calls explode(), which spawns a grenade-type
 * explosion and a smudge and removes both the rocket and its decal.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Rocket
    implements Actor, Teleportable 
{
    
    public Rocket(GameContext gameContext, Point origin, Point target) {
        this.gameContext = gameContext;
        
        body = new Body(this, Material.PROJECTILE);
        // The collision box is a square 2 * RADIUS on each side.
        body.addBox(2 * RADIUS, 2 * RADIUS);
        
        body.setPosition(origin);

        // Straight line, make straight projectile
        directionVector = new Vector2d(target.x - origin.x, target.y - origin.y);
        this.direction = Direction16.fromVector(directionVector);

        // Only these materials stop the rocket; think() tests for them within RADIUS of its
        // position.
        mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
        mapBlockingCheck.addBlockingMaterial(Material.BARREL);
        mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
        mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
        mapBlockingCheck.addBlockingMaterial(Material.CHARACTER);
        mapBlockingCheck.addBlockingMaterial(Material.ROBOT);
        mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
        mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
        mapBlockingCheck.addBlockingMaterial(Material.MINE);
        mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
        mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);

        Sprite sprite = SpriteLoader.getSprite("rocket");
        spriteInstance = new SpriteInstance(sprite);
        // The frame is one below the direction index, with index 0 clamped to frame 0, so indices
        // 0 and 1 both show frame 0.
        spriteInstance.setCurrentFrame(direction.index > 0 ? direction.index - 1 : 0);
        spriteInstance.setLayer(Layer.ROCKET);

        soundStart = new SoundBank(SoundPriority.LOW, "RocketStart%d.wav");
        soundLoop = SoundManager.getSound("RocketLoop.wav", SoundPriority.NORMAL);
        soundLoop.setLooped(true);
        soundSource = new SoundSource(gameContext.gameView, body);
        soundSource.addSoundBank(soundStart);
        soundSource.addSound(soundLoop);
        
        // A start sound is played from a random member of the bank, and only if the bank holds
        // any; the loop sound was set above to repeat.
        if (!soundStart.isEmpty())
            soundStart.random().play();
        soundLoop.play();
        
        // timeStarted is the base for the speed ramp in think().
        timeStarted = gameContext.game.getTimer().getTime();
        
        blob = new Decal(gameContext, DecalType.BLOB_ROCKET, body.getPosition());
        blob.setOpacity(0.6f);
        
        gameContext.game.getMap().add(body);
        gameContext.game.addActor(this);
    }
    
    /**
     * speedCoef is four times the elapsed time, capped at 1, and the speed uses a floor of 0.2.
     * The speed therefore starts at 520 * 0.2 = 104, reaches 520 * 0.4 = 208 after 0.1 time units,
     * and reaches the full 520 after 0.25. Each step moves that speed times timeDelta along the
     * normalized direction, so the distance covered depends on elapsed time rather than on the
     * number of calls.
     */
    public float think() {
        float timeDelta = gameContext.game.getTimer().getTimeDelta();
        
        // Don't keep full speed rocket from the beginning
        float speedCoef = Math.min(1f, (gameContext.game.getTimer().getTime() - timeStarted) * 4);
        
        float currentRocketSpeed = SPEED * Math.max(0.2f, speedCoef);
        Point newPosition = new Point(body.getPosition());
        Vector2d flyVector = new Vector2d(directionVector);
        flyVector.normalize();
        flyVector.multiply(timeDelta * currentRocketSpeed);
        newPosition.x += flyVector.x;
        newPosition.y += flyVector.y;
        body.setPosition(newPosition);

        // Update position of blob
        blob.getBody().setPosition(body.getPosition());

        // Explode if collided
        if (mapBlockingCheck.isRadiusBlocked(body.getPosition(), RADIUS))
            explode();
        
        return 0;
    }
    
    /**
     * Removing the blob decal together with the rocket keeps the decal from staying behind after
     * the rocket is gone.
     */
    public void explode() {
        new Explosion(gameContext, body.getPosition(), new ExplosionTypeGrenade());
    
        // Create smoked spot
        ExplosionSmudge.create(gameContext, body.getPosition(), 1f, 1f);
        
        gameContext.game.removeActor(this);
        gameContext.game.removeActor(blob);
    }
    
    /**
     * The sprite's position and scale follow the current camera on each call, and the sound source
     * is updated here before drawing.
     */
    public void render() {
        Camera camera = gameContext.gameView.getCurrentCamera();
        spriteInstance.setPosition(camera.gameToScreen(body.getPosition()));
        spriteInstance.setScale(camera.getZoom());
        soundSource.update();
        Renderer.drawSprite(spriteInstance);
    }
    
    public void destroy() {}
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public Body getBody() {
        return body;
    }
    public void link(HashMap<Integer, Actor> objects) {
    }
    public SoundSource getSoundSource() {
        return soundSource;
    }
    
    public MapBlockingCheck getMapBlockingCheck() {
        return mapBlockingCheck;
    }

    /**
     * The top speed that the ramp in think() reaches; it is multiplied by the timer's time delta.
     */
    private static float SPEED = 520;
    private static float RADIUS = 10;
    private GameContext gameContext;
    private Body body;
    private SpriteInstance spriteInstance;
    private Vector2d directionVector;
    private Direction16 direction;
    private float timeStarted;
    private Decal blob;
    private SoundSource soundSource;
    private Sound soundLoop;
    private SoundBank soundStart;
    private MapBlockingCheck mapBlockingCheck;
}
