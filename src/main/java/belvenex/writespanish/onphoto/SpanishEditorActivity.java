/*
 * Runs the photo editor screen. At start it loads the photo chosen on an earlier screen, from the
 * URI in SpanishUtils or from the camera temp file, into a zoomable view. The user can then layer
 * a background, frame, overlay, image stickers and text or poetry stickers over it. Each bottom
 * tab lists the asset paths of one folder under "others" in a shared RecyclerView, and onItemClick
 * loads the clicked asset through the shared names array. Text styling travels through static
 * fields of SpanishFontText_Activity in both directions, and results return through
 * onActivityResult keyed by request code. Saving draws flEditor to a bitmap on the main thread and
 * writes it as a PNG in an AsyncTask.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import belvenex.writespanish.onphoto.adapter.SpanishBackground_Adapter;
import belvenex.writespanish.onphoto.adapter.SpanishFrame_Adapter;
import belvenex.writespanish.onphoto.adapter.SpanishOverlay_Adapter;
import belvenex.writespanish.onphoto.adapter.SpanishRecyclerViewItemClickListener;
import belvenex.writespanish.onphoto.adapter.SpanishSticker_Adapter;
import belvenex.writespanish.onphoto.bitmap.SpanishBitmapCompression;
import belvenex.writespanish.onphoto.imagesticker.SpanishDrawableStickerImage;
import belvenex.writespanish.onphoto.imagesticker.SpanishStickerImage;
import belvenex.writespanish.onphoto.imagesticker.SpanishStickerImageView;
import belvenex.writespanish.onphoto.imagesticker.SpanishStickerListModelImage;
import belvenex.writespanish.onphoto.imagesticker.SpanishTextStickerImage;
import belvenex.writespanish.onphoto.stickers.SpanishSticker;
import belvenex.writespanish.onphoto.stickers.SpanishStickerListModel;
import belvenex.writespanish.onphoto.stickers.SpanishStickerView;
import belvenex.writespanish.onphoto.stickers.SpanishTextSticker;
import belvenex.writespanish.onphoto.utils.SpanishTouchImageView;
import belvenex.writespanish.onphoto.utils.SpanishUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The activity is also the click listener for every tab adapter and the operation listener for
 * both sticker views. Of those sticker callbacks, only a double tap on a text sticker does any
 * work.
 */
public class SpanishEditorActivity extends AppCompatActivity implements SpanishRecyclerViewItemClickListener, SpanishStickerView.OnStickerOperationListener, SpanishStickerImageView.OnStickerImageOperationListener {
    ImageView text, sticker, bg, overlay, shayari, done, back, Frames_Iv, AddPhoto_Iv;
    private ImageView Trans_Iv;
    /**
     * These are static, so each new editor overwrites them in Initializations, and they always
     * point at the most recently created screen's views.
     */
    public static ImageView color_Iv, Typeface_IV;
    SpanishTouchImageView ivPhotoImages;
    /**
     * Set to this in onCreate, so it refers to the latest editor instance.
     */
    public static SpanishEditorActivity activity;
    File file;
    InterstitialAd mInterstitialAd;
    FrameLayout flEditor;
    private ImageView Close_Iv;
    private DisplayMetrics Dm;
    private ImageLoader imgLoader;
    /**
     * Screen height in pixels, set in getCroppedImage and used as the size bound when the photo is
     * decoded; w is the width.
     */
    private int h;
    int pos;
    private SpanishBackground_Adapter backgroundAdapter;
    private SpanishFrame_Adapter frameadapter;
    private SpanishOverlay_Adapter overlayadapter;
    private SpanishSticker_Adapter stickeradapter;
    private LinearLayout cameraview;
    /**
     * BitWidth/BitHeight hold the size of the photo from the first load, and BitWidth2/BitHeight2
     * the size after a recrop in onActivityResult.
     */
    int BitWidth, BitHeight, BitWidth2, BitHeight2;
    private Bitmap croppedImage, croppedEditImage;
    String path;
    Uri selectedImageUri, selectedImageUri2;
    Bitmap selectedImg;
    SpanishStickerImageView stickerImageView;
    SpanishStickerView stickerView;
    /**
     * TextStickerList gains one entry for each text or poetry sticker added, and StickerList gains
     * one model for each of them, marked as text.
     */
    public static ArrayList<SpanishTextSticker> TextStickerList = new ArrayList<>();
    public static ArrayList<SpanishStickerListModel> StickerList = new ArrayList<>();
    public static ArrayList<SpanishTextStickerImage> TextStickerListImage = new ArrayList<>();
    public static ArrayList<SpanishStickerListModelImage> StickerListImage = new ArrayList<>();
    private ImageView MainFrame_Iv;
    private RecyclerView Mainrecycler;
    private RelativeLayout RecyclerMainRelative;
    private HorizontalScrollView subbottom;
    /**
     * Imagelist holds the URIs shown by the current tab's adapter; ImageListClick holds one flag
     * per asset item, where false marks the selected item.
     */
    private List<String> Imagelist = new ArrayList<>();
    private List<Boolean> ImageListClick = new ArrayList<>();
    /**
     * folders lists the entries under the "others" assets folder, and each tab picks its folder by
     * index: 0 overlay, 1 stickers, 2 frames, 3 backgrounds. names holds the full asset paths of
     * the open tab and is indexed by adapter position in onItemClick.
     */
    private String[] names, folders;
    private Uri mImageSavedUri;
    ImageView overlayImg, ibg;
    int width;
    private int i;
    /**
     * mFileTemp is where the camera writes its picture; when no gallery URI is set, the photo is
     * decoded from it.
     */
    File mFileTemp, mFileTemp2;
    private File mGalleryFolder;
    private String applicationName;
    Uri mImageCaptureUri;

