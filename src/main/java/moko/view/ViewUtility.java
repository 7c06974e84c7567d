/*
 * Builds Android layout parameter objects, prints existing layout parameters, sizes and gravity
 * values as readable text, and converts visibility between forms. Nested factory classes for
 * absolute, frame, linear, relative and table containers, and for a plain view group, each
 * construct a new LayoutParams on every call, filling in width, height and, where the target type
 * has them, gravity, margins or a position. LayoutParamsToString reads an existing params object:
 * it sends width and height through Size.LayoutSizeToString and gravity through
 * Gravity.LayoutGravityToString, then appends the fields of whichever container type it matches.
 * The LayoutParams classes implement Utility.Readable.IReadable with a name and index held per
 * instance, and the factory classes share that pair through InternalLayoutParamsReadable.
 * Visibility maps among booleans, View integers, the State enum and display strings; integers and
 * strings it does not recognise fall back to gone.
 */
package moko.view;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import moko.Utility;

/**
 * Holds only static nested classes and constants. No static field can change, so no call order or
 * setup is needed before using any of these helpers.
 */
public class ViewUtility
{
	/**
	 * Root of the name prefixes: nested classes append their own segment, so LayoutParams
	 * instances start out named "ViewUtility.LayoutParams." and Gravity instances
	 * "ViewUtility.LayoutParams.Gravity.".
	 */
	protected final static String LOG_PREFIX = "ViewUtility."; 
	
	/**
	 * The instance carries only the IReadable name and index; the useful work is in the static
	 * string builder and in the nested factory and converter classes.
	 */
	public static class LayoutParams implements Utility.Readable.IReadable
	{
		protected final static String LOG_PREFIX_INTERNAL = ViewUtility.LOG_PREFIX + "LayoutParams.";
		
		/**
		 * Starts as the class prefix; setName here stores the given text verbatim, unlike
		 * InternalLayoutParamsReadable, which wraps it.
		 */
		private String fName = LOG_PREFIX_INTERNAL;
		private int fIndex = 0;
		
		public LayoutParams()
		{
			super();
		}
		
		@Override
		public String getName()
		{
			return fName;
		}
		@Override
		public void setName(String name)
		{
			fName = name;
		}
		@Override
		public int getIndex()
		{
			return fIndex;
		}
		@Override
		public void setIndex(int index)
		{
			fIndex = index;
		}
		@Override
		public String getIndexString()
		{
			return String.valueOf(fIndex);
		}

