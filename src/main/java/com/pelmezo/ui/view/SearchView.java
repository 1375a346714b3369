/*
 * Search box built from an inflated layout with a text field, a clear button and a search button.
 * initViews wires the field so the keyboard search action and the search button both pass
 * non-empty text to the SearchListener, the clear button appears while there is text, and the hint
 * disappears while the field has focus. The field starts non-editable; setEditable toggles it, and
 * the search button shows only when editable and shouldShowSearchButton agrees, which in this
 * class it never does.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ui.R;

public class SearchView extends FrameLayout {
    public EditableEditText editText;
    public ImageView clearButton;
    public View searchButton;
    public SearchListener onSearchListener;

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CharSequence getSearchText() {
        return editText.getText().toString();
    }

    public void clearText() {
        editText.setText("");
    }

    public void setEditFocus(boolean requestFocus) {
        if (requestFocus) {
            editText.requestFocus();
        }
    }

    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        searchButton.setVisibility(editable && shouldShowSearchButton() ? VISIBLE : GONE);
    }

    /**
     * Returns false here, so searchButton stays GONE unless a subclass overrides this.
     */
    public boolean shouldShowSearchButton() {
        return false;
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    public void setOnSearchListener(SearchListener onSearchListener1) {
        this.onSearchListener = onSearchListener1;
    }

    /**
     * Moving the selection to the text length puts the cursor after the last character;
     * searchString must be non-null because length() is called on it.
     */
    public void setSearchText(String searchString) {
        editText.setText(searchString);
        editText.setSelection(searchString.length());
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.general_ui_layout_search_view, this, true);
        editText = view.findViewById(R.id.et_search_view);
        searchButton = view.findViewById(R.id.tv_search);
        clearButton = view.findViewById(R.id.search_btn_clear);
        // Runs after the lookups because setEditable touches both editText and searchButton.
        setEditable(false);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true for the search action consumes it even when the text is empty or no
            // listener is set; other actions return false so default handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索功能
                if (onSearchListener != null && !DateStringUtils.isEmpty(getSearchText().toString()))
                    onSearchListener.onSearch(getSearchText().toString());
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // clearText() sets empty text, which lands here and hides the clear button again.
                if (!DateStringUtils.isEmpty(charSequence.toString())) {
                    getClearButton(SearchView.this).setVisibility(View.VISIBLE);
                } else {
                    getClearButton(SearchView.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is true when the field gains focus; the hint is blanked then and restored to
                // the fixed search hint when focus leaves.
                if (b) {
                    SearchView.getEditText(SearchView.this).setHint("");
                } else {
                    SearchView.getEditText(SearchView.this).setHint("搜索歌曲、歌星");
                }
            }
        });


        searchButton.setOnClickListener(view1 -> {
            //搜索功能
            if (onSearchListener != null && !DateStringUtils.isEmpty(getSearchText().toString()))
                onSearchListener.onSearch(getSearchText().toString());
        });

        clearButton.setOnClickListener(v -> clearText());
    }

    public static EditableEditText getEditText(SearchView searchView) {
        return searchView.editText;
    }

    public static ImageView getClearButton(SearchView searchView) {
        return searchView.clearButton;
    }
}
