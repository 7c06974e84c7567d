/*
 * Resets the first fLength slots of the stack's parallel arrays: id 0, a null path, GONE
 * visibility and position (0,0).
 */
package moko.view;

import moko.view.Scene.StackSprites;

class ResetStackSprites implements Runnable {

  final StackSprites owner;

  ResetStackSprites(StackSprites stack) {
    super();
    owner = stack;
  }

  @Override
  public final void run() {
    // Every array must hold at least fLength elements, or the loop throws
    // ArrayIndexOutOfBoundsException.
    for(int i = 0; i < owner.fLength; i++) {
      owner.Id[i] = 0;
      owner.Path[i] = null;
      owner.VisibilityState[i] = ViewUtility.Visibility.State.GONE;
      owner.X[i] = 0f;
      owner.Y[i] = 0f;
    }
  }
}
