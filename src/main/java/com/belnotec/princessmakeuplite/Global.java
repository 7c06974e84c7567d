/*
 * Holds the shared selection state and the drawable tables behind the makeup and outfit pickers,
 * all as static fields that any code can read and write. Icon arrays feed the pickers.
 * makeUpVerticalList and outfitVerticalList map a horizontal category index from 0 to 5 to one of
 * those arrays, and outfitSelectItem turns a picked position into an actual drawable, but only for
 * the background category. Several outfit icon lists end in a none icon, which makes them one
 * entry longer than the drawable list of the same name. The INDEX constants give each body and
 * outfit layer a slot from 0 to 20.
 */
package com.belnotec.princessmakeuplite;

public class Global 
{
	// ----------------------------------------------------------------------------
	
	public static int activeCategory = 0; 
	/**
	 * Plain static selection state with no synchronization; each reader sees whatever value was
	 * last written.
	 */
	public static int activeHorizontalIndex = 0;
	public static int activeVerticalIndex = 0;
	public static int colorPaletteIndex = 0;
	/**
	 * Starts at -1, below every valid array index, unlike the other selection fields, which start
	 * at 0.
	 */
	public static int galleryIndex = -1;
	
	// MAKE UP
	public static int eyeBrowRed = 0;
	/**
	 * Together with eyeBrowRed, these hold one colour as three separate ints, all starting at 0.
	 */
	public static int eyeBrowGreen = 0;
	public static int eyeBrowBlue = 0;
	
	// OUTFIT
	public static int bagRed = 0;
	/**
	 * Same three-int colour layout as the eyebrow fields, here for the bag.
	 */
	public static int bagGreen = 0;
	public static int bagBlue = 0;
	
	// ----------------------------------------------------------------------------
	
	// Body Style
	public static int INDEX_BG = 0;
	/**
	 * The layer slots run consecutively from 0 to 20 with no gaps or repeats, so together they can
	 * index a 21-entry array. They are not final, so any code can reassign them.
	 */
	public static int INDEX_BACK_HAIR = 1;
    public static int INDEX_BODY = 2;
    public static int INDEX_HEAD = 3;
    /**
     * Hair has three slots: back hair at 1, this one at 4 and front hair at 17, which places the
     * other face and outfit layers between them.
     */
    public static int INDEX_HAIR = 4;
    public static int INDEX_EYE_BROW = 5;
    public static int INDEX_EYE = 6;
    public static int INDEX_EYE_SHADOW = 7;
    public static int INDEX_EYE_LASH = 8;
    public static int INDEX_PUPIL = 9;
    /**
     * Second pupil slot, directly after INDEX_PUPIL, so the two pupils have separate entries.
     */
    public static int INDEX_PUPIL2 = 10;
    public static int INDEX_LIP = 11;
    public static int INDEX_UNDER_WEAR = 12;
    public static int INDEX_SHOES = 13;
    public static int INDEX_DRESS = 14;
    public static int INDEX_NECKLACE = 15;
    public static int INDEX_EARRING = 16;
    public static int INDEX_FRONT_HAIR = 17;
    public static int INDEX_HAIR_ACC = 18;
    public static int INDEX_BAG = 19;
    public static int INDEX_HAND = 20;
    
	// ----------------------------------------------------------------------------
	// Make Up Horizontal List Icons
    public static int[] makeUpHorizontalItems = { 
		R.drawable.pmus_icon_category_makeup_1,
		R.drawable.pmus_icon_category_makeup_2,
		R.drawable.pmus_icon_category_makeup_3,
		R.drawable.pmus_icon_category_makeup_4,
		R.drawable.pmus_icon_category_makeup_5,
		R.drawable.pmus_icon_category_makeup_6};
    
    // Outfit Horizontal List Icons
	public static int[] outfitHorizontalItems = {
		R.drawable.pmus_icon_category_outfit_1, 
		R.drawable.pmus_icon_category_outfit_2,
		R.drawable.pmus_icon_category_outfit_3, 
		R.drawable.pmus_icon_category_outfit_4,
		R.drawable.pmus_icon_category_outfit_5, 
		R.drawable.pmus_icon_category_outfit_6};
    
	// ----------------------------------------------------------------------------
	// MAKE UP ----------------------------------------------------------------------------
	
