/*
 * For each non-null sprite in a raw list, restores and removes the first matching entry in the
 * owner's exclusive list, as the array form does. Null elements are skipped without any log.
 */
package moko.view;

import java.util.ArrayList;
import java.util.Iterator;

import moko.view.Scene.Sprite;
import moko.view.Scene.Sprite.ExclusiveVisibility;

class RemoveExclusiveFromList implements Runnable {

  final Sprite owner;

  private final ArrayList list;

  RemoveExclusiveFromList(Sprite sprite, ArrayList sprites) {
    super();
    owner = sprite;
    list = sprites;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    // The unchecked iterator hands back raw elements, so a non-Sprite element throws
    // ClassCastException when it is assigned to s.
    Iterator<Sprite> exsit = list.iterator();
    while(exsit.hasNext()) {
      Sprite s = exsit.next();
      if (s != null) {
        Iterator<ExclusiveVisibility> i = owner.fVisibilityIsExclusiveFrom.iterator();
        while(i.hasNext()) {
          ExclusiveVisibility e = i.next();
          if (e.getSprite() == s) {
            e.restoreSprite();
            owner.fVisibilityIsExclusiveFrom.remove(e);
            break;
          }
          // end of if
        }
      } // end of if
    }
  }
}
