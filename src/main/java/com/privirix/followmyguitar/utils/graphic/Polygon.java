package com.privirix.followmyguitar.utils.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class Polygon
{
	protected ArrayList<PointFloat> points = new ArrayList<PointFloat>();

    public void addPoint(float x, float y)
	{
		points.add(new PointFloat(x, y));
	}

    public void addPoint(int x, int y)
	{
		points.add(new PointFloat(x, y));
	}

    public void addPoint(PointFloat point)
	{
		points.add(point);
	}

    public void addPoint(Point point)
	{
		points.add(new PointFloat(point.x,point.y));
	}

    public ArrayList<PointFloat> getPoints()
	{
		return this.points;
	}

    public ArrayList<Point> getPointsInt()
	{
		return pointFloatToPointInt(this.points);
	}

    private ArrayList<Point> pointFloatToPointInt(ArrayList<PointFloat> points)
    {
        ArrayList<Point> iPoints=new ArrayList<Point>();
        for (PointFloat point : points)
            iPoints.add(new Point((int)point.x,(int)point.y));
        return iPoints;
    }

    public ArrayList<PointFloat> pointIntToPointFloat(ArrayList<Point> points)
    {
        ArrayList<PointFloat> fPoints=new ArrayList<PointFloat>();
        for (Point point : points)
            fPoints.add(new PointFloat(point.x,point.y));
        return fPoints;

    }

    public boolean contains(float x, float y)
	{
		return contains(new PointFloat(x, y));
	}

    public boolean contains(int x, int y)
	{
		return contains(new PointFloat(x, y));
	}

    /**
     * Ray casting test: counts the polygon edges crossed by a horizontal ray
     * going right from the point.
     */
    public boolean contains(PointFloat point)
	{
		int i, j;
		boolean inside = false;

		float double_area = 0;
		float intersection_x = 0.0f;

		int points_number = points.size();

		PointFloat point_i;
		PointFloat point_j;

		// Each pass pairs consecutive points, and the last pass pairs the last point with the
		// first, closing the polygon. With no points the loop never runs and the result is false.
		for(i = 1, j = 0; i <= points_number; j = i % points_number, ++i)
		{
			point_i = points.get(j);
			point_j = points.get(i % points_number);

			if(point.y <= Math.min(point_i.y, point_j.y));
			// At or below the lowest point

			else if(point.y > Math.max(point_i.y, point_j.y));
			// Above the highest point

			else if(point.x > Math.max(point_i.x, point_j.x));
			// Right of bounding box

			// The point is within the 2D range of the polygon edge (bounding box)

			else
			{
				// Horizontal edges are skipped, so they never toggle the result and there is no
				// division by zero.
				if(point_i.y != point_j.y)
				{
					// This is the x where the edge crosses the horizontal line at point.y. For
					// example, an edge from (0,0) to (4,4) with point.y 2 gives (2*4)/4 + 0 = 2.
					double_area = (point.y - point_i.y) * (point_j.x - point_i.x);
					double_area /= point_j.y - point_i.y;
					intersection_x = double_area + point_i.x;

					if(point_i.x == point_j.x         || // Vertical edge is contained in bounding box
							point.x <= intersection_x    )  // Left of intersection
					{
						inside = !inside;
					}
				}
			}
		}

		return inside;
	}


    public boolean contains(Point point)
	{
		return contains(new PointFloat(point.x, point.y));
	}

    public PointFloat getMiddleAreaPoint()
	{
		// Max starts at 0, so the box is only right when all coordinates are non-negative.
		float minX = Integer.MAX_VALUE;
		float minY = Integer.MAX_VALUE;
		float maxX = 0;
		float maxY = 0;

		for(PointFloat point : points)
		{
			if(point.x < minX)minX = point.x;
			if(point.y < minY)minY = point.y;
			if(point.x > maxX)maxX = point.x;
			if(point.y > maxY)maxY = point.y;
		}

		// Min is cut to an int but the half-span is not, so the result can hold a fraction. With
		// no points it comes from the start values.
		return new PointFloat((int)minX + (maxX - minX)/2, (int)minY + (maxY - minY)/2);
	}

    public void reset()
	{
		this.points.clear();
	}

    /**
     * Desplaza el poligono en X e Y
     * @param x
     * @param y
     */
    public void translate(int x, int y)
	{
		// This moves the stored points in place, so any caller holding points from getPoints sees
		// the shift.
		for(PointFloat point : this.points)
		{
			point.x += x;
			point.y += y;
		}
	}

    /**
     * Mueve el primer punto del poligono a la posición escogida
     * @param x
     * @param y
     */
    public void moveTo(int x, int y)
    {
        // This is the offset from the first point to (x, y). It throws if the polygon has no
        // points.
        float desfX = (this.points.get(0).x-x)*-1;
        float desfY = (this.points.get(0).y-y)*-1;

        for (PointFloat point : this.points)
		{
            point.x += desfX;
            point.y += desfY;
        }
    }



    /**
	 * Draw polygon
	 * @param canvas Canvas to draw
	 * @param points Lines colection
	 */
	public static void drawPoly(Canvas canvas, int color, ArrayList<PointFloat> points)
	{
		// With fewer than two points there is nothing to draw.
		if(points.size() < 2) return;

		Paint paintTextRef = new Paint();
		paintTextRef.setColor(color);
		paintTextRef.setStyle(Paint.Style.FILL);

		Path path = new Path();
		path.moveTo(points.get(0).x, points.get(0).y);

		int size = points.size();
		for(int x = 0; x < size; x++)
		{
			path.lineTo(points.get(x).x, points.get(x).y);
		}

		// This goes back to the start so the filled outline is closed.
		path.lineTo(points.get(0).x, points.get(0).y);

		canvas.drawPath(path, paintTextRef);
	}

}
