/*
 * Map actor that moves teleportable actors standing on it to a linked destination teleport.
 * Loading reads a position and a target id; link turns that id into another Teleport once all
 * actors exist, and think does nothing until then. Each think pass finds the bodies touching the
 * pad's box, filters them through accept, and calls teleport, which searches for a free exit near
 * the target and records the actor in the target's own teleported map. That shared map keeps the
 * arrival pad from sending the actor straight back while it stands there and for a while after.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class Teleport implements Actor
{
//--------------------------------------------------------------------------------------------------

    private static float TELEPORT_TIMEOUT = 1f;

//**************************************************************************************************

    private GameContext gameContext;
    private SpriteInstance spriteInstance;
    private Body body;
    private int targetId;
    private Teleport target;
    private SoundSource soundSource;
    private SoundBank soundBankTeleport;
    private SoundBank soundBankTeleportShort;
    /**
     * If every actor moved in one pass is an instance of one of these classes, the short sound
     * plays instead of the full one.
     */
    private static Class[] smallTeleportables = {
        Projectile.class,
        Grenade.class,
    };

    /**
     * Actors recently sent to this pad, mapped to a timestamp. accept rejects any key in it. Other
     * teleports write into it from their teleport method.
     */
    private HashMap<Teleportable, Float> teleported = new HashMap<Teleportable, Float>();

//--------------------------------------------------------------------------------------------------

    public Teleport(GameContext gameContext)
    {
        // Without properties, the pad stays at the origin and targetId stays 0. target remains
        // null until link resolves an id, so think stays inactive.
        initialize(gameContext);
    }

//--------------------------------------------------------------------------------------------------

    public Teleport(GameContext gameContext, HashMap<String, PropertyValue> properties)
    {
        initialize(gameContext);
        // load must follow initialize because it moves the body that initialize creates.
        load(properties);
    }

//--------------------------------------------------------------------------------------------------

    private void load(HashMap<String, PropertyValue> properties)
    {
        // The x, y and linkTarget properties must all be present: a missing key makes get return
        // null, and the conversion call then throws.
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        this.targetId = properties.get("linkTarget").toInt();
        this.body.setPosition(x, y);
    }

