/*
 * The base for triggers that combine child triggers. The constructor reads child ids from
 * properties. link turns them into Trigger references, skipping ids that resolve to nothing or to
 * a non-trigger, and marks this trigger as an objective if any child is one. Subclasses supply
 * eval over the children.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class TriggerLogical extends TriggerBase {

    protected static int MAX_CHILDREN = 10;

    protected ArrayList<Trigger> children;
    protected ArrayList<Integer> childrenIds;

    protected boolean isObjective;

    public TriggerLogical(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext);

        load(properties);
    }

    private void load(HashMap<String, PropertyValue> properties) {
        children = new ArrayList<Trigger>();
        childrenIds = new ArrayList<Integer>();
        // Only the keys linkChild0 to linkChild9 are read, and gaps are allowed. An id of zero or
        // below is skipped, so linkChild3 set to 0 adds no child.
        for (int i = 0; i < MAX_CHILDREN; ++i) {
            String key = "linkChild" + String.valueOf(i);
            if (properties.containsKey(key)) {
                int id = properties.get(key).toInt();
                if (id > 0) {
                    childrenIds.add(Integer.valueOf(id));
                }
            }
        }
    }

    @Override
    public float think() {
        return Game.THINK_NEVER;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        children.clear();

        for (int i = 0; i < childrenIds.size(); ++i) {
            Object childRule = objects.get(childrenIds.get(i));
            if (null != childRule &&
                    (childRule instanceof Trigger)) {
                children.add((Trigger) childRule);
            } else {
                Log.debug("Invalid rule, id=" + String.valueOf(childrenIds.get(i)));
            }
        }

        childrenIds.clear();

        // The first objective child is enough to set the flag. Nothing in this class sets it back
        // to false.
        for (Trigger trigger : children) {
            if (trigger.isObjective()) {
                isObjective = true;
                break;
            }
        }

        Log.debug(this.getClass().getName() + " isObjective=" + isObjective);
    }

    @Override
    public void render() {
    }

    @Override
    public String toString() {
        StringBuilder description = new StringBuilder();

        // The texts of objective children are joined one per line. Other children add nothing, so
        // the result is empty when no child is an objective.
        for (Trigger trigger : children) {
            if (trigger.isObjective()) {
                if (description.length() > 0) {
                    description.append("\n");
                }
                description.append(trigger.toString());
            }
        }

        return description.toString();
    }

    @Override
    public boolean isObjective() {
        return isObjective;
    }
}
