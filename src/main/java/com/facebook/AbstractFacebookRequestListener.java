package com.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import moko.Utility;

/**
 * Base for request callbacks. Only the error callbacks are implemented, so subclasses must supply
 * onComplete.
 */
public abstract class AbstractFacebookRequestListener implements
		AsyncFacebookRunner.IRequestListener {
	/**
	 * Logging prefix.
	 * 
	 * @see Utility.Log#Debug()
	 * @see Utility.Log#Error()
	 * @see Utility.Log#Info()
	 */
	protected static final String LOG_PREFIX = "AbstractFacebookRequestListener.";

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
	private String fName = AbstractFacebookRequestListener.LOG_PREFIX;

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
	 * All error callbacks log and ignore state. The tag is always LOG_PREFIX, never getName(), so
	 * setName() does not change these log lines.
	 */
	@Override
	public void onFacebookError(FacebookError pFacebookError, Object state) {
		Utility.Log.Error(AbstractFacebookRequestListener.LOG_PREFIX + "onFacebookError()",
				pFacebookError);
	}

	/**
	 * FileNotFoundException is a subclass of IOException, but it is reported through its own
	 * callback.
	 */
	@Override
	public void onFileNotFoundException(FileNotFoundException pFileNotFoundException,
			Object state) {
		Utility.Log.Error(AbstractFacebookRequestListener.LOG_PREFIX + "onFileNotFoundException()",
				pFileNotFoundException);
	}

	@Override
	public void onIOException(IOException pIOException, Object state) {
		Utility.Log.Error(AbstractFacebookRequestListener.LOG_PREFIX + "onIOException()",
				pIOException);
	}

	@Override
	public void onMalformedURLException(MalformedURLException pMalformedURLException,
			Object state) {
		Utility.Log.Error(AbstractFacebookRequestListener.LOG_PREFIX + "onMalformedURLException()",
				pMalformedURLException);
	}

}
