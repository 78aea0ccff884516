/*
 * Shows one swatch per color int, each made by tinting a shared asset image with that color and
 * sized by a parallel Boolean list. Every bind decodes the asset again, makes a mutable ARGB_8888
 * copy and tints that copy through tintImage, so no two swatches share a bitmap. A tap reports the
 * position with an empty string and isColor set to true. The listener must therefore look up the
 * color by position.
 */
package belvenex.writespanish.onphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import belvenex.writespanish.onphoto.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SpanishRecyclerColor_Adapter extends RecyclerView.Adapter<SpanishRecyclerColor_Adapter.ViewHolderList1> {

    SpanishRecyclerViewItemClickListener listener = null;
    List<Integer> list = new ArrayList<>();
    List<Boolean> listclick = new ArrayList<>();
    Context context;

    public SpanishRecyclerColor_Adapter(Context context, List<Integer> list, List<Boolean> listclick) {
        this.context = context;
        this.list = list;
        this.listclick = listclick;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishrow_color, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        final DisplayMetrics display = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A true flag gives a smaller swatch than false. On a 1080 by 1920 screen, true yields 108
        // by 192 pixels and false yields 135 by 240. Width and height each follow their own screen
        // side, so swatches are not square.
        if (listclick.get(position)){
            params.width = display.widthPixels / 10;
            params.height = display.heightPixels / 10;
            holder.img_view.setLayoutParams(params);
        }else {
            params.width=display.widthPixels / 8;
            params.height=display.heightPixels / 8;
            holder.img_view.setLayoutParams(params);
        }

        holder.img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v, "",true);
                }
            }
        });

        InputStream is = null;
        try {
            is = context.getAssets().open("1_color-for-change.png");

            Bitmap source = BitmapFactory.decodeStream(is);
            is.close();
            // A Canvas needs a mutable bitmap and the decoded one need not be, so the tinting is
            // done on this copy.
            Bitmap mutable = source.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap tinted = tintImage(mutable, list.get(position));
            holder.img_view.setImageBitmap(tinted);

        } catch (IOException e) {
            // If the asset cannot be opened, the trace is printed and the view keeps whatever
            // bitmap it showed before. In a recycled holder, that is another row's swatch.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView img_view;

        public ViewHolderList1(View itemView) {
            super(itemView);
            img_view = itemView.findViewById(R.id.color_Iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void setonRecycleViewItemClickListnerFiles(final SpanishRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.listener = recyclerViewItemClickListener;
    }

    // Redraws the bitmap onto itself, multiplied by its top-left pixel and offset by the given color.
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint pnt = new Paint();
        Canvas myCanvas = new Canvas(bitmap);
        // The top-left pixel becomes the multiplier. Each channel is scaled by myColor's matching
        // channel over 255, then the given color's channel is added and the result is clamped to
        // 255. For example, a channel of 200 with a multiplier of 128 and an added 32 gives about
        // 100 + 32 = 132.
        final int myColor = bitmap.getPixel(0,0);
        ColorFilter filter = new LightingColorFilter(myColor, color);
        pnt.setColorFilter(filter);
        myCanvas.drawBitmap(bitmap, 0, 0, pnt);
        return bitmap;
    }
}
