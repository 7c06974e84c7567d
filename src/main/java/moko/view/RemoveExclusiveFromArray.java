/*
 * For each non-null sprite in the array, finds the first entry in the owner's exclusive list that
 * refers to that same instance, restores that sprite and removes the entry. Null slots are logged
 * and skipped.
 */
package moko.view;

import java.util.Iterator;

import moko.Utility;
import moko.view.Scene.Sprite;
import moko.view.Scene.Sprite.ExclusiveVisibility;

class RemoveExclusiveFromArray implements Runnable {

  final Sprite owner;

  private final Sprite[] sprites;

  RemoveExclusiveFromArray(Sprite sprite, Sprite[] array) {
    super();
    owner = sprite;
    sprites = array;
  }

  @Override
  public final void run() {
    for(int i = 0; i < sprites.length; i++) {
      Sprite s = sprites[i];
      if (s != null) {
        Iterator<ExclusiveVisibility> exit = owner.fVisibilityIsExclusiveFrom.iterator();
        while(exit.hasNext()) {
          ExclusiveVisibility e = exit.next();
          // Matching is by reference. The break stops after the first match, so each array
          // occurrence removes at most one entry.
          if (e.getSprite() == s) {
            e.restoreSprite();
            owner.fVisibilityIsExclusiveFrom.remove(e);
            break;
          }
          // end of if
        }
      } // end of if
      else {
        String msg = "Scene.Sprite.removeVisibilityIsExclusiveFrom(sprites)," +
          " while sprites[" + String.valueOf(i) + "]=null";
        Utility.Log.Warning(msg);
      }
    }
  }
}
