/*
 * Callback that receives a banner's status code, image and link once loading ends.
 */
package velleDor.namespace.storage;

public interface BannerListener {
	public void onBannerLoaded(int status, String image, String url);
}
