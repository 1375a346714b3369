package monalisa.design.widget.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonaSearchViewTest {

    @Test
    public void typedTextIsReportedAndResultsOrEmptyViewShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonaSearchView view = new MonaSearchView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        activity.setContentView(root);
        List<String> typed = new ArrayList<>();
        List<Integer> clicked = new ArrayList<>();
        view.setOnSearchTextChanged(typed::add);
        view.setOnSearchItemClickListener(clicked::add);

        view.searchEditText.setText("周");
        assertEquals(Arrays.asList("周"), typed);
        assertEquals(View.VISIBLE, view.deleteButton.getVisibility());

        view.setResultList(Arrays.asList("周杰伦", "周深"));
        assertEquals(View.VISIBLE, view.searchOutView.getVisibility());
        assertEquals(2, view.resultAdapter.getItemCount());
        view.resultRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        view.resultRecyclerView.layout(0, 0, 800, 600);
        view.resultRecyclerView.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertEquals(View.GONE, view.searchOutView.getVisibility());

        view.setResultList(Collections.emptyList());
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());

        view.deleteButton.performClick();
        assertEquals(View.GONE, view.emptyView.getVisibility());
        assertEquals(View.GONE, view.deleteButton.getVisibility());
    }
}
