package moko.view;

import java.util.TimerTask;

import moko.Utility;
import moko.view.Scene.Sprite;
import moko.view.Scene.Sprite.LayerTimerTask;

/**
 * Timer tick that advances the sprite's active layer once the current layer's time slice ends.
 */
class LayerTimerTaskRun extends TimerTask {

  final LayerTimerTask owner;

  LayerTimerTaskRun(LayerTimerTask task) {
    super();
    owner = task;
  }

  @Override
  public final void run() {
    // No active layer is selected
    if (owner.fSprite.getActiveLayer() == null) {
      // With no active layer the first one is selected before timing starts.
      owner.fSprite.setActiveLayer(owner.fSprite.getLayer(0));
    }
    // Get active layer reference
    Sprite.Layer layer = owner.fSprite.getActiveLayer();
    // calculate next timeslice interval
    long nextTimeslice = layer.appendElapsed(owner.fSlice);
    // checks if this slice is in the layer's interval
    if (nextTimeslice == 0L) {
      // Loop on Collection and restart from begining
      if (owner.fIsRestartAtBegining) {
        // get index of current layer
        int idx = owner.fSpriteLayerList.indexOf(layer) + 1;
        // check
        if (idx >= owner.fSpriteLayerList.size()) {
          // If Layer was last in Collection restart fTask over!
          owner.fRepeatCounter++;
          // check for 'repeat number'
          if (owner.fRepeatNumber > 0 && owner.fRepeatCounter >= owner.fRepeatNumber) {
            // Both the task and its timer are cancelled so nothing is scheduled afterwards.
            owner.fTask.cancel();
            owner.fTimer.cancel();
          }
          else {
            owner.fSprite.setActiveLayerIndex(0);
          }
        }
        else {
          // select next layer
          owner.fSprite.setActiveLayerIndex(idx);
        }
      }
      else {
      // Loop back and forth to Collection
        Utility.Log.Info("Scene.Sprite.LayerTimerTask.run(), fIsRestartAtBegining=\"false\"");

        // Back-and-forth mode: at the last layer the direction flips and the second-to-last layer
        // is selected, so the last one is not shown twice. With 4 layers the order is 0,1,2,3 then
        // 2.
        if (owner.fIsDirectionForward) {
          // toward direction
          // get index of current layer
          int idx = owner.fSpriteLayerList.indexOf(layer) + 1;
          // check
          if (idx >= owner.fSpriteLayerList.size()) {
            // If Layer was last in Collection restart in reverse!
            owner.fRepeatCounter++;
            // check for 'repeat number'
            if (owner.fRepeatNumber > 0 && owner.fRepeatCounter >= owner.fRepeatNumber) {
              owner.fTask.cancel();
              owner.fTimer.cancel();
            }
            else {
              owner.fSprite.setActiveLayerIndex(owner.fSpriteLayerList.size() - 2);
              owner.fIsDirectionForward = false;
            }
          }
          else {
            // select next layer
            owner.fSprite.setActiveLayerIndex(idx);
          }
        }
        else {
          // back to begining
          // get index of current layer
          int idx = owner.fSpriteLayerList.indexOf(layer) - 1;
          // check
          if (idx < 0) {
            // If Layer was first in Collection restart forward!
            owner.fRepeatCounter++;
            // check for 'repeat number'
            if (owner.fRepeatNumber > 0 && owner.fRepeatCounter >= owner.fRepeatNumber) {
              owner.fTask.cancel();
              owner.fTimer.cancel();
            }
            else {
              if (owner.fSpriteLayerList.size() > 1) {
                owner.fSprite.setActiveLayerIndex(1);
              }
              owner.fIsDirectionForward = true;
            }
          }
          else {
            // select next layer
            owner.fSprite.setActiveLayerIndex(idx);
          }
        }
      }
    }
  }
}
