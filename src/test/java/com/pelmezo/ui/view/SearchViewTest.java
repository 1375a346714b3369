package com.pelmezo.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchViewTest {

    @Test
    public void searchesTypedKeywordOnlyWhenEditableAndNotEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchView searchView = new SearchView(activity, null);
        List<String> searched = new ArrayList<>();
        searchView.setOnSearchListener(searched::add);

        assertFalse(searchView.editText.isEnabled());
        searchView.setEditable(true);
        assertTrue(searchView.editText.isFocusable());

        searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(searched.isEmpty());

        searchView.setSearchText("晴天");
        assertEquals(View.VISIBLE, searchView.clearButton.getVisibility());
        searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, searched.size());
        assertEquals("晴天", searched.get(0));

        searchView.clearButton.performClick();
        assertEquals("", searchView.getSearchText().toString());
        assertEquals(View.GONE, searchView.clearButton.getVisibility());
    }
}
