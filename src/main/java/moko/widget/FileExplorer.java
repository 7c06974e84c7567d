/*
 * Builds a simple file browser: a vertical FormLinear with a "Location:" line above a scrollable
 * column of FileItem rows, each showing an icon beside a name. getDir fills the column for one
 * directory. Every row sends its clicks to this explorer's onClick, which either calls getDir
 * again for a folder or records the file and hands it to the OnFileClickListener. The filter and
 * hide-files settings are read only while getDir builds rows, so a change shows on the next getDir
 * call.
 */
package moko.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moko.Utility;
import moko.view.ViewUtility;

public class FileExplorer implements View.OnClickListener
{
	/**
	 * One list row for a File, laid out horizontally as an icon followed by a label. The icon and
	 * label use the row as their listener and re-send each click, long click, touch and key event
	 * to the listener set on the row. They pass the row itself as the view, so outside listeners
	 * never see the inner views.
	 */
	public class FileItem extends LinearLayout implements Utility.Readable.IReadable, View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, View.OnKeyListener
	{
		private static final String LOG_PREFIX_INTERNAL = "FileExplorer.FileItem.";

		private static final int MARGIN_LEFT = 5;
		private static final int MARGIN_TOP = 3;
		private static final int MARGIN_RIGHT = 3;
		private static final int MARGIN_BOTTOM = 3;
		private static final int MINIMUM_HEIGHT = 30;

		private ImageView fIcon;
		private TextView fText;

		private File fFile;
		private int fIconID;
		private String fIconPath;

		private String fName;
		private int fIndex;

		private OnClickListener fClickListener;
		private OnTouchListener fTouchListener;
		private OnLongClickListener fLongClicListener;
		private OnKeyListener fKeyListener;
		
		/**
		 * Extensions, without the dot and compared ignoring case, that make a row use a thumbnail
		 * of its own file as the icon.
		 */
		private final String[] filtersImage = new String[] {"jpg", "png", "gif", "bmp", "jpeg"};
		

		public FileItem(Context context, File file, int iconID) {
			super(context);
			this.setOrientation(LinearLayout.HORIZONTAL);

			this.ctor(context, file, iconID, null);
		}

		public FileItem(Context context, File file, String iconPath) {
			super(context);
			this.setOrientation(LinearLayout.HORIZONTAL);

			this.ctor(context, file, 0, iconPath);
		}
		
		/**
		 * Called by both constructors once the orientation is set. The label is created first
		 * because setText writes into fText.
		 */
		public void ctor(Context context, File file, int iconID, String iconPath) {
			// fText
			fText = new TextView(this.getContext());
			LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lpText.setMargins(MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, MARGIN_BOTTOM);
			fText.setLayoutParams(lpText);
			fText.setTextSize(20);
			fText.setMinimumHeight(MINIMUM_HEIGHT);
			fText.setOnClickListener(this);
			fText.setOnLongClickListener(this);
			fText.setOnTouchListener(this);
			fText.setOnKeyListener(this);
			fText.setVisibility(VISIBLE);

			// fFile
			fFile = file;
			this.setText(file.getName());

			// fIcon
			fIcon = new ImageView(this.getContext());
			LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lpIcon.setMargins(MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, MARGIN_BOTTOM);
			fIcon.setLayoutParams(lpIcon);
			fIcon.setOnClickListener(this);
			fIcon.setOnLongClickListener(this);
			fIcon.setOnTouchListener(this);
			fIcon.setOnKeyListener(this);
			fIcon.setVisibility(VISIBLE);

			// fIcon (args)
			fIconID = iconID;
			fIconPath = iconPath;
			// The icon source is picked in order: a resource ID above zero, else a bitmap decoded
			// from iconPath, else, for a file with an extension in filtersImage, a MINIMUM_HEIGHT
			// square thumbnail of the file itself. Otherwise the icon has no image.
			if(fIconID > 0) {
				this.setIcon(fIconID);
				Utility.Log.Info(LOG_PREFIX_INTERNAL + "ctor(), while fIconID=" + FileExplorer.this.fContext.getResources().getString(fIconID));
			} else if(fIconPath != null) {
				fIcon.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(fIconPath)));
				Utility.Log.Info(LOG_PREFIX_INTERNAL + "ctor(), while fIconPath=\"" + fIconPath + "\"");
			} else {
				// image files get a scaled thumbnail of themselves as icon
				if (isFileIsImage()) {
					// Any exception from decoding or scaling is logged, and the row keeps an icon
					// with no image.
					try {
						Bitmap bm =
								Bitmap.createScaledBitmap(
										BitmapFactory.decodeFile(fFile.getAbsolutePath())
										, MINIMUM_HEIGHT
										, MINIMUM_HEIGHT
										, false
										);
						fIcon.setImageBitmap(bm);
					} catch (Exception ex) {
						ex.printStackTrace();
						Utility.Log.Error(LOG_PREFIX_INTERNAL + "ctor(), raise an Exception", ex);
					}
				}
				Utility.Log.Info(LOG_PREFIX_INTERNAL + "ctor(), while fIcon.drawable is NULL");
			}