    /**
     * Request codes passed to startActivityForResult and dispatched in onActivityResult.
     * BACK_FROM_ACTIVITY marks a return from the crop screen.
     */
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_GALLERY = 2;
    public static final int RESULT_FROM_FONTS = 3;
    public static final int RESULT_FROM_DOUBLETAP = 4;
    public static final int RESULT_FROM_STICKER = 5;
    public static final int RESULT_FROM_Background = 6;
    public static final int RESULT_FROM_OverLay = 7;
    public static final int RESULT_FROM_POETRY = 8;
    public static final int RESULT_FROM_Frames = 9;
    public static final int BACK_FROM_ACTIVITY = 98;
    private int w;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-screen-on flag is cleared again in onPause, onStop and onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.spanishactivity_editormain);
        // The banner loads right away. The interstitial is loaded here but shown only after a
        // successful save, and only if it has finished loading by then.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // A fresh VmPolicy builder has no checks enabled, so installing it turns off file URI
        // exposure detection. Because of that, the Uri.fromFile value given to the camera does not
        // throw on newer Android versions.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }
        activity = this;
        initImageLoader();
        // getCroppedImage must run before Initializations, which puts croppedImage into the
        // zoomable view. performClick needs the listeners set by onClickListeners, and it opens
        // the background panel at start.
        getCroppedImage();
        Initializations();
        onClickListeners();
        bg.performClick();

    }

    /**
     * Configures the ImageLoader singleton that the tab adapters use. It caches in memory and on
     * disk, decodes to RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888), and uses a weak
     * memory cache so the system can reclaim cached bitmaps.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();

        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    /**
     * Measures the screen, prepares the app folder and temp file paths, then decodes the starting
     * photo into croppedImage as a mutable ARGB_8888 bitmap. It reads from
     * SpanishUtils.selectedImageUri when that is set (gallery), and otherwise from mFileTemp
     * (camera).
     */
    private void getCroppedImage() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Dm);
        h = Dm.heightPixels;
        w = Dm.widthPixels;
        // applicationName must be set before createFolders, because it names the folder created
        // there.
        applicationName = getResources().getString(R.string.app_foldername);
        mGalleryFolder = createFolders();

        String state2 = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state2)) {
            mFileTemp2 = new File(Environment.getExternalStorageDirectory(), "tempBackgroung2.png");
        } else {
            mFileTemp2 = new File(getFilesDir(), "tempBackgroung2.png");

        }

        // Uses external storage when it is mounted and the app's internal files folder when it is
        // not. The camera intent writes to this same path.
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
        } else {
            mFileTemp = new File(getFilesDir(), "tempBackgroung.jpg");

        }

        // RESULT_FROM_GALLERY stores the picked URI here and RESULT_FROM_CAMERA sets it to null,
        // so this check chooses the source for whichever way the photo arrived.
        if (SpanishUtils.selectedImageUri != null) {
            selectedImageUri = SpanishUtils.selectedImageUri;

            try {
                croppedImage = SpanishBitmapCompression.getCorrectlyOrientedImage(getApplicationContext(), selectedImageUri, h);

                BitWidth = croppedImage.getWidth();
                BitHeight = croppedImage.getHeight();
                // The width and height passed are the bitmap's own, so the size stays the same;
                // the copy that follows yields a mutable ARGB_8888 bitmap.
                croppedImage = Bitmap.createScaledBitmap(croppedImage, BitWidth, BitHeight, false);
                croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be loaded..", Toast.LENGTH_SHORT).show();

            }


        } else {
            // The camera picture is decoded within the screen's height and width, then rotated
            // using the orientation stored with the file.
            croppedImage = SpanishBitmapCompression.decodeFile(mFileTemp, h, w);

            croppedImage = SpanishBitmapCompression.adjustImageOrientation(mFileTemp, croppedImage);
            BitWidth = croppedImage.getWidth();
            BitHeight = croppedImage.getHeight();
            croppedImage = Bitmap.createScaledBitmap(croppedImage, BitWidth, BitHeight, false);
            croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);

        }


    }

    /**
     * Returns the applicationName folder on external storage and creates it if needed. If it
     * cannot be created, the external storage root is returned instead. getOutPutPath writes into
     * this same folder by name.
     */
    private File createFolders() {
        File baseDir;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }

        File appFolder;

        if (baseDir == null) {
            appFolder = Environment.getExternalStorageDirectory();
        } else {
            appFolder = new File(baseDir, applicationName);

            // Thanks to short-circuiting, mkdirs runs only when the folder is missing, and the
            // fallback applies only when mkdirs fails.
            if (!appFolder.exists() && !appFolder.mkdirs())
                appFolder = Environment.getExternalStorageDirectory();
        }

        return appFolder;
    }

    /**
     * showIcons is a static field of SpanishStickerView, so this hides the handles on every
     * instance; invalidate redraws this one.
     */
    public void TextStickerInvisible() {

        SpanishStickerView.showIcons = false;
        stickerView.invalidate();

    }

    public void TextStickervisible() {

        SpanishStickerView.showIcons = true;
        stickerView.invalidate();


    }

    /**
     * Same as TextStickerInvisible, but for the static flag of the image sticker view.
     */
    public void ImageStickerInvisible() {

        SpanishStickerImageView.showIcons = false;
        stickerImageView.invalidate();

    }

    public void ImageStickervisible() {

        SpanishStickerImageView.showIcons = true;
        stickerImageView.invalidate();


    }

    /**
     * Camera/gallery chooser used from API 21 on. AlertDialog.Builder.setView(int) exists only
     * from that level, which is why older devices use CustomDialogClass instead.
     */
    private void ShowAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SpanishEditorActivity.this);

        int layout = R.layout.spanishcam_galleryalert;
        builder.setView(layout);

        AlertDialog alertDialog = builder.create();
        // The dialog's views are inflated when it is first shown, so findViewById below only works
        // after this call.
        alertDialog.show();
        // Runs on every kind of dismissal, including the back key, so the Trans_Iv shade never
        // stays visible.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                Trans_Iv.setVisibility(View.GONE);
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        Window window = alertDialog.getWindow();


        // A transparent window background lets the layout's own shape show. Clearing
        // FLAG_DIM_BEHIND leaves the editor undimmed, with Trans_Iv acting as the shade instead.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.windowAnimations = R.style.DialogAnimation;

        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Leaves 100 pixels of margin in total; for example, a 1080-pixel-wide screen gives a
        // 980-pixel dialog.
        wlp.width = screenWidth - 100;
        window.setAttributes(wlp);
        ImageView Camera_Iv = alertDialog.findViewById(R.id.Camera_Iv);
        ImageView Gallery_Iv = alertDialog.findViewById(R.id.Gallery_Iv);
        ImageView Cancel_Iv = alertDialog.findViewById(R.id.Cancel_Iv);
        alertDialog.show();
        Cancel_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Trans_Iv.setVisibility(View.GONE);
                alertDialog.dismiss();
            }
        });

        Camera_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The camera saves the full picture to mFileTemp. After cropping, the
                // BACK_FROM_ACTIVITY branch reads it back from there, because RESULT_FROM_CAMERA
                // clears the gallery URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
                startActivityForResult(intent, RESULT_FROM_CAMERA);

                Trans_Iv.setVisibility(View.GONE);
                alertDialog.dismiss();
            }
        });


        Gallery_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery returns the picked image's content URI in data.getData(), which is
                // handled under RESULT_FROM_GALLERY.
                Intent it_gallary = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                it_gallary.setType("image/*");
                startActivityForResult(it_gallary, RESULT_FROM_GALLERY);


                Log.d("alfafa", "RESULT_FROM_GALLERY");
                Trans_Iv.setVisibility(View.GONE);
                alertDialog.dismiss();
            }
        });


    }

    /**
     * Attaches every button handler. It needs the views found in Initializations, so it must run
     * after it.
     */
    private void onClickListeners() {
        Close_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the item panel but keeps the tab bar visible.
                subbottom.setVisibility(View.VISIBLE);
                RecyclerMainRelative.setVisibility(View.INVISIBLE);
            }
        });
        AddPhoto_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trans_Iv shades the editor while the chooser is open; every way of closing the
                // chooser hides it again.
                Trans_Iv.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    ShowAlertDialog();
                } else {
                    CustomDialogClass cd = new CustomDialogClass(SpanishEditorActivity.this);
                    cd.show();

                }

            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Resets the shared style fields to their defaults before the font screen opens,
                // so a new text starts black, fully opaque (255) and with no shadow offset.
                // Otherwise it would inherit the last edited sticker's style.
                i = 1;
                Trans_Iv.setVisibility(View.GONE);
                SpanishFontText_Activity.x = 0;
                SpanishFontText_Activity.y = 0;
                SpanishFontText_Activity.color = Color.BLACK;
                SpanishFontText_Activity.color2 = Color.BLACK;
                SpanishFontText_Activity.alpha = 255;
                Intent it = new Intent(SpanishEditorActivity.this, SpanishFontText_Activity.class);
                startActivityForResult(it, RESULT_FROM_FONTS);
            }
        });

        // Background tab. It highlights its own icon, resets the other icons and fills the panel
        // from folders[3]. onCreate and several results call performClick on it to reopen this
        // panel.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg.setImageResource(R.drawable.press_bkg);


                overlay.setImageResource(R.drawable.unpress_overlay);
                shayari.setImageResource(R.drawable.unpress_poetry);
                sticker.setImageResource(R.drawable.unpress_sticker);
                Frames_Iv.setImageResource(R.drawable.unpressed_frames);
                Trans_Iv.setVisibility(View.GONE);


                // The folder list is read fresh from assets every time the tab opens.
                folders = null;
                names = null;
                subbottom.setVisibility(View.VISIBLE);
                RecyclerMainRelative.setVisibility(View.VISIBLE);

                try {
                    folders = getAssets().list("others");
                } catch (IOException e1) {
                }
                // Both lists are rebuilt together so that flag i belongs to item i; all flags true
                // means nothing is selected.
                Imagelist.clear();
                ImageListClick.clear();
                names = getNames("others/" + folders[3]);

                for (String path : names) {
                    Imagelist.add("assets://" + path);
                }

                for (int i = 0; i < names.length; i++) {
                    ImageListClick.add(i, true);
                }

                // The adapter shares the Imagelist and ImageListClick instances, so later changes
                // show up after notifyDataSetChanged.
                backgroundAdapter = null;
                backgroundAdapter = new SpanishBackground_Adapter(SpanishEditorActivity.this, Imagelist, imgLoader, ImageListClick);
                backgroundAdapter.setonRecycleViewItemClickListnerFiles(SpanishEditorActivity.this);
                Mainrecycler.setAdapter(backgroundAdapter);


                // Files found under the same folder name in internal storage are appended after
                // the asset entries, once the adapter is set. names and ImageListClick cover only
                // the asset entries.
                File root = new File(getFilesDir() + "/others/" + folders[3]);

                if (!root.exists()) {
                    root.mkdirs();
                }
                File[] localList = root.listFiles();
                for (File path : localList) {
                    Imagelist.add("file://" + path.getAbsolutePath());
                }
            }
        });

        // Applies the current shared color, typeface and alpha to the selected text sticker. When
        // the sticker is multicolor, the second color is set before the shader is rebuilt.
        // resizeText runs once the text and style are in place, and replace then puts the sticker
        // back in the view.
        color_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index;

                // handlingSticker is the sticker currently selected in the view. indexOf returns
                // -1 when nothing is selected, and then nothing changes.
                if (stickerView.stickers.size() != 0) {
                    index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                    if (index >= 0) {
                        if (stickerView.stickers.get(index) != null) {
                            if (stickerView.stickers.get(index) instanceof SpanishTextSticker) {

                                SpanishTextSticker sticker = (SpanishTextSticker) stickerView.stickers.get(index);
                                sticker.setTextColor(SpanishFontText_Activity.color);
                                sticker.setTypeface(SpanishFontText_Activity.face);
                                sticker.setAlpha(SpanishFontText_Activity.alpha);
                                sticker.setText(sticker.getText());
                                sticker.setAlpha(sticker.getTextAlpha());
                                if (sticker.isMultcolor()) {
                                    sticker.setTextcolor2(SpanishFontText_Activity.color2);
                                    sticker.setshader();
                                } else {

                                    sticker.setshader();
                                }

                                sticker.resizeText();
                                stickerView.replace(stickerView.stickers.get(index));
                                stickerView.invalidate();
                            }
                        }
                        stickerView.invalidate();
                    }
                }

                index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                Log.e("index=>", "" + index);
                stickerView.invalidate();

            }
        });
        // Like color_Iv, but it rebuilds no shader and leaves the second color alone.
        Typeface_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = 0;
                if (stickerView.stickers.size() != 0) {
                    index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                    if (index >= 0) {
                        if (stickerView.stickers.get(index) != null) {

                            if (stickerView.stickers.get(index) instanceof SpanishTextSticker) {
                                Log.e("Fonts Flagdone=1", "1");
                                SpanishTextSticker sticker = (SpanishTextSticker) stickerView.stickers.get(index);
                                sticker.setTextColor(SpanishFontText_Activity.color);
                                sticker.setTypeface(SpanishFontText_Activity.face);
                                sticker.setAlpha(SpanishFontText_Activity.alpha);
                                Log.e("Typeface", "" + SpanishFontText_Activity.face);


                                sticker.setText(sticker.getText());

                                sticker.resizeText();

                                stickerView.replace(stickerView.stickers.get(index));
                                stickerView.invalidate();
                            }
                        }

                        stickerView.invalidate();
                    }
                }

                index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                Log.e("index=>", "" + index);
                stickerView.invalidate();
            }
        });
        // Overlay tab, filled from folders[0] in the same way as the background tab.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = 1;
                bg.setImageResource(R.drawable.unpress_bkg);
                overlay.setImageResource(R.drawable.press_overlay);
                shayari.setImageResource(R.drawable.unpress_poetry);
                sticker.setImageResource(R.drawable.unpress_sticker);
                Frames_Iv.setImageResource(R.drawable.unpressed_frames);
                folders = null;
                names = null;
                subbottom.setVisibility(View.VISIBLE);


                RecyclerMainRelative.setVisibility(View.VISIBLE);
                try {
                    folders = getAssets().list("others");
                } catch (IOException e) {
                }

                Imagelist.clear();
                ImageListClick.clear();
                names = getNames("others/" + folders[0]);

                for (String path : names) {
                    Imagelist.add("assets://" + path);
                }

                for (int i = 0; i < names.length; i++) {
                    ImageListClick.add(i, true);
                }
                overlayadapter = null;
                overlayadapter = new SpanishOverlay_Adapter(SpanishEditorActivity.this, Imagelist, imgLoader, ImageListClick);
                overlayadapter.setonRecycleViewItemClickListnerFiles(SpanishEditorActivity.this);
                Mainrecycler.setAdapter(overlayadapter);


                File root = new File(getFilesDir() + "/others/" + folders[0]);

                if (!root.exists()) {
                    root.mkdirs();
                }
                File[] localList = root.listFiles();
                for (File path : localList) {
                    Imagelist.add("file://" + path.getAbsolutePath());
                }


            }
        });

        // Frames tab, filled from folders[2]. When the flags are built, Imagelist holds only the
        // asset entries, so its size equals names.length.
        Frames_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg.setImageResource(R.drawable.unpress_bkg);
                overlay.setImageResource(R.drawable.unpress_overlay);
                shayari.setImageResource(R.drawable.unpress_poetry);
                sticker.setImageResource(R.drawable.unpress_sticker);
                Frames_Iv.setImageResource(R.drawable.pressed_frames);
                folders = null;
                names = null;
                subbottom.setVisibility(View.VISIBLE);

                RecyclerMainRelative.setVisibility(View.VISIBLE);

                try {
                    folders = getAssets().list("others");
                } catch (IOException e) {
                }
                Imagelist.clear();
                ImageListClick.clear();
                names = getNames("others/" + folders[2]);

                for (String path : names) {
                    Imagelist.add("assets://" + path);
                }


                for (int i = 0; i < Imagelist.size(); i++) {
                    ImageListClick.add(i, true);
                }
                frameadapter = null;
                frameadapter = new SpanishFrame_Adapter(SpanishEditorActivity.this, Imagelist, imgLoader, ImageListClick);
                frameadapter.setonRecycleViewItemClickListnerFiles(SpanishEditorActivity.this);
                Mainrecycler.setAdapter(frameadapter);
                File root = new File(getFilesDir() + "/others/" + folders[2]);
                if (!root.exists()) {
                    root.mkdirs();
                }
                File[] localList = root.listFiles();
                for (File path : localList) {
                    Imagelist.add("file://" + path.getAbsolutePath());
                }

            }
        });
        // Poetry tab. It resets the shared style fields like the text button, then opens the
        // poetry screen; setPoetryTextSticker reads the chosen text through getShayari.
        shayari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg.setImageResource(R.drawable.unpress_bkg);
                overlay.setImageResource(R.drawable.unpress_overlay);
                shayari.setImageResource(R.drawable.press_poetry);
                sticker.setImageResource(R.drawable.unpress_sticker);
                Frames_Iv.setImageResource(R.drawable.unpressed_frames);
                i = 0;
                SpanishFontText_Activity.x = 0;
                SpanishFontText_Activity.y = 0;
                SpanishFontText_Activity.color = Color.BLACK;
                SpanishFontText_Activity.color2 = Color.BLACK;
                SpanishFontText_Activity.alpha = 255;
                Intent it = new Intent(SpanishEditorActivity.this, SpanishMainPoetry_Activity.class);
                startActivityForResult(it, RESULT_FROM_POETRY);
            }
        });

        // Sticker tab, filled from folders[1]. Its adapter takes no flag list, so ImageListClick
        // is left as it was.
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg.setImageResource(R.drawable.unpress_bkg);
                overlay.setImageResource(R.drawable.unpress_overlay);
                shayari.setImageResource(R.drawable.unpress_poetry);
                sticker.setImageResource(R.drawable.press_sticker);
                Frames_Iv.setImageResource(R.drawable.unpressed_frames);
                i = 0;


                folders = null;
                names = null;
                subbottom.setVisibility(View.VISIBLE);
                RecyclerMainRelative.setVisibility(View.VISIBLE);
                try {
                    folders = getAssets().list("others");
                } catch (IOException e) {

                }
                Imagelist.clear();
                names = getNames("others/" + folders[1]);

                for (String path : names) {
                    Imagelist.add("assets://" + path);

                }
                stickeradapter = null;
                stickeradapter = new SpanishSticker_Adapter(SpanishEditorActivity.this, Imagelist, imgLoader);
                stickeradapter.setonRecycleViewItemClickListnerFiles(SpanishEditorActivity.this);
                Mainrecycler.setAdapter(stickeradapter);

                File root = new File(getFilesDir() + "/others/" + folders[1]);
                if (!root.exists()) {
                    root.mkdirs();
                }
                File[] localList = root.listFiles();
                for (File path : localList) {
                    Imagelist.add("file://" + path.getAbsolutePath());
                }
            }
        });
        // The handles on both sticker views and the photo button are hidden before saving.
        // buildDrawingCache in onPreExecute then draws the views with these flags, so the handles
        // are not captured. On failure, onPostExecute makes the photo button visible again.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SpanishStickerView.showIcons = false;
                stickerView.invalidate();
                cameraview.setVisibility(View.GONE);
                SpanishStickerImageView.showIcons = false;
                stickerImageView.invalidate();
                new saveImage().execute();


            }
        });
    }

    /**
     * Turns an asset folder into full asset paths. A folder D with entries a.png and b.png gives
     * D/a.png and D/b.png, and an empty folder gives an empty array. Each entry is rewritten in
     * place in the array returned by the AssetManager.
     */
    private String[] getNames(String stringExtra) {

        String[] folders = null;
        try {
            folders = getAssets().list(stringExtra);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < folders.length; i++) {
            folders[i] = stringExtra + "/" + folders[i];
        }
        return folders;
    }

    /**
     * Writes selectedImg, flEditor's content taken by saveImage on the main thread, as a PNG to a
     * new Snap_ file and announces it to the media scanner. Returns false on any exception or
     * when the PNG could not be written. path and file are set before the try, so onPostExecute
     * can always read file. The quality 80 has no effect because PNG is lossless.
     */
    protected boolean saveEditorImage() {
        // saved is true only if compress succeeded and no exception was thrown along the way.
        boolean saved = true;
        // Each save gets a new timestamped name, so the delete only matters if two saves happen in
        // the same millisecond.
        path = getOutPutPath();
        file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        try {
            mImageSavedUri = Uri.parse("file://" + file.getPath());
            // try-with-resources closes the stream even when TrimBitmap or compress throws; the
            // outer catch then reports false.
            try (FileOutputStream fos = new FileOutputStream(file)) {

                selectedImg = SpanishUtils.TrimBitmap(selectedImg);

                saved = selectedImg.compress(Bitmap.CompressFormat.PNG, 80, fos);
                fos.flush();
            }
            // The file is announced both through MediaScannerConnection and through the broadcast
            // in refreshGallery, so gallery apps list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            refreshGallery(file);

        } catch (Exception e) {
            saved = false;
            e.printStackTrace();
        }

        return saved;
    }

    /**
     * Sends ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI so the system media scanner indexes
     * the new image.
     */
    private void refreshGallery(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
    }

    /**
     * For a timestamp of 1000 ms this gives the external storage root, then applicationName, then
     * Snap_1000.png. It relies on createFolders having made that folder.
     */
    public String getOutPutPath() {
        return Environment.getExternalStorageDirectory() + "/" + applicationName + "/" + "Snap_" + System.currentTimeMillis() + ".png";
    }


    /**
     * Draws flEditor with all its layers into a bitmap through the drawing cache. It must run on
     * the main thread, which is why saveImage calls it in onPreExecute. postInvalidate only queues
     * a redraw; buildDrawingCache is what draws right now.
     */
    public Bitmap getFrameBitmap() {
        flEditor.postInvalidate();
        flEditor.setDrawingCacheEnabled(true);
        flEditor.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(flEditor.getDrawingCache());
        flEditor.destroyDrawingCache();
        return bm;
    }

    /**
     * Finds and sets up the views. It has to run after getCroppedImage, because it puts
     * croppedImage into the zoomable view, and before onClickListeners, which uses these fields.
     */
    private void Initializations() {
        Mainrecycler = findViewById(R.id.Mainrecycler);
        RecyclerMainRelative = findViewById(R.id.RecyclerMainRelative);
        // The item panel stays hidden until a tab opens it.
        RecyclerMainRelative.setVisibility(View.INVISIBLE);
        subbottom = findViewById(R.id.subbottom);
        subbottom.setVisibility(View.VISIBLE);
        cameraview = findViewById(R.id.cameraview);
        Close_Iv = findViewById(R.id.Close_Iv);
        Mainrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        text = findViewById(R.id.text);
        sticker = findViewById(R.id.sticker);
        bg = findViewById(R.id.bg);
        Trans_Iv = findViewById(R.id.Trans_Iv);
        shayari = findViewById(R.id.shayari);
        overlay = findViewById(R.id.overlay);
        done = findViewById(R.id.Save_Iv);
        overlayImg = findViewById(R.id.ivOverlay);
        ibg = findViewById(R.id.ivPhotoImage);
        back = findViewById(R.id.back);
        // The back arrow asks for the same confirmation as onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trans_Iv.setVisibility(View.GONE);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // stickers is a static list on each sticker view class, so it
                                // outlives this activity and has to be emptied before leaving.
                                SpanishStickerImageView.stickers.clear();
                                SpanishStickerView.stickers.clear();

                                Intent flgIntent = new Intent(getApplicationContext(), SpanishStartMain_Activity.class);
                                flgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // setFlags replaces the flags added on the line before, so the
                                // intent carries only FLAG_ACTIVITY_CLEAR_TOP. That flag drops the
                                // activities above an existing start screen.
                                flgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(flgIntent);
                                finish();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(SpanishEditorActivity.this);
                builder.setMessage("Are you sure, You want to go back without saving?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();

            }
        });

        AddPhoto_Iv = findViewById(R.id.AddPhoto_Iv);

        Frames_Iv = findViewById(R.id.Frames_Iv);

        MainFrame_Iv = findViewById(R.id.MainFrame_Iv);

        // Brings the overlay and the photo button above their siblings, so they are drawn over the
        // photo.
        overlayImg.bringToFront();
        cameraview.bringToFront();
        flEditor = findViewById(R.id.flEditor);
        // Returning true claims every gesture that no child handles, so its later events also come
        // here; ACTION_DOWN does nothing else.
        flEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        break;
                    }
                }
                return true;
            }
        });


        // The zoomable view shows the user's photo, while ibg shows an asset background. Only one
        // of the two is visible at a time.
        ivPhotoImages = findViewById(R.id.ZoomableImageView);
        ivPhotoImages.setVisibility(View.VISIBLE);
        ibg.setVisibility(View.INVISIBLE);


        ivPhotoImages.setImageBitmap(croppedImage);


        color_Iv = findViewById(R.id.Color);
        Typeface_IV = findViewById(R.id.Typeface);
        // Both sticker views report their operations to this activity, which is how a double tap
        // on text reaches onStickerDoubleTapped.
        stickerView = findViewById(R.id.sticker_view);
        stickerView.setOnStickerOperationListener(this);

        stickerImageView = findViewById(R.id.sticker_Imageview);
        stickerImageView.setOnStickerOperationListener(this);

    }

    /**
     * Scales the view's bitmap to fit a square of size dp while keeping its aspect ratio, then
     * resizes the view to match. For example, a 400x200 bitmap with size 100 at density 2 gives
     * bounding 200, xScale 0.5 and yScale 1.0, so scale 0.5 and a 200x100 result. The view's
     * layout params must be FrameLayout.LayoutParams.
     */
    private void scaleImage(ImageView view, int size) throws NoSuchElementException {
        // Get bitmap from the the ImageView.
        Bitmap bitmap = null;

        try {
            Drawable drawing = view.getDrawable();
            // A missing drawable raises NullPointerException here, which is reported as
            // NoSuchElementException.
            bitmap = ((BitmapDrawable) drawing).getBitmap();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("No drawable on given view");
        } catch (ClassCastException e) {
            // For drawables that are not BitmapDrawable, Ion is asked for the view's bitmap. If
            // that is null, the width lookup below reports it.
            bitmap = Ion.with(view).getBitmap();
        }

        // Get current dimensions AND the desired bounding box
        int width = 0;

        try {
            width = bitmap.getWidth();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("Can't find bitmap on given view/drawable");
        }

        int height = bitmap.getHeight();
        int bounding = dpToPx(size);
        Log.i("Test", "original width = " + Integer.toString(width));
        Log.i("Test", "original height = " + Integer.toString(height));
        Log.i("Test", "bounding = " + Integer.toString(bounding));

        // Determine how much to scale: the dimension requiring less scaling is
        // closer to the its side. This way the image always stays inside your
        // bounding box AND either x/y axis touches it.
        float xScale = ((float) bounding) / width;
        float yScale = ((float) bounding) / height;
        float scale = (xScale <= yScale) ? xScale : yScale;
        Log.i("Test", "xScale = " + Float.toString(xScale));
        Log.i("Test", "yScale = " + Float.toString(yScale));
        Log.i("Test", "scale = " + Float.toString(scale));

        // Create a matrix for the scaling and add the scaling data
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // Create a new bitmap and convert it to a format understood by the ImageView
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        width = scaledBitmap.getWidth(); // re-use
        height = scaledBitmap.getHeight(); // re-use
        BitmapDrawable result = new BitmapDrawable(scaledBitmap);
        Log.i("Test", "scaled width = " + Integer.toString(width));
        Log.i("Test", "scaled height = " + Integer.toString(height));

        // Apply the scaled bitmap
        view.setImageDrawable(result);

        // Now change ImageView's dimensions to match the scaled image
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);

        Log.i("Test", "done");
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel; for example,
     * 48 dp at density 2.75 gives 132.
     */
    private int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Back never finishes the editor directly. It asks first, and the same stickers are cleared
     * and the start screen restarted as with the back arrow.
     */
    @Override
    public void onBackPressed() {
        Trans_Iv.setVisibility(View.GONE);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        SpanishStickerImageView.stickers.clear();
                        SpanishStickerView.stickers.clear();
                        Intent flgIntent = new Intent(getApplicationContext(), SpanishStartMain_Activity.class);
                        flgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        flgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(flgIntent);
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, You want to go back without saving?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Back from the crop screen. The photo is reloaded from the gallery URI or from
                // mFileTemp and replaces croppedImage, which is also what background position 0
                // restores.
                case BACK_FROM_ACTIVITY:

                    if (SpanishUtils.selectedImageUri != null) {
                        selectedImageUri = SpanishUtils.selectedImageUri;
                        try {
                            croppedEditImage = SpanishBitmapCompression.getCorrectlyOrientedImage(getApplicationContext(), selectedImageUri, h);

                            BitWidth2 = croppedEditImage.getWidth();
                            BitHeight2 = croppedEditImage.getHeight();
                            croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                            croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                            croppedImage = croppedEditImage;
                            ivPhotoImages.setImageBitmap(null);
                            ivPhotoImages.setImageBitmap(croppedImage);
                        } catch (Exception e) {
                            Toast.makeText(this, "Image could not be loaded..", Toast.LENGTH_SHORT).show();

                        }


                    } else {
                        croppedEditImage = SpanishBitmapCompression.decodeFile(mFileTemp, h, w);
                        croppedEditImage = SpanishBitmapCompression.adjustImageOrientation(mFileTemp, croppedEditImage);

                        BitWidth2 = croppedEditImage.getWidth();
                        BitHeight2 = croppedEditImage.getHeight();
                        croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                        croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                        croppedImage = croppedEditImage;
                        ivPhotoImages.setImageBitmap(croppedImage);
                    }
                    // Switches back to the photo view in case an asset background was showing.
                    ibg.setVisibility(View.INVISIBLE);
                    ivPhotoImages.setVisibility(View.VISIBLE);
                    break;
                // The picked URI is kept in SpanishUtils, so the crop screen and the
                // BACK_FROM_ACTIVITY branch can both reach it.
                case RESULT_FROM_GALLERY:
                    selectedImageUri = data.getData();
                    SpanishUtils.selectedImageUri = selectedImageUri;
                    Intent intent2 = new Intent(getApplicationContext(), SpanishCrop_Activity.class);
                    intent2.putExtra("isFromMain2", true);
                    startActivityForResult(intent2, BACK_FROM_ACTIVITY);
                    break;
                // A null URI sends the BACK_FROM_ACTIVITY branch to the camera file mFileTemp.
                case RESULT_FROM_CAMERA:
                    SpanishUtils.selectedImageUri = null;
                    Intent intent1 = new Intent(this, SpanishCrop_Activity.class);
                    intent1.putExtra("isFromMain2", true);
                    startActivityForResult(intent1, BACK_FROM_ACTIVITY);
                    break;
                // Adds the new text sticker, then reopens the background panel.
                case RESULT_FROM_FONTS:
                    setTextSticker();
                    bg.performClick();
                    break;
                case RESULT_FROM_POETRY:
                    setPoetryTextSticker();
                    bg.performClick();
                    break;

                case RESULT_FROM_STICKER:
                    setImageSticker(SpanishUtils.Stickerbmp);
                    break;
                // Background, overlay and frame results read their bitmaps from static fields of
                // SpanishUtils, which are filled before these codes come back.
                case RESULT_FROM_Background:
                    ivPhotoImages.setVisibility(View.VISIBLE);
                    ibg.setVisibility(View.INVISIBLE);
                    ivPhotoImages.setImageBitmap(SpanishUtils.bgbmp);
                    break;
                case RESULT_FROM_OverLay:

                    overlayImg.setVisibility(View.VISIBLE);

                    overlayImg.setImageBitmap(SpanishUtils.Overlaybmp);
                    // ImageView.setAlpha(int) takes 0 to 255, so 250 is almost opaque; picks made
                    // from the panel use 200.
                    overlayImg.setAlpha(250);

                    break;
                case RESULT_FROM_Frames:
                    MainFrame_Iv.setVisibility(View.VISIBLE);
                    MainFrame_Iv.setImageBitmap(SpanishUtils.Framebmp);

                    break;

                // Back from editing a double-tapped sticker. The edited text and the shared style
                // are written into whichever sticker is still selected. Unlike a new sticker, the
                // size goes through setMaxTextSize.
                case RESULT_FROM_DOUBLETAP:
                    int index;

                    if (stickerView.stickers.size() != 0) {
                        index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                        if (index >= 0) {
                            if (stickerView.stickers.get(index) != null) {

                                if (stickerView.stickers.get(index) instanceof SpanishTextSticker) {

                                    Log.e("Fonts Flagdone=1", "1");
                                    SpanishTextSticker textsticker = (SpanishTextSticker) stickerView.stickers.get(index);
                                    textsticker.setText(SpanishFontText_Activity.edit.getText().toString());
                                    textsticker.setTextColor(SpanishFontText_Activity.color);
                                    textsticker.setTypeface(SpanishFontText_Activity.face);
                                    textsticker.setAlpha(SpanishFontText_Activity.alpha);
                                    if (SpanishFontText_Activity.Multicolor_cb.isChecked()) {

                                        textsticker.setMulticolor(true);
                                        textsticker.setTextcolor2(SpanishFontText_Activity.color2);
                                        textsticker.setshader();
                                    } else {
                                        textsticker.setMulticolor(false);

                                        textsticker.setshader();
                                    }

                                    textsticker.setMaxTextSize(SpanishFontText_Activity.size);

                                    textsticker.setTextShadowAngle(SpanishFontText_Activity.x, SpanishFontText_Activity.y);
                                    textsticker.setTextShadowColor(SpanishFontText_Activity.shadowcolor);

                                    textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                    textsticker.resizeText();

                                    stickerView.replace(stickerView.stickers.get(index));
                                    stickerView.invalidate();
                                }
                            }

                            stickerView.invalidate();
                        }
                    }
                    // Shows the handles again and reopens the background panel.
                    SpanishStickerView.showIcons = true;
                    stickerView.invalidate();

                    bg.performClick();

                    break;

            }


        } else if (resultCode == RESULT_CANCELED) {
            SpanishStickerView.showIcons = true;
            stickerView.invalidate();
            bg.performClick();
        }
    }

    /**
     * The keep-screen-on flag is dropped whenever the editor leaves the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onStop();
    }

    /**
     * Unlocks the image sticker view, turns on its constrained mode and adds the bitmap as a
     * drawable sticker. Using the Resources constructor gives the drawable the screen's density.
     */
    protected void setImageSticker(Bitmap bmp) {

        stickerImageView.setLocked(false);
        stickerImageView.setConstrained(true);
        Drawable drawable = new BitmapDrawable(getResources(), bmp);
        stickerImageView.addSticker(new SpanishDrawableStickerImage(drawable));
    }

    /**
     * Builds a text sticker from the poetry screen's chosen text and the shared style fields.
     * Unlike setTextSticker, it never reads the multicolor checkbox. The list model stores the
     * whole sticker view, not the single sticker.
     */
    protected void setPoetryTextSticker() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        SpanishTextSticker textsticker = new SpanishTextSticker(this);
        textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        Log.e("edit", "" + SpanishMainPoetry_Activity.getShayari());
        String msg = SpanishMainPoetry_Activity.getShayari();
        textsticker.setText(msg);
        textsticker.setTextColor(SpanishFontText_Activity.color);
        textsticker.setTypeface(SpanishFontText_Activity.face);
        textsticker.setAlpha(SpanishFontText_Activity.alpha);

        textsticker.setTextSize(SpanishFontText_Activity.size);

        textsticker.setTextShadowAngle(SpanishFontText_Activity.x, SpanishFontText_Activity.y);
        textsticker.setTextShadowColor(SpanishFontText_Activity.shadowcolor);


        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textsticker.resizeText();
        TextStickerList.add(textsticker);
        stickerView.addSticker(textsticker);
        SpanishStickerListModel SM = new SpanishStickerListModel();
        SM.setStickers(stickerView);
        SM.setIsTextSticker(true);
        StickerList.add(SM);
        Log.e("TextStickerList==>", "" + TextStickerList.size());
    }

    /**
     * Builds a text sticker from the font screen's static EditText and style fields. The
     * multicolor checkbox decides whether the second color goes into the shader.
     * SpanishFontText_Activity.edit and Multicolor_cb must still refer to that screen's views when
     * this runs.
     */
    protected void setTextSticker() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        SpanishTextSticker textsticker = new SpanishTextSticker(this);
        textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        Log.e("edit", "" + SpanishFontText_Activity.edit.getText().toString());
        String msg = SpanishFontText_Activity.edit.getText().toString();
        textsticker.setText(msg);
        textsticker.setTextColor(SpanishFontText_Activity.color);
        textsticker.setTypeface(SpanishFontText_Activity.face);
        textsticker.setAlpha(SpanishFontText_Activity.alpha);

        textsticker.setTextSize(SpanishFontText_Activity.size);

        textsticker.setTextShadowAngle(SpanishFontText_Activity.x, SpanishFontText_Activity.y);
        textsticker.setTextShadowColor(SpanishFontText_Activity.shadowcolor);


        if (SpanishFontText_Activity.Multicolor_cb.isChecked()) {
            textsticker.setMulticolor(true);
            textsticker.setTextcolor2(SpanishFontText_Activity.color2);
            textsticker.setshader();
        } else {
            textsticker.setMulticolor(false);

            textsticker.setshader();
        }
        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textsticker.resizeText();
        TextStickerList.add(textsticker);
        stickerView.addSticker(textsticker);
        SpanishStickerListModel SM = new SpanishStickerListModel();
        SM.setStickers(stickerView);
        SM.setIsTextSticker(true);
        StickerList.add(SM);
        Log.e("TextStickerList==>", "" + TextStickerList.size());
    }


    /**
     * Image sticker events trigger no action in this activity.
     */
    @Override
    public void onStickerAdded(@NonNull SpanishStickerImage sticker) {

    }

    @Override
    public void onStickerClicked(@NonNull SpanishStickerImage sticker) {
    }

    @Override
    public void onStickerDeleted(@NonNull SpanishStickerImage sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull SpanishStickerImage sticker) {

    }

    @Override
    public void onStickerZoomFinished(@NonNull SpanishStickerImage sticker) {

    }

    @Override
    public void onStickerFlipped(@NonNull SpanishStickerImage sticker) {

    }

    @Override
    public void onStickerDoubleTapped(@NonNull SpanishStickerImage sticker) {

    }

    /**
     * Text sticker events other than a double tap trigger no action in this activity.
     */
    @Override
    public void onStickerAdded(@NonNull SpanishSticker sticker) {

    }

    @Override
    public void onStickerClicked(@NonNull SpanishSticker sticker) {


    }

    @Override
    public void onStickerDeleted(@NonNull SpanishSticker sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull SpanishSticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(@NonNull SpanishSticker sticker) {

    }

    @Override
    public void onStickerFlipped(@NonNull SpanishSticker sticker) {
    }

    /**
     * Copies the selected text sticker's style into the shared static fields and passes its text
     * as "Msg", so the font screen opens already filled in. "isfrommulti" is added only when the
     * sticker is multicolor. The local i shadows the int field of the same name.
     */
    @Override
    public void onStickerDoubleTapped(@NonNull SpanishSticker sticker) {

        int index;
        Intent i = new Intent(SpanishEditorActivity.this, SpanishFontText_Activity.class);
        index = stickerView.stickers.indexOf(stickerView.handlingSticker);
        if (index >= 0) {
            if (stickerView.stickers.get(index) != null) {

                if (stickerView.stickers.get(index) instanceof SpanishTextSticker) {
                    Log.e("Fonts Flagdone=1", "1");
                    SpanishTextSticker textsticker = (SpanishTextSticker) stickerView.stickers.get(index);
                    i.putExtra("Msg", textsticker.getText());
                    SpanishFontText_Activity.color = textsticker.getTextColor();
                    // The float size is truncated to an int; for example, 37.8 becomes 37.
                    SpanishFontText_Activity.size = (int) textsticker.getTextsize();
                    SpanishFontText_Activity.face = textsticker.getTypeFace();
                    SpanishFontText_Activity.alpha = textsticker.getTextAlpha();
                    SpanishFontText_Activity.color2 = textsticker.getTextcolor2();
                    SpanishFontText_Activity.shadowcolor = textsticker.getshadowColor();
                    Log.e("Multi", "" + textsticker.isMultcolor());
                    if (textsticker.isMultcolor()) {

                        i.putExtra("isfrommulti", true);
                    }
                    SpanishFontText_Activity.x = textsticker.getshadowX();
                    SpanishFontText_Activity.y = textsticker.getshadowY();
                    startActivityForResult(i, RESULT_FROM_DOUBLETAP);
                }
            }
        }
    }

    /**
     * Dispatches on the clicked item view's id, which tells apart the sticker, background, frame
     * and overlay adapters. names[position] assumes names still belongs to the tab whose adapter
     * sent the click.
     */
    @Override
    public void onItemClick(int position, View v, String s, boolean b) {

        switch (v.getId()) {
            case R.id.ImageSticker_Iv:

                SpanishUtils.Stickerbmp = getBitmapFromAsset(this, names[position]);
                setImageSticker(SpanishUtils.Stickerbmp);

                break;

            case R.id.ImageBackground_recycler:
                // At most one flag is false at any time. The old selection is reset first, then
                // the clicked item is marked: with item 2 selected, clicking item 5 sets flag 2 to
                // true and flag 5 to false.
                for (int i = 0; i < ImageListClick.size(); i++) {

                    if (ImageListClick.get(i) == false) {
                        ImageListClick.set(i, true);
                        break;
                    }
                }
                ImageListClick.set(position, false);
                SpanishUtils.bgbmp = getBitmapFromAsset(this, names[position]);
                ivPhotoImages.setVisibility(View.INVISIBLE);
                ibg.setVisibility(View.VISIBLE);
                // Position 0 stands for no background and brings the user's photo back.
                if (position == 0) {
                    ivPhotoImages.setVisibility(View.VISIBLE);
                    ibg.setVisibility(View.INVISIBLE);
                    ivPhotoImages.setImageBitmap(croppedImage);
                } else {
                    ibg.setImageBitmap(SpanishUtils.bgbmp);
                }

                break;
            case R.id.ImageFrame_recycler:
                SpanishUtils.Framebmp = getBitmapFromAsset(this, names[position]);

                MainFrame_Iv.setVisibility(View.VISIBLE);
                // Position 0 removes the frame.
                if (position == 0) {
                    MainFrame_Iv.setImageBitmap(null);
                } else {
                    MainFrame_Iv.setImageBitmap(SpanishUtils.Framebmp);
                }


                for (int i = 0; i < ImageListClick.size(); i++) {

                    if (ImageListClick.get(i) == false) {
                        ImageListClick.set(i, true);
                        break;
                    }
                }
                ImageListClick.set(position, false);


                break;
            case R.id.ImageOverlay_recycler:
                SpanishUtils.Overlaybmp = getBitmapFromAsset(this, names[position]);

                overlayImg.setVisibility(View.VISIBLE);
                // Position 0 removes the overlay; any other item is drawn at alpha 200 out of 255.
                if (position == 0) {
                    overlayImg.setImageBitmap(null);
                } else {
                    overlayImg.setImageBitmap(SpanishUtils.Overlaybmp);
                    overlayImg.setAlpha(200);
                }


                for (int i = 0; i < ImageListClick.size(); i++) {
                    if (ImageListClick.get(i) == false) {
                        ImageListClick.set(i, true);
                        break;
                    }
                }
                ImageListClick.set(position, false);

                break;
        }
        // Redraws the current adapter so its items reflect the new selection flags.
        Mainrecycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Decodes an asset into a bitmap and also stores it in SpanishUtils.bmp. It returns null when
     * the asset cannot be opened or decoded, and the IOException is swallowed.
     */
    public static Bitmap getBitmapFromAsset(Context ctx, String path) {
        Bitmap bmp = null;
        AssetManager mgr = ctx.getAssets();
        InputStream in = null;
        try {
            in = mgr.open(path);
            bmp = BitmapFactory.decodeStream(in);
            in.close();
            SpanishUtils.bmp = bmp;

            if (bmp == null) {
                Log.e("null", "null");
            }

        } catch (IOException e) {

        }
        return bmp;
    }

    /**
     * Takes flEditor's picture and shows a progress dialog on the main thread, and saves in
     * doInBackground. Afterwards it clears the static sticker lists, opens the viewer on the saved
     * path, shows the interstitial if one has loaded, and finishes. When saving returned false it
     * says so and the editor stays open with its stickers, and its photo button back.
     */
    class saveImage extends AsyncTask<Object, Object, Object> {
        /**
         * Created and shown in onPreExecute, dismissed in onPostExecute.
         */
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The view capture has to happen here on the main thread; doInBackground only writes
            // selectedImg to disk.
            selectedImg = getFrameBitmap();
            pd = new ProgressDialog(SpanishEditorActivity.this);
            pd.setMessage("Saving the Image!!");
            pd.show();

        }

        @Override
        protected Object doInBackground(Object... params) {
            // The boolean is boxed into a Boolean, which onPostExecute casts back.
            return saveEditorImage();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (pd != null) {
                pd.dismiss();
            }
            if (!(Boolean) o) {
                Toast.makeText(SpanishEditorActivity.this, "Image could not be saved..", Toast.LENGTH_SHORT).show();
                cameraview.setVisibility(View.VISIBLE);
                return;
            }
            // The static sticker lists are emptied only after a successful save, so a failed save
            // keeps the user's work.
            SpanishStickerImageView.stickers.clear();
            SpanishStickerView.stickers.clear();

            Intent intent = new Intent(SpanishEditorActivity.this, SpanishViewImage_Activity.class);
            // file was set by saveEditorImage before its try block, so it names the PNG that was
            // just written.
            intent.putExtra("imgPath", file.getAbsolutePath());
            intent.putExtra("isfromcreation", false);
            startActivity(intent);

            // The interstitial is shown only if it finished loading by now; the activity finishes
            // either way.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            finish();

        }
    }

    /**
     * Chooser used below Lollipop. Any button hides Trans_Iv and dismisses it, and it can be
     * cancelled with back but not by touching outside.
     */
    public class CustomDialogClass extends Dialog implements
            View.OnClickListener {

        /**
         * The activity that opened the dialog, kept from the constructor.
         */
        public Activity c;
        public Dialog d;
        public ImageView Camera_Iv, Gallery_Iv;
        ImageView Cancel_Iv;

        public CustomDialogClass(Activity a) {
            super(a);

            this.c = a;
            setCancelable(true);
            setCanceledOnTouchOutside(false);

        }

        /**
         * Trans_Iv is hidden as soon as a dismiss listener is set, not when the dialog is
         * dismissed.
         */
        @Override
        public void setOnDismissListener(@Nullable OnDismissListener listener) {
            super.setOnDismissListener(listener);
            Trans_Iv.setVisibility(View.GONE);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.spanishcam_galleryalert);
            Camera_Iv = findViewById(R.id.Camera_Iv);
            Gallery_Iv = findViewById(R.id.Gallery_Iv);
            Cancel_Iv = findViewById(R.id.Cancel_Iv);


            Camera_Iv.setOnClickListener(this);
            Gallery_Iv.setOnClickListener(this);
            Cancel_Iv.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // After the camera or gallery intent is started, or on Cancel, the lines below hide
            // the shade and close the dialog.
            switch (v.getId()) {
                case R.id.Camera_Iv:
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
                    startActivityForResult(intent, RESULT_FROM_CAMERA);

                    break;
                case R.id.Gallery_Iv:
                    Intent it_gallary = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    it_gallary.setType("image/*");
                    startActivityForResult(it_gallary, RESULT_FROM_GALLERY);
                    Log.d("alfafa", "RESULT_FROM_GALLERY");
                    break;

                default:
                    break;
            }
            Trans_Iv.setVisibility(View.GONE);
            dismiss();
        }
    }
}
