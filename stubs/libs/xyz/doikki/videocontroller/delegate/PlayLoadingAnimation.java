// Stand-in for the dkplayer-ui fork's loading animation choice (xyz.doikki.videocontroller.delegate).
package xyz.doikki.videocontroller.delegate;

/** What the loading view shows: the plain spinner, the points-VIP notice, or nothing. */
public enum PlayLoadingAnimation { NORMAL, INTEGRAL_VIP, STOP }
