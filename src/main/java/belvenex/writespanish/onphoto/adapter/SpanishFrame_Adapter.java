/*
 * A RecyclerView adapter for a row of frame choices, built like the background adapter: position 0
 * is a gradient text tile that forwards its clicks to the hidden image, and every other string is
 * loaded by the universal image loader. Clicks go to the single listener set through
 * setonRecycleViewItemClickListnerFiles, with the position and that position's string.
 * ImageListClick is read at the same index as list, and a false entry shows the OK_Iv badge at any
 * position, including 0. The frames use different scaling and padding, and the badge is removed
 * from the layout when hidden.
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

public class SpanishFrame_Adapter extends RecyclerView.Adapter<SpanishFrame_Adapter.ViewHolderList1> {
    private int width;
    private int height;
    SpanishRecyclerViewItemClickListener listener = null;
    Context context;
    List<String> list = new ArrayList<>();
    ImageLoader imgLoader;

    List<Boolean> ImageListClick = new ArrayList<>();
    public SpanishFrame_Adapter(Context context, List<String> list, ImageLoader imgLoader, List<Boolean> ImageListClick) {
        this.context = context;
        this.list = list;
        this.imgLoader = imgLoader;
        this.ImageListClick=ImageListClick;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // The column is half the screen; at 1080px that is 540px wide and 630px tall.
        int columnWidth = screen_width / 2;
        this.width = columnWidth;
        this.height = columnWidth + 90;

    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishraw_frame, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        // If no listener has been set, the click is ignored; the string passed is the frame entry
        // at the bound position.
        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v, list.get(position), false);
                }
            }
        });
        final String item = list.get(position);
        if (position == 0) {
            Resources r = Resources.getSystem();
            // 90dp uses system metrics, so at density 2.0 the tile is 180px square.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, r.getDisplayMetrics());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) px, (int) px);

            lp.setMargins(5, 5, 5, 5);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.Textmain.setLayoutParams(lp);
            holder.Textmain.setBackgroundResource(R.drawable.bggradient);
            holder.Textmain.setVisibility(View.VISIBLE);
            holder.Image_recycler.setVisibility(View.GONE);
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.Textmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile hands its click to the hidden image so position 0 reports through
                    // the same path.
                    holder.Image_recycler.performClick();

                }
            });
        } else {

            Resources r = Resources.getSystem();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, r.getDisplayMetrics());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) px, (int) px);
            lp.setMargins(5, 5, 5, 5);
            holder.Image_recycler.setLayoutParams(lp);
            // Each visibility is set on every bind, because a recycled holder may still be showing
            // the position-0 tile.
            holder.Textmain.setVisibility(View.GONE);
            holder.Image_recycler.setVisibility(View.VISIBLE);
            holder.Image_recycler.setPadding(5, 5, 5, 5);
            // CENTER_INSIDE only scales down, so a whole frame fits inside the 5px padding and is
            // never cropped, unlike CENTER_CROP.
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgLoader.displayImage(item, holder.Image_recycler);


        }
        // Unlike the background adapter, the badge's visibility does not depend on the position,
        // and GONE takes it out of the layout when hidden.
        if(ImageListClick.get(position)==false){
            holder.OK_Iv.setVisibility(View.VISIBLE);

        }else{
            holder.OK_Iv.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(SpanishRecyclerViewItemClickListener recyclerViewItemClickListener) {
        listener = recyclerViewItemClickListener;
    }

    /**
     * Looks up ImageFrame_recycler, so the frame row layout must define that ID as well as Temp,
     * OK_Iv and Textmain.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder{
        ImageView Image_recycler, Temp,OK_Iv;
        private TextView Textmain;

        public ViewHolderList1(View itemView) {
            super(itemView);
            Image_recycler = itemView.findViewById(R.id.ImageFrame_recycler);
            Temp = itemView.findViewById(R.id.Temp);
            OK_Iv = itemView.findViewById(R.id.OK_Iv);
            Textmain = itemView.findViewById(R.id.Textmain);
        }
    }
}
