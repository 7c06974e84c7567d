/*
 * Runs a portrait dress-up game on top of MokoActivityAdvertise, with five forms (main menu, start
 * selection, camera, make-up/outfit editor and gallery) built once in onSplashBegin and switched
 * with activateForm. The editor holds the figure as a fixed-order list of sprites in fGame's
 * scene. initDefaultSprite builds that list, initSpriteOutfit repositions it for make-up (0),
 * hairdo (1) or outfit (2), and the list views and the palette recolour or swap single sprites.
 * Saving copies the sprite list into a named stack of fGallery's scene, which onSaveSetting
 * persists, and a camera head is stored next to it as <index>.PNG on external storage. Flags such
 * as camera_mode, isGallery, isEdit and isCameraGallery carry state between the handlers, so the
 * order of loading, editing and saving matters.
 */
package com.belnotec.princessmakeuplite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import moko.Utility;
import moko.app.MokoActivity;
import moko.app.ads.MokoActivityAdvertise;
import moko.graphics.GraphicsUtility;
import moko.view.CameraPreview;
import moko.view.HorizontalListView;
import moko.view.Scene;
import moko.view.Scene.Sprite;
import moko.view.SceneButton;
import moko.view.VerticalListView;
import moko.view.ViewUtility;
import moko.widget.AAdvertiseWrapper;
import moko.widget.AdMobWrapper;
import moko.widget.ButtonEx;
import moko.widget.FormFrame;
import moko.widget.IForm;
import moko.widget.MobClixWrapper;

public class PmusActivity extends MokoActivityAdvertise{
    /**
     * Mirrors the back-sound toggle; buttBackSound flips it and pairs each flip with muting plus
     * pausing, or unmuting plus playing, the music.
     */
    boolean isMute = false;
    /**
     * True when button click sounds are off; playButtonSound reads it to choose between attaching
     * and clearing a sound. onLoadSetting does not restore it, so every launch starts with click
     * sounds on.
     */
    boolean isMuteSoundEffect = false;
    /**
     * Guard for the save box: it is cleared while the box and its four buttons are on screen, so a
     * second tap on buttDone adds nothing, and deinitDone sets it back.
     */
    boolean popUpDone = true;
    /**
     * Guard around opening the gallery-name dialog in buttDoneGallery; it is lowered and raised
     * again within the same click.
     */
    boolean popUpSave = true;
    /**
     * True while the palette is hidden. buttColor then shows the palette and clears the flag, and
     * deinitPalette sets it back whenever the palette is removed.
     */
    boolean isPalette = true;
    /**
     * Set when a gallery entry is copied into the editor; initDefaultColor reapplies the saved
     * colours only while it is true.
     */
    boolean isEdit = false;
    /**
     * Set by a gallery item click so that the next initSpriteOutfit call reads the loaded entry's
     * colours into the colour fields below; that call clears it again.
     */
    boolean isGallery = false;
    /**
     * True when the shown or edited entry had a camera head PNG; initSpriteOutfit then uses the
     * larger photo-head sizes, as it does in camera_mode.
     */
    boolean isCameraGallery = false;
    /**
     * Vertical offset handed to the Maskara, EyeShadow, EyeBrow and LipStick views; it is 0 on a
     * 320x480 display and -20 otherwise.
     */
    int animationY = -20;
    /**
     * Colour channels that initSpriteOutfit reads from a loaded gallery entry and initDefaultColor
     * writes back onto the edited sprites; the front* values cover both hair sprites and the skin*
     * values cover head, body and hand.
     */
    int frontRed = 0;
    int frontGreen = 0;
    int frontBlue = 0;
    int ebRed = 0;
    int ebGreen = 0;
    int ebBlue = 0;
    int skinRed = 0;
    int skinGreen = 0;
    int skinBlue = 0;
    int pupilRed = 0;
    int pupilGreen = 0;
    int pupilBlue = 0;
    int lipRed = 0;
    int lipGreen = 0;
    int lipBlue = 0;
    int esRed = 0;
    int esGreen = 0;
    int esBlue = 0;
    int bagRed = 0;
    int bagGreen = 0;
    int bagBlue = 0;
    /**
     * Dress colour channels. Choosing a new dress resets them to 0, and initDefaultColor needs all
     * three above 0, so that dress is then left untinted.
     */
    int dressRed = 0;
    int dressGreen = 0;
    int dressBlue = 0;
    /**
     * Row of the dress last picked in the outfit list, used to load the matching Global.dressGray
     * bitmap before tinting; -1 until a dress is chosen.
     */
    int activeDressIndex = -1;
    /**
     * Decoded copy of the palette drawable; touch coordinates on the palette view are read as
     * pixel positions in it.
     */
    Bitmap paletteBitmap;
    /**
     * Icon decoded by the last changeColorByIcon call.
     */
    Bitmap iconBitmap;
    ImageView palette;
    IForm fMain;
    IForm fStartSelect;
    IForm fGame;
    IForm fCamera;
    IForm fGallery; 
    VerticalListView verticalListView;
    HorizontalListView horizontalListView;
    HorizontalListView galleryList;
    TextView gallery_name;
    public static ButtonEx buttStart;
    public static ButtonEx buttGallery;
    public static ButtonEx buttMg;
    public static SceneButton buttBackSound;
    public static SceneButton buttSoundEffect;
    public static ButtonEx buttCamera;
    public static ButtonEx buttDefault;
    public static SceneButton buttDone;
    public static ButtonEx buttExit;
    public static SceneButton buttColor;
    public static SceneButton buttEdit;
    public static SceneButton buttDelete;
    public static SceneButton buttDoneGallery;
    public static SceneButton buttDoneIphoto;
    public static SceneButton buttDoneFacebook;
    public static SceneButton buttDoneExit;
    /**
     * Static flag for figures built from a camera photo. The camera button sets it. The default
     * button, the save box's Exit button and a finished gallery save clear it. It decides which
     * lists and face sprites the editor uses and whether a head PNG is written on save.
     */
    public static boolean camera_mode = false;
    /**
     * True while a camera preview frame is attached to fCamera, so cameraPreview does not add a
     * second one.
     */
    boolean isCamera = false;
    /**
     * Layout applied by the next tap on the gallery figure, 2 for outfit and 1 for hairdo; each
     * tap applies the current value and then flips it.
     */
    int galleryCategory = 2;
    int tempEdit = 2;
    /**
     * Layout size used for all sprite positions; onSplashBegin raises it to 480x854 on small
     * displays, while defaultX and defaultY keep the real display size.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    int defaultX = 0;
    int defaultY = 0;
	/**
	 * Layout corrections, nonzero only on 320x480 and 320x533 displays, that are added to or
	 * subtracted from button and sprite offsets.
	 */
	int marginTop = 0;
	int marginTopVlist = 0;
	int marginTopMain = 0;
	int marginDoneGal = 0;
	int marginDoneFacebook = 0;
	int marginDoneExit = 0;
	int marginColor = 0;
	/**
	 * Runtime heap figures refreshed and logged by memoryCheck.
	 */
	long maxMemory = 0; 
	long freeMemory = 0;
	long totalMemory = 0;
	/**
	 * Gallery index whose head PNG was loaded last; buttEdit reloads that file when editing a
	 * camera entry.
	 */
	int cameraGalleryIndex = -1;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // Orientation is locked and the sound pool set up before the splash, so that the
        // playButtonSound calls made while the forms are built have a pool to attach.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setSoundPool(); 
        showSplash(R.drawable.wall_splash,-1);		
        
       
        
