/*
 * Robolectric tests of the picture-choosing screen. Both the gallery path and the camera path end
 * by starting GestureActivity with the chosen picture as the intent data. Before every test a fake
 * media-store provider is registered, so gallery content Uris resolve to a fixed file path. The
 * camera tests also depend on the camera feature of the shadow package manager and on the Pictures
 * folder of Robolectric's external storage.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {

  /**
   * The device's media store: it knows one picture, at /pictures/picked.jpg, and scans a capture
   * target as it is (the framework asks it to for a file:// EXTRA_OUTPUT under target 22).
   */
  public static class Media extends ContentProvider {
    /**
     * Whatever the method, the reply wraps arg as a file Uri under EXTRA_STREAM, so a capture path
     * comes back as the same path.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
      Bundle out = new Bundle();
      out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
      return out;
    }


    /**
     * Every query gets one row holding the fixed path, whatever its Uri or selection. The row has
     * one value, so a projection of any other width makes addRow throw.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {"/pictures/picked.jpg"});
      return cursor;
    }

    /**
     * onCreate reports success so the provider loads; insert gives no Uri, and delete and update
     * touch no rows.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /**
   * Takes the oldest started intent off the shadow's queue, so successive calls see successive
   * launches, and checks that it targets GestureActivity.
   */
  private static Intent opened(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(GestureActivity.class.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Before
  public void mediaStore() {
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
  }

  @Test
  public void galleryPickOpensTheCropWithThePicturesPath() {
    ImagePickActivity activity = Robolectric.setupActivity(ImagePickActivity.class);
    activity.findViewById(R.id.btnGallery).performClick();
    // The gallery button starts a chooser, and the real pick request is the intent carried in its
    // EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());

    activity.onActivityResult(ImagePickActivity.GALLERY_REQUEST_CODE, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    // Media.query turns the media Uri into /pictures/picked.jpg, which reaches GestureActivity as
    // a file Uri. After a gallery pick the picker finishes.
    assertEquals("file:///pictures/picked.jpg", opened(activity).getDataString());
    assertTrue(activity.isFinishing());

    // A provider that gives no cursor: the picture is opened by its own Uri.
    activity = Robolectric.setupActivity(ImagePickActivity.class);
    // No provider is registered for the cloud authority, so the query finds nothing and the Uri is
    // passed on unchanged.
    Uri cloud = Uri.parse("content://cloud/photo/7");
    activity.onActivityResult(ImagePickActivity.GALLERY_REQUEST_CODE, Activity.RESULT_OK,
        new Intent().setData(cloud));
    assertEquals(cloud, opened(activity).getData());
  }

  private static ImagePickActivity cameraClicked(boolean hasCamera) {
    // The feature is set on the application's package manager before the activity is created, so
    // the click sees it.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_CAMERA, hasCamera);
    ImagePickActivity activity = Robolectric.setupActivity(ImagePickActivity.class);
    activity.findViewById(R.id.btnCamera).performClick();
    return activity;
  }

  @Test
  public void cameraWritesToTheTempFolderAndOpensThatFile() {
    ImagePickActivity activity = cameraClicked(true);
    Intent capture = shadowOf(activity).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    String folder = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), "SmoothCameraTemp").getAbsolutePath();
    // The capture goes to SmoothCameraTemp under the public Pictures folder. Its name is IMG_,
    // then eight digits, an underscore, six digits and .jpg. The actual path serves as the failure
    // message.
    assertTrue(output.getPath(), output.getPath().matches(folder + "/IMG_\\d{8}_\\d{6}\\.jpg"));

    // A camera result carries no data intent, so the activity opens the path it chose before
    // starting the camera. Unlike after a gallery pick, it keeps running.
    activity.onActivityResult(ImagePickActivity.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);
    assertEquals("file://" + output.getPath(), opened(activity).getDataString());
    assertFalse(activity.isFinishing());

    // Recreated while the camera was in front: the saved path is what comes back.
    Bundle saved = new Bundle();
    saved.putString("Key_savepath", "/restored/IMG_1.jpg");
    // setup(saved) passes the bundle through creation and restore, as when the activity is
    // recreated while the camera is in front.
    ImagePickActivity recreated =
        Robolectric.buildActivity(ImagePickActivity.class).setup(saved).get();
    recreated.onActivityResult(ImagePickActivity.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);
    assertEquals("file:///restored/IMG_1.jpg", opened(recreated).getDataString());

    // Recreated first, then the camera: the new photo is what comes back.
    recreated.findViewById(R.id.btnCamera).performClick();
    // A new click picks a new target, and that target replaces the restored path for the next
    // result.
    Uri fresh = shadowOf(recreated).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    recreated.onActivityResult(ImagePickActivity.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);
    assertEquals("file://" + fresh.getPath(), opened(recreated).getDataString());
  }

  @Test
  public void withoutACameraOrItsFolderOnlyAToastShows() throws Exception {
    ImagePickActivity activity = cameraClicked(false);
    assertEquals("Sorry! Your device doesn't has camera", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(activity).getNextStartedActivity());

    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // Pictures on storage where no folder can be made.
    assertTrue(pictures.delete());
    // Deleting works only while Pictures is empty. The symbolic link to /proc then makes creating
    // SmoothCameraTemp fail, so even with a camera only the folder toast shows.
    Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));
    activity = cameraClicked(true);
    assertEquals("Sorry! The picture folder could not be created", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }
}
