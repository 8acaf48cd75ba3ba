package app.ui.tracking;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to convert a list of points into a bezier spline path.
 */
public class BezierPathBuilder {

    /** segment pool to save and recycle objects */
    private final ArrayDeque<BezierSegment> segmentPool = new ArrayDeque<>();

    /** list of all segments of the bezier path */
    private final List<BezierSegment> segments = new ArrayList<>();

    /**
     * Remove any old segments before starting creating new ones.
     */
    public void clearSegments() {
        // Don't destroy the list but recycle all the segments in the pool.
        for (int i = segments.size() - 1; i >= 0; i--) {
            BezierSegment segment = segments.remove(i);
            segmentPool.push(segment);
        }
    }

    /**
     * Build a list of bezier segments from a list of points. The segments
     * are kept for addToPath() to create the path.
     */
    public void buildSegments(List<PointF> drawPoints) {
        clearSegments();

        int rangeEnd = drawPoints.size() - 1;
        for (int i = 0; i < rangeEnd; i++) {
            // Build a segment
            float control1X;
            float control1Y;
            float control2X;
            float control2Y;
            if (i == 0) {
                // Handle first segment.
                control1X = drawPoints.get(i).x +
                        (drawPoints.get(i + 1).x - drawPoints.get(i).x) / 4;
                control1Y = drawPoints.get(i).y +
                        (drawPoints.get(i + 1).y - drawPoints.get(i).y) / 4;
                control2X = drawPoints.get(i + 1).x -
                        (drawPoints.get(Math.min(i + 2, rangeEnd)).x - drawPoints.get(i).x) / 4;
                control2Y = drawPoints.get(i + 1).y -
                        (drawPoints.get(Math.min(i + 2, rangeEnd)).y - drawPoints.get(i).y) / 4;
            } else if (i == rangeEnd - 1) {
                // Handle last segment.
                control1X = drawPoints.get(i).x +
                        (drawPoints.get(i + 1).x - drawPoints.get(i - 1).x) / 4;
                control1Y = drawPoints.get(i).y +
                        (drawPoints.get(i + 1).y - drawPoints.get(i - 1).y) / 4;
                control2X = drawPoints.get(i + 1).x -
                        (drawPoints.get(i + 1).x - drawPoints.get(i).x) / 4;
                control2Y = drawPoints.get(i + 1).y -
                        (drawPoints.get(i + 1).y - drawPoints.get(i).y) / 4;
            } else {
                // Handle middle segments.
                control1X = drawPoints.get(i).x +
                        (drawPoints.get(i + 1).x - drawPoints.get(i - 1).x) / 4;
                control1Y = drawPoints.get(i).y +
                        (drawPoints.get(i + 1).y - drawPoints.get(i - 1).y) / 4;
                control2X = drawPoints.get(i + 1).x -
                        (drawPoints.get(i + 2).x - drawPoints.get(i).x) / 4;
                control2Y = drawPoints.get(i + 1).y -
                        (drawPoints.get(i + 2).y - drawPoints.get(i).y) / 4;
            }

            BezierSegment segment = segmentPool.isEmpty() ? new BezierSegment() : segmentPool.pop();
            segment.getControl1().set(control1X, control1Y);
            segment.getControl2().set(control2X, control2Y);
            segment.start.set(drawPoints.get(i).x, drawPoints.get(i).y);
            segment.end.set(drawPoints.get(i + 1).x, drawPoints.get(i + 1).y);

            segments.add(segment);
        }
    }

    /**
     * Append the bezier segments to a path.
     */
    public void addToPath(Path path) {
        int segmentCount = segments.size();

        // Build a cubic bezier curve out of the segments.
        if (segmentCount > 0) {
            // Go to the start point.
            PointF start = segments.get(0).start;
            path.moveTo(start.x, start.y);

            // Add a cubic curve for each segment.
            for (int i = 0; i < segmentCount; i++) {
                BezierSegment segment = segments.get(i);
                PointF control1 = segment.getControl1();
                PointF control2 = segment.getControl2();
                PointF end = segment.end;
                path.cubicTo(control1.x, control1.y, control2.x, control2.y,
                        end.x, end.y);
            }
        }
    }

    /**
     * Bezier segment.
     */
    public static class BezierSegment {

        private PointF control1 = new PointF();

        private PointF control2 = new PointF();

        private final PointF start = new PointF();

        private final PointF end = new PointF();

        public PointF getControl1() {
            return control1;
        }

        public PointF getControl2() {
            return control2;
        }
    }

}