        // Registers the Facebook app identifier and icon that saveToFacebook's logon and upload go
        // through.
        initFacebook("YOUR_FACEBOOK_APP_ID", R.drawable.facebookicon);   
        MobClixWrapper mcw = 
	       	 new MobClixWrapper(
	       			     this,
	       			     "YOUR_MOBCLIX_APP_ID",
	       			     "",
	       			    AAdvertiseWrapper.Position.TOP); 
	       	     // Two ad wrappers are added, both for the TOP position.
	       	     addAdvertiseWrapper(mcw);         
	       	 AdMobWrapper amw = 
	       	new AdMobWrapper(
	       			     this,
	       			     "YOUR_ADMOB_PUBLISHER_ID",
	       			     "",
	       			     AAdvertiseWrapper.Position.TOP);
	       	 addAdvertiseWrapper(amw);        
       
         
	}
	
	@Override
	protected void onSplashBegin() {
		super.onSplashBegin();	
		// Reads the real display size. Both pairs start equal, and only screenWidth and
		// screenHeight can change below.
		Display display = getWindowManager().getDefaultDisplay(); 
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		defaultX = display.getWidth();
		defaultY = display.getHeight();
		// screens smaller than 480x854 are laid out as 480x854
		if(screenWidth<480 && screenHeight<854){
		// Adding the shortfall sets the layout size to exactly 480x854: a 320x480 display gives
		// 320+160=480 and 480+374=854. The block runs only when both sides are smaller, so a
		// 480x800 display keeps its own size.
		screenWidth = display.getWidth()+(480-screenWidth);
		screenHeight = display.getHeight()+(854-screenHeight);
		// On 320x480 the margins shift buttons and sprites and animationY becomes 0; 320x533 gets
		// the same margins but keeps animationY at -20.
		if(defaultX==320&&defaultY==480){
		marginTop = -20;
		marginTopVlist = 90;
		marginTopMain = 50;
		marginDoneGal = 40;
		marginDoneFacebook = -40;
		marginDoneExit = -80;
		marginColor = -70;
		animationY = 0;
		}
		if(defaultX==320&&defaultY==533){
		marginTop = -20;
		marginTopVlist = 90;
		marginTopMain = 50;
		marginDoneGal = 40;
		marginDoneFacebook = -40;
		marginDoneExit = -80;
		marginColor = -70;
		}
		}
		
		 // Settings load first, then the forms are built. The cross-form references inside the
		 // buttons run only when the buttons are tapped, after every form exists, and
		 // initDefaultSprite, reached from those taps, needs the list views that initGame creates.
		 loadSetting();
	     initMain();
	     initSelection();
	     initGallery();
	     initGame();
	     initCamera();
	     
		
	}
	

	
	@Override
	protected void onContainerViewCreated(FrameLayout container) {
		
	}

	@Override
	protected void onContainerViewShowup(FrameLayout container) {
		
	}

	@Override
	public void onFileCliked(File file) {
		
	}

	@Override
	public void onLoadSetting(SharedPreferences setting) {
		// Only the Facebook state is restored here; initGallery reads the gallery stacks
		// separately through getSetting().
		readFacebookSetting(setting);
      
		
	}

	@Override
	public void onSaveSetting(SharedPreferences.Editor editor) {
		try{
			// Writes the Facebook state, then every saved gallery stack. Any exception from either
			// write is caught and dropped, so saving the settings never throws.
			writeFacebookSetting(editor);
			
			fGallery.Scene().saveStacksToSetting(editor);
			}
			catch(Exception e)
			{
				
			}	
		
	}

	@Override
	public void onFacebookRequestAccountComplete(String accountName) {
		
	}

	@Override
	public void onFacebookUploadPhotoComplete(String uploadedAt) {
		
	}

	@Override
	public void onFacebookDeleteWallPostFeed() {
		
	}
	

	@Override
	protected void onSplashFinish() {
		// When the splash ends, the main menu is activated and the upgrade prompt is opened before
		// the base class finishes.
		activateForm(fMain, true);
		updgradeToFull( this);
		super.onSplashFinish();

	}
	
	void saveToFacebook(Scene scene){
	    // Captures the whole scene as a bitmap, and nothing is uploaded when the capture returns
	    // null. A logon is started when the session is invalid, and the upload call follows right
	    // after it.
	    Bitmap bmp = GraphicsUtility.Capture(scene);
	    if(bmp!=null){
			if(!isFacebookSessionValid())
				facebookLogon();
			uploadFacebookPhoto(bmp);
	    }
	}

	protected void initMain() {
		// The main menu scene has sprite touches off and continuous rendering on; the back music
		// is set and started here.
		fMain = addForm(ContentLayout.FRAME);
		fMain.setBackgroundResource(R.drawable.pmus_bg_cover);
		fMain.Scene().disableSpriteTouchListener();
		fMain.Scene().enableContinuesRendering();
		setBacksound(R.raw.backsound,1000);
		playBacksound();
		
		buttStart = new ButtonEx(this,
				R.drawable.pmus_btn_start1,
				R.drawable.pmus_btn_start2,
				ButtonEx.State.NORMAL)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				// Acting only on ACTION_UP makes one tap switch forms once, while
				// super.onTouchEvent still receives every event of the touch.
				if(event.getAction()==MotionEvent.ACTION_UP){
				activateForm(fStartSelect, false);
				}
				return super.onTouchEvent(event);
			}
		};	
		// The buttons sit 100 px apart from the top; on small displays marginTopMain of 50 moves
		// them to 50, 150 and 250.
		buttStart.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.LEFT, 10, 100-marginTopMain, 0, 0));		
		
		
		
		buttGallery = new ButtonEx(this,
				R.drawable.pmus_btn_gallery1,
				R.drawable.pmus_btn_gallery2,
				ButtonEx.State.NORMAL)
		{
				
			
			
			@Override
			public boolean onTouchEvent(MotionEvent event) 
			{
				if(event.getAction()==MotionEvent.ACTION_UP){
				
				// Both scenes are emptied before the gallery opens, so no figure is left from the
				// editor, and the name and the edit and delete buttons stay hidden until an entry
				// is picked.
				if(fGame.Scene().getSpriteCount()>0)
				{
					fGame.Scene().removeAllSprite();
				}
				
				if(fGallery.Scene().getSpriteCount()>0)
				{
					fGallery.Scene().removeAllSprite();
				}
				gallery_name.setText(""); 
				buttEdit.hide();
				buttDelete.hide();
				
				activateForm(fGallery, false);
				
				}
				return super.onTouchEvent(event);
			}
			
		};	
		buttGallery.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.LEFT, 10, 200-marginTopMain, 0, 0));
		
		buttMg = new ButtonEx(this,
				R.drawable.pmus_btn_mg1,
				R.drawable.pmus_btn_mg2,
				ButtonEx.State.NORMAL)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP){
				// Opens a store search through an ACTION_VIEW intent started from the hosting
				// activity.
				String url = "http://market.android.com/search?q=pub:studio.example";
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        ((MokoActivity) getContext()).startActivity(i);
				}
		        
				return super.onTouchEvent(event);
			}
		};	
		buttMg.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.LEFT, 10, 300-marginTopMain, 0, 0));
		
		buttBackSound = new SceneButton(this) {
			@Override
			public void clicked(SceneButton sceneButton) {
			
				// Each click flips isMute and keeps the mute and pause calls, or the unmute and
				// play calls, paired.
				if(!isMute)
				{
					isMute = true;
					muteBackSound();
					pauseBacksound();
				}
				else
				{
					isMute = false;
					unmuteBacksound();
					playBacksound();
				}
				
				
			}
		};
		buttBackSound.setBackgroundResource(R.drawable.pmus_btn_music1);
		buttBackSound
				.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.LEFT, 10, 0, 0, 10));
		buttBackSound.setStyle(SceneButton.Style.Enum.SWITCH);
		buttBackSound.setActiveImage(R.drawable.pmus_btn_music1);
		buttBackSound.setInactiveImage(R.drawable.pmus_btn_music2);
		// The starting image follows the base class's current back-sound mute state.
		buttBackSound.setState(
				isBacksoundMuted()
				? SceneButton.State.Enum.INACTIVE
				: SceneButton.State.Enum.ACTIVE		
		);
		
		
		buttSoundEffect = new SceneButton(this) {
			@Override
			public void clicked(SceneButton sceneButton) {
			
				if(isMuteSoundEffect)
				{
					isMuteSoundEffect = false;
					unmuteSoundEffect();
				}
				else
				{
					isMuteSoundEffect = true;
					muteSoundEffect();
				}
				
				
			}
		};
		buttSoundEffect.setBackgroundResource(R.drawable.pmus_btn_sound1);
		buttSoundEffect
				.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.LEFT, 80, 0, 0, 10));
		buttSoundEffect.setStyle(SceneButton.Style.Enum.SWITCH);
		buttSoundEffect.setActiveImage(R.drawable.pmus_btn_sound1);
		buttSoundEffect.setInactiveImage(R.drawable.pmus_btn_sound2);
		// isMuteSoundEffect is still false at this point, so the button starts ACTIVE.
		buttSoundEffect.setState(
				isMuteSoundEffect
				? SceneButton.State.Enum.INACTIVE
				: SceneButton.State.Enum.ACTIVE		
		);
		
		
		
		// Click sounds are attached only after all five buttons exist; with effects muted,
		// playButtonSound clears them instead.
		playButtonSound(buttStart,R.raw.click1);
		playButtonSound(buttGallery,R.raw.click1);
		playButtonSound(buttMg,R.raw.click1);
		playButtonSound(buttSoundEffect,R.raw.click1);
		playButtonSound(buttBackSound,R.raw.click1);
		
		
		
		// The addView calls are wrapped so that an exception leaves the main form short of buttons
		// instead of ending start-up.
		try{
		fMain.addView(buttStart);		
		fMain.addView(buttBackSound);
		fMain.addView(buttGallery);		
		fMain.addView(buttMg);
		fMain.addView(buttSoundEffect);
		}
		catch(Exception e)
		{}
	}
	
	protected void initSelection() {
		fStartSelect = addForm(ContentLayout.FRAME);
		fStartSelect.setBackgroundResource(R.drawable.pmus_bg_opening);
		
		buttCamera = new ButtonEx(this,
				R.drawable.pmus_btn_camera1,
				R.drawable.pmus_btn_camera2,
				ButtonEx.State.NORMAL)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event) 
			{
				if(event.getAction()==MotionEvent.ACTION_UP){
				// Camera path: the editor scene is cleared and rebuilt with camera_mode already
				// true, so initDefaultSprite strips the painted face and loads skin-only lists,
				// and then the preview opens on fCamera.
				activateForm(fCamera, false);
				camera_mode = true;
				if(fGame.Scene().getSpriteCount()>0)
				{
					fGame.Scene().removeAllSprite();
				}
				initDefaultSprite();
				cameraPreview();
								
				}
				return super.onTouchEvent(event);
			}
			
		};	
		
		// An offset of -100 puts the camera button 100 px above the vertical centre, where
		// buttDefault sits.
		buttCamera.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_VERTICAL | Gravity.LEFT, 10, -100, 0, 0));
		fStartSelect.addView(buttCamera);	
		
		buttDefault = new ButtonEx(this,
				R.drawable.pmus_btn_default1,
				R.drawable.pmus_btn_default2,
				ButtonEx.State.NORMAL)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
				// Starting a figure without a photo clears any previous sprites and lays them out
				// for the make-up category that initDefaultSprite selects.
				activateForm(fGame, false);
				// Clearing camera_mode before initDefaultSprite keeps the face sprites and loads
				// the full make-up lists.
				camera_mode = false;
				if(fGame.Scene().getSpriteCount()>0)
				{
					fGame.Scene().removeAllSprite();
				}
				initDefaultSprite();				
				initSpriteOutfit(fGame,Global.activeCategory);
				memoryCheck();
				}
				return super.onTouchEvent(event);
			}
			
		};	
		buttDefault.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_VERTICAL | Gravity.LEFT, 10, 0, 0, 0));
		fStartSelect.addView(buttDefault);	
		
		playButtonSound(buttCamera,R.raw.click1);		
		playButtonSound(buttDefault,R.raw.click1);
	}
	
	public void initGallery() {
		fGallery = addForm(ContentLayout.FRAME);
		fGallery.setBackgroundResource(R.drawable.pmus_bg_opening);
		// The gallery scene takes sprite touches and redraws continuously; saved stacks are loaded
		// into it one entry at a time.
		fGallery.Scene().enableContinuesRendering();		
		fGallery.Scene().enableSpriteTouchListener();
		
		

		
		
		 // Shows the name of the selected entry; it is cleared whenever the scene is emptied.
		 gallery_name = new TextView(this);   
		 gallery_name.setTextSize(18);
		 gallery_name.setTextColor(Color.BLUE);
		 gallery_name.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 10, 0, 0));
		
		fGallery.addView(gallery_name);
		
		
		buttEdit = new SceneButton(this){
			@Override
			public void clicked(SceneButton sceneButton) {

				// Editing needs a shown entry. Its sprites are copied into the editor scene, which
				// is emptied first so that only the copied sprites remain.
				if(fGallery.Scene().getSpriteCount()>0)
				{
						Scene temp = fGallery.Scene();
				
					fGame.Scene().removeAllSprite();
					fGame.Scene().assignSpriteFromScene(temp,false);
					
					if(fGame.Scene().getSpriteCount()>0)
					{
						// initOutfitCategory lays the copied figure out as outfit before
						// initDefaultColor reapplies the colours that the gallery load read into
						// the colour fields.
						initOutfitCategory();
						activateForm(fGame, false);
						isEdit = true;
						isGallery = false;
						

						
						
						
	
						if(isEdit)
							initDefaultColor();
						
	
						
						// isCameraGallery was set by the gallery click when this entry had a PNG.
						// The head is refilled from cameraGalleryIndex's file at the outfit photo
						// size, and camera_mode is turned on so that saving again writes a head
						// PNG.
						if(isCameraGallery)
						{
							Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Princess Make Up Lite/"+cameraGalleryIndex+".PNG");
							if(myBitmap!=null)
							{
							isCameraGallery = true;
							camera_mode = true;
							fGame.Scene().getSprite(Global.INDEX_HEAD).copyBitmap(myBitmap);	
							fGame.Scene().getSprite(Global.INDEX_HEAD).zoomScale(130,161);
							// With a 480x854 layout this places the head at x = 160*2/3-31 =
							// 106-31 = 75 and y = (284-70)*2/3-12 = 142-12 = 130.
							fGame.Scene().getSprite(Global.INDEX_HEAD).rect.set((screenWidth/3)*2/3-31, ((screenHeight/3-70)*2/3)-12);
							}
						}
					}
				}
			}
		};
		
		// Edit sits 60 px and Delete 10 px from the right edge, both 10 px from the top.
		buttEdit.setBackgroundResource(R.drawable.pmus_icon_pencil);

		buttEdit
				.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.RIGHT, 0, 10, 60, 0));
		fGallery.addView(buttEdit);
		
		
		
		buttDelete = new SceneButton(this){
			@Override
			public void clicked(SceneButton sceneButton) {
				
				
				
			// Deletion needs a selected entry; galleryIndex is -1 before any pick and after a
			// delete.
			if(Global.galleryIndex>=0)
			{
				 AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				
					
					builder.setMessage("Are You Sure to delete this ? ")
					       .setCancelable(true)
					       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					               
					// updatePNG runs before the stack entry is removed because it reads the stack
					// size to know how many PNGs to shift. The list, scene and selection are then
					// reset, and the list is rebuilt with one icon per remaining stack.
					updatePNG(Global.galleryIndex);
					fGallery.Scene().removeStackSpriteAt(Global.galleryIndex);
					galleryList.removeItem(Global.galleryIndex);
					fGallery.Scene().removeAllSprite();					
					Global.galleryIndex = -1;
					
					activateForm(fGallery, false);
					gallery_name.setText("");
					buttEdit.hide();
					buttDelete.hide();
					galleryList.clearItems();
                      for(int x = 0;x<fGallery.Scene().getStackSize();x++)
                      {               
                    	  galleryList.addItem(R.drawable.pmus_icon_fill);                          
                      }
                      if(galleryList.getActiveItemIndex()>=0)
                      {
                    	  galleryList.setActiveItemIndex(-1);
                      }
					fGallery.Scene().invalidate();
					isCameraGallery = false;
					            		   
					           }
					       })
					       .setNegativeButton("No", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   ((MokoActivity) getContext()).activateForm(2, false);
					        	   
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
			
				
			}


			}
		};
		buttDelete.setBackgroundResource(R.drawable.pmus_icon_trash);

		buttDelete
				.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.RIGHT, 0, 10, 10, 0));
		fGallery.addView(buttDelete);
		
		
		
		buttExit = new ButtonEx(this,
				R.drawable.pmus_x,
				R.drawable.pmus_x,
				ButtonEx.State.NORMAL)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event) 
			{
				if(event.getAction()==MotionEvent.ACTION_UP){
				
				// Leaving the gallery empties its scene and clears isCameraGallery, so later
				// layouts use the painted-head sizes.
				if(fGallery.Scene().getSpriteCount()>0)
				{
					fGallery.Scene().removeAllSprite();
				}
				
				isCameraGallery = false;
				activateForm(fMain, false);
				}
				return super.onTouchEvent(event);
			}
			
		};	
		buttExit.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.LEFT, 10, 10, 0, 0));
		fGallery.addView(buttExit);	
		

		    galleryList = new HorizontalListView(this) {
		    
		        @Override
		        public void onItemClicked(SceneButton item,int lastActiveItemIndex) {
		        	// A click marks the load as a gallery load so that initSpriteOutfit reads the
		        	// entry's colours, and it records the picked index for deletion.
		        	isGallery = true;
		        	isCameraGallery = false;
		        	Global.galleryIndex = getActiveItemIndex();	      
		        	buttEdit.show();
		        	buttDelete.show();
		        	
		        	// Any figure already shown is removed first, so the scene holds only the
		        	// chosen entry.
		        	if(fGallery.Scene().getSpriteCount()>0)
					{
		        		fGallery.Scene().removeAllSprite();
		        		buttEdit.hide();
			        	buttDelete.hide();
			        	gallery_name.setText(""); 
			        	fGallery.Scene().postInvalidate(); 
			        	
					}
		        	
					if(fGallery.Scene().getSpriteCount()<1)
					{
						// The stack at the clicked index is loaded and laid out as outfit; that
						// initSpriteOutfit call also copies the entry's colours into the colour
						// fields and clears isGallery.
						fGallery.Scene().loadFromStack(getActiveItemIndex());
						initSpriteOutfit(fGallery, 2);


						// a camera photo saved for this entry replaces the head sprite
						try{
						// A PNG named after the entry index marks an entry made from a camera
						// photo. decodeFile gives null when no such file can be read, and the
						// painted head then stays.
						Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Princess Make Up Lite/"+getActiveItemIndex()+".PNG");	
						if(myBitmap!=null)
						{
							isCameraGallery = true;
							cameraGalleryIndex = getActiveItemIndex();
							fGallery.Scene().getSprite(Global.INDEX_HEAD).copyBitmap(myBitmap);
							fGallery.Scene().getSprite(Global.INDEX_HEAD).zoomScale(130,161);
							fGallery.Scene().getSprite(Global.INDEX_HEAD).rect.set((screenWidth/3)*2/3-31, ((screenHeight/3-70)*2/3)-12);
						}
						}
						catch(Exception e){
							
						}
						if(getActiveItemIndex()>=0){
							// The entry's saved name is shown at the top of the gallery.
							String names = fGallery.Scene().getStackAt(getActiveItemIndex()).Name;
							gallery_name.setText(names); 
 			        	
						}
					}

		        }

		    };
		    
		    galleryList.setItemsMarginLeft(10);
		    
		    galleryList.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.BOTTOM | Gravity.LEFT, 10, 0, 0, 50));
		    fGallery.addView(galleryList);
		    
		    
		    // Saved stacks are read back from the settings, and one list icon is added per stack
		    // so that list positions match stack indices.
		    fGallery.Scene().loadStacksFromSetting(getSetting());
		    
		    for(int x = 0;x<fGallery.Scene().getStackSize();x++)
			{				
		    	galleryList.addItem(R.drawable.pmus_icon_fill);    	
			}
		    
		    // tapping the figure toggles the gallery layout
		    // 1 = hairdo
		    // 2 = outfit
		    
		    fGallery.Scene().setOnTouchListener(
					new View.OnTouchListener() {

						@SuppressWarnings("static-access")
						public boolean onTouch(View v, MotionEvent event) {
						
							// Only touches below the top sixth of the layout height toggle the
							// layout. Returning false lets the scene view handle the touch as
							// well.
							if(event.getRawY()>screenHeight/6)
							{
							
							if(fGallery.Scene().getSpriteCount()>0)
							{
								
								if(galleryCategory==2)
								{									
						    		initSpriteOutfit(fGallery, 2);
						    		galleryCategory = 1;
						    		tempEdit = 2;
						    		
								}
								else if(galleryCategory==1)
								{
									initSpriteOutfit(fGallery, 1);
									galleryCategory = 2;
									tempEdit = 1;

								}
								
							}
							
							
							}
		    				return false;
		    			}
		    	});
		    
		    
		
		 
		 
		
		playButtonSound(buttExit,R.raw.click2);
		
	}
	

	
	protected void initGame() {
		fGame = addForm(ContentLayout.FRAME);
		fGame.setBackgroundResource(R.drawable.pmus_bg_makeup);
		fGame.Scene().enableSpriteTouchListener();
		fGame.Scene().enableContinuesRendering();
		
		
		
	     
		
		buttDone = new SceneButton(this) {
			@Override
			public void clicked(final SceneButton sceneButton) {
				
				
            // The save box opens only when none is shown. Its sprite is centred on the real
            // display, so on 320x480 it sits at (160-82, 240-103) = (78, 137).
            if(popUpDone)
            {
            	popUpDone = false;
            	final Sprite spriteDone = fGame.Scene().addSprite(R.drawable.pmus_savebox);
            	spriteDone.rect.set(defaultX/2-82, (defaultY/2)-103);
            		new FormFrame(getContext());
            		
            	    buttDoneGallery = new SceneButton(getContext()) {
            		
            		
            			public void clicked(SceneButton sceneButton){
            			    
            				// Each save-box button first calls deinitDone, which removes the box
            				// sprite and all four buttons and reopens the guard.
            				deinitDone(spriteDone);
            				
            		          
            		            if(popUpSave)
            		            {

            		                popUpSave = false;

            		                initDialogForGalleryName();
            		                
            		                // The gallery scene is emptied here so that nothing is shown
            		                // there on the next visit.
            		                fGallery.Scene().removeAllSprite();
            		                


            		                // The name dialog only shows itself here, and saving happens
            		                // later when Ok is pressed with a name.
            		                popUpSave = true;
            		            }    		            
            		
            			};
            	};
            	buttDoneGallery.setBackgroundResource(R.drawable.pmus_savegallery);
            	// The four buttons stack around the centre at offsets -70, 0, 70 and 140; on small
            	// displays the margins turn these into -30, 0, 30 and 60.
            	buttDoneGallery.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER, 0, marginDoneGal-70, 0, 0));
        		fGame.addView(buttDoneGallery);
            	
            		
            		buttDoneIphoto = new SceneButton(getContext()) {
            			
            			
            		
            			public void clicked(SceneButton sceneButton){
            			    
            				deinitDone(spriteDone);
		    				// The scene is captured to an image file before the confirmation
		    				// dialog appears.
		    				saveToSD(fGame.Scene());
		    				popUpIphoto();

            		
            			};
            	};
            	buttDoneIphoto.setBackgroundResource(R.drawable.pmus_saveiphoto);        	
            	buttDoneIphoto.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER, 0, 0, 0, 0));
        		fGame.addView(buttDoneIphoto);
            	
            		
            		buttDoneFacebook = new SceneButton(getContext()) {
            		
            		
            			public void clicked(SceneButton sceneButton){
            			    
            				deinitDone(spriteDone);
            				saveToFacebook(fGame.Scene());
            		
            			};
            	};
            	buttDoneFacebook.setBackgroundResource(R.drawable.pmus_savefacebook);	        	
        		buttDoneFacebook.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER, 0, marginDoneFacebook+70, 0, 0));
        		fGame.addView(buttDoneFacebook);
            	
        		buttDoneExit = new SceneButton(getContext()) {
		
			
					public void clicked(SceneButton sceneButton){
					    
						deinitDone(spriteDone);

						// Exit drops the figure and clears camera_mode, so the next start begins
						// from a fresh default or camera figure.
						if(fGame.Scene().getSpriteCount()>0)
		    				{
		    					fGame.Scene().removeAllSprite();
		    				}
						camera_mode = false;
						activateForm(fMain, false);
						
				
					};
			};
			buttDoneExit.setBackgroundResource(R.drawable.pmus_saveexit);	        	
			buttDoneExit.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER, 0, marginDoneExit+140, 0, 0));
			fGame.addView(buttDoneExit);	
		
            }
			}
		};
		buttDone.setBackgroundResource(R.drawable.pmus_x);
		buttDone
				.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_VERTICAL | Gravity.LEFT, 10, 0, 0, 0));
		fGame.addView(buttDone);	
	
		
		
		
		
				
		buttColor = new SceneButton(this) {
			@SuppressWarnings("static-access")
			@Override
			public void clicked(SceneButton sceneButton) {
			
				// Each click shows or hides the palette view according to isPalette.
				if(isPalette)
				{
					initPalette();
					isPalette = false;
				}
				else
				{
					deinitPalette();
					isPalette = true;
				}
				
			}
		};
		buttColor.setBackgroundResource(R.drawable.icon_palette_1);
		// Placed 100 px above the bottom, or 30 px above it on small displays where marginColor is
		// -70.
		buttColor
				.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.BOTTOM | Gravity.LEFT, 10, 0, 0, marginColor+100));
		
