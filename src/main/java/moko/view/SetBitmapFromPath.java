/*
 * Loads a sprite's bitmap from a file path or from a Base64 string, as the flag selects. It then
 * sizes the sprite's rect to the bitmap, records the source and requests a redraw. A null path
 * clears the bitmap instead.
 */
package moko.view;

import android.graphics.BitmapFactory;

import moko.Utility;
import moko.view.Scene.Sprite;

class SetBitmapFromPath implements Runnable {

  final Sprite owner;

  private final String path;

  private final boolean isBase64;

  SetBitmapFromPath(Sprite sprite, String value, boolean format) {
    super();
    owner = sprite;
    path = value;
    isBase64 = format;
  }

  @Override
  public final void run() {
    if (path == null) {
      owner.clearBitmap();
    }
    else {
      owner.fSpritePaint = null;
      try {
        if (isBase64) {
          owner.fcurrentBitmap = Utility.Base64.Base64ToBitmap(path);
        }
        else {
          owner.fcurrentBitmap = BitmapFactory.decodeFile(path);
        }
      }
      catch (Exception e) {
        // The catch does not return, so after a failure control still reaches the null check
        // below.
        String msg = "Scene.Sprite.setBitmap(resPATH=" + path + "), BitmapFactory.decodeFile() FAIL! at index " + String.valueOf(owner.getIndex());

        Utility.Log.Error(msg);

        owner.clearBitmap();

        e.printStackTrace();
      }
      // checks if image is valid
      if (owner.fcurrentBitmap == null) {
        // A missing bitmap leaves an empty rect size, and the stored path and Base64 fields keep
        // their earlier values.
        owner.rect.size().clear();
      }
      else {
        if (isBase64) {
          // Only the field for the current format is updated. The other source field keeps
          // whatever it held before.
          owner.fcurrentBitmapBase64 = path;
        }
        else {
          owner.fcurrentBitmapPath = path;
        }
        // applies new size to the sprite's rect
        int w = owner.fcurrentBitmap.getWidth();
        int h = owner.fcurrentBitmap.getHeight();
        owner.rect.setSize(w,h);

        owner.internalUpdateMaxBitmapSize(w,h);

        // postInvalidate can be called from outside the UI thread. When fScene is null, the redraw
        // request is skipped.
        if (owner.fScene != null) {
          // redraw
          owner.fScene.postInvalidate();
        }
      }
    }
  }
}
