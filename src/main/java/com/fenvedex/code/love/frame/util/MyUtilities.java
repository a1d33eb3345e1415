package com.fenvedex.code.love.frame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's working folder on external storage: SmoothImageActivity saves adjusted pictures there,
 * ViewActivity lists them and ShareActivity deletes the folder after each finished picture.
 */
public class MyUtilities
{
	/**
	 * Ends with a separator, so a file name can be appended directly. Set from external storage by
	 * each new MyUtilities.
	 */
	public static String dirPath;
	public static String log = "PhotoFrame";
	private List<String> imageList = new ArrayList<String>();

	public MyUtilities(Context context)
	{
		dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "SmoothCameraWork" + File.separator;
	}

	public void makeAppDirectory(Context context, String path)
	{
		new File(path).mkdirs();
	}

	/**
	 * Image_1, Image_2, ...: the first name with no saved JPEG or PNG in the folder.
	 */
	public String incrementedFileName()
	{
		int i = 1;
		while (new File(dirPath + "Image_" + i + ".jpeg").exists()
				|| new File(dirPath + "Image_" + i + ".png").exists())
		{
			i++;
		}
		return "Image_" + i;
	}

	/**
	 * Writes name.format into the folder, making it when missing: PNG for "png", JPEG otherwise.
	 * Returns the file's absolute path.
	 */
	public String saveBitmap(Bitmap bitmap, String name, String format)
	{
		new File(dirPath).mkdirs();
		String path = dirPath + name + "." + format;
		BitmapUtil.saveBitmapToFile(bitmap, path, format.equalsIgnoreCase("png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
		return path;
	}

	public void DeleteRecursive(File fileOrDirectory)
	{
		File[] children = fileOrDirectory.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				DeleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}

	/**
	 * Reads the names of the files in the folder for getImageList.
	 */
	public void getFileList(Context context)
	{
		imageList.clear();
		File[] files = new File(dirPath).listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				if (file.isFile())
				{
					imageList.add(file.getName());
				}
			}
		}
	}

	public List<String> getImageList()
	{
		return imageList;
	}
}
