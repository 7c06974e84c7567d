/*
 * Renders views into bitmaps, writes bitmaps to external storage or the media store, rescales
 * bitmaps, reports the device's OpenGL ES level, and defines abstract fixed-length float and int
 * array holders with element-wise arithmetic and comparisons. The file writers build or take a
 * bitmap, resolve a path, create its folders, compress into a stream, and return a path, File or
 * flag, giving null or false after a logged failure. In the array chain, AbstractBaseUtility keeps
 * a name and index, and AbstractUtility fixes the order ctor() then set(). The float and int
 * holders send all arithmetic through private calculate helpers that either change the array in
 * place and return this, or return a new array.
 */
package moko.graphics;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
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
import moko.Utility.CheckFile;
import moko.Utility.Operator;
import moko.Utility.Readable.IReadable;
import moko.Utility.SDcard;

/*
 * Static utility methods for common and simple Graphics operations
 */
public class GraphicsUtility {
	
	/**
	 * Class-level log prefix. AbstractBaseUtility appends its own name to it to form its default
	 * name. The static methods below spell the same prefix inside their literal messages instead
	 * of reading this constant.
	 */
	protected static final String LOG_PREFIX = "GraphicsUtility.";

	/**
	 * 
	 * @param view
	 * @return Capture the view and returns the Bitmap.
	 */
	public static Bitmap Capture(View view, Bitmap.Config config)
	{
		// Stays null unless the view exists and has a positive size, so callers must check the
		// result. Both failure cases are logged as warnings, not thrown.
		Bitmap bmp = null;
		if (view == null)
		{
			Utility.Log.Warning("GraphicsUtility.Capture(view=null)");
		}
		else
		{
			// getWidth and getHeight report the laid-out size, which is 0 before the first layout
			// pass, so a view that has not been laid out yet yields null here.
			int w = view.getWidth(), h = view.getHeight();
			if (w <= 0 || h <= 0)
			{
				Utility.Log.Warning("GraphicsUtility.Capture(view), while view size(" + String.valueOf(w) + ", " + String.valueOf(h) +")");
			}
			else
			{
				// Allocates w*h pixels in the chosen config. With ARGB_8888 that is 4 bytes each,
				// so a 1080x1920 view needs 8,294,400 bytes. view.draw then paints the view and
				// its children onto the canvas backed by this bitmap, in the view's own
				// coordinates.
				bmp = Bitmap.createBitmap(w, h, config);
				Canvas canvas = new Canvas(bmp);
				view.draw(canvas);
			}
		}
		
		return bmp;
	}
	
