/*
 * Shows sticker images from a list of image URIs in a RecyclerView, each as a fixed square
 * thumbnail, and forwards taps on an image to an optional listener. The adapter holds the caller's
 * list itself rather than a copy, so changes to it appear once the caller notifies the adapter.
 */
package belvenex.writespanish.onphoto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import belvenex.writespanish.onphoto.R;

import java.util.ArrayList;
import java.util.List;

public class SpanishSticker_Adapter extends RecyclerView.Adapter<SpanishSticker_Adapter.ViewHolderList1> {
    Context context;
    /**
     * There is at most one listener, and taps are ignored while it is null.
     */
    SpanishRecyclerViewItemClickListener listener = null;
    List<String> list = new ArrayList<>();
    ImageLoader imgLoader;
    private int width;
    private int height;

    public SpanishSticker_Adapter(Context context, List<String> list, ImageLoader imgLoader) {
        this.context = context;
        this.list = list;
        this.imgLoader = imgLoader;
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // A third of the screen width, e.g. 360 on a 1080-pixel-wide screen; height is that value
        // plus 90.
        width = screen_width / 3;
        height = width + 90;
    }


    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spanishraw_stickers, viewGroup, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderList1 holder, final int position) {
        context.getResources().getDisplayMetrics();
        // The listener receives the bound position, the tapped view, the item's URI string and
        // false as the last argument.
        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v, list.get(position), false);

                }
            }
        });
        String item = list.get(position);
        Drawable d = holder.Temp.getBackground();
        int size = d.getIntrinsicWidth();
        // Converts 90 dp to pixels with the system display metrics, e.g. 180 px at density 2.0;
        // the image is laid out at that fixed square size with 5-pixel margins.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, Resources.getSystem().getDisplayMetrics());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) px, (int) px);
        lp.setMargins(5, 5, 5, 5);
        holder.Image_recycler.setLayoutParams(lp);

        imgLoader.displayImage(item, holder.Image_recycler);
        // Padding of 10 px on each side, combined with CENTER_INSIDE, keeps the whole sticker
        // visible inside the square without cropping.
        holder.Image_recycler.setPadding(10, 10, 10, 10);
        holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // inner class to hold a reference to each item of RecyclerView

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView Image_recycler;
        ImageView Temp;

        public ViewHolderList1(View itemView) {
            super(itemView);
            Image_recycler = itemView.findViewById(R.id.ImageSticker_Iv);
            Temp = itemView.findViewById(R.id.Temp);
            // Taps on the item outside the image reach the empty onClick below and do nothing.
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setonRecycleViewItemClickListnerFiles(SpanishRecyclerViewItemClickListener recycleViewItemClickListnerFiles) {
        listener = recycleViewItemClickListnerFiles;
    }

}
