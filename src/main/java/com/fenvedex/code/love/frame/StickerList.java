/*
 * An ArrayList of sticker containers kept in step with a RelativeLayout. Adding a container wires
 * up its close icon and touch handling and attaches it to the layout; removing one detaches it.
 */
package com.fenvedex.code.love.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class StickerList extends ArrayList<StickerContainer> implements
		View.OnClickListener {
	static StickerContainer stickerContainer;
	private RelativeLayout layout;
	Context context;

	public StickerList(Context context, RelativeLayout layout) {
		super();
		this.layout = layout;
		this.context = context;

	}

	public boolean add(StickerContainer item) {
		if (super.add(item)) {
			item.close.setOnClickListener(this);
			item.setOnTouchListener(new MyCustomTouchListner(context));
			layout.addView(item);
			return true;
		}
		return false;
	}

	public void onClick(View v) {
		this.remove(v);

	}

	/**
	 * Expects a child view such as the close icon, not a container, and removes that view's
	 * parent; this is how a close click deletes its sticker.
	 */
	public boolean remove(Object v) {
		StickerContainer t = (StickerContainer) ((View) v).getParent();

		if (super.remove(t)) {
			layout.removeView(t);
			return true;
		}

		return false;
	}

	public void unSelectAll() {
		for (int i = 0; i < this.size(); i++) {
			StickerContainer t = this.get(i);
			t.setBackgroundColor(Color.TRANSPARENT);
			t.close.setVisibility(View.INVISIBLE);
		}
	}

}
