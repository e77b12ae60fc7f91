/*
 * Declares an empty final subclass of CoreHelper that adds no members of its own.
 */
package com.qq.helper.prefs;

import com.qq.common.core.CoreHelper;

public final class SharedPrefsHelper extends CoreHelper {

}
