/*
 * Draws a pie chart on a Canvas as integer-degree slices, starting at twelve o'clock and running
 * clockwise. Each slice gets a short leader line and a label of the form "description NN%". The
 * slice angles come from setParts, which scales raw Long values to 360 degrees, or straight from
 * setAngles. paint needs location and dimension to be set and angles to hold Long values. A
 * non-empty colour Vector, and any description Vector, must have at least as many entries as there
 * are angles. Every setter triggers a repaint.
 */
package com.novell.nss.c1common;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * This class implements a pie graph that shows percentages.
 */

public class PieChart extends Canvas
{
    private static final NSSTools resources = new NSSTools();
	// position and size of the pie chart
	private Point location = null;
	private Dimension dimension = null;
	
	// elements that make it up
	// angles, descriptions and fillColors should all have the same number of entries
	private Vector angles = null;
	private Vector descriptions = null;
	private Vector fillColors = null;


	public PieChart(){
		this(null, null, null);
	}

	public PieChart(Point location, Dimension dimension){
		this(null, location, dimension);
	}

	public PieChart(Vector angles, Point location, Dimension dimension) {
		this(angles, null, null, location, dimension);
	}

	public PieChart(Vector angles, Vector descriptions, Point location, Dimension dimension) {
		this(angles, null, descriptions, location, dimension);
	}

	public PieChart(Vector angles, Vector fillColors, Vector descriptions, Point location, Dimension dimension) {
		setParts(angles);
		this.fillColors = fillColors;
		this.descriptions = descriptions;
		this.location = location;
		this.dimension = dimension;
	}

	public void paint(Graphics g) {
		// location and dimension must be non-null before the first paint, because the origin is
		// computed from both.
		int size = angles.size();
		int startAngle = 0;
		int arc = 0;

		int charHeight = 10;
		int strWidth = 0;
		Font rowFont = new Font("SansSerif", Font.BOLD, charHeight);

		FontMetrics fmetric = g.getFontMetrics(rowFont);
		StringBuffer buf = new StringBuffer();

		Point[] label = new Point[3];
		Point origin;

		for(int i=0; i<label.length; i++) label[i] = new Point();

		origin = new Point(location.x + dimension.width/2, location.y + dimension.height/2);

		for(int i=0; i<size; i++)
		{
			// With no colours supplied, the default palette is rebuilt on every pass of the loop,
			// with one colour per slice.
			Vector fill = (fillColors == null || fillColors.size() == 0) ? getDefaultFillColors(size) : fillColors;
			arc = (int)((Long)angles.elementAt(i)).longValue();

			g.setColor((Color)fill.elementAt(i));
			// The negative extent makes the slice sweep clockwise from the end of the previous
			// slice.
			g.fillArc(location.x, location.y, dimension.width+1, dimension.height+1, -270-startAngle, -arc);     // 0 is on positive x-axis so we need to move it to +y-axis

			g.setColor(Color.black);
			g.setFont(rowFont);
			// theta is the slice's middle direction in counterclockwise maths degrees. For
			// example, a first slice of 90 degrees gives 90-0-45 = 45 degrees, which is upper
			// right.
			double theta = (Math.PI * (double)(90-startAngle-arc/2)) / 180.0;   // angle label is on
			for(int j=0; j<3; j++)
			{
				// The three points lie on the ray at radii width/2-3, +10 and +20. The leader line
				// runs from the first point to the second, and the third anchors the text. Height
				// is not used here, so the labels follow the edge only when the pie is round.
				label[j].x = (int)((double)origin.x + (double)(dimension.width/2 - 3 + j * charHeight) * Math.cos(theta));
				label[j].y = (int)((double)origin.y - (double)(dimension.width/2 - 3 + j * charHeight) * Math.sin(theta));
			}
			// draw a partial line from the boundary of the pie chart to the percentage
			g.drawLine(label[0].x, label[0].y, label[1].x, label[1].y);
			if(descriptions != null)
				buf.append((String)descriptions.elementAt(i) + " ");
			// Integer division truncates before Math.round is applied, so a 100-degree slice shows
			// 27 rather than 28.
			buf.append((Math.round((arc * 100) / 360)) + resources.getString("percent"));
			// Labels on the right half start at the anchor. Labels on the left are shifted by
			// their measured width so that they end at the anchor and point away from the pie.
			if(label[2].x >= origin.x)
			{
				g.drawString(buf.toString(), label[2].x, label[2].y);
			}
			else
			{
				strWidth = fmetric.charsWidth(buf.toString().toCharArray(), 0, buf.length());
				g.drawString(buf.toString(), label[2].x-strWidth, label[2].y);
			}
			startAngle = startAngle + arc;
			// Clears the buffer so the next slice's label starts empty.
			buf.setLength(0);
		}
	}
	
	// Converts the values to angles with integer math; the last part takes the remainder up to 360
	public void setParts(Vector t) {
		long total = 0;
		long sum = 0;
		long angle = 0;
		// With no values, the chart becomes a single full 360-degree slice.
		if(t == null || t.size() == 0)
		{
			angles = new Vector(1);
			angles.addElement(new Long(360));
		}
		else if(t.size() > 0)
		{
			int i;
			int size = t.size();
			angles = new Vector(size);

			for(i=0; i<size; i++) total += ((Long)t.elementAt(i)).longValue();
			// If every value is zero, angles stays empty and paint draws nothing.
			if(total > 0)
			{
				// Every slice except the last is truncated to whole degrees, and the last one
				// takes whatever remains. For example, seven values of 1 give six slices of 51
				// degrees and a last slice of 360-306 = 54 degrees.
				for(i=0; i<size-1; i++)
				{
					angle = 360 * ((Long)t.elementAt(i)).longValue() / total;
					sum += angle;
					angles.insertElementAt(new Long(angle), i);
				}
				// After the loop, i equals size-1, so the remainder goes into the last slot.
				angles.insertElementAt(new Long(360-sum), i);
			}
		}
		repaint();
	}

	/**
	 * Takes degree values as they are: no scaling is done, and the entries must be Long for paint.
	 */
	public void setAngles(Vector a) {
		angles = a;
		repaint();
	}

	public void setColors(Vector c) {
		fillColors = c;
		repaint();
	}

	public void setDescriptions(Vector c) {
		descriptions = c;
		repaint();
	}

	public void setPoint(Point p) {
		location = p;
		repaint();
	}

	public void setDimension(Dimension d) {
		dimension = d;
		repaint();
	}

	private Vector getDefaultFillColors(int size) {
		Vector defaultC = new Vector(size);
		Color[] colors = {Color.red, Color.blue, Color.green, Color.orange, Color.cyan, Color.pink, Color.magenta, Color.yellow, Color.black};
		int numColors = colors.length;

		// Cycles through the nine colours. For example, a size of 11 gives the nine in order,
		// followed by red and blue.
		for (int i=0; i*numColors < size; i++) {
			for (int j=0; j < numColors && numColors*i+j < size; j++)
				defaultC.insertElementAt(colors[j], numColors*i+j);
		}
		return defaultC;
	}
}