	public static int[] eyeColorItems = {
		R.drawable.pmus_colortone_eye_1,
		R.drawable.pmus_colortone_eye_2,
		R.drawable.pmus_colortone_eye_3,
		R.drawable.pmus_colortone_eye_4,
		R.drawable.pmus_colortone_eye_5,
		R.drawable.pmus_colortone_eye_6,
		R.drawable.pmus_colortone_eye_7,
		R.drawable.pmus_colortone_eye_8,
		R.drawable.pmus_colortone_eye_9,
		R.drawable.pmus_colortone_eye_10,
		R.drawable.pmus_colortone_eye_11,
		R.drawable.pmus_colortone_eye_12};
	
	/**
	 * Six eyelash icons, the same count as the eyeLash body drawables further down, so an icon
	 * position from 0 to 5 can index eyeLash directly.
	 */
	public static int[] eyelashItems = {	
		R.drawable.pmus_icon_eyelash_1,
		R.drawable.pmus_icon_eyelash_2,
		R.drawable.pmus_icon_eyelash_3,
		R.drawable.pmus_icon_eyelash_4,
		R.drawable.pmus_icon_eyelash_5,
		R.drawable.pmus_icon_eyelash_6};
	
	/**
	 * Twenty colour-tone icons, the longest picker list, returned for makeup category 2.
	 */
	public static int[] eyeShadowItems = {
		R.drawable.pmus_colortone_eyeshadow_1,
		R.drawable.pmus_colortone_eyeshadow_2,
		R.drawable.pmus_colortone_eyeshadow_3,
		R.drawable.pmus_colortone_eyeshadow_4,
		R.drawable.pmus_colortone_eyeshadow_5,
		R.drawable.pmus_colortone_eyeshadow_6,
		R.drawable.pmus_colortone_eyeshadow_7,
		R.drawable.pmus_colortone_eyeshadow_8,
		R.drawable.pmus_colortone_eyeshadow_9,
		R.drawable.pmus_colortone_eyeshadow_10,
		R.drawable.pmus_colortone_eyeshadow_11,
		R.drawable.pmus_colortone_eyeshadow_12,
		R.drawable.pmus_colortone_eyeshadow_13,
		R.drawable.pmus_colortone_eyeshadow_14,
		R.drawable.pmus_colortone_eyeshadow_15,
		R.drawable.pmus_colortone_eyeshadow_16,
		R.drawable.pmus_colortone_eyeshadow_17,
		R.drawable.pmus_colortone_eyeshadow_18,
		R.drawable.pmus_colortone_eyeshadow_19,
		R.drawable.pmus_colortone_eyeshadow_20};
	
	/**
	 * Ten eyebrow icons, matching the ten eyeBrow body drawables position for position.
	 */
	public static int[] eyeBrowItems = {
		R.drawable.pmus_icon_eyebrow_1,
		R.drawable.pmus_icon_eyebrow_2,
		R.drawable.pmus_icon_eyebrow_3,
		R.drawable.pmus_icon_eyebrow_4,
		R.drawable.pmus_icon_eyebrow_5,
		R.drawable.pmus_icon_eyebrow_6,
		R.drawable.pmus_icon_eyebrow_7,
		R.drawable.pmus_icon_eyebrow_8,
		R.drawable.pmus_icon_eyebrow_9,
		R.drawable.pmus_icon_eyebrow_10};
	
	/**
	 * Twelve lip colour-tone icons, returned for makeup category 4.
	 */
	public static int[] lipItems = {
		R.drawable.pmus_colortone_lip_1,
		R.drawable.pmus_colortone_lip_2,
		R.drawable.pmus_colortone_lip_3,
		R.drawable.pmus_colortone_lip_4,
		R.drawable.pmus_colortone_lip_5,
		R.drawable.pmus_colortone_lip_6,
		R.drawable.pmus_colortone_lip_7,
		R.drawable.pmus_colortone_lip_8,
		R.drawable.pmus_colortone_lip_9,
		R.drawable.pmus_colortone_lip_10,
		R.drawable.pmus_colortone_lip_11,
		R.drawable.pmus_colortone_lip_12};
	
