package com.qq.base.stub;

/** Base of the shell's holder stubs; they carry nothing. */
public class StubBase {
}
