/*
 * Shows a list of strings as text rows, using text size to mark which row is chosen. A parallel
 * Boolean list gives that choice for each position. A tap on a row's text reports its position
 * together with the single value string given to the constructor, not the row's own text. The
 * listener can therefore tell rows apart only by position.
 */
package belvenex.writespanish.onphoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belvenex.writespanish.onphoto.R;

import java.util.ArrayList;
import java.util.List;

public class SpanishPoetryClick_Adapter extends RecyclerView.Adapter<SpanishPoetryClick_Adapter.ViewHolderList1>{

    SpanishRecyclerViewItemClickListener listener = null;

    List<String> list = new ArrayList<>();
    List<Boolean> ImageListClick = new ArrayList<>();
    Context context;
    String value;
    private int width, height;

    public SpanishPoetryClick_Adapter(Context context, List<String> list, List<Boolean> ImageListClick, String value) {
        this.context = context;
        this.list = list;
        this.ImageListClick=ImageListClick;
        this.value=value;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screen_width = displayMetrics.widthPixels;
        width = screen_width / 5;
        height = width+90;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishlist_single, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        // Only the text view reports taps to the listener; the holder's own row listener has an
        // empty body.
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                {
                    listener.onItemClick(position, v,value,false);
                }
            }
        });

        // A true flag draws the text at 21 sp and false at 18 sp. Both sizes are set on every
        // bind, so a recycled row never keeps an old size. The flag list must be at least as long
        // as list.
        if (ImageListClick.get(position)){
            holder.txt.setTextSize(21);
        }else{
            holder.txt.setTextSize(18);
        }

        holder.txt.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txt;

        public ViewHolderList1(View itemView) {
            super(itemView);
            txt =  itemView.findViewById(R.id.txt);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
    /**
     * Replaces any earlier listener; with null, taps are not reported.
     */
    public void setonRecycleViewItemClickListnerFiles(final SpanishRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.listener = recyclerViewItemClickListener;

    }
}
