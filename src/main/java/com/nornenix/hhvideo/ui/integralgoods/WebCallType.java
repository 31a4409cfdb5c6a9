/*
 * A memberless annotation kept only in source, with no runtime effect.
 */
package com.nornenix.hhvideo.ui.integralgoods;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebCallType {
}
