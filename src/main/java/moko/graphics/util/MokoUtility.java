/*
 * Gathers graphics helpers: a static routine that encodes a Bitmap into a new MediaStore image
 * row, two static queries that read the device's OpenGL ES version through ActivityManager, and
 * abstract bases for small numeric arrays. AbstractUtility fixes the construction order: each
 * constructor first calls the subclass's ctor(), where initArray() sizes the backing array, and
 * then may copy another instance with set(). AbstractUtilityF and AbstractUtilityI each own one
 * private array and send all arithmetic through private calculate overloads. These either rewrite
 * the array in place and return the instance as E for chaining, or build a fresh array and leave
 * the instance untouched. Relational tests are handed to Utility.Calculation.
 */
package moko.graphics.util;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import moko.Utility;
import moko.Utility.Operator;
import moko.Utility.Operator.Relational;

/**
 * @brief Data parts and utility functions for graphics code.
 */
public class MokoUtility
{
    /**
     * Prefixed to every log message written by the static methods, so each message starts with
     * this class name followed by the method that logged it.
     */
    private static final String TAG_PREFIX = "MokoUtility.";
    
    /**
     * Coarse OpenGL ES level produced by GetGLESVersion; GLESvUNDEFINED is what it returns for a
     * null context.
     */
    public enum GLESVersion
    {
        GLESvUNDEFINED,
        GLESv10,
        GLESv11,
        GLESv20,
    }
    
    /**
     * Encodes fromBitmap into a new image row in external MediaStore storage and reports whether
     * the bytes were written. The row is inserted first with title, timestamp and MIME type, and
     * then a stream to its URI receives the compressed data. If compression fails or an IO
     * exception is thrown, the finally block deletes the row, so no empty image entry is left
     * behind. compressionQuality goes straight to Bitmap.compress, which expects 0 to 100 and
     * ignores it for PNG. outputFileName becomes only the TITLE column and part of a log message.
     */
    public static boolean CompressBitmap(Context context, Bitmap fromBitmap, Bitmap.CompressFormat compressionFormat, int compressionQuality, String outputFileName, boolean autoIncreaseOutputFileName)
    {
        // A null bitmap is rejected before anything is inserted, so there is no MediaStore row to
        // undo.
        if (fromBitmap == null)
        {
            Utility.Log.Error(TAG_PREFIX + "CompressBitmap(bitmap=null)");
            return false;
        }

        ContentValues values = new ContentValues();
        // Only the title comes from outputFileName; no path column is set here, which leaves the
        // file location to the provider.
        values.put(MediaStore.Images.Media.TITLE, outputFileName);
        // DATE_ADDED is stored in seconds, hence the division of the millisecond clock by 1000: a
        // clock value of 5123 ms is stored as 5.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Every compression format other than JPEG and PNG is labelled image/webp.
        values.put(MediaStore.Images.Media.MIME_TYPE, (compressionFormat == Bitmap.CompressFormat.JPEG) ? "image/jpeg" : (compressionFormat == Bitmap.CompressFormat.PNG) ? "image/png" : "image/webp");
        
        // insert returns the URI of the new row, or null when the provider refuses it. Every later
        // step writes through this URI and, on failure, deletes it.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null)
        {
            Utility.Log.Error(TAG_PREFIX + "CompressBitmap(), MediaStore insert failed!");
            return false;
        }
        
        // succeeded stays false unless the whole write finishes, and the row deletion in the
        // finally block depends on it.
        OutputStream outputStream = null;
        boolean succeeded = false;
        
        try
        {
            outputStream = context.getContentResolver().openOutputStream(uri);
            // compress returns false when it cannot encode the bitmap, without throwing. The
            // result is held rather than returned at once, so the stream is still flushed and
            // closed.
            final boolean compressed = fromBitmap.compress(compressionFormat, compressionQuality, outputStream);
            outputStream.flush();
            outputStream.close();
            // Clearing the reference after a normal close tells the finally block that the stream
            // is already closed, so it is not closed a second time.
            outputStream = null;
            // The compress result counts only after flush and close have succeeded. An exception
            // thrown above skips this line and leaves succeeded false.
            succeeded = compressed;
            
            Utility.Log.Verbose(TAG_PREFIX + "CompressBitmap(), finish!");
        }
        catch (FileNotFoundException ex)
        {
            // openOutputStream throws FileNotFoundException when the provider cannot open the new
            // row for writing; the message names outputFileName, although the actual target is the
            // URI.
            Utility.Log.Error( TAG_PREFIX + "CompressBitmap(), File " + outputFileName + " not found!");
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            Utility.Log.Error( TAG_PREFIX + "CompressBitmap(), IO Exception occurred!");
            ex.printStackTrace();
        }
        finally
        {
            // A non-null stream here means an exception interrupted the try block after the stream
            // was opened. A failure while closing it is printed and swallowed, so the row cleanup
            // below still runs.
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
            // The insert is undone whenever the write did not fully succeed: after a false
            // compress result and after either exception path.
            if (!succeeded)
            {
                context.getContentResolver().delete(uri, null, null);
            }
        }
        
        // True only when the row exists and holds the compressed image.
        return succeeded;
    }
    
    /**
     * Maps the device's reqGlEsVersion, which keeps the major version in the upper 16 bits and the
     * minor in the lower 16, to the enum. The tests run in order. Exactly 0x10000 (1.0) gives
     * GLESv10. Any other value below 0x20000 gives GLESv11, including 0x10001 (1.1) and 0. Any
     * value from 0x20000 upward gives GLESv20, so 0x30000 (3.0) and 0x30002 (3.2) also map to
     * GLESv20. A null context returns GLESvUNDEFINED without querying anything.
     */
    public static GLESVersion GetGLESVersion(Context context)
    {
        if (context == null)
        {
            return GLESVersion.GLESvUNDEFINED;
        }
        
        // getDeviceConfigurationInfo describes the device's own configuration, so reqGlEsVersion
        // here is the version the device reports supporting.
        final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo info = am.getDeviceConfigurationInfo();
        final int reqGlEsVersion = info.reqGlEsVersion;
        
        return (reqGlEsVersion == 0x10000)      ?   GLESVersion.GLESv10 :
               (reqGlEsVersion < 0x20000)       ?   GLESVersion.GLESv11 :
               (reqGlEsVersion >= 0x20000)      ?   GLESVersion.GLESv20 : GLESVersion.GLESvUNDEFINED;
    }
    
    /**
     * Returns the version as the platform formats it, such as "2.0" for 0x20000. This keeps minor
     * versions that GetGLESVersion folds together, such as "3.2". A null context gives a fixed
     * placeholder string instead.
     */
    public static String GetGLESVersionString(Context context)
    {
        if (context == null)
        {
            return "Undefinded";
        }
        
        final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // getGlEsVersion renders the same packed value as major.minor text.
        return info.getGlEsVersion();
    }

    /**
     * @brief Common base of all data parts.
     */
    public abstract static class AbstractBaseUtility
    {
    }
    
    /**
     * @brief Base of the array-backed data parts.
     */
    public abstract static class AbstractUtility<E> extends AbstractBaseUtility
    {
        // ================================================================
        // / @name Constructor / destructor
        // ================================================================
        /// @{
        public AbstractUtility()
        {
            // ctor() runs here, before any subclass constructor body or field initializer. An
            // implementation therefore must not rely on subclass fields being set yet. The array
            // it allocates through initArray is what set() and every later operation will see.
            ctor();
        }
        
        /**
         * Builds the instance and then copies object into it. The copy fills only as many elements
         * as ctor() allocated. set's boolean result is discarded, so a null or incompatible object
         * silently leaves whatever ctor() put there.
         */
        public AbstractUtility(E object)
        {
            ctor();
            set(object);
        }
        
        /// @}
        
        // ################################################################
        // / @name INTERNAL
        // ################################################################
        /// @{
        abstract protected void ctor();
        
        /**
         * Implemented by the typed subclasses to replace the backing array with a new zero-filled
         * one of the given length.
         */
        abstract protected void initArray(int newSize);
        /// @}

        // ================================================================
        // / @name PUBLIC
        // ================================================================
        /// @{
        /// @brief Set Array values from another object.
        public abstract boolean set(E object);
        
