/*
 * Immutable request to create a platform view. It carries the view's id and type, a logical size
 * and position, a layout direction, a display mode, and raw creation parameters.
 */
package platformview;

import java.nio.ByteBuffer;

public class ViewCreationRequest {
    public final int viewId;
    public final String viewType;
    public final double logicalWidth;
    public final double logicalHeight;
    public final double logicalTop;
    public final double logicalLeft;
    public final int direction;
    public final Object displayMode;
    /**
     * Stored as passed, so reading this buffer moves the position that every holder of it sees.
     */
    public final ByteBuffer params;

    /**
     * Width comes before height and top before left; all four are doubles, so a swap compiles
     * without complaint.
     */
    public ViewCreationRequest(int viewId, String viewType, double logicalWidth, double logicalHeight, double logicalTop, double logicalLeft, int direction, Object displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.logicalWidth = logicalWidth;
        this.logicalHeight = logicalHeight;
        this.logicalTop = logicalTop;
        this.logicalLeft = logicalLeft;
        this.direction = direction;
        this.displayMode = displayMode;
        this.params = params;
    }
}
