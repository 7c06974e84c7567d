/*
 * Renders Android views into bitmaps and writes them to external storage or the MediaStore, scales
 * bitmaps, reports the device's OpenGL ES version, and defines abstract array-backed value
 * containers. The three Capture overloads share one step: draw the view onto an ARGB_8888 canvas;
 * the path-based ones then check that the SD card is writable, create parent directories, and
 * compress into a stream that is closed in a finally block. The float and int containers get their
 * backing array from initArray, which is reached through the subclass's ctor() or through clear().
 * Values then enter through set or setFromArray, fold through the *Total methods, and change
 * element-wise through the arithmetic helpers, either in place (returning this as E) or into a new
 * array. Comparisons are passed to the Utility.Calculation relational helpers.
 */
package moko.graphics.util;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import moko.Utility;
import moko.Utility.Operator;
import moko.Utility.Operator.Enum;

/**
 * Holds static helpers plus static nested types, so each nested type can be created without an
 * outer GraphicsUtility instance.
 */
public class GraphicsUtility 
{
private static final String TAG_PREFIX					="GraphicsUtility.";

/**
 * Carries an index and a name, and satisfies Utility.Readable.IReadable by giving the index back
 * as decimal text.
 */
public static abstract class AbstractBaseUtility
implements Utility.Readable.IReadable
{
	private static final String LOG_PREFIX 									="ABstractBaseUtility.";

	/**
	 * fIndex starts at 0, so getIndexString returns "0" until setIndex is called.
	 */
	private int		fIndex 	=0;					public int getIndex()	{return fIndex;}	public void setIndex(int aIndex){fIndex =aIndex;}
	private String	fName 	="ABstractBaseUtility.";	public String getName()	{return fName;}		public void setName(String aName){fName =aName;}

	@Override
	public String getIndexString()
	{
		// String.valueOf gives plain decimal text, for example index 12 becomes "12" and -3
		// becomes "-3".
		return String.valueOf(fIndex);
	}

}


/**
 * Template for values stored in a primitive array: the subclass chooses the storage, and the
 * constructors run ctor() before anything else.
 */
public static abstract class AbstractUtility<E> extends AbstractBaseUtility
{
	/**
	 * Runs inside the superclass constructor, before any subclass field initializers; a value
	 * ctor() assigns to a subclass field that has its own initializer is overwritten once that
	 * initializer runs.
	 */
	protected abstract void ctor();
	
	public AbstractUtility()
	{
		ctor();
	}

	/**
	 * ctor() runs before set(aObject), so the copy fills only as many elements as ctor()
	 * allocated; if ctor() leaves the array unallocated, nothing is copied.
	 */
	public AbstractUtility(E aObject)
	{
		ctor();
		set(aObject);
	}
	
	/**
	 * Copies values from another instance; false means the source was rejected.
	 */
	public abstract boolean set(E from);
	public abstract void clear();

	public abstract int getSize();
	/**
	 * Allocates storage of the given length; subclasses call it from ctor() to size the container.
	 */
	protected abstract void initArray(	int aLength	);
	
	public abstract int getMinimumValueIndex();
	public abstract int getMaximumValueIndex();

