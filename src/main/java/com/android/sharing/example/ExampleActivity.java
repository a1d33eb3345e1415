/*
 * Demo activity that lets the user pick an image, keeps its URI across launches, and shares it
 * with any ShareOption from the options menu. onCreate restores the saved URI, and
 * onActivityResult stores a newly picked one. Menu id 1 loads an image, and ids from 2 upward map
 * to ShareOption values in declaration order.
 */
package com.android.sharing.example;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.sharing.ShareApp;
import com.android.sharing.ShareOption;

public class ExampleActivity extends Activity {
    private SharedPreferences sharedPref;
    private Uri mediaUri;
    private ImageView imageView;
    private static final int REQUEST_CODE_ACTION_PICK = 1;
    private ShareOption[] values = ShareOption.values();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Share Library Demo");

        Toast.makeText(this, "Press menu button for options!", Toast.LENGTH_LONG).show();
        imageView = new ImageView(this);
        setContentView(imageView);

        sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The package name serves as both the preferences file name and the key for the saved URI,
        // and null means no image has been picked yet.
        String restoredMediaPath = sharedPref.getString(getPackageName(), null);
        if (restoredMediaPath != null) {
            mediaUri = Uri.parse(restoredMediaPath);
            imageView.setImageURI(mediaUri);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ACTION_PICK:
                    mediaUri = data.getData();
                    SharedPreferences.Editor edit = sharedPref.edit();
                    // Saving before display lets onCreate restore this image on the next launch.
                    edit.putString(getPackageName(), mediaUri.toString());
                    edit.commit();
                    imageView.setImageURI(mediaUri);
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_ACTION_PICK);
        } else if (id >= 2 && id < values.length + 2) {
            if (mediaUri == null) {
                Toast.makeText(this, "Please load images first, use menu button!", Toast.LENGTH_LONG).show();
            } else {
                // The menu title is the enum constant name, so valueOf recovers the option.
                ShareOption value = ShareOption.valueOf((String) item.getTitle());
                ShareApp provider = new ShareApp(this);
                provider.setOption(value);
                provider.shareImage(mediaUri);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, 1, 0, "Load Image");

        // Using i + 2 keeps option ids clear of Load Image's id 1 and matches the range check in
        // onOptionsItemSelected.
        for (int i = 0; i < values.length; i++) {
            ShareOption value = values[i];
            menu.add(1, i + 2, 0, value.name());
        }

        return true;
    }
}