			// Adding the icon before the label puts it on the left.
			this.addView(fIcon);
			this.addView(fText);
		}


		private boolean isFileIsImage() {
			return isFileInFilter(filtersImage);
		}
		
		
		/**
		 * Returns true only for a non-directory file whose extension, as
		 * Utility.CheckFile.GetFileExtensionOnlyWithoutDot gives it, equals one filter ignoring
		 * case; for example, "photo.JPG" matches "jpg". A null file, a null filter array or a
		 * directory gives false.
		 */
		private boolean isFileInFilter(String[] filters) {
			if(fFile == null) {
				return false;
			}
			
			if((filters != null) && (!fFile.isDirectory())) {
				for(String cekExt : filters) {
					if(cekExt.toUpperCase().equals(Utility.CheckFile.GetFileExtensionOnlyWithoutDot(fFile).toUpperCase())) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}
		}
		
		public void setText(CharSequence text) {
			fText.setText(text);
		}

		public void setIcon(int resID) {
			fIcon.setBackgroundResource(resID);
		}

		public File getFile() {
			return fFile;
		}

		public boolean isDirectory() {
			return (fFile == null ) ? false : fFile.isDirectory();
		}

		/**
		 * Each of these setters also keeps the listener in a field, so the inner icon and label
		 * can forward their events to it.
		 */
		@Override
		public void setOnTouchListener(OnTouchListener listener) {
			super.setOnTouchListener(listener);
			fTouchListener = listener;
		}

		@Override
		public void setOnClickListener(OnClickListener listener) {
			super.setOnClickListener(listener);
			fClickListener = listener;
		}

		@Override
		public void setOnLongClickListener(OnLongClickListener listener) {
			super.setOnLongClickListener(listener);
			fLongClicListener = listener;
		}

		@Override
		public void setOnKeyListener(OnKeyListener listener) {
			super.setOnKeyListener(listener);
			fKeyListener = listener;
		}

		// =====================================================================

		@Override
		public String getName() {
			return fName;
		}

		@Override
		public void setName(String name) {
			fName = name;
		}

		@Override
		public String getIndexString() {
			return String.valueOf(fIndex);
		}

		@Override
		public int getIndex() {
			return fIndex;
		}

		@Override
		public void setIndex(int index) {
			fIndex = index;
		}

		// =====================================================================

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// With no listener set, returns false so the event stays unhandled and default
			// handling goes on.
			return (fKeyListener != null) ? fKeyListener.onKey(this, keyCode, event) : false;
		}

		@Override
		public boolean onLongClick(View v) {
			return (fLongClicListener != null) ? fLongClicListener.onLongClick(this) : false;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return (fTouchListener != null) ? fTouchListener.onTouch(this, event) : false;
		}
		
		@Override
		public void onClick(View v) {
			// Clicks on the icon or label arrive here. The listener gets the row, which lets
			// FileExplorer.onClick cast its argument to FileItem.
			if(fClickListener != null) {
				fClickListener.onClick(this);
			}
		}
	}

	// =========================================================================

	public interface OnFileClickListener
	{
		/**
		 * Callback method to be invoked when a file (not a folder) in the
		 * explorer has been clicked.
		 * <p>
		 * @param file
		 *            The file that was clicked.
		 */
		void onFileCliked(File file);
	}

	// =========================================================================

	private static final int ICON_FOLDER = android.R.drawable.sym_contact_card;
	private static final String LOG_PREFIX = "FileExplorer.";

	private Context fContext;
	/**
	 * Allowed file extensions, compared ignoring case; null lists every file. Directories are
	 * never filtered.
	 */
	private String[] fFilters;
	/**
	 * When true, getDir lists directories only.
	 */
	private boolean fHideFiles;

	private FormLinear fContainer;

	private TextView fAddressText;
	private LinearLayout fListContent;

	/**
	 * Rebuilt by each getDir call: the names and matching paths of listed entries, headed by the
	 * root and parent entries whenever the listed path is not the root.
	 */
	private List<String> fFiles = null;
	private List<String> fPaths = null;
	private String fPathRoot = "/";

	private File fLastFile;
	private File fLastFolder;

	/**
	 * Null until setOnFileClickListener is called; until then, file clicks are only recorded in
	 * fLastFile.
	 */
	private OnFileClickListener fListener = null;

	public FileExplorer(Context context) {
		fContext = context;
		fHideFiles = false;
		fLastFile = null;
		fLastFolder = null;

		createLayout();
	}

	/**
	 * Builds the fixed view tree once. Later, getDir only replaces the rows inside fListContent.
	 */
	private void createLayout() {
		fContainer = new FormLinear(fContext, false);
		fContainer.setOrientation(LinearLayout.VERTICAL);

		LinearLayout addressBar = new LinearLayout(fContext);
		addressBar.setLayoutParams(ViewUtility.LayoutParams.Linear.Params(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		fAddressText = new TextView(fContext);
		fAddressText.setLayoutParams(ViewUtility.LayoutParams.Linear.Params(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		fAddressText.setVisibility(View.VISIBLE);
		addressBar.addView(fAddressText);

		ScrollView listBar = new ScrollView(fContext);
		listBar.setLayoutParams(ViewUtility.LayoutParams.Linear.Params(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		listBar.setVisibility(View.VISIBLE);

		fListContent = new LinearLayout(fContext);
		fListContent.setOrientation(LinearLayout.VERTICAL);
		fListContent.setLayoutParams(ViewUtility.LayoutParams.Linear.Params(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		fListContent.setVisibility(View.VISIBLE);
		listBar.addView(fListContent);

		fContainer.addView(addressBar);
		fContainer.addView(listBar);
	}

	public FormLinear getForm() {
		return fContainer;
	}

	/**
	 * A null argument is ignored, so this can replace the filter but never clear it.
	 */
	public void setFilter(String[] filters) {
		if(filters != null) {
			fFilters = filters;
		}
	}

	public void hideFiles() {
		fHideFiles = true;
	}

	public void showFiles() {
		fHideFiles = false;
	}

	public boolean isFileHide() {
		return fHideFiles;
	}

	public String[] getFilters() {
		return fFilters;
	}

	/**
	 * Shows dirPath, clears the previous rows and adds one row per kept entry. If listFiles
	 * returns null, as for a plain file or a missing path, the path is treated as an empty
	 * directory. No sorting is done, so rows follow listFiles order.
	 */
	public void getDir(String dirPath)
	{
		fAddressText.setText("Location: " + dirPath);

		fFiles = new ArrayList<String>();
		fPaths = new ArrayList<String>();

		File f = new File(dirPath);
		File[] files = f.listFiles();
		if(files == null) {
			files = new File[0];
		}

		int len = files.length;
		fListContent.removeAllViews();

		// Away from the exact string "/", a "../" row for the parent directory comes first, and
		// clicking it moves up because its file is a directory. If f has no parent, addItem logs a
		// warning and adds no row.
		if(!dirPath.equals(fPathRoot)) {
			fFiles.add(fPathRoot);
			fPaths.add(fPathRoot);

			fFiles.add("../");
			fPaths.add(f.getParent());

			addItem(f.getParentFile(), "../");
		}

		Utility.Log.Info(LOG_PREFIX + "getDir(dirPath=\"" + dirPath + "\"), Preparing to add \"" + String.valueOf(len)+ "\", items to list");

		for(File entity : files) {
			// Hidden-files mode drops every non-directory before any filter check.
			if(fHideFiles && !entity.isDirectory()) {
				continue;
			}

			// Filters apply to files only. With filters {"txt"}, "notes.TXT" is kept, "photo.png"
			// is skipped and every subdirectory is kept.
			if (fFilters != null) {
				if (!entity.isDirectory()) {
					String currentExtension = Utility.CheckFile.GetFileExtensionOnlyWithoutDot(entity.getName());
					boolean isIncluded = false;
					for(String extension : fFilters) {
						if(extension.toUpperCase().equals(currentExtension.toUpperCase())) {
							isIncluded = true;
							Utility.Log.Info(LOG_PREFIX + "getDir(dirPath=\"" + dirPath + "\"), the file \"" + entity.getAbsolutePath() + "\" MATCH the filters");
							break;
						}
					}
					if(isIncluded) {
					} else {
						Utility.Log.Info(LOG_PREFIX + "getDir(dirPath=\"" + dirPath + "\"), the file \"" + entity.getAbsolutePath() + "\" NOT MATCH the filters");
						continue;
					}
				}
			}

			fPaths.add(entity.getPath());
			fFiles.add(entity.getName());

			addItem(entity, null);
		}
	}

	/**
	 * Directories get the folder icon and other files get icon ID 0, so FileItem falls back to a
	 * thumbnail or no icon. overideText replaces the shown name. Returns null and adds nothing
	 * when file is null.
	 */
	private FileItem addItem(File file, String overideText)
	{
		FileItem item;

		if(file == null) {
			item = null;
			Utility.Log.Warning(LOG_PREFIX + "addItem(file=null)");
		} else {
			item = new FileItem(fContext, file, ((file.isDirectory()) ? ICON_FOLDER : 0));
			item.setOnClickListener(this);
			if(overideText != null) {
				item.setText(overideText);
			}
			fListContent.addView(item);
			item.setVisibility(LinearLayout.VISIBLE);
		}

		return item;
	}

	public void setOnFileClickListener(OnFileClickListener listener) {
		fListener = listener;
	}

	public boolean isOnCLickListenerNull() {
		return (fListener == null ) ? true : false;
	}

	public File getLastAccessedFile() {
		return fLastFile;
	}

	public File getLastAccessedFolder() {
		return fLastFolder;
	}

	/**
	 * v must be a FileItem, which holds because every row forwards itself as the view. A folder
	 * click records the folder and lists it, replacing the current rows. A file click records the
	 * file and passes it on only if a listener is set.
	 */
	@Override
	public void onClick(View v)
	{
		Utility.Log.Debug(LOG_PREFIX + "onClick()");

		if(v != null) {
			FileItem item = ((FileItem)v);

			File target = item.getFile();
			if(item.isDirectory())
			{
				Utility.Log.Debug(LOG_PREFIX + "onClick(view), while this is a Folder");

				fLastFolder = target;
				getDir(target.getAbsolutePath());
			} else {
				fLastFile = target;

				if (fListener != null) {
					Utility.Log.Debug(LOG_PREFIX + "onClick(view), while this is a File, now call to onFileClicked(File=" +item.getFile().getName()+ ")");

					fListener.onFileCliked(item.getFile());
				} else {
					Utility.Log.Debug(LOG_PREFIX + "onClick(view), while this is a File, now couldn't call onFileClicked(File=" +item.getFile().getName()+ ")");
				}
			}
		} else {
			Utility.Log.Warning(LOG_PREFIX + "onClick(view=null)");
		}
	}
}