	/**
	 * The shown implementations copy only when the input length equals getSize(); on a mismatch
	 * they copy nothing.
	 */
	public abstract boolean setFromArray(float[]	aFrom);
	public abstract boolean setFromArray(int[]		aFrom);

	
	
}


/**
 * Coarse version buckets that GetGLESVersion maps the device's packed version number into;
 * GLESvUNDEFINED covers a null context.
 */
public static enum GLESVersion
{
	GLESvUNDEFINED,
	GLESv10,
	GLESv11,
	GLESv20
}

/**
 * Sizes the bitmap to the view's current width and height, so the view must already be laid out:
 * Bitmap.createBitmap throws IllegalArgumentException when either size is 0.
 */
public static Bitmap Capture(View aView)
{
	Bitmap bmp = Bitmap.createBitmap(aView.getWidth(), aView.getHeight(), Config.ARGB_8888);
	Canvas canvas = new Canvas(bmp);
	aView.draw(canvas);
	return bmp;
}


/**
 * Saves a JPEG snapshot of the view under the external storage root and returns the name of the
 * file written, or null when storage is read-only or any step throws.
 */
public static String Capture(View aView, String aPath)
{
	// Holds the final file name; every catch branch resets it to null, so the return value alone
	// tells the caller whether the write succeeded.
	String FIncodeString=null;
	// Checked before any path work, so a read-only card returns null without creating directories.
	if(Utility.SDcard.IsSDcardWritable()==false)
	{
		Utility.Log.Warning("GraphicsUtility.Capture(view, Path="+aPath+"), while SD card is READ ONLY");
		return null;
	}
	// aPath is appended to this root with no separator added, so it needs its own leading slash:
	// "/shots/a.png" becomes root + "/shots/a.png".
	String tSDPath= Environment.getExternalStorageDirectory().getAbsolutePath();
	Utility.Log.Debug("GraphicsUtility.Capture(view, Path="+aPath+"), retrieve SD Path="+tSDPath);

	// With an empty extension the name gets ".jpg"; otherwise the caller's extension is kept, for
	// example ".png". The bytes are JPEG-encoded in both cases.
	String tTargetExt=Utility.CheckFile.GetFileExtensionOnlyWithoutDot(aPath);
	Utility.Log.Debug("GraphicsUtility.Capture(view, Path="+aPath+"), decode target ext="+tTargetExt);

	// The name returned here, not aPath, is the file that gets opened, written and returned.
	FIncodeString = Utility.CheckFile.GetAvailableFileName(tSDPath+aPath, "".equals(tTargetExt)? ".jpg":"."+tTargetExt);
	Utility.Log.Debug("GraphicsUtility.Capture(view, Path="+aPath+"), decode target Path="+FIncodeString);
	
	// The parent directory comes from the chosen name. mkdirs returns false when the directories
	// already exist, which is harmless; a directory that could not be made surfaces later as
	// FileNotFoundException on open.
	String tPath = Utility.CheckFile.GetFilePathOnlyWithoutSlashAtEnd(FIncodeString);
	Utility.Log.Debug("GraphicsUtility.Capture(view, Path="+aPath+"), create Path structure="+tPath);
		
	File tPathFile =new File(tPath);
	tPathFile.mkdirs();
	File tFullFilename =new File(FIncodeString);

	Bitmap bmp =Capture(aView);
	if(bmp==null)
	{
		Utility.Log.Warning("GraphicsUtility.Capture(view, Path="+aPath+"), create Path structure="+tPath);
		return null;
	}
	try 
	{
		// Opening inside the outer try routes a missing directory to the FileNotFoundException
		// branch; the inner finally closes the stream even when compress or flush throws.
		OutputStream outStream = new FileOutputStream(tFullFilename);
		try
		{
			// Quality 100 is the top of the 0–100 range that Bitmap.compress accepts.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			Utility.Log.Debug("GraphicsUtility.Capture(view, Path="+aPath+"), compresing bitmap to 80%");
			outStream.flush();
		}
		finally
		{
			outStream.close();
		}
	}
	catch (FileNotFoundException e) 
	{
		// FileNotFoundException has to be caught before IOException, its superclass, or Java
		// rejects the later clause as unreachable.
		e.printStackTrace();
		Utility.Log.Error("GraphicsUtility.Capture(view, Path="+aPath+") throw Exception file not found", e);
		FIncodeString=null;
	} 
	catch (IOException e) 
	{
		e.printStackTrace();
		Utility.Log.Error("GraphicsUtility.Capture(view, Path="+aPath+") throw IOException", e);
		FIncodeString=null;
	}
	catch (Exception e) 
	{
		e.printStackTrace();
		Utility.Log.Error("GraphicsUtility.Capture(view, Path="+aPath+") throw Exception", e);
		FIncodeString=null;
	}
	
	// A null in this log line means the capture failed after the card check.
	Utility.Log.Info("GraphicsUtility.Capture(view, Path="+aPath+"), returning \""+FIncodeString+"\"");
	
	return FIncodeString;
}




/**
 * Draws the view and compresses it with the caller's format and quality into the given path. It
 * returns that File, or null when the path is null, the card is not writable, or writing throws.
 */
public static File Capture(View aView, String fullPathFileName,
						CompressFormat format,
						int compressQuality)
{
	// The view is rendered before the path and card checks, so a null path still pays for a full
	// draw.
	Bitmap bitmap =Bitmap.createBitmap(aView.getWidth(), aView.getHeight(), Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	aView.draw(canvas);

	Utility.Log.Debug(""+
			"GraphicsUtility.Capture(view, fullPathFileName="+
			fullPathFileName+
			", format="+(format == CompressFormat.JPEG ? "JPEG": "PNG")+
			", quality="+String.valueOf(compressQuality)+")"
			);
	File fincoding_file=null;
	// When either test fails, fincoding_file stays null and the method returns null without
	// touching storage.
	if(	fullPathFileName != null && 
		Utility.SDcard.IsSDcardWritable())
	{
		try 
		{
			// The path is split into directory, base name and extension, and rebuilt below.
			String	tFilePath	=Utility.CheckFile.GetFilePathOnlyWithoutSlashAtEnd(fullPathFileName);
			String	tFileName	=Utility.CheckFile.GetFilenameOnlyWithoutPathAndExt(fullPathFileName);
			String	tExt=Utility.CheckFile.GetFileExtensionOnlyWithoutDot(fullPathFileName);
			Utility.Log.Debug(""+
					"GraphicsUtility.Capture(view, fullPathFileName="+
					fullPathFileName+
					", format="+		(format == CompressFormat.JPEG ? "JPEG": "PNG")+
					", quality="+		String.valueOf(compressQuality)+")"+
					
					"\n\tDecode \""+		fullPathFileName+		"\":"+
					"\n\tpath=\""+			tFilePath+				"\""+
					"\n\tname=\""+			tFileName+				"\""+
					"\n\text=\""+			tExt+					"\""+
					"\n\tTrying to create Path structures......");
			
			File tPath=new File(tFilePath);
			// Parent directories are created before the stream opens, because FileOutputStream
			// does not create them.
			tPath.mkdirs();
			
			// The parts are joined with "/" and ".", so an empty extension gives a name that ends
			// in a bare dot, for example "dir/name.".
			fincoding_file=new File(tFilePath+"/"+tFileName+"."+tExt);

			OutputStream outStream = new FileOutputStream(fincoding_file);
			try
			{
				// Quality is read in the 0–100 range; for PNG, Bitmap.compress ignores it because
				// that format is lossless.
				bitmap.compress(format, compressQuality, outStream);
				outStream.flush();
			}
			finally
			{
				outStream.close();
			}
		}
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			Utility.Log.Error(""+
					"GraphicsUtility.Capture(view, fullPathFileName="+
					fullPathFileName+
					", format="+		(format == CompressFormat.JPEG ? "JPEG": "PNG")+
					", quality="+		String.valueOf(compressQuality)+")"+
					", raise an Exeption File not found", 
					e);
			// Each failure returns null instead of the File, but directories created above are
			// left in place.
			return null;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			Utility.Log.Error(""+
					"GraphicsUtility.Capture(view, fullPathFileName="+
					fullPathFileName+
					", format="+		(format == CompressFormat.JPEG ? "JPEG": "PNG")+
					", quality="+		String.valueOf(compressQuality)+")"+
					", raise an IOExeption", 
					e);
			return null;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Utility.Log.Error(""+
					"GraphicsUtility.Capture(view, fullPathFileName="+
					fullPathFileName+
					", format="+		(format == CompressFormat.JPEG ? "JPEG": "PNG")+
					", quality="+		String.valueOf(compressQuality)+")"+
					", raise an Exeption", 
					e);
			return null;
		}
	}
	else
	{
		Utility.Log.Debug(""+
				"GraphicsUtility.Capture(view, fullPathFileName="+
				fullPathFileName+
				", format="+		(format == CompressFormat.JPEG ? "JPEG": "PNG")+
				", quality="+		String.valueOf(compressQuality)+")"+
				",  SD card not writeable");
	}
	// Reached both after a successful write and when the else branch skipped writing; in the
	// second case the value is null.
	return fincoding_file; 
}

/**
 * Publishes a bitmap through the MediaStore. It inserts a row with a title, time and MIME type,
 * then streams the compressed bytes to the returned content URI, and gives true only when no
 * exception was thrown.
 */
public static boolean CompressBitmap(	Context 	aContext, 
										Bitmap 		aBitmap,
										CompressFormat	aCompressionFormat,
										int			aCompressionQuality,
										String		aOutputItemName,
										boolean		aAutoIncreaseOutputFileName)
{
	// Rejected before the MediaStore insert, so a null bitmap leaves no empty row behind.
	if(aBitmap==null)
	{
		Utility.Log.Error("GraphicsUtility.CompressBitmap(bitmap=null)");
		return false;
	}
	
	Utility.Log.Debug("GraphicsUtility.CompressBitmap(), create content value, with title \""+aOutputItemName+"\"");
	ContentValues values = new ContentValues();
	values.put(MediaStore.Images.Media.TITLE, aOutputItemName);
	values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
	// JPEG maps to image/jpeg, PNG to image/png, and any other format to image/webp.
	values.put(MediaStore.Images.Media.MIME_TYPE, aCompressionFormat == CompressFormat.JPEG ? 
																	"image/jpeg": 
																	aCompressionFormat == CompressFormat.PNG ? "image/png": "image/webp");
	// The row exists before any bytes are written; if writing fails below, the method returns
	// false and the inserted row is not removed.
	Uri uri = aContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	try
	{
		// The stream is closed in the finally block below, so a failed compress or flush does not
		// leak it.
		OutputStream outStream = aContext.getContentResolver().openOutputStream(uri);
		try
		{
			aBitmap.compress(aCompressionFormat, aCompressionQuality, outStream);
			outStream.flush();
		}
		finally
		{
			outStream.close();
		}
		
		Utility.Log.Debug("GraphicsUtility.CompressBitmap(), finish!");
	}
	catch (FileNotFoundException e)
	{
		e.printStackTrace();
		Utility.Log.Error("GraphicsUtility.CompressBitmap(), File "+aOutputItemName+" not found!", e);
		return false;
	}
	catch (IOException e)
	{
		e.printStackTrace();
		Utility.Log.Error("GraphicsUtility.CompressBitmap(), IO Exception occurred!", e);
		return false;
	}
	catch (Exception e)
	{
		e.printStackTrace();
		Utility.Log.Error("GraphicsUtility.CompressBitmap(), Exception occurred!", e);
		return false;
	}
	
	// Success is judged only by the absence of exceptions; the boolean that compress returns is
	// not checked.
	return true;
}




/**
 * Stretches the bitmap to the target size using separate factors for each axis, so the aspect
 * ratio is not kept. For example, 200x100 to 100x100 gives factors 0.5 and 1.0.
 */
public static Bitmap ScaleBitmap(Bitmap aBitmap, float aTargetWidth, float aTargetHeight)
{
	if(aBitmap==null)
	{
		Utility.Log.Error("GraphicsUtility.scaleBitmap(bitmap=null)");
		return null;
	}
	
	// The float targets make this a float division: a 200-pixel width scaled to 50 gives 0.25
	// rather than integer 0.
	float scaleWidth = aTargetWidth /aBitmap.getWidth();
    float scaleHeight = aTargetHeight /aBitmap.getHeight();
	Matrix matrix = new Matrix();
    // 缩放图片动作
    matrix.postScale(scaleWidth, scaleHeight);
	// The filter flag is true, so scaled pixels are smoothed instead of nearest-sampled; the
	// source bitmap is passed whole from (0,0).
	return Bitmap.createBitmap(aBitmap, 0, 0, aBitmap.getWidth(), aBitmap.getHeight(), matrix, true);
}


/**
 * ConfigurationInfo.reqGlEsVersion keeps the major version in the upper 16 bits and the minor in
 * the lower 16. Traces: 0x10000 (1.0) gives GLESv10, 0x20000 (2.0) and 0x30000 (3.0) give GLESv20,
 * 0x10001 (1.1) gives GLESv11.
 */
public static GLESVersion GetGLESVersion(Context aContext)
{
	// A null context returns at once instead of failing on getSystemService.
	if(aContext==null) return GLESVersion.GLESvUNDEFINED;
	
	ActivityManager am = (ActivityManager)aContext.getSystemService(Context.ACTIVITY_SERVICE);
	ConfigurationInfo info = am.getDeviceConfigurationInfo();

	int ver =info.reqGlEsVersion;
	if(ver==0x10000) 	return GLESVersion.GLESv10;  
	// Anything at or above 2.0, including later major versions, falls into the GLESv20 bucket.
	if(ver>=0x20000) 	return GLESVersion.GLESv20;
	if(ver<0x20000) 	return GLESVersion.GLESv11;
	return GLESVersion.GLESvUNDEFINED;
}


/**
 * Returns the platform's dotted version text, such as "2.0"; for a null context it returns the
 * literal "Undefinded", spelled as it is.
 */
public static String GetGLESVersionString(Context aContext)
{
	if(aContext==null) return "Undefinded";

	ActivityManager am = (ActivityManager)aContext.getSystemService(Context.ACTIVITY_SERVICE);
	ConfigurationInfo info = am.getDeviceConfigurationInfo();
	String ret =info.getGlEsVersion();  	
	return ret;
}


/**
 * A container backed by a float array that implements IBooleanArithmetic. It adds comparisons,
 * folds over the whole array, and element-wise arithmetic that mutates in place or returns a new
 * array.
 */
public static abstract class AbstractUtilityF<E> extends AbstractUtility<E>
implements IBooleanArithmetic<E>
{
	/**
	 * Null until initArray runs; the accessors treat a null array as size 0.
	 */
	private      float[] fArray;
	/**
	 * Returns the live array rather than a copy, so a caller writing through it changes this
	 * object.
	 */
	public final float[] array(){return fArray;}

    @Override protected abstract void ctor();

	@Override public final int getSize(){return (array()!=null ? array().length:0);}

	@Override protected final void initArray(int aLength){fArray =new float[aLength];}	
	/**
	 * Discards the values but keeps the length. For example, {1,2,3} becomes {0,0,0}, and a null
	 * array becomes a length-0 array.
	 */
	@Override public void clear(){int len=getSize(); fArray=null; initArray(len);}

    /**
     * An out-of-range read returns 0 instead of throwing, for example index 5 on a length-3 array.
     */
    protected float 			getArrayAt(	int index			)
	{
		return isIndexValid(index) ? array()[index] : 0;
	}

    /**
     * Returns false and writes nothing when the index is out of range or the array is null.
     */
    protected boolean			setArrayAt(	int index,float value
									)
	{
		if(isIndexValid(index))
		{
			array()[index] =value;
			return true;
		}
    	return false;
    }

    /**
     * An index is valid when the array exists and 0 <= index < length.
     */
    private final boolean		isIndexValid(int index)
	{
		if(	array()==null ||
			index<0 ||
			index >= getSize())return false;
		return (array().length>0);
    }


	/**
	 * All or nothing: with size 3 and an input of length 4, it returns false and leaves every
	 * element unchanged.
	 */
	@Override
	public boolean setFromArray(float[] aFrom) 
	{
		if(aFrom==null)				return false;
		int len =getSize();
		if(len!=aFrom.length)		return false;
		for(int i=0;i<len;i++)	array()[i]	=aFrom[i];
		return true;
	}

	
	/**
	 * Each int is widened to float; values above 2^24 in magnitude can lose low-order digits in
	 * the conversion.
	 */
	@Override
	public boolean setFromArray(int[] aFrom) 
	{
		if(aFrom==null)				return false;
		int len =getSize();
		if(len!=aFrom.length)		return false;
		for(int i=0;i<len;i++)	array()[i]	=aFrom[i];
		return true;
	}


	/**
	 * The instanceof test is made at run time because E is erased. It copies this object's
	 * getSize() elements through getArrayAt, so a shorter source gives 0 for the missing
	 * positions: length 3 from length 2 ends with 0.
	 */
	@Override
	public boolean set(E from)
	{
		if(from==null)								return false;
		if(!(from instanceof AbstractUtilityF))		return false;

		for(int i=0;i<getSize();i++)	
		{
			array()[i] 	=((AbstractUtilityF<?>)from).getArrayAt(i);
		}
		return true;
	}


	/**
	 * How a null or empty array is handled here is decided by Utility.Calculation.
	 */
	@Override public final int 			getMinimumValueIndex(){return Utility.Calculation.GetMinimumIndexValueF(array());}
	@Override public final int 			getMaximumValueIndex(){return Utility.Calculation.GetMaximumIndexValueF(array());}

	
    /**
     * A null argument gives false, and the cast throws ClassCastException when from is not an
     * AbstractUtilityF. Both sides go to RelationalF with operand 0 and operator NONE.
     */
    @Override public boolean 			isGreaterThan(		E from)							
	{
    	if(from==null)											return false;
    	return Utility.Calculation.RelationalF(
	    		array(),
	    		0,
	    		((AbstractUtilityF<?>)from).array(),	
	    		0,
	    		Operator.Enum.NONE,
	    		Operator.Enum.NONE,
	    		Operator.Relational.Enum.GREATER
        		);
	}

    @Override public boolean 			isGreaterThanEqual(	E from)							
	{
    	if(from==null)											return false;
    	return Utility.Calculation.RelationalF(
	    		array(),
	    		0,
	    		((AbstractUtilityF<?>)from).array(),	
	    		0,
	    		Operator.Enum.NONE,
	    		Operator.Enum.NONE,
	    		Operator.Relational.Enum.GREATER_OR_EQUAL
        		);
	}

    @Override public boolean 					isLessThan(			E from)							
	{
    	if(from==null)											return false;
    	return Utility.Calculation.RelationalF(
	    		array(),
	    		0,
	    		((AbstractUtilityF<?>)from).array(),	
	    		0,
	    		Operator.Enum.NONE,
	    		Operator.Enum.NONE,
	    		Operator.Relational.Enum.LESS
        		);
	}

    @Override public boolean 					isLessThanEqual(	E from)							
	{
    	if(from==null)											return false;
    	return Utility.Calculation.RelationalF(
	    		array(),
	    		0,
	    		((AbstractUtilityF<?>)from).array(),	
	    		0,
	    		Operator.Enum.NONE,
	    		Operator.Enum.NONE,
	    		Operator.Relational.Enum.LESS_OR_EQUAL
        		);
	}

    @Override public boolean 					isEqualWith(		E from)							
	{
    	if(from==null)											return false;
    	return Utility.Calculation.RelationalF(
	    		array(),
	    		0,
	    		((AbstractUtilityF<?>)from).array(),	
	    		0,
	    		Operator.Enum.NONE,
	    		Operator.Enum.NONE,
	    		Operator.Relational.Enum.EQUAL
        		);
	}

    /**
     * Because of the null guard, even the not-equal test returns false for a null argument.
     */
    @Override public boolean 					isNotEqualWuth(		E from)							
	{
    	if(from==null)											return false;
    	return Utility.Calculation.RelationalF(
	    		array(),
	    		0,
	    		((AbstractUtilityF<?>)from).array(),	
	    		0,
	    		Operator.Enum.NONE,
	    		Operator.Enum.NONE,
	    		Operator.Relational.Enum.NOT_EQUAL
        		);
	}

	/**
	 * Compares the array against a single scalar, with operator NONE and operand 0 on this side.
	 */
	@Override public boolean 					isGreaterThan(		float value)				
	{
    	return Utility.Calculation.RelationalF(
	    		array(), 0,
	    		Operator.Enum.NONE, value,	
	    		Operator.Relational.Enum.GREATER
        		);
	}

	@Override public boolean 					isGreaterThanEqual(	float value)				
	{
    	return Utility.Calculation.RelationalF(
	    		array(), 0,
	    		Operator.Enum.NONE, value,
	    		Operator.Relational.Enum.GREATER_OR_EQUAL
        		);
	}

	@Override public boolean 					isLessThan(			float value)				
	{
    	return Utility.Calculation.RelationalF(
	    		array(), 0,
	    		Operator.Enum.NONE, value,
	    		Operator.Relational.Enum.LESS
        		);
	}

	@Override public boolean 					isLessThanEqual(	float value)				
	{
    	return Utility.Calculation.RelationalF(
	    		array(), 0,
	    		Operator.Enum.NONE, value,
	    		Operator.Relational.Enum.LESS_OR_EQUAL
        		);
	}

	@Override public boolean 					isEqualWith(		float value)					
	{
    	return Utility.Calculation.RelationalF(
	    		array(), 0,
	    		Operator.Enum.NONE, value,
	    		Operator.Relational.Enum.EQUAL
        		);
	}

	@Override public boolean 					isNotEqualWuth(		float value)					
	{
    	return Utility.Calculation.RelationalF(
	    		array(), 0,
	    		Operator.Enum.NONE, value,
	    		Operator.Relational.Enum.NOT_EQUAL
        		);
	}
	
	/**
	 * The caller supplies an operand and an operator for each side. RelationalF takes both arrays
	 * with their operands first, then thisOp and objOp together, so the argument order differs
	 * from this method's parameter order.
	 */
	@Override public boolean 					isGreaterThan(		float 				thisOperand,
															Enum 				thisOp, 
															E 					from,
															float 				objOperand,
															Enum 				objOp
														)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalF(
	    		array(),thisOperand,
	    		((AbstractUtilityF<?>)from).array(),objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.GREATER
	    		);
	}

