/*
 * Stores a progress value set externally and reads it back through Progress.
 */
package com.galverio.devastro;

public class PreloadManagerProgress implements Progress {
  private int progress;

  public void setProgress(int progress) {
    this.progress = progress;
  }

  @Override
  public int getProgress() {
    return progress;
  }
}