	public static Bitmap Capture(View view)
	{
		// ARGB_8888 keeps alpha and full colour at 4 bytes per pixel. Use the two-argument form to
		// pick a smaller config.
		return Capture(view, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 
	 * @param view
	 * @param filePath
	 * @return Capture the view and save as a file to SD card, return the full path to the file.
	 */
	public static String Capture(View view, String filePath)
	{
		// Writes nothing and returns null when external storage is not writable. This is checked
		// before any path is resolved or any view is drawn.
		if (!SDcard.IsSDcardWritable())
		{
			Utility.Log.Warning("GraphicsUtility.Capture(view, Path=" + filePath + "), while SD card is READ ONLY");
			return null;
		}
		
		// filePath is joined to the storage root with no separator, so it needs its own leading
		// slash: root /sdcard plus /shots/a gives /sdcard/shots/a.
		String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		Utility.Log.Debug("GraphicsUtility.Capture(view, Path=" + filePath + "), retrieve SD Path=" + sdPath);
		//deside if name extension exist
		String ext = CheckFile.GetFileExtensionOnlyWithoutDot(filePath);
		Utility.Log.Debug("GraphicsUtility.Capture(view, Path=" + filePath + "), decode target ext=" + ext);
		//append extension if necessary and make a full path
		String fileName = CheckFile.GetAvailableFileName(sdPath+filePath, ext == "" ? ".jpg" : "." + ext);
		Utility.Log.Debug("GraphicsUtility.Capture(view, Path=" + filePath + "), decode target Path=" + fileName);
		// Directory part of the final name. mkdirs creates every missing parent and its result is
		// ignored. A directory that cannot be made shows up later as a FileNotFoundException from
		// the stream, which turns the return into null.
		String newPath = CheckFile.GetFilePathOnlyWithoutSlashAtEnd(fileName);
		Utility.Log.Debug("GraphicsUtility.Capture(view, Path=" + filePath + "), create Path structure=" + newPath);
		File fpath = new File(newPath);
		fpath.mkdirs();
		File ffull = new File(fileName);
		
		// The view is drawn only after the path work, using the ARGB_8888 overload. A null or
		// unsized view therefore still leaves any directories that mkdirs created.
		Bitmap bmp = Capture(view);
		if (bmp == null) 	{
			Utility.Log.Warning("GraphicsUtility.Capture(view, Path=" + filePath + "), create Path structure=" + newPath);
			return null; 
		}
		
		OutputStream fout = null;
		try {
			// Opening the stream creates the target file, or truncates it if it exists.
			fout = new FileOutputStream(ffull);
			// JPEG at quality 100, the least lossy JPEG setting. JPEG stores no alpha channel, so
			// transparent areas of the view lose their transparency in the file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			Utility.Log.Debug("GraphicsUtility.Capture(view, Path=" + filePath + "), compresing bitmap to 80%");
			// flush and close run inside the try, so write errors land in the IOException branch.
			// Each of the three catch branches turns the return into null.
			fout.flush();
			fout.close();

		} catch (FileNotFoundException e) 	{
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(view, Path=" + filePath + ") throw Exception file not found", e);
			fileName = null;
		} catch (IOException e) 	{
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(view, Path=" + filePath + ") throw IOException", e);
			fileName = null;
		} catch (Exception e) 	{
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(view, Path=" + filePath + ") throw Exception", e);
			fileName = null;
		} finally {
			// Covers the paths where compress or flush threw before the close above. Closing an
			// already closed FileOutputStream has no effect, and a close failure here is dropped.
			if (fout != null) try { fout.close(); } catch (IOException e) { }
		}
		// Logs the final result, which is null after any caught exception.
		Utility.Log.Info("GraphicsUtility.Capture(view, Path=" + filePath + "), returning \"" + fileName + "\"");
		return fileName;
	}

	/**
	 * 
	 * @param bmp
	 * @param filePath
	 * @return Save the bitmap as a file to SD card, return the full path to the file.
	 */
	public String Capture(Bitmap bmp, String filePath)
	{
		// Unlike the view overloads this is an instance method, so it needs a GraphicsUtility
		// object. A null bitmap returns null at once, without logging.
		if (bmp == null) 
		{ 
			return null; 
		}
		
		// Same writability gate as the view-to-path overload, checked only after the null bitmap
		// test.
		if (!SDcard.IsSDcardWritable())
		{
			Utility.Log.Warning("GraphicsUtility.Capture(bitmap, Path=" + filePath + "), while SD card is READ ONLY");
			return null;
		}
		
		// Path resolution follows the view-to-path overload step for step: the root plus filePath
		// with no separator, then GetAvailableFileName, then mkdirs on its directory part.
		String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		Utility.Log.Debug("GraphicsUtility.Capture(bitmap, Path=" + filePath + "), retrieve SD Path=" + sdPath);
		String ext = CheckFile.GetFileExtensionOnlyWithoutDot(filePath);
		Utility.Log.Debug("GraphicsUtility.Capture(bitmap, Path=" + filePath + "), decode target ext=" + ext);
		String fileName = CheckFile.GetAvailableFileName(sdPath+filePath, ext == "" ? ".jpg" : "." + ext);
		Utility.Log.Debug("GraphicsUtility.Capture(bitmap, Path=" + filePath + "), decode target Path=" + fileName);
		String newPath = CheckFile.GetFilePathOnlyWithoutSlashAtEnd(fileName);
		Utility.Log.Debug("GraphicsUtility.Capture(bitmap, Path=" + filePath + "), create Path structure=" + newPath);
		File fpath = new File(newPath);
		fpath.mkdirs();
		File ffull = new File(fileName);
		
		OutputStream fout = null;
		try {
			fout = new FileOutputStream(ffull);
			// PNG is lossless and Android ignores the quality argument for it, so the 100 has no
			// effect on the output. Alpha is kept.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fout);
			Utility.Log.Debug("GraphicsUtility.Capture(bitmap, Path=" + filePath + "), compresing bitmap to 80%");
			fout.flush();
			fout.close();

		} catch (FileNotFoundException e) 	{
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(bitmap, Path=" + filePath + ") throw Exception file not found", e);
			fileName = null;
		} catch (IOException e) 	{
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(bitmap, Path=" + filePath + ") throw IOException", e);
			fileName = null;
		} catch (Exception e) 	{
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(bitmap, Path=" + filePath + ") throw Exception", e);
			fileName = null;
		} finally {
			// Same double-close guard as the view overload. The bitmap is not recycled here, so
			// the caller still owns it and its memory.
			if (fout != null) try { fout.close(); } catch (IOException e) { }
		}
		Utility.Log.Info("GraphicsUtility.Capture(bitmap, Path=" + filePath + "), returning \"" + fileName + "\"");
		// Returns the path GetAvailableFileName produced, or null after a caught failure.
		return fileName;
	}
	
	/**
	 * Capture the view and save it to the given full path with the given format and quality.
	 * 
	 * @param view
	 * @return The written file, or null on failure.
	 */
	public static File Capture(View view, String fullPathFileName, Bitmap.CompressFormat format, int quality)
	{
		// The bitmap is made before any argument check, so view must be non-null and already laid
		// out with positive width and height. createBitmap rejects a zero dimension with an
		// IllegalArgumentException, which is thrown before the try below.
		Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		view.draw(canvas);

		Utility.Log.Debug("GraphicsUtility.Capture(view, fullPathFileName=" + fullPathFileName + ", format=" + (format == Bitmap.CompressFormat.JPEG ? "JPEG" : "PNG") + ", quality=" + String.valueOf(quality) + ")");
		
		// All locals start as null so the catch branches and finally can test and reset them
		// wherever the try stopped.
		String path = null, name = null, ext = null;
		File f = null, file = null;
		OutputStream fout = null;
		//Throw Log since sdcard not writeable status is important here
		if (fullPathFileName == null || !SDcard.IsSDcardWritable()) 
		{ 
			// A null path is tested before the SD card, so it never reaches CheckFile. Both cases
			// return null with only a debug log.
			Utility.Log.Debug("GraphicsUtility.Capture(view, fullPathFileName=" + fullPathFileName + ", format=" + (format == Bitmap.CompressFormat.JPEG ? "JPEG" : "PNG") + ", quality=" + String.valueOf(quality) + "),  SD card not writeable"); 
			return null; 
		}
		
		try {
			// Unlike the other file overloads, fullPathFileName is used as given, not joined to
			// the storage root, and no default extension is chosen. The three parts CheckFile
			// returns are used as they are.
			path = CheckFile.GetFilePathOnlyWithoutSlashAtEnd(fullPathFileName);
			name = CheckFile.GetFilenameOnlyWithoutPathAndExt(fullPathFileName);
			ext = CheckFile.GetFileExtensionOnlyWithoutDot(fullPathFileName);
			Utility.Log.Debug("GraphicsUtility.Capture(view, fullPathFileName=" + fullPathFileName + ", format=" + (format == Bitmap.CompressFormat.JPEG ? "JPEG" : "PNG") + ", quality=" + String.valueOf(quality) + ")\n\tDecode \"" + fullPathFileName + "\":" + 
					"\n\tpath=\"" + path + "\"" +
					"\n\tname=\"" + name + "\"" + 
					"\n\text=\"" + ext + "\"" + 
					"\n\tTrying to create Path structures......");
			f = new File(path);
			//Make sure Path exists
			f.mkdirs();
			// The file is rebuilt as dir + "/" + name + "." + ext, so an empty ext still leaves a
			// trailing dot after the name.
			file = new File(path + "/" + name + "." + ext);
			
			// Opening the stream creates or truncates the file. A folder that mkdirs could not
			// create surfaces here as FileNotFoundException.
			fout = new FileOutputStream(file);
			// quality follows Bitmap.compress: 0 to 100, used by lossy formats such as JPEG and
			// ignored for PNG.
			bmp.compress(format, quality, fout);
			fout.flush();
			fout.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(view, fullPathFileName=" + fullPathFileName + ", format=" + (format == Bitmap.CompressFormat.JPEG ? "JPEG" : "PNG") + ", quality=" + String.valueOf(quality) + "), raise an Exeption File not found", e);
			// Each catch branch clears file, so the method returns null whenever writing did not
			// finish.
			file = null;
		} catch (IOException e) {
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(view, fullPathFileName=" + fullPathFileName + ", format=" + (format == Bitmap.CompressFormat.JPEG ? "JPEG" : "PNG") + ", quality=" + String.valueOf(quality) + "), raise an IOExeption", e);
			file = null;
		} catch (Exception e) {
			e.printStackTrace();
			Utility.Log.Error("GraphicsUtility.Capture(view, fullPathFileName=" + fullPathFileName + ", format=" + (format == Bitmap.CompressFormat.JPEG ? "JPEG" : "PNG") + ", quality=" + String.valueOf(quality) + "), raise an Exeption" , e);
			file = null;
		} finally {
			if (fout != null) try { fout.close(); } catch (IOException e) { }
		}
		
		// Returns the written File, or null after a gate or any caught failure.
		return file;
	}
	
	/**
	 * Write a bitmap compressed into a new image of the media store.
	 * @param fromBitmap A source Bitmap.
	 * @param compressionFormat The format saved to a new image.
	 * @param compressionQuality The quality parameter saved to a new image.
	 * @return Return whether this works.
	 */
	public static boolean CompressBitmap(Context context, Bitmap fromBitmap, Bitmap.CompressFormat compressionFormat, int compressionQuality, String outputFileName, boolean autoIncreaseOutputFileName)
	{
		// A null bitmap returns false without touching the media store. Otherwise a store row is
		// inserted first and the pixels are then streamed into it.
		ContentValues values;
		Uri uri;
		// Starts true and is cleared only by the null check or a caught exception, so true means
		// every step ran without throwing.
		boolean ret = true;
		if (fromBitmap == null)
		{
			Utility.Log.Error("GraphicsUtility.CompressBitmap(bitmap=null)");
			ret = false;
		}
		else
		{
			Utility.Log.Debug("GraphicsUtility.CompressBitmap(), create content value, with title \"" + outputFileName + "\"");
			values = new ContentValues();
			// outputFileName only becomes the TITLE column and appears in logs. Where the image is
			// stored comes from the Uri the media provider returns.
			values.put(MediaStore.Images.Media.TITLE, outputFileName);
			// DATE_ADDED is stored in seconds since the epoch, hence the division: 12345 ms
			// becomes 12.
			values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
			// JPEG maps to image/jpeg, PNG to image/png and every other format to image/webp.
			values.put(MediaStore.Images.Media.MIME_TYPE, compressionFormat == Bitmap.CompressFormat.JPEG ? "image/jpeg" : compressionFormat == Bitmap.CompressFormat.PNG ? "image/png" : "image/webp");
			// insert returns the content Uri of the new image row, and the pixels are written
			// through that Uri next. The row is inserted before the write, and nothing here
			// removes it if the write fails.
			uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			OutputStream outStream = null;
			try {
				// The ContentResolver opens the row's backing storage for writing.
				outStream = context.getContentResolver().openOutputStream(uri);
				// compressionQuality follows Bitmap.compress: 0 to 100, and ignored by Android for
				// PNG.
				fromBitmap.compress(compressionFormat, compressionQuality, outStream);
				outStream.flush();
				outStream.close();
				Utility.Log.Debug("GraphicsUtility.CompressBitmap(), finish!");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Utility.Log.Error("GraphicsUtility.CompressBitmap(), File " + outputFileName + " not found!", e);
				ret = false;
			} catch (IOException e) {
				e.printStackTrace();
				Utility.Log.Error("GraphicsUtility.CompressBitmap(), IO Exception occurred!", e);
				ret = false;
			}catch (Exception e) {
				e.printStackTrace();
				Utility.Log.Error("GraphicsUtility.CompressBitmap(), Exception occurred!", e);
				ret = false;
			} finally {
				// Closes the stream again when an exception skipped the close in the try. A
				// failure here is ignored and does not change ret.
				if (outStream != null) try { outStream.close(); } catch (IOException e) { }
			}
		}
		
		return ret;
	}

	/**
	 * Return a bitmap that ratio changed by specified pixels.
	 * @param bitmap
	 * @param byWidthPercent
	 * @param byHeightPercent
	 * @return
	 */
	public static Bitmap ScaleBitmap(Bitmap bitmap, float byWidthPercent, float byHeightPercent)
	{
		// A null bitmap is logged and returned as null. Otherwise the argument itself is not
		// changed and the scaled result is returned.
		if (bitmap == null)
		{
			Utility.Log.Error("GraphicsUtility.scaleBitmap(bitmap=null)");
		}
		else
		{
			// The factor is the argument over the current size, so the arguments act as target
			// sizes in pixels. A 200x100 bitmap with byWidthPercent 100 and byHeightPercent 300
			// gets factors 0.5 and 3, which gives a 100x300 result.
			float scaleWidth = byWidthPercent / bitmap.getWidth();
			float scaleHeight = byHeightPercent / bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// Applies the matrix to the full source rectangle. filter true smooths the pixels when
			// sampling.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		
		return bitmap;
	}
	
	/**
	 * GLESvUNDEFINED comes back from GetGLESVersion only for a null context. Every device value
	 * maps to one of the other three.
	 */
	public enum GLESVersion { GLESvUNDEFINED, GLESv10, GLESv11, GLESv20 }; 
	/**
	 * Get Opengl ES version - ES 1.0 / ES 1.1 / ES 2.0 
	 * @param context Current activity context
	 * @return Version enum
	 */
	public static GLESVersion GetGLESVersion(Context context){
		// A null context gives GLESvUNDEFINED without querying the system.
		if (context == null) return GLESVersion.GLESvUNDEFINED;
		
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower
        // 16, so 0x10000 is 1.0, 0x10001 is 1.1 and 0x20000 is 2.0.
        int ver = info.reqGlEsVersion;
        // Only exactly 0x10000 reads as 1.0. Any other value below 0x20000, including 0x10001 and
        // 0, falls to GLESv11. Everything from 0x20000 up, such as 0x30000 for 3.0, is reported as
        // GLESv20.
        if ( ver == 0x10000) {
            return GLESVersion.GLESv10;
        } else if ( ver < 0x20000) {
            return GLESVersion.GLESv11;
        } else if ( ver >= 0x20000) {
            return GLESVersion.GLESv20;
        } else {
        	return GLESVersion.GLESvUNDEFINED;
        }
	}
	
	/**
	 * Get Opengl ES version - String
	 * @param context Current activity context
	 * @return Version string
	 */
	public static String GetGLESVersionString(Context context){
		// A null context gives a fixed placeholder string instead of a version.
		if (context == null) return "Undefinded";
		
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // getGlEsVersion formats the same packed reqGlEsVersion value as major.minor text, such as
        // "2.0" for 0x20000.
        return info.getGlEsVersion();
	}
	
    /**
     * Comparison contract for array holders of type E. AbstractUtilityF declares it.
     * AbstractUtilityI has methods with the same signatures but does not declare it. There are
     * three families: comparing against another E, against one float applied to each element, and
     * against another E after each side is adjusted by an operator and an operand.
     */
    interface IBooleanArithmetic<E> {
    	/**
    	 * this value > obj value(this all element > obj all element)
    	 * @param obj
    	 * @return return true if all element are more than obj
    	 */
    	public boolean isGreaterThan(E obj);
		
    	/**
    	 * this value >= obj value
    	 * @param obj
    	 * @return return true if all element are more than equals to obj
    	 */
    	public boolean isGreaterThanEqual(E obj);
		
    	/**
    	 * this value < obj value
    	 * @param obj
    	 * @return return true if all element are less than obj
    	 */
    	public boolean isLessThan(E obj);
		
    	/**
    	 * this value <= obj value
    	 * @param obj
    	 * @return return true if all element are less than equals to obj
    	 */
    	public boolean isLessThanEqual(E obj);
		
    	/**
    	 * this value == obj value
    	 * @param obj
    	 * @return return true if all element are equals to obj
    	 */
    	public boolean isEqualWith(E obj);
		
    	/**
    	 * this value != obj value
    	 * @param obj
    	 * @return return true if all element are not equals to obj
    	 */
    	public boolean isNotEqualWuth(E obj);
		
    	/**
    	 * each element of this > param value
    	 * @param operand
    	 * @return
    	 */
    	public boolean isGreaterThan(float operand);
		
    	/**
    	 * each element of this >= param value
    	 * @param operand
    	 * @return
    	 */
    	public boolean isGreaterThanEqual(float operand);
		
    	/**
    	 * each element of this < param value
    	 * @param operand
    	 * @return
    	 */
    	public boolean isLessThan(float operand);
		
    	/**
    	 * each element of this <= param value
    	 * @param operand
    	 * @return
    	 */
    	public boolean isLessThanEqual(float operand);
		
    	/**
    	 * each element of this == param value
    	 * @param operand
    	 * @return
    	 */
    	public boolean isEqualWith(float operand);
		
    	/**
    	 * each element of this != param value
    	 * @param operand
    	 * @return
    	 */
    	public boolean isNotEqualWuth(float operand);
		
    	/** this array operated by thisOp(*) + thisOperand > obj array operated by objOp(*) + objOperand
    	 * this value + thisOperand > obj value + objOperand
    	 * @param obj
    	 * @return return true if all element are more than obj
    	 */
    	public boolean isGreaterThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);
		
    	/** this array operated by thisOp(*) + thisOperand >= obj array operated by objOp(*) + objOperand
    	 * 
    	 * @param obj
    	 * @return return true if all element are more than equals to obj
    	 */
    	public boolean isGreaterThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);
		
    	/** this array operated by thisOp(*) + thisOperand < obj array operated by objOp(*) + objOperand
    	 * 
    	 * @param obj
    	 * @return return true if all element are less than obj
    	 */
    	public boolean isLessThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);
		
    	/** this array operated by thisOp(*) + thisOperand <= obj array operated by objOp(*) + objOperand
    	 * 
    	 * @param obj
    	 * @return return true if all element are less than equals to obj
    	 */
    	public boolean isLessThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);
		
