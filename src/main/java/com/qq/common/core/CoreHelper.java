package com.qq.common.core;

/** Base of the shell's helper stubs; they carry nothing. */
public class CoreHelper {
}
