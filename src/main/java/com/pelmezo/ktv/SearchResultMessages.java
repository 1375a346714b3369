/*
 * Builds the status text for a search that shows no results: the empty-result text with the search
 * term filled in, or a generic error text.
 */
package com.pelmezo.ktv;

import com.pelmezo.componentcommonreal.R;

public class SearchResultMessages {

    /**
     * Example: pageNo 1 with totalCount 1 gives the empty-result text, and pageNo 1 with
     * totalCount 0 gives the error text.
     */
    public static String getSearchResultMessage(int pageNo, String searchContent, int totalCount) { 
        if (totalCount == pageNo)
            return ResourceUtils.getFormattedString(AppContext.getContext(), R.string.search_result_empty, searchContent);
        else
            return ResourceUtils.getString(AppContext.getContext(), R.string.search_result_empty_error);
    }
}
