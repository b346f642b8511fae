// Stand-in for the retrofitwrapper library's response callback.
package com.medy.retrofitwrapper;

public interface WebServiceResponseListener {
    void onWebRequestCall(WebRequest webRequest);

    void onWebRequestResponse(WebRequest webRequest);
}
