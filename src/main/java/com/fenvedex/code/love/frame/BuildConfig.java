package com.fenvedex.code.love.frame;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
