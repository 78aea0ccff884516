/*
 * Shows text rows, each with an image from a parallel list of drawable resource ids and a text
 * size from a parallel Boolean list. All three lists are read at the same position. A tap on a
 * row's reltemp layout reports the position and that row's string to the registered listener. The
 * drawable and flag lists must be at least as long as list, because getItemCount counts only list.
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
import android.widget.TextView;

import belvenex.writespanish.onphoto.R;

import java.util.ArrayList;
import java.util.List;

public class SpanishPoetry_Adapter extends RecyclerView.Adapter<SpanishPoetry_Adapter.ViewHolderList1>{

    SpanishRecyclerViewItemClickListener listener = null;

    List<String> list = new ArrayList<>();
    List<Boolean> ImageListClick = new ArrayList<>();
    List<Integer> drawablelist = new ArrayList<>();
    Context context;
    private int width, height;

    public SpanishPoetry_Adapter(Context context, List<String> list, List<Boolean> ImageListClick, List<Integer> drawablelist) {
        this.context = context;
        this.list = list;
        this.ImageListClick=ImageListClick;
        this.drawablelist=drawablelist;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screen_width = displayMetrics.widthPixels;
        width = screen_width / 5;
        height = width+90;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanishrawpoetrytext, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {

        // Set on every bind, so a recycled holder drops the previous row's picture.
        holder.temp_iv.setImageResource(drawablelist.get(position));

        // The position and string reported are the ones captured when this row was bound. The
        // holder's own row listener has an empty body, so reltemp is the only place in the row
        // that reports taps.
        holder.reltemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                {
                    listener.onItemClick(position, v,list.get(position),false);
                }
            }
        });



        // A true flag gives 21 sp text and false gives 18 sp, which marks the chosen row. Setting
        // the size in both branches keeps recycled rows from carrying an old size.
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
        private final ImageView temp_iv;
        private final RelativeLayout reltemp;

        public ViewHolderList1(View itemView) {
            super(itemView);
            txt =  itemView.findViewById(R.id.txt);
            temp_iv =  itemView.findViewById(R.id.temp_iv);
            reltemp= itemView.findViewById(R.id.reltemp);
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
