/*
 * Loads the photo chosen on the launcher, shown at about screen size in a SpanishTouchImageView
 * inside CropFrame_Fl, and on Done renders that frame to a bitmap and writes it to a file. Which
 * source it reads, and which file it writes, both follow from the static
 * SpanishUtils.selectedImageUri, so the launcher must set that field before starting this screen.
 * The camera photo is read from and written back to the same tempBackgroung.jpg, while a gallery
 * crop goes to a second file and the shared Uri is moved to it.
 */
package belvenex.writespanish.onphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import belvenex.writespanish.onphoto.bitmap.SpanishBitmapCompression;
import belvenex.writespanish.onphoto.utils.SpanishTouchImageView;
import belvenex.writespanish.onphoto.utils.SpanishUtils;

/**
 * Shows the chosen photo in a square frame where the user moves and zooms it; Done keeps what
 * the frame shows. A camera photo (SpanishUtils.selectedImageUri null) is replaced by the crop;
 * a gallery photo's crop goes to tempBackgroung2.png and selectedImageUri then points at it.
 * With the extra "isFromMain2" the editor gets RESULT_OK, otherwise the editor is opened.
 */
public class SpanishCrop_Activity extends AppCompatActivity {

    /**
     * The crop is whatever this frame draws, with its child image at the current pan and zoom, at
     * the frame's own pixel size.
     */
    private FrameLayout CropFrame_Fl;
    /**
     * mFileTemp is the file the camera wrote to; mFileTemp2 only receives gallery crops.
     */
    private File mFileTemp, mFileTemp2;

    /**
     * name under the external storage root while it is mounted, otherwise under the app's files
     * directory: the editor's rule for its temp files.
     */
    public static File tempFile(Context context, String name) {
        // The launcher calls this with the same name for the camera output, so both resolve to the
        // same file only while the storage state is the same at both calls.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(Environment.getExternalStorageDirectory(), name);
        }
        return new File(context.getFilesDir(), name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spanishactivity_crop);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }
        CropFrame_Fl = findViewById(R.id.CropFrame_Fl);
        SpanishTouchImageView CropImage_Iv = findViewById(R.id.CropImage_Iv);
        mFileTemp = tempFile(this, "tempBackgroung.jpg");
        mFileTemp2 = tempFile(this, "tempBackgroung2.png");

        // The same source rule and sizes as the editor's getCroppedImage.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Bitmap photo;
        // A gallery Uri is decoded with its longer side capped at the screen height; the camera
        // file is instead sampled so it still covers the screen, then turned upright.
        if (SpanishUtils.selectedImageUri != null) {
            try {
                photo = SpanishBitmapCompression.getCorrectlyOrientedImage(getApplicationContext(), SpanishUtils.selectedImageUri, dm.heightPixels);
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable Uri closes the screen, which returns to the screen that started
                // it.
                finish();
                return;
            }
        } else {
            // Height and width are passed in this order and paired with the file's height and
            // width, e.g. a 4000x3000 photo on a 1080x1920 screen keeps sample 1, because 3000/2 =
            // 1500 is below 1920.
            photo = SpanishBitmapCompression.decodeFile(mFileTemp, dm.heightPixels, dm.widthPixels);
            photo = SpanishBitmapCompression.adjustImageOrientation(mFileTemp, photo);
        }
        CropImage_Iv.setImageBitmap(photo);

        findViewById(R.id.CropCancel_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.CropDone_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        // Bitmap.createBitmap rejects a zero width or height, so this relies on the frame having
        // been laid out before Done is pressed.
        Bitmap crop = Bitmap.createBitmap(CropFrame_Fl.getWidth(), CropFrame_Fl.getHeight(), Bitmap.Config.ARGB_8888);
        CropFrame_Fl.draw(new Canvas(crop));
        boolean fromGallery = SpanishUtils.selectedImageUri != null;
        // The camera photo is overwritten in place as JPEG because a null Uri makes the next
        // decode read that same path; a gallery crop is written as PNG to the second file.
        File file = fromGallery ? mFileTemp2 : mFileTemp;
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 sets JPEG quality; PNG is lossless and ignores it.
            crop.compress(fromGallery ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (fromGallery) {
            // From here on, every decode of selectedImageUri reads the crop, and as a file Uri its
            // orientation comes from the path.
            SpanishUtils.selectedImageUri = Uri.fromFile(file);
        }
        // Without the extra, a new editor is started and this screen closes in both cases.
        if (getIntent().getBooleanExtra("isFromMain2", false)) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, SpanishEditorActivity.class));
        }
        finish();
    }
}
