package app.maps.support;

import geometry.ScreenPointHelper;
import layout.Coordinator;
import layout.LayoutNodes;
import modifier.ModifierNode;
import nodes.DelegateNode;

public abstract class PointBounds {
    
    /**
     * True only when the node and its inner coordinator's tail are attached and the point lies in
     * the box, edges included.
     */
    public static final boolean isPointWithinBounds(DelegateNode pathsBranch, long point) {
        boolean isPointWithinBounds = false;
        
        if (((ModifierNode) pathsBranch).node.attached) {
            Coordinator layoutNodeWrapper = (Coordinator) LayoutNodes.requireNode(pathsBranch).nodes.innerCoordinator;
            boolean isRootNodeWrapper = (layoutNodeWrapper.tail.attached);
            if (isRootNodeWrapper) {
                
                // Width is in the high 32 bits and height in the low. E.g. width 100, height 50 at
                // origin (10, 20) give x 10..110, y 20..70.
                long size = layoutNodeWrapper.size; // gives the size of current wrapper
                
                // The local origin, converted to root coordinates.
                long x2y2 = layoutNodeWrapper.localToRoot(0L);
                
                float x1 = ScreenPointHelper.getX(x2y2);
                float y1 = (float) ScreenPointHelper.getY(x2y2);
    
                float x2 = (int) (size >> 32) + x1;
                float y2 = (int) (size & 4294967295L) + y1;
                
                float pointX = ScreenPointHelper.getX(point);
                boolean pointInXCoordinate = (x1 <= pointX && pointX <= x2);
                
                // Y is read only when X is in range.
                if (pointInXCoordinate) {
                    float pointY = ScreenPointHelper.getY(point);
                    boolean pointLiesBetweenXCoordinates = (y1 <= pointY && pointY <= y2);
        
                    isPointWithinBounds = pointLiesBetweenXCoordinates;
                }
            }
        }
        
        return isPointWithinBounds;
    }
}