// menu
		
		   verticalListView = new VerticalListView(this) {
			    
		        @Override
		        public void onItemClicked(SceneButton item,int lastActiveItemIndex) {
		        	

					// Choosing an item empties the gallery scene and plays buttExit's click sound.
					if(fGallery.Scene().getSpriteCount()>0)
					{
						fGallery.Scene().removeAllSprite();
					}
		        	buttExit.playSound();
		    		Global.activeVerticalIndex = getActiveItemIndex();
		    		
		    		// Clicking the active item again does nothing. Otherwise the action depends on
		    		// Global.activeCategory and, for make-up and outfit, on
		    		// Global.activeHorizontalIndex.
		    		if(getActiveItemIndex()!=lastActiveItemIndex){

		    			Log.i("I","category : "+Global.activeCategory+" hindex : "+Global.activeHorizontalIndex+" vertical : "+Global.activeVerticalIndex);
		    			if(Global.activeCategory==0)
		    			{
		    				
		    				// Make-up items recolour a sprite with the colour sampled from the
		    				// chosen icon. The eyelash, eye shadow, eyebrow and lip items also add
		    				// an animation view on top of the form.
		    				if(Global.activeHorizontalIndex==0){
		    					
		    					
		    					 changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_PUPIL) , 20, 20,
		    			    			 										Global.eyeColorItems[getActiveItemIndex()]);
		    					
		    				}
		    				if(Global.activeHorizontalIndex==1){
		    					fGame.Scene().getSprite(Global.INDEX_EYE_LASH).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_EYE_LASH).loadBitmap(Global.eyeLash[getActiveItemIndex()]);				
		    					fGame.Scene().getSprite(Global.INDEX_EYE_LASH).isDefaultBitmap = true;	
		    					fGame.Scene().getSprite(Global.INDEX_EYE_LASH).rect.set((screenWidth/20 + 35)*2/3, (screenHeight/5 + 195)*2/3);
		    					fGame.Scene().getSprite(Global.INDEX_EYE_LASH).zoomScale(202,60);
		    					Maskara maskara = new Maskara(getContext(),50,animationY-20,-70,animationY-20);
		    					fGame.addView(maskara);
		    					
		    					
		    					
		    				}
		    				if(Global.activeHorizontalIndex==2){

		    					 changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_EYE_SHADOW) , 20, 20,
		    			    			 									Global.eyeShadowItems[getActiveItemIndex()]);
		    					EyeShadow eyeShadow = new EyeShadow(getContext(),10,animationY-20,-30,animationY-20);
		    					fGame.addView(eyeShadow);
		    				}
		    				if(Global.activeHorizontalIndex==3){
		    					fGame.Scene().getSprite(Global.INDEX_EYE_BROW).clearBitmap();
		    			   		fGame.Scene().getSprite(Global.INDEX_EYE_BROW).loadBitmap(Global.eyeBrow[getActiveItemIndex()]);
		    			   		fGame.Scene().getSprite(Global.INDEX_EYE_BROW).isDefaultBitmap = true;
		    			   		fGame.Scene().getSprite(Global.INDEX_EYE_BROW).rect.set((screenWidth/20 + 35)*2/3, (screenHeight/5 + 155)*2/3);
		    			   		fGame.Scene().getSprite(Global.INDEX_EYE_BROW).zoomScale(196,44);
		    			   		// A palette colour chosen earlier is kept only when all three
		    			   		// stored channels are above 0; otherwise the eyebrow gets the
		    			   		// colour of the default tone icon.
		    			   		if(Global.eyeBrowRed>0&&Global.eyeBrowGreen>0&&Global.eyeBrowBlue>0)
		    			   			fGame.Scene().getSprite(Global.INDEX_EYE_BROW).testColor(Global.eyeBrowRed, Global.eyeBrowGreen, Global.eyeBrowBlue);
		    			   		else
		    			   			 changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_EYE_BROW) , 20, 20,
		    			   								R.drawable.pmus_colortone_eye_9);
		    			   		EyeBrow eyeBrow = new EyeBrow(getContext(),50,animationY-30,-90,animationY-30);
		    					fGame.addView(eyeBrow);
		    					
		    				}
		    				if(Global.activeHorizontalIndex==4){

		    					 changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_LIP) , 20, 20,
		    			    			 										Global.lipItems[getActiveItemIndex()]);

		    					LipStick lipStick = new LipStick(getContext(),20 ,animationY+150, -50, animationY+150);
		    					fGame.addView(lipStick);
		    				}
		    					
		    				if(Global.activeHorizontalIndex==5){
		    					
		    					changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_HEAD) , 20, 20,
		    			    			 										Global.skinItems[getActiveItemIndex()]);	
		    					changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_BODY) , 20, 20,
		    			    			 										Global.skinItems[getActiveItemIndex()]);	
		    					changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_HAND) , 20, 20,
		    			    			 										Global.skinItems[getActiveItemIndex()]);		
		    				}
		    				// In camera mode the horizontal list holds only the skin entry, at
		    				// position 0, and the head shows the photo, so body and hand are
		    				// recoloured from the skin icons here.
		    				if(camera_mode)
		    				{
		    					changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_BODY) , 20, 20,
				    			 								Global.skinItems[getActiveItemIndex()]);	
		    					changeColorByIcon(fGame.Scene().getSprite(Global.INDEX_HAND) , 20, 20,
		    			    			 								Global.skinItems[getActiveItemIndex()]);	
		    				}
		    			}
		    			



		    			if(Global.activeCategory==1){
		    				

		    				 // Removing and then re-adding buttColor keeps a single copy on the
		    				 // form and closes any open palette, which then targets the hair.
		    				 fGame.removeView(buttColor);	
		    				 deinitPalette();
		    				 fGame.addView(buttColor);
		    				Global.colorPaletteIndex = Global.INDEX_FRONT_HAIR;
		    				fGame.Scene().getSprite(Global.INDEX_HAIR).clearBitmap();
		    		
		    				// Hair rows 0 to 7 load a back part as well. Later rows clear the back
		    				// hair, so only the front part is drawn and coloured.
		    				if(getActiveItemIndex()<=7)
		    				{
		    					fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).loadBitmap(Global.backhair[getActiveItemIndex()]);
		    					
		    					fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).loadBitmap(Global.fronthair[getActiveItemIndex()]);
		    					
		    					fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).isDefaultBitmap = true;
		    					fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).isDefaultBitmap = true;
		    					fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).rect.set((screenWidth/20 -15)*2/3, (screenHeight/5 + 5)*2/3);
		    					fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).zoomScale(281,442);
		    				}
		    				else
		    				{
		    					fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).loadBitmap(Global.fronthair[getActiveItemIndex()]);
		    					fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).isDefaultBitmap = true;
		    					
		    		
		    					fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).clearBitmap();


		    				}
		    				
		    				fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).rect.set((screenWidth/5 -80)*2/3, (screenHeight/4 -60)*2/3);
		    				fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).zoomScale(286,475);


		    				// default colour of the chosen hairdo
		    				fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).testColor(Global.hairColor[getActiveItemIndex()][0], Global.hairColor[getActiveItemIndex()][1], Global.hairColor[getActiveItemIndex()][2]);

		    				// The back hair takes the same default colour only when this row
		    				// loaded one.
		    				if(getActiveItemIndex()<=7)
								fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).testColor(
										Global.hairColor[getActiveItemIndex()][0],
										Global.hairColor[getActiveItemIndex()][1], 
										Global.hairColor[getActiveItemIndex()][2]);
		    				
		    				
		    			}
		    			// Outfit entries are background (5), bag (4), necklace (3), earring (2),
		    			// hair accessory (1) and dress (0). For every entry but the background,
		    			// the last row of the list clears the sprite instead of loading one.
		    			if(Global.activeCategory==2){

		    				if(Global.activeHorizontalIndex==5){
		    					fGame.Scene().getSprite(Global.INDEX_BG).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_BG).loadBitmap(Global.background[getActiveItemIndex()]);
		    					
		    				}
		    				if(Global.activeHorizontalIndex==4){

				    			 fGame.removeView(buttColor);
				    			 deinitPalette();
				    			 fGame.addView(buttColor);
				    				Global.colorPaletteIndex = Global.INDEX_BAG;
		    			
				    				
				    			// The last bag row clears the bag and removes the colour button
				    			// again, since there is nothing to tint.
				    			if(getActiveItemIndex()==Global.bagItems.length-1)
				    			{
				    				 fGame.removeView(buttColor);
				    				 deinitPalette();
				    				fGame.Scene().getSprite(Global.INDEX_BAG).clearBitmap();
				    			}
				    			else{
				    					fGame.Scene().getSprite(Global.INDEX_BAG).clearBitmap();
				    					fGame.Scene().getSprite(Global.INDEX_BAG).loadBitmap(Global.bag[getActiveItemIndex()]);
				    					fGame.Scene().getSprite(Global.INDEX_BAG).isDefaultBitmap = true;
				    					fGame.Scene().getSprite(Global.INDEX_BAG).rect.set((screenWidth/3+80)*2/3, ((screenHeight/3-70+270)*2/3));
				    					fGame.Scene().getSprite(Global.INDEX_BAG).zoomScale(54,61);
				    			}
				    			// A bag colour picked on the palette carries over to later bags
				    			// when all three stored channels are above 0.
				    			if(Global.bagRed>0&&Global.bagGreen>0&&Global.bagBlue>0)
				    				fGame.Scene().getSprite(Global.INDEX_BAG).testColor(Global.bagRed, Global.bagGreen, Global.bagBlue);
		    				}
		    				if(Global.activeHorizontalIndex==3){
		    					if(getActiveItemIndex()==Global.necklaceItems.length-1)
				    			{
		    						fGame.Scene().getSprite(Global.INDEX_NECKLACE).clearBitmap();
				    			}
		    					else{
		    					fGame.Scene().getSprite(Global.INDEX_NECKLACE).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_NECKLACE).loadBitmap(Global.necklace[getActiveItemIndex()]);		
		    					fGame.Scene().getSprite(Global.INDEX_NECKLACE).isDefaultBitmap = true;
		    					fGame.Scene().getSprite(Global.INDEX_NECKLACE).rect.set((screenWidth/3+32)*2/3, ((screenHeight/3-70+109)*2/3));
		    					fGame.Scene().getSprite(Global.INDEX_NECKLACE).zoomScale(32,25);
		    					}
		    				}
		    				if(Global.activeHorizontalIndex==2){	    					
		    					
		    					if(getActiveItemIndex()==Global.earingItems.length-1)
				    			{
		    						fGame.Scene().getSprite(Global.INDEX_EARRING).clearBitmap();
				    			}
		    					else{
		    					fGame.Scene().getSprite(Global.INDEX_EARRING).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_EARRING).loadBitmap(Global.earring[getActiveItemIndex()]);		
		    					fGame.Scene().getSprite(Global.INDEX_EARRING).isDefaultBitmap = true;
		    					fGame.Scene().getSprite(Global.INDEX_EARRING).rect.set((screenWidth/5+65)*2/3, (screenHeight/4+75)*2/3);
		    					fGame.Scene().getSprite(Global.INDEX_EARRING).zoomScale(65,28);
		    					}
		    				}
		    				if(Global.activeHorizontalIndex==1){	    					
		    					
		    					if(getActiveItemIndex()==Global.hairAccItems.length-1)
				    			{
		    						fGame.Scene().getSprite(Global.INDEX_HAIR_ACC).clearBitmap();
				    			}
		    					else{
		    					fGame.Scene().getSprite(Global.INDEX_HAIR_ACC).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_HAIR_ACC).loadBitmap(Global.hairAcc[getActiveItemIndex()]);		
		    					fGame.Scene().getSprite(Global.INDEX_HAIR_ACC).isDefaultBitmap = true;
		    					fGame.Scene().getSprite(Global.INDEX_HAIR_ACC).rect.set((screenWidth/3-17)*2/3, ((screenHeight/3-70-40)*2/3));
		    					fGame.Scene().getSprite(Global.INDEX_HAIR_ACC).zoomScale(93,92);
		    					}
		    				}
		    				if(Global.activeHorizontalIndex==0){
		    					
				    			 fGame.removeView(buttColor);
				    			 deinitPalette();
				    			 fGame.addView(buttColor);
				    				Global.colorPaletteIndex = Global.INDEX_DRESS;
		    					if(getActiveItemIndex()==Global.dressItems.length-1)
				    			{
				    				 fGame.removeView(buttColor);
				    				 deinitPalette();
		    						fGame.Scene().getSprite(Global.INDEX_DRESS).clearBitmap();
				    			}
		    					else{
		    						
		    					// The picked row is remembered so that the palette can load the
		    					// gray variant of the same dress.
		    					activeDressIndex = getActiveItemIndex();
		    					fGame.Scene().getSprite(Global.INDEX_DRESS).clearBitmap();
		    					fGame.Scene().getSprite(Global.INDEX_DRESS).loadBitmap(Global.dress[getActiveItemIndex()]);		
		    					fGame.Scene().getSprite(Global.INDEX_DRESS).isDefaultBitmap = true;
		    					fGame.Scene().getSprite(Global.INDEX_DRESS).rect.set((screenWidth/3-155)*2/3, ((screenHeight/3-70+110)*2/3));
		    					fGame.Scene().getSprite(Global.INDEX_DRESS).zoomScale(310,299);				    					
				    					
			    				 			dressRed = 0;
			    			    			dressGreen = 0;
			    			    			dressBlue = 0;
				    				
		    					}

		    				}
		    			}



		    		} 	
		    		
		    	}

		    };
		
		    // On small displays the list moves down by marginTopVlist, which is 90 px.
		    verticalListView.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, marginTopVlist+10, 10, 80));
		    verticalListView.setItemsMarginTop(10);
		    
		    // The list starts with eye colours, matching make-up entry 0.
		    for(int x = 0;x<Global.eyeColorItems.length;x++)
			{				
		    	verticalListView.addItem(Global.eyeColorItems[x]);
			}		    
		    
		    fGame.addView(verticalListView);
		    
		    
		    
		   horizontalListView = new HorizontalListView(this) {
		    
		        @Override
		        public void onItemClicked(SceneButton item,int lastActiveItemIndex) {
		        	

					if(fGallery.Scene().getSpriteCount()>0)
					{
						fGallery.Scene().removeAllSprite();
					}
		        	buttExit.playSound();
		    		// Sets the sub-category that the vertical list's clicks read.
		    		Global.activeHorizontalIndex = getActiveItemIndex();
		    		
		    		if(Global.activeCategory==0)
		    		{
		    			// Of the make-up entries, only the eyebrow (3) offers the palette, and
		    			// buttColor is added only when the entry changes. The other entries remove
		    			// the button and the palette.
		    			if(getActiveItemIndex()==3)
		    			{
		    				Global.colorPaletteIndex = Global.INDEX_EYE_BROW;
		    				if(getActiveItemIndex()!=lastActiveItemIndex){
		    					fGame.addView(buttColor);
		    				}
		    			}
		    			else
		    			{
		    				
		    				try{
		    				fGame.removeView(buttColor);
		    				deinitPalette();
		    				}
		    				catch(Exception e){}
		    			}
		    			
		    			
		    			// The vertical list is refilled from Global.makeUpVerticalList only when
		    			// the entry changed and camera mode is off; in camera mode it stays the
		    			// skin list.
		    			if(getActiveItemIndex()!=lastActiveItemIndex && !camera_mode){
			    			verticalListView.clearItems();
			    			verticalListView.addItems(Global.makeUpVerticalList(getActiveItemIndex()));
		    			}
		    		}
		    		if(Global.activeCategory==2)
		    		{
		    			// Outfit entries always start with the palette closed; the bag and dress
		    			// item handlers add buttColor back.
		    			fGame.removeView(buttColor);
		    			deinitPalette();
		    			
		    			
		    			if(getActiveItemIndex()!=lastActiveItemIndex){
		    				verticalListView.clearItems();
		    				verticalListView.addItems(Global.outfitVerticalList(getActiveItemIndex()));
		    			}
		    		}
		    		

		    	}

		    };
		    horizontalListView.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 50, 0, 0));
		    horizontalListView.setItemsMarginLeft(10);
		    
		    for(int x = 0;x<Global.makeUpHorizontalItems.length;x++)
			{				
		    	horizontalListView.addItem(Global.makeUpHorizontalItems[x]);
			}		    
		    
		    fGame.addView(horizontalListView);
		    
		    // Taps in the top tenth of the real display act as category tabs: left third for
		    // make-up, middle third for hairdo and right third for outfit. On a 480x800 display
		    // the strip is y<80, the tabs split at x=160 and x=320, and the outfit tab needs y<58.
		    // Returning false leaves the touch to the scene's sprites as well.
		    fGame.Scene().setOnTouchListener(
					new View.OnTouchListener() {

						@SuppressWarnings({ "static-access", "static-access" })
						public boolean onTouch(View v, MotionEvent event) {
						
		    				buttExit.playSound();
			if(fGallery.Scene().getSpriteCount()>0)
			 {
				  fGallery.Scene().removeAllSprite();
			 }			
						//SELECT MAKEUP WITH POSITION
						if(event.getRawX()<(defaultX/3)&&event.getRawY()<(defaultY/10))

						{
							Global.activeHorizontalIndex = 0;
							fGame.setBackgroundResource(R.drawable.pmus_bg_makeup);
							// In camera mode, make-up offers only the skin entry and the skin
							// colours.
							if(!camera_mode)
							{
							horizontalListView.removeAllItem();
							for(int x = 0;x<Global.makeUpHorizontalItems.length;x++)
							{				
								horizontalListView.addItem(Global.makeUpHorizontalItems[x]);
							}		   
							verticalListView.clearItems();
							for(int x = 0;x<Global.eyeColorItems.length;x++)
							{				
								verticalListView.addItem(Global.eyeColorItems[x]);
							}	
							}
							else
							{
								horizontalListView.removeAllItem();
								horizontalListView.addItem(Global.makeUpHorizontalItems[5]);
								verticalListView.clearItems();
								for(int x = 0;x<Global.skinItems.length;x++)
								{				
									verticalListView.addItem(Global.skinItems[x]);
								}	
							}
							
							fGame.removeView(buttColor);
			    			deinitPalette();
							
							Global.activeCategory = 0;

							initSpriteOutfit(fGame,Global.activeCategory);
							
						}
						if(event.getRawX()>(defaultX/3)&&event.getRawX()<(defaultX*2/3)&&event.getRawY()<(defaultY/10))
						{
							
							// Hairdo has no horizontal entries, and the vertical list holds the
							// hairstyles.
							fGame.setBackgroundResource(R.drawable.pmus_bg_hairdo);
							horizontalListView.removeAllItem();
							verticalListView.clearItems();
							for(int x = 0;x<Global.hairItems.length;x++)
							{				
								verticalListView.addItem(Global.hairItems[x]);
							}
							fGame.removeView(buttColor);
			    			deinitPalette();
							Global.activeCategory = 1;
							initSpriteOutfit(fGame,Global.activeCategory);
							
						}
				
						// The outfit tab uses a strip 22 px shorter than the other two.
						if(event.getRawX()>(defaultX*2/3) && event.getRawY()<(defaultY/10-22))
						{
							 initOutfitCategory();
						}
						
						
						
		    			return false;
		    		}
		    });
		
		playButtonSound(buttDone,R.raw.click1);
	}
	
	
	
	private void initCamera() {
		// The camera form only hosts the preview frame that cameraPreview adds later.
		fCamera = addForm(ContentLayout.FRAME);
		fCamera.Scene().disableSpriteTouchListener();
	}
	
	/**
	 * With effects on, the button gets the shared sound pool and the given sound; with effects
	 * off, its sound is cleared.
	 */
	public void playButtonSound(ButtonEx btn,int resSoundId)
	{
		if(!isMuteSoundEffect)
		{
			btn.setSoundPool(getSoundPool());
			btn.setSound(resSoundId);
		}
		else
		{
			btn.clearSound();
		}
	}
	/**
	 * Applies the same rule to scene buttons.
	 */
	public void playButtonSound(SceneButton btn,int resSoundId)
	{
		if(!isMuteSoundEffect)
		{
			btn.setSoundPool(getSoundPool());
			btn.setSound(resSoundId);
		}
		else
		{
			btn.clearSound();
			}
	}
	
	/**
	 * Clears the click sounds of the main, selection, editor-exit and gallery-exit buttons;
	 * unmuteSoundEffect reattaches the same set with the same sounds.
	 */
	public void muteSoundEffect()
	{
		buttGallery.clearSound();
		buttMg.clearSound();
		buttStart.clearSound();
		buttBackSound.clearSound();
		buttSoundEffect.clearSound();
		buttCamera.clearSound();
		buttDefault.clearSound();
		buttDone.clearSound();

		buttExit.clearSound();
	}
	
	public void unmuteSoundEffect()
	{
		playButtonSound(buttGallery,R.raw.click1);
		playButtonSound(buttMg,R.raw.click1);
		playButtonSound(buttStart,R.raw.click1);
		playButtonSound(buttBackSound,R.raw.click1);
		playButtonSound(buttSoundEffect,R.raw.click1);

		playButtonSound(buttCamera,R.raw.click1);
		playButtonSound(buttDefault,R.raw.click1);
		playButtonSound(buttDone,R.raw.click1);
		
		playButtonSound(buttExit,R.raw.click2);
	}
	
	
