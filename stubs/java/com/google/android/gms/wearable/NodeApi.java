/*
 * Stand-in for Play services' Wearable NodeApi (not served): the one connected node is the other
 * side of the in-process layer (see Wearable).
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.List;

public interface NodeApi {

    interface NodeListener {
        void onPeerConnected(Node node);

        void onPeerDisconnected(Node node);
    }

    interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }

    void addListener(GoogleApiClient client, NodeListener listener);

    void removeListener(GoogleApiClient client, NodeListener listener);

    PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client);

    class InProcess implements NodeApi {

        @Override
        public void addListener(GoogleApiClient client, NodeListener listener) {
            InProcessLayer.nodeListeners.add(listener);
        }

        @Override
        public void removeListener(GoogleApiClient client, NodeListener listener) {
            InProcessLayer.nodeListeners.remove(listener);
        }

        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            return new InProcessLayer.Answer<GetConnectedNodesResult>(new GetConnectedNodesResult() {
                @Override
                public List<Node> getNodes() {
                    // Every call returns the same fixed peer with a success status, whether or not
                    // anything is paired, while Play services lists only the nodes actually
                    // connected, which can be none.
                    return Collections.singletonList(InProcessLayer.PEER);
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
        }
    }
}