	@Override public boolean isGreaterThanEqual(	float 				thisOperand,
													Enum 				thisOp, 
													E 					from,
													float 				  	objOperand,
													Enum 					objOp
											)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalF(
	    		array(),thisOperand,
	    		((AbstractUtilityF<?>)from).array(),objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.GREATER_OR_EQUAL
	    		);
	}

	@Override public boolean isLessThan(	float 				thisOperand, Enum 	thisOp, 
											E 					from, float 		objOperand, Enum 	objOp
										)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalF(
	    		array(),thisOperand,
	    		((AbstractUtilityF<?>)from).array(),objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.LESS
	    		);
	}

	@Override public boolean isLessThanEqual(	float 				thisOperand, Enum 	thisOp, 
												E 					from, float 		objOperand, Enum 	objOp
											)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalF(
	    		array(),thisOperand,
	    		((AbstractUtilityF<?>)from).array(),objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.LESS_OR_EQUAL
	    		);
	}

	@Override public boolean isEqualWith(			float 				thisOperand, Enum 	thisOp, 
													E 					from, float 		objOperand, Enum 	objOp
											)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalF(
	    		array(),thisOperand,
	    		((AbstractUtilityF<?>)from).array(),objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.EQUAL
	    		);
	}

	@Override public boolean isNotEqualWuth(		float 				thisOperand, Enum 	thisOp, 
													E 					from, float 		objOperand, Enum 	objOp
										)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalF(
	    		array(),thisOperand,
	    		((AbstractUtilityF<?>)from).array(),objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.NOT_EQUAL
	    		);
	}


    /**
     * Folds from element 0 to the right. For {10,2,3}: addTotal 15, subTotal 5, mulTotal 60,
     * divTotal 10/2/3 ≈ 1.667.
     */
    public float addTotal(){return calculate(Operator.Enum.ADD);}
    public float subTotal(){return calculate(Operator.Enum.SUB);}
    public float mulTotal(){return calculate(Operator.Enum.MUL);}
    public float divTotal(){return calculate(Operator.Enum.DIV);}
	
	/**
	 * inc adds 1 to every element in place and discards the returned this; increment returns it
	 * for chaining.
	 */
	public void inc(){calculateThisWithFrom(1,Operator.Enum.ADD);}
    public E increment(){return calculateThisWithFrom(1,Operator.Enum.ADD);}
    public E increment(int value){return calculateThisWithFrom(value,Operator.Enum.ADD);}
    /**
     * Leaves this object unchanged and returns a new array holding each element plus 1.
     */
    public float[] incrementNew(){return calculateNewThisWithFrom(1,Operator.Enum.ADD);}
    public float[] incrementNew(int value){return calculateNewThisWithFrom(value,Operator.Enum.ADD);}
	public void dec(){calculateThisWithFrom(1,Operator.Enum.SUB);}
    public E decrement(){return calculateThisWithFrom(1,Operator.Enum.SUB);}
    public E decrement(int value){return calculateThisWithFrom(value,Operator.Enum.SUB);}
    public float[] decrementNew(){return calculateNewThisWithFrom(1,Operator.Enum.SUB);}
    public float[] decrementNew(int value){return calculateNewThisWithFrom(value,Operator.Enum.SUB);}

	/**
	 * ThisWithFrom computes this op from, FromWithThis computes from op this, and the New variants
	 * return a new array instead of mutating. For example, with this {6,8} and scalar 2,
	 * subThisWithFrom gives {4,6} and subFromWithThis gives {-4,-6}.
	 */
	public E 		addThisWithFrom(		float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.ADD);}
	public E 		addThisWithFrom(		float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.ADD);}
	public E 		addFromWithThis(		float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.ADD);}
	public E 		addFromWithThis(		float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.ADD);}
	public float[] 	addNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.ADD);}
	public float[] 	addNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.ADD);}
	public float[] 	addNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.ADD);}
	public float[] 	addNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.ADD);}

	public E 		subThisWithFrom(		float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public E 		subThisWithFrom(		float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public E 		subFromWithThis(		float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.SUB);}
	public E 		subFromWithThis(		float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.SUB);}
	public float[] 	subNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public float[] 	subNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public float[] 	subNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.SUB);}
	public float[] 	subNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.SUB);}

	public E 		mulThisWithFrom(		float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public E 		mulThisWithFrom(		float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public E 		mulFromWithThis(		float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.MUL);}
	public E 		mulFromWithThis(		float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.MUL);}
	public float[] 	mulNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public float[] 	mulNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public float[] 	mulNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.MUL);}
	public float[] 	mulNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.MUL);}

	public E 		divThisWithFrom(		float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public E 		divThisWithFrom(		float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public E 		divFromWithThis(		float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.DIV);}
	public E 		divFromWithThis(		float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.DIV);}
	public float[] 	divNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public float[] 	divNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public float[] 	divNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.DIV);}
	public float[] 	divNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.DIV);}

	/**
	 * Float remainder keeps the sign of the dividend: {7,-7} mod 3 gives {1,-1}; a zero divisor
	 * gives NaN.
	 */
	public E 		modThisWithFrom(		float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public E 		modThisWithFrom(		float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public E 		modFromWithThis(		float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.MOD);}
	public E 		modFromWithThis(		float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.MOD);}
	public float[] 	modNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public float[] 	modNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public float[] 	modNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.MOD);}
	public float[] 	modNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.MOD);}

	/**
	 * The float path has no bitwise case, so these reach the adding default; xorThisWithFrom(2) on
	 * {6,8} gives {8,10}.
	 */
	public E 		xorThisWithFrom(		float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public E 		xorThisWithFrom(		float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public E 		xorFromWithThis(		float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.XOR);}
	public E 		xorFromWithThis(		float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.XOR);}
	public float[] 	xorNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public float[] 	xorNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public float[] 	xorNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.XOR);}
	public float[] 	xorNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.XOR);}

	public E 		orThisWithFrom(			float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.OR);}
	public E 		orThisWithFrom(			float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.OR);}
	public E 		orFromWithThis(			float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.OR);}
	public E 		orFromWithThis(			float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.OR);}
	public float[] 	orNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.OR);}
	public float[] 	orNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.OR);}
	public float[] 	orNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.OR);}
	public float[] 	orNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.OR);}

	public E 		andThisWithFrom(		float[] 		aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.AND);}
	public E 		andThisWithFrom(		float 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.AND);}
	public E 		andFromWithThis(		float[] 		aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.AND);}
	public E 		andFromWithThis(		float 			aFrom){return calculateFromWithThis(	aFrom,Operator.Enum.AND);}
	public float[] 	andNewThisWithFrom(		float[] 		aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.AND);}
	public float[] 	andNewThisWithFrom(		float 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.AND);}
	public float[] 	andNewFromWithThis(		float[] 		aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.AND);}
	public float[] 	andNewFromWithThis(		float 			aFrom){return calculateNewFromWithThis(	aFrom,Operator.Enum.AND);}




    /**
     * Starts from element 0 and applies the operator to each later element in turn.
     */
    private float calculate(Operator.Enum aOp)
    {
    	if(array()==null)							return 0;
    	
    	int len =getSize();
    	// An empty array totals to 0, and a single element is returned unchanged for any operator.
    	if(len<1)										return 0;

    	float ret=array()[0];
    	for(int i=1;i<len;i++)
    	{
    		switch(aOp)
    		{
    			case AND:
    			case OR:
    			// For a bitwise operator with two or more elements the result is 0; setting i to
    			// len ends the loop after this pass.
    			case XOR:								ret =0; i=len;
    									break;
    			case MOD:								ret %=array()[i];		break;
    			// A zero element resets the running value to 0 instead of giving Infinity and
    			// folding continues: {8,0,2} gives 8, then 0, then 0.
    			case DIV:								if(array()[i]==0)	ret =0;
    														else				ret /=array()[i];
    									break;
    			case MUL:								ret *=array()[i];		break;
    			case SUB:								ret -=array()[i];		break;
    			case ADD:								ret +=array()[i];		break;
    		}
    	}
    	return ret;
	}

	
    // bitwise operators have no meaning on floats and fall back to addition
    private float calculate(			float aOperant1, 
										float aOperant2, 
										Operator.Enum aOp
								)
	{
        // Division by zero gives 0, but a float remainder with divisor 0 gives NaN.
        switch(aOp)
        {
	        case MOD:			return aOperant1 %	aOperant2;
	        case DIV:			return (aOperant2 ==0) ? 0:aOperant1 / aOperant2;
	        case MUL:			return aOperant1 *	aOperant2;
	        case SUB:			return aOperant1 -	aOperant2;
	        case ADD:			return aOperant1 +	aOperant2;
	        default :break;
	    }   																return aOperant1 +	aOperant2;
	}

    private float[] calculate(				float[] 		aOperant1,
											float[] 		aOperant2, 
											Operator.Enum 	aOp
									      )
	{
        if(aOperant1==null && aOperant2==null)			return null;
        int len =aOperant1.length;
        if(len != aOperant2.length)						return null;
    	
    	float[] ret =new float[len];
    	for(int i=0;i<len;i++)
    	{
    		switch(aOp)
    		{
		        case AND:
		        case OR:
		        case XOR:
    			case MOD:
    			case DIV:
    			case MUL:
    			case SUB:
    			case ADD:
    			default:			ret[i] =calculate(aOperant1[i],aOperant2[i],aOp);
    									break;
    		}
        }
		return ret;   
	}



    /**
     * Applies one scalar to every element in place; a null array returns this unchanged.
     */
    private E calculateThisWithFrom(float aFrom, Operator.Enum aOp)
    {
    	if(array()==null)							return (E)this;

		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(array()[i],aFrom,aOp);
		}
		return (E)this;
	}

    /**
     * Walks this object's length, so aFrom must be at least as long; a shorter one throws
     * ArrayIndexOutOfBoundsException partway through, after the earlier elements have already
     * changed.
     */
    private E calculateThisWithFrom(float[] aFrom, Operator.Enum aOp)
    {
    	if(array()==null)							return (E)this;
    	if(aFrom==null)								return (E)this;

		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(array()[i],aFrom[i],aOp);
		}
		return (E)this;
	}

    /**
     * The operands are reversed: each element becomes aFrom[i] op this[i], which matters for SUB,
     * DIV and MOD.
     */
    private E calculateFromWithThis(float[] aFrom, Operator.Enum aOp)
    {
    	if(array()==null)							return (E)this;
    	if(aFrom==null)								return (E)this;

		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(aFrom[i],array()[i],aOp);
		}
		return (E)this;
	}

    private E calculateFromWithThis(float aFrom, Operator.Enum aOp)
    {
    	if(array()==null)							return (E)this;
    	
		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(aFrom,array()[i],aOp);
		}
		return (E)this;
	}


    /**
     * Unlike the in-place form, a length mismatch or a null input gives null instead of an
     * exception, and this object is never modified.
     */
    private float[] calculateNewThisWithFrom(float[] aFrom, Operator.Enum aOp)
    {
    	if(array()==null)							return null;
    	if(aFrom==null)								return null;
    	
		if(array().length!=getSize())				return null;
		if(aFrom.length!=getSize())					return null;

		float[] ret =new float[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(array()[i],aFrom[i],aOp);
		}
		return ret;
	}

    /**
     * Same checks as the method above, with the result built as aFrom[i] op this[i].
     */
    private float[] calculateNewFromWithThis(float[] aFrom, Operator.Enum aOp)
    {
    	if(array()==null)							return null;
    	if(aFrom==null)								return null;

		if(array().length!=getSize())				return null;
		if(aFrom.length!=getSize())					return null;

		float[] ret =new float[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(aFrom[i],array()[i],aOp);
		}
		return ret;
	}

    /**
     * A scalar needs no length check, so only a null array gives null; an empty array gives an
     * empty result.
     */
    private float[] calculateNewThisWithFrom(float aFrom, Operator.Enum aOp)
    {
    	if(array()==null)											return null;
    	float[] ret =new float[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(array()[i],aFrom,aOp);
		}
		return ret;
	}

    private float[] calculateNewFromWithThis(float aFrom, Operator.Enum aOp)
    {
    	if(array()==null)											return null;
		float[] ret =new float[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(aFrom,array()[i],aOp);
		}
		return ret;
	}

}
 





