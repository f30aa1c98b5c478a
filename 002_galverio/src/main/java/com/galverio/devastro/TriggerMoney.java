/*
 * Checks whether the shared inventory's money has reached a target amount read from the properties
 * at construction, and shows a translated progress hint while it has not. It returns THINK_NEVER
 * from think.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerMoney extends TriggerBase {
    private int amount;
    private boolean isObjective;
    private MultilanguageString objectiveText = new MultilanguageString();

    public TriggerMoney(GameContext context, HashMap<String, PropertyValue> properties) {
        super(context);

        // Each key must be present, because HashMap.get returns null for a missing key and the
        // conversion call would then throw a NullPointerException.
        isObjective = properties.get("isObjective").toBoolean();
        objectiveText.set(properties.get("objectiveText").toString(), true);
        amount = properties.get("amount").toInt();
    }

    public boolean eval() {
        return reached();
    }

    private boolean reached() {
        // The comparison includes equality, so money 100 against amount 100 counts as reached.
        return gameContext.sharedInventory.money >= amount;
    }

    public float think() {
        return Game.THINK_NEVER;
    }

    public void destroy() {}

    public void link(HashMap<Integer, Actor> actors) {}

    public void render() {
        // The hint is set only while the target is unmet; nothing here clears it once reached.
        if (!reached()) {
            String text = Dictionary.translate("MoneyStatus",
                    new Object[]{gameContext.sharedInventory.money, amount});
            gameContext.gameView.getHintTextRenderer().setText(text);
        }
    }

    public String toString() {
        return objectiveText.text;
    }

    public boolean isObjective() {
        return isObjective;
    }
}
