package moko.graphics;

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

import moko.Utility.Calculation;
import moko.Utility.Log;
import moko.Utility.Operator;
import moko.Utility.Operator.Relational;

/**
 * @class MokoUtility
 * <p/>
 * android graphics specific utility
 */
public class MokoUtility {

    /**
     * Prepended to every log message in this class so that the entries can be filtered by class
     * and method.
     */
    private static final String TAG_PREFIX = "MokoUtility.";

    /**
     * The constants are listed in ascending version order. GetGLESVersion maps every version from
     * 2.0 upward to GLESv20.
     */
    public enum GLESVersion {

        GLESvUNDEFINED,
        GLESv10,
        GLESv11,
        GLESv20
    }

    public static boolean CompressBitmap(Context context, Bitmap fromBitmap, Bitmap.CompressFormat compressionFormat, int compressionQuality, String outputFileName, boolean autoIncreaseOutputFileName) {

        // A null bitmap returns before anything is inserted into the media store, so no empty
        // entry is left behind.
        if (fromBitmap == null) {

            Log.Error(TAG_PREFIX + "CompressBitmap(bitmap=null)");
            return false;
        }

        ContentValues cv = new ContentValues();
        // The entry is created before any bytes are written, because the output stream can only be
        // opened on the Uri that insert() returns.
        cv.put(MediaStore.Images.Media.TITLE, outputFileName);
        cv.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // JPEG is recorded as image/jpeg, PNG as image/png and every other format as image/webp.
        cv.put(MediaStore.Images.Media.MIME_TYPE, compressionFormat == Bitmap.CompressFormat.JPEG ? "image/jpeg" : compressionFormat == Bitmap.CompressFormat.PNG ? "image/png" : "image/webp");
        Uri file = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);

        if (file == null) {

            Log.Error(TAG_PREFIX + "CompressBitmap(), insert failed for " + outputFileName);
            return false;
        }

        OutputStream out = null;
        try {

            out = context.getContentResolver().openOutputStream(file);
            // Bitmap.compress expects a quality from 0 to 100 and throws IllegalArgumentException
            // outside that range. PNG is lossless and ignores the quality.
            fromBitmap.compress(compressionFormat, compressionQuality, out);
            // flush() comes before close() so that buffered bytes reach the content provider
            // before the stream ends.
            out.flush();
            out.close();
            Log.Verbose(TAG_PREFIX + "CompressBitmap(), finish!");

        } catch (FileNotFoundException fnfe) {

            // FileNotFoundException must be caught before IOException because it is a subclass.
            // The reverse order does not compile, since the second catch would be unreachable.
            Log.Error(TAG_PREFIX + "CompressBitmap(), File " + outputFileName + " not found!");
            fnfe.printStackTrace();
            return false;

        } catch (IOException ioe) {

            Log.Error(TAG_PREFIX + "CompressBitmap(), IO Exception occurred!");
            ioe.printStackTrace();
            return false;

        } finally {

            if (out != null) {

                try {

                    out.close();

                } catch (IOException ignored) {
                }
            }
        }