public static abstract class AbstractUtilityI<E> extends AbstractUtility<E>
{
	/**
	 * Null until initArray runs; getSize reports 0 for it.
	 */
	private		int[] 	fArray;
	public final int[] 	array(){return fArray;}

	protected abstract void ctor();

	@Override public final int 			getSize(){return (array()!=null ? array().length:0);}

	@Override protected final void 		initArray(			int aLength)
	{
		fArray =new int[aLength];		
	}

	@Override
	public void clear()
	{
		// Reallocates a zero-filled array of the old length, so {4,5} becomes {0,0}.
		int len=getSize();
		fArray=null;
		initArray(len);
	}


    /**
     * An out-of-range read returns 0 instead of throwing.
     */
    protected int 	getArrayAt(int index)
	{
		return isIndexValid(index) ? array()[index] : 0;
	}

    protected boolean setArrayAt(	int index,
    								int value
									)
	{
		if(isIndexValid(index))
		{
			array()[index] =value;
			return true;
		}
    	return false;
    }

    private final boolean	isIndexValid(int index)
	{
		if(	array()==null ||
			index<0 ||
			index >= getSize())return false;
		return (array().length>0);
    }


	

	/**
	 * The (int) cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2. NaN becomes 0, and
	 * values beyond the int range clamp to Integer.MIN_VALUE or MAX_VALUE.
	 */
	@Override
	public boolean setFromArray(float[] aFrom) 
	{
		if(aFrom==null)				return false;
		int len =getSize();
		if(len!=aFrom.length)		return false;
		for(int i=0;i<len;i++)	array()[i]	=(int)aFrom[i];
		return true;
	}

	
	@Override
	public boolean setFromArray(int[] aFrom) 
	{
		if(aFrom==null)				return false;
		int len =getSize();
		if(len!=aFrom.length)		return false;
		for(int i=0;i<len;i++)	array()[i]	=aFrom[i];
		return true;
	}