		 /**
		  * Builds a one-line description: width and height first, then extras for the first
		  * instanceof test that matches. A null argument yields the literal "null", and a plain
		  * ViewGroup.LayoutParams or any unmatched type gets only the size part. Example: a
		  * RelativeLayout.LayoutParams of WRAP_CONTENT by 100 with no margins set gives
		  * "width:WRAP_CONTENT, height:100, alignWithParent:false, mTop:0, mLeft:0, mRight:0,
		  * mBottom:0".
		  */
		 public final static String LayoutParamsToString(android.view.ViewGroup.LayoutParams aLayoutParams)
	     {
			 String lLayoutParamsIndicator = "null";
			 if (aLayoutParams != null)
			 {
				 // Sizes go through LayoutSizeToString, so WRAP_CONTENT and MATCH_PARENT print by
				 // name rather than as the negative numbers they hold.
				 lLayoutParamsIndicator = "width:" + LayoutParams.Size.LayoutSizeToString(aLayoutParams.width) + ", height:" + LayoutParams.Size.LayoutSizeToString(aLayoutParams.height); 
				 if (aLayoutParams instanceof android.widget.RelativeLayout.LayoutParams)
				 {
				     android.widget.RelativeLayout.LayoutParams lParams = (android.widget.RelativeLayout.LayoutParams)aLayoutParams;
				     	lLayoutParamsIndicator += ", alignWithParent:" + lParams.alignWithParent + ", mTop:" + lParams.topMargin + ", mLeft:" + lParams.leftMargin + ", mRight:" + lParams.rightMargin + ", mBottom:" + lParams.bottomMargin;
				     
				 }
				 else if (aLayoutParams instanceof android.widget.LinearLayout.LayoutParams)
				 {
				     android.widget.LinearLayout.LayoutParams lParams = (android.widget.LinearLayout.LayoutParams)aLayoutParams;

				     // Gravity is printed by LayoutGravityToString, which names only exact single
				     // values; a combined value such as LEFT|TOP prints as its number, 51.
				     lLayoutParamsIndicator += ", gravity:" + LayoutParams.Gravity.LayoutGravityToString(lParams.gravity) + ", mTop:" + lParams.topMargin + ", mLeft:" + lParams.leftMargin + ", mRight:" + lParams.rightMargin + ", mBottom:" + lParams.bottomMargin;
				    
				 }
				 else if  (aLayoutParams instanceof android.widget.FrameLayout.LayoutParams)
				 {
				     android.widget.FrameLayout.LayoutParams lParams = (android.widget.FrameLayout.LayoutParams)aLayoutParams;

				     lLayoutParamsIndicator += ", gravity:" + LayoutParams.Gravity.LayoutGravityToString(lParams.gravity) + ", mTop:" + lParams.topMargin + ", mLeft:" + lParams.leftMargin + ", mRight:" + lParams.rightMargin + ", mBottom:" + lParams.bottomMargin;

				 }
				 else if (aLayoutParams instanceof android.widget.TableLayout.LayoutParams)
				 {
				     android.widget.TableLayout.LayoutParams lParams = (android.widget.TableLayout.LayoutParams)aLayoutParams;

				     lLayoutParamsIndicator += ", gravity:" + LayoutParams.Gravity.LayoutGravityToString(lParams.gravity) + ", mTop:" + lParams.topMargin + ", mLeft:" + lParams.leftMargin + ", mRight:" + lParams.rightMargin + ", mBottom:" + lParams.bottomMargin;

				 }
				 else if (aLayoutParams instanceof android.widget.AbsoluteLayout.LayoutParams)
				 {
					 // Absolute params carry a position instead of margins, so only x and y are
					 // appended after the size.
					 android.widget.AbsoluteLayout.LayoutParams lParams = (android.widget.AbsoluteLayout.LayoutParams)aLayoutParams;
					 lLayoutParamsIndicator += ", X:" + lParams.x + ", Y:" + lParams.y;
				 }
			 }
			 return(lLayoutParamsIndicator);	
	    }

		
		
		
		/**
		 * Factories for AbsoluteLayout.LayoutParams. Every call constructs a new object, so the
		 * caller can change the result without affecting other views.
		 */
		public static class Absolute extends InternalLayoutParamsReadable{
		
			public Absolute()
			{
				super();
			}
			
			public static AbsoluteLayout.LayoutParams Params(int aWidth,int aHeight,int aX,int aY)
			{
				return new AbsoluteLayout.LayoutParams(aWidth, aHeight, aX, aY);
			}
			
			/**
			 * Sizes the child to its content and puts its top-left corner at the given x and y.
			 */
			public static AbsoluteLayout.LayoutParams ParamsWrapped(int aX,int aY)
			{
				return new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT,aX,aY);
			}
			
