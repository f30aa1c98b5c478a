package com.galverio.devastro;

import java.util.HashMap;

/**
 * Granat rzucany po mapie.
 */

public class Grenade implements Actor, Teleportable {

    /**
     * Szybkość poruszania się granatu.
     */
    private static float SPEED = 90f;

    /**
     * Maksymalny dystans, na jaki leci granat.
     */
    private static float RANGE = 140f;

    /**
     * Opóźnienie po którym następuje detonacja.
     */
    private static float DELAY = RANGE / SPEED + 1.0f;

    /**
     * Bryła grenade.
     */
    private Body body;

    /**
     * Kierunek lotu granatu.
     */
    private Vector2d direction;

    /**
     * Kontekst gry.
     */
    private GameContext gameContext;

    /**
     * Czas rozpoczęcia lotu granatu.
     */
    private float timeStarted;

    /**
     * Czas zakończenia lotu granatu i "upadku na ziemię".
     */
    private float timeFinish;

    /**
     * Czas eksplozji.
     */
    private float timeExplode;

    /**
     * Wymiary granatu.
     */
    private static float WIDTH = 4f, HEIGHT = 4f;

    /**
     * Ślad po granacie na ziemi.
     */
    private Decal blob;

    /**
     * Klasy aktorów, które spowodują wybuch po wejściu na miejsce, gdzie leży granata.
     */
    private static Class[] triggeringActors = { Alien.class, Robot.class, FurBall.class, Sheep.class };

    /**
     * Źródło dźwięku z granatu.
     */
    private SoundSource soundSource;

    /**
     * Dźwięk upadku granatu na ziemię.
     */
    private SoundBank soundHitGround;

    /**
     * Flaga, że dźwięk został odegrany.
     */
    private boolean soundHitGroundPlayed;

    /**
     * Obiekt sprawdzający kolizję z mapą.
     */
    private MapBlockingCheck mapBlockingCheck;

    /**
     * Obiekt wyświetlający grenade na ekranie.
     */
    private SpriteInstance spriteInstance;

    /**
     * Tworzy obiekt grenade.
     * @param gameContext kontekst gry
     * @param origin punkt startowy
     * @param target cel
     */
    public Grenade(GameContext gameContext, Point origin, Point target) {
        this.gameContext = gameContext;

        body = new Body(this, Material.PROJECTILE);
        body.addBox(WIDTH, HEIGHT);
        body.setPosition(origin);

        // The travel vector is clamped to RANGE, so a target 280 units away still gives a flight
        // of 140 units, which takes 140 / 90 ≈ 1.56 s.
        Vector2d v = new Vector2d(
                target.x - origin.x,
                target.y - origin.y
        );
        float length = v.normalize();
        v.multiply(Math.min(RANGE, length));
        // The direction keeps the raw, unclamped offset; only its heading is used, because think()
        // normalizes it each frame.
        direction = new Vector2d(
                target.x - origin.x,
                target.y - origin.y
        );

        float now = gameContext.game.getTimer().getTime();
        timeStarted = now;
        // Landing time comes from the clamped length, so the grenade stops at RANGE even if the
        // target lies farther away.
        timeFinish = now + v.getLength() / SPEED;
        // DELAY is RANGE / SPEED + 1 s (about 2.56 s) and does not depend on the throw length, so
        // a short throw lies on the ground longer before it goes off.
        timeExplode = now + DELAY;

        mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());

        Sprite sprite = SpriteLoader.getInstance().getSprite("grenade");
        spriteInstance = new SpriteInstance(sprite);

        soundHitGround = new SoundBank(SoundPriority.LOW, "GrenadeHitGround%d.wav");
        soundSource = new SoundSource(gameContext.gameView, body);
        soundSource.addSoundBank(soundHitGround);

        blob = new Decal(gameContext, DecalType.BLOB_GRENADE, body.getPosition());

