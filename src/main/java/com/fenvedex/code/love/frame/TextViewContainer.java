/*
 * Builds a movable text item as a RelativeLayout holding a styled TextView and a close icon. The
 * one-argument constructor only creates the two children, while the five-argument one also applies
 * text, color, size and a font loaded from the app's assets. The close icon starts hidden, and
 * TextViewList shows it on selection and listens to its clicks to remove the whole container.
 */
package com.fenvedex.code.love.frame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextViewContainer extends RelativeLayout{

	/**
	 * Drawable shown by the close icon that each container creates.
	 */
	public static final int resClose=R.drawable.close;
	public static final int unresSelection=R.drawable.transparent_square;
    /**
     * Package-private so that TextViewList can reach the close icon and the text directly.
     */
    TextView textView;
    ImageView closeimage;

	public TextViewContainer(Context context) {
		super(context);
		textView=null;
		closeimage=null;
		 
		initialize(context);
	}
	
	public TextViewContainer(Context context,String sayText,int txcolor, int textSize ,String font) {
		this(context);
		initialize(context,sayText, txcolor, textSize, font);
	}
	
	private void initialize(Context context)
    {
		
        textView=new TextView (context);
        // Both children are added without layout rules, so both sit at the top-left corner; the
        // 90-pixel left padding shifts the text right of the close icon placed there.
        textView.setPadding(90, 0, 10, 10);
        addView(textView);
        
        closeimage=new ImageView (context);
        closeimage.setImageResource(resClose);
        // Hidden at creation; TextViewList.select makes it visible and unSelectAll hides it again.
        closeimage.setVisibility(View.INVISIBLE);
        closeimage.setPadding(0, 0, 10, 10);
        addView(closeimage);
    }
	
	// A zero color or size and a null font fall back to black, 18 and Arial
	private void initialize(Context context,String sayText,int txcolor, int textSize, String font){
		// Runs first so that textView exists before any branch styles it.
		initialize(context);
		// Each of the eight branches covers one mix of given and missing values, and each loads
		// its Typeface from the assets on every call. For example, txcolor 0, textSize 24 and a
		// null font take the third branch and give black, size 24 and Arial. A color whose int
		// value is 0 is read as "no color" and becomes black.
		if (txcolor==0 && textSize==0 && font==null ){
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                "fonts/arial.ttf");
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(18);
			textView.setTypeface(iFont);
			textView.setText(sayText);
			
		}else if(txcolor!=0 && textSize==0 && font==null){
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                "fonts/arial.ttf");
			textView.setTextColor(txcolor);
			textView.setTextSize(18);
			textView.setTypeface(iFont);
			textView.setText(sayText);
		}else if(txcolor==0 && textSize!=0 && font==null){
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                "fonts/arial.ttf");
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(textSize);
			textView.setTypeface(iFont);
			textView.setText(sayText);
		}else if(txcolor==0 && textSize==0 && font!=null){
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                font);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(18);
			textView.setTypeface(iFont);
			textView.setText(sayText);
		}else if(txcolor==0 && textSize!=0 && font!=null){
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                font);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(textSize);
			textView.setTypeface(iFont);
			textView.setText(sayText);
		}else if(txcolor!=0 && textSize==0 && font!=null){
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                font);
			textView.setTextColor(txcolor);
			textView.setTextSize(18);
			textView.setTypeface(iFont);
			textView.setText(sayText);
		}else if(txcolor!=0 && textSize!=0 && font==null){
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                "fonts/arial.ttf");
			textView.setTextColor(txcolor);
			textView.setTextSize(textSize);
			textView.setTypeface(iFont);
			textView.setText(sayText);
		}else{
			Typeface iFont = Typeface.createFromAsset(context.getAssets(),
	                font);
			textView.setTextColor(txcolor);
			textView.setTextSize(textSize);
			textView.setTypeface(iFont);
			textView.setText(sayText);
		}
		
		
	}

}
