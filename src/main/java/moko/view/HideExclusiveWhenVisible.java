/*
 * Hides every sprite in the owner's exclusive list through each entry's hideSprite, but only while
 * the owner's visibility is VISIBLE; in any other state it does nothing.
 */
package moko.view;

import java.util.Iterator;

import moko.view.Scene.Sprite;
import moko.view.Scene.Sprite.ExclusiveVisibility;

class HideExclusiveWhenVisible implements Runnable {

  final Sprite owner;

  HideExclusiveWhenVisible(Sprite sprite) {
    super();
    owner = sprite;
  }

  @Override
  public final void run() {
    if (owner.fVisibility == ViewUtility.Visibility.State.VISIBLE) {
      Iterator<ExclusiveVisibility> i = owner.fVisibilityIsExclusiveFrom.iterator();
      while(i.hasNext()) {
        ExclusiveVisibility e = i.next();
        e.hideSprite();
      }
      // end of while
    }
  }
}