public void memoryCheck(){

		 // Logs maximum, free and total heap from Runtime, then asks the VM to collect garbage.
		 maxMemory = Runtime.getRuntime().maxMemory();
		 freeMemory = Runtime.getRuntime().freeMemory();
		 totalMemory = Runtime.getRuntime().totalMemory();
		 Log.i("I","total memory : "+totalMemory+" max memory : "+maxMemory+" free memory : "+freeMemory);
		System.gc();
	}
	
//----------------------------------------------------------------------	
	
	private void saveToSD(Scene scene) {
		
		
        Utility.Log.Debug("MokoActivityAdvertise.saveToSdCard()");
        // The file number is the millisecond clock cast to an int, and the capture is written to
        // that name in the app folder.
        int filenum = (int)System.currentTimeMillis();
        String pathDestination = "/Princess Make Up Lite/Princess Make Up" + filenum + ".jpg";
 
        GraphicsUtility.Capture(scene, pathDestination);
		
		
	}
	
	private void saveBitmapToPNG(Bitmap bitmap){
		String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Writes the head bitmap as <stack size>.PNG in the app folder on external storage.
		String pathDestination = "/Princess Make Up Lite/"+fGallery.Scene().getStackSize()+".PNG";
		
		String ext = Utility.CheckFile.GetFileExtensionOnlyWithoutDot(pathDestination);
		
		String filename = Utility.CheckFile.GetAvailableFileName(sdpath+pathDestination, ext == "" ? ".PNG" : "."+ext);
		String filepath = Utility.CheckFile.GetFilePathOnlyWithoutSlashAtEnd(filename);
		File fpath =  new File(filepath);
		// The folder is created before the stream opens. The stream is closed in finally even when
		// compress throws, and any exception is then dropped.
		fpath.mkdirs();
		File ffull =  new File(filename);
		 
		
		try {		
			 OutputStream outStream = new FileOutputStream(ffull);		 
			 try {
			 bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			 outStream.flush();
			 }
			 finally {
			 outStream.close();		 
			 }
		}
		catch (Exception e)
		{
			
		}
	}
	
	private void updatePNG(int galleryIndex)
	{	
		// deletes the removed entry's PNG and shifts the following ones down by one index
		try{
		deletePNG(galleryIndex);
		// With four entries and index 1 deleted, 1.PNG is removed, then 2.PNG becomes 1.PNG and
		// 3.PNG becomes 2.PNG, so file names keep matching stack positions. Renaming runs upward,
		// so each target name is already free.
		for(int a = galleryIndex+1;a<fGallery.Scene().getStackSize();a++)
		{	
				
			String srcFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Princess Make Up Lite/"+a+".PNG";
			String dstFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Princess Make Up Lite/"+(a-1)+".PNG";
			
			File fileSrc = new File(srcFile);
			File fileDst = new File(dstFile);
			
			fileSrc.renameTo(fileDst);
			
			
		}
		}
		catch(Exception e)
		{
			
		}
	}
	
	private void deletePNG(int galleryIndex)
	{
		try{
		String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String pathDestination = "/Princess Make Up Lite/"+galleryIndex+".PNG";
		String ext = Utility.CheckFile.GetFileExtensionOnlyWithoutDot(pathDestination);
		
		String filename = Utility.CheckFile.GetAvailableFileName(sdpath+pathDestination, ext == "" ? ".PNG" : "."+ext);
		String filepath = Utility.CheckFile.GetFilePathOnlyWithoutSlashAtEnd(filename);
		File fpath =  new File(filepath);
		
			
		// The folder comes from the path helpers, and the file deleted is <index>.PNG inside it.
		File f = new File(fpath+"/"+galleryIndex+".PNG");
		
		f.delete();
		Log.i("I","DELETE PNG : "+fpath+"/"+galleryIndex+".PNG");
		}
		catch(Exception e)
		{
			
		}
	}
	
