/*
 * Keeps the text items placed on the screen in a list and mirrors every change onto a
 * RelativeLayout. Adding a container also puts it on the layout, hooks its close icon to this list
 * and gives it a touch listener. A click on a close icon removes that icon's parent from both list
 * and layout. Selecting a container first clears the highlight and close icon on all items, then
 * highlights the chosen one and shows its close icon.
 */
package com.fenvedex.code.love.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class TextViewList extends ArrayList<TextViewContainer> implements OnClickListener {
	/**
	 * Static, so a single flag is shared by every list; select sets it to true and unSelectAll
	 * sets it to false.
	 */
	public static boolean state;
	Context context;
	private RelativeLayout layout;
	int position;
	TextViewContainer textViewContainer;
	
	public TextViewList(Context context, RelativeLayout layout){
		super();
		state = false;
		this.layout = layout;
		this.context = context;
	}
	
	/**
	 * Leaves layout null, so add and remove need a list made with the other constructor.
	 */
	public TextViewList(Context context){
		super();
		this.context = context;
	}
	
	@Override
	public boolean add(TextViewContainer view) { 
	   	
		if (super.add(view)){ //to local collection
			// Clicks on the close icon come back to onClick, which removes the whole container.
			view.closeimage.setOnClickListener(this);
			view.setOnTouchListener(new MyCustomTouchListner(context));
			layout.addView(view); // to screen 
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public void onClick(View view) {
		remove(view);
	}
	
	// Expects the close image; removes its parent container
	@Override
	public boolean remove(Object object) {
		// The argument must be a view whose parent is a TextViewContainer, or the cast throws.
		TextViewContainer imageContainer=(TextViewContainer)((View)object).getParent();
		
		if (super.remove(imageContainer))//to local collection
		{
			layout.removeView(imageContainer);// to screen 
			return true;
		}else
		{
			return false;
		}
	}

	public void select(View v){
		unSelectAll();
		if (v==null) return;
			 // The cast requires v to be a TextViewContainer; indexOf gives -1 if it is not in
			 // this list, and then nothing is selected.
			 position = indexOf((TextViewContainer)v);
			if (position>=0 && position<size()){
				textViewContainer = get(position);
				textViewContainer.setBackgroundResource(R.drawable.transparent_square);
				textViewContainer.closeimage.setVisibility(View.VISIBLE);
				state=true;
			}
	}

	public void unSelectAll(){
		for (int i=0; i < size(); i++){
			TextViewContainer container = get(i);
			container.setBackgroundColor(Color.TRANSPARENT);
			container.closeimage.setVisibility(View.INVISIBLE);
			state=false;
		}
	}
}
