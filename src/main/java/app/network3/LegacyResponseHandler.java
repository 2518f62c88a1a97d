/*
 * Adapts async HTTP client callbacks to a JsonCallback: failures call handleFailure, and successes
 * pass the body text and a map of response headers to handleResponse. The mode field picks a
 * switch branch, but each branch runs the same steps.
 */
package app.network3;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import net.JsonCallback;

public final class LegacyResponseHandler extends AsyncHttpResponseHandler {
    public final int mode;
    public final JsonCallback listener;

    public LegacyResponseHandler(final JsonCallback listener, final int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Status code, headers, body and error are not passed on; the listener learns only that the
     * request failed.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        switch (this.mode) {
            case 0:
                listener.handleFailure();
                break;
            case 1:
                listener.handleFailure();
                break;
            default:
                listener.handleFailure();
                break;
        }
    }

    /**
     * Headers go into a map by name, so when a name repeats the last header's value wins. The body
     * is decoded with the platform default charset; a null body makes new String throw, and the
     * catch turns it into an empty string, so handleResponse never gets null.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                for (Header header : headers) {
                    hashMap.put(header.getName(), header.getValue());
                }
                String str = "";
                try {
                    str = new String(responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.handleResponse(str, hashMap);
                break;
            case 1:
                HashMap hashMap2 = new HashMap();
                for (Header header2 : headers) {
                    hashMap2.put(header2.getName(), header2.getValue());
                }
                String str2 = "";
                try {
                    str2 = new String(responseBody);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                listener.handleResponse(str2, hashMap2);
                break;
            default:
                HashMap hashMap3 = new HashMap();
                for (Header header3 : headers) {
                    hashMap3.put(header3.getName(), header3.getValue());
                }
                String str3 = "";
                try {
                    str3 = new String(responseBody);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                listener.handleResponse(str3, hashMap3);
                break;
        }
    }
}
