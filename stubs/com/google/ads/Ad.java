/* Stand-in for the AdMob SDK (com.google.ads), which no registry serves in this form: an ad source. */
package com.google.ads;

public interface Ad {
}
