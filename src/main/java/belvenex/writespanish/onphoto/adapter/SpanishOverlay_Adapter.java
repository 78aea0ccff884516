/*
 * Binds a list of image strings to grid cells for choosing an overlay. Every row except the first
 * is loaded through the Universal Image Loader; row 0 shows a fixed text tile instead. A parallel
 * Boolean list, read at the same position, decides whether each cell shows its check mark. Taps on
 * a cell's image report the position and its string to the registered
 * SpanishRecyclerViewItemClickListener. The row-0 text tile forwards its tap to that same image
 * view, so the listener always gets one kind of callback.
 */
package belvenex.writespanish.onphoto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import belvenex.writespanish.onphoto.R;

import java.util.ArrayList;
import java.util.List;

public class SpanishOverlay_Adapter extends RecyclerView.Adapter<SpanishOverlay_Adapter.ViewHolderList1>{

    /**
     * Stays null until setonRecycleViewItemClickListnerFiles is called, and taps before then are
     * dropped.
     */
    SpanishRecyclerViewItemClickListener listener = null;

    List<String> list = new ArrayList<>();
    /**
     * Must hold at least as many entries as list, because onBindViewHolder reads it at every
     * position that list has.
     */
    List<Boolean> ImageListClick = new ArrayList<>();
    Context context;
    ImageLoader imgLoader;
    private int width, height;

    public SpanishOverlay_Adapter(Context context, List<String> list,ImageLoader imgLoader,List<Boolean> ImageListClick) {
        this.context = context;
        this.list = list;
        this.imgLoader=imgLoader;
        this.ImageListClick=ImageListClick;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screen_width = displayMetrics.widthPixels;
        width = screen_width / 2;
        height = width+90;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishraw_overlay, parent, false);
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

        // Row 0 is a text tile rather than an image. Its string never reaches the image loader,
        // and its image view is hidden.
        if(position==0)
        {
            Resources r = Resources.getSystem();
            // 90 dp is converted with the system display density, so at density 2.0 the tile is
            // 180 by 180 pixels. The margins of 5 are raw pixels.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,90, r.getDisplayMetrics());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)px, (int)px);
            lp.setMargins(5, 5, 5, 5);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.Textmain.setLayoutParams(lp);
            holder.Textmain.setBackgroundResource(R.drawable.bggradient);
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.Textmain.setVisibility(View.VISIBLE);
            holder.Image_recycler.setVisibility(View.GONE);
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.Textmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick runs the OnClickListener set above even though the image view
                    // is GONE, so a tap on the text tile reaches the listener with list.get(0).
                    holder.Image_recycler.performClick();
                }
            });

        }else{
            Resources r = Resources.getSystem();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,90, r.getDisplayMetrics());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)px, (int)px);
            lp.setMargins(5, 5, 5, 5);
            // A recycled holder may last have shown row 0, so every other row hides the text tile
            // again and restores the image view here.
            holder.Image_recycler.setLayoutParams(lp);
            holder.Textmain.setVisibility(View.GONE);
            holder.Image_recycler.setVisibility(View.VISIBLE);

            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgLoader.displayImage(item, holder.Image_recycler);
        }

        // A false flag shows the check mark and a true flag hides it. Both branches set
        // visibility, so a recycled holder never keeps the previous row's mark.
        if(!ImageListClick.get(position)){
            holder.OK_Iv.setVisibility(View.VISIBLE);
        }else{
            holder.OK_Iv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder {

        ImageView Image_recycler, Temp,OK_Iv;
        private TextView Textmain;

        public ViewHolderList1(View itemView) {
            super(itemView);
            Image_recycler = itemView.findViewById(R.id.ImageOverlay_recycler);
            Temp = itemView.findViewById(R.id.Temp);
            OK_Iv = itemView.findViewById(R.id.OK_Iv);
            Textmain =  itemView.findViewById(R.id.Textmain);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setonRecycleViewItemClickListnerFiles(final SpanishRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.listener = recyclerViewItemClickListener;
    }
}
