/*
 * Decodes an Android resource id into the sprite's bitmap using the sprite's Resources. On success
 * it records the id, sizes the rect to the bitmap and posts a redraw. An id of zero or below
 * clears the bitmap instead.
 */
package moko.view;

import android.graphics.BitmapFactory;

import moko.Utility;
import moko.view.Scene.Sprite;

class SetBitmapFromResource implements Runnable {

  final Sprite owner;

  private final int resId;

  SetBitmapFromResource(Sprite sprite, int id) {
    super();
    owner = sprite;
    resId = id;
  }

  @Override
  public final void run() {
    if (resId <= 0) {
      owner.clearBitmap();
    }
    else {
      try {
        // A null result and an exception both fall through to the null check below, which empties
        // the rect size.
        owner.fcurrentBitmap = BitmapFactory.decodeResource(owner.fResource, resId);
      }
      catch (Exception e) {
        String msg = "Scene.Sprite.setBitmap(resID=" + String.valueOf(resId) + "), BitmapFactory.decodeResource() FAIL! at index " + String.valueOf(owner.getIndex());

        Utility.Log.Error(msg);

        owner.clearBitmap();

        e.printStackTrace();
      }
      // check if image is valid
      if (owner.fcurrentBitmap == null) {
        owner.rect.size().clear();
      }
      else {
        // The id is recorded only after a non-null decode, so a failed load keeps the previous id.
        owner.fcurrentBitmapID = resId;
        // applies new size to the sprite's rect
        int w = owner.fcurrentBitmap.getWidth();
        int h = owner.fcurrentBitmap.getHeight();
        // Swallowing setSize errors here still lets the max-size update and the redraw run.
        try {
          // failures of setSize() are ignored
          owner.rect.setSize(w,h);
        }
        catch (Exception e) { }

        owner.internalUpdateMaxBitmapSize(w,h);

        if (owner.fScene != null) {
          // redraw
          owner.fScene.postInvalidate();
        }
      }
    }
  }
}
