/*
 * Adds an ExclusiveVisibility entry to the owner's exclusive list for each non-null sprite in the
 * array, logging a warning with the index of each null slot. Entries already in the list are not
 * removed.
 */
package moko.view;

import moko.Utility;
import moko.view.Scene.Sprite;

class SetExclusiveFromArray implements Runnable {

  final Sprite owner;

  private final Sprite[] sprites;

  SetExclusiveFromArray(Sprite sprite, Sprite[] array) {
    super();
    owner = sprite;
    sprites = array;
  }

  @Override
  public final void run() {
    for(int i = 0; i < sprites.length; i++) {
      Sprite s = sprites[i];
      if (s == null) {
        String msg = "Scene.Sprite.setVisibilityIsExclusiveFrom(Sprite[])," +
          " while sprites[" + String.valueOf(i) + "]=null";
        Utility.Log.Warning(msg);
      }
      else {
        owner.fVisibilityIsExclusiveFrom.add(owner.new ExclusiveVisibility(s));
      }
    }
  }
}
