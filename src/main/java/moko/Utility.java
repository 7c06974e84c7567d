package moko;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;

/**
 * General helpers of the moko library: logging, naming, arithmetic relations, file names,
 * storage and network state, bitmap caching and Base64 bitmaps.
 */
public class Utility {

	/**
	 * Set by MokoActivity from the application's FLAG_DEBUGGABLE. Debug and Verbose logs are
	 * written only while it is true.
	 */
	public static boolean DEBUG_MODE = false;

	/**
	 * Hands each message on to android.util.Log under one tag. Callers put their own
	 * "Class.method()" prefix in the message. Warning and Error are never silenced.
	 */
	public static class Log {
		protected final static String TAG = "moko";

		public static void Verbose(String message) {
			if (DEBUG_MODE)
				android.util.Log.v(TAG, message);
		}

		public static void Debug(String message) {
			if (DEBUG_MODE)
				android.util.Log.d(TAG, message);
		}

		public static void Info(String message) {
			android.util.Log.i(TAG, message);
		}

		public static void Warning(String message) {
			android.util.Log.w(TAG, message);
		}

		public static void Error(String message) {
			android.util.Log.e(TAG, message);
		}

		public static void Error(String message, Throwable error) {
			android.util.Log.e(TAG, message, error);
		}
	}

	public static class Readable {
		/**
		 * An object that carries a name and an index, for logs and lookups.
		 */
		public interface IReadable {
			String getName();

			void setName(String name);

			int getIndex();

			void setIndex(int index);

			String getIndexString();
		}
	}

	public static class Operator {
		public enum Enum {
			NONE, ADD, SUB, MUL, DIV, MOD, AND, OR, XOR
		}

		public static class Relational {
			public enum Enum {
				EQUAL, NOT_EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL
			}
		}
	}

	/**
	 * Element-wise relations between arrays, and the index of their extreme element.
	 */
	public static class Calculation {

		/**
		 * True when, for every element i, (a[i] aOp aOperand) stands in rel to (b[i] bOp
		 * bOperand). Null, empty or unequal-length arrays give false.
		 */
		public static boolean RelationalI(int[] a, int aOperand, int[] b, int bOperand,
				Operator.Enum aOp, Operator.Enum bOp, Operator.Relational.Enum rel) {
			if (a == null || b == null || a.length == 0 || a.length != b.length)
				return false;
			for (int i = 0; i < a.length; ++i) {
				if (!Relate(Apply(a[i], aOperand, aOp), Apply(b[i], bOperand, bOp), rel))
					return false;
			}
			return true;
		}

		/**
		 * True when, for every element i, (a[i] aOp aOperand) stands in rel to value.
		 */
		public static boolean RelationalI(int[] a, int aOperand, Operator.Enum aOp, int value,
				Operator.Relational.Enum rel) {
			if (a == null)
				return false;
			int[] values = new int[a.length];
			Arrays.fill(values, value);
			return RelationalI(a, aOperand, values, 0, aOp, Operator.Enum.NONE, rel);
		}

		public static boolean RelationalF(float[] a, float aOperand, float[] b, float bOperand,
				Operator.Enum aOp, Operator.Enum bOp, Operator.Relational.Enum rel) {
			if (a == null || b == null || a.length == 0 || a.length != b.length)
				return false;
			for (int i = 0; i < a.length; ++i) {
				if (!Relate(Apply(a[i], aOperand, aOp), Apply(b[i], bOperand, bOp), rel))
					return false;
			}
			return true;
		}

		public static boolean RelationalF(float[] a, float aOperand, Operator.Enum aOp, float value,
				Operator.Relational.Enum rel) {
			if (a == null)
				return false;
			float[] values = new float[a.length];
			Arrays.fill(values, value);
			return RelationalF(a, aOperand, values, 0f, aOp, Operator.Enum.NONE, rel);
		}

		private static int Apply(int value, int operand, Operator.Enum op) {
			switch (op) {
				case ADD: return value + operand;
				case SUB: return value - operand;
				case MUL: return value * operand;
				case DIV: return operand == 0 ? 0 : value / operand;
				case MOD: return operand == 0 ? 0 : value % operand;
				case AND: return value & operand;
				case OR: return value | operand;
				case XOR: return value ^ operand;
				default: return value;
			}
		}

		// Floats have no bitwise form: AND, OR and XOR add, as MokoUtility's float calculate does.
		private static float Apply(float value, float operand, Operator.Enum op) {
			switch (op) {
				case NONE: return value;
				case SUB: return value - operand;
				case MUL: return value * operand;
				case DIV: return operand == 0 ? 0.0f : value / operand;
				case MOD: return value % operand;
				default: return value + operand;
			}
		}

		private static boolean Relate(float a, float b, Operator.Relational.Enum rel) {
			switch (rel) {
				case EQUAL: return a == b;
				case NOT_EQUAL: return a != b;
				case LESS: return a < b;
				case LESS_OR_EQUAL: return a <= b;
				case GREATER: return a > b;
				default: return a >= b;
			}
		}

