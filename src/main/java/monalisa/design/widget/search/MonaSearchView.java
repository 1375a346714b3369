/*
 * Builds a search box from an inflated layout with a text field, a clear button, a result list
 * panel and an empty-result view, and keeps their visibility in step with the input. Text changes
 * go out through OnSearchTextChangedListener, and the caller answers by calling setResultList.
 * That method fills the adapter, using the current text as the highlight keyword, and switches
 * between the result panel and the empty view. After each visibility change,
 * updateSearchBackgroundResource picks a top-rounded or fully rounded background for the text
 * field. Item taps are forwarded to the caller's listener after the panels are hidden.
 */
package monalisa.design.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import monalisa.design.R;

public class MonaSearchView extends RelativeLayout {

    public int cursorColor;
    public MonaSearchViewAdapter resultAdapter;
    /**
     * This field initializer runs after the RelativeLayout super constructor, so getResources is
     * already available here.
     */
    public int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.mona_search_view_radius);
    public EditText searchEditText;
    public View deleteButton;
    public View emptyView;
    public View searchOutView;
    public RecyclerView resultRecyclerView;
    public String currentText;
    public MonaSearchViewAdapter.OnItemClickListener itemClickListener;
    public OnSearchTextChangedListener textChangedListener;

    public interface OnSearchTextChangedListener {
        void onTextChanged(String text);
    }

    public MonaSearchView(Context context) {
        this(context, null);
    }

    public MonaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonaSearchView);
        // If the attribute is missing, the color resource is used as the default.
        cursorColor = typedArray.getColor(R.styleable.MonaSearchView_monaSearchTextCursorColor, getResources().getColor(R.color.mona_search_cursor_color, null));
        typedArray.recycle();
        initViews();
    }

    public final void initViews() {
        // Because attachToRoot is true, the layout's views become children of this view, and the
        // findViewById calls that follow search them.
        LayoutInflater.from(getContext()).inflate(R.layout.mona_search_view, this, true);
        searchEditText = findViewById(R.id.et_big_search);
        deleteButton = findViewById(R.id.iv_big_search_delete);
        emptyView = findViewById(R.id.tv_search_empty);
        resultRecyclerView = findViewById(R.id.rv_search);
        searchOutView = findViewById(R.id.search_out);
        disableTextSelection(searchEditText);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which hides the result and empty
                // views and updates the background.
                searchEditText.setText("");
                deleteButton.setVisibility(GONE);
            }
        });
        resultAdapter = new MonaSearchViewAdapter(getContext());
        resultAdapter.setOnItemClickListener(new MonaSearchViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The panels are hidden before updateSearchBackgroundResource runs, so it sees
                // them hidden and chooses the fully rounded background.
                hideSoftInput();
                searchOutView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                updateSearchBackgroundResource();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.setAdapter(resultAdapter);
        setupListeners();
        setCursorDrawableColor(cursorColor);
    }

    public final void disableTextSelection(EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            editText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so it never starts text selection.
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    // Returning false from onCreateActionMode cancels the selection action mode,
                    // so no copy or paste menu appears.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Top corners stay square and only the bottom ones are rounded, so the list sits under a field
     * that uses the top-rounded background. Each call adds a new decoration to the list.
     */
    public final void setupResultCornerRadius() {
        MonaRecyclerViewCornerRadius cornerRadius = new MonaRecyclerViewCornerRadius(resultRecyclerView);
        cornerRadius.setCornerRadius(
                0, 0,
                this.cornerRadius,
                this.cornerRadius);
        resultRecyclerView.addItemDecoration(cornerRadius);
    }

    public final void setupListeners() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the search action changes the panels. Any other editor action still reaches
                // hideSoftInput below.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        // Returning true here consumes a search with empty text before
                        // hideSoftInput runs, so the keyboard stays open.
                        return true;
                    }
                    // With no results only the empty view is hidden. With results the list panel
                    // is hidden. Either way the background is switched to match.
                    if (resultAdapter == null || resultAdapter.getItemCount() == 0) {
                        emptyView.setVisibility(GONE);
                    } else {
                        searchOutView.setVisibility(GONE);
                    }
                    updateSearchBackgroundResource();
                }
                hideSoftInput();
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // currentText is stored before the listener is called, because setResultList reads
                // it as the highlight keyword.
                currentText = input;
                // Empty input hides every panel, and the listener is not called. Typing "a" then
                // deleting it leaves only the field, with the all-round background.
                if (TextUtils.isEmpty(input)) {
                    searchOutView.setVisibility(GONE);
                    emptyView.setVisibility(GONE);
                    deleteButton.setVisibility(GONE);
                } else {
                    deleteButton.setVisibility(VISIBLE);
                    if (textChangedListener != null) {
                        textChangedListener.onTextChanged(currentText);
                    }
                    setupResultCornerRadius();
                }
                // This runs on both branches. For non-empty text the panels keep their current
                // visibility until setResultList changes them.
                updateSearchBackgroundResource();
            }
        });
    }

    public final void hideSoftInput() {
        try {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // A flags value of 0 hides the keyboard without any special conditions.
                manager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }

    }

    public final void updateSearchBackgroundResource() {
        // isShown is true only when the view and all its ancestors are visible. For example,
        // emptyView set VISIBLE under a shown parent gives the top-rounded background, while both
        // views GONE give the all-round one.
        if (searchOutView.isShown() || emptyView.isShown()) {
            searchEditText.setBackgroundResource(R.drawable.mona_search_big_top_round_bg);
        } else {
            searchEditText.setBackgroundResource(R.drawable.mona_search_big_all_round_bg);
        }
    }

    // 通过反射替换光标drawable并着色
    public void setCursorDrawableColor(int color) {
        try {
            // The cursor resource id is read from TextView's private field. The drawable array is
            // then replaced on the private editor object that TextView holds.
            Class viewClazz = TextView.class;
            Field mCursorDrawableResField = viewClazz.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableResField.setAccessible(true);
            int mCursorDrawableRes = mCursorDrawableResField.getInt(searchEditText);
            Field mEditor = viewClazz.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object editor = mEditor.get(searchEditText);
            Field mCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawable.setAccessible(true);
            // The editor stores two cursor drawables. Each slot gets its own drawable loaded from
            // the same resource and tinted with SRC_IN, so only the cursor's shape keeps the new
            // color.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = searchEditText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = searchEditText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            mCursorDrawable.set(editor, drawables);
            // This is reached only if every reflective step succeeds. If any step throws, the
            // exception is printed and cursorColor keeps its old value.
            cursorColor = color;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnSearchItemClickListener(MonaSearchViewAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSearchTextChanged(OnSearchTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setResultList(List<String> results) {
        // The adapter stores this list itself and highlights matches of currentText in each entry.
        resultAdapter.setResultList(results, currentText);
        // A null or empty list shows the empty view in place of the result panel. The background
        // is not updated here.
        if (results != null && results.size() > 0) {
            searchOutView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        } else {
            searchOutView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }
    }
}
