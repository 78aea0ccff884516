/*
 * Lists saved image file paths in a grid of square thumbnails and lets the user open, delete or
 * share each one. getView binds a recycled row, loads the thumbnail through the shared ImageLoader
 * and attaches click handlers that capture the row's position. Deleting goes through a
 * confirmation dialog to deleteImageFile, which removes the file, its MediaStore row and the list
 * entry, then rebinds the grid. The context must be a SpanishMyCreation_Activity, because opening
 * an image and emptying the list both cast it to that type and finish it.
 */
package belvenex.writespanish.onphoto.adapter;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import belvenex.writespanish.onphoto.R;
import belvenex.writespanish.onphoto.SpanishMyCreation_Activity;
import belvenex.writespanish.onphoto.SpanishStartMain_Activity;
import belvenex.writespanish.onphoto.SpanishViewImage_Activity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@TargetApi (Build.VERSION_CODES.HONEYCOMB)
public class SpanishSlicingGAllery_Adapter extends BaseAdapter {

    // The adapter's own list: the constructor copies the caller's entries into it, so removals
    // here leave the caller's list unchanged.
    ArrayList<String> data = new ArrayList<String>();
    private LayoutInflater inflater;
    private final Context mContext;
    int width = 0;
    int height;
    ImageLoader imageLoader;
    String bucket;
    String id;
    // Replaced by a new ad object on every getView call; a thumbnail click shows whichever one was
    // created last.
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    public SpanishSlicingGAllery_Adapter(Context c, ArrayList<String> imgList, ImageLoader imgloader) {
        mContext = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data.addAll(imgList);
        this.imageLoader = imgloader;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // Thumbnails are square at half the screen width, e.g. 540 on a 1080-pixel-wide screen,
        // which makes height 630.
        width = screen_width / 2;
        height = width + 90;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    // The position doubles as the id, so ids shift when an entry before them is removed.
    public long getItemId(int position) {
        return position;
    }

    // Removes only the list entry; the caller must then call notifyDataSetChanged, as
    // deleteImageFile does.
    void remove(int pos) {

        data.remove(pos);

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up child views only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spanishrow_mycreationgallery, null);
            holder = new ViewHolder();
            holder.ivThumb = convertView
                    .findViewById(R.id.rowimage_Iv);
            holder.rowtemp_Iv = convertView.findViewById(R.id.rowtemp_Iv);
            holder.btnDel = convertView.findViewById(R.id.btndelete);
            holder.btnshare = convertView.findViewById(R.id.btnshare);
            // Forces the thumbnail to the square size computed in the constructor.
            holder.ivThumb.setLayoutParams(new FrameLayout.LayoutParams(
                    width, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh interstitial request is started each time a row is bound.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.full_ad_unit_id));
        com.google.android.gms.ads.AdRequest adRequest;
        adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.color.trans)
                .showImageForEmptyUri(R.color.trans)
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        imageLoader.displayImage(Uri.parse("file://" + data.get(position))
                .toString(), holder.ivThumb);

        // Handlers capture the position at bind time; after a deletion, notifyDataSetChanged
        // rebinds the rows, so the captured positions line up with the shorter list again.
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the image viewer with the path and a flag marking it as coming from this
                // gallery, shows the ad if it has loaded, then finishes the hosting activity.
                Intent intent = new Intent(mContext, SpanishViewImage_Activity.class);
                intent.putExtra("imgPath", "" + data.get(position));
                intent.putExtra("isfromcreation", true);
                Log.i(">>>Path>>", "  " + data.get(position));
                mContext.startActivity(intent);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                ((SpanishMyCreation_Activity) mContext).finish();
            }
        });
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the Yes button deletes; No does nothing beyond the dialog closing
                        // itself.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                deleteImageFile(position);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:

                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Delete this Photo?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();

            }
        });
        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the file through a system chooser as an image/jpg stream, with the app
                // name as the subject.
                final File destfile = new File(data.get(position));
                String appnameString = mContext.getResources().getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appnameString);
                Uri screenshotUri = Uri.fromFile(destfile);
                sharingIntent.setType("image/jpg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                mContext.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
            }
        });

        return convertView;
    }

    // Caches the row's child views so recycled rows skip findViewById.
    private class ViewHolder {
        ImageView ivThumb, rowtemp_Iv;
        Button btnDel, btnshare;
    }


    // The file, its MediaStore row and the list entry are removed together. If the file no longer
    // exists, its row and entry go too. If the file cannot be deleted, all stay and the toast says
    // so.
    public void deleteImageFile(int pos) {
        final String filepath = data.get(pos);
        File f = new File(filepath);
        if (!f.exists() || f.delete()) {
            deleteFileFromMediaStore(mContext.getContentResolver(), f);
            remove(pos);
            notifyDataSetChanged();
            // When the last image is gone, the user is sent back to the start screen, with
            // CLEAR_TOP removing activities above it, and this gallery is finished.
            if (data.size() <= 0) {
                Intent newIntent = new Intent(mContext, SpanishStartMain_Activity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(newIntent);
                ((SpanishMyCreation_Activity) mContext).finish();

            }
            // Shown even when the empty-list branch above has already navigated away.
            Toast.makeText(mContext, "Deleted Successfully..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Image could not be deleted..", Toast.LENGTH_SHORT).show();
        }
    }

    // Removes the MediaStore entry whose DATA column matches the file, trying the canonical path
    // first.
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            // If resolving the canonical path fails, the absolute path is used for the first
            // attempt.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // Falls back to the absolute path only when nothing matched and that path differs from the
        // canonical one, e.g. a path through a symbolic link that resolves elsewhere; when the two
        // are equal, a second query would match nothing new.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

}