	/**
	 * Checked at run time because E is erased. It copies this object's length from the source,
	 * reading 0 wherever the source is shorter.
	 */
	@Override
	public boolean set(E object)
	{
		if(object==null)						return false;
		if(!(object instanceof AbstractUtilityI))	return false;

		for(int i=0;i<getSize();i++)	
		{
			array()[i] 	=((AbstractUtilityI<?>)object).getArrayAt(i);
		}
		return true;
	}

	@Override public final int 			getMinimumValueIndex(){return Utility.Calculation.GetMinimumIndexValueI(array());}
	@Override public final int 			getMaximumValueIndex(){return Utility.Calculation.GetMaximumIndexValue(array());}


    /**
     * A null argument gives false, and a source that is not an AbstractUtilityI throws
     * ClassCastException on the cast.
     */
    public boolean 						isGreaterThan(		E from)							
	{
    	if(from==null)							return false;
    	return Utility.Calculation.RelationalI(
	    		array(),0,
	    		((AbstractUtilityI<?>)from).array(),0,
	    		Operator.Enum.NONE,Operator.Enum.NONE,
	    		Operator.Relational.Enum.GREATER
        		);
	}

    public boolean 						isGreaterThanEqual(	E from)							
	{
    	if(from==null)							return false;
    	return Utility.Calculation.RelationalI(
	    		array(),0,
	    		((AbstractUtilityI<?>)from).array(),0,
	    		Operator.Enum.NONE,Operator.Enum.NONE,
	    		Operator.Relational.Enum.GREATER_OR_EQUAL
        		);
	}