		private static boolean Relate(int a, int b, Operator.Relational.Enum rel) {
			return Relate(Integer.compare(a, b), 0.0f, rel);
		}

		public static int GetMinimumIndexValueI(int[] array) {
			if (array == null || array.length == 0)
				return -1;
			int index = 0;
			for (int i = 1; i < array.length; ++i)
				if (array[i] < array[index])
					index = i;
			return index;
		}

		public static int GetMinimumIndexValueF(float[] array) {
			if (array == null || array.length == 0)
				return -1;
			int index = 0;
			for (int i = 1; i < array.length; ++i)
				if (array[i] < array[index])
					index = i;
			return index;
		}

		public static int GetMaximumIndexValue(int[] array) {
			if (array == null || array.length == 0)
				return -1;
			int index = 0;
			for (int i = 1; i < array.length; ++i)
				if (array[i] > array[index])
					index = i;
			return index;
		}

		public static int GetMaximumIndexValueF(float[] array) {
			if (array == null || array.length == 0)
				return -1;
			int index = 0;
			for (int i = 1; i < array.length; ++i)
				if (array[i] > array[index])
					index = i;
			return index;
		}
	}

	/**
	 * Splits file paths into folder, name and extension.
	 */
	public static class CheckFile {

		/**
		 * The extension after the last dot of the file name, or the literal "" when there is none.
		 */
		public static String GetFileExtensionOnlyWithoutDot(String path) {
			if (path == null)
				return "";
			String name = new File(path).getName();
			int dot = name.lastIndexOf('.');
			return dot < 0 ? "" : name.substring(dot + 1);
		}

		public static String GetFileExtensionOnlyWithoutDot(File file) {
			return file == null ? "" : GetFileExtensionOnlyWithoutDot(file.getName());
		}

		public static String GetFilePathOnlyWithoutSlashAtEnd(String path) {
			String parent = new File(path).getParent();
			return parent == null ? "" : parent;
		}

		public static String GetFilenameOnlyWithoutPathAndExt(String path) {
			String name = new File(path).getName();
			int dot = name.lastIndexOf('.');
			return dot < 0 ? name : name.substring(0, dot);
		}

		/**
		 * The path, with extWithDot added when it has no extension. When a file already stands
		 * there, the first free name "name_N.ext" beside it.
		 */
		public static String GetAvailableFileName(String fullPath, String extWithDot) {
			String path = GetFileExtensionOnlyWithoutDot(fullPath) == "" ? fullPath + extWithDot : fullPath;
			if (!new File(path).exists())
				return path;
			String folder = GetFilePathOnlyWithoutSlashAtEnd(path);
			String name = GetFilenameOnlyWithoutPathAndExt(path);
			String ext = "." + GetFileExtensionOnlyWithoutDot(path);
			for (int i = 1; ; ++i) {
				String candidate = (folder.length() == 0 ? "" : folder + "/") + name + "_" + i + ext;
				if (!new File(candidate).exists())
					return candidate;
			}
		}
	}

	public static class SDcard {
		public static boolean IsSDcardWritable() {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}
	}

	public static class Internet {
		/**
		 * The host and port that CheckConnection tries, from the system property
		 * "moko.internet.host" (host:port).
		 */
		public static String HOST_SETTING = "moko.internet.host";

		public static boolean CheckConnection() {
			String[] host = System.getProperty(HOST_SETTING, "www.google.com:80").split(":");
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(host[0], host.length > 1 ? Integer.parseInt(host[1]) : 80), 3000);
				return true;
			} catch (Exception e) {
				return false;
			} finally {
				try {
					socket.close();
				} catch (Exception e) {
				}
			}
		}

		public static boolean CheckConnectionFromDeviceService(Context context) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
	}

	/**
	 * Decodes each bitmap once and hands out the same instance afterwards.
	 */
	public static class BitmapCache {
		private static final HashMap<String, Bitmap> fCache = new HashMap<String, Bitmap>();

		public static Bitmap getBitmapByPath(String path) {
			if (path == null)
				return null;
			synchronized (fCache) {
				Bitmap bitmap = fCache.get(path);
				if (bitmap == null || bitmap.isRecycled()) {
					bitmap = BitmapFactory.decodeFile(path);
					fCache.put(path, bitmap);
				}
				return bitmap;
			}
		}

		public static Bitmap getBitmapByResId(Resources resources, int resId) {
			if (resId == 0)
				return null;
			synchronized (fCache) {
				String key = "res:" + resId;
				Bitmap bitmap = fCache.get(key);
				if (bitmap == null || bitmap.isRecycled()) {
					bitmap = BitmapFactory.decodeResource(resources, resId);
					fCache.put(key, bitmap);
				}
				return bitmap;
			}
		}
	}

	/**
	 * Bitmaps as PNG bytes in Base64 text, for settings.
	 */
	public static class Base64 {
		public static Bitmap Base64ToBitmap(String base64) {
			if (base64 == null || base64.length() == 0)
				return null;
			byte[] bytes = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}

		public static String BitmapToBase64(Bitmap bitmap) {
			if (bitmap == null)
				return "";
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.DEFAULT);
		}
	}
}
