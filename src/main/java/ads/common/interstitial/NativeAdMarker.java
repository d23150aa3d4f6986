/*
 * Marker interface with no members to implement.
 */
package ads.common.interstitial;

public interface NativeAdMarker {

}
