/*
 * Adds nothing to FileProvider; all behaviour is inherited unchanged.
 */
package com.zentazo.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