        return true;
    }

    public static GLESVersion GetGLESVersion(Context context) {

        // A null context gives GLESvUNDEFINED instead of throwing.
        if (context == null) {

            return GLESVersion.GLESvUNDEFINED;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo info = am.getDeviceConfigurationInfo();
        final int ver = info.reqGlEsVersion;

        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in the
        // lower 16 bits. Only exactly 0x10000 (1.0) maps to GLESv10. Any other value below 0x20000
        // maps to GLESv11, so 0x10001 (1.1) and 0 both give GLESv11. Everything from 0x20000
        // upward maps to GLESv20, so 0x30002 (3.2) also reports GLESv20.
        return ver == 0x10000 ? GLESVersion.GLESv10 : ver < 0x20000 ? GLESVersion.GLESv11
                : ver >= 0x20000 ? GLESVersion.GLESv20 : GLESVersion.GLESvUNDEFINED;
    }

    public static String GetGLESVersionString(Context context) {

        if (context == null) {

            // Callers comparing against this fallback must use this exact spelling.
            return "Undefinded";
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // The string is built from reqGlEsVersion as major.minor, so 0x20000 reads "2.0" and
        // 0x30001 reads "3.1".
        return info.getGlEsVersion();
    }

    /**
     * @class AbstractBaseUtility
     *
     * This class serves as a base of all utils
     */
    public static abstract class AbstractBaseUtility {


    }

    /**
     * @class AbstractUtility<E>
     * <p/>
     * <p/>
     * This utility class is base and serves as a
     * base for and abstract utils
     */
    public static abstract class AbstractUtility<E> extends AbstractBaseUtility {

        /**
         * ctor() runs inside this constructor, before the field initializers of the concrete
         * subclass have run. A value that ctor() stores in a subclass field with its own
         * initializer is overwritten afterwards. A field without an initializer, like fArray,
         * keeps what initArray() put there.
         */
        public AbstractUtility() {

            ctor();
        }

        /**
         * set() copies only getSize() elements, so ctor() must allocate the array through
         * initArray() first, or nothing is copied. The boolean from set() is dropped here. A null
         * or wrong-typed object leaves the array exactly as ctor() made it.
         */
        public AbstractUtility(E object) {

            ctor();
            set(object);
        }

        /**
         * @return minimum value index from internal array
         */
        public abstract int getMinimumValueIndex();

        /**
         * @return maximum value index form internal array
         */
        public abstract int getMaximumValueIndex();

        /**
         * @param object
         * @return false failed, true succeed
         */
        public abstract boolean set(E object);

        /**
         * @return 0 empty, or invalid size, otherwise valid size
         */
        public abstract int getSize();

        /**
         * Will clear whole utility array and fill with empty data
         */
        public abstract void clear();

        /**
         * Will re-initialize values from another float array of values
         *
         * @param fromArray : input array
         * @return boolean : result
         */
        public abstract boolean setFromArray(float[] fromArray);

        /**
         * Will re-initialize values from another integer array of values
         *
         * @param fromArray : input array
         * @return boolean : result
         */
        public abstract boolean setFromArray(int[] fromArray);

        /**
         * Will be called implicitely
         */
        protected abstract void ctor();

        /**
         * Will initialize and allocate array for use
         *
         * @param size : size of internal array
         */
        protected abstract void initArray(int size);
    }

    /**
     * @class AbstractUtilityI<E>
     * <p/>
     * This utility class is for use for integer types
     * When u need to store integer data and you need some specific
     * operations with the values without the need to read everytime
     * whole array u can use this class, it will provide set of functions
     * to edit/extend your actual array and use it for own purpose.
     */
    public static abstract class AbstractUtilityI<E> extends AbstractUtility<E> {

        /**
         * This holds the int values behind every operation in this class. It is only replaced
         * through initArray() and clear(). Its size is fixed after allocation, and no method here
         * resizes it.
         */
        private int[] fArray;

        /**
         * @return the array
         */
        public final int[] array() {
            return fArray;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected abstract void ctor();

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getMinimumValueIndex() {

            // This returns an index, not a value. Read the value through getArrayAt() with the
            // returned index.
            return Calculation.GetMinimumIndexValueI(array());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getMaximumValueIndex() {

            return Calculation.GetMaximumIndexValue(array());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean set(E object) {

            // The copy runs over this object's size, not the source's. A shorter source pads the
            // rest with 0, because getArrayAt() returns 0 past its end. A longer source is cut
            // off. For example this=[1,1,1] and source=[5,6] gives [5,6,0].
            if (object == null || !(object instanceof AbstractUtilityI)) {

                return false;
            }

            for (int i = 0; i < getSize(); ++i) {

                array()[i] = ((AbstractUtilityI) object).getArrayAt(i);
            }

            return true;
        }

        /**
         * Returns true if obj is > then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        public boolean isGreaterThan(E obj) {

            // A null obj gives false. Any non-null obj is cast to AbstractUtilityI without a
            // check, so passing another type throws ClassCastException. Both sides start at index
            // 0 with no operator applied (NONE).
            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), 0,
                    ((AbstractUtilityI) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER);
        }

        /**
         * Returns true if obj is >= then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        public boolean isGreaterThanEqual(E obj) {

            // A null obj gives false. A non-AbstractUtilityI obj throws ClassCastException.
            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), 0,
                    ((AbstractUtilityI) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER_OR_EQUAL);
        }

        /**
         * Returns true if obj is < then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        public boolean isLessThan(E obj) {

            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), 0,
                    ((AbstractUtilityI) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS);
        }

        /**
         * Returns true if obj is <= then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        public boolean isLessThanEqual(E obj) {

            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), 0,
                    ((AbstractUtilityI) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS_OR_EQUAL);
        }

        /**
         * Returns true if obj is == then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        public boolean isEqualWith(E obj) {

            // A null obj gives false, even though nothing was compared.
            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), 0,
                    ((AbstractUtilityI) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.EQUAL);
        }

        /**
         * Returns true if obj is != then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        public boolean isNotEqualWuth(E obj) {

            // A null obj gives false here too. So isEqualWith(null) and isNotEqualWuth(null) are
            // both false, and the two cannot be treated as opposites for null.
            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), 0,
                    ((AbstractUtilityI) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.NOT_EQUAL);
        }

        /**
         * Returns true if obj from parameter is > then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        public boolean isGreaterThan(float operand) {

            // The float operand is cast to int before the comparison, and the cast truncates
            // toward zero. For example isGreaterThan(2.7f) compares against 2, and
            // isGreaterThan(-2.7f) compares against -2.
            return Calculation.RelationalI(
                    array(), 0,
                    Operator.Enum.NONE, (int) operand, Relational.Enum.GREATER);
        }

        /**
         * Returns true if obj from parameter is >= then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        public boolean isGreaterThanEqual(float operand) {

            return Calculation.RelationalI(
                    array(), 0,
                    Operator.Enum.NONE, (int) operand, Relational.Enum.GREATER_OR_EQUAL);
        }

        /**
         * Returns true if obj from parameter is < then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        public boolean isLessThan(float operand) {

            return Calculation.RelationalI(
                    array(), 0,
                    Operator.Enum.NONE, (int) operand, Relational.Enum.LESS);
        }

        /**
         * Returns true if obj from parameter is <= then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        public boolean isLessThanEqual(float operand) {

            return Calculation.RelationalI(
                    array(), 0,
                    Operator.Enum.NONE, (int) operand, Relational.Enum.LESS_OR_EQUAL);
        }

        /**
         * Returns true if obj from parameter is == then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        public boolean isEqualWith(float operand) {

            return Calculation.RelationalI(
                    array(), 0,
                    Operator.Enum.NONE, (int) operand, Relational.Enum.EQUAL);
        }

        /**
         * Returns true if obj from parameter is != then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        public boolean isNotEqualWuth(float operand) {

            return Calculation.RelationalI(
                    array(), 0,
                    Operator.Enum.NONE, (int) operand, Relational.Enum.NOT_EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        public boolean isGreaterThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            // Both operands are truncated to int before they reach RelationalI: 1.9f becomes 1 and
            // -1.9f becomes -1. A null obj returns false before any cast.
            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), (int) thisOperand,
                    ((AbstractUtilityI) obj).array(), (int) objOperand,
                    thisOp, objOp, Relational.Enum.GREATER);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        public boolean isGreaterThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), (int) thisOperand,
                    ((AbstractUtilityI) obj).array(), (int) objOperand,
                    thisOp, objOp, Relational.Enum.GREATER_OR_EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        public boolean isLessThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), (int) thisOperand,
                    ((AbstractUtilityI) obj).array(), (int) objOperand,
                    thisOp, objOp, Relational.Enum.LESS);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        public boolean isLessThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), (int) thisOperand,
                    ((AbstractUtilityI) obj).array(), (int) objOperand,
                    thisOp, objOp, Relational.Enum.LESS_OR_EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        public boolean isEqualWith(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), (int) thisOperand,
                    ((AbstractUtilityI) obj).array(), (int) objOperand,
                    thisOp, objOp, Relational.Enum.EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        public boolean isNotEqualWuth(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalI(
                    array(), (int) thisOperand,
                    ((AbstractUtilityI) obj).array(), (int) objOperand,
                    thisOp, objOp, Relational.Enum.NOT_EQUAL);
        }

        /**
         * Will be used and serves as getter
         *
         * @param index : index of internal array
         * @return value at that index, 0 for invalid index
         */
        protected int getArrayAt(int index) {

            // An invalid index reads as 0, which cannot be told apart from a stored 0. Check
            // isIndexValid-like bounds yourself if the difference matters.
            return isIndexValid(index) ? array()[index] : 0;
        }

        /**
         * Will be used to initialize value at input index
         *
         * @param index : index of internal array
         * @param value : value to be set
         * @return boolean : result
         */
        protected boolean setArrayAt(int index, int value) {

            // An out-of-range index leaves the array unchanged and returns false; it never throws.
            if (isIndexValid(index)) {

                array()[index] = value;
                return true;
            }

            return false;
        }

        /**
         * Will check if index of internal array is valid
         *
         * @param index : index of internal array
         * @return boolean : result
         */
        private final boolean isIndexValid(int index) {

            // The result is false for a null array, a negative index, or an index at or past
            // getSize(). Every index that passes these tests lies inside a non-empty array, so
            // getArrayAt() and setArrayAt() never go out of bounds.
            return array() == null || (index < 0 || index >= getSize()) ? false
                    : array().length > 0;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected final void initArray(int size) {

            // A new int array is always zero-filled. A negative size throws
            // NegativeArraySizeException, and size 0 gives an empty array on which every index is
            // invalid.
            fArray = new int[size];
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getSize() {

            // A null array reports size 0, the same as an empty one. Every loop bounded by
            // getSize() therefore does nothing on a null array.
            return array() != null ? array().length : 0;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void clear() {

            // The length is taken before the old reference is dropped, so the replacement array
            // has the same size. Java fills a new int array with 0, so every slot reads 0
            // afterwards.
            int len = getSize();
            fArray = null;
            initArray(len);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean setFromArray(float[] fromArray) {

            if (fromArray != null) {

                int len = getSize();

                // The lengths must match exactly. A null or differently sized source returns false
                // and leaves every element untouched.
                if (len == fromArray.length) {

                    for (int i = 0; i < len; ++i) {

                        // The (int) cast truncates toward zero: 2.9f becomes 2 and -2.9f becomes
                        // -2. NaN becomes 0, and values beyond the int range clamp to
                        // Integer.MAX_VALUE or Integer.MIN_VALUE.
                        array()[i] = (int) fromArray[i];
                    }

                    return true;
                }
            }

            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean setFromArray(int[] fromArray) {

            if (fromArray != null) {

                int len = getSize();

                if (len == fromArray.length) {

                    for (int i = 0; i < len; ++i) {

                        array()[i] = fromArray[i];
                    }

                    return true;
                }
            }

            return false;
        }

        /**
         * Total of whole array
         *
         * @return result of addition
         */
        public int addTotal() {

            // An empty array gives 0. The sum wraps on int overflow.
            return calculate(Operator.Enum.ADD);
        }

        /**
         * Total of whole array
         *
         * @return result of substraction
         */
        public int subTotal() {

            return calculate(Operator.Enum.SUB);
        }

        /**
         * Total of whole array
         *
         * @return result of multiplication
         */
        public int mulTotal() {

            return calculate(Operator.Enum.MUL);
        }

        /**
         * Total of whole array
         *
         * @return result of division
         */
        public int divTotal() {

            // A zero element resets the running result to 0 rather than throwing.
            return calculate(Operator.Enum.DIV);
        }

        /**
         * Will increment all
         */
        public void inc() {

            // This is the same work as increment(), but the reference is dropped. Each element
            // wraps past Integer.MAX_VALUE to Integer.MIN_VALUE.
            calculateThisWithFrom(1, Operator.Enum.ADD);
        }

        /**
         * Will increment all and return reference to thiz
         */
        public E increment() {

            return calculateThisWithFrom(1, Operator.Enum.ADD);
        }

        /**
         * Will increment all by x
         */
        public E increment(int byValue) {

            return calculateThisWithFrom(byValue, Operator.Enum.ADD);
        }

        /**
         * Will increment all into new array
         */
        public int[] incrementNew() {

            // The stored values stay as they are. A fresh array holds each element plus 1, or null
            // when no array exists.
            return calculateNewThisWithFrom(1, Operator.Enum.ADD);
        }

        /**
         * Will increment all by x into new array
         */
        public int[] incrementNew(int byValue) {

            return calculateNewThisWithFrom(byValue, Operator.Enum.ADD);
        }

        /**
         * Will decrement all
         */
        public void dec() {

            calculateThisWithFrom(1, Operator.Enum.SUB);
        }

        /**
         * Will decrement all and return reference to thiz
         */
        public E decrement() {

            return calculateThisWithFrom(1, Operator.Enum.SUB);
        }

        /**
         * Will decrement all by x
         */
        public E decrement(int byValue) {

            return calculateThisWithFrom(byValue, Operator.Enum.SUB);
        }

        /**
         * Will decrement all into new array
         */
        public int[] decrementNew() {

            return calculateNewThisWithFrom(1, Operator.Enum.SUB);
        }

        /**
         * Will decrement all by x into new array
         */
        public int[] decrementNew(int byValue) {

            return calculateNewThisWithFrom(byValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] + fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E addThisWithFrom(int[] fromArray) {

            // fromArray must be at least getSize() long; a shorter one throws partway through. A
            // null fromArray leaves everything unchanged.
            return calculateThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] + fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E addThisWithFrom(int fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromArray[i] + this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E addFromToThisI(int[] fromArray) {

            return calculateFromToThis(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromValue + this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E addFromToThisI(int fromValue) {

            return calculateFromToThis(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] + fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] addNewThisWithFrom(int[] fromArray) {

            // Unlike addThisWithFrom, a length mismatch here gives null instead of an exception.
            return calculateNewThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] + fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] addNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromArray[i] + this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] addNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromValue + this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] addNewFromToThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] - fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E subThisWithFrom(int[] fromArray) {

            return calculateThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] - fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E subThisWithFrom(int fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromArray[i] - this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E subFromToThisI(int[] fromArray) {

            // The operand order is reversed: fromArray=[10] on this=[3] stores 7, not -7.
            return calculateFromToThis(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromValue - this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E subFromToThisI(int fromValue) {

            // fromValue minus each element: 10 on [3, 12] gives [7, -2].
            return calculateFromToThis(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] - fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] subNewThisWithFrom(int[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] - fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] subNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromArray[i] - this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] subNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromValue - this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] subNewFromWithThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] * fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E mulThisWithFrom(int[] fromArray) {

            return calculateThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] * fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E mulThisWithFrom(int fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromArray[i] * this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E mulFromToThisI(int[] fromArray) {

            return calculateFromToThis(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromValue * this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E mulFromToThisI(int fromValue) {

            return calculateFromToThis(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] * fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] mulNewThisWithFrom(int[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] * fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] mulNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromArray[i] * this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] mulNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromValue * this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] mulNewFromToThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] / fromArray[i] into this one, 0 when dividing by 0
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E divThisWithFrom(int[] fromArray) {

            // Each slot whose divisor fromArray[i] is 0 becomes 0 on its own, and the other slots
            // divide normally: [8, 9] / [2, 0] gives [4, 0].
            return calculateThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] / fromValue into this one, 0 when dividing by 0
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E divThisWithFrom(int fromValue) {

            // A zero fromValue does not throw: every element becomes 0. For example [5, 7] gives
            // [0, 0].
            return calculateThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromArray[i] / this[i] into this one, 0 when dividing by 0
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E divFromToThisI(int[] fromArray) {

            return calculateFromToThis(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromValue / this[i] into this one, 0 when dividing by 0
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E divFromToThisI(int fromValue) {

            // The elements of this object are the divisors here, so each zero element yields 0: 12
            // / [4, 0] gives [3, 0].
            return calculateFromToThis(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] / fromArray[i] into new array, 0 when dividing by 0
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] divNewThisWithFrom(int[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] / fromValue into new array, 0 when dividing by 0
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] divNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromArray[i] / this[i] into new array, 0 when dividing by 0
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] divNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromValue / this[i] into new array, 0 when dividing by 0
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] divNewFromToThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] % fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E modThisWithFrom(int[] fromArray) {

            // A zero in fromArray gives 0 in that slot, as DIV does.
            return calculateThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate this[i] % fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E modThisWithFrom(int fromValue) {

            // A zero fromValue makes every element 0, as DIV does.
            return calculateThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromArray[i] % this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E modFromToThisI(int[] fromArray) {

            return calculateFromToThis(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromValue % this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E modFromToThisI(int fromValue) {

            // The elements of this object are the divisors, so any zero element becomes 0.
            return calculateFromToThis(fromValue, Operator.Enum.MOD);
        }

        /**
         * Will calculate this[i] % fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] modNewThisWithFrom(int[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate this[i] % fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] modNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromArray[i] % this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] modNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromValue % this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] modNewFromToThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.MOD);
        }

        /**
         * Will calculate this[i] ^ fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E xorThisWithFrom(int[] fromArray) {

            // This is a bitwise XOR per slot: 6 ^ 3 = 5. XOR with the same values a second time
            // restores the original.
            return calculateThisWithFrom(fromArray, Operator.Enum.XOR);
        }

        /**
         * Will calculate this[i] ^ fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E xorThisWithFrom(int fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.XOR);
        }

        /**
         * Will calculate fromArray[i] ^ this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E xorFromToThisI(int[] fromArray) {

            return calculateFromToThis(fromArray, Operator.Enum.XOR);
        }

        /**
         * Will calculate fromValue ^ this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E xorFromToThisI(int fromValue) {

            return calculateFromToThis(fromValue, Operator.Enum.XOR);
        }

        /**
         * Will calculate this[i] ^ fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] xorNewThisWithFrom(int[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.XOR);
        }

        /**
         * Will calculate this[i] ^ fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] xorNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.XOR);
        }

        /**
         * Will calculate fromArray[i] ^ this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] xorNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.XOR);
        }

        /**
         * Will calculate fromValue ^ this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] xorNewFromToThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.XOR);
        }

        /**
         * Will calculate this[i] | fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E orThisWithFrom(int[] fromArray) {

            // This is a bitwise OR per slot: 4 | 1 = 5.
            return calculateThisWithFrom(fromArray, Operator.Enum.OR);
        }

        /**
         * Will calculate this[i] | fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E orThisWithFrom(int fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.OR);
        }

        /**
         * Will calculate fromArray[i] | this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E orFromToThisI(int[] fromArray) {

            return calculateFromToThis(fromArray, Operator.Enum.OR);
        }

        /**
         * Will calculate fromValue | this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E orFromToThisI(int fromValue) {

            return calculateFromToThis(fromValue, Operator.Enum.OR);
        }

        /**
         * Will calculate this[i] | fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] orNewThisWithFrom(int[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.OR);
        }

        /**
         * Will calculate this[i] | fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] orNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.OR);
        }

        /**
         * Will calculate fromArray[i] | this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] orNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.OR);
        }

        /**
         * Will calculate fromValue | this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] orNewFromToThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.OR);
        }

        /**
         * Will calculate this[i] & fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E andThisWithFrom(int[] fromArray) {

            // This is a bitwise AND per slot: 6 & 3 = 2.
            return calculateThisWithFrom(fromArray, Operator.Enum.AND);
        }

        /**
         * Will calculate this[i] & fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E andThisWithFrom(int fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.AND);
        }

        /**
         * Will calculate fromArray[i] & this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E andFromToThisI(int[] fromArray) {

            return calculateFromToThis(fromArray, Operator.Enum.AND);
        }

        /**
         * Will calculate fromValue & this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E andFromToThisI(int fromValue) {

            return calculateFromToThis(fromValue, Operator.Enum.AND);
        }

        /**
         * Will calculate this[i] & fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] andNewThisWithFrom(int[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.AND);
        }

        /**
         * Will calculate this[i] & fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] andNewThisWithFrom(int fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.AND);
        }

        /**
         * Will calculate fromArray[i] & this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public int[] andNewFromToThis(int[] fromArray) {

            return calculateNewFromToThis(fromArray, Operator.Enum.AND);
        }

        /**
         * Will calculate fromValue & this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public int[] andNewFromToThis(int fromValue) {

            return calculateNewFromToThis(fromValue, Operator.Enum.AND);
        }

        private int calculate(Operator.Enum op) {

            if (array() != null && getSize() >= 1) {

                // The total is seeded with element 0 and the operator is applied left to right
                // from index 1. A single element returns itself. An empty or null array returns 0,
                // which looks the same as a real total of 0.
                int result = array()[0];

                for (int i = 1, len = getSize(); i < len; ++i) {

                    switch (op) {

                        case ADD: {

                            result += array()[i];
                            break;
                        }

                        case SUB: {

                            // Subtraction runs left to right: [10, 3, 2] gives 10 - 3 - 2 = 5.
                            result -= array()[i];
                            break;
                        }

                        case MUL: {

                            // The product wraps silently on int overflow: [65536, 65536] gives 0.
                            result *= array()[i];
                            break;
                        }

                        case DIV: {

                            // A zero element sets the running result to 0, and the loop still goes
                            // on, so later elements divide that 0. For example [8, 0, 2] gives 8,
                            // then 0, then 0 / 2 = 0. A zero in the first slot is never a divisor:
                            // [0, 5] gives 0 / 5 = 0.
                            if (array()[i] == 0) { // also protection against y = 0

                                result = 0;
                                break;
                            }

                            result /= array()[i];
                            break;
                        }

                        case MOD: {

                            // As with DIV, a zero after index 0 resets the running value to 0
                            // instead of throwing. The sign of the result follows the running
                            // value: [-7, 2] gives -1.
                            result = array()[i] == 0 ? 0 : result % array()[i];
                            break;
                        }

                        case OR: {

                            result |= array()[i];
                            break;
                        }

                        case AND: {

                            result &= array()[i];
                            break;
                        }

                        case XOR: {

                            result ^= array()[i];
                            break;
                        }

                        default:
                            break;
                    }
                }

                return result;
            }

            return 0;
        }

        private int calculate(int operand1, int operand2, Operator.Enum op) {

            switch (op) {

                case ADD: {

                    // int addition wraps without an error: Integer.MAX_VALUE + 1 gives
                    // Integer.MIN_VALUE.
                    return operand1 + operand2;
                }

                case SUB: {

                    return operand1 - operand2;
                }

                case MUL: {

                    // int multiplication wraps: 65536 * 65536 gives 0.
                    return operand1 * operand2;
                }

                case DIV: {

                    if (operand2 == 0) { // also protection against y = 0

                        return 0;
                    }

                    // Integer division truncates toward zero: -7 / 2 = -3. Integer.MIN_VALUE / -1
                    // wraps back to Integer.MIN_VALUE instead of throwing.
                    return operand1 / operand2;
                }

                case MOD: {

                    // As with DIV, a zero operand2 gives 0. The result takes the sign of
                    // operand1: -7 % 2 = -1 and 7 % -2 = 1.
                    return operand2 == 0 ? 0 : operand1 % operand2;
                }

                case OR: {

                    return operand1 | operand2;
                }

                case AND: {

                    return operand1 & operand2;
                }

                case XOR: {

                    return operand1 ^ operand2;
                }
            }

            // NONE and any enum value without a case above end up here and are treated as
            // addition. For example calculate(3, 4, NONE) returns 7.
            return operand1 + operand2;
        }

        /**
         * Will calculate two array with a given operator
         *
         * @param operand1
         * @param operand2
         * @param op       : Enum operator to use
         * @return result of arrays
         */
        private int[] calculate(int[] operand1, int[] operand2, Operator.Enum op) {

            // A null input or two arrays of different length return null rather than a partial
            // result. Otherwise each slot is combined on its own through the scalar calculate(),
            // so zero division gives 0 per slot.
            if (operand1 == null || operand2 == null) {

                return null;
            }

            int len = operand1.length;

            if (len != operand2.length) {

                return null;
            }

            int[] ret = new int[len];

            for (int i = 0; i < len; ++i) {

                ret[i] = calculate(operand1[i], operand2[i], op);
            }

            return ret;
        }

        /**
         * A null array is a no-op and still returns this, so chained calls keep going without any
         * change.
         */
        private E calculateThisWithFrom(int fromValue, Operator.Enum op) {

            if (array() != null) {

                for (int i = 0, len = getSize(); i < len; ++i) {

                    array()[i] = calculate(array()[i], fromValue, op);
                }

                // (E) this is an unchecked cast. It holds only when the subclass names itself as
                // E, for example Foo extends AbstractUtilityI<Foo>. Otherwise the caller gets
                // ClassCastException where it stores the returned value.
                return (E) this;
            }

            return (E) this;
        }

        private E calculateThisWithFrom(int[] fromArray, Operator.Enum op) {

            if (array() == null || fromArray == null) {

                return (E) this;
            }

            // The loop runs over this object's size and reads fromArray at the same index.
            // fromArray must be at least that long, or ArrayIndexOutOfBoundsException is thrown
            // partway through. That leaves the leading elements already changed. Extra trailing
            // elements are ignored.
            for (int i = 0, len = getSize(); i < len; ++i) {

                array()[i] = calculate(array()[i], fromArray[i], op);
            }

            return (E) this;
        }

        /**
         * The operand order is reversed compared with calculateThisWithFrom: the result is
         * fromArray[i] op this[i]. For example this=[3] and fromArray=[10] with SUB stores 7,
         * where the other order stores -7. The same length rule applies: fromArray must cover this
         * object's size.
         */
        private E calculateFromToThis(int[] fromArray, Operator.Enum op) {

            if (array() == null || fromArray == null) {

                return (E) this;
            }

            for (int i = 0, len = getSize(); i < len; ++i) {

                array()[i] = calculate(fromArray[i], array()[i], op);
            }

            return (E) this;
        }

        /**
         * The result is fromValue op this[i]. With DIV, every zero element becomes 0: fromValue=12
         * on [4, 0] gives [3, 0]. MOD does the same.
         */
        private E calculateFromToThis(int fromValue, Operator.Enum op) {

            if (array() != null) {

                for (int i = 0, len = getSize(); i < len; ++i) {

                    array()[i] = calculate(fromValue, array()[i], op);
                }

                return (E) this;
            }

            return (E) this;
        }

        private int[] calculateNewThisWithFrom(int[] fromArray, Operator.Enum op) {

            // Unlike the in-place variants, a null fromArray or a length mismatch returns null and
            // nothing is computed. The source array is never written; the result goes into a fresh
            // array.
            if (array() == null || fromArray == null
                    || array().length != getSize()
                    || fromArray.length != getSize()) {

                return null;
            }

            int[] ret = new int[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(array()[i], fromArray[i], op);
            }

            return ret;
        }

        /**
         * The result is fromArray[i] op this[i] in a fresh array. It returns null on a null input
         * or a length mismatch, and neither source is modified.
         */
        private int[] calculateNewFromToThis(int[] fromArray, Operator.Enum op) {

            if (array() == null || fromArray == null
                    || array().length != getSize()
                    || fromArray.length != getSize()) {

                return null;
            }

            int[] ret = new int[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(fromArray[i], array()[i], op);
            }

            return ret;
        }

        /**
         * A null array gives null. An empty array gives an empty array, not null, so callers must
         * handle both cases.
         */
        private int[] calculateNewThisWithFrom(int fromValue, Operator.Enum op) {

            if (array() == null) {

                return null;
            }

            int[] ret = new int[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(array()[i], fromValue, op);
            }

            return ret;
        }

        /**
         * The same empty and null rules as calculateNewThisWithFrom(int) apply. Only the operand
         * order differs: fromValue comes first.
         */
        private int[] calculateNewFromToThis(int fromValue, Operator.Enum op) {

            if (array() == null) {

                return null;
            }

            int[] ret = new int[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(fromValue, array()[i], op);
            }

            return ret;
        }
    }

    /**
     * @class AbstractUtilityF<E>
     * <p/>
     * This utility class is for use for float types
     * When u need to store float data and you need some specific
     * operations with the values without the need to read everytime
     * whole array u can use this class, it will provide set of functions
     * to edit/extend your actual array and use it for own purpose.
     */
    public static abstract class AbstractUtilityF<E> extends AbstractUtility<E> implements IBooleanArithmetic<E> {

        /**
         * This holds the float values behind every operation in this class. Like the int variant,
         * its length stays fixed until initArray() or clear() replaces it.
         */
        private float[] fArray;

        /**
         * @return the array
         */
        public final float[] array() {
            return fArray;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected abstract void ctor();

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getMinimumValueIndex() {

            // This returns an index into the float array, not the value itself.
            return Calculation.GetMinimumIndexValueF(array());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getMaximumValueIndex() {

            return Calculation.GetMaximumIndexValueF(array());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean set(E object) {

            // The same copy rule as the int variant applies: this object's size decides the
            // length, and missing source slots become 0.0f. The instanceof test checks the
            // concrete class, so any AbstractUtilityF works as a source, whatever its E is.
            if (object == null || !(object instanceof AbstractUtilityF)) {

                return false;
            }

            for (int i = 0; i < getSize(); ++i) {

                array()[i] = ((AbstractUtilityF) object).getArrayAt(i);
            }

            return true;
        }

        /**
         * Returns true if obj is > then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isGreaterThan(E obj) {

            // A null obj gives false. A non-AbstractUtilityF obj throws ClassCastException at the
            // cast.
            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), 0,
                    ((AbstractUtilityF) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER);
        }

        /**
         * Returns true if obj is >= then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isGreaterThanEqual(E obj) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), 0,
                    ((AbstractUtilityF) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.GREATER_OR_EQUAL);
        }

        /**
         * Returns true if obj is < then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isLessThan(E obj) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), 0,
                    ((AbstractUtilityF) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS);
        }

        /**
         * Returns true if obj is <= then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isLessThanEqual(E obj) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), 0,
                    ((AbstractUtilityF) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.LESS_OR_EQUAL);
        }

        /**
         * Returns true if obj is == then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isEqualWith(E obj) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), 0,
                    ((AbstractUtilityF) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.EQUAL);
        }

        /**
         * Returns true if obj is != then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isNotEqualWuth(E obj) {

            // A null obj gives false here as well, so neither the equal check nor the not-equal
            // check is true for null.
            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), 0,
                    ((AbstractUtilityF) obj).array(), 0,
                    Operator.Enum.NONE, Operator.Enum.NONE, Operator.Relational.Enum.NOT_EQUAL);
        }

        /**
         * Returns true if obj from parameter is > then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isGreaterThan(float operand) {

            // The operand stays a float here, unlike the int class, which truncates it first.
            return Calculation.RelationalF(
                    array(), 0,
                    Operator.Enum.NONE, operand, Relational.Enum.GREATER);
        }

        /**
         * Returns true if obj from parameter is >= then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isGreaterThanEqual(float operand) {

            return Calculation.RelationalF(
                    array(), 0,
                    Operator.Enum.NONE, operand, Relational.Enum.GREATER_OR_EQUAL);
        }

        /**
         * Returns true if obj from parameter is < then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isLessThan(float operand) {

            return Calculation.RelationalF(
                    array(), 0,
                    Operator.Enum.NONE, operand, Relational.Enum.LESS);
        }

        /**
         * Returns true if obj from parameter is <= then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isLessThanEqual(float operand) {

            return Calculation.RelationalF(
                    array(), 0,
                    Operator.Enum.NONE, operand, Relational.Enum.LESS_OR_EQUAL);
        }

        /**
         * Returns true if obj from parameter is == then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isEqualWith(float operand) {

            return Calculation.RelationalF(
                    array(), 0,
                    Operator.Enum.NONE, operand, Relational.Enum.EQUAL);
        }

        /**
         * Returns true if obj from parameter is != then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isNotEqualWuth(float operand) {

            return Calculation.RelationalF(
                    array(), 0,
                    Operator.Enum.NONE, operand, Relational.Enum.NOT_EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isGreaterThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            // In the float variant the operands are passed on unchanged, so 1.9f stays 1.9f. A
            // null obj returns false. Any other non-AbstractUtilityF obj throws
            // ClassCastException.
            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), thisOperand,
                    ((AbstractUtilityF) obj).array(), objOperand,
                    thisOp, objOp, Relational.Enum.GREATER);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isGreaterThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), thisOperand,
                    ((AbstractUtilityF) obj).array(), objOperand,
                    thisOp, objOp, Relational.Enum.GREATER_OR_EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isLessThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), thisOperand,
                    ((AbstractUtilityF) obj).array(), objOperand,
                    thisOp, objOp, Relational.Enum.LESS);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isLessThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), thisOperand,
                    ((AbstractUtilityF) obj).array(), objOperand,
                    thisOp, objOp, Relational.Enum.LESS_OR_EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isEqualWith(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), thisOperand,
                    ((AbstractUtilityF) obj).array(), objOperand,
                    thisOp, objOp, Relational.Enum.EQUAL);
        }

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        @Override
        public boolean isNotEqualWuth(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp) {

            return obj == null ? false
                    : Calculation.RelationalF(
                    array(), thisOperand,
                    ((AbstractUtilityF) obj).array(), objOperand,
                    thisOp, objOp, Relational.Enum.NOT_EQUAL);
        }

        /**
         * Will be used and serves as getter
         *
         * @param index : index of internal array
         * @return value at that index, 0 for invalid index
         */
        protected float getArrayAt(int index) {

            // An invalid index reads 0.0f, the same as a stored zero.
            return isIndexValid(index) ? array()[index] : 0.0f;
        }

        /**
         * Will be used to initialize value at input index
         *
         * @param index : index of internal array
         * @param value : value to be set
         * @return boolean : result
         */
        protected boolean setArrayAt(int index, float value) {

            // An out-of-range index returns false and changes nothing.
            if (isIndexValid(index)) {

                array()[index] = value;
                return true;
            }

            return false;
        }

        /**
         * Will check if index of internal array is valid
         *
         * @param index : index of internal array
         * @return boolean : result
         */
        private final boolean isIndexValid(int index) {

            return array() == null || (index < 0 || index >= getSize()) ? false
                    : array().length > 0;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected final void initArray(int size) {

            // A new float array starts with every slot at 0.0f. A negative size throws
            // NegativeArraySizeException.
            fArray = new float[size];
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getSize() {

            return array() != null ? array().length : 0;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void clear() {

            // The same length rule applies: the new float array keeps the old size and every slot
            // starts at 0.0f.
            int len = getSize();
            fArray = null;
            initArray(len);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean setFromArray(float[] fromArray) {

            if (fromArray != null) {

                int len = getSize();

                if (len == fromArray.length) {

                    for (int i = 0; i < len; ++i) {

                        // This is a straight copy with no conversion. The lengths must match, or
                        // the array stays untouched and the method returns false.
                        array()[i] = fromArray[i];
                    }

                    return true;
                }
            }

            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean setFromArray(int[] fromArray) {

            if (fromArray != null) {

                int len = getSize();

                if (len == fromArray.length) {

                    for (int i = 0; i < len; ++i) {

                        // Widening int to float can round large values. Anything above 2^24 may
                        // change: 16777217 is stored as 16777216.0f.
                        array()[i] = fromArray[i];
                    }

                    return true;
                }
            }

            return false;
        }

        /**
         * Total of whole array
         *
         * @return result of addition
         */
        public float addTotal() {

            return calculate(Operator.Enum.ADD);
        }

        /**
         * Total of whole array
         *
         * @return result of substraction
         */
        public float subTotal() {

            return calculate(Operator.Enum.SUB);
        }

        /**
         * Total of whole array
         *
         * @return result of multiplication
         */
        public float mulTotal() {

            return calculate(Operator.Enum.MUL);
        }

        /**
         * Total of whole array
         *
         * @return result of division
         */
        public float divTotal() {

            // A zero divisor resets the running total to 0.0f; an empty array gives 0.0f.
            return calculate(Operator.Enum.DIV);
        }

        /**
         * Will increment all
         */
        public void inc() {

            // The int literal 1 widens to 1.0f, because this class only has a float overload of
            // calculateThisWithFrom.
            calculateThisWithFrom(1, Operator.Enum.ADD);
        }

        /**
         * Will increment all and return reference to thiz
         */
        public E increment() {

            return calculateThisWithFrom(1.0f, Operator.Enum.ADD);
        }

        /**
         * Will increment all by x
         */
        public E increment(int byValue) {

            // byValue is widened to float. Values above 2^24 in magnitude may round, for example
            // 16777217 becomes 16777216.0f.
            return calculateThisWithFrom((float) byValue, Operator.Enum.ADD);
        }

        /**
         * Will increment all into new array
         */
        public float[] incrementNew() {

            return calculateNewThisWithFrom(1.0f, Operator.Enum.ADD);
        }

        /**
         * Will increment all by x into new array
         */
        public float[] incrementNew(int byValue) {

            return calculateNewThisWithFrom((float) byValue, Operator.Enum.ADD);
        }

        /**
         * Will decrement all
         */
        public void dec() {

            calculateThisWithFrom(1.0f, Operator.Enum.SUB);
        }

        /**
         * Will decrement all and return reference to thiz
         */
        public E decrement() {

            return calculateThisWithFrom(1.0f, Operator.Enum.SUB);
        }

        /**
         * Will decrement all by x
         */
        public E decrement(int byValue) {

            return calculateThisWithFrom((float) byValue, Operator.Enum.SUB);
        }

        /**
         * Will decrement all into new array
         */
        public float[] decrementNew() {

            return calculateNewThisWithFrom(1.0f, Operator.Enum.SUB);
        }

        /**
         * Will decrement all by x into new array
         */
        public float[] decrementNew(int byValue) {

            return calculateNewThisWithFrom((float) byValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] + fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E addThisWithFrom(float[] fromArray) {

            return calculateThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] + fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E addThisWithFrom(float fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromArray[i] + this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E addFromWithThis(float[] fromArray) {

            // For ADD and MUL the order makes no difference. It matters only for SUB, DIV and MOD,
            // where fromArray[i] is the left operand.
            return calculateFromWithThis(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromValue + this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E addFromWithThis(float fromValue) {

            return calculateFromWithThis(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] + fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] addNewThisWithFrom(float[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] + fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] addNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromArray[i] + this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] addNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.ADD);
        }

        /**
         * Will calculate fromValue + this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] addNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.ADD);
        }

        /**
         * Will calculate this[i] - fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E subThisWithFrom(float[] fromArray) {

            return calculateThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] - fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E subThisWithFrom(float fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromArray[i] - this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E subFromWithThis(float[] fromArray) {

            return calculateFromWithThis(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromValue - this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E subFromWithThis(float fromValue) {

            // fromValue minus each element: 10.0f on [3.0f] gives 7.0f.
            return calculateFromWithThis(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] - fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] subNewThisWithFrom(float[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] - fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] subNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromArray[i] - this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] subNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.SUB);
        }

        /**
         * Will calculate fromValue - this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] subNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.SUB);
        }

        /**
         * Will calculate this[i] * fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E mulThisWithFrom(float[] fromArray) {

            return calculateThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] * fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E mulThisWithFrom(float fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromArray[i] * this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E mulFromWithThis(float[] fromArray) {

            return calculateFromWithThis(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromValue * this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E mulFromWithThis(float fromValue) {

            return calculateFromWithThis(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] * fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] mulNewThisWithFrom(float[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] * fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] mulNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromArray[i] * this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] mulNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.MUL);
        }

        /**
         * Will calculate fromValue * this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] mulNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.MUL);
        }

        /**
         * Will calculate this[i] / fromArray[i] into this one, 0 when dividing by 0
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E divThisWithFrom(float[] fromArray) {

            return calculateThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] / fromValue into this one, 0 when dividing by 0
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E divThisWithFrom(float fromValue) {

            // A zero fromValue, including -0.0f, sets every element to 0.0f instead of an
            // infinity.
            return calculateThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromArray[i] / this[i] into this one, 0 when dividing by 0
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E divFromWithThis(float[] fromArray) {

            return calculateFromWithThis(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromValue / this[i] into this one, 0 when dividing by 0
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E divFromWithThis(float fromValue) {

            // Each element that is 0.0f or -0.0f yields 0.0f, and the others divide normally: 6.0f
            // on [2.0f, 0.0f] gives [3.0f, 0.0f].
            return calculateFromWithThis(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] / fromArray[i] into new array, 0 when dividing by 0
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] divNewThisWithFrom(float[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] / fromValue into new array, 0 when dividing by 0
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] divNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromArray[i] / this[i] into new array, 0 when dividing by 0
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] divNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.DIV);
        }

        /**
         * Will calculate fromValue / this[i] into new array, 0 when dividing by 0
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] divNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.DIV);
        }

        /**
         * Will calculate this[i] % fromArray[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E modThisWithFrom(float[] fromArray) {

            return calculateThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate this[i] % fromValue into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E modThisWithFrom(float fromValue) {

            // A zero fromValue turns every element into NaN. Float % never throws.
            return calculateThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromArray[i] % this[i] into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E modFromWithThis(float[] fromArray) {

            return calculateFromWithThis(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromValue % this[i] into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E modFromWithThis(float fromValue) {

            // Each element that is zero becomes NaN; the others hold fromValue % element.
            return calculateFromWithThis(fromValue, Operator.Enum.MOD);
        }

        /**
         * Will calculate this[i] % fromArray[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] modNewThisWithFrom(float[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate this[i] % fromValue into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] modNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromArray[i] % this[i] into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] modNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.MOD);
        }

        /**
         * Will calculate fromValue % this[i] into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] modNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.MOD);
        }

        /**
         * Xor is not supported for floats, values get added into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E xorThisWithFrom(float[] fromArray) {

            // There is no XOR case for float, so each slot becomes this[i] + fromArray[i]: 1.5f
            // and 2.0f give 3.5f.
            return calculateThisWithFrom(fromArray, Operator.Enum.XOR);
        }

        /**
         * Xor is not supported for floats, values get added into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E xorThisWithFrom(float fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.XOR);
        }

        /**
         * Xor is not supported for floats, values get added into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E xorFromWithThis(float[] fromArray) {

            return calculateFromWithThis(fromArray, Operator.Enum.XOR);
        }

        /**
         * Xor is not supported for floats, values get added into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E xorFromWithThis(float fromValue) {

            return calculateFromWithThis(fromValue, Operator.Enum.XOR);
        }

        /**
         * Xor is not supported for floats, values get added into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] xorNewThisWithFrom(float[] fromArray) {

            // The XOR result is the sum in a fresh array. It returns null on a null input or a
            // length mismatch.
            return calculateNewThisWithFrom(fromArray, Operator.Enum.XOR);
        }

        /**
         * Xor is not supported for floats, values get added into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] xorNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.XOR);
        }

        /**
         * Xor is not supported for floats, values get added into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] xorNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.XOR);
        }

        /**
         * Xor is not supported for floats, values get added into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] xorNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.XOR);
        }

        /**
         * Or is not supported for floats, values get added into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E orThisWithFrom(float[] fromArray) {

            // There is no OR case for float, so each slot becomes the sum of the two values.
            return calculateThisWithFrom(fromArray, Operator.Enum.OR);
        }

        /**
         * Or is not supported for floats, values get added into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E orThisWithFrom(float fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.OR);
        }

        /**
         * Or is not supported for floats, values get added into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E orFromWithThis(float[] fromArray) {

            return calculateFromWithThis(fromArray, Operator.Enum.OR);
        }

        /**
         * Or is not supported for floats, values get added into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E orFromWithThis(float fromValue) {

            return calculateFromWithThis(fromValue, Operator.Enum.OR);
        }

        /**
         * Or is not supported for floats, values get added into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] orNewThisWithFrom(float[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.OR);
        }

        /**
         * Or is not supported for floats, values get added into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] orNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.OR);
        }

        /**
         * Or is not supported for floats, values get added into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] orNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.OR);
        }

        /**
         * Or is not supported for floats, values get added into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] orNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.OR);
        }

        /**
         * And is not supported for floats, values get added into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E andThisWithFrom(float[] fromArray) {

            // There is no AND case for float, so each slot becomes the sum of the two values.
            return calculateThisWithFrom(fromArray, Operator.Enum.AND);
        }

        /**
         * And is not supported for floats, values get added into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E andThisWithFrom(float fromValue) {

            return calculateThisWithFrom(fromValue, Operator.Enum.AND);
        }

        /**
         * And is not supported for floats, values get added into this one
         *
         * @param fromArray
         * @return this reference for chaining
         */
        public E andFromWithThis(float[] fromArray) {

            return calculateFromWithThis(fromArray, Operator.Enum.AND);
        }

        /**
         * And is not supported for floats, values get added into this one
         *
         * @param fromValue
         * @return this reference for chaining
         */
        public E andFromWithThis(float fromValue) {

            return calculateFromWithThis(fromValue, Operator.Enum.AND);
        }

        /**
         * And is not supported for floats, values get added into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] andNewThisWithFrom(float[] fromArray) {

            return calculateNewThisWithFrom(fromArray, Operator.Enum.AND);
        }

        /**
         * And is not supported for floats, values get added into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] andNewThisWithFrom(float fromValue) {

            return calculateNewThisWithFrom(fromValue, Operator.Enum.AND);
        }

        /**
         * And is not supported for floats, values get added into new array
         *
         * @param fromArray
         * @return new array, null if invalid
         */
        public float[] andNewFromWithThis(float[] fromArray) {

            return calculateNewFromWithThis(fromArray, Operator.Enum.AND);
        }

        /**
         * And is not supported for floats, values get added into new array
         *
         * @param fromValue
         * @return new array, null if invalid
         */
        public float[] andNewFromWithThis(float fromValue) {

            return calculateNewFromWithThis(fromValue, Operator.Enum.AND);
        }

        private float calculate(Operator.Enum op) {

            // A null or empty array returns 0.0f, the same value as a genuine total of zero.
            if (array() != null && getSize() >= 1) {

                float result = array()[0];

                // The same left-to-right order as the int total applies. Float sums absorb small
                // values once the total is large: 16777216f + 1f stays 16777216f.
                for (int i = 1, len = getSize(); i < len; ++i) {

                    switch (op) {

                        case ADD: {

                            result += array()[i];
                            break;
                        }

                        case SUB: {

                            result -= array()[i];
                            break;
                        }

                        case MUL: {

                            result *= array()[i];
                            break;
                        }

                        case DIV: {

                            // The same rule as the int total applies. A zero divisor, including
                            // -0.0f, resets the running result to 0.0f, and later divisions keep
                            // it at 0. For example [9, 0, 3] gives 0.0f.
                            if (array()[i] == 0) { // also protection against y = 0

                                result = 0.0f;
                                break;
                            }

                            result /= array()[i];
                            break;
                        }

                        case MOD: {

                            // A zero element after index 0 turns the running result into NaN, and
                            // NaN stays NaN for all later elements.
                            result %= array()[i];
                            break;
                        }

                        // In the whole-array total, OR, AND and XOR return 0.0f as soon as a
                        // second element is seen. With exactly one element the loop never runs, so
                        // the total is that element: [4.5f] gives 4.5f, while [4.5f, 1f] gives
                        // 0.0f.
                        case OR: {

                            return 0.0f;
                        }

                        case AND: {

                            return 0.0f;
                        }

                        case XOR: {

                            return 0.0f;
                        }

                        default:
                            break;
                    }
                }

                return result;
            }

            return 0.0f;
        }

        private float calculate(float operand1, float operand2, Operator.Enum op) {

            switch (op) {

                case ADD: {

                    return operand1 + operand2;
                }

                case SUB: {

                    return operand1 - operand2;
                }

                case MUL: {

                    return operand1 * operand2;
                }

                case DIV: {

                    // -0.0f == 0 is also true, so a negative zero divisor returns 0.0f as well
                    // instead of an infinity.
                    if (operand2 == 0) { // also protection against y = 0

                        return 0.0f;
                    }

                    return operand1 / operand2;
                }

                case MOD: {

                    // Float % by zero does not throw; it gives NaN. The remainder keeps the sign
                    // of operand1: 5.5f % 2 = 1.5f and -5.5f % 2 = -1.5f.
                    return operand1 % operand2;
                }

                default:
                    break;
            }

            // OR, AND, XOR and NONE all have no float case, so they fall through to addition. For
            // example orThisWithFrom(2.0f) on 1.5f stores 3.5f, and xorThisWithFrom(1.0f) on 1.0f
            // stores 2.0f, not 0.
            return operand1 + operand2;
        }

        /**
         * Will calculate two array with a given operator
         *
         * @param operand1
         * @param operand2
         * @param op       : Enum operator to use
         * @return result of arrays
         */
        private float[] calculate(float[] operand1, float[] operand2, Operator.Enum op) {

            // A null input or a length mismatch returns null. Each output slot comes from the
            // scalar float calculate(), so OR, AND and XOR end up as sums.
            if (operand1 == null || operand2 == null) {

                return null;
            }

            int len = operand1.length;

            if (len != operand2.length) {

                return null;
            }

            float[] ret = new float[len];

            for (int i = 0; i < len; ++i) {

                switch (op) {

                    case OR: {

                        ret[i] = 0.0f;
                        break;
                    }

                    case AND: {

                        ret[i] = 0.0f;
                        break;
                    }

                    case XOR: {

                        ret[i] = 0.0f;
                        break;
                    }

                    default:
                        break;
                }

                ret[i] = calculate(operand1[i], operand2[i], op);
            }

            return ret;
        }

        private E calculateThisWithFrom(float fromValue, Operator.Enum op) {

            if (array() != null) {

                for (int i = 0, len = getSize(); i < len; ++i) {

                    array()[i] = calculate(array()[i], fromValue, op);
                }

                return (E) this;
            }

            return (E) this;
        }

        /**
         * fromArray must be at least getSize() long. A shorter one throws
         * ArrayIndexOutOfBoundsException after the earlier slots have already been changed.
         */
        private E calculateThisWithFrom(float[] fromArray, Operator.Enum op) {

            if (array() == null || fromArray == null) {

                return (E) this;
            }

            for (int i = 0, len = getSize(); i < len; ++i) {

                array()[i] = calculate(array()[i], fromArray[i], op);
            }

            return (E) this;
        }

        /**
         * The result is fromArray[i] op this[i]. The length precondition is the same as in
         * calculateThisWithFrom(float[]).
         */
        private E calculateFromWithThis(float[] fromArray, Operator.Enum op) {

            if (array() == null || fromArray == null) {

                return (E) this;
            }

            for (int i = 0, len = getSize(); i < len; ++i) {

                array()[i] = calculate(fromArray[i], array()[i], op);
            }

            return (E) this;
        }

        private E calculateFromWithThis(float fromValue, Operator.Enum op) {

            if (array() != null) {

                for (int i = 0, len = getSize(); i < len; ++i) {

                    array()[i] = calculate(fromValue, array()[i], op);
                }

                return (E) this;
            }

            return (E) this;
        }

        /**
         * A null input or a length mismatch returns null, and the stored values are never written.
         */
        private float[] calculateNewThisWithFrom(float[] fromArray, Operator.Enum op) {

            if (array() == null || fromArray == null
                    || array().length != getSize()
                    || fromArray.length != getSize()) {

                return null;
            }

            float[] ret = new float[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(array()[i], fromArray[i], op);
            }

            return ret;
        }

        private float[] calculateNewFromWithThis(float[] fromArray, Operator.Enum op) {

            if (array() == null || fromArray == null
                    || array().length != getSize()
                    || fromArray.length != getSize()) {

                return null;
            }

            float[] ret = new float[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(fromArray[i], array()[i], op);
            }

            return ret;
        }

        /**
         * A null array gives null and an empty array gives an empty array. The result is always a
         * fresh array.
         */
        private float[] calculateNewThisWithFrom(float fromValue, Operator.Enum op) {

            if (array() == null) {

                return null;
            }

            float[] ret = new float[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(array()[i], fromValue, op);
            }

            return ret;
        }

        /**
         * The operand order is fromValue op this[i], with the same null and empty results as
         * calculateNewThisWithFrom(float).
         */
        private float[] calculateNewFromWithThis(float fromValue, Operator.Enum op) {

            if (array() == null) {

                return null;
            }

            float[] ret = new float[getSize()];

            for (int i = 0, len = getSize(); i < len; ++i) {

                ret[i] = calculate(fromValue, array()[i], op);
            }

            return ret;
        }
    }

    /**
     * Will print this object as string
     */
    public interface IPrintable {

        /**
         * Implementers return the text form of the object; nothing in this class calls it.
         */
        String print();
    }

    /**
     * Will provide interface with
     * boolean mathematical operations
     */
    interface IBooleanArithmetic<E> {

        /**
         * Returns true if obj is > then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        boolean isGreaterThan(E obj);

        /**
         * Returns true if obj is >= then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        boolean isGreaterThanEqual(E obj);

        /**
         * Returns true if obj is < then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        boolean isLessThan(E obj);

        /**
         * Returns true if obj is <= then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        boolean isLessThanEqual(E obj);

        /**
         * Returns true if obj is == then this object
         * !!! Probably will be True with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        boolean isEqualWith(E obj);

        /**
         * Returns true if obj is != then this object
         * !!! Probably will be False with equeal values !!!
         *
         * @param obj : object to compare with
         * @return boolean wht is result of condition
         */
        boolean isNotEqualWuth(E obj);

        /**
         * Returns true if obj from parameter is > then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        boolean isGreaterThan(float operand);

        /**
         * Returns true if obj from parameter is >= then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        boolean isGreaterThanEqual(float operand);

        /**
         * Returns true if obj from parameter is < then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        boolean isLessThan(float operand);

        /**
         * Returns true if obj from parameter is <= then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        boolean isLessThanEqual(float operand);

        /**
         * Returns true if obj from parameter is == then this object's array
         * !!! Probably will be True with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        boolean isEqualWith(float operand);

        /**
         * Returns true if obj from parameter is != then this object's array
         * !!! Probably will be False with equeal values !!!
         *
         * @param operand : value to compare with
         * @return boolean wht is result of condition
         */
        boolean isNotEqualWuth(float operand);

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        boolean isGreaterThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        boolean isGreaterThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        boolean isLessThan(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        boolean isLessThanEqual(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        boolean isEqualWith(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);

        /**
         * Will compare this object's array with obj's array,
         * using the operands and operators of both sides
         *
         * @return boolean wht is result of condition
         */
        boolean isNotEqualWuth(float thisOperand, Operator.Enum thisOp, E obj, float objOperand, Operator.Enum objOp);
    }
}