    public boolean 						isLessThan(			E from)							
	{
    	if(from==null)							return false;
    	return Utility.Calculation.RelationalI(
	    		array(),0,
	    		((AbstractUtilityI<?>)from).array(),0,
	    		Operator.Enum.NONE,Operator.Enum.NONE,
	    		Operator.Relational.Enum.LESS
        		);
	}

    public boolean 						isLessThanEqual(	E from)							
	{
    	if(from==null)							return false;
    	return Utility.Calculation.RelationalI(
	    		array(),0,
	    		((AbstractUtilityI<?>)from).array(),0,
	    		Operator.Enum.NONE,Operator.Enum.NONE,
	    		Operator.Relational.Enum.LESS_OR_EQUAL
        		);
	}

    public boolean 						isEqualWith(		E from)							
	{
    	if(from==null)							return false;
    	return Utility.Calculation.RelationalI(
	    		array(),0,
	    		((AbstractUtilityI<?>)from).array(),0,
	    		Operator.Enum.NONE,Operator.Enum.NONE,
	    		Operator.Relational.Enum.EQUAL
        		);
	}

    public boolean 						isNotEqualWuth(		E from)							
	{
    	if(from==null)							return false;
    	return Utility.Calculation.RelationalI(
	    		array(),0,
	    		((AbstractUtilityI<?>)from).array(),0,
	    		Operator.Enum.NONE,Operator.Enum.NONE,
	    		Operator.Relational.Enum.NOT_EQUAL
        		);
	}

	/**
	 * The scalar is truncated to int before comparing, which can change the answer:
	 * isLessThan(2.5f) on element 2 tests 2 < 2, which is false.
	 */
	public boolean 						isGreaterThan(		float value)					
	{
    	return Utility.Calculation.RelationalI(
	    		array(), 0,
	    		Operator.Enum.NONE, (int)value,
	    		Operator.Relational.Enum.GREATER
        		);
	}

	public boolean 						isGreaterThanEqual(	float value)					
	{
    	return Utility.Calculation.RelationalI(
	    		array(), 0,
	    		Operator.Enum.NONE, (int)value,
	    		Operator.Relational.Enum.GREATER_OR_EQUAL
        		);
	}

	public boolean 						isLessThan(			float value)					
	{
    	return Utility.Calculation.RelationalI(
	    		array(), 0,
	    		Operator.Enum.NONE, (int)value,
	    		Operator.Relational.Enum.LESS
        		);
	}

	public boolean 						isLessThanEqual(	float value)					
	{
    	return Utility.Calculation.RelationalI(
	    		array(), 0,
	    		Operator.Enum.NONE, (int)value,
	    		Operator.Relational.Enum.LESS_OR_EQUAL
        		);
	}

	public boolean 						isEqualWith(		float value)					
	{
    	return Utility.Calculation.RelationalI(
	    		array(), 0,
	    		Operator.Enum.NONE, (int)value,
	    		Operator.Relational.Enum.EQUAL
        		);
	}

	public boolean 						isNotEqualWuth(		float value)					
	{
    	return Utility.Calculation.RelationalI(
	    		array(), 0,
	    		Operator.Enum.NONE, (int)value,
	    		Operator.Relational.Enum.NOT_EQUAL
        		);
	}