//----------------------------------------------------------------------
	
	public void popUpIphoto(){
		// The dialog is not cancelable, so OK is the only way out, and OK reactivates the editor.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		
		builder.setMessage("Screenshot saved!")
	       .setCancelable(false)
	       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
               
	        	activateForm(fGame, false);
	        	
	           }
	       });
	AlertDialog alert = builder.create();
	alert.show();
	
	
	
	}
	
	private void initDialogForGalleryName()
	  {
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	
	    alert.setTitle("Gallery Name");
	    // The typed text becomes the name of the new gallery entry.
	    final EditText input = new EditText(this);
	    alert.setView(input);
	    
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	        
	        Editable value = input.getText();
	    	// An empty name saves nothing and the dialog just closes; Cancel does the same.
	    	if(value.length()>0)
	        {
	          String txt = value.toString();
	          
	          // The photo PNG is written before the entry is added, so its number matches the
	          // coming index. The photo is written only for figures built from a camera shot, and
	          // camera mode ends with this save.
	          if(camera_mode)
	        	  saveBitmapToPNG(fGame.Scene().getSprite(Global.INDEX_HEAD).getBitmap());
	          camera_mode = false;
	          saveToGallery(txt);
	            
	          // The gallery list selection is cleared so that no old entry stays highlighted, and
	          // then the main menu is shown.
	          if(galleryList.getActiveItemIndex()>=0)
	          {
	        	  galleryList.setActiveItemIndex(-1);
	          }
				activateForm(fMain, false);
	          
	            	 
	        }
	      
	      }
	    });
	    
	 
	    
	    alert.setNegativeButton("Cancel",
	            new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog,
	                        int whichButton) {
	                    
	                    
	                }
	            });
	    alert.show();
	  }
	
	private void saveToGallery(String galleryname){
		
		 // Copies the editor's sprites into a new named stack of the gallery scene and appends a
		 // list icon, so the icon's position equals the new stack index.
		 fGallery.Scene().addSpriteListToStack(fGame.Scene(), galleryname,60);
		 galleryList.addItem(R.drawable.pmus_icon_fill);
		 
		 	buttEdit.show();
			buttDelete.show();
		 	gallery_name.setText(galleryname); 
		 	
	}
	
	public void initPalette(){

		palette = new ImageView(this);   
	    // Each call makes a new ImageView and decodes the bitmap again, and the palette field then
	    // refers to the newest view.
	    paletteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.colorpalette2);
	    palette.setImageResource(R.drawable.colorpalette2);
	    palette.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_VERTICAL | Gravity.LEFT, 15, 0, 0, -30));


	    palette.setOnTouchListener(new View.OnTouchListener() {
	      public boolean onTouch(View v, MotionEvent event) {
	        
	    	  // The touch position inside the palette view is used directly as the pixel to
	    	  // sample.
	    	  int xpos = (int)event.getX();
	    	  int ypos = (int)event.getY();

	    	  int selectedColor = paletteBitmap.getPixel(xpos, ypos);
	          int red = Color.red(selectedColor);
	          int green = Color.green(selectedColor);
	          int blue = Color.blue(selectedColor);    
	          
	          // Global.colorPaletteIndex selects the target. Eyebrow and bag colours are also
	          // stored in Global for later item changes, and the hair colour tints the back part
	          // only when that sprite has a bitmap.
	          if(Global.colorPaletteIndex==Global.INDEX_EYE_BROW)
	          {
	        	  fGame.Scene().getSprite(Global.INDEX_EYE_BROW).testColor(red, green, blue);
	        	  Global.eyeBrowRed = red;
		    	  Global.eyeBrowGreen = green;
			   	  Global.eyeBrowBlue = blue;
		    	
	          }
	          if(Global.colorPaletteIndex==Global.INDEX_FRONT_HAIR)
	          {
	        	  fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR).testColor(red, green, blue);
	        	  if(fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).getBitmap()!=null)
	        	  fGame.Scene().getSprite(Global.INDEX_BACK_HAIR).testColor(red, green, blue);
	        	
	          }
	          if(Global.colorPaletteIndex==Global.INDEX_DRESS)
	          {
	        	  
	        	  // The dress is reloaded from the gray variant of activeDressIndex before tinting
	        	  // and is then put back at its outfit-layout place and size.
	        	  fGame.Scene().getSprite(Global.INDEX_DRESS).clearBitmap();
	        	  fGame.Scene().getSprite(Global.INDEX_DRESS).loadBitmap(Global.dressGray[activeDressIndex]);
	        	  fGame.Scene().getSprite(Global.INDEX_DRESS).isDefaultBitmap = true;

	        	  fGame.Scene().getSprite(Global.INDEX_DRESS).testColor(red, green, blue);
	        	  fGame.Scene().getSprite(Global.INDEX_DRESS).rect.set((screenWidth/3-155)*2/3, ((screenHeight/3-70+110)*2/3));
	        	  fGame.Scene().getSprite(Global.INDEX_DRESS).zoomScale(310,299);

	          
	          }
	          
	          if(Global.colorPaletteIndex==Global.INDEX_BAG)
	          {
	        	  fGame.Scene().getSprite(Global.INDEX_BAG).testColor(red, green, blue);
	        	  Global.bagRed = red;
	    	      Global.bagGreen = green;	    	
	    	      Global.bagBlue = blue;
	    	      
	          }
	        	  
	        return false;
	      }
	    });
	    

	    fGame.addView(palette);
	}
	
	/**
	 * Removes only the palette view created last and marks the palette hidden. With no palette
	 * yet it only marks the palette hidden.
	 */
	public void deinitPalette(){

		// Removes only the view held in palette, and with no palette yet it just marks it hidden.
		if(palette!=null)
		fGame.removeView(palette);
		isPalette = true;
	}
	
	public void changeColorByIcon(Sprite sprite,int x,int y,int resId)
	{
		// Decodes the icon drawable and tints the sprite with the pixel at (x, y); every caller
		// here passes (20, 20).
		iconBitmap = BitmapFactory.decodeResource(getResources(), resId);
		int selectedColor = iconBitmap.getPixel(x, y);
        int red = Color.red(selectedColor);
        int green = Color.green(selectedColor);
        int blue = Color.blue(selectedColor);    
        sprite.testColor(red, green, blue);
	}
	
	public void deinitDone(Sprite sprite){
		
		// Reopens the save-box guard, removes the box sprite from the editor scene and detaches
		// all four save-box buttons.
		popUpDone = true;


		fGame.Scene().removeSprite(sprite);
		fGame.removeView(buttDoneGallery);
		fGame.removeView(buttDoneIphoto);
		fGame.removeView(buttDoneFacebook);	
		fGame.removeView(buttDoneExit);	
	}
	
	
	public void initSpriteOutfit(IForm form,int categoryId)
	{

		
		// Moves and rescales the twenty figure sprites of the given form for category 0 (make-up
		// close-up), 1 (hairdo bust) or 2 (full outfit), and other ids move nothing. Any exception
		// ends the method quietly, and the sprites already moved keep their new places.
		try{
		Sprite spriteBackHair = form.Scene().getSprite(Global.INDEX_BACK_HAIR);
		Sprite spriteBody = form.Scene().getSprite(Global.INDEX_BODY);
		Sprite spriteHead = form.Scene().getSprite(Global.INDEX_HEAD);
		Sprite spriteHair = form.Scene().getSprite(Global.INDEX_HAIR);
		Sprite spriteEyeBrow = form.Scene().getSprite(Global.INDEX_EYE_BROW);
		Sprite spriteEye = form.Scene().getSprite(Global.INDEX_EYE);
		Sprite spriteEyeShadow = form.Scene().getSprite(Global.INDEX_EYE_SHADOW);
		Sprite spriteEyeLash = form.Scene().getSprite(Global.INDEX_EYE_LASH);
		Sprite spritePupil = form.Scene().getSprite(Global.INDEX_PUPIL);
		Sprite spritePupil2 = form.Scene().getSprite(Global.INDEX_PUPIL2);
		Sprite spriteLip = form.Scene().getSprite(Global.INDEX_LIP);
		Sprite spriteUnderWear = form.Scene().getSprite(Global.INDEX_UNDER_WEAR);
		Sprite spriteShoes = form.Scene().getSprite(Global.INDEX_SHOES);
		Sprite spriteDress = form.Scene().getSprite(Global.INDEX_DRESS);
		Sprite spriteNecklace = form.Scene().getSprite(Global.INDEX_NECKLACE);
		Sprite spriteEarring = form.Scene().getSprite(Global.INDEX_EARRING);
		Sprite spriteFrontHair = form.Scene().getSprite(Global.INDEX_FRONT_HAIR);
		Sprite spriteHairAcc = form.Scene().getSprite(Global.INDEX_HAIR_ACC);
		Sprite spriteBag = form.Scene().getSprite(Global.INDEX_BAG);
		Sprite spriteHand = form.Scene().getSprite(Global.INDEX_HAND);
		
		if(categoryId==0)
		{

			// Each position is an offset scaled by 2/3. With a 480x854 layout the make-up back
			// hair lands at ((24-140)*2/3, (170-50)*2/3) = (-77, 80).
			spriteBackHair.rect.set((screenWidth/20 -140)*2/3, (screenHeight/5 - 50)*2/3);
			spriteBackHair.zoomScale(454,714);
			spriteBody.rect.set((screenWidth/20 -130)*2/3, (screenHeight/5 + 390)*2/3);
			spriteBody.zoomScale(412,1090);
			spriteHead.rect.set((screenWidth/20)*2/3, (screenHeight/5)*2/3);
			spriteHead.zoomScale(242,300);
			spriteHair.rect.set((screenWidth/20)*2/3, (screenHeight/5 - 30)*2/3);
			spriteHair.zoomScale(242,164);
			spriteEyeBrow.rect.set((screenWidth/20 + 35)*2/3, (screenHeight/5 + 155)*2/3);
			spriteEyeBrow.zoomScale(196,44);
			spriteEye.rect.set((screenWidth/20 +55)*2/3, (screenHeight/5 + 215)*2/3);
			spriteEye.zoomScale(170,44);
			spriteEyeShadow.rect.set((screenWidth/20 +60)*2/3, (screenHeight/5 + 195)*2/3);
			spriteEyeShadow.zoomScale(170,44);
			spriteEyeLash.rect.set((screenWidth/20 + 35)*2/3, (screenHeight/5 + 195)*2/3);
			spriteEyeLash.zoomScale(202,60);
			spritePupil.rect.set((screenWidth/20 + 75)*2/3, (screenHeight/5 + 212)*2/3);
			spritePupil.zoomScale(150,44);
			spritePupil2.rect.set((screenWidth/20 + 75)*2/3, (screenHeight/5 + 212)*2/3);
			spritePupil2.zoomScale(150,44);
			spriteLip.rect.set((screenWidth/20+125)*2/3, (screenHeight/5 + 350)*2/3);
			spriteLip.zoomScale(82,30);
			spriteUnderWear.rect.set((screenWidth/20 + 20)*2/3, (screenHeight/5 + 570)*2/3);
			spriteUnderWear.zoomScale(200,328);
			// Sprites set to (-500, -500) are kept off screen in this layout.
			spriteShoes.rect.set(-500, -500);
			spriteShoes.zoomScale(76,44);
			spriteDress.rect.set(-500, -500);
			spriteDress.zoomScale(31,29);
			spriteNecklace.rect.set((screenWidth/20+120)*2/3, (screenHeight/5+435)*2/3);
			spriteNecklace.zoomScale(122,96);
			spriteEarring.rect.set((screenWidth/20)*2/3, (screenHeight/5+280)*2/3);
			spriteEarring.zoomScale(242,104);
			spriteFrontHair.rect.set((screenWidth/20 -130)*2/3, (screenHeight/5-90)*2/3);
			spriteFrontHair.zoomScale(462,766);
			spriteHairAcc.rect.set((screenWidth/20 -70)*2/3, (screenHeight/5-160)*2/3);
			spriteHairAcc.zoomScale(348,344);
			spriteBag.rect.set(-500, -500);
			spriteBag.zoomScale(45,51);	
			spriteHand.rect.set(-500, -500);
			spriteHand.zoomScale(14,37);	
			
			// A photo head is drawn larger and shifted up and left; the same 485x600 size is set
			// when the photo is first taken.
			if(camera_mode||isCameraGallery){
				form.Scene().getSprite(Global.INDEX_HEAD).zoomScale(485,600);
				spriteHead.rect.set((screenWidth/20)*2/3-125, (screenHeight/5)*2/3-50);
			}
			
		}
		if(categoryId==1)
		{

		
			spriteBackHair.rect.set((screenWidth/20 -15)*2/3, (screenHeight/5 + 5)*2/3);
			spriteBackHair.zoomScale(281,442);			
			spriteBody.zoomScale(259,676);
			spriteBody.rect.set((screenWidth/5 -80)*2/3, (screenHeight/4 + 245)*2/3);
			spriteHead.zoomScale(150,186);
			spriteHead.rect.set((screenWidth/5)*2/3, (screenHeight/4)*2/3);
			spriteHair.zoomScale(150,101);
			spriteHair.rect.set((screenWidth/5)*2/3, (screenHeight/4 - 13)*2/3);
			spriteEyeBrow.zoomScale(121,26);
			spriteEyeBrow.rect.set((screenWidth/5 + 21)*2/3, (screenHeight/4 + 100)*2/3);
			spriteEye.zoomScale(105,26);
			spriteEye.rect.set((screenWidth/5 + 33)*2/3, (screenHeight/4 + 134)*2/3);
			spriteEyeShadow.zoomScale(105,26);
			spriteEyeShadow.rect.set((screenWidth/5 + 33)*2/3, (screenHeight/4 + 120)*2/3);
			spriteEyeLash.zoomScale(125,36);
			spriteEyeLash.rect.set((screenWidth/5 + 21)*2/3, (screenHeight/4 + 120)*2/3);
			spritePupil.zoomScale(93,26);
			spritePupil.rect.set((screenWidth/5 + 45)*2/3, (screenHeight/4 + 132)*2/3);
			spritePupil2.zoomScale(93,26);
			spritePupil2.rect.set((screenWidth/5 + 45)*2/3, (screenHeight/4 + 132)*2/3);
			spriteLip.zoomScale(50,18);
			spriteLip.rect.set((screenWidth/5+78)*2/3, (screenHeight/4 + 215)*2/3);
			spriteUnderWear.rect.set((screenWidth/5 + 17)*2/3, (screenHeight/4 + 355)*2/3);
			spriteUnderWear.zoomScale(124,203);
			spriteShoes.rect.set(-500, -500);
			spriteShoes.zoomScale(76,44);
			spriteDress.rect.set(((screenWidth/5-360))*2/3, (screenHeight/4+250)*2/3);
			spriteDress.zoomScale(713,688);
			spriteNecklace.rect.set((screenWidth/5+70)*2/3, (screenHeight/4+257)*2/3);
			spriteNecklace.zoomScale(76,59);
			spriteEarring.rect.set((screenWidth/5)*2/3, (screenHeight/4+170)*2/3);
			spriteEarring.zoomScale(150,64);
			spriteFrontHair.rect.set((screenWidth/5 -80)*2/3, (screenHeight/4-60)*2/3);
			spriteFrontHair.zoomScale(286,475);
			spriteHairAcc.rect.set((screenWidth/5 -35)*2/3, (screenHeight/4-90)*2/3);
			spriteHairAcc.zoomScale(215,212);
			spriteBag.rect.set(-500, -500);
			spriteBag.zoomScale(45,51);		
			spriteHand.rect.set(-500, -500);
			spriteHand.zoomScale(14,37);		
			
			if(camera_mode||isCameraGallery){
				form.Scene().getSprite(Global.INDEX_HEAD).zoomScale(300,372);
				spriteHead.rect.set((screenWidth/5)*2/3-75, (screenHeight/4)*2/3-25);
			}
			
		}
		if(categoryId==2)
		{
			
		spriteBackHair.rect.set((screenWidth/3 - 40)*2/3, (screenHeight/3 - 80)*2/3);
		spriteBackHair.zoomScale(122,192);			
		spriteBody.zoomScale(110,294);
		spriteBody.rect.set((screenWidth/3 - 35)*2/3, ((screenHeight/3-70+105)*2/3));
		spriteHead.zoomScale(65,80);
		spriteHead.rect.set((screenWidth/3)*2/3, ((screenHeight/3-70)*2/3));
		spriteHair.zoomScale(65,44);
		spriteHair.rect.set((screenWidth/3)*2/3, ((screenHeight/3-70-6)*2/3));
		spriteEyeBrow.zoomScale(52,11);
		spriteEyeBrow.rect.set((screenWidth/3 + 9)*2/3, ((screenHeight/3-70+46)*2/3));
		spriteEye.zoomScale(46,11);
		spriteEye.rect.set((screenWidth/3 + 13)*2/3, (screenHeight/3 - 70+ 61)*2/3);
		spriteEyeShadow.zoomScale(46,26);
		spriteEyeShadow.rect.set((screenWidth/3 + 14)*2/3, (screenHeight/3 - 70+ 56)*2/3);
		spriteEyeLash.zoomScale(54,16);
		spriteEyeLash.rect.set((screenWidth/3 + 8)*2/3, (screenHeight/3 - 70 + 56)*2/3);
		spritePupil.zoomScale(40,11);
		spritePupil.rect.set((screenWidth/3 + 19)*2/3, (screenHeight/3 - 70+ 61)*2/3);
		spritePupil2.zoomScale(40,11);
		spritePupil2.rect.set((screenWidth/3 + 19)*2/3, (screenHeight/3 - 70+ 61)*2/3);
		spriteLip.zoomScale(22,8);
		spriteLip.rect.set((screenWidth/3+33)*2/3, ((screenHeight/3-70+97)*2/3));
		spriteUnderWear.rect.set((screenWidth/3 + 5)*2/3, ((screenHeight/3-70+152)*2/3));
		spriteUnderWear.zoomScale(54,88);
		spriteShoes.rect.set((screenWidth/3-15)*2/3, ((screenHeight/3-70+485)*2/3));
		spriteShoes.zoomScale(76,44);
		spriteDress.rect.set(((screenWidth/3-155))*2/3, (screenHeight/3-70+110)*2/3);
		spriteDress.zoomScale(310,299);
		spriteNecklace.rect.set((screenWidth/3+32)*2/3, ((screenHeight/3-70+109)*2/3));
		spriteNecklace.zoomScale(32,25);
		spriteEarring.rect.set((screenWidth/5+65)*2/3, (screenHeight/4+75)*2/3);
		spriteEarring.zoomScale(65,28);
		spriteFrontHair.rect.set((screenWidth/5 +30)*2/3, (screenHeight/4-25)*2/3);
		spriteFrontHair.zoomScale(124,206);
		spriteHairAcc.rect.set((screenWidth/3 -17)*2/3, (screenHeight/3-70-40)*2/3);
		spriteHairAcc.zoomScale(93,92);
		spriteBag.rect.set((screenWidth/3 +80)*2/3, (screenHeight/3-70+270)*2/3);
		spriteBag.zoomScale(54,61);	
		spriteHand.rect.set((screenWidth/3+102)*2/3, (screenHeight/3-70+250)*2/3);
		spriteHand.zoomScale(14,37);	
				if(camera_mode||isCameraGallery){
					form.Scene().getSprite(Global.INDEX_HEAD).zoomScale(130,161);
					spriteHead.rect.set((screenWidth/3)*2/3-31, ((screenHeight/3-70)*2/3)-12);
				}
		}
		
		

		
		memoryCheck();

		
		if(isGallery){ 
			
			// remember the colours of the loaded gallery entry for editing
			frontRed = getRed(spriteFrontHair);
			frontGreen = getGreen(spriteFrontHair);
			frontBlue = getBlue(spriteFrontHair);
			
			pupilRed = getRed(spritePupil);
			pupilGreen = getGreen(spritePupil);
			pupilBlue = getBlue(spritePupil);
			
			skinRed = getRed(spriteHead);
			skinGreen = getGreen(spriteHead);
			skinBlue = getBlue(spriteHead);
			
			lipRed = getRed(spriteLip);
			lipGreen = getGreen(spriteLip);
			lipBlue = getBlue(spriteLip);
			
			bagRed = getRed(spriteBag);
			bagGreen = getGreen(spriteBag);
			bagBlue = getBlue(spriteBag);
			
			esRed = getRed(spriteEyeShadow);
			esGreen = getGreen(spriteEyeShadow);
			esBlue = getBlue(spriteEyeShadow);
			
			ebRed = getRed(spriteEyeBrow);
			ebGreen = getGreen(spriteEyeBrow);
			ebBlue = getBlue(spriteEyeBrow);
			
			dressRed = getRed(spriteDress);
			dressGreen = getGreen(spriteDress);
			dressBlue = getBlue(spriteDress);
			
			// Cleared so that only the first layout after a gallery click reads colours; the later
			// taps on the gallery figure leave the stored values alone.
			isGallery = false;
			
		}
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	
	public int getRed(Sprite sprite){
		
		// Red channel of the sprite's current tint, as returned by getTheColor.
		int red = Color.red(sprite.getTheColor());
		
		return red;
	}
	
	public int getGreen(Sprite sprite){
		
		int green = Color.green(sprite.getTheColor());
		return green;
	}
	
	public int getBlue(Sprite sprite){
		
		int blue = Color.blue(sprite.getTheColor());
		return blue;
	}
	
	
	
	
	public void initDefaultSprite()
	{
		try{
	
		// The background is placed around a 480x720 area: on a 480x854 layout x is 0 and y is
		// 427-360 = 67, or 47 with marginTop at -20.
		Sprite spriteBg = fGame.Scene().addSprite(R.drawable.pmus_bg_2);
		spriteBg.rect.set((screenWidth/2)-240, (screenHeight/2)-360+marginTop);
		
		// Sprites are added in a fixed order, and the rest of the class reads them back through
		// getSprite with the Global.INDEX_ values, so this order must stay in step with those
		// values. The coordinate-only entries carry no drawable; their positions match the make-up
		// layout of the back hair, necklace, earring, front hair and hair accessory, and list
		// items load their bitmaps later.
		fGame.Scene().addSprite((screenWidth/20 - 140)*2/3, (screenHeight/5 - 50)*2/3);
		Sprite spriteBody = fGame.Scene().addSprite(R.drawable.pmus_body_body);	
		Sprite spriteHead = fGame.Scene().addSprite(R.drawable.pmus_body_head);	
		Sprite spriteHair = fGame.Scene().addSprite(R.drawable.pmus_body_defaulthair);		
		Sprite spriteEyeBrow = fGame.Scene().addSprite(R.drawable.pmus_body_eyebrow_1);	
		Sprite spriteEye = fGame.Scene().addSprite(R.drawable.pmus_body_eye);	
		Sprite spriteEyeShadow = fGame.Scene().addSprite(R.drawable.pmus_body_eyeshadow);	
		Sprite spriteEyeLash = fGame.Scene().addSprite(R.drawable.pmus_body_eyelash_1);	
		Sprite spritePupil = fGame.Scene().addSprite(R.drawable.pmus_body_pupil1);	
		Sprite spritePupil2 = fGame.Scene().addSprite(R.drawable.pmus_body_pupil2);	
		Sprite spriteLip = fGame.Scene().addSprite(R.drawable.pmus_body_lip);	
		Sprite spriteUnderWear = fGame.Scene().addSprite(R.drawable.pmus_body_underwear);	
		Sprite spriteShoes = fGame.Scene().addSprite(R.drawable.pmus_outfit_shoes);	
		fGame.Scene().addSprite((screenWidth/20 -585)*2/3, (screenHeight/5 + 400)*2/3);
		fGame.Scene().addSprite((screenWidth/20+120)*2/3, (screenHeight/5+435)*2/3);
		fGame.Scene().addSprite((screenWidth/20)*2/3, (screenHeight/5+280)*2/3);
		fGame.Scene().addSprite((screenWidth/20 -130)*2/3, (screenHeight/5-90)*2/3);
		fGame.Scene().addSprite((screenWidth/20 -70)*2/3, (screenHeight/5-160)*2/3);
		fGame.Scene().addSprite(-500.0F, -500.0F);
		Sprite spriteHand = fGame.Scene().addSprite(R.drawable.pmus_body_hand);	
	
		spriteBody.rect.set((screenWidth/20 -130)*2/3, (screenHeight/5 + 390)*2/3);
		spriteBody.zoomScale(412,1090);
		// Skin, eyebrow, eye shadow, pupil and lip colours come from the first icon of each list,
		// or from the default eyebrow tone, sampled by changeColorByIcon.
		this.changeColorByIcon(spriteBody, 20, 20, Global.skinItems[0]);
		spriteHead.rect.set((screenWidth/20)*2/3, (screenHeight/5)*2/3);
		spriteHead.zoomScale(242,300);
		this.changeColorByIcon(spriteHead, 20, 20, Global.skinItems[0]);
		spriteHair.rect.set((screenWidth/20)*2/3, (screenHeight/5 - 30)*2/3);
		spriteHair.zoomScale(242,164);
		spriteEyeBrow.rect.set((screenWidth/20 + 35)*2/3, (screenHeight/5 + 155)*2/3);
		spriteEyeBrow.zoomScale(196,44);
		this.changeColorByIcon(spriteEyeBrow, 20, 20, R.drawable.pmus_colortone_eye_9);
		spriteEye.rect.set((screenWidth/20 +55)*2/3, (screenHeight/5 + 215)*2/3);
		spriteEye.zoomScale(170,44);
		spriteEyeShadow.rect.set((screenWidth/20 +60)*2/3, (screenHeight/5 + 195)*2/3);
		spriteEyeShadow.zoomScale(170,44);
		this.changeColorByIcon(spriteEyeShadow, 20, 20, Global.eyeShadowItems[0]);
		spriteEyeLash.rect.set((screenWidth/20 + 35)*2/3, (screenHeight/5 + 195)*2/3);
		spriteEyeLash.zoomScale(202,60);
		spritePupil.rect.set((screenWidth/20 + 75)*2/3, (screenHeight/5 + 212)*2/3);
		spritePupil.zoomScale(150,44);
		this.changeColorByIcon(spritePupil, 20, 20, Global.eyeColorItems[0]);
		spritePupil2.rect.set((screenWidth/20 + 75)*2/3, (screenHeight/5 + 212)*2/3);
		spritePupil2.zoomScale(150,44);
		spriteLip.rect.set((screenWidth/20+125)*2/3, (screenHeight/5 + 350)*2/3);	
		spriteLip.zoomScale(82,30);
		this.changeColorByIcon(spriteLip, 20, 20, Global.lipItems[0]);
		spriteUnderWear.rect.set((screenWidth/20 + 20)*2/3, (screenHeight/5 + 570)*2/3);
		spriteUnderWear.zoomScale(200,328);
		spriteShoes.rect.set(-500, -500);
		spriteShoes.zoomScale(76,44);
		spriteHand.rect.set(-500, -500);
		spriteHand.zoomScale(14,37);
		this.changeColorByIcon(spriteHand, 20, 20, Global.skinItems[0]);
		

	

		// In camera mode the head and every painted face part are cleared, so the photo later
		// copied into the head shows alone.
		if(camera_mode)
		{
			spriteHead.clearBitmap();
			spritePupil.clearBitmap();
			spritePupil2.clearBitmap();
			spriteEye.clearBitmap();
			spriteEyeBrow.clearBitmap();
			spriteEyeLash.clearBitmap();
			spriteEyeShadow.clearBitmap();
			spriteLip.clearBitmap();
		}

		// The lists are reset to match: the full make-up lists with eye colours, or, in camera
		// mode, only the skin entry with the skin colours.
		if(!camera_mode)
		{
		horizontalListView.removeAllItem();
		for(int x = 0;x<Global.makeUpHorizontalItems.length;x++)
		{				
			horizontalListView.addItem(Global.makeUpHorizontalItems[x]);
		}		   
		verticalListView.clearItems();
		for(int x = 0;x<Global.eyeColorItems.length;x++)
		{				
			verticalListView.addItem(Global.eyeColorItems[x]);
		}	
		}
		else
		{
			horizontalListView.removeAllItem();
			horizontalListView.addItem(Global.makeUpHorizontalItems[5]);
			verticalListView.clearItems();
			for(int x = 0;x<Global.skinItems.length;x++)
			{				
				verticalListView.addItem(Global.skinItems[x]);
			}	
		}
		// Both indices start at make-up entry 0, matching the lists just loaded; any exception in
		// the method is dropped.
		Global.activeCategory = Global.activeHorizontalIndex = 0;
		}
		catch(Exception e)
		{	
		}
	}
	
//camera mode 
	private void cameraPreview(){
	      // The preview is built only when none is open. A frame layout holds the preview and its
	      // buttons so they can be removed together, and back or use clears isCamera again.
	      if (isCamera == false){
	          final CameraPreview camera = new CameraPreview(getBaseContext());
	          camera.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0, 0, 69));
	          camera.visible();
	          camera.resetBitmap();
	          
	          // Create Frame.
	          final FrameLayout preview = new FrameLayout(this);
	          fCamera.addView(preview);
	          this.initCameraGUI(preview, camera);
	          isCamera = true;
	      }
	}
	
	private void initCameraGUI(final FrameLayout preview, final CameraPreview camera){
	      preview.addView(camera);
	      // The photo frame overlay stays in the middle of the preview.
	      final ButtonEx snapshot = new ButtonEx(getBaseContext(), R.drawable.pmus_photo_frame, R.drawable.pmus_photo_frame, ButtonEx.State.NORMAL );
	      snapshot.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
	      preview.addView(snapshot);
	      final ButtonEx shoot = new ButtonEx(getBaseContext(), R.drawable.btn_cam2, R.drawable.btn_cam2, ButtonEx.State.NORMAL);
	      final ButtonEx back = new ButtonEx(getBaseContext(), R.drawable.btn_undo2, R.drawable.btn_undo2, ButtonEx.State.NORMAL);
	      shoot.setOnTouchListener( new View.OnTouchListener(){
	          @Override
	          public boolean onTouch(View v, MotionEvent event ){
	              // Shoot takes the picture, adds the use, cancel and preview controls from
	              // cameraResult, and removes shoot and back. Both listeners return true, so they
	              // consume every event of their touches.
	              if ( event.getAction() == MotionEvent.ACTION_UP){
	                  camera.takePicture();
	                  preview.invalidate();
	                  cameraResult(preview, camera);
	                  preview.removeView(shoot);
	                  preview.removeView(back);
	              }
	              return true;
	          }
	      });
	      shoot.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0, 0, 0));
	      shoot.setSoundPool(getSoundPool());
	      preview.addView(shoot);
	      back.setOnTouchListener(new View.OnTouchListener(){
	          @Override
	          public boolean onTouch(View v, MotionEvent event ){
	              // Back tears the preview down, returns to the start selection and allows a new
	              // preview on the next camera tap.
	              if ( event.getAction() == MotionEvent.ACTION_UP){
	                  preview.removeView(shoot);
	                  preview.removeView(back);
	                  preview.removeView(snapshot);
	                  camera.resetBitmap();
	                  fCamera.removeView(preview);
	                  activateForm(fStartSelect, false);
	                  isCamera = false;
	              }
	              return true;
	          }
	      });
	      back.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 0, 0));
	      back.setSoundPool(getSoundPool());
	      preview.addView(back);
	}
	
	private void cameraResult(final FrameLayout preview, final CameraPreview camera){
	      final ButtonEx use = new ButtonEx(getBaseContext(), R.drawable.btn_check2, R.drawable.btn_check2, ButtonEx.State.NORMAL);
	      use.setOnTouchListener(new View.OnTouchListener(){
	          public boolean onTouch(View v, MotionEvent event ){
	              if ( event.getAction() == MotionEvent.ACTION_UP){
	                  Bitmap temp;
	                  temp = camera.getBitmap();
	                  
	                  // Use acts only once a picture exists. The shot is scaled to 320x368, masked
	                  // with the photo mask and put into the editor head at the make-up photo
	                  // size, and the preview is removed before the editor is activated.
	                  if (temp != null){
	                      Bitmap srcMask = Bitmap.createScaledBitmap(temp, 320, 368, true);
	                  
	                  
	                  // Source bitmaps are recycled as soon as the next step no longer reads them:
	                  // the original after scaling, the mask after masking and the result after
	                  // copyBitmap.
	                  temp.recycle();
	                  
	                  Bitmap masker = BitmapFactory.decodeResource(getResources(), R.drawable.pmus_photo_mask_2);
	                  Bitmap resultMask = applyMask(srcMask, masker);
	                  masker.recycle();
	                  
	                  
	                  fGame.Scene().getSprite(Global.INDEX_HEAD).copyBitmap(resultMask);
	                  fGame.Scene().getSprite(Global.INDEX_HEAD).zoomScale(485,600);						
	                  // With a 480x854 layout the head lands at x = 24*2/3-125 = 16-125 = -109 and
	                  // y = 170*2/3-50 = 113-50 = 63.
	                  fGame.Scene().getSprite(Global.INDEX_HEAD).rect.set((screenWidth/20)*2/3-125, (screenHeight/5)*2/3-50);
	                  resultMask.recycle();
	                  
	                  fGame.Scene().invalidate();
	                  preview.removeAllViews();
	                  fCamera.removeView(preview);
	                  activateForm(fGame, false);
	                  isCamera = false;
	                  }
	              }
	              
	              return true;
	              }
	      });
	
	      use.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 0, 0));
	      use.setSoundPool(getSoundPool());
	      preview.addView(use);
	      final TextView prevText = new TextView(this);
	      prevText.setText("Preview");
	      prevText.setTextColor(Color.WHITE);
	      prevText.setTextSize(18);
	      prevText.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0, 0, 0));
	      preview.addView(prevText);
	      final ButtonEx cancel = new ButtonEx(getBaseContext(), R.drawable.btn_undo2, R.drawable.btn_undo2, ButtonEx.State.NORMAL);
	      cancel.setOnTouchListener(new View.OnTouchListener(){
	          @Override
	          public boolean onTouch(View v, MotionEvent event ){
	              if ( event.getAction() == MotionEvent.ACTION_UP){
	                  // Cancel drops the taken shot, empties the frame and rebuilds the preview
	                  // with the shoot and back buttons through initCameraGUI.
	                  preview.removeView(cancel);
	                  preview.removeView(use);
	                  preview.removeView(prevText);
	                  camera.resetBitmap();
	                  preview.removeAllViews();
	                  initCameraGUI(preview, camera);
	              }
	              return true;
	          }
	      });
	      cancel.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 0));
	      cancel.setSoundPool(getSoundPool());
	      preview.addView(cancel);          
	}
	
	// the mask's red channel becomes the alpha of the tile's pixels
	private static Bitmap applyMask(Bitmap tileBitmap, Bitmap maskBitmap) {

	    // The output starts as a mutable ARGB_8888 copy of the mask, and every pixel within the
	    // tile's width and height is overwritten. A mask pixel with red 0 makes that photo pixel
	    // fully transparent, red 255 keeps it opaque and red 128 gives about half opacity.
	    final Bitmap workingBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888,
	            true);

	    final int width = tileBitmap.getWidth();
	    final int height = tileBitmap.getHeight();

	    for (int x = 0; x < width; x++)
	        for (int y = 0; y < height; y++) {
	            final int maskPixel = maskBitmap.getPixel(x, y);
	            final int tilePixel = tileBitmap.getPixel(x, y);
	            final int newPixel2 = Color.argb(Color.red(maskPixel),
	            		Color.red(tilePixel), Color.green(tilePixel),
	            		Color.blue(tilePixel));

	            workingBitmap.setPixel(x, y, newPixel2);
	        }
	    return workingBitmap;
	}

	
	
	
	public void initOutfitCategory()
	{
		try{
		
		// Switches the editor to outfit: dress entry first, dress rows in the vertical list,
		// palette closed, then the outfit layout. Exceptions are dropped.
		Global.activeHorizontalIndex = 0;
		fGame.setBackgroundResource(R.drawable.pmus_bg_outfit);
		horizontalListView.removeAllItem();
		for(int x = 0;x<Global.outfitHorizontalItems.length;x++)
		{				
		horizontalListView.addItem(Global.outfitHorizontalItems[x]);
		}		   
		verticalListView.clearItems();
		for(int x = 0;x<Global.dressItems.length;x++)
		{				
		verticalListView.addItem(Global.dressItems[x]);
		}	
		
		fGame.removeView(buttColor);
		deinitPalette();
		
		
		Global.activeCategory = 2;
		initSpriteOutfit(fGame,Global.activeCategory);

		}
		catch(Exception e){
			
		}
	}
	
		// reapplies the colours read from the gallery entry onto the edited figure
	public void initDefaultColor(){
		try{
		
		// Runs only for an edit, and the colour fields must already hold the values read when the
		// gallery entry was loaded.
		if(isEdit)
		{
			
			
			Sprite frontHair = fGame.Scene().getSprite(Global.INDEX_FRONT_HAIR);
			frontHair.testColor(frontRed, frontGreen, frontBlue);
			Sprite backHair = fGame.Scene().getSprite(Global.INDEX_BACK_HAIR);
			if(backHair.getBitmap()!=null){
				backHair.testColor(frontRed, frontGreen, frontBlue);
			}
			
			Sprite spriteHead = fGame.Scene().getSprite(Global.INDEX_HEAD);
			spriteHead.testColor(skinRed, skinGreen, skinBlue);
			
			Sprite spriteBody = fGame.Scene().getSprite(Global.INDEX_BODY);
			spriteBody.testColor(skinRed, skinGreen, skinBlue);
			
			Sprite spriteHand = fGame.Scene().getSprite(Global.INDEX_HAND);
			spriteHand.testColor(skinRed, skinGreen, skinBlue);
			
			Sprite spriteEyeShad = fGame.Scene().getSprite(Global.INDEX_EYE_SHADOW);
			spriteEyeShad.testColor(esRed, esGreen, esBlue); 
			
			Sprite spriteBag = fGame.Scene().getSprite(Global.INDEX_BAG);
			spriteBag.testColor(bagRed, bagGreen, bagBlue);
			
			Sprite spritePupil = fGame.Scene().getSprite(Global.INDEX_PUPIL);
			spritePupil.testColor(pupilRed, pupilGreen, pupilBlue);
			
			Sprite spriteLip = fGame.Scene().getSprite(Global.INDEX_LIP);
			spriteLip.testColor(lipRed, lipGreen, lipBlue);
			
			Sprite spriteEyeBrow = fGame.Scene().getSprite(Global.INDEX_EYE_BROW);
			spriteEyeBrow.testColor(ebRed, ebGreen, ebBlue);
			
			
			// The dress tint is applied only when all three stored channels are above 0, so a
			// dress stored with 0 in any channel keeps its own colours.
			if(dressRed>0&&dressGreen>0&&dressBlue>0){
			Sprite spriteDress = fGame.Scene().getSprite(Global.INDEX_DRESS);
			spriteDress.testColor(dressRed, dressGreen, dressBlue);
			}
			
			
			
			
		}
		
		}
		catch(Exception e)
		{
			
		}

	}
	
	// UPGRADE TO FULLVERSION
	
	public void updgradeToFull(final Context getContext){
		
		
		
		
		// Later is the positive button and only closes the prompt. Upgrade opens the full
		// version's store search through the given context, and because the dialog is cancelable,
		// back or an outside tap also closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext);		
		
		builder.setMessage("Upgrade to full version ? ")
	       .setCancelable(true)
	       .setPositiveButton("Later", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	           }
	       })
	       .setNegativeButton("Upgrade", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   String url = "http://market.android.com/search?q=com.belnotec.princessmakeup";
			        Intent i = new Intent(Intent.ACTION_VIEW);
			        i.setData(Uri.parse(url));
			        getContext.startActivity(i);
			        
	           }
	       });
	AlertDialog alert = builder.create();
	alert.show();
	
	}
}
