/*
 * Declares an empty final subclass of StubBase that adds no members of its own.
 */
package com.qq.appstub.holder;

import com.qq.base.stub.StubBase;

public final class AppStubHolder extends StubBase {

}