        /// @brief Get Minimum Value Index of Array.
        public abstract int getMinimumValueIndex();

        /// @brief Get Maximum Value Index of Array.
        public abstract int getMaximumValueIndex();

        /// @brief Get Array Size.
        public abstract int getSize();

        /// @brief Clear Array.
        public abstract void clear();

        /// @brief Set Array from [float] Array.
        public abstract boolean setFromArray(final float fArray[]);
        
        /// @brief Set Array from [int] Array.
        public abstract boolean setFromArray(final int iArray[]);
        /// @}
    }

    /**
     * @brief Base of the data parts backed by a float array.
     */
    public abstract static class AbstractUtilityF<E> extends AbstractUtility<E> implements IBooleanArithmetic<E>
    {
        // ################################################################
        // / @name INTERNAL
        // ################################################################
        /// @{
        // --------------------------------------------------------------
        // IBooleanArithmetic
        // --------------------------------------------------------------
        public final int getMinimumValueIndex()
        {
            // Both index queries pass the live backing array, which is null until ctor() allocates
            // it, to Utility.Calculation and return whatever it computes.
            return Utility.Calculation.GetMinimumIndexValueF(array());
        }
        
        public final int getMaximumValueIndex()
        {
            return Utility.Calculation.GetMaximumIndexValueF(array());
        }
        
        /**
         * Copies obj element by element, reading through getArrayAt, so indices beyond obj's size
         * come back as 0.0f instead of throwing. The loop runs over this instance's size. A size-3
         * source copied into a size-4 target gives [a0, a1, a2, 0.0f], while a size-4 source into
         * a size-3 target copies only the first three. A non-float-backed obj is refused with
         * false. With no array allocated, the loop runs zero times and still reports true.
         */
        public boolean set(E obj)
        {
            if (obj == null || !(obj instanceof AbstractUtilityF))
            {
                return false;
            }

            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = ((AbstractUtilityF<E>)obj).getArrayAt(i);
            }

            return true;
        }
        
