package cluster;

import android.content.Context;

import com.cyvirel.apmb.app.model.persistent.BranchInfo;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws the branches on MapActivity's map, a marker per branch (its title and snippet from
 * BranchInfo) and a bubble for a group.
 */
public class BranchClusterRenderer extends DefaultClusterRenderer<BranchInfo> {

    public BranchClusterRenderer(Context context, GoogleMap map, ClusterManager<BranchInfo> clusterManager) {
        super(context, map, clusterManager);
    }
}
