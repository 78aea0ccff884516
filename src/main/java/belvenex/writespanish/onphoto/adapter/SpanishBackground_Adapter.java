/*
 * A RecyclerView adapter for a row of background choices. Each string in list is handed to the
 * universal image loader, except at position 0, which shows a gradient text tile in place of an
 * image. Clicks on the image, or on the tile, which forwards to the hidden image, reach one
 * listener set through setonRecycleViewItemClickListnerFiles along with the position and that
 * position's string. ImageListClick runs parallel to list and controls the OK_Iv badge, so it must
 * be at least as long as list. Both lists are the caller's own objects, kept by reference.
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

public class SpanishBackground_Adapter extends RecyclerView.Adapter<SpanishBackground_Adapter.ViewHolderList1> {
    private int width;
    private int height;
    SpanishRecyclerViewItemClickListener listener = null;
    Context context;
    List<String> list = new ArrayList<>();
    ImageLoader imgLoader;

    /**
     * Indexed by adapter position alongside list; a shorter list makes get(position) throw while
     * binding.
     */
    List<Boolean> ImageListClick = new ArrayList<>();
    public SpanishBackground_Adapter(Context context, List<String> list, ImageLoader imgLoader, List<Boolean> ImageListClick) {
        this.context = context;
        this.list = list;
        this.imgLoader = imgLoader;
        this.ImageListClick=ImageListClick;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // On a 1080px-wide screen the column is 216px wide and 306px tall (216 + 90).
        int columnWidth = screen_width / 5;
        this.width = columnWidth;
        this.height = columnWidth + 90;

    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishraw_background, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        // The position is captured when the row is bound, and a null check means clicks made
        // before a listener is set do nothing.
        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v, list.get(position), false);
                }
            }
        });
        final String item = list.get(position);
        // Reads the intrinsic pixel width of Temp's background drawable, so Temp must have a
        // background or this throws.
        int width = holder.Temp.getBackground().getIntrinsicWidth();//in pixels
        if (position == 0) {
            Resources r = Resources.getSystem();
            // 90dp is converted with the system display metrics; at density 3.0 this gives 270px
            // for a square tile.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, r.getDisplayMetrics());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) px, (int) px);

            // These margins are raw pixels, not dp, so they look smaller on denser screens.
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
                    // Forwarding the tile's click to the hidden image lets position 0 share the
                    // same listener call as every other row.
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
            // Visibility is reset both ways because holders are recycled, and a holder that last
            // showed the tile must switch back to the image.
            holder.Textmain.setVisibility(View.GONE);
            holder.Image_recycler.setVisibility(View.VISIBLE);
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgLoader.displayImage(item, holder.Image_recycler);


        }
        // The badge shows only when the flag is false and the position is not 0; INVISIBLE keeps
        // its space in the layout.
        if(ImageListClick.get(position)==false){
            if(position==0){
                holder.OK_Iv.setVisibility(View.INVISIBLE);
            }else {
                holder.OK_Iv.setVisibility(View.VISIBLE);
            }

        }else{
            holder.OK_Iv.setVisibility(View.INVISIBLE);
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
     * Temp is only read for the width of its background.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder{
        ImageView Image_recycler, Temp,OK_Iv;
        private TextView Textmain;

        public ViewHolderList1(View itemView) {
            super(itemView);
            Image_recycler = itemView.findViewById(R.id.ImageBackground_recycler);
            Temp = itemView.findViewById(R.id.Temp);
            OK_Iv = itemView.findViewById(R.id.OK_Iv);
            Textmain = itemView.findViewById(R.id.Textmain);
        }
    }
}
