/*
 * Stand-in for the remote config step after a fetch: the fetched config is not passed on.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class AfterFetchStep {
    public static final SuccessContinuation<ConfigContainer, Void> DROP_FETCHED = fetched -> Tasks.forResult(null);
}