        gameContext.game.getMap().add(body);
        gameContext.game.addActor(this);
    }

    /**
     * Methoda wywoływana przed każdą kolejną klatką.
     * @return czas następnej wywoływanej funkcji
     */
    public float think() {
        float now = gameContext.game.getTimer().getTime();
        // dt is the flight time still left; a positive value means the grenade is still in the
        // air.
        float dt = timeFinish - now;
        if (dt > 0.0f) {
            float deltaTime = gameContext.game.getTimer().getTimeDelta();
            Point p = new Point(body.getPosition());
            Vector2d v = new Vector2d(direction);
            v.normalize();
            // The step is capped by the remaining flight time, so the last frame cannot carry the
            // grenade past its landing point.
            v.multiply(Math.min(dt, deltaTime) * SPEED);
            p.x += v.x;
            p.y += v.y;
            body.setPosition(p);

            // Updating blob object
            blob.getBody().setPosition(body.getPosition());
        } else {
            boolean explode = false;
            // The timer fires once DELAY has passed, whether or not anything stands on the
            // grenade.
            if (timeExplode < now) {
                explode = true;
            } else if (timeFinish < now) {
                // After landing, any body of a triggering class standing at the grenade's position
                // sets it off early.
                for (Body b : gameContext.game.getMap().getAt(body.getPosition())) {
                    if (ActorClass.isInstance(b.getOwner(), triggeringActors)) {
                        explode = true;
                        break;
                    }
                }
            }

            if (explode) {
                explode();
                // The ground mark is removed together with the grenade when it explodes.
                gameContext.game.removeActor(blob);
            } else {
                // The flag makes the landing sound play only once, even though this branch runs on
                // every frame while the grenade lies on the ground.
                if (!soundHitGroundPlayed) {
                    soundHitGroundPlayed = true;
                    if (!soundHitGround.isEmpty()) {
                        soundHitGround.random().play();
                    }
                }
            }
        }
        // Returns 0 on every path.
        return 0.0f;
    }

    /**
     * Wywoływana gdy następuje eksplozja
     */
    public void explode() {
        // The explosion and the ground smudge are placed first; the grenade removes itself from
        // the game last.
        new Explosion(gameContext, body.getPosition(), new ExplosionTypeGrenade());
        ExplosionSmudge.create(gameContext, body.getPosition());
        gameContext.game.removeActor(this);
    }

    /**
     * Wyrenderowanie obiektu.
     */
    public void render() {
        // Obliczam sinusoidalny lot granatu
        float flightLength = SPEED * (timeFinish - timeStarted);
        float now = gameContext.game.getTimer().getTime();
        Point origin = new Point(body.getPosition());

        float partialLength;
        if (timeFinish > now) {
            // After landing, partialLength stays at the full flight length, so the sine term
            // becomes 0 and the sprite rests at the body position.
            partialLength = (now - timeStarted) * SPEED;
        } else {
            partialLength = (timeFinish - timeStarted) * SPEED;
        }

        // Grenade lata po sinusie z maksymalnym całości flightLength / 2
        origin.y -= flightLength * Math.sin(Math.PI * (partialLength / flightLength)) / 2;

        spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(origin));

        int frame;
        Layer layer;
        if (timeFinish > now) {
            // Granat leci
            frame = 8 + ((int)(now * 10)) % 7;
            layer = Layer.GRENADE_FLYING;
        } else {
            // Granat leży
            frame = 8;
            layer = Layer.GRENADE;
        }

        spriteInstance.setLayer(layer);
        spriteInstance.setCurrentFrame(frame);
        Renderer.drawSprite(spriteInstance);
    }

    /**
     * Destruktor obiektu.
     */
    public void destroy() {
    }

    /**
     * Zwraca energię obiektu.
     */
    public Energy getEnergy() {
        // Infinite energy means the grenade cannot be destroyed by damage.
        return EnergyInfinite.getInstance();
    }

    /**
     * Zwraca bryłę fizyczną Grenade.
     */
    public Body getBody() {
        return body;
    }

    /**
     * Link
     * @param objects lista innych aktorów
     */
    public void link(HashMap<Integer, Actor> objects) {
    }

    /**
     * Zwraca źródło dźwięku.
     */
    public SoundSource getSoundSource() {
        return soundSource;
    }

    /**
     * Zwraca obiekt sprawdzający kolizję z mapą
     */
    public MapBlockingCheck getMapBlockingCheck() {
        return mapBlockingCheck;
    }
}