	/**
	 * Thirteen skin colour-tone icons, returned for makeup category 5.
	 */
	public static int[] skinItems = {
		R.drawable.pmus_colortone_skin_1,
		R.drawable.pmus_colortone_skin_2,
		R.drawable.pmus_colortone_skin_3,
		R.drawable.pmus_colortone_skin_4,
		R.drawable.pmus_colortone_skin_5,
		R.drawable.pmus_colortone_skin_6,
		R.drawable.pmus_colortone_skin_7,
		R.drawable.pmus_colortone_skin_8,
		R.drawable.pmus_colortone_skin_9,
		R.drawable.pmus_colortone_skin_10,
		R.drawable.pmus_colortone_skin_11,
		R.drawable.pmus_colortone_skin_12,
		R.drawable.pmus_colortone_skin_13};
	
	// OUTFIT ----------------------------------------------------------------------------
	public static int[] hairItems = {
			R.drawable.pmus_icon_hair_1,
			R.drawable.pmus_icon_hair_2,
			R.drawable.pmus_icon_hair_3,
			R.drawable.pmus_icon_hair_4,
			R.drawable.pmus_icon_hair_5, 
			R.drawable.pmus_icon_hair_8,
			R.drawable.pmus_icon_hair_9,
			R.drawable.pmus_icon_hair_11, 
			R.drawable.pmus_icon_hair_6,
			R.drawable.pmus_icon_hair_7, 
			R.drawable.pmus_icon_hair_10,
			R.drawable.pmus_icon_hair_12};
	
	/**
	 * Thirteen rows of three values, each within 0 to 255. Rows 9 and 10 are equal. The row count
	 * differs from the twelve entries in hairItems, so the two arrays cannot be indexed one-to-one
	 * across their full lengths.
	 */
	public static int[][] hairColor = { 
		 { 183, 133, 68},
		 { 85, 71, 52},
		 { 187, 164, 141},
		 { 120, 71, 38},
		 { 127, 55, 42},
		 { 112, 62, 26},
		 { 145, 83, 43},
		 { 88, 59, 23},
		 { 231, 175, 87},
		 { 231, 175, 87},
		 { 127, 54, 43},
		 { 160, 48, 42},
		 { 80, 65, 47}};
	
	// Outfit Dress
	public static int[] dressItems = {
		R.drawable.pmus_icon_dress_1,
		R.drawable.pmus_icon_dress_2,
		R.drawable.pmus_icon_dress_3,
		R.drawable.pmus_icon_dress_4,
		R.drawable.pmus_icon_dress_5,
		R.drawable.pmus_icon_dress_6,
		R.drawable.pmus_icon_dress_7,
		R.drawable.pmus_icon_dress_8,
		R.drawable.pmus_icon_dress_9,
		R.drawable.pmus_icon_dress_10,
		R.drawable.pmus_icon_none};
	
	// Outfit Hair Accessories
	public static int[] hairAccItems = { 	
		R.drawable.pmus_icon_hairacc_1, 
		R.drawable.pmus_icon_hairacc_2, 
		R.drawable.pmus_icon_hairacc_3, 
		R.drawable.pmus_icon_hairacc_4, 
		R.drawable.pmus_icon_hairacc_5, 
		R.drawable.pmus_icon_hairacc_6, 
		R.drawable.pmus_icon_hairacc_7, 
		R.drawable.pmus_icon_hairacc_8, 
		R.drawable.pmus_icon_hairacc_9, 
		R.drawable.pmus_icon_hairacc_10, 
		R.drawable.pmus_icon_hairacc_11, 
		R.drawable.pmus_icon_hairacc_12, 
		R.drawable.pmus_icon_hairacc_13, 
		R.drawable.pmus_icon_none};
	
	// Outfit Earring Accessories
	public static int[] earingItems = {
		R.drawable.pmus_icon_earring_1,
		R.drawable.pmus_icon_earring_2,
		R.drawable.pmus_icon_earring_3,
		R.drawable.pmus_icon_earring_4,
		R.drawable.pmus_icon_earring_5,
		R.drawable.pmus_icon_none};
	
	// Outfit Necklace Accessories
	public static int[] necklaceItems = {
		R.drawable.pmus_icon_necklace_1,
		R.drawable.pmus_icon_necklace_2,
		R.drawable.pmus_icon_necklace_3,
		R.drawable.pmus_icon_necklace_4,
		R.drawable.pmus_icon_necklace_5,
		R.drawable.pmus_icon_necklace_6,
		R.drawable.pmus_icon_necklace_7, 
		R.drawable.pmus_icon_necklace_8, 
		R.drawable.pmus_icon_none};
	
