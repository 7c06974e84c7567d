/*
 * Restores every sprite in the owner's exclusive list and then empties the list.
 */
package moko.view;

import java.util.Iterator;

import moko.view.Scene.Sprite;
import moko.view.Scene.Sprite.ExclusiveVisibility;

class RestoreAndClearExclusiveSprites implements Runnable {

  final Sprite owner;

  RestoreAndClearExclusiveSprites(Sprite sprite) {
    super();
    owner = sprite;
  }

  @Override
  public final void run() {
    Iterator<ExclusiveVisibility> i = owner.fVisibilityIsExclusiveFrom.iterator();
    while(i.hasNext()) {
      ExclusiveVisibility e = i.next();
      e.restoreSprite();
    }
    // The clear comes after the loop, so every entry is restored before the owner drops its
    // reference to it.
    owner.fVisibilityIsExclusiveFrom.clear();
  }
}