//--------------------------------------------------------------------------------------------------

    private void initialize(GameContext gameContext)
    {
        this.gameContext = gameContext;

        // Sprite instance

        Sprite sprite = SpriteLoader.getInstance().getSprite("teleport");
        this.spriteInstance = new SpriteInstance(sprite);
        this.spriteInstance.setLayer(Layer.MARK);

        // Body

        this.body = new Body(this, Material.MARK);
        // Only the sprite's first box defines the pad area; think builds its query from this same
        // box.
        this.body.addBox(sprite.getBoxes().get(0));
        this.body.setPosition(0, 0);

        // A null target keeps think inactive until link succeeds.
        this.target = null;

        // Audio source

        this.soundBankTeleport = new SoundBank(SoundPriority.HIGH, "Teleport_%d.wav");
        this.soundBankTeleportShort = new SoundBank(SoundPriority.LOW, "TeleportShort_%d.wav");

        this.soundSource = new SoundSource(this.gameContext.gameView, this.body);
        this.soundSource.addSoundBank(this.soundBankTeleport);
        this.soundSource.addSoundBank(this.soundBankTeleportShort);

        // Attach to game

        this.gameContext.game.addActor(this);
        // The pad registers itself with the game and the map here, so constructing it is enough to
        // place it.
        this.gameContext.game.getMap().add(this.body);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public float think()
    {
        float now = this.gameContext.game.getTimer().getTime();

        // Until link sets a valid target, think returns THINK_NEVER and never queries for bodies.
        if (this.target != null)
        {
            // Get bodies inside the teleport

            Box collisionBox = new Box(this.body.getBoxes().get(0));
            // Box positions are relative to the body, so the copy is shifted into world space
            // before querying; for example, a box at (-10,-5) on a body at (100,200) queries from
            // (90,195).
            collisionBox.position.x += this.body.getPosition().x;
            collisionBox.position.y += this.body.getPosition().y;

            HashSet<Teleportable> teleportables = new HashSet<Teleportable>();
            HashMap<Teleportable, Float> newTeleported = new HashMap<Teleportable, Float>();

            ArrayList<Body> bodies =
                this.gameContext.game.getMap().getTouchingBox(
                    collisionBox.position, collisionBox.width, collisionBox.height
                );

            // Build a set of teleport-eligible objects

            for (Body body : bodies)
            {
                Actor bodyOwner = body.getOwner();

                // If owner is teleportable

                if (!(bodyOwner instanceof Teleportable))
                {
                    continue;
                }

                // Recently teleported objects still inside are kept in the map

                Teleportable teleportableOwner = (Teleportable) bodyOwner;

                // A recently teleported actor still on the pad is entered again with the current
                // time, so its entry does not lapse while it stands here.
                if (this.teleported.containsKey(teleportableOwner))
                {
                    newTeleported.put(teleportableOwner, now);
                }

                // Check if object is acceptable

                if (this.accept(teleportableOwner))
                {
                    teleportables.add(teleportableOwner);
                }
            }

            // Filter recently teleported objects

            HashMap<Teleportable, Float> filteredTeleported = new HashMap<Teleportable, Float>();

            // Old entries are kept only while timestamp plus TELEPORT_TIMEOUT is greater than now;
            // for example, an entry stamped 10.0 survives passes before 11.0.
            for (Teleportable teleportable : this.teleported.keySet())
            {
                float timestamp = this.teleported.get(teleportable);

                if (timestamp + TELEPORT_TIMEOUT > now)
                {
                    filteredTeleported.put(teleportable, timestamp);
                }
            }

            // putAll runs after the fresh entries are in place, so an actor that is both on the
            // pad and still unexpired keeps its older timestamp rather than the current time.
            this.teleported = newTeleported;
            this.teleported.putAll(filteredTeleported);

            // Teleport accepted objects

            boolean allSmallObjects = true;

            // A sound plays in every pass where at least one actor was accepted, even if teleport
            // found no exit for some of them.
            if (!teleportables.isEmpty())
            {
                for (Actor teleportable : teleportables)
                {
                    // One actor outside smallTeleportables is enough to switch to the full sound.
                    if ((teleportable instanceof Teleportable)
                        && !ActorClass.isInstance(teleportable, smallTeleportables))
                    {
                        allSmallObjects = false;
                    }

                    this.teleport((Teleportable) teleportable, now);
                }

                // Play teleport sound

                if (allSmallObjects)
                {
                    if (!this.soundBankTeleportShort.isEmpty())
                    {
                        this.soundBankTeleportShort.random().play();
                    }
                }
                else
                {
                    if (!this.soundBankTeleport.isEmpty())
                    {
                        this.soundBankTeleport.random().play();
                    }
                }
            }

            return 0;
        }

        return Game.THINK_NEVER;
    }

//--------------------------------------------------------------------------------------------------

    public boolean accept(Teleportable teleportable)
    {
        // Acceptance rules: anything in the recent map is refused; a Recruit passes only if
        // controlled or in GOTO state; any other Teleportable passes.
        if (this.teleported.containsKey(teleportable))
        {
            return false;
        }

        if (teleportable instanceof Recruit)
        {
            Recruit recruit = (Recruit) teleportable;

            if (recruit.isControlled())
            {
                return true;
            }

            // Non-controlled recruits are accepted only in GOTO state

            RecruitState state = recruit.getState();

            if (state.equals(RecruitState.GOTO))
            {
                return true;
            }

            return false;
        }

        return true;
    }

//--------------------------------------------------------------------------------------------------

    private void teleport(Teleportable teleportable, float now)
    {
        // The search radius is 35 plus 10 times Random.nextFloat().
        float distance = 35 + Random.nextFloat() * 10;
        Point teleportPosition = new Point(this.target.getBody().getPosition());

        // Teleport to the target center, perhaps with some shift

        teleportPosition.x += (Random.nextFloat() - .5f) * 40;
        teleportPosition.y += (Random.nextFloat() - .5f) * 10;
        ExitSearchResult exitSearchResult =
            ExitSearch.findExitPosition(teleportPosition, distance, teleportable);

        // With no exit found, the actor stays put and is not added to the target's map, so this
        // pad accepts it again on the next pass. When an exit is found, the actor is recorded in
        // the target's map, so the target refuses it until its entry expires.
        if (exitSearchResult.found)
        {
            teleportable.getBody().setPosition(exitSearchResult.position);

            // Send to GOTO state if Controllable.

            if (teleportable instanceof Controllable)
            {
                Controllable controllable = (Controllable) teleportable;

                // Add some scatter, after we found the exit

                exitSearchResult.position.x += (Random.nextFloat() - .5f) * 40;
                exitSearchResult.position.y += 30 + Random.nextFloat() * 5;

                // Go to target position

                controllable.goTo(exitSearchResult.position);

                if (controllable.isControlled())
                {
                    // The flash is shown only for a player-controlled actor.
                    new Flash(this.gameContext, FlashType.TELEPORT);
                }
            }

            if (teleportable instanceof Recruit)
            {
                // The subordinate follows the recruit into this teleport

                Recruit recruit = (Recruit) teleportable;
                // The subordinate is put in GOTO state and sent to this pad, and accept lets GOTO
                // recruits through, so it can follow on arrival.
                Recruit subfordinate = recruit.getSubordinate();

                if (subfordinate != null)
                {
                    subfordinate.setState(RecruitState.GOTO);
                    // The walk target is this pad's position, not the exit point.
                    subfordinate.goTo(this.body.getPosition());
                }
            }

            // Add to the target's map of recently teleported objects

            this.target.teleported.put(teleportable, now);
        }
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void link(HashMap<Integer, Actor> actors)
    {
        // get runs before containsKey; a key mapped to null fails the instanceof test and is
        // reported as an invalid type. Errors are only logged, and target stays null, so the pad
        // stays inactive.
        Object object = actors.get(this.targetId);

        if (!actors.containsKey(this.targetId))
        {
            Logger.getRootLogger().error("Teleport target not found, id=" + this.targetId);
        }
        else if (!(object instanceof Teleport))
        {
            Logger.getRootLogger().error("Teleport target has invalid type, id=" + this.targetId);
        }
        else
        {
            this.target = (Teleport)object;
        }
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void render()
    {
        // Ten frames per second of game time, so the animation loops once a second; for example,
        // time 3.47 gives 34 % 10, frame 4.
        this.spriteInstance.setCurrentFrame(
            (int)(this.gameContext.game.getTimer().getTime() * 10) % 10);

        Point screenPosition =
            this.gameContext.gameView.getCurrentCamera().gameToScreen(this.body.getPosition());

        this.spriteInstance.setPosition(screenPosition);
        Renderer.drawSprite(this.spriteInstance);
        BodyDebugOverlay.render(this.body, this.gameContext.gameView.getCurrentCamera());
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Body getBody()
    {
        return this.body;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public SoundSource getSoundSource()
    {
        return this.soundSource;
    }

//--------------------------------------------------------------------------------------------------

}
