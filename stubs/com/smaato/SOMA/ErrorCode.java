/* Stand-in for the Smaato SDK (SOMA), which no registry serves: why a banner failed. */
package com.smaato.SOMA;

public enum ErrorCode {
	NO_ERROR, NO_AD_AVAILABLE, UNKNOWN_PUBLISHER_OR_ADSPACE_ID
}
