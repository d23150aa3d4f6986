/*
 * Empty class: no fields or methods, so nothing in it runs.
 */
package ads.common.interstitial;

public class PlaceholderAd {

}
