/*
 * A collision shape for an actor: a list of boxes relative to a position held by a motion model,
 * plus a material and the owning actor. The position is delegated entirely to the motion model,
 * which defaults to a static one. getBoundingBox merges the boxes and shifts the result into world
 * coordinates.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class Body {

	private ArrayList<Box> boxes;
	private Actor owner;
	private Material material;
	private MotionModel motionModel;

	public Body(Actor owner, Material material) {
		this.owner = owner;
		this.material = material;
		motionModel = new MotionModelStatic();
		reset();
	}

	public Body(Actor owner, Material material, MotionModel motionModel) {
		this.owner = owner;
		this.material = material;
		this.motionModel = motionModel;
		reset();
	}

	/**
	 * Works on a new Box built from the first, leaving the stored boxes untouched. Example: boxes
	 * (0,0,2,2) and (3,-1,1,1) give x 0, y -1, width 4, height 3, before the model position is
	 * added. With no boxes it returns null.
	 */
	public Box getBoundingBox() {
		if (boxes.size() == 0) {
			return null;
		}
		Box boundingBox = new Box(boxes.get(0));
		if (boxes.size() > 1) {
			for (int i = 1; i < boxes.size(); i++) {
				float right = Math.max(boundingBox.position.x + boundingBox.width, boxes.get(i).position.x + boxes.get(i).width);
				float bottom = Math.max(boundingBox.position.y + boundingBox.height, boxes.get(i).position.y + boxes.get(i).height);
				boundingBox.position.x = Math.min(boundingBox.position.x, boxes.get(i).position.x);
				boundingBox.position.y = Math.min(boundingBox.position.y, boxes.get(i).position.y);
				boundingBox.width = right - boundingBox.position.x;
				boundingBox.height = bottom - boundingBox.position.y;
			}
		}
		boundingBox.position.x += motionModel.getPosition().x;
		boundingBox.position.y += motionModel.getPosition().y;
		return boundingBox;
	}

	public MotionModel getMotionModel() {
		return motionModel;
	}

	/**
	 * Stops the model and drops all boxes; both constructors call it, so boxes is never null
	 * afterwards.
	 */
	public void reset() {
		motionModel.stop();
		boxes = new ArrayList<Box>();
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material newMaterial) {
		this.material = newMaterial;
	}

	public Actor getOwner() {
		return owner;
	}

	public void addBox(float x, float y, float width, float height) {
		addBox(new Box(x, y, width, height));
	}

	public void addBox(float width, float height) {
		addBox(new Box(-width / 2, -height / 2, width, height));
	}

	public void addBox(Box box) {
		boxes.add(box);
	}

	public ArrayList<Box> getBoxes() {
		return boxes;
	}

	public Point getPosition() {
		return motionModel.getPosition();
	}

	public void setPosition(Point position) {
		motionModel.setPosition(position);
	}

	public void setPosition(float x, float y) {
		motionModel.setPosition(x, y);
	}

}
