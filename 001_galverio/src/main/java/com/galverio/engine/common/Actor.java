/*
 * A scene object that can be placed, moved and scaled, with its position, size, scale, layer and
 * angle saved as optional XML attributes through Simple XML. In memory the angle is in radians,
 * but it is written and read in degrees. Three lifecycle hooks handle this: persist converts to
 * degrees before writing, complete converts back afterwards, and commit converts to radians after
 * reading. The stage reference is not an attribute, so it is never saved and is set only by enter.
 */
package com.galverio.engine.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;
import org.simpleframework.xml.core.Complete;
import org.simpleframework.xml.core.Persist;

@Root
public class Actor implements Selectable, Save, Scalable {
    @Attribute(name = "X", required = false)
    public float x = 0f;
    @Attribute(name = "Y", required = false)
    public float y = 0f;
    @Attribute(name = "Width", required = false)
    public float width = 0f;
    @Attribute(name = "Height", required = false)
    public float height = 0f;
    @Attribute(name = "ScaleX", required = false)
    public float scalex = 1f;
    @Attribute(name = "ScaleY", required = false)
    public float scaley = 1f;
    @Attribute(name = "Layer", required = false)
    public int layer = 0;
    @Attribute(name = "Angle", required = false)
    public float angle = 0f;

    public Stage stage;

    @Persist
    public void persist() {
        // Runs just before serialization. Between this and complete the field holds degrees, so
        // any code reading angle during a write sees 90 rather than about 1.571 for a quarter
        // turn.
        this.angle = (float) Math.toDegrees(this.angle);
    }

    @Complete
    private void complete() {
        this.angle = (float) Math.toRadians(this.angle);
    }

    /**
     * Converts the angle read in degrees back to radians. After writing, complete restores the
     * in-memory angle to radians.
     */
    @Commit
    public void commit() {
        this.angle = (float) Math.toRadians(this.angle);
    }

    public boolean persistent() {
        return true;
    }

    @Override
    public void save() {
    }

    public void enter(Stage parent) {
        stage = parent;
    }

    public void leave() {
    }

    public void render () {
    }

    public float update () {
        return -1f;
    }

    @Override
    public void move(float amountx, float amounty) {
        this.x += amountx;
        this.y += amounty;
    }

    @Override
    public float x() {
        return this.x;
    }

    @Override
    public float y() {
        return this.y;
    }

    @Override
    public void scale(float factor) {
        // Scaling multiplies, so calls compound: starting from 1, scale(2) twice leaves both axes
        // at 4.
        this.scalex *= factor;
        this.scaley *= factor;
    }
}