    	/** this array operated by thisOp(*) + thisOperand == obj array operated by objOp(*) + objOperand
    	 * 
    	 * @param obj
    	 * @return return true if all element are equals to obj
    	 */
    	public boolean isEqualWith(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);
		
    	/** this array operated by thisOp(*) + thisOperand != obj array operated by objOp(*) + objOperand
    	 * 
    	 * @param obj
    	 * @return return true if all element are not equals to obj
    	 */
    	public boolean isNotEqualWuth(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);
    }


    /**
     * Abstract class AbstractBaseUtility implements the name and index getter/setter functions.
     */
    public static abstract class AbstractBaseUtility implements IReadable {
    	
    	/**
    	 * Evaluates to "GraphicsUtility.AbstractBaseUtility." and is also the default name of
    	 * every instance until setName is called.
    	 */
    	protected static final String LOG_PREFIX_INTERNAL = LOG_PREFIX + "AbstractBaseUtility."; 		// Declare for Log function
    	
    	/**
    	 * Index defaults to 0. setIndex and getIndex store and return any int with no range check.
    	 */
    	private int fIndex = 0;
    	/**
    	 * Starts as the shared default name. setName stores whatever it gets, including null,
    	 * which getName then returns.
    	 */
    	private String fName = LOG_PREFIX_INTERNAL;
    	
		@Override
		public String getName() { return fName; }
		
		@Override
		public void setName(String name) { fName = name; }
		
		@Override
		public int getIndex() { return fIndex; }	
		
		@Override
		public void setIndex(int index) { fIndex = index; }
		
		/**
		 * Decimal text of the index, such as "-3" for -3.
		 */
		@Override
		public String getIndexString() { return String.valueOf(fIndex); }

    }
    
    
    /**
     * AbstractUtility class extends AbstractBaseUtility and declares the array based operations.
     */
    public static abstract class AbstractUtility<E> extends AbstractBaseUtility {
    	/**
    	 * Called first by both constructors, before the concrete subclass's field initializers
    	 * run, so it must not rely on fields of that subclass. It is where the backing array is
    	 * expected to be sized.
    	 */
    	protected abstract void ctor();
    	
        //index retrieve part
        public abstract int getMinimumValueIndex();
        public abstract int getMaximumValueIndex();
		
    	/**
    	 * Copies from another holder. The shown implementations return false for null or a
    	 * different holder type and copy getSize() elements otherwise.
    	 */
    	public abstract boolean set(E object);
		
    	public abstract int getSize();
    	
        /**
         * Replaces the backing array with a new zero-filled one of the given size.
         */
        protected abstract void initArray(int size);

        /**
         * Both setFromArray forms copy only when the source length equals getSize(). Otherwise
         * they return false and leave the array unchanged.
         */
        public abstract boolean setFromArray(float[] fromArray);

        public abstract boolean setFromArray(int[] fromArray);
        
        public abstract void clear();
        
        
        /**
         * Runs ctor() before set(object), so set copies into an array ctor() has already sized. If
         * ctor() leaves the array null, getSize() is 0 and set copies nothing, yet still returns
         * true for a matching type.
         */
        public AbstractUtility(E object){
        	ctor();
        	set(object);
        }
        
        public AbstractUtility()
        {ctor();}
    }

    /**
     * Floating number array
     */
    public static abstract class AbstractUtilityF<E> extends AbstractUtility<E> implements IBooleanArithmetic<E> {
        
    	//index retrieve part
    	@Override
    	public final int getMinimumValueIndex()
    	{ return Utility.Calculation.GetMinimumIndexValueF(array());}
        
    	
    	/**
    	 * Both index lookups pass the live backing array to Utility.Calculation. They are final,
    	 * so subclasses cannot change them.
    	 */
    	@Override
    	public final int getMaximumValueIndex(){ return Utility.Calculation.GetMaximumIndexValueF(array()); }
    	
    	/**
    	 * Copy all elements from another floating point array
    	 */
    	@Override
    	public boolean set(E obj){
    		// Rejects null and any object that is not a float holder. For the rest it copies this
    		// holder's size worth of elements through getArrayAt, which reads 0 past the source's
    		// end. A size-3 target set from [1, 2] becomes [1, 2, 0], and a longer source is cut
    		// to 3 elements.
    		if( obj == null ||( obj instanceof AbstractUtilityF == false )) return false; //Object cant be null
    		for( int i = 0; i < this.getSize(); i++ ){
    			this.array()[ i ] = ((AbstractUtilityF<?>)obj).getArrayAt(i);
    		}
    		return true;
    	}
		
    	/**
    	 * Floating point array specific isGreatThan()
    	 */
    	@Override
    	public boolean isGreaterThan(E obj){
    		if(obj == null) return false; //Object cant be null
    		// Same RelationalF call shape as the five-argument overloads, with both operands 0 and
    		// both operators Operator.Enum.NONE. An obj that is not a float holder fails the cast
    		// with ClassCastException.
    		return Utility.Calculation.RelationalF(this.array(), 0f, ((AbstractUtilityF<?>)obj).array(), 0f, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER);
    	}
		
    	/**
    	 * Floating point array specific isGreaterThanEqual()
    	 */
    	@Override
    	public boolean isGreaterThanEqual(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), 0f, ((AbstractUtilityF<?>)obj).array(),  0f, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER_OR_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isLessThan
    	 */
    	@Override
    	public boolean isLessThan(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), 0f, ((AbstractUtilityF<?>)obj).array(),  0f, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS);
    	}
		
    	/**
    	 * Floating point array specific isLessThanEqual
    	 */
    	@Override
    	public boolean isLessThanEqual(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), 0f, ((AbstractUtilityF<?>)obj).array(), 0f, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS_OR_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isEqualWith
    	 */
    	@Override
    	public boolean isEqualWith(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), 0f, ((AbstractUtilityF<?>)obj).array(),  0f, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isNotEqualWuth
    	 */
    	@Override
    	public boolean isNotEqualWuth(E obj){
    		// A null obj returns false here too, so for null neither isEqualWith nor
    		// isNotEqualWuth is true.
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), 0f, ((AbstractUtilityF<?>)obj).array(),  0f, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.NOT_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isGreatThan()
    	 */
    	@Override
    	public boolean isGreaterThan(float operand){
    		// Uses RelationalF's single-value form, passing operand 0 and Operator.Enum.NONE for
    		// this side. These float-operand overloads have no guard and pass the array straight
    		// through, even when it is null.
    		return Utility.Calculation.RelationalF(this.array(), 0f, Operator.Enum.NONE, operand,  Operator.Relational.Enum.GREATER);
    	}
		
    	/**
    	 * Floating point array specific isGreaterThanEqual()
    	 */
    	@Override
    	public boolean isGreaterThanEqual(float operand){
    		return Utility.Calculation.RelationalF(this.array(), 0f, Operator.Enum.NONE, operand,  Operator.Relational.Enum.GREATER_OR_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isLessThan
    	 */
    	@Override
    	public boolean isLessThan(float operand){
    		return Utility.Calculation.RelationalF(this.array(), 0f, Operator.Enum.NONE, operand, Operator.Relational.Enum.LESS);
    	}
		
    	/**
    	 * Floating point array specific isLessThanEqual
    	 */
    	@Override
    	public boolean isLessThanEqual(float operand){
    		return Utility.Calculation.RelationalF(this.array(), 0f, Operator.Enum.NONE, operand, Operator.Relational.Enum.LESS_OR_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isEqualWith
    	 */
    	@Override
    	public boolean isEqualWith(float operand){
    		// Exact float equality, so values that differ only by rounding compare as unequal.
    		return Utility.Calculation.RelationalF(this.array(), 0f, Operator.Enum.NONE, operand, Operator.Relational.Enum.EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isNotEqualWuth
    	 */
    	@Override
    	public boolean isNotEqualWuth(float operand){
    		return Utility.Calculation.RelationalF(this.array(), 0f, Operator.Enum.NONE, operand, Operator.Relational.Enum.NOT_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isGreatThan, each element of this operated by thisOp + thisOperand > each element of obj array operated by objOp + objOperand
    	 */
    	@Override
    	public boolean isGreaterThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		// RelationalF takes its arguments in a different order from this signature: this
    		// array, thisOperand, obj's array, objOperand, then both operators and the relation.
    		return Utility.Calculation.RelationalF(this.array(), thisOperand, ((AbstractUtilityF<?>)obj).array(), objOperand, thisOp, objOp, Operator.Relational.Enum.GREATER);
    	}
		
    	/**
    	 * Floating point array specific isGreaterThanEqual, each element of this operated by thisOp + thisOperand >= each element of obj array operated by objOp + objOperand
    	 */
    	@Override
    	public boolean isGreaterThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), thisOperand, ((AbstractUtilityF<?>)obj).array(),  objOperand, thisOp, objOp, Operator.Relational.Enum.GREATER_OR_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isLessThan, each element of this operated by thisOp + thisOperand < each element of obj array operated by objOp + objOperand
    	 */
    	@Override
    	public boolean isLessThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), thisOperand, ((AbstractUtilityF<?>)obj).array(),  objOperand, thisOp, objOp, Operator.Relational.Enum.LESS);
    	}
		
    	/**
    	 * Floating point array specific isLessThanEqual, each element of this operated by thisOp + thisOperand <= each element of obj array operated by objOp + objOperand
    	 */
    	@Override
    	public boolean isLessThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), thisOperand, ((AbstractUtilityF<?>)obj).array(), objOperand, thisOp, objOp, Operator.Relational.Enum.LESS_OR_EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isEqualWith, each element of this operated by thisOp + thisOperand == each element of obj array operated by objOp + objOperand
    	 */
    	@Override
    	public boolean isEqualWith(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), thisOperand, ((AbstractUtilityF<?>)obj).array(),  objOperand, thisOp, objOp, Operator.Relational.Enum.EQUAL);
    	}
		
    	/**
    	 * Floating point array specific isNotEqualWuth, each element of this operated by thisOp + thisOperand != each element of obj array operated by objOp + objOperand
    	 */
    	@Override
    	public boolean isNotEqualWuth(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalF(this.array(), thisOperand, ((AbstractUtilityF<?>)obj).array(),  objOperand, thisOp, objOp, Operator.Relational.Enum.NOT_EQUAL);
    	}
		
        /**
         * Copies element by element only when the lengths match exactly. A size-3 holder given a
         * 4-element array returns false and stays unchanged. Values are copied, so later writes to
         * fromArray do not reach this holder.
         */
        public boolean setFromArray(float[] fromArray){
    		float[] arr = fromArray;
            if(arr != null && getSize() == arr.length){
            	for(int i = 0; i < getSize(); i++) this.array()[i] = arr[i];
            	return true;
            }
            return false;
    	}
    	
        public boolean setFromArray(int[] fromArray){
    		int[] arr = fromArray;
            if(arr != null && getSize() == arr.length){
            	// The (int) cast on an int changes nothing. The value is then widened to float,
            	// which is exact only up to 2^24, so 16777217 is stored as 16777216.
            	for(int i = 0; i < getSize(); i++) this.array()[i] = (int)arr[i];
            	return true;
            }
            return false;
    	}
        
        //accept Sign
        public float addTotal()				{return calculate(Operator.Enum.ADD);}
        /**
         * The Total methods fold left from the first element. subTotal of [10, 3, 2] is 10 - 3 - 2
         * = 5, not a negated sum. A null or empty array gives 0.
         */
        public float subTotal()				{return calculate(Operator.Enum.SUB);}
        public float mulTotal()				{return calculate(Operator.Enum.MUL);}
        /**
         * divTotal of [8, 2, 2] is 2. A zero element resets the running value to 0 and the fold
         * goes on, so [8, 0, 2] gives 0.
         */
        public float divTotal()				{return calculate(Operator.Enum.DIV);}
        //do Total addSign
        public void inc()			{	calculateThisWithFrom(1, Operator.Enum.ADD);}
        /**
         * inc and increment add 1 to every element in place, and increment returns this as E so
         * calls can chain. incrementNew returns a fresh array and leaves this unchanged: [1.5, 2]
         * gives [2.5, 3].
         */
        public E    increment()		{	return calculateThisWithFrom(1, Operator.Enum.ADD);}
        public E   	increment(int byValue)	{	return calculateThisWithFrom(byValue, Operator.Enum.ADD);}
        public float[] incrementNew()		{	return calculateNewThisWithFrom(1, Operator.Enum.ADD);}
        public float[] incrementNew(int byValue)	{	return calculateNewThisWithFrom(byValue, Operator.Enum.ADD);} 

        /**
         * The dec group matches the increment group but uses SUB: every element minus 1, or minus
         * byValue.
         */
        public void dec()			{	calculateThisWithFrom(1, Operator.Enum.SUB);}
        public E    decrement()		{	return calculateThisWithFrom(1, Operator.Enum.SUB);}
        public E   	decrement(int byValue)	{	return calculateThisWithFrom(byValue, Operator.Enum.SUB);}
        public float[] decrementNew()		{	return calculateNewThisWithFrom(1, Operator.Enum.SUB);}
        public float[] decrementNew(int byValue)	{	return calculateNewThisWithFrom(byValue, Operator.Enum.SUB);} 

        //Accepts Sign
		//By Arrays
        public E     addThisWithFrom(float[]    fromArray)   	{   return calculateThisWithFrom(fromArray, Operator.Enum.ADD); }
        /**
         * ThisWithFrom computes element op value and FromWithThis computes value op element. Both
         * write into this array and return this as E. The New variants compute the same results
         * but return a fresh float[] and leave this unchanged. Array forms pair elements by index.
         */
        public E     addThisWithFrom(float      byValue)     	{   return calculateThisWithFrom(byValue, Operator.Enum.ADD); }
        public E     addFromWithThis(float[]    fromArray)   	{   return calculateFromWithThis(fromArray, Operator.Enum.ADD); }
        public E     addFromWithThis(float      byValue)     	{   return calculateFromWithThis(byValue, Operator.Enum.ADD); }
        public float[]   	   addNewThisWithFrom(float[]    fromArray) 	{   return calculateNewThisWithFrom(fromArray, Operator.Enum.ADD); }
        public float[]   	   addNewThisWithFrom(float      byValue)   	{   return calculateNewThisWithFrom(byValue, Operator.Enum.ADD); }
        public float[]   	   addNewFromWithThis(float[]    fromArray) 	{   return calculateNewFromWithThis(fromArray, Operator.Enum.ADD); }
        public float[]   	   addNewFromWithThis(float      byValue)   	{   return calculateNewFromWithThis(byValue, Operator.Enum.ADD); }
		
        /**
         * Operand order matters from here on. For [10], subThisWithFrom(3) stores 7, while
         * subFromWithThis(3) stores 3 - 10 = -7.
         */
        public E     subThisWithFrom(float[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.SUB); }
        public E     subThisWithFrom(float      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.SUB); }
        public E     subFromWithThis(float[]    fromArray)     {   return calculateFromWithThis(fromArray, Operator.Enum.SUB); }
        public E     subFromWithThis(float      byValue)       {   return calculateFromWithThis(byValue, Operator.Enum.SUB); }
        public float[]   	   subNewThisWithFrom(float[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.SUB); }
        public float[]   	   subNewThisWithFrom(float      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.SUB); }
        public float[]   	   subNewFromWithThis(float[]    fromArray)   {   return calculateNewFromWithThis(fromArray, Operator.Enum.SUB); }
        public float[]   	   subNewFromWithThis(float      byValue)     {   return calculateNewFromWithThis(byValue, Operator.Enum.SUB); }
		
        /**
         * mulThisWithFrom(0.5f) halves each element in place. mulNewThisWithFrom(0.5f) returns the
         * halves and keeps the originals.
         */
        public E     mulThisWithFrom(float[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.MUL); }
        public E     mulThisWithFrom(float      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.MUL); }
        public E     mulFromWithThis(float[]    fromArray)     {   return calculateFromWithThis(fromArray, Operator.Enum.MUL); }
        public E     mulFromWithThis(float      byValue)       {   return calculateFromWithThis(byValue, Operator.Enum.MUL); }
        public float[]   	   mulNewThisWithFrom(float[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.MUL); }
        public float[]   	   mulNewThisWithFrom(float      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.MUL); }
        public float[]   	   mulNewFromWithThis(float[]    fromArray)   {   return calculateNewFromWithThis(fromArray, Operator.Enum.MUL); }
        public float[]   	   mulNewFromWithThis(float      byValue)     {   return calculateNewFromWithThis(byValue, Operator.Enum.MUL); }
		
		/**
		 * A zero divisor gives 0 instead of Infinity or NaN. divThisWithFrom(0) turns every
		 * element into 0, and divFromWithThis(12) on [4, 0] gives [3, 0].
		 */
		public E     divThisWithFrom(float[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.DIV); }
        public E     divThisWithFrom(float      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.DIV); }
        public E     divFromWithThis(float[]    fromArray)     {   return calculateFromWithThis(fromArray, Operator.Enum.DIV); }
        public E     divFromWithThis(float      byValue)       {   return calculateFromWithThis(byValue, Operator.Enum.DIV); }
        public float[]   	   divNewThisWithFrom(float[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.DIV); }
        public float[]   	   divNewThisWithFrom(float      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.DIV); }
        public float[]   	   divNewFromWithThis(float[]    fromArray)   {   return calculateNewFromWithThis(fromArray, Operator.Enum.DIV); }
        public float[]   	   divNewFromWithThis(float      byValue)     {   return calculateNewFromWithThis(byValue, Operator.Enum.DIV); }

        /**
         * MOD uses Java's float remainder, which keeps the dividend's sign and has no zero guard.
         * 7.5 % 2 is 1.5, -7.5 % 2 is -1.5, and x % 0 is NaN.
         */
        public E     modThisWithFrom(float[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.MOD); }
        public E     modThisWithFrom(float      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.MOD); }
        public E     modFromWithThis(float[]    fromArray)     {   return calculateFromWithThis(fromArray, Operator.Enum.MOD); }
        public E     modFromWithThis(float      byValue)       {   return calculateFromWithThis(byValue, Operator.Enum.MOD); }
        public float[]   	   modNewThisWithFrom(float[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.MOD); }
        public float[]   	   modNewThisWithFrom(float      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.MOD); }
        public float[]   	   modNewFromWithThis(float[]    fromArray)   {   return calculateNewFromWithThis(fromArray, Operator.Enum.MOD); }
        public float[]   	   modNewFromWithThis(float      byValue)     {   return calculateNewFromWithThis(byValue, Operator.Enum.MOD); }

		//Binary operations on float values fall back to addition
        public E     xorThisWithFrom(float[]    fromArray)		{   return calculateThisWithFrom(fromArray, Operator.Enum.XOR); }
        /**
         * So xorThisWithFrom(2) on [5] stores 7, the same as addThisWithFrom(2).
         */
        public E     xorThisWithFrom(float      byValue) 		{   return calculateThisWithFrom(byValue, Operator.Enum.XOR); }
        public E     xorFromWithThis(float[]    fromArray)		{   return calculateFromWithThis(fromArray, Operator.Enum.XOR); }
        public E     xorFromWithThis(float      byValue)		{   return calculateFromWithThis(byValue, Operator.Enum.XOR); }
        public float[]   	   xorNewThisWithFrom(float[]    fromArray)	{   return calculateNewThisWithFrom(fromArray, Operator.Enum.XOR); }
        public float[]   	   xorNewThisWithFrom(float      byValue)	{   return calculateNewThisWithFrom(byValue, Operator.Enum.XOR); }
        public float[]   	   xorNewFromWithThis(float[]    fromArray)	{   return calculateNewFromWithThis(fromArray, Operator.Enum.XOR); }
        public float[]   	   xorNewFromWithThis(float      byValue)	{   return calculateNewFromWithThis(byValue, Operator.Enum.XOR); }

        public E     orThisWithFrom(float[]    fromArray)		{   return calculateThisWithFrom(fromArray, Operator.Enum.OR); }
        public E     orThisWithFrom(float      byValue) 		{   return calculateThisWithFrom(byValue, Operator.Enum.OR); }
        public E     orFromWithThis(float[]    fromArray)		{   return calculateFromWithThis(fromArray, Operator.Enum.OR); }
        public E     orFromWithThis(float      byValue)		{   return calculateFromWithThis(byValue, Operator.Enum.OR); }
        public float[]   	   orNewThisWithFrom(float[]    fromArray)	{   return calculateNewThisWithFrom(fromArray, Operator.Enum.OR); }
        public float[]   	   orNewThisWithFrom(float      byValue)	{   return calculateNewThisWithFrom(byValue, Operator.Enum.OR); }
        public float[]   	   orNewFromWithThis(float[]    fromArray)	{   return calculateNewFromWithThis(fromArray, Operator.Enum.OR); }
        public float[]   	   orNewFromWithThis(float      byValue)	{   return calculateNewFromWithThis(byValue, Operator.Enum.OR); }

        public E     andThisWithFrom(float[]    fromArray)	{   return calculateThisWithFrom(fromArray, Operator.Enum.AND); }
        public E     andThisWithFrom(float      byValue) 	{   return calculateThisWithFrom(byValue, Operator.Enum.AND); }
        public E     andFromWithThis(float[]    fromArray)	{   return calculateFromWithThis(fromArray, Operator.Enum.AND); }
        public E     andFromWithThis(float      byValue)	{   return calculateFromWithThis(byValue, Operator.Enum.AND); }
        public float[]   	   andNewThisWithFrom(float[]    fromArray){   return calculateNewThisWithFrom(fromArray, Operator.Enum.AND); }
        public float[]   	   andNewThisWithFrom(float      byValue)	{   return calculateNewThisWithFrom(byValue, Operator.Enum.AND); }
        public float[]   	   andNewFromWithThis(float[]    fromArray){   return calculateNewFromWithThis(fromArray, Operator.Enum.AND); }
        public float[]   	   andNewFromWithThis(float      byValue)	{   return calculateNewFromWithThis(byValue, Operator.Enum.AND); }

        /**
         * Left fold over the elements starting at element 0, shared by the Total methods. A
         * one-element array returns that element for any operator. XOR, AND and OR on two or more
         * elements return 0 once the second element is reached.
         */
        private float calculate(Operator.Enum op){
        	if(array() == null) return 0f;
        	float ret = 0f;
        	int len = getSize();
        	if(len >= 1){
        		ret = array()[0];
        		for(int i = 1; i < len; i++){
        			switch(op){
        				case ADD:
        					ret += array()[i];
        					break;
        				case SUB:
        					ret -= array()[i];
        					break;
        				case MUL:
        					ret *= array()[i];
        					break;
        				case DIV:
        					// A zero divisor is caught here and the running value becomes 0. Later
        					// elements keep folding into it.
        					if(array()[i] == 0f){
        						ret = 0;
        						break;
        					}
        					ret /= array()[i];
        					break;
        				case MOD:
        					// There is no zero guard in this branch: [5, 0] with MOD gives NaN,
        					// and NaN stays through every later MOD step.
        					ret %= array()[i];
        					break;
        				case XOR:
        				case AND:
        				case OR:
        					return 0f;
        			}
        		}
        	}
        	return ret;
        }
        
        /**
         * Element-level operation used by every in-place and New helper. operand1 is the left
         * side, so the FromWithThis helpers swap the arguments when calling it.
         */
        private float calculate(float operand1, float operand2, Operator.Enum op){
        	float ret;
        	switch(op){
        		case ADD:
        			ret = operand1 + operand2;
        			break;
        		case SUB:
        			ret = operand1 - operand2;
        			break;
        		case MUL:
        			ret = operand1 * operand2;
        			break;
        		case DIV:
        			// Returns 0 for a zero divisor. -0f also equals 0f, so it is caught the same
        			// way.
        			if(operand2 == 0f){
        				ret = 0;
        				break;
        			}
        			ret = operand1 / operand2;
        			break;
        		case MOD:
        			ret = operand1 % operand2;
        			break;
				default:
					ret = operand1 + operand2;
        	}
        	return ret;
        }
        
        private float[] calculate(float[] operand1, float[] operand2, Operator.Enum op){
        	if(operand1 == null || operand2 == null) return null;
        	int len = operand1.length;
        	float[] ret;
        	if(len == operand2.length){
        		ret = new float[len];
        		
        		for(int i = 0; i < len; i++){
        			
        			switch(op){
        				case OR:
        				case AND:
        				case XOR:
        					ret[i] = 0f;
        					break;
        			}
        			ret[i] = calculate(operand1[i], operand2[i], op);
        		}
        		return ret;
        	}
        	return null;
        }
        
        /**
         * Scalar in-place helper. It loops to getSize(), so an empty array is left as it is, and
         * it returns this cast to E. The cast is unchecked, so if E is not the concrete subclass,
         * the ClassCastException appears where the caller assigns the result.
         */
        private E calculateThisWithFrom(float fromValue, Operator.Enum op){
        	if(array() == null) return (E) this;
        	for(int i = 0; i < getSize(); i++){
        		array()[i] = calculate(array()[i], fromValue, op);
        	}
        	return (E) this;
        }
        
        /**
         * fromArray must hold at least getSize() elements, because it is indexed up to getSize() -
         * 1. A shorter one throws ArrayIndexOutOfBoundsException after the leading elements have
         * already changed. Extra elements are ignored, and a null fromArray changes nothing.
         */
        private E calculateThisWithFrom(float[] fromArray, Operator.Enum op){
        	if(array() == null) return (E) this;
        	if(fromArray == null) return (E) this;
            for(int i = 0; i < getSize(); i++){
                array()[i] = calculate(array()[i], fromArray[i], op);
            }
            return (E) this;
        }
        
        /**
         * Same pairing with the argument order swapped: fromArray[i] op this[i]. divFromWithThis
         * with [8, 8] on [2, 4] stores [4, 2].
         */
        private E calculateFromWithThis(float[] fromArray, Operator.Enum op){
        	if(array() == null) return (E) this;
        	if(fromArray == null) return (E) this;
            for(int i = 0; i < getSize(); i++){
                array()[i] = calculate(fromArray[i], array()[i], op);
            }
            return (E) this;
        }
        
        private E calculateFromWithThis(float fromValue, Operator.Enum op){
        	if(array() == null) return (E) this;
        	for(int i = 0; i < getSize(); i++){
        		array()[i] = calculate(fromValue, array()[i], op);
        	}
        	return (E) this;
        }
        
        /**
         * Unlike the in-place array helper, this requires fromArray.length to equal getSize()
         * exactly and returns null otherwise, so a length mismatch never throws here.
         */
        private float[] calculateNewThisWithFrom(float[] fromArray, Operator.Enum op){
        	if(array() == null || fromArray == null) return null;
        	if(array().length != getSize() || fromArray.length != getSize()) return null;
            float[] ret = new float[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(array()[i], fromArray[i], op);
            }
            return ret;
        }
        
        private float[] calculateNewFromWithThis(float[] fromArray, Operator.Enum op){
        	if(array() == null || fromArray == null) return null;
        	if(array().length != getSize() || fromArray.length != getSize()) return null;
            float[] ret = new float[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(fromArray[i], array()[i], op);
            }
            return ret;
        }
        
        /**
         * Returns null only when there is no backing array. An empty array gives an empty result.
         */
        private float[] calculateNewThisWithFrom(float fromValue, Operator.Enum op){
        	if(array() == null) return null;
            float[] ret = new float[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(array()[i], fromValue, op);
            }
            return ret;
        }
        
        private float[] calculateNewFromWithThis(float fromValue, Operator.Enum op){
        	if(array() == null) return null;
            float[] ret = new float[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(fromValue, array()[i], op);
            }
            return ret;
        }
        
		/**
		 * @return the array
		 */
		public final float[] array() {
			// Returns the live backing array, not a copy. Writes through it change this holder,
			// and it is null until initArray runs.
			return fArray;
		}

		@Override
		public final int getSize() {
			// A null array counts as size 0. Every loop and index check in this class then does
			// nothing instead of throwing.
			return array() != null ? array().length : 0;
		}
		
		/**
		 * @param size the size of the new array
		 */
		@Override
		protected final void initArray(int size) {
			// New float arrays start at 0f. A negative size throws NegativeArraySizeException.
			fArray = new float[size];
		}

		
		
		/**
         * Reset all elements to zero, keeping the current size
         */
		@Override
		public void clear(){
			int len = this.getSize();
			// Swaps in a new array instead of zeroing in place. An array obtained earlier from
			// array() keeps its old values and is no longer connected to this holder.
			fArray = null;
			this.initArray(len);
		}

		protected float getArrayAt( int index ){
			// Out-of-range indexes and a missing array read as 0 instead of throwing. set relies
			// on this to pad a shorter source.
			return isIndexValid(index) ? this.array()[ index ] : 0;
		}

		protected boolean setArrayAt( int index, float value) {
			// Returns false and writes nothing when index is outside 0 to getSize() - 1.
			if (this.isIndexValid(index)) {
				this.array()[index] = value;
				return true;
			}
			return false;
		}
		
        /**
         * Backing storage that every method reaches through array(). Its length is the holder's
         * size.
         */
        private float[] fArray;

		
		private final boolean isIndexValid(int index){
			if( (this.array() == null) || ( index < 0) || ( index >= (this.getSize()) ) ) return false;
				return (this.array().length > 0)? true : false;
		}
		

    }
    
    
    /**
     * Integer array
     */
    public static abstract class AbstractUtilityI<E> extends AbstractUtility<E> {
        
    	//index retrieve part
        @Override
    	public final int getMinimumValueIndex()
    	{ return Utility.Calculation.GetMinimumIndexValueI(array());}
    	
        /**
         * Index lookups delegate to Utility.Calculation with the live int array.
         */
        @Override
    	public final int getMaximumValueIndex(){ return Utility.Calculation.GetMaximumIndexValue(array());}
		
    	@Override
    	public boolean set(E object){
    		// Only int holders are accepted, so a float holder returns false. It copies getSize()
    		// elements and reads 0 past the source's end, so [7] copied into a size-2 holder gives
    		// [7, 0].
    		if( object == null ||( object instanceof AbstractUtilityI == false )) return false; //Object cant be null
    		int len = this.getSize();
    		for( int i = 0; i < len; i++ ){
    			this.array()[ i ] = (int)((AbstractUtilityI<?>)object).getArrayAt(i);
    		}
    		return true;
    	}
		
    	/**
    	 * Integer array specific isGreatThan()
    	 */
    	public boolean isGreaterThan(E obj){
    		if(obj == null) return false; //Object cant be null
    		// Same RelationalI call shape as the operator overloads, with operands 0 and
    		// Operator.Enum.NONE. A null obj returns false, and an obj that is not an int holder
    		// fails the cast.
    		return Utility.Calculation.RelationalI(this.array(), 0, ((AbstractUtilityI<?>)obj).array(), 0, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER);
    	}
		
    	/**
    	 * Integer array specific isGreaterThanEqual()
    	 */
    	public boolean isGreaterThanEqual(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), 0, ((AbstractUtilityI<?>)obj).array(),  0, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER_OR_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isLessThan
    	 */
    	public boolean isLessThan(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), 0, ((AbstractUtilityI<?>)obj).array(),  0, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS);
    	}
		
    	/**
    	 * Integer array specific isLessThanEqual
    	 */
    	public boolean isLessThanEqual(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), 0, ((AbstractUtilityI<?>)obj).array(), 0, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS_OR_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isEqualWith
    	 */
    	public boolean isEqualWith(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), 0, ((AbstractUtilityI<?>)obj).array(),  0, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.EQUAL);
    	}
		
    	/**
    	 * Integer array specific isNotEqualWuth
    	 */
    	public boolean isNotEqualWuth(E obj){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), 0, ((AbstractUtilityI<?>)obj).array(),  0, Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.NOT_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isGreatThan(), the operand is truncated to int
    	 */
    	public boolean isGreaterThan(float operand){
    		return Utility.Calculation.RelationalI(this.array(), 0, Operator.Enum.NONE, (int)operand,  Operator.Relational.Enum.GREATER);
    	}
		
    	/**
    	 * Integer array specific isGreaterThanEqual()
    	 */
    	public boolean isGreaterThanEqual(float operand){
    		// Truncation changes results at fractional bounds. isGreaterThanEqual(2.5f) on [2]
    		// compares 2 >= 2 and returns true. (int) truncates toward zero, so -2.5f becomes -2.
    		return Utility.Calculation.RelationalI(this.array(), 0, Operator.Enum.NONE, (int)operand,  Operator.Relational.Enum.GREATER_OR_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isLessThan
    	 */
    	public boolean isLessThan(float operand){
    		return Utility.Calculation.RelationalI(this.array(), 0, Operator.Enum.NONE, (int)operand, Operator.Relational.Enum.LESS);
    	}
		
    	/**
    	 * Integer array specific isLessThanEqual
    	 */
    	public boolean isLessThanEqual(float operand){
    		return Utility.Calculation.RelationalI(this.array(), 0, Operator.Enum.NONE, (int)operand, Operator.Relational.Enum.LESS_OR_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isEqualWith
    	 */
    	public boolean isEqualWith(float operand){
    		// isEqualWith(3.9f) on [3] returns true, because 3.9f becomes 3.
    		return Utility.Calculation.RelationalI(this.array(), 0, Operator.Enum.NONE, (int)operand, Operator.Relational.Enum.EQUAL);
    	}
		
    	/**
    	 * Integer array specific isNotEqualWuth
    	 */
    	public boolean isNotEqualWuth(float operand){
    		return Utility.Calculation.RelationalI(this.array(), 0, Operator.Enum.NONE, (int)operand, Operator.Relational.Enum.NOT_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isGreatThan, each element of this operated by thisOp + thisOperand > each element of obj array operated by objOp + objOperand
    	 */
    	public boolean isGreaterThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		// thisOperand and objOperand are truncated to int before the call, so 1.9f acts as 1
    		// and -1.9f as -1.
    		return Utility.Calculation.RelationalI(this.array(), (int)thisOperand, ((AbstractUtilityI<?>)obj).array(), (int)objOperand, thisOp, objOp, Operator.Relational.Enum.GREATER);
    	}
		
    	/**
    	 * Integer array specific isGreaterThanEqual, each element of this operated by thisOp + thisOperand >= each element of obj array operated by objOp + objOperand
    	 */
    	public boolean isGreaterThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), (int)thisOperand, ((AbstractUtilityI<?>)obj).array(),  (int)objOperand, thisOp, objOp, Operator.Relational.Enum.GREATER_OR_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isLessThan, each element of this operated by thisOp + thisOperand < each element of obj array operated by objOp + objOperand
    	 */
    	public boolean isLessThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), (int)thisOperand, ((AbstractUtilityI<?>)obj).array(),  (int)objOperand, thisOp, objOp, Operator.Relational.Enum.LESS);
    	}
		
    	/**
    	 * Integer array specific isLessThanEqual, each element of this operated by thisOp + thisOperand <= each element of obj array operated by objOp + objOperand
    	 */
    	public boolean isLessThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), (int)thisOperand, ((AbstractUtilityI<?>)obj).array(), (int)objOperand, thisOp, objOp, Operator.Relational.Enum.LESS_OR_EQUAL);
    	}
		
    	/**
    	 * Integer array specific isEqualWith, each element of this operated by thisOp + thisOperand == each element of obj array operated by objOp + objOperand
    	 */
    	public boolean isEqualWith(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), (int)thisOperand, ((AbstractUtilityI<?>)obj).array(),  (int)objOperand, thisOp, objOp, Operator.Relational.Enum.EQUAL);
    	}
		
    	/**
    	 * Integer array specific isNotEqualWuth, each element of this operated by thisOp + thisOperand != each element of obj array operated by objOp + objOperand
    	 */
    	public boolean isNotEqualWuth(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp){
    		if(obj == null) return false; //Object cant be null
    		return Utility.Calculation.RelationalI(this.array(), (int)thisOperand, ((AbstractUtilityI<?>)obj).array(),  (int)objOperand, thisOp, objOp, Operator.Relational.Enum.NOT_EQUAL);
    	}
		
        @Override
        public boolean setFromArray(float[] fromArray){
    		float[] arr = fromArray;
            if(arr != null && getSize() == arr.length){
            	// (int) truncates toward zero and saturates: 3.7 becomes 3, -3.7 becomes -3, NaN
            	// becomes 0, and 1e10 becomes Integer.MAX_VALUE.
            	for(int i = 0; i < getSize(); i++) this.array()[i] = (int)arr[i];
            	return true;
            }
            return false;
    	}
    	
        @Override
        public boolean setFromArray(int[] fromArray){
    		int[] arr = fromArray;
            if(arr != null && getSize() == arr.length){
            	// Exact-length copy. A mismatch returns false and leaves the array unchanged.
            	for(int i = 0; i < getSize(); i++) this.array()[i] = arr[i];
            	return true;
            }
            return false;
    	}
        
        //accept Sign
        public int addTotal()				{return calculate(Operator.Enum.ADD);}
        /**
         * Int folds wrap on overflow and DIV truncates. subTotal of [10, 3, 2] is 5, and divTotal
         * of [7, 2] is 3.
         */
        public int subTotal()				{return calculate(Operator.Enum.SUB);}
        public int mulTotal()				{return calculate(Operator.Enum.MUL);}
        public int divTotal()				{return calculate(Operator.Enum.DIV);}
        //do Total addSign
        public void inc()			{	calculateThisWithFrom(1, Operator.Enum.ADD);}
        /**
         * Same in-place and New pattern as the float holder but on int, so incrementNew() on
         * [Integer.MAX_VALUE] wraps to Integer.MIN_VALUE.
         */
        public E    increment()		{	return calculateThisWithFrom(1, Operator.Enum.ADD);}
        public E   	increment(int byValue)	{	return calculateThisWithFrom(byValue, Operator.Enum.ADD);}
        public int[] incrementNew()		{	return calculateNewThisWithFrom(1, Operator.Enum.ADD);}
        public int[] incrementNew(int byValue)	{	return calculateNewThisWithFrom(byValue, Operator.Enum.ADD);} 

        public void dec()			{	calculateThisWithFrom(1, Operator.Enum.SUB);}
        public E    decrement()		{	return calculateThisWithFrom(1, Operator.Enum.SUB);}
        public E   	decrement(int byValue)	{	return calculateThisWithFrom(byValue, Operator.Enum.SUB);}
        public int[] decrementNew()		{	return calculateNewThisWithFrom(1, Operator.Enum.SUB);}
        public int[] decrementNew(int byValue)	{	return calculateNewThisWithFrom(byValue, Operator.Enum.SUB);} 

        //Accepts Sign
		//By Arrays
        public E     addThisWithFrom(int[]    fromArray)   	{   return calculateThisWithFrom(fromArray, Operator.Enum.ADD); }
        /**
         * In this class the swapped-order methods are named FromToThis and compute value op
         * element. subFromToThisI(3) on [10] stores -7, while subThisWithFrom(3) stores 7.
         */
        public E     addThisWithFrom(int      byValue)     	{   return calculateThisWithFrom(byValue, Operator.Enum.ADD); }
        public E     addFromToThisI(int[]    fromArray)   	{   return calculateFromToThis(fromArray, Operator.Enum.ADD); }
        public E     addFromToThisI(int      byValue)     	{   return calculateFromToThis(byValue, Operator.Enum.ADD); }
        public int[]   	   addNewThisWithFrom(int[]    fromArray) 	{   return calculateNewThisWithFrom(fromArray, Operator.Enum.ADD); }
        public int[]   	   addNewThisWithFrom(int      byValue)   	{   return calculateNewThisWithFrom(byValue, Operator.Enum.ADD); }
        public int[]   	   addNewFromToThis(int[]    fromArray) 	{   return calculateNewFromToThis(fromArray, Operator.Enum.ADD); }
        public int[]   	   addNewFromToThis(int      byValue)   	{   return calculateNewFromToThis(byValue, Operator.Enum.ADD); }
		
        public E     subThisWithFrom(int[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.SUB); }
        public E     subThisWithFrom(int      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.SUB); }
        public E     subFromToThisI(int[]    fromArray)     {   return calculateFromToThis(fromArray, Operator.Enum.SUB); }
        public E     subFromToThisI(int      byValue)       {   return calculateFromToThis(byValue, Operator.Enum.SUB); }
        public int[]   	   subNewThisWithFrom(int[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.SUB); }
        public int[]   	   subNewThisWithFrom(int      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.SUB); }
        public int[]   	   subNewFromToThis(int[]    fromArray)   {   return calculateNewFromToThis(fromArray, Operator.Enum.SUB); }
        public int[]   	   subNewFromWithThis(int      byValue)     {   return calculateNewFromToThis(byValue, Operator.Enum.SUB); }
		
        public E     mulThisWithFrom(int[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.MUL); }
        public E     mulThisWithFrom(int      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.MUL); }
        public E     mulFromToThisI(int[]    fromArray)     {   return calculateFromToThis(fromArray, Operator.Enum.MUL); }
        public E     mulFromToThisI(int      byValue)       {   return calculateFromToThis(byValue, Operator.Enum.MUL); }
        public int[]   	   mulNewThisWithFrom(int[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.MUL); }
        public int[]   	   mulNewThisWithFrom(int      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.MUL); }
        public int[]   	   mulNewFromToThis(int[]    fromArray)   {   return calculateNewFromToThis(fromArray, Operator.Enum.MUL); }
        public int[]   	   mulNewFromToThis(int      byValue)     {   return calculateNewFromToThis(byValue, Operator.Enum.MUL); }
		
		/**
		 * Integer division truncates toward zero, and a zero divisor gives 0. divThisWithFrom(2)
		 * on [7, -7] stores [3, -3].
		 */
		public E     divThisWithFrom(int[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.DIV); }
        public E     divThisWithFrom(int      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.DIV); }
        public E     divFromToThisI(int[]    fromArray)     {   return calculateFromToThis(fromArray, Operator.Enum.DIV); }
        public E     divFromToThisI(int      byValue)       {   return calculateFromToThis(byValue, Operator.Enum.DIV); }
        public int[]   	   divNewThisWithFrom(int[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.DIV); }
        public int[]   	   divNewThisWithFrom(int      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.DIV); }
        public int[]   	   divNewFromToThis(int[]    fromArray)   {   return calculateNewFromToThis(fromArray, Operator.Enum.DIV); }
        public int[]   	   divNewFromToThis(int      byValue)     {   return calculateNewFromToThis(byValue, Operator.Enum.DIV); }

        /**
         * MOD keeps the dividend's sign and maps a zero divisor to 0. modThisWithFrom(3) on [7,
         * -7] stores [1, -1].
         */
        public E     modThisWithFrom(int[]    fromArray)     {   return calculateThisWithFrom(fromArray, Operator.Enum.MOD); }
        public E     modThisWithFrom(int      byValue)       {   return calculateThisWithFrom(byValue, Operator.Enum.MOD); }
        public E     modFromToThisI(int[]    fromArray)     {   return calculateFromToThis(fromArray, Operator.Enum.MOD); }
        public E     modFromToThisI(int      byValue)       {   return calculateFromToThis(byValue, Operator.Enum.MOD); }
        public int[]   	   modNewThisWithFrom(int[]    fromArray)   {   return calculateNewThisWithFrom(fromArray, Operator.Enum.MOD); }
        public int[]   	   modNewThisWithFrom(int      byValue)     {   return calculateNewThisWithFrom(byValue, Operator.Enum.MOD); }
        public int[]   	   modNewFromToThis(int[]    fromArray)   {   return calculateNewFromToThis(fromArray, Operator.Enum.MOD); }
        public int[]   	   modNewFromToThis(int      byValue)     {   return calculateNewFromToThis(byValue, Operator.Enum.MOD); }

        /**
         * Unlike in the float holder, the bitwise operators act on the bits: xorThisWithFrom(3) on
         * [6] stores 5.
         */
        public E     xorThisWithFrom(int[]    fromArray)		{   return calculateThisWithFrom(fromArray, Operator.Enum.XOR); }
        public E     xorThisWithFrom(int      byValue) 		{   return calculateThisWithFrom(byValue, Operator.Enum.XOR); }
        public E     xorFromToThisI(int[]    fromArray)		{   return calculateFromToThis(fromArray, Operator.Enum.XOR); }
        public E     xorFromToThisI(int      byValue)		{   return calculateFromToThis(byValue, Operator.Enum.XOR); }
        public int[]   	   xorNewThisWithFrom(int[]    fromArray)	{   return calculateNewThisWithFrom(fromArray, Operator.Enum.XOR); }
        public int[]   	   xorNewThisWithFrom(int      byValue)	{   return calculateNewThisWithFrom(byValue, Operator.Enum.XOR); }
        public int[]   	   xorNewFromToThis(int[]    fromArray)	{   return calculateNewFromToThis(fromArray, Operator.Enum.XOR); }
        public int[]   	   xorNewFromToThis(int      byValue)	{   return calculateNewFromToThis(byValue, Operator.Enum.XOR); }

        /**
         * orThisWithFrom(1) on [6] stores 7.
         */
        public E     orThisWithFrom(int[]    fromArray)		{   return calculateThisWithFrom(fromArray, Operator.Enum.OR); }
        public E     orThisWithFrom(int      byValue) 		{   return calculateThisWithFrom(byValue, Operator.Enum.OR); }
        public E     orFromToThisI(int[]    fromArray)		{   return calculateFromToThis(fromArray, Operator.Enum.OR); }
        public E     orFromToThisI(int      byValue)		{   return calculateFromToThis(byValue, Operator.Enum.OR); }
        public int[]   	   orNewThisWithFrom(int[]    fromArray)	{   return calculateNewThisWithFrom(fromArray, Operator.Enum.OR); }
        public int[]   	   orNewThisWithFrom(int      byValue)	{   return calculateNewThisWithFrom(byValue, Operator.Enum.OR); }
        public int[]   	   orNewFromToThis(int[]    fromArray)	{   return calculateNewFromToThis(fromArray, Operator.Enum.OR); }
        public int[]   	   orNewFromToThis(int      byValue)	{   return calculateNewFromToThis(byValue, Operator.Enum.OR); }

        /**
         * andThisWithFrom(3) on [6] stores 2. andThisWithFrom(-1) leaves every element unchanged,
         * because -1 has every bit set.
         */
        public E     andThisWithFrom(int[]    fromArray)	{   return calculateThisWithFrom(fromArray, Operator.Enum.AND); }
        public E     andThisWithFrom(int      byValue) 	{   return calculateThisWithFrom(byValue, Operator.Enum.AND); }
        public E     andFromToThisI(int[]    fromArray)	{   return calculateFromToThis(fromArray, Operator.Enum.AND); }
        public E     andFromToThisI(int      byValue)	{   return calculateFromToThis(byValue, Operator.Enum.AND); }
        public int[]   	   andNewThisWithFrom(int[]    fromArray){   return calculateNewThisWithFrom(fromArray, Operator.Enum.AND); }
        public int[]   	   andNewThisWithFrom(int      byValue)	{   return calculateNewThisWithFrom(byValue, Operator.Enum.AND); }
        public int[]   	   andNewFromToThis(int[]    fromArray){   return calculateNewFromToThis(fromArray, Operator.Enum.AND); }
        public int[]   	   andNewFromToThis(int      byValue)	{   return calculateNewFromToThis(byValue, Operator.Enum.AND); }

        /**
         * Left fold from element 0 used by the Total methods. An empty or null array gives 0, and
         * a one-element array gives that element. Bitwise folds work too: XOR over [6, 3, 1] gives
         * 4.
         */
        private int calculate(Operator.Enum op){
        	if(array() == null) return 0;
        	int ret = 0;
        	int len = getSize();
        	if(len >= 1){
        		ret = array()[0];
        		for(int i = 1; i < len; i++){
        			switch(op){
        				case ADD:
        					ret += array()[i];
        					break;
        				case SUB:
        					ret -= array()[i];
        					break;
        				case MUL:
        					// Wraps on overflow: MUL over [100000, 100000] gives 1410065408.
        					ret *= array()[i];
        					break;
        				// A zero element resets the running value to 0, and later elements then
        				// divide that 0. MOD does the same.
        				case DIV:
        					if(array()[i] == 0){
        						ret = 0;
        						break;
        					}
        					ret /= array()[i];
        					break;
        				case MOD:
        					ret = array()[i] == 0 ? 0 : ret % array()[i];
        					break;
        				case XOR:
        					// XOR, AND and OR fold bit by bit: AND over [7, 6, 4] gives 4, and OR
        					// over [1, 2, 4] gives 7.
        					ret ^= array()[i];
        					break;
        				case AND:
        					ret &= array()[i];
        					break;
        				case OR:
        					ret |= array()[i];
        					break;
        			}
        		}
        	}
        	return ret;
        }
        
        /**
         * Integer arithmetic wraps on overflow: MUL of 65536 by 65536 gives 0. DIV truncates
         * toward zero (-7 / 2 is -3) and maps a zero divisor to 0, and so does MOD.
         */
        private int calculate(int operand1, int operand2, Operator.Enum op){
        	int ret;
        	switch(op){
        		case ADD:
        			ret = operand1 + operand2;
        			break;
        		case SUB:
        			ret = operand1 - operand2;
        			break;
        		case MUL:
        			ret = operand1 * operand2;
        			break;
        		case DIV:
        			if(operand2 == 0){
        				ret = 0;
        				break;
        			}
        			ret = operand1 / operand2;
        			break;
        		case MOD:
        			ret = operand2 == 0 ? 0 : operand1 % operand2;
        			break;
        		case OR:
        			ret = operand1 | operand2;
        			break;
        		case AND:
        			ret = operand1 & operand2;
        			break;
        		case XOR:
        			ret = operand1 ^ operand2;
        			break;
				// Operator.Enum.NONE, and any operator not listed above, fall back to addition.
				default:
					ret = operand1 + operand2;
					break;
        	}
        	return ret;
        }
        
        private int[] calculate(int[] operand1, int[] operand2, Operator.Enum op){
        	if(operand1 == null || operand2 == null) return null;
        	int len = operand1.length;
        	int[] ret;
        	if(len == operand2.length){
        		ret = new int[len];
        		for(int i = 0; i < len; i++){
        			ret[i] = calculate(operand1[i], operand2[i], op);
        		}
        		return ret;
        	}
        	return null;
        }
        
        /**
         * Applies fromValue to every element in place, with this element on the left. Returns this
         * cast to E, unchecked.
         */
        private E calculateThisWithFrom(int fromValue, Operator.Enum op){
        	if(array() == null) return (E) this;
        	for(int i = 0; i < getSize(); i++){
        		array()[i] = calculate(array()[i], fromValue, op);
        	}
        	return (E) this;
        }
        
        /**
         * fromArray must be at least getSize() long. A shorter one throws
         * ArrayIndexOutOfBoundsException after the leading elements have already changed, and a
         * null one changes nothing.
         */
        private E calculateThisWithFrom(int[] fromArray, Operator.Enum op){
        	if(array() == null) return (E) this;
        	if(fromArray == null) return (E) this;
            for(int i = 0; i < getSize(); i++){
                array()[i] = calculate(array()[i], fromArray[i], op);
            }
            return (E) this;
        }
        
        /**
         * Swapped order, fromArray[i] op this[i]: divFromToThisI([10, 9]) on [3, 0] stores [3, 0],
         * since 10 / 3 is 3 and a zero divisor gives 0.
         */
        private E calculateFromToThis(int[] fromArray, Operator.Enum op){
        	if(array() == null) return (E) this;
        	if(fromArray == null) return (E) this;
            for(int i = 0; i < getSize(); i++){
                array()[i] = calculate(fromArray[i], array()[i], op);
            }
            return (E) this;
        }
        
        private E calculateFromToThis(int fromValue, Operator.Enum op){
        	if(array() == null) return (E) this;
        	for(int i = 0; i < getSize(); i++){
        		array()[i] = calculate(fromValue, array()[i], op);
        	}
        	return (E) this;
        }
        
        /**
         * Requires fromArray.length to equal getSize() and returns null otherwise. The result is a
         * new array, and this holder is unchanged.
         */
        private int[] calculateNewThisWithFrom(int[] fromArray, Operator.Enum op){
        	if(array() == null || fromArray == null) return null;
        	if(array().length != getSize() || fromArray.length != getSize()) return null;
            int[] ret = new int[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(array()[i], fromArray[i], op);
            }
            return ret;
        }
        
        private int[] calculateNewFromToThis(int[] fromArray, Operator.Enum op){
        	if(array() == null || fromArray == null) return null;
        	if(array().length != getSize() || fromArray.length != getSize()) return null;
            int[] ret = new int[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(fromArray[i], array()[i], op);
            }
            return ret;
        }
        
        /**
         * Returns null when there is no backing array, and an empty array for size 0.
         */
        private int[] calculateNewThisWithFrom(int fromValue, Operator.Enum op){
        	if(array() == null) return null;
            int[] ret = new int[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(array()[i], fromValue, op);
            }
            return ret;
        }
        
        private int[] calculateNewFromToThis(int fromValue, Operator.Enum op){
        	if(array() == null) return null;
            int[] ret = new int[getSize()];
            for(int i = 0; i < getSize(); i++){
                ret[i] = calculate(fromValue, array()[i], op);
            }
            return ret;
        }
        
		
		/**
		 * @return the array
		 */
		public final int[] array() {
			// Returns the live backing int array, not a copy. It is null until initArray runs.
			return fArray;
		}

		

		@Override
		public final int getSize() {
			// A null array reports size 0, so loops and index checks do nothing instead of
			// throwing.
			return array() != null ? array().length : 0;
		}
		
		/**
		 * @param size the size of the new array
		 */
		@Override
		protected final void initArray(int size) {
			// New int arrays start at 0. A negative size throws NegativeArraySizeException.
			fArray = new int[size];
		}

		/**
         * Reset all elements to zero, keeping the current size
         */
		@Override
		public void clear(){
			int len = this.getSize();
			// Replaces the array object instead of zeroing in place, so earlier references from
			// array() keep their old values.
			fArray = null;
			this.initArray(len);
		}
		
		
		protected int getArrayAt( int index ){
			// Invalid indexes read as 0, which lets set pad a shorter source.
			return isIndexValid(index) ? this.array()[ index ] : 0;
		}
		
		protected boolean setArrayAt( int index, int value) {
			// Writes only within 0 to getSize() - 1 and reports whether it wrote.
			if (this.isIndexValid(index)) {
				this.array()[index] = value;
				return true;
			}
			return false;
		}
		
		/**
		 * Backing storage for the int holder. Its length defines getSize().
		 */
		private int[] fArray;
		
		private final boolean isIndexValid(int index){
			if( (this.array() == null) || ( index < 0) || ( index >= (this.getSize()) ) ) return false;
				return (this.array().length > 0)? true : false;
		}

    }
    
	
}
