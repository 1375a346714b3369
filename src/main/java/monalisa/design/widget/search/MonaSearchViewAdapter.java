/*
 * Displays the search result strings as rows in a RecyclerView and colors every literal match of
 * the current keyword. setResultList swaps in a new list and keyword and triggers a full rebind.
 * In each bind, the view holder builds a highlighted SpannableString with matcherSearchTitle and
 * alternates row backgrounds by position. Row taps report the bound position to the registered
 * OnItemClickListener.
 */
package monalisa.design.widget.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import monalisa.design.R;

public class MonaSearchViewAdapter extends RecyclerView.Adapter {

    public int highlightColor;
    public OnItemClickListener itemClickListener;
    public List<String> resultList = new ArrayList<>();
    public LayoutInflater inflater;
    public String keyword;

    public MonaSearchViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        highlightColor = context.getColor(R.color.mona_tab_text_color_selected);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows zero rows instead of throwing.
        if (resultList != null && !resultList.isEmpty()) {
            return resultList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultViewHolder) holder).bind(getItem(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position reported is the one captured at bind time, which matches the
                    // list only until the next rebind.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public final String getItem(int position) {
        // Any out-of-range or null-list request returns an empty string, so bind always gets a
        // non-null title.
        if (resultList == null || resultList.isEmpty() || position < 0 || position >= resultList.size()) {
            return "";
        }
        return resultList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.mona_search_view_item, viewGroup, false);
        return new ResultViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setResultList(List<String> items, String keyword) {
        // The list is stored as given, and notifyDataSetChanged rebinds every visible row with the
        // new keyword.
        resultList = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public static SpannableString matcherSearchTitle(int color, String input, String keyword) {
        SpannableString searchTitle = new SpannableString(input);
        if (keyword != null && !keyword.isEmpty()) {
            // Pattern.quote makes the keyword match literally and case-sensitively. For input
            // "abcab" and keyword "ab", spans cover 0–2 and 3–5.
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(searchTitle);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Each match gets its own ForegroundColorSpan instance, because one span object
                // can be attached at only one range.
                searchTitle.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return searchTitle;
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ResultViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_search_result);
        }

        public void bind(@NonNull String item, int position) {
            SpannableString title = matcherSearchTitle(highlightColor, item, keyword);
            titleView.setText(title);
            // Even positions use the first result background and odd positions use black. Rows 0,
            // 1 and 2 get bg1, black and bg1.
            int bgResId = position % 2 == 0 ?
                    R.color.mona_search_view_result_item_bg1 : R.color.mona_color_black;
            titleView.setBackgroundResource(bgResId);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
