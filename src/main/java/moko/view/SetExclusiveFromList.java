/*
 * Adds an ExclusiveVisibility entry to the owner's list for each non-null element of a raw list.
 * Null elements are skipped without a log, and existing entries stay.
 */
package moko.view;

import java.util.ArrayList;
import java.util.Iterator;

import moko.view.Scene.Sprite;

class SetExclusiveFromList implements Runnable {

  final Sprite owner;

  private final ArrayList list;

  SetExclusiveFromList(Sprite sprite, ArrayList sprites) {
    super();
    owner = sprite;
    list = sprites;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    // A non-Sprite element throws ClassCastException when it is read, which stops the remaining
    // additions.
    Iterator<Sprite> i = list.iterator();
    while(i.hasNext()) {
      Sprite s = i.next();
      if (s != null) {
        owner.fVisibilityIsExclusiveFrom.add(owner.new ExclusiveVisibility(s));
      }
      // end of if
    }
  }
}
