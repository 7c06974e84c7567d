package moko.view;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import moko.Utility;
import moko.graphics.coordinates.PointF;

/**
 * An ImageView that draws a list of sprites and keeps saved snapshots of them (stacks), which can
 * be restored into the sprites or persisted to SharedPreferences.
 */
public class Scene extends ImageView implements
		View.OnTouchListener, ViewUtility.Visibility.IVisibility,
		Utility.Readable.IReadable {

	
	/**
	 * Saved stacks in order. When persisted, stack i is written under the signature key followed
	 * by i, so list order is the on-disk order.
	 */
	private ArrayList<StackSprites> fStackList = new ArrayList<StackSprites>();

	/**
	 * Returns the decoded thumbnail of the stack at "index", or null if there is none.
	 * 
	 * @param index
	 */
	@Deprecated
	public Bitmap getStackThumbAt(int index) {
		// Returns null when the list is empty or the index is outside 0..size-1.
		Bitmap myBitmap = null;
		if (fStackList.isEmpty()) {
			Utility.Log.Debug("Scene.getStackThumbAt(index=" + String.valueOf(index)
					+ "), while fStackList is empty");
		} else {
			if (index < 0 || index >= fStackList.size()) {
				Utility.Log.Debug("Scene.getStackThumbAt(index=" + String.valueOf(index)
						+ "), while index is out of range");
			}else {
				String base64_string = fStackList.get(index).Thumb;
				myBitmap = StackSprites.decode(base64_string);
			}
		}
		return myBitmap;
	}

	/**
	 * Copies stack "index" into the scene's sprites. Returns true only when the index is valid and
	 * the stack is non-null.
	 */
	public boolean loadFromStack(int index) {
		boolean r = false;
		if (fStackList.isEmpty()) {
			Utility.Log.Warning("Scene.loadFromStack(index=" + String.valueOf(index)
					+ "), while fStackList is empty");
		} else {
			
			if (index < 0 || index >= fStackList.size()) {
				Utility.Log.Warning("Scene.loadFromStack(index=" + String.valueOf(index)
						+ "), while index is out of range!");
			} else {
				Utility.Log.Debug("Scene.loadFromStack(index=" + String.valueOf(index)
						+ ")");
				StackSprites s = fStackList.get(index);
				if (s != null) {
					int stackLen = s.length();
					// The scene is grown so that it has at least as many sprites as the stack.
					// Sprites beyond the stack's length keep their current state.
					if(fSpriteList.size()<stackLen)
					{
						for(int k=fSpriteList.size();k<stackLen;++k)
						{
							addSprite();
						}
					}
					int sceneLen = fSpriteList.size();
					// After growing, a mismatch can only mean the scene has more sprites than the
					// stack.
					if (stackLen != sceneLen) {
						Utility.Log.Warning("Scene.loadFromStack(index="
								+ String.valueOf(index)
								+ "), while fStackList.get("
								+ String.valueOf(index) + ".length("
								+ String.valueOf(stackLen)
								+ ") != fSpriteList.size("
								+ String.valueOf(sceneLen) + "))");
					}
					for (int i = 0; i < sceneLen && i < stackLen; ++i) {
						Sprite ss = fSpriteList.get(i);
						if (ss == null) {
							Utility.Log.Warning("Scene.loadFromStack(index="
									+ String.valueOf(index)
									+ "), while fSpriteList.get("
									+ String.valueOf(i)
									+ ") == null, attempting to create new one :D");
							ss = new Sprite(this,getResources());
						}
						
						//test color
						int tmp=s.PaintColor[i];
						Log.d("x", "the color="+tmp+"red = "+Color.red(tmp)+"green = "+Color.green(tmp)+"blue = "+Color.blue(tmp));
						// 0 means no color was stored, so no tint is applied.
						if(tmp!=0)
						ss.testColor(Color.red(tmp), Color.green(tmp), Color.blue(tmp));
						
						// The bitmap source is chosen in order: a resource id above 0, then a file
						// path, then the Base64 string.
						if (s.Id[i] > 0) // check by id first
							ss.setBitmap(s.Id[i]);
						else if (s.Path[i] != null) // at lack of id, check by
													// path second
							ss.setBitmap(s.Path[i], false);
						else
							// at lack of both id and path, attemp to decode
							// bitmap from base64_string
							ss.setBitmap(s.Base64_2[i], true);

						ss.setVisibility(s.VisibilityState[i]);
						ss.rect.setX(s.X[i]);
						ss.rect.setY(s.Y[i]);
						Utility.Log.Debug("Scene.loadFromStack(index="
								+ String.valueOf(index) + ")"
								+ "  SceneSprite[" + String.valueOf(i) + "of"
								+ String.valueOf(sceneLen) +"]: Id="
								+ String.valueOf(ss.getBitmapId()) +", Path="
								+ ss.getBitmapPath() +", Base64="
								+ ss.getBitmapBase64() + ", VisibilityState="
								+ ss.getVisibilityState() + ", rect="
								+ ss.rect.print());
						
						//the layers
						if(s.Layers[i] != null)
						{
							// Layers are replaced only when the stack has a layer list for this
							// sprite. Otherwise the sprite keeps its existing layers.
							ss.getLayerList().clear();
							for(int k=0;k<s.Layers[i].size();++k)
							{
								StackSprites.InnerLayer stackTmp = s.Layers[i].getLayerAt(k);
								Sprite.Layer sceneTmp = new Sprite.Layer();
								if(stackTmp.getId() >0)
									sceneTmp.setBitmap(stackTmp.getId(), stackTmp.getDelay(), getResources());
								else if(stackTmp.getPath()!=null)
									sceneTmp.setBitmap(new File(stackTmp.getPath()), stackTmp.getDelay());
								else
									sceneTmp.setBitmap(stackTmp.getBase64(), stackTmp.getDelay());
								ss.getLayerList().add(sceneTmp);
								
								Utility.Log.Debug("Scene.loadFromStack(index="
										+ String.valueOf(index) + ")"
										+ "  SceneSprite[" + String.valueOf(i) + "of"
										+ String.valueOf(sceneLen) +"]"+":  Layer["+String.valueOf(k)+
										"of"+s.Layers[i]+"] Id="
										+ String.valueOf(sceneTmp.getBitmapId())+ ", Path="
										+ sceneTmp.getBitmapPath() +", base64="
										+ sceneTmp.getBitmapBase64()+", delay="
										+ String.valueOf(sceneTmp.getDelay())
										);
								
							}
							
						}

					}
					// postInvalidate can be called from any thread, unlike invalidate.
					this.postInvalidate();
					r = true;
				} else {
					Utility.Log.Warning("Scene.loadFromStack(index="
							+ String.valueOf(index)
							+ "), while fStackList.get(index) ==null");
				}
			}
		}
		return r;
	}

	public boolean removeStackSpriteAt(int index) {
		if (fStackList.isEmpty()) {
			Utility.Log.Warning("Scene.removeStackAt(index=" + String.valueOf(index)
					+ "), while fStackList is empty");
			return false;
		} else {
			if (index < 0 || index >= fStackList.size())
					return false;
			StackSprites s = fStackList.get(index);
			// The stack is removed from the list before it is released.
			fStackList.remove(index);
			s.release();
			return true;
		}
	}

	public void removeAllStackSprite() {
		if(!fStackList.isEmpty())
		{
			// Release and clearing run on a new thread, so the list may still be non-empty when
			// this method returns.
			new Thread(new Runnable(){
				public void run(){
					for(int i=0;i<fStackList.size();++i){
						StackSprites s = fStackList.get(i);
						s.release();
					}
					fStackList.clear();
				}
			}).start();
		}
	}

	public int getStackSize() {
		return fStackList.size();
	}

	private String generateDefaultStackSettingSignature() {
		return getContext().getPackageName() + ".Scene.Stack";
	}

	
	/**
	 * Loaded stacks are appended to fStackList without clearing it first, so calling this twice
	 * duplicates them.
	 */
	public void loadStacksFromSetting(SharedPreferences setting) {
		String s = generateDefaultStackSettingSignature();
		String tmpstr = setting.getString(s, null);
		// The signature key only marks that stacks were saved. Its value is the save timestamp and
		// is otherwise unused here.
		if (tmpstr != null) {
			Utility.Log.Debug("Scene.loadStacksFromSetting(setting)"
					+ " ,signature: " + s);

			int i = 0;
			// Keys look like "<package>.Scene.Stack0" for the length, and the same prefix plus
			// ".id1", ".x1" and so on for sprite 1.
			String tmpname = s + String.valueOf(i);
			int stackLen = setting.getInt(tmpname, 0);
			while (stackLen > 0) {
				Utility.Log.Debug("Scene.\t" + tmpname + " length is \""
						+ String.valueOf(stackLen) + "\":");

				if (stackLen > 0) {
					StackSprites tmp = new StackSprites(stackLen);
					tmp.Thumb = setting.getString(tmpname + ".thumb"
							+ String.valueOf(i), null);
					Utility.Log.Debug("Scene.\t" + tmpname + ".thumb"
							+ String.valueOf(i) + "=\"" + tmp.Thumb + "\"");
					tmp.Name = setting.getString(tmpname + ".name"
							+ String.valueOf(i), "untitled");
					Utility.Log.Debug("Scene.\t" + tmpname + ".name"
							+ String.valueOf(i) + "=\"" + tmp.Name + "\"");

					for (int j = 0; j < stackLen; ++j) {
						tmp.Id[j] = setting.getInt( tmpname + ".id"
								+ String.valueOf(j), 0);
						tmp.Path[j] = setting.getString(tmpname + ".path"
								+ String.valueOf(j), null);
						tmp.Base64_2[j] = setting.getString(tmpname + ".base64"
								+ String.valueOf(j), null); 
						tmp.VisibilityState[j] = ViewUtility.Visibility.IntegerToState(setting
								.getInt(tmpname + ".visible" + String.valueOf(j),
										8));
						tmp.X[j] = setting.getFloat(tmpname + ".x" + String.valueOf(j),
								0.0f);
						tmp.Y[j] = setting.getFloat(tmpname + ".y" + String.valueOf(j),
								0.0f);
						// A color of 0 is what loadFromStack treats as "no tint", so a missing key
						// leaves the sprite's color unchanged.
						tmp.PaintColor[j]=setting.getInt(tmpname + ".paintcolor"
								+ String.valueOf(j), 0);
						
						//layer
						int len = setting.getInt(tmpname + ".layer"
								+ String.valueOf(j), 0);
						for(int k=0;k<len;++k)
						{
							StackSprites.InnerLayer tmpLayer = new StackSprites.InnerLayer();
							// Layer keys append the sprite index and then the layer index, e.g.
							// sprite 1, layer 2 gives ".layer.id12".
							tmpLayer.setId(setting.getInt(tmpname + ".layer" + ".id"+String.valueOf(j)+ String.valueOf(k), 0));
							tmpLayer.setPath(setting.getString(tmpname + ".layer" + ".path"+String.valueOf(j)+ String.valueOf(k), null));
							tmpLayer.setBase64(setting.getString(tmpname + ".layer" + ".base64"+String.valueOf(j)+ String.valueOf(k), null));
							tmp.Layers[j].addLayer(tmpLayer);
						}
						
						

						Utility.Log.Debug("Scene.\tSprite["
								+ String.valueOf(j)
								+ "]:"
								+ "\n\t\t"
								+ tmpname
								+ ".id"
								+ String.valueOf(j)
								+ "=\""
								+ (tmp.Id[j] == 0 ? "Null" : getResources()
										.getString(tmp.Id[j])) + "\"" + ", "
								+ tmpname + ".path" + String.valueOf(j)
								+ "=\""
								+ (tmp.Path[j] == "" ? "Null" : tmp.Path[j])
								+ "\"" + ", " + tmpname + ".visible"
								+ String.valueOf(j) + "=\""
								+ tmp.VisibilityState[j] + "\""
								+ ", Position=" + "\"(" + tmpname + ".x"
								+ String.valueOf(j) + "=\"" + tmp.X[j] + "\", "
								+ tmpname + ".y" + String.valueOf(j) + "=\""
								+ tmp.Y[j] + "\")" + "\"");
					}

					fStackList.add(tmp);
					Utility.Log.Debug("Scene.\tadd stack to fStackList["
							+ String.valueOf((fStackList.size() - 1)) + "]");
				} else {
					Utility.Log.Warning("Scene.loadStacksFromSetting(setting)"
							+ ", at segment[" + String.valueOf(i) + "].length="
							+ String.valueOf(0));
				}

				// Stacks are read from index 0 upward, and the first index whose length key is
				// missing or 0 ends the loop. Entries after a gap are never read.
				tmpname = s + String.valueOf((++i));
				stackLen = setting.getInt(tmpname, 0);
			}

			Utility.Log.Debug("Scene.\tfStack.size() is "
					+ String.valueOf(fStackList.size()));
		} else {
			Utility.Log.Debug("Scene.loadStacksFromSetting(setting),"
					+ " while no signature detected on setting");
		}
	}

	/**
	 * With an empty list nothing is written, so stacks saved earlier stay in the preferences.
	 */
	public void saveStacksToSetting(SharedPreferences.Editor editor) {
		if (fStackList.isEmpty()) {
			Utility.Log.Warning("Scene.saveStacksToSetting(editor),"
					+ " while fStackList is empty!");
		} else {
			String s = generateDefaultStackSettingSignature();
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"MMM/dd/yyyy HH:mm:ss");
			String tmpstr = sdf.format(cal.getTime());
			// Writing the timestamp under the signature key is what lets loadStacksFromSetting
			// find the saved data.
			editor.putString(s, tmpstr);

			Utility.Log.Debug("Scene.saveStacksToSetting(editor), "
					+ "Start writing setting with signature \"" + s + "\"="
					+ tmpstr);

			for (int i = 0; i < fStackList.size(); ++i) {
				StackSprites tmp = fStackList.get(i);
				tmpstr = s + String.valueOf(i);
				// The loader stops at the first index whose length is 0 or missing, so every stack
				// must be written at contiguous indices from 0.
				editor.putInt(tmpstr, tmp.length());
				Utility.Log.Debug("Scene.\t" + tmpstr + " length is \""
						+ String.valueOf(tmp.length()) + "\"");

				editor.putString(tmpstr + ".thumb" + String.valueOf(i),
						tmp.Thumb);
				Utility.Log.Debug("Scene.\t" + tmpstr + ".thumb"
						+ String.valueOf(i) + "=\"" + tmp.Thumb + "\"");
				editor.putString(tmpstr + ".name" + String.valueOf(i), tmp.Name);

				for (int j = 0; j < tmp.length(); ++j) {
					editor.putInt(tmpstr + ".id" + String.valueOf(j), tmp.Id[j]);
					editor.putString(tmpstr + ".path" + String.valueOf(j),
							tmp.Path[j]);
					editor.putString(tmpstr + ".base64" + String.valueOf(j),
							tmp.Base64_2[j]);
					editor.putInt(tmpstr + ".visible" + String.valueOf(j),
							ViewUtility.Visibility.StateToInteger(tmp.VisibilityState[j]));
					editor.putFloat(tmpstr + ".x" + String.valueOf(j),
							tmp.X[j]);
					editor.putFloat(tmpstr + ".y" + String.valueOf(j),
							tmp.Y[j]);
					editor.putInt(tmpstr + ".paintcolor"+ String.valueOf(j),
							tmp.PaintColor[j]);
					// The layer count and layer entries are only written when the sprite has a
					// layer list.
					if(tmp.Layers[j] !=null)
					{
						//put the length to editor
						editor.putInt(tmpstr + ".layer" + String.valueOf(j), tmp.Layers[j].size());
						
						for(int k=0; k<tmp.Layers[j].size(); ++k)
						{
							StackSprites.InnerLayer l=tmp.Layers[j].getLayerAt(k);
							editor.putInt(tmpstr + ".layer"+".id" + String.valueOf(j)+String.valueOf(k),l.getId());
							editor.putString(tmpstr + ".layer"+".path" + String.valueOf(j)+String.valueOf(k), l.getPath());
							editor.putString(tmpstr + ".layer"+".base64" + String.valueOf(j)+String.valueOf(k), l.getBase64());
						}
					}

					Utility.Log.Debug("Scene.\tSprite["
							+ String.valueOf(j)
							+ "]:"
							+ "\n\t\t"
							+ tmpstr
							+ ".id"
							+ String.valueOf(j)
							+ "=\""
							+ (tmp.Id[j] == 0 ? "Null" : getResources()
									.getString(tmp.Id[j])) + "\"" + ", "
							+ tmpstr + ".path" + String.valueOf(j) + "=\""
							+ (tmp.Path[j] == "" ? "Null" : tmp.Path[j])
							+ "\"" + ", " + tmpstr + ".visible"
							+ String.valueOf(j) + "=\""
							+ tmp.VisibilityState[j] + "\"" + ", Position="
							+ "\"(" + tmpstr + ".x" + String.valueOf(j)
							+ "=\"" + tmp.X[j] + "\", " + tmpstr + ".y"
							+ String.valueOf(j) + "=\"" + tmp.Y[j] + "\")"
							+ "\"");
				}

				Utility.Log.Debug("Scene.\tWrite fStackList["
						+ String.valueOf(i) + "] to setting");
			}
		}
	}

	private ArrayList<Sprite> fSpriteList = new ArrayList<Sprite>();

	/**
	 * Only the bitmaps are cleared. The sprites stay in the list and keep their positions.
	 */
	public void resetSpriteToNull() {
		if (fSpriteList.isEmpty()) {
			Utility.Log.Warning("ViewresetsToNull()" + ", while fSpriteList is empty");
		} else {
			for (Sprite i : fSpriteList) {
				i.clearBitmap();
			}
			this.invalidate();
		}
	}

	/**
	 * Both arrays must have equal length, and that length must not exceed the sprite count. An
	 * entry whose index is out of range is logged and skipped, but the call still returns true.
	 */
	public boolean setDefaultSpriteImage(final int spriteIndicesSrc[],
			final int spriteBitmapIdSrc[]) {
		int[] spriteIndices = spriteIndicesSrc;
		int[] spriteBitmapId = spriteBitmapIdSrc;
		if (spriteIndices != null && spriteBitmapId != null) {
			final int spriteIndicesLength = spriteIndices.length;
			final int bitmapIdLen = spriteBitmapId.length;
			int spriteListSize = fSpriteList.size();
			// For example, with 3 sprites, indices {0,2} and ids {a,b} are accepted, while indices
			// {0,1,2,3} are rejected before any bitmap loads.
			if ((bitmapIdLen) == (spriteIndicesLength) && (spriteIndicesLength) <= spriteListSize) {
				for (int i = 0; i < spriteIndicesLength; ++i) {
					int sid = spriteIndices[i];
					if ((sid < 0) || (sid >= spriteListSize)) {
						Utility.Log.Debug("Scene.setDefaultSpriteImage(spriteIndices.length["
										+ String.valueOf(spriteIndicesLength)
										+ "], spriteBitmapId.length["
										+ String.valueOf(bitmapIdLen)
										+ "]), Trying to access invalid sprite index, spriteIndices["
										+ String.valueOf(i)
										+ "]=\""
										+ String.valueOf(sid)
										+ "\" and fSpriteList.size("
										+ String.valueOf(spriteListSize) + ")");
					} else {
						Sprite s = fSpriteList.get(sid);
						s.loadBitmap(spriteBitmapId[i]);
						Utility.Log.Info("Scene.setDefaultSpriteImage(spriteIndices.length["
										+ String.valueOf(spriteIndicesLength)
										+ "], spriteBitmapId.length["
										+ String.valueOf(bitmapIdLen) + "]), "
										+ String.valueOf(i)
										+ ".) set Default fSpriteList["
										+ String.valueOf(sid)
										+ "] bitmap to \""
										+ getResources().getString(
												spriteBitmapId[i]) + "\"");
					}
				}
				return true;
			}
			Utility.Log.Warning("Scene.setDefaultSpriteImage(spriteIndices.length["
							+ String.valueOf(spriteIndicesLength)
							+ "], spriteBitmapId.length["
							+ String.valueOf(bitmapIdLen)
							+ "]), while fSpriteList.length["
							+ String.valueOf(spriteListSize) + "]");
		} else {
			Utility.Log.Warning("Scene.setDefaultSpriteImage(spriteIndices"
					+ ((spriteIndices == null) ? "=null" : "")
					+ ", spriteBitmapId"
					+ ((spriteBitmapId == null) ? "=null" : "") + ")");
		}
		return false;
	}

	public Sprite addSprite() {
		Sprite s = new Sprite(this,getContext().getResources());
		fSpriteList.add(s);
		return s;
	}
	public Sprite addSprite(Sprite s) {
		fSpriteList.add(s);
		return s;
	}

	public Sprite addSprite(float x, float y) {
		Sprite s = addSprite();
		if (s != null)
			s.rect.setPosition(x, y);
		return s;
	}

	public Sprite addSprite(int ResourceIdForBitmap) {
		Sprite s = addSprite();
		if (s != null)
			s.loadBitmap(ResourceIdForBitmap);
		return s;
	}

	public Sprite addSprite(int ResourceIdForBitmap, float x, float y) {
		Sprite s = addSprite();
		if (s != null)
			s.loadBitmap(ResourceIdForBitmap, x, y);
		return s;
	}

	/**
	 * A null position places the sprite at (0,0).
	 */
	public Sprite addSprite(int ResourceIdForBitmap, PointF position) {
		if (position == null) {
			Utility.Log.Error("Scene.add(" + String.valueOf(ResourceIdForBitmap)
					+ ", position=null I chnange position to 0,0");
			return addSprite(ResourceIdForBitmap, 0.0f, 0.0f);
		} else {
			return addSprite(ResourceIdForBitmap, position.x(), position.y());
		}
	}

	
	/**
	 * Sprites are added on a new thread, so true only means the array was non-null. The sprites
	 * may not exist yet when this method returns.
	 */
	public boolean addSprite(final int ResourceIdForBitmap[]) {
		int[] local = ResourceIdForBitmap;
		if (local == null) {
			Utility.Log.Error("Scene.add(int[]=null)");
			return false;
		} else {
			new Thread(new Runnable() {
				public void run() {
					int counter = 0;
					// Adding stops at the first null result. Ids before it stay added.
					for (int i : local) {
						if (addSprite(i) == null) {
							Utility.Log.Error("Scene.add(int[" + String.valueOf(counter)
									+ "]=" + String.valueOf(local[counter])
									+ ") retrun null");
							break;
						}
						++counter;
					}
				}
			}).start();
			return true;
		}
	}
}
