/*
 * Tests points and boxes against a body in world coordinates by adding the body's position to each
 * box offset. Both methods return true at the first matching box, and false for a body with no
 * boxes.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;

public class BodyUtil
{
    public static boolean pointInBody(Body body, Point point)
    {
        for (Box box : body.getBoxes())
        {
            float bodyX = body.getPosition().x;
            float bodyY = body.getPosition().y;
            float x = box.x + bodyX;
            float y = box.y + bodyY;
            
            // Edges are half-open: a box (0,0,2,2) at (10,10) contains (10,10) but not (12,10).
            if (point.x >= x && point.x < (x + box.width) &&
                point.y >= y && point.y < (y + box.height))
            {
                return true;
            }
        }
        
        return false;
    }
    
    public static boolean bodyBoxOverlapping(Body body, Point boxCoord, float boxWidth, float boxHeight)
    {
        for (Box box : body.getBoxes())
        {
            float x = body.getPosition().x + box.x;
            float y = body.getPosition().y + box.y;
            Point pt = new Point(x, y);
            
            // The test box is given in world coordinates and compared with each offset body box.
            if (Geometry.boxesOverlap(boxCoord.x, boxCoord.y, boxWidth, boxHeight,
                                      pt.x, pt.y, box.width, box.height))
            {
                return true;
            }
        }
        
        return false;
    }
}
