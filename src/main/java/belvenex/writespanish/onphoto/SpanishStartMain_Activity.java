/*
 * Starts the camera or the gallery picker with startActivityForResult and, on a successful result,
 * records the source in the static SpanishUtils.selectedImageUri before opening the crop screen. A
 * gallery result stores the picked content Uri; a camera result stores null, which the crop screen
 * reads as "decode the camera's temp file". A third button opens My Creations.
 */
package belvenex.writespanish.onphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import belvenex.writespanish.onphoto.utils.SpanishUtils;

/**
 * The launcher: take a photo, pick one from the gallery (either then goes to the crop screen),
 * or open My Creations.
 */
public class SpanishStartMain_Activity extends AppCompatActivity {

    /**
     * Request codes; onActivityResult singles out only the gallery code, so any other successful
     * request is handled as a camera result.
     */
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spanishactivity_startmain);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // As in the editor: lets the file:// Uri below reach the camera app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }

        findViewById(R.id.Camera_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes to the file the crop screen and the editor decode.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Same name and same tempFile rule as the crop screen's mFileTemp, so the camera
                // writes where the crop screen decodes.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SpanishCrop_Activity.tempFile(SpanishStartMain_Activity.this, "tempBackgroung.jpg")));
                startActivityForResult(intent, RESULT_FROM_CAMERA);
            }
        });
        findViewById(R.id.Gallery_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images collection returns the chosen item's content
                // Uri in the result's data.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, RESULT_FROM_GALLERY);
            }
        });
        findViewById(R.id.MyCreation_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpanishStartMain_Activity.this, SpanishMyCreation_Activity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker changes nothing, so selectedImageUri keeps any earlier
        // value.
        if (resultCode != RESULT_OK) {
            return;
        }
        // null selectedImageUri means the camera file to the crop screen and the editor.
        SpanishUtils.selectedImageUri = requestCode == RESULT_FROM_GALLERY ? data.getData() : null;
        // Started without isFromMain2, so Done on the crop screen opens the editor.
        startActivity(new Intent(this, SpanishCrop_Activity.class));
    }
}
