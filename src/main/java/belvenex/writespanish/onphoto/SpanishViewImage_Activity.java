/*
 * Displays one saved image, whose path comes from the "imgPath" intent extra, under a banner ad,
 * and lets the user share it, delete it, or open the creations screen. The "isfromcreation" extra,
 * read in onCreate, decides where every exit goes: the back arrow, system back and a confirmed
 * delete all open SpanishMyCreation_Activity when it is true and SpanishStartMain_Activity
 * otherwise, then finish this activity. The screen is kept on from onCreate until the flag is
 * cleared in onPause, onStop or onDestroy. Deleting removes the file first and then its MediaStore
 * row, and only then navigates.
 */
package belvenex.writespanish.onphoto;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class SpanishViewImage_Activity extends AppCompatActivity {

    private ImageView Delete_Iv;
    private ImageView ViewImage_Iv;
    private ImageView nav_back;
    private File destFile;
    private String imgPath;
    private ImageView Share_Iv;
    private ImageView MYCreation_Iv;
    /**
     * Defaults to false, so a missing extra sends every exit to the start screen and leaves the
     * creations button visible.
     */
    boolean isfromcreation =false;

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here lets the display sleep as soon as the activity leaves the
        // foreground; onStop and onDestroy clear it again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep screen on

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.spanishactivity_view_image_);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }
        // Must run before OnClickListeners and before the lines below, because both use the views
        // that Initializations looks up.
        Initializations();
        OnClickListeners();

        // This path is the file that is shown, shared through destFile, and deleted by
        // deleteImageFile.
        imgPath = getIntent().getExtras().getString("imgPath");
        destFile = new File(imgPath);
        if (imgPath != null) {
            // The raw path string is parsed as a Uri for display, while destFile built from the
            // same string is what sharing uses.
            ViewImage_Iv.setImageURI(Uri.parse(imgPath));
        }
        if (getIntent().getExtras() != null) {
            isfromcreation = getIntent().getBooleanExtra("isfromcreation", false);
        }
        // The button that opens the creations screen is hidden when that screen is where this
        // viewer was opened from.
        if(isfromcreation){
            MYCreation_Iv.setVisibility(View.GONE);

        }

    }

    /**
     * The back arrow routes exactly as onBackPressed does, so both exits agree on the target
     * screen.
     */
    private void OnClickListeners() {
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isfromcreation){
                    Intent intentCreation = new Intent(getApplicationContext(), SpanishMyCreation_Activity.class);
                    intentCreation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intentCreation);
                    finish();

                }else {
                    Intent intentCreation = new Intent(getApplicationContext(), SpanishStartMain_Activity.class);
                    intentCreation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intentCreation);
                    finish();
                }

            }
        });

        Delete_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the user presses YES in this dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(

                        SpanishViewImage_Activity.this);


                // Setting Dialog Title
                alertDialog.setTitle("Confirm Delete...");


                // Setting Dialog Message
                alertDialog.setMessage("Are you sure you want delete this file?");


                // Setting Positive "Yes" Button
                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // deleteImageFile already starts the next screen and calls
                                // finish(), so the finish() that follows repeats it.
                                deleteImageFile();
                                finish();
                            }
                        });

                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only dismisses the dialog; the file and the screen
                                // stay as they are.
                                dialog.cancel();
                            }
                        });

                // Showing Alert Message
                alertDialog.show();
            }
        });

        Share_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appnameString = getResources().getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appnameString);
                Uri screenshotUri = Uri.fromFile(destFile);
                sharingIntent.setType("image/jpg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                // Wrapping the intent in a chooser shows the app picker on every share, titled
                // "Share Image".
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));
            }
        });

        MYCreation_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpanishViewImage_Activity.this, SpanishMyCreation_Activity.class);
                // With CLEAR_TOP and SINGLE_TOP, if the creations screen is already in the back
                // stack, the activities above it are removed and that instance gets the intent
                // through onNewIntent instead of a new one being created.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * The view IDs come from spanishactivity_view_image_; a missing ID leaves its field null.
     */
    private void Initializations() {
        nav_back = findViewById(R.id.Back_Iv);
        ViewImage_Iv = findViewById(R.id.ViewImage_Iv);
        Delete_Iv = findViewById(R.id.Delete_Iv);
        Share_Iv = findViewById(R.id.Share_Iv);
        MYCreation_Iv = findViewById(R.id.MyCreation_Iv);
    }

    /**
     * Reads imgPath, so it is only meaningful after onCreate has set that field.
     */
    public void deleteImageFile() {

        File f = new File(imgPath);
        // The file is removed from disk first, then its MediaStore row, so gallery apps stop
        // listing it. A file that is already gone only loses its row. If the file cannot be
        // deleted, the toast says so; the navigation still happens.
        if (!f.exists() || f.delete()) {
            deleteFileFromMediaStore(getApplicationContext().getContentResolver(), f);
            Toast.makeText(getApplicationContext(), "Deleted Successfully..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Image could not be deleted..", Toast.LENGTH_SHORT).show();
        }

        // Routing after a delete matches the back button, so the user returns to the screen this
        // viewer came from.
        if(isfromcreation){
            Intent intentCreation = new Intent(getApplicationContext(), SpanishMyCreation_Activity.class);
            intentCreation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentCreation);
            finish();

        }else {
            Intent intentCreation = new Intent(getApplicationContext(), SpanishStartMain_Activity.class);
            intentCreation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentCreation);
            finish();
        }


    }

    /**
     * Gallery Update
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        // Rows are matched on the DATA column, first by canonical path with symlinks resolved; if
        // getCanonicalPath throws IOException, the absolute path is used instead.
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" Files table holds every media type, so one delete reaches an image row
        // without using the images-specific Uri.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path goes in as a selection argument for "=?", not spliced into the SQL, so quotes
        // or other characters in it cannot change the query.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // A retry happens only when no row matched and the two paths differ, e.g. absolute
        // /sdcard/a.jpg with canonical /storage/emulated/0/a.jpg, where the row may be stored
        // under the first form.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * super is not called, so the default back behaviour never runs and one of the two screens is
     * always opened explicitly.
     */
    @Override
    public void onBackPressed() {
        if(isfromcreation){
            Intent intentCreation = new Intent(getApplicationContext(), SpanishMyCreation_Activity.class);
            intentCreation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentCreation);
            finish();

        }else {
            Intent intentCreation = new Intent(getApplicationContext(), SpanishStartMain_Activity.class);
            intentCreation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentCreation);
            finish();
        }


    }}
