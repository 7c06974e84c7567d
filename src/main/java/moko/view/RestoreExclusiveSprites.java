/*
 * Restores every sprite in the owner's exclusive list but keeps the entries, so the same sprites
 * can be hidden again later.
 */
package moko.view;

import java.util.Iterator;

import moko.view.Scene.Sprite;
import moko.view.Scene.Sprite.ExclusiveVisibility;

class RestoreExclusiveSprites implements Runnable {

  final Sprite owner;

  RestoreExclusiveSprites(Sprite sprite) {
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
  }
}
