/*
 * Holds an actor's collision shape: boxes given relative to a position, the owning actor, a
 * material, and a motion model that stores the position. Without a motion model, the body uses a
 * static one. Both constructors call reset(), which stops the motion model and creates the empty
 * box list, so boxes is never null.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Position;

import java.util.ArrayList;

public class Body implements Position
{
    private ArrayList<Box> boxes;
    private Actor owner;
    private Material material;
    private MotionModel motionModel;
    
    public Body(Actor owner_, Material material_)
    {
        owner = owner_;
        material = material_;
        motionModel = new MotionModelStatic();
        reset();
    }
    
    public Body(Actor owner_, Material material_, MotionModel motionModel_)
    {
        owner = owner_;
        material = material_;
        motionModel = motionModel_;
        reset();
    }
    
    /**
     * Returns the union of all boxes in world coordinates, or null when there are no boxes. For
     * boxes (0,0,2,2) and (1,-1,2,2): right = 3, bottom = 2, x = 0, y = -1, giving width 3 and
     * height 3, then offset by the position.
     */
    public Box getBoundingBox()
    {
        if (boxes.size() == 0)
        {
            return null;
        }
        
        Box bb = new Box(boxes.get(0));

        if (boxes.size() > 1)
        {
            for (int i = 1; i < boxes.size(); ++i)
            {
                // far edges are taken before the origin moves
                float right = Math.max(bb.x + bb.width, boxes.get(i).x + boxes.get(i).width);
                float bottom = Math.max(bb.y + bb.height, boxes.get(i).y + boxes.get(i).height);
                bb.x = Math.min(bb.x, boxes.get(i).x);
                bb.y = Math.min(bb.y, boxes.get(i).y);
                bb.width = right - bb.x;
                bb.height = bottom - bb.y;
            }
        }
        
        bb.x += motionModel.getPosition().x;
        bb.y += motionModel.getPosition().y;
        
        return bb;
    }
    
    public MotionModel getMotionModel()
    {
        return motionModel;
    }
    
    /**
     * Also discards every box, so a caller must add boxes again after a reset.
     */
    public void reset()
    {
        motionModel.stop();
        boxes = new ArrayList<Box>();
    }
    
    public Material getMaterial()
    {
        return material;
    }
    
    public void setMaterial(Material newMaterial)
    {
        material = newMaterial;
    }
    
    public Actor getOwner()
    {
        return owner;
    }
    
    public void addBox(float x, float y, float width, float height)
    {
        addBox(new Box(x, y, width, height));
    }
    
    public void addBox(float width, float height)
    {
        // Centres the box on the position: width 4 and height 2 give (-2,-1,4,2).
        addBox(new Box(-width / 2, -height / 2, width, height));
    }
    
    public void addBox(Box box)
    {
        boxes.add(box);
    }
    
    /**
     * Returns the live list, so changes made by callers alter the body's shape.
     */
    public ArrayList<Box> getBoxes()
    {
        return boxes;
    }
    
    public Point getPosition()
    {
        return motionModel.getPosition();
    }
    
    public void setPosition(Point position)
    {
        motionModel.setPosition(position);
    }
    
    public void setPosition(float x, float y)
    {
        motionModel.setPosition(x, y);
    }
    
    public float x()
    {
        return motionModel.getPosition().x;
    }
    
    public float y()
    {
        return motionModel.getPosition().y;
    }
}
