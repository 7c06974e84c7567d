/*
 * Restores one target sprite and drops its entry from the owner's exclusive list. Entries are
 * matched by reference and only the first match is handled, so nothing changes if no entry refers
 * to the target.
 */
package moko.view;

import java.util.Iterator;

import moko.view.Scene.Sprite;
import moko.view.Scene.Sprite.ExclusiveVisibility;

class RemoveExclusiveTarget implements Runnable {

  final Sprite owner;

  private final Sprite target;

  RemoveExclusiveTarget(Sprite sprite, Sprite remove) {
    super();
    owner = sprite;
    target = remove;
  }

  @Override
  public final void run() {
    Iterator<ExclusiveVisibility> i = owner.fVisibilityIsExclusiveFrom.iterator();
    while(i.hasNext()) {
      ExclusiveVisibility e = i.next();
      if (e.getSprite() == target) {
        e.restoreSprite();
        owner.fVisibilityIsExclusiveFrom.remove(e);
        break;
      }
      // end of if
    }
  }
}
