/*
 * A heavy laser shot drawn as a spinning ball of sprites that bursts into smaller ProjectileLaser
 * shots. think turns the ball by the shot's motion each tick, and render draws one sprite per ball
 * point around the shot's screen position. Hitting one of four hard materials or running out of
 * range spawns the burst; other hits go to Projectile.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;

public class ProjectileLaserBig extends Projectile
{
	private static float DAMAGE = 0.65f;
	private static int NUM_POINTS = 10;
	private static int RADIUS = 12;
	private static int SPLASH_PROJECTILE_COUNT = 10;
	private static float SPLASH_PROJECTILE_RANGE = 200.0f;
	
	private static ProjectileSoundSet soundSetTemplate;
	
	private PointBall pointBall;
	private ArrayList<Sprite> sprites;
	/**
	 * Field initialisers run after the Projectile constructor has set body, so this tracks this
	 * shot's own body.
	 */
	private MotionTracker motionTracker = new MotionTracker(body);
	
	public ProjectileLaserBig(GameContext gameContext, Actor owner, Point origin, Point target)
	{
		// Range is 450 and speed 500, each plus Random.nextFloat() times 50, so shots differ
		// slightly.
		super(gameContext, owner, origin, target, new ProjectileProperties(DAMAGE, 450.0f + Random.nextFloat() * 50.0f, 500.0f + Random.nextFloat() * 50.0f, false));	
		createBall();
	}

	private void createBall()
	{
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("laser-shot");
		pointBall = new PointBall(NUM_POINTS, RADIUS);
		sprites = new ArrayList<Sprite>();
		
		for (int i = 0; i < NUM_POINTS; i++)
		{
			Sprite sprite = new Sprite(spriteDefinition);
			sprite.setLayer(Layer.BULLET);				
			sprites.add(sprite);
		}
	}
	
	protected void outOfRangeParticles(Point position)
	{
		createSplashParticles(position);
	}
	
	private void createSplashParticles(Point position)
	{
		for (int i = 0; i < SPLASH_PROJECTILE_COUNT; i++)
		{
			// Each burst shot aims at a random offset. For example, draws of 0.8 and 0.1 give
			// v=(0.3,-0.4), and a third draw of 0.5 scales by 0.9*200=180, giving the offset
			// (54,-72).
			Vector2d v = new Vector2d(Random.nextFloat() - 0.5f, Random.nextFloat() - 0.5f);
			v.multiply((0.8f + (Random.nextFloat() * 0.2f)) * SPLASH_PROJECTILE_RANGE);
			Point target = new Point(position.x + v.x, position.y + v.y);
			new ProjectileLaser(gameContext, owner, Accuracy.aim(position, 35.0f), target, BulletHoleType.LASER);					
		}		
	}
	
	protected void hit(Body target, float distance)
	{
		// These four materials burst at the shot's own position instead of taking the regular
		// Projectile hit.
		switch(target.getMaterial())
		{
			case BARRIER:
			case BUILDING:
			case LASER_TURRET:
			case SAUCER:
				hitSound(target.getMaterial());
				createSplashParticles(body.getPosition());
				break;
				
			default:
				super.hit(target, distance);
		}
	}

	@Override
	public float think()
	{
		// The position is saved before super.think moves the shot. The tracker is updated only
		// after the ball is turned by that motion, rotated a quarter turn and divided by 4.
		motionTracker.savePosition();
		float result = super.think();
		pointBall.rotate(motionTracker.getVector().rotate((float) (Math.PI / 2)).divide(4.0f));
		motionTracker.update();
		return result;
	}

	@Override
	public void render()
	{
		if (!finished)
		{
			Camera currentCamera = gameContext.gameView.getCurrentCamera();
			Point positionOnScreen = currentCamera.gameToScreen(body.getPosition());
			float scale = currentCamera.getZoom();
			
			ArrayList<Point3> points = pointBall.getPoints();
			// Sprite i draws ball point i, so the ball must yield at most NUM_POINTS points. For
			// example, point (24,12) at zoom 2 sits 24 pixels right of the shot and level with it.
			for (int i = 0; i < points.size(); i++)
			{
				float x = positionOnScreen.x + (scale * (points.get(i).x - RADIUS));
				float y = positionOnScreen.y + (scale * (points.get(i).y - RADIUS));
				Sprite sprite = sprites.get(i);
				sprite.setPosition(x, y);
				sprite.setScale(scale);
				Renderer.instance.drawSprite(sprite);
			}
		}
		
		soundSource.update();
	}

	protected ProjectileSoundSet getSoundSet()
	{
		// One template serves all shots and is built on the first call; each shot gets its own
		// copy.
		if (soundSetTemplate == null)
		{
			createSoundSetTemplate();
		}		
		return new ProjectileSoundSet(soundSetTemplate);
	}
	
	private void createSoundSetTemplate()
	{
		soundSetTemplate = new ProjectileSoundSet();
		
		soundSetTemplate.getHitMaterial(Material.BARRIER).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.BARREL).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.LASER_TURRET).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.RECRUIT).addPattern("LaserBigHit%d.wav");
		
		soundSetTemplate.outOfRange.addPattern("LaserBigHit%d.wav");
	}
	
	protected ProjectileProperties getProjectileProperties()
	{
		return projectileProperties;
	}
}