	// Outfit Bag Accessories
	public static int[] bagItems = {
		R.drawable.pmus_icon_bag_1,
		R.drawable.pmus_icon_bag_2,
		R.drawable.pmus_icon_bag_3,
		R.drawable.pmus_icon_bag_4,
		R.drawable.pmus_icon_bag_5,
		R.drawable.pmus_icon_none};
	
	// Outfit Background Accessories
	public static int[] backgroundItems = {
		R.drawable.pmus_icon_bg_1,
		R.drawable.pmus_icon_bg_2,
		R.drawable.pmus_icon_bg_3,
		R.drawable.pmus_icon_bg_4,
		R.drawable.pmus_icon_bg_5,
		R.drawable.pmus_icon_bg_6};
	
	// ----------------------------------------------------------------------------
	
	public static int[] eyeLash ={
		R.drawable.pmus_body_eyelash_1,
		R.drawable.pmus_body_eyelash_2,
		R.drawable.pmus_body_eyelash_3,
		R.drawable.pmus_body_eyelash_4,
		R.drawable.pmus_body_eyelash_5,
		R.drawable.pmus_body_eyelash_6};
	
	/**
	 * Ten body eyebrow drawables; index i matches eyeBrowItems[i] for i from 0 to 9.
	 */
	public static int[] eyeBrow ={
		R.drawable.pmus_body_eyebrow_1,
		R.drawable.pmus_body_eyebrow_2,
		R.drawable.pmus_body_eyebrow_3,
		R.drawable.pmus_body_eyebrow_4,
		R.drawable.pmus_body_eyebrow_5,
		R.drawable.pmus_body_eyebrow_6,
		R.drawable.pmus_body_eyebrow_7,
		R.drawable.pmus_body_eyebrow_8,
		R.drawable.pmus_body_eyebrow_9,
		R.drawable.pmus_body_eyebrow_10};
	
	// Hair On Back 
	public static int[] backhair ={
		R.drawable.pmus_hairback_1,
		R.drawable.pmus_hairback_2,
		R.drawable.pmus_hairback_3,
		R.drawable.pmus_hairback_4,
		R.drawable.pmus_hairback_5, 
		R.drawable.pmus_hairback_8,
		R.drawable.pmus_hairback_9,
		R.drawable.pmus_hairback_11};
		
	// Hair On Front
	public static int[] fronthair ={
		R.drawable.pmus_hairfront_1,
		R.drawable.pmus_hairfront_2,
		R.drawable.pmus_hairfront_3,
		R.drawable.pmus_hairfront_4,
		R.drawable.pmus_hairfront_5, 
		R.drawable.pmus_hairfront_8,
		R.drawable.pmus_hairfront_9,
		R.drawable.pmus_hairfront_11, 
		R.drawable.pmus_hairfront_6,
		R.drawable.pmus_hairfront_7, 
		R.drawable.pmus_hairfront_10,
		R.drawable.pmus_hairfront_12};
	
	// Background
	public static int[] background = {
		R.drawable.pmus_bg_1,
		R.drawable.pmus_bg_2,
		R.drawable.pmus_bg_3,
		R.drawable.pmus_bg_4,
		R.drawable.pmus_bg_5, 
		R.drawable.pmus_bg_6};	
	
	// ----------------------------------------------------------------------------

	// 5 items
	public static int[] bag = {
		R.drawable.pmus_outfit_bag_1,
		R.drawable.pmus_outfit_bag_2,
		R.drawable.pmus_outfit_bag_3,
		R.drawable.pmus_outfit_bag_4,
		R.drawable.pmus_outfit_bag_5};
	
	// 8 items
	public static int[] necklace = {
		R.drawable.pmus_outfit_necklace_1,
		R.drawable.pmus_outfit_necklace_2,
		R.drawable.pmus_outfit_necklace_3,
		R.drawable.pmus_outfit_necklace_4,
		R.drawable.pmus_outfit_necklace_5, 
		R.drawable.pmus_outfit_necklace_6,
		R.drawable.pmus_outfit_necklace_7,
		R.drawable.pmus_outfit_necklace_8};
	
	// 5 items
	public static int[] earring = {
		R.drawable.pmus_outfit_earring_1,
		R.drawable.pmus_outfit_earring_2,
		R.drawable.pmus_outfit_earring_3,
		R.drawable.pmus_outfit_earring_4,
		R.drawable.pmus_outfit_earring_5};
	
