/*
 * Parses a colon-separated token into app id, scope and return URL, and builds a key from the app
 * id and scope. parse needs exactly three parts. The third part is decoded by TokenDecoder into
 * JSON that must hold a non-empty scope and a non-zero deadline; any failed step returns null.
 */
package com.pelmezo.ktv;

import org.json.JSONObject;

public final class AuthToken {
    public final String scope;
    public final String appId;
    public String returnUrl;
    public final String token;

    public AuthToken(String returnUrl, String token, String appId, String scope) {
        this.returnUrl = returnUrl;
        this.token = token;
        this.appId = appId;
        this.scope = scope;
    }

    public static AuthToken parse(String token) {
        if (token == null) {
            return null;
        }

        String[] parts;
        try {
            parts = token.split(":");
        } catch (Exception exception) {
            return null;
        }
        // Example: "app:x:payload" passes this check, while "a:b" and "a:b:c:d" return null.
        if (parts.length != 3) {
            return null;
        }
        byte[] decoded = TokenDecoder.decode(parts[2]);
        JSONObject json;
        try {
            String payload = new String(decoded);
            json = new JSONObject(payload);
        } catch (Exception exception) {
            return null;
        }
        String scope = json.optString("scope");
        if (scope.equals("")) {
            return null;
        }
        String scopeSegment = "";
        String[] scopeArray = new String[2];
        try {
            // Only the text before the first colon of the scope is kept, so "read:all" becomes
            // "read".
            scopeArray = scope.split(":");
        } catch (Exception exception) {
            // Keep the default array when the scope cannot be split.
        }
        if (scopeArray.length > 0) {
            scopeSegment = scopeArray[0];
        }

        // A missing deadline reads as 0 and rejects the token; the deadline value itself is not
        // stored.
        int deadline = json.optInt("deadline");
        if (deadline == 0) {
            return null;
        }
        // token keeps the whole raw string, which toString returns.
        return new AuthToken(json.optString("returnUrl"), token, parts[0], scopeSegment);
    }

    /**
     * Joins with no separator: appId "ab" with scope "c" and appId "a" with scope "bc" both give
     * "abc".
     */
    public String getScopedKey() {
        String key = "";
        if (appId != null) {
            key += appId;
        }

        if (scope != null) {
            key += scope;
        }
        return key;
    }

    public boolean isComplete() {
        return appId != null && !appId.isEmpty() && scope != null && !scope.isEmpty();
    }

    @Override
    public String toString() {
        return token;
    }
}
