/*
 * Declares an empty final subclass of StubBase that adds no members of its own.
 */
package com.qq.helper.app;

import com.qq.base.stub.StubBase;

public final class BaseAppHelper extends StubBase {

}
