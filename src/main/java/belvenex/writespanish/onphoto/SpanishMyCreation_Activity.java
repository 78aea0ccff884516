/*
 * Lists the files in the app's folder on external storage and shows them in a grid through
 * SpanishSlicingGAllery_Adapter, which receives the paths and the shared image loader. The loader
 * is configured before the adapter is built so the adapter gets a ready instance. Back goes to the
 * launcher, reusing the instance already in the task when there is one.
 */
package belvenex.writespanish.onphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import belvenex.writespanish.onphoto.adapter.SpanishSlicingGAllery_Adapter;

/**
 * Grid of the pictures the editor saved in <external storage>/<app_foldername>/, newest first.
 * The adapter opens, shares and deletes them.
 */
public class SpanishMyCreation_Activity extends AppCompatActivity {

    private GridView MyCreation_Gv;
    private ImageView nav_back;
    /**
     * The process-wide ImageLoader singleton, shared with the adapter.
     */
    private ImageLoader imgLoader;
    private SpanishSlicingGAllery_Adapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spanishactivity_mycreation);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }
        // Must run before the adapter is created, which is handed imgLoader.
        initImageLoader();
        nav_back = findViewById(R.id.Back_Iv);
        MyCreation_Gv = findViewById(R.id.MyCreation_Gv);
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        galleryAdapter = new SpanishSlicingGAllery_Adapter(this, getSavedImages(), imgLoader);
        MyCreation_Gv.setAdapter(galleryAdapter);
    }

    // Set up as the editor sets up its own; init only warns when the loader is already set up.
    private void initImageLoader() {
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory per
        // thumbnail at the cost of alpha.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565).build();
        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector can
        // reclaim cached thumbnails when memory runs short.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    // Paths of the saved files; Snap_<millis> names sort newest first in reverse name order.
    private ArrayList<String> getSavedImages() {
        ArrayList<String> paths = new ArrayList<String>();
        // listFiles returns null when the folder does not exist or cannot be read, which leaves
        // the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_foldername)).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are not listed.
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        // The comparison is on whole absolute paths character by character; all share the folder
        // prefix, so the order comes from the file names.
        Collections.sort(paths, Collections.<String>reverseOrder());
        return paths;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing launcher and hands
        // it the intent through onNewIntent instead of creating a new one.
        Intent intentMain = new Intent(getApplicationContext(), SpanishStartMain_Activity.class);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentMain);
        // Finishing keeps this screen from staying under the launcher.
        finish();
    }
}
