package com.sydevo.android.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that is called by name from outside (the game, plugins), so code shrinking keeps
 * it.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepIt {
}
