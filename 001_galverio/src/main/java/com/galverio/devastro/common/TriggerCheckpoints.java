/*
 * An objective that is met when the checkpoint marks are used up, in one of two modes chosen in
 * link. If the linked id names a CheckpointMark, that mark heads a chain. Every mark in the chain
 * is shown, think removes the current mark from the game once it has been passed and moves to the
 * next, and eval becomes true when the chain runs out. Otherwise eval counts the CheckpointMark
 * actors in the game and is true when none are left.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerCheckpoints extends TriggerBase {

    private CheckpointMark linkCheckpointMark;
    private int linkCheckpointMarkId;
    private TriggerCheckpointsType type;

    public TriggerCheckpoints(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext);

        linkCheckpointMarkId = properties.get("linkCheckpointMark").toInt();
    }

    private int getCheckpointMarkCount() {
        int numCheckpointMarks = 0;

        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof CheckpointMark) {
                numCheckpointMarks++;
            }
        }

        return numCheckpointMarks;
    }

    private void showCheckpointMarks() {
        linkCheckpointMark.show();
        for (CheckpointMark next = linkCheckpointMark.getNext(); next != null; next = next.getNext()) {
            next.show();
        }
    }

    @Override
    public boolean eval() {
        // type is set only in link, so link has to run before eval or think.
        switch (type) {
            case LINKED:
                return linkCheckpointMark == null;

            case RANDOM:
                return getCheckpointMarkCount() == 0;

            default:
                break;
        }
        return false;
    }

    @Override
    public float think() {
        if (type.equals(TriggerCheckpointsType.LINKED)) {
            if (linkCheckpointMark != null) {
                if (linkCheckpointMark.passed()) {
                    gameContext.game.removeActor(linkCheckpointMark);
                    // At most one mark is advanced per think call. A null next ends the chain and
                    // makes eval true.
                    linkCheckpointMark = linkCheckpointMark.getNext();
                }
                if (linkCheckpointMark != null) {
                    linkCheckpointMark.show();
                }
            }
            return (0f);
        }

        // In RANDOM mode there is no chain to step through, so think returns -1 instead of 0.
        return (-1f);
    }

    @Override
    public void render() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public String toString() {
        return (Dictionary.translate("CollectAllDots"));
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        Object linkCheckpointMarkObject = objects.get(linkCheckpointMarkId);
        if (linkCheckpointMarkObject != null) {
            if (linkCheckpointMarkObject instanceof CheckpointMark) {
                linkCheckpointMark = (CheckpointMark) linkCheckpointMarkObject;
            }
        }

        if (linkCheckpointMark == null) {
            type = TriggerCheckpointsType.RANDOM;
        } else {
            type = TriggerCheckpointsType.LINKED;
            showCheckpointMarks();
        }
    }

    @Override
    public boolean isObjective() {
        return true;
    }

}
