/*
 * Loads the nativeModule native library once, when this class is initialized.
 */
package com.sylatro.library.util.aes;

/**
 *  调用C动态库
 *
 */
public class JniCaller {

	static {
		System.loadLibrary("nativeModule");
	}

}
