// Stand-in for com.pdfview.PDFView (PdfViewer library, not served by any registry): shows the
// pages of a PDF file one under the other, scrolled vertically, rendered at the view's width with
// android.graphics.pdf.PdfRenderer. Use: pdfView.fromFile(file).show().
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";
    private final LinearLayout pages;
    private File file;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public PDFView fromFile(String path) {
        return fromFile(new File(path));
    }

    /** Renders the pages of the file given to fromFile; an unreadable file leaves the view empty. */
    public void show() {
        pages.removeAllViews();
        if (file == null) return;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor descriptor =
                     ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, Math.round((float) width * page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(getContext());
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pages.addView(pageView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot render " + file, e);
        }
    }
}
