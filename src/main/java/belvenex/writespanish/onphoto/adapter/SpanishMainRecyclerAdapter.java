/*
 * A RecyclerView adapter for a row of drawable resource IDs, each shown as a 90dp square cropped
 * image. Clicks report only the position, with an empty string, so the caller must map the
 * position back to its own list. Position 0 differs only in being centred vertically; the gradient
 * set on it is cleared again for every item before the drawable is applied. Click handling depends
 * on setonRecycleViewItemClickListnerFiles being called before taps; until then taps do nothing.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import belvenex.writespanish.onphoto.R;

import java.util.ArrayList;
import java.util.List;

public class SpanishMainRecyclerAdapter extends RecyclerView.Adapter<SpanishMainRecyclerAdapter.ViewHolderList1> {
    private int width;
    private int height;
    SpanishRecyclerViewItemClickListener listener = null;
    Context context;
    /**
     * Each entry is passed to setImageResource, so it must be a valid drawable resource ID.
     */
    List<Integer> list = new ArrayList<>();
    ImageLoader imgLoader;

    public SpanishMainRecyclerAdapter(Context context, List<Integer> list, ImageLoader imgLoader ) {
        this.context = context;
        this.list = list;
        this.imgLoader = imgLoader;

        // At 1080px the column is 540px wide and 630px tall.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        int columnWidth = screen_width / 2;
        this.width = columnWidth;
        this.height = columnWidth + 90;

    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishraw_colorrecycler, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives an empty string, so only the position identifies the
                    // choice.
                    listener.onItemClick(position, v, "", false);
                }
            }
        });
        final int item = list.get(position);
        if (position == 0) {
            Resources r = Resources.getSystem();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, r.getDisplayMetrics());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) px, (int) px);

            lp.setMargins(5, 5, 5, 5);
            // CENTER_VERTICAL is the only layout rule that differs from the other positions.
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.Image_recycler.setLayoutParams(lp);
            holder.Image_recycler.setBackgroundResource(R.drawable.bggradient);
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {

            Resources r = Resources.getSystem();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, r.getDisplayMetrics());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) px, (int) px);
            lp.setMargins(5, 5, 5, 5);
            holder.Image_recycler.setLayoutParams(lp);
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);



        }
        // Clears every item's background, including the gradient just set at position 0, so no
        // recycled holder keeps one.
        holder.Image_recycler.setBackground(null);
        holder.Image_recycler.setImageResource(item);
        holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(SpanishRecyclerViewItemClickListener recyclerViewItemClickListener) {
        listener = recyclerViewItemClickListener;
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView Image_recycler, Temp;

        public ViewHolderList1(View itemView) {
            super(itemView);
            Image_recycler = itemView.findViewById(R.id.Image_recycler);
            Temp = itemView.findViewById(R.id.Temp);
            // Registering this holder makes the whole row clickable, yet its handler is empty, so
            // taps outside the image have no effect.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Item clicks are handled by the image's own listener
        }
    }
}
