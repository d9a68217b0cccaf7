/*
 * MIME type constants for shareable content kinds, with SOURCE retention so the annotation is kept
 * only at compile time.
 */
package com.zallanor.sibionicscgm.utils.share2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {

    String VIDEO = "video/*";
    String IMAGE = "image/*";
    String AUDIO = "audio/*";
    String TEXT = "text/plain";
    String FILE = "*/*";
}