	/**
	 * Both operands are truncated to int before RelationalI sees them, so 1.9 acts as 1.
	 */
	public boolean 						isGreaterThan(		float 				thisOperand,
															Enum 				thisOp, 
															E 					from,
															float 				objOperand,
															Enum 				objOp
														)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalI(
	    		array(),(int)thisOperand,
	    		((AbstractUtilityI<?>)from).array(),(int)objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.GREATER
	    		);
	}

	public boolean isGreaterThanEqual(	float 				thisOperand,
										Enum 				thisOp, 
										E 					from,
										float 				objOperand,
										Enum 				objOp
									)
	{
    	if(from==null)		return false;
		return Utility.Calculation.RelationalI(
	    		array(),(int)thisOperand,
	    		((AbstractUtilityI<?>)from).array(),(int)objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.GREATER_OR_EQUAL
	    		);
	}

	public boolean isLessThan(			float 				thisOperand, Enum thisOp, 
										E 					from, float objOperand, Enum objOp
									)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalI(
	    		array(),(int)thisOperand,
	    		((AbstractUtilityI<?>)from).array(),(int)objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.LESS
	    		);
	}

	public boolean isLessThanEqual(	float 				thisOperand, Enum thisOp, 
												E 					from, float objOperand, Enum objOp
													)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalI(
	    		array(),(int)thisOperand,
	    		((AbstractUtilityI<?>)from).array(),(int)objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.LESS_OR_EQUAL
	    		);
	}

	public boolean isEqualWith(		float 				thisOperand, Enum thisOp, 
												E 					from, 
												float objOperand, Enum objOp
											)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalI(
	    		array(),(int)thisOperand,
	    		((AbstractUtilityI<?>)from).array(),(int)objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.EQUAL
	    		);
	}

	public boolean isNotEqualWuth(	float 				thisOperand,
									Enum 				thisOp, 
									E 					from, 
									float 				objOperand, 
									Enum 				objOp
								)
	{
    	if(from==null)		return false;
    	return Utility.Calculation.RelationalI(
	    		array(),(int)thisOperand,
	    		((AbstractUtilityI<?>)from).array(),(int)objOperand,
	    		thisOp, objOp,
	    		Operator.Relational.Enum.NOT_EQUAL
	    		);
	}



    

    /**
     * Integer folds from element 0. For {7,3}: addTotal 10, subTotal 4, mulTotal 21, divTotal 2
     * because integer division truncates; overflow wraps silently.
     */
    public int addTotal(){return calculate(Operator.Enum.ADD);}
    public int subTotal(){return calculate(Operator.Enum.SUB);}
    public int mulTotal(){return calculate(Operator.Enum.MUL);}
    public int divTotal(){return calculate(Operator.Enum.DIV);}
	
	/**
	 * Adds 1 in place; near Integer.MAX_VALUE the element wraps to Integer.MIN_VALUE.
	 */
	public void inc(){calculateThisWithFrom(1,Operator.Enum.ADD);}
    public E increment(){return calculateThisWithFrom(1,Operator.Enum.ADD);}
    public E increment(int value){return calculateThisWithFrom(value,Operator.Enum.ADD);}
    public int[] incrementNew(){return calculateNewThisWithFrom(1,Operator.Enum.ADD);}
    public int[] incrementNew(int value){return calculateNewThisWithFrom(value,Operator.Enum.ADD);}
	public void dec(){calculateThisWithFrom(1,Operator.Enum.SUB);}
    public E decrement(){return calculateThisWithFrom(1,Operator.Enum.SUB);}
    public E decrement(int value){return calculateThisWithFrom(value,Operator.Enum.SUB);}
    public int[] decrementNew(){return calculateNewThisWithFrom(1,Operator.Enum.SUB);}
    public int[] decrementNew(int value){return calculateNewThisWithFrom(value,Operator.Enum.SUB);}

	public E 	addThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.ADD);}
	public E 	addThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.ADD);}
	/**
	 * FromToThisI computes from op this in place: with this {6,8} and scalar 2, subFromToThisI
	 * gives {-4,-6}.
	 */
	public E 	addFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.ADD);}
	public E 	addFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.ADD);}
	public int[] addNewThisWithFrom(int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.ADD);}
	public int[] addNewThisWithFrom(int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.ADD);}
	public int[] addNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.ADD);}
	public int[] addNewFromToThis(	int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.ADD);}

	public E 	subThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public E 	subThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public E 	subFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.SUB);}
	public E 	subFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.SUB);}
	public int[] subNewThisWithFrom(int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public int[] subNewThisWithFrom(int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.SUB);}
	public int[] subNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.SUB);}
	/**
	 * Despite its name, this routes to calculateNewFromToThis like its siblings, so it returns 2 -
	 * element values in a new array.
	 */
	public int[] subNewFromWithThis(int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.SUB);}

	public E 	mulThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public E 	mulThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public E 	mulFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.MUL);}
	public E 	mulFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.MUL);}
	public int[] mulNewThisWithFrom(int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public int[] mulNewThisWithFrom(int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MUL);}
	public int[] mulNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.MUL);}
	public int[] mulNewFromToThis(	int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.MUL);}

	public E 	divThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public E 	divThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public E 	divFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.DIV);}
	public E 	divFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.DIV);}
	public int[] divNewThisWithFrom(int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public int[] divNewThisWithFrom(int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.DIV);}
	public int[] divNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.DIV);}
	public int[] divNewFromToThis(	int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.DIV);}

	/**
	 * A zero divisor in MOD throws ArithmeticException, unlike DIV, which yields 0.
	 */
	public E 	modThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public E 	modThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public E 	modFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.MOD);}
	public E 	modFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.MOD);}
	public int[] modNewThisWithFrom(int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public int[] modNewThisWithFrom(int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.MOD);}
	public int[] modNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.MOD);}
	public int[] modNewFromToThis(	int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.MOD);}

	/**
	 * Bitwise on ints: {6,8} xor 3 gives {5,11}, and the same values OR 3 give {7,11}.
	 */
	public E 	xorThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public E 	xorThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public E 	xorFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.XOR);}
	public E 	xorFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.XOR);}
	public int[] xorNewThisWithFrom(int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public int[] xorNewThisWithFrom(int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.XOR);}
	public int[] xorNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.XOR);}
	public int[] xorNewFromToThis(	int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.XOR);}

	public E 	orThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.OR);}
	public E 	orThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.OR);}
	public E 	orFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.OR);}
	public E 	orFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.OR);}
	public int[] orNewThisWithFrom(	int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.OR);}
	public int[] orNewThisWithFrom(	int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.OR);}
	public int[] orNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.OR);}
	public int[] orNewFromToThis(	int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.OR);}

	public E 	andThisWithFrom(		int[] 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.AND);}
	public E 	andThisWithFrom(		int 			aFrom){return calculateThisWithFrom(	aFrom,Operator.Enum.AND);}
	public E 	andFromToThisI(		int[] 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.AND);}
	public E 	andFromToThisI(		int 			aFrom){return calculateFromToThis(	aFrom,Operator.Enum.AND);}
	public int[] andNewThisWithFrom(int[] 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.AND);}
	public int[] andNewThisWithFrom(int 			aFrom){return calculateNewThisWithFrom(	aFrom,Operator.Enum.AND);}
	public int[] andNewFromToThis(	int[] 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.AND);}
	public int[] andNewFromToThis(	int 			aFrom){return calculateNewFromToThis(	aFrom,Operator.Enum.AND);}



    /**
     * Starts from element 0 and applies op to each later element. An empty or null array gives 0,
     * and a single element is returned as is.
     */
    private int calculate(Operator.Enum op)
    {
    	if(array()==null)							return 0;
    	
    	int len =getSize();
    	if(len<1)										return 0;

    	int ret=array()[0];
    	for(int i=1;i<len;i++)
    	{
    		switch(op)
    		{
    			case AND:				ret &=array()[i];			break;
    			case OR:				ret |=array()[i];			break;
    			case XOR:				ret ^=array()[i];			break;
    			// Integer remainder by a zero element throws ArithmeticException, because only DIV
    			// has a zero guard.
    			case MOD:				ret %=array()[i];		break;
    			// A zero element resets the running value to 0 and folding continues, so {8,0,2}
    			// divided gives 0.
    			case DIV:				if(array()[i]==0)	ret =0;
    														else				ret /=array()[i];
    									break;
    			case MUL:				ret *=array()[i];		break;
    			case SUB:				ret -=array()[i];		break;
    			case ADD:				ret +=array()[i];		break;
    		}
    	}
    	return ret;
	}

	
    /**
     * DIV by 0 gives 0 and MOD by 0 throws ArithmeticException; any operator not listed falls back
     * to addition.
     */
    private int calculate(				int aOperant1, int aOperant2, Operator.Enum op)
	{
        switch(op)
        {
	        case AND:			return aOperant1 & aOperant2;
	        case OR:			return aOperant1 | aOperant2;
	        case XOR:			return aOperant1 ^ aOperant2;
	        case MOD:			return aOperant1 %	aOperant2;
	        case DIV:			return (aOperant2 ==0) ? 0:aOperant1 / aOperant2;
	        case MUL:			return aOperant1 *	aOperant2;
	        case SUB:			return aOperant1 -	aOperant2;
	        case ADD:			return aOperant1 +	aOperant2;
	        default :break;
	    }   
		return aOperant1 +	aOperant2;
	}

    private int[] calculate(			int[] 			aOperant1,
											int[] 			aOperant2, 
											Operator.Enum 	op
									      )
	{
        if(aOperant1!=null && aOperant2!=null)			return null;
        int len =aOperant1.length;
        if(len != aOperant2.length)						return null;
    	
    	int[] ret =new int[len];
    	for(int i=0;i<len;i++)
    	{
    		switch(op)
    		{
		        case AND:			
		        case OR:				
		        case XOR:			
		        case MOD:			
    			case DIV:
    			case MUL:
    			case SUB:
    			case ADD:
    			default:			ret[i] =calculate(aOperant1[i],aOperant2[i],op);
    									break;
    		}
        }
		return ret;   
	}


    /**
     * Applies one scalar to every element in place; a null array returns this unchanged.
     */
    private E calculateThisWithFrom(int aFrom, Operator.Enum op)
    {
    	if(array()==null)							return (E)this;

		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(array()[i],aFrom,op);
		}
		return (E)this;
	}

    /**
     * Walks this object's length, so a shorter aFrom throws ArrayIndexOutOfBoundsException after
     * the earlier elements have already changed.
     */
    private E calculateThisWithFrom(int[] aFrom, Operator.Enum op)
    {
    	if(array()==null)							return (E)this;
    	if(aFrom==null)								return (E)this;

		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(array()[i],aFrom[i],op);
		}
		return (E)this;
	}

    /**
     * Each element becomes aFrom[i] op this[i], so the operand order is reversed compared with
     * calculateThisWithFrom.
     */
    private E calculateFromToThis(int[] aFrom, Operator.Enum op)
    {
    	if(array()==null)							return (E)this;
    	if(aFrom==null)								return (E)this;

		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(aFrom[i],array()[i],op);
		}
		return (E)this;
	}

    private E calculateFromToThis(int aFrom, Operator.Enum op)
    {
    	if(array()==null)							return (E)this;
    	
		for(int i=0;i<getSize();i++)
		{
			array()[i] 	=calculate(aFrom,array()[i],op);
		}
		return (E)this;
	}


    /**
     * A null input or a length mismatch gives null and leaves this object untouched; otherwise the
     * result is a new array.
     */
    private int[] calculateNewThisWithFrom(int[] aFrom, Operator.Enum op)
    {
    	if(array()==null)							return null;
    	if(aFrom==null)								return null;
    	
		if(array().length!=getSize())				return null;
		if(aFrom.length!=getSize())					return null;

		int[] ret =new int[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(array()[i],aFrom[i],op);
		}
		return ret;
	}

    /**
     * Same checks as the method above, with each result element computed as aFrom[i] op this[i].
     */
    private int[] calculateNewFromToThis(int[] aFrom, Operator.Enum op)
    {
    	if(array()==null)							return null;
    	if(aFrom==null)								return null;

		if(array().length!=getSize())				return null;
		if(aFrom.length!=getSize())					return null;

		int[] ret =new int[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(aFrom[i],array()[i],op);
		}
		return ret;
	}

    /**
     * Only a null backing array gives null; an empty one gives an empty result.
     */
    private int[] calculateNewThisWithFrom(int aFrom, Operator.Enum op)
    {
    	if(array()==null)											return null;
    	int[] ret =new int[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(array()[i],aFrom,op);
		}
		return ret;
	}

    private int[] calculateNewFromToThis(int aFrom, Operator.Enum op)
    {
    	if(array()==null)											return null;
		int[] ret =new int[getSize()];
		for(int i=0;i<getSize();i++)
		{
			ret[i] 	=calculate(aFrom,array()[i],op);
		}
		return ret;
	}


}
 
