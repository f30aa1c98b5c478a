/*
 * Models a river as a chain of RiverMark points that yields a flow vector for any game position.
 * Map properties give its position and the ids of a start mark and of two RiverArea objects.
 * link() turns those ids into references, and think() walks the mark chain into a list of
 * segments. getStreamVector then sums the flow from every segment near a point, and render draws
 * that flow at the mouse cursor.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

public class River 
    implements Actor 
{
    
    /**
     * Reads the properties x, y, linkMark, linkScrapArea and linkRespawnArea, all of which must be
     * present. Only the ids are kept here; link() turns them into object references.
     */
    public River(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.gameContext = gameContext;
        
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        
        this.linkMarkId = properties.get("linkMark").toInt();
        this.linkScrapAreaId = properties.get("linkScrapArea").toInt();
        this.linkRespawnAreaId = properties.get("linkRespawnArea").toInt();

        body = new Body(this, Material.BARRIER);
        body.setPosition(x, y);

        gameContext.game.addActor(this);
    }
    
    /**
     * Every segment whose closest point lies nearer than half of WIDTH adds a vector along its
     * begin-to-end direction, so flows add up where segments overlap, as around a mark shared by
     * two segments. Speed falls linearly from MAX_SPEED on the centre line to MIN_SPEED at the
     * edge. With WIDTH 200, a point 50 away gets (1 - 50/100) * (50 - 0) + 0 = 25. A point 100 or
     * more away from every segment gets the zero vector.
     */
    public Vector2d getStreamVector(Point pos) {
        Vector2d result = new Vector2d(0, 0);
        
        for (RiverSegment segment : segments) {
            // cache the points
            Point pBegin = segment.begin.getBody().getPosition();
            Point pEnd = segment.end.getBody().getPosition();
            
            // find point on segment
            Point pClosest = Geometry.closestPointOnLine(pos, pBegin, pEnd);

            // find distance to closest point
            float distance = Geometry.distance(pos, pClosest);
            
            if (distance < WIDTH / 2) {
                // find stream vector for current segment
                Vector2d segmentVector = new Vector2d(pEnd.x - pBegin.x, pEnd.y - pBegin.y);
                
                // normalize the stream vector (we apply correct length later)
                segmentVector.normalize();
                
                // find speed
                float speed;
                if (distance == 0.0f) {
                    speed = MAX_SPEED;
                }
                else {
                    speed = (1 - distance / (WIDTH / 2)) * (MAX_SPEED - MIN_SPEED) + MIN_SPEED;
                }
                
                // apply length to stream vector 
                segmentVector.multiply(speed);
                
                // add to stream vector for current point
                result.add(segmentVector);
            }
            
        }
        
        return result;
    }

    /**
     * Draws a white line from the mouse cursor toward the stream vector at the game point under
     * the cursor. The vector is added directly in screen units.
     */
    public void render() {
        Point mousePos = Gui.getInputDevice().getMousePosition();
        Camera camera = gameContext.gameView.getCurrentCamera();
        Vector2d streamAtMouse = getStreamVector(camera.screenToGame(mousePos)); 
        OverlayRenderer.drawLine(mousePos, new Point(mousePos.x + streamAtMouse.x, mousePos.y + streamAtMouse.y), 1, Color.WHITE);
    }
    
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    /**
     * Builds the segment list from the linked marks, so link() must have run first, and then
     * returns Game.THINK_NEVER.
     */
    public float think() {
        linkSegments();
        return Game.THINK_NEVER;
    }

    public void destroy() {}

    /**
     * Each id is resolved through Link.assign against the expected class: RiverMark for the start
     * mark, RiverArea for the scrap and respawn areas.
     */
    public void link(HashMap<Integer, Actor> objects) {
        linkMark = Link.assign(objects, linkMarkId, RiverMark.class);
        linkScrapArea = Link.assign(objects, linkScrapAreaId, RiverArea.class);
        linkRespawnArea = Link.assign(objects, linkRespawnAreaId, RiverArea.class);
    }
    
    /**
     * Follows getNext() from the start mark and adds one segment for each consecutive pair. An
     * open chain stops at the mark whose next is null. A closed loop stops on returning to
     * linkMark, so marks A, B, C linked in a ring give the segments A-B, B-C and C-A.
     */
    private void linkSegments() {
        // iterate to the end of stream, or to the begin again
        RiverMark begin = linkMark;
        while (begin != null) {
            RiverMark end = begin.getNext();
            if (end != null) {
                segments.add(new RiverSegment(begin, end));
            }
            begin = end;
            
            // check if we are back at start (can end up in an endless loop otherwise)
            if (begin == linkMark)
                break;
        }
    }
    
    public Body getBody() {
        return body;
    }
    public SoundSource getSoundSource() {
        return null;
    }
    
    public RiverArea getRespawnArea() {
        return linkRespawnArea;
    }
    
    public RiverArea getScrapArea() {
        return linkScrapArea;
    }
    
    /**
     * Full width of the stream band; a point is in the river only when it is nearer than half of
     * this to a segment.
     */
    private static float WIDTH = 200;
    private static float MIN_SPEED = 0;
    private static float MAX_SPEED = 50;
    private Body body;
    private GameContext gameContext;
    private int linkMarkId;
    private RiverMark linkMark;
    private ArrayList<RiverSegment> segments = new ArrayList<RiverSegment>();
    private int linkScrapAreaId;
    private int linkRespawnAreaId;
    private RiverArea linkScrapArea;
    private RiverArea linkRespawnArea;
}
