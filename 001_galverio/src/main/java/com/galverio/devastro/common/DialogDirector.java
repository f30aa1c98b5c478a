/*
 * Plays one Dialog at a time, stepping through its items on the game timer and driving a single
 * speech bubble. play sets the dialog, resets the index and records the start time; update must
 * then be called repeatedly. It advances once the current item's duration has elapsed, and stops
 * after the last item or when any actor's energy falls below zero. Line items place the bubble at
 * the speaking actor with fading opacity; other items hide it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Point;

import java.util.HashMap;

public class DialogDirector {

    private static final float BUBBLE_FADE_OUT_DURATION = 0.22f;
    private static final float BUBBLE_FADE_IN_DURATION = 0.12f;

    private Dialog dialog;
    private int currentItemIndex;
    private float currentItemStartTime;
    private HashMap<Integer, CutsceneActor> actors = new HashMap<>();
    private ComicsTextActor comicsText;
    private GameContext gameContext;

    public DialogDirector(GameContext gameContext)
    {
        this.gameContext = gameContext;

        comicsText = new ComicsTextActor(gameContext, ComicsTextType.BUBBLE, new Point(0, 0));
        // One bubble is created up front, starts hidden and is reused by every dialog this
        // director plays.
        comicsText.hide();
    }

    public void play(Dialog dialog, HashMap<Integer, CutsceneActor> actors) {
        this.dialog = dialog;
        this.currentItemIndex = 0;
        this.currentItemStartTime = gameContext.game.getTimer().now();
        this.actors = actors;
    }

    public void update() {
        if (dialog == null) {
            return;
        }

        // if one of the actors has been destroyed then stop the dialog
        for (CutsceneActor actor : actors.values()) {
            // Only energy strictly below zero counts as destroyed; an actor at exactly zero does
            // not stop the dialog.
            if ((actor.getEnergy().get() < 0.0f)) {
                stop();
                return;
            }
        }

        float now = gameContext.game.getTimer().now();
        float itemAge = now - currentItemStartTime;
        DialogItem item = dialog.getItem(currentItemIndex);

        if (itemAge < item.duration) {
            if (item instanceof DialogItemLine) {
                DialogItemLine line = (DialogItemLine) item;
                int actorId = line.actorId;
                CutsceneActor actor = actors.get(actorId);

                if (actor.isHidden()) {
                    comicsText.hide();
                } else {
                    comicsText.show();
                }

                // Multiplies the fade-in curve over BUBBLE_FADE_IN_DURATION by the fade-out curve
                // that ends at the item's duration, so either curve reaching zero hides the text.
                float opacity = Easing.easeInLinear(itemAge, BUBBLE_FADE_IN_DURATION)
                        * Easing.easeOutLinear(itemAge, BUBBLE_FADE_OUT_DURATION, item.duration);
                comicsText.setOpacity(opacity);

                // todo: the text should avoid the edges of the screen. it should not stay invisible either.

                comicsText.getBody().setPosition(actor.getBody().getPosition());

                // todo: move relative position to config
                comicsText.setRelativePosition(4, -60);
                // Each vertical bar in the line starts a new piece of the text handed to the
                // bubble.
                comicsText.setText(line.text.text.split("\\|"));
            } else {
                comicsText.hide();
            }
        } else {
            // The next item starts at this frame's time but is not drawn until the following
            // update, and any time the previous item overran is dropped.
            if (currentItemIndex + 1 < dialog.getNumItems()) {
                currentItemIndex++;
                currentItemStartTime = now;
            } else {
                stop();
            }
        }
    }

    public void stop() {
        dialog = null;
        comicsText.hide();
    }
}
