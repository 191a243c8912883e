/*
 * Replaces PdfRenderer and its Page under Robolectric with PDFBox. The renderer's constructor
 * reads every byte from the descriptor into a PDDocument, and openPage creates a real Page object
 * whose shadow constructor borrows that document. Page sizes and drawing come from the page's
 * media box. Drawing scales the page to the destination bitmap's width and copies pixels from the
 * top-left corner, ignoring destClip, transform and renderMode. Closing the renderer closes the
 * document its pages share, so pages must be drawn before that.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The framework's PdfRenderer for tests: Robolectric has no pdfium behind it, so PDFBox reads the
 * document and draws its pages into the bitmaps the app hands over.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * The real renderer is passed to each Page's constructor so the page shadow can reach this
     * shadow through Shadow.extract.
     */
    @RealObject
    private PdfRenderer mReal;
    private PDDocument mDocument;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The whole file is read into memory, so the document does not read from the descriptor
        // after construction.
        mDocument = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return mDocument.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // newInstance invokes the (PdfRenderer, int) constructor, which Robolectric routes to
        // ShadowPage's __constructor__.
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class},
                new Object[]{mReal, index});
    }

    @Implementation
    protected void close() throws IOException {
        mDocument.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private PDDocument mDocument;
        private int mIndex;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Each page uses its renderer's document rather than opening its own.
            mDocument = ((ShadowPdfRenderer) Shadow.extract(renderer)).mDocument;
            mIndex = index;
        }

        private PDRectangle box() {
            return mDocument.getPage(mIndex).getMediaBox();
        }

        @Implementation
        protected int getWidth() {
            // Sizes are PDF points cut to int, for example 595.28 becomes 595.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            try {
                // The scale is bitmap width over page width; for example, a 1190-pixel bitmap over
                // a 595-point page gives 2.0.
                BufferedImage image = new PDFRenderer(mDocument).renderImage(mIndex,
                        (float) destination.getWidth() / box().getWidth());
                // Taking the smaller of each size keeps both getRGB and setPixels in bounds; any
                // bitmap area beyond the image is left as it was.
                int width = Math.min(image.getWidth(), destination.getWidth());
                int height = Math.min(image.getHeight(), destination.getHeight());
                // getRGB returns ARGB ints row by row with a stride of width, the same layout
                // setPixels reads.
                destination.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /**
         * Nothing to free here: the document belongs to the renderer and is closed with it.
         */
        @Implementation
        protected void close() {
        }
    }
}