        /**
         * The object comparisons pass both arrays with a 0.0f operand and Operator NONE on each
         * side and leave the relation itself to RelationalF. A null obj gives false for every
         * relation, isNotEqualWuth included, so false here does not imply that the opposite
         * relation holds.
         */
        public boolean isGreaterThan(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), 0.0f,               ((AbstractUtilityF<E>)obj).array(),         0.0f,                       Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.GREATER            ); }
        public boolean isGreaterThanEqual(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), 0.0f,               ((AbstractUtilityF<E>)obj).array(),         0.0f,                       Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.GREATER_OR_EQUAL   ); }
        public boolean isLessThan(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), 0.0f,               ((AbstractUtilityF<E>)obj).array(),         0.0f,                       Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.LESS               ); }
        public boolean isLessThanEqual(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), 0.0f,               ((AbstractUtilityF<E>)obj).array(),         0.0f,                       Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.LESS_OR_EQUAL      ); }
        public boolean isEqualWith(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), 0.0f,               ((AbstractUtilityF<E>)obj).array(),         0.0f,                       Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.EQUAL              ); }
        public boolean isNotEqualWuth(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), 0.0f,               ((AbstractUtilityF<E>)obj).array(),         0.0f,                       Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.NOT_EQUAL          ); }

        /**
         * The scalar comparisons test this array against one float through RelationalF. Unlike the
         * object forms, they have no null check, so an unallocated array reaches RelationalF as
         * null.
         */
        public boolean isGreaterThan(final float operand) { return                       Utility.Calculation.RelationalF(array(), 0.0f, Operator.Enum.NONE, operand, Relational.Enum.GREATER             ); }
        public boolean isGreaterThanEqual(final float operand) { return                       Utility.Calculation.RelationalF(array(), 0.0f, Operator.Enum.NONE, operand, Relational.Enum.GREATER_OR_EQUAL    ); }
        public boolean isLessThan(final float operand) { return                       Utility.Calculation.RelationalF(array(), 0.0f, Operator.Enum.NONE, operand, Relational.Enum.LESS                ); }
        public boolean isLessThanEqual(final float operand) { return                       Utility.Calculation.RelationalF(array(), 0.0f, Operator.Enum.NONE, operand, Relational.Enum.LESS_OR_EQUAL       ); }
        public boolean isEqualWith(final float operand) { return                       Utility.Calculation.RelationalF(array(), 0.0f, Operator.Enum.NONE, operand, Relational.Enum.EQUAL               ); }
        public boolean isNotEqualWuth(final float operand) { return                       Utility.Calculation.RelationalF(array(), 0.0f, Operator.Enum.NONE, operand, Relational.Enum.NOT_EQUAL           ); }
        
        /**
         * The five-argument forms hand thisOperand with thisOp and objOperand with objOp to
         * RelationalF beside the matching arrays, in place of the 0.0f and NONE used by the plain
         * forms. A null obj still yields false.
         */
        public boolean isGreaterThan(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), thisOperand,   ((AbstractUtilityF<E>)obj).array(), objOperand,              thisOp,  objOp, Relational.Enum.GREATER            ); }
        public boolean isGreaterThanEqual(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), thisOperand,   ((AbstractUtilityF<E>)obj).array(), objOperand,              thisOp,  objOp, Relational.Enum.GREATER_OR_EQUAL   ); }
        public boolean isLessThan(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), thisOperand,   ((AbstractUtilityF<E>)obj).array(), objOperand,              thisOp,  objOp, Relational.Enum.LESS               ); }
        public boolean isLessThanEqual(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), thisOperand,   ((AbstractUtilityF<E>)obj).array(), objOperand,              thisOp,  objOp, Relational.Enum.LESS_OR_EQUAL      ); }
        public boolean isEqualWith(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), thisOperand,   ((AbstractUtilityF<E>)obj).array(), objOperand,              thisOp,  objOp, Relational.Enum.EQUAL              ); }
        public boolean isNotEqualWuth(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalF(array(), thisOperand,   ((AbstractUtilityF<E>)obj).array(), objOperand,              thisOp,  objOp, Relational.Enum.NOT_EQUAL          ); }

        // --------------------------------------------------------------
        // Protected Utilities
        // --------------------------------------------------------------
        protected float getArrayAt(int indexNo)
        {
            // Reads are bounds-checked. Any index outside 0..getSize()-1, or any index while no
            // array exists, returns 0.0f; set() relies on this when the source is shorter.
            return isIndexValid(indexNo) ? array()[indexNo] : 0.0f;
        }
        
        /**
         * Writes only in-range indices and reports a rejected index with false rather than an
         * exception.
         */
        protected boolean setArrayAt(int indexNo, float value)
        {
            if (isIndexValid(indexNo))
            {
                array()[indexNo] = value;
                return true;
            }
            
            return false;
        }
        
        // --------------------------------------------------------------
        // Private Utilities
        // --------------------------------------------------------------
        private final boolean isIndexValid(int indexNo)
        {
            // An index is valid only when the array exists and 0 <= indexNo < getSize(). For size
            // 3, indices 0, 1 and 2 pass, while -1 and 3 fail.
            return (array() == null || indexNo < 0 || indexNo >= getSize()) ? false : (array().length > 0);
        }
        
        @Override
        public boolean setFromArray(final float fArray[])
        {
            // Requires an exact length match: a size-4 instance refuses a 3- or 5-element source
            // with false and keeps its values. Nothing is ever resized.
            if ((fArray == null) || (getSize() != fArray.length))
            {
                return false;
            }
            
            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = fArray[i];
            }

            return true;
        }
        
        @Override
        public boolean setFromArray(final int iArray[])
        {
            // Each int widens to float, which is exact only up to 2^24 in magnitude: 16777217 is
            // stored as 16777216.0f.
            if ((iArray == null) || (getSize() != iArray.length))
            {
                return false;
            }
            
            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = iArray[i];
            }

            return true;
        }
        /// @}

        // ================================================================
        // / @name PUBLIC
        // ================================================================
        /// @{
        // --------------------------------------------------------------
        // Total Utilities.
        // --------------------------------------------------------------
        public float addTotal()
        {
            // The four totals fold the whole array left to right from element 0 via calculate(op).
            // For [8, 2, 2], addTotal gives 12, subTotal 8-2-2 = 4, mulTotal 32 and divTotal 8/2/2
            // = 2. An empty or unallocated array gives 0.0f.
            return calculate(Operator.Enum.ADD);
        }

        public float subTotal()
        {
            return calculate(Operator.Enum.SUB);
        }

        public float mulTotal()
        {
            // A zero anywhere in the array makes mulTotal 0, whatever its position.
            return calculate(Operator.Enum.MUL);
        }

        public float divTotal()
        {
            return calculate(Operator.Enum.DIV);
        }
        
        // --------------------------------------------------------------
        // Increment Partial Utilities.
        // --------------------------------------------------------------
        public void inc()
        {
            // Adds 1 to every element in place and discards the instance that increment() would
            // return: [1.5, 2] becomes [2.5, 3].
            calculateThisWithFrom(1, Operator.Enum.ADD);
        }
        
        public E increment()
        {
            // Returns this as E after the in-place add, so calls chain: increment().increment(3)
            // on [0] leaves [4].
            return calculateThisWithFrom(1, Operator.Enum.ADD);
        }
        
        public E increment(int byValue)
        {
            // byValue is an int, but it widens to float before reaching the float overload of
            // calculateThisWithFrom.
            return calculateThisWithFrom(byValue, Operator.Enum.ADD);
        }
        
        // --------------------------------------------------------------
        
        public float[] incrementNew()
        {
            // The New variants compute the same result into a freshly allocated array and leave
            // this instance unchanged. They return null when no array is allocated.
            return calculateNewThisWithFrom(1, Operator.Enum.ADD);
        }
        
        public float[] incrementNew(int byValue)
        {
            return calculateNewThisWithFrom(byValue, Operator.Enum.ADD);
        }
        
        // --------------------------------------------------------------
        // Decrement Partial Utilities.
        // --------------------------------------------------------------
        public void dec()
        {
            // Mirrors inc with SUB and subtracts 1 from each element: [1.5, 2] becomes [0.5, 1].
            calculateThisWithFrom(1, Operator.Enum.SUB);
        }
        
        public E decrement()
        {
            return calculateThisWithFrom(1, Operator.Enum.SUB);
        }
        
        public E decrement(int byValue)
        {
            return calculateThisWithFrom(byValue, Operator.Enum.SUB);
        }
        
        // --------------------------------------------------------------
        
        public float[] decrementNew()
        {
            // Returns a new array holding each element minus 1 (or minus byValue), while the
            // instance keeps its values.
            return calculateNewThisWithFrom(1, Operator.Enum.SUB);
        }
        
        public float[] decrementNew(int byValue)
        {
            return calculateNewThisWithFrom(byValue, Operator.Enum.SUB);
        }
        
        // --------------------------------------------------------------
        // Basic Partial Utilities.
        // --------------------------------------------------------------        
        public E addThisWithFrom(final float fromArray[])
        {
            // The ThisWithFrom methods compute element op operand and store the result back; here
            // this[i] becomes this[i] + fromArray[i]. The loop indexes fromArray by this
            // instance's size, so a shorter fromArray throws ArrayIndexOutOfBoundsException, and
            // extra trailing elements are ignored. A null fromArray leaves the instance unchanged.
            return calculateThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        public E addThisWithFrom(final float fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        public E addFromWithThis(final float fromArray[])
        {
            // The FromWithThis methods reverse the operand order to fromArray[i] op this[i]. For
            // ADD and MUL the order makes no difference, but it matters for SUB, DIV and MOD.
            return calculateFromWithThis(fromArray, Operator.Enum.ADD);
        }

        public E addFromWithThis(final float fromValue)
        {
            return calculateFromWithThis(fromValue, Operator.Enum.ADD);
        }

        // --------------------------------------------------------------

        public float[] addNewThisWithFrom(final float fromArray[])
        {
            // Unlike the in-place array forms, the New array forms check lengths first. They
            // return null when fromArray is null or when its length differs from getSize().
            return calculateNewThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        public float[] addNewThisWithFrom(final float fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        public float[] addNewFromWithThis(final float fromArray[])
        {
            return calculateNewFromWithThis(fromArray, Operator.Enum.ADD);
        }

        public float[] addNewFromWithThis(final float fromValue)
        {
            return calculateNewFromWithThis(fromValue, Operator.Enum.ADD);
        }

        // --------------------------------------------------------------

        public E subThisWithFrom(final float fromArray[])
        {
            // Each element minus the operand: subThisWithFrom(2) on [5, 7] gives [3, 5].
            return calculateThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        public E subThisWithFrom(final float fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        public E subFromWithThis(final float fromArray[])
        {
            // The operand minus each element: subFromWithThis(10) on [5, 7] gives [5, 3].
            return calculateFromWithThis(fromArray, Operator.Enum.SUB);
        }

        public E subFromWithThis(final float fromValue)
        {
            return calculateFromWithThis(fromValue, Operator.Enum.SUB);
        }

        // --------------------------------------------------------------

        public float[] subNewThisWithFrom(final float fromArray[])
        {
            // Same subtractions as above, written into a new array; the instance keeps its values.
            return calculateNewThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        public float[] subNewThisWithFrom(final float fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        public float[] subNewFromWithThis(final float fromArray[])
        {
            return calculateNewFromWithThis(fromArray, Operator.Enum.SUB);
        }

        public float[] subNewFromWithThis(final float fromValue)
        {
            return calculateNewFromWithThis(fromValue, Operator.Enum.SUB);
        }

        // --------------------------------------------------------------

        public E mulThisWithFrom(final float fromArray[])
        {
            // Element-wise products in place; mulThisWithFrom(0.5f) on [4, 6] gives [2, 3].
            return calculateThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        public E mulThisWithFrom(final float fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        public E mulFromWithThis(final float fromArray[])
        {
            return calculateFromWithThis(fromArray, Operator.Enum.MUL);
        }

        public E mulFromWithThis(final float fromValue)
        {
            return calculateFromWithThis(fromValue, Operator.Enum.MUL);
        }

        // --------------------------------------------------------------

        public float[] mulNewThisWithFrom(final float fromArray[])
        {
            return calculateNewThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        public float[] mulNewThisWithFrom(final float fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        public float[] mulNewFromWithThis(final float fromArray[])
        {
            return calculateNewFromWithThis(fromArray, Operator.Enum.MUL);
        }

        public float[] mulNewFromWithThis(final float fromValue)
        {
            return calculateNewFromWithThis(fromValue, Operator.Enum.MUL);
        }

        // --------------------------------------------------------------

        public E divThisWithFrom(final float fromArray[])
        {
            // A zero divisor yields 0.0f instead of infinity or NaN. divThisWithFrom(0) turns [4,
            // 9] into [0, 0], and divThisWithFrom(2) turns it into [2, 4.5].
            return calculateThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        public E divThisWithFrom(final float fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        public E divFromWithThis(final float fromArray[])
        {
            // The operand is the dividend here: divFromWithThis(12) on [3, 0] gives [4, 0], with
            // the zero element giving 0.0f.
            return calculateFromWithThis(fromArray, Operator.Enum.DIV);
        }

        public E divFromWithThis(final float fromValue)
        {
            return calculateFromWithThis(fromValue, Operator.Enum.DIV);
        }

        // --------------------------------------------------------------

        public float[] divNewThisWithFrom(final float fromArray[])
        {
            // Division into a new array follows the same zero-divisor rule and leaves this
            // instance unchanged.
            return calculateNewThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        public float[] divNewThisWithFrom(final float fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        public float[] divNewFromWithThis(final float fromArray[])
        {
            return calculateNewFromWithThis(fromArray, Operator.Enum.DIV);
        }

        public float[] divNewFromWithThis(final float fromValue)
        {
            return calculateNewFromWithThis(fromValue, Operator.Enum.DIV);
        }

        // --------------------------------------------------------------

        public E modThisWithFrom(final float fromArray[])
        {
            // MOD uses Java's float remainder, which takes the sign of the left operand: 7.5 % 2
            // is 1.5 and -7 % 3 is -1. A zero right operand produces NaN, unlike DIV, which maps a
            // zero divisor to 0.0f.
            return calculateThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        public E modThisWithFrom(final float fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        public E modFromWithThis(final float fromArray[])
        {
            // The operand is the dividend: modFromWithThis(10) on [3, 4] gives [1, 2].
            return calculateFromWithThis(fromArray, Operator.Enum.MOD);
        }

        public E modFromWithThis(final float fromValue)
        {
            return calculateFromWithThis(fromValue, Operator.Enum.MOD);
        }

        // --------------------------------------------------------------

        public float[] modNewThisWithFrom(final float fromArray[])
        {
            return calculateNewThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        public float[] modNewThisWithFrom(final float fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        public float[] modNewFromWithThis(final float fromArray[])
        {
            return calculateNewFromWithThis(fromArray, Operator.Enum.MOD);
        }

        public float[] modNewFromWithThis(final float fromValue)
        {
            return calculateNewFromWithThis(fromValue, Operator.Enum.MOD);
        }

        // --------------------------------------------------------------
        // BOOL Partial Utilities.
        // --------------------------------------------------------------        
        public E xorThisWithFrom(final float fromArray[])   { return calculateThisWithFrom(fromArray, Operator.Enum.XOR); }
        /**
         * The bitwise families follow the same four-way pattern as the arithmetic ones and are
         * routed through the same private helpers, with XOR, OR or AND as the operator.
         */
        public E xorThisWithFrom(final float fromValue)     { return calculateThisWithFrom(fromValue, Operator.Enum.XOR); }
        public E xorFromWithThis(final float fromArray[])   { return calculateFromWithThis(fromArray, Operator.Enum.XOR); }
        public E xorFromWithThis(final float fromValue)     { return calculateFromWithThis(fromValue, Operator.Enum.XOR); }

        // --------------------------------------------------------------

        public float[] xorNewThisWithFrom(final float fromArray[])  { return calculateNewThisWithFrom(fromArray, Operator.Enum.XOR); }
        /**
         * The New bitwise forms return fresh arrays, or null under the same conditions as the
         * other New forms.
         */
        public float[] xorNewThisWithFrom(final float fromValue)    { return calculateNewThisWithFrom(fromValue, Operator.Enum.XOR); }
        public float[] xorNewFromWithThis(final float fromArray[])  { return calculateNewFromWithThis(fromArray, Operator.Enum.XOR); }
        public float[] xorNewFromWithThis(final float fromValue)    { return calculateNewFromWithThis(fromValue, Operator.Enum.XOR); }

        // --------------------------------------------------------------

        public E orThisWithFrom(final float fromArray[])    { return calculateThisWithFrom(fromArray, Operator.Enum.OR); }
        public E orThisWithFrom(final float fromValue)      { return calculateThisWithFrom(fromValue, Operator.Enum.OR); }
        public E orFromWithThis(final float fromArray[])    { return calculateFromWithThis(fromArray, Operator.Enum.OR); }
        public E orFromWithThis(final float fromValue)      { return calculateFromWithThis(fromValue, Operator.Enum.OR); }

        // --------------------------------------------------------------

        public float[] orNewThisWithFrom(final float fromArray[])   { return calculateNewThisWithFrom(fromArray, Operator.Enum.OR); }
        public float[] orNewThisWithFrom(final float fromValue)     { return calculateNewThisWithFrom(fromValue, Operator.Enum.OR); }
        public float[] orNewFromWithThis(final float fromArray[])   { return calculateNewFromWithThis(fromArray, Operator.Enum.OR); }
        public float[] orNewFromWithThis(final float fromValue)     { return calculateNewFromWithThis(fromValue, Operator.Enum.OR); }

        // --------------------------------------------------------------

        public E andThisWithFrom(final float fromArray[])   { return calculateThisWithFrom(fromArray, Operator.Enum.AND); }
        public E andThisWithFrom(final float fromValue)     { return calculateThisWithFrom(fromValue, Operator.Enum.AND); }
        public E andFromWithThis(final float fromArray[])   { return calculateFromWithThis(fromArray, Operator.Enum.AND); }
        public E andFromWithThis(final float fromValue)     { return calculateFromWithThis(fromValue, Operator.Enum.AND); }

        // --------------------------------------------------------------

        public float[] andNewThisWithFrom(final float fromArray[])  { return calculateNewThisWithFrom(fromArray, Operator.Enum.AND); }
        public float[] andNewThisWithFrom(final float fromValue)    { return calculateNewThisWithFrom(fromValue, Operator.Enum.AND); }
        public float[] andNewFromWithThis(final float fromArray[])  { return calculateNewFromWithThis(fromArray, Operator.Enum.AND); }
        public float[] andNewFromWithThis(final float fromValue)    { return calculateNewFromWithThis(fromValue, Operator.Enum.AND); }
        /// @}

        // ################################################################
        // / @name VARIABLES
        // ################################################################
        /// @{
        private float fArray[];
        /// @}

        // ################################################################
        // / @name ACCESSORS
        // ################################################################
        /// @{
        public final float[] array() { return fArray; }
        /**
         * array() hands out the live backing array, not a copy, so writes through it change this
         * instance. getSize() reads its length, or 0 when no array exists, and every loop bound in
         * this class comes from it.
         */
        public final int getSize() { return array() != null ? array().length : 0; }

        protected final void initArray(int size)
        {
            // Replaces any current array with a new zero-filled one; a negative size throws
            // NegativeArraySizeException.
            fArray = new float[size];
        }
        
        public void clear()
        {
            // Keeps the length but swaps in a fresh zeroed array. An array obtained earlier from
            // array() keeps its old values and is no longer linked to this instance. A
            // never-allocated instance gets a zero-length array rather than staying null.
            int len = getSize();
            fArray = null;
            initArray(len);
        }
        /// @}

        // ################################################################
        // / @name PRIVATE
        // ################################################################
        /// @{
        abstract protected void ctor();

        /// @brief Folds all elements with the given operator; bitwise operators yield 0.
        private float calculate(Operator.Enum op)
        {
            // A single-element array returns that element for any operator, because the loop,
            // including the early return for bitwise operators, never runs. DIV replaces the
            // running result with 0.0f when it meets a zero element and then keeps folding: [8, 0,
            // 4] gives 0, then 0/4 = 0.0f. A zero element under MOD gives NaN, which carries
            // through the rest of the fold.
            if (array() == null)
            {
                return 0.0f;
            }

            final int len = getSize();
            if (len < 1)
            {
                return 0.0f;
            }

            float result = array()[0];
            for (int i = 1; i < len; i++)
            {
                switch (op)
                {
                case ADD:
                    result += array()[i];
                    break;
                case SUB:
                    result -= array()[i];
                    break;
                case MUL:
                    result *= array()[i];
                    break;
                case DIV:
                    result = (array()[i] == 0.0f) ? 0.0f : (result / array()[i]);
                    break;
                case MOD:
                    result %= array()[i];
                    break;
                case OR:
                case AND:
                case XOR:
                    return 0;
                default:
                    break;
                }
            }

            return result;
        }

        /**
         * Applies one operator to a pair of floats; the in-place and new-array helpers below all
         * compute their elements through it. Any operator without its own case, NONE among them,
         * falls to the default and returns the sum.
         */
        private float calculate(float operand1, float operand2, Operator.Enum op)
        {
            float result;
            switch (op)
            {
            case ADD:
                result = operand1 + operand2;
                break;
                
            case SUB:
                result = operand1 - operand2;
                break;
                
            case MUL:
                result = operand1 * operand2;
                break;
                
            case DIV:
                // Only an exact zero divisor is caught, and -0.0f compares equal to it; a tiny
                // divisor still divides normally, so 5 / 0.0001f gives 50000.
                result = (operand2 == 0.0f) ? 0.0f : (operand1 / operand2);
                break;
                
            case MOD:
                result = operand1 % operand2;
                break;
            
            default:
                result = operand1 + operand2;
            }

            return result;
        }

        /**
         * Combines two arrays element by element into a new array through the scalar calculate. It
         * returns null when both arrays are null or their lengths differ, so callers pass two
         * non-null arrays of equal length.
         */
        private float[] calculate(float operand1[], float operand2[], Operator.Enum op)
        {
            if ((operand1 == null && operand2 == null) || (operand1.length != operand2.length))
            {
                return null;
            }            
            
            final int len = operand1.length;
            final float ret[] = new float[len];
            for (int i = 0; i < len; i++)
            {
                switch (op)
                {                
                case OR:
                case AND:
                case XOR:
                    ret[i] = 0.0f;
                    break;
                }    

                ret[i] = calculate(operand1[i], operand2[i], op);
            }

            return ret;
        }

        /**
         * Rewrites each element as element op fromValue and returns this cast to E. Because of
         * erasure, the cast is not checked here; a subclass whose E is not its own type would fail
         * at the caller's assignment instead.
         */
        private E calculateThisWithFrom(float fromValue, Operator.Enum op)
        {
            if (array() != null)
            {
                for (int i = 0; i < getSize(); i++)
                {
                    array()[i] = calculate(array()[i], fromValue, op);
                }
            }

            return (E)this;
        }

        /**
         * Bounded by this instance's size and indexes fromArray with the same i. A shorter
         * fromArray throws ArrayIndexOutOfBoundsException partway through, leaving the earlier
         * elements already rewritten.
         */
        private E calculateThisWithFrom(float fromArray[], Operator.Enum op)
        {
            if (array() == null || fromArray == null)
            {
                return (E)this;
            }

            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = calculate(array()[i], fromArray[i], op);
            }

            return (E)this;
        }

        /**
         * Same loop with the operands swapped, so each element becomes fromArray[i] op element.
         */
        private E calculateFromWithThis(float fromArray[], Operator.Enum op)
        {
            if (array() == null || fromArray == null)
            {
                return (E)this;
            }

            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = calculate(fromArray[i], array()[i], op);
            }

            return (E)this;
        }

        /**
         * Each element becomes fromValue op element. With DIV and fromValue 1 this gives
         * reciprocals, with zero elements mapped to 0.0f: [2, 0, 4] becomes [0.5, 0, 0.25].
         */
        private E calculateFromWithThis(float fromValue, Operator.Enum op)
        {
            if (array() != null)
            {
                for (int i = 0; i < getSize(); i++)
                {
                    array()[i] = calculate(fromValue, array()[i], op);
                }
            }

            return (E)this;
        }

        /**
         * Returns a new array of element op fromArray[i], or null when either array is missing or
         * fromArray's length differs from getSize(). The instance is only read.
         */
        private float[] calculateNewThisWithFrom(float fromArray[], Operator.Enum op)
        {
            if ((array() == null || fromArray == null) || (array().length != getSize() || fromArray.length != getSize()))
            {
                return null;
            }

            final float ret[] = new float[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(array()[i], fromArray[i], op);
            }

            return ret;
        }

        /**
         * From-first twin of the helper above: ret[i] = fromArray[i] op element, with the same
         * null and length checks.
         */
        private float[] calculateNewFromWithThis(float fromArray[], Operator.Enum op)
        {
            if ((array() == null || fromArray == null) || (array().length != getSize() || fromArray.length != getSize()))
            {
                return null;
            }

            final float ret[] = new float[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(fromArray[i], array()[i], op);
            }

            return ret;
        }

        /**
         * Returns a new array of element op fromValue. An allocated but empty array gives an empty
         * result, while no array gives null.
         */
        private float[] calculateNewThisWithFrom(float fromValue, Operator.Enum op)
        {
            if (array() == null)
            {
                return null;
            }
            
            final float ret[] = new float[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(array()[i], fromValue, op);
            }

            return ret;
        }

        /**
         * ret[i] = fromValue op element; SUB with fromValue 10 over [5, 7] gives a new [5, 3].
         */
        private float[] calculateNewFromWithThis(float fromValue, Operator.Enum op)
        {
            if (array() == null)
            {
                return null;
            }
            
            final float ret[] = new float[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(fromValue, array()[i], op);
            }

            return ret;
        }
        
        /// @}
    }

    /**
     * @brief Base of the data parts backed by an int array.
     */
    public abstract static class AbstractUtilityI<E> extends AbstractUtility<E>
    {        
        // ################################################################
        // / @name INTERNAL
        // ################################################################
        /// @{
        public final int getMinimumValueIndex()
        {
            // Both index queries hand the live int array, possibly null before allocation, to
            // Utility.Calculation and return its result.
            return Utility.Calculation.GetMinimumIndexValueI(array());
        }
        
        public final int getMaximumValueIndex()
        {
            return Utility.Calculation.GetMaximumIndexValue(array());
        }
        
        /**
         * Copies another int-backed instance over this one, reading through getArrayAt, so missing
         * source indices become 0. As in the float version, the loop length is this instance's
         * size. A float-backed object is refused with false even when the sizes match.
         */
        public boolean set(E object)
        {
            if (object == null || !(object instanceof AbstractUtilityI))
            {
                return false;
            }

            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = ((AbstractUtilityI<E>)object).getArrayAt(i);
            }
            
            return true;
        }
        
        /**
         * The object comparisons mirror the float base, with int zeros, NONE operators and
         * RelationalI. A null obj returns false for every relation.
         */
        public boolean isGreaterThan(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), 0,               ((AbstractUtilityI<E>)obj).array(),         0,                      Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.GREATER            ); }
        public boolean isGreaterThanEqual(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), 0,               ((AbstractUtilityI<E>)obj).array(),         0,                      Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.GREATER_OR_EQUAL   ); }
        public boolean isLessThan(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), 0,               ((AbstractUtilityI<E>)obj).array(),         0,                      Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.LESS               ); }
        public boolean isLessThanEqual(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), 0,               ((AbstractUtilityI<E>)obj).array(),         0,                      Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.LESS_OR_EQUAL      ); }
        public boolean isEqualWith(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), 0,               ((AbstractUtilityI<E>)obj).array(),         0,                      Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.EQUAL              ); }
        public boolean isNotEqualWuth(final E obj) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), 0,               ((AbstractUtilityI<E>)obj).array(),         0,                      Operator.Enum.NONE,    Operator.Enum.NONE, Relational.Enum.NOT_EQUAL          ); }

        /**
         * The float operand is narrowed with (int), which truncates toward zero before RelationalI
         * sees it. isGreaterThan(2.9f) compares against 2, isLessThan(-2.9f) against -2, and NaN
         * becomes 0.
         */
        public boolean isGreaterThan(final float operand) { return                       Utility.Calculation.RelationalI(array(), 0, Operator.Enum.NONE, (int)operand, Relational.Enum.GREATER             ); }
        public boolean isGreaterThanEqual(final float operand) { return                       Utility.Calculation.RelationalI(array(), 0, Operator.Enum.NONE, (int)operand, Relational.Enum.GREATER_OR_EQUAL    ); }
        public boolean isLessThan(final float operand) { return                       Utility.Calculation.RelationalI(array(), 0, Operator.Enum.NONE, (int)operand, Relational.Enum.LESS                ); }
        public boolean isLessThanEqual(final float operand) { return                       Utility.Calculation.RelationalI(array(), 0, Operator.Enum.NONE, (int)operand, Relational.Enum.LESS_OR_EQUAL       ); }
        public boolean isEqualWith(final float operand) { return                       Utility.Calculation.RelationalI(array(), 0, Operator.Enum.NONE, (int)operand, Relational.Enum.EQUAL               ); }
        public boolean isNotEqualWuth(final float operand) { return                       Utility.Calculation.RelationalI(array(), 0, Operator.Enum.NONE, (int)operand, Relational.Enum.NOT_EQUAL           ); }
        
        /**
         * Both per-side operands are truncated to int the same way, so a thisOperand of 1.9f acts
         * as 1. A null obj still gives false.
         */
        public boolean isGreaterThan(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), (int)thisOperand,   ((AbstractUtilityI<E>)obj).array(), (int)objOperand,              thisOp,  objOp, Relational.Enum.GREATER            ); }
        public boolean isGreaterThanEqual(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), (int)thisOperand,   ((AbstractUtilityI<E>)obj).array(), (int)objOperand,              thisOp,  objOp, Relational.Enum.GREATER_OR_EQUAL   ); }
        public boolean isLessThan(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), (int)thisOperand,   ((AbstractUtilityI<E>)obj).array(), (int)objOperand,              thisOp,  objOp, Relational.Enum.LESS               ); }
        public boolean isLessThanEqual(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), (int)thisOperand,   ((AbstractUtilityI<E>)obj).array(), (int)objOperand,              thisOp,  objOp, Relational.Enum.LESS_OR_EQUAL      ); }
        public boolean isEqualWith(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), (int)thisOperand,   ((AbstractUtilityI<E>)obj).array(), (int)objOperand,              thisOp,  objOp, Relational.Enum.EQUAL              ); }
        public boolean isNotEqualWuth(final float thisOperand, final Operator.Enum thisOp, final E obj, final float objOperand, final Operator.Enum objOp) { return (obj == null) ? false : Utility.Calculation.RelationalI(array(), (int)thisOperand,   ((AbstractUtilityI<E>)obj).array(), (int)objOperand,              thisOp,  objOp, Relational.Enum.NOT_EQUAL          ); }
        
        @Override
        public boolean setFromArray(final float fArray[])
        {
            // Each float is narrowed with (int). Fractions truncate toward zero (2.7f gives 2,
            // -2.7f gives -2), NaN gives 0, and values beyond the int range clamp to
            // Integer.MAX_VALUE or Integer.MIN_VALUE. The length must match exactly or nothing is
            // written.
            if ((fArray == null) || (getSize() != fArray.length))
            {
                return false;
            }
            
            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = (int)fArray[i];
            }

            return true;
        }
        
        @Override
        public boolean setFromArray(final int iArray[])
        {
            // A plain element copy after the same exact-length check. The values are copied rather
            // than the array kept, so later changes to iArray do not reach this instance.
            if ((iArray == null) || (getSize() != iArray.length))
            {
                return false;
            }
            
            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = iArray[i];
            }

            return true;
        }
        /// @}

        // ================================================================
        // / @name PUBLIC
        // ================================================================
        /// @{
        // --------------------------------------------------------------
        // Total Utilities.
        // --------------------------------------------------------------
        public int addTotal()
        {
            // The totals fold left from element 0 in int arithmetic. For [7, 2, 2], divTotal is
            // 7/2 = 3 and then 3/2 = 1, since each division truncates. Overflow wraps silently:
            // addTotal of [Integer.MAX_VALUE, 1] is Integer.MIN_VALUE. Empty or unallocated arrays
            // give 0.
            return calculate(Operator.Enum.ADD);
        }

        public int subTotal()
        {
            return calculate(Operator.Enum.SUB);
        }

        public int mulTotal()
        {
            return calculate(Operator.Enum.MUL);
        }

        public int divTotal()
        {
            return calculate(Operator.Enum.DIV);
        }
        
        // --------------------------------------------------------------
        // Increment Partial Utilities.
        // --------------------------------------------------------------
        public void inc()
        {
            // Adds 1 to every element in place and discards the instance that increment() would
            // return.
            calculateThisWithFrom(1, Operator.Enum.ADD);
        }
        
        public E increment()
        {
            // Returns this as E after the in-place add, so increment().increment(3) on [0] leaves
            // [4].
            return calculateThisWithFrom(1, Operator.Enum.ADD);
        }
        
        public E increment(int byValue)
        {
            return calculateThisWithFrom(byValue, Operator.Enum.ADD);
        }
        
        // --------------------------------------------------------------
        
        public int[] incrementNew()
        {
            // Returns a new array of each element plus 1 (or plus byValue); null when no array is
            // allocated.
            return calculateNewThisWithFrom(1, Operator.Enum.ADD);
        }
        
        public int[] incrementNew(int byValue)
        {
            return calculateNewThisWithFrom(byValue, Operator.Enum.ADD);
        }
        
        // --------------------------------------------------------------
        // Decrement Partial Utilities.
        // --------------------------------------------------------------
        public void dec()
        {
            // Subtracts 1 from each element in place; decrementing Integer.MIN_VALUE wraps to
            // Integer.MAX_VALUE.
            calculateThisWithFrom(1, Operator.Enum.SUB);
        }
        
        public E decrement()
        {
            return calculateThisWithFrom(1, Operator.Enum.SUB);
        }
        
        public E decrement(int byValue)
        {
            return calculateThisWithFrom(byValue, Operator.Enum.SUB);
        }
        
        // --------------------------------------------------------------
        
        public int[] decrementNew()
        {
            // Returns a new array of each element minus 1 (or minus byValue), leaving the instance
            // as it was.
            return calculateNewThisWithFrom(1, Operator.Enum.SUB);
        }
        
        public int[] decrementNew(int byValue)
        {
            return calculateNewThisWithFrom(byValue, Operator.Enum.SUB);
        }
        
        // --------------------------------------------------------------
        // Basic Partial Utilities.
        // --------------------------------------------------------------        
        public E addThisWithFrom(final int fromArray[])
        {
            // In-place addition against an array: this[i] += fromArray[i] for each i below
            // getSize(). fromArray must be at least that long. A null fromArray leaves the
            // instance unchanged.
            return calculateThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        public E addThisWithFrom(final int fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        public E addFromToThisI(final int fromArray[])
        {
            // The FromToThis helpers put the caller's operand on the left, so each element becomes
            // fromArray[i] op this[i].
            return calculateFromToThis(fromArray, Operator.Enum.ADD);
        }

        public E addFromToThisI(final int fromValue)
        {
            return calculateFromToThis(fromValue, Operator.Enum.ADD);
        }

        // --------------------------------------------------------------

        public int[] addNewThisWithFrom(final int fromArray[])
        {
            // Returns a new array, or null when fromArray is null or its length differs from
            // getSize().
            return calculateNewThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        public int[] addNewThisWithFrom(final int fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        public int[] addNewFromToThis(final int fromArray[])
        {
            return calculateNewFromToThis(fromArray, Operator.Enum.ADD);
        }

        public int[] addNewFromToThis(final int fromValue)
        {
            return calculateNewFromToThis(fromValue, Operator.Enum.ADD);
        }

        // --------------------------------------------------------------

        public E subThisWithFrom(final int fromArray[])
        {
            // Each element minus the operand: subThisWithFrom(2) on [5, 7] gives [3, 5].
            return calculateThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        public E subThisWithFrom(final int fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        public E subFromToThisI(final int fromArray[])
        {
            // The operand minus each element: subFromToThisI(10) on [3, 4] gives [7, 6].
            return calculateFromToThis(fromArray, Operator.Enum.SUB);
        }

        public E subFromToThisI(final int fromValue)
        {
            return calculateFromToThis(fromValue, Operator.Enum.SUB);
        }

        // --------------------------------------------------------------

        public int[] subNewThisWithFrom(final int fromArray[])
        {
            return calculateNewThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        public int[] subNewThisWithFrom(final int fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        public int[] subNewFromToThis(final int fromArray[])
        {
            return calculateNewFromToThis(fromArray, Operator.Enum.SUB);
        }

        /**
         * Returns a new array of fromValue minus each element, so 10 over [3, 4] gives [7, 6]; the
         * instance is unchanged.
         */
        public int[] subNewFromWithThis(final int fromValue)
        {
            return calculateNewFromToThis(fromValue, Operator.Enum.SUB);
        }

        // --------------------------------------------------------------

        public E mulThisWithFrom(final int fromArray[])
        {
            // Int multiplication wraps on overflow: mulThisWithFrom(2) on [0x40000000] gives
            // Integer.MIN_VALUE.
            return calculateThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        public E mulThisWithFrom(final int fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        public E mulFromToThisI(final int fromArray[])
        {
            return calculateFromToThis(fromArray, Operator.Enum.MUL);
        }

        public E mulFromToThisI(final int fromValue)
        {
            return calculateFromToThis(fromValue, Operator.Enum.MUL);
        }

        // --------------------------------------------------------------

        public int[] mulNewThisWithFrom(final int fromArray[])
        {
            return calculateNewThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        public int[] mulNewThisWithFrom(final int fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        public int[] mulNewFromToThis(final int fromArray[])
        {
            return calculateNewFromToThis(fromArray, Operator.Enum.MUL);
        }

        public int[] mulNewFromToThis(final int fromValue)
        {
            return calculateNewFromToThis(fromValue, Operator.Enum.MUL);
        }

        // --------------------------------------------------------------

        public E divThisWithFrom(final int fromArray[])
        {
            // Integer division truncates toward zero, and a zero divisor yields 0.
            // divThisWithFrom(2) on [7, -7] gives [3, -3], and divThisWithFrom(0) gives [0, 0].
            return calculateThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        public E divThisWithFrom(final int fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        public E divFromToThisI(final int fromArray[])
        {
            // divFromToThisI(12) on [5, 0] gives [2, 0]: 12/5 truncates to 2 and the zero divisor
            // yields 0.
            return calculateFromToThis(fromArray, Operator.Enum.DIV);
        }

        public E divFromToThisI(final int fromValue)
        {
            return calculateFromToThis(fromValue, Operator.Enum.DIV);
        }

        // --------------------------------------------------------------

        public int[] divNewThisWithFrom(final int fromArray[])
        {
            return calculateNewThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        public int[] divNewThisWithFrom(final int fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        public int[] divNewFromToThis(final int fromArray[])
        {
            return calculateNewFromToThis(fromArray, Operator.Enum.DIV);
        }

        public int[] divNewFromToThis(final int fromValue)
        {
            return calculateNewFromToThis(fromValue, Operator.Enum.DIV);
        }

        // --------------------------------------------------------------

        public E modThisWithFrom(final int fromArray[])
        {
            // The integer remainder keeps the sign of the left operand (-7 % 3 is -1). A zero
            // right operand throws ArithmeticException, unlike DIV, which maps it to 0.
            return calculateThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        public E modThisWithFrom(final int fromValue)
        {
            return calculateThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        public E modFromToThisI(final int fromArray[])
        {
            // modFromToThisI(10) on [3, 4] gives [1, 2]. An element of 0 throws
            // ArithmeticException midway and leaves the earlier elements already updated.
            return calculateFromToThis(fromArray, Operator.Enum.MOD);
        }

        public E modFromToThisI(final int fromValue)
        {
            return calculateFromToThis(fromValue, Operator.Enum.MOD);
        }

        // --------------------------------------------------------------

        public int[] modNewThisWithFrom(final int fromArray[])
        {
            // The remainder into a new array, with the same zero-operand exception.
            return calculateNewThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        public int[] modNewThisWithFrom(final int fromValue)
        {
            return calculateNewThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        public int[] modNewFromToThis(final int fromArray[])
        {
            return calculateNewFromToThis(fromArray, Operator.Enum.MOD);
        }

        public int[] modNewFromToThis(final int fromValue)
        {
            return calculateNewFromToThis(fromValue, Operator.Enum.MOD);
        }

        // --------------------------------------------------------------
        // BOOL Partial Utilities.
        // --------------------------------------------------------------        
        public E xorThisWithFrom(final int fromArray[])   { return calculateThisWithFrom(fromArray, Operator.Enum.XOR); }
        /**
         * XOR flips the bits set in the operand. xorThisWithFrom(5) on [3] gives 6 (011 ^ 101 =
         * 110), and applying the same operand again restores 3.
         */
        public E xorThisWithFrom(final int fromValue)     { return calculateThisWithFrom(fromValue, Operator.Enum.XOR); }
        public E xorFromToThisI(final int fromArray[])   { return calculateFromToThis(fromArray, Operator.Enum.XOR); }
        public E xorFromToThisI(final int fromValue)     { return calculateFromToThis(fromValue, Operator.Enum.XOR); }

        // --------------------------------------------------------------

        public int[] xorNewThisWithFrom(final int fromArray[])  { return calculateNewThisWithFrom(fromArray, Operator.Enum.XOR); }
        /**
         * The New bitwise forms return fresh arrays and leave the instance's bits untouched.
         */
        public int[] xorNewThisWithFrom(final int fromValue)    { return calculateNewThisWithFrom(fromValue, Operator.Enum.XOR); }
        public int[] xorNewFromToThis(final int fromArray[])  { return calculateNewFromToThis(fromArray, Operator.Enum.XOR); }
        public int[] xorNewFromToThis(final int fromValue)    { return calculateNewFromToThis(fromValue, Operator.Enum.XOR); }

        // --------------------------------------------------------------

        public E orThisWithFrom(final int fromArray[])    { return calculateThisWithFrom(fromArray, Operator.Enum.OR); }
        /**
         * orThisWithFrom(4) on [3] gives 7. OR only sets bits, so repeating it changes nothing
         * further.
         */
        public E orThisWithFrom(final int fromValue)      { return calculateThisWithFrom(fromValue, Operator.Enum.OR); }
        public E orFromToThisI(final int fromArray[])    { return calculateFromToThis(fromArray, Operator.Enum.OR); }
        public E orFromToThisI(final int fromValue)      { return calculateFromToThis(fromValue, Operator.Enum.OR); }

        // --------------------------------------------------------------

        public int[] orNewThisWithFrom(final int fromArray[])   { return calculateNewThisWithFrom(fromArray, Operator.Enum.OR); }
        public int[] orNewThisWithFrom(final int fromValue)     { return calculateNewThisWithFrom(fromValue, Operator.Enum.OR); }
        public int[] orNewFromToThis(final int fromArray[])   { return calculateNewFromToThis(fromArray, Operator.Enum.OR); }
        public int[] orNewFromToThis(final int fromValue)     { return calculateNewFromToThis(fromValue, Operator.Enum.OR); }

        // --------------------------------------------------------------

        public E andThisWithFrom(final int fromArray[])   { return calculateThisWithFrom(fromArray, Operator.Enum.AND); }
        /**
         * andThisWithFrom(6) on [3, 12] gives [2, 4], keeping only the bits present in both.
         */
        public E andThisWithFrom(final int fromValue)     { return calculateThisWithFrom(fromValue, Operator.Enum.AND); }
        public E andFromToThisI(final int fromArray[])   { return calculateFromToThis(fromArray, Operator.Enum.AND); }
        public E andFromToThisI(final int fromValue)     { return calculateFromToThis(fromValue, Operator.Enum.AND); }

        // --------------------------------------------------------------

        public int[] andNewThisWithFrom(final int fromArray[])  { return calculateNewThisWithFrom(fromArray, Operator.Enum.AND); }
        public int[] andNewThisWithFrom(final int fromValue)    { return calculateNewThisWithFrom(fromValue, Operator.Enum.AND); }
        public int[] andNewFromToThis(final int fromArray[])  { return calculateNewFromToThis(fromArray, Operator.Enum.AND); }
        public int[] andNewFromToThis(final int fromValue)    { return calculateNewFromToThis(fromValue, Operator.Enum.AND); }
        /// @}

        // ################################################################
        // / @name VARIABLES
        // ################################################################
        /// @{
        private int iArray[];
        /// @}

        // ################################################################
        // / @name ACCESSORS
        // ################################################################
        /// @{
        public final int[] array() { return iArray; }
        /**
         * Size is the length of the current array, or 0 before allocation. array() returns the
         * live array itself, so writes through it change this instance.
         */
        public final int getSize() { return array() != null ? array().length : 0; }
        
        protected final void initArray(int size)
        {
            // Replaces any current array with a new zero-filled one; a negative size throws
            // NegativeArraySizeException.
            iArray = new int[size];
        }
        
        public void clear()
        {
            // Keeps the length but installs a fresh zeroed array, so an array previously taken
            // from array() keeps its old values. A never-allocated instance ends with a
            // zero-length array.
            int len = getSize();
            iArray = null;
            initArray(len);
        }
        /// @}

        // ================================================================
        // / @name PRIVATE
        // ================================================================
        /// @{
        abstract protected void ctor();
        
        protected int getArrayAt(int indexNo)
        {
            // Out-of-range reads return 0; set() relies on this when the source is shorter.
            return isIndexValid(indexNo) ? array()[indexNo] : 0;
        }
        
        protected boolean setArrayAt(int indexNo, int value)
        {
            // Writes only valid indices; false signals a rejected index.
            if (isIndexValid(indexNo))
            {
                array()[indexNo] = value;
                return true;
            }
            
            return false;
        }
        
        private final boolean isIndexValid(final int indexNo)
        {
            // Valid only when the array exists and 0 <= indexNo < getSize().
            return (array() == null || indexNo < 0 || indexNo >= getSize()) ? false : (array().length > 0);
        }

        /// @brief Folds all elements with the given operator.
        private int calculate(Operator.Enum op)
        {
            // Unlike the float fold, OR, AND and XOR combine bitwise here. For [12, 10, 7], OR
            // gives 15, AND gives 0 and XOR gives 1. A single-element array returns that element
            // for every operator.
            if (array() == null)
            {
                return 0;
            }

            final int len = getSize();
            if (len < 1)
            {
                return 0;
            }

            int result = array()[0];
            for (int i = 1; i < len; i++)
            {
                switch (op)
                {
                case ADD:
                    result += array()[i];
                    break;
                case SUB:
                    result -= array()[i];
                    break;
                case MUL:
                    result *= array()[i];
                    break;
                case DIV:
                    // A zero element resets the running result to 0, and folding continues: [8, 0,
                    // 4] gives 0, then 0/4 = 0.
                    if (array()[i] == 0)
                    {
                        result = 0;
                        break;
                    }
                    result /= array()[i];
                    break;
                case MOD:
                    // A zero element under MOD throws ArithmeticException, since only DIV maps
                    // zero divisors to 0.
                    result %= array()[i];
                    break;
                case OR:
                    result |= array()[i];
                    break;
                case AND:
                    result &= array()[i];
                    break;
                case XOR:
                    result ^= array()[i];
                    break;
                default:
                    break;
                }
            }

            return result;
        }

        /**
         * Applies one operator to two ints; the int helpers below compute their elements through
         * it. Operators without a case, such as NONE, return the sum.
         */
        private int calculate(int operand1, int operand2, Operator.Enum op)
        {                    
            int retInt;
            switch (op)
            {
            case ADD:
                retInt = operand1 + operand2;
                break;
                
            case SUB:
                retInt = operand1 - operand2;
                break;
                
            case MUL:
                retInt = operand1 * operand2;
                break;
                
            case DIV:
                // A zero divisor returns 0 instead of letting the division throw
                // ArithmeticException. The break leaves the switch before the division line runs.
                if (operand2 == 0)
                {
                    retInt = 0;
                    break;
                }
                retInt = operand1 / operand2;
                break;
                
            case MOD:
                retInt = operand1 % operand2;
                break;
                
            case OR:
                retInt = operand1 | operand2;
                break;
                
            case AND:
                retInt = operand1 & operand2;
                break;
                
            case XOR:
                retInt = operand1 ^ operand2;
                break;
            
            default:
                retInt = operand1 + operand2;
            }
            
            return retInt;
        }

        /**
         * Combines two equally long arrays element by element into a new array. Differing lengths,
         * or two null arrays, give null.
         */
        private int[] calculate(int operand1[], int operand2[], Operator.Enum op)
        {
            if ((operand1 == null && operand2 == null) || (operand1.length != operand2.length))
            {
                return null;
            }            
            
            final int len = operand1.length;
            final int iBuff[] = new int[len];

            for (int i = 0; i < len; i++)
            {
                iBuff[i] = calculate(operand1[i], operand2[i], op);
            }

            return iBuff;
        }

        /**
         * Rewrites each element as element op fromValue and returns this, cast unchecked to E for
         * chaining.
         */
        private E calculateThisWithFrom(int fromValue, Operator.Enum op)
        {
            if (array() != null)
            {
                for (int i = 0; i < getSize(); i++)
                {
                    array()[i] = calculate(array()[i], fromValue, op);
                }
            }

            return (E)this;
        }

        /**
         * The loop is bounded by this instance's size. A shorter fromArray throws
         * ArrayIndexOutOfBoundsException after the earlier elements were already rewritten.
         */
        private E calculateThisWithFrom(int fromArray[], Operator.Enum op)
        {
            if (array() == null || fromArray == null)
            {
                return (E)this;
            }

            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = calculate(array()[i], fromArray[i], op);
            }

            return (E)this;
        }

        /**
         * The operand order is fromArray[i] op element, the reverse of calculateThisWithFrom.
         */
        private E calculateFromToThis(int fromArray[], Operator.Enum op)
        {
            if (array() == null || fromArray == null)
            {
                return (E)this;
            }

            for (int i = 0; i < getSize(); i++)
            {
                array()[i] = calculate(fromArray[i], array()[i], op);
            }

            return (E)this;
        }

        /**
         * Each element becomes fromValue op element; SUB with fromValue 0 negates, so [3, -4]
         * becomes [-3, 4].
         */
        private E calculateFromToThis(int fromValue, Operator.Enum op)
        {
            if (array() != null)
            {
                for (int i = 0; i < getSize(); i++)
                {
                    array()[i] = calculate(fromValue, array()[i], op);
                }
            }

            return (E)this;
        }

        /**
         * Fresh-array version; a null or differently sized fromArray gives null without touching
         * this instance.
         */
        private int[] calculateNewThisWithFrom(int fromArray[], Operator.Enum op)
        {
            if ((array() == null || fromArray == null) || (array().length != getSize() || fromArray.length != getSize()))
            {
                return null;
            }

            final int ret[] = new int[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(array()[i], fromArray[i], op);
            }

            return ret;
        }

        /**
         * Same checks as above, with ret[i] = fromArray[i] op element.
         */
        private int[] calculateNewFromToThis(int fromArray[], Operator.Enum op)
        {
            if ((array() == null || fromArray == null) || (array().length != getSize() || fromArray.length != getSize()))
            {
                return null;
            }

            final int ret[] = new int[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(fromArray[i], array()[i], op);
            }

            return ret;
        }

        /**
         * Null only when no array exists; an allocated empty array gives an empty result.
         */
        private int[] calculateNewThisWithFrom(int fromValue, Operator.Enum op)
        {
            if (array() == null)
            {
                return null;
            }
            
            final int ret[] = new int[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(array()[i], fromValue, op);
            }

            return ret;
        }

        /**
         * ret[i] = fromValue op element, written into a new array.
         */
        private int[] calculateNewFromToThis(int fromValue, Operator.Enum op)
        {
            if (array() == null)
            {
                return null;
            }
            
            final int ret[] = new int[getSize()];
            for (int i = 0; i < getSize(); i++)
            {
                ret[i] = calculate(fromValue, array()[i], op);
            }

            return ret;
        }
        /// @}
    }
    // ====================================================================

    public interface IPrintable
    {
        /**
         * Single-method contract for a text rendering of the implementing object.
         */
        public String print();
    }

    // ####################################################################
    // / @name IBooleanArithmetic - Interface class.
    // ####################################################################
    /// @{
    /**
     * @brief Relational comparisons: GT (>), GTE (>=), LT (<), LTE (<=), EQ (==), NEQ (!=).
     */
    interface IBooleanArithmetic<E>
    {
        /**
         * Three overload groups: against another E, against a plain float, and a form carrying an
         * operand and an Operator for each side. AbstractUtilityF implements this interface.
         * Because it is package-private, it is not visible outside moko.graphics.util.
         */
        public abstract boolean isGreaterThan(E object);
        public abstract boolean isGreaterThanEqual(E object);
        public abstract boolean isLessThan(E object);
        public abstract boolean isLessThanEqual(E object);
        public abstract boolean isEqualWith(E object);
        public abstract boolean isNotEqualWuth(E object);

        /**
         * AbstractUtilityI offers the same float-taking methods without implementing this
         * interface and truncates the operand to int.
         */
        public abstract boolean isGreaterThan(float object);
        public abstract boolean isGreaterThanEqual(float object);
        public abstract boolean isLessThan(float object);
        public abstract boolean isLessThanEqual(float object);
        public abstract boolean isEqualWith(float object);
        public abstract boolean isNotEqualWuth(float object);
        
        public abstract boolean isGreaterThan(float thisOperand, Operator thisOp, E object, float objOperand, Operator objOp);
        public abstract boolean isGreaterThanEqual(float thisOperand, Operator thisOp, E object, float objOperand, Operator objOp);
        public abstract boolean isLessThan(float thisOperand, Operator thisOp, E object, float objOperand, Operator objOp);
        public abstract boolean isLessThanEqual(float thisOperand, Operator thisOp, E object, float objOperand, Operator objOp);
        public abstract boolean isEqualWith(float thisOperand, Operator thisOp, E object, float objOperand, Operator objOp);
        public abstract boolean isNotEqualWuth(float thisOperand, Operator thisOp, E object, float objOperand, Operator objOp);
    }
    /// @}

}
