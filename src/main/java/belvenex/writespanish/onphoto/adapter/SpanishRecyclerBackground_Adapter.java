/*
 * Fills a grid with background images whose locations arrive as strings. Each image is loaded
 * through the Universal Image Loader into a cell half the screen wide. Taps on a cell's image
 * report its position and string to the registered listener, if one is set.
 */
package belvenex.writespanish.onphoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import belvenex.writespanish.onphoto.R;

import java.util.ArrayList;
import java.util.List;

public class SpanishRecyclerBackground_Adapter extends RecyclerView.Adapter<SpanishRecyclerBackground_Adapter.ViewHolderList1> {

    SpanishRecyclerViewItemClickListener listener = null;

    List<String> list = new ArrayList<>();
    Context context;
    ImageLoader imgLoader;
    private int width, height;

    public SpanishRecyclerBackground_Adapter(Context context, List<String> list, ImageLoader imgLoader) {
        this.context = context;
        this.list = list;
        this.imgLoader=imgLoader;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screen_width = displayMetrics.widthPixels;
        // Half the screen width in pixels, so a 1080 px wide screen gives 540 px cells. This is
        // the width applied to every image in onBindViewHolder.
        width = screen_width / 2;
        height = width+90;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishraw_bgrecycler, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {

        // The position and string reported are the ones captured when this row was bound.
        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                {
                    listener.onItemClick(position, v,list.get(position),false);
                }
            }
        });

        String item = list.get(position);
        int ltemp = holder.Temp.getBackground().getIntrinsicWidth();

        // The cell height comes from the intrinsic height of the Temp view's background. That view
        // must therefore have a background drawable, or getBackground returns null and this line
        // throws. A drawable with no intrinsic height reports -1, which as a layout size means
        // MATCH_PARENT.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, holder.Temp.getBackground().getIntrinsicHeight());
        lp.setMargins(5, 5, 5, 5);
        holder.Image_recycler.setLayoutParams(lp);

        // The loader fills the view asynchronously. CENTER_CROP then scales the picture to cover
        // the fixed-size cell and crops whatever overflows.
        imgLoader.displayImage(item, holder.Image_recycler);
        holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView Image_recycler, Temp;

        public ViewHolderList1(View itemView) {
            super(itemView);
            Image_recycler = itemView.findViewById(R.id.Image_recycler);
            Temp = itemView.findViewById(R.id.Temp);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Replaces any earlier listener; null stops tap reporting.
     */
    public void setonRecycleViewItemClickListnerFiles(final SpanishRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.listener = recyclerViewItemClickListener;
    }
}
