/*
 * Adds an ExclusiveVisibility entry to the owner sprite's exclusive list for each non-null sprite
 * in the array. Null slots are logged as warnings and skipped.
 */
package moko.view;

import moko.Utility;
import moko.view.Scene.Sprite;

class AddExclusiveFromArray implements Runnable {

  final Sprite owner;

  private final Sprite[] sprites;

  AddExclusiveFromArray(Sprite sprite, Sprite[] array) {
    super();
    owner = sprite;
    sprites = array;
  }

  @Override
  public final void run() {
    for(int i = 0; i < sprites.length; i++) {
      Sprite s = sprites[i];
      // A null slot does not stop the loop, so later sprites in the array are still added.
      if (s == null) {
        String msg = "Scene.Sprite.addVisibilityIsExclusiveFrom(Sprite[])," +
          " while Sprite[" + String.valueOf(i) + "]=null";
        Utility.Log.Warning(msg);
      }
      else {
        owner.fVisibilityIsExclusiveFrom.add(owner.new ExclusiveVisibility(s));
      }
    }
  }
}
