/* Stand-in for achartengine's GraphicalView: a plain View that draws its data plainly in onDraw
 * (bars, a line with point marks, or pie slices) in the renderer's colours, with the title, axes
 * and labels the renderer gives. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Unlike achartengine's GraphicalView, this view handles no touches, so the renderer's zoom and
 * pan settings have no effect on it.
 */
public class GraphicalView extends View {
	public enum Kind {
		BAR, LINE, PIE
	}

	private final Kind kind;
	private final XYMultipleSeriesDataset dataset;
	private final CategorySeries categorySeries;
	private final DefaultRenderer renderer;
	private final BarChart.Type barType;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, Kind kind, XYMultipleSeriesDataset dataset, CategorySeries series,
			DefaultRenderer renderer, BarChart.Type barType) {
		super(context);
		this.kind = kind;
		this.dataset = dataset;
		this.categorySeries = series;
		this.renderer = renderer;
		this.barType = barType;
	}

	private int colorOf(int index) {
		int n = renderer.getSeriesRendererCount();
		return n == 0 ? Color.BLUE : renderer.getSeriesRendererAt(index % n).getColor();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (kind == Kind.PIE) {
			drawPie(canvas);
		} else {
			drawXY(canvas, (XYMultipleSeriesRenderer) renderer);
		}
	}

	private void drawPie(Canvas canvas) {
		double total = 0;
		for (int i = 0; i < categorySeries.getItemCount(); i++) {
			total += Math.abs(categorySeries.getValue(i));
		}
		float r = Math.min(getWidth(), getHeight()) * 0.35f, cx = getWidth() / 2f, cy = getHeight() / 2f;
		RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
		float start = -90;
		paint.setTextSize(renderer.labelsTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; total > 0 && i < categorySeries.getItemCount(); i++) {
			float sweep = (float) (Math.abs(categorySeries.getValue(i)) / total * 360);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(colorOf(i));
			canvas.drawArc(oval, start, sweep, true, paint);
			double mid = Math.toRadians(start + sweep / 2);
			paint.setColor(renderer.labelsColor);
			canvas.drawText(String.valueOf(categorySeries.getCategory(i)),
					cx + (float) Math.cos(mid) * r * 1.2f, cy + (float) Math.sin(mid) * r * 1.2f, paint);
			start += sweep;
		}
	}

	/**
	 * Unlike achartengine, this draws no legend, no axis titles (xTitle, yTitle) and no numeric x
	 * labels: the x axis shows only xTextLabels.
	 */
	private void drawXY(Canvas canvas, XYMultipleSeriesRenderer r) {
		canvas.drawColor(r.marginsColor);
		int[] m = r.margins;
		float titleH = r.chartTitle == null || r.chartTitle.isEmpty() ? 0 : r.chartTitleTextSize * 1.5f;
		float left = m[1] + r.labelsTextSize * 3, top = m[0] + titleH;
		float right = getWidth() - m[3], bottom = getHeight() - m[2] - r.labelsTextSize * 1.5f;
		double[] x = { r.xAxisMin, r.xAxisMax }, y = { r.yAxisMin, r.yAxisMax };
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				x = widen(x, series.getX(i), r.xAxisMin, r.xAxisMax);
				y = widen(y, series.getY(i), r.yAxisMin, r.yAxisMax);
			}
		}
		double x0 = Double.isNaN(x[0]) ? 0 : x[0], x1 = Double.isNaN(x[1]) || x[1] <= x0 ? x0 + 1 : x[1];
		double y0 = Double.isNaN(y[0]) ? 0 : y[0], y1 = Double.isNaN(y[1]) || y[1] <= y0 ? y0 + 1 : y[1];
		float sx = (float) ((right - left) / (x1 - x0)), sy = (float) ((bottom - top) / (y1 - y0));

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(r.labelsColor);
		paint.setTextSize(r.chartTitleTextSize);
		if (titleH > 0) {
			canvas.drawText(r.chartTitle, getWidth() / 2f, m[0] + r.chartTitleTextSize, paint);
		}
		paint.setTextSize(r.labelsTextSize);
		paint.setColor(r.xLabelsColor);
		paint.setTextAlign(r.xLabelsAlign);
		for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
			canvas.drawText(label.getValue(), left + (float) (label.getKey() - x0) * sx,
					bottom + r.labelsTextSize * 1.2f, paint);
		}
		paint.setColor(r.yLabelsColors.getOrDefault(0, r.labelsColor));
		// yLabelsAlign is ignored here, so Y labels are always right-aligned left of the axis;
		// achartengine aligns them by that setting.
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < r.yLabels; i++) {
			double v = r.yLabels == 1 ? y0 : y0 + i * (y1 - y0) / (r.yLabels - 1);
			canvas.drawText(String.format("%.1f", v), left - 4, bottom - (float) (v - y0) * sy, paint);
		}
		paint.setColor(r.axesColor);
		paint.setStrokeWidth(1);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);

		int n = dataset.getSeriesCount();
		for (int s = 0; s < n; s++) {
			XYSeries series = dataset.getSeriesAt(s);
			paint.setColor(colorOf(s));
			float lastX = 0, lastY = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float px = left + (float) (series.getX(i) - x0) * sx;
				float py = bottom - (float) (Math.max(y0, Math.min(y1, series.getY(i))) - y0) * sy;
				SimpleSeriesRenderer sr = renderer.getSeriesRendererCount() > s ? renderer.getSeriesRendererAt(s) : null;
				if (kind == Kind.BAR) {
					boolean sideBySide = barType == BarChart.Type.DEFAULT && n > 1;
					float w = r.barWidth > 0 ? r.barWidth : (float) (sx / (1 + Math.max(0, r.barSpacing))) / (sideBySide ? n : 1);
					float cx = sideBySide ? px + (s - (n - 1) / 2f) * w : px;
					paint.setStyle(Paint.Style.FILL);
					canvas.drawRect(cx - w / 2, py, cx + w / 2, bottom, paint);
				} else {
					paint.setStrokeWidth(2);
					if (i > 0) {
						canvas.drawLine(lastX, lastY, px, py, paint);
					}
					if (sr instanceof XYSeriesRenderer && ((XYSeriesRenderer) sr).pointStyle == PointStyle.CIRCLE) {
						paint.setStyle(((XYSeriesRenderer) sr).fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
						canvas.drawCircle(px, py, r.pointSize, paint);
					}
				}
				if (sr != null && sr.displayChartValues) {
					paint.setStyle(Paint.Style.FILL);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(String.valueOf(series.getY(i)), px, py - 4, paint);
				}
				lastX = px;
				lastY = py;
			}
		}
	}

	/** The bounds [lo, hi] widened to hold v, except where the renderer fixed a bound. */
	private static double[] widen(double[] b, double v, double fixedLo, double fixedHi) {
		double lo = !Double.isNaN(fixedLo) ? fixedLo : Double.isNaN(b[0]) ? v : Math.min(b[0], v);
		double hi = !Double.isNaN(fixedHi) ? fixedHi : Double.isNaN(b[1]) ? v : Math.max(b[1], v);
		return new double[] { lo, hi };
	}
}
