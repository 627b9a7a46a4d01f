package com.zalrerex.whiteboard.util;

import android.graphics.PointF;

/**
 * measure utility class
 */
public class MeasureUtil {

	/**
	 * Given A,B,P,Q four points, determine whether the two line segments AB and
	 * PQ intersect
	 */
	public static boolean isCollsionWithLine(PointF A, PointF B, PointF P, PointF Q) {
		double maxAx = Math.max(A.x, B.x);
		double minPx = Math.min(P.x, Q.x);
		// The first four checks compare bounding boxes and give a quick rejection. For example,
		// segments spanning x 0..1 and x 2..3 return false without any cross product.
		if (maxAx < minPx) {
			return false;
		}
		double maxAy = Math.max(A.y, B.y);
		double minPy = Math.min(P.y, Q.y);
		if (maxAy < minPy) {
			return false;
		}

		double maxPx = Math.max(P.x, Q.x);
		double minAx = Math.min(A.x, B.x);
		if (maxPx < minAx) {
			return false;
		}
		double maxPy = Math.max(P.y, Q.y);
		double minAy = Math.min(A.y, B.y);
		if (maxPy < minAy) {
			return false;
		}
		// This requires P and Q not to lie strictly on the same side of line AB. A zero product,
		// meaning collinear or touching, counts as a hit.
		if ((mult(P, B, A) * mult(B, Q, A)) < 0) {
			return false;
		}
		// This is the symmetric straddle test: A and B must not lie strictly on the same side of
		// line PQ.
		if (mult(A, Q, P) * mult(Q, B, P) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Determine whether two rectangular areas collide
	 */
	public static boolean isCollsionWithRect(float Ax, float Ay, float Bx,
			float By, float Px, float Py, float Qx, float Qy) {

		// Edges that only touch count as no collision because the comparisons are non-strict. Only
		// some sides of B and Q are compared, so the test is not symmetric in its two rectangles.
		if ((Ax >= Px && Ax >= Qx) || (Ax <= Px && Bx <= Px)) {
			return false;
		}
		if ((Ay >= Py && Ay >= Qy) || (Ay <= Py && By <= Py)) {
			return false;
		}
		// When the first rectangle strictly contains the second, the result is false.
		if (Ax < Px && Ay < Py && Bx > Qx && By > Qy) {
			return false;
		}
		return true;
	}

	/**
	 * Detecting whether the point is within a specified rectangular area
	 * 
	 * @param clickPoint
	 *            Click point x,y coordinates
	 * @param left
	 *            x-axis coordinates
	 * @param top
	 *            Y coordinates of the axis
	 * @param right
	 *            x-axis coordinates
	 * @param bottom
	 *            Y coordinates of the axis
	 *
	 * @return true If point is within a rectangular area
	 */
	public static boolean isIncludeInRect(PointF clickPoint, float left,
			float top, float right, float bottom) {
		// Bounds are inclusive, so a point on the edge counts as inside. The test assumes left <=
		// right and top <= bottom.
		if (clickPoint.x >= left && clickPoint.x <= right && clickPoint.y >= top
				&& clickPoint.y <= bottom) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Triangular area calculation technology(通过向量积--叉积判断，向量相减)
	 */
	public static double mult(PointF P0, PointF P1, PointF P2) {
		// This is the cross product of P0-P2 and P1-P2. Its sign gives which side of line P2-P1 P0
		// lies on, and 0 means collinear. For example, P0=(1,0), P1=(0,1), P2=(0,0) gives 1.
		return ((P0.x - P2.x) * (P1.y - P2.y) - (P1.x - P2.x)
				* (P0.y - P2.y));
	}

	/**
	 * Calculate the distance between two points
	 */
	private static float distance(float p1x, float p1y, float p2x, float p2y) {
		float x = p2x - p1x;
		float y = p2y - p1y;
		return (float) Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Distance from point P to the line through p1 and p2
	 */
	private static float distanceToLine(float Px, float Py, float p1x,float p1y, float p2x, float p2y){

		// These are the coefficients of line Ax+By+C=0 through p1 and p2. If p1 equals p2, the
		// denominator is 0.
		float A = p2y-p1y;
		float B = p1x-p2x;
		float C = p2x*p1y-p1x*p2y;
		assert (Math.abs(A)>1.0e-5f) || (Math.abs(B)>1.0e-5f);
	    double numerator = Math.abs (A*Px + B*Py +C);
	    double denominator = Math.sqrt (A*A + B*B);
	    return((float)(numerator/denominator));
	}
	/**
	 * Determine whether the circle and rectangle intersect
	 *
	 * @param p1x x-axis coordinate of the center of the circle
	 * @param p1y y-axis coordinate of the center of the circle
	 * @param p1r circle radius
	 * @param p2x x-axis coordinate of rectangle point 2
	 * @param p2y y-axis coordinate of rectangle point 2
	 * @param p3x x-axis coordinate of rectangle point 3
	 * @param p3y y-axis coordinate of rectangle point 3
	 * @param p4x x-axis coordinate of rectangle point 4
	 * @param p4y y-axis coordinate of rectangle point 4
	 *
	 * @return returns true if the circle and the rectangle intersect
	 */
	public boolean IsCircleIntersectRectangle(float p1x, float p1y, float p1r,float p2x, float p2y, float p3x, float p3y, float p4x, float p4y) {
		// p2 is taken as the shared corner, with p3 and p4 as its two neighbours, so the arguments
		// must be passed in that order.
		float p2p4 = distance(p2x, p2y,p4x,p4y);
		float p2p3 = distance(p2x, p2y,p3x,p3y);
		float s = distanceToLine(p1x,p1y,p2x,p2y,p3x,p3y);
		float s1 = distanceToLine(p1x,p1y,p2x,p2y,p4x,p4y);
		// A centre on the far side of an edge through p2 is measured from the opposite edge instead
		if ((p1x-p2x)*(p4x-p2x)+(p1y-p2y)*(p4y-p2y) < 0) {
			s = p2p4 + s;
		}
		if ((p1x-p2x)*(p3x-p2x)+(p1y-p2y)*(p3y-p2y) < 0) {
			s1 = p2p3 + s1;
		}
		//Rectangles are too far away from the points to not need to detect
		if(s>p2p4+p1r){
			return false;
		}

		if(s1>p2p3+p1r){
			return false;
		}
		//The distance between a point and a line is less than or equal to the distance between another point and another point, ensuring that the rectangle is within the circle
		if(s<=p2p4){
			return true;
		}
		if (s1<=p2p3){
			return true;
		}
		//Rectangle Collision and Rectangle Interior
		return (s-p2p4)*(s-p2p4)+(s1-p2p3)*(s1-p2p3)<=p1r*p1r ? true : false;
	}
}