	// 13 items
	public static int[] hairAcc = {
		R.drawable.pmus_outfit_hairacc_1,
		R.drawable.pmus_outfit_hairacc_2,
		R.drawable.pmus_outfit_hairacc_3,
		R.drawable.pmus_outfit_hairacc_4,
		R.drawable.pmus_outfit_hairacc_5, 
		R.drawable.pmus_outfit_hairacc_6,
		R.drawable.pmus_outfit_hairacc_7,
		R.drawable.pmus_outfit_hairacc_8,
		R.drawable.pmus_outfit_hairacc_9,
		R.drawable.pmus_outfit_hairacc_10,
		R.drawable.pmus_outfit_hairacc_11,
		R.drawable.pmus_outfit_hairacc_12,
		R.drawable.pmus_outfit_hairacc_13};
	
	// 10
	public static int[] dress ={
		R.drawable.pmus_outfit_dress_1,
		R.drawable.pmus_outfit_dress_2,
		R.drawable.pmus_outfit_dress_3,
		R.drawable.pmus_outfit_dress_4,
		R.drawable.pmus_outfit_dress_5, 
		R.drawable.pmus_outfit_dress_6,
		R.drawable.pmus_outfit_dress_7,
		R.drawable.pmus_outfit_dress_8,
		R.drawable.pmus_outfit_dress_9,
		R.drawable.pmus_outfit_dress_10};
	
	// 10
	public static int[] dressGray = {
		R.drawable.pmus_outfit_dressgray_1,
		R.drawable.pmus_outfit_dressgray_2,
		R.drawable.pmus_outfit_dressgray_3,
		R.drawable.pmus_outfit_dressgray_4,
		R.drawable.pmus_outfit_dressgray_5, 
		R.drawable.pmus_outfit_dressgray_6,
		R.drawable.pmus_outfit_dressgray_7,
		R.drawable.pmus_outfit_dressgray_8,
		R.drawable.pmus_outfit_dressgray_9,
		R.drawable.pmus_outfit_dressgray_10};
	
	// ----------------------------------------------------------------------------
	
	public static int[] makeUpVerticalList(int index)
	{
		// The argument is a makeup horizontal category. For example, 3 returns eyeBrowItems and 5
		// returns skinItems.
		switch(index)
		{
			// Category 0 returns twelve eye colour tones.
			case 0: return Global.eyeColorItems;
			case 1: return Global.eyelashItems;
			case 2: return Global.eyeShadowItems;
			case 3: return Global.eyeBrowItems;
			case 4: return Global.lipItems;
			// Category 5 is the last case, so the six makeup categories use the indices 0 to 5.
			case 5: return Global.skinItems;
		}
		
		// Any index outside 0 to 5, including a negative one, falls through to null, so callers
		// must handle null before reading the array.
		return null;
	}
	
	public static int[] outfitVerticalList(int index)
	{
		// The argument is an outfit horizontal category, mapped to its picker icon list in the
		// same 0 to 5 range as the makeup switch.
		switch(index)
		{
			// dressItems has eleven icons, the last a none icon, one more than the ten entries in
			// dress.
			case 0: return Global.dressItems;
			// hairAccItems has fourteen icons against thirteen hairAcc drawables; position 13 is
			// the none icon.
			case 1: return Global.hairAccItems;
			// Six earring icons against five earring drawables; the extra last position is the
			// none icon.
			case 2: return Global.earingItems;
			// Nine necklace icons against eight necklace drawables; position 8 is the none icon.
			case 3: return Global.necklaceItems;
			// Six bag icons against five bag drawables; position 5 is the none icon.
			case 4: return Global.bagItems;
			// backgroundItems has no none icon, so its six positions line up with the six entries
			// of background.
			case 5: return Global.backgroundItems;
		}
		
		// Unknown categories return null, as in makeUpVerticalList.
		return null;
	}
	
	/**
	 * Resolves a picked position to a drawable id, but only for the background category.
	 */
	public static int outfitSelectItem(int indexHorizontal, int indexVertical)
	{
		switch(indexHorizontal)
		{
			// The vertical index is used directly as a position in background. For example, (5, 2)
			// returns pmus_bg_3. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
			case 5: return Global.background[indexVertical];
		}
		
		// Every other category returns 0, which Android never assigns as a resource id, so 0 means
		// no drawable here.
		return 0;
	}
}
