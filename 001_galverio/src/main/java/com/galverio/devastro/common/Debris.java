/*
 * Animates one piece of debris that flies outward from its spawn point in a random direction,
 * rises and falls in an arc, then settles and fades out. A blob decal follows its ground position.
 * Each think() recomputes position, scale, opacity and draw layer from the piece's age and its
 * DebrisType values, and removes the actor once the duration has passed. A piece that lands on
 * water moves to a floating layer, drops to a quarter of its opacity and hides its blob.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

public class Debris implements Actor {
    /**
     * The vector is not normalized, so its length, and with it the distance travelled, differs
     * from piece to piece.
     */
    private Vector2d direction = new Vector2d(0.5f - Random.nextFloat(), 0.5f - Random.nextFloat());
    private Decal blob;
    private Sprite sprite;
    private float timeCreated;
    private float fadeOutInterval = 0.1f + Random.nextFloat() * 0.2f;
    private GameContext gameContext;
    private Body body;
    private boolean hidden = false;
    /**
     * Scratch point rewritten on every think(). The body stays at the spawn point, so the offset
     * is computed from the origin each frame instead of being accumulated.
     */
    private Point position = new Point();
    private DebrisType debrisType;
    /**
     * Water check result, computed once on the first think() after landing and reused from then
     * on.
     */
    private WaterCheckResult waterCheckResult;

    /**
     * Starts on a random sprite frame, sizes the body box from frame 0, creates the blob decal at
     * the spawn point and adds itself to the game.
     */
    public Debris(GameContext gameContext, Point position, DebrisType debrisType) {
        this.gameContext = gameContext;
        this.debrisType = debrisType;

        SpriteDefinition spriteDefinition = SpriteLoader.getSprite(debrisType.spriteName);
        this.sprite = new Sprite(spriteDefinition);
        this.sprite.setCurrentFrame(Random.nextInt(spriteDefinition.getNumFrames()));

        this.body = new Body(this, Material.NONE);
        this.body.addBox(spriteDefinition.getFrame(0).width, spriteDefinition.getFrame(0).height);
        this.body.setPosition(position);
        this.blob = new Decal(gameContext, DecalType.BLOB_DEBRIS, body.getPosition());

        this.timeCreated = gameContext.game.getTimer().now();

        gameContext.game.addActor(this);
    }

    public void hide() {
        hidden = true;
    }

    public void show() {
        hidden = false;
    }

    /**
     * Removes only the blob decal.
     */
    @Override
    public void destroy() {
        gameContext.game.removeActor(this.blob);
    }

    @Override
    public Body getBody() {
        return this.body;
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {

    }

    @Override
    public void render() {
        if (!hidden) {
            Renderer.instance.drawSprite(sprite);
        }
    }

    @Override
    public float think() {

        // A duration of 0 makes think() do nothing, so the piece never moves and never expires.
        if (this.debrisType.duration != 0) {

            float now = gameContext.game.getTimer().now();
            if (timeCreated + debrisType.duration < now) {
                gameContext.game.removeActor(this);
            } else {
                float age = gameContext.game.getTimer().now() - this.timeCreated;
                // Capping age at flyingDuration freezes the position once the piece lands.
                float cappedTime = age > this.debrisType.flyingDuration ? this.debrisType.flyingDuration : age;

                position.x = body.getPosition().x - this.debrisType.speed * cappedTime * direction.x;
                position.y = body.getPosition().y - this.debrisType.speed * cappedTime * direction.y;
                // Gives sin(pi*cappedTime/flyingDuration)/scaleFactor. At age 0 the division
                // yields infinity, so the result is sin(0)=0. It peaks at half the flight time and
                // returns to 0 on landing; with scaleFactor 2 the peak is 0.5.
                float scale = (float) (Math.sin(Math.PI / (this.debrisType.flyingDuration / cappedTime))) / this.debrisType.scaleFactor;
                float opacity = Easing.easeOutLinear(age, fadeOutInterval, this.debrisType.duration);

                Layer layer;
                if (age > this.debrisType.flyingDuration) {

                    if (waterCheckResult == null) {
                        waterCheckResult = WaterCheck.at(gameContext.game.getMap(), position);
                    }

                    switch (waterCheckResult) {
                        case DEEP:
                        case RAFT:
                        case SHALLOW:
                            layer = Layer.DEBRIS_FLOAT;
                            opacity /= 4;
                            blob.hide();
                            break;
                        default:
                            layer = this.debrisType.layer;
                            break;
                    }
                } else {
                    layer = Layer.DEBRIS_FLYING;
                }

                blob.getBody().setPosition(position);
                blob.setOpacity(opacity);
                // The blob is placed before this lift, so the shadow stays on the ground while the
                // sprite rises; with scale 0.5 and height 40 the sprite is drawn 20 units above
                // it.
                position.y -= scale * this.debrisType.height;

                Camera currentCamera = gameContext.gameView.getCurrentCamera();
                sprite.setPosition(currentCamera.gameToScreen(position));
                // Size follows the camera zoom, and mid-flight the arc term enlarges the piece
                // beyond scaleBase.
                sprite.setScale(currentCamera.getZoom() * (this.debrisType.scaleBase + scale));
                sprite.setOpacity(opacity);
                sprite.setLayer(layer.value);
            }
        }
        return 0;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }

}