			public static AbsoluteLayout.LayoutParams ParamsMatched(int aX,int aY)
			{
				return new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,AbsoluteLayout.LayoutParams.MATCH_PARENT,aX,aY);
			}
			/**
			 * Takes no position, so the child is placed at x 0, y 0.
			 */
			public static AbsoluteLayout.LayoutParams Params(int aWidth,int aHeight )
			{
				return new AbsoluteLayout.LayoutParams(aWidth, aHeight, 0,0);
			}
		}
		
		/**
		 * Factories for FrameLayout.LayoutParams. The ParamsWrapped overloads differ only by
		 * argument count: one int is a gravity, four ints are left, top, right and bottom margins,
		 * and five are a gravity followed by those margins, so a caller passing a single int
		 * always sets gravity.
		 */
		public static class Frame extends InternalLayoutParamsReadable{
			
			public Frame()
			{
				super();
			}
			
			/**
			 * Arguments run width, height, gravity, then margins left, top, right, bottom, handed
			 * to setMargins in that same order.
			 */
			public static FrameLayout.LayoutParams Params(int aWidth,int aHeight,int aGravity,int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(aWidth, aHeight);
				params.gravity = aGravity;
				params.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return params;
			}
			
			public static FrameLayout.LayoutParams Params(int aWidth,int aHeight )
			{
				return new FrameLayout.LayoutParams(aWidth, aHeight);
			}
			
			public static FrameLayout.LayoutParams ParamsWrapped(int aGravity)
			{
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = aGravity;
				return param;
			}
			
			public static FrameLayout.LayoutParams ParamsWrapped(int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return param;
			}
			
			public static FrameLayout.LayoutParams ParamsWrapped(int aGravity,int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = aGravity;
				param.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return param;
			}
			
			public static FrameLayout.LayoutParams ParamsWrapped()
			{
				return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			
			
			/**
			 * Fills the parent's height while wrapping the width. Only the top and bottom margins
			 * are assigned; left and right keep whatever the constructor gave them.
			 */
			public static FrameLayout.LayoutParams ParamsVertical(int aGravity,int aMarginTop,int aMarginBottom)
			{
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.MATCH_PARENT);
				param.topMargin = aMarginTop;
				param.bottomMargin = aMarginBottom;
				param.gravity = aGravity;
				return param;
			}
			
			/**
			 * Mirror of ParamsVertical: it fills the width, wraps the height and assigns only the
			 * left and right margins.
			 */
			public static FrameLayout.LayoutParams ParamsHorizontal(int aGravity,int aMarginLeft,int aMarginRight)
			{
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				param.leftMargin = aMarginLeft;
				param.rightMargin = aMarginRight;
				param.gravity = aGravity;
				return param;
			}
			
			public static FrameLayout.LayoutParams ParamsMatched()
			{
				return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
			}
			
			/**
			 * Same as the seven-argument Params, but the margins are left as constructed.
			 */
			public static FrameLayout.LayoutParams Params(int aWidth,int aHeight,int aGravity)
			{
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(aWidth,aHeight);
				params.gravity = aGravity;
				return params;
			}
			
		}

		/**
		 * Mirrors bit-packed layout gravity. Each axis uses four bits: bit 0 marks the axis as
		 * specified, bit 1 pulls toward the start, bit 2 pulls toward the end and bit 3 clips. The
		 * vertical group is the horizontal one shifted left by AXIS_Y_SHIFT.
		 */
		public static class Gravity implements Utility.Readable.IReadable
		{
			// Axis flags the gravity values are built from
			public final static int AXIS_SPECIFIED = 0x0001;
			public final static int AXIS_PULL_BEFORE = 0x0002;
			public final static int AXIS_PULL_AFTER = 0x0004;
			public final static int AXIS_CLIP = 0x0008;
			public final static int AXIS_X_SHIFT = 0;
			public final static int AXIS_Y_SHIFT = 4;
			/**
			 * Holds the same value as BOTTOM computed below, (4|1) << 4 = 80.
			 */
			public final static int AXIS_BOTTOM = 80;
			
			// Gravity
			public final static int NO_GRAVITY = 0;
			/**
			 * Horizontal values, with AXIS_X_SHIFT of 0: CENTER_HORIZONTAL is 1, LEFT is 2|1 = 3
			 * and RIGHT is 4|1 = 5.
			 */
			public final static int CENTER_HORIZONTAL = AXIS_SPECIFIED << AXIS_X_SHIFT;
			public final static int LEFT = (AXIS_PULL_BEFORE | AXIS_SPECIFIED) << AXIS_X_SHIFT;
			public final static int RIGHT = (AXIS_PULL_AFTER | AXIS_SPECIFIED) << AXIS_X_SHIFT;
			/**
			 * The OR of center, left and right is 1|3|5 = 7. The mask has the same value, so
			 * ANDing a combined gravity with it keeps only the horizontal bits.
			 */
			public final static int FILL_HORIONTAL = AXIS_SPECIFIED << AXIS_X_SHIFT | LEFT | RIGHT;
			public final static int HORIONTAL_GRAVITY_MASK = AXIS_SPECIFIED << AXIS_X_SHIFT | LEFT | RIGHT;
			/**
			 * Clip bit alone, 8 horizontally; CLIP_VERTICAL below is 8 << 4 = 128.
			 */
			public final static int CLIP_HORIZONTAL = AXIS_CLIP << AXIS_X_SHIFT;
			/**
			 * Vertical values are the horizontal ones shifted by 4: CENTER_VERTICAL is 16, TOP is
			 * 48 and BOTTOM is 80.
			 */
			public final static int CENTER_VERTICAL = AXIS_SPECIFIED << AXIS_Y_SHIFT;
			public final static int TOP = (AXIS_PULL_BEFORE | AXIS_SPECIFIED) << AXIS_Y_SHIFT;
			public final static int BOTTOM = (AXIS_PULL_AFTER | AXIS_SPECIFIED) << AXIS_Y_SHIFT;
			/**
			 * 16|48|80 = 112. As on the horizontal axis, the fill value and the mask are equal.
			 */
			public final static int FILL_VERTIVAL = CENTER_VERTICAL | TOP | BOTTOM;
			public final static int VERTICAL_GRAFITY_MASK = CENTER_VERTICAL | TOP | BOTTOM;
			public final static int CLIP_VERTICAL = AXIS_CLIP << AXIS_Y_SHIFT;
			/**
			 * CENTER is 1|16 = 17 and FILL is 112|7 = 119, one value covering both axes.
			 */
			public final static int CENTER = CENTER_HORIZONTAL | CENTER_VERTICAL;
			public final static int FILL = FILL_VERTIVAL | FILL_HORIONTAL;
			
			/**
			 * Both values sit far above the two 4-bit axis groups, so they never overlap any axis
			 * value.
			 */
			public final static int DISPLAY_CLIP_VERTICAL = 0x10000000;
			public final static int DISPLAY_CLIP_HORIZONTAL = 0x01000000;
			
			/**
			 * Default name for Gravity instances; setName replaces it verbatim.
			 */
			protected final static String LOG_PREFIX_INTERNAL_INTERNAL = ViewUtility.LayoutParams.LOG_PREFIX_INTERNAL + "Gravity.";
			
			private int fIndex = 0;
			private String fName = LOG_PREFIX_INTERNAL_INTERNAL;
			
			public Gravity()
			{
				super();
			}
			
			@Override
			public int getIndex()
			{
				return fIndex;
			}
			@Override
			public void setIndex(int index)
			{
				fIndex = index;
			}
			@Override
			public String getIndexString()
			{
				return String.valueOf(fIndex);
			}
			@Override
			public String getName()
			{
				return fName;
			}
			@Override
			public void setName(String name)
			{
				fName = name;
			}
			
			/**
			 * Names a gravity only when it equals one listed constant exactly. Anything else,
			 * including combinations such as LEFT|TOP (3|48 = 51), falls to the default and comes
			 * back as its decimal number, so 51 gives "51". Every case value is distinct, as a
			 * Java switch requires.
			 */
			public final static String LayoutGravityToString(int lGravity)
		     {
		      String lLayoutGravityToString;
				  switch(lGravity){
					case NO_GRAVITY:
						lLayoutGravityToString = "No_Gravity";
						break;
					case CENTER_HORIZONTAL:
						lLayoutGravityToString = "Center_Horizontal";
						break;
					case LEFT:
						lLayoutGravityToString = "Left";
						break;
					case RIGHT:
						lLayoutGravityToString = "Right";
						break;
					case FILL_HORIONTAL:
						lLayoutGravityToString = "Fill_Horizontal";
						break;
					case CLIP_HORIZONTAL:
						lLayoutGravityToString = "Axis_Clip";
						break;
					case CENTER_VERTICAL:
						lLayoutGravityToString = "Center_Vertical";
						break;
					case TOP:
						lLayoutGravityToString = "Top";
						break;
					// BOTTOM and AXIS_BOTTOM both hold 80, so either constant prints this label.
					case BOTTOM:
						lLayoutGravityToString = "Axis_Bottom";
						break;
					case FILL_VERTIVAL:
						lLayoutGravityToString = "Fill_Vertical";
						break;
					case CLIP_VERTICAL:
						lLayoutGravityToString = "Clip_Vertical";
						break;
					case CENTER:
						lLayoutGravityToString = "Center";
						break;
					case FILL:
						lLayoutGravityToString = "Fill";
						break;
					// The bare pull flags 2 and 4 lack the axis-specified bit, so they do not
					// collide with LEFT (3) or RIGHT (5).
					case AXIS_PULL_BEFORE:
						lLayoutGravityToString = "Axis_Pull_Before";
						break;
					case AXIS_PULL_AFTER:
						lLayoutGravityToString = "Axis_Pull_after";
						break;
					case DISPLAY_CLIP_VERTICAL:
						lLayoutGravityToString = "Display_Clip_Vertical";
						break;
					case DISPLAY_CLIP_HORIZONTAL:
						lLayoutGravityToString = "Display_Clip_Horizontal";
						break;
					// Unknown values are still printed rather than rejected, so logging never
					// fails on an unexpected gravity.
					default:
						lLayoutGravityToString = String.valueOf(lGravity);
						break;
				}
				  return(lLayoutGravityToString);
		     }
			    
			
		}
		
		
		/**
		 * Factories for plain ViewGroup.LayoutParams, which carry only width and height;
		 * LayoutParamsToString prints just the size part for these.
		 */
		public static class Group implements Utility.Readable.IReadable
		{
			
			protected final static String LOG_PREFIX_INTERNAL_INTERNAL = ViewUtility.LayoutParams.LOG_PREFIX_INTERNAL + "Group.";
			
			private int fIndex = 0;
			private String fName = LOG_PREFIX_INTERNAL_INTERNAL;
			
			public Group()
			{
				super();
			}
			
			@Override
			public int getIndex()
			{
				return fIndex;
			}
			@Override
			public void setIndex(int index)
			{
				fIndex = index;			
			}
			@Override
			public String getIndexString()
			{
				return String.valueOf(fIndex);
			}
			@Override
			public void setName(String name)
			{
				fName = name;
			}	
			@Override
			public String getName()
			{
				return fName;
			}
			
			public static android.view.ViewGroup.LayoutParams ParamsWrapped()
			{
				return new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			
			public static android.view.ViewGroup.LayoutParams ParamsMatched()
			{
				return new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			}
			
			public static android.view.ViewGroup.LayoutParams Params(int aWidth,int aHeight)
			{
				android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(aWidth,aHeight);
				return params;
			}
			
			
		}
		/**
		 * Shared IReadable state for the Absolute, Frame, Linear, Relative and Table factory
		 * classes. It is private, so only classes inside LayoutParams can extend it, yet its
		 * public methods stay reachable through those public subclasses.
		 */
		private static class InternalLayoutParamsReadable implements Utility.Readable.IReadable
		{
			private int fIndex = 0;
			private String fName = ViewUtility.LayoutParams.LOG_PREFIX_INTERNAL + "InternalLayoutParmasReadable.";
			
			public InternalLayoutParamsReadable()
			{
			}
			
			@Override
			public int getIndex()
			{
				return fIndex;
			}
			
			@Override
			public void setIndex(int index)
			{
				fIndex = index;
			}
			
			@Override
			public String getIndexString()
			{
				return String.valueOf(fIndex);
			}
			
			@Override
			public String getName()
			{
				return fName;
			}
			
			@Override
			public void setName(String aName)
			{
				// Wraps the given name between the LayoutParams prefix and a trailing dot, so
				// setName("Header") makes getName return "ViewUtility.LayoutParams.Header.". A
				// null name becomes the text "null" inside that string. Passing getName() back in
				// doubles the prefix.
				fName = ViewUtility.LayoutParams.LOG_PREFIX_INTERNAL + aName + ".";
			}
			
		}
		
		/**
		 * Factories for LinearLayout.LayoutParams, with the same overload shapes and argument
		 * orders as Frame.
		 */
		public static class Linear extends InternalLayoutParamsReadable{
			
			public Linear()
			{
				super();
			}
			
			/**
			 * Gravity here is the child's own layout gravity inside the linear container; margins
			 * follow left, top, right, bottom order.
			 */
			public static LinearLayout.LayoutParams Params(int aWidth,int aHeight,int aGravity,int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(aWidth, aHeight);
				params.gravity = aGravity;
				params.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return params;
			}
			
			public static LinearLayout.LayoutParams Params(int aWidth,int aHeight )
			{
				return new LinearLayout.LayoutParams(aWidth, aHeight);
			}
			
			public static LinearLayout.LayoutParams ParamsWrapped(int aGravity)
			{
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = aGravity;
				return param;
			}
			
			public static LinearLayout.LayoutParams ParamsWrapped(int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return param;
			}
			
			public static LinearLayout.LayoutParams ParamsWrapped(int aGravity,int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = aGravity;
				param.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return param;
			}
			
			public static LinearLayout.LayoutParams ParamsWrapped()
			{
				return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			
			public static LinearLayout.LayoutParams ParamsMatched()
			{
				return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			}
			
			public static LinearLayout.LayoutParams Params(int aWidth,int aHeight,int aGravity)
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(aWidth,aHeight);
				params.gravity = aGravity;
				return params;
			}
		}
		
		/**
		 * RelativeLayout.LayoutParams has no gravity field, so these factories set only size and
		 * margins; any positioning rules must be added by the caller with addRule.
		 */
		public static class Relative extends InternalLayoutParamsReadable{

			public Relative()
			{
				super();
			}
			
			public static RelativeLayout.LayoutParams Params(int aWidth,int aHeight,int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(aWidth, aHeight);
				params.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return params;
			}
			
			public static RelativeLayout.LayoutParams Params(int aWidth,int aHeight )
			{
				return new RelativeLayout.LayoutParams(aWidth, aHeight);
			}
		
			/**
			 * Four ints are always margins here, because this class has no gravity overload to
			 * confuse them with.
			 */
			public static RelativeLayout.LayoutParams ParamsWrapped(int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return param;
			}
			
			public static RelativeLayout.LayoutParams ParamsWrapped()
			{
				return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			
			public static RelativeLayout.LayoutParams ParamsMatched()
			{
				return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			}
		}
		
		/**
		 * Named size constants and their printer. FILL_PARENT and MATCH_PARENT hold the same
		 * value, so a comparison against either gives the same answer.
		 */
		public static class Size implements Utility.Readable.IReadable{

			protected final static String LOG_PREFIX_INTERNAL_INTERNAL = ViewUtility.LayoutParams.LOG_PREFIX_INTERNAL + "Size.";
			
			@Deprecated
			public final static int FILL_PARENT = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			public final static int MATCH_PARENT = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			public final static int WRAP_CONTENT = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			
			private String fName = LOG_PREFIX_INTERNAL_INTERNAL;
			private int fIndex = 0;

			public Size()
			{
				super();
			}
			
			@Override
			public String getName()
			{
				return fName;
			}
			@Override
			public void setName(String aName)
			{
				fName = aName;
			}
			@Override
			public int getIndex()
			{
				return fIndex;
			}
			@Override
			public void setIndex(int index)
			{
				fIndex = index;
			}
			@Override
			public String getIndexString()
			{
				return String.valueOf(fIndex);
			}
			
			/**
			 * WRAP_CONTENT (-2) and MATCH_PARENT (-1) print by name; any other value, such as 100
			 * or 0, prints as its number. The deprecated FILL_PARENT shares MATCH_PARENT's value
			 * and therefore also prints as "MATCH_PARENT".
			 */
			public final static String LayoutSizeToString(int aSize)
		    {
				String lLayoutSizeToString;
				if (aSize == android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
				{
					lLayoutSizeToString = "WRAP_CONTENT";
				}
				
				else if (aSize == android.view.ViewGroup.LayoutParams.MATCH_PARENT)
				{
					lLayoutSizeToString = "MATCH_PARENT";
				}
				else 
				{
					lLayoutSizeToString = String.valueOf(aSize);
				}
				return lLayoutSizeToString;
		    }
			
		}
		
		/**
		 * Factories for TableLayout.LayoutParams, with the same overload shapes and argument
		 * orders as Linear.
		 */
		public static class Table extends InternalLayoutParamsReadable{
			
			public Table()
			{
				super();
			}
			
			public static TableLayout.LayoutParams Params(int aWidth,int aHeight,int aGravity,int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(aWidth, aHeight);
				params.gravity = aGravity;
				params.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return params;
			}
			
			public static TableLayout.LayoutParams Params(int aWidth,int aHeight )
			{
				return new TableLayout.LayoutParams(aWidth, aHeight);
			}
			
			public static TableLayout.LayoutParams ParamsWrapped(int aGravity)
			{
				TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = aGravity;
				return param;
			}
			
			public static TableLayout.LayoutParams ParamsWrapped(int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return param;
			}
			
			public static TableLayout.LayoutParams ParamsWrapped(int aGravity,int aMarginLeft,int aMarginTop,int aMarginRight,int aMarginBottom)
			{
				TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = aGravity;
				param.setMargins(aMarginLeft, aMarginTop, aMarginRight, aMarginBottom);
				return param;
			}
			
			public static TableLayout.LayoutParams ParamsWrapped()
			{
				return new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
			}
			
			public static TableLayout.LayoutParams ParamsMatched()
			{
				return new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.MATCH_PARENT);
			}
			
			public static TableLayout.LayoutParams Params(int aWidth,int aHeight,int aGravity)
			{
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(aWidth,aHeight);
				params.gravity = aGravity;
				return params;
			}
			
			
		} 
	}
	/**
	 * Converts one setting among four forms: boolean, View integer, State enum and display string.
	 * Booleans map only to visible or invisible, while integers and strings that match nothing
	 * become gone.
	 */
	public static class Visibility{
		/**
		 * The ordinals here are 0, 1 and 2 in this order, which do not match the View integers 8,
		 * 0 and 4, so convert with StateToInteger rather than ordinal().
		 */
		public static enum State { GONE, VISIBLE, INVISIBLE}
		/**
		 * Contract for objects whose visibility is read and written through State. Only the
		 * signatures are defined here, so each implementer decides how show, hide and toggle map
		 * onto the three states.
		 */
		public static interface IVisibility
	    {
	    	void show();
	    	void visible();
	    	void invisible();
	    	void gone();
	    	void hide();
	    	
	    	Visibility.State toggle();
	    	boolean isGone();
	    	boolean isInvisible();
	    	boolean isVisible();
	    	
	    	void setVisibilityState(State aVisibilityState);
	    	State getVisibilityState();
	    	
	    }
		
		//Integer visibility values as used by View
		public final static int GONE = 8;
		public final static int VISIBLE = 0;
		public final static int INVISIBLE = 4;
		
		/**
		 * true gives "Visible" and false gives "Invisible"; a boolean never yields "Gone".
		 */
		public final static String BooleanToString(boolean aBooleanVisibility)
		{
			String lStringVisibility;
			
			if (aBooleanVisibility)
			{
				lStringVisibility = Visibility.VISIBLE_STR;
			}
			else 
			{
				lStringVisibility = Visibility.INVISIBLE_STR;	
			}
			return(lStringVisibility);
		}
		public final static String IntegerToString(int aIntegerVisibility)
		{
			// Starts at "Gone", and only the switch can change it, so 8 and any unrecognised value
			// such as 1 both return "Gone".
			String lStringVisibility = Visibility.GONE_STR;
			switch (aIntegerVisibility) {
			case Visibility.VISIBLE:
				lStringVisibility = VISIBLE_STR;
				break;
			case Visibility.INVISIBLE:
				lStringVisibility = INVISIBLE_STR;
				break;
			default:
				break;
			}
			return(lStringVisibility);
		}
		
		//State ==>> String
		public final static String StateToString(Visibility.State aStateVisibility)
		{
			// A null State throws NullPointerException at the switch; GONE takes the default
			// branch and keeps the initial "Gone".
			String lStringVisibility = Visibility.GONE_STR;
			switch (aStateVisibility) {
			case VISIBLE:
				lStringVisibility = VISIBLE_STR;
				break;
			case INVISIBLE:
				lStringVisibility = INVISIBLE_STR;
				break;
			default:
				break;
			}
			return(lStringVisibility);
		}
		
		//String
		public final static String VISIBLE_STR = "Visible";
		/**
		 * These strings are also the only ones StringToInteger and StringToState recognise, and
		 * those methods compare them case-insensitively.
		 */
		public final static String INVISIBLE_STR = "Invisible";
		public final static String GONE_STR = "Gone";
		
		//Boolean ==>> Integer 
		public final static int BooleanToInteger(boolean aBooleanVisibility)
		{
			// true gives 0 and false gives 4; a boolean never produces 8.
			int lIntegerVisibility;
			if (aBooleanVisibility)
			{
				lIntegerVisibility = Visibility.VISIBLE;
			}
			else 
			{
				lIntegerVisibility = Visibility.INVISIBLE;	
			}
			return(lIntegerVisibility);
		}
		
		//State ==>> Integer
		public final static int StateToInteger(Visibility.State aStateVisibility)
		{
			// GONE takes the default branch and keeps the initial 8; a null argument throws
			// NullPointerException at the switch.
			int lIntegerVisibility = Visibility.GONE;
			switch (aStateVisibility) {
			case VISIBLE:
				lIntegerVisibility = Visibility.VISIBLE;
				break;
			case INVISIBLE:
				lIntegerVisibility = Visibility.INVISIBLE;
				break;
			default:
				break;
			}
			return(lIntegerVisibility);
		}
		
		//String ==>> Integer 
		public final static int StringToInteger(String aStringVisibility)
		{
			 // Both sides are upper-cased before comparing, so "visible", "VISIBLE" and "Visible"
			 // all give 0. A null argument throws NullPointerException at toUpperCase, and any
			 // unmatched text gives GONE (8).
			 int lIntegerVisibility = Visibility.GONE;
			 if (aStringVisibility.toUpperCase().equals(VISIBLE_STR.toUpperCase()))
			 {
				 lIntegerVisibility = Visibility.VISIBLE;
			 }
			 else if (aStringVisibility.toUpperCase().equals(Visibility.INVISIBLE_STR.toUpperCase()))
			 {
				 lIntegerVisibility = Visibility.INVISIBLE;
			 }
			 else 
			 {
				 lIntegerVisibility = Visibility.GONE;
			 }
			
			 return(lIntegerVisibility);
		}
		
		
		//Boolean ==>> State
		public final static State BooleanToState(boolean aBooleanVisibility)
		{
			// true gives VISIBLE and false gives INVISIBLE, matching BooleanToInteger's choice.
			State lStateVisibility;
			if (aBooleanVisibility)
			{
				lStateVisibility = Visibility.State.VISIBLE;
			}
			else 
			{
				lStateVisibility = Visibility.State.INVISIBLE;	
			}
			return(lStateVisibility);
		}
		
		//Integer ==>> State
		public final static Visibility.State IntegerToState(int aIntegerVisibility)
		{
			// Inverse of StateToInteger for 0 and 4; every other integer, 8 included, becomes
			// GONE.
			Visibility.State lStateVisibility = Visibility.State.GONE;
			switch (aIntegerVisibility) {
			case Visibility.VISIBLE:
				lStateVisibility = Visibility.State.VISIBLE;
				break;
			case Visibility.INVISIBLE:
				lStateVisibility = Visibility.State.INVISIBLE;
				break;
			default:
				break;
			}
			return(lStateVisibility);
		}
		
		
		
		//String ==>> State 
		public final static Visibility.State StringToState(String aStringVisibility)
		{
			 // Same case-insensitive matching as StringToInteger. Testing INVISIBLE first does not
			 // change the result, because equals needs the whole string to match, so "invisible"
			 // never matches "visible".
			 Visibility.State lStateVisibility = Visibility.State.GONE;
			 if (aStringVisibility.toUpperCase().equals(INVISIBLE_STR.toUpperCase()))
			 {
				 lStateVisibility = Visibility.State.INVISIBLE;
			 }
			 else if (aStringVisibility.toUpperCase().equals(VISIBLE_STR.toUpperCase()))
			 {
				 lStateVisibility = Visibility.State.VISIBLE;
			 }
			 else 
			 {
				 lStateVisibility = Visibility.State.GONE;
			 }
			
			 return(lStateVisibility);
		}
		
		/**
		 * Only VISIBLE flips, to INVISIBLE. INVISIBLE, GONE and even null all return VISIBLE, so a
		 * gone state becomes visible. A null argument causes no exception, because the test uses
		 * == rather than a switch.
		 */
		public final static Visibility.State Negation(Visibility.State aStateVisibility)
	    {
	          return((aStateVisibility == Visibility.State.VISIBLE) ? Visibility.State.INVISIBLE : Visibility.State.VISIBLE);
	    }

		
		
		
		
	}

}
