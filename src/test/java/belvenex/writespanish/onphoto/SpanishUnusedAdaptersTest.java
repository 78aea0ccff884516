/*
 * Builds the main tile adapter and the background adapter in a bare Activity, lays each out in a
 * fixed-size horizontal RecyclerView, taps a tile and checks what the shared listener received.
 * Each tap is recorded as position:item:isColor, so one string captures all three arguments. The
 * background test also checks that a tile's image takes its height from the Temp view's
 * background.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvenex.writespanish.onphoto.adapter.SpanishMainRecyclerAdapter;
import belvenex.writespanish.onphoto.adapter.SpanishRecyclerBackground_Adapter;
import belvenex.writespanish.onphoto.adapter.SpanishRecyclerViewItemClickListener;

import static org.junit.Assert.assertEquals;

/** The two adapters no screen uses bind from their layouts and report a tapped item. */
@RunWith(RobolectricTestRunner.class)
public class SpanishUnusedAdaptersTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> taps = new ArrayList<>();
    private final SpanishRecyclerViewItemClickListener listener = new SpanishRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int position, View view, String item, boolean isColor) {
            taps.add(position + ":" + item + ":" + isColor);
        }
    };

    private RecyclerView show(RecyclerView.Adapter<?> adapter, Activity activity) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Measured and laid out by hand at 320x200 so the view holders exist at once; without a
        // layout, findViewHolderForAdapterPosition gives null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 320, 200);
        return recycler;
    }

    @Test
    public void mainRecyclerAdapterReportsTheTappedTile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpanishMainRecyclerAdapter adapter = new SpanishMainRecyclerAdapter(activity,
                Arrays.asList(R.drawable.a1cool, R.drawable.a2dec), null);
        adapter.setonRecycleViewItemClickListnerFiles(listener);
        RecyclerView recycler = show(adapter, activity);

        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Image_recycler).performClick();
        // Nothing appears between the colons: for a drawable tile the main adapter reports an item
        // that prints as nothing, with isColor false.
        assertEquals(Arrays.asList("1::false"), taps);
    }

    @Test
    public void backgroundAdapterBindsFromTempSizeAndReportsTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader loader = ImageLoader.getInstance();
        // The ImageLoader singleton outlives a single test, so it is initialised only once.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(activity));
        }
        List<String> items = Arrays.asList("assets://others/d_background/0.png", "assets://others/d_background/1.png");
        SpanishRecyclerBackground_Adapter adapter = new SpanishRecyclerBackground_Adapter(activity, items, loader);
        adapter.setonRecycleViewItemClickListnerFiles(listener);
        RecyclerView recycler = show(adapter, activity);

        View tile = recycler.findViewHolderForAdapterPosition(0).itemView;
        View temp = tile.findViewById(R.id.Temp);
        // Temp's background sets the size: the image's layout height must equal that drawable's
        // intrinsic height.
        assertEquals(temp.getBackground().getIntrinsicHeight(), tile.findViewById(R.id.Image_recycler).getLayoutParams().height);
        tile.findViewById(R.id.Image_recycler).performClick();
        // Unlike the main adapter, this one reports the tapped tile's asset path.
        assertEquals(Arrays.asList("0:" + items.get(0) + ":false"), taps);
    }
}
