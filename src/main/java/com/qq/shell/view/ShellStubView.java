/*
 * Declares an empty final subclass of StubBase that adds no members of its own.
 */
package com.qq.shell.view;

import com.qq.base.stub.StubBase;

public final class ShellStubView extends StubBase {

}
