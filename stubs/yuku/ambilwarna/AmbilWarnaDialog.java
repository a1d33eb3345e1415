/*
 * Unlike the ambilwarna library, whose picker also sets saturation and value and takes a starting
 * colour, this stub offers only a hue bar at full saturation and brightness and always starts at
 * red.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the ambilwarna colour picker: a hue bar over a preview of the picked colour. OK
 * hands that colour to onOk, Cancel calls onCancel.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	private final AlertDialog dialog;
	private int color = Color.RED;

	public AmbilWarnaDialog(Context context, final OnAmbilWarnaListener listener) {
		final View preview = new View(context);
		preview.setBackgroundColor(color);
		SeekBar hue = new SeekBar(context);
		hue.setMax(359);
		hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				color = Color.HSVToColor(new float[] { progress, 1f, 1f });
				preview.setBackgroundColor(color);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 100);
		layout.addView(hue);
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, color);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
