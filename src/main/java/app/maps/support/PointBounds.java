package app.maps.support;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;

public abstract class PointBounds {
    
    /**
     * Returns false when the node is detached, when the coordinator chain's tail is detached, or
     * when the point lies outside the box. The edges count as inside.
     */
    public static final boolean isPointWithinBounds(DelegatableNode pathsBranch, long point) {
        boolean isPointWithinBounds = false;
        
        if (((Modifier.Node) pathsBranch).getNode().isAttached()) {
            // The box comes from the inner coordinator of the layout node that owns this node.
            NodeCoordinator layoutNodeWrapper = (NodeCoordinator) DelegatableNodeKt.requireLayoutNode(pathsBranch).getNodes$ui().getInnerCoordinator$ui();
            boolean isRootNodeWrapper = (layoutNodeWrapper.getTail().isAttached());
            if (isRootNodeWrapper) {
                
                long size = layoutNodeWrapper.getSize(); // gives the size of current wrapper
                
                // Maps the local origin to root coordinates, which gives the box's top-left corner
                // in the same space as point.
                long x2y2 = layoutNodeWrapper.localToRoot(0L);
                
                float x1 = Offset.getX(x2y2);
                float y1 = (float) Offset.getY(x2y2);
    
                // The packed size holds the width in its high 32 bits and the height in its low 32
                // bits; for example, width 100 with x1 = 20 gives x2 = 120.
                float x2 = (int) (size >> 32) + x1;
                float y2 = (int) (size & 4294967295L) + y1;
                
                float pointX = Offset.getX(point);
                // Both comparisons are inclusive, so a point exactly on the left or right edge
                // passes.
                boolean pointInXCoordinate = (x1 <= pointX && pointX <= x2);
                
                // Y is tested only when X passes; otherwise the result stays false.
                if (pointInXCoordinate) {
                    float pointY = Offset.getY(point);
                    boolean pointLiesBetweenXCoordinates = (y1 <= pointY && pointY <= y2);
        
                    isPointWithinBounds = pointLiesBetweenXCoordinates;
                }
            }
        }
        
        return isPointWithinBounds;
    }
}
