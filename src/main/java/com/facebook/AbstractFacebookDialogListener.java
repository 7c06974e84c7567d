package com.facebook;

import android.os.Bundle;

import moko.Utility;

/**
 * Base for dialog callbacks. Every method only logs, so subclasses override the ones they need and
 * call super to keep the log line.
 */
public abstract class AbstractFacebookDialogListener implements
		Facebook.IDialogListener {
	/**
	 * Logging prefix.
	 * 
	 * @see Utility.Log#Debug()
	 * @see Utility.Log#Error()
	 * @see Utility.Log#Info()
	 */
	protected static final String LOG_PREFIX = "AbstractFacebookDialogListener.";

	/**
	 * Integer variable as etiquette in logging.
	 * 
	 * @see #getIndex()
	 * @see #getIndexString()
	 * @see #setIndex()
	 */
	private int fIndex = 0;

	/**
	 * Name variable as etiquette in logging.
	 * 
	 * @see #getName()
	 * @see #setName()
	 */
	private String fName = AbstractFacebookDialogListener.LOG_PREFIX;

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @return Integer provided as label/ tag in logging.
	 */
	@Override
	public int getIndex() {
		return fIndex;
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @param pIndex
	 *            Integer sets as label/ tag in logging.
	 */
	@Override
	public void setIndex(int pIndex) {
		fIndex = pIndex;
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @return String provided as label/ tag in logging.
	 */
	@Override
	public String getIndexString() {
		return String.valueOf(fIndex);
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @return String provided as label/ tag in logging.
	 */
	@Override
	public String getName() {
		return fName;
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @param pName
	 *            String sets as label/ tag in logging.
	 */
	@Override
	public void setName(String pName) {
		fName = pName;
	}

	/**
	 * The bundle is ignored. Only the method name is logged, without LOG_PREFIX or getName().
	 */
	@Override
	public void onComplete(Bundle values) {
		Utility.Log.Info("onComplete()");
	}

	@Override
	public void onCancel() {
		Utility.Log.Info("onCancel()");
	}

	@Override
	public void onError(DialogError pDialogError) {
		// Both error callbacks print the stack trace and also log it. The error argument must be
		// non-null, because a null one throws here.
		pDialogError.printStackTrace();

		Utility.Log.Error("onError()", pDialogError);
	}

	@Override
	public void onFacebookError(FacebookError pFacebookError) {
		pFacebookError.printStackTrace();

		Utility.Log.Error("onFacebookError()", pFacebookError);
	}

}
