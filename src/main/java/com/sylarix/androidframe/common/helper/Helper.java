package com.sylarix.androidframe.common.helper;

/** A helper object; callers hold one and use no members of it. */
public class Helper {
}
