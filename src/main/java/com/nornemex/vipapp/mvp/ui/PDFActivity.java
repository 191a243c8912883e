/*
 * Opens the PDF file named by the "param1" extra with the platform PdfRenderer and shows one page
 * at a time as a bitmap as wide as the screen, with previous and next buttons and an "n/total"
 * label. initEventAndData opens the file descriptor and the renderer and then shows page 0.
 * showPage renders a page and records its index in mPage, which both buttons step from. onDestroy
 * closes the renderer and then the descriptor. If opening fails, a message is shown and the
 * activity finishes.
 */
package com.nornemex.vipapp.mvp.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.AbstractSimpleActivity;
import com.nornemex.vipapp.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

/**
 * Shows a downloaded PDF (its path in "param1") page by page.
 */
public class PDFActivity extends AbstractSimpleActivity {

    private ImageView mPdfIvPage;
    private TextView mPdfTvPage;
    /**
     * Stays null when opening fails, and showPage checks for that, so button clicks that arrive
     * after a failure do nothing.
     */
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;
    /**
     * Zero-based index of the page on screen, changed only by showPage after its bounds check, so
     * it always names a real page.
     */
    private int mPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initEventAndData() {
        File file = new File(getIntent().getStringExtra("param1"));
        setToolBar((Toolbar) findViewById(R.id.all_toolbar), (TextView) findViewById(R.id.all_toolbar_title), file.getName());
        mPdfIvPage = findViewById(R.id.pdf_iv_page);
        mPdfTvPage = findViewById(R.id.pdf_tv_page);
        // Stepping past either end is rejected inside showPage, so "prev" on page 0 or "next" on
        // the last page leaves the view as it is.
        findViewById(R.id.pdf_btn_prev).setOnClickListener(v -> showPage(mPage - 1));
        findViewById(R.id.pdf_btn_next).setOnClickListener(v -> showPage(mPage + 1));
        try {
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
            showPage(0);
        } catch (IOException | SecurityException e) {
            CommonUtils.showMessage(this, "文件无法打开");
            finish();
        }
    }

    private void showPage(int index) {
        if (mRenderer == null || index < 0 || index >= mRenderer.getPageCount()) {
            return;
        }
        mPage = index;
        // PdfRenderer lets only one page be open at a time, and try-with-resources closes this one
        // before the next click can open another.
        try (PdfRenderer.Page page = mRenderer.openPage(index)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at screen width, with integer division: a 595×842 page
            // on a 1080-pixel-wide screen gives 1080 * 842 / 595 = 1528 pixels of height.
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            // Gives areas the page leaves unpainted a white background instead of transparent
            // pixels.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            mPdfIvPage.setImageBitmap(bitmap);
        }
        // The label counts from one: index 0 of a 12-page file shows "1/12".
        mPdfTvPage.setText((index + 1) + "/" + mRenderer.getPageCount());
    }

    @Override
    protected void onDestroy() {
        try {
            if (mRenderer != null) {
                // The renderer reads through the descriptor, so it is closed first.
                mRenderer.close();
            }
            if (mDescriptor != null) {
                mDescriptor.close();
            }
        } catch (IOException ignored) {
            // closing only
        }
        super.onDestroy();
    }
}
