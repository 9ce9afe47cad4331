/*
 * Plane geometry helpers: angleOf wraps atan2 in degrees, distance gives Euclidean length, and
 * directionAngle turns the vector between two points into a 0 to 360 degree heading.
 */
package com.ixletra.api.privatesapce.util;

public class AngleUtil {
	
	public static double angleOf(double p1, double p2) {
		return Math.toDegrees(Math.atan2(p1, p2));
	}
	private static float angleOfFloat(float x, float y) {
		return (float)angleOf(x, y);
	}
	
	public static float distance(float x1,float y1,float x2,float y2){
		return (float) Math.sqrt(Math.abs(x1-x2)*Math.abs(x1-x2) +  Math.abs(y1-y2)*Math.abs(y1-y2));
	}
	/**
	 * Axes and each quadrant are handled separately; coincident points fall through every branch
	 * and return 0.
	 */
	public static float directionAngle(float x1,float y1,float x2,float y2){
		float angle = 0.0f;
		if(x2 == x1){ //vertical
			if(y2 > y1){//top
				angle = 90.0f;
			}else if(y2 < y1){ //bottom
				angle = 270.0f;
			}
		}else if(y2 == y1){//horizontal
			if(x2 > x1){ // right
				angle = 0.0f;
			}else if(x2 < x1){ //left
				angle = 180.0f;
			}
		}else if(x2 > x1){ 
			if(y2 > y1){ //1 quadrant
			   	// From (0,0) to (10,10), atan2(10,10) gives 45, so the result is 45.
			   	angle = 0.0f + angleOfFloat(Math.abs(y2-y1),Math.abs(x2-x1)); //angle > 0

			}else if(y2 < y1){ //4th quadrant
				angle = 360.0f - angleOfFloat(Math.abs(y2-y1),Math.abs(x2-x1));
			}
		}else if(x2 < x1){
			if(y2 > y1){ //2nd quadrant
				// Measured from the positive y axis: (0,0) to (-10,20) gives 90 plus atan2(10,20),
				// about 116.6.
				angle = 90.0f + angleOfFloat(Math.abs(x2-x1),Math.abs(y2-y1));
			}else if(y2 < y1){ //3rd quadrant
				angle = 270.0f - angleOfFloat(Math.abs(x2-x1),Math.abs(y2-y1));
			}
		}
		return angle;
	}

}
