package com.fenvedex.code.love.frame.util;

import android.os.Environment;

import java.io.File;

public class FileUtil
{
	/**
	 * The folder of that name on external storage.
	 */
	public static File getOutputFolderName(String name)
	{
		return new File(Environment.getExternalStorageDirectory(), name);
	}
}
