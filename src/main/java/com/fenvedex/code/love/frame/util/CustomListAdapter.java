/*
 * Shows each string of the list as one row of the platform's single-text-line layout.
 */
package com.fenvedex.code.love.frame.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row a file name.
 */
public class CustomListAdapter extends ArrayAdapter<String>
{
	public CustomListAdapter(Context context, List<String> names)
	{
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
