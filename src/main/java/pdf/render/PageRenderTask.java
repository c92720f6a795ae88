/*
 * Opens a PDF document on a background thread, calls pdfiumCore.c for one page index, and stores
 * the results of b and a in pageWidth and pageHeight. Back on the main thread, it passes either
 * the error or the document and both sizes to pdfView.a.
 */
package pdf.render;

import android.content.Context;
import android.os.AsyncTask;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import lib.pdf.viewer.render.source.DocumentSource;

public class PageRenderTask extends AsyncTask<Void, Void, Throwable> {

    public boolean cancelled;
    public PDFView pdfView;
    public PdfiumCore pdfiumCore;
    public DocumentSource documentSource;
    public PdfDocument pdfDocument;
    public int pageWidth;
    public int pageHeight;
    public Context context;
    public int pageIndex;
    public String password;

    public PageRenderTask(DocumentSource documentSource, String password, PDFView pdfView, PdfiumCore pdfiumCore, int pageIndex) {
        this.documentSource = documentSource;
        this.pageIndex = pageIndex;
        this.cancelled = false;
        this.pdfView = pdfView;
        this.password = password;
        this.pdfiumCore = pdfiumCore;
        // The context is read here on the calling thread and later used by the background open.
        this.context = pdfView.getContext();
    }

    /**
     * Any Throwable is returned rather than thrown, so it reaches onPostExecute on the main
     * thread; null means every step succeeded.
     */
    @Override
    public Throwable doInBackground(Void... params) {
        try {
            pdfDocument = documentSource.open(context, pdfiumCore, password);
            pdfiumCore.c(pdfDocument, pageIndex);
            pageWidth = pdfiumCore.b(pdfDocument, pageIndex);
            pageHeight = pdfiumCore.a(pdfDocument, pageIndex);
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    @Override
    public void onPostExecute(Throwable t) {
        // An error takes priority: the document and sizes are not delivered.
        if (t != null) {
            pdfView.a(t);
            return;
        }
        if (!cancelled) {
            pdfView.a(pdfDocument, pageWidth, pageHeight);
        }
    }

    @Override
    public void onCancelled() {
        cancelled = true;
        // The document that the background step opened is delivered to no one: it is closed.
        if (pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
        }
    }
}
