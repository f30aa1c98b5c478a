package com.galverio.engine.common;

/**
 * Quad for QuadTree algorithm.
 */
public class Quad {

  /** x position. */
  int x;

  /** y position. */
  int y;

  /** Width. */
  int width;

  /** Height. */
  int height;

  /** Child quads. */
  Quad[] child;

  /** Allocated flag. */
  boolean allocated;

  /**
   * Quad constructor.
   * @param x x position
   * @param y y position
   * @param w width
   * @param h height
   */
  public Quad(int x, int y, int w, int h) {
    this.x = x;
    this.y = y;
    this.width = w;
    this.height =h;
  }

  /**
   * Allocate a region.
   * @param neww new region width
   * @param newh new region height
   * @return Quad instance
   */
  Quad allocate(int neww, int newh) {
    // The smallest free leaf that fits is split, which keeps the larger free areas for later
    // requests. A null result means nothing fits.
    Quad q = findSmallest(neww, newh);
    return (q==null ? null : q.doAllocate(neww, newh));
  }

  /**
   * Implementation of allocate - do the allocation.
   * @param neww new region width
   * @param newh new region height
   * @return Quad instance
   */
  private Quad doAllocate(int neww, int newh) {
    // doAllocate must only be called on a free leaf found by findSmallest; calling it on a quad
    // that already has children would replace those children.
    assert(!allocated);
    // here, this quad is big enough, and it is not allocated
    if ((neww == width) && newh == height)
    {
       // exact size, done
      allocated = true;
      return this;
    } else if (neww == width) {
      // take full width - split horizontally
      child = new Quad[2];
      child[0] = new Quad(x, y, neww, newh);
      child[1] = new Quad(x, y+newh, neww, height-newh);

      child[0].allocated = true;
      return child[0];
    } else if (newh == height) {
      // take full height - split vertically
      child = new Quad[2];
      child[0] = new Quad(x, y, neww, newh);
      child[1] = new Quad(x+neww, y, width-neww, newh);

      child[0].allocated = true;
      return child[0];
    } else {
      // here is some room on the right and below
      child = new Quad[3];
      child[0] = new Quad(x, y, neww, newh);
      child[0].allocated = true;
      // take the biggest
      if (width-neww > height-newh) {
        child[1] = new Quad(x+neww, y, width-neww, height);
        child[2] = new Quad(x, y+newh, neww, height-newh);
      } else {
        child[1] = new Quad(x, y+newh, width, height-newh);
        child[2] = new Quad(x+neww, y, width-neww, newh);
      }
      return child[0];
    }
  }

/**
 * Smallest quad that can fit a region.
 * @param wid region width
 * @param hit region height
 * @return Quad instance
 */
Quad findSmallest(int wid, int hit) {
  // Allocated quads and quads that are too small are never descended into.
  if (allocated || width < wid || height < hit) return (null);
  if (child == null) return (this);
  Quad q = null;
  for (int i=0; i<child.length; i++) {
    Quad ret = child[i].findSmallest(wid, hit);
    // The first child's result is taken even when it is null, and later non-null results replace
    // it only when their area is smaller.
    if ((q == null) || ((ret!=null) &&
       ((ret.width*ret.height) < (q.width*q.height))))
         q = ret;
  }
  return (q);
 }
}