/**
 * Comparison contract that AbstractUtilityF implements, in three forms: against another instance,
 * against a scalar, and against another instance with a caller-chosen operand and operator on each
 * side.
 */
interface IBooleanArithmetic<E>
{
    public boolean 					isGreaterThan(	E from								);							
    public boolean 					isGreaterThanEqual(	E from								);
    public boolean 					isLessThan(	E from										);
    public boolean 					isLessThanEqual(	E from							);
    public boolean 					isEqualWith(	E from								);		
    public boolean 					isNotEqualWuth(	E from								);

	public boolean 					isGreaterThan(			float value					);				
	public boolean 					isGreaterThanEqual(		float value					);
	public boolean 					isLessThan(				float value					);
	public boolean 					isLessThanEqual(		float value					);
	public boolean 					isEqualWith(			float value					);
	public boolean 					isNotEqualWuth(			float value					);
	
	/**
	 * In the five-argument forms, the operand and operator for this object come first and those
	 * for the other object follow it.
	 */
	public boolean 					isGreaterThan(		float 				thisOperand, Enum thisOp, 
																	E 					from, 
																	float 				objOperand, Enum objOp
												);
	public boolean isGreaterThanEqual(	float 				thisOperand, Enum thisOp, 
										E 					from, 
										float 				objOperand, Enum objOp
									);
	public boolean isLessThan(	float 				thisOperand, Enum thisOp, 
								E 					from, 
								float aOperand2, Enum aOp2
							);
	public boolean isLessThanEqual(	float 				thisOperand, Enum thisOp, 
									E 					from, 
									float aOperand2, Enum aOp2
								);
	public boolean isEqualWith(	float 				thisOperand, Enum thisOp, 
								E 					from, 
								float aOperand2, Enum aOp2
							);
	public boolean isNotEqualWuth(	float 				thisOperand, Enum thisOp, 
									E 					from, 
									float aOperand2, Enum aOp2
								);

}



}
