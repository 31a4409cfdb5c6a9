// Stand-in for the dkplayer-ui fork's error kinds (xyz.doikki.videocontroller.util).
package xyz.doikki.videocontroller.util;

/** Why playback failed: the network or the source itself. */
public enum ErrorType { NETWORK, SOURCE }
