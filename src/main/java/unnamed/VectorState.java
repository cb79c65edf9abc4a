/*
 * Holds the drawing state of a vector image. This includes a root group tree, base and viewport
 * sizes, a root alpha from 0 to 255 and a name-to-object map. It also keeps scratch Path, Paint,
 * Matrix and PathMeasure objects that are reused for every path drawn. drawGroupTree walks the
 * group tree depth first, composing each group's matrix with its parent's. For each path node it
 * builds the path and scales it from viewport units to the target width and height, then either
 * clips the canvas with it or fills and strokes it. Because the scratch objects are shared, each
 * path overwrites them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorState {
	public static final Matrix IDENTITY_MATRIX = new Matrix();
	public final Path renderPath;
	public final Matrix finalMatrix;
	public final fu9 rootGroup;
	public float baseWidth;
	public float baseHeight;
	public float viewportWidth;
	public float viewportHeight;
	public int rootAlpha;
	public final sv targetMap;
	public String rootName;
	public Boolean autoMirrored;
	public final Path renderPathClip;
	public Paint strokePaint;
	public Paint fillPaint;
	public PathMeasure pathMeasure;

	/**
	 * Copies sizes, alpha, name and mirroring flag from the source and builds a new root group
	 * from the source's with this instance's own targetMap. It copies both paths and registers
	 * this object under its root name when that name is set. The paints and the path measure start
	 * null and are created on first draw.
	 */
	public VectorState(final VectorState extendedGetControlVisibility) {
		this.finalMatrix = new Matrix();
		this.baseWidth = 0.0f;
		this.baseHeight = 0.0f;
		this.viewportWidth = 0.0f;
		this.viewportHeight = 0.0f;
		this.rootAlpha = 255;
		this.rootName = null;
		this.autoMirrored = null;
		this.targetMap = new sv();
		this.rootGroup = new fu9(extendedGetControlVisibility.rootGroup, this.targetMap);
		this.renderPath = new Path(extendedGetControlVisibility.renderPath);
		this.renderPathClip = new Path(extendedGetControlVisibility.renderPathClip);
		this.baseWidth = extendedGetControlVisibility.baseWidth;
		this.baseHeight = extendedGetControlVisibility.baseHeight;
		this.viewportWidth = extendedGetControlVisibility.viewportWidth;
		this.viewportHeight = extendedGetControlVisibility.viewportHeight;
		this.rootAlpha = extendedGetControlVisibility.rootAlpha;
		this.rootName = extendedGetControlVisibility.rootName;
		final String rootName2 = extendedGetControlVisibility.rootName;
		if (rootName2 != null) {
			this.targetMap.put((String)rootName2, (Object)this);
		}
		this.autoMirrored = extendedGetControlVisibility.autoMirrored;
	}

	public VectorState() {
		this.finalMatrix = new Matrix();
		this.baseWidth = 0.0f;
		this.baseHeight = 0.0f;
		this.viewportWidth = 0.0f;
		this.viewportHeight = 0.0f;
		this.rootAlpha = 255;
		this.rootName = null;
		this.autoMirrored = null;
		this.targetMap = new sv();
		this.rootGroup = new fu9();
		this.renderPath = new Path();
		this.renderPathClip = new Path();
	}

	public final void drawGroupTree(final fu9 vGroup, final Matrix matrix, final Canvas canvas,
	                          final int width, final int height) {
		// The group's matrix becomes the incoming matrix with the group's own transform vGroup.j
		// applied first, and child groups receive it as their parent matrix.
		vGroup.a.set(matrix);
		vGroup.a.preConcat(vGroup.j);
		// This save pairs with the restore after the loop, so clips set by clip-path children
		// affect only later siblings and nested groups within this group.
		canvas.save();
		for (int i = 0; i < vGroup.b.size(); ++i) {
			final gu9 vNode = (gu9)vGroup.b.get(i);
			if (vNode instanceof fu9) {
				this.drawGroupTree((fu9)vNode, vGroup.a, canvas, width, height);
			}
			else if (vNode instanceof hu9) {
				final hu9 vPath = (hu9)vNode;
				// Viewport-to-pixel scales: a 48-pixel width over a 24-unit viewport gives scaleX
				// 2. The smaller of the two scales later sets stroke widths.
				final float scaleX = width / this.viewportWidth;
				final float scaleY = height / this.viewportHeight;
				final float min = Math.min(scaleX, scaleY);
				final Matrix finalMatrix = this.finalMatrix;
				finalMatrix.set(vGroup.a);
				finalMatrix.postScale(scaleX, scaleY);
				// map two unit vectors to derive the group matrix's scale for stroke widths
				final float[] array = { 0.0f, 1.0f, 1.0f, 0.0f };
				vGroup.a.mapVectors(array);
				final float hypot = (float)Math.hypot(array[0], array[1]);
				final float hypot2 = (float)Math.hypot(array[2], array[3]);
				final float max = Math.max(hypot, hypot2);
				float matrixScale;
				if (max > 0.0f) {
					// Determinant over the longer mapped vector: a uniform scale of 2 maps the
					// vectors to (0,2) and (2,0), giving 4 / 2 = 2.
					matrixScale = Math.abs(array[0] * array[3] - array[1] * array[2]) / max;
				}
				else {
					matrixScale = 0.0f;
				}
				// A degenerate group matrix, such as one scaling an axis to zero, gives 0 and
				// skips this path; the loop moves on to the next child.
				if (matrixScale == 0.0f) {
					continue;
				}
				final Path renderPath = this.renderPath;
				renderPath.reset();
				final si6[] nodes = vPath.a;
				if (nodes != null) {
					si6.b(nodes, renderPath);
				}
				this.renderPathClip.reset();
				// Clip-path nodes only intersect the canvas clip, using fill type WINDING when c
				// is 0 and EVEN_ODD otherwise.
				if (vPath instanceof du9) {
					final Path renderPathClip = this.renderPathClip;
					Path.FillType fillType;
					if (vPath.c == 0) {
						fillType = Path.FillType.WINDING;
					}
					else {
						fillType = Path.FillType.EVEN_ODD;
					}
					renderPathClip.setFillType(fillType);
					this.renderPathClip.addPath(renderPath, finalMatrix);
					canvas.clipPath(this.renderPathClip);
				}
				else {
					final eu9 vFullPath = (eu9)vPath;
					final float trimPathStart = vFullPath.j;
					if (trimPathStart != 0.0f || vFullPath.k != 1.0f) {
						final float trimPathOffset = vFullPath.l;
						// Trim bounds shift by the offset and wrap modulo 1. Start 0.5, end 0.9
						// and offset 0.2 give 0.7 and 0.1, so on a path of length 100 the segments
						// 70 to 100 and 0 to 10 are kept.
						final float mod = (trimPathStart + trimPathOffset) % 1.0f;
						final float mod2 = (vFullPath.k + trimPathOffset) % 1.0f;
						if (this.pathMeasure == null) {
							this.pathMeasure = new PathMeasure();
						}
						this.pathMeasure.setPath(renderPath, false);
						final float length = this.pathMeasure.getLength();
						final float start = mod * length;
						final float end = mod2 * length;
						renderPath.reset();
						// A start past the end means the kept part crosses the path's origin, so
						// it is joined from two segments.
						if (start > end) {
							this.pathMeasure.getSegment(start, length, renderPath, true);
							this.pathMeasure.getSegment(0.0f, end, renderPath, true);
						}
						else {
							this.pathMeasure.getSegment(start, end, renderPath, true);
						}
						renderPath.rLineTo(0.0f, 0.0f);
					}
					this.renderPathClip.addPath(renderPath, finalMatrix);
					final ew3 fillColor = vFullPath.g;
					// Fill is drawn only when a shader is set or the color is non-zero.
					if ((Shader)fillColor.d != null || fillColor.c != 0) {
						if (this.fillPaint == null) {
							// Flag 1 is Paint.ANTI_ALIAS_FLAG; the paint is made once and then
							// reused for every filled path.
							final Paint fillPaint = new Paint(1);
							(this.fillPaint = fillPaint).setStyle(Paint.Style.FILL);
						}
						final Paint fillPaint2 = this.fillPaint;
						if ((Shader)fillColor.d != null) {
							final Shader shader = (Shader)fillColor.d;
							shader.setLocalMatrix(finalMatrix);
							fillPaint2.setShader(shader);
							// With a shader, the fill alpha i sets the paint alpha, rounded: 0.5
							// gives 128.
							fillPaint2.setAlpha(Math.round(vFullPath.i * 255.0f));
						}
						else {
							fillPaint2.setShader((Shader)null);
							fillPaint2.setAlpha(255);
							final int color = fillColor.c;
							final float fillAlpha = vFullPath.i;
							final PorterDuff.Mode defaultMode = lu9.k;
							// Without a shader, only the color's own alpha is scaled by the fill
							// alpha: 0x80FF0000 with 0.5 becomes 0x40FF0000.
							fillPaint2.setColor((color & 0xFFFFFF) | ((int)(Color.alpha(color) * fillAlpha) << 24));
						}
						fillPaint2.setColorFilter(null);
						final Path renderPathClip2 = this.renderPathClip;
						Path.FillType fillType2;
						if (vFullPath.c == 0) {
							fillType2 = Path.FillType.WINDING;
						}
						else {
							fillType2 = Path.FillType.EVEN_ODD;
						}
						renderPathClip2.setFillType(fillType2);
						canvas.drawPath(this.renderPathClip, fillPaint2);
					}
					final ew3 strokeColor = vFullPath.e;
					if ((Shader)strokeColor.d != null || strokeColor.c != 0) {
						if (this.strokePaint == null) {
							final Paint strokePaint = new Paint(1);
							(this.strokePaint = strokePaint).setStyle(Paint.Style.STROKE);
						}
						final Paint strokePaint2 = this.strokePaint;
						final Paint.Join strokeLineJoin = vFullPath.n;
						if (strokeLineJoin != null) {
							strokePaint2.setStrokeJoin(strokeLineJoin);
						}
						final Paint.Cap strokeLineCap = vFullPath.m;
						if (strokeLineCap != null) {
							strokePaint2.setStrokeCap(strokeLineCap);
						}
						strokePaint2.setStrokeMiter(vFullPath.o);
						if ((Shader)strokeColor.d != null) {
							final Shader shader2 = (Shader)strokeColor.d;
							shader2.setLocalMatrix(finalMatrix);
							strokePaint2.setShader(shader2);
							strokePaint2.setAlpha(Math.round(vFullPath.h * 255.0f));
						}
						else {
							strokePaint2.setShader((Shader)null);
							strokePaint2.setAlpha(255);
							final int color2 = strokeColor.c;
							final float strokeAlpha = vFullPath.h;
							final PorterDuff.Mode defaultMode2 = lu9.k;
							strokePaint2.setColor((color2 & 0xFFFFFF) | ((int)(Color.alpha(color2) * strokeAlpha) << 24));
						}
						strokePaint2.setColorFilter(null);
						// Stroke width scales by the group's matrix scale and the smaller viewport
						// scale: width 1, matrix scale 2 and min 2 give 4 pixels.
						strokePaint2.setStrokeWidth(vFullPath.f * (matrixScale * min));
						canvas.drawPath(this.renderPathClip, strokePaint2);
					}
				}
			}
		}
		canvas.restore();
	}

	public int getRootAlpha() {
		return this.rootAlpha;
	}

	public float getAlpha() {
		// Maps the 0 to 255 alpha onto 0 to 1, so 255 gives 1.0.
		return this.getRootAlpha() / 255.0f;
	}

	public void setRootAlpha(final int rootAlpha) {
		this.rootAlpha = rootAlpha;
	}

	public void setAlpha(final float n) {
		// The cast truncates: 0.5 gives 127, not 128.
		this.setRootAlpha((int)(n * 255.0f));
	}
}
