package com.sydevo.android.prism.network.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The one Volley queue, and the flags of the requests whose answers are still wanted: a flag is
 * set when a request is sent, and removed when its answer is delivered or the request is
 * cancelled.
 */
public class RequestManager {

    private static final RequestManager instance = new RequestManager();

    /**
     * The set is synchronized so that each add, remove and lookup is atomic across threads.
     */
    private final Set<Integer> flags = Collections.synchronizedSet(new HashSet<Integer>());
    private RequestQueue requestQueue;

    public static RequestManager getInstance() {
        return instance;
    }

    private RequestManager() {
    }

    /**
     * It is synchronized so two first callers still share one queue. The application context keeps
     * the queue from holding an activity.
     */
    public synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public boolean hasFlag(int sequenceNumber) {
        // The int is boxed, and the lookup is by value.
        return flags.contains(sequenceNumber);
    }

    public void resetFlag(int sequenceNumber) {
        // Adding a flag that is already present changes nothing.
        flags.add(sequenceNumber);
    }

    public void removeFlag(int sequenceNumber) {
        // Removing an absent flag does nothing.
        flags.remove(sequenceNumber);
    }
}
