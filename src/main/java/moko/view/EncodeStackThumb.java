/*
 * When run, encodes the given bitmap with StackSprites.encode and stores the result in the stack's
 * Thumb field.
 */
package moko.view;

import android.graphics.Bitmap;

import moko.view.Scene.StackSprites;

class EncodeStackThumb implements Runnable {

  final StackSprites owner;

  private final Bitmap bitmap;

  EncodeStackThumb(StackSprites stack, Bitmap b) {
    super();
    owner = stack;
    bitmap = b;
  }

  @Override
  public final void run() {
    owner.Thumb = StackSprites.encode(bitmap);
  }
}
